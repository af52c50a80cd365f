package de.dorlator.wiesnapp.service.content.livecam.activities;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The livecam still: Fresco is asked for the camera's image, again when the screen is shown
 * again, and the error text shows when the image cannot be loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class LivecamActivityTest {

    @After
    public void tearDown() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    @Test
    public void showsTheErrorTextWhenTheImageCannotBeLoaded() throws Exception {
        // The camera cannot be reached: every https connection goes to a closed local port.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");

        ActivityController<LivecamActivity> controller = Robolectric.buildActivity(LivecamActivity.class).setup();
        LivecamActivity activity = controller.get();
        // What the window manager does once the screen shows; the host leaves the window hidden,
        // and Fresco requests images only for visible views.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        for (int i = 0; i < 200 && activity.errorTextView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertNotNull(activity.imageView.getController());
        assertEquals(View.VISIBLE, activity.errorTextView.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        controller.stop();

        // Back on the screen, the image is loaded again.
        Object stoppedController = activity.imageView.getController();
        controller.restart();
        for (int i = 0; i < 100 && activity.imageView.getController() == stoppedController; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotSame(stoppedController, activity.imageView.getController());
        controller.stop();
    }
}
