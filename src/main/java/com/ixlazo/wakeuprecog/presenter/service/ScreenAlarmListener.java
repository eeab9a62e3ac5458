/*
 * Reacts to an alarm. If the screen is on or the screenKey preference is true, the main service is
 * restarted and pendingAction is reset to -1; otherwise the alarm id is stored in pendingAction.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.content.Context;
import android.os.PowerManager;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

class ScreenAlarmListener implements com.loonggg.lib.alarmmanager.clock.AlarmManagerUtil.OnAlarmListener {
    final MainService service;

    ScreenAlarmListener(MainService service) {
        this.service = service;
    }

    @Override
    public void onAlarm(int alarmId) {
        PowerManager pm = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
        if (pm.isScreenOn() || PrefsHelper.getInstance().getBoolean(AppConstants.screenKey, false)) {
            ActivityLauncher.restartMainService(service);
            service.pendingAction = -1;
        } else {
            service.pendingAction = alarmId;
        }
    }
}
