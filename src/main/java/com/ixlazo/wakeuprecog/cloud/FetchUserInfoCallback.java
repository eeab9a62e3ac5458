/*
 * Last step of a user update: after the user record is fetched again from the cloud, reports plain
 * success or a fixed re-login error through the callback held by the owning UserUpdateListener.
 */
package com.ixlazo.wakeuprecog.cloud;

import android.util.Log;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FetchUserInfoListener;

class FetchUserInfoCallback extends FetchUserInfoListener<BmobUser> {

    final UserUpdateListener owner;

    FetchUserInfoCallback(UserUpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public void done(BmobUser bmobUser, BmobException e) {
        if (e == null) {
            Log.i("", "");
            // The fetched user is not passed on; the caller receives only an empty string.
            owner.callback.deliverSuccess("");
        } else {
            owner.callback.deliverError(new Exception("请重新登录一下！"));
            Log.e("", "bmob " + e.getMessage());
        }
    }
}
