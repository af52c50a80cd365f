/*
 * Connects a TentViewHolder's view fields to the row views of a tent list item, and clears them
 * again on unbind. Each lookup is required and typed, so a missing id or wrong view class fails at
 * construction. Unbinding works once, because the first call sets target to null and later calls
 * throw.
 */
package de.dorlator.wiesnapp.wiesn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import de.dorlator.wiesnapp.R;

public class WiesnRecyclerViewAdapter$TentViewHolder_ViewBinding implements Unbinder {
  private WiesnRecyclerViewAdapter.TentViewHolder target;

  @UiThread
  public WiesnRecyclerViewAdapter$TentViewHolder_ViewBinding(WiesnRecyclerViewAdapter.TentViewHolder target,
      View source) {
    this.target = target;

    target.row = Utils.findRequiredViewAsType(source, R.id.wiesn_list_item_row, "field 'row'", LinearLayout.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.wiesn_list_item_name, "field 'textViewName'", TextView.class);
    target.textViewBrewery = Utils.findRequiredViewAsType(source, R.id.wiesn_list_item_brewery, "field 'textViewBrewery'", TextView.class);
    target.textViewDistance = Utils.findRequiredViewAsType(source, R.id.wiesn_list_item_distance, "field 'textViewDistance'", TextView.class);
    // The image must be a SimpleDraweeView, because the holder hands this view out as its parallax
    // image.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.wiesn_list_item_image_view, "field 'imageView'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WiesnRecyclerViewAdapter.TentViewHolder target = this.target;
    // This guard makes unbind one-shot, as a second call finds the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.row = null;
    target.textViewName = null;
    target.textViewBrewery = null;
    target.textViewDistance = null;
    target.imageView = null;
  }
}
