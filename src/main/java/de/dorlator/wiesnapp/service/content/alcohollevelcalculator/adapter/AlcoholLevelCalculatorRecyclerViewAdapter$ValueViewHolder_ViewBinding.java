/*
 * Binds the title, the value and the decrease and increase buttons of one value row in the alcohol
 * calculator list from its item view, and nulls all four on unbind. Construction throws, naming
 * the field, when an id is missing from the row layout or its view has another type. The lookups
 * run in field order, so the first failing one is the one reported.
 */
package de.dorlator.wiesnapp.service.content.alcohollevelcalculator.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

/**
 * Looks up each value row view by id and assigns it to the holder's fields.
 */
public class AlcoholLevelCalculatorRecyclerViewAdapter$ValueViewHolder_ViewBinding implements Unbinder {
  private AlcoholLevelCalculatorRecyclerViewAdapter.ValueViewHolder target;

  @UiThread
  public AlcoholLevelCalculatorRecyclerViewAdapter$ValueViewHolder_ViewBinding(
      AlcoholLevelCalculatorRecyclerViewAdapter.ValueViewHolder target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.alcohol_level_calculator_list_item_title, "field 'textViewTitle'", TextView.class);
    target.textViewValue = Utils.findRequiredViewAsType(source, R.id.alcohol_level_calculator_list_item_value, "field 'textViewValue'", TextView.class);
    // Both buttons must be Button views; an ImageButton in the layout would fail this type check,
    // since it is not a Button subclass.
    target.buttonDecrease = Utils.findRequiredViewAsType(source, R.id.alcohol_level_calculator_list_item_decrease, "field 'buttonDecrease'", Button.class);
    target.buttonIncrease = Utils.findRequiredViewAsType(source, R.id.alcohol_level_calculator_list_item_increase, "field 'buttonIncrease'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlcoholLevelCalculatorRecyclerViewAdapter.ValueViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewValue = null;
    target.buttonDecrease = null;
    target.buttonIncrease = null;
  }
}
