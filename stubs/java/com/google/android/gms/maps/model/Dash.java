// Stand-in for the Google Maps SDK (com.google.android.gms.maps, play-services-maps; not served for
// support-library apps): a drawn part of a stroke pattern.
package com.google.android.gms.maps.model;

/**
 * A drawn stretch of the given length in pixels.
 */
public final class Dash extends PatternItem {

    public Dash(float length) {
        super(length);
    }
}
