/*
 * Drives SplashActivity on Robolectric's paused main looper. The services' initialisation goes
 * through an AsyncTask, whose executor the tests replace either to run the work inline or to hold
 * it back; MainActivity is expected only after the initialisation has finished and a further 1500
 * ms has passed on the looper's clock. When the location permission is missing the splash shows a
 * prompt, whose button requests the permission; the answer is fed back through
 * onRequestPermissionsResult, and a later start skips the prompt.
 */
package de.dorlator.wiesnapp.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import de.dorlator.wiesnapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the splash initialises the services and opens the main screen, asking for the
 * location permission first when it was never asked, and in either case once the services are
 * initialised.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void opensMainActivityAfterInitialisation() throws Exception {
        // With the permission granted beforehand no prompt appears, and the inline executor runs
        // the initialisation during setup itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.request_location_permission_layout).getVisibility());

        // The initialisation has finished; the rest of the 1500 ms passes on the main looper's
        // clock, without blocking it.
        shadowOf(Looper.getMainLooper()).idle();
        // Idling alone starts nothing: MainActivity must wait until the full 1500 ms has passed on
        // the clock.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself after starting MainActivity.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void locationPromptAsksAndTheAnswerLeadsOn() throws Exception {
        // No permission is granted and no executor is set here, so the prompt shows and the
        // initialisation runs on the real executor.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View prompt = splash.findViewById(R.id.request_location_permission_layout);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // The splash waits for the answer.
        assertNull(waitForNextActivity(splash));

        // The click requests the permission, which the shadow records with its request code.
        splash.findViewById(R.id.request_location_permission_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);

        // The grant is delivered directly, reusing the recorded request code and permission names.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The prompt was shown once: the next start goes on without it.
        SplashActivity nextStart = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, nextStart.findViewById(R.id.request_location_permission_layout).getVisibility());
    }

    @Test
    public void anAnswerBeforeTheInitialisationHasFinishedWaitsForIt() {
        // The executor collects the initialisation instead of running it, so it stays unfinished
        // until the test runs it.
        List<Runnable> initialisation = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(initialisation::add);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        splash.findViewById(R.id.request_location_permission_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Clears earlier recorded starts so the null check below sees only what happens after the
        // answer.
        shadowOf(splash).clearNextStartedActivities();
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Even with the answer in and 1500 ms passed, nothing starts while the initialisation is
        // held back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Runs the first queued task, the held initialisation; another 1500 ms on the clock then
        // starts MainActivity.
        initialisation.get(0).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Lets the background initialisation and the main looper run for up to 3 s.
     */
    private static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        // 60 rounds with 50 ms sleeps give about 3 s; each round idles the main looper first so
        // results posted from the background reach the activity before the check.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
