/*
 * Turns a distance in meters into a short display string in the unit system of the default locale.
 * Metric locales get whole meters below 1000 m and kilometers above. Other locales get whole feet
 * below 3281 ft and miles above. Fraction digits appear only for km or mi values below a limit,
 * and every value is rounded down.
 */
package de.dorlator.wiesnapp.helper;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class DistanceHelper {
    private static final double METERS_CUT_OFF = 1000;
    private static final double METERS_IN_KILOMETERS = 1000;

    private static final double METERS_TO_FEET = 3.2808399;
    private static final double FEET_CUT_OFF = 3281;
    private static final double FEET_IN_MILES = 5280;
    private static final double METERS_TO_MILES = 0.000621371192;

    /**
     * Defaults to at most two fraction digits.
     */
    public static String getDistanceString(double distanceInMeters) {
        return getDistanceString(distanceInMeters, 2);
    }

    public static String getDistanceString(double distanceInMeters, int maximumFractionDigits){
        // Defaults to a limit of 100 km or mi, above which whole numbers are shown.
        return getDistanceString(distanceInMeters, maximumFractionDigits, 100.0);
    }

    public static String getDistanceString(double distanceInMeters, int maximumFractionDigits, double fractionDigitsLimit){
        boolean showFractionDigits;
        double distance = distanceInMeters;
        String format;

        // Both branches convert the distance into the unit chosen by format before it is
        // formatted.
        if (LocaleHelper.usesMetricSystem(Locale.getDefault())) {
            // Example: 999.9 m stays below the cut-off and, being rounded down to no fraction
            // digits, prints "999 m".
            if (distance < METERS_CUT_OFF) {
                format = "%s m";
                showFractionDigits = false;
            } else {
                format = "%s km";
                distance = distance / METERS_IN_KILOMETERS;
                // Example: 1234.5 m becomes 1.2345 km, below 100, so it prints "1.23 km" after
                // rounding down to two digits.
                showFractionDigits = distance < fractionDigitsLimit;
            }
        } else {
            // Converted to feet first, since the cut-off and the mile size are both in feet.
            distance = distance * METERS_TO_FEET;
            if (distance < FEET_CUT_OFF) {
                format = "%s ft";
                showFractionDigits = false;
            } else {
                format = "%s mi";
                // Example: 2000 m is 6561.68 ft, above the cut-off, so 1.2427 mi, printed as "1.24
                // mi".
                distance = distance / FEET_IN_MILES;
                showFractionDigits = distance < fractionDigitsLimit;
            }
        }
        return String.format(format, getDistanceString(distance, showFractionDigits, maximumFractionDigits));
    }

    private static String getDistanceString(double distance, boolean showFractionDigits, int maximumFractionDigits){
        // Uses the default locale, so decimal and grouping separators follow the device, e.g.
        // "1,23 km" in German.
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(showFractionDigits ? maximumFractionDigits : 0);
        // DOWN truncates toward zero, so a distance is never shown larger than it is.
        numberFormat.setRoundingMode(RoundingMode.DOWN);
        return numberFormat.format(distance);
    }
}
