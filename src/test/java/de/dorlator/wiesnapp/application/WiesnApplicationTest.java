/*
 * Drives MainActivity through Robolectric's ActivityController and reads SettingsManager's launch
 * count after each lifecycle step, idling the main looper so that posted callbacks run before each
 * assertion. The second test puts a client-less analytics manager into the static mInstance field
 * by reflection, then opens DictionaryActivity and reads its action bar title. Both tests start
 * from zeroed singletons because TestWiesnApplication clears every mInstance before each test.
 */
package de.dorlator.wiesnapp.application;

import android.os.Looper;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.SettingsManager;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;
import de.dorlator.wiesnapp.main.MainActivity;
import de.dorlator.wiesnapp.service.content.dictionary.activities.DictionaryActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's lifecycle: the launch and every return from the background count as launches;
 * screens open without analytics as well.
 */
@RunWith(RobolectricTestRunner.class)
public class WiesnApplicationTest {

    @Test
    public void launchAndReturnToForegroundCount() {
        SettingsManager settings = SettingsManager.getInstance();
        // A new build starts counting at 0.
        assertEquals(0, settings.getApplicationLaunchCount());

        // setup() takes the activity through create, start and resume, and the idle runs the
        // posted work that raises the count from 0 to 1.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, settings.getApplicationLaunchCount());

        // To the background and back.
        controller.pause().stop();
        // Pause and stop alone do not count as a launch, so the count stays at 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, settings.getApplicationLaunchCount());
        // Restart and resume are the return from the background, which raises the count to 2.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, settings.getApplicationLaunchCount());
    }

    @Test
    public void screensOpenWhenAnalyticsCouldNotStart() throws Exception {
        AWSMobileAnalyticsManager withoutClient = new AWSMobileAnalyticsManager();
        // Without a context the client cannot be created.
        withoutClient.initialize(null);
        // The singleton field now holds the manager that has no client; TestWiesnApplication
        // clears mInstance again before the next test.
        Field instance = AWSMobileAnalyticsManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, withoutClient);

        // The title can only be read if onCreate ran to the end and set up the action bar without
        // the analytics client.
        DictionaryActivity dictionary = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        assertEquals(dictionary.getString(R.string.dictionary_title), dictionary.getSupportActionBar().getTitle().toString());
    }
}
