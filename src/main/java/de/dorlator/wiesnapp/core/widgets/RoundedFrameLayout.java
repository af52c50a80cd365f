/*
 * A FrameLayout that clips everything its children draw, either to a pill shape whose corner
 * radius is half the height or to an oval filling its bounds. The shape comes from the custom type
 * XML attribute, read once at construction; the clip is rebuilt from the measured size on every
 * dispatchDraw. Software rendering is switched on at construction so that clipPath takes effect on
 * older hardware renderers that cannot clip to a path.
 */
package de.dorlator.wiesnapp.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import de.dorlator.wiesnapp.core.R;

public class RoundedFrameLayout extends FrameLayout {
    /**
     * These two ints are compared with the value read from the type attribute; any other value
     * makes dispatchDraw throw.
     */
    private static final int TYPE_ROUNDED_CORNERS = 0;
    private static final int TYPE_CIRCE = 1;

    private int type = TYPE_ROUNDED_CORNERS;

    /**
     * Code-only constructor: no attributes are read, so type stays TYPE_ROUNDED_CORNERS.
     */
    public RoundedFrameLayout(@NonNull Context context) {
        super(context);
        initialize();
    }

    public RoundedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
        readCustomAttributes(context, attrs);
    }

    public RoundedFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
        readCustomAttributes(context, attrs);
    }

    private void initialize() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void readCustomAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.RoundedFrameLayout);
        for (int i = 0; i < styledAttributes.length(); i++) {
            int attr = styledAttributes.getIndex(i);
            if (attr == R.styleable.RoundedFrameLayout_type) {
                this.type = styledAttributes.getInt(attr, TYPE_ROUNDED_CORNERS);
            }
        }
        // recycle hands the TypedArray back to the system, so it must not be read after this line.
        styledAttributes.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save and restore limit the clip to the children's drawing, leaving the canvas unchanged
        // for anything drawn afterwards.
        canvas.save();
        Path clippingPath = new Path();
        if (this.type == TYPE_ROUNDED_CORNERS) {
            // Half the height as radius gives fully round ends; e.g. a 200x80 view gets a 40 px
            // radius, a semicircular cap on each side.
            final float radius = (float)getMeasuredHeight() / 2;
            final RectF rRect = new RectF(0, 0, getMeasuredWidth(),getMeasuredHeight());
            clippingPath.addRoundRect(rRect, radius, radius, Path.Direction.CW);
        } else if (this.type == TYPE_CIRCE) {
            clippingPath.addOval(new RectF(0, 0, getMeasuredWidth(),getMeasuredHeight()), Path.Direction.CW);
        } else {
            // Reached when the XML type attribute holds a value other than 0 or 1.
            throw new IllegalArgumentException();
        }
        canvas.clipPath(clippingPath);
        // Children draw after clipPath, so their output is cut to the shape.
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
