/*
 * Covers the Bring-me-home screen under Robolectric, with GeocoderAnswers answering geocoding and
 * AsyncTasks run synchronously. In the first test an address typed into the dialog and switched on
 * makes MainActivity's button start directions to the geocoded point. In the second test a
 * contacts address picked by one activity instance is stored when a recreated instance receives
 * the result, and a cancelled second pick leaves it as it was. BringMeHomeManager holds the
 * configuration both activities and MainActivity read.
 */
package de.dorlator.wiesnapp.service.content.bringmehome.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.BringMeHomeManager;
import de.dorlator.wiesnapp.core.infrastructure.WormholeManager;
import de.dorlator.wiesnapp.core.models.configuration.BringMeHomeConfiguration;
import de.dorlator.wiesnapp.core.models.configuration.GeocoderAnswers;
import de.dorlator.wiesnapp.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * GeocoderAnswers is installed as a shadow, so geocoding in this class returns the coordinates set
 * in setUp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderAnswers.class)
public class BringMeHomeActivityTest {

    /**
     * Built in setUp. Both tests read rows from list, taken from this first activity.
     */
    private BringMeHomeActivity activity;
    private RecyclerView list;

    /**
     * Each test starts with the watch sync ready, synchronous AsyncTasks, a fixed geocoder answer
     * and a new activity.
     */
    @Before
    public void setUp() {
        // As the splash screen does at start; settings writes go on to the watch sync.
        WormholeManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        // AsyncTasks run immediately on the calling thread, so geocoding and saving finish within
        // the click that starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The geocoder answer 48.137, 11.575 reappears in the directions intent below.
        GeocoderAnswers.answerWith(48.137, 11.575);
        activity = Robolectric.buildActivity(BringMeHomeActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    /**
     * The off-switch stays disabled until an address is stored. Once it is on, the main screen's
     * button starts navigation.
     */
    @Test
    public void storedHomeAddressSwitchedOnLetsTheMainScreenButtonOpenDirections() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The off-switch menu item is disabled before an address exists.
        assertFalse(toolbar.getMenu().findItem(R.id.action_bring_me_home_off).isEnabled());

        // Row 1 opens the address dialog.
        list.getChildAt(1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.bring_me_home_address)).setText("Marienplatz 1");
        ((TextView) dialog.findViewById(R.id.bring_me_home_city)).setText("München");
        ((TextView) dialog.findViewById(R.id.bring_me_home_country)).setText("Germany");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the saving and list refresh finish before the row is read.
        idle();

        // The row shows address, city and country on three lines.
        assertEquals("Marienplatz 1\nMünchen\nGermany", rowValue(1));
        assertTrue(toolbar.getMenu().findItem(R.id.action_bring_me_home_off).isEnabled());
        // Clicking the switch turns the feature on in BringMeHomeManager.
        shadowOf(activity).clickMenuItem(R.id.action_bring_me_home_off);
        assertTrue(BringMeHomeManager.getInstance().isEnabled());

        // A new MainActivity reads the stored state, so its button is visible.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = mainActivity.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent intent = shadowOf(mainActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The destination uses the geocoder answer with six decimals: 48.137 becomes 48.137000.
        assertTrue(intent.getDataString(), intent.getDataString().contains("destination=48.137000,11.575000"));
    }

    /**
     * Registers a contacts provider, picks through row 2, delivers the result to a recreated
     * activity, then checks that a cancelled pick keeps the address.
     */
    @Test
    public void pickedContactAddressIsStoredAndACancelledPickChangesNothing() throws InterruptedException {
        // Every query on this authority returns one row with street, city and country, whatever
        // URI or selection it gets.
        ShadowContentResolver.registerProviderInternal("com.android.contacts", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                MatrixCursor cursor = new MatrixCursor(new String[] { StructuredPostal.STREET, StructuredPostal.CITY, StructuredPostal.COUNTRY });
                cursor.addRow(new Object[] { "Marienplatz 1", "München", "Germany" });
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                // The other provider operations do nothing and return null or 0.
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                return 0;
            }
        });

        // Row 2 starts the contact picker for a result.
        list.getChildAt(2).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is asked for postal addresses only.
        assertEquals(StructuredPostal.CONTENT_URI, picker.intent.getData());
        // The screen is recreated (e.g. rotated) while the picker is open: the new one gets the
        // result.
        BringMeHomeActivity recreated = Robolectric.buildActivity(BringMeHomeActivity.class).setup().get();
        // The recreated activity gets the request code of the first one's picker, as after a
        // rotation.
        recreated.onActivityResult(picker.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(StructuredPostal.CONTENT_URI, "1")));
        idle();

        BringMeHomeConfiguration configuration = BringMeHomeManager.getInstance().getConfiguration();
        assertEquals("Marienplatz 1", configuration.getAddress());
        assertEquals("München", configuration.getCity());
        assertEquals("Germany", configuration.getCountry());
        // All three fields are set, so the configuration is valid.
        assertTrue(configuration.isValid());

        // The row ignores a second tap within 300 ms.
        Thread.sleep(350);
        // Taps row 2 on the first activity again, more than 300 ms after the earlier tap.
        list.getChildAt(2).performClick();
        // The cancellation goes back to the first activity as the result of the intent it started.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        idle();
        // The address from the first pick is kept and still valid.
        assertEquals("Marienplatz 1", BringMeHomeManager.getInstance().getConfiguration().getAddress());
        assertTrue(BringMeHomeManager.getInstance().getConfiguration().isValid());
    }

    /**
     * Reads the value text of the row at position in the first activity's list.
     */
    private String rowValue(int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.bring_me_home_list_item_value)).getText().toString();
    }

    /**
     * Runs main looper tasks due within the next 100 ms of simulated time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }
}
