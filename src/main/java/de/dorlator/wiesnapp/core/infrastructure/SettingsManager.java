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

		if (mapSelectionData == null) {
			mapSelectionData = new ArrayList<>();
			mapSelectionData.add(new MapSelection(MapSelectionMode.TENTS, true));
			mapSelectionData.add(new MapSelection(MapSelectionMode.SMALL_TENTS, true));
			mapSelectionData.add(new MapSelection(MapSelectionMode.ATTRACTIONS, false));
			mapSelectionData.add(new MapSelection(MapSelectionMode.SERVICES, true));
			mapSelectionData.add(new MapSelection(MapSelectionMode.AFTER_WIESN, true));
			mapSelectionData.add(new MapSelection(MapSelectionMode.PUBLIC_TRANSPORT, true));
			mapSelectionData.add(new MapSelection(MapSelectionMode.SECURITY_FENCE, true));

			setMapSelectionData(mapSelectionData);
		}
	}

	// endregion


	// region Shared preferences handling

	private SharedPreferences getSharedPreferences() {
		Context context = CoreApplication.getInstance().getApplicationContext();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		return prefs;
	}

	private SharedPreferences.Editor getSharedPreferencesEditor() {
		SharedPreferences prefs = getSharedPreferences();
		return prefs.edit();
	}

	// endregion


	// region Synchronization

	private List<String> getEligibleKeysForWormholeTransfer() {
		List<String> keys = new ArrayList<>();

		List<AfterWiesnEvent> afterWiesnEvents = DataManager.getInstance().getAfterWiesnEvents();

		for (AfterWiesnEvent data : afterWiesnEvents) {
			String key = String.format(Locale.getDefault(), "AfterWiesn.%s", data.getId());
			keys.add(key);
		}

		keys.add("BringMeHome.Enabled");
		keys.add("BringMeHome.Data");

		keys.add("AlcoholLevelCalculation.Data");

		keys.add("BringMeHome.Enabled");

		return keys;
	}

	public void synchronize() {
		WormholeManager.getInstance().cancelOutstandingTransfers();

		List<String> keys = getEligibleKeysForWormholeTransfer();
		SharedPreferences prefs = getSharedPreferences();

		Map<String, ?> allEntries = prefs.getAll();

		for (String key : keys) {
			if (allEntries.containsKey(key)) {
				WormholeManager.getInstance().transferData(key, allEntries.get(key));
			}
		}
	}

	private void synchronizeKey(String key) {
		List<String> keys = getEligibleKeysForWormholeTransfer();

		if (keys.contains(key)) {
			SharedPreferences prefs = getSharedPreferences();

			Map<String, ?> allEntries = prefs.getAll();
			WormholeManager.getInstance().transferData(key, allEntries.get(key));
		}
	}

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

		editor.commit();
	}

	// endregion


	// region Location services

	public void setLocationServicesPermissionRequestDisplayed(boolean enabled) {
		final String key = "LocationServices.PermissionRequest";
		setBoolean(key, enabled);
	}

	public boolean isLocationServicesPermissionRequestDisplayed() {
		final String key = "LocationServices.PermissionRequest";
		return getBoolean(key);
	}

	// endregion


	// region Weather

	public void setWeatherLastSyncDate(Date weatherLastSyncDate) {
		final String key = "Weather.LastSyncDate";
		setDate(key, weatherLastSyncDate);
	}

	@Nullable
	public Date getWeatherLastSyncDate() {
		final String key = "Weather.LastSyncDate";
		return getDate(key);
	}

	// endregion


	// region After-Wiesn locations

	public void setAfterWiesnMetaDataLastSyncDate(Date afterWiesnMetaDataLastSyncDate) {
		final String key = "AfterWiesn.LastSyncDate";
		setDate(key, afterWiesnMetaDataLastSyncDate);
	}

	@Nullable
	public Date getAfterWiesnMetaDataLastSyncDate() {
		final String key = "AfterWiesn.LastSyncDate";
		return getDate(key);
	}

	public void setAfterWiesnMetaDataForEventId(String eventId, AfterWiesnEventMetaData afterWiesnMetaData) {
		final String key = String.format(Locale.getDefault(), "AfterWiesn.%s", eventId);
		setData(key, afterWiesnMetaData);
	}

	@Nullable
	public AfterWiesnEventMetaData getAfterWiesnMetaDataForEventId(String eventId) {
		final String key = String.format(Locale.getDefault(), "AfterWiesn.%s", eventId);
		return getData(key, AfterWiesnEventMetaData.class);
	}

	// endregion


	// region Alcohol level calculation

	public void setAlcoholLevelCalculationData(AlcoholLevelCalculationConfiguration data) {
		final String key = "AlcoholLevelCalculation.Data";
		setData(key, data);
	}

	@Nullable
	public AlcoholLevelCalculationConfiguration getAlcoholLevelCalculationData() {
		final String key = "AlcoholLevelCalculation.Data";
		return getData(key, AlcoholLevelCalculationConfiguration.class);
	}

	public void setAlcoholLevelCalculationDisclaimerDisplayed(boolean enabled) {
		final String key = "AlcoholLevelCalculation.Disclaimer";
		setBoolean(key, enabled);
	}

	public boolean isAlcoholLevelCalculationDisclaimerDisplayed() {
		final String key = "AlcoholLevelCalculation.Disclaimer";
		return getBoolean(key);
	}

	// endregion


	// region BringMeHome functionality

	public void setBringMeHomeEnabled(boolean enabled) {
		final String key = "BringMeHome.Enabled";
		setBoolean(key, enabled);
	}

	public boolean isBringMeHomeEnabled() {
		final String key = "BringMeHome.Enabled";
		return getBoolean(key);
	}

	public void setBringMeHomeConfigurationData(BringMeHomeConfiguration data) {
		final String key = "BringMeHome.Data";
		setData(key, data);
	}

	@Nullable
	public BringMeHomeConfiguration getBringMeHomeConfiguration() {
		final String key = "BringMeHome.Data";
		return getData(key, BringMeHomeConfiguration.class);
	}

	// endregion



	// region Map

	public void setMapSelectionData(List<MapSelection> data) {
		final String key = "Map.SelectionData";
		setListData(key, data);
	}

	public List<MapSelection> getMapSelectionData() {
		final String key = "Map.SelectionData";
		return getListData(key);
	}

	// endregion


	// region Weather forecasts

	public void setWeatherData(List<WeatherForecast> data) {
		final String key = "Weather.Data";
		setListData(key, data);
	}

	public List<WeatherForecast> getWeatherData() {
		final String key = "Weather.Data";
		return getListData(key);
	}

	// endregion


	// region Application handling

	public void setLastKnownBuildNumber(int buildNumber) {
		final String key = "App.LastKnownBuildNumber";
		setInteger(key, buildNumber);
	}

	public int getLastKnownBuildNumber() {
		final String key = "App.LastKnownBuildNumber";
		return getInteger(key);
	}

	public void setBuildNumberInstallationDate(Date date) {
		final String key = "App.BuildNumberInstallationDate";
		setDate(key, date);
	}

	public Date getBuildNumberInstallationDate() {
		final String key = "App.BuildNumberInstallationDate";
		return getDate(key);
	}

	public void setApplicationLaunchCount(int count) {
		final String key = "App.LaunchCount";
		setInteger(key, count);
	}

	public int getApplicationLaunchCount() {
		final String key = "App.LaunchCount";
		return getInteger(key);
	}

	// endregion


	// region AppStore rating

	public void setAppStoreRatingDeclined(boolean value) {
		final String key = "AppStoreRating.Declined";
		setBoolean(key, value);
	}

	public boolean isAppStoreRatingDeclined() {
		final String key = "AppStoreRating.Declined";
		return getBoolean(key);
	}

	public void setAppStoreRatingMinimumLaunchCount(int count) {
		final String key = "AppStoreRating.MinimumLaunchCount";
		setInteger(key, count);
	}

	public int getAppStoreRatingMinimumLaunchCount() {
		final String key = "AppStoreRating.MinimumLaunchCount";
		return getInteger(key);
	}

	public void setAppStoreRatingEarliestDate(Date value) {
		final String key = "AppStoreRating.EarliestDate";
		setDate(key, value);
	}

	public Date getAppStoreRatingEarliestDate() {
		final String key = "AppStoreRating.EarliestDate";
		return getDate(key);
	}

	// endregion


	// region Generic settings methods

	private void setBoolean (@NonNull String key, boolean value) {
		SharedPreferences.Editor prefsEditor = getSharedPreferencesEditor();
		prefsEditor.putBoolean(key, value);
		prefsEditor.commit();

		synchronizeKey(key);
	}

	private boolean getBoolean (@NonNull String key) {
		SharedPreferences prefs = getSharedPreferences();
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
		return prefs.getInt(key, 0);
	}


	private void setDate (@NonNull final String key, final Date date) {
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

		Object data = IOHelper.deserializeObject(dataSerialized);

		if (data == null) {
			return null;
		}

		if (!type.isAssignableFrom(data.getClass())) {
			return null;
		}

		return (T) data;
	}


	private <T extends Serializable> void setListData (@NonNull String key, List<T> value) {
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

		if (!(data instanceof List)) {
			return null;
		}

		return (List<T>)data;
	}

	// endregion

}
