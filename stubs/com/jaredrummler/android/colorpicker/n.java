/*
 * Stand-in for the ColorPicker library's dialog callback (com.jaredrummler.android.colorpicker,
 * obfuscated as n), written for this project from the calls the app makes; it is NOT the real
 * library. The activity that shows a ColorPickerDialog implements it.
 */
package com.jaredrummler.android.colorpicker;

public interface n {

    /** The user confirmed {@code color} in dialog {@code dialogId}. */
    void a(int dialogId, int color);

    /** Dialog {@code dialogId} was closed (after a choice or without one). */
    void a(int dialogId);
}
