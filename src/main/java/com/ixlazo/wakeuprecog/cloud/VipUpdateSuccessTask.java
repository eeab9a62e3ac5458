/*
 * Last step of a successful payment: once the extended membership is saved, sets the preference
 * under AppConstants.searchPhoneKey to true and shows a toast on the paying activity.
 */
package com.ixlazo.wakeuprecog.cloud;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

class VipUpdateSuccessTask implements Runnable {
    final UserCallback owner;

    VipUpdateSuccessTask(UserCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PrefsHelper.getInstance().putBoolean(AppConstants.searchPhoneKey,true);
        ActivityLauncher.showToast(owner.owner.owner.activity,"");
    }
}
