// Stand-in for the Google Maps SDK (com.google.android.gms.maps, play-services-maps; not served for
// support-library apps): an undrawn part of a stroke pattern.
package com.google.android.gms.maps.model;

/**
 * An undrawn stretch of the given length in pixels.
 */
public final class Gap extends PatternItem {

    public Gap(float length) {
        super(length);
    }
}
