// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.Utils (line chart library, not
// served): converts the chart's dp sizes to pixels once init has been given a context.
package com.github.mikephil.charting.utils;

import android.content.Context;

public abstract class Utils {

    private static float density = 1f;

    /**
     * Reads the screen density; sizes converted before this call use a density of 1.
     */
    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static float convertDpToPixel(float dp) {
        return dp * density;
    }
}
