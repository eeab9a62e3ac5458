/*
 * Turns telephony call-state changes into an app broadcast whose action and boolean extra both use
 * phoneRefreshKey. The extra is true while a call rings or is off-hook, and false once the line is
 * idle. The broadcast goes through the owning ScreenReceiver's context, which that receiver sets
 * in onReceive. So the receiver must have handled at least one broadcast before a call-state
 * change, or that context is still null.
 */
package com.ixlazo.wakeuprecog.presenter.receiver;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixlazo.wakeuprecog.common.AppConstants;

class CallStateListener extends PhoneStateListener {
    final ScreenReceiver receiver;

    CallStateListener(ScreenReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * 通话状态改变时发送广播
     */
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Each callback builds a fresh intent. States other than the three listed send nothing.
        Intent intent = new Intent();
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                intent.setAction(AppConstants.phoneRefreshKey);
                intent.putExtra(AppConstants.phoneRefreshKey, false);
                receiver.context.sendBroadcast(intent);
                Log.e("xinxi", "挂断");
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                intent.setAction(AppConstants.phoneRefreshKey);
                intent.putExtra(AppConstants.phoneRefreshKey, true);
                receiver.context.sendBroadcast(intent);

                Log.e("xinxi", "响铃:来电号码" + incomingNumber);
                Log.e("xinxi", "响铃:======" + Thread.currentThread().getName());
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                intent.setAction(AppConstants.phoneRefreshKey);
                intent.putExtra(AppConstants.phoneRefreshKey, true);
                receiver.context.sendBroadcast(intent);
                Log.e("xinxi", "接听");
                break;
        }
    }
}
