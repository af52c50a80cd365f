/*
 * Parses one day's opening and closing times from a map of HH:mm strings and formats them back as
 * a range label, both in a fixed GMT+2 zone.
 */
package de.dorlator.wiesnapp.core.models.data;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class AfterWiesnOpeningDay implements Serializable {
    private static final long serialVersionUID = -9168867097494667270L;

    private Date opening;
    private Date closing;

    public AfterWiesnOpeningDay(final Map<String, String> object) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.GERMANY);
        // Times are stored as hours and minutes on the epoch day in GMT+2; formatting uses the
        // same zone, so 18:00 comes back as 18:00 whatever the device zone.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+2"));
        this.opening = simpleDateFormat.parse(object.get("opening"));
        // No day is added for late closing: opening 22:00 with closing 02:00 stores a closing Date
        // earlier than the opening.
        this.closing = simpleDateFormat.parse(object.get("closing"));
    }

    public String getStringRepresentation() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+2"));

        // Opening 20:00 and closing 03:00 give "20:00 - 03:00".
        return String.format(Locale.getDefault(), "%s - %s", simpleDateFormat.format(this.getOpening()), simpleDateFormat.format(this.getClosing()));
    }

    public Date getOpening() {
        return opening;
    }

    public Date getClosing() {
        return closing;
    }
}
