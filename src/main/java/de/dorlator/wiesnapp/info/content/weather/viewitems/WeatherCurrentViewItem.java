/*
 * Display item for the current weather. It adds only the current temperature, read from the
 * forecast's temp field and formatted by the shared base method.
 */
package de.dorlator.wiesnapp.info.content.weather.viewitems;

import de.dorlator.wiesnapp.core.models.data.WeatherForecast;

public class WeatherCurrentViewItem extends AbstractWeatherViewItem {

    // region Constructors

    public WeatherCurrentViewItem(WeatherForecast weatherForecast) {
        super(weatherForecast);
    }

    // endregion


    // region Public methods

    public String getCurrentTemperature(boolean convertToImperial) {
        return this.getFormattedTemperature(this.getWeatherForecast().getTemp(), convertToImperial);
    }

    // endregion

}
