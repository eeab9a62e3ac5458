// Stand-in for the Amap navigation SDK's AmapNaviType (com.amap.api.navi). Not the real library.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
