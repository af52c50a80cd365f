// Stand-in for the Google Maps SDK (com.google.android.gms.maps, play-services-maps; not served for
// support-library apps): a line on a map.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * A line added through GoogleMap.addPolyline. It keeps its options; remove() takes it off its map.
 */
public final class Polyline {

    private final GoogleMap map;
    private final PolylineOptions options;

    /**
     * Made by GoogleMap.addPolyline only.
     */
    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void remove() {
        map.remove(this);
    }
}
