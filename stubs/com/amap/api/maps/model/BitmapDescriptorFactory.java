// Stand-in for the Amap map SDK's BitmapDescriptorFactory (com.amap.api.maps.model). Not the real library.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
