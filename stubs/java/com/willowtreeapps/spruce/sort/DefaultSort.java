// Stand-in for Spruce's com.willowtreeapps.spruce.sort.DefaultSort (not served): children start
// one after another in layout order, interObjectDelay milliseconds apart.
package com.willowtreeapps.spruce.sort;

import android.view.View;
import android.view.ViewGroup;

public class DefaultSort extends SortFunction {

    private final long interObjectDelay;

    public DefaultSort(long interObjectDelay) {
        this.interObjectDelay = interObjectDelay;
    }

    @Override
    public long getTimeOffset(ViewGroup parent, View child, int index) {
        return index * interObjectDelay;
    }
}
