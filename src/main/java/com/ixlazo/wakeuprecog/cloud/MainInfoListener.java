/*
 * Passes the MainInfolist query result straight to the callback with no caching or filtering. On
 * failure it logs the message and error code and delivers a new exception with the message.
 */
package com.ixlazo.wakeuprecog.cloud;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.ixlazo.wakeuprecog.model.bmob.MainInfolist;
import com.ixlazo.wakeuprecog.network.ResultCallback;

import java.util.List;

class MainInfoListener extends FindListener<MainInfolist> {

    final AccountManager service;
    final ResultCallback callback;

    MainInfoListener(AccountManager service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void done(final List<MainInfolist> object, BmobException e) {
        if (e == null) {
            callback.deliverSuccess(object);
        } else {
            Log.i("", e.getMessage() + "," + e.getErrorCode());
            // Appending an empty string turns a null SDK message into the text null rather than a
            // null message.
            callback.deliverError(new Exception(e.getMessage() + ""));
        }
    }
}
