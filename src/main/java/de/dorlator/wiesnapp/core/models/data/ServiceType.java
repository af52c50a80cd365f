/*
 * Kinds of service points. fromString passes the input through
 * RegexHelper.convertCamelCaseToSnakeCase, compares the result with each constant name ignoring
 * case, and returns null when nothing matches. toLocalizedString maps each constant to its own
 * string resource, which Service uses as the item's name.
 */
package de.dorlator.wiesnapp.core.models.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.dorlator.wiesnapp.core.R;
import de.dorlator.wiesnapp.core.helper.RegexHelper;

public enum ServiceType {
    FIRST_AID, POLICE, TOILET, ATM, POST_OFFICE, LUGGAGE_STORAGE;

    @Nullable
    public static ServiceType fromString(String type) {
        for (ServiceType serviceType: ServiceType.values()) {
            if (serviceType.name().equalsIgnoreCase(RegexHelper.convertCamelCaseToSnakeCase(type))) {
                return serviceType;
            }
        }

        return null;
    }

    @NonNull
    public String toLocalizedString(Context context) {
        String name;

        switch (this) {
            case FIRST_AID:
                name = context.getResources().getString(R.string.model_service_type_first_aid);
                break;
            case POLICE:
                name = context.getResources().getString(R.string.model_service_type_police);
                break;
            case TOILET:
                name = context.getResources().getString(R.string.model_service_type_toilet);
                break;
            case ATM:
                name = context.getResources().getString(R.string.model_service_type_atm);
                break;
            case POST_OFFICE:
                name = context.getResources().getString(R.string.model_service_type_post_office);
                break;
            case LUGGAGE_STORAGE:
                name = context.getResources().getString(R.string.model_service_type_luggage_storage);
                break;
            // Every constant has a case above. This branch exists because Java treats name as
            // possibly unassigned after a switch over an enum without it. A constant added without
            // a case would land here instead of getting a label.
            default:
                name = "";
                break;
        }

        return name;
    }
}
