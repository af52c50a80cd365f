/*
 * Tests the watch sync through the shared singletons. One test drives the write path: with
 * WormholeManager initialized, the Bring Me Home and alcohol managers' setters must run without
 * error. Another calls SettingsManager.updateFromReceivedData directly with chosen keys and value
 * types, then reads the results back from the default SharedPreferences. The third registers the
 * test instance on the default EventBus, feeds WormholeManager hand-built data events that carry
 * serialized configurations, and counts the change events that reach the two subscriber methods.
 */
package de.dorlator.wiesnapp.core.infrastructure;

import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.PutDataMapRequest;

import de.dorlator.wiesnapp.core.helper.IOHelper;
import de.dorlator.wiesnapp.core.models.configuration.AlcoholLevelCalculationConfiguration;
import de.dorlator.wiesnapp.core.models.configuration.BringMeHomeConfiguration;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Settings sync with a watch: eligible writes go to WormholeManager, and data from the watch
 * updates the settings (SettingsManager.updateFromReceivedData's key and type rules) and posts the
 * managers' change events.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchSyncTest {

    /**
     * The subscriber methods raise these counters. JUnit creates a new instance for each test
     * method, so both start at 0.
     */
    private int bringMeHomeChanges;
    private int alcoholChanges;

    /**
     * EventBus finds this method by its parameter type once register(this) has run, and calls it
     * once for each posted event of that type.
     */
    @Subscribe
    public void onBringMeHomeChanged(BringMeHomeConfigurationChangedMessageEvent event) {
        bringMeHomeChanges++;
    }

    @Subscribe
    public void onAlcoholChanged(AlcoholLevelCalculatorConfigurationChangedMessageEvent event) {
        alcoholChanges++;
    }

    @Test
    public void eligibleSettingsWritesReachTheWatchTransfer() {
        // WormholeManager is initialized before the setters run so that their eligible writes have
        // a sync to go to.
        WormholeManager.getInstance().initialize(RuntimeEnvironment.getApplication());

        BringMeHomeManager.getInstance().setEnabled(true);
        BringMeHomeManager.getInstance().setConfiguration(new BringMeHomeConfiguration());
        AlcoholLevelCalculationManager.getInstance().setConfiguration(new AlcoholLevelCalculationConfiguration(), false);

        // This is the only assertion; beyond it, the test shows that writes passing through the
        // sync throw nothing.
        assertTrue(BringMeHomeManager.getInstance().isEnabled());
    }

    @Test
    public void receivedDataUpdatesOnlyEligibleKeysWithStringLongOrBooleanValues() {
        SettingsManager settings = SettingsManager.getInstance();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

        // Three keys that are shared with the watch, each with a type it accepts: Boolean, String
        // and Long.
        settings.updateFromReceivedData("BringMeHome.Enabled", true);
        settings.updateFromReceivedData("AlcoholLevelCalculation.Data", "text");
        settings.updateFromReceivedData("BringMeHome.Data", 7L);
        // A key outside the shared set is ignored, even though its value has an accepted type.
        settings.updateFromReceivedData("AppStoreRating.Declined", true);

        assertTrue(settings.isBringMeHomeEnabled());
        assertEquals("text", prefs.getString("AlcoholLevelCalculation.Data", null));
        assertEquals(7L, prefs.getLong("BringMeHome.Data", 0));
        assertFalse("not shared with the watch", settings.isAppStoreRatingDeclined());
        try {
            // The key is shared, yet an Integer value is still rejected, so the type rule holds
            // independently of the key rule.
            settings.updateFromReceivedData("BringMeHome.Enabled", 1);
            fail("an Integer is no type the watch sends");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void dataFromTheWatchUpdatesTheSettingsAndPostsTheChangeEvents() {
        // Calling getInstance creates both managers before the data arrives, so that they exist to
        // post their change events.
        BringMeHomeManager.getInstance();
        AlcoholLevelCalculationManager.getInstance();
        EventBus.getDefault().register(this);
        try {
            WormholeManager.getInstance().onDataChanged(fromWatch("BringMeHome.Data", IOHelper.serializeObject(new BringMeHomeConfiguration())));
            WormholeManager.getInstance().onDataChanged(fromWatch("AlcoholLevelCalculation.Data",
                    IOHelper.serializeObject(new AlcoholLevelCalculationConfiguration())));
        } finally {
            // Unregistering in finally keeps this instance off the default bus even when a call
            // throws.
            EventBus.getDefault().unregister(this);
        }

        assertNotNull(SettingsManager.getInstance().getBringMeHomeConfiguration());
        assertNotNull(SettingsManager.getInstance().getAlcoholLevelCalculationData());
        // Each received item posts exactly one event of its own kind.
        assertEquals(1, bringMeHomeChanges);
        assertEquals(1, alcoholChanges);
    }

    /** A data item as the watch writes it: under the watch's path, one key with its value. */
    private static DataEventBuffer fromWatch(final String key, String value) {
        // The request serializes the map into the Wearable API's byte form, and the fake item
        // below returns those bytes.
        PutDataMapRequest request = PutDataMapRequest.create("/wear/" + key);
        request.getDataMap().putString(key, value);
        final byte[] data = request.asPutDataRequest().getData();
        // A minimal DataItem: the Uri path carries the key after /wear/, and setData and freeze
        // return the item unchanged.
        final DataItem item = new DataItem() {
            public Uri getUri() { return Uri.parse("wear://watch/wear/" + key); }
            public byte[] getData() { return data; }
            public DataItem setData(byte[] bytes) { return this; }
            public Map<String, DataItemAsset> getAssets() { return Collections.emptyMap(); }
            public DataItem freeze() { return this; }
            public boolean isDataValid() { return true; }
        };
        // TYPE_CHANGED marks the item as updated rather than deleted.
        final DataEvent event = new DataEvent() {
            public DataItem getDataItem() { return item; }
            public int getType() { return DataEvent.TYPE_CHANGED; }
            public DataEvent freeze() { return this; }
            public boolean isDataValid() { return true; }
        };
        // DataHolder.empty(0) gives the buffer an empty backing, and the overridden iterator()
        // makes iteration over the buffer yield the single event.
        return new DataEventBuffer(DataHolder.empty(0)) {
            @Override
            public Iterator<DataEvent> iterator() {
                return Collections.singletonList(event).iterator();
            }
        };
    }
}
