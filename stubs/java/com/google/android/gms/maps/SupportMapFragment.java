// Stand-in for the Google Maps SDK (com.google.android.gms.maps, play-services-maps; not served for
// support-library apps): the support-library fragment that shows a map.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A support-library Fragment whose view is the map's surface (a plain light background; the
 * stand-in draws no tiles). getMapAsync hands its GoogleMap over on the main thread once the
 * view exists.
 */
public class SupportMapFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waitingCallbacks = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout surface = new FrameLayout(inflater.getContext());
        surface.setBackgroundColor(0xffe8e4d8);
        BitmapDescriptorFactory.initialize(inflater.getContext());
        map = new GoogleMap(surface);

        for (OnMapReadyCallback callback : waitingCallbacks) {
            handOver(callback);
        }
        waitingCallbacks.clear();
        return surface;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            handOver(callback);
        } else {
            waitingCallbacks.add(callback);
        }
    }

    private void handOver(final OnMapReadyCallback callback) {
        final GoogleMap readyMap = map;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A view destroyed meanwhile takes its map with it.
                if (map == readyMap) {
                    callback.onMapReady(readyMap);
                }
            }
        });
    }
}
