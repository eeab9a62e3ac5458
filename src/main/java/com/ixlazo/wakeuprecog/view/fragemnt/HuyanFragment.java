/*
 * Builds a preference screen from the huyan_mode XML resource and attaches a listener to its
 * default_color color preference that logs each change.
 */
package com.ixlazo.wakeuprecog.view.fragemnt;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.jaredrummler.android.colorpicker.ColorPreference;
import com.ixlazo.wakeuprecog.R;

/**
 * Description:护眼模式
 */
public class HuyanFragment extends PreferenceFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.huyan_mode);

        // findPreference returns null when the XML has no default_color key, so the next line
        // depends on that resource.
        ColorPreference defaultColor = (ColorPreference) findPreference("default_color");
        defaultColor.setOnPreferenceChangeListener(new DefaultColorListener(this));
    }
}
