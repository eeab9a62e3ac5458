/*
 * Shows and edits the app's settings. onCreate binds the views, records whether the eye-protection
 * float window is already visible, and loads stored PrefsHelper values into the texts and switches
 * before attaching their listeners. onResume re-reads the values that screens or dialogs opened
 * from here can change. onViewClicked sends each tap, by view id, to a dialog, another activity, a
 * system intent or the colour picker; the picker's result arrives in onColorSelected, which
 * updates both the float window and the stored colour. floatWindowShown links onCreate to
 * onDestroy, which hides the window again only if it was not visible on entry.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.cloud.AccountManager;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.util.AlipayLauncher;
import com.ixlazo.wakeuprecog.util.LongLogUtil;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.SystemActions;
import com.ixlazo.wakeuprecog.view.dialog.BottomDialog;
import com.ixlazo.wakeuprecog.view.dialog.KUWordDialog;
import com.ixlazo.wakeuprecog.view.ui.view.SwitchButton;
import com.yhao.floatwindow.FloatWindow;

/**
 * Settings screen where each switch mirrors a PrefsHelper flag and each row opens a dialog,
 * another screen or a system intent. Besides the lifecycle methods it implements the two colour
 * picker callbacks further down.
 */
public class SettingActivity extends BaseFragmentActivity implements com.jaredrummler.android.colorpicker.ColorPickerDialogListener
{
    // whether the eye-protection float window was already visible when this screen opened
    boolean floatWindowShown=false;
    /**
     * These fields stay package-private because SettingActivity$$ViewBinder, in the same package,
     * assigns them directly. They are null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.isbroadcast)
    SwitchButton isbroadcast;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.lock_title)
    TextView lockTitle;
    @Bind(R.id.lock_tip)
    TextView lockTip;
    @Bind(R.id.apps)
    RelativeLayout apps;
    @Bind(R.id.switch_button)
    SwitchButton switchButton;
    @Bind(R.id.pingmu)
    RelativeLayout pingmu;
    @Bind(R.id.yuyintext)
    TextView yuyintext;
    @Bind(R.id.yuyin)
    RelativeLayout yuyin;
    @Bind(R.id.btn_change_pwd)
    TextView btnChangePwd;
    @Bind(R.id.broadcast)
    LinearLayout broadcast;
    @Bind(R.id.about)
    TextView about;
    @Bind(R.id.feedback)
    LinearLayout feedback;
    @Bind(R.id.version)
    LinearLayout version;
    @Bind(R.id.title1)
    TextView title1;
    @Bind(R.id.vipicon)
    ImageView vipicon;
    @Bind(R.id.title2)
    TextView title2;
    @Bind(R.id.huyan)
    LinearLayout huyan;
    @Bind(R.id.title3)
    TextView title3;
    @Bind(R.id.title4)
    TextView title4;
    @Bind(R.id.navtext)
    TextView navtext;
    @Bind(R.id.nav)
    RelativeLayout nav;
    @Bind(R.id.support)
    LinearLayout support;
    @Bind(R.id.pay_reward)
    LinearLayout payReward;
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
    @Bind(R.id.switch_pow)
    SwitchButton switchPow;
    @Bind(R.id.powerSaving)
    RelativeLayout powerSaving;
    @Bind(R.id.power)
    RelativeLayout power;
    @Bind(R.id.powsavtxt)
    TextView powsavtxt;
    @Bind(R.id.switch_alarm)
    SwitchButton switchAlarm;
    @Bind(R.id.alarm_set)
    RelativeLayout alarmSet;
    @Bind(R.id.switch_xiaozhi)
    SwitchButton switchXiaozhi;
    @Bind(R.id.xiaozhi)
    RelativeLayout xiaozhi;
    @Bind(R.id.switch_qmp)
    SwitchButton switchQmp;
    @Bind(R.id.qmp)
    RelativeLayout qmp;
    @Bind(R.id.homeLoc)
    TextView homeLoc;
    @Bind(R.id.home_set)
    RelativeLayout homeSet;
    @Bind(R.id.compLoc)
    TextView compLoc;
    @Bind(R.id.comp_set)
    RelativeLayout compSet;
    @Bind(R.id.unstall_app)
    RelativeLayout unstallApp;
    @Bind(R.id.wakeupwo)
    TextView wakeupwo;
    @Bind(R.id.wakeup)
    RelativeLayout wakeup;
    @Bind(R.id.switch_blueth)
    SwitchButton switchBlueth;
    @Bind(R.id.blueth)
    RelativeLayout blueth;
    @Bind(R.id.search_title)
    TextView searchTitle;
    @Bind(R.id.switch_search)
    SwitchButton switchSearch;
    @Bind(R.id.vipicon1)
    ImageView vipicon1;
    @Bind(R.id.search_phone)
    RelativeLayout searchPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingactivity);
        // Binding must come before any use of the fields below, and each lookup throws if its id
        // is missing from activity_settingactivity.
        ButterKnife.bind(this);
        // The window is fetched by eyeProtectKey. When get returns null, or the view is not
        // visible, floatWindowShown stays false.
        if(FloatWindow.get(AppConstants.eyeProtectKey)!=null&&FloatWindow.get(AppConstants.eyeProtectKey).getView().getVisibility()==View.VISIBLE) {
            floatWindowShown=true;
        }
        // When nothing is stored under these keys, the rows show the given default strings.
        navtext.setText(PrefsHelper.getInstance().getString2("nav", "自定义"));
        yuyintext.setText(PrefsHelper.getInstance().getString2("yuyin", "小智"));
        // Each stored value is applied before that switch's listener is attached, so no listener
        // is set yet when the initial state is written. Defaults are off, except the switch at the
        // blueMicKey line, which starts on when its key is missing.
        switchButton.setChecked(PrefsHelper.getInstance().getBoolean(AppConstants.screenKey,false));
        // switchPow is written again in onResume, so the value set here only holds until then.
        switchPow.setChecked(PrefsHelper.getInstance().getBoolean(AppConstants.powerSaveKey,false));
        switchPow.setOnCheckedChangeListener(new PowSavSwitchListener(this));
        switchButton.setOnCheckedChangeListener(new SettingToggleMListener(this));
        // switchSearch gets no state here. onResume, which runs after onCreate, sets it from
        // searchPhoneKey while this listener is already attached.
        switchSearch.setOnCheckedChangeListener(new SettingToggleNListener(this));
        switchAlarm.setChecked(PrefsHelper.getInstance().getBoolean("isSet",false));
        switchAlarm.setOnCheckedChangeListener(new SettingAlarmListener(this));
        switchXiaozhi.setChecked(PrefsHelper.getInstance().getBoolean(AppConstants.xiaozhiKey,false));
        switchXiaozhi.setOnCheckedChangeListener(new SettingXiaozhiListener(this));
        switchQmp.setChecked(PrefsHelper.getInstance().getBoolean(AppConstants.qmpKey,false));
        switchQmp.setOnCheckedChangeListener(new SettingFloatWindowListener(this));
        switchBlueth.setChecked(PrefsHelper.getInstance().getBoolean(AppConstants.blueMicKey,true));
        switchBlueth.setOnCheckedChangeListener(new SettingBluetoothListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Example: the window was hidden on entry and a colour pick in onColorSelected made it
        // visible, so it is set to GONE on leaving. If it was visible on entry, it is left as it
        // is.
        if(!floatWindowShown) {
            if (FloatWindow.get(AppConstants.eyeProtectKey) != null && FloatWindow.get(AppConstants.eyeProtectKey).getView() != null) {
                FloatWindow.get(AppConstants.eyeProtectKey).getView().setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.back_line, R.id.apps, R.id.pingmu, R.id.yuyin, R.id.broadcast, R.id.about,R.id.search_phone, R.id.version, R.id.feedback, R.id.pay_reward, R.id.support, R.id.huyan, R.id.nav, R.id.wakeup, R.id.power, R.id.save, R.id.powerSaving, R.id.qmp, R.id.unstall_app, R.id.home_set, R.id.comp_set})
    public void onViewClicked(View view) {
        // Ids with no matching case do nothing. The gated rows pass the text of one of the title
        // views to SystemActions.checkVipActivity and go on only when it returns true.
        switch (view.getId()) {
            case R.id.back_line:
                finish();
                break;
            case R.id.nav:
                if(SystemActions.checkVipActivity(this, title4.getText().toString())){
                    BottomDialog bottomDialog=new BottomDialog(this,title4.getText().toString());
                    bottomDialog.show();
                }
                break;
            case R.id.broadcast:
                ActivityLauncher.startMusicListActivity(this);
                break;
            case R.id.about:
                ActivityLauncher.startAboutActivity(this);
                break;
            case R.id.wakeup:
                // The dialog receives the wakeupwo view itself, and onResume later rewrites that
                // text from the wakeupword key.
                new KUWordDialog(this,wakeupwo).show();
                break;
            case R.id.feedback:
                SystemActions.openQqScanner(this, "YOUR_QQ_KEY");
                break;
            case R.id.version:
                AccountManager.getInstance().queryPlatformInfo(this,2);
                break;
            case R.id.home_set:
                // The extra matches the preference key that onResume reads into homeLoc, so
                // whatever is stored under that key appears there when this screen resumes;
                // comp_set does the same with compLoc.
                ActivityLauncher.startNavActivity(this,"homeset");
                break;
            case R.id.comp_set:
                ActivityLauncher.startNavActivity(this,"compset");
                    break;
            case R.id.unstall_app:
                requestUninstall();
                break;
            case R.id.pay_reward:
                // When Alipay is not installed, only a toast is shown and nothing is launched.
                if(AlipayLauncher.isAlipayInstalled(this)){
                    AlipayLauncher.openAlipayPayment(this,"YOUR_ALIPAY_CODE");
                }else{
                    ActivityLauncher.showToast(this,"谢谢，您没有安装支付宝客户端");
                }
                break;
            case R.id.pingmu:
                // Here only the check runs; its boolean result is not used.
                SystemActions.checkVipActivity(this, title1.getText().toString());
                break;
            case R.id.yuyin:
                if(SystemActions.checkVipActivity(this, title3.getText().toString())){
                    BottomDialog bottomDialog=new BottomDialog(this,title3.getText().toString());
                    bottomDialog.show();
                }
                break;
            case R.id.huyan:
                if(SystemActions.checkVipActivity(this, title2.getText().toString())) {
                    // Colour choice sits behind the same VIP check, and the result comes back
                    // through onColorSelected with dialog id 0.
                    showColorPicker();
                }
                break;
            case R.id.support:
                   openMarket(this,"com.ixlazo.wakeuprecog");
                break;
            case R.id.save:
                handleSave();
                break;
            case R.id.powerSaving:
                ActivityLauncher.startPowerSaveActivity(this);
                break;
            case R.id.power:
                ActivityLauncher.startUnusualActivity(this);
                break;
            case 2131296472:
                ActivityLauncher.startUnusualActivity(this);
                break;
            case R.id.search_phone:
                SystemActions.checkVipActivity(this, title1.getText().toString());
                break;
            case R.id.qmp:
                ActivityLauncher.startQmpActivity(this);
                break;
            case R.id.apps:
                ActivityLauncher.startAppsActivity(this);
                break;
        }
    }
    public static void openMarket(Context context, String appId) {
        Uri uri = Uri.parse("market://details?id=" + appId);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }
    /**
     * The dialog id 0 set here is the only id that onColorSelected acts on. The alpha slider is
     * shown, so the user can pick an alpha above the 240 cap enforced there. The start colour
     * 0x21B09E34 has alpha 0x21, which is 33, so it is below that cap.
     */
    public void showColorPicker() {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.setDialogType(1);
        builder.setAllowPresets(false);
        builder.setDialogId(0);
        builder.setColor(0x21B09E34);
        builder.setShowAlphaSlider(true);
        builder.show(this);
   }

