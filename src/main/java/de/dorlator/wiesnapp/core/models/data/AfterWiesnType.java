/*
 * Types of after-party venue, with the single constant CLUB, lookup from a JSON string and a
 * localized label.
 */
package de.dorlator.wiesnapp.core.models.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.dorlator.wiesnapp.core.R;
import de.dorlator.wiesnapp.core.helper.RegexHelper;

public enum AfterWiesnType {
    CLUB;

    @Nullable
    public static AfterWiesnType fromString(String type) {
        for (AfterWiesnType afterWiesnType : AfterWiesnType.values()) {
            // The input goes through convertCamelCaseToSnakeCase before a case-insensitive
            // comparison with each constant name; if no name matches, null is returned.
            if (afterWiesnType.name().equalsIgnoreCase(RegexHelper.convertCamelCaseToSnakeCase(type))) {
                return afterWiesnType;
            }
        }

        return null;
    }

    @NonNull
    public String toLocalizedString(final Context context) {
        // Empty string is the result for a constant without its own case.
        String localizedString = "";

        switch (this) {
            case CLUB:
                localizedString = context.getResources().getString(R.string.after_wiesn_type_club);
                break;
        }

        return localizedString;
    }
}
