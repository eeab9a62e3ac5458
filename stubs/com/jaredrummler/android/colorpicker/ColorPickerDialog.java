/*
 * Stand-in for the ColorPicker library's dialog (com.jaredrummler.android.colorpicker), written
 * for this project from the calls the app makes; it is NOT the real library. A dialog built in
 * code: a preview, optional preset swatches, and sliders for alpha (optional), red, green and
 * blue. Confirming reports the colour to the activity's ColorPickerDialogListener.
 */
package com.jaredrummler.android.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The library's dialog is a DialogFragment shown through the activity's fragment manager. This
 * stub shows a plain AlertDialog, so an open dialog is not restored when the activity is
 * recreated.
 */
public class ColorPickerDialog {

    /** Dialog type: opens on the sliders. */
    public static final int TYPE_CUSTOM = 0;
    /** Dialog type: opens with the preset swatches above the sliders. */
    public static final int TYPE_PRESETS = 1;

    /**
     * These twelve swatches sit in one row above the sliders. There is no button to switch between
     * the preset and custom views, which the library's dialog offers.
     */
    static final int[] PRESETS = {
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4,
            0xFF4CAF50, 0xFFCDDC39, 0xFFFFEB3B, 0xFFFF9800, 0xFF795548, 0xFF000000
    };

    /** Gets the result of a dialog shown for a ColorPreference. */
    interface Result {
        void onColorSelected(int color);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builder. */
    public static class Builder {
        private int dialogType = TYPE_PRESETS;
        private boolean allowPresets = true;
        private int dialogId;
        private int color = Color.BLACK;
        private boolean showAlphaSlider;

        /** Dialog type: TYPE_CUSTOM or TYPE_PRESETS. */
        public Builder setDialogType(int dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        /** Whether preset swatches may be shown at all. */
        public Builder setAllowPresets(boolean allowPresets) {
            this.allowPresets = allowPresets;
            return this;
        }

        /** Id handed back to the callback, to tell dialogs apart. */
        public Builder setDialogId(int dialogId) {
            this.dialogId = dialogId;
            return this;
        }

        /** Colour the dialog opens with. */
        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /** Whether an alpha slider is shown (otherwise the colour is made opaque). */
        public Builder setShowAlphaSlider(boolean showAlphaSlider) {
            this.showAlphaSlider = showAlphaSlider;
            return this;
        }

        /**
         * Shows the dialog; the activity gets the result when it implements
         * ColorPickerDialogListener.
         */
        public void show(Activity activity) {
            final ColorPickerDialogListener callback = activity instanceof ColorPickerDialogListener
                    ? (ColorPickerDialogListener) activity : null;
            show(activity, new Result() {
                @Override
                public void onColorSelected(int chosen) {
                    if (callback != null) callback.onColorSelected(dialogId, chosen);
                }
            }, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (callback != null) callback.onDialogDismissed(dialogId);
                }
            });
        }

        AlertDialog show(Context context, final Result result, DialogInterface.OnDismissListener onDismiss) {
            final Picker picker = new Picker(context, showAlphaSlider ? color : (color | 0xFF000000),
                    showAlphaSlider, allowPresets && dialogType == TYPE_PRESETS);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(picker.root)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("选择", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            result.onColorSelected(picker.color());
                        }
                    })
                    .create();
            dialog.setOnDismissListener(onDismiss);
            dialog.show();
            return dialog;
        }
    }

    /** The dialog's content: preview, swatches and ARGB sliders. */
    private static class Picker implements SeekBar.OnSeekBarChangeListener {
        final LinearLayout root;
        final View preview;
        final TextView hex;
        final SeekBar[] bars = new SeekBar[4];
        final boolean alpha;

        Picker(Context context, int color, boolean alpha, boolean presets) {
            this.alpha = alpha;
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            preview = new View(context);
            root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 3));
            hex = new TextView(context);
            root.addView(hex);
            if (presets) {
                LinearLayout row = new LinearLayout(context);
                for (final int preset : PRESETS) {
                    View swatch = new View(context);
                    swatch.setBackgroundColor(preset);
                    swatch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setColor(Picker.this.alpha ? (preset & 0x00FFFFFF) | (bars[0].getProgress() << 24) : preset);
                        }
                    });
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, pad * 2, 1f);
                    lp.setMargins(2, pad / 2, 2, pad / 2);
                    row.addView(swatch, lp);
                }
                root.addView(row);
            }
            String[] names = {"透明度", "红", "绿", "蓝"};
            for (int i = 0; i < 4; i++) {
                bars[i] = new SeekBar(context);
                bars[i].setMax(255);
                bars[i].setOnSeekBarChangeListener(this);
                if (i == 0 && !alpha) continue;
                TextView label = new TextView(context);
                label.setText(names[i]);
                root.addView(label);
                root.addView(bars[i]);
            }
            setColor(color);
        }

        void setColor(int color) {
            bars[0].setProgress(Color.alpha(color));
            bars[1].setProgress(Color.red(color));
            bars[2].setProgress(Color.green(color));
            bars[3].setProgress(Color.blue(color));
            refresh();
        }

        int color() {
            return Color.argb(alpha ? bars[0].getProgress() : 255,
                    bars[1].getProgress(), bars[2].getProgress(), bars[3].getProgress());
        }

        void refresh() {
            int color = color();
            preview.setBackgroundColor(color);
            hex.setText(String.format(Locale.US, "#%08X", color));
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            refresh();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
