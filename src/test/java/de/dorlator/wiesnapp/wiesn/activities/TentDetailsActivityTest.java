/*
 * Robolectric tests of TentDetailsActivity, opened from an intent that carries a tent or
 * small-tent id under its extra key, plus the map-mode flag. setUp puts one tent and one small
 * tent into DataManager through WiesnTestData. open builds the screen from such an intent and
 * idles the main looper, and rows lays out the detail list at a fixed size and reads one TextView
 * per row. The tests cover the header, rows and hint for a tent, the toolbar's map items in normal
 * and map mode with the intents they start, a small tent, and an id that matches nothing.
 */
package de.dorlator.wiesnapp.wiesn.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.map.activities.MapActivity;
import de.dorlator.wiesnapp.wiesn.WiesnTestData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tent details screen as a tap on a tent row (or a map info window) opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class TentDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        // The tent is created with oideWiesn true, which the visible-hint assertion depends on.
        // The small tent's helper always passes false.
        WiesnTestData.addTent("t1", "Alpha-Festzelt", 100, true);
        WiesnTestData.addSmallTent("s1", "Kleines Zelt", 200);
    }

    /**
     * key names the extra, for a tent or a small tent, that carries the id. mapMode sets the flag
     * that decides which map item the toolbar offers.
     */
    private static TentDetailsActivity open(String key, String id, boolean mapMode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TentDetailsActivity.class)
                .putExtra(key, id).putExtra("EXTRA_OPEN_MAP_MODE", mapMode);
        TentDetailsActivity activity = Robolectric.buildActivity(TentDetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> rows(RecyclerView list, int id) {
        // RecyclerView makes rows only once it is measured and laid out. A 480 by 3000 pixel box
        // is tall enough for all seven detail rows to exist as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void tentShowsNameImageRowsAndOideWiesnHint() {
        TentDetailsActivity activity = open("EXTRA_TENT_ID", "t1", false);

        assertEquals("Alpha-Festzelt", activity.collapsingToolbar.getTitle().toString());
        assertTrue(activity.imageView.hasController());
        assertEquals(Arrays.asList("Brewery", "Landlord", "Phone", "Fax", "Homepage", "Seats", "Band"),
                rows(activity.recyclerView, R.id.tent_detail_list_item_title));
        // The homepage row shows the JSON homepage without its scheme, and the seats row joins the
        // inside and outside counts into one line.
        assertEquals(Arrays.asList("Alpha-Festzelt Bräu", "Landlord Alpha-Festzelt", "+49 89 123456", "+49 89 654321",
                "example.com/t1", "Inside: 6000 / Outside: 3000", "Band Alpha-Festzelt"),
                rows(activity.recyclerView, R.id.tent_detail_list_item_subtitle));
        assertEquals(View.VISIBLE, activity.hintTextView.getVisibility());
    }

    @Test
    public void mapMenuOpensMapActivityOnThatTent() {
        TentDetailsActivity activity = open("EXTRA_TENT_ID", "t1", false);
        // Outside map mode the toolbar offers the in-app map item.
        assertNotNull(activity.toolbar.getMenu().findItem(R.id.action_map));

        shadowOf(activity).clickMenuItem(R.id.action_map);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("t1", intent.getStringExtra("EXTRA_TENT_ID"));
        // Only the tent extra is set, and the small-tent key stays absent.
        assertNull(intent.getStringExtra("EXTRA_SMALL_TENT_ID"));
    }

    @Test
    public void mapModeMenuHandsGoogleMapsTheTentsLocation() {
        TentDetailsActivity activity = open("EXTRA_TENT_ID", "t1", true);
        // In map mode the in-app map item is left out and the Google Maps item is offered instead.
        assertNull(activity.toolbar.getMenu().findItem(R.id.action_map));
        assertNotNull(activity.toolbar.getMenu().findItem(R.id.action_google_maps));

        shadowOf(activity).clickMenuItem(R.id.action_google_maps);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The data string holds the tent's latitude. WiesnTestData places the tent 100 m north of
        // 48.132783, so it is about 48.13368 and contains "48.13".
        assertTrue(intent.getDataString(), intent.getDataString().contains("48.13"));
    }

    @Test
    public void smallTentAndUnknownIdBranches() {
        TentDetailsActivity smallTent = open("EXTRA_SMALL_TENT_ID", "s1", false);
        assertEquals("Kleines Zelt", smallTent.collapsingToolbar.getTitle().toString());
        // A small tent fills the same seven detail rows as a tent.
        assertEquals(7, rows(smallTent.recyclerView, R.id.tent_detail_list_item_title).size());
        // The hint stays hidden because the small tent was created with oideWiesn false.
        assertEquals(View.GONE, smallTent.hintTextView.getVisibility());

        // An id that resolves to nothing leaves the screen unset instead of failing.
        TentDetailsActivity unknown = open("EXTRA_TENT_ID", "missing", false);
        assertNull(unknown.collapsingToolbar.getTitle());
        assertNull(unknown.recyclerView.getAdapter());
    }
}
