/*
 * Handles the WeChat profile reply requested by WXEntryActivity.fetchUserInfo, the last step of
 * login. It saves the nickname and avatar URL to preferences, refreshes the MineActivity instance
 * and closes the entry activity; if any read fails, it clears the stored openid and leaves the
 * activity open.
 */
package com.ixlazo.wakeuprecog.wxapi;

import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.view.acitivity.MineActivity;

import org.json.JSONObject;

class WXUserInfoCallback extends ResultCallback {
    final WXEntryActivity activity;

    WXUserInfoCallback(WXEntryActivity weXinLoginActivity) {
        this.activity = weXinLoginActivity;
    }

    @Override
    protected void onSuccess(Object data) {
        super.onSuccess(data);

        try {
            JSONObject obj = new JSONObject(String.valueOf(data));
            String nickname = obj.getString("nickname");

            // The parsed integer is discarded; a missing or non-numeric value throws and skips the
            // stores below.
            Integer.parseInt(obj.get("").toString());
            String headimgurl = obj.getString("headimgurl");

            PrefsHelper.getInstance().putString("imageurl", headimgurl);
            PrefsHelper.getInstance().putString("nickname", nickname);

            MineActivity.getInstance().refreshUserInfo();
            this.activity.finish();

        } catch (Exception e) {
            // Clears the openid saved by WXBmobLoginListener, so a failed profile read leaves no
            // stored openid.
            PrefsHelper.getInstance().putString("openid", "");
            e.printStackTrace();
        }
    }

    @Override
    protected void onError(Exception e) {
        super.onError(e);
    }
}
