// Stand-in for the Amap navigation SDK's AmapNaviPage (com.amap.api.navi). Not the real library:
// no navigation page can be had here, so showRouteActivity keeps the last route asked for (and
// logs it) instead of opening a screen.
package com.amap.api.navi;

import android.content.Context;
import android.util.Log;

public class AmapNaviPage {

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviParams lastRoute;

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        lastRoute = params;
        Log.i("AmapNaviPage", "route asked: " + params);
    }

    /** For runs and tests: the last route asked for, or null. */
    public AmapNaviParams getLastRoute() {
        return lastRoute;
    }

    /** For tests: forgets the last route. */
    public void clearLastRoute() {
        lastRoute = null;
    }
}
