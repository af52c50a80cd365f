/*
 * Entrance kinds. fromString passes the input through RegexHelper.convertCamelCaseToSnakeCase,
 * compares the result with each constant name ignoring case, and returns null when none matches.
 */
package de.dorlator.wiesnapp.core.models.data;

import android.support.annotation.Nullable;

import de.dorlator.wiesnapp.core.helper.RegexHelper;

public enum FenceEntranceType {
    DEFAULT, RESERVED, STAFF, OIDE_WIESN_IN, OIDE_WIESN_OUT;

    @Nullable
    public static FenceEntranceType fromString(String type) {
        for (FenceEntranceType entranceType: FenceEntranceType.values()) {
            if (entranceType.name().equalsIgnoreCase(RegexHelper.convertCamelCaseToSnakeCase(type))) {
                return entranceType;
            }
        }

        return null;
    }
}
