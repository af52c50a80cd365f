// Stand-in for Spruce's com.willowtreeapps.spruce.sort.SortFunction (not served): gives each child
// of the animated view group the delay after which its animation starts.
package com.willowtreeapps.spruce.sort;

import android.view.View;
import android.view.ViewGroup;

public abstract class SortFunction {

    /**
     * @param index the child's position among the view group's children
     * @return the delay in milliseconds before the child's animation starts
     */
    public abstract long getTimeOffset(ViewGroup parent, View child, int index);
}
