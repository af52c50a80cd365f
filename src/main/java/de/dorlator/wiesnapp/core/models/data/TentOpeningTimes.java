/*
 * Parses four "HH:mm" strings from a JSON object into Date values for weekday and weekend opening
 * and closing times, and exposes them read-only. All parsing happens in the constructor: a missing
 * key throws JSONException and a malformed time throws ParseException, so no partly filled object
 * is ever returned.
 */
package de.dorlator.wiesnapp.core.models.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class TentOpeningTimes {
    final private Date weekdaysOpening;
    final private Date weekdaysClosing;
    final private Date weekendsOpening;
    final private Date weekendsClosing;

    public TentOpeningTimes(JSONObject jsonObject) throws JSONException, ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.GERMANY);
        // Opening times are interpreted with a fixed GMT+2 offset
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+2"));

        // Only hour and minute are parsed, so each Date lies on the formatter's default day (1
        // January 1970) in GMT+2; e.g. "10:00" becomes 08:00 UTC on that day, and only the time of
        // day is meaningful.
        this.weekdaysOpening = sdf.parse(jsonObject.getString("weekdaysOpening"));
        this.weekdaysClosing = sdf.parse(jsonObject.getString("weekdaysClosing"));
        this.weekendsOpening = sdf.parse(jsonObject.getString("weekendsOpening"));
        this.weekendsClosing = sdf.parse(jsonObject.getString("weekendsClosing"));
    }

    public Date getWeekdaysOpening() {
        return this.weekdaysOpening;
    }

    public Date getWeekdaysClosing() {
        return this.weekdaysClosing;
    }

    public Date getWeekendsOpening() {
        return this.weekendsOpening;
    }

    public Date getWeekendsClosing() {
        return this.weekendsClosing;
    }
}
