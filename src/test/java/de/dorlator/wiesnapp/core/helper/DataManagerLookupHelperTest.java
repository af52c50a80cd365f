package de.dorlator.wiesnapp.core.helper;

import de.dorlator.wiesnapp.map.MapTestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * The lookups find the items in DataManager's lists by id and answer null for unknown ids.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerLookupHelperTest {

    @Test
    public void findsByIdAndAnswersNullForUnknownIds() throws Exception {
        MapTestData.addTent("tent_a", "Tent A", 0, 0);
        MapTestData.addTent("tent_b", "Tent B", 10, 0);

        assertSame(MapTestData.addSmallTent("small_a", "Small A", 0, 10), DataManagerLookupHelper.getSmallTentById("small_a"));
        assertSame(MapTestData.addAttraction("ride_a", "Ride A", 0, 20), DataManagerLookupHelper.getAttractionById("ride_a"));
        assertSame(MapTestData.addStation("station_a", "Station A", 0, 30), DataManagerLookupHelper.getPublicTransportById("station_a"));
        assertSame(MapTestData.addTent("tent_c", "Tent C", 20, 0), DataManagerLookupHelper.getTentById("tent_c"));

        assertNull(DataManagerLookupHelper.getTentById("unknown"));
        // Ids are per list: a tent's id finds no small tent.
        assertNull(DataManagerLookupHelper.getSmallTentById("tent_a"));
        assertNull(DataManagerLookupHelper.getAfterWiesnEventById("tent_a"));
    }
}
