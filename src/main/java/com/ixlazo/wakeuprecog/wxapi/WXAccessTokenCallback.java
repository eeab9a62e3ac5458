/*
 * Handles the HTTP reply to the access-token request made by WXEntryActivity.fetchAccessToken. It
 * reads openid, access_token and expires_in from the JSON body, wraps them as Bmob third-party
 * auth data for the weixin platform, and passes them to loginWithWeixin, which continues the login
 * chain.
 */
package com.ixlazo.wakeuprecog.wxapi;

import cn.bmob.v3.BmobUser;

import com.ixlazo.wakeuprecog.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class WXAccessTokenCallback extends ResultCallback {



    final WXEntryActivity activity;

    WXAccessTokenCallback(WXEntryActivity weXinLoginActivity) {
        this.activity = weXinLoginActivity;
    }

    @Override
    protected void onSuccess(Object data) {
        super.onSuccess(data);

        try {
            // The reply is read through String.valueOf, so a null result becomes the text null and
            // fails parsing.
            JSONObject obj = new JSONObject(String.valueOf(data));
            final String openid = obj.getString("openid")
                    .trim();
            String access_token = obj.getString("access_token")
                    .trim();


            // expires_in is read with getString, which in org.json also accepts a numeric value
            // and returns its text.
            BmobUser.BmobThirdUserAuth authInfo = new BmobUser.BmobThirdUserAuth("weixin",access_token,obj.getString("expires_in"),openid);
            this.activity.loginWithWeixin(authInfo);

        } catch (JSONException e) {
            // A missing field or malformed body ends the login by closing the entry activity.
            e.printStackTrace();
            this.activity.finish();
        }
    }

    @Override
    protected void onError(Exception e) {
        // Only the base handling runs; the activity is left open.
        super.onError(e);
    }

}
