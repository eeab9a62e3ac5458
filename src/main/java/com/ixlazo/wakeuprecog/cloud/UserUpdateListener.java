/*
 * After a user update is saved, fetches the user record again from the cloud and lets
 * FetchUserInfoCallback report the outcome through this object's callback. A failed save reports
 * the SDK message directly and skips the fetch.
 */
package com.ixlazo.wakeuprecog.cloud;

import android.util.Log;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.ixlazo.wakeuprecog.network.ResultCallback;

class UserUpdateListener extends UpdateListener {

    final AccountManager service;
    final ResultCallback callback;

    UserUpdateListener(AccountManager service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void done(BmobException e) {
        if (e == null) {
            BmobUser.fetchUserInfo(new FetchUserInfoCallback(this));
            Log.i("bmob", "");
        } else {
            callback.deliverError(new Exception(e.getMessage() + ""));
            Log.i("bmob", e.getMessage() + "," + e.getErrorCode());
        }
    }
}
