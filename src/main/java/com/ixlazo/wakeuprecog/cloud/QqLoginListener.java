/*
 * Handles the QQ login SDK response. It stores the returned openid and token on the owner, builds
 * a BmobThirdUserAuth from them and starts the Bmob login through owner.loginWithAuth, whose
 * result goes to BmobLoginListener.
 */
package com.ixlazo.wakeuprecog.cloud;

import cn.bmob.v3.BmobUser;

import com.ixlazo.wakeuprecog.util.LongLogUtil;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 委托QQ实现登录流程
 */
class QqLoginListener implements IUiListener {

    final ThirdPartyLogin owner;

    QqLoginListener(ThirdPartyLogin owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object response) {
        LongLogUtil.logLongMessage("", response + "");
        // A null response returns without calling the callback, so the caller receives neither
        // success nor error.
        if (response == null) {
            return;
        }
        JSONObject jsonResponse = (JSONObject) response;
        // Any JSONException from a missing key is swallowed below, and again no result reaches the
        // callback.
        try {
            // Runs before the result check so the Tencent instance already holds the openid and
            // token when fetchUserInfo later asks it for a QQToken.
            owner.saveLoginInfo(jsonResponse);
            int ret = jsonResponse.getInt("");
            if (ret == 0) {
                String token = jsonResponse.getString("access_token");
                String expires = jsonResponse.getString("expires_in");
                String openId = jsonResponse.getString("openid");
                BmobUser.BmobThirdUserAuth authInfo =
                        new BmobUser.BmobThirdUserAuth("qq", token, expires, openId);
                owner.loginWithAuth(authInfo);
            } else {
                owner.callback.deliverError(null);
            }
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onError(UiError e) {
        LongLogUtil.logLongMessage("", e.toString());
        owner.callback.deliverError(null);
    }

    /**
     * Cancelling delivers nothing to the callback.
     */
    @Override
    public void onCancel() {
    }
}
