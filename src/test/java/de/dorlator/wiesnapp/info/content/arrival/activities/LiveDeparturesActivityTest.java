/*
 * Serves departures from a local EFAServer started on the port in the http.proxyPort system
 * property, and marks the host network as connected, before opening LiveDeparturesActivity for one
 * station. The progress bar's visibility is the loading signal: awaitLoading spins the main looper
 * until it leaves VISIBLE. The test walks through the first load, a refresh, a refresh with the
 * server stopped and the network down, and a refresh after both come back, always on the same
 * activity. tearDown stops the server and clears DataManager.
 */
package de.dorlator.wiesnapp.info.content.arrival.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.dorlator.wiesnapp.HostNetwork;
import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.info.InfoTestData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.efa.EFAServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live departures of a station from the EFA stand-in, which the JVM's http proxy setting
 * points EFAManager at.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDeparturesActivityTest {

    @Before
    public void setUp() throws Exception {
        InfoTestData.addStation("s1", "de:09162:28", "Hackerbrücke", "sbahn", "S1-S8");
        // Integer.getInteger returns null when the property is unset, and unboxing that null would
        // throw, so the build must define http.proxyPort.
        EFAServer.start(Integer.getInteger("http.proxyPort"));
        HostNetwork.connect(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        EFAServer.stop();
        InfoTestData.clear();
    }

    /** Lets the request run and its answer reach the main thread. */
    private static void awaitLoading(LiveDeparturesActivity activity) throws InterruptedException {
        // Waits at most 200 × 50 ms, which is 10 s. The loop does not fail on timeout; the
        // assertions that follow report a load that never finished.
        for (int i = 0; i < 200 && activity.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsColouredDeparturesRefreshesAndSaysWhenOfflineUntilOnlineAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDeparturesActivity.class)
                .putExtra("EXTRA_PUBLIC_TRANSPORT_ID", "s1");
        // The extra names the station id from setUp, which also gives the toolbar title.
        LiveDeparturesActivity activity = Robolectric.buildActivity(LiveDeparturesActivity.class, intent).setup().get();
        awaitLoading(activity);

        assertEquals("Hackerbrücke", activity.toolbar.getTitle().toString());
        RecyclerView list = InfoTestData.layout(activity.recyclerView);
        // the header and the stand-in's 20 departures, soonest first
        assertEquals(21, list.getAdapter().getItemCount());
        // Row 0 is the header with the update time; departure rows start at 1.
        assertTrue(InfoTestData.texts(list, R.id.textView).get(0).startsWith("Last updated: "));
        int countdown = -1;
        boolean s8Seen = false;
        // Only rows that are laid out are checked, which at 4000 px is every row.
        for (int row = 1; row < list.getChildCount(); row++) {
            TextView line = list.getChildAt(row).findViewById(R.id.departures_line);
            int next = Integer.parseInt(((TextView) list.getChildAt(row).findViewById(R.id.departures_time)).getText().toString());
            // countdown starts at -1 so the first row always passes. After that the minutes may
            // repeat but must never drop; for example, 3, 3, 5 passes and 5, 3 fails.
            assertTrue(next >= countdown);
            countdown = next;
            if (line.getText().toString().equals("S8")) {
                s8Seen = true;
                assertEquals("Flughafen München", ((TextView) list.getChildAt(row).findViewById(R.id.departures_station)).getText().toString());
                assertEquals(ContextCompat.getColor(activity, R.color.efaS8TextColor), line.getCurrentTextColor());
            }
        }
        assertTrue(s8Seen);

        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // The progress bar must already be shown right after the click, before the looper runs the
        // request.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        awaitLoading(activity);
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(21, list.getAdapter().getItemCount());

        // The stand-in down and the device offline: the no-connection dialog and the inline text.
        EFAServer.stop();
        // Stopping the server and disconnecting together sends the refresh into the no-connection
        // branch.
        HostNetwork.disconnect(RuntimeEnvironment.getApplication());
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // Runs the main looper so that the visibility changes and the dialog are applied before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.notAvailableTextView.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("There is no internet connection. Please try again later.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Online again: the same screen's refresh loads the departures.
        dialog.dismiss();
        // The server is restarted on the same port, so the same activity can load again without
        // being rebuilt.
        EFAServer.start(Integer.getInteger("http.proxyPort"));
        HostNetwork.connect(RuntimeEnvironment.getApplication());
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        awaitLoading(activity);
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(21, list.getAdapter().getItemCount());
    }
}
