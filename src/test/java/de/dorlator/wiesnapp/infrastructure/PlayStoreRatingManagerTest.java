package de.dorlator.wiesnapp.infrastructure;

import de.dorlator.wiesnapp.core.infrastructure.SettingsManager;

import java.lang.reflect.Field;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * PlayStoreRatingManager's rules: the prompt needs the earliest date passed and the minimum launch
 * count reached, starting at 3 days and 5 launches, then 3 more days and 10 more launches; never
 * after a crashed session.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayStoreRatingManagerTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final SettingsManager settings = SettingsManager.getInstance();
    private final PlayStoreRatingManager manager = PlayStoreRatingManager.getInstance();

    @After
    public void tearDown() throws Exception {
        manager.notifyRatingViewDismissed(false);
        Field crashed = CrashManager.class.getDeclaredField("crashedInLastSession");
        crashed.setAccessible(true);
        crashed.set(CrashManager.getInstance(), false);
    }

    @Test
    public void promptsAfterThreeDaysAndFiveLaunchesThenAfterThreeMoreDaysAndTenMoreLaunches() {
        // The app's start ran initialize on fresh settings.
        assertEquals(new Date().getTime() + 3 * DAY, settings.getAppStoreRatingEarliestDate().getTime(), 60000);
        assertEquals(5, settings.getAppStoreRatingMinimumLaunchCount());

        settings.setApplicationLaunchCount(5);
        manager.handleApplicationDidBecomeActive();
        assertFalse("too early", manager.getShowRatingView());

        settings.setAppStoreRatingEarliestDate(new Date(new Date().getTime() - 1000));
        settings.setApplicationLaunchCount(4);
        manager.handleApplicationDidBecomeActive();
        assertFalse("too few launches", manager.getShowRatingView());

        settings.setApplicationLaunchCount(5);
        manager.handleApplicationDidBecomeActive();
        assertTrue(manager.getShowRatingView());
        assertEquals(15, settings.getAppStoreRatingMinimumLaunchCount());
        assertEquals(new Date().getTime() + 3 * DAY, settings.getAppStoreRatingEarliestDate().getTime(), 60000);

        // A second initialize keeps the stored schedule.
        manager.initialize();
        assertEquals(15, settings.getAppStoreRatingMinimumLaunchCount());
    }

    @Test
    public void noPromptAfterACrashedSession() {
        settings.setAppStoreRatingEarliestDate(new Date(new Date().getTime() - 1000));
        settings.setApplicationLaunchCount(5);

        // What the crash reporter reports when the app starts after a crash.
        CrashManager.getInstance().crashlyticsDidDetectCrashDuringPreviousExecution();
        manager.handleApplicationDidBecomeActive();

        assertFalse(manager.getShowRatingView());
    }
}
