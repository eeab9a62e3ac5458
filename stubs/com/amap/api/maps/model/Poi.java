// Stand-in for the Amap map SDK's Poi (com.amap.api.maps.model). Not the real library: a named
// place that a route starts, passes or ends at.
package com.amap.api.maps.model;

public class Poi {

    private final String name;
    private final LatLng coordinate;
    private final String poiId;

    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    /** For runs and tests that read the route the app asked for. */
    public String getName() {
        return name;
    }

    /** For runs and tests that read the route the app asked for. */
    public LatLng getCoordinate() {
        return coordinate;
    }
}
