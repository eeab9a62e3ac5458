// Stand-in for the Aliyun feedback SDK's FeedbackAPI (com.alibaba.sdk.android.feedback.impl). Not
// the real library: the feedback service can't be had here and this stand-in has no screen of its
// own; it keeps what the app gives it and logs each request to open the feedback screen.
package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;
import android.util.Log;

public class FeedbackAPI {

    private static final String TAG = "FeedbackAPI";

    private static Context appContext;
    private static String appKey;
    private static String userNick;

    public static void init(Context context, String key, String secret) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appKey = key;
    }

    public static void setUserNick(String nick) {
        userNick = nick;
    }

    public static void openFeedbackActivity() {
        if (appContext == null) {
            Log.w(TAG, "openFeedbackActivity before init");
            return;
        }
        Log.i(TAG, "open feedback for user " + userNick + " (app key " + appKey + ")");
    }
}
