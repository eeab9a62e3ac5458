/*
 * Holds mutable static endpoint URLs. SEARCH_URL gets a timestamp appended once, when the class
 * loads, and keeps that value for the process unless it is reassigned.
 */
package com.ixlazo.wakeuprecog.network;

import com.ixlazo.wakeuprecog.util.ScreenUtils;

public class ApiConfig {
    public static String SEARCH_URL = "http://songsearch.kugou.com/song_search_v2?callback=jQuery1124003006497925038465_" + ScreenUtils.getTimestamp(false);
    public static String ALBUM_URL = "";
    public static String OLAMI_URL = "https://cn.olami.ai/cloudservice/api";
}
