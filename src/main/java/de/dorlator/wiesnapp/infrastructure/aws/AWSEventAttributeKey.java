/*
 * Attribute keys for analytics events, each carrying the name trackEvent sends in place of the
 * constant.
 */
package de.dorlator.wiesnapp.infrastructure.aws;

public enum AWSEventAttributeKey {
    // general
    COUNTRY_CODE("CountryCode"),

    // screens
    TENT_NAME("TentName"),
    AFTER_WIESN_EVENT_NAME("AfterWiesnEventName"),

    // arrival
    DEPARTURES_STATION_NAME("StationName"),

    // data manager
    SUCCESSFUL_UPDATED("SuccessfulUpdated"),

    // tracker
    APP_VERSION("AppVersion"),

    // service provider
    APP_RATING_ENJOY("EnjoyTheApp"),
    APP_RATING_GIVE_FEEDBACK("GiveFeedback");

    /**
     * Returned by getName; a constant and its string can differ, as with DEPARTURES_STATION_NAME.
     */
    private String name;

    AWSEventAttributeKey(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }
}
