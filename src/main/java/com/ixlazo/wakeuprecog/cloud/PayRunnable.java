/*
 * Carries out a payment with the given order payload and, on status 9000, records an analytics
 * event, sets VIP flags on the current user in memory and requests server time; ServerTimeListener
 * then extends the membership date and saves the user. Any other status shows a failure toast.
 * Toasts go through runOnUiThread because run may execute off the UI thread.
 */
package com.ixlazo.wakeuprecog.cloud;

import android.app.Activity;
import android.text.TextUtils;

import cn.bmob.v3.Bmob;

import app.analytics.tracking.DeviceUtil;
import app.analytics.tracking.EventTracker;

import com.alipay.sdk.app.PayTask;
import com.ixlazo.wakeuprecog.model.PayResult;
import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.presenter.ImageLoader;
import com.ixlazo.wakeuprecog.util.LongLogUtil;

import java.util.Map;

class PayRunnable implements Runnable {

    final AccountManager service;
    final Activity activity;
    final String payload;
    /**
     * Membership length in seconds. A negative value also sets the VIP flag, and the same value is
     * later added to the expiry date.
     */
    final long durationSeconds;

    PayRunnable(AccountManager service, Activity activity, String payload, long durationSeconds) {
        this.service = service;
        this.activity = activity;
        this.payload = payload;
        this.durationSeconds = durationSeconds;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(payload, true);
        LongLogUtil.logLongMessage("", result.toString());

        PayResult payResult = new PayResult(result);
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            EventTracker.onEvent(activity,"paysuccess", DeviceUtil.getChannel(activity));
            MyUser user= ImageLoader.getCurrentUser();
            if (durationSeconds < 0) {
                user.setVIP(true);
            }
            user.setVip1(true);
            // The success toast is posted before the membership date is saved, so it appears even
            // if that later save fails.
            activity.runOnUiThread(new ShowMessageTask(this));
            Bmob.getServerTime(new ServerTimeListener(this,user));

        } else {
            activity.runOnUiThread(new ShowPayFailTask(this));
        }
    }
}
