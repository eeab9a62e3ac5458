/*
 * Outcome of saving the user with the extended membership date. After the base class handling,
 * success posts VipUpdateSuccessTask and error posts ShowFailureTask, both onto the paying
 * activity's UI thread.
 */
package com.ixlazo.wakeuprecog.cloud;

import com.ixlazo.wakeuprecog.network.ResultCallback;

class UserCallback extends ResultCallback {

    final ServerTimeListener owner;

    UserCallback(ServerTimeListener owner) {
        this.owner = owner;
    }

    @Override
    protected void onSuccess(Object data) {
        super.onSuccess(data);
        owner.owner.activity.runOnUiThread(new VipUpdateSuccessTask(this));
    }

    @Override
    protected void onError(Exception e) {
        super.onError(e);
        owner.owner.activity.runOnUiThread(new ShowFailureTask(this));
    }
}
