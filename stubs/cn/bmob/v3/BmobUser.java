// Stand-in for the Bmob cloud backend's user (cn.bmob.v3.BmobUser). Not the real library: users
// are rows of the local store's user table (see LocalStore); a password login checks the username
// and password saved there, a third-party login finds or creates the user of that id. The signed-in
// user is kept in memory for this process.
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FetchUserInfoListener;
import cn.bmob.v3.listener.LogInListener;

import org.json.JSONObject;


public class BmobUser extends BmobObject {

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** Signs in the saved user of that username and password; the user comes as the listener's type. */
    @SuppressWarnings("unchecked")
    public static <T> void loginByAccount(String account, String password, final LogInListener<T> listener) {
        T user = null;
        BmobException error = null;
        try {
            user = (T) LocalStore.login(account, password, LocalStore.typeArgument(listener, LogInListener.class));
        } catch (BmobException e) {
            error = e;
        }
        deliver(listener, user, error);
    }

    /**
     * Signs in the user of this third-party id, creating it on its first sign-in, and answers its
     * auth data: {"weixin": {"openid": ..., "access_token": ..., "expires_in": ...}}.
     */
    public static void loginWithAuthData(BmobThirdUserAuth auth, final LogInListener<JSONObject> listener) {
        JSONObject answer = null;
        BmobException error = null;
        try {
            answer = LocalStore.loginWithAuth(auth.snsType, auth.accessToken, auth.expiresIn, auth.userId);
        } catch (BmobException e) {
            error = e;
        }
        deliver(listener, answer, error);
    }

    public static void logOut() {
        LocalStore.logOut();
    }

    public static boolean isLogin() {
        return LocalStore.isLogin();
    }

    /** The signed-in user (the same object on each call while it stays of that class), or null. */
    public static <T> T getCurrentUser(Class<T> cls) {
        return LocalStore.currentUser(cls);
    }

    /** Reloads the signed-in user from the store into the cached object and delivers it. */
    public static void fetchUserInfo(final FetchUserInfoListener<BmobUser> listener) {
        BmobUser user = null;
        BmobException error = null;
        try {
            user = LocalStore.fetchCurrentUser();
        } catch (BmobException e) {
            error = e;
        }
        final BmobUser result = user;
        final BmobException failure = error;
        LocalStore.post(new Runnable() {
            @Override
            public void run() {
                listener.done(result, failure);
            }
        });
    }

    private static <T> void deliver(final LogInListener<T> listener, final T user, final BmobException error) {
        LocalStore.post(new Runnable() {
            @Override
            public void run() {
                listener.done(user, error);
            }
        });
    }

    /** A third-party account: snsType "qq" or "weixin", its token, the token's expiry and the user's openid. */
    public static class BmobThirdUserAuth {

        final String snsType;
        final String accessToken;
        final String expiresIn;
        final String userId;

        public BmobThirdUserAuth(String snsType, String accessToken, String expiresIn, String userId) {
            this.snsType = snsType;
            this.accessToken = accessToken;
            this.expiresIn = expiresIn;
            this.userId = userId;
        }
    }
}
