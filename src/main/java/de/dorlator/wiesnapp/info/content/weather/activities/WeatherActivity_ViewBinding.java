/*
 * Wires the four views WeatherActivity uses, namely the toolbar, the list, the progress spinner
 * and the not-available text, and nulls them all on unbind. WeatherActivity sets the visibility of
 * the spinner and the text each time it shows or syncs forecasts, so both must be bound while the
 * screen is shown.
 */
package de.dorlator.wiesnapp.info.content.weather.activities;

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
 * Fills the WeatherActivity fields from activity_weather. Each lookup throws, naming the field, if
 * the layout lacks the view or it has another type.
 */
public class WeatherActivity_ViewBinding implements Unbinder {
  private WeatherActivity target;

  @UiThread
  public WeatherActivity_ViewBinding(WeatherActivity target) {
    // The decor view is the window's root, so it contains the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The id and the field name differ here; the quoted name is what an exception message would
    // show.
    target.notAvailableTextView = Utils.findRequiredViewAsType(source, R.id.weather_not_available, "field 'notAvailableTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherActivity target = this.target;
    // Throws on a repeated unbind instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.notAvailableTextView = null;
  }
}
