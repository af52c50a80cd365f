/*
 * Builds map model objects from JSON through the models' own constructors, adds them to the
 * DataManager singleton's lists, and places each one at metre offsets north and east of a fixed
 * centre. reset empties those lists and drops the SettingsManager instance, so a test should call
 * it before adding its items. mapOf fetches the GoogleMap from a MapFragment's child map fragment;
 * settle runs the main looper until the clustering stops changing the markers; tags and markerOf
 * then read the markers back by their model tags.
 */
package de.dorlator.wiesnapp.map;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.infrastructure.SettingsManager;
import de.dorlator.wiesnapp.core.models.data.Attraction;
import de.dorlator.wiesnapp.core.models.data.FenceEntrance;
import de.dorlator.wiesnapp.core.models.data.PublicTransport;
import de.dorlator.wiesnapp.core.models.data.Service;
import de.dorlator.wiesnapp.core.models.data.SmallTent;
import de.dorlator.wiesnapp.core.models.data.Tent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Model objects for the map tests, parsed from JSON through the models' own constructors (the
 * bundled data is hidden, so DataManager's lists start empty), and the waits of the map.
 */
public class MapTestData {

    /** The fair's centre, which the map's camera is fitted around. */
    public static final double LAT = 48.132783, LNG = 11.549141;

    /**
     * Converts metres to degrees: 111,195 m per degree of latitude, a sphere of radius 6,371 km ×
     * π/180, while a degree of longitude shrinks by cos(latitude). At 48.13° that is about 0.667,
     * so 100 m east adds about 0.00135° and 100 m north about 0.0009°.
     */
    public static LatLng at(double northMeters, double eastMeters) {
        return new LatLng(LAT + northMeters / 111195.0, LNG + eastMeters / (111195.0 * Math.cos(Math.toRadians(LAT))));
    }

    /**
     * Fields every located model reads: id, name, the oideWiesn flag and a nested location with
     * lat and long keys. org.json's put with a null value removes the key, so a null name leaves
     * no name at all.
     */
    public static JSONObject located(String id, String name, double northMeters, double eastMeters) throws Exception {
        LatLng position = at(northMeters, eastMeters);
        return new JSONObject().put("id", id).put("name", name).put("oideWiesn", false)
                .put("location", new JSONObject().put("lat", position.latitude).put("long", position.longitude));
    }

    /**
     * Shared by Tent and SmallTent; brewery and homepage are built from the name and id, so each
     * tent's values differ.
     */
    private static JSONObject tentJson(String id, String name, double northMeters, double eastMeters) throws Exception {
        return located(id, name, northMeters, eastMeters)
                .put("brewery", name + " Bräu").put("landlord", "Landlord").put("phone", "+49 89 1").put("fax", "+49 89 2")
                .put("homepage", "http://example.com/" + id).put("seats", new JSONObject().put("inside", 5000).put("outside", 2000))
                .put("band", "Band").put("priceBeer", 10.7).put("image", new JSONObject().put("android", "placeholder"));
    }

    /**
     * Only the full Tent gets opening times, with separate weekday and weekend hours.
     */
    public static Tent addTent(String id, String name, double northMeters, double eastMeters) throws Exception {
        Tent tent = new Tent(tentJson(id, name, northMeters, eastMeters).put("openingTimes", new JSONObject()
                .put("weekdaysOpening", "10:00").put("weekdaysClosing", "23:30")
                .put("weekendsOpening", "09:00").put("weekendsClosing", "23:30")));
        DataManager.getInstance().getTents().add(tent);
        return tent;
    }

    public static SmallTent addSmallTent(String id, String name, double northMeters, double eastMeters) throws Exception {
        SmallTent smallTent = new SmallTent(tentJson(id, name, northMeters, eastMeters));
        DataManager.getInstance().getSmallTents().add(smallTent);
        return smallTent;
    }

    public static Attraction addAttraction(String id, String name, double northMeters, double eastMeters) throws Exception {
        Attraction attraction = new Attraction(located(id, name, northMeters, eastMeters).put("type", "default"));
        DataManager.getInstance().getAttractions().add(attraction);
        return attraction;
    }

