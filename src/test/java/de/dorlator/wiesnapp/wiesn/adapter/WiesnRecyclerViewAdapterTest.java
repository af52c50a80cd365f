/*
 * Tests of WiesnRecyclerViewAdapter's two sort orders on DataManager's tent list, and of
 * ParallaxScaleType for a view that has no size yet. setUp adds three tents 500, 20 and 300 metres
 * north of the base point. names reads the shared list after sorting, since sortDataSet reorders
 * the list it was given.
 */
package de.dorlator.wiesnapp.wiesn.adapter;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;

import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.Tent;
import de.dorlator.wiesnapp.generic.parallax.ParallaxScaleType;
import de.dorlator.wiesnapp.wiesn.WiesnTestData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The two sort rules of the Wiesn lists, and the rows' image shift.
 */
@RunWith(RobolectricTestRunner.class)
public class WiesnRecyclerViewAdapterTest {

    @Before
    public void setUp() throws Exception {
        WiesnTestData.addTent("t1", "apfel", 500, false);
        WiesnTestData.addTent("t2", "Zelt", 20, false);
        WiesnTestData.addTent("t3", "Bier", 300, false);
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (Tent tent : DataManager.getInstance().getTents()) {
            names.add(tent.getName());
        }
        return names;
    }

    @Test
    public void byNameSortsCaseSensitivelyInPlace() {
        // A null first argument is enough for sorting. Sorting by name compares plain strings, so
        // capital letters come before lower-case ones and "apfel" ends up last.
        new WiesnRecyclerViewAdapter(null, DataManager.getInstance().getTents()).sortDataSet(true);
        assertEquals(Arrays.asList("Bier", "Zelt", "apfel"), names());
    }

    @Test
    public void byDistanceSortsNearestFirst() {
        // With the fix at the base point the tents are 20, 300 and 500 metres away, which gives
        // Zelt, Bier, apfel.
        WiesnTestData.fixAt(0);
        new WiesnRecyclerViewAdapter(null, DataManager.getInstance().getTents()).sortDataSet(false);
        assertEquals(Arrays.asList("Zelt", "Bier", "apfel"), names());
    }

    @Test
    public void aRowNotYetLaidOutDrawsItsImageUnshifted() {
        View unmeasured = new View(RuntimeEnvironment.getApplication());
        float[] transform = new float[9];
        // The view has never been measured. The vertical translation for fitting an 800 by 600
        // image into a 400 by 300 frame is expected to be zero.
        new ParallaxScaleType(unmeasured, unmeasured).getTransform(new Matrix(), new Rect(0, 0, 400, 300), 800, 600, 0.5f, 0.5f).getValues(transform);
        assertEquals(0f, transform[Matrix.MTRANS_Y], 0f);
    }
}
