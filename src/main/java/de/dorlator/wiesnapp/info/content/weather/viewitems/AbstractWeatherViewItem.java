/*
 * Turns one WeatherForecast into display strings for a weather screen: a day title, a drawable id,
 * humidity, wind and temperatures in metric or imperial units. The forecast passed to the
 * constructor is the only state, and every formatter reads from it. Subclasses pick a temperature
 * field and pass it to getFormattedTemperature. Methods that need text or images take a Context
 * and read resources through it. Numbers are rounded to whole values with the default-locale
 * NumberFormat.
 */
package de.dorlator.wiesnapp.info.content.weather.viewitems;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.models.data.WeatherForecast;
import de.dorlator.wiesnapp.helper.DateHelper;
import de.dorlator.wiesnapp.helper.WeatherConversionHelper;

import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

public abstract class AbstractWeatherViewItem {

    /**
     * Set once in the constructor and never reassigned, since there is no setter.
     */
    private WeatherForecast weatherForecast;


    // region Constructors

    public AbstractWeatherViewItem(WeatherForecast weatherForecast) {
        this.weatherForecast = weatherForecast;
    }

    // endregion


    // region Getter & Setter

    protected WeatherForecast getWeatherForecast() {
        return this.weatherForecast;
    }

    /**
     * Expects the temperature in Celsius. It converts only when convertToImperial is set, switches
     * the symbol, then rounds to no fraction digits; for example 21.6 gives "22°C".
     */
    protected String getFormattedTemperature(double temperature, boolean convertToImperial) {
        String tempSymbol = "C";
        double temp = temperature;

        if (convertToImperial) {
            tempSymbol = "F";
            temp = WeatherConversionHelper.convertCelsiusToFahrenheit(temp);
        }

        // The default-locale instance makes grouping follow the device, and DecimalFormat rounds
        // half-even, so 20.5 becomes "20".
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        // Values between -0.5 and 0 round to "-0"; for example -0.3 formats as "-0" and is shown
        // as "0°C".
        String tempString =  avoidNegativeZeroValues(numberFormat.format(temp));

        return String.format(Locale.getDefault(), "%s°%s", tempString, tempSymbol);
    }

    private String avoidNegativeZeroValues(String value) {
        return value.equals("-0") ? "0" : value;
    }

    // endregion


    // region Public methods

    public String getTitle(Context context) {
        // The day timestamp is multiplied by 1000L to get milliseconds for Date, and the long
        // literal keeps the product in long arithmetic.
        Date date = new Date(this.getWeatherForecast().getDayTimestamp() * 1000L);

        String title;
        // Today and tomorrow get fixed strings. Any other day gets the "other" prefix plus the
        // localized full weekday name from the EEEE pattern.
        if (DateHelper.isToday(date)) {
            title = context.getResources().getString(R.string.weather_forecast_today);

        } else if (DateHelper.isTomorrow(date)) {
            title = context.getResources().getString(R.string.weather_forecast_tomorrow);

        } else {
            title = String.format(
                    Locale.getDefault(),
                    "%s %s",
                    context.getResources().getString(R.string.weather_forecast_other),
                    DateFormat.format("EEEE", date.getTime())
            );
        }

        return title;
    }

    /**
     * Builds a drawable name from the forecast's icon code (icon "abc" gives "weather_abc") and
     * looks it up by name in this app's package.
     */
    public int getResourceId(Context context) {
        int resourceId = R.drawable.weather_fallback;
        try {
            String resourceName = String.format(
                    Locale.getDefault(),
                    "weather_%s", this.getWeatherForecast().getWeatherIcon()
            );

            resourceId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
            // getIdentifier answers 0 for a missing drawable, which keeps the fallback.
            if (resourceId == 0) {
                resourceId = R.drawable.weather_fallback;
            }

        } catch (Resources.NotFoundException e) { }

        return resourceId;
    }

    /**
     * The doubled %% in the pattern prints one literal percent sign, so humidity 67.4 gives the
     * label followed by "67%".
     */
    public String getHumidity(Context context) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        String humidity =  numberFormat.format(this.getWeatherForecast().getHumidity());

        return String.format(
                Locale.getDefault(),
                "%s %s%%",
                context.getResources().getString(R.string.weather_humidity),
                humidity
        );
    }

    /**
     * The helper converts the stored speed for either unit, so no input unit is assumed here. The
     * rounded value is then joined with the unit symbol and a direction derived from the wind
     * degrees.
     */
    public String getWind(Context context, boolean convertToImperial) {
        String windSpeedSymbol = "km/h";
        double windSpeed;

        if (convertToImperial) {
            windSpeedSymbol = "mph";
            windSpeed = WeatherConversionHelper.windSpeedInMPH(this.getWeatherForecast().getWindSpeed());

        } else {
            windSpeed = WeatherConversionHelper.windSpeedInKMH(this.getWeatherForecast().getWindSpeed());
        }

        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);
        String wind =  numberFormat.format(windSpeed);

        String windDirection = WeatherConversionHelper.windDirection(this.getWeatherForecast().getWindDeg());

        return String.format(
                Locale.getDefault(),
                "%s %s %s %s",
                context.getResources().getString(R.string.weather_wind),
                wind,
                windSpeedSymbol,
                windDirection
        );
    }

    // endregion

}