    public static Service addService(String id, String name, double northMeters, double eastMeters) throws Exception {
        // Service and FenceEntrance also take a Context, here Robolectric's application.
        Service service = new Service(context(), located(id, name, northMeters, eastMeters).put("type", "toilet"));
        DataManager.getInstance().getServices().add(service);
        return service;
    }

    public static PublicTransport addStation(String id, String name, double northMeters, double eastMeters) throws Exception {
        PublicTransport station = new PublicTransport(located(id, name, northMeters, eastMeters).put("type", "ubahn").put("line", "U4, U5"));
        DataManager.getInstance().getPublicTransport().add(station);
        return station;
    }

    public static FenceEntrance addFenceEntrance(String id, double northMeters, double eastMeters) throws Exception {
        FenceEntrance entrance = new FenceEntrance(context(), located(id, null, northMeters, eastMeters).put("type", "default"));
        DataManager.getInstance().getFenceEntrances().add(entrance);
        return entrance;
    }

    /** Adds one fence line and the Oide-Wiesn outline. */
    public static void addFenceAndOideWiesn() {
        DataManager.getInstance().getFence().getCoordinates().add(Arrays.asList(at(-300, -300), at(-300, 300), at(300, 300)));
        DataManager.getInstance().getOideWiesn().getCoordinates().addAll(Arrays.asList(at(-250, -250), at(-250, -100), at(-100, -100)));
    }

    /**
     * Empties DataManager's lists, and starts SettingsManager afresh as a new process would (the
     * host keeps static state between tests, not the stored preferences).
     */
    public static void reset() throws Exception {
        DataManager data = DataManager.getInstance();
        data.getTents().clear();
        data.getSmallTents().clear();
        data.getAttractions().clear();
        data.getServices().clear();
        data.getPublicTransport().clear();
        data.getFenceEntrances().clear();
        data.getAfterWiesnEvents().clear();
        data.getFence().getCoordinates().clear();
        data.getOideWiesn().getCoordinates().clear();
        // Settings are restarted after the lists are cleared.
        restartSettings();
    }

    public static void restartSettings() throws Exception {
        // For a static field, the first argument of set is ignored and passed as null.
        Field instance = SettingsManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The GoogleMap of a MapFragment's map view. */
    public static GoogleMap mapOf(Fragment mapFragment) {
        SupportMapFragment mapView = (SupportMapFragment) mapFragment.getChildFragmentManager().findFragmentById(R.id.mapview);
        // The anonymous callback can only capture effectively final locals, so the map is written
        // into a one-element array.
        final GoogleMap[] map = new GoogleMap[1];
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // The ready callback is delivered on the main looper; if it has not run after this idle,
        // null is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /**
     * Clustering renders on a background thread that waits for the main looper: runs the main
     * looper (and its clock, for the marker animations) until the marker count stays the same for
     * a while, long enough for a busy machine to schedule the background thread.
     */
    public static void settle(GoogleMap map) throws InterruptedException {
        // last starts at -1, which no marker count equals, so the first round never counts as
        // stable. Each round advances the clock 50 ms and sleeps 20 ms; the loop ends after 15
        // unchanged rounds in a row, at least 750 ms of clock, or after 300 rounds at most.
        int last = -1;
        int stable = 0;
        for (int i = 0; i < 300 && stable < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            int count = map.getMarkers().size();
            stable = count == last ? stable + 1 : 0;
            last = count;
        }
    }

    /** The models of the markers on the map (null for a cluster marker). */
    public static List<Object> tags(GoogleMap map) {
        // The tags follow the order of getMarkers.
        List<Object> tags = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            tags.add(marker.getTag());
        }
        return tags;
    }

    public static Marker markerOf(GoogleMap map, Object model) {
        for (Marker marker : map.getMarkers()) {
            // Compares by identity, so the model must be the same object the map was built from,
            // not an equal copy; without a match the AssertionError fails the test and names the
            // model.
            if (marker.getTag() == model) {
                return marker;
            }
        }
        throw new AssertionError("no marker for " + model);
    }
}
