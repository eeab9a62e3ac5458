// Stand-in for the Bmob cloud backend's entry point (cn.bmob.v3.Bmob). Not the real library: it
// opens the application's local store (see LocalStore) and answers the server time from this device's clock.
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

public class Bmob {

    public static void initialize(Context context, String appKey) {
        LocalStore.initialize(context.getApplicationContext());
    }

    /** Answers the time in seconds since the epoch. */
    public static void getServerTime(final QueryListener<Long> listener) {
        BmobException error = null;
        try {
            LocalStore.checkInitialized();
        } catch (BmobException e) {
            error = e;
        }
        final BmobException failure = error;
        final Long seconds = failure == null ? System.currentTimeMillis() / 1000L : null;
        LocalStore.post(new Runnable() {
            @Override
            public void run() {
                listener.done(seconds, failure);
            }
        });
    }
}
