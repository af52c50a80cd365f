/*
 * Fills the inner part of a map marker's info window from the model stored in the marker's tag. It
 * shows the distance from the user, the name, an optional snippet, and an icon that depends on the
 * model type and the single-location flag. One inflated view, bound through ButterKnife, is
 * refilled on every call.
 */
package de.dorlator.wiesnapp.map.mapview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.WiesnApplication;
import de.dorlator.wiesnapp.core.helper.DeprecationHelper;
import de.dorlator.wiesnapp.core.models.data.AfterWiesnEvent;
import de.dorlator.wiesnapp.core.models.data.LocationBaseModel;
import de.dorlator.wiesnapp.core.models.data.SmallTent;
import de.dorlator.wiesnapp.core.models.data.Tent;
import de.dorlator.wiesnapp.helper.DistanceHelper;
import de.dorlator.wiesnapp.infrastructure.location.LocationManager;

public class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter
{
	@BindView(R.id.info_window_distance)
	TextView distance;
	@BindView(R.id.info_window_title)
	TextView title;
	@BindView(R.id.info_window_subtitle)
	TextView subtitle;
	@BindView(R.id.info_window_closure_icon)
	ImageView closureIcon;

	private View contents;
	private boolean configureForSingleLocation;

	public MapInfoWindowAdapter(Context context, boolean configureForSingleLocation)
	{
		super();

		// Inflated only once, so every info window shares this view and each call must overwrite
		// every field.
		this.contents = View.inflate(context, R.layout.map_info_window, null);
		this.configureForSingleLocation = configureForSingleLocation;
		ButterKnife.bind(this, this.contents);
	}

    @Override
    public View getInfoWindow(Marker marker)
    {
        // Returning null makes the map keep its default window frame and call getInfoContents for
        // the inner view.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker)
    {
		LocationBaseModel baseModel = (LocationBaseModel)marker.getTag();
		if (baseModel != null)
		{
			// Setup data
			Context context = WiesnApplication.getInstance().getApplicationContext();

			// This placeholder stays when location services are off.
			String distanceText = "---";
			if (LocationManager.getLocationServicesEnabled(context))
			{
				distanceText = DistanceHelper.getDistanceString(LocationManager.getInstance().distanceFromLatLng(baseModel.getLocation()), 1);
			}
			this.distance.setText(distanceText);
			this.title.setText(baseModel.getName());
			this.subtitle.setText(baseModel.getSnippet());

			// Hide subtitle if there's none
			if ((this.subtitle.getText() == null) || (this.subtitle.getText().length() == 0))
			{
				// Visibility is set in both branches because the shared view keeps the previous
				// marker's state.
				this.subtitle.setVisibility(View.GONE);
			}
			else
			{
				this.subtitle.setVisibility(View.VISIBLE);
			}

			// Set the correct imageResource for the icon
			int imageResourceId = R.drawable.map_info_window_details;
			// The details icon is used only for tents, small tents and after-event entries when
			// not in single-location mode. Any other type, and every model in single-location
			// mode, gets the maps icon.
			if (this.configureForSingleLocation || !(baseModel instanceof Tent || baseModel instanceof SmallTent || baseModel instanceof AfterWiesnEvent))
			{
				imageResourceId = R.drawable.map_info_window_maps;
			}
			this.closureIcon.setImageDrawable(DeprecationHelper.getDrawable(context, imageResourceId));

			return this.contents;
		}
		else
		{
			// Null for an untagged marker lets the map fall back to its default contents.
			return null;
		}
    }
}
