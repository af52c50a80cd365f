/*
 * Builds model objects from small JSON objects through the models' own constructors and appends
 * them to the lists of the DataManager singleton, which the Info screens read when they bind their
 * rows. Because that singleton outlives a single test, clear() empties every list the add methods
 * fill, and the tests that add data call it in @After. layout() and texts() let a test read row
 * texts from a RecyclerView, and lastAnalyticsEvent() reads the most recent event the screens
 * recorded.
 */
package de.dorlator.wiesnapp.info;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;

import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.Arrival;
import de.dorlator.wiesnapp.core.models.data.ArrivalOption;
import de.dorlator.wiesnapp.core.models.data.BarometerDay;
import de.dorlator.wiesnapp.core.models.data.PhoneNumber;
import de.dorlator.wiesnapp.core.models.data.Program;
import de.dorlator.wiesnapp.core.models.data.PublicTransport;
import de.dorlator.wiesnapp.core.models.data.PublicTransportType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Model objects for the Info tests, parsed from JSON through the models' own constructors (the
 * bundled data is hidden, so DataManager's lists start empty). Texts that the models look up by
 * resource name use names of strings the app has.
 */
public class InfoTestData {

    /**
     * Empties the lists in place rather than replacing them, so the instances that DataManager and
     * Arrival hand out stay the same for the next test.
     */
    public static void clear() {
        DataManager data = DataManager.getInstance();
        data.getProgram().clear();
        data.getBarometer().clear();
        data.getPhoneNumbers().clear();
        data.getPublicTransport().clear();
        Arrival arrival = data.getArrival();
        // A raw List[] is used because Java cannot create an array of List<ArrivalOption>; the
        // loop covers the five option lists that addArrivalOption may have filled.
        for (List<ArrivalOption> options : new List[] {arrival.getSbahn(), arrival.getUbahn(), arrival.getBus(), arrival.getTram(), arrival.getTaxi()}) {
            options.clear();
        }
    }

    /**
     * The Robolectric application, so that models looking texts up by resource name resolve them
     * against the app's strings.
     */
    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * textKey is a string resource name, not display text; for example, "info_program" shows up as
     * "Programme" in ProgramActivityTest. date and end are passed as given, and Program parses
     * them.
     */
    public static void addProgram(String textKey, String date, String end) throws Exception {
        JSONObject json = new JSONObject().put("text", textKey).put("date", date).put("end", end);
        DataManager.getInstance().getProgram().add(new Program(context(), json));
    }

    /**
     * Each rush string becomes one element of the "barometer" array, in the order given;
     * BarometerActivityTest passes three for one day and one for the other.
     */
    public static void addBarometerDay(String date, String... rush) throws Exception {
        JSONObject json = new JSONObject().put("date", date).put("barometer", new JSONArray(rush));
        DataManager.getInstance().getBarometer().add(new BarometerDay(json));
    }

    public static void addPhoneNumber(String titleKey, String phone) throws Exception {
        JSONObject json = new JSONObject().put("title", titleKey).put("phone", phone);
        DataManager.getInstance().getPhoneNumbers().add(new PhoneNumber(context(), json));
    }

    /**
     * The option goes into whichever Arrival list the caller passes; the type is handed to the
     * constructor separately and is not read from the JSON.
     */
    public static void addArrivalOption(List<ArrivalOption> options, PublicTransportType type, String key, String locationId) throws Exception {
        JSONObject json = new JSONObject().put("key", key).put("locationId", locationId);
        options.add(new ArrivalOption(context(), json, type));
    }

    public static PublicTransport addStation(String id, String mvgId, String name, String type, String line) throws Exception {
        // Every station gets the same fixed location; the station is returned as well as being
        // stored, so a caller can use it directly.
        JSONObject json = new JSONObject().put("id", id).put("mvgId", mvgId).put("name", name).put("type", type).put("line", line)
                .put("location", new JSONObject().put("lat", 48.1318).put("long", 11.5497));
        PublicTransport station = new PublicTransport(json);
        DataManager.getInstance().getPublicTransport().add(station);
        return station;
    }

    /** Lays the list out on a tall screen so that all its rows are children. */
    public static RecyclerView layout(RecyclerView list) {
        // RecyclerView creates its row views only in a layout pass, so without this measure and
        // layout getChildCount() would stay zero. The tall 4000 px height lets every row of these
        // short lists be laid out at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The text of the view with the given id in every row (null where a row has none). */
    public static List<String> texts(RecyclerView list, int id) {
        // Child index equals adapter position only because layout() leaves no row scrolled off the
        // screen.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // A null entry keeps the positions aligned; for example, a header row that lacks the
            // id still occupies its index.
            texts.add(view == null ? null : view.getText().toString());
        }
        return texts;
    }

    /** The type of the analytics event recorded last. */
    public static String lastAnalyticsEvent() throws Exception {
        // Reads the recorded events from the analytics manager got with these two ids. The last
        // element is the newest event; if nothing was recorded, get(-1) throws.
        List<AnalyticsEvent> events = MobileAnalyticsManager.getOrCreateInstance(context(), "YOUR_MOBILE_ANALYTICS_APP_ID",
                "YOUR_ANALYTICS_IDENTITY_POOL_ID").getEventClient().getRecordedEvents();
        return events.get(events.size() - 1).getEventType();
    }
}
