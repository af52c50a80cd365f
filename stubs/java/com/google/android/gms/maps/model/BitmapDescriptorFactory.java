// Stand-in for the Google Maps SDK (com.google.android.gms.maps, play-services-maps; not served for
// support-library apps): makes marker images.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Makes marker images. Like the SDK, it can decode resources only after MapsInitializer or a map
 * fragment has initialised it with a context.
 */
public final class BitmapDescriptorFactory {

    private static Context context;

    private BitmapDescriptorFactory() {
    }

    /**
     * Called by MapsInitializer and SupportMapFragment.
     */
    public static synchronized void initialize(Context context) {
        BitmapDescriptorFactory.context = context.getApplicationContext();
    }

    /**
     * Decodes the image resource now; the resource must be a bitmap (PNG, JPEG, ...).
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        if (context == null) {
            throw new NullPointerException("BitmapDescriptorFactory is not initialized");
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        if (bitmap == null) {
            throw new IllegalArgumentException("Failed to decode image. The provided image must be a Bitmap.");
        }
        return new BitmapDescriptor(bitmap, resourceId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image, 0);
    }
}
