/*
 * Copies one day's forecast from an AWSWeatherForecast into an immutable Serializable value
 * object. The constructor reads each value once from the source; afterwards only getters expose
 * them and no field changes.
 */
package de.dorlator.wiesnapp.core.models.data;

import de.dorlator.wiesnapp.core.models.aws.AWSWeatherForecast;

import java.io.Serializable;
import java.text.ParseException;

public class WeatherForecast implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable while the fields stay
     * compatible; it must be changed when fields are altered incompatibly.
     */
    private static final long serialVersionUID = 1961191928701736694L;

    /**
     * Day key and timestamp are taken as they are from the source; no conversion or time zone is
     * applied.
     */
    final private String dayId;
    final private long dayTimestamp;
    final private int weatherId;
    final private String weatherIcon;
    final private double temp;
    final private double tempDay;
    final private double tempNight;
    final private double tempEve;
    final private double tempMorn;
    final private int humidity;
    final private double windSpeed;
    final private double windDeg;
    final private int clouds;

    /**
     * A field-for-field copy: every value keeps the units and meaning it has in the source object,
     * and nothing is computed or validated here.
     */
    public WeatherForecast(AWSWeatherForecast awsWeatherForcast) throws ParseException {
        this.dayId = awsWeatherForcast.getDayId();
        this.dayTimestamp = awsWeatherForcast.getDayTimestamp();
        this.weatherId = awsWeatherForcast.getWeatherId();
        this.weatherIcon = awsWeatherForcast.getWeatherIcon();

        // temp is a separate value from the four part-of-day temperatures below (day, night,
        // evening, morning); the code does not derive any of them from the others.
        this.temp = awsWeatherForcast.getTemp();
        this.tempDay = awsWeatherForcast.getTempDay();
        this.tempNight = awsWeatherForcast.getTempNight();
        this.tempEve = awsWeatherForcast.getTempEve();
        this.tempMorn = awsWeatherForcast.getTempMorn();

        // humidity and clouds stay ints as in the source, while wind speed and direction stay
        // doubles.
        this.humidity = awsWeatherForcast.getHumidity();

        this.windSpeed = awsWeatherForcast.getWindSpeed();
        this.windDeg = awsWeatherForcast.getWindDeg();

        this.clouds = awsWeatherForcast.getClouds();
    }

    public String getDayId() {
        return dayId;
    }

    public long getDayTimestamp() {
        return dayTimestamp;
    }

    public int getWeatherId() {
        return weatherId;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public double getTemp() {
        return temp;
    }

    public double getTempDay() {
        return tempDay;
    }

    public double getTempNight() {
        return tempNight;
    }

    public double getTempEve() {
        return tempEve;
    }

    public double getTempMorn() {
        return tempMorn;
    }

    public int getHumidity() {
        return humidity;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    public double getWindDeg() {
        return windDeg;
    }

    public int getClouds() {
        return clouds;
    }
}
