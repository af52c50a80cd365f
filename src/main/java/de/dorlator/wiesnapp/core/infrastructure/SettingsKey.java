/*
 * String keys for stored settings, grouped by feature and named "Feature.Item". The alcohol
 * calculation data key and the bring-me-home data key are also compared with the keys of received
 * wormhole data by their managers, to re-post change events.
 */
package de.dorlator.wiesnapp.core.infrastructure;

public class SettingsKey {

	/**
	 * Map settings data
	 */
	public static final String MAP_SELECTION_DATA = "Map.SelectionData";
	public static final String LOCATION_SERVICES_PERMISSION_REQUEST_DISPLAYED = "LocationServices.PermissionRequest";
	/**
	 * AfterWiesn settings data
	 */
	public static final String AFTER_WIESN_LAST_SYNC_DATE = "AfterWiesn.LastSyncDate";
	/**
	 * Format template rather than a fixed key: callers fill %s to get one key per item, for
	 * example "x" gives "AfterWiesn.x".
	 */
	public static final String AFTER_WIESN_DATA_FORMAT = "AfterWiesn.%s";
	/**
	 * AlcoholLevelCalculation settings data
	 */
	public static final String ALCOHOL_LEVEL_CALCULATION_DATA = "AlcoholLevelCalculation.Data";
	public static final String ALCOHOL_LEVEL_CALCULATION_DISCLAIMER_DISPLAYED = "AlcoholLevelCalculation.Disclaimer";
	/**
	 * BringMeHome settings data
	 */
	public static final String BRING_ME_HOME_ENABLED = "BringMeHome.Enabled";
	/**
	 * BringMeHomeManager matches this key against received data keys; changing the text would stop
	 * received destinations from triggering its change event.
	 */
	public static final String BRING_ME_HOME_DATA = "BringMeHome.Data";
	/**
	 * Weather settings data
	 */
	public static final String WEATHER_LAST_SYNC_DATE = "Weather.LastSyncDate";
	public static final String WEATHER_DATA = "Weather.Data";
	/**
	 * AppStoreRating settings data
	 */
	public static final String APP_STORE_RATING_EARLIEST_DATE = "AppStoreRating.EarliestDate";
	public static final String APP_STORE_RATING_MINIMUM_LAUNCH_COUNT = "AppStoreRating.MinimumLaunchCount";
	public static final String APP_STORE_RATING_DECLINED = "AppStoreRating.Declined";
	/**
	 * Application Data
	 */
	public static final String APPLICATION_LAUNCH_COUNT = "App.LaunchCount";
	public static final String BUILD_NUMBER_INSTALLATION_DATE = "App.BuildNumberInstallationDate";
	public static final String LAST_KNOWN_BUILD_NUMBER = "App.LastKnownBuildNumber";

}
