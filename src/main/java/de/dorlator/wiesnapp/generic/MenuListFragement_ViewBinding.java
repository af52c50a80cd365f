/*
 * Connects a MenuListFragement to the RecyclerView in its inflated layout, so that onCreateView
 * can set that list's layout manager and adapter right after binding; unbind() releases the
 * reference once.
 */
package de.dorlator.wiesnapp.generic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

/**
 * Binds the menu list of fragment_menu_list by ID.
 */
public class MenuListFragement_ViewBinding implements Unbinder {
  private MenuListFragement target;

  @UiThread
  public MenuListFragement_ViewBinding(MenuListFragement target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuListFragement target = this.target;
    // A second unbind() call finds target already set to null and throws, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
