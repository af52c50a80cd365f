/*
 * Shows a Google map either focused on one location or filled with markers for the user's selected
 * map content, plus a polygon overlay. onCreateView restores the saved IDs, registers for
 * selection-change events, picks the single location from the first non-null ID and starts map
 * initialisation. onMapReady then wires the listeners, cluster manager, markers, overlay and
 * camera. The map and clusterManager fields stay null until onMapReady runs; the marker callbacks,
 * recentering and selection events work on them afterwards. A non-null locationBaseModel means
 * single-location mode, and it decides the menu, info windows, camera and info-window click
 * behaviour.
 */
package de.dorlator.wiesnapp.map.fragments;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.SphericalUtil;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseFragment;
import de.dorlator.wiesnapp.core.helper.DataManagerLookupHelper;
import de.dorlator.wiesnapp.core.helper.DeprecationHelper;
import de.dorlator.wiesnapp.core.helper.ExternalAppsHelper;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.infrastructure.SettingsManager;
import de.dorlator.wiesnapp.core.models.configuration.MapSelection;
import de.dorlator.wiesnapp.core.models.data.AfterWiesnEvent;
import de.dorlator.wiesnapp.core.models.data.LocationBaseModel;
import de.dorlator.wiesnapp.core.models.data.SmallTent;
import de.dorlator.wiesnapp.core.models.data.Tent;
import de.dorlator.wiesnapp.helper.MenuHelper;
import de.dorlator.wiesnapp.infrastructure.location.LocationManager;
import de.dorlator.wiesnapp.map.bottomsheet.MapBottomSheetDialogFragment;
import de.dorlator.wiesnapp.map.bottomsheet.MapSelectionSettingsChangedEventMessage;
import de.dorlator.wiesnapp.map.mapview.MapAnnotationFactory;
import de.dorlator.wiesnapp.map.mapview.MapClusterManager;
import de.dorlator.wiesnapp.map.mapview.MapClusterRenderer;
import de.dorlator.wiesnapp.map.mapview.MapInfoWindowAdapter;
import de.dorlator.wiesnapp.service.content.afterwiesn.activities.AfterWiesnDetailActivity;
import de.dorlator.wiesnapp.wiesn.activities.TentDetailsActivity;

import icepick.Icepick;
import icepick.State;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the map's marker, info-window and camera-idle listener and forwards each of these to the
 * cluster manager.
 */
