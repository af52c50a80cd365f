/*
 * Binds the clickable container, the title and the value text of one bring-me-home row from its
 * item view, and nulls all three on unbind. The same holder type serves both the address row and
 * the address book row.
 */
package de.dorlator.wiesnapp.service.content.bringmehome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

/**
 * Looks up each row view by id and assigns it to the holder's fields.
 */
public class BringMeHomeRecyclerViewAdapter$RowViewHolder_ViewBinding implements Unbinder {
  private BringMeHomeRecyclerViewAdapter.RowViewHolder target;

  @UiThread
  public BringMeHomeRecyclerViewAdapter$RowViewHolder_ViewBinding(
      BringMeHomeRecyclerViewAdapter.RowViewHolder target, View source) {
    this.target = target;

    // The row container must be a LinearLayout; the adapter attaches its click listener to this
    // view.
    target.row = Utils.findRequiredViewAsType(source, R.id.bring_me_home_list_item_row, "field 'row'", LinearLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.bring_me_home_list_item_title, "field 'textViewTitle'", TextView.class);
    target.textViewValue = Utils.findRequiredViewAsType(source, R.id.bring_me_home_list_item_value, "field 'textViewValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BringMeHomeRecyclerViewAdapter.RowViewHolder target = this.target;
    // target null means already unbound, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row = null;
    target.textViewTitle = null;
    target.textViewValue = null;
  }
}
