/*
 * Checks each drawer link: after MainActivity is set up, the tap helper calls
 * onNavigationItemSelected directly for one menu item and takes the next Intent recorded by the
 * activity's shadow. The contact link must send to a mail address, the legal link must target
 * LegalInformationActivity, and the rate and two social links must carry the expected data
 * strings.
 */
package de.dorlator.wiesnapp.main;

import android.content.Intent;
import android.os.Looper;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.main.legalinformation.activity.LegalInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's links: each hands its Intent to another app or opens the legal information.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerLinksTest {

    @Test
    public void eachLinkHandsOnItsIntent() {
        // setup runs create through resume; idling then runs work posted during start-up before
        // the first tap.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent contact = tap(activity, R.id.nav_contact);
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        // For a mailto URI the scheme-specific part is the bare address.
        assertEquals("support@mail.example", contact.getData().getSchemeSpecificPart());
        assertEquals(LegalInformationActivity.class.getName(), tap(activity, R.id.nav_legal).getComponent().getClassName());
        assertEquals("market://details?id=de.dorlator.wiesnapp", tap(activity, R.id.nav_rate).getDataString());
        // Neither the Facebook nor the Twitter app is installed, so their web pages open.
        assertEquals("https://www.facebook.com/examplepage", tap(activity, R.id.nav_facebook).getDataString());
        assertEquals("https://twitter.com/examplehandle", tap(activity, R.id.nav_twitter).getDataString());
    }

    /**
     * If the selected item starts no activity, the shadow returns null and the caller's
     * dereference throws, failing the test.
     */
    private static Intent tap(MainActivity activity, int itemId) {
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(itemId));
        return shadowOf(activity).getNextStartedActivity();
    }
}
