/*
 * Wires the FAQ activity's toolbar and list fields to their views and clears them again. The
 * one-argument constructor roots the lookup at the window's decor view. unbind nulls both fields
 * and may run only once.
 */
package de.dorlator.wiesnapp.info.content.faqs.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

/**
 * Fills the toolbar and list fields from the activity's layout. The lookup throws if an id is
 * missing or refers to another view type.
 */
public class FrequentlyAskedQuestionsActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and that null is how a second unbind is detected.
   */
  private FrequentlyAskedQuestionsActivity target;

  @UiThread
  public FrequentlyAskedQuestionsActivity_ViewBinding(FrequentlyAskedQuestionsActivity target) {
    // The decor view holds the whole window content, so the ids from the layout set by
    // setContentView are found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrequentlyAskedQuestionsActivity_ViewBinding(FrequentlyAskedQuestionsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrequentlyAskedQuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
