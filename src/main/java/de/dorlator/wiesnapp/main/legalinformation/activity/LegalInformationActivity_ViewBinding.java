/*
 * Gives LegalInformationActivity its toolbar and list views when built, and takes them back in
 * unbind, which also forgets the activity. A failed lookup throws, naming the field.
 */
package de.dorlator.wiesnapp.main.legalinformation.activity;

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
public class LegalInformationActivity_ViewBinding implements Unbinder {
  private LegalInformationActivity target;

  @UiThread
  public LegalInformationActivity_ViewBinding(LegalInformationActivity target) {
    // Activities bind against the decor view, the root of the whole window, which contains the
    // layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LegalInformationActivity_ViewBinding(LegalInformationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalInformationActivity target = this.target;
    // Blocks a second unbind once target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
