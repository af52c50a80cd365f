/*
 * Shows the four person values of the calculator in a bottom sheet and keeps them current.
 * onCreateView binds the views, attaches a dialog opener to each row and fills the texts. Between
 * onStart and onStop the fragment is registered on the default EventBus, and each
 * configuration-changed event rereads the configuration and fills the texts again. The views are
 * released in onDestroyView through the Unbinder kept from binding.
 */
package de.dorlator.wiesnapp.service.content.alcohollevelcalculator.bottomsheet;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.AlcoholLevelCalculationManager;
import de.dorlator.wiesnapp.core.infrastructure.AlcoholLevelCalculatorConfigurationChangedMessageEvent;
import de.dorlator.wiesnapp.core.models.configuration.AlcoholLevelCalculationConfiguration;
import de.dorlator.wiesnapp.generic.OnClickListener;
import de.dorlator.wiesnapp.service.content.alcohollevelcalculator.helper.AlcoholLevelCalculatorAlertDialogHelper;
import de.dorlator.wiesnapp.service.content.alcohollevelcalculator.helper.AlcoholLevelCalculatorConfigurationMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom sheet with the person's settings of the alcohol level calculator (gender, age, size,
 * weight). A tap on a row opens the configuration dialog of its mode; the shown values follow
 * every stored configuration change while the sheet is started.
 */
public class AlcoholLevelCalculatorBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Each setting has a clickable row and a value label; the rows carry the listeners and the
     * labels carry the text.
     */
    @BindView(R.id.alcohol_level_calculator_settings_gender_row) LinearLayout genderRow;
    @BindView(R.id.alcohol_level_calculator_settings_gender_value) TextView genderValue;
    @BindView(R.id.alcohol_level_calculator_settings_age_row) LinearLayout ageRow;
    @BindView(R.id.alcohol_level_calculator_settings_age_value) TextView ageValue;
    @BindView(R.id.alcohol_level_calculator_settings_size_row) LinearLayout sizeRow;
    @BindView(R.id.alcohol_level_calculator_settings_size_value) TextView sizeValue;
    @BindView(R.id.alcohol_level_calculator_settings_weight_row) LinearLayout weightRow;
    @BindView(R.id.alcohol_level_calculator_settings_weight_value) TextView weightValue;

    /**
     * Kept from ButterKnife.bind so onDestroyView can null the view fields, because the view can
     * be destroyed while the fragment lives on.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alcohol_level_calculator_bottom_sheet, container, false);
        // Binding must come before the listeners and updateValues, which both use the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);

        setOnClickListener(genderRow, AlcoholLevelCalculatorConfigurationMode.GENDER);
        setOnClickListener(ageRow, AlcoholLevelCalculatorConfigurationMode.AGE);
        setOnClickListener(sizeRow, AlcoholLevelCalculatorConfigurationMode.SIZE);
        setOnClickListener(weightRow, AlcoholLevelCalculatorConfigurationMode.WEIGHT);

        updateValues();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStart and onStop, so events arriving while the sheet is
        // stopped do not touch its views, and the subscriber is never registered twice, which
        // EventBus rejects.
        EventBus.getDefault().register(this);
        // A change stored while the sheet was stopped shows now.
        updateValues();
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, mirroring the order in onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields so the fragment keeps no views once its view is gone; unbinder is
        // set in onCreateView, which precedes this.
        unbinder.unbind();
    }

    /**
     * The rows share the app's click coordinator, so a double tap opens only one dialog.
     */
    private void setOnClickListener(View row, final AlcoholLevelCalculatorConfigurationMode mode) {
        row.setOnClickListener(new OnClickListener(OnClickListener.ClickCoordinator.getInstance()) {
            @Override
            public void onViewClick(View v) {
                // getContext() is read at click time, while the fragment is attached; the helper
                // receives only the mode.
                AlcoholLevelCalculatorAlertDialogHelper.showConfigurationAlertDialog(getContext(), mode);
            }
        });
    }

    /**
     * Reads the configuration singleton on each call; age, size and weight are format arguments of
     * their string resources, and gender supplies its own localized text.
     */
    private void updateValues() {
        AlcoholLevelCalculationConfiguration configuration = AlcoholLevelCalculationManager.getInstance().getConfiguration();

        genderValue.setText(configuration.getGender().toLocalizedString(getContext()));
        ageValue.setText(getString(R.string.alcohol_level_calculator_age_value, configuration.getAgeInYears()));
        sizeValue.setText(getString(R.string.alcohol_level_calculator_size_value, configuration.getSizeInCM()));
        weightValue.setText(getString(R.string.alcohol_level_calculator_weight_value, configuration.getWeightInKG()));
    }

    /**
     * The method is invoked by EventBus through reflection, hence the suppressed warning.
     */
    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlcoholLevelCalculatorConfigurationChangedEvent(AlcoholLevelCalculatorConfigurationChangedMessageEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so the text views may be set directly
        // even when the event is posted from another thread.
        updateValues();
    }
}
