/*
 * Writes the map selection through SettingsManager and reads it back after
 * MapTestData.restartSettings. A second test plants raw strings under the Map.SelectionData
 * preference key and expects the getter to answer null rather than throw.
 */
package de.dorlator.wiesnapp.core.helper;

import android.preference.PreferenceManager;

import de.dorlator.wiesnapp.core.infrastructure.SettingsManager;
import de.dorlator.wiesnapp.core.models.configuration.MapSelection;
import de.dorlator.wiesnapp.core.models.configuration.MapSelectionMode;
import de.dorlator.wiesnapp.map.MapTestData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Settings objects stored through IOHelper survive a restart; unreadable stored values read as
 * absent.
 */
@RunWith(RobolectricTestRunner.class)
public class IOHelperTest {

    @Test
    public void mapSelectionSurvivesARestart() throws Exception {
        // The default list starts with the tents entry, and the test clears only that first
        // entry's selected flag.
        List<MapSelection> selection = SettingsManager.getInstance().getMapSelectionData();
        assertEquals(MapSelectionMode.TENTS, selection.get(0).getSelectionMode());
        selection.get(0).setSelected(false);
        SettingsManager.getInstance().setMapSelectionData(selection);

        MapTestData.restartSettings();
        List<MapSelection> restored = SettingsManager.getInstance().getMapSelectionData();

        // The list size must match, and the first entry must keep its mode together with the
        // cleared flag.
        assertEquals(selection.size(), restored.size());
        assertEquals(MapSelectionMode.TENTS, restored.get(0).getSelectionMode());
        assertFalse(restored.get(0).isSelected());
    }

    @Test
    public void unreadableValuesReadAsAbsent() {
        // Not Base64, and Base64 of bytes that are no serialized object.
        for (String stored : new String[]{"%%% not base64 %%%", "bm90IGFuIG9iamVjdA=="}) {
            // commit() writes synchronously, so the getter below sees the raw value; each loop
            // pass overwrites the value of the pass before.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("Map.SelectionData", stored).commit();

            assertNull(SettingsManager.getInstance().getMapSelectionData());
        }
    }
}
