/*
 * Handles the QQ profile result that ThirdPartyLogin.fetchUserInfo requests. On a zero result with
 * a logged-in Bmob user, it stores the avatar URL and nickname in PrefsHelper and then re-fetches
 * the current user through AccountManager with the owner's callback. That fetch, not this
 * listener, delivers the final success.
 */
package com.ixlazo.wakeuprecog.cloud;

import cn.bmob.v3.BmobUser;

import com.ixlazo.wakeuprecog.presenter.ImageLoader;
import com.ixlazo.wakeuprecog.util.LongLogUtil;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Listener to fetch QQ user info
 */
class QqUserInfoListener implements IUiListener {

    final ThirdPartyLogin owner;

    QqUserInfoListener(ThirdPartyLogin owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object response) {
        // A cast failure, a missing key or a null current user all land in the catch below and
        // deliver an error.
        try {
            JSONObject userInfoJson = (JSONObject) response;
            LongLogUtil.logLongMessage("", userInfoJson.toString());
            int ret = userInfoJson.getInt("");
            if (ret == 0) {
                // When no Bmob user is logged in, nothing is stored and the callback receives
                // nothing.
                if (BmobUser.isLogin()) {
                    // save QQ avatar url
                    PrefsHelper.getInstance().putString("imageurl", userInfoJson.getString("figureurl_qq_2").replace("\"", ""));
                    // save QQ nickname
                    PrefsHelper.getInstance().putString("nickname", userInfoJson.getString("nickname"));
                    // fetch updated user
                    AccountManager.getInstance().fetchUserById(owner.callback, ImageLoader.getCurrentUser().getObjectId());
                }
            } else
                owner.callback.deliverError(null);
        } catch (Exception e) {
            e.printStackTrace();
            owner.callback.deliverError(null);
        }
    }

    @Override
    public void onError(UiError e) {
        owner.callback.deliverError(null);
    }

    /**
     * Cancelling delivers nothing to the callback.
     */
    @Override
    public void onCancel() {

    }
}
