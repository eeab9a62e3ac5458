/*
 * Singleton that keeps one Context for preference reads, the push token lookup and the AAID sync,
 * while getAaid and getAgcToken forward to the static IdentityHelper methods. Context-based calls
 * pass whatever setContext stored, which is null until it is first called.
 */
package identity.client;

import android.content.Context;
import android.text.TextUtils;

import platform.hms.analytics.core.common.base.PreferenceAccessor;
import platform.hms.analytics.core.common.config.manager.ConfigManager;
import platform.hms.analytics.core.common.storage.SharedPreferenceStore;

/**
 * A wrapper around static identity helper methods.
 */

public class TokenAccessor {

    private static TokenAccessor instance;
    private Context context;

    // singleton
    public static TokenAccessor getInstance() {
        synchronized(TokenAccessor.class) {
            if ( instance == null ) {
                instance = new TokenAccessor();
            }

            return instance;
        }
    }

    public String readPreference(String preferenceName, String key) {
        return PreferenceAccessor.readPreference(context, preferenceName, key);
    }

    /**
     * Only the first non-null context is kept; later calls are ignored.
     */
    public void setContext(Context context) {
        if (this.context == null) {
            this.context = context;
        }
    }

    // falls back to the stored push token and caches it in the config
    public String getPushToken() {

        // Example: an empty config token leads to reading "push_token" from the "global_v2"
        // preferences, defaulting to "", and writing that back into the config so later calls skip
        // the read; if the stored value is also "", the read repeats next time.
        String token = ConfigManager.getInstance().getConfig().getPushToken();
        if (TextUtils.isEmpty(token)) {
            token = SharedPreferenceStore.getString(context, "global_v2", "push_token", "");
            ConfigManager.getInstance().getConfig().setPushToken(token);
        }

        return token;
    }

    public String readSecurePreference(String preferenceName, String key) {
        return PreferenceAccessor.readSecurePreference(context, preferenceName, key);
    }
    public String getAaid() { return IdentityHelper.getAaid(); }
    public String getAgcToken() { return IdentityHelper.getAgcToken(); }

    public void syncAaid() {
        // A null context makes IdentityHelper.syncAaid return without starting anything.
        IdentityHelper.syncAaid(context);
    }
}
