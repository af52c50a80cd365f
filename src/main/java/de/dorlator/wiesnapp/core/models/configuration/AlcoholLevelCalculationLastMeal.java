/*
 * Lists how much was eaten before drinking and gives each choice both a numeric factor and a
 * localized label from string resources.
 */
package de.dorlator.wiesnapp.core.models.configuration;

import android.content.Context;
import android.support.annotation.NonNull;

import de.dorlator.wiesnapp.core.R;

public enum AlcoholLevelCalculationLastMeal {
    NOTHING, SMALL, MEDIUM, LARGE;

    /**
     * The factor grows with meal size, from 1 for NOTHING to 2 for LARGE, so a MEDIUM meal yields
     * 1.6.
     */
    public double getCalculationValue() {
        double calculationValue;

        switch (this) {
            case NOTHING:
                calculationValue = 1;
                break;
            case SMALL:
                calculationValue = 1.2;
                break;
            case MEDIUM:
                calculationValue = 1.6;
                break;
            case LARGE:
                calculationValue = 2;
                break;
            // Reached only by a constant added without its own case; it then behaves like NOTHING
            // instead of failing.
            default:
                calculationValue = 1;
                break;
        }

        return calculationValue;
    }

    @NonNull
    public String toLocalizedString(final Context context) {
        String localizedString;

        switch (this) {
            case NOTHING:
                localizedString = context.getResources().getString(R.string.alcohol_level_calculator_meal_nothing);
                break;
            case SMALL:
                localizedString = context.getResources().getString(R.string.alcohol_level_calculator_meal_small);
                break;
            case MEDIUM:
                localizedString = context.getResources().getString(R.string.alcohol_level_calculator_meal_medium);
                break;
            case LARGE:
                localizedString = context.getResources().getString(R.string.alcohol_level_calculator_meal_large);
                break;
            // Same fallback as getCalculationValue: an unhandled constant gets the label for
            // NOTHING, which keeps the result non-null.
            default:
                localizedString = context.getResources().getString(R.string.alcohol_level_calculator_meal_nothing);
                break;
        }

        return localizedString;
    }
}
