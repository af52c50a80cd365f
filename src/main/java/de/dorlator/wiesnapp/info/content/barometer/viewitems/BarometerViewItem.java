/*
 * Wraps one barometer day for display, turning its date into a heading and exposing its list of
 * crowd levels.
 */
package de.dorlator.wiesnapp.info.content.barometer.viewitems;

import de.dorlator.wiesnapp.core.models.data.BarometerDay;
import de.dorlator.wiesnapp.core.models.data.BarometerDayRushOfVisitors;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class BarometerViewItem {

    private BarometerDay barometerDay;

    public BarometerViewItem(BarometerDay barometerDay) {
        this.barometerDay = barometerDay;
    }

    public String getTitle() {
        // Gives the weekday name in the device language, then a two-digit day, month and year
        // separated by dots.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, dd.MM.yy", Locale.getDefault());
        // A fixed GMT+2 offset makes the shown day independent of the device time zone.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+2"));
        return simpleDateFormat.format(barometerDay.getDate());
    }

    public List<BarometerDayRushOfVisitors> getRush() {
        return barometerDay.getRush();
    }
}
