/*
 * Binds AlcoholLevelCalculatorActivity's toolbar and recyclerView fields and releases them on
 * unbind. The views come either from an explicit view tree or from the activity's window decor
 * view. A missing view, or a view of another type, throws when the binding is built, naming the
 * field.
 */
package de.dorlator.wiesnapp.service.content.alcohollevelcalculator.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

/**
 * Fills the activity's toolbar and list fields from its content view by id.
 */
public class AlcoholLevelCalculatorActivity_ViewBinding implements Unbinder {
  private AlcoholLevelCalculatorActivity target;

  @UiThread
  public AlcoholLevelCalculatorActivity_ViewBinding(AlcoholLevelCalculatorActivity target) {
    // The decor view contains the content view, so this works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlcoholLevelCalculatorActivity_ViewBinding(AlcoholLevelCalculatorActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlcoholLevelCalculatorActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
