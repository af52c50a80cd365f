package de.dorlator.wiesnapp.generic.parallax;

import android.support.v7.widget.RecyclerView;

/**
 * Moves the images of a parallax list with every scroll step: the adapter recomputes each
 * holder's image offset from its new position.
 */
public class ParallaxRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof ParallaxRecyclerViewAdapter) {
            ((ParallaxRecyclerViewAdapter) adapter).retranslate();
        }
    }
}
