/*
 * Shared OkHttp networking helpers. postJson and get both check connectivity first, showing a
 * toast and delivering an error when offline. postJson sends a JSON body with the access token in
 * the query string and delivers the raw body through RawResponseCallback. get adds browser-style
 * headers and a cookie and delivers through FilteredResponseCallback. getNetworkType classifies
 * the active connection.
 */
package com.ixlazo.wakeuprecog.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.util.CryptoUtils;
import com.ixlazo.wakeuprecog.util.LongLogUtil;
import com.ixlazo.wakeuprecog.util.ScreenUtils;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtil {

    /**
     * One public, reassignable client used by both request methods, built in the static
     * initializer with 5 s connect, 20 s read and 10 s write timeouts and retry on connection
     * failure.
     */
    public static OkHttpClient client;
    static {
        LongLogUtil.logLongMessage("", "OkHttpClient");
        client = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
    }

    private static TrustManager trustManager = new HttpsTrustManager();
    public static void postJson(String url, String accessToken, String jsonBody, ResultCallback callback) {
        // When offline, no request is sent; the toast and the error are the only results.
        if (!isNetworkAvailable())
        {
            ActivityLauncher.showToastResId(AppContext.getInstance(), R.string.no_network_connection_toast);
            callback.deliverError(new Exception(""));
            return;
        }
        // The token is appended after charset as a plain query parameter.
        String postUrl = url + "?charset=UTF-8&access_token=" + accessToken;
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonBody);
        Request request = new Request.Builder()
                .url(postUrl)
                .post(body)
                .addHeader("content-type", "application/json")
                .build();

        Call call = client.newCall(request);
        // results are delivered through the callback
        call.enqueue(new RawResponseCallback(callback));
    }



    /**
     * Requires an active network that is both available and connected. Any exception, such as a
     * failed service lookup, yields false.
     */
    public static boolean isNetworkAvailable()  {
        boolean connected=false;
        try {
            ConnectivityManager conManager = (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo network = conManager
                    .getActiveNetworkInfo();

            if (network != null && network.isAvailable()
                    && network.isConnected()) {
                connected  = true;
            }
        } catch (Exception e) {
            LongLogUtil.logLongMessage("ConnectivityManager", e.getMessage());
        }
        return connected;
    }

    public static void get(String url, ResultCallback callback) {
        LongLogUtil.logLongMessage("", getNetworkType() + "");

        if (!HttpUtil.isNetworkAvailable())
        {
            ActivityLauncher.showToastResId(AppContext.getInstance(), R.string.no_network_connection_toast);
            callback.deliverError(new Exception(""));
            return;
        }

        // Recomputed on every call, because the digested text embeds a fresh timestamp.
        String cookieValue = "kg_mid=" + CryptoUtils.digest("appid=YOUR_APP_ID&_t=" + ScreenUtils.getTimestamp(true) + "&_r=0.6898040202577329&sign=YOUR_SIGN&callback=WebCollectConfig.callback" + "") + "";

        // Types 2 and 3, which are mobile networks, clear the cookie; Wi-Fi (1) and type 0 keep
        // it.
        if (getNetworkType() > 1)
            cookieValue = "";

        final Request.Builder builder = new Request.Builder();
        if (url.contains("")) {
            builder.addHeader("Accept", "*/*")
                    .addHeader("Accept-Language", "")
                    .addHeader("Cache-Control", "max-age=0")
                    .addHeader("Connection", "keep-alive")
                    .addHeader("Cookie", cookieValue)
                    .addHeader("If-Modified-Since", "")
                    .addHeader("Upgrade-Insecure-Requests", "1")
                    .addHeader("Host", url.contains("http://songsearch.kugou.com") ? "" : "");
            builder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/63.0.3239.132 Safari/537.36");
        }
        Request request = builder.get().url(url).build();
        Call call = client.newCall(request);
        // The URL is passed along so the callback can choose its success filter.
        call.enqueue(new FilteredResponseCallback(callback, url));
    }

    /**
     * 获取当前设备的网络类型
     *
     * @return 设备的网络类型 0表示无网络或其他网络类型,1表示wifi,2表示未漫游的UMTS移动网络,3表示其他移动网络
     */
    public static int getNetworkType() {
        int netType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, the method returns 0.
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = networkInfo.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) AppContext.getInstance()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // A non-roaming UMTS connection gives 2. UMTS while roaming, or any other mobile
            // subtype such as LTE, gives 3. Non-Wi-Fi, non-mobile types such as Ethernet stay at
            // 0.
            netType = nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    && !telephonyManager.isNetworkRoaming() ? 2 : 3;
        }
        return netType;
    }
}
