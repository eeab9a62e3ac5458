/*
 * Reports debug mode for an app: true only when a system property's value equals this context's
 * package name, and false when the context is null or the property reads as empty.
 */
package identity.client;

import android.content.Context;
import android.text.TextUtils;

import platform.hms.analytics.core.common.base.SystemPropertyAccessor;
import platform.hms.analytics.core.common.log.Logger;

public class DebugModeChecker extends SystemPropertyAccessor {

    public static boolean isDebugMode(Context c) {
        String debugKey = "debug.huawei.hms.analytics.app";
        String debugApp = SystemPropertyAccessor.getProperty(debugKey, "");
        if (c == null || TextUtils.isEmpty(debugApp)) {
            Logger.info("opennessSdk", "debugMode disabled.");
            return false;
        }
        return debugApp.equals(c.getPackageName());
    }
}
