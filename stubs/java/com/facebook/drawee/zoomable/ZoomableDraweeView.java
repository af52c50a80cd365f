// Stand-in for ZoomableDraweeView of Fresco's "zoomable" sample module (not served): a
// SimpleDraweeView whose picture can be zoomed by pinching and moved while zoomed; taps go to the
// tap listener (DoubleTapGestureListener zooms by double tap).
package com.facebook.drawee.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.facebook.drawee.view.SimpleDraweeView;

public class ZoomableDraweeView extends SimpleDraweeView {

    static final float MAX_SCALE = 4f;

    private final Matrix transform = new Matrix();
    private float scale = 1f;
    private boolean allowTouchInterceptionWhileZoomed = true;
    private boolean longpressEnabled = true;

    private GestureDetector tapDetector;
    private ScaleGestureDetector scaleDetector;

    public ZoomableDraweeView(Context context) {
        super(context);
        init();
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener());
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * When false, the parent may not take over touches (e.g. to scroll) while the picture is zoomed.
     */
    public void setAllowTouchInterceptionWhileZoomed(boolean allowTouchInterceptionWhileZoomed) {
        this.allowTouchInterceptionWhileZoomed = allowTouchInterceptionWhileZoomed;
    }

    public void setIsLongpressEnabled(boolean enabled) {
        longpressEnabled = enabled;
        tapDetector.setIsLongpressEnabled(enabled);
    }

    /**
     * Taps, double taps and (while zoomed) scrolls are handed to this listener.
     */
    public void setTapListener(GestureDetector.SimpleOnGestureListener tapListener) {
        tapDetector = new GestureDetector(getContext(), tapListener);
        tapDetector.setIsLongpressEnabled(longpressEnabled);
    }

    public boolean isZoomed() {
        return scale > 1f;
    }

    /**
     * Zooms to newScale (1 to MAX_SCALE) keeping the view point (focusX, focusY) in place.
     */
    public void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        transform.postScale(newScale / scale, newScale / scale, focusX, focusY);
        scale = newScale;
        if (scale == 1f) {
            transform.reset();
        }
        invalidate();
    }

    /**
     * Moves the zoomed picture by (dx, dy) view pixels; nothing moves when not zoomed.
     */
    public void translateBy(float dx, float dy) {
        if (isZoomed()) {
            transform.postTranslate(dx, dy);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        ViewParent parent = getParent();
        if (parent != null && isZoomed() && !allowTouchInterceptionWhileZoomed) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(transform);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
