// Stand-in for the Amap map SDK's BitmapDescriptor (com.amap.api.maps.model). Not the real
// library: it holds a marker's icon bitmap.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
