// Stand-in for the Bmob cloud backend's callback UpdateListener (cn.bmob.v3.listener). Not the real library:
// called on the main thread when an update is done, with null or the error.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class UpdateListener {

    public abstract void done(BmobException e);
}