public class MapFragment extends BaseFragment implements
        OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnCameraIdleListener {

    /**
     * Request code passed to the Play Services error dialog when map initialisation fails with an
     * error the user can resolve.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 62846;

    /**
     * Icepick saves and restores these IDs, so they must stay non-private. If several are set,
     * only the first non-null one in the order checked by initializeLocationBaseModel counts, and
     * tentId comes first.
     */
    @State String tentId;
    @State String smallTentId;
    @State String attractionId;
    @State String afterWiesnEventId;
    @State String publicTransportId;
    /**
     * Null means the selected map content is shown; non-null means single-location mode.
     */
    private LocationBaseModel locationBaseModel = null;

    /**
     * Created in onMapReady and null before that.
     */
    private MapClusterManager clusterManager;
    /**
     * centerMapAnimated reads this factory's current positions to fit the camera, so the same
     * factory must be used for every applyMapSelection call.
     */
    private MapAnnotationFactory annotationFactory = new MapAnnotationFactory();

    private GoogleMap map;
    /**
     * The SupportMapFragment embedded in the map layout under R.id.mapview.
     */
    private SupportMapFragment mapFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup containerView, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.map, containerView, false);

        // Restored before the IDs are read below. With no saved state, the values from the setters
        // stay in place.
        Icepick.restoreInstanceState(this, savedInstanceState);

        // Paired with the unregister in onDestroyView, so a recreated view is registered only
        // once.
        EventBus.getDefault().register(this);

        this.mapFragment = (SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.mapview);
        // Must run before initializeMapView, because onMapReady and the options menu both depend
        // on locationBaseModel.
        this.initializeLocationBaseModel();
        this.initializeMapView(savedInstanceState);
        // Needed so onCreateOptionsMenu is called for this fragment.
        this.setHasOptionsMenu(true);

        return view;
    }

    private void initializeLocationBaseModel() {
        // Checks the IDs in a fixed order, so with both a tent ID and an attraction ID only the
        // tent is used. If the chosen lookup returns null, the fragment stays in selection mode.
        if (tentId != null) {
            locationBaseModel = DataManagerLookupHelper.getTentById(tentId);
        } else if (smallTentId != null) {
            locationBaseModel = DataManagerLookupHelper.getSmallTentById(smallTentId);
        } else if (attractionId != null) {
            locationBaseModel = DataManagerLookupHelper.getAttractionById(attractionId);
        } else if (afterWiesnEventId != null) {
            locationBaseModel = DataManagerLookupHelper.getAfterWiesnEventById(afterWiesnEventId);
        } else if (publicTransportId != null) {
            locationBaseModel = DataManagerLookupHelper.getPublicTransportById(publicTransportId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the five IDs into the outgoing bundle after the superclass state.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered in onCreateView; a replaced map must not receive later selection changes.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.map_title);
    }

    private void initializeMapView(@Nullable Bundle savedInstanceState) {
        // MapsInitializer returns a ConnectionResult status code. Anything other than SUCCESS
        // skips getMapAsync, so onMapReady is not requested and map stays null.
        final int status = MapsInitializer.initialize(this.getContext());
        if(status != ConnectionResult.SUCCESS) {
            final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            // The error dialog is shown only for user-resolvable errors, but the map view is
            // hidden in every failure case.
            if(googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(this.getActivity(), status, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            }

            // Don't show the map as we were not able to initialize
            View mapView = this.mapFragment.getView();
            if (mapView != null) {
                mapView.setVisibility(View.GONE);
            }
        } else {
            // Initialize the map view
            this.mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // With a single location, the single-location menu is inflated instead of the general one.
        int menuResourceId = locationBaseModel != null ? R.menu.fragment_map_single_location : R.menu.fragment_map;
        inflater.inflate(menuResourceId, menu);
        MenuHelper.applyColorStyle(getContext(), menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_map_mode_selection:
                showBottomSheet();
                break;

            case R.id.action_center_map:
                // The menu recenters with animation, while the first centering in onMapReady jumps
                // without it.
                this.centerMapAnimated(true);
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;

        if(this.map != null) {
            // Enable MyLocation Layer if location services are enabled
            if (LocationManager.getLocationServicesEnabled(getContext())) {
                try {
                    // setMyLocationEnabled throws SecurityException when location permission is
                    // missing. The error is only printed, and the map keeps working without the
                    // location layer.
                    this.map.setMyLocationEnabled(true);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }

            // set the info window adapter
            this.map.setInfoWindowAdapter(new MapInfoWindowAdapter(this.getContext(), locationBaseModel != null));

            this.map.setOnMarkerClickListener(this);
            this.map.setOnInfoWindowClickListener(this);
            // The map keeps one listener of each kind, so this fragment takes all three and
            // forwards them to the cluster manager created next.
            this.map.setOnCameraIdleListener(this);

            this.clusterManager = new MapClusterManager(this.getContext(), this.map);
            // The renderer is set before any markers are applied below.
            this.clusterManager.setRenderer(new MapClusterRenderer(this.getContext(), this.map, this.clusterManager));

            // Setup the markers for the single location or the selected map content
            if (locationBaseModel != null) {
                // In single-location mode only that model is passed to the factory; otherwise the
                // stored selection list is passed.
                this.annotationFactory.applyMapSelection(this.map, this.clusterManager, locationBaseModel);
            } else {
                List<MapSelection> mapSelectionData = SettingsManager.getInstance().getMapSelectionData();
                this.annotationFactory.applyMapSelection(this.map, this.clusterManager, mapSelectionData);
            }
            this.drawOideWiesnOverlay();

            // Centering runs after the markers are applied because it reads their positions, and
            // it skips animation on first display.
            this.centerMapAnimated(false);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns the cluster manager's answer. True tells the map the click was handled, which
        // suppresses its default camera move and info window.
        return this.clusterManager.onMarkerClick(marker);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        this.clusterManager.onInfoWindowClick(marker);
        // Marker tags hold the location model. A marker without a tag gets only the forwarded
        // click.
        LocationBaseModel locationBaseModel = (LocationBaseModel)marker.getTag();
        if (locationBaseModel != null) {
            // Detail screens open only in selection mode, for tents, small tents and after-Wiesn
            // events, with EXTRA_OPEN_MAP_MODE set. In single-location mode, or for any other
            // model type, the location opens in Google Maps instead; for example, tapping a tent's
            // info window while a single location is shown opens Google Maps.
            if (this.locationBaseModel == null && (locationBaseModel instanceof Tent)) {
                Tent tent = (Tent)locationBaseModel;
                Intent intent = new Intent(getContext(), TentDetailsActivity.class);
                intent.putExtra("EXTRA_TENT_ID", tent.getId());
                intent.putExtra("EXTRA_OPEN_MAP_MODE", true);
                startActivity(intent);
            } else if (this.locationBaseModel == null && (locationBaseModel instanceof SmallTent)) {
                SmallTent smallTent = (SmallTent)locationBaseModel;
                Intent intent = new Intent(getContext(), TentDetailsActivity.class);
                intent.putExtra("EXTRA_SMALL_TENT_ID", smallTent.getId());
                intent.putExtra("EXTRA_OPEN_MAP_MODE", true);
                startActivity(intent);
            } else if (this.locationBaseModel == null && (locationBaseModel instanceof AfterWiesnEvent)) {
                AfterWiesnEvent afterWiesnEvent = (AfterWiesnEvent)locationBaseModel;
                Intent intent = new Intent(getContext(), AfterWiesnDetailActivity.class);
                intent.putExtra("EXTRA_AFTER_WIESN_EVENT_ID", afterWiesnEvent.getId());
                intent.putExtra("EXTRA_OPEN_MAP_MODE", true);
                startActivity(intent);
            } else {
                ExternalAppsHelper.openLocationInGoogleMaps(getContext(), locationBaseModel);
            }
        }
    }

    @Override
    public void onCameraIdle() {
        // Forwarded so the cluster manager can act once the camera has stopped moving.
        this.clusterManager.onCameraIdle();
    }

    /**
     * These setters only take effect if called before onCreateView, where the single location is
     * picked. MapActivity calls them before adding the fragment.
     */
    public void setTentId(String tentId) {
        this.tentId = tentId;
    }

    public void setSmallTentId(String smallTentId) {
        this.smallTentId = smallTentId;
    }

    public void setAttractionId(String attractionId) {
        this.attractionId = attractionId;
    }

    public void setAfterWiesnEventId(String afterWiesnEventId) {
        this.afterWiesnEventId = afterWiesnEventId;
    }

    public void setPublicTransportId(String publicTransportId) {
        this.publicTransportId = publicTransportId;
    }

    /**
     * Single-location mode zooms to that point at the renderer's default zoom. Otherwise the
     * camera fits a box around a fixed centre point that is large enough to hold every current
     * annotation. Does nothing while map is null.
     */
    private void centerMapAnimated(boolean animated) {
        if(this.map != null) {
            CameraUpdate cameraUpdate;
            if (locationBaseModel != null) {
                // Single location: fixed zoom centred on it.
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(locationBaseModel.getLocation(), MapClusterRenderer.DEFAULT_MAP_ZOOM);
            } else {
                // Largest distance from the centre to any current annotation, in metres. It stays
                // 0 if there are none.
                double maxDistanceInMeters = 0;

                LatLng oktoberfestCenterLocation = new LatLng(48.132783, 11.549141);
                // Location.distanceBetween writes the distance in metres into result[0].
                float[] result = new float[1];
                List<LatLng> annotationPositions = this.annotationFactory.getCurrentPositions();

                for (LatLng annotationPosition : annotationPositions) {
                    Location.distanceBetween(oktoberfestCenterLocation.latitude, oktoberfestCenterLocation.longitude, annotationPosition.latitude, annotationPosition.longitude, result);
                    maxDistanceInMeters = Math.max(maxDistanceInMeters, result[0]);
                }

                // The four points lie that distance due north, east, south and west of the centre
                // (headings 0, 90, 180 and 270), so the bounds are symmetric about it. A farthest
                // marker 400 m away yields a box about 800 m across. With no annotations, all four
                // points equal the centre.
                LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
                boundsBuilder.include(SphericalUtil.computeOffset(oktoberfestCenterLocation, maxDistanceInMeters, 0));
                boundsBuilder.include(SphericalUtil.computeOffset(oktoberfestCenterLocation, maxDistanceInMeters, 90));
                boundsBuilder.include(SphericalUtil.computeOffset(oktoberfestCenterLocation, maxDistanceInMeters, 180));
                boundsBuilder.include(SphericalUtil.computeOffset(oktoberfestCenterLocation, maxDistanceInMeters, 270));
                LatLngBounds bounds = boundsBuilder.build();

                // Padding in pixels kept between the bounds and the map edges.
                int padding = getResources().getDimensionPixelSize(R.dimen.latlng_bounds_padding);
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
            }

            if (animated) {
                this.map.animateCamera(cameraUpdate);
            } else {
                this.map.moveCamera(cameraUpdate);
            }
        }
    }

    private void drawOideWiesnOverlay() {
        // Called only from onMapReady, where map is already set. A null or empty coordinate list
        // draws nothing.
        List<LatLng> coordinates = DataManager.getInstance().getOideWiesn().getCoordinates();
        if (coordinates != null && coordinates.size() != 0) {
            PolygonOptions polygonOptions = new PolygonOptions()
                    .addAll(coordinates)
                    .fillColor(DeprecationHelper.getColor(getContext(), R.color.oideWiesnOverlayFillColor))
                    .strokeColor(DeprecationHelper.getColor(getContext(), R.color.oideWiesnOverlayStrokeColor))
                    .strokeWidth(1);
            map.addPolygon(polygonOptions);
        }
    }

    private void showBottomSheet() {
        MapBottomSheetDialogFragment fragment = new MapBottomSheetDialogFragment();
        // Shown through the fragment manager that holds this fragment, tagged with the sheet's
        // class name.
        fragment.show(getFragmentManager(), MapBottomSheetDialogFragment.class.getName());
    }

    /**
     * Delivered on the main thread because it works on the map. It applies the posted list whether
     * or not a single location is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapSelectionSettingsChangedEventMessage(MapSelectionSettingsChangedEventMessage event) {
        this.annotationFactory.applyMapSelection(this.map, this.clusterManager, event.getMapSelectionData());
    }
}
