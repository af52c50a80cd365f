/*
 * Program entry holding localized text plus optional start and end times. The "text" key names a
 * string resource that is resolved during construction. "date" and "end" are optional and leave
 * their field null when absent.
 */
package de.dorlator.wiesnapp.core.models.data;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Program {
    private String text;
    private Date date;
    private Date endDate;

    public Program(Context context, JSONObject program) throws JSONException, ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMAN);
        // Times are read at a fixed GMT+2 offset with no daylight change, so 12:00:00 means 10:00
        // UTC. An unparseable string throws ParseException.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+2"));

        String translationKey = program.getString("text");
        int resourceId = context.getResources().getIdentifier(translationKey, "string", context.getPackageName());
        this.text = context.getString(resourceId);

        String dateString = program.optString("date", null);
        if (dateString != null) {
            this.date = simpleDateFormat.parse(dateString);
        }

        String endDateString = program.optString("end", null);
        if (endDateString != null) {
            this.endDate = simpleDateFormat.parse(endDateString);
        }
    }

    public String getText() {
        return text;
    }

    public Date getDate() {
        return date;
    }

    public Date getEndDate() {
        return endDate;
    }
}
