// Stand-in for the Amap map SDK's UiSettings (com.amap.api.maps). Not the real library: it holds
// the map's control settings.
package com.amap.api.maps;

public class UiSettings {

    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }
}
