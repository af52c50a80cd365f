/*
 * Keeps the map's markers and fence lines in step with the user's category selection. The
 * constructor prepares one dashed black line setting for each fence coordinate list from
 * DataManager. Each call to the list overload of applyMapSelection compares the selected
 * categories with those already shown. Only categories whose state changed have their items added
 * to or removed from the cluster manager, and the fence lines follow the fence category. One
 * re-cluster follows. currentPositions collects the locations of the shown items in a subset of
 * the categories.
 */
package de.dorlator.wiesnapp.map.mapview;

import android.graphics.Color;
import android.support.annotation.NonNull;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.clustering.ClusterManager;

import de.dorlator.wiesnapp.application.Constants;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.configuration.MapSelection;
import de.dorlator.wiesnapp.core.models.configuration.MapSelectionMode;
import de.dorlator.wiesnapp.core.models.data.Fence;
import de.dorlator.wiesnapp.core.models.data.LocationBaseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapAnnotationFactory
{
	/**
	 * Pattern lengths in pixels: the constructor passes GAP then DASH, so the line repeats a 6 px
	 * gap and then a 16 px dash.
	 */
	private static final int PATTERN_DASH_LENGTH_PX = 16;
	private static final int PATTERN_GAP_LENGTH_PX = 6;
	private static final PatternItem DASH = new Dash(PATTERN_DASH_LENGTH_PX);
	private static final PatternItem GAP = new Gap(PATTERN_GAP_LENGTH_PX);

	/**
	 * Categories whose items are currently in the cluster manager. Each new selection is compared
	 * against this list, so unchanged categories are not touched.
	 */
	private List<MapSelectionMode> appliedSelectionModes;
	/**
	 * Locations of the shown tents, small tents, attractions and services, added and removed
	 * together with their markers. No other category adds to this list.
	 */
	private List<LatLng> currentPositions;
	/**
	 * Line settings are built once. The Polyline list below holds entries only while the fence
	 * category is shown.
	 */
	private List<PolylineOptions> fencePolylineOptions;
	private List<Polyline> fencePolylines;

	public MapAnnotationFactory()
	{
		super();

		this.appliedSelectionModes = new ArrayList<>();
		this.currentPositions = new ArrayList<>();
		this.fencePolylineOptions = new ArrayList<>();
		this.fencePolylines = new ArrayList<>();

		// There is one dashed line for each coordinate list, so a fence with three separate
		// segments gives three lines. Nothing is drawn until the fence category is selected.
		Fence fence = DataManager.getInstance().getFence();
		for (List<LatLng> coordinates : fence.getCoordinates())
		{
			this.fencePolylineOptions.add(new PolylineOptions()
				.pattern(Arrays.asList(GAP, DASH))
				.addAll(coordinates)
				.width(4)
				.color(Color.BLACK));
		}
	}

	/**
	 * Adds a single item without recording a category, without touching currentPositions and
	 * without calling cluster(), so the caller must re-cluster.
	 */
	public void applyMapSelection(@NonNull GoogleMap googleMap, @NonNull ClusterManager<LocationBaseModel> clusterManager, LocationBaseModel mapSelectionData)
	{
		clusterManager.addItem(mapSelectionData);
	}

	public void applyMapSelection(@NonNull GoogleMap googleMap, @NonNull ClusterManager<LocationBaseModel> clusterManager, List<MapSelection> mapSelectionData)
	{
		// A mode listed twice counts once, because later checks only use contains().
		List<MapSelectionMode> selectedModes = new ArrayList<>();

		for (MapSelection mapSelection : mapSelectionData)
		{
			if (mapSelection.isSelected())
			{
				selectedModes.add(mapSelection.getSelectionMode());
			}
		}

		updateClusterManagerIfNecessary(googleMap, clusterManager, selectedModes, MapSelectionMode.TENTS, DataManager.getInstance().getTents());
		updateClusterManagerIfNecessary(googleMap, clusterManager, selectedModes, MapSelectionMode.SMALL_TENTS, DataManager.getInstance().getSmallTents());
		updateClusterManagerIfNecessary(googleMap, clusterManager, selectedModes, MapSelectionMode.ATTRACTIONS, DataManager.getInstance().getAttractions());
		// When this is off, the after-event category is never compared, so its markers are neither
		// added nor removed here.
		if (Constants.AFTER_WIESN_ENABLED)
		{
			updateClusterManagerIfNecessary(googleMap, clusterManager, selectedModes, MapSelectionMode.AFTER_WIESN, DataManager.getInstance().getAfterWiesnEvents());
		}
		updateClusterManagerIfNecessary(googleMap, clusterManager, selectedModes, MapSelectionMode.SERVICES, DataManager.getInstance().getServices());
		updateClusterManagerIfNecessary(googleMap, clusterManager, selectedModes, MapSelectionMode.PUBLIC_TRANSPORT, DataManager.getInstance().getPublicTransport());
		updateClusterManagerIfNecessary(googleMap, clusterManager, selectedModes, MapSelectionMode.SECURITY_FENCE, DataManager.getInstance().getFenceEntrances());

		// Re-clusters once, after every category has been updated.
		clusterManager.cluster();
	}

	/**
	 * Returns the live list, which later selection calls change.
	 */
	public List<LatLng> getCurrentPositions()
	{
		return this.currentPositions;
	}

	private <T extends LocationBaseModel> void updateClusterManagerIfNecessary(@NonNull GoogleMap googleMap, @NonNull ClusterManager<LocationBaseModel> clusterManager, List<MapSelectionMode> selectedModes, MapSelectionMode mapSelectionMode, List<T> mapSelectionData)
	{
		// Example: with applied {TENTS} and selected {TENTS, SERVICES}, TENTS matches neither
		// branch and stays as is, while SERVICES is added. A category that is neither selected nor
		// applied is also skipped.
		if (selectedModes.contains(mapSelectionMode) && !this.appliedSelectionModes.contains(mapSelectionMode))
		{
			// Add the selected markers to the map
			this.addMarkersToMap(clusterManager, mapSelectionMode, mapSelectionData);
			if (mapSelectionMode == MapSelectionMode.SECURITY_FENCE)
			{
				this.addPolylinesToMap(googleMap, this.fencePolylineOptions, this.fencePolylines);
			}

			this.appliedSelectionModes.add(mapSelectionMode);
		}
		else if (!selectedModes.contains(mapSelectionMode) && this.appliedSelectionModes.contains(mapSelectionMode))
		{
			// Remove the deselected markers from the map
			this.removeMarkersFromMap(clusterManager, mapSelectionMode, mapSelectionData);
			if (mapSelectionMode == MapSelectionMode.SECURITY_FENCE)
			{
				this.removePolylinesFromMap(this.fencePolylines);
			}

			this.appliedSelectionModes.remove(mapSelectionMode);
		}
	}

	private <T extends LocationBaseModel> void addMarkersToMap(@NonNull ClusterManager<LocationBaseModel> clusterManager, MapSelectionMode mapSelectionMode, List<T> mapSelectionData)
	{
		for (T mapSelectionObject : mapSelectionData)
		{
			clusterManager.addItem(mapSelectionObject);

			if (this.isMapSelectionModeValidForCurrentPositions(mapSelectionMode))
			{
				this.currentPositions.add(mapSelectionObject.getLocation());
			}
		}
	}

	private <T extends LocationBaseModel> void removeMarkersFromMap(@NonNull ClusterManager<LocationBaseModel> clusterManager, MapSelectionMode mapSelectionMode, List<T> mapSelectionData)
	{
		for (T mapSelectionObject : mapSelectionData)
		{
			clusterManager.removeItem(mapSelectionObject);
			if (this.isMapSelectionModeValidForCurrentPositions(mapSelectionMode))
			{
				// Removes the first equal LatLng, so two items at the same spot each remove one
				// entry.
				this.currentPositions.remove(mapSelectionObject.getLocation());
			}
		}
	}

	private void addPolylinesToMap(@NonNull GoogleMap googleMap, List<PolylineOptions> polylineOptions, List<Polyline> polylines)
	{
		for (PolylineOptions polylineOption : polylineOptions)
		{
			// Add the selected polyline to the map
			Polyline polyline = googleMap.addPolyline(polylineOption);
			polylines.add(polyline);
		}
	}

	private void removePolylinesFromMap(List<Polyline> polylines)
	{
		for (Polyline polyline : polylines)
		{
			// Remove the deselected polyline from the map
			polyline.remove();
		}
		// Clearing keeps the list matching what is on the map, so a later removal does not call
		// remove() again on old lines.
		polylines.clear();
	}

	private boolean isMapSelectionModeValidForCurrentPositions(MapSelectionMode mapSelectionMode)
	{
		return mapSelectionMode == MapSelectionMode.TENTS || mapSelectionMode == MapSelectionMode.SMALL_TENTS || mapSelectionMode == MapSelectionMode.ATTRACTIONS || mapSelectionMode == MapSelectionMode.SERVICES;
	}
}
