/*
 * Puts one S-Bahn option and one taxi option, each with a matching station, into the shared
 * DataManager, then opens ArrivalActivity. The test checks the flattened row list, the map intent
 * that an option starts, and the departures sheet reached from the menu. setUp fills the singleton
 * before each test and tearDown clears it, so the data doesn't carry over into other tests.
 */
package de.dorlator.wiesnapp.info.content.arrival.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.Arrival;
import de.dorlator.wiesnapp.core.models.data.PublicTransportType;
import de.dorlator.wiesnapp.info.InfoTestData;
import de.dorlator.wiesnapp.info.content.arrival.bottomsheet.ArrivalBottomSheetDialogFragment;
import de.dorlator.wiesnapp.map.activities.MapActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The arrival screen with options and stations put into DataManager.
 */
@RunWith(RobolectricTestRunner.class)
public class ArrivalActivityTest {

    @Before
    public void setUp() throws Exception {
        Arrival arrival = DataManager.getInstance().getArrival();
        // The locationId "s1" equals the id of the station added below, and that id is what the
        // map and departures intents are expected to carry. The key "info_arrival" is a resource
        // name that renders as "Arrival".
        InfoTestData.addArrivalOption(arrival.getSbahn(), PublicTransportType.SBAHN, "info_arrival", "s1");
        InfoTestData.addArrivalOption(arrival.getTaxi(), PublicTransportType.TAXI, "info_phone_numbers", "t1");
        // One station of type "sbahn" and one of type "taxi", so the sheet's assertion shows that
        // the taxi one is filtered out.
        InfoTestData.addStation("s1", "de:09162:28", "Hackerbrücke", "sbahn", "S1-S8");
        InfoTestData.addStation("t1", "", "Taxi stand", "taxi", "Taxi");
    }

    @After
    public void tearDown() {
        InfoTestData.clear();
    }

    @Test
    public void showsOptionsByTypeAndTheStationsSheetOpensDepartures() {
        ArrivalActivity activity = Robolectric.buildActivity(ArrivalActivity.class).setup().get();
        // Lays out the list at full height so that every row is a child view.
        RecyclerView list = InfoTestData.layout(activity.recyclerView);

        assertEquals("Arrival", activity.toolbar.getTitle().toString());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.arrivalTitleTextView);
            TextView text = list.getChildAt(i).findViewById(R.id.arrivalTextView);
            // Each row has either a section title view or an option text view, so taking whichever
            // one exists gives a single ordered list: header, option, header, option, footer.
            rows.add((title != null ? title : text).getText().toString());
        }
        assertEquals(asList("S-Bahn", "Arrival", "Taxi", "Phone numbers", "Timetables and tickets: www.mvv-muenchen.de"), rows);

        // An option shows its location on the map.
        list.getChildAt(1).findViewById(R.id.row).performClick();
        // Child 1 is the S-Bahn option; getNextStartedActivity returns the intent the click just
        // started.
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("s1", map.getStringExtra("EXTRA_PUBLIC_TRANSPORT_ID"));

        // The sheet lists the stations without the taxi stand; a station opens its departures.
        shadowOf(activity).clickMenuItem(R.id.action_departures);
        // Lets the menu's fragment transaction run, so that the sheet and its dialog exist before
        // the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        ArrivalBottomSheetDialogFragment sheet = (ArrivalBottomSheetDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ArrivalBottomSheetDialogFragment.class.getName());
        RecyclerView stations = InfoTestData.layout((RecyclerView) sheet.getDialog().findViewById(R.id.recyclerView));
        assertEquals(asList("Hackerbrücke"), InfoTestData.texts(stations, R.id.arrivalTextView));

        // The only child is the S-Bahn station, so its id is expected as the extra.
        stations.getChildAt(0).findViewById(R.id.arrival_list_item_row).performClick();
        Intent departures = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveDeparturesActivity.class.getName(), departures.getComponent().getClassName());
        assertEquals("s1", departures.getStringExtra("EXTRA_PUBLIC_TRANSPORT_ID"));
    }
}
