/*
 * Assigns AfterWiesnActivity's toolbar and recyclerView fields from a view tree and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view, so the
 * content view must be set first. unbind may run once; a second call throws IllegalStateException
 * because target is already null.
 */
package de.dorlator.wiesnapp.service.content.afterwiesn.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.generic.parallax.ParallaxRecyclerView;

/**
 * Fills the AfterWiesnActivity fields from activity_after_wiesn. Each lookup throws, naming the
 * field, if the layout lacks the view or it has another type.
 */
public class AfterWiesnActivity_ViewBinding implements Unbinder {
  private AfterWiesnActivity target;

  @UiThread
  public AfterWiesnActivity_ViewBinding(AfterWiesnActivity target) {
    // Delegates with the decor view, which holds every view set through setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterWiesnActivity_ViewBinding(AfterWiesnActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ParallaxRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterWiesnActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
