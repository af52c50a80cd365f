/*
 * Turns a JSON array of departure objects into EFADeparture instances, one per element and in
 * array order, and stamps the set with the device time at which parsing ran. The constructor hands
 * each element to parseDeparture. That method reads the line number, direction, transport type
 * code (motType) and countdown, and asks the two color helpers for resource ids based on type and
 * line number. A required key that is missing raises JSONException out of the loop, which aborts
 * the whole set instead of skipping that one entry.
 */
package de.dorlator.wiesnapp.core.models.data;

import de.dorlator.wiesnapp.core.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EFADepartureSet {
    private Date timestamp;
    private List<EFADeparture> departures;

    public EFADepartureSet(JSONArray departures) throws JSONException {
        // Local clock time at parsing; no timestamp is read from the JSON.
        this.timestamp = new Date();
        this.departures = new ArrayList<>();
        for (int i = 0; i < departures.length(); i++) {
            JSONObject departure = departures.getJSONObject(i);

            this.departures.add(this.parseDeparture(departure));
        }
    }

    public Date getTimestamp() {
        return this.timestamp;
    }

    public List<EFADeparture> getDepartures() {
        return this.departures;
    }

    /**
     * The outer object needs servingLine, with number, direction and motType, and it needs
     * countdown. getJSONObject and getString throw JSONException when a key is missing.
     */
    private EFADeparture parseDeparture(JSONObject object) throws JSONException {
        EFADeparture departure = new EFADeparture();

        JSONObject servingLine = object.getJSONObject("servingLine");
        if (servingLine != null) {
            departure.setLine(servingLine.getString("number"));
            departure.setLineBackgroundColor(this.getBackgroundColorForLine(servingLine));
            departure.setLineTextColor(this.getTextColorForLine(servingLine));
            departure.setDestination(servingLine.getString("direction"));

            // mark replacement services (motType 6) in the destination
            if (departure.getDestination() != null) {
                // Example: motType "6" with direction "X" gives the destination "X (SEV)". The
                // background helper picks efaSevColor for the same code.
                if (servingLine.getString("motType").equals("6")) {
                    departure.setDestination(String.format(Locale.getDefault(), "%s (SEV)", departure.getDestination()));
                }
            }
        }
        // Stored as the feed's text, with no conversion to a number.
        departure.setCountdown(object.getString("countdown"));

        return departure;
    }

    /**
     * Starts from android.R.color.black and replaces it only on a match. motType "1" and "2"
     * choose a per-line color for the S and U lines listed. "4", "5" and "6" choose one color per
     * type, whatever the number. An unlisted pair such as motType "1" with "S5" stays black.
     */
    private int getBackgroundColorForLine(JSONObject line) throws JSONException {
        int color = android.R.color.black;

        String number = line.getString("number");
        String type = line.getString("motType");
        if (number != null && type != null) {
            if (type.equals("1")) { //S-Bahn
                if (number.equals("S1")) {
                    color = R.color.efaS1Color;
                } else if (number.equals("S2")) {
                    color = R.color.efaS2Color;
                } else if (number.equals("S3")) {
                    color = R.color.efaS3Color;
                } else if (number.equals("S4")) {
                    color = R.color.efaS4Color;
                } else if (number.equals("S6")) {
                    color = R.color.efaS6Color;
                } else if (number.equals("S7")) {
                    color = R.color.efaS7Color;
                } else if (number.equals("S8")) {
                    color = R.color.efaS8Color;
                } else if (number.equals("S20")) {
                    color = R.color.efaS20Color;
                } else if (number.equals("S27")) {
                    color = R.color.efaS27Color;
                }
            } else if (type.equals("2")) { //U-Bahn
                if (number.equals("U1")) {
                    color = R.color.efaU1Color;
                } else if (number.equals("U2")) {
                    color = R.color.efaU2Color;
                } else if (number.equals("U3")) {
                    color = R.color.efaU3Color;
                } else if (number.equals("U4")) {
                    color = R.color.efaU4Color;
                } else if (number.equals("U5")) {
                    color = R.color.efaU5Color;
                } else if (number.equals("U6")) {
                    color = R.color.efaU6Color;
                }
            } else if (type.equals("4")) { //Tram
                color = R.color.efaTramColor;
            } else if (type.equals("5")) { //Bus
                color = R.color.efaBusColor;
            } else if (type.equals("6")) { //replacement service
                color = R.color.efaSevColor;
            }
        }

        return color;
    }

    /**
     * White text unless the line is S8 under motType "1", which gets efaS8TextColor. Every other
     * S-Bahn line stays white too.
     */
    private int getTextColorForLine(JSONObject line) throws JSONException {
        int color = android.R.color.white;

        String number = line.getString("number");
        String type = line.getString("motType");
        if (type.equals("1")) { //S-Bahn
            if (number.equals("S8")) {
                color = R.color.efaS8TextColor;
            }
        }

        return color;
    }
}
