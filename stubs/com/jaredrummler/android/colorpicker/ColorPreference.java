/*
 * Stand-in for the ColorPicker library's preference (com.jaredrummler.android.colorpicker), written
 * for this project from the calls the app makes; it is NOT the real library. A Preference that
 * shows its colour as a swatch, opens a ColorPickerDialog when clicked and stores the chosen
 * colour as an int.
 */
package com.jaredrummler.android.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ColorPreference extends Preference {

    private int color = Color.BLACK;

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInteger(index, Color.BLACK);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if (restorePersistedValue) {
            color = getPersistedInt(color);
        } else {
            color = defaultValue instanceof Integer ? (Integer) defaultValue : color;
            persistInt(color);
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup frame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
        if (frame != null) {
            frame.removeAllViews();
            View swatch = new View(getContext());
            int size = (int) (32 * getContext().getResources().getDisplayMetrics().density);
            swatch.setBackgroundColor(color);
            frame.addView(swatch, new ViewGroup.LayoutParams(size, size));
            frame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onClick() {
        super.onClick();
        // The dialog type and the alpha slider are fixed here. The library's preference reads
        // these from its XML attributes, which this stub ignores.
        ColorPickerDialog.newBuilder().setDialogType(ColorPickerDialog.TYPE_PRESETS).setColor(color)
                .setShowAlphaSlider(true)
                .show(getContext(), new ColorPickerDialog.Result() {
                    @Override
                    public void onColorSelected(int chosen) {
                        if (callChangeListener(chosen)) {
                            color = chosen;
                            persistInt(chosen);
                            notifyChanged();
                        }
                    }
                }, null);
    }
}
