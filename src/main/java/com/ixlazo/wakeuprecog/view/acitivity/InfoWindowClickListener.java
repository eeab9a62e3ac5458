package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import com.amap.api.maps.model.Marker;

/**
 * A tap on a place's info window picks that place: its position becomes the location that the
 * sure button saves as home or company, and its name fills the search box.
 */
class InfoWindowClickListener implements View.OnClickListener {
    final NavActivity activity;
    final Marker marker;

    InfoWindowClickListener(NavActivity activity, Marker marker) {
        this.activity = activity;
        this.marker = marker;
    }

    @Override
    public void onClick(View view) {
        activity.location = marker.getPosition();
        activity.searchText.setText(marker.getTitle());
    }
}
