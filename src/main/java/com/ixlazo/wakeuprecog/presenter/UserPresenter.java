package com.ixlazo.wakeuprecog.presenter;

import com.ixlazo.wakeuprecog.model.bmob.MyUser;

import cn.bmob.v3.BmobUser;

/**
 * The signed-in backend user.
 */
public class UserPresenter {

    /**
     * Null until someone has signed in (BmobUser.isLogin() is false).
     */
    public static MyUser getCurrentUser() {
        return BmobUser.getCurrentUser(MyUser.class);
    }
}
