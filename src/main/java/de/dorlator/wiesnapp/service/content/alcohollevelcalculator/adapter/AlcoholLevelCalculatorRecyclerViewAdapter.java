/*
 * Drives the alcohol calculator list. Position 0 uses the result layout, and positions 1 to 4 map
 * one to one onto ValueRow in declaration order. Every bind reads the current configuration from
 * the AlcoholLevelCalculationManager singleton. Each button click reads it again, shifts one field
 * by one step and hands it back for storage. getItemCount, the position-to-row index in
 * onBindViewHolder and every switch depend on ValueRow, so adding or reordering constants changes
 * the list and must keep these in step.
 */
package de.dorlator.wiesnapp.service.content.alcohollevelcalculator.adapter;

import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.AlcoholLevelCalculationManager;
import de.dorlator.wiesnapp.core.models.configuration.AlcoholLevelCalculationConfiguration;
import de.dorlator.wiesnapp.core.models.configuration.AlcoholLevelCalculationLastMeal;
import de.dorlator.wiesnapp.service.content.alcohollevelcalculator.activities.AlcoholLevelCalculatorActivity;

import java.util.Locale;

/**
 * The first row shows the computed alcohol level, every later row one value of the calculator
 * configuration beside the person's settings, with buttons to lower or raise it. Each change is
 * stored through AlcoholLevelCalculationManager with notification, so the activity rebinds the
 * whole list; the adapter itself keeps no data.
 */
public class AlcoholLevelCalculatorRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The type values only choose a layout in onCreateViewHolder; getItemViewType derives them
     * from the position alone.
     */
    private static final int TYPE_RESULT = 1;
    private static final int TYPE_VALUE = 2;

    /**
     * The value rows in their order below the result row.
     */
    private enum ValueRow {
        NUMBER_OF_BEERS,
        DRINK_PERIOD,
        TIME_SINCE_LAST_DRINK,
        /**
         * LAST_MEAL is stored as an enum, so its numeric value is the ordinal in
         * AlcoholLevelCalculationLastMeal and its upper bound is that enum's last index.
         */
        LAST_MEAL
    }

    protected class ResultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.alcohol_level_calculator_result_value) TextView textViewValue;

        private ResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for positions 1 and up; holders are reused across rows, so every bind sets texts,
     * enabled states and listeners anew.
     */
    protected class ValueViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.alcohol_level_calculator_list_item_title) TextView textViewTitle;
        @BindView(R.id.alcohol_level_calculator_list_item_value) TextView textViewValue;
        @BindView(R.id.alcohol_level_calculator_list_item_decrease) Button buttonDecrease;
        @BindView(R.id.alcohol_level_calculator_list_item_increase) Button buttonIncrease;

        private ValueViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The activity supplies resources and receives requestScrollToTop after each change.
     */
    private AlcoholLevelCalculatorActivity context;

    public AlcoholLevelCalculatorRecyclerViewAdapter(AlcoholLevelCalculatorActivity context) {
        this.context = context;
    }

    /**
     * Saves the layout manager state before the full rebind and restores it afterwards, so the
     * scroll position survives.
     */
    public static void notifyDataSetChangedAndKeepState(RecyclerView recyclerView) {
        // The recycler view must already have a layout manager and an adapter when this is called.
        Parcelable recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState(); //save recyclerview state
        recyclerView.getAdapter().notifyDataSetChanged(); //notify about the data change
        recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState); //restore recyclerview state
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than TYPE_RESULT inflates a value row.
        if (viewType == TYPE_RESULT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alcohol_level_calculator_list_result_row, parent, false);
            return new ResultViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alcohol_level_calculator_list_row, parent, false);
            return new ValueViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // calculateAlcoholLevel runs on every bind of position 0, so the result reflects the
        // configuration at bind time.
        AlcoholLevelCalculationManager manager = AlcoholLevelCalculationManager.getInstance();

        if (position == 0) {
            ResultViewHolder resultViewHolder = (ResultViewHolder) holder;
            resultViewHolder.textViewValue.setText(String.format(Locale.getDefault(),
                    context.getResources().getString(R.string.alcohol_level_calculator_result_value),
                    manager.calculateAlcoholLevel()));
        }
        else {
            // Position minus one indexes ValueRow: position 1 is NUMBER_OF_BEERS, position 4 is
            // LAST_MEAL.
            final ValueRow row = ValueRow.values()[position - 1];
            final ValueViewHolder valueViewHolder = (ValueViewHolder) holder;
            AlcoholLevelCalculationConfiguration configuration = manager.getConfiguration();

            valueViewHolder.textViewTitle.setText(getTitle(row));
            valueViewHolder.textViewValue.setText(getValueText(configuration, row));
            // Values never go below zero, and the meal stops at its last size.
            valueViewHolder.buttonDecrease.setEnabled(getValue(configuration, row) > 0);
            // Numeric rows have no upper limit here. If AlcoholLevelCalculationLastMeal had three
            // constants, increase would be enabled at ordinals 0 and 1 and disabled at 2.
            valueViewHolder.buttonIncrease.setEnabled(row != ValueRow.LAST_MEAL ||
                    getValue(configuration, row) < AlcoholLevelCalculationLastMeal.values().length - 1);

            // row is final and captured, so the listener acts on the row this holder was last
            // bound to; each rebind replaces it.
            valueViewHolder.buttonDecrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeValue(row, -1);
                }
            });
            valueViewHolder.buttonIncrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeValue(row, 1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One result row plus one row per ValueRow constant: with the four shown, five items.
        return 1 + ValueRow.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_RESULT : TYPE_VALUE;
    }

    // region Values

    /**
     * Changes one value by the given step and stores the configuration with notification; the
     * activity then rebinds the list, whose result row is scrolled into view.
     */
    private void changeValue(ValueRow row, int step) {
        // The configuration is fetched fresh instead of kept from bind time, so a click acts on
        // the stored values.
        AlcoholLevelCalculationConfiguration configuration = AlcoholLevelCalculationManager.getInstance().getConfiguration();
        // For LAST_MEAL the step moves the ordinal: ordinal 1 with step -1 gives 0, the first meal
        // constant.
        int value = getValue(configuration, row) + step;

        switch (row) {
            case NUMBER_OF_BEERS:
                configuration.setNumberOfBeers(value);
                break;
            case DRINK_PERIOD:
                configuration.setDrinkPeriodInHours(value);
                break;
            case TIME_SINCE_LAST_DRINK:
                configuration.setTimeSinceLastDrinkInHours(value);
                break;
            case LAST_MEAL:
                // value indexes values() directly; the enabled checks in onBindViewHolder keep it
                // between 0 and the last index.
                configuration.setLastMeal(AlcoholLevelCalculationLastMeal.values()[value]);
                break;
        }

        // Passing true makes the manager announce the change; this adapter never calls
        // notifyDataSetChanged itself.
        AlcoholLevelCalculationManager.getInstance().setConfiguration(configuration, true);
        context.requestScrollToTop();
    }

    /**
     * Maps each row to an int so the enable checks and the stepping share one path.
     */
    private static int getValue(AlcoholLevelCalculationConfiguration configuration, ValueRow row) {
        switch (row) {
            case NUMBER_OF_BEERS:
                return configuration.getNumberOfBeers();
            case DRINK_PERIOD:
                return configuration.getDrinkPeriodInHours();
            case TIME_SINCE_LAST_DRINK:
                return configuration.getTimeSinceLastDrinkInHours();
            case LAST_MEAL:
                return configuration.getLastMeal().ordinal();
        }
        // Reached only by a constant without a case; Java needs a return after a switch over an
        // enum.
        return 0;
    }

    /**
     * Both hour rows share one format string with the hours as argument; the meal row uses the
     * enum's own localized text.
     */
    private String getValueText(AlcoholLevelCalculationConfiguration configuration, ValueRow row) {
        switch (row) {
            case NUMBER_OF_BEERS:
                return String.valueOf(configuration.getNumberOfBeers());
            case DRINK_PERIOD:
                return context.getResources().getString(R.string.alcohol_level_calculator_hours_value, configuration.getDrinkPeriodInHours());
            case TIME_SINCE_LAST_DRINK:
                return context.getResources().getString(R.string.alcohol_level_calculator_hours_value, configuration.getTimeSinceLastDrinkInHours());
            case LAST_MEAL:
                return configuration.getLastMeal().toLocalizedString(context);
        }
        return "";
    }

    private String getTitle(ValueRow row) {
        // Titles come from string resources, so they follow the device language.
        switch (row) {
            case NUMBER_OF_BEERS:
                return context.getResources().getString(R.string.alcohol_level_calculator_number_of_beers);
            case DRINK_PERIOD:
                return context.getResources().getString(R.string.alcohol_level_calculator_drink_period);
            case TIME_SINCE_LAST_DRINK:
                return context.getResources().getString(R.string.alcohol_level_calculator_time_since_last_drink);
            case LAST_MEAL:
                return context.getResources().getString(R.string.alcohol_level_calculator_last_meal);
        }
        return "";
    }

    // endregion
}
