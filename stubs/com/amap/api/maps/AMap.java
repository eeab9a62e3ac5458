// Stand-in for the Amap map SDK's AMap (com.amap.api.maps). Not the real library: no map renderer
// can be had here. The map keeps its markers, camera, my-location settings and listeners. When
// my-location is switched on, it locates once (on the main thread, after the call returns) from
// Android's LocationManager, with the address that Android's Geocoder gives, and reports to the
// my-location listener a Location whose extras hold errorCode (0), errorInfo, locationType, City
// and Address. With no known location it reports nothing.
package com.amap.api.maps;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Markers live in one list that each Marker reaches through markerHost, so a marker's remove() and
 * the map's clear() act on the same list. A marker's info window comes from the adapter's
 * getInfoWindow, falling back to getInfoContents, and is null with no adapter. Turning my-location
 * on posts one locate() that re-checks the flag, takes the newest last-known fix across enabled
 * providers (skipping those denied), then stores and reports a copy carrying the extras.
 */
public class AMap {

    private static final String TAG = "AMap";
    static final int LOCATION_TYPE_GPS = 1;
    static final int LOCATION_TYPE_NETWORK = 2;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final Context context;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public List<Marker> markers() {
            return markers;
        }

        @Override
        public View infoWindowFor(Marker marker) {
            if (infoWindowAdapter == null) {
                return null;
            }
            View window = infoWindowAdapter.getInfoWindow(marker);
            return window != null ? window : infoWindowAdapter.getInfoContents(marker);
        }
    };
    /**
     * Stored but never called, unlike Amap, which calls it when a marker is tapped.
     */
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMyLocationChangeListener myLocationChangeListener;
    private boolean myLocationEnabled;
    /**
     * Kept but never read, so the style's location type changes nothing here, unlike Amap.
     */
    private MyLocationStyle myLocationStyle;
    private Location myLocation;
    private LatLng cameraTarget;
    private float cameraZoom = 10f;

    AMap(Context context) {
        this.context = context;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        boolean wasEnabled = myLocationEnabled;
        myLocationEnabled = enabled;
        if (enabled && !wasEnabled) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    locate();
                }
            });
        }
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        if (!Float.isNaN(update.zoom)) {
            cameraZoom = update.zoom;
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markerHost, options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    /** For runs and tests: the markers now on the map. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    private void locate() {
        if (!myLocationEnabled) {
            return;
        }
        Location last = lastKnownLocation();
        if (last == null) {
            Log.w(TAG, "no known location");
            return;
        }
        Location located = new Location(last);
        Bundle extras = new Bundle();
        extras.putInt("errorCode", 0);
        extras.putString("errorInfo", "success");
        extras.putInt("locationType",
                LocationManager.GPS_PROVIDER.equals(last.getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_NETWORK);
        Address address = addressOf(last);
        if (address != null) {
            extras.putString("City", address.getLocality());
            extras.putString("Address", address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
        }
        located.setExtras(extras);
        myLocation = located;
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(located);
        }
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                Log.w(TAG, "no location permission for " + provider);
            }
        }
        return best;
    }

    private Address addressOf(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "geocoding failed", e);
            return null;
        }
    }
}
