/*
 * Connects a TentDetailViewHolder to the four views of one list row. The constructor looks each
 * view up by id in the row and assigns it to the holder's fields, and unbind sets those fields
 * back to null.
 */
package de.dorlator.wiesnapp.wiesn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

public class TentDetailRecyclerViewAdapter$TentDetailViewHolder_ViewBinding implements Unbinder {
  private TentDetailRecyclerViewAdapter.TentDetailViewHolder target;

  @UiThread
  public TentDetailRecyclerViewAdapter$TentDetailViewHolder_ViewBinding(TentDetailRecyclerViewAdapter.TentDetailViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing or the view has another type, so
    // the row layout must contain all four ids with these view classes.
    target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", LinearLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tent_detail_list_item_title, "field 'textViewTitle'", TextView.class);
    target.textViewSubtitle = Utils.findRequiredViewAsType(source, R.id.tent_detail_list_item_subtitle, "field 'textViewSubtitle'", TextView.class);
    target.imageViewAction = Utils.findRequiredViewAsType(source, R.id.imageViewAction, "field 'imageViewAction'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TentDetailRecyclerViewAdapter.TentDetailViewHolder target = this.target;
    // A second unbind call reaches this check because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row = null;
    target.textViewTitle = null;
    target.textViewSubtitle = null;
    target.imageViewAction = null;
  }
}
