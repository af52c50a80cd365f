/*
 * Binds the four child views of one detail row to the view holder's fields, and clears them again
 * on unbind.
 */
package de.dorlator.wiesnapp.service.content.afterwiesn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

public class AfterWiesnDetailRecyclerViewAdapter$AfterWiesnEventDetailViewHolder_ViewBinding implements Unbinder {
  private AfterWiesnDetailRecyclerViewAdapter.AfterWiesnEventDetailViewHolder target;

  @UiThread
  public AfterWiesnDetailRecyclerViewAdapter$AfterWiesnEventDetailViewHolder_ViewBinding(AfterWiesnDetailRecyclerViewAdapter.AfterWiesnEventDetailViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if the view is missing or has another
    // type, so a layout mismatch shows up when the holder is created.
    target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", LinearLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.after_wiesn_detail_list_item_title, "field 'textViewTitle'", TextView.class);
    target.textViewSubtitle = Utils.findRequiredViewAsType(source, R.id.after_wiesn_detail_list_item_subtitle, "field 'textViewSubtitle'", TextView.class);
    target.imageViewAction = Utils.findRequiredViewAsType(source, R.id.imageViewAction, "field 'imageViewAction'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterWiesnDetailRecyclerViewAdapter.AfterWiesnEventDetailViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the check above catch any later call.
    this.target = null;

    target.row = null;
    target.textViewTitle = null;
    target.textViewSubtitle = null;
    target.imageViewAction = null;
  }
}
