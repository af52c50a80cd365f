// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (line chart library,
// not served): the entries of one line with its colour, a 1 dp line width and 4 dp circles at the
// entries unless switched off.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    private final List<Entry> values;
    private int color = Color.rgb(140, 234, 255);
    private final float lineWidth = Utils.convertDpToPixel(1f);
    private final float circleRadius = Utils.convertDpToPixel(4f);
    private boolean drawCircles = true;

    /**
     * @param label name of the set for a legend, which this stand-in does not draw; may be null.
     */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values != null ? values : new ArrayList<Entry>();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }
}
