// Stand-in for the Amap search SDK's PoiItem (com.amap.api.services.core). Not the real library: a
// place that a run or a test gives the search stand-in (PoiSearch.addPlace).
package com.amap.api.services.core;

public class PoiItem {

    private final String title;
    private final LatLonPoint latLonPoint;
    private final String snippet;
    private final String provinceName;
    private final String cityName;
    private final String adName;

    /**
     * title is the place's name, snippet its street address, adName its district.
     */
    public PoiItem(String title, LatLonPoint latLonPoint, String snippet, String provinceName, String cityName, String adName) {
        this.title = title;
        this.latLonPoint = latLonPoint;
        this.snippet = snippet;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
    }

    public String getTitle() {
        return title;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }
}
