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
    final String tag;
    final List inviteCodes;
    final String phone;
    final ResultCallback callback;
    final String prefix;

    LoginListener(AccountManager service, int attempt, Context context, String tag, List inviteCodes, String phone, ResultCallback callback, String prefix) {
        this.service = service;
        this.attempt = attempt;
        this.context = context;
        this.tag = tag;
        this.inviteCodes = inviteCodes;
        this.phone = phone;
        this.callback = callback;
        this.prefix = prefix;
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
            Log.i("bmob", prefix + e.getMessage() + "," + e.getErrorCode());
            if (attempt > 3) {
                BmobUser.logOut();
                PrefsHelper.getInstance().putString("openid", "");
                ActivityLauncher.startMineActivity(context);
                ActivityLauncher.showToast(context, "");
                callback.deliverError(new Exception(""));
            } else {
                service.loginByAccount(context, tag, tag, inviteCodes, attempt + 1, phone, phone, callback);
            }
        }
    }
}
