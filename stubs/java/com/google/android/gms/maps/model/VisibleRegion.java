// Stand-in for the Google Maps SDK (com.google.android.gms.maps, play-services-maps; not served for
// support-library apps): the part of the earth the map view shows.
package com.google.android.gms.maps.model;

/**
 * The rectangle the map view shows (the map is never tilted or rotated here).
 */
public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
