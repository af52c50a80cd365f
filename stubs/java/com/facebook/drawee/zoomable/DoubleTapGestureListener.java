// Stand-in for DoubleTapGestureListener of Fresco's "zoomable" sample module (not served): a double
// tap zooms the view in at the tapped point, or back out when zoomed; a scroll moves the zoomed
// picture.
package com.facebook.drawee.zoomable;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {

    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ZoomableDraweeView draweeView;

    public DoubleTapGestureListener(ZoomableDraweeView zoomableDraweeView) {
        this.draweeView = zoomableDraweeView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        draweeView.zoomTo(draweeView.isZoomed() ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        draweeView.translateBy(-distanceX, -distanceY);
        return draweeView.isZoomed();
    }
}
