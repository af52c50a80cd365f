// Stand-in for the Google Maps SDK (com.google.android.gms.maps, play-services-maps; not served for
// support-library apps): the map of a SupportMapFragment, a plain renderer without tiles.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the markers, lines and areas added to it, its camera and its listeners. Camera moves take
 * effect at once; the camera-idle listener hears of them on the main looper afterwards, as after
 * the SDK's moves. A tap on a marker (performMarkerClick) goes to the marker-click listener and,
 * unless that consumes it, shows the marker's info window on the map view; a tap on that window
 * (performInfoWindowClick) goes to the info-window-click listener.
 */
public final class GoogleMap {

    static final float MIN_ZOOM = 2.0f;
    static final float MAX_ZOOM = 21.0f;

    // region Listener interfaces

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        /**
         * True consumes the tap; false lets the map show the info window.
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        /**
         * The whole window, or null for the default frame around getInfoContents.
         */
        View getInfoWindow(Marker marker);

        /**
         * The window's contents, or null for the default title and snippet.
         */
        View getInfoContents(Marker marker);
    }

    // endregion

    private final FrameLayout surface;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private boolean myLocationEnabled;

    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnCameraIdleListener onCameraIdleListener;

    private Marker infoWindowMarker;
    private View infoWindow;

    /**
     * Made by SupportMapFragment; draws into the fragment's view.
     */
    GoogleMap(FrameLayout surface) {
        this.surface = surface;
    }

    // region Markers, lines and areas

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        polygons.add(polygon);
        return polygon;
    }

    /**
     * Called by Marker.remove, Polyline.remove and Polygon.remove.
     */
    public void remove(Object shape) {
        if (shape == infoWindowMarker) {
            hideInfoWindow();
        }
        markers.remove(shape);
        polylines.remove(shape);
        polygons.remove(shape);
    }

    /** The markers on the map now, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(new ArrayList<>(polygons));
    }

    // endregion

    // region Camera

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, getWidth(), getHeight(), getDensity());
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = resolve(update);
        notifyCameraIdle();
    }

    /**
     * The stand-in has no animation frames: the camera is at its end position at once.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    private void notifyCameraIdle() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraIdleListener != null) {
                    onCameraIdleListener.onCameraIdle();
                }
            }
        });
    }

    private CameraPosition resolve(CameraUpdate update) {
        if (update.bounds == null) {
            return new CameraPosition(update.target, clampZoom(update.zoom));
        }

        LatLngBounds bounds = update.bounds;
        double west = Projection.x(bounds.southwest.longitude);
        double spanX = Projection.x(bounds.northeast.longitude) - west;
        if (spanX < 0) {
            spanX += 1.0;
        }
        double north = Projection.y(bounds.northeast.latitude);
        double spanY = Projection.y(bounds.southwest.latitude) - north;

        int availableWidth = getWidth() - 2 * update.padding;
        int availableHeight = getHeight() - 2 * update.padding;
        if (availableWidth <= 0 || availableHeight <= 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): View size is too small after padding is applied.");
        }

        double zoom = MAX_ZOOM;
        double tileSize = Projection.TILE_SIZE_DP * getDensity();
        if (spanX > 0) {
            zoom = Math.min(zoom, log2(availableWidth / (spanX * tileSize)));
        }
        if (spanY > 0) {
            zoom = Math.min(zoom, log2(availableHeight / (spanY * tileSize)));
        }
        LatLng centre = new LatLng(Projection.latitude(north + spanY / 2.0), Projection.longitude(west + spanX / 2.0));
        return new CameraPosition(centre, clampZoom((float) zoom));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /**
     * Before its first layout the map view is taken to fill the screen.
     */
    private int getWidth() {
        int width = surface.getWidth();
        return width > 0 ? width : getDisplayMetrics().widthPixels;
    }

    private int getHeight() {
        int height = surface.getHeight();
        return height > 0 ? height : getDisplayMetrics().heightPixels;
    }

    private float getDensity() {
        return getDisplayMetrics().density;
    }

    private DisplayMetrics getDisplayMetrics() {
        return surface.getContext().getResources().getDisplayMetrics();
    }

    // endregion

    // region My location

    /**
     * Like the SDK, this needs a location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        Context context = surface.getContext();
        if (enabled
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    // endregion

    // region Listeners and taps

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.onCameraIdleListener = listener;
    }

    /**
     * A tap on the marker.
     */
    public void performMarkerClick(Marker marker) {
        boolean consumed = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
        if (!consumed) {
            showInfoWindow(marker);
        }
    }

    /**
     * A tap on the info window shown now; nothing happens when none is shown.
     */
    public void performInfoWindowClick() {
        if (infoWindowMarker != null && onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(infoWindowMarker);
        }
    }

    /** The info window on the map view now, or null. */
    public View getShownInfoWindow() {
        return infoWindow;
    }

    /**
     * Called by Marker.showInfoWindow. The adapter's window, else its contents, else the marker's
     * title and snippet; a marker without any of them gets no window.
     */
    public void showInfoWindow(Marker marker) {
        hideInfoWindow();

        View view = null;
        View contents = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                contents = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (view == null && contents == null && marker.getOptions().getTitle() != null) {
            contents = makeDefaultContents(marker);
        }
        if (contents != null) {
            view = makeFrame(contents);
        }
        if (view != null) {
            detach(view);
            surface.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            infoWindowMarker = marker;
            infoWindow = view;
        }
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            surface.removeView(infoWindow);
        }
        infoWindowMarker = null;
        infoWindow = null;
    }

    private View makeDefaultContents(Marker marker) {
        Context context = surface.getContext();
        LinearLayout contents = new LinearLayout(context);
        contents.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(marker.getOptions().getTitle());
        contents.addView(title);
        if (marker.getOptions().getSnippet() != null) {
            TextView snippet = new TextView(context);
            snippet.setText(marker.getOptions().getSnippet());
            contents.addView(snippet);
        }
        return contents;
    }

    /**
     * The default window: a white frame around the contents. Adapters may hand back the same
     * contents view every time, so it is taken out of its previous frame first.
     */
    private View makeFrame(View contents) {
        detach(contents);
        FrameLayout frame = new FrameLayout(surface.getContext());
        frame.setBackgroundColor(0xffffffff);
        frame.addView(contents);
        return frame;
    }

    private static void detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // endregion
}
