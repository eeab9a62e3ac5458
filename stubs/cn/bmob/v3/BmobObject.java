// Stand-in for the Bmob cloud backend's row base class (cn.bmob.v3.BmobObject). Not the real
// library: save and update write the object's fields into the local store (see LocalStore).
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobObject {

    private String objectId;
    /** "yyyy-MM-dd HH:mm:ss", set when the row is saved. */
    private String createdAt;

    public String getObjectId() {
        return objectId;
    }

    /** A row saved with an objectId already set keeps it. */
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void save(final SaveListener<String> listener) {
        String id = null;
        BmobException error = null;
        try {
            id = LocalStore.insert(this);
        } catch (BmobException e) {
            error = e;
        }
        final String savedId = id;
        final BmobException failure = error;
        LocalStore.post(new Runnable() {
            @Override
            public void run() {
                listener.done(savedId, failure);
            }
        });
    }

    public void update(final UpdateListener listener) {
        BmobException error = null;
        try {
            LocalStore.update(this);
        } catch (BmobException e) {
            error = e;
        }
        final BmobException failure = error;
        LocalStore.post(new Runnable() {
            @Override
            public void run() {
                listener.done(failure);
            }
        });
    }
}
