package de.dorlator.wiesnapp.application;

import com.amazonaws.regions.Regions;

/**
 * App-wide settings fixed at build time.
 */
public final class Constants {

    private Constants() {
    }

    /**
     * Region of the app's AWS services (Cognito identity pool and DynamoDB tables).
     */
    public static final Regions AWS_REGION = Regions.EU_CENTRAL_1;

    /**
     * Whether the after-Wiesn venues are offered (service menu, map category and markers).
     */
    public static final boolean AFTER_WIESN_ENABLED = true;

    /**
     * Whether the livecam entry offers a picker of several livestreams instead of opening one.
     */
    public static final boolean MULTIPLE_LIVESTREAMS_ENABLED = true;
}
