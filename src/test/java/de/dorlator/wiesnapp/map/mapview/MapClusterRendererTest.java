package de.dorlator.wiesnapp.map.mapview;

import android.os.Looper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.FenceEntrance;
import de.dorlator.wiesnapp.core.models.data.PublicTransport;
import de.dorlator.wiesnapp.core.models.data.Service;
import de.dorlator.wiesnapp.map.MapTestData;
import de.dorlator.wiesnapp.map.activities.MapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * MapClusterRenderer draws clusters only below zoom 15, and each item with its type's pin.
 */
@RunWith(RobolectricTestRunner.class)
public class MapClusterRendererTest {

    @Before
    public void setUp() throws Exception {
        MapTestData.reset();
    }

    @After
    public void tearDown() throws Exception {
        MapTestData.reset();
    }

    @Test
    public void groupClustersAtZoom14Point9AndShowsEachItemAt15() throws Exception {
        // Five tents within a few metres and a sixth 250 m away: at zoom 14.x the clustering
        // groups all six, at 15 the five (still a cluster big enough to draw as one) and the sixth.
        for (int i = 0; i < 5; i++) {
            MapTestData.addTent("t" + i, "Tent " + i, i * 3, 0);
        }
        MapTestData.addTent("t5", "Tent 5", 250, 0);
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap map = MapTestData.mapOf(activity.getSupportFragmentManager().findFragmentById(R.id.content_container));
        MapTestData.settle(map);

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(MapTestData.at(100, 0), 14.9f));
        MapTestData.settle(map);
        assertEquals(1, map.getMarkers().size());
        assertNull(map.getMarkers().get(0).getTag());

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(MapTestData.at(100, 0), 15f));
        MapTestData.settle(map);
        assertEquals(6, map.getMarkers().size());
        assertFalse(MapTestData.tags(map).contains(null));
    }

    @Test
    public void eachItemShowsItsTypesPinAndAnUnknownTypeTheDefaultMarker() throws Exception {
        // Types are camel case starting in lower case, as "firstAid" for FIRST_AID.
        Service firstAid = new Service(RuntimeEnvironment.getApplication(), MapTestData.located("s1", null, 0, 0).put("type", "firstAid"));
        Service kiosk = new Service(RuntimeEnvironment.getApplication(), MapTestData.located("s2", "Kiosk", 0, 300).put("type", "kiosk"));
        DataManager.getInstance().getServices().addAll(Arrays.asList(firstAid, kiosk));
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap map = MapTestData.mapOf(activity.getSupportFragmentManager().findFragmentById(R.id.content_container));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(MapTestData.at(0, 150), 15f));
        MapTestData.settle(map);

        assertEquals(R.drawable.pin_first_aid, MapTestData.markerOf(map, firstAid).getOptions().getIcon().getResourceId());
        assertNull(MapTestData.markerOf(map, kiosk).getOptions().getIcon());
        // A station or an entrance of an unknown type has no pin or snippet either.
        assertEquals(0, new PublicTransport(MapTestData.located("p1", "Ferry", 0, 0).put("type", "ferry").put("line", "F1")).getMarkerResourceId());
        assertNull(new FenceEntrance(RuntimeEnvironment.getApplication(), MapTestData.located("e1", null, 0, 0).put("type", "sideGate")).getSnippet());
    }
}
