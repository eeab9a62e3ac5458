/*
 * Stand-in for the AndroidPicker conversion helper (cn.qqtheme.framework.util), written for
 * this project from the calls the app makes; it is NOT the real library.
 */
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    /** Density-independent pixels to pixels, rounded. */
    public static int toPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
