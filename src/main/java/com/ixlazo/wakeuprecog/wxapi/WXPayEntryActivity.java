/*
 * Receives the WeChat payment result and, on success, starts the VIP grant. onResp loads the
 * purchased duration from preferences into vipSeconds, records a pay-success event and queries
 * Bmob server time; ServerTimeListener reads vipSeconds, updates the user and, through
 * VipUpdateCallback, closes this activity. Failed or cancelled payments show a toast and close at
 * once.
 */
package com.ixlazo.wakeuprecog.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import cn.bmob.v3.Bmob;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.analytics.tracking.DeviceUtil;
import app.analytics.tracking.EventTracker;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    /**
     * Purchased VIP length in seconds, read by ServerTimeListener; -1 means no duration was
     * stored.
     */
    long vipSeconds = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492913);

        wxApi = WXAPIFactory.createWXAPI(this, "");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest payment callback when the activity is reused.
        setIntent(intent); // important
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Loaded here, before the server-time query, so the listener sees the value for this
        // payment.
        vipSeconds = PrefsHelper.getInstance().getLong(AppConstants.vipSecondsKey, -1);
        Log.d("122",vipSeconds+ "onPayFinish, errCode = " + resp.errCode);
        // Zero is ERR_OK; every other code, including user cancel, takes the failure branch.
        if(resp.errCode == 0){
            EventTracker.onEvent(this, "paysuccess", DeviceUtil.getDeviceInfo(this));
            Bmob.getServerTime(new ServerTimeListener(this));
        } else {
            ActivityLauncher.showToast((Context) this,"");
            finish();
        }
    }
}
