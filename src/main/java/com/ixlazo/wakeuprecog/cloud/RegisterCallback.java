/*
 * Final step of the login chain after invite codes are saved. On success it shows a toast and
 * passes the update result to the original login callback. On error it replaces the exception with
 * one whose message is empty.
 */
package com.ixlazo.wakeuprecog.cloud;

import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;

class RegisterCallback extends ResultCallback {

    final LoginListener owner;

    RegisterCallback(LoginListener owner) {
        this.owner = owner;
    }

    @Override
    protected void onSuccess(Object data) {
        super.onSuccess(data);
        ActivityLauncher.showToast(AppContext.getInstance(), "");
        owner.callback.deliverSuccess(data);
    }

    @Override
    protected void onError(Exception e) {
        super.onError(e);
        owner.callback.deliverError(new Exception(""));
    }
}
