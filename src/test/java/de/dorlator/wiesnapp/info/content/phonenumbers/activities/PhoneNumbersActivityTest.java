/*
 * Adds two phone numbers to DataManager and opens the phone numbers screen. It checks the
 * ordering, the dial intent from a tap, and that a second screen opened with telephony switched
 * off hides the action and starts nothing. tearDown clears the singleton.
 */
package de.dorlator.wiesnapp.info.content.phonenumbers.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.info.InfoTestData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone numbers screen with two numbers put into DataManager.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumbersActivityTest {

    @After
    public void tearDown() {
        InfoTestData.clear();
    }

    @Test
    public void showsNumbersByTitleAndTapDialsWhereThePhoneCan() throws Exception {
        // The titles are resource names: "info_title" renders as "Info" and "info_faq" as "FAQ".
        InfoTestData.addPhoneNumber("info_title", "112");
        InfoTestData.addPhoneNumber("info_faq", "+49 89 233");

        PhoneNumbersActivity activity = Robolectric.buildActivity(PhoneNumbersActivity.class).setup().get();
        RecyclerView list = InfoTestData.layout(activity.recyclerView);

        assertEquals("Phone numbers", activity.toolbar.getTitle().toString());
        assertEquals("OpenPhoneNumbers", InfoTestData.lastAnalyticsEvent());
        // Rows appear as FAQ then Info, the reverse of the order they were added, which matches an
        // alphabetical order of the titles.
        assertEquals(asList("FAQ", "Info"), InfoTestData.texts(list, R.id.phone_numbers_list_item_text_view_title));
        assertEquals(asList("+49 89 233", "112"), InfoTestData.texts(list, R.id.phone_numbers_list_item_text_view_number));

        // Row 0 is therefore the second number added.
        list.getChildAt(0).findViewById(R.id.row).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel", intent.getData().getScheme());
        // The tel URI keeps the number exactly as stored, spaces included.
        assertEquals("+49 89 233", intent.getData().getSchemeSpecificPart());

        // A device without telephony shows no dial action, and a tap hands nothing on.
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The phone type is changed before a new activity is built, so that its rows are bound
        // with telephony off; the first activity stays as it was.
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        PhoneNumbersActivity noPhone = Robolectric.buildActivity(PhoneNumbersActivity.class).setup().get();
        RecyclerView noPhoneList = InfoTestData.layout(noPhone.recyclerView);
        assertEquals(View.GONE, noPhoneList.getChildAt(0).findViewById(R.id.imageViewAction).getVisibility());
        noPhoneList.getChildAt(0).findViewById(R.id.row).performClick();
        // Null means the tap started no activity at all.
        assertNull(shadowOf(noPhone).getNextStartedActivity());
    }
}
