/*
 * Receives the main-control rows queried from the cloud, caches them in preferences under
 * MAIN_RULES and hands the same list to the callback; a failure is logged and forwarded as a new
 * exception carrying the SDK message.
 */
package com.ixlazo.wakeuprecog.cloud;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.ixlazo.wakeuprecog.model.bmob.MainControl;
import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

import java.util.List;

class MainControlListener extends FindListener<MainControl> {

    final AccountManager service;
    final ResultCallback callback;

    MainControlListener(AccountManager service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void done(final List<MainControl> object, BmobException e) {
        if (e == null) {
            Log.i("", "成功：getMainControl");
            // Only a successful query overwrites the cached list; a failure leaves the previous
            // MAIN_RULES entry as it was.
            PrefsHelper.getInstance().putList("MAIN_RULES", object);
            callback.deliverSuccess(object);
        } else {
            Log.i("", e.getMessage() + "," + e.getErrorCode());
            callback.deliverError(new Exception(e.getMessage() + ""));
        }
    }
}
