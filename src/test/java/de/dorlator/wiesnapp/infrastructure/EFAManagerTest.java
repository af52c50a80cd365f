package de.dorlator.wiesnapp.infrastructure;

import android.os.Looper;

import bolts.Task;

import de.dorlator.wiesnapp.core.models.data.EFADepartureSet;
import de.dorlator.wiesnapp.core.models.data.PublicTransport;
import de.dorlator.wiesnapp.info.InfoTestData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.efa.EFAServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * EFAManager's failure path: no answer or no departure list ends the task with an error.
 */
@RunWith(RobolectricTestRunner.class)
public class EFAManagerTest {

    @After
    public void tearDown() {
        EFAServer.stop();
        InfoTestData.clear();
    }

    /**
     * Polls at most 200 times with 50 ms sleeps, about 10 s, and idles the main looper each round
     * so work the task posts there can run; a task still unfinished is returned as is and fails
     * the isFaulted check.
     */
    private static Task<EFADepartureSet> fetch(PublicTransport station) throws InterruptedException {
        Task<EFADepartureSet> task = EFAManager.fetchDeparturesForTransport(station);
        for (int i = 0; i < 200 && !task.isCompleted(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return task;
    }

    @Test
    public void standInDownOrUnknownStopEndsInAnError() throws Exception {
        PublicTransport station = InfoTestData.addStation("s1", "de:09162:28", "Hackerbrücke", "sbahn", "S1-S8");
        Task<EFADepartureSet> down = fetch(station);
        assertTrue(down.isFaulted());
        assertTrue(down.getError() instanceof IllegalArgumentException);

        EFAServer.start(Integer.getInteger("http.proxyPort"));
        PublicTransport unknown = InfoTestData.addStation("x1", "de:09162:0", "Nowhere", "sbahn", "S1");
        Task<EFADepartureSet> unknownStop = fetch(unknown);
        assertTrue(unknownStop.isFaulted());
        assertTrue(unknownStop.getError() instanceof IllegalArgumentException);
    }
}