    /**
     * Acts on dialogId 0 only. It makes the eye-protection window visible, then applies the chosen
     * colour to the window's root view and stores that colour under eyeProtectKey. Before the
     * service has built the window, the colour is only stored.
     */
    @Override
    public void onColorSelected(int dialogId, int color)
    {
        if (dialogId == 0) {
            boolean windowBuilt = FloatWindow.get(AppConstants.eyeProtectKey)!=null&&FloatWindow.get(AppConstants.eyeProtectKey).getView()!=null;
            // windowBuilt is computed once and reused for each window access below, so a missing
            // window only skips those steps while the colour is still stored.
            if(windowBuilt){
                FloatWindow.get(AppConstants.eyeProtectKey).getView().setVisibility(View.VISIBLE);
            }
            // The logged value is the alpha alone, from 0 to 255, the same value the next line
            // compares with 240.
            LongLogUtil.logLongMessage("xinxi",""+Color.alpha(color));
            // cap the overlay alpha at 240 so it never becomes fully opaque
            if(Color.alpha(color)>240){
                ActivityLauncher.showToast(this,"透明度最少5%");
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                // Example: picking 0xFF112233 gives alpha 255, so the toast is shown and
                // 0xF0112233, the same red, green and blue with alpha 240, is applied and stored.
                if(windowBuilt) FloatWindow.get(AppConstants.eyeProtectKey).getView().findViewById(R.id.root).setBackgroundColor(Color.argb(240,red,green,blue));
                PrefsHelper.getInstance().putInt(AppConstants.eyeProtectKey,Color.argb(240,red,green,blue));
            }else{
                if(windowBuilt) FloatWindow.get(AppConstants.eyeProtectKey).getView().findViewById(R.id.root).setBackgroundColor(color);
                PrefsHelper.getInstance().putInt(AppConstants.eyeProtectKey,color);
            }

        }
    }

