/*
 * Receives the result of the Bmob login with WeChat auth data started by
 * WXEntryActivity.loginWithWeixin. On success it takes openid and access_token from the weixin
 * entry of the returned JSON, stores openid in preferences, and asks the activity to fetch the
 * WeChat profile; a login error closes the activity.
 */
package com.ixlazo.wakeuprecog.wxapi;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.ixlazo.wakeuprecog.util.LongLogUtil;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

class WXBmobLoginListener extends LogInListener<JSONObject> {
    final WXEntryActivity activity;

    WXBmobLoginListener(WXEntryActivity weXinLoginActivity) {
        this.activity = weXinLoginActivity;
    }

    @Override
    public void done(JSONObject jsonData, BmobException error) {
        if (error == null) {
            LongLogUtil.logLongMessage("", jsonData.toString());
            try {
                // The credentials are read back from the login reply, under its weixin object,
                // rather than reused from the request.
                String openid = jsonData.getJSONObject("weixin")
                        .getString("openid").trim();
                String access_token = jsonData
                        .getJSONObject("weixin")
                        .getString("access_token").trim();

                // Saved before the profile request, so it is stored even if that request fails;
                // WXUserInfoCallback clears it again when reading the profile throws.
                PrefsHelper.getInstance().putString("openid", openid);
                this.activity.fetchUserInfo(access_token, openid);

            } catch (JSONException e) {
                // A reply without these fields only prints the trace, so the activity stays open.
                e.printStackTrace();
            }

        } else {
            this.activity.finish();
        }
    }

}
