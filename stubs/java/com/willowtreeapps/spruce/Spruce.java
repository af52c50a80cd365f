// Stand-in for Spruce (com.willowtreeapps.spruce, list entrance animations, not served): runs the
// given animators on every child of a view group, each child starting after the offset its sort
// function gives it.
package com.willowtreeapps.spruce;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import com.willowtreeapps.spruce.sort.SortFunction;

import java.util.ArrayList;
import java.util.List;

public class Spruce {

    /**
     * Collects the view group, the sort function and the animators, and starts the animation.
     */
    public static class SpruceBuilder {

        private final ViewGroup viewGroup;
        private SortFunction sortFunction;
        private Animator[] animators = new Animator[0];

        public SpruceBuilder(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
        }

        public SpruceBuilder sortWith(SortFunction sortFunction) {
            this.sortFunction = sortFunction;
            return this;
        }

        /**
         * The animators are templates: each child gets its own copy targeting it.
         */
        public SpruceBuilder animateWith(Animator... animators) {
            this.animators = animators;
            return this;
        }

        /**
         * Starts one copy of every animator per child, delayed by the child's time offset.
         * @return the started set of all copies.
         */
        public Animator start() {
            List<Animator> childAnimators = new ArrayList<>();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                long offset = sortFunction != null ? sortFunction.getTimeOffset(viewGroup, child, i) : 0L;
                for (Animator animator : animators) {
                    Animator copy = animator.clone();
                    copy.setTarget(child);
                    copy.setStartDelay(animator.getStartDelay() + offset);
                    childAnimators.add(copy);
                }
            }
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(childAnimators);
            animatorSet.start();
            return animatorSet;
        }
    }
}
