package com.ixlazo.wakeuprecog.util;

import android.content.res.Resources;

public class DensityUtils {

    /**
     * Pixels for the dp value at the screen density, rounded down.
     */
    public static int dpToPxFloor(int dp) {
        return (int) Math.floor(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
