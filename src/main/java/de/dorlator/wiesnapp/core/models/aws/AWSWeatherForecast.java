package de.dorlator.wiesnapp.core.models.aws;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBAttribute;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBHashKey;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBTable;

/**
 * One day's forecast as stored in the DynamoDB table "WiesnWeatherForecasts". The DynamoDBMapper
 * fills it through the setters; WeatherForecast copies it through the getters.
 */
@DynamoDBTable(tableName = "WiesnWeatherForecasts")
public class AWSWeatherForecast {

    private String dayId;
    private long dayTimestamp;
    private int weatherId;
    private String weatherIcon;
    private double temp;
    private double tempDay;
    private double tempNight;
    private double tempEve;
    private double tempMorn;
    private int humidity;
    private double windSpeed;
    private double windDeg;
    private int clouds;

    /**
     * The day as "yyyy-MM-dd", so sorting the ids sorts the days.
     */
    @DynamoDBHashKey(attributeName = "dayId")
    public String getDayId() {
        return dayId;
    }

    public void setDayId(String dayId) {
        this.dayId = dayId;
    }

    /**
     * Seconds since 1970 of the forecast's day.
     */
    @DynamoDBAttribute(attributeName = "dayTimestamp")
    public long getDayTimestamp() {
        return dayTimestamp;
    }

    public void setDayTimestamp(long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }

    @DynamoDBAttribute(attributeName = "weatherId")
    public int getWeatherId() {
        return weatherId;
    }

    public void setWeatherId(int weatherId) {
        this.weatherId = weatherId;
    }

    /**
     * Icon code such as "01d"; the app shows the drawable "weather_" + code.
     */
    @DynamoDBAttribute(attributeName = "weatherIcon")
    public String getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(String weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    /**
     * Current temperature in degrees Celsius, like the four day-time temperatures below.
     */
    @DynamoDBAttribute(attributeName = "temp")
    public double getTemp() {
        return temp;
    }

    public void setTemp(double temp) {
        this.temp = temp;
    }

    @DynamoDBAttribute(attributeName = "tempDay")
    public double getTempDay() {
        return tempDay;
    }

    public void setTempDay(double tempDay) {
        this.tempDay = tempDay;
    }

    @DynamoDBAttribute(attributeName = "tempNight")
    public double getTempNight() {
        return tempNight;
    }

    public void setTempNight(double tempNight) {
        this.tempNight = tempNight;
    }

    @DynamoDBAttribute(attributeName = "tempEve")
    public double getTempEve() {
        return tempEve;
    }

    public void setTempEve(double tempEve) {
        this.tempEve = tempEve;
    }

    @DynamoDBAttribute(attributeName = "tempMorn")
    public double getTempMorn() {
        return tempMorn;
    }

    public void setTempMorn(double tempMorn) {
        this.tempMorn = tempMorn;
    }

    /**
     * Relative humidity in percent.
     */
    @DynamoDBAttribute(attributeName = "humidity")
    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    /**
     * Wind speed in metres per second.
     */
    @DynamoDBAttribute(attributeName = "windSpeed")
    public double getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }

    /**
     * Wind direction in degrees, 0 being north.
     */
    @DynamoDBAttribute(attributeName = "windDeg")
    public double getWindDeg() {
        return windDeg;
    }

    public void setWindDeg(double windDeg) {
        this.windDeg = windDeg;
    }

    /**
     * Cloud cover in percent.
     */
    @DynamoDBAttribute(attributeName = "clouds")
    public int getClouds() {
        return clouds;
    }

    public void setClouds(int clouds) {
        this.clouds = clouds;
    }
}
