// Stand-in for the Amap navigation SDK's AMapNaviLocation (com.amap.api.navi.model). Not the real
// library: no navigation runs here, so none is ever reported.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
