// Stand-in for the HMS preference store (platform.hms.*); not the real library.
package platform.hms.analytics.core.common.storage;

import android.content.Context;

public class SharedPreferenceStore {

    public static String getString(Context context, String file, String key, String def) {
        if (context == null) {
            return def;
        }
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
    }
}
