/*
 * Sets up a RecyclerView that configures itself identically whatever way it is inflated or built.
 * Each of the three constructors runs the same setup: fixed size, a vertical LinearLayoutManager,
 * and a ParallaxRecyclerViewScrollListener. Callers therefore need not set a layout manager
 * themselves.
 */
package de.dorlator.wiesnapp.generic.parallax;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ParallaxRecyclerView extends RecyclerView {

    public ParallaxRecyclerView(Context context) {
        super(context);
        initializeRecyclerView(context);
    }

    public ParallaxRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initializeRecyclerView(context);
    }

    public ParallaxRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeRecyclerView(context);
    }

    private void initializeRecyclerView(Context context) {
        // Tells RecyclerView that adapter changes do not resize the view, so it can skip
        // re-measuring itself on item changes.
        this.setHasFixedSize(true);
        this.setLayoutManager(new LinearLayoutManager(context));
        this.addOnScrollListener(new ParallaxRecyclerViewScrollListener());
    }
}
