/*
 * Keeps one Activity in a static field, which each setActivity call replaces.
 */
package com.ixlazo.wakeuprecog.recog.activity;

import android.app.Activity;

public class ActivityHolder {

    private static Activity activity;

    public static void setActivity(Activity activity){
        ActivityHolder.activity = activity;
    }
}