    /**
     * Dismissing the picker changes neither the window nor the stored colour.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }
    /**
     * Sends ACTION_DELETE with a package: URI built from this app's own package name, which asks
     * the system to uninstall this app once the user confirms.
     */
    public void requestUninstall() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + this.getPackageName()));
        startActivity(intent);
    }
    /**
     * Starts MainService with wakeUpServiceKey set to 12. From Android O onward this must go
     * through startForegroundService, and Android then requires the service to call
     * startForeground shortly after it starts. It then refreshes navtext and yuyintext with the
     * same keys and defaults as onCreate.
     */
    public void startMainService() {
        Intent i = new Intent(this, MainService.class);
        i.putExtra(AppConstants.wakeUpServiceKey, 12);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(i);
        } else {
            startService(i);
        }
        navtext.setText(PrefsHelper.getInstance().getString2("nav", "自定义"));
        yuyintext.setText(PrefsHelper.getInstance().getString2("yuyin", "小智"));
    }
    @Override
    protected void onResume() {
        // Runs after onCreate and each time this screen returns to the front, so values changed by
        // the screens or dialogs opened from here are shown again.
        super.onResume();
        switchSearch.setChecked(PrefsHelper.getInstance().getBoolean(AppConstants.searchPhoneKey,false));
        String startTime=PrefsHelper.getInstance().getString2(AppConstants.startTimeKey,"07:00");
        String stopTime=PrefsHelper.getInstance().getString2(AppConstants.stopTimeKey,"23:00");
        // With nothing stored, the row reads 07:00-23:00.
        powsavtxt.setText(startTime+"-"+stopTime);
        homeLoc.setText(PrefsHelper.getInstance().getString2("homeset",""));
        wakeupwo.setText(PrefsHelper.getInstance().getString2("wakeupword",AppConstants.assistantName));
        compLoc.setText(PrefsHelper.getInstance().getString2("compset",""));
        // switchPow is set again here, and its listener has been attached since onCreate, so the
        // switch follows powerSaveKey as stored each time the screen resumes.
        switchPow.setChecked(PrefsHelper.getInstance().getBoolean(AppConstants.powerSaveKey,false));
    }
}
