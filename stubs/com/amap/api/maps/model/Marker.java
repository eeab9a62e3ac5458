// Stand-in for the Amap map SDK's Marker (com.amap.api.maps.model). Not the real library: a
// marker the AMap keeps in its list until remove() or the map's clear().
package com.amap.api.maps.model;

import android.view.View;

import java.util.List;

public class Marker {

    /** The map side a marker needs: its list of markers and its info-window adapter. */
    public interface Host {

        List<Marker> markers();

        View infoWindowFor(Marker marker);
    }

    private final Host host;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    private Object object;
    private boolean clickable = true;
    private View infoWindow;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /** Asks the map's info-window adapter for this marker's window and keeps it shown. */
    public void showInfoWindow() {
        infoWindow = host.infoWindowFor(this);
    }

    public void remove() {
        host.markers().remove(this);
        infoWindow = null;
    }
}
