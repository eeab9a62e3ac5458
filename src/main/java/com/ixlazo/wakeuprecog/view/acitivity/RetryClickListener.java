package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;

import com.ixlazo.wakeuprecog.cloud.AccountManager;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;

/**
 * Retry button of the home list's status view: shows loading and queries the cards again.
 */
class RetryClickListener implements View.OnClickListener {
    final ActivityWakeUp activity;

    RetryClickListener(ActivityWakeUp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.showLoading(activity.multipleStatusView);
        AccountManager.getInstance().queryAppConfig(new AppConfigCallback(activity));
    }
}
