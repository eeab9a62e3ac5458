/*
 * Dispatches broadcasts by their action. Screen on and off, user present and close-system-dialogs
 * go to the ServiceEventListener. The app's own call-state broadcast and outgoing calls are
 * ignored or only logged. Boot and the service_destory action start MainService, and Bluetooth
 * headset changes may reroute audio. Each broadcast stores its context in the package-visible
 * context field, which CallStateListener uses to send its own broadcasts.
 */
package com.ixlazo.wakeuprecog.presenter.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.util.Log;

import com.ixlazo.wakeuprecog.callback.ServiceEventListener;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.SystemActions;

/**
 * Routes system broadcasts to the ServiceEventListener and starts MainService on boot.
 */
public class ScreenReceiver extends BroadcastReceiver {
    Context context;
    private ServiceEventListener eventHandler;
    /**
     * The listener is created with this receiver, so it reads the context from it.
     */
    private PhoneStateListener phoneListener = new CallStateListener(this);

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("xinxi", intent.getAction());
        // Stored before dispatch, so the call-state listener has a context even when the action
        // itself is ignored.
        this.context = context;
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            // setEventHandler must have been called first, because these four branches use
            // eventHandler without a null check.
            eventHandler.onScreenOn();
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            eventHandler.onScreenOff();
        } else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            eventHandler.onUserPresent();
        } else if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            //用户启动的短暂中断操作的活动
            eventHandler.onCloseSystemDialogs();
        }else if (intent.getAction().equals(AppConstants.phoneRefreshKey)){
            // 通话状态广播不做处理
        } else if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            //拨出
            Log.i("xinxi", "拨出");
        } else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) || intent.getAction().equals("com.example.service_destory")) {
            //开机重启
            Log.e("xinxi", "开机");
            // Value 2 goes under wakeUpServiceKey. From O on, startForegroundService requires the
            // started service to call startForeground shortly after it starts.
            Intent intentService = new Intent(context, MainService.class);
            intentService.putExtra(AppConstants.wakeUpServiceKey, 2);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intentService);
            } else {
                context.startService(intentService);
            }
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
            // Reads the adapter-wide headset profile state, not the intent's own state extra. The
            // disconnect branch runs only when no headset is connected at all, and any other
            // profile state takes the else branch.
            if (BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {
                Log.i("xinxi", "蓝牙断开" + intent.getExtras().toString());
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Routing changes only for devices whose type name is the audio category, and only
                // while blueMicKey is on, which is the default when unset.
                if (device != null && SystemActions.deviceTypeName(device).equals("音频设备") && PrefsHelper.getInstance().getBoolean(AppConstants.blueMicKey, true)) {
                    SystemActions.routeAudioToBluetooth(context, false);
                }
            } else {
                Log.i("xinxi", "蓝牙连接");
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Same device-type and preference filter as the disconnect branch, but here audio
                // is routed to Bluetooth.
                if (device != null && SystemActions.deviceTypeName(device).equals("音频设备") && PrefsHelper.getInstance().getBoolean(AppConstants.blueMicKey, true)) {
                    SystemActions.routeAudioToBluetooth(context, true);
                }
            }
        }
    }

    /**
     * Must be set before any screen, user-present or close-dialogs broadcast reaches onReceive.
     */
    public void setEventHandler(ServiceEventListener eventHandler) {
        this.eventHandler = eventHandler;
    }
}
