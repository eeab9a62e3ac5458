/*
 * Stand-in for the ColorPicker library's dialog callback (com.jaredrummler.android.colorpicker),
 * written for this project from the calls the app makes; it is NOT the real library. The activity that shows a ColorPickerDialog implements it.
 */
package com.jaredrummler.android.colorpicker;

public interface ColorPickerDialogListener {

    /** The user confirmed {@code color} in dialog {@code dialogId}. */
    void onColorSelected(int dialogId, int color);

    /** Dialog {@code dialogId} was closed (after a choice or without one). */
    void onDialogDismissed(int dialogId);
}
