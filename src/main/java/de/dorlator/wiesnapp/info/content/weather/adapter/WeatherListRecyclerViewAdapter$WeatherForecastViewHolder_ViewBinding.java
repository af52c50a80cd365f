/*
 * Connects the view fields of WeatherListRecyclerViewAdapter.WeatherForecastViewHolder to the
 * views in one weather row, and clears them again. Each field is looked up by resource id under
 * the source view. The required lookups throw at once if a view is missing or has an unexpected
 * type, so the holder never gets a null field. The row holds two alternative blocks, one for
 * current weather and one for the four-part daily forecast. It also holds shared image, humidity
 * and wind views and top and bottom spacers, and every one of them is bound here for every row.
 * unbind nulls every field once, so a finished holder no longer points at its views.
 */
package de.dorlator.wiesnapp.info.content.weather.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.dorlator.wiesnapp.R;

public class WeatherListRecyclerViewAdapter$WeatherForecastViewHolder_ViewBinding implements Unbinder {
  private WeatherListRecyclerViewAdapter.WeatherForecastViewHolder target;

  @UiThread
  public WeatherListRecyclerViewAdapter$WeatherForecastViewHolder_ViewBinding(
      WeatherListRecyclerViewAdapter.WeatherForecastViewHolder target, View source) {
    this.target = target;

    // The row container is where the adapter sets its tap listener that switches units.
    target.row = Utils.findRequiredViewAsType(source, R.id.row, "field 'row'", LinearLayout.class);
    target.weatherTitle = Utils.findRequiredViewAsType(source, R.id.weatherTitle, "field 'weatherTitle'", TextView.class);
    target.weatherImageView = Utils.findRequiredViewAsType(source, R.id.weatherImageView, "field 'weatherImageView'", ImageView.class);
    // This container, with its title and temperature, is used only for the first row.
    target.weatherCurrentForecast = Utils.findRequiredViewAsType(source, R.id.weatherCurrentForecast, "field 'weatherCurrentForecast'", LinearLayout.class);
    target.weatherCurrentForecastTitle = Utils.findRequiredViewAsType(source, R.id.weatherCurrentForecastTitle, "field 'weatherCurrentForecastTitle'", TextView.class);
    target.weatherCurrentForecastTemp = Utils.findRequiredViewAsType(source, R.id.weatherCurrentForecastTemp, "field 'weatherCurrentForecastTemp'", TextView.class);
    // This container and the morning, day, evening and night pairs below it are used for every row
    // after the first.
    target.weatherForecast = Utils.findRequiredViewAsType(source, R.id.weatherForecast, "field 'weatherForecast'", LinearLayout.class);
    target.weatherForecastMorningTitle = Utils.findRequiredViewAsType(source, R.id.weatherForecastMorningTitle, "field 'weatherForecastMorningTitle'", TextView.class);
    target.weatherForecastMorningTemp = Utils.findRequiredViewAsType(source, R.id.weatherForecastMorningTemp, "field 'weatherForecastMorningTemp'", TextView.class);
    target.weatherForecastDayTitle = Utils.findRequiredViewAsType(source, R.id.weatherForecastDayTitle, "field 'weatherForecastDayTitle'", TextView.class);
    target.weatherForecastDayTemp = Utils.findRequiredViewAsType(source, R.id.weatherForecastDayTemp, "field 'weatherForecastDayTemp'", TextView.class);
    target.weatherForecastEveningTitle = Utils.findRequiredViewAsType(source, R.id.weatherForecastEveningTitle, "field 'weatherForecastEveningTitle'", TextView.class);
    target.weatherForecastEveningTemp = Utils.findRequiredViewAsType(source, R.id.weatherForecastEveningTemp, "field 'weatherForecastEveningTemp'", TextView.class);
    target.weatherForecastNightTitle = Utils.findRequiredViewAsType(source, R.id.weatherForecastNightTitle, "field 'weatherForecastNightTitle'", TextView.class);
    target.weatherForecastNightTemp = Utils.findRequiredViewAsType(source, R.id.weatherForecastNightTemp, "field 'weatherForecastNightTemp'", TextView.class);
    // Humidity and wind are filled for every row, whichever block is visible.
    target.weatherHumidity = Utils.findRequiredViewAsType(source, R.id.weatherHumidity, "field 'weatherHumidity'", TextView.class);
    target.weatherWind = Utils.findRequiredViewAsType(source, R.id.weatherWind, "field 'weatherWind'", TextView.class);
    // Both spacers are only toggled between visible and gone, so they are looked up as plain Views
    // with no type check.
    target.spacerTop = Utils.findRequiredView(source, R.id.spacerTop, "field 'spacerTop'");
    target.spacerBottom = Utils.findRequiredView(source, R.id.spacerBottom, "field 'spacerBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherListRecyclerViewAdapter.WeatherForecastViewHolder target = this.target;
    // The null check lets a binding be cleared only once; a repeated call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped first, so this binding stops keeping it reachable.
    this.target = null;

    // Every field bound in the constructor is cleared here; a field added there also needs a line
    // here.
    target.row = null;
    target.weatherTitle = null;
    target.weatherImageView = null;
    target.weatherCurrentForecast = null;
    target.weatherCurrentForecastTitle = null;
    target.weatherCurrentForecastTemp = null;
    target.weatherForecast = null;
    target.weatherForecastMorningTitle = null;
    target.weatherForecastMorningTemp = null;
    target.weatherForecastDayTitle = null;
    target.weatherForecastDayTemp = null;
    target.weatherForecastEveningTitle = null;
    target.weatherForecastEveningTemp = null;
    target.weatherForecastNightTitle = null;
    target.weatherForecastNightTemp = null;
    target.weatherHumidity = null;
    target.weatherWind = null;
    target.spacerTop = null;
    target.spacerBottom = null;
  }
}
