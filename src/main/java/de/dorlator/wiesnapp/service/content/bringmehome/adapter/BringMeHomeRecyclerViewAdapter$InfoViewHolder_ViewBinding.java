/*
 * Binds the status text of the info row, the first item of the bring-me-home list, from the row
 * view, and nulls it on unbind. A second unbind throws IllegalStateException.
 */
package de.dorlator.wiesnapp.service.content.bringmehome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

/**
 * Looks up the info row's status view by id and assigns it to the holder's field.
 */
public class BringMeHomeRecyclerViewAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private BringMeHomeRecyclerViewAdapter.InfoViewHolder target;

  @UiThread
  public BringMeHomeRecyclerViewAdapter$InfoViewHolder_ViewBinding(
      BringMeHomeRecyclerViewAdapter.InfoViewHolder target, View source) {
    this.target = target;

    // The info row layout must contain this id as a TextView, or holder creation throws with the
    // field name.
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.bring_me_home_list_item_status, "field 'textViewStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BringMeHomeRecyclerViewAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewStatus = null;
  }
}
