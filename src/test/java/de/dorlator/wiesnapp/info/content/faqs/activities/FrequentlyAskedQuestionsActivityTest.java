/*
 * Loads the bundled data as the splash screen would, unlike the other Info tests, then opens the
 * FAQ screen. It checks the title, the open event, a row count equal to DataManager's FAQ list,
 * and that the first row shows the first question and answer resources.
 */
package de.dorlator.wiesnapp.info.content.faqs.activities;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.info.InfoTestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The FAQ screen with the questions the app ships.
 */
@RunWith(RobolectricTestRunner.class)
public class FrequentlyAskedQuestionsActivityTest {

    @Test
    public void showsTheShippedQuestions() throws Exception {
        // The splash screen loads DataManager before any screen opens.
        DataManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        // Built only after initialize, because the adapter reads DataManager's questions when the
        // screen is created.
        FrequentlyAskedQuestionsActivity activity = Robolectric.buildActivity(FrequentlyAskedQuestionsActivity.class).setup().get();
        RecyclerView list = InfoTestData.layout(activity.recyclerView);

        assertEquals("FAQ", activity.toolbar.getTitle().toString());
        assertEquals("OpenFAQs", InfoTestData.lastAnalyticsEvent());
        int count = DataManager.getInstance().getFrequentlyAskedQuestions().size();
        // Guards against the count check passing trivially with an empty list.
        assertTrue(count > 0);
        assertEquals(count, list.getAdapter().getItemCount());

        Resources resources = activity.getResources();
        String packageName = activity.getPackageName();
        // The expected texts are looked up by resource name, so the test follows whatever text the
        // app ships for the first entry.
        assertEquals(resources.getString(resources.getIdentifier("faq_title_0", "string", packageName)),
                InfoTestData.texts(list, R.id.faqs_list_item_text_view_question).get(0));
        assertEquals(resources.getString(resources.getIdentifier("faq_text_0", "string", packageName)),
                InfoTestData.texts(list, R.id.faqs_list_item_text_view_answer).get(0));
    }
}
