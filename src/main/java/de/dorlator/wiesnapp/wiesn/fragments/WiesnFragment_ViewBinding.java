/*
 * Assigns the Wiesn fragment's tab bar and pager from the inflated fragment view. On unbind it
 * clears both fields and drops its own target.
 */
package de.dorlator.wiesnapp.wiesn.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

/**
 * Fills the WiesnFragment fields from fragment_wiesn. A missing id, or a view of another class,
 * makes the lookup throw.
 */
public class WiesnFragment_ViewBinding implements Unbinder {
  private WiesnFragment target;

  /**
   * Fragments get only this two-argument constructor, because the root is the view the fragment
   * inflated, not a window.
   */
  @UiThread
  public WiesnFragment_ViewBinding(WiesnFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WiesnFragment target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
