/*
 * Wraps Bmob backend queries and payment start-up behind one shared instance. Each query method
 * builds a BmobQuery with a single equality filter and, for list queries, a 500-row cap. It then
 * passes the caller's ResultCallback, together with this manager, into a dedicated listener class.
 * shareContent either starts a prepay through WXPayHelper or builds a signed order string from the
 * static sessionKey and sessionToken and runs PayRunnable on a new thread. loginByAccount clears
 * any current Bmob session before it logs in.
 */
package com.ixlazo.wakeuprecog.cloud;

import android.app.Activity;
import android.content.Context;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;

import com.ixlazo.wakeuprecog.model.bmob.FristInfor;
import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.util.AlipayUtils;
import com.ixlazo.wakeuprecog.util.CryptoUtils;
import com.ixlazo.wakeuprecog.util.LongLogUtil;
import com.ixlazo.wakeuprecog.wxapi.WXPayHelper;

import java.util.List;
import java.util.Map;

public class AccountManager {

    /**
     * Shared instance. It is set both by getInstance and by every direct constructor call, so the
     * most recently built manager is the one later getInstance calls return.
     */
    private static AccountManager instance;

    /**
     * Package-wide session values read by shareContent. A non-empty sessionToken turns on the rsa2
     * flag and is also passed into buildSignParam.
     */
    static String sessionToken = "";
    static String sessionKey = "";

    /**
     * Replaces the shared instance, so building a second manager silently redirects getInstance
     * callers to the new one.
     */
    public AccountManager() {
        AccountManager.instance = this;
    }

    /**
     * Lazy creation under the class lock, so concurrent first calls still produce a single
     * instance.
     */
    public static synchronized AccountManager getInstance() {
        if (instance == null) {

            instance = new AccountManager();
        }
        return instance;
    }

    public void queryByAndroidId(ResultCallback callback, String androidId) {

        BmobQuery bmobQuery = new BmobQuery();
        bmobQuery.addWhereEqualTo("androidid", androidId);
        // Caps the result list at 500 rows; any matches past that are not returned.
        bmobQuery.setLimit(500);

        //执行查询方法
        bmobQuery.findObjects(new InviteCheckListener(this, callback));
    }

    public void queryAppConfig(ResultCallback callback) {
        BmobQuery bmobQuery = new BmobQuery();
        bmobQuery.addWhereEqualTo("querykey","key");
        bmobQuery.setLimit(500);
        //执行查询方法
        bmobQuery.findObjects(new MainListListener(this, callback));
    }

    public void fetchObjectById(String objectId, final ResultCallback callback) {
        BmobQuery query = new BmobQuery();

        // Fetches a single row by object id rather than a filtered list.
        query.getObject(objectId, new RequestCountListener(this, callback));
    }

    public void queryKeyList() {
        BmobQuery bmobQuery = new BmobQuery();
        bmobQuery.addWhereEqualTo("key","key");
        bmobQuery.setLimit(500);
        //执行查询方法
        bmobQuery.findObjects(new VipListListener(this));
    }

    /**
     * payByWechat selects the payment path. payFee feeds both paths, while queryNumber is only
     * used on the PayRunnable path.
     */
    public void shareContent(final Activity activity, boolean payByWechat, final int payFee, final long queryNumber) {

        if (payByWechat) {
            WXPayHelper wxPayHelper = new WXPayHelper(activity, payFee);
            wxPayHelper.startPrepay();
        } else {
            //构造支付订单参数列表
            boolean rsa2 = (sessionToken.length() > 0);

            Map<String, String> params = AlipayUtils.buildAlipayParams(sessionKey, rsa2, payFee);

            //构造支付订单参数信息
            String orderParam = AlipayUtils.buildQueryString(params);

            // The query string and the signature are both built from the same params map, so the
            // map must not change between the two calls.
            String orderInfo = orderParam + "&" + AlipayUtils.buildSignParam(params, sessionToken, rsa2);

            LongLogUtil.logLongMessage("", orderInfo);
            //开启一个线程来调用支付宝支付接口
            final Runnable payRunnable = new PayRunnable(this, activity, orderInfo, queryNumber);
            // PayRunnable runs on its own thread rather than on the caller's.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    public void queryByQueryKey(String queryKey, ResultCallback callback) {

        BmobQuery bmobQuery = new BmobQuery();
        bmobQuery.addWhereEqualTo("querykey",queryKey);
        bmobQuery.setLimit(500);
        //执行查询方法
        bmobQuery.findObjects(new MainInfoListener(this, callback));
    }

    public void queryDefaultKey(ResultCallback callback) {

        BmobQuery bmobQuery2 = new BmobQuery();
        bmobQuery2.addWhereEqualTo("querykey","key");
        bmobQuery2.setLimit(500);
        //执行查询方法
        bmobQuery2.findObjects(new MainControlListener(this, callback));
    }

    public void fetchUserById(ResultCallback callback, String currentUserId) {
        BmobQuery<MyUser> query = new BmobQuery<MyUser>();
        query.getObject(currentUserId, new UserQueryListener(this, callback));
    }

    public void updateUser(ResultCallback callback, MyUser currentUser) {
        currentUser.update(new UserUpdateListener(this, callback));
    }

    /**
     * attempt, ownUsername, inviteCodes and ownCreatedAt are not used here; they only travel into
     * LoginListener. The password is encrypted from the last 8 characters of createdAt.
     */
    public void loginByAccount(Context context, String username, String ownUsername, List<String> inviteCodes, final int attempt, final String createdAt, String ownCreatedAt, final ResultCallback callback) {


        try {
            // Clears the cached session first, so the login below never reuses the previous user.
            BmobUser.logOut();

            // With createdAt.length() - 9 + 1, a 19-character createdAt gives substring(11), which
            // is its last 8 characters. A createdAt shorter than 8 characters, or null, throws
            // inside this try; the exception is only printed and callback is never called.
            BmobUser.loginByAccount(username, CryptoUtils.encryptDes("123", createdAt.substring(createdAt.length() - 9 + 1)), new LoginListener(this, attempt, context, ownUsername, inviteCodes, ownCreatedAt, callback, username));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void queryFirstInfo(ResultCallback callback) {
        BmobQuery<FristInfor> bmobQuery = new BmobQuery<FristInfor>();
        bmobQuery.addWhereEqualTo("querykey","key");
        bmobQuery.setLimit(500);
        //执行查询方法
        bmobQuery.findObjects(new FristInfoListener(this, callback));
    }

    /**
     * Takes no ResultCallback; the context and mode only reach VersionCheckListener.
     */
    public void queryPlatformInfo(Context context, int mode) {

        BmobQuery bmobQuery2 = new BmobQuery();
        bmobQuery2.addWhereEqualTo("platform","Android");
        bmobQuery2.setLimit(500);
        //执行查询方法
        bmobQuery2.findObjects(new VersionCheckListener(this, context, mode));
    }
}
