/*
 * Shows the weather forecasts from WeatherManager as a RecyclerView list built once at
 * construction. Index 0 is wrapped as a WeatherCurrentViewItem, and each later forecast as a
 * WeatherForecastViewItem. onBindViewHolder relies on that order when it casts by position. Every
 * row inflates the same layout. Binding shows the current-weather block for the first row and the
 * four-part daily block with a date title for later rows. It also fills the image, humidity and
 * wind for every row. A single adapter-wide flag picks metric or imperial units. It starts from
 * the device locale, and tapping any row flips it and rebinds the whole list, so every row
 * switches units together.
 */
package de.dorlator.wiesnapp.info.content.weather.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.WiesnApplication;
import de.dorlator.wiesnapp.core.helper.DeprecationHelper;
import de.dorlator.wiesnapp.core.models.data.WeatherForecast;
import de.dorlator.wiesnapp.helper.LocaleHelper;
import de.dorlator.wiesnapp.info.content.weather.viewitems.AbstractWeatherViewItem;
import de.dorlator.wiesnapp.info.content.weather.viewitems.WeatherCurrentViewItem;
import de.dorlator.wiesnapp.info.content.weather.viewitems.WeatherForecastViewItem;
import de.dorlator.wiesnapp.infrastructure.WeatherManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WeatherListRecyclerViewAdapter extends RecyclerView.Adapter<WeatherListRecyclerViewAdapter.WeatherForecastViewHolder> {

    /**
     * These view types are returned by getItemViewType. Since onCreateViewHolder inflates the same
     * layout for both, they only keep first-row holders apart from later-row holders in the
     * recycler pool.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ROW = 2;

    private List<AbstractWeatherViewItem> items;

    /**
     * Starts as imperial exactly when the default locale does not use the metric system. Row taps
     * change it later.
     */
    private boolean convertToImperial = ! LocaleHelper.usesMetricSystem(Locale.getDefault());

    public WeatherListRecyclerViewAdapter() {
        initializeViewItems();
    }

    /**
     * An empty forecast list leaves the adapter with no rows; with one forecast, the only row is
     * the current-weather row.
     */
    private void initializeViewItems() {
        List<WeatherForecast> forecasts = WeatherManager.getInstance().getForecasts();
        List<AbstractWeatherViewItem> viewItems = new ArrayList<>();

        for(int i = 0; i < forecasts.size(); i++){
            WeatherForecast forecast = forecasts.get(i);
            AbstractWeatherViewItem item;
            if(i == 0) {
                item = new WeatherCurrentViewItem(forecast);
            } else {
                item = new WeatherForecastViewItem(forecast);
            }
            viewItems.add(item);
        }
        items = viewItems;
    }

    @Override
    public WeatherForecastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so both view types get the same row layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_list_row, parent, false);
        return new WeatherForecastViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WeatherForecastViewHolder holder, int position) {
        // The item's concrete type is fixed by its position, as set up in initializeViewItems.
        final AbstractWeatherViewItem item = items.get(position);
        final Context context = holder.row.getContext();


        // A tap on any row flips the shared unit flag. notifyDataSetChanged then rebinds every
        // visible row with the new units.
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                convertToImperial = !convertToImperial;
                WeatherListRecyclerViewAdapter.this.notifyDataSetChanged();
            }
        });


        // The icon resource is resolved with the application context, while the text strings use
        // the row's context.
        holder.weatherImageView.setImageResource(item.getResourceId(WiesnApplication.getInstance().getApplicationContext()));
        holder.weatherHumidity.setText(item.getHumidity(context));
        holder.weatherWind.setText(item.getWind(context, convertToImperial));

        // Display spacer at the top if this is the first day
        holder.spacerTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Display spacer at the bottom if this is the last day
        holder.spacerBottom.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);

        // Position 0 always holds the WeatherCurrentViewItem, so this cast matches how the list
        // was built.
        if (position == 0) {
            WeatherCurrentViewItem currentItem = (WeatherCurrentViewItem) item;
            // Hide date or current day & week element
            holder.weatherTitle.setVisibility(View.GONE);
            // Both blocks are set explicitly on each bind, because a recycled holder may still
            // show the other block from its last position.
            holder.weatherCurrentForecast.setVisibility(View.VISIBLE);
            holder.weatherForecast.setVisibility(View.GONE);

            // Only the single current temperature is shown, converted according to the shared
            // flag.
            holder.weatherCurrentForecastTitle.setText(context.getResources().getString(R.string.weather_current_temperature));
            holder.weatherCurrentForecastTemp.setText(currentItem.getCurrentTemperature(convertToImperial));
        } else {
            // Every position after 0 holds a WeatherForecastViewItem, so this cast matches
            // initializeViewItems.
            WeatherForecastViewItem foreCastItem = (WeatherForecastViewItem) item;
            // Display date or current day & week element
            holder.weatherTitle.setVisibility(View.VISIBLE);
            holder.weatherCurrentForecast.setVisibility(View.GONE);
            holder.weatherForecast.setVisibility(View.VISIBLE);

            // The section labels are set again on every bind, along with the values.
            holder.weatherForecastMorningTitle.setText(context.getResources().getString(R.string.weather_morning));
            holder.weatherForecastDayTitle.setText(context.getResources().getString(R.string.weather_day));
            holder.weatherForecastEveningTitle.setText(context.getResources().getString(R.string.weather_evening));
            holder.weatherForecastNightTitle.setText(context.getResources().getString(R.string.weather_night));

            holder.weatherTitle.setText(foreCastItem.getTitle(context));

            // All four temperatures use the same unit flag as the wind text, so one tap changes
            // them all together.
            holder.weatherForecastMorningTemp.setText(foreCastItem.getTemperatureMorning(convertToImperial));
            holder.weatherForecastDayTemp.setText(foreCastItem.getTemperatureDay(convertToImperial));
            holder.weatherForecastEveningTemp.setText(foreCastItem.getTemperatureEvening(convertToImperial));
            holder.weatherForecastNightTemp.setText(foreCastItem.getTemperatureNight(convertToImperial));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Position 0 gets its own type, so its holder goes to a separate recycler pool from the
     * forecast rows.
     */
    @Override
    public int getItemViewType(int position) {
        if ( position == 0 ) {
            return TYPE_HEADER;
        }
        return TYPE_ROW;
    }

    protected class WeatherForecastViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row) LinearLayout row;
        @BindView(R.id.weatherTitle) TextView weatherTitle;
        @BindView(R.id.weatherImageView) ImageView weatherImageView;

        @BindView(R.id.weatherCurrentForecast) LinearLayout weatherCurrentForecast;
        @BindView(R.id.weatherCurrentForecastTitle) TextView weatherCurrentForecastTitle;
        @BindView(R.id.weatherCurrentForecastTemp) TextView weatherCurrentForecastTemp;

        @BindView(R.id.weatherForecast) LinearLayout weatherForecast;
        @BindView(R.id.weatherForecastMorningTitle) TextView weatherForecastMorningTitle;
        @BindView(R.id.weatherForecastMorningTemp) TextView weatherForecastMorningTemp;
        @BindView(R.id.weatherForecastDayTitle) TextView weatherForecastDayTitle;
        @BindView(R.id.weatherForecastDayTemp) TextView weatherForecastDayTemp;
        @BindView(R.id.weatherForecastEveningTitle) TextView weatherForecastEveningTitle;
        @BindView(R.id.weatherForecastEveningTemp) TextView weatherForecastEveningTemp;
        @BindView(R.id.weatherForecastNightTitle) TextView weatherForecastNightTitle;
        @BindView(R.id.weatherForecastNightTemp) TextView weatherForecastNightTemp;
        @BindView(R.id.weatherHumidity) TextView weatherHumidity;
        @BindView(R.id.weatherWind) TextView weatherWind;

        @BindView(R.id.spacerTop) View spacerTop;
        @BindView(R.id.spacerBottom) View spacerBottom;

        /**
         * The tint is applied once when the holder is created, and it stays in effect across
         * rebinds.
         */
        private WeatherForecastViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // SRC_ATOP paints white over the image's opaque pixels and keeps its transparency, so
            // every weather icon shows as a white shape.
            weatherImageView.setColorFilter(DeprecationHelper.getColor(weatherImageView.getContext(), android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
