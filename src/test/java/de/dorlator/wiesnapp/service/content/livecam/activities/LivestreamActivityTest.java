/*
 * Robolectric tests of the livestream screens. The first opens MainActivity, switches the drawer
 * to the service section and taps the last row of that list, which opens a picker dialog with
 * three entries. For each entry it checks that the started intent names the matching
 * LivestreamActivity subclass, and that the screen built from that intent gives its video view the
 * expected stream URI while its progress bar shows. The second test builds one stream screen
 * directly and fires the video view's error listener, then expects the progress bar hidden and the
 * error text shown.
 */
package de.dorlator.wiesnapp.service.content.livecam.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.info.InfoTestData;
import de.dorlator.wiesnapp.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Service > Livecam: the picker of the three streams, and a stream screen's player.
 */
@RunWith(RobolectricTestRunner.class)
public class LivestreamActivityTest {

    @Test
    public void eachPickerEntryOpensItsStreamWithItsUrlOnThePlayer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the work posted during setup finish before the drawer is used.
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_service));
        shadowOf(Looper.getMainLooper()).idle();
        // The service list is looked up inside content_container only after the selection has been
        // idled through, and it is laid out so that it has child rows to tap.
        RecyclerView list = InfoTestData.layout((RecyclerView) activity.findViewById(R.id.content_container).findViewById(R.id.recyclerView));

        Class[] screens = {LivestreamBavariaActivity.class, LivestreamLoewenbraeuActivity.class, LivestreamSchaustellerstrasseActivity.class};
        // Only the varying middle of each stream address is listed, and the assertion below wraps
        // it in the shared prefix and suffix. The order matches screens, index by index.
        String[] urls = {"vv22_720p", "LS_a74ba_720p", "LS_3553a_720p"};
        for (int entry = 0; entry < screens.length; entry++) {
            // The rows share one click coordinator, which drops taps within 300 ms of the last.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            // On each pass the row is tapped again, so every entry is picked from a dialog opened
            // for that pass.
            list.getChildAt(list.getChildCount() - 1).findViewById(R.id.menu_list_item_row).performClick();
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(3, shadowOf(picker).getItems().length);
            shadowOf(picker).clickOnItem(entry);

            // getNextStartedActivity takes the recorded intent off the queue, so each pass reads
            // the intent started by its own pick.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[entry].getName(), intent.getComponent().getClassName());
            LivestreamActivity stream = (LivestreamActivity) Robolectric.buildActivity(screens[entry], intent).setup().get();
            assertEquals("https://stream.livespotting.tv/windit-edge/" + urls[entry] + ".stream/.m3u8",
                    shadowOf(stream.videoView).getVideoURIString());
            assertEquals(View.VISIBLE, stream.progressBar.getVisibility());
        }
    }

    @Test
    public void aStreamThatCannotPlayShowsTheErrorText() throws Exception {
        LivestreamActivity stream = Robolectric.buildActivity(LivestreamBavariaActivity.class).setup().get();
        // The analytics event is already recorded by setup, before any playback error is raised.
        assertEquals("OpenLivecam", InfoTestData.lastAnalyticsEvent());

        // The player reports what a device's player reports for an unreachable stream.
        shadowOf(stream.videoView).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);

        // After the error, the progress bar that showed while loading is hidden.
        assertEquals(View.GONE, stream.progressBar.getVisibility());
        assertEquals(View.VISIBLE, stream.errorTextView.getVisibility());
    }
}
