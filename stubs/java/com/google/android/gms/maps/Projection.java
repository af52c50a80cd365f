// Stand-in for the Google Maps SDK (com.google.android.gms.maps, play-services-maps; not served for
// support-library apps): relates the map view to positions on the earth.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * The Web Mercator projection of a camera onto a map view of a size in pixels: at zoom z the
 * whole world is 256 * 2^z density-independent pixels wide, as with the SDK's tiles.
 */
public final class Projection {

    static final double TILE_SIZE_DP = 256.0;
    private static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public VisibleRegion getVisibleRegion() {
        double worldSize = worldSize(camera.zoom, density);
        double centreX = x(camera.target.longitude);
        double centreY = y(camera.target.latitude);
        double halfWidth = width / 2.0 / worldSize;
        double halfHeight = height / 2.0 / worldSize;

        double west = -180.0;
        double east = 180.0;
        if (halfWidth < 0.5) {
            west = new LatLng(0, longitude(centreX - halfWidth)).longitude;
            east = new LatLng(0, longitude(centreX + halfWidth)).longitude;
        }
        double north = latitude(Math.max(0.0, centreY - halfHeight));
        double south = latitude(Math.min(1.0, centreY + halfHeight));
        return new VisibleRegion(new LatLngBounds(new LatLng(south, west), new LatLng(north, east)));
    }

    /** Width of the whole world in pixels at the zoom level. */
    static double worldSize(double zoom, float density) {
        return TILE_SIZE_DP * density * Math.pow(2.0, zoom);
    }

    /** Longitude to the world's x in [0, 1], west to east. */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude to the world's y in [0, 1], north to south. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitude(double y) {
        return 90.0 - 360.0 * Math.atan(Math.exp((y - 0.5) * 2.0 * Math.PI)) / Math.PI;
    }
}
