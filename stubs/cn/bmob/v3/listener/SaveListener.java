// Stand-in for the Bmob cloud backend's callback SaveListener (cn.bmob.v3.listener). Not the real library:
// called on the main thread with the objectId of a saved row, or with the error.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class SaveListener<T> {

    public abstract void done(T objectId, BmobException e);
}
