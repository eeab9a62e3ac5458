/*
 * Checks a user query before an invite is accepted: if any returned user is already marked as
 * invited, the callback gets an error, otherwise it gets the whole list.
 */
package com.ixlazo.wakeuprecog.cloud;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.network.ResultCallback;

import java.util.List;

class InviteCheckListener extends FindListener<MyUser> {
    final AccountManager service;
    final ResultCallback callback;

    InviteCheckListener(AccountManager service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void done(final List<MyUser> object, BmobException e) {

        if (e == null) {

            // The first flagged user ends the scan, so at most one error is delivered; an empty
            // list falls through to success.
            for (int i = 0; i < object.size(); i++) {
                if (object.get(i).isInvite()) {
                    callback.deliverError(new Exception("同一设备只能邀请一次哦"));
                    return ;
                }
            }

            callback.deliverSuccess(object);
        } else {
            Log.i("", e.getMessage() + "," + e.getErrorCode());
            callback.deliverError(new Exception(e.getMessage() + ""));
        }

    }
}
