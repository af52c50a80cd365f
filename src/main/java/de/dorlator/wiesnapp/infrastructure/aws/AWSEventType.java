/*
 * Analytics event types, each mapped to the name trackEvent passes to createEvent, so the string,
 * not the constant, is what gets recorded.
 */
package de.dorlator.wiesnapp.infrastructure.aws;

public enum AWSEventType {
    // menu
    OPEN_TENT_DETAILS("OpenTentDetails"),
    OPEN_PROGRAM("OpenProgram"),
    OPEN_WEATHER("OpenWeather"),
    OPEN_BAROMETER("OpenBarometer"),
    OPEN_ARRIVAL("OpenArrival"),
    OPEN_DEPARTURES("OpenDepartures"),
    REFRESH_DEPARTURES("RefreshDepartures"),
    OPEN_PHONE_NUMBERS("OpenPhoneNumbers"),
    OPEN_FAQS("OpenFAQs"),
    OPEN_AFTER_WIESN("OpenAfterWiesn"),
    OPEN_AFTER_WIESN_DETAILS("OpenAfterWiesnDetails"),
    OPEN_STATISTICS("OpenStatistics"),
    OPEN_ALCOHOL_LEVEL_CALCULATOR("OpenAlcoholLevelCalculator"),
    OPEN_DICTIONARY("OpenDictionary"),
    OPEN_BRING_ME_HOME("OpenBringMeHome"),
    OPEN_LIVECAM("OpenLivecam"),
    REFRESH_LIVECAM("RefreshLivecam"),
    OPEN_LEGAL_INFORMATION("OpenLegalInformation"),

    // data manager
    UPDATE_WEATHER("UpdateWeather"),
    UPDATE_AFTER_WIESN_EVENTS("UpdateAfterWiesnEvents"),

    // tracker
    APP_VERSION_INSTALLED("AppVersionInstalled"),

    // service provider
    APP_RATING("AppRating");

    /**
     * Fixed per constant by the constructor and read through getName.
     */
    private String name;

    AWSEventType(String name){
        this.name = name;
    }

    public String getName(){
        return name;
    }
}
