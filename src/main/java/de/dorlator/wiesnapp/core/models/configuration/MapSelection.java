/*
 * Pairs a map layer mode with whether it is switched on; the mode is fixed at construction, only
 * the selected flag can change, and the pair is serializable.
 */
package de.dorlator.wiesnapp.core.models.configuration;

import java.io.Serializable;

public class MapSelection implements Serializable {
    private static final long serialVersionUID = -5705397325119877115L;

    private MapSelectionMode selectionMode;
    private boolean selected;

    public MapSelection(MapSelectionMode selectionMode, boolean selected) {
        this.selectionMode = selectionMode;
        this.selected = selected;
    }

    public MapSelectionMode getSelectionMode() {
        return selectionMode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
