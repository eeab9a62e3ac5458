package com.ixlazo.wakeuprecog.wxapi;

import android.util.Log;

import com.ixlazo.wakeuprecog.network.HttpUtil;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking XML POST for the WeChat unified order; call it off the main thread. A bad url or a
 * failed request gives an empty array, never null.
 */
class HttpPostUtil {

    static byte[] post(String url, String xmlBody) {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), xmlBody))
                    .build();
            try (Response response = HttpUtil.client.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    Log.e("HttpPostUtil", "post failed: " + response.code());
                    return new byte[0];
                }
                return response.body().bytes();
            }
        } catch (Exception e) {
            Log.e("HttpPostUtil", "post failed", e);
            return new byte[0];
        }
    }
}
