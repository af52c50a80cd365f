/*
 * Parses one day of a visitor barometer: a yyyy-MM-dd date read in GMT+2 and a list of rush
 * levels, one per array entry in order.
 */
package de.dorlator.wiesnapp.core.models.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BarometerDay {
    private Date date;
    private List<BarometerDayRushOfVisitors> rush = new ArrayList<>();

    public BarometerDay(JSONObject jsonObject) throws JSONException, ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
        // The parsed Date is midnight of that day in GMT+2, independent of the device zone.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+2"));

        String dateString = jsonObject.getString("date");
        this.date = simpleDateFormat.parse(dateString);

        JSONArray barometerArray = jsonObject.getJSONArray("barometer");

        for (int x = 0; x < barometerArray.length(); x++) {
            String rushString = barometerArray.getString(x);
            // The level is the entry's length minus one, so a one-character entry gives 0 and a
            // three-character entry gives 2; an empty string gives -1, which is passed to fromInt
            // as is.
            int rushInt = rushString.length() - 1;
            BarometerDayRushOfVisitors barometerDayRushOfVisitors = BarometerDayRushOfVisitors.fromInt(rushInt);
            this.rush.add(barometerDayRushOfVisitors);
        }
    }

    public Date getDate() {
        return this.date;
    }

    public List<BarometerDayRushOfVisitors> getRush() {
        return this.rush;
    }
}
