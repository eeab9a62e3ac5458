/*
 * OkHttp callback used by postJson. It passes the full body string to deliverSuccess without
 * inspecting it, and on a network failure passes the original IOException.
 */
package com.ixlazo.wakeuprecog.network;

import com.ixlazo.wakeuprecog.util.LongLogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class RawResponseCallback implements Callback {

    final ResultCallback callback;

    // deliver to main thread
    RawResponseCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LongLogUtil.logLongMessage("", "onFailure: " + e.toString());
        callback.deliverError(e);
    }


    @Override
    public void onResponse(final Call call, final Response response) {
        try {
            // A failure while reading the body becomes a generic error instead of a success.
            String str = response.body().string().replace("","");
            // Success is delivered before the log line, so logging never delays delivery.
            callback.deliverSuccess(str);

            LongLogUtil.logLongMessage("", "onResponse: " + str);
        } catch (Exception e) {
            callback.deliverError(new Exception("哎呀，出错了"));
        }
    }

}
