/*
 * Marker renderer that turns clustering off at close zoom, uses each model's own marker icon and
 * ties each marker to its model. The zoom value is pushed in from outside by the cluster manager.
 */
package de.dorlator.wiesnapp.map.mapview;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import de.dorlator.wiesnapp.core.models.data.LocationBaseModel;

public class MapClusterRenderer extends DefaultClusterRenderer<LocationBaseModel>
{
	public static final int DEFAULT_MAP_ZOOM = 16;
	public static final int CLUSTER_MAP_ZOOM = 15;

	/**
	 * Stays 0 until the first update, which is below the threshold, so zoom does not prevent
	 * clustering until then.
	 */
	private float mapCameraPositionZoom;

	public MapClusterRenderer(Context context, GoogleMap map, ClusterManager<LocationBaseModel> clusterManager)
	{
		super(context, map, clusterManager);
	}

	public void setMapCameraPositionZoom(float mapCameraPositionZoom)
	{
		this.mapCameraPositionZoom = mapCameraPositionZoom;
	}

	@Override
	protected boolean shouldRenderAsCluster(Cluster<LocationBaseModel> cluster)
	{
		// Example: at zoom 14.5 clustering happens if the library also agrees; at 15.0 or above
		// every item is drawn as its own marker.
		boolean shouldClusterZoom = this.mapCameraPositionZoom < CLUSTER_MAP_ZOOM;
		return super.shouldRenderAsCluster(cluster) && shouldClusterZoom;
	}

	@Override
	protected void onBeforeClusterItemRendered(LocationBaseModel markable, MarkerOptions markerOptions)
	{
		super.onBeforeClusterItemRendered(markable, markerOptions);

		// Each model supplies its own marker icon in place of the default; a model without one (0,
		// e.g. of an unrecognized type) keeps the default marker.
		if (markable.getMarkerResourceId() != 0)
		{
			markerOptions.icon(BitmapDescriptorFactory.fromResource(markable.getMarkerResourceId()));
		}
	}

	@Override
	protected void onClusterItemRendered(LocationBaseModel clusterItem, Marker marker)
	{
		super.onClusterItemRendered(clusterItem, marker);

		// The tag lets the info window adapter read the model back from the marker.
		marker.setTag(clusterItem);
	}
}
