/*
 * Stand-in for the AndroidPicker conversion helper (cn.qqtheme.framework.util, obfuscated as a_2),
 * written for this project from the calls the app makes; it is NOT the real library.
 */
package cn.qqtheme.framework.util;

import android.content.Context;

public class a_2 {

    /** Density-independent pixels to pixels, rounded. */
    public static int a(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
