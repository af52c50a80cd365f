/*
 * Robolectric tests of the rating prompt on MainActivity. Each scenario first moves
 * SettingsManager past the launch-count and earliest-date thresholds, reports an activation to
 * PlayStoreRatingManager, then builds the main screen. Taps use performClick followed by an idle
 * main looper, so text and visibility changes have landed before the assertions read them. The
 * tests follow the yes-yes path to a store intent, the no-yes path to a mail intent and the no-no
 * path that keeps the prompt hidden on a later screen. The last test checks the view's EventBus
 * registration across the activity lifecycle.
 */
package de.dorlator.wiesnapp.widgets;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.SettingsManager;
import de.dorlator.wiesnapp.infrastructure.PlayStoreRatingManager;
import de.dorlator.wiesnapp.main.MainActivity;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rating prompt on the main screen, after enough launches and days.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayStoreRatingViewTest {

    @After
    public void tearDown() {
        // PlayStoreRatingManager is a singleton shared by all tests, so each test ends by
        // reporting the prompt dismissed, with false, before the next test sets up its screen.
        PlayStoreRatingManager.getInstance().notifyRatingViewDismissed(false);
    }

    @Test
    public void enjoyingLeadsToThePlayStore() {
        MainActivity activity = mainScreenAfterEnoughLaunchesAndDays();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playStoreRating).getVisibility());
        assertEquals("Do you enjoy this app?", text(activity, R.id.text));

        tap(activity, R.id.positiveButtonLayout);
        // The first positive tap keeps the prompt open and swaps its question instead of leaving
        // it.
        assertEquals("Would you rate the app in the Play Store?", text(activity, R.id.text));
        tap(activity, R.id.positiveButtonLayout);

        // The second positive tap starts an intent whose data string is the store page for the
        // app's package, and it hides the prompt.
        assertEquals("market://details?id=de.dorlator.wiesnapp", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(View.GONE, activity.findViewById(R.id.playStoreRating).getVisibility());
    }

    @Test
    public void notEnjoyingLeadsToFeedbackByMail() {
        MainActivity activity = mainScreenAfterEnoughLaunchesAndDays();

        tap(activity, R.id.negativeButtonLayout);
        assertEquals("Would you tell us what we could do better?", text(activity, R.id.text));
        tap(activity, R.id.positiveButtonLayout);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // After not enjoying and then agreeing, the intent is a send-to action whose data carries
        // the feedback mail address.
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("support@mail.example", intent.getData().getSchemeSpecificPart());
        assertEquals(View.GONE, activity.findViewById(R.id.playStoreRating).getVisibility());
    }

    @Test
    public void declinedItNeverShowsAgain() {
        MainActivity activity = mainScreenAfterEnoughLaunchesAndDays();

        tap(activity, R.id.negativeButtonLayout);
        // The first negative tap moves to the feedback question, and the second declines that as
        // well.
        tap(activity, R.id.negativeButtonLayout);

        assertEquals(View.GONE, activity.findViewById(R.id.playStoreRating).getVisibility());
        // The later screen goes through the same threshold setup and activation, yet the prompt
        // stays hidden, so the decline lasts beyond the screen where it was given.
        MainActivity later = mainScreenAfterEnoughLaunchesAndDays();
        assertEquals(View.GONE, later.findViewById(R.id.playStoreRating).getVisibility());
    }

    @Test
    public void theViewListensOnlyWhileItsScreenIsThere() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The object registered on the bus is the parent of the playStoreRating view, not the view
        // found by that id.
        View view = (View) controller.get().findViewById(R.id.playStoreRating).getParent();
        assertTrue(EventBus.getDefault().isRegistered(view));

        // Only after pause, stop and destroy is the registration expected to be gone.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(view));
    }

    /** The settings of a user who has used the app for long enough, then an activation. */
    private static MainActivity mainScreenAfterEnoughLaunchesAndDays() {
        SettingsManager settings = SettingsManager.getInstance();
        // Math.max keeps a stored launch count that is already high enough and raises a lower one
        // to the minimum. For example, stored 2 with a minimum of 5 becomes 5, while stored 8
        // stays 8.
        settings.setApplicationLaunchCount(Math.max(settings.getApplicationLaunchCount(), settings.getAppStoreRatingMinimumLaunchCount()));
        // The date is set one second before now, so the earliest rating date has already passed.
        settings.setAppStoreRatingEarliestDate(new Date(new Date().getTime() - 1000));
        // The activation is reported after the settings change, so the manager sees the new count
        // and date.
        PlayStoreRatingManager.getInstance().handleApplicationDidBecomeActive();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
