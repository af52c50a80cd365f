/*
 * Binds the tent details screen's five views to the activity's fields: the collapsing toolbar,
 * toolbar, list, header image and hint text. On unbind it drops its target and sets them all back
 * to null.
 */
package de.dorlator.wiesnapp.wiesn.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import de.dorlator.wiesnapp.R;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

/**
 * Fills the TentDetailsActivity fields from activity_tent_details. Each lookup throws, naming the
 * field, if the layout lacks the view or it has another type.
 */
public class TentDetailsActivity_ViewBinding implements Unbinder {
  private TentDetailsActivity target;

  @UiThread
  public TentDetailsActivity_ViewBinding(TentDetailsActivity target) {
    // The one-argument constructor searches the window's decor view, so it may run only after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TentDetailsActivity_ViewBinding(TentDetailsActivity target, View source) {
    this.target = target;

    // The collapsing toolbar must be the multiline class from the imported library; the design
    // library's class of the same name fails the type check.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", SimpleDraweeView.class);
    // The hint field's id is detail_hint, not a name that matches the field.
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.detail_hint, "field 'hintTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbar = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.imageView = null;
    target.hintTextView = null;
  }
}
