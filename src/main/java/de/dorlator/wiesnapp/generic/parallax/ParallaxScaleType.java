/*
 * Drawee scale type that center-crops an image and then shifts it vertically according to where
 * its list item sits. The item's Y and the container height are read once at construction, so each
 * new position needs a new instance. Both values can be written to a Bundle with toBundle and read
 * back with fromBundle. A Bundle without these keys yields zeros from getFloat, and a zero height
 * produces no shift.
 */
package de.dorlator.wiesnapp.generic.parallax;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;

public class ParallaxScaleType implements ScalingUtils.ScaleType {
    private static final String VIEW_HOLDER_CONTAINER_HEIGHT_KEY = "viewHolderContainerHeight";
    private static final String ITEM_VIEW_Y_KEY = "itemViewY";

    /**
     * Measured height at construction time; 0 if the container was not yet measured.
     */
    private float viewHolderContainerHeight;
    /**
     * Item's Y relative to its parent when the instance was built, not updated afterwards.
     */
    private float itemViewY;

    /**
     * Share of the scaled Y offset applied as the image shift.
     */
    private static final float FACTOR = 0.3f;

    public ParallaxScaleType(@NonNull View viewHolderContainer, @NonNull View itemView) {
        this.viewHolderContainerHeight = viewHolderContainer.getMeasuredHeight();
        this.itemViewY = itemView.getY();
    }

    /**
     * Used only by fromBundle to rebuild an instance from stored values.
     */
    private ParallaxScaleType(float viewHolderContainerHeight, float itemViewY) {
        this.viewHolderContainerHeight = viewHolderContainerHeight;
        this.itemViewY = itemViewY;
    }

    public static ParallaxScaleType fromBundle(@NonNull Bundle bundle) {
        float viewHolderContainerHeight = bundle.getFloat(VIEW_HOLDER_CONTAINER_HEIGHT_KEY);
        float itemViewY = bundle.getFloat(ITEM_VIEW_Y_KEY);
        return new ParallaxScaleType(viewHolderContainerHeight, itemViewY);
    }

    /**
     * Stores both snapshot floats under the keys above so fromBundle can rebuild an equal
     * instance.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putFloat(VIEW_HOLDER_CONTAINER_HEIGHT_KEY, viewHolderContainerHeight);
        bundle.putFloat(ITEM_VIEW_Y_KEY, itemViewY);
        return bundle;
    }

    @Override
    public Matrix getTransform(Matrix outTransform, Rect parentBounds, int childWidth, int childHeight, float focusX, float focusY) {
        // CENTER_CROP computes the base scale and offset into outTransform first; the parallax
        // shift is added after it, so the crop's centering is kept.
        Matrix transform = CENTER_CROP.getTransform(outTransform, parentBounds, childWidth, childHeight, focusX, focusY);
        // Shifts the center-cropped image up by 30% of the item's Y, scaled by bounds-to-container
        // height. Y 200, bounds 300 and container 600 give -30 px. A container not yet measured
        // (height 0) gives no shift.
        float translate = this.viewHolderContainerHeight == 0 ? 0 : -this.itemViewY * (parentBounds.height() / this.viewHolderContainerHeight) * FACTOR;
        // postTranslate applies the shift after the scale, so it is in view pixels, not image
        // pixels.
        transform.postTranslate(0, translate);
        return transform;
    }
}
