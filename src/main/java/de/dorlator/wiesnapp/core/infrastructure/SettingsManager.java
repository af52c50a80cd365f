/*
 * Stores the app's settings in the default SharedPreferences and mirrors a chosen subset to a
 * paired device through WormholeManager. Booleans and ints use their native slots. Dates are kept
 * as epoch milliseconds, with 0 meaning unset. Objects and lists are serialized to strings by
 * IOHelper. Every private setter commits synchronously and then calls synchronizeKey, which sends
 * the key only if it is on the eligible list, while synchronize sends all eligible keys at once
 * and updateFromReceivedData writes incoming values back without resending them. Creating the
 * instance seeds default map-layer selections, so CoreApplication must already exist when
 * getInstance is first called.
 */
package de.dorlator.wiesnapp.core.infrastructure;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.dorlator.wiesnapp.core.application.CoreApplication;
import de.dorlator.wiesnapp.core.helper.IOHelper;
import de.dorlator.wiesnapp.core.models.configuration.AlcoholLevelCalculationConfiguration;
import de.dorlator.wiesnapp.core.models.configuration.BringMeHomeConfiguration;
import de.dorlator.wiesnapp.core.models.configuration.MapSelection;
import de.dorlator.wiesnapp.core.models.configuration.MapSelectionMode;
import de.dorlator.wiesnapp.core.models.data.AfterWiesnEvent;
import de.dorlator.wiesnapp.core.models.data.AfterWiesnEventMetaData;
import de.dorlator.wiesnapp.core.models.data.WeatherForecast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SettingsManager {

	// region Singleton

	private static SettingsManager mInstance = null;

	/**
	 * The instance is created on the first call, and its constructor immediately reads and
	 * possibly writes SharedPreferences.
	 */
	public static SettingsManager getInstance() {
		if (mInstance == null) {
			mInstance = new SettingsManager();
		}

		return mInstance;
	}

	private SettingsManager() {
		initializeMapSelectionData();
	}

	// endregion


	// region Initialization

	private void initializeMapSelectionData() {
		// This method is called when the SettingsManager instance is instantiated.
		// It ensures that on the first launch, the default configuration for enabled/disabled map items is set.

		List<MapSelection> mapSelectionData = getMapSelectionData();

		// Null means the key was never written or its stored value did not come back as a List; a
		// stored empty list does not bring back the defaults.
		if (mapSelectionData == null) {
			mapSelectionData = new ArrayList<>();
			// Defaults turn on every layer except attractions.
			mapSelectionData.add(new MapSelection(MapSelectionMode.TENTS, true));
			mapSelectionData.add(new MapSelection(MapSelectionMode.SMALL_TENTS, true));
			mapSelectionData.add(new MapSelection(MapSelectionMode.ATTRACTIONS, false));
			mapSelectionData.add(new MapSelection(MapSelectionMode.SERVICES, true));
			mapSelectionData.add(new MapSelection(MapSelectionMode.AFTER_WIESN, true));
			mapSelectionData.add(new MapSelection(MapSelectionMode.PUBLIC_TRANSPORT, true));
			mapSelectionData.add(new MapSelection(MapSelectionMode.SECURITY_FENCE, true));

			// Saving passes through synchronizeKey, so building the eligible key list here already
			// asks DataManager for its After-Wiesn events during construction.
			setMapSelectionData(mapSelectionData);
		}
	}

	// endregion


	// region Shared preferences handling

	private SharedPreferences getSharedPreferences() {
		// Resolved on each call rather than cached, so every read and write goes to the default
		// preferences of the current application context.
		Context context = CoreApplication.getInstance().getApplicationContext();
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	private SharedPreferences.Editor getSharedPreferencesEditor() {
		return getSharedPreferences().edit();
	}

	// endregion


	// region Synchronization

	private List<String> getEligibleKeysForWormholeTransfer() {
		// Rebuilds the list of keys shared with the paired device on every call: one metadata key
		// per After-Wiesn event currently known to DataManager, plus the BringMeHome and alcohol
		// calculation keys. Keys not listed here stay on this device.
		List<String> keys = new ArrayList<>();

		List<AfterWiesnEvent> afterWiesnEvents = DataManager.getInstance().getAfterWiesnEvents();

		for (AfterWiesnEvent data : afterWiesnEvents) {
			// Built with the same format and locale as the After-Wiesn setter and getter below, so
			// the shared key matches the stored one.
			String key = String.format(Locale.getDefault(), SettingsKey.AFTER_WIESN_DATA_FORMAT, data.getId());
			keys.add(key);
		}

		keys.add(SettingsKey.BRING_ME_HOME_ENABLED);
		keys.add(SettingsKey.BRING_ME_HOME_DATA);

		keys.add(SettingsKey.ALCOHOL_LEVEL_CALCULATION_DATA);

		keys.add(SettingsKey.BRING_ME_HOME_ENABLED);

		return keys;
	}

	/**
	 * Cancels puts still pending from an earlier round, then sends each eligible key that has a
	 * stored value. Keys never written are skipped, so no null reaches transferData.
	 */
	public void synchronize() {
		WormholeManager.getInstance().cancelOutstandingTransfers();

		List<String> keys = getEligibleKeysForWormholeTransfer();
		SharedPreferences prefs = getSharedPreferences();

		// getAll returns a snapshot, so the values sent are those present at this moment.
		Map<String, ?> allEntries = prefs.getAll();

		for (String key : keys) {
			if (allEntries.containsKey(key)) {
				WormholeManager.getInstance().transferData(key, allEntries.get(key));
			}
		}
	}

	/**
	 * Called after each local write. The value is read back through getAll, so it arrives as the
	 * boxed type that was committed, for example a serialized configuration as a String.
	 */
	private void synchronizeKey(String key) {
		List<String> keys = getEligibleKeysForWormholeTransfer();

		if (keys.contains(key)) {
			SharedPreferences prefs = getSharedPreferences();

			Map<String, ?> allEntries = prefs.getAll();
			WormholeManager.getInstance().transferData(key, allEntries.get(key));
		}
	}

	/**
	 * Applies a value received from the paired device, ignoring keys outside the eligible list. It
	 * writes through the editor instead of the setters, so the value is not sent back to the
	 * sender. Only String, Long and Boolean are accepted, the same types transferData sends, and
	 * anything else throws IllegalArgumentException.
	 */
	public void updateFromReceivedData(String key, Object data) {
		if (!getEligibleKeysForWormholeTransfer().contains(key)) {
			return;
		}

		SharedPreferences.Editor editor = getSharedPreferencesEditor();

		if (data instanceof String) {
			editor.putString(key, (String)data);
		} else if (data instanceof Long) {
			editor.putLong(key, (long)data);
		} else if (data instanceof Boolean) {
			editor.putBoolean(key, (boolean)data);
		} else {
			throw new IllegalArgumentException();
		}

		// commit writes synchronously, so the EventBus message posted right after this call
		// already sees the new value.
		editor.commit();
	}

	// endregion


	// region Location services

	public void setLocationServicesPermissionRequestDisplayed(boolean enabled) {
		setBoolean(SettingsKey.LOCATION_SERVICES_PERMISSION_REQUEST_DISPLAYED, enabled);
	}

	public boolean isLocationServicesPermissionRequestDisplayed() {
		return getBoolean(SettingsKey.LOCATION_SERVICES_PERMISSION_REQUEST_DISPLAYED);
	}

	// endregion


	// region Weather

	public void setWeatherLastSyncDate(Date weatherLastSyncDate) {
		setDate(SettingsKey.WEATHER_LAST_SYNC_DATE, weatherLastSyncDate);
	}

	@Nullable
	public Date getWeatherLastSyncDate() {
		// Null if no sync date was ever stored or if the stored value is 0.
		return getDate(SettingsKey.WEATHER_LAST_SYNC_DATE);
	}

	// endregion


	// region After-Wiesn locations

	public void setAfterWiesnMetaDataLastSyncDate(Date afterWiesnMetaDataLastSyncDate) {
		setDate(SettingsKey.AFTER_WIESN_LAST_SYNC_DATE, afterWiesnMetaDataLastSyncDate);
	}

	@Nullable
	public Date getAfterWiesnMetaDataLastSyncDate() {
		return getDate(SettingsKey.AFTER_WIESN_LAST_SYNC_DATE);
	}

	public void setAfterWiesnMetaDataForEventId(String eventId, AfterWiesnEventMetaData afterWiesnMetaData) {
		// The key must match the one built in getEligibleKeysForWormholeTransfer for this metadata
		// to be mirrored.
		final String key = String.format(Locale.getDefault(), SettingsKey.AFTER_WIESN_DATA_FORMAT, eventId);
		setData(key, afterWiesnMetaData);
	}

	@Nullable
	public AfterWiesnEventMetaData getAfterWiesnMetaDataForEventId(String eventId) {
		final String key = String.format(Locale.getDefault(), SettingsKey.AFTER_WIESN_DATA_FORMAT, eventId);
		return getData(key, AfterWiesnEventMetaData.class);
	}

	// endregion


	// region Alcohol level calculation

	public void setAlcoholLevelCalculationData(AlcoholLevelCalculationConfiguration data) {
		setData(SettingsKey.ALCOHOL_LEVEL_CALCULATION_DATA, data);
	}

	@Nullable
	public AlcoholLevelCalculationConfiguration getAlcoholLevelCalculationData() {
		return getData(SettingsKey.ALCOHOL_LEVEL_CALCULATION_DATA, AlcoholLevelCalculationConfiguration.class);
	}

	public void setAlcoholLevelCalculationDisclaimerDisplayed(boolean enabled) {
		setBoolean(SettingsKey.ALCOHOL_LEVEL_CALCULATION_DISCLAIMER_DISPLAYED, enabled);
	}

	public boolean isAlcoholLevelCalculationDisclaimerDisplayed() {
		return getBoolean(SettingsKey.ALCOHOL_LEVEL_CALCULATION_DISCLAIMER_DISPLAYED);
	}

	// endregion


	// region BringMeHome functionality

	public void setBringMeHomeEnabled(boolean enabled) {
		setBoolean(SettingsKey.BRING_ME_HOME_ENABLED, enabled);
	}

	public boolean isBringMeHomeEnabled() {
		// False both when never set and when set to false.
		return getBoolean(SettingsKey.BRING_ME_HOME_ENABLED);
	}

	public void setBringMeHomeConfigurationData(BringMeHomeConfiguration data) {
		setData(SettingsKey.BRING_ME_HOME_DATA, data);
	}

	@Nullable
	public BringMeHomeConfiguration getBringMeHomeConfiguration() {
		return getData(SettingsKey.BRING_ME_HOME_DATA, BringMeHomeConfiguration.class);
	}

	// endregion



	// region Map

	public void setMapSelectionData(List<MapSelection> data) {
		setListData(SettingsKey.MAP_SELECTION_DATA, data);
	}

	public List<MapSelection> getMapSelectionData() {
		// getListData only checks that the stored object is a List; the element type is not
		// verified.
		return getListData(SettingsKey.MAP_SELECTION_DATA);
	}

	// endregion


	// region Weather forecasts

	public void setWeatherData(List<WeatherForecast> data) {
		setListData(SettingsKey.WEATHER_DATA, data);
	}

	public List<WeatherForecast> getWeatherData() {
		return getListData(SettingsKey.WEATHER_DATA);
	}

	// endregion


	// region Application handling

	public void setLastKnownBuildNumber(int buildNumber) {
		setInteger(SettingsKey.LAST_KNOWN_BUILD_NUMBER, buildNumber);
	}

	public int getLastKnownBuildNumber() {
		// Returns 0 until a build number has been stored.
		return getInteger(SettingsKey.LAST_KNOWN_BUILD_NUMBER);
	}

	public void setBuildNumberInstallationDate(Date date) {
		setDate(SettingsKey.BUILD_NUMBER_INSTALLATION_DATE, date);
	}

	public Date getBuildNumberInstallationDate() {
		return getDate(SettingsKey.BUILD_NUMBER_INSTALLATION_DATE);
	}

	public void setApplicationLaunchCount(int count) {
		setInteger(SettingsKey.APPLICATION_LAUNCH_COUNT, count);
	}

	public int getApplicationLaunchCount() {
		// Returns 0 until a count has been stored.
		return getInteger(SettingsKey.APPLICATION_LAUNCH_COUNT);
	}

	// endregion


	// region AppStore rating

	public void setAppStoreRatingDeclined(boolean value) {
		setBoolean(SettingsKey.APP_STORE_RATING_DECLINED, value);
	}

	public boolean isAppStoreRatingDeclined() {
		return getBoolean(SettingsKey.APP_STORE_RATING_DECLINED);
	}

	public void setAppStoreRatingMinimumLaunchCount(int count) {
		setInteger(SettingsKey.APP_STORE_RATING_MINIMUM_LAUNCH_COUNT, count);
	}

	public int getAppStoreRatingMinimumLaunchCount() {
		return getInteger(SettingsKey.APP_STORE_RATING_MINIMUM_LAUNCH_COUNT);
	}

	public void setAppStoreRatingEarliestDate(Date value) {
		setDate(SettingsKey.APP_STORE_RATING_EARLIEST_DATE, value);
	}

	public Date getAppStoreRatingEarliestDate() {
		return getDate(SettingsKey.APP_STORE_RATING_EARLIEST_DATE);
	}

	// endregion


	// region Generic settings methods

	private void setBoolean (@NonNull String key, boolean value) {
		// commit finishes the write before synchronizeKey reads the value back from the
		// preferences.
		SharedPreferences.Editor prefsEditor = getSharedPreferencesEditor();
		prefsEditor.putBoolean(key, value);
		prefsEditor.commit();

		synchronizeKey(key);
	}

	private boolean getBoolean (@NonNull String key) {
		SharedPreferences prefs = getSharedPreferences();
		// An unset key and a stored false both read as false.
		return prefs.getBoolean(key, false);
	}

	private void setInteger (@NonNull String key, int value) {
		SharedPreferences.Editor prefsEditor = getSharedPreferencesEditor();
		prefsEditor.putInt(key, value);
		prefsEditor.commit();

		synchronizeKey(key);
	}

	private int getInteger (@NonNull String key) {
		SharedPreferences prefs = getSharedPreferences();
		// An unset key reads as 0.
		return prefs.getInt(key, 0);
	}


	private void setDate (@NonNull final String key, final Date date) {
		// A null date is stored as 0, the sentinel getDate treats as unset, so passing null clears
		// the date. For the same reason new Date(0) reads back as null.
		long dateTicks = 0;

		if (date != null) {
			dateTicks = date.getTime();
		}

		SharedPreferences.Editor prefsEditor = getSharedPreferencesEditor();
		prefsEditor.putLong(key, dateTicks);
		prefsEditor.commit();

		synchronizeKey(key);
	}

	@Nullable
	private Date getDate (@NonNull final String key) {
		SharedPreferences prefs = getSharedPreferences();
		long dateTicks = prefs.getLong(key, 0);

		if (dateTicks != 0) {
			return new Date(dateTicks);
		} else {
			return null;
		}
	}


	private <T extends Serializable> void setData (@NonNull String key, T value) {
		// A null value writes a null string, which SharedPreferences treats as removing the key,
		// so getData then returns null.
		String valueSerialized = null;

		if (value != null) {
			valueSerialized = IOHelper.serializeObject(value);
		}

		SharedPreferences.Editor prefsEditor = getSharedPreferencesEditor();
		prefsEditor.putString(key, valueSerialized);
		prefsEditor.commit();

		synchronizeKey(key);
	}

	@Nullable
	private <T extends Serializable> T getData (@NonNull String key, Class<T> type) {
		SharedPreferences prefs = getSharedPreferences();
		String dataSerialized = prefs.getString(key, null);

		if (dataSerialized == null) {
			return null;
		}

		// A null result from deserialization is treated like a missing key.
		Object data = IOHelper.deserializeObject(dataSerialized);

		if (data == null) {
			return null;
		}

		// A stored object of an unrelated class yields null instead of a ClassCastException;
		// isAssignableFrom also accepts subclasses of type.
		if (!type.isAssignableFrom(data.getClass())) {
			return null;
		}

		// The check above ensures this cast succeeds.
		return (T) data;
	}


	private <T extends Serializable> void setListData (@NonNull String key, List<T> value) {
		String valueSerialized = null;

		if (value != null) {
			// The whole list is serialized as one object under a single key.
			valueSerialized = IOHelper.serializeObject(value);
		}

		SharedPreferences.Editor prefsEditor = getSharedPreferencesEditor();
		prefsEditor.putString(key, valueSerialized);
		prefsEditor.commit();

		synchronizeKey(key);
	}

	@Nullable
	private <T extends Serializable> List<T> getListData(@NonNull String key) {
		SharedPreferences prefs = getSharedPreferences();
		String dataSerialized = prefs.getString(key, null);

		if (dataSerialized == null) {
			return null;
		}

		Object data = IOHelper.deserializeObject(dataSerialized);

		if (data == null) {
			return null;
		}

		// Any non-List object also gives null; for the map selection key, that makes the
		// constructor store the defaults again.
		if (!(data instanceof List)) {
			return null;
		}

		return (List<T>)data;
	}

	// endregion

}
