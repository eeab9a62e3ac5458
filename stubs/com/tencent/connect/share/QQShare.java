// Stand-in for the QQ open SDK's QQShare keys (com.tencent.connect.share). Not the real library:
// the QQ service can't be had here; these are the Bundle keys the app fills.
package com.tencent.connect.share;

public class QQShare {

    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";
}
