/*
 * A LinearLayoutManager that, after its first layout pass, slides the RecyclerView's items in from
 * the left one after another using the Spruce library. A flag makes the animation run only once
 * for each manager, and the RecyclerView is held through a WeakReference so the manager does not
 * keep it from being collected.
 */
package de.dorlator.wiesnapp.generic;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.willowtreeapps.spruce.Spruce;
import com.willowtreeapps.spruce.sort.DefaultSort;

import java.lang.ref.WeakReference;

public class AnimatedLinearLayoutManager extends LinearLayoutManager {
    private static final int ANIMATION_DURATION = 300; // in ms
    /**
     * Each item starts 100 ms after the previous one and moves for 300 ms; e.g. the fourth item
     * starts at 3 * 100 = 300 ms and finishes at 600 ms.
     */
    private static final int ANIMATION_DELAY_BETWEEN_ITEMS = 100; // in ms

    private boolean initialLayoutChildrenComplete = false;

    private WeakReference<RecyclerView> recyclerViewWeakReference;

    public AnimatedLinearLayoutManager(Context context, @NonNull RecyclerView recyclerView) {
        super(context);
        this.recyclerViewWeakReference = new WeakReference<>(recyclerView);
    }

    @Override
    public void onLayoutChildren(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        if (!initialLayoutChildrenComplete) {
            // The flag is set before animating, so later layout passes from scrolling or data
            // changes do not replay the animation; it is set even when the RecyclerView has
            // already been collected.
            initialLayoutChildrenComplete = true;

            RecyclerView recyclerView = recyclerViewWeakReference.get();

            if (recyclerView != null) {

                new Spruce.SpruceBuilder(recyclerView)
                        .sortWith(new DefaultSort(ANIMATION_DELAY_BETWEEN_ITEMS))
                        .animateWith(
                                ObjectAnimator.ofFloat(
                                        recyclerView,
                                        View.TRANSLATION_X,
                                        -recyclerView.getWidth(),
                                        0)
                                    .setDuration(ANIMATION_DURATION)
                        )
                        .start();
            }
        }
    }

}
