/*
 * Fills the title text and icon fields of a TitleViewHolder from a menu header layout and clears
 * them on unbind; ButterKnife.bind locates this class by its name. A missing or mistyped view
 * makes the constructor throw.
 */
package de.dorlator.wiesnapp.generic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

public class MenuListRecyclerViewAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private MenuListRecyclerViewAdapter.TitleViewHolder target;

  @UiThread
  public MenuListRecyclerViewAdapter$TitleViewHolder_ViewBinding(MenuListRecyclerViewAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.menu_list_item_title, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.menu_list_item_image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuListRecyclerViewAdapter.TitleViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used before the holder's view fields are nulled.
    this.target = null;

    target.textView = null;
    target.imageView = null;
  }
}
