// Stand-in for the HMS preference accessor (platform.hms.*); not the real library.
// Reads SharedPreferences; "" where there is no context or no value.
package platform.hms.analytics.core.common.base;

import android.content.Context;

public class PreferenceAccessor {

    public static String readPreference(Context context, String preferenceName, String key) {
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static String readSecurePreference(Context context, String preferenceName, String key) {
        return readPreference(context, preferenceName, key);
    }
}
