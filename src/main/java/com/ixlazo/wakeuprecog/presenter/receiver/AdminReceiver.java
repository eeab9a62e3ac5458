/*
 * Empty device-admin receiver that keeps every DeviceAdminReceiver default.
 */
package com.ixlazo.wakeuprecog.presenter.receiver;

import android.app.admin.DeviceAdminReceiver;

public class AdminReceiver extends DeviceAdminReceiver {
}
