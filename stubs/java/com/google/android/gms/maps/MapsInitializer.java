// Stand-in for the Google Maps SDK (com.google.android.gms.maps, play-services-maps; not served for
// support-library apps): prepares the factories before a map exists.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Prepares BitmapDescriptorFactory so that it can be used before a map is shown. The stand-in
 * renderer needs no Play services, so it always succeeds.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        BitmapDescriptorFactory.initialize(context);
        return ConnectionResult.SUCCESS;
    }
}
