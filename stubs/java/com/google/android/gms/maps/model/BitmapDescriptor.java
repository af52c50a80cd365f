// Stand-in for the Google Maps SDK (com.google.android.gms.maps, play-services-maps; not served for
// support-library apps): an image for a marker.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A decoded marker image, with the drawable resource it came from (0 when it was made from a
 * bitmap).
 */
public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
