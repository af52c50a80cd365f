/*
 * Display item for a forecast day that exposes morning, day, evening and night temperatures. Each
 * one is read from its own forecast field and formatted by the shared base method in Celsius or
 * Fahrenheit.
 */
package de.dorlator.wiesnapp.info.content.weather.viewitems;

import de.dorlator.wiesnapp.core.models.data.WeatherForecast;

public class WeatherForecastViewItem extends AbstractWeatherViewItem {

    // region Constructors

    public WeatherForecastViewItem(WeatherForecast weatherForecast) {
        super(weatherForecast);
    }

    // endregion


    // region Public methods

    public String getTemperatureMorning(boolean convertToImperial) {
        return this.getFormattedTemperature(this.getWeatherForecast().getTempMorn(), convertToImperial);
    }

    public String getTemperatureDay(boolean convertToImperial) {
        return this.getFormattedTemperature(this.getWeatherForecast().getTempDay(), convertToImperial);
    }

    public String getTemperatureEvening(boolean convertToImperial) {
        return this.getFormattedTemperature(this.getWeatherForecast().getTempEve(), convertToImperial);
    }

    public String getTemperatureNight(boolean convertToImperial) {
        return this.getFormattedTemperature(this.getWeatherForecast().getTempNight(), convertToImperial);
    }

    // endregion

}
