/*
 * Sets five view fields of the livecam activity from its view tree and clears all of them on
 * unbind. The target reference is dropped first, so each binding can be unbound only once.
 */
package de.dorlator.wiesnapp.service.content.livecam.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.zoomable.ZoomableDraweeView;

import de.dorlator.wiesnapp.R;

/**
 * Fills the livecam screen's container, toolbar, image, progress and error fields by id.
 */
public class LivecamActivity_ViewBinding implements Unbinder {
  private LivecamActivity target;

  @UiThread
  public LivecamActivity_ViewBinding(LivecamActivity target) {
    // With no view given, the lookups run over the activity's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivecamActivity_ViewBinding(LivecamActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The image field is looked up under livecam_image_view, not an id named after the field; a
    // plain image view under that id fails the type check and throws.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.livecam_image_view, "field 'imageView'", ZoomableDraweeView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivecamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.toolbar = null;
    target.imageView = null;
    target.progressBar = null;
    target.errorTextView = null;
  }
}
