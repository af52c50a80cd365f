/*
 * Builds a left-to-right gradient whose colours come from a day's sequence of crowd levels, one
 * colour band per level. Each level is turned into a colour resource, resolved against the
 * context, and written into the colour array passed to the GradientDrawable constructor.
 */
package de.dorlator.wiesnapp.info.content.barometer.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.helper.DeprecationHelper;
import de.dorlator.wiesnapp.core.models.data.BarometerDayRushOfVisitors;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class BarometerDrawable extends GradientDrawable {

    public BarometerDrawable(Context context, List<BarometerDayRushOfVisitors> barometerRush) {
        // The colour array is built in a static helper because the super call must come first and
        // cannot use instance state.
        super(Orientation.LEFT_RIGHT, getColorsArray(context, barometerRush));
    }

    private static int[] getColorsArray(Context context, List<BarometerDayRushOfVisitors> barometerRush) {
        List<Integer> colors = new ArrayList<>();

        // Example: [FEW, MANY] gives [green, green, red, red]. The four evenly spaced stops keep
        // the left third solid green, blend across the middle third and keep the right third solid
        // red.
        for (BarometerDayRushOfVisitors item : barometerRush) {
            // Stays 0 if a level matches no case; a null level makes the switch throw a
            // NullPointerException.
            @ColorRes int colorId = 0;
            switch (item) {
                case FEW:
                    colorId = R.color.barometer_green;
                    break;
                case SEVERAL:
                    colorId = R.color.barometer_yellow;
                    break;
                case MANY:
                    colorId = R.color.barometer_red;
                    break;
                case MAXIMUM:
                    colorId = R.color.barometer_purple;
                    break;
            }
            // The resolved ARGB int is written as hex and parsed back, for example 0xFFFF0000
            // becomes "#ffff0000" and parses to the same value.
            int color = Color.parseColor("#" + Integer.toHexString(DeprecationHelper.getColor(context, colorId)));
            // each color is added twice so neighbouring entries form solid blocks in the gradient
            colors.add(color);
            colors.add(color);
        }

        // Unboxes the list into the int[] that the constructor needs.
        return ArrayUtils.toPrimitive(colors.toArray(new Integer[0]));
    }
}
