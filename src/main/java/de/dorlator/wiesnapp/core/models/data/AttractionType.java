/*
 * Attraction categories matched from a string converted to snake case and compared
 * case-insensitively with constant names; unmatched strings give null.
 */
package de.dorlator.wiesnapp.core.models.data;

import android.support.annotation.Nullable;

import de.dorlator.wiesnapp.core.helper.RegexHelper;

public enum AttractionType {
    DEFAULT, FAMILY;

    @Nullable
    public static AttractionType fromString(String type) {
        for (AttractionType attractionType : AttractionType.values()) {
            if (attractionType.name().equalsIgnoreCase(RegexHelper.convertCamelCaseToSnakeCase(type))) {
                return attractionType;
            }
        }

        return null;
    }
}
