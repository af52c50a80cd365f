/*
 * Calls MapAnnotationFactory.applyMapSelection three times on one map and one ClusterManager, and
 * checks the items, the fence polylines and getCurrentPositions after each call. Each selection
 * covers every MapSelectionMode, with only the named ones on. Repeating a selection must not add
 * items or lines twice. Switching a mode off must remove its items, and switching the fence off
 * must remove both entrances and lines. Only some types, here tents and attractions, feed
 * getCurrentPositions.
 */
package de.dorlator.wiesnapp.map.mapview;

import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.models.configuration.MapSelection;
import de.dorlator.wiesnapp.core.models.configuration.MapSelectionMode;
import de.dorlator.wiesnapp.core.models.data.Attraction;
import de.dorlator.wiesnapp.core.models.data.FenceEntrance;
import de.dorlator.wiesnapp.core.models.data.LocationBaseModel;
import de.dorlator.wiesnapp.core.models.data.PublicTransport;
import de.dorlator.wiesnapp.core.models.data.Tent;
import de.dorlator.wiesnapp.map.MapTestData;
import de.dorlator.wiesnapp.map.activities.MapActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The add/remove rules of MapAnnotationFactory when the map selection changes.
 */
@RunWith(RobolectricTestRunner.class)
public class MapAnnotationFactoryTest {

    /**
     * Clears test data before the test, so only the four places added below exist.
     */
    @Before
    public void setUp() throws Exception {
        MapTestData.reset();
    }

    /**
     * Resets afterwards for the next test class.
     */
    @After
    public void tearDown() throws Exception {
        MapTestData.reset();
    }

    /**
     * One MapSelection per enum value, in enum order, selected only if listed. For example,
     * selection(TENTS) gives TENTS true and every other mode false.
     */
    private static List<MapSelection> selection(MapSelectionMode... selected) {
        List<MapSelection> selection = new ArrayList<>();
        for (MapSelectionMode mode : MapSelectionMode.values()) {
            // Arrays.asList is rebuilt for each mode. That is fine for a handful of values.
            selection.add(new MapSelection(mode, Arrays.asList(selected).contains(mode)));
        }
        return selection;
    }

    /**
     * Reads the clustering algorithm's items into a set, so the order items were added in does not
     * matter.
     */
    private static Set<LocationBaseModel> items(ClusterManager<LocationBaseModel> clusterManager) {
        return new HashSet<>(clusterManager.getAlgorithm().getItems());
    }

    /**
     * The activity only supplies a live GoogleMap. The places are added after it is set up, and a
     * new factory and ClusterManager are used, so only applyMapSelection's work is measured.
     */
    @Test
    public void onlyChangedModesAreAddedOrRemovedAndOnlyPlacesCountForCentring() throws Exception {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap map = MapTestData.mapOf(activity.getSupportFragmentManager().findFragmentById(R.id.content_container));

        Tent tent = MapTestData.addTent("t1", "Alpha", 100, 0);
        Attraction attraction = MapTestData.addAttraction("a1", "Gamma", 0, 120);
        PublicTransport station = MapTestData.addStation("p1", "Theresienwiese", -150, 0);
        FenceEntrance entrance = MapTestData.addFenceEntrance("e1", 0, -150);
        MapTestData.addFenceAndOideWiesn();
        MapAnnotationFactory factory = new MapAnnotationFactory();
        // A separate ClusterManager, so its items come only from this factory's calls.
        ClusterManager<LocationBaseModel> clusterManager = new ClusterManager<>(activity, map);

        factory.applyMapSelection(map, clusterManager, selection(MapSelectionMode.TENTS, MapSelectionMode.PUBLIC_TRANSPORT, MapSelectionMode.SECURITY_FENCE));
        assertEquals(new HashSet<LocationBaseModel>(Arrays.asList(tent, station, entrance)), items(clusterManager));
        // Station and entrance are clustered, but only the tent's location counts for centring.
        assertEquals(Arrays.asList(tent.getLocation()), factory.getCurrentPositions());
        assertEquals(1, map.getPolylines().size());

        // The same selection again adds nothing twice.
        factory.applyMapSelection(map, clusterManager, selection(MapSelectionMode.TENTS, MapSelectionMode.PUBLIC_TRANSPORT, MapSelectionMode.SECURITY_FENCE));
        // Counts the raw collection, not a set, so a duplicate added by the second call would show
        // up as 4.
        assertEquals(3, clusterManager.getAlgorithm().getItems().size());
        assertEquals(1, factory.getCurrentPositions().size());
        assertEquals(1, map.getPolylines().size());

        // Attractions on and the fence off: entrances and fence lines go together.
        factory.applyMapSelection(map, clusterManager, selection(MapSelectionMode.TENTS, MapSelectionMode.ATTRACTIONS, MapSelectionMode.PUBLIC_TRANSPORT));
        assertEquals(new HashSet<LocationBaseModel>(Arrays.asList(tent, attraction, station)), items(clusterManager));
        // List order follows tent, then attraction.
        assertEquals(Arrays.asList(tent.getLocation(), attraction.getLocation()), factory.getCurrentPositions());
        assertEquals(0, map.getPolylines().size());

        // Lets the map and cluster work queued by these calls finish before teardown.
        MapTestData.settle(map);
    }
}
