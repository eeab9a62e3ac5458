/*
 * OkHttp callback used by HttpUtil.get. It reads the body as a string, logs it, and either passes
 * it straight on or passes it only when it contains a status-1 marker, otherwise reporting an
 * error.
 */
package com.ixlazo.wakeuprecog.network;

import com.ixlazo.wakeuprecog.util.LongLogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class FilteredResponseCallback implements Callback {

    final ResultCallback callback;
    final String requiredUrl;

    // deliver to main thread
    FilteredResponseCallback(ResultCallback callback, String requiredUrl) {
        this.callback = callback;
        this.requiredUrl = requiredUrl;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The IOException is dropped; callers only see a new exception with no cause.
        callback.deliverError(new Exception(""));
    }


    @Override
    public void onResponse(final Call call, final Response response) {
        try {
            // The body can be read only once; a read failure falls to the catch and becomes a
            // generic error.
            String str = response.body().string().replace("","");
            LongLogUtil.logLongMessage("", "onResponse: " + str);
            if (!requiredUrl.contains("")) {
                callback.deliverSuccess(str);
                return;
            }
            // This is a plain substring match, so a body containing "status":10 also passes as
            // success.
            if (str.contains("\"status\":1")) {
                callback.deliverSuccess(str);
            } else
                callback.deliverError(new Exception("哎呀，出错了"));
        } catch (Exception e) {
            callback.deliverError(new Exception("哎呀，出错了"));
        }
    }

}
