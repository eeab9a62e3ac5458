/*
 * Shows a settings screen titled "功能设置", with views bound by ButterKnife. Taps on its back, ziqi,
 * power and save views are routed through onViewClicked. Back finishes the activity, ziqi calls
 * AppUtils.openFeedback, power opens the battery settings through SystemActions, and save calls
 * handleSave.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.util.AppUtils;
import com.ixlazo.wakeuprecog.util.SystemActions;

public class UnusualActivity extends BaseFragmentActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.line_back)
    LinearLayout backLine;
    @Bind(R.id.textTitle)
    TextView textHeadTitle;
    @Bind(R.id.save)
    ImageView save;
    @Bind(R.id.message)
    ImageView message;

    @Bind(R.id.line)
    View line;
    @Bind(R.id.layout_header)
    LinearLayout layoutHeader;
    @Bind(R.id.tv_lock_tip)
    TextView lockTip;
    @Bind(R.id.line_ziqi)
    LinearLayout ziqi;
    @Bind(R.id.line_power)
    LinearLayout power;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unusual);
        // bind must come after setContentView so the views exist, and before title is used.
        ButterKnife.bind(this);
        title.setText("功能设置");
    }


    @OnClick({R.id.line_back, R.id.line_ziqi, R.id.line_power, R.id.save})
    public void onViewClicked(View view) {
        // Ids not listed in the switch are ignored.
        switch (view.getId()) {
            case R.id.line_back:
                finish();
                break;

            case R.id.line_ziqi:
                AppUtils.openFeedback(this);
                break;
            case R.id.line_power:
                SystemActions.openBatterySettings(this);
                break;
            case R.id.save:
                handleSave();
                break;
        }
    }
}
