/*
 * Wires the view fields of a LiveDeparturesActivity from its window and releases them in unbind().
 * The one-argument constructor delegates with the decor view as root, so it must run after the
 * content view is set. Once either constructor returns, all four fields are non-null, or a lookup
 * has already thrown.
 */
package de.dorlator.wiesnapp.info.content.arrival.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

/**
 * Fills the toolbar, departure list, not-available text and progress bar fields from
 * activity_live_departures. The lookup throws if an id is missing or refers to another view type.
 */
public class LiveDeparturesActivity_ViewBinding implements Unbinder {
  private LiveDeparturesActivity target;

  @UiThread
  public LiveDeparturesActivity_ViewBinding(LiveDeparturesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDeparturesActivity_ViewBinding(LiveDeparturesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The not-available text is found under the id departures_not_available, which is not the same
    // as the field name notAvailableTextView.
    target.notAvailableTextView = Utils.findRequiredViewAsType(source, R.id.departures_not_available, "field 'notAvailableTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDeparturesActivity target = this.target;
    // unbind() is single-use: target is nulled first, so a repeated call throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.notAvailableTextView = null;
    target.progressBar = null;
  }
}
