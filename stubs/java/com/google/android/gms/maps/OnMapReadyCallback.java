// Stand-in for the Google Maps SDK (com.google.android.gms.maps, play-services-maps; not served for
// support-library apps): told when a map can be used.
package com.google.android.gms.maps;

/**
 * Receives the GoogleMap of a SupportMapFragment once it is ready (on the main thread).
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
