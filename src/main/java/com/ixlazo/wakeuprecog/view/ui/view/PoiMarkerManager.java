/*
 * Shows a list of AMap POI search results on a map. addMarkers creates one marker per item,
 * carrying its list index and a numbered icon. moveCameraToFit centers on a single result or
 * frames all of them, and removeMarkers takes the markers off the map. The items, map and context
 * are fixed at construction, and the markers list links addMarkers to removeMarkers.
 */
package com.ixlazo.wakeuprecog.view.ui.view;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiMarkerManager {

    private List<PoiItem> poiItems;
    private AMap map;
    /**
     * addMarkers fills this list and removeMarkers reads it. removeMarkers does not empty it, so a
     * later addMarkers appends after the removed entries.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Icons are indexed by result position, and createIcon uses them for positions 0 to 9.
     */
    private int[] markerIcons = {2131230904,
            2131230906,
            2131230907,
            2131230908,
            2131230909,
            2131230910,
            2131230911,
            2131230912,
            2131230913,
            2131230905};
    private Context context;


    public PoiMarkerManager(Context context, AMap map, List<PoiItem> poiItems) {
        this.map = map;
        this.poiItems = poiItems;
        this.context = context;
    }


    /**
     * Builds bounds that include every item's point. It is called only from the branch with at
     * least two items.
     */
    private LatLngBounds buildBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < poiItems.size(); i++) {
            builder.include(new LatLng(poiItems.get(i).getLatLonPoint()
                    .getLatitude(), poiItems.get(i).getLatLonPoint()
                    .getLongitude()));
        }
        return builder.build();
    }

    /**
     * 添加Marker到地图中。
     */
    public void addMarkers() {
        // A failure partway through stops the loop. Markers added before it stay both on the map
        // and in the list.
        try {
            for (int i = 0; i < poiItems.size(); i++) {
                Marker marker = map.addMarker(createMarkerOptions(i));
                // The marker's object is its index into poiItems, so the marker can be matched
                // back to its item.
                marker.setObject(i);
                markers.add(marker);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除图面上所有的Marker。
     */
    public void removeMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
    }

    /**
     * 移动镜头到当前的视角。
     */
    public void moveCameraToFit() {
        try {
            // A null or empty list, or a null map, leaves the camera where it is.
            if (poiItems != null && poiItems.size() > 0) {
                if (map == null) {
                    return;
                }
                // A single result is centered at zoom 18, while several are fitted inside the
                // bounds with 5 px of padding.
                if (poiItems.size() == 1) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                            poiItems.get(0).getLatLonPoint().getLatitude(),
                            poiItems.get(0).getLatLonPoint().getLongitude()),
                            18.0F));
                } else {
                    LatLngBounds bounds = buildBounds();
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 5));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 拼接第i个Marker的地址。
     */
    protected String getAddress(int i) {
        // Joins the province, city, area name and snippet with no separators between them.
        return poiItems.get(i).getProvinceName() + poiItems.get(i).getCityName()
                + poiItems.get(i).getAdName() + poiItems.get(i).getSnippet();
    }

    /**
     * 得到Marker的icon
     */
    protected BitmapDescriptor createIcon(int i) {
        // Positions 10 and above return null, and that null is passed on to MarkerOptions.icon.
        if (i < 10) {
            return BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(
                            context.getResources(), markerIcons[i]));
        } else {
            return null;
        }
    }

    /**
     * 得到Marker的标题。
     */
    protected String getPoiTitle(int i) {
        return poiItems.get(i).getTitle();
    }

    /**
     * Each marker takes its position from the item's coordinates, its title from getPoiTitle, its
     * snippet from getAddress and its icon from createIcon, all looked up by the same index.
     */
    private MarkerOptions createMarkerOptions(int i) {
        return new MarkerOptions()
                .position(new LatLng(poiItems.get(i).getLatLonPoint()
                        .getLatitude(), poiItems.get(i).getLatLonPoint()
                        .getLongitude())).title(getPoiTitle(i))
                .snippet(getAddress(i)).icon(createIcon(i));
    }
}
