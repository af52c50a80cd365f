/*
 * Runs BringMeHomeConfiguration.validate against the GeocoderAnswers shadow: each check sets the
 * shadow's answer, calls validate, idles the main looper and reads the result of the bolts Task.
 * The first test checks the name string that is sent to the geocoder. The second walks validity
 * and location through five cases: no address, one match, a changed field, an empty answer and a
 * failing geocoder.
 */
package de.dorlator.wiesnapp.core.models.configuration;

import android.os.Looper;

import bolts.Task;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderAnswers.class)
public class BringMeHomeConfigurationTest {

    @Before
    public void setUp() {
        // The shadow's fields are static and outlive each test, so they are reset here; an empty
        // list means a lookup finds no match.
        GeocoderAnswers.lastLocationName = null;
        GeocoderAnswers.answer = new ArrayList<>();
        // With Runnable::run as the executor, AsyncTask work runs on the calling thread and is
        // finished by the time validate reads the result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void geocodeStringIsTheAddressFollowedByTheNonEmptyCityAndCountry() {
        BringMeHomeConfiguration configuration = new BringMeHomeConfiguration();
        configuration.setAddress("Marienplatz 1");
        // An empty city is left out of the geocode string together with its separating space,
        // giving "Marienplatz 1 Germany".
        configuration.setCity("");
        configuration.setCountry("Germany");
        validate(configuration);
        assertEquals("Marienplatz 1 Germany", GeocoderAnswers.lastLocationName);

        configuration.setCity("München");
        validate(configuration);
        assertEquals("Marienplatz 1 München Germany", GeocoderAnswers.lastLocationName);
    }

    @Test
    public void onlyAnAddressWithExactlyOneGeocodedMatchIsValid() {
        BringMeHomeConfiguration configuration = new BringMeHomeConfiguration();
        assertFalse(configuration.isValid());
        assertNull(configuration.getLocation());

        // Without an address text nothing is looked up.
        GeocoderAnswers.answerWith(48.137, 11.575);
        // The geocoder has an answer ready, but with only a city set no lookup happens, so
        // lastLocationName stays null.
        configuration.setCity("München");
        assertFalse(validate(configuration));
        assertNull(GeocoderAnswers.lastLocationName);

        configuration.setAddress("Marienplatz 1");
        assertTrue(validate(configuration));
        assertEquals(48.137, configuration.getLocation().latitude, 1e-9);
        assertEquals(11.575, configuration.getLocation().longitude, 1e-9);

        // A changed part drops the coordinates until it is looked up again.
        configuration.setCountry("Germany");
        // Setting the country alone invalidates the configuration; no lookup runs until validate
        // is called.
        assertFalse(configuration.isValid());
        assertNull(configuration.getLocation());

        // No match, or no answer from the geocoder (offline), leaves it invalid.
        GeocoderAnswers.answer = new ArrayList<>();
        assertFalse(validate(configuration));
        // A null answer makes the shadow throw IOException, as an offline device would; validate
        // still completes with false.
        GeocoderAnswers.answer = null;
        assertFalse(validate(configuration));
        assertNull(configuration.getLocation());
    }

    /**
     * The looper idle runs the work posted to the main thread before the task's result is read.
     */
    private static boolean validate(BringMeHomeConfiguration configuration) {
        Task<Boolean> task = configuration.validate(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        return task.getResult();
    }
}
