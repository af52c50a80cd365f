/*
 * Looks up the row layout and title text view of an arrival list view holder by id in the given
 * row view and stores them in the holder's fields, then clears them again on unbind. The
 * constructor does all binding; unbind works once, as a second call finds no target and throws.
 */
package de.dorlator.wiesnapp.info.content.arrival.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

public class ArrivalBottomSheetRecyclerViewAdapter$ArrivalBottomSheetViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which marks the binding as cleared.
   */
  private ArrivalBottomSheetRecyclerViewAdapter.ArrivalBottomSheetViewHolder target;

  @UiThread
  public ArrivalBottomSheetRecyclerViewAdapter$ArrivalBottomSheetViewHolder_ViewBinding(ArrivalBottomSheetRecyclerViewAdapter.ArrivalBottomSheetViewHolder target,
      View source) {
    this.target = target;

    target.row = Utils.findRequiredViewAsType(source, R.id.arrival_list_item_row, "field 'row'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.arrivalTextView, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrivalBottomSheetRecyclerViewAdapter.ArrivalBottomSheetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row = null;
    target.title = null;
  }
}
