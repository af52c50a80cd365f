package de.dorlator.wiesnapp.service.content.alcohollevelcalculator.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.View;
import android.widget.NumberPicker;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.AlcoholLevelCalculationManager;
import de.dorlator.wiesnapp.core.models.configuration.AlcoholLevelCalculationConfiguration;
import de.dorlator.wiesnapp.core.models.configuration.AlcoholLevelCalculationGender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helper class to show alert dialogs in order to configure the data needed to calculate the alcohol level.
 */
public class AlcoholLevelCalculatorAlertDialogHelper {

    /**
     * Shows a non-cancelable number picker dialog for one value of the shared calculator
     * configuration. Each picker step writes into that configuration at once, and OK hands it back
     * to the manager.
     */
    public static void showConfigurationAlertDialog(Context context,
                                                    final AlcoholLevelCalculatorConfigurationMode mode)
    {
        View view = View.inflate(context, R.layout.alcohol_level_calculator_settings_alert_dialog, null);

        final NumberPicker picker = (NumberPicker)view.findViewById(R.id.numberPicker);
        // Stops the wheel from jumping from the maximum straight to the minimum, or the other way
        // round.
        picker.setWrapSelectorWheel(false);
        // Blocks focus on the picker's inner text field, so the value can only be changed by
        // scrolling, not typed out of range.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        Pair<Integer, Integer> range = getRangeForMode(mode);
        // Min is set before max. For gender the range is 0 to count-1, so the picker value equals
        // the enum ordinal.
        picker.setMinValue(range.first);
        picker.setMaxValue(range.second);

        List<String> displayedValues = getDisplayedValuesForMode(context, mode);
        if (displayedValues != null) {
            // NumberPicker needs at least max-min+1 displayed values. The gender list has exactly
            // one entry per constant, which matches the range from getRangeForMode.
            picker.setDisplayedValues(displayedValues.toArray(new String[displayedValues.size()]));
        }

        final AlcoholLevelCalculationConfiguration configuration = AlcoholLevelCalculationManager.getInstance().getConfiguration();
        picker.setValue(getValueForMode(configuration, mode));
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The change goes straight into the configuration object. The manager only
                // receives it when OK is pressed.
                AlcoholLevelCalculatorAlertDialogHelper.setValueForMode(configuration, newVal, mode);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialog_Default);
        AlertDialog alertDialog = builder.create();

        alertDialog.setTitle(getTitleForMode(context, mode));
        alertDialog.setView(view);
        // The dialog can only be closed with one of the two buttons.
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getResources().getString(R.string.generic_ok).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only this button passes the edited configuration to the manager.
                AlcoholLevelCalculationManager.getInstance().setConfiguration(configuration, true);
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getResources().getString(R.string.generic_cancel).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // do nothing
            }
        });

        alertDialog.show();
    }

    /**
     * Used by the configuration mode to set the every mode specific range
     *
     * @param mode Current configuration mode
     * @return Range of valid values for current configuration mode
     */
    private static Pair<Integer, Integer> getRangeForMode(AlcoholLevelCalculatorConfigurationMode mode) {
        switch (mode) {
            case AGE:
                return new Pair<>(16, 99);
            case SIZE:
                return new Pair<>(30, 280);
            case WEIGHT:
                return new Pair<>(30, 300);
            case GENDER:
                // With two genders this gives 0..1. Each picker value is later used directly as an
                // index into values().
                return new Pair<>(0, AlcoholLevelCalculationGender.values().length - 1);
        }
        // Only reached for a mode that none of the cases above handle.
        return new Pair<>(0, 0);
    }

    /**
     * Used by the configuration mode to set the displayed values for specific configurations (e.g. gender).
     *
     * @param context Context
     * @param mode Current configuration mode
     * @return List of displayed values for current configuration value; <code>null</code> for configuration values that will be directly displayed using the internal value.
     */
    @Nullable
    private static List<String> getDisplayedValuesForMode(Context context, AlcoholLevelCalculatorConfigurationMode mode) {
        List<String> displayedValues = null;

        switch (mode) {
            case GENDER:
                displayedValues = new ArrayList<>();
                for (AlcoholLevelCalculationGender gender : AlcoholLevelCalculationGender.values()) {
                    displayedValues.add(gender.toLocalizedString(context));
                }
                break;
        }

        return displayedValues;
    }

    /**
     * Used by the configuration mode to set the every mode specific title
     *
     * @param context Context.
     * @param mode Current configuration mode.
     * @return Title of current configuration mode.
     */
    @NonNull
    private static String getTitleForMode(Context context, AlcoholLevelCalculatorConfigurationMode mode) {
        switch (mode) {
            case AGE:
                return context.getResources().getString(R.string.alcohol_level_calculator_age);
            case SIZE:
                return context.getResources().getString(R.string.alcohol_level_calculator_size);
            case WEIGHT:
                return context.getResources().getString(R.string.alcohol_level_calculator_weight);
            case GENDER:
                return context.getResources().getString(R.string.alcohol_level_calculator_gender);
        }
        return "";
    }

    /**
     * Helper method to retrieve a specific configuration mode value from a configuration.
     *
     * @param configuration Configuration in which the configuration mode value is stored
     * @param mode Configuration mode
     * @return Current specific value in the configuration
     */
    private static int getValueForMode(AlcoholLevelCalculationConfiguration configuration, AlcoholLevelCalculatorConfigurationMode mode) {
        switch (mode) {
            case AGE:
                return configuration.getAgeInYears();
            case SIZE:
                return configuration.getSizeInCM();
            case WEIGHT:
                return configuration.getWeightInKG();
            case GENDER:
                // Enums compare by ordinal and values() is in ordinal order, so the search returns
                // the gender's ordinal. This matches the picker range and displayed values.
                return Arrays.binarySearch(AlcoholLevelCalculationGender.values(), configuration.getGender());
        }
        return 0;
    }

    /**
     * Helper method to update a specific configuration mode value in a configuration.
     *
     * @param configuration Configuration in which value the specific value was changed
     * @param newVal New value
     * @param mode Configuration mode whose value was changed
     */
    private static void setValueForMode(AlcoholLevelCalculationConfiguration configuration, int newVal, AlcoholLevelCalculatorConfigurationMode mode) {
        switch (mode) {
            case AGE:
                configuration.setAgeInYears(newVal);
                break;
            case SIZE:
                configuration.setSizeInCM(newVal);
                break;
            case WEIGHT:
                configuration.setWeightInKG(newVal);
                break;
            case GENDER:
                // The picker keeps newVal within 0..values().length-1, so the index is in bounds.
                configuration.setGender(AlcoholLevelCalculationGender.values()[newVal]);
                break;
        }
    }

    public interface OnSaveButtonClickListener {

        void onClick();

    }

    public interface OnCancelButtonClickListener {

        void onClick();

    }
}
