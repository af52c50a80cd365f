/*
 * Adds one After-Wiesn venue built from JSON to DataManager, then opens the list, waits through
 * AwsStandInRule until the venue's metadata is present, and follows a tap into the detail screen
 * and from there the map menu. Each screen is built from the intent the previous one started, so
 * the event id must travel unchanged through both intents.
 */
package de.dorlator.wiesnapp.service.content.afterwiesn.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.AfterWiesnEvent;
import de.dorlator.wiesnapp.infrastructure.AfterWiesnManager;
import de.dorlator.wiesnapp.infrastructure.AwsStandInRule;
import de.dorlator.wiesnapp.map.activities.MapActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Service > After-Wiesn with one venue of the (hidden) bundled data and its opening times from the
 * AWS stand-in: the list, a tap into the details, the map menu.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterWiesnActivityTest {

    /**
     * AwsStandInRule wraps every test in this class, and awaitUntil is used to wait for the
     * metadata.
     */
    @Rule
    public AwsStandInRule aws = new AwsStandInRule();

    /**
     * Set in setUp and used by the wait condition to look up this exact event's metadata.
     */
    private AfterWiesnEvent event;

    /**
     * The JSON fills every field the detail rows show. The event is added to the shared
     * DataManager list before any activity is built, so the list sees it on creation.
     */
    @Before
    public void setUp() throws Exception {
        JSONObject json = new JSONObject().put("id", "after_wiesn_1").put("name", "Nachtwerk").put("type", "club")
                .put("location", new JSONObject().put("lat", 48.1374).put("long", 11.5755))
                .put("phone", "+49 89 111111").put("email", "info@example.com").put("homepage", "http://example.com")
                .put("facebookName", "nachtwerk").put("facebookId", "123").put("music", "House")
                .put("image", new JSONObject().put("android", "after_wiesn_placeholder"))
                .put("address", new JSONObject().put("street", "Sonnenstraße 1").put("zip", "80331").put("place", "München"));
        event = new AfterWiesnEvent(RuntimeEnvironment.getApplication(), json);
        // Appended to DataManager's list, so it is row 0 only if that list was empty before.
        DataManager.getInstance().getAfterWiesnEvents().add(event);
    }

    /**
     * Measures and lays out the list at 480 by 3000 px so its children exist, then returns the
     * child at position. The result is null if fewer rows were laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list.getChildAt(position);
    }

    /**
     * The list shows name and category, the details show the synced opening times, and the map
     * menu starts MapActivity for the same venue.
     */
    @Test
    public void listsVenuesAndTheDetailsShowTheSyncedOpeningTimes() {
        AfterWiesnActivity activity = Robolectric.buildActivity(AfterWiesnActivity.class).setup().get();
        // Blocks until the manager has metadata for this event, so the detail rows below include
        // opening times.
        AwsStandInRule.awaitUntil(() -> AfterWiesnManager.getInstance().getAfterWiesnMetaDataForEvent(event) != null);
        View venue = row(activity.recyclerView, 0);
        assertEquals("Nachtwerk", ((TextView) venue.findViewById(R.id.after_wiesn_list_item_name)).getText().toString());
        // The JSON type "club" appears capitalised as "Club".
        assertEquals("Club", ((TextView) venue.findViewById(R.id.after_wiesn_list_item_category)).getText().toString());

        venue.performClick();
        // The row tap starts the detail screen with the event id as extra.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("after_wiesn_1", intent.getStringExtra("EXTRA_AFTER_WIESN_EVENT_ID"));
        // The detail activity is built from the captured intent, so it resolves the event through
        // that id.
        AfterWiesnDetailActivity details = Robolectric.buildActivity(AfterWiesnDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Nachtwerk", details.collapsingToolbar.getTitle().toString());
        // Row 2 of the detail list holds the opening times in its subtitle.
        String openingTimes = ((TextView) row(details.recyclerView, 2).findViewById(R.id.after_wiesn_detail_list_item_subtitle)).getText().toString();
        // Each line is day, tab, then either "closed" or a from-to time range.
        assertTrue(openingTimes, openingTimes.contains("Monday\tclosed") && openingTimes.contains("Friday\t22:00 - 05:00"));

        shadowOf(details).clickMenuItem(R.id.action_map);
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map intent carries the same event id under the same extra key.
        assertEquals("after_wiesn_1", map.getStringExtra("EXTRA_AFTER_WIESN_EVENT_ID"));
    }
}
