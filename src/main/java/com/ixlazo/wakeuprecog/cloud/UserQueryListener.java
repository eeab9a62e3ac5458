/*
 * Forwards a fetched MyUser to the callback, or turns a query failure into an error exception.
 */
package com.ixlazo.wakeuprecog.cloud;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.network.ResultCallback;

class UserQueryListener extends QueryListener<MyUser> {

    final AccountManager service;
    final ResultCallback callback;

    UserQueryListener(AccountManager service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void done(MyUser user, BmobException e) {
        if (e == null) {
            callback.deliverSuccess(user);
        } else {
            // Error code 101 produces an exception with an empty message instead of the SDK text,
            // while every other code keeps the SDK message. The code is logged in both cases.
            if(e.getErrorCode()==101){
                callback.deliverError(new Exception(""));
            }else {
                callback.deliverError(new Exception(e.getMessage() + ""));
            }
            Log.i("bmob", e.getMessage() + "," + e.getErrorCode());
        }
    }
}
