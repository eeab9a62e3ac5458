/*
 * Main wake-up screen. onCreate inflates the layout, binds views and runs setUpViews, which
 * restores the switch from preferences and wires the list, status view, switch listener and
 * optional power-save alarms. initData registers UIChangeReceiver, then either starts MainService
 * with a wakeUpServiceKey extra or runs account, location and token setup, depending on the
 * launching intent's action. onNewIntent repeats the service-start branches for later intents, and
 * onResume refreshes the user's avatar and nickname.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.adapter.MainAdapter;
import com.ixlazo.wakeuprecog.recog.RecognitionMarker;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.network.HttpUtil;
import com.ixlazo.wakeuprecog.cloud.AccountManager;
import com.ixlazo.wakeuprecog.presenter.ImageLoader;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.util.AlipayLauncher;
import com.ixlazo.wakeuprecog.util.LocationHelper;
import com.ixlazo.wakeuprecog.util.LongLogUtil;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.StatusBarUtils;
import com.ixlazo.wakeuprecog.util.SystemActions;
import com.ixlazo.wakeuprecog.view.dialog.UserAgreementDialog;
import com.ixlazo.wakeuprecog.view.ui.view.CircleImageView;
import com.ixlazo.wakeuprecog.view.ui.view.SwitchButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ActivityWakeUp extends BaseFragmentActivity implements RecognitionMarker {

    /**
     * Created in setUpViews with an empty ArrayList and set on recyclerView.
     */
    MainAdapter adapter;
    @Bind(R.id.setting)
    ImageView setting;
    @Bind(R.id.switchButton)
    SwitchButton switchButton;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @Bind(R.id.payReward)
    LinearLayout payReward;
    @Bind(R.id.image)
    CircleImageView image;
    @Bind(R.id.nickName)
    TextView nickName;
    @Bind(R.id.guide)
    LinearLayout guide;
    /**
     * Registered in initData and unregistered in onDestroy; as an inner class it reaches this
     * activity's switchButton.
     */
    UIChangeReceiver uiChangeReceiver;

    @Override
    protected void initData() {
        // The agreement dialog is shown on every run until userAgreementKey is stored as true; the
        // default false means a first run shows it.
        if (!PrefsHelper.getInstance().getBoolean(AppConstants.userAgreementKey, false)) {
            (new UserAgreementDialog(this)).show();
        }
        Intent serviceIntent = new Intent(this, MainService.class);
        IntentFilter filter = new IntentFilter();
        // The actions are the simple class names of MainService, SettingActivity and
        // PowSavActivity. Broadcasts using any of these names as their action reach
        // UIChangeReceiver.
        filter.addAction(MainService.class.getSimpleName());
        filter.addAction(SettingActivity.class.getSimpleName());
        filter.addAction(PowSavActivity.class.getSimpleName());
        this.uiChangeReceiver = new UIChangeReceiver();
        this.registerReceiver(uiChangeReceiver, filter);
        // The "Notification" action starts MainService with wakeUpServiceKey 6 plus a
        // "Notification" extra. Unlike the "startwakeup" branch, it does not return, so the setup
        // below still runs.
        if ("Notification".equals(this.getIntent().getAction())) {
            serviceIntent.putExtra(AppConstants.wakeUpServiceKey, 6);
            serviceIntent.putExtra("Notification", "");
            // From Android O on, a service started from here must go through
            // startForegroundService and then call startForeground, so the version check picks the
            // allowed call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.startForegroundService(serviceIntent);
            } else {
                this.startService(serviceIntent);
            }
        } else if ("startwakeup".equals(this.getIntent().getAction())) {
            serviceIntent.putExtra(AppConstants.wakeUpServiceKey, 2);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.startForegroundService(serviceIntent);
            } else {
                this.startService(serviceIntent);
            }

            PrefsHelper.getInstance().putInt(AppConstants.wakeUpServiceKey, 2);
            this.switchButton.setChecked(true);
            return;
        }

        // blueMicKey defaults to true, so headset routing is attempted unless the setting was
        // turned off.
        if (PrefsHelper.getInstance().getBoolean(AppConstants.blueMicKey, true)) {
            SystemActions.routeAudioIfHeadsetConnected(this);
        }

        SystemActions.checkVipContext(this, this.getIntent().getAction());
        StatusBarUtils.detectStatusBarMode(this);
        LocationHelper.getInstance().start(this);
        AccountManager.getInstance().queryKeyList();
        // Requests an OAuth access token with the client-credentials grant; the reply goes to
        // WakeUpTokenCallback.
        HttpUtil.get("https://aip.baidubce.com/oauth/2.0/token?" + "grant_type=client_credentials&client_id=" + "" + "&client_secret=" + "", new WakeUpTokenCallback(this));
    }

    public void setUpViews() {
        // The switch is on when the stored value is 2, and with nothing stored the default 2 also
        // turns it on.
        switchButton.setChecked(PrefsHelper.getInstance().getInt(AppConstants.wakeUpServiceKey, 2) == 2);
        WakeUpLayoutManager wakeUpLayoutManager = new WakeUpLayoutManager(this, this);
        adapter = new MainAdapter(this, new ArrayList());
        recyclerView.setLayoutManager(wakeUpLayoutManager);
        recyclerView.setAdapter(adapter);
        // The status view starts in the state ActivityLauncher.showError sets, with
        // RetryClickListener on its retry action, while queryAppConfig reports to
        // AppConfigCallback.
        ActivityLauncher.showError(multipleStatusView);
        multipleStatusView.setOnRetryClickListener(new RetryClickListener(this));
        AccountManager.getInstance().queryAppConfig(new AppConfigCallback(this));
        // The change listener is attached after the initial setChecked, so restoring the saved
        // state does not fire it.
        switchButton.setOnCheckedChangeListener(new WakeUpSwitchListener(this));
        // When power save is on, start and stop alarms are set from the stored times, which
        // default to 07:00 and 23:00. A ParseException only prints a stack trace and skips the
        // alarm calls after the failing parse.
        if (PrefsHelper.getInstance().getBoolean(AppConstants.powerSaveKey, false)) {
            SimpleDateFormat sdf = new SimpleDateFormat("");

            try {
                String startTime = PrefsHelper.getInstance().getString2(AppConstants.startTimeKey, "07:00");
                String stopTime = PrefsHelper.getInstance().getString2(AppConstants.stopTimeKey, "23:00");
                com.loonggg.lib.alarmmanager.clock.AlarmManagerUtil.setAlarm(AppContext.getInstance(), 0, sdf.parse(startTime).getHours(), sdf.parse(startTime).getMinutes(), 0, 0, "", -1);
                com.loonggg.lib.alarmmanager.clock.AlarmManagerUtil.setAlarm(AppContext.getInstance(), 0, sdf.parse(stopTime).getHours(), sdf.parse(stopTime).getMinutes(), 1, 0, "", -1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // post queues GuideTask to run later on the UI thread, not during this call.
        guide.post(new GuideTask(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_wake_up);
        // setUpViews uses the bound views, so it must come after ButterKnife.bind.
        ButterKnife.bind(this);
        this.setUpViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData, so the receiver, which references this
        // activity, stops receiving once the activity is destroyed.
        this.unregisterReceiver(this.uiChangeReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intent serviceIntent = new Intent(this, MainService.class);
        String action = intent.getAction();
        // String.valueOf turns a null action into the text "null", so the log call always gets a
        // string.
        LongLogUtil.logLongMessage("", String.valueOf(action));
        if ("Notification".equals(action)) {
            serviceIntent.putExtra(AppConstants.wakeUpServiceKey, 6);
            serviceIntent.putExtra("Notification", "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.startForegroundService(serviceIntent);
            } else {
                this.startService(serviceIntent);
            }
        } else if ("startwakeup".equals(action)) {
            serviceIntent.putExtra(AppConstants.wakeUpServiceKey, 2);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.startForegroundService(serviceIntent);
            } else {
                this.startService(serviceIntent);
            }

            this.switchButton.setChecked(true);
            return;
        }

        // Reached for the "Notification" action and for any other action, including null.
        SystemActions.checkVipContext(this, intent.getAction());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Avatar and nickname are reloaded on every resume, so changes made in other screens show
        // on return.
        ImageLoader.load(this, ImageLoader.getCurrentUser().getImageurl(), this.image, 2131623947);
        this.nickName.setText(ImageLoader.getCurrentUser().getNickname());
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @OnClick({R.id.setting, R.id.payReward, R.id.mine, R.id.invite, R.id.wakup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite:
                ActivityLauncher.startInviteActivity(this);
                break;
            case R.id.mine:
                ActivityLauncher.startMineActivity(this);
                break;
            case R.id.payReward:
                // Opens the Alipay payment when the Alipay app is installed; otherwise only a
                // toast is shown.
                if (AlipayLauncher.isAlipayInstalled(this)) {
                    AlipayLauncher.openAlipayPayment(this, "");
                } else {
                    ActivityLauncher.showToast(this, "");
                }
                break;
            case R.id.setting:
                ActivityLauncher.startSettingActivity(this);
                break;
            case R.id.wakup:
                handleWakeUpClick();
                break;
            default:
                break;
        }

    }

    /**
     * For a receiver registered without a handler, onReceive runs on the main thread, so it may
     * touch switchButton directly. An int extra of 0 checks the switch and 1 unchecks it. Any
     * other value, or no extra (default -1), leaves the switch unchanged.
     */
    public class UIChangeReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("", -1) == 0) {
                switchButton.setChecked(true);
            } else if (intent.getIntExtra("", -1) == 1) {
                switchButton.setChecked(false);
            }

        }
    }
}
