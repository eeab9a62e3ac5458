/*
 * Forwards the Mainlist query result unchanged to the callback. A failure is logged with its error
 * code, and the SDK message is wrapped in a new exception for the callback.
 */
package com.ixlazo.wakeuprecog.cloud;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.ixlazo.wakeuprecog.model.bmob.Mainlist;
import com.ixlazo.wakeuprecog.network.ResultCallback;

import java.util.List;

class MainListListener extends FindListener<Mainlist> {

    final AccountManager service;
    final ResultCallback callback;

    MainListListener(AccountManager service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void done(final List<Mainlist> object, BmobException e) {
        if (e == null) {
            callback.deliverSuccess(object);
        } else {
            Log.i("", e.getMessage() + "," + e.getErrorCode());
            callback.deliverError(new Exception(e.getMessage() + ""));
        }
    }
}
