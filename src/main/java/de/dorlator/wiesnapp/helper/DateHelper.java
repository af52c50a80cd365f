package de.dorlator.wiesnapp.helper;

import java.util.Calendar;
import java.util.Date;

/**
 * Tells on which calendar day (in the device's time zone) a date lies, relative to today.
 */
public final class DateHelper {

    private DateHelper() {
    }

    public static boolean isToday(Date date) {
        return isDayOffsetFromToday(date, 0);
    }

    public static boolean isTomorrow(Date date) {
        return isDayOffsetFromToday(date, 1);
    }

    public static boolean isDateInYesterday(Date date) {
        return isDayOffsetFromToday(date, -1);
    }

    /**
     * @return Whether the date lies on the calendar day that is dayOffset days from today.
     */
    private static boolean isDayOffsetFromToday(Date date, int dayOffset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, dayOffset);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }
}
