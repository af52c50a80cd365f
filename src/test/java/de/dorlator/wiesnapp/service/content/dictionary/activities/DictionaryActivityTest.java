/*
 * Robolectric test of the dictionary screen. It fills DataManager's shared dictionary list with
 * three Translation objects, builds DictionaryActivity and lays out its list through InfoTestData.
 * It then checks the toolbar title, the last analytics event and each row's original and
 * translated text. The tear-down empties that same list.
 */
package de.dorlator.wiesnapp.service.content.dictionary.activities;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.Translation;
import de.dorlator.wiesnapp.info.InfoTestData;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/**
 * Service > Dictionary with three words put into DataManager.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {

    @After
    public void tearDown() {
        // DataManager is reached through getInstance, so the words added here would still be in
        // the list for the next test unless it is cleared.
        DataManager.getInstance().getDictionary().clear();
    }

    @Test
    public void listsTheWordsWithTheirTranslations() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<Translation> dictionary = DataManager.getInstance().getDictionary();
        // The words go in as Servus, brezn, Mass, but the rows are expected as brezn, Mass,
        // Servus: the screen shows them in an order that ignores case, not in the order they were
        // added.
        for (String word : new String[] {"Servus", "brezn", "Mass"}) {
            dictionary.add(new Translation(context, word));
        }

        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        // The list has no child rows to read until it has been measured and laid out.
        RecyclerView list = InfoTestData.layout(activity.recyclerView);

        assertEquals("Dictionary", activity.toolbar.getTitle().toString());
        assertEquals("OpenDictionary", InfoTestData.lastAnalyticsEvent());
        assertEquals(asList("brezn", "Mass", "Servus"), InfoTestData.texts(list, R.id.dictionary_list_item_original_text));
        // Each translation is expected in the same row order as the originals above, so every word
        // stays paired with its meaning.
        assertEquals(asList("Pretzel", "One litre of beer", "Hello / Goodbye"),
                InfoTestData.texts(list, R.id.dictionary_list_item_translated_text));
    }
}
