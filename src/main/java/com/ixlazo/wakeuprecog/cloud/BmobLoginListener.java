/*
 * Receives the Bmob third-party auth login result: on success it logs the returned JSON and asks
 * the owning ThirdPartyLogin to fetch the QQ profile, otherwise it reports a null exception to the
 * owner's callback.
 */
package com.ixlazo.wakeuprecog.cloud;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.ixlazo.wakeuprecog.util.LongLogUtil;

import org.json.JSONObject;

/**
 * 委托Bmob实现第三方登录流程
 */
class BmobLoginListener extends LogInListener<JSONObject> {

    final ThirdPartyLogin owner;

    BmobLoginListener(ThirdPartyLogin owner) {
        this.owner = owner;
    }

    @Override
    public void done(JSONObject jsonObject, BmobException e) {
        if (e == null) {
            LongLogUtil.logLongMessage("", jsonObject.toString());
            owner.fetchUserInfo();
        } else {
            owner.callback.deliverError(null);
        }
    }
}
