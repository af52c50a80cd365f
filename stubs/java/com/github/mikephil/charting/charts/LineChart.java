// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (line chart library,
// not served): a View that draws each data set of its LineData as a line in the set's colour and
// width, scaled so that all sets together fill the area inside the view port offsets. It draws no
// description, legend or axes and does not react to touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {

    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final ComponentBase xAxis = new ComponentBase();
    private final ComponentBase axisLeft = new ComponentBase();
    private final ComponentBase axisRight = new ComponentBase();

    private LineData data;
    private boolean drawGridBackground = true;
    private boolean drawBorders = false;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Path path = new Path();
    private final RectF content = new RectF();

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.rgb(240, 240, 240));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    // region settings

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public ComponentBase getXAxis() {
        return xAxis;
    }

    public ComponentBase getAxisLeft() {
        return axisLeft;
    }

    public ComponentBase getAxisRight() {
        return axisRight;
    }

    /** Whether the area inside the offsets is filled light grey behind the lines. */
    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /** Whether a frame is drawn around the area inside the offsets. */
    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    /** This chart does not react to touch, so there is nothing to switch. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** This chart cannot be dragged, so there is nothing to switch. */
    public void setDragEnabled(boolean enabled) {
    }

    /** This chart cannot be scaled, so there is nothing to switch. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** This chart cannot be pinched, so there is nothing to switch. */
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Fixed distances in pixels from the view's edges to the area the lines are drawn in.
     */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        this.offsetLeft = left;
        this.offsetTop = top;
        this.offsetRight = right;
        this.offsetBottom = bottom;
    }

    // endregion

    // region data

    /**
     * Sets the data to draw; like the library, this does not redraw by itself (call invalidate or
     * animateX).
     */
    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    /**
     * Shows the data. The lines are drawn at once instead of being revealed from left to right.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    // endregion

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        content.set(offsetLeft, offsetTop, getWidth() - offsetRight, getHeight() - offsetBottom);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            canvas.drawRect(content, fillPaint);
        }
        if (drawBorders) {
            canvas.drawRect(content, borderPaint);
        }
        if (data == null || data.getDataSets() == null) {
            return;
        }

        // One common range over all sets, so the lines share a scale.
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }

        for (ILineDataSet set : data.getDataSets()) {
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth());
            linePaint.setStyle(Paint.Style.STROKE);
            path.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                float x = toPixel(entry.getX(), xMin, xMax, content.left, content.right);
                float y = toPixel(entry.getY(), yMin, yMax, content.bottom, content.top);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, linePaint);

            if (set.isDrawCirclesEnabled()) {
                linePaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry entry = set.getEntryForIndex(i);
                    canvas.drawCircle(toPixel(entry.getX(), xMin, xMax, content.left, content.right),
                            toPixel(entry.getY(), yMin, yMax, content.bottom, content.top),
                            set.getCircleRadius(), linePaint);
                }
            }
        }
    }

    /**
     * Maps value from [min, max] onto [from, to]; a range of one value maps to the middle.
     */
    private static float toPixel(float value, float min, float max, float from, float to) {
        if (max == min) {
            return (from + to) / 2f;
        }
        return from + (value - min) / (max - min) * (to - from);
    }
}
