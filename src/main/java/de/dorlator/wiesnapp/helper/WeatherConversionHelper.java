package de.dorlator.wiesnapp.helper;

/**
 * Unit conversions of the weather data, which comes in degrees Celsius, metres per second and
 * degrees of the wind's origin (0 = north, clockwise).
 */
public final class WeatherConversionHelper {

    private static final String[] WIND_DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    private WeatherConversionHelper() {
    }

    /**
     * E.g. 20 °C gives 68 °F.
     */
    public static double convertCelsiusToFahrenheit(double celsius) {
        return celsius * 9.0 / 5.0 + 32.0;
    }

    /**
     * E.g. 10 m/s gives 36 km/h.
     */
    public static double windSpeedInKMH(double metersPerSecond) {
        return metersPerSecond * 3.6;
    }

    /**
     * E.g. 10 m/s gives about 22.4 mph.
     */
    public static double windSpeedInMPH(double metersPerSecond) {
        return metersPerSecond * 3600.0 / 1609.344;
    }

    /**
     * The compass point (of eight) nearest to the degrees, e.g. 0 and 350 give "N", 100 gives "E".
     */
    public static String windDirection(double degrees) {
        double normalized = ((degrees % 360) + 360) % 360;
        int index = (int) Math.round(normalized / 45.0) % WIND_DIRECTIONS.length;

        return WIND_DIRECTIONS[index];
    }
}
