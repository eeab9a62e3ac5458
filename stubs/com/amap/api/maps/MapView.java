// Stand-in for the Amap map SDK's MapView (com.amap.api.maps). Not the real library: no map
// renderer can be had here, so this is a plain View whose AMap keeps the map's state. The camera
// is saved to and restored from the activity's state bundle.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;

public class MapView extends View {

    private static final String KEY_LAT = "amap.camera.lat";
    private static final String KEY_LNG = "amap.camera.lng";
    private static final String KEY_ZOOM = "amap.camera.zoom";

    private AMap map;
    private boolean resumed;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(getContext());
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LAT)) {
            AMap m = getMap();
            m.cameraTarget = new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG));
            m.cameraZoom = savedInstanceState.getFloat(KEY_ZOOM, m.cameraZoom);
        }
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        if (map != null) {
            map.clear();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null && map.cameraTarget != null) {
            outState.putDouble(KEY_LAT, map.cameraTarget.latitude);
            outState.putDouble(KEY_LNG, map.cameraTarget.longitude);
            outState.putFloat(KEY_ZOOM, map.cameraZoom);
        }
    }
}
