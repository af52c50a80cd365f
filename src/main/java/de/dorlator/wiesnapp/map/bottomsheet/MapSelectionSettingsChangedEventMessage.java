/*
 * Carries the map selection list, as the settings adapter holds it after a toggle, to EventBus
 * subscribers. The constructor keeps the given list reference without copying it.
 */
package de.dorlator.wiesnapp.map.bottomsheet;

import de.dorlator.wiesnapp.core.models.configuration.MapSelection;

import java.util.List;

public class MapSelectionSettingsChangedEventMessage {
    private final List<MapSelection> mapSelectionData;

    public MapSelectionSettingsChangedEventMessage(List<MapSelection> mapSelectionData) {
        this.mapSelectionData = mapSelectionData;
    }

    public List<MapSelection> getMapSelectionData() {
        return mapSelectionData;
    }
}
