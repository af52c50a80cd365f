// Stand-in for the Google Maps SDK (com.google.android.gms.maps, play-services-maps; not served for
// support-library apps): one element of a stroke pattern.
package com.google.android.gms.maps.model;

/**
 * One element of a line's stroke pattern: a dash or a gap of a length in pixels.
 */
public class PatternItem {

    public final float length;

    PatternItem(float length) {
        if (length < 0) {
            throw new IllegalArgumentException("Invalid length: " + length);
        }
        this.length = length;
    }
}
