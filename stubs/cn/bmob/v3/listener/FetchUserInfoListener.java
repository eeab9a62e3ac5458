// Stand-in for the Bmob cloud backend's callback FetchUserInfoListener (cn.bmob.v3.listener). Not the real library:
// called on the main thread with the reloaded signed-in user, or with the error.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class FetchUserInfoListener<T> {

    public abstract void done(T user, BmobException e);
}
