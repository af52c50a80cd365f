/*
 * Two-valued gender choice for the alcohol calculation that renders itself as a label from the
 * app's string resources.
 */
package de.dorlator.wiesnapp.core.models.configuration;

import android.content.Context;
import android.support.annotation.NonNull;

import de.dorlator.wiesnapp.core.R;

public enum AlcoholLevelCalculationGender {
    MALE, FEMALE;

    @NonNull
    public String toLocalizedString(final Context context) {
        String localizedString;

        // Each constant reads its own string resource; the default branch falls back to the male
        // label and is reached only by a constant added without its own case.
        switch (this) {
            case MALE:
                localizedString = context.getResources().getString(R.string.alcohol_level_calculator_gender_male);
                break;
            case FEMALE:
                localizedString = context.getResources().getString(R.string.alcohol_level_calculator_gender_female);
                break;
            default:
                localizedString = context.getResources().getString(R.string.alcohol_level_calculator_gender_male);
                break;
        }

        return localizedString;
    }
}
