/*
 * Robolectric tests of the Wiesn section that MainActivity opens on: a WiesnFragment in
 * content_container with a tab layout and a view pager of three lists. start builds the activity
 * and idles the main looper. tab selects a tab, reaches that page's fragment through the pager
 * adapter and lays out its RecyclerView. texts and visibility read views inside the laid-out rows.
 * Data goes into DataManager through WiesnTestData, and location arrives either from
 * WiesnTestData.fixAt or as a LocationChangedMessageEvent on the default EventBus. Whether the
 * fine-location permission is granted decides if distances show as lengths or as "---".
 */
package de.dorlator.wiesnapp.wiesn.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.infrastructure.location.LocationChangedMessageEvent;
import de.dorlator.wiesnapp.main.MainActivity;
import de.dorlator.wiesnapp.map.activities.MapActivity;
import de.dorlator.wiesnapp.wiesn.WiesnTestData;
import de.dorlator.wiesnapp.wiesn.activities.TentDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Wiesn section as the app opens on it: MainActivity shows WiesnFragment with its three tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class WiesnFragmentTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets fragment transactions and work posted during setup finish before the
        // fragment is looked up by container id.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Selects a tab as the user would and returns its laid-out list. */
    private RecyclerView tab(MainActivity activity, int position) {
        WiesnFragment wiesn = (WiesnFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
        wiesn.tabLayout.getTabAt(position).select();
        // The idle lets the pager settle on the selected page before its fragment is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        // instantiateItem is used only to reach that page's fragment, whose recyclerView field is
        // the list the tab shows.
        RecyclerView list = ((AbstractWiesnFragment) wiesn.viewPager.getAdapter().instantiateItem(wiesn.viewPager, position)).recyclerView;
        return layout(list);
    }

    private static RecyclerView layout(RecyclerView list) {
        // Until the list is measured and laid out, getChildCount is zero. A 480 by 3000 pixel box
        // gives room for every row in these tests.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static int visibility(RecyclerView list, int row, int id) {
        // row counts from the top of the laid-out list.
        return list.getChildAt(row).findViewById(id).getVisibility();
    }

    @Test
    public void emptyDataManagerOpensThreeEmptyTabs() {
        MainActivity activity = start();
        WiesnFragment wiesn = (WiesnFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_container);

        assertEquals("TENTS", wiesn.tabLayout.getTabAt(0).getText().toString());
        assertEquals("SMALL TENTS", wiesn.tabLayout.getTabAt(1).getText().toString());
        assertEquals("ATTRACTIONS", wiesn.tabLayout.getTabAt(2).getText().toString());
        // With DataManager empty, every tab reports zero items and creates zero rows.
        for (int position = 0; position < 3; position++) {
            RecyclerView list = tab(activity, position);
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(0, list.getChildCount());
        }
    }

    @Test
    public void tentsTabListsNameBreweryPriceAndDistance() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Bravo goes in first at 800 m and Alpha second at 150 m, and the fix is set before the
        // screen is built, so Alpha is expected first.
        WiesnTestData.addTent("t2", "Bravo-Festzelt", 800, false);
        WiesnTestData.addTent("t1", "Alpha-Festzelt", 150, false);
        WiesnTestData.fixAt(0);

        RecyclerView list = tab(start(), 0);

        assertEquals(Arrays.asList("Alpha-Festzelt", "Bravo-Festzelt"), texts(list, R.id.wiesn_list_item_name));
        // The brewery and the 10.7 beer price share one line, with the price shown to two decimals
        // after a euro sign.
        assertEquals("Alpha-Festzelt Bräu | €10.70", texts(list, R.id.wiesn_list_item_brewery).get(0));
        // 150 m is about 492 ft and 800 m about 2,625 ft; each pattern fixes the leading digits
        // and allows any last digits.
        List<String> distances = texts(list, R.id.wiesn_list_item_distance);
        // The test locale (en-US) counts in feet: 150 m and 800 m from the fix.
        assertTrue(distances.get(0), distances.get(0).matches("49\\d ft"));
        assertTrue(distances.get(1), distances.get(1).matches("2,6\\d\\d ft"));
    }

    @Test
    public void smallTentsAndAttractionsTabsListTheirsWithBadges() throws Exception {
        // No location permission: distances show the placeholder.
        WiesnTestData.addSmallTent("s1", "Kleines Zelt", 100);
        WiesnTestData.addAttraction("a2", "Riesenrad", 300, "default", false);
        // Kinderkarussell is type "family" with oideWiesn true, and Riesenrad is "default" with
        // false. Without a fix, Kinderkarussell is expected first.
        WiesnTestData.addAttraction("a1", "Kinderkarussell", 200, "family", true);
        MainActivity activity = start();

        RecyclerView smallTents = tab(activity, 1);
        assertEquals(Arrays.asList("Kleines Zelt"), texts(smallTents, R.id.wiesn_list_item_name));
        assertEquals("---", texts(smallTents, R.id.wiesn_list_item_distance).get(0));

        RecyclerView attractions = tab(activity, 2);
        assertEquals(Arrays.asList("Kinderkarussell", "Riesenrad"), texts(attractions, R.id.attraction_list_item_name));
        assertEquals(Arrays.asList("---", "---"), texts(attractions, R.id.attraction_list_item_distance));
        // Row 0 shows both badges and row 1 neither, matching each attraction's type and oideWiesn
        // flag.
        assertEquals(View.VISIBLE, visibility(attractions, 0, R.id.attraction_list_item_oide_wiesn));
        assertEquals(View.VISIBLE, visibility(attractions, 0, R.id.attraction_list_item_family_attraction));
        assertEquals(View.GONE, visibility(attractions, 1, R.id.attraction_list_item_oide_wiesn));
        assertEquals(View.GONE, visibility(attractions, 1, R.id.attraction_list_item_family_attraction));
    }

    @Test
    public void eachFixResortsByDistanceAndLossOfLocationByName() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WiesnTestData.addTent("t2", "Bravo-Festzelt", 300, false);
        WiesnTestData.addTent("t3", "Charlie-Festzelt", 600, false);
        // Alpha is added last, at 0 m, so its place in the list comes from sorting, not from the
        // order of adding.
        WiesnTestData.addTent("t1", "Alpha-Festzelt", 0, false);
        RecyclerView list = tab(start(), 0);

        // Beside Alpha, then beside Charlie: each fix re-sorts, and the distances follow it.
        WiesnTestData.fixAt(1);
        // A fix 1 m north puts Alpha 1 m, Bravo 299 m and Charlie 599 m away. The list is laid out
        // again so its rows reflect the new order.
        assertEquals(Arrays.asList("Alpha-Festzelt", "Bravo-Festzelt", "Charlie-Festzelt"), texts(layout(list), R.id.wiesn_list_item_name));
        List<String> distances = texts(list, R.id.wiesn_list_item_distance);
        // 1 m is about 3 ft, a single digit.
        assertTrue(distances.get(0), distances.get(0).matches("\\d ft"));
        WiesnTestData.fixAt(596);
        // At 596 m north, Charlie is 4 m away, Bravo 296 m and Alpha 596 m, so the order reverses.
        assertEquals(Arrays.asList("Charlie-Festzelt", "Bravo-Festzelt", "Alpha-Festzelt"), texts(layout(list), R.id.wiesn_list_item_name));
        distances = texts(list, R.id.wiesn_list_item_distance);
        // 4 m is about 13 ft, which matches a two-digit value starting with 1.
        assertTrue(distances.get(0), distances.get(0).matches("1\\d ft"));

        // A null location falls back to name order. That is Alpha, Bravo, Charlie here, which
        // differs from the order the tents were added in.
        EventBus.getDefault().post(new LocationChangedMessageEvent(null));
        assertEquals(Arrays.asList("Alpha-Festzelt", "Bravo-Festzelt", "Charlie-Festzelt"), texts(layout(list), R.id.wiesn_list_item_name));
    }

    @Test
    public void tentTapOpensItsDetails() throws Exception {
        WiesnTestData.addTent("t1", "Alpha-Festzelt", 100, false);
        WiesnTestData.addSmallTent("s1", "Kleines Zelt", 100);
        MainActivity activity = start();

        // The tents tab's only row is the tent, and tapping it starts TentDetailsActivity with the
        // id under the tent extra.
        tab(activity, 0).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TentDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("t1", intent.getStringExtra("EXTRA_TENT_ID"));

        // A small-tents row opens the same details activity but passes its id under the small-tent
        // extra.
        tab(activity, 1).getChildAt(0).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TentDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("s1", intent.getStringExtra("EXTRA_SMALL_TENT_ID"));
    }

    @Test
    public void attractionTapOpensMapOnItAndUpClosesIt() throws Exception {
        WiesnTestData.addAttraction("a1", "Riesenrad", 300, "default", false);
        MainActivity activity = start();

        tab(activity, 2).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a1", intent.getStringExtra("EXTRA_ATTRACTION_ID"));

        // The map screen is built from the intent the tap started, so it opens on that attraction.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The single-location menu: centring, no category sheet.
        Menu menu = ((Toolbar) map.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_center_map) != null);
        assertTrue(menu.findItem(R.id.action_map_mode_selection) == null);
        // Selecting home on the toolbar finishes the map screen.
        shadowOf(map).clickMenuItem(android.R.id.home);
        assertTrue(map.isFinishing());
    }
}
