/*
 * Handles a login result and drives a retry chain keyed by the attempt number. On success, attempt
 * 1 marks the current user as invited and saves it, and InviteSuccessCallback then logs in again
 * as attempt 2; any other attempt saves the invite codes on the current user and finishes through
 * RegisterCallback. On failure, login is retried with attempt + 1 until the attempt exceeds 3,
 * when the session and stored openid are cleared and the mine screen is opened.
 */
package com.ixlazo.wakeuprecog.cloud;

import android.content.Context;
import android.util.Log;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.presenter.ImageLoader;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

import java.util.List;

class LoginListener extends LogInListener<MyUser> {

    final AccountManager service;
    final int attempt;
    final Context context;
    final String ownUsername;
    final List inviteCodes;
    final String ownCreatedAt;
    final ResultCallback callback;
    final String username;

    LoginListener(AccountManager service, int attempt, Context context, String ownUsername, List inviteCodes, String ownCreatedAt, ResultCallback callback, String username) {
        this.service = service;
        this.attempt = attempt;
        this.context = context;
        this.ownUsername = ownUsername;
        this.inviteCodes = inviteCodes;
        this.ownCreatedAt = ownCreatedAt;
        this.callback = callback;
        this.username = username;
    }

    @Override
    public void done(MyUser bmobUser, BmobException e) {
        if (e == null) {
            if (attempt == 1) {
                MyUser user= ImageLoader.getCurrentUser();
                user.setInvite(true);
                service.updateUser(new InviteSuccessCallback(this),user);
            } else {
                //提交邀请码
                MyUser user= ImageLoader.getCurrentUser();
                user.setInviteCodes(inviteCodes);
                service.updateUser(new RegisterCallback(this),user);
            }
        } else {
            Log.i("bmob", username + e.getMessage() + "," + e.getErrorCode());
            // Example: a failure on attempt 1 retries as 2, 3 and 4, and a failure on attempt 4
            // gives up, so a chain that keeps failing makes four login calls and reports one
            // error.
            if (attempt > 3) {
                BmobUser.logOut();
                PrefsHelper.getInstance().putString("openid", "");
                ActivityLauncher.startMineActivity(context);
                ActivityLauncher.showToast(context, "");
                callback.deliverError(new Exception(""));
            } else {
                service.loginByAccount(context, ownUsername, ownUsername, inviteCodes, attempt + 1, ownCreatedAt, ownCreatedAt, callback);
            }
        }
    }
}
