/*
 * Base adapter whose holders are all kept so their parallax offset can be recomputed at once
 * through retranslate(). Subclasses supply holders through onCreateParallaxViewHolder. Binding and
 * recycling each recompute the offset of the one holder involved.
 */
package de.dorlator.wiesnapp.generic.parallax;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ParallaxRecyclerViewAdapter<T extends ParallaxRecyclerViewViewHolder>
        extends RecyclerView.Adapter<T> {

    /**
     * Holds every holder ever created by this adapter; entries are added on creation and never
     * removed.
     */
    private List<T> viewHolderList = new ArrayList<>();

    protected abstract T onCreateParallaxViewHolder(ViewGroup parent, int viewType);

    /**
     * Recomputes the image offset of every created holder, whether it is on screen or recycled.
     */
    public void retranslate() {
        for (T parallaxViewHolder : viewHolderList) {
            parallaxViewHolder.translate();
        }
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        T holder = onCreateParallaxViewHolder(parent, viewType);
        // Recorded here so retranslate() can reach this holder later.
        viewHolderList.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // Only refreshes the parallax offset; no item data is bound here.
        holder.translate();
    }

    @Override
    public void onViewRecycled(T holder) {
        super.onViewRecycled(holder);
        holder.translate();
    }
}
