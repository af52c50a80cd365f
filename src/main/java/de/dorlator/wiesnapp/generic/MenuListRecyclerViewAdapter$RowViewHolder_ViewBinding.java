/*
 * Fills the five view fields of a RowViewHolder from a menu row layout and clears them again on
 * unbind; ButterKnife.bind locates this class by its name and calls its constructor. Each lookup
 * is required, so a missing id or a view of the wrong type makes the constructor throw with the
 * field name in the message.
 */
package de.dorlator.wiesnapp.generic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

public class MenuListRecyclerViewAdapter$RowViewHolder_ViewBinding implements Unbinder {
  private MenuListRecyclerViewAdapter.RowViewHolder target;

  @UiThread
  public MenuListRecyclerViewAdapter$RowViewHolder_ViewBinding(MenuListRecyclerViewAdapter.RowViewHolder target,
      View source) {
    this.target = target;

    target.row = Utils.findRequiredViewAsType(source, R.id.menu_list_item_row, "field 'row'", RelativeLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.menu_list_item_title, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.menu_list_item_image_view, "field 'imageView'", ImageView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider, "field 'dividerView'");
    target.lastDividerView = Utils.findRequiredView(source, R.id.lastDivider, "field 'lastDividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuListRecyclerViewAdapter.RowViewHolder target = this.target;
    // A second unbind throws instead of passing silently, so an unbind made twice is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first marks the binding as used; nulling each view field afterwards means
    // the holder no longer references its views.
    this.target = null;

    target.row = null;
    target.textView = null;
    target.imageView = null;
    target.dividerView = null;
    target.lastDividerView = null;
  }
}
