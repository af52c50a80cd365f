/*
 * Checks the legal information screen: picture credits are added to the DataManager singleton, the
 * activity is opened and its RecyclerView laid out through InfoTestData, and the test expects an
 * analytics event, four section titles and the credits text in the third row. tearDown clears the
 * credits, since the singleton's list would otherwise carry them into later tests.
 */
package de.dorlator.wiesnapp.main.legalinformation.activity;

import android.support.v7.widget.RecyclerView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.PictureCredits;
import de.dorlator.wiesnapp.info.InfoTestData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/**
 * Legal information: the legal texts with the picture credits of the items in DataManager.
 */
@RunWith(RobolectricTestRunner.class)
public class LegalInformationActivityTest {

    @After
    public void tearDown() {
        DataManager.getInstance().getPictureCredits().clear();
    }

    @Test
    public void showsTheLegalTextsWithThePictureCredits() throws Exception {
        DataManager.getInstance().getPictureCredits().add(new PictureCredits(new JSONObject().put("picture", "Tent").put("copyright", "© A")));
        DataManager.getInstance().getPictureCredits().add(new PictureCredits(new JSONObject().put("picture", "barometer").put("copyright", "© B")));

        LegalInformationActivity activity = Robolectric.buildActivity(LegalInformationActivity.class).setup().get();
        // A RecyclerView only binds rows during layout, so it is laid out before its texts are
        // read.
        RecyclerView list = InfoTestData.layout(activity.recyclerView);

        assertEquals("OpenLegalInformation", InfoTestData.lastAnalyticsEvent());
        assertEquals(asList("Imprint", "Privacy", "Picture credits", "Licences"),
                InfoTestData.texts(list, R.id.legal_information_list_item_title));
        assertEquals("barometer: © B\nTent: © A", InfoTestData.texts(list, R.id.legal_information_list_item_text).get(2));
    }
}
