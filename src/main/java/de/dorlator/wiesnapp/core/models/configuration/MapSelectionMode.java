/*
 * Enumerates the layers that can be shown on the map and gives each a localized label from string
 * resources.
 */
package de.dorlator.wiesnapp.core.models.configuration;

import android.content.Context;
import android.support.annotation.NonNull;

import de.dorlator.wiesnapp.core.R;

public enum MapSelectionMode {
    /**
     * MapSelection stores these constants and enum serialization uses their names, so renaming one
     * breaks previously serialized MapSelection data.
     */
    TENTS, SMALL_TENTS, ATTRACTIONS, SERVICES, AFTER_WIESN, PUBLIC_TRANSPORT, SECURITY_FENCE;

    @NonNull
    public String toLocalizedString(final Context context) {
        // Starts as an empty string so the result stays non-null even without a matching case;
        // there is no default branch, so a constant added without its own case gets the empty
        // string, while every current constant has a case.
        String localizedString = "";

        switch (this) {
            case TENTS:
                localizedString = context.getResources().getString(R.string.map_settings_tents);
                break;
            case SMALL_TENTS:
                localizedString = context.getResources().getString(R.string.map_settings_small_tents);
                break;
            case ATTRACTIONS:
                localizedString = context.getResources().getString(R.string.map_settings_attractions);
                break;
            case SERVICES:
                localizedString = context.getResources().getString(R.string.map_settings_services);
                break;
            case AFTER_WIESN:
                localizedString = context.getResources().getString(R.string.map_settings_after_wiesn);
                break;
            case PUBLIC_TRANSPORT:
                localizedString = context.getResources().getString(R.string.map_settings_public_transport);
                break;
            case SECURITY_FENCE:
                localizedString = context.getResources().getString(R.string.map_settings_security_fence);
                break;
        }

        return localizedString;
    }
}
