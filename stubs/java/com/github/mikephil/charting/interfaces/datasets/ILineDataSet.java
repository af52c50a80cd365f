// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.ILineDataSet (line
// chart library, not served): what the LineChart reads of a data set to draw its line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    int getColor();

    /** Line width in pixels. */
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    /** Circle radius in pixels. */
    float getCircleRadius();
}
