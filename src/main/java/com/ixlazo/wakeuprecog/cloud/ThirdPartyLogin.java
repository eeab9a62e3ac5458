/*
 * Drives a QQ login followed by a Bmob login. login stores the caller's callback and opens the
 * Tencent login with QqLoginListener. That listener saves the credentials and calls loginWithAuth,
 * BmobLoginListener then calls fetchUserInfo, and QqUserInfoListener finishes by fetching the Bmob
 * user. Every listener reads the shared callback field, so login must run before the chain starts,
 * and a second login replaces the callback for any steps still pending.
 */
package com.ixlazo.wakeuprecog.cloud;

import android.app.Activity;
import android.content.Context;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobUser;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyLogin {

    /**
     * Built once with this object and reused for every fetchUserInfo call.
     */
    private IUiListener userInfoListener = new QqUserInfoListener(this);
    public IUiListener loginListener;
    public Tencent tencent;

    Activity activity;

    ResultCallback callback;

    public ThirdPartyLogin(Context context) {
        // The context must be an Activity; any other Context throws ClassCastException here.
        activity = (Activity) context;
        Bmob.initialize(context, AppConstants.bmobAppKey);

        initTencent();
    }

    /**
     * Public and re-runnable; each call replaces both tencent and loginListener.
     */
    public void initTencent() {
        tencent = Tencent.createInstance(AppConstants.qqAppId, activity.getApplicationContext());
        loginListener = new QqLoginListener(this);
    }

    // 保存QQ登录返回的openid和token
    void saveLoginInfo(JSONObject response) {
        try {
            // If openid is missing, nothing is saved. If only access_token or expires_in is
            // missing, nothing is saved either, because all three reads happen before the first
            // write.
            String openID = response.getString("openid");
            String accessToken = response.getString("access_token");
            String expires = response.getString("expires_in");
            PrefsHelper.getInstance().putString("openid", openID);
            // Sets the credentials that tencent.getQQToken later hands to UserInfo.
            tencent.setOpenId(openID);
            tencent.setAccessToken(accessToken, expires);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void login(ResultCallback callback) {
        this.callback = callback;
        // Stores the callback first, because the listener chain started here reads it.
        tencent.login(activity, "all", loginListener);
    }

    public void loginWithAuth(BmobUser.BmobThirdUserAuth authInfo) {
        BmobUser.loginWithAuthData(authInfo, new BmobLoginListener(this));
    }


    public void fetchUserInfo() {
        new UserInfo(activity, tencent.getQQToken()).getUserInfo(userInfoListener);
    }
}
