package de.dorlator.wiesnapp.infrastructure;

/**
 * Immutable message posted whenever the rating prompt is shown or hidden.
 */
public class PlayStoreRatingStatusChangedMessageEvent {

    // region Properties

    private final boolean showRatingView;

    // endregion


    // region Constructors

    public PlayStoreRatingStatusChangedMessageEvent(boolean showRatingView) {
        this.showRatingView = showRatingView;
    }

    // endregion


    // region Getter

    public boolean getShowRatingView() {
        return this.showRatingView;
    }

    // endregion

}
