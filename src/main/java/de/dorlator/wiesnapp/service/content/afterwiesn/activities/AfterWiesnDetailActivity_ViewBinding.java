/*
 * Wires four view fields of AfterWiesnDetailActivity from a view tree and nulls them on unbind, so
 * the activity holds no views afterwards. The fields are the multi-line collapsing toolbar, a
 * Fresco SimpleDraweeView for the image, a RecyclerView and the toolbar. When the one-argument
 * constructor is used, the content view must already be set, because it searches the window's
 * decor view.
 */
package de.dorlator.wiesnapp.service.content.afterwiesn.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import de.dorlator.wiesnapp.R;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

/**
 * Fills the AfterWiesnDetailActivity fields from activity_after_wiesn_details. Each lookup throws,
 * naming the field, if the layout lacks the view or it has another type.
 */
public class AfterWiesnDetailActivity_ViewBinding implements Unbinder {
  private AfterWiesnDetailActivity target;

  @UiThread
  public AfterWiesnDetailActivity_ViewBinding(AfterWiesnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterWiesnDetailActivity_ViewBinding(AfterWiesnDetailActivity target, View source) {
    this.target = target;

    // This CollapsingToolbarLayout comes from the multilinecollapsingtoolbar library, not the
    // design support library, so the layout must use that class or the type check throws.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", SimpleDraweeView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterWiesnDetailActivity target = this.target;
    // Clearing target before nulling the fields makes any second unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbar = null;
    target.imageView = null;
    target.recyclerView = null;
    target.toolbar = null;
  }
}
