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
        owner.service.loginByAccount(owner.context,owner.tag,owner.tag,owner.inviteCodes,2,owner.phone,owner.phone,owner.callback);
    }
}
