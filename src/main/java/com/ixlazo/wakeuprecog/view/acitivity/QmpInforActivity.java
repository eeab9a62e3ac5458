/*
 * Edits the settings named by a comma-separated string extra under whichTouchKey: part 1 picks the
 * layout and is also the preference key of the on/off switch, part 2 is passed to the adapter as
 * the selected name and part 0 as its preference key. onCreate fills the title, switch label,
 * three seek bars and their number labels from stored values, using the width, height and progress
 * keys when part 1 is barKey and the broadside keys otherwise, then lists ten action entries in a
 * RecyclerView. onNewIntent reuses the screen for a new extra, refreshing only the switch and
 * adapter. Without the extra the activity finishes.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.content.Intent;
import android.os.Bundle;
import com.ixlazo.wakeuprecog.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlazo.wakeuprecog.adapter.QmpInfoAdapter;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.model.QmpInfoBean;
import com.ixlazo.wakeuprecog.util.AlipayLauncher;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.ScreenUtils;
import com.ixlazo.wakeuprecog.view.ui.view.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class QmpInforActivity extends BaseFragmentActivity {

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
    @Bind(R.id.layout_header)
    LinearLayout layoutHeader;
    @Bind(R.id.switch_button)
    SwitchButton switchButton;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.progress1)
    TextView progress1;
    @Bind(R.id.progress2)
    TextView progress2;
    @Bind(R.id.progress3)
    TextView progress3;
    @Bind(R.id.pay_reward)
    LinearLayout payReward;
    @Bind(R.id.seek_bar1)
    SeekBar seekBar1;
    @Bind(R.id.seek_bar2)
    SeekBar seekBar2;
    @Bind(R.id.seek_bar3)
    SeekBar seekBar3;
    @Bind(R.id.switch_text)
    TextView switchText;

    /**
     * Holds the split extra; it needs at least three parts, since indexes 0, 1 and 2 are read
     * without a length check.
     */
    String[] settingParts;
    /**
     * Created at the end of onCreate and reused by onNewIntent.
     */
    private QmpInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qmpinfor);
        ButterKnife.bind(this);
        // With no extra the activity finishes and returns before any view is filled.
        if (getIntent().getStringExtra(AppConstants.whichTouchKey) != null) {
            settingParts = getIntent().getStringExtra(AppConstants.whichTouchKey).split(",");
        } else {
            finish();
            return;
        }
        // For an extra such as "x,<barKey>,name" this branch applies, and seekBar1's range is set
        // to the screen width from ScreenUtils.
        if (settingParts[1].equals(AppConstants.barKey)) {
            seekBar1.setMax(ScreenUtils.getScreenWidth());

            title.setText("横条设置");
            switchText.setText("横条开关");
            progress1.setText("" + PrefsHelper.getInstance().getInt(AppConstants.widthKey, 425));
            // A stored height h is shown as (h - 1) / 0.4 cut to an int: the default 14 gives 13 /
            // 0.4 = 32.5, shown as 32; seekBar2 below uses the same value.
            progress2.setText("" + (int)((PrefsHelper.getInstance().getInt(AppConstants.heightKey, 14) - 1) / 0.4));
            seekBar1.setProgress(PrefsHelper.getInstance().getInt(AppConstants.widthKey, 425));
            seekBar2.setProgress((int) ((PrefsHelper.getInstance().getInt(AppConstants.heightKey, 14) - 1) / 0.4));
            // seekBar2 keeps the maximum from the layout in this branch, while seekBar3 and
            // progress3 show progressKey, default 97.
            seekBar3.setProgress(PrefsHelper.getInstance().getInt(AppConstants.progressKey, 97));
            progress3.setText("" + PrefsHelper.getInstance().getInt(AppConstants.progressKey, 97));
        } else if (settingParts[1].equals(AppConstants.rightKey)) {
            title.setText("右侧边设置");
            switchText.setText("右侧边开关");
        } else if (settingParts[1].equals(AppConstants.leftKey)) {
            switchText.setText("左侧边开关");
            title.setText("左侧边设置");
        }
        // Runs for rightKey, leftKey and any unmatched value; an unmatched value keeps the
        // layout's title and switch label. All three bars get range 0 to 100, with defaults 40, 70
        // and 0.
        if (!settingParts[1].equals(AppConstants.barKey)) {
            seekBar1.setMax(100);
            seekBar2.setMax(100);
            seekBar3.setMax(100);
            progress1.setText("" + PrefsHelper.getInstance().getInt(AppConstants.broadsideKey, 40));
            seekBar1.setProgress(PrefsHelper.getInstance().getInt(AppConstants.broadsideKey, 40));
            progress2.setText("" + PrefsHelper.getInstance().getInt(AppConstants.broadsideHeightKey, 70));
            seekBar2.setProgress(PrefsHelper.getInstance().getInt(AppConstants.broadsideHeightKey, 70));
            progress3.setText("" + PrefsHelper.getInstance().getInt(AppConstants.broadsideYKey, 0));
            seekBar3.setProgress(PrefsHelper.getInstance().getInt(AppConstants.broadsideYKey, 0));
        }

        seekBar1.setOnSeekBarChangeListener(new QmpInforWidthListener(this));
        seekBar2.setOnSeekBarChangeListener(new QmpInforHeightListener(this));
        seekBar3.setOnSeekBarChangeListener(new QmpInforPositionListener(this));


        // Part 1 doubles as the boolean preference key, on by default; the listener is attached
        // afterwards so this load does not reach it.
        switchButton.setChecked(PrefsHelper.getInstance().getBoolean(settingParts[1], true));

        switchButton.setOnCheckedChangeListener(new QmpInforCheckListener(this));

        QmpInforLayoutManager layoutManager = new QmpInforLayoutManager(this, this);
        // Ten action entries in fixed display order, each holding only a name.
        List<QmpInfoBean> mList = new ArrayList<>();
        QmpInfoBean bean1 = new QmpInfoBean();
        bean1.setName("回到桌面");
        mList.add(bean1);
        QmpInfoBean bean2 = new QmpInfoBean();
        bean2.setName("返回上一级");
        mList.add(bean2);
        QmpInfoBean bean3 = new QmpInfoBean();
        bean3.setName("近期任务");
        mList.add(bean3);
        QmpInfoBean bean4 = new QmpInfoBean();
        bean4.setName("切换上一应用");
        mList.add(bean4);
        QmpInfoBean bean5 = new QmpInfoBean();
        bean5.setName("微信扫一扫");
        mList.add(bean5);
        QmpInfoBean bean6 = new QmpInfoBean();
        bean6.setName("支付宝扫一扫");
        mList.add(bean6);
        QmpInfoBean bean7 = new QmpInfoBean();
        bean7.setName("锁屏");
        mList.add(bean7);
        QmpInfoBean bean8 = new QmpInfoBean();
        bean8.setName("通知");
        mList.add(bean8);
        QmpInfoBean bean9 = new QmpInfoBean();
        bean9.setName("消失到通知栏");
        mList.add(bean9);
        QmpInfoBean bean10 = new QmpInfoBean();
        bean10.setName("无");
        mList.add(bean10);
        // The adapter is attached before the selection and key are set, the same two calls that
        // onNewIntent repeats.
        adapter = new QmpInfoAdapter(this, mList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setSelectedName(settingParts[2]);
        adapter.setPrefKey(settingParts[0]);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getStringExtra(AppConstants.whichTouchKey) != null) {
            settingParts = intent.getStringExtra(AppConstants.whichTouchKey).split(",");

            switchButton.setChecked(PrefsHelper.getInstance().getBoolean(settingParts[1], true));
            adapter.setSelectedName(settingParts[2]);
            adapter.setPrefKey(settingParts[0]);
        } else {
            // A reused screen that gets no extra is closed rather than left showing the old
            // settings.
            finish();
        }
    }

    @OnClick({R.id.save, R.id.pay_reward, R.id.back_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                handleSave();
                break;
            case R.id.back_line:
                finish();
                break;
            case R.id.pay_reward:
                // If Alipay is installed, AlipayLauncher.openAlipayPayment is called with the
                // fixed code string; otherwise only a toast is shown.
                if (AlipayLauncher.isAlipayInstalled(this)) {
                    AlipayLauncher.openAlipayPayment(this, "YOUR_ALIPAY_QR_CODE");
                } else {
                    ActivityLauncher.showToast(this, "谢谢，您没有安装支付宝客户端");
                }
                break;
        }
    }
}
