/*
 * Shows a switch stored under powerSaveKey and two time labels stored under startTimeKey and
 * stopTimeKey. onCreate loads the stored values into the switch and labels, with defaults 07:00
 * and 23:00, and tapping either time row asks for an hour-and-minute picker seeded from the stored
 * time. The picker only opens while the stored powerSaveKey value is true, so the switch gates
 * editing of both times. The label and key are passed on to PowSavTimePickListener, and switch
 * changes go to PowSavSwitchListener.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.os.Bundle;
import com.ixlazo.wakeuprecog.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.view.ui.view.SwitchButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PowSavActivity extends BaseFragmentActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.back_line)
    LinearLayout backLine;
    @Bind(R.id.text_head_title)
    TextView textHeadTitle;
    @Bind(R.id.save)
    ImageView save;
    @Bind(R.id.message)
    ImageView message;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.layout_header)
    LinearLayout layoutHeader;
    @Bind(R.id.lock_title)
    TextView lockTitle;
    @Bind(R.id.lock_tip)
    TextView lockTip;
    @Bind(R.id.switch_pow)
    SwitchButton switchPow;
    @Bind(R.id.apps)
    RelativeLayout apps;
    @Bind(R.id.starttext)
    TextView starttext;
    @Bind(R.id.start_time)
    RelativeLayout startTime;
    @Bind(R.id.stoptext)
    TextView stoptext;
    @Bind(R.id.stop_time)
    RelativeLayout stopTime;

    /**
     * textView is the label to update, besttime the stored time as HH:mm and startKey its
     * preference key; the method checks powerSaveKey itself, so it does nothing while the mode is
     * off whatever the caller checked.
     */
    public void showTimePicker(final TextView textView, String besttime, final String startKey) {
        if (PrefsHelper.getInstance().getBoolean(AppConstants.powerSaveKey, false)) {
            TimePicker picker = new TimePicker(this, 3); // 小时和分钟选择器
            picker.setCanceledOnTouchOutside(false);
            picker.setCycle(false);
            // The range covers a whole day, 00:00 through 23:59, and with cycling off the wheels
            // do not wrap from 23 back to 0.
            picker.setRangeStart(0, 0);
            picker.setRangeEnd(23, 59);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            try {
                // For "07:00" this selects hour 7, minute 0; if parsing fails the stack trace is
                // printed and the picker keeps its own default selection.
                picker.setSelectedItem(format.parse(besttime).getHours(), format.parse(besttime).getMinutes());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            picker.setLabelVisible(false);
            // Text size is 15 converted to pixels for this context.
            picker.setTextSize(ConvertUtils.toPx(this, 15F));
            picker.setOnTimePickListener(new PowSavTimePickListener(this, textView, startKey));
            picker.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pw);
        // Must follow setContentView, since the fields are looked up in the inflated layout.
        ButterKnife.bind(this);
        title.setText("省电模式");
        // These defaults must match the ones in onViewClicked so the label and the picker's
        // starting time agree when nothing is stored.
        starttext.setText(PrefsHelper.getInstance().getString2(AppConstants.startTimeKey, "07:00"));
        stoptext.setText(PrefsHelper.getInstance().getString2(AppConstants.stopTimeKey, "23:00"));
        switchPow.setChecked(PrefsHelper.getInstance().getBoolean(AppConstants.powerSaveKey, false));
        // Attached after setChecked, so loading the stored state does not reach the listener.
        switchPow.setOnCheckedChangeListener(new PowSavSwitchListener(this));
    }

    @OnClick({R.id.save, R.id.start_time, R.id.stop_time, R.id.back_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                handleSave();
                break;
            case R.id.back_line:
                finish();
                break;
            case R.id.start_time:
                // With the mode off the toast shows, and the showTimePicker call below then
                // returns without opening anything because it repeats the same check.
                if (!PrefsHelper.getInstance().getBoolean(AppConstants.powerSaveKey, false)) {
                    ActivityLauncher.showToast(this, "请先开启省电模式");
                }
                showTimePicker(starttext, PrefsHelper.getInstance().getString2(AppConstants.startTimeKey, "07:00"), AppConstants.startTimeKey);
                break;
            case R.id.stop_time:
                if (!PrefsHelper.getInstance().getBoolean(AppConstants.powerSaveKey, false)) {
                    ActivityLauncher.showToast(this, "请先开启省电模式");
                }
                showTimePicker(stoptext, PrefsHelper.getInstance().getString2(AppConstants.stopTimeKey, "23:00"), AppConstants.stopTimeKey);
                break;
        }
    }
}
