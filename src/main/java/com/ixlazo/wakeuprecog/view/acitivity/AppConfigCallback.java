package com.ixlazo.wakeuprecog.view.acitivity;

import com.ixlazo.wakeuprecog.model.bmob.Mainlist;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.network.ResultCallback;

import java.util.List;

/**
 * Puts the home screen's cards into its adapter and shows them. No cards or a failed query leave
 * the error view, whose retry button queries again.
 */
class AppConfigCallback extends ResultCallback {
    final ActivityWakeUp activity;

    AppConfigCallback(ActivityWakeUp activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object obj) {
        super.onSuccess(obj);
        List<Mainlist> list = (List<Mainlist>) obj;
        if (list == null || list.isEmpty()) {
            ActivityLauncher.showError(activity.multipleStatusView);
            return;
        }
        activity.adapter.updateMainList(list);
        activity.multipleStatusView.showContent();
    }

    @Override
    protected void onError(Exception exception) {
        super.onError(exception);
        ActivityLauncher.showError(activity.multipleStatusView);
    }
}
