/*
 * Stand-in for the AndroidPicker time picker (cn.qqtheme.framework.picker), written
 * for this project from the calls the app makes; it is NOT the real library. A dialog
 * with an hour wheel and a minute wheel (android.widget.NumberPicker); confirming hands the chosen
 * hour and minute, two digits each, to the listener.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

public class TimePicker {

    /** Gets the confirmed time. */
    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private final Activity activity;
    private boolean cancelOnTouchOutside = true;
    private boolean cycle = true;
    private boolean labelVisible = true;
    private int startHour = 0, startMinute = 0;
    private int endHour = 23, endMinute = 59;
    private int selectedHour = 0, selectedMinute = 0;
    private int textSizePx;
    private OnTimePickListener listener;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    /** The caller's mode is 3, hours shown 00..23: the only kind this stand-in makes. */
    public TimePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    /** Whether a touch outside the dialog cancels it. */
    public void setCanceledOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    /** Whether the wheels wrap around from the last value to the first. */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    /** Whether the unit labels 时 / 分 are shown beside the wheels. */
    public void setLabelVisible(boolean labelVisible) {
        this.labelVisible = labelVisible;
    }

    /** Earliest time that can be picked. */
    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    /** Latest time that can be picked. */
    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    /** Time selected when the dialog opens. */
    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    /** Text size of the wheels and labels, in pixels. */
    public void setTextSize(int textSizePx) {
        this.textSizePx = textSizePx;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    /** Shows the dialog. */
    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);

        hourPicker = new NumberPicker(activity);
        hourPicker.setMinValue(startHour);
        hourPicker.setMaxValue(endHour);
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return two(value);
            }
        };
        hourPicker.setFormatter(twoDigits);
        hourPicker.setValue(clamp(selectedHour, startHour, endHour));
        hourPicker.setWrapSelectorWheel(cycle);
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        minutePicker = new NumberPicker(activity);
        minutePicker.setFormatter(twoDigits);
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        updateMinuteRange();
        minutePicker.setValue(clamp(selectedMinute, minutePicker.getMinValue(), minutePicker.getMaxValue()));
        hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMinuteRange();
            }
        });

        root.addView(hourPicker);
        if (labelVisible) root.addView(label("时"));
        root.addView(minutePicker);
        if (labelVisible) root.addView(label("分"));
        if (textSizePx > 0 && Build.VERSION.SDK_INT >= 29) {
            hourPicker.setTextSize(textSizePx);
            minutePicker.setTextSize(textSizePx);
        }

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(root)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onTimePicked(two(hourPicker.getValue()), two(minutePicker.getValue()));
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }

    private void updateMinuteRange() {
        int hour = hourPicker.getValue();
        int min = hour == startHour ? startMinute : 0;
        int max = hour == endHour ? endMinute : 59;
        minutePicker.setMinValue(min);
        minutePicker.setMaxValue(max);
        minutePicker.setWrapSelectorWheel(cycle);
    }

    private TextView label(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        if (textSizePx > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        return view;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
