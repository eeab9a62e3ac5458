/*
 * Once the invite flag is saved, starts login again through the service as attempt 2, passing the
 * owner's stored username, invite codes, creation time and original callback.
 */
package com.ixlazo.wakeuprecog.cloud;

import com.ixlazo.wakeuprecog.network.ResultCallback;

class InviteSuccessCallback extends ResultCallback {

    final LoginListener owner;

    InviteSuccessCallback(LoginListener owner) {
        this.owner = owner;
    }

    @Override
    protected void onSuccess(Object data) {
        super.onSuccess(data);
        owner.service.loginByAccount(owner.context,owner.ownUsername,owner.ownUsername,owner.inviteCodes,2,owner.ownCreatedAt,owner.ownCreatedAt,owner.callback);
    }
}
