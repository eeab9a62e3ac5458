/*
 * Completes the payment flow once the VIP fields have been saved: success sets a preference flag,
 * and both outcomes show a toast and close WXPayEntryActivity, reached through the
 * ServerTimeListener that created this callback.
 */
package com.ixlazo.wakeuprecog.wxapi;

import android.content.Context;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

class VipUpdateCallback extends ResultCallback {

    /**
     * The listener that issued the update; only its activity field is used.
     */
    final ServerTimeListener timeListener;

    VipUpdateCallback(ServerTimeListener serverTimeListener) {

        this.timeListener = serverTimeListener;
    }

    @Override
    protected void onSuccess(Object data) {
        super.onSuccess(data);
        // Stored only after the user update succeeds, so the flag under
        // AppConstants.searchPhoneKey stays unset when saving fails.
        PrefsHelper.getInstance().putBoolean(AppConstants.searchPhoneKey, true);
        ActivityLauncher.showToast((Context) this.timeListener.activity, "");
        this.timeListener.activity.finish();
    }

    @Override
    protected void onError(Exception e) {
        super.onError(e);
        // Failure still closes the payment screen, leaving the stored user unchanged.
        ActivityLauncher.showToast((Context) this.timeListener.activity, "");
        this.timeListener.activity.finish();
    }
}
