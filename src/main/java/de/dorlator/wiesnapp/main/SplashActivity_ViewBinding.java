/*
 * Fills SplashActivity's fields and attaches its button handler when constructed, and undoes both
 * in unbind. The button itself is not an activity field, so this binder keeps it in order to
 * remove its listener later.
 */
package de.dorlator.wiesnapp.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

/**
 * Binds the splash's toolbar and location prompt by ID, and sends taps on the prompt's button to
 * requestLocationPermissionButtonClicked.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view_request_location_permission_button;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listener below captures it.
   */
  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.requestLocationPermissionLayout = Utils.findRequiredViewAsType(source, R.id.request_location_permission_layout, "field 'requestLocationPermissionLayout'", LinearLayout.class);
    // Only checks that the button exists, since just a click listener is set on it; the quoted
    // text names the handler in the error.
    view = Utils.findRequiredView(source, R.id.request_location_permission_button, "method 'requestLocationPermissionButtonClicked'");
    view_request_location_permission_button = view;
    // DebouncingOnClickListener lets one tap through and drops further taps until a posted reset
    // runs, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestLocationPermissionButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.requestLocationPermissionLayout = null;

    // Removing the listener drops the captured activity reference the button would otherwise keep.
    view_request_location_permission_button.setOnClickListener(null);
    view_request_location_permission_button = null;
  }
}
