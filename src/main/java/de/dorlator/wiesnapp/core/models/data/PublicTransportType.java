/*
 * Transport kinds. fromString passes the input through RegexHelper.convertCamelCaseToSnakeCase,
 * compares the result with each constant name ignoring case, and returns null when none matches.
 */
package de.dorlator.wiesnapp.core.models.data;

import android.support.annotation.Nullable;

import de.dorlator.wiesnapp.core.helper.RegexHelper;

public enum PublicTransportType {
    SBAHN, UBAHN, BUS, TRAM, TAXI;

    @Nullable
    public static PublicTransportType fromString(String type) {
        for (PublicTransportType transportType: PublicTransportType.values()) {
            if (transportType.name().equalsIgnoreCase(RegexHelper.convertCamelCaseToSnakeCase(type))) {
                return transportType;
            }
        }

        return null;
    }
}
