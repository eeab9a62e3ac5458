// Stand-in for the QQ open SDK's UserInfo (com.tencent.connect). Not the real library: the QQ
// service can't be had here. The signed-in account stands for this device: its nickname is the
// device's model and its avatar the app's own icon. Callbacks come on the main thread.
package com.tencent.connect;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    /** Error code answered when the token holds no valid session. */
    static final int ERROR_NOT_SIGNED_IN = -1;

    private final Context context;
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.context = context;
        this.token = token;
    }

    /**
     * Answers a JSONObject with "ret" (0), "nickname" and "figureurl_qq_2" (the avatar URL), or an
     * error when the token holds no valid session.
     */
    public void getUserInfo(final IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (token == null || !token.isSessionValid()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(ERROR_NOT_SIGNED_IN, "not signed in", null));
                }
            });
            return;
        }
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("nickname", Build.MODEL);
            response.put("figureurl_qq_2", "android.resource://" + context.getPackageName() + "/"
                    + context.getApplicationInfo().icon);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
