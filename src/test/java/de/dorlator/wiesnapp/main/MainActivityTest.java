/*
 * Checks the main screen: drawer items swap the fragment in content_container and the action bar
 * title, back closes an open drawer without finishing the activity, recreation keeps the last
 * section, and the drawer header's countdown stops updating once its activity is destroyed. select
 * goes through the menu's own action path and idles the main looper; assertShows checks both the
 * fragment type and the title; settle advances the clock while drawing frames; set writes dates
 * into the timer helper by reflection.
 */
package de.dorlator.wiesnapp.main;

import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.widget.TextView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.info.fragments.InfoFragment;
import de.dorlator.wiesnapp.map.fragments.MapFragment;
import de.dorlator.wiesnapp.service.fragment.ServiceFragment;
import de.dorlator.wiesnapp.wiesn.fragments.WiesnFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Date;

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
 * The main screen: the drawer switches the sections, each titled; back closes the drawer
 * first; the chosen section survives recreation; the drawer header shows the countdown, which
 * stops with its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void drawerSwitchesSectionsAndTheChoiceSurvivesRecreation() {
        // setup drives the activity through create, start, resume and visible; the controller is
        // kept for the later recreate.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();

        assertShows(activity, WiesnFragment.class, R.string.wiesn_title);
        TextView countdown = activity.navigationView.getHeaderView(0).findViewById(R.id.countdownTextView);
        // Only non-empty is checked, since the countdown text depends on the current date.
        assertFalse(countdown.getText().toString().isEmpty());

        select(activity, R.id.nav_info);
        assertShows(activity, InfoFragment.class, R.string.info_title);
        select(activity, R.id.nav_map);
        assertShows(activity, MapFragment.class, R.string.map_title);
        select(activity, R.id.nav_service);
        assertShows(activity, ServiceFragment.class, R.string.service_title);

        // Opening without animation makes isDrawerOpen true at once; the back press closes it with
        // animation, which is why settle runs before the next check.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Back only closed the drawer; the activity is not finishing.
        assertFalse(activity.isFinishing());

        // recreate destroys the activity and builds a new one from its saved state, which should
        // restore the service section chosen last.
        MainActivity recreated = controller.recreate().get();
        idle();
        assertShows(recreated, ServiceFragment.class, R.string.service_title);
    }

    @Test
    public void theCountdownStopsWithItsScreen() throws Exception {
        // Only create runs here, so the helper's dates can be changed before start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // The Wiesn is on (its dates are fixed in the helper), so the countdown keeps ticking.
        Field helperField = MainActivity.class.getDeclaredField("timerHelper");
        helperField.setAccessible(true);
        Object helper = helperField.get(controller.get());
        // The window runs from one day before now to one day after, so now lies inside it.
        long now = System.currentTimeMillis();
        set(helper, "wiesnStartDate", new Date(now - 86400000L));
        set(helper, "wiesnEndDate", new Date(now + 86400000L));
        controller.start().resume().visible();
        TextView countdown = controller.get().navigationView.getHeaderView(0).findViewById(R.id.countdownTextView);

        // After destroy the text is blanked; 1.2 s of real time plus an idle of the main looper
        // would let any pending tick run, and a tick that rewrote the text would fail the assert.
        controller.pause().stop().destroy();
        countdown.setText("");
        Thread.sleep(1200);
        idle();
        assertEquals("", countdown.getText().toString());
    }

    /**
     * Looks the field up on the helper's runtime class; getDeclaredField does not find inherited
     * fields.
     */
    private static void set(Object helper, String name, Date date) throws ReflectiveOperationException {
        Field field = helper.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(helper, date);
    }

    private static void select(MainActivity activity, int itemId) {
        // performIdentifierAction goes through the menu's normal dispatch, as a tap on the item
        // would.
        activity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    private static void assertShows(MainActivity activity, Class<? extends Fragment> fragmentClass, int titleResourceId) {
        // content_container holds the fragment of the current section.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
        assertTrue(fragmentClass.isInstance(fragment));
        assertEquals(activity.getString(titleResourceId), activity.getSupportActionBar().getTitle().toString());
    }

    /**
     * Lets the drawer's animation run to its end: it moves on with the clock, frame by frame.
     */
    private static void settle(MainActivity activity) {
        // 30 frames of 50 ms advance the main looper's clock by 1.5 s in total, and each frame
        // draws the decor view so the drawer's animation can take its next step.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(new Canvas());
        }
    }

    /**
     * Runs every task already due on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
