// Stand-in for the Bmob cloud backend's callback LogInListener (cn.bmob.v3.listener). Not the real library:
// called on the main thread with the signed-in user (for a third-party sign-in, its auth data as JSON),
// or with the error.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class LogInListener<T> {

    public abstract void done(T user, BmobException e);
}
