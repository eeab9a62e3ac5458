// Stand-in for the Bmob cloud backend's callback QueryListener (cn.bmob.v3.listener). Not the real library:
// called on the main thread with one object or value, or with the error.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class QueryListener<T> {

    public abstract void done(T result, BmobException e);
}
