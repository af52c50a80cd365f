/*
 * Binds the phone number view holder's fields to views found by id in a row layout, and clears
 * them again on unbind. The constructor fills the fields, and a single later unbind call nulls
 * them.
 */
package de.dorlator.wiesnapp.info.content.phonenumbers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

public class PhoneNumbersRecyclerViewAdapter$PhoneNumberViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as spent.
   */
  private PhoneNumbersRecyclerViewAdapter.PhoneNumberViewHolder target;

  /**
   * Each lookup throws if its id is missing or has the wrong view type, so a mismatched layout
   * fails at holder creation.
   */
  @UiThread
  public PhoneNumbersRecyclerViewAdapter$PhoneNumberViewHolder_ViewBinding(
      PhoneNumbersRecyclerViewAdapter.PhoneNumberViewHolder target, View source) {
    this.target = target;

    target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", LinearLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.phone_numbers_list_item_text_view_title, "field 'textViewTitle'", TextView.class);
    target.textViewNumber = Utils.findRequiredViewAsType(source, R.id.phone_numbers_list_item_text_view_number, "field 'textViewNumber'", TextView.class);
    target.imageViewAction = Utils.findRequiredViewAsType(source, R.id.imageViewAction, "field 'imageViewAction'", ImageView.class);
    target.spacerBottom = Utils.findRequiredView(source, R.id.spacerBottom, "field 'spacerBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumbersRecyclerViewAdapter.PhoneNumberViewHolder target = this.target;
    // Calling unbind twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer references the holder.
    this.target = null;

    // Releasing the view references lets the views be collected.
    target.row = null;
    target.textViewTitle = null;
    target.textViewNumber = null;
    target.imageViewAction = null;
    target.spacerBottom = null;
  }
}
