package com.ixlazo.wakeuprecog.presenter;

import com.ixlazo.wakeuprecog.model.bmob.MyUser;

import cn.bmob.v3.BmobUser;

/**
 * The signed-in backend user.
 */
public class UserPresenter {

    /**
     * Until someone has signed in, an empty user: its openid is empty, which callers read as
     * "not signed in".
     */
    public static MyUser getCurrentUser() {
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        return user != null ? user : new MyUser();
    }
}
