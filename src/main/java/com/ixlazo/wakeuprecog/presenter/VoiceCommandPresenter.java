/*
 * Singleton presenter that builds the app's floating overlay windows and turns recognized voice
 * phrases into device actions, replies or web searches. showMainFloatWindow builds everything: it
 * calls showFloatWindows for the left, right and bottom gesture strips, then adds a full-screen
 * reply window, a tint window and a keyboard-watching window. All of these are registered with
 * FloatWindow by tag, and handleVoiceCommand and showReply later look them up by those tags, so
 * they assume the windows already exist. A phrase is tried against exact cases, then verb
 * keywords, installed app labels and server-supplied rules, and last a chatbot request. Finished
 * commands are signalled by calling the handler with what 7003.
 */
package com.ixlazo.wakeuprecog.presenter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.network.HttpUtil;
import com.ixlazo.wakeuprecog.util.BitmapUtil;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.ScreenUtils;
import com.ixlazo.wakeuprecog.util.SystemActions;
import com.ixlazo.wakeuprecog.tts.SpeechService;
import com.ixlazo.wakeuprecog.model.bmob.MainControl;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.view.ui.view.AutoSplitTextView;
import com.ixlazo.wakeuprecog.view.ui.view.ColorTextView;
import com.ixlazo.wakeuprecog.view.ui.view.KeyboardLayout;
import com.ixlazo.wakeuprecog.view.ui.view.MyImageButton;
import com.ixlazo.wakeuprecog.view.ui.view.RelativeLayoutLeft;
import com.ixlazo.wakeuprecog.view.ui.view.RelativeLayoutRight;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.yhao.floatwindow.FloatWindow;
import app.analytics.tracking.DeviceUtil;
import app.analytics.tracking.EventTracker;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoiceCommandPresenter {
    /**
     * WeChat share scene, written by each share method just before it is copied into the request:
     * 0 for a chat and 1 for the timeline.
     */
    private int shareScene = 0;
    /**
     * Created on the first getInstance call and returned unchanged after that.
     */
    static VoiceCommandPresenter instance;

    /**
     * Synchronized, so two threads making the first call at the same time cannot each create their
     * own presenter.
     */
    synchronized public  static   VoiceCommandPresenter getInstance() {
        if (instance == null) {
            instance = new VoiceCommandPresenter();
        }
        return instance;
    }

    /**
     * A view that is already GONE stays GONE. Otherwise it shows only while qmpKey is true
     * (default false). For example, a strip left VISIBLE by rightKey true is hidden again when
     * qmpKey is false.
     */
    public  void applyFloatVisibility(View view) {
        if (view.getVisibility() == View.GONE) return;
        view.setVisibility(PrefsHelper.getInstance().getBoolean(AppConstants.qmpKey, false) ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the two side strips and the bottom bar, then sets their visibility and guide
     * listeners. The tags "left", "right" and bottomKey set here are the keys that
     * handleVoiceCommand later uses to find these windows.
     */
    public  void showFloatWindows() {
        LayoutInflater inflater = LayoutInflater.from(AppContext.getInstance());
        final RelativeLayout leftLayout = (RelativeLayout) inflater.inflate(R.layout.left, null);

        FloatWindow.B mLeftViewSettings = FloatWindow.with(AppContext.getInstance().getApplicationContext());
        mLeftViewSettings.setView(leftLayout);
        mLeftViewSettings.setWidth(PrefsHelper.getInstance().getInt(AppConstants.broadsideKey, 40));
        // Height is a percentage of the screen height, default 70. On a 2000-pixel screen that is
        // 2000 * 70 / 100 = 1400. Multiplying before dividing keeps integer truncation to the last
        // step.
        mLeftViewSettings.setHeight((ScreenUtils.getScreenHeight() * PrefsHelper.getInstance().getInt(AppConstants.broadsideHeightKey, 70)) / 100);
        // broadsideYKey moves the strip up from the bottom edge as a percentage. With the default
        // 0, Y = 2000 * 100 / 100 = 2000 on a 2000-pixel screen. With 30 it is 2000 * 70 / 100 =
        // 1400.
        mLeftViewSettings.setY(ScreenUtils.getScreenHeight() * (100 - (PrefsHelper.getInstance().getInt(AppConstants.broadsideYKey, 0))) / 100);
        mLeftViewSettings.setDesktopShow(true);
        // This tag must match the string passed to FloatWindow.get("left") later; a mismatch would
        // make those lookups find nothing.
        mLeftViewSettings.setTag("left");
        mLeftViewSettings.setMoveType(1);
        mLeftViewSettings.build();


        final RelativeLayout rightLayout = (RelativeLayout) inflater.inflate(R.layout.right, null);
        FloatWindow.B mRightViewSettings = FloatWindow.with(AppContext.getInstance().getApplicationContext());
        mRightViewSettings.setView(rightLayout);
        mRightViewSettings.setWidth(PrefsHelper.getInstance().getInt(AppConstants.broadsideKey, 40));
        mRightViewSettings.setHeight((ScreenUtils.getScreenHeight() * PrefsHelper.getInstance().getInt(AppConstants.broadsideHeightKey, 70)) / 100);
        mRightViewSettings.setY(ScreenUtils.getScreenHeight() * (100 - (PrefsHelper.getInstance().getInt(AppConstants.broadsideYKey, 0))) / 100);
        mRightViewSettings.setDesktopShow(true);
        mRightViewSettings.setTag("right");
        mRightViewSettings.setMoveType(1);
        mRightViewSettings.build();


        final RelativeLayout bottomLayout = (RelativeLayout) inflater.inflate(R.layout.baba, null);
        ColorTextView ctvProgress = bottomLayout.findViewById(R.id.ctvProgress);
        // The bar colour comes from preferences and defaults to black. heightKey below sets its
        // thickness in pixels, default 14.
        ctvProgress.setCtvBackgroundColor(PrefsHelper.getInstance().getInt(AppConstants.barColorKey, Color.BLACK));
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) ctvProgress.getLayoutParams();
        mLayoutParams.height = PrefsHelper.getInstance().getInt(AppConstants.heightKey, 14);
        // At or below 80 the bar is pinned to the bottom with a margin that grows to 30. For
        // progress 40 the margin is 40 * 100 / 80 = 50, then 50 * 30 / 100 = 15. When the key is
        // absent, this first read returns 97, so the centred branch runs and the second read's
        // default of 10 is never used.
        if (PrefsHelper.getInstance().getInt(AppConstants.progressKey, 97) <= 80) {
            mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mLayoutParams.bottomMargin = ((((PrefsHelper.getInstance().getInt(AppConstants.progressKey, 10)) * 100) / 80) * 30) / 100;
        } else {
            mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        ctvProgress.setLayoutParams(mLayoutParams);
        FloatWindow.B mBottomViewSettings = FloatWindow.with(AppContext.getInstance().getApplicationContext());
        mBottomViewSettings.setView(bottomLayout);
        // The touch area defaults to 80 high and 425 wide. Its default Y is the screen height
        // minus 80, so on a 2000-pixel screen it sits at 1920, flush with the bottom edge.
        mBottomViewSettings.setHeight(PrefsHelper.getInstance().getInt(AppConstants.touchHeightKey, 80));

        mBottomViewSettings.setWidth(PrefsHelper.getInstance().getInt(AppConstants.widthKey, 425));
        mBottomViewSettings.setY(PrefsHelper.getInstance().getInt(AppConstants.bottomYKey, ScreenUtils.getScreenHeight() - 80));

        mBottomViewSettings.setMoveType(1);
        mBottomViewSettings.setDesktopShow(true);
        mBottomViewSettings.setTag(AppConstants.bottomKey);
        mBottomViewSettings.build();
        // Each window first takes its own show flag. The three applyFloatVisibility calls after it
        // must come second, because they read the visibility set here: a window ends up visible
        // only if both its own flag and qmpKey are true.
        FloatWindow.get(AppConstants.bottomKey).getView().setVisibility(PrefsHelper.getInstance().getBoolean(AppConstants.barKey, true) ? View.VISIBLE : View.GONE);
        FloatWindow.get("right").getView().setVisibility(PrefsHelper.getInstance().getBoolean(AppConstants.rightKey, true) ? View.VISIBLE : View.GONE);
        FloatWindow.get("left").getView().setVisibility(PrefsHelper.getInstance().getBoolean(AppConstants.leftKey, true) ? View.VISIBLE : View.GONE);
        applyFloatVisibility(FloatWindow.get(AppConstants.bottomKey).getView());
        applyFloatVisibility(FloatWindow.get("right").getView());
        applyFloatVisibility(FloatWindow.get("left").getView());
        // Each touch target gets its own GuideStepListener, bound to this presenter.
        MyImageButton imageButton = FloatWindow.get(AppConstants.bottomKey).getView().findViewById(R.id.guide_btn);
        imageButton.setOnGuideListener(new GuideStepListener(this));
        ((RelativeLayoutLeft) leftLayout).setOnGuideListener(new GuideStepListener(this));
        ((RelativeLayoutRight) rightLayout).setOnGuideListener(new GuideStepListener(this));
    }

    /**
     * Entry point that builds every overlay. It calls showFloatWindows first, so a single call
     * creates all six windows. Calling it twice would build a second set under the same tags.
     */
    public  void showMainFloatWindow() {
        LayoutInflater inflater = LayoutInflater.from(AppContext.getInstance());
        LinearLayout backPlayLayout = (LinearLayout) inflater.inflate(R.layout.float_view, null);

        // The gesture strips are built before the reply window, which is inflated above but
        // registered only after this call.
        showFloatWindows();

        // The reply window covers the full screen height and starts GONE. showReply later makes
        // its voice_con text visible and fills it.
        FloatWindow.B mViewSettings = FloatWindow.with(AppContext.getInstance().getApplicationContext());
        mViewSettings.setView(backPlayLayout);
        mViewSettings.setHeight(ScreenUtils.getScreenHeight());
        mViewSettings.setWidth(-1);
        mViewSettings.setX(0);
        mViewSettings.setY(0);
        mViewSettings.setMoveType(1);
        mViewSettings.setDesktopShow(true);
        mViewSettings.setTag(AppConstants.floatViewKey);
        mViewSettings.build();


        // The tint window's colour is read from eyeProtectKey, with a fixed ARGB default. It
        // starts hidden; the eye-protection phrases show it, and a closing phrase containing 护眼模式
        // hides it again.
        FloatWindow.B mEyeSettings = FloatWindow.with(AppContext.getInstance().getApplicationContext());
        mEyeSettings.setView(R.layout.black);
        mEyeSettings.setHeight(ScreenUtils.getScreenHeight());
        mEyeSettings.setWidth(0, 1f);
        mEyeSettings.setMoveType(1);
        mEyeSettings.setDesktopShow(true);
        mEyeSettings.setTag(AppConstants.eyeProtectKey);
        mEyeSettings.build();

        FloatWindow.get(AppConstants.eyeProtectKey).getView().findViewById(R.id.color_v).setBackgroundColor(PrefsHelper.getInstance().getInt(AppConstants.eyeProtectKey, 0x21B09E34));
        // Both large windows are hidden right after being built, so nothing covers the screen
        // until a command needs them.
        FloatWindow.get(AppConstants.eyeProtectKey).getView().setVisibility(View.GONE);

        FloatWindow.get(AppConstants.floatViewKey).getView().setVisibility(View.GONE);
        // The KeyboardLayout is hosted in a zero-width window whose only role is to report
        // soft-input changes to KeyboardListener.
        KeyboardLayout keyboardLayout = new KeyboardLayout(AppContext.getInstance());
        keyboardLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FloatWindow.B mSoftInputSettings = FloatWindow.with(AppContext.getInstance().getApplicationContext());
        mSoftInputSettings.setView(keyboardLayout);
        mSoftInputSettings.setHeight(-1);
        mSoftInputSettings.setWidth(0);
        mSoftInputSettings.setMoveType(1);
        mSoftInputSettings.setDesktopShow(true);
        mSoftInputSettings.setTag(AppConstants.softInputKey);
        mSoftInputSettings.build();

        keyboardLayout.setOnSoftInputStateChangeListener(new KeyboardListener(this));

    }


    /**
     * Dispatches one recognized phrase. pm and packages are used to match phrases against app
     * labels, controls supply the text rules, and responseStrategy chooses between the overlay
     * reply and the broadcast reply in showReply. The handler is called directly with what 7003
     * when handling ends, or by AichatResponseHandler when the phrase goes to the chatbot.
     */
    public  void handleVoiceCommand(final MainService mainService, String cmd, final PackageManager pm, List<ApplicationInfo> packages, List<MainControl> controls, Handler handler, int responseStrategy) {
        boolean handledByChatbot = false;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("word", cmd);
        map.put("channel", DeviceUtil.getChannel(mainService));
        // The phrase and channel are logged under "wakeUp" before any matching, so unrecognized
        // phrases are counted too.
        EventTracker.onEvent(mainService, "wakeUp", map);
        // A Java string switch matches exactly and is case-sensitive. For example, "打开WiFi" misses
        // the lowercase wifi case and falls to default: the key is 打开 and appName is "WiFi", no
        // label matches, and with no 模式 in it the phrase becomes a browser search for "WiFi".
        switch (cmd) {
            case "打开wifi":
            case "打开无线网":
                SystemActions.setWifiEnabled(mainService, true);
                break;

            case "关闭无线网":
            case "关闭wifi":
                SystemActions.setWifiEnabled(mainService, false);
                break;
            case "打开蓝牙":
                SystemActions.enableBluetooth();
                break;
            case "关闭蓝牙":
                SystemActions.disableBluetooth();
                break;
            case "关闭手电筒":
                SystemActions.setFlashlight(mainService, false);
                break;
            case "打开手电筒":
                SystemActions.setFlashlight(mainService, true);
                break;
            case "上一手":
            case "上一首":

                SystemActions.previousSong(mainService);
                break;
            case "下一首":

            case "换一首":
                SystemActions.nextSong(mainService);
                break;
            case "打开微信扫一扫":
                SystemActions.openWeChatScanner(mainService);
                break;

            // qmpKey is saved as true and then read back, so all three strips become visible.
            // Unlike at startup, the per-side left, right and bottom flags are not checked here.
            case "全面屏手势":
            case "全面屏":
            case "手势操作":
                PrefsHelper.getInstance().putBoolean(AppConstants.qmpKey, true);
                FloatWindow.get(AppConstants.bottomKey).getView().setVisibility(PrefsHelper.getInstance().getBoolean(AppConstants.qmpKey, false) ? View.VISIBLE : View.GONE);
                FloatWindow.get("right").getView().setVisibility(PrefsHelper.getInstance().getBoolean(AppConstants.qmpKey, false) ? View.VISIBLE : View.GONE);
                FloatWindow.get("left").getView().setVisibility(PrefsHelper.getInstance().getBoolean(AppConstants.qmpKey, false) ? View.VISIBLE : View.GONE);
                break;
            case "打开支付宝扫一扫":
                SystemActions.openAlipay(mainService, 1);
                break;

            case "打开支付宝付款码":
                SystemActions.openAlipay(mainService, 2);
                break;
            case "护眼模式":
            case "启动护眼模式":
            case "打开护眼模式":
            case "开启护眼模式":
                FloatWindow.get(AppConstants.eyeProtectKey).getView().setVisibility(View.VISIBLE);
                break;


            // Saves the power-save flag, then schedules a start alarm and a stop alarm from the
            // stored HH:mm times (default 07:00 and 23:00). The two alarms differ in the fifth
            // argument, 0 and 1, the same numbers the off branch passes to cancelAlarm. If
            // startTime fails to parse, neither alarm is set; if only stopTime fails, the start
            // alarm is already set. The service is restarted either way.
            case "省电模式":
            case "打开省电模式":
            case "启动省电模式":
            case "开启省电模式":
                PrefsHelper.getInstance().putBoolean(AppConstants.powerSaveKey, true);
                String startTime = PrefsHelper.getInstance().getString2(AppConstants.startTimeKey, "07:00");
                String stopTime = PrefsHelper.getInstance().getString2(AppConstants.stopTimeKey, "23:00");
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                try {
                    com.loonggg.lib.alarmmanager.clock.AlarmManagerUtil.setAlarm(AppContext.getInstance(), 0, format.parse(startTime).getHours(), format.parse(startTime).getMinutes(), 0, 0, "闹钟响了", -1);
                    com.loonggg.lib.alarmmanager.clock.AlarmManagerUtil.setAlarm(AppContext.getInstance(), 0, format.parse(stopTime).getHours(), format.parse(stopTime).getMinutes(), 1, 0, "闹钟响了", -1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ActivityLauncher.restartMainService(mainService);
                ActivityLauncher.showToast(mainService, "省电模式已开启");
                break;

            case "关掉省电模式":
            case "关闭省电模式":
            case "退出省电模式":
            case "结束省电模式":
                // Clears the flag and cancels both alarms by the same 0 and 1 used when they were
                // set, then restarts the service so it picks up the change.
                PrefsHelper.getInstance().putBoolean(AppConstants.powerSaveKey, false);
                com.loonggg.lib.alarmmanager.clock.AlarmManagerUtil.cancelAlarm(AppContext.getInstance(), "", 0);
                com.loonggg.lib.alarmmanager.clock.AlarmManagerUtil.cancelAlarm(AppContext.getInstance(), "", 1);
                ActivityLauncher.restartMainService(mainService);
                ActivityLauncher.showToast(mainService, "省电模式已关闭");

                break;

            // The driving notification is posted only when no mode is stored yet, so repeating the
            // phrase does not post it again. The added FLAG_KEEP_SCREEN_ON keeps the display awake
            // while the reply window is attached.
            case "打开驾车模式":
            case "驾车模式":
            case "启动驾车模式":
            case "开启驾车模式":
                if (TextUtils.isEmpty(PrefsHelper.getInstance().getString2(AppConstants.modeKey, "")))
                    mainService.showForegroundNotification("驾车模式开启中", "点击关闭驾车模式");
                FloatWindow.get(AppConstants.floatViewKey).updateFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                PrefsHelper.getInstance().putString(AppConstants.modeKey, "jiache");
                SystemActions.setDrivingMode(mainService, true);

                break;

            // Window flags, the mode string and the notification are restored only when the stored
            // mode is "jiache". setDrivingMode(false) runs regardless of the stored mode.
            case "结束驾车模式":
            case "关闭驾车模式":
            case "退出驾车模式":
            case "关掉驾车模式":
                if (PrefsHelper.getInstance().getString2(AppConstants.modeKey, "").equals("jiache")) {

                    FloatWindow.get(AppConstants.floatViewKey).updateFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

                    PrefsHelper.getInstance().putString(AppConstants.modeKey, "");
                    mainService.showForegroundNotification("小智正在运行中", "");
                }
                SystemActions.setDrivingMode(mainService, false);

                break;
            case "网址荣耀":
                SystemActions.launchApp(mainService, "com.tencent.tmgp.sgame");

                break;
            case "抖音":
            case "打开抖音":
                SystemActions.launchApp(mainService, "com.ss.android.ugc.aweme");
                break;
            case "打开淘宝":
            case "淘宝":
                SystemActions.launchApp(mainService, "com.taobao.taobao");
                break;

            case "打开联系人":
            case "联系人":
            case "拨号":
            case "打开拨号":

                SystemActions.launchApp(mainService, "com.android.contacts");

                break;
            case "打开天猫":
                SystemActions.launchApp(mainService, "com.tmall.wireless");
                break;
            case "回到桌面":
            case "返回桌面":
            case "桌面":
            case "打开桌面":
                SystemActions.goHome(mainService);

                break;
            case "怎么使用全面屏":
            case "如何使用全面屏":
            case "使用全面屏":
            case "怎么使用全面屏手势":
            case "如何使用全面屏手势":
            case "全面屏怎么用":
            case "使用全面屏手势":
                    ActivityLauncher.startQmpActivity(mainService);
                break;
            // Help questions get a fixed answer through showReply, so responseStrategy decides
            // whether it appears on the overlay or goes out as a broadcast.
            case "后台被关闭":
            case "后台关闭":
            case "后台被关闭怎么办":
            case "后台被关闭了怎么办": {
                handledByChatbot = false;
                showReply(responseStrategy, "在【设置】——【功能异常】——【开启自启】并【关闭省电优化】");
                Message message = new Message();
                message.what = 7003;
                handler.handleMessage(message);
                break;
            }

            case "微信语音不能用":
            case "微信电话不能用":
            case "微信QQ语音不能用":
            case "qq电话不能用":
            case "QQ电话不能用":
            case "qq语音不能用":
            case "QQ语音不能用": {
                handledByChatbot = false;
                showReply(responseStrategy, "打开软件【设置】——【避开应用】开启辅助功能");
                Message message = new Message();
                message.what = 7003;
                handler.handleMessage(message);
                break;
            }
            case "小智同学怎么用":
            case "小智同学如何用":
            case "小智同学如何使用":
            case "小智同学怎么使用": {
                handledByChatbot = false;
                showReply(responseStrategy, "在【首页】打开开关 —— 叫一声【小智同学】即可");
                Message message = new Message();
                message.what = 7003;
                handler.handleMessage(message);
                break;
            }
            case "息屏唤醒怎么用":
            case "息屏唤醒怎么打开":
            case "息屏唤醒不能用":
            case "息屏唤醒怎么使用": {
                handledByChatbot = false;
                showReply(responseStrategy, "在【设置】——【息屏是否唤醒】打开");
                Message message = new Message();
                message.what = 7003;
                handler.handleMessage(message);
                break;
            }
            case "应用商店搜索全面屏获取":
                SystemActions.openMarket(mainService, "com.ixlazo.qmpgesture");
                break;
            // Phrases with no exact case are tried against opening verbs, then closing verbs, then
            // installed app labels, then the control rules, and finally the chatbot.
            default: {
                boolean isMatched = false;
                // An unmatched phrase in this branch does not break out. It goes on to the label
                // and rule stages below, which happens only for phrases containing 模式 that no
                // label matches.
                if (cmd.contains("打开") || cmd.contains("回到") || cmd.contains("返回")) {
                    if (cmd.contains("手势") || cmd.contains("全面屏")) {
                        PrefsHelper.getInstance().putBoolean(AppConstants.qmpKey, true);
                        FloatWindow.get(AppConstants.bottomKey).getView().setVisibility(View.VISIBLE);
                        FloatWindow.get("right").getView().setVisibility(View.VISIBLE);
                        FloatWindow.get("left").getView().setVisibility(View.VISIBLE);
                        isMatched = true;
                    } else if (cmd.contains("蓝牙麦克风") || cmd.contains("蓝牙的麦克风")) {
                        isMatched = true;
                        SystemActions.routeAudioIfHeadsetConnected(mainService);
                    } else {

                        // When several verbs appear, the later checks overwrite key, so 返回 wins
                        // over 回到, which wins over 打开. appName is the text after the first
                        // occurrence of that verb: "帮我打开相机" gives "相机".
                        String key = "";
                        if (cmd.contains("打开"))
                            key = "打开";
                        if (cmd.contains("回到"))
                            key = "回到";
                        if (cmd.contains("返回"))
                            key = "返回";
                        String appName = cmd.substring(cmd.indexOf(key) + key.length());
                        // Labels and appName are compared in lower case. The loop does not stop at
                        // the first hit, so every installed app with that label is launched.
                        for (int i = 0; i < packages.size(); i++) {
                            if (appName.toLowerCase().equals(pm.getApplicationLabel(packages.get(i)).toString().toLowerCase())) {
                                SystemActions.launchApp(mainService, packages.get(i).packageName);
                                isMatched = true;
                            }
                        }
                        // With no label match, the remainder becomes a browser search in mode 1.
                        // Phrases that contain 模式 are kept out of this fallback.
                        if (!isMatched && !cmd.contains("模式")) {
                            isMatched = true;
                            SystemActions.openBrowser(mainService, appName, 1);
                        }
                    }

                    if (isMatched) {
                        showReply(responseStrategy, "好的");
                        Message message = new Message();
                        message.what = 7003;
                        handler.handleMessage(message);
                        break;
                    }
                } else if (cmd.contains("关闭") || cmd.contains("退出") || cmd.contains("结束") || cmd.contains("关掉")) {
                    if (cmd.contains("手势") || cmd.contains("全面屏")) {
                        PrefsHelper.getInstance().putBoolean(AppConstants.qmpKey, false);
                        FloatWindow.get(AppConstants.bottomKey).getView().setVisibility(View.GONE);
                        FloatWindow.get("right").getView().setVisibility(View.GONE);
                        FloatWindow.get("left").getView().setVisibility(View.GONE);
                    } else if (cmd.contains("蓝牙麦克风") || cmd.contains("蓝牙的麦克风")) {
                        SystemActions.routeAudioToBluetooth(mainService, false);
                    } else if (cmd.contains("护眼模式")) {
                        FloatWindow.get(AppConstants.eyeProtectKey).getView().setVisibility(View.GONE);
                    } else {
                        SystemActions.goHome(mainService);
                    }

                    showReply(responseStrategy, "好的");
                    Message message = new Message();
                    message.what = 7003;
                    handler.handleMessage(message);
                    break;
                }
                // The phrase is rewritten before the label check so that 斗音 matches the 抖音 label.
                // Only the label is lowercased, so a phrase containing uppercase Latin letters
                // never matches here.
                cmd = cmd.replace("斗音", "抖音");
                // Phrases containing 天气 skip the label check and go straight to the rules.
                if (!cmd.contains("天气")) {
                    for (int i = 0; i < packages.size(); i++) {
                        if (pm.getApplicationLabel(packages.get(i)).toString().toLowerCase().equals(cmd)) {
                            SystemActions.launchApp(mainService, packages.get(i).packageName);
                            Message message = new Message();
                            message.what = 7003;
                            handler.handleMessage(message);
                            return;
                        }
                    }
                }
                // Keeps the shortest non-empty extraction over every rule of every control.
                // Because the test is <=, a later rule wins a tie. For example, extractions of
                // length 6 then 4 keep the 4, and a later 4 replaces it.
                String optimalCmd = "";
                for (int i = 0; i < controls.size(); i++) {
                    MainControl control = controls.get(i);
                    List<String> rules = control.getSysrules();
                    for (int j = 0; j < rules.size(); j++) {
                        if (!TextUtils.isEmpty(SystemActions.extractAroundMarker(rules.get(j), cmd))) {
                            // The 百度百科 prefix is added here so that the dispatch below can tell an
                            // encyclopedia lookup from a plain search.
                            if (cmd.contains("百度百科")) {
                                if (TextUtils.isEmpty(optimalCmd)) {
                                    optimalCmd = "百度百科" + SystemActions.extractAroundMarker(rules.get(j), cmd);
                                }
                                // The kept match is measured without its "百度百科" prefix.
                                if (SystemActions.extractAroundMarker(rules.get(j), cmd).length() <= optimalCmd.length() - "百度百科".length())
                                    optimalCmd = "百度百科" + SystemActions.extractAroundMarker(rules.get(j), cmd);
                            } else {
                                // The first match seeds optimalCmd; the comparison that follows
                                // only ever replaces it with something no longer.
                                if (TextUtils.isEmpty(optimalCmd)) {
                                    optimalCmd = SystemActions.extractAroundMarker(rules.get(j), cmd);
                                }
                                if (SystemActions.extractAroundMarker(rules.get(j), cmd).length() <= optimalCmd.length())
                                    optimalCmd = SystemActions.extractAroundMarker(rules.get(j), cmd);
                            }
                        }
                    }
                }
                // replace removes every occurrence of the prefix, including one inside the user's
                // own words, before the encyclopedia lookup. Other matches become a browser search
                // in mode 0.
                if (optimalCmd.contains("百度百科")) {
                    SystemActions.openBaiduBaike(mainService, optimalCmd.replace("百度百科", ""));

                } else {
                    if (!TextUtils.isEmpty(optimalCmd)) {
                        SystemActions.openBrowser(mainService, optimalCmd, 0);
                    } else {
                        // No rule matched, so the query goes to the chatbot. handledByChatbot is set
                        // so the closing 7003 message is not sent here; that is left to
                        // AichatResponseHandler, which receives the handler.
                        askChatbot(mainService, cmd, handler, packages, pm, responseStrategy);
                        handledByChatbot = true;
                    }
                }
            }
        }
        // Every path that breaks out of the switch reaches this, including those that already sent
        // 7003 above. Only the chatbot route (handledByChatbot true) and the early return after an
        // installed-app launch skip it.
        if (!handledByChatbot) {
            Message message = new Message();
            message.arg1 = 0;
            message.what = 7003;
            handler.handleMessage(message);
        }
    }


    //分享到微信好友
    public  void shareToWeChatSession(Context mContext, String url) {
        // Scene 0 sends to a chat. The launcher icon is scaled to 150×150 for the thumbnail, and
        // the full-size bitmap is recycled once the scaled copy exists.
        shareScene = 0;
        WXWebpageObject mediaObject = new WXWebpageObject();
        mediaObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        msg.title = "一句话体验人工语音智能APP";
        msg.description = "轻松语音唤醒手机，一句话解决就可以解决复杂的操作一句话开启语音导航，司机用户的最爱功能；一句话开启播放音乐，轻松播放您的音乐服务；一句话搜索你不知道的问题；一句话开启手机快捷设置；";
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp makes each request's transaction string distinct.
        req.transaction = withTimestamp("webpage");
        req.message = msg;
        req.scene = shareScene;
        // wxApi must already be non-null on AppContext when this runs.
        AppContext.getInstance().wxApi.sendReq(req);
    }

    //分享到微信朋友圈
    public  void shareToWeChatTimeline(Context mContext, String url) {
        // Same message as the chat share; only scene 1 differs, which sends it to the timeline.
        shareScene = 1;
        WXWebpageObject mediaObject = new WXWebpageObject();
        mediaObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        msg.title = "一句话体验人工语音智能APP";
        msg.description = "轻松语音唤醒手机，一句话解决就可以解决复杂的操作一句话开启语音导航，司机用户的最爱功能；一句话开启播放音乐，轻松播放您的音乐服务；一句话搜索你不知道的问题；一句话开启手机快捷设置；";
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = withTimestamp("webpage");
        req.message = msg;
        req.scene = shareScene;
        AppContext.getInstance().wxApi.sendReq(req);
    }

    //分享QQ空间
    public  void shareToQzone(Activity context, IUiListener uiListener, String url) {
        // A Tencent client is created on every call from the QQ app id, then used once.
        Tencent tencent = Tencent.createInstance(AppConstants.qqAppId, context.getApplicationContext());
        Bundle params = new Bundle();
        params.putInt(com.tencent.connect.share.QzoneShare.SHARE_TO_QQ_KEY_TYPE, com.tencent.connect.share.QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(com.tencent.connect.share.QzoneShare.SHARE_TO_QQ_TITLE, "一句话体验人工语音智能APP");
        params.putString(com.tencent.connect.share.QzoneShare.SHARE_TO_QQ_SUMMARY, "轻松语音唤醒手机，一句话解决就可以解决复杂的操作一句话开启语音导航，司机用户的最爱功能；一句话开启播放音乐，轻松播放您的音乐服务；一句话搜索你不知道的问题；一句话开启手机快捷设置；");
        params.putString(com.tencent.connect.share.QzoneShare.SHARE_TO_QQ_TARGET_URL, url);
        ArrayList<String> imgUrlList = new ArrayList<>();
        // The loop runs once, so the image list holds exactly one URL.
        for (int i = 0; i < 1; i++) {
            imgUrlList.add("http://images.example/2018/09/09/e1847197407c898880e5ff1e3695a17d.png");
        }
        params.putStringArrayList(com.tencent.connect.share.QzoneShare.SHARE_TO_QQ_IMAGE_URL, imgUrlList);
        tencent.shareToQzone(context, params, uiListener);
    }

    /**
     * The wake words are stripped before sending; 小智同学 must be removed before 小智, or 同学 would be
     * left over. JSONObject.quote escapes the query and user id so that quotes inside them cannot
     * break the JSON. The access token is read from preferences under batoken, and
     * AichatResponseHandler receives the reply.
     */
    public  void askChatbot(final MainService mainService, String query, final Handler handler, final List<ApplicationInfo> packages, final PackageManager pm, int responseStrategy) {
        String json = "{\"log_id\":\"UNITTEST_10000\",\"version\":\"2.0\",\"service_id\":\"YOUR_UNIT_SERVICE_ID\",\"session_id\":\"\",\"request\":{\"query\":" + JSONObject.quote(query.replace("小智同学", "").replace("小智", "")) + ",\"user_id\":" + JSONObject.quote(ImageLoader.getCurrentUser().getObjectId()) + "},\"dialog_state\":{\"contexts\":{\"SYS_REMEMBERED_SKILLS\":[\"YOUR_UNIT_SKILL_ID\"]}}}";
        HttpUtil.postJson("https://aip.baidubce.com/rpc/2.0/unit/service/chat", PrefsHelper.getInstance().getString2("batoken", "YOUR_BAIDU_ACCESS_TOKEN"), json, new AichatResponseHandler(this, query, responseStrategy, mainService, handler));
    }

    /**
     * Strategy 0 shows the text on the reply overlay and speaks it. Any other value broadcasts the
     * text with action "ChatActivity" and extra "data".
     */
    void showReply(int responseStrategy, String reply) {
        if (responseStrategy == 0) {
            MainService.getInstance().showOverlay();
            FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.voice_con).setVisibility(View.VISIBLE);
            ((AutoSplitTextView) FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.voice_con)).setText(reply);
            try {
                // Speech runs only when the GBK encoding is at most 1024 bytes. A Chinese
                // character takes 2 bytes in GBK, so about 512 such characters is the limit.
                // Longer replies are shown but not spoken.
                if (reply.getBytes("gbk").length <= 1024) {
                    SpeechService.getInstance().speak(reply);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent("ChatActivity");
            intent.putExtra("data", reply);
            AppContext.getInstance().sendBroadcast(intent);
        }

    }

    /**
     * Returns false for null or empty names; "".equals(null) is false, so the null case still
     * reaches the second test. The name must equal a service's full class name, and only the first
     * 30 running services are examined.
     */
    public  boolean isServiceRunning(Context context, String className) {
        // 判断服务是否开启
        if ("".equals(className) || className == null) {
            return false;
        }
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = am
                .getRunningServices(30);
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName()
                    .equals(className)) {
                isRunning = true;
                return isRunning;
            }
        }
        return isRunning;
    }

    public  boolean isSettingEnabled() {
        // The switch is stored in preferences and reads as off until it has been set.
        return PrefsHelper.getInstance().getBoolean(AppConstants.isServiceKey, false);
    }

    /**
     * Shared by every caller. 0 means no touch has been accepted yet.
     */
    private static long lastClickTime;

    /**
     * A touch on a floating window runs its action only if the previous one is at least a
     * double-tap timeout old, so one gesture that reaches the service twice acts once.
     */
    public  boolean isClickAllowed() {
        long now = android.os.SystemClock.uptimeMillis();
        // A rejected touch does not update lastClickTime. With a 300 ms timeout, touches at 1000
        // and 1200 give accept and reject, and a touch at 1350 is accepted because it is measured
        // from 1000.
        if (lastClickTime != 0 && now - lastClickTime < android.view.ViewConfiguration.getDoubleTapTimeout()) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    private String withTimestamp(String type) {
        // A null type yields just the millisecond count; otherwise the count is appended to the
        // type, as in "webpage" followed by the time.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public  void shareToQQ(Activity context, IUiListener uiListener, String url) {
        // A QQ share that reuses the title, image and summary from the other shares and adds an
        // app name. The QQ client reports the outcome through uiListener.
        Tencent mTencent = Tencent.createInstance(AppConstants.qqAppId, context.getApplicationContext());
        Bundle params = new Bundle();
        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TITLE, "一句话体验人工语音智能APP");
        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_IMAGE_URL, "http://images.example/2018/09/09/e1847197407c898880e5ff1e3695a17d.png");
        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_SUMMARY, "轻松语音唤醒手机，一句话解决就可以解决复杂的操作一句话开启语音导航，司机用户的最爱功能；一句话开启播放音乐，轻松播放您的音乐服务；一句话搜索你不知道的问题；一句话开启手机快捷设置；");
        params.putString(com.tencent.connect.share.QQShare.SHARE_TO_QQ_APP_NAME, "小智同学");
        mTencent.shareToQQ(context, params, uiListener);
    }


}
