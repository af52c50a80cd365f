/*
 * Binds the four views the stream screen needs, the toolbar, video, progress indicator and error
 * text, to the activity's fields. It nulls them on unbind, so the activity holds none of those
 * views after that.
 */
package de.dorlator.wiesnapp.service.content.livecam.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

/**
 * Fills the stream screen's fields from its content view by id. The three stream activities have
 * no binding of their own, so ButterKnife uses this one of their superclass.
 */
public class LivestreamActivity_ViewBinding implements Unbinder {
  private LivestreamActivity target;

  @UiThread
  public LivestreamActivity_ViewBinding(LivestreamActivity target) {
    // Uses the window's decor view as the root of every lookup, so the layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivestreamActivity_ViewBinding(LivestreamActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each lookup throws if the id is absent or the view has another class, naming the field in
    // the message, so a broken layout fails here rather than at first use.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivestreamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.videoView = null;
    target.progressBar = null;
    target.errorTextView = null;
  }
}
