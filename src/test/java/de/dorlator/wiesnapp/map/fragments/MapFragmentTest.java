/*
 * Drives the map screen through real activities under Robolectric and checks what ends up on the
 * GoogleMap: markers by tag, fence polylines, the overlay polygon, camera and info windows.
 * openFromDrawer starts MainActivity and picks the map entry from the navigation menu, and
 * openCategorySheet then works on the activity it stored. titles and toggle read and flip the
 * sheet's rows by their visible title. MapTestData is reset around every test, so each test adds
 * exactly the places it asserts on. After any change the tests call settle(map) before reading
 * markers.
 */
package de.dorlator.wiesnapp.map.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.SettingsManager;
import de.dorlator.wiesnapp.core.models.data.Attraction;
import de.dorlator.wiesnapp.core.models.data.FenceEntrance;
import de.dorlator.wiesnapp.core.models.data.PublicTransport;
import de.dorlator.wiesnapp.core.models.data.Service;
import de.dorlator.wiesnapp.core.models.data.SmallTent;
import de.dorlator.wiesnapp.core.models.data.Tent;
import de.dorlator.wiesnapp.core.helper.DeprecationHelper;
import de.dorlator.wiesnapp.main.MainActivity;
import de.dorlator.wiesnapp.map.MapTestData;
import de.dorlator.wiesnapp.map.activities.MapActivity;
import de.dorlator.wiesnapp.map.bottomsheet.MapBottomSheetDialogFragment;
import de.dorlator.wiesnapp.wiesn.WiesnTestData;
import de.dorlator.wiesnapp.wiesn.activities.TentDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static de.dorlator.wiesnapp.map.MapTestData.mapOf;
import static de.dorlator.wiesnapp.map.MapTestData.markerOf;
import static de.dorlator.wiesnapp.map.MapTestData.settle;
import static de.dorlator.wiesnapp.map.MapTestData.tags;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map as the drawer and the single-location screens open it.
 */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    /**
     * Set by openFromDrawer and by the single-location test. openCategorySheet and the intent
     * checks read it, so one of those must run first.
     */
    private FragmentActivity activity;

    /**
     * Runs before each test so that places added by an earlier test do not appear as markers in
     * this one.
     */
    @Before
    public void setUp() throws Exception {
        MapTestData.reset();
    }

    /**
     * Resets again afterwards, so even a failed test leaves no data behind for the next class.
     */
    @After
    public void tearDown() throws Exception {
        MapTestData.reset();
    }

    /**
     * Builds MainActivity, selects the map from the drawer menu, and returns the map of the
     * fragment that then sits in content_container, settled.
     */
    private GoogleMap openFromDrawer() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work posted during setup finish before the navigation view is read.
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView navigationView = activity.findViewById(R.id.navigation_view);
        navigationView.getMenu().performIdentifierAction(R.id.nav_map, 0);
        // The menu action replaces the fragment through posted work, so without this idle
        // findFragmentById could still return the old fragment or null.
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap map = mapOf(activity.getSupportFragmentManager().findFragmentById(R.id.content_container));
        settle(map);
        return map;
    }

    /** Opens the category sheet from the menu and lays out its rows. */
    private RecyclerView openCategorySheet() {
        // Needs activity to hold the map screen, so openFromDrawer must have run first.
        shadowOf(activity).clickMenuItem(R.id.action_map_mode_selection);
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by its class name as tag. The cast fails if another fragment
        // holds that tag.
        MapBottomSheetDialogFragment sheet = (MapBottomSheetDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MapBottomSheetDialogFragment.class.getName());
        RecyclerView list = sheet.getView().findViewById(R.id.map_bottom_sheet_recycler_view);
        // A RecyclerView has no child views until it is measured and laid out. At 480 by 2000 px
        // all seven rows in the first test are laid out, so child index equals adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /**
     * Collects the titles of the child views currently laid out, in screen order. Rows that are
     * not laid out are missing.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's title view is read by its id.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.map_display_settings_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Clicks the switch in the row with the given title. An unknown title gives indexOf -1,
     * getChildAt(-1) returns null, and the test fails with a NullPointerException.
     */
    private static void toggle(RecyclerView list, String title) {
        list.getChildAt(titles(list).indexOf(title)).findViewById(R.id.map_display_settings_switch).performClick();
    }

    /**
     * With no data the map has no markers, lines or polygons. The sheet still lists all seven
     * categories, and turning one on changes the stored selection.
     */
    @Test
    public void emptyMapOpensFromDrawerAndCategorySheetWorks() throws Exception {
        GoogleMap map = openFromDrawer();

        assertEquals(0, map.getMarkers().size());
        assertEquals(0, map.getPolylines().size());
        assertEquals(0, map.getPolygons().size());

        RecyclerView list = openCategorySheet();
        assertEquals(Arrays.asList("Tents", "Small tents", "Attractions", "Services", "After-Wiesn", "Public transport", "Security fence"), titles(list));
        // Row 0, Tents, is on by default.
        assertTrue(((Switch) list.getChildAt(0).findViewById(R.id.map_display_settings_switch)).isChecked());
        toggle(list, "Attractions");
        settle(map);

        // Index 2 of the stored selection is the third row, "Attractions", so the click was
        // written through to SettingsManager.
        assertTrue(SettingsManager.getInstance().getMapSelectionData().get(2).isSelected());
        // Attractions is on, but there is no attraction data, so still no markers.
        assertEquals(0, map.getMarkers().size());
    }

    /**
     * One place of each type plus a fence entrance. The default selection shows all of them except
     * the attraction.
     */
    @Test
    public void mapFromDrawerShowsDefaultSelectionFenceOverlayAndFittedCamera() throws Exception {
        Tent tent = MapTestData.addTent("t1", "Alpha", 100, 0);
        SmallTent smallTent = MapTestData.addSmallTent("s1", "Beta", -100, 50);
        MapTestData.addAttraction("a1", "Gamma", 0, 120);
        Service service = MapTestData.addService("x1", "WC", 50, -80);
        PublicTransport station = MapTestData.addStation("p1", "Theresienwiese", -60, -60);
        FenceEntrance entrance = MapTestData.addFenceEntrance("e1", 70, 70);
        MapTestData.addFenceAndOideWiesn();

        GoogleMap map = openFromDrawer();

        // Both sides become sets, so marker order and any duplicate tags do not matter here. The
        // missing attraction shows Attractions is off by default.
        assertEquals(new HashSet<Object>(Arrays.asList(tent, smallTent, service, station, entrance)), new HashSet<>(tags(map)));
        assertEquals(tent.getMarkerResourceId(), markerOf(map, tent).getOptions().getIcon().getResourceId());
        assertEquals(station.getMarkerResourceId(), markerOf(map, station).getOptions().getIcon().getResourceId());
        assertEquals(1, map.getPolylines().size());
        // The single fence polyline carries three points.
        assertEquals(3, map.getPolylines().get(0).getOptions().getPoints().size());
        assertEquals(1, map.getPolygons().size());
        // The one polygon is the Oide Wiesn overlay, filled with that colour resource.
        assertEquals(DeprecationHelper.getColor(activity, R.color.oideWiesnOverlayFillColor), map.getPolygons().get(0).getOptions().getFillColor());

        LatLng target = map.getCameraPosition().target;
        // Tolerance of 1e-6 degrees on the camera target.
        assertEquals(MapTestData.LAT, target.latitude, 1e-6);
        assertEquals(MapTestData.LNG, target.longitude, 1e-6);
        LatLngBounds visible = map.getProjection().getVisibleRegion().latLngBounds;
        // The camera fits the tent, the small tent and the service into view, not only the centre.
        assertTrue(visible.contains(tent.getLocation()) && visible.contains(smallTent.getLocation()) && visible.contains(service.getLocation()));
    }

    /**
     * Attractions on and Tents off leaves only the attraction. After restartSettings a fresh map
     * still shows just the attraction, so the selection is stored rather than held in the
     * fragment.
     */
    @Test
    public void categorySheetChangeMovesMarkersAndSurvivesRestart() throws Exception {
        Tent tent = MapTestData.addTent("t1", "Alpha", 100, 0);
        Attraction attraction = MapTestData.addAttraction("a1", "Gamma", 0, 120);
        GoogleMap map = openFromDrawer();
        // singletonList compares order and count, so this means exactly one marker, tagged with
        // the tent.
        assertEquals(Collections.<Object>singletonList(tent), tags(map));

        RecyclerView list = openCategorySheet();
        toggle(list, "Attractions");
        // The toggles are applied one after the other, and settle runs only after both.
        toggle(list, "Tents");
        settle(map);
        assertEquals(Collections.<Object>singletonList(attraction), tags(map));

        MapTestData.restartSettings();
        // Builds a new MainActivity, which replaces the activity field.
        GoogleMap restarted = openFromDrawer();
        assertEquals(Collections.<Object>singletonList(attraction), tags(restarted));
    }

    /**
     * The location permission is granted so that the info window can show a distance from the
     * fixed position.
     */
    @Test
    public void infoWindowShowsTitleSnippetAndDistanceAndItsTapOpensTentDetailsOrGoogleMaps() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Tent tent = MapTestData.addTent("t1", "Alpha", 100, 0);
        PublicTransport station = MapTestData.addStation("p1", "Theresienwiese", -100, 0);
        GoogleMap map = openFromDrawer();
        // 200 m south of the tent
        WiesnTestData.fixAt(-100);

        map.performMarkerClick(markerOf(map, tent));
        View window = map.getShownInfoWindow();
        String distance = ((TextView) window.findViewById(R.id.info_window_distance)).getText().toString();
        // 200 m is about 656.2 ft, so the pattern allows 650 to 659 ft. The actual text is the
        // failure message.
        assertTrue(distance, distance.matches("65\\d ft"));
        assertEquals("Alpha", ((TextView) window.findViewById(R.id.info_window_title)).getText().toString());
        assertEquals("Alpha Bräu", ((TextView) window.findViewById(R.id.info_window_subtitle)).getText().toString());
        map.performInfoWindowClick();
        // getNextStartedActivity takes the intent off the queue, so the later call sees only the
        // station's intent.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(TentDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("t1", details.getStringExtra("EXTRA_TENT_ID"));
        // The tent details are opened with the map-mode flag set.
        assertTrue(details.getBooleanExtra("EXTRA_OPEN_MAP_MODE", false));

        map.performMarkerClick(markerOf(map, station));
        // A station's subtitle is its lines, comma-separated.
        assertEquals("U4, U5", ((TextView) map.getShownInfoWindow().findViewById(R.id.info_window_subtitle)).getText().toString());
        map.performInfoWindowClick();
        Intent googleMaps = shadowOf(activity).getNextStartedActivity();
        // A non-tent info window starts an ACTION_VIEW intent with a geo: URI.
        assertEquals(Intent.ACTION_VIEW, googleMaps.getAction());
        assertEquals("geo", googleMaps.getData().getScheme());
    }

    /**
     * MapActivity with EXTRA_TENT_ID shows only that tent, even though a second tent exists. The
     * camera sits on the tent at zoom 16.
     */
    @Test
    public void singleLocationMapHoldsThatMarkerCentredAtZoom16() throws Exception {
        Tent tent = MapTestData.addTent("t1", "Alpha", 100, 0);
        MapTestData.addTent("t2", "Delta", -100, 0);
        // t2 is in the data but must not get a marker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("EXTRA_TENT_ID", "t1");
        activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // MapActivity hosts its map fragment in the same content_container id as MainActivity.
        GoogleMap map = mapOf(activity.getSupportFragmentManager().findFragmentById(R.id.content_container));
        settle(map);

        assertEquals(Collections.<Object>singletonList(tent), tags(map));
        // LatLng equality is exact, so the camera is set to the tent's own coordinates, not
        // fitted.
        assertEquals(tent.getLocation(), map.getCameraPosition().target);
        // Zero tolerance: exactly 16.
        assertEquals(16f, map.getCameraPosition().zoom, 0f);

        // In single-location mode even a tent's info window hands Google Maps the location.
        map.performMarkerClick(markerOf(map, tent));
        // Unlike from the drawer, the tent's info window goes to a geo: URI here and not to
        // TentDetailsActivity.
        map.performInfoWindowClick();
        assertEquals("geo", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }
}
