/*
 * Connects the five views of an after-Wiesn list row to the matching fields of
 * AfterWiesnRecyclerViewAdapter.AfterWiesnEventViewHolder, and later disconnects them. The
 * constructor finds each view by its resource id inside the source view and stores it in the
 * holder. unbind clears those fields and the stored target, so it may run only once per binding.
 */
package de.dorlator.wiesnapp.service.content.afterwiesn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import de.dorlator.wiesnapp.R;

public class AfterWiesnRecyclerViewAdapter$AfterWiesnEventViewHolder_ViewBinding implements Unbinder {
  private AfterWiesnRecyclerViewAdapter.AfterWiesnEventViewHolder target;

  @UiThread
  public AfterWiesnRecyclerViewAdapter$AfterWiesnEventViewHolder_ViewBinding(
      AfterWiesnRecyclerViewAdapter.AfterWiesnEventViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error that is thrown when the id is missing from
    // the row layout or belongs to a view of another type.
    target.row = Utils.findRequiredViewAsType(source, R.id.after_wiesn_list_item_row, "field 'row'", LinearLayout.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.after_wiesn_list_item_name, "field 'textViewName'", TextView.class);
    target.textViewCategory = Utils.findRequiredViewAsType(source, R.id.after_wiesn_list_item_category, "field 'textViewCategory'", TextView.class);
    target.textViewDistance = Utils.findRequiredViewAsType(source, R.id.after_wiesn_list_item_distance, "field 'textViewDistance'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.after_wiesn_list_item_image_view, "field 'imageView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterWiesnRecyclerViewAdapter.AfterWiesnEventViewHolder target = this.target;
    // A second call finds the target already cleared and fails here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row = null;
    target.textViewName = null;
    target.textViewCategory = null;
    target.textViewDistance = null;
    target.imageView = null;
  }
}
