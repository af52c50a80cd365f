/*
 * Treats a locale as metric unless its country code is one of three listed codes.
 */
package de.dorlator.wiesnapp.helper;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LocaleHelper {

    private static final List<String> IMPERIAL_COUNTRY_CODES =
            Arrays.asList("US", "LR", "MM");

    public static boolean usesMetricSystem(Locale locale) {
        String countryCode = locale.getCountry();
        // Any other country code, including an empty one, counts as metric.
        return !IMPERIAL_COUNTRY_CODES.contains(countryCode);
    }
}
