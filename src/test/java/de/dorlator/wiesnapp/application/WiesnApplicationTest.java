package de.dorlator.wiesnapp.application;

import android.os.Looper;

import de.dorlator.wiesnapp.core.infrastructure.SettingsManager;
import de.dorlator.wiesnapp.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's lifecycle (J22): the launch and every return from the background count as launches.
 */
@RunWith(RobolectricTestRunner.class)
public class WiesnApplicationTest {

    @Test
    public void launchAndReturnToForegroundCount() {
        SettingsManager settings = SettingsManager.getInstance();
        // A new build starts counting at 0.
        assertEquals(0, settings.getApplicationLaunchCount());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, settings.getApplicationLaunchCount());

        // To the background and back.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, settings.getApplicationLaunchCount());
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, settings.getApplicationLaunchCount());
    }
}
