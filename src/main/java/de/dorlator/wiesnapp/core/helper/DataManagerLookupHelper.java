package de.dorlator.wiesnapp.core.helper;

import android.support.annotation.Nullable;

import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.AfterWiesnEvent;
import de.dorlator.wiesnapp.core.models.data.Attraction;
import de.dorlator.wiesnapp.core.models.data.PublicTransport;
import de.dorlator.wiesnapp.core.models.data.SmallTent;
import de.dorlator.wiesnapp.core.models.data.Tent;

/**
 * Finds items of DataManager's lists by their id; screens receive ids through their intents.
 */
public final class DataManagerLookupHelper {

    private DataManagerLookupHelper() {
    }

    /**
     * @return The tent with the id, or null if there is none.
     */
    @Nullable
    public static Tent getTentById(String id) {
        for (Tent tent : DataManager.getInstance().getTents()) {
            if (tent.getId() != null && tent.getId().equals(id)) {
                return tent;
            }
        }

        return null;
    }

    /**
     * @return The small tent with the id, or null if there is none.
     */
    @Nullable
    public static SmallTent getSmallTentById(String id) {
        for (SmallTent smallTent : DataManager.getInstance().getSmallTents()) {
            if (smallTent.getId() != null && smallTent.getId().equals(id)) {
                return smallTent;
            }
        }

        return null;
    }

    /**
     * @return The attraction with the id, or null if there is none.
     */
    @Nullable
    public static Attraction getAttractionById(String id) {
        for (Attraction attraction : DataManager.getInstance().getAttractions()) {
            if (attraction.getId() != null && attraction.getId().equals(id)) {
                return attraction;
            }
        }

        return null;
    }

    /**
     * @return The after-Wiesn event with the id, or null if there is none.
     */
    @Nullable
    public static AfterWiesnEvent getAfterWiesnEventById(String id) {
        for (AfterWiesnEvent event : DataManager.getInstance().getAfterWiesnEvents()) {
            if (event.getId() != null && event.getId().equals(id)) {
                return event;
            }
        }

        return null;
    }

    /**
     * @return The public transport station with the id, or null if there is none.
     */
    @Nullable
    public static PublicTransport getPublicTransportById(String id) {
        for (PublicTransport publicTransport : DataManager.getInstance().getPublicTransport()) {
            if (publicTransport.getId() != null && publicTransport.getId().equals(id)) {
                return publicTransport;
            }
        }

        return null;
    }
}
