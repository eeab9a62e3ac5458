/*
 * Holds the activity and the tapped marker. A click builds navigation parameters from the marker's
 * title and position and opens the AMap route page.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;

/**
 * The button in a place's info window starts driving navigation to that place.
 */
class InfoWindowButtonClickListener implements View.OnClickListener {
    final NavActivity activity;
    final Marker marker;

    InfoWindowButtonClickListener(NavActivity activity, Marker marker) {
        this.activity = activity;
        this.marker = marker;
    }

    @Override
    public void onClick(View view) {
        Poi end = new Poi(marker.getTitle(), marker.getPosition(), "");
        // Start and waypoints are passed as null, so only the end point is set; DRIVER picks car
        // routing and NAVI the page type.
        AmapNaviParams params = new AmapNaviParams(null, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
        AmapNaviPage.getInstance().showRouteActivity(activity.getApplicationContext(), params, activity);
    }
}
