/*
 * Builds EFA departure JSON by hand, each entry with countdown 4 and a servingLine holding number,
 * motType and direction. It passes the array to EFADepartureSet and checks the parsed departures
 * in input order. The checks fix which pairs of line number and transport type get a line's own
 * colours, which fall back to black on white, and that motType 6 appends (SEV) to the destination.
 * A departure without servingLine makes the constructor throw JSONException.
 */
package de.dorlator.wiesnapp.core.models.data;

import de.dorlator.wiesnapp.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * EFADepartureSet's rules for line colours and replacement services.
 */
@RunWith(RobolectricTestRunner.class)
public class EFADepartureSetTest {

    /**
     * Every departure shares countdown 4, so assertLine can check it with one fixed value.
     */
    private static JSONObject departure(String number, String motType, String direction) throws JSONException {
        return new JSONObject().put("countdown", "4")
                .put("servingLine", new JSONObject().put("number", number).put("motType", motType).put("direction", direction));
    }

    /**
     * The line is passed as the assertion message, so a failed colour check names its line.
     */
    private static void assertLine(EFADeparture departure, String line, int background, int text, String destination) {
        assertEquals(line, departure.getLine());
        assertEquals(line, background, departure.getLineBackgroundColor());
        assertEquals(line, text, departure.getLineTextColor());
        assertEquals(destination, departure.getDestination());
        assertEquals("4", departure.getCountdown());
    }

    @Test
    public void linesGetTheirColoursAndReplacementServicesAreMarked() throws Exception {
        List<EFADeparture> departures = new EFADepartureSet(new JSONArray()
                .put(departure("S8", "1", "Flughafen München"))
                .put(departure("S5", "1", "Nowhere"))
                .put(departure("U3", "2", "Moosach"))
                .put(departure("18", "4", "Gondrellplatz"))
                .put(departure("62", "5", "Rotkreuzplatz"))
                .put(departure("SEV", "6", "Ostbahnhof"))
                .put(departure("S8", "9", "Somewhere"))).getDepartures();

        int white = android.R.color.white;
        int black = android.R.color.black;
        assertEquals(7, departures.size());
        assertLine(departures.get(0), "S8", R.color.efaS8Color, R.color.efaS8TextColor, "Flughafen München");
        // S5 with motType 1 falls back to black on white while S8 with the same type gets its own
        // colours, so the colours depend on the line number, not only on the type.
        assertLine(departures.get(1), "S5", black, white, "Nowhere");
        assertLine(departures.get(2), "U3", R.color.efaU3Color, white, "Moosach");
        assertLine(departures.get(3), "18", R.color.efaTramColor, white, "Gondrellplatz");
        assertLine(departures.get(4), "62", R.color.efaBusColor, white, "Rotkreuzplatz");
        // Only the replacement service gets the suffix on its destination; its colour is
        // efaSevColor with white text.
        assertLine(departures.get(5), "SEV", R.color.efaSevColor, white, "Ostbahnhof (SEV)");
        // S8 with motType 9 gets no S8 colours, so a line's colours need both its number and a
        // matching type.
        assertLine(departures.get(6), "S8", black, white, "Somewhere");
    }

    @Test(expected = JSONException.class)
    public void departureWithoutServingLineMakesNoSet() throws Exception {
        new EFADepartureSet(new JSONArray().put(new JSONObject().put("countdown", "4")));
    }
}
