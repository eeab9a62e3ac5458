/*
 * Forwards the list from a FristInfor query to a ResultCallback. On failure it logs the message
 * and the error code, then delivers a new Exception that carries only the message.
 */
package com.ixlazo.wakeuprecog.cloud;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.ixlazo.wakeuprecog.model.bmob.FristInfor;
import com.ixlazo.wakeuprecog.network.ResultCallback;

import java.util.List;

class FristInfoListener extends FindListener<FristInfor> {

    /**
     * Held but never read in this class.
     */
    final AccountManager manager;
    final ResultCallback callback;

    FristInfoListener(AccountManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void done(List<FristInfor> object, BmobException e) {
        if (e == null) {
            callback.deliverSuccess(object);
        } else {
            Log.i("", "" + e.getMessage() + "," + e.getErrorCode());
            // The Bmob error code is only logged; the delivered exception keeps just the message
            // text.
            callback.deliverError(new Exception("" + e.getMessage()));
        }
    }
}
