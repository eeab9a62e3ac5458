// Stand-in for the Amap navigation SDK's AmapNaviParams (com.amap.api.navi). Not the real
// library: the route the app asks the navigation page for.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {

    private final Poi start;
    private final List<Poi> ways;
    private final Poi end;
    private final AmapNaviType naviType;
    private final AmapPageType pageType;

    /** start null = from the current location; ways may be null. */
    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType, AmapPageType pageType) {
        this.start = start;
        this.ways = ways;
        this.end = end;
        this.naviType = naviType;
        this.pageType = pageType;
    }

    /** For runs and tests that read the route the app asked for. */
    public Poi getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return naviType + "/" + pageType + " to " + (end == null ? null : end.getName() + " " + end.getCoordinate());
    }
}
