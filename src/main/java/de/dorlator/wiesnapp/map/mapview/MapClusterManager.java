/*
 * Cluster manager that also passes the camera zoom to its renderer whenever the camera stops. This
 * lets the renderer decide clustering by zoom.
 */
package de.dorlator.wiesnapp.map.mapview;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.ClusterRenderer;

import de.dorlator.wiesnapp.core.models.data.LocationBaseModel;

public class MapClusterManager extends ClusterManager<LocationBaseModel> implements GoogleMap.OnCameraIdleListener
{
	private GoogleMap map;
	private MapClusterRenderer renderer;

	public MapClusterManager(Context context, GoogleMap map)
	{
		super(context, map);
		this.map = map;
	}

	@Override
	public void setRenderer(ClusterRenderer<LocationBaseModel> view)
	{
		super.setRenderer(view);

		// The cast fails for any other renderer type. onCameraIdle needs this field set before the
		// first camera-idle event.
		this.renderer = (MapClusterRenderer)view;
	}

	@Override
	public void onCameraIdle()
	{
		super.onCameraIdle();

		this.renderer.setMapCameraPositionZoom(this.map.getCameraPosition().zoom);
	}
}
