/*
 * Binds the single value text of the alcohol calculator's result row holder from the row's item
 * view, and nulls it on unbind. There is only a two-argument constructor, because a view holder
 * has no window to search.
 */
package de.dorlator.wiesnapp.service.content.alcohollevelcalculator.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

/**
 * Looks up the result row's view by id and assigns it to the holder's field.
 */
public class AlcoholLevelCalculatorRecyclerViewAdapter$ResultViewHolder_ViewBinding implements Unbinder {
  private AlcoholLevelCalculatorRecyclerViewAdapter.ResultViewHolder target;

  @UiThread
  public AlcoholLevelCalculatorRecyclerViewAdapter$ResultViewHolder_ViewBinding(
      AlcoholLevelCalculatorRecyclerViewAdapter.ResultViewHolder target, View source) {
    this.target = target;

    // Throws with the field name if the row layout lacks this id or the view there is not a
    // TextView.
    target.textViewValue = Utils.findRequiredViewAsType(source, R.id.alcohol_level_calculator_result_value, "field 'textViewValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlcoholLevelCalculatorRecyclerViewAdapter.ResultViewHolder target = this.target;
    // Setting target to null marks the binding as released, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewValue = null;
  }
}
