/*
 * Assigns the eight row and value views of the calculator settings bottom sheet to the fragment's
 * fields from the sheet's inflated view, and sets all eight back to null on unbind. There is no
 * decor-view constructor, because a fragment's views live in the view it inflated, not in an
 * activity window. The lookups follow field order, so when several ids are missing, the earliest
 * in that order is reported.
 */
package de.dorlator.wiesnapp.service.content.alcohollevelcalculator.bottomsheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

/**
 * Fills the sheet's row and value fields from its view by id.
 */
public class AlcoholLevelCalculatorBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private AlcoholLevelCalculatorBottomSheetDialogFragment target;

  @UiThread
  public AlcoholLevelCalculatorBottomSheetDialogFragment_ViewBinding(AlcoholLevelCalculatorBottomSheetDialogFragment target, View source) {
    this.target = target;

    // The rows must be LinearLayout views; changing the row container in the layout needs the
    // field type changed too.
    target.genderRow = Utils.findRequiredViewAsType(source, R.id.alcohol_level_calculator_settings_gender_row, "field 'genderRow'", LinearLayout.class);
    target.genderValue = Utils.findRequiredViewAsType(source, R.id.alcohol_level_calculator_settings_gender_value, "field 'genderValue'", TextView.class);
    target.ageRow = Utils.findRequiredViewAsType(source, R.id.alcohol_level_calculator_settings_age_row, "field 'ageRow'", LinearLayout.class);
    target.ageValue = Utils.findRequiredViewAsType(source, R.id.alcohol_level_calculator_settings_age_value, "field 'ageValue'", TextView.class);
    target.sizeRow = Utils.findRequiredViewAsType(source, R.id.alcohol_level_calculator_settings_size_row, "field 'sizeRow'", LinearLayout.class);
    target.sizeValue = Utils.findRequiredViewAsType(source, R.id.alcohol_level_calculator_settings_size_value, "field 'sizeValue'", TextView.class);
    target.weightRow = Utils.findRequiredViewAsType(source, R.id.alcohol_level_calculator_settings_weight_row, "field 'weightRow'", LinearLayout.class);
    target.weightValue = Utils.findRequiredViewAsType(source, R.id.alcohol_level_calculator_settings_weight_value, "field 'weightValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlcoholLevelCalculatorBottomSheetDialogFragment target = this.target;
    // A second unbind on the same binding throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genderRow = null;
    target.genderValue = null;
    target.ageRow = null;
    target.ageValue = null;
    target.sizeRow = null;
    target.sizeValue = null;
    target.weightRow = null;
    target.weightValue = null;
  }
}
