// Stand-in for the Google Maps SDK (com.google.android.gms.maps, play-services-maps; not served for
// support-library apps): an area on a map.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * An area added through GoogleMap.addPolygon. It keeps its options; remove() takes it off its map.
 */
public final class Polygon {

    private final GoogleMap map;
    private final PolygonOptions options;

    /**
     * Made by GoogleMap.addPolygon only.
     */
    public Polygon(GoogleMap map, PolygonOptions options) {
        this.map = map;
        this.options = options;
    }

    public PolygonOptions getOptions() {
        return options;
    }

    public void remove() {
        map.remove(this);
    }
}
