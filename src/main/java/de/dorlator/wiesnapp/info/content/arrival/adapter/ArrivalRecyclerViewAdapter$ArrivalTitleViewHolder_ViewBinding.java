/*
 * Fills the single TextView of an ArrivalTitleViewHolder from an inflated arrival_list_title_row
 * view; the adapter writes the transport type's name into it. unbind() nulls the field and may be
 * called only once.
 */
package de.dorlator.wiesnapp.info.content.arrival.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

/**
 * Binds the single text view of a transport type title row.
 */
public class ArrivalRecyclerViewAdapter$ArrivalTitleViewHolder_ViewBinding implements Unbinder {
  private ArrivalRecyclerViewAdapter.ArrivalTitleViewHolder target;

  @UiThread
  public ArrivalRecyclerViewAdapter$ArrivalTitleViewHolder_ViewBinding(ArrivalRecyclerViewAdapter.ArrivalTitleViewHolder target,
      View source) {
    this.target = target;

    // Throws when arrivalTitleTextView is absent or is not a TextView, so a mismatched layout
    // fails at holder creation rather than at bind time.
    target.textView = Utils.findRequiredViewAsType(source, R.id.arrivalTitleTextView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrivalRecyclerViewAdapter.ArrivalTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
