/*
 * Logs each new value of the default_color preference as a hex string and always accepts the
 * change.
 */
package com.ixlazo.wakeuprecog.view.fragemnt;

import android.preference.Preference;
import android.util.Log;

class DefaultColorListener implements Preference.OnPreferenceChangeListener {
    final HuyanFragment fragment;

    DefaultColorListener(HuyanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if ("default_color".equals(preference.getKey())) {
            Log.d("DemoFragment", "New default color is: #"
                    + Integer.toHexString((Integer) newValue));
        }
        // Returning true lets the preference store the new value; returning false would reject it.
        return true;
    }

}
