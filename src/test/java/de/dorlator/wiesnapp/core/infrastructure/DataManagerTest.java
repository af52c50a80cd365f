/*
 * Initializes DataManager against the test application and checks that every getter answers an
 * empty collection. It then counts the faq_title_N string resources, stopping where the loader
 * stops, and compares that count with the loaded questions. Last, it adds a tent through
 * MapTestData and broadcasts a locale change; once the main looper has delivered it, the tent list
 * is empty again and the FAQ has the same size.
 */
package de.dorlator.wiesnapp.core.infrastructure;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.models.data.FrequentlyAskedQuestion;
import de.dorlator.wiesnapp.map.MapTestData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Loading without the (hidden) bundled assets leaves every collection empty without an error; the
 * FAQ comes from the strings; a locale change loads everything again.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    @Test
    public void loadsWithoutAssetsAndAgainOnLocaleChange() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        DataManager data = DataManager.getInstance();
        data.initialize(application);

        assertTrue(data.isInitialized());
        assertTrue(data.getTents().isEmpty() && data.getSmallTents().isEmpty() && data.getAttractions().isEmpty()
                && data.getProgram().isEmpty() && data.getStatistics().isEmpty() && data.getDictionary().isEmpty()
                && data.getBarometer().isEmpty() && data.getPhoneNumbers().isEmpty() && data.getPublicTransport().isEmpty()
                && data.getServices().isEmpty() && data.getAfterWiesnEvents().isEmpty() && data.getFenceEntrances().isEmpty()
                && data.getPictureCredits().isEmpty());
        // Nested objects exist even without assets: arrival, fence and Oide Wiesn are non-null and
        // hold empty lists.
        assertTrue(data.getArrival().getSbahn().isEmpty() && data.getArrival().getTaxi().isEmpty());
        assertTrue(data.getFence().getCoordinates().isEmpty() && data.getOideWiesn().getCoordinates().isEmpty());

        // The FAQ loop reads faq_title_N / faq_text_N up to the first index that is missing.
        int firstMissing = 0;
        // getIdentifier answers 0 for a name without a resource, so firstMissing ends at the
        // number of consecutive titles from index 0; with faq_title_0 to faq_title_2 present it
        // ends at 3.
        while (application.getResources().getIdentifier("faq_title_" + firstMissing, "string", application.getPackageName()) != 0) {
            firstMissing++;
        }
        List<FrequentlyAskedQuestion> questions = data.getFrequentlyAskedQuestions();
        // Without at least one question, the size check below would also pass when nothing had
        // loaded.
        assertTrue(firstMissing > 0);
        assertEquals(firstMissing, questions.size());
        assertEquals(application.getString(R.string.faq_title_0), questions.get(0).getTitle());
        assertEquals(application.getString(R.string.faq_text_0), questions.get(0).getText());

        // The added tent marks the state before the broadcast, so an empty tent list afterwards
        // shows that a reload replaced the lists.
        MapTestData.addTent("tent_a", "Tent A", 0, 0);
        application.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // The broadcast is delivered on the main looper, so without this idle the receiver would
        // not have run yet.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(data.getTents().isEmpty());
        // The reload rebuilds the FAQ rather than adding to it, so its size stays at firstMissing.
        assertEquals(firstMissing, data.getFrequentlyAskedQuestions().size());
    }
}
