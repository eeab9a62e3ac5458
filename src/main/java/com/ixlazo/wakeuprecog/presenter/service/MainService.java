/*
 * Keeps a voice assistant running as a foreground accessibility service. It tracks which app is in
 * front, starts or stops hot-word listening to match, and drives a floating overlay that shows
 * replies. A wake phrase arrives through handleMessage, which speaks a short reply with utterance
 * id 0. onUtteranceDone then starts full recognition, and the final text goes to
 * VoiceCommandPresenter. Commands sent to the service carry an int extra under
 * AppConstants.wakeUpServiceKey and are routed by onStartCommand, which also runs torch blinking
 * and floating-window touch actions. Listening is gated by the stored mode under wakeUpServiceKey
 * (2 on, 8001 off) and by recogState (10 stopped, 9 started).
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ObjectAnimator;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.baidu.speech.audio.MicrophoneServer;
import com.loonggg.lib.alarmmanager.clock.AlarmManagerUtil;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.callback.ServiceEventListener;
import com.ixlazo.wakeuprecog.callback2.HandlerSpeechListener;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.cloud.AccountManager;
import com.ixlazo.wakeuprecog.recog.AudioCapture;
import com.ixlazo.wakeuprecog.recog.RecognitionMarker;
import com.ixlazo.wakeuprecog.model.AppInfo;
import com.ixlazo.wakeuprecog.model.bmob.MainControl;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.presenter.VoiceCommandPresenter;
import com.ixlazo.wakeuprecog.presenter.receiver.AdminReceiver;
import com.ixlazo.wakeuprecog.presenter.receiver.ScreenReceiver;
import com.ixlazo.wakeuprecog.speech.DialogHelper;
import com.ixlazo.wakeuprecog.speech.WakeUpEngine;
import com.ixlazo.wakeuprecog.tts.SpeechService;
import com.ixlazo.wakeuprecog.util.DateTimeUtil;
import com.ixlazo.wakeuprecog.util.DensityUtils;
import com.ixlazo.wakeuprecog.util.LocationHelper;
import com.ixlazo.wakeuprecog.util.LongLogUtil;
import com.ixlazo.wakeuprecog.util.Logger;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.ScreenUtils;
import com.ixlazo.wakeuprecog.util.SchedulerHelper;
import com.ixlazo.wakeuprecog.util.SystemActions;
import com.ixlazo.wakeuprecog.util.VolumeController;
import com.ixlazo.wakeuprecog.view.acitivity.ActivityWakeUp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own event listener: it is registered with ScreenReceiver for screen events and with
 * SpeechService for utterance completion.
 */
public class MainService extends AccessibilityService implements
        RecognitionMarker, ServiceEventListener {

    /**
     * Holds the most recently constructed service. The constructor sets it, so a system-created
     * instance replaces any earlier one.
     */
    private static MainService instance;
    CameraManager cameraManager;
    private HandlerSpeechListener recognizer;
    Handler workHandler;
    AudioCapture audioCapture;
    private Timer flashTimer;
    private FlashBlinkTask flashTask;
    Camera camera;
    Camera.Parameters cameraParameters;
    TextView logView;
    TextView replyView;
    String cameraId;
    boolean flashOn = false;
    /**
     * Blink timing in milliseconds, taken from command 20 extras. onDelay is slept before each off
     * switch and offDelay before each on switch. cycleCount is the requested number of cycles, and
     * cycleLength is the larger of the two delays.
     */
    private int onDelay = 0;
    private int offDelay = 0;
    private int cycleCount = 0;
    private int cycleLength = 0;
    /**
     * Find-phone state: -1 when idle, and 3 when music was started at full volume, so clearing 3
     * must also stop music mode. It is reset by onScreenOn or by a repeat of the find-phone
     * phrase.
     */
    int voiceState = -1;
    boolean screenOn = true;
    private ScreenReceiver screenReceiver;
    private Receiver localReceivers;
    /**
     * Hot-word engine state: 10 means stopped and 9 means started. startWakeUp only starts from
     * 10, so every stop path must set it back to 10 or listening never resumes.
     */
    int recogState = 10;
    List<MainControl> controls = new ArrayList<>();
    private PackageManager packageManager;
    /**
     * Package of the last counted foreground app; further window events from the same package are
     * ignored.
     */
    String lastPackage = "";
    public DevicePolicyManager devicePolicyManager;
    public ComponentName adminComponent;
    /**
     * Package-name fragments whose windows never count as a foreground change. Matching uses
     * contains, so a fragment also covers any longer name that includes it.
     */
    List<String> ignoredPackages = new ArrayList<>();
    int pendingAction = -1;
    /**
     * Receives the torch work: the posted torchRunnable, code 2 after a blink sequence, and codes
     * 32 and 16 for off and on before Marshmallow.
     */
    public Handler messageHandler = new MainHandler(this);

    /**
     * Broadcast action sent when location providers change; Receiver restarts LocationHelper when
     * it arrives.
     */
    private String locationAction = "android.location.PROVIDERS_CHANGED";
    /**
     * Touch-action name, read from preferences on each start command that has an intent and used
     * by command 14.
     */
    private String lastCommand = "";

    /**
     * Records itself as the shared instance, so getInstance returns the system-created service
     * once one exists.
     */
    public MainService() {
        instance = this;
    }

    /**
     * Falls back to constructing a MainService outside the system's service lifecycle when none
     * has been built yet, with the application as its base context.
     */
    public static synchronized MainService getInstance() {
        if (instance == null) {
            instance = new MainService();
            instance.attachBaseContext(AppContext.getInstance());
        }
        return instance;
    }

    private Runnable pendingRunnable;

    /**
     * Processes only window-state changes, and only while the wake-up mode is 2 or the qmp
     * preference is on.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        // Each event marks the accessibility part as alive in preferences.
        PrefsHelper.getInstance().putBoolean(AppConstants.isServiceKey, true);
        if ((PrefsHelper.getInstance().getInt(AppConstants.wakeUpServiceKey, 2) == 2
                || PrefsHelper.getInstance().getBoolean(AppConstants.qmpKey, false))
                && accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            if (accessibilityEvent == null || accessibilityEvent.getPackageName() == null) {
                ActivityLauncher.showToast(getApplicationContext(), "重新开启辅助功能");
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            }
            // Only apps with a launch intent enter the recent list, which keeps at most two
            // packages, newest first. With [A], a switch to B gives [B, A]; then C gives [C, B, A]
            // and index 2 is dropped, leaving [C, B]. launchPreviousApp starts index 1.
            if (getPackageManager().getLaunchIntentForPackage(accessibilityEvent.
                    getPackageName().toString()) != null) {
                List<String> recentList = PrefsHelper.getInstance().getList(AppConstants.recentAppsKey, String[].class);

                // An empty list is seeded with this app's package so that get(0) below has an
                // element.
                if (recentList.size() == 0)
                    recentList.add("com.ixlazo.wakeuprecog");
                if (!recentList.get(0).equals(accessibilityEvent.getPackageName().toString())) {
                    recentList.add(0, accessibilityEvent.getPackageName().toString());
                    if (recentList.size() > 2) {
                        for (int i = 0; i < recentList.size(); i++) {
                            LongLogUtil.logLongMessage("xinxigetPackageName", recentList.get(i));
                        }
                        recentList.remove(2);
                    }

                    PrefsHelper.getInstance().putList(AppConstants.recentAppsKey, recentList);
                }
            }
            // The system "android" package and a repeat of the last package are not app switches,
            // so they leave the listening state untouched.
            if (accessibilityEvent.getPackageName().toString().equals("android") ||
                    lastPackage.equals(accessibilityEvent.getPackageName().toString()))
                return;
            // Input methods and system windows do not count as a foreground app change
            for (int i = 0; i < ignoredPackages.size(); i++) {
                if (accessibilityEvent.getPackageName().toString().contains(ignoredPackages.get(i)))
                    return;
            }
            // Recorded before the checks below, so the next event from this package returns early.
            lastPackage = accessibilityEvent.getPackageName().toString();
            boolean isVoiceApp = false;
            // When the new front app is in AppContext's app list, hot-word listening is stopped
            // while that app is in front.
            List<AppInfo> appsToAdd = AppContext.getInstance().getAppInfos();
            for (int i = 0; i < appsToAdd.size(); i++) {
                if (appsToAdd.get(i).getPkgName().equals(lastPackage)) {
                    isVoiceApp = true;
                    stopWakeUp();
                    break;
                }
            }
            // Otherwise listening restarts, provided the list is non-empty; the loop returns on
            // its first entry because none matches. With power saving on, it restarts only inside
            // the stored window. The window is a string such as "7:00-23:00", checked against a
            // time built without zero padding, for example "9:5" for 09:05.
            if (!isVoiceApp) {
                for (int i = 0; i < appsToAdd.size(); i++) {
                    if (!appsToAdd.get(i).getPkgName().equals(lastPackage)) {
                        Calendar calendar = Calendar.getInstance();
                        if (PrefsHelper.getInstance().getBoolean(AppConstants.powerSaveKey, false) == false ||
                                DateTimeUtil.isInTimeRange(PrefsHelper.getInstance().getString2(AppConstants.startTimeKey, "7:00")
                                                + "-" + PrefsHelper.getInstance().getString2(AppConstants.stopTimeKey, "23:00"),
                                        calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE))) {
                            startWakeUp();
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Steps run in this order: preferences are reset to a fresh start, the foreground notification
     * is shown, and the ignored list is filled before initServices starts listening.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        localReceivers = new Receiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(locationAction);
        registerReceiver(localReceivers, intentFilter);
        // Marks the accessibility part as not connected until onServiceConnected or an event sets
        // it again; recent-app history starts empty on each creation.
        PrefsHelper.getInstance().putBoolean("isdownload", false);
        PrefsHelper.getInstance().putBoolean(AppConstants.isServiceKey, false);
        PrefsHelper.getInstance().remove(AppConstants.recentAppsKey);

        // The notification text and its tap action follow the stored mode; the default of 2 means
        // listening is enabled.
        if (PrefsHelper.getInstance().getInt(AppConstants.wakeUpServiceKey, 2) == 2) {
            showForegroundNotification("小智正在运行中", "");
        } else {
            showForegroundNotification("小智功能已关闭，点击开启", "");
        }

        if (PrefsHelper.getInstance().getInt(AppConstants.wakeUpServiceKey, 2) == 2) {
            SchedulerHelper.getInstance(this).start();
        }

        AlarmManagerUtil.setOnAlarmListener(new ScreenAlarmListener(this));
        ActivityLauncher.restartMainService(this);

        // Common system UI, keyboard and search packages are ignored by substring. Installed input
        // methods are appended below, so a keyboard window is not taken as an app switch.
        ignoredPackages.add("com.android.systemui");
        ignoredPackages.add("com.baidu.input");
        ignoredPackages.add("com.tencent.qqpinyin");
        ignoredPackages.add("com.komoxo.octopusime");
        ignoredPackages.add("com.android.quicksearchbox");

        ignoredPackages.addAll(getInputMethodPackages());
        refreshState();

        packageManager = getPackageManager();
        // Does nothing on Marshmallow and later until the "isPermiss" flag is set.
        initServices();
        // From Marshmallow the torch is driven through CameraManager using the first listed camera
        // id. Older devices open android.hardware.Camera on demand instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
            try {
                cameraId = cameraManager.getCameraIdList()[0];
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the torch and listening first, then releases the speech, wake and dialog engines and
     * turns off Bluetooth audio routing. It unregisters both receivers; screenReceiver stays null
     * when initServices never ran its setup.
     */
    @Override
    public void onDestroy() {
        LongLogUtil.logLongMessage("xinxi", "service onDestroy");
        stopFlashBlink();
        stopWakeUp();
        SpeechService.getInstance().release();
        WakeUpEngine.getInstance(recognizer).release();
        DialogHelper.getInstance(this, audioCapture).release();
        SystemActions.routeAudioToBluetooth(this, false);
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        unregisterReceiver(localReceivers);
        refreshState();
    }

    @Override
    public void onInterrupt() {
        LongLogUtil.logLongMessage("xinxi", "onInterrupt");
    }

    @Override
    public void onLowMemory() {
        LongLogUtil.logLongMessage("xinxi", "service onLowMemory");
        super.onLowMemory();
    }

    /**
     * Replaces the declared configuration so only window-state changes are delivered, the only
     * event type onAccessibilityEvent acts on.
     */
    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        LongLogUtil.logLongMessage("xinxi", "onServiceConnected");
        PrefsHelper.getInstance().putBoolean(AppConstants.isServiceKey, true);
        AccessibilityServiceInfo accessibilityServiceInfo = new AccessibilityServiceInfo();
        accessibilityServiceInfo.eventTypes
                = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        accessibilityServiceInfo.feedbackType
                = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        accessibilityServiceInfo.flags = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS;
        setServiceInfo(accessibilityServiceInfo);
    }

    /**
     * A screen-on ends any find-phone alert: the torch goes off and, in state 3, music mode stops.
     * Listening then restarts if the mode is enabled and the engine is stopped.
     */
    @Override
    public void onScreenOn() {
        screenOn = true;
        if (voiceState > -1) {
            SystemActions.setFlashlight(this, false);
            if (voiceState == 3) {
                SystemActions.stopMusicMode(this);
            }
            voiceState = -1;
        }
        if (PrefsHelper.getInstance().getInt(AppConstants.wakeUpServiceKey, 2) == 2) {
            if (recogState == 10) {
                startWakeUp();
            }
        }
        if (pendingAction != -1) {
            ActivityLauncher.restartMainService(this);
        }
    }

    @Override
    public void onCloseSystemDialogs() {
    }

    @Override
    public void onUserPresent() {
    }

    /**
     * Id 0 marks the wake reply, so when it ends, full recognition starts. Id 1 is the find-phone
     * prompt and needs nothing. Any other id sends code 7003 to the work handler through a direct
     * handleMessage call, which runs on the current thread instead of being queued.
     */
    @Override
    public void onUtteranceDone(int utteranceId) {
        if (utteranceId == 0) {
            startRecognition();
        } else if (utteranceId != 1) {
            Message message = new Message();
            message.what = 7003;
            workHandler.handleMessage(message);
        }
    }

    /**
     * Listening stops when the screen goes off unless the screen or search-phone preference keeps
     * it running. The recogState check skips an engine that is already stopped.
     */
    @Override
    public void onScreenOff() {
        screenOn = false;

        LongLogUtil.logLongMessage("xinxi", "screenoff " + " " + recogState);
        if (PrefsHelper.getInstance().getBoolean(AppConstants.screenKey, false) == false &&
                PrefsHelper.getInstance().getBoolean(AppConstants.searchPhoneKey, false) == false) {

            if (PrefsHelper.getInstance().getInt(AppConstants.wakeUpServiceKey, 2) == 2 &&
                    recogState != 10) {
                stopWakeUp();
            }
        }
    }

    /**
     * Dispatches on the int under wakeUpServiceKey. A null intent, as on a sticky restart, is
     * treated as 2 (enable). START_STICKY asks the system to recreate the service after it is
     * killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ViewConfiguration.getDoubleTapTimeout();
        int whichCall;
        if (intent == null) {
            whichCall = 2;
        } else {
            // lastCommand is refreshed only when an intent is present.
            lastCommand = PrefsHelper.getInstance().getString2(AppConstants.whichTouchKey, "");
            whichCall = intent.getIntExtra(AppConstants.wakeUpServiceKey, 2);
        }
        Message message = new Message();
        switch (whichCall) {
            // Enables the service: stores mode 2 so that other checks see listening as on, then
            // starts the scheduler, listening and the running notification.
            case 2:
                PrefsHelper.getInstance().putInt(AppConstants.wakeUpServiceKey, 2);

                SchedulerHelper.getInstance(this).start();

                startWakeUp();

                showForegroundNotification("小智正在运行中", "");
                break;
            // Codes 6 and 19 pass the intent's "Notification" string to handleMessage. Only 19 has
            // a case there; 6 reaches the logging default.
            case 6:
                message.obj = intent.getStringExtra("Notification");
                message.what = 6;
                handleMessage(message);
                break;
            // Reruns initServices, which sets up only once and then starts listening.
            case 8:
                initServices();
                break;
            case 9:
                startWakeUp();
                break;
            case 10:
                stopWakeUp();
                break;
            case 12:
                SpeechService.getInstance().release();
                // The speech callback is set again after release, so finished utterances keep reaching
                // this service.
                SpeechService.getInstance().setCallback(this);
                break;
            case 14:
                // Action configured for a touch on the floating window
                if (new VoiceCommandPresenter().isClickAllowed()) {
                    switch (lastCommand) {
                        case "无":
                            break;
                        case "锁屏":
                            lockScreen();
                            break;
                        case "消失到通知栏":
                            // Hides the bottom floating bar. Command 17, sent by tapping the
                            // running notification, shows it again.
                            com.yhao.floatwindow.FloatWindow.get(AppConstants.bottomKey).getView().setVisibility(View.GONE);
                            break;
                        case "返回上一级":
                            performGlobalAction(GLOBAL_ACTION_BACK);
                            break;
                        case "回到桌面":
                            Intent mainIntent = new Intent(Intent.ACTION_MAIN);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mainIntent.addCategory(Intent.CATEGORY_HOME);
                            startActivity(mainIntent);
                            break;
                        case "切换上一应用":
                            // Starts the second entry of the recent list kept by
                            // onAccessibilityEvent.
                            launchPreviousApp(this);
                            break;
                        case "支付宝扫一扫":
                            // Opens a scanner in another app through a deep link. Any exception,
                            // such as the target app being absent, is swallowed so the command
                            // switch continues.
                            try {

                                Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
                                Intent intenta = new Intent(Intent.ACTION_VIEW, uri);
                                intenta.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intenta);
                            } catch (Exception e) {
                            }

                            break;
                        case "微信扫一扫":
                            try {
                                Intent i = new Intent();
                                i.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                                i.putExtra("LauncherUI.From.Scaner.Shortcut", true);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.setAction("android.intent.action.VIEW");
                                startActivity(i);
                            } catch (Exception e) {
                            }
                            break;
                        case "近期任务":
                            performGlobalAction(GLOBAL_ACTION_RECENTS);

                            break;
                        case "通知":
                            performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS);
                            break;
                    }
                }
                break;
            // Shows the bottom bar only when both the qmp and bar preferences are on and the
            // window and its view exist.
            case 17:
                if (PrefsHelper.getInstance().getBoolean(AppConstants.qmpKey, false) &&
                        PrefsHelper.getInstance().getBoolean(AppConstants.barKey, true) &&
                        com.yhao.floatwindow.FloatWindow.get(AppConstants.bottomKey) != null &&
                        com.yhao.floatwindow.FloatWindow.get(AppConstants.bottomKey).getView() != null) {
                    com.yhao.floatwindow.FloatWindow.get(AppConstants.bottomKey).getView().setVisibility(View.VISIBLE);
                }
                break;
            case 19:
                message.obj = intent.getStringExtra("Notification");
                message.what = 19;
                handleMessage(message);
                break;
            // The "status_flash" extra picks the mode: "open" lights the torch steadily, "open1"
            // starts blinking and "close" stops everything.
            case 20:
                if (intent.getStringExtra("status_flash").equals("open")) {
                    // Any running blink is stopped first. Before Marshmallow the camera is opened
                    // here so torchRunnable has parameters to set.
                    stopFlashBlink();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        camera = Camera.open();
                        cameraParameters = camera.getParameters();
                    }
                    messageHandler.post(torchRunnable);
                } else if (intent.getStringExtra("status_flash").equals("open1")) {
                    // A new blink starts only when none is running and a positive "start" delay is
                    // given. An earlier task is cancelled before its timer is replaced.
                    if (flashOn == false && intent.getIntExtra("start", -1) > 0) {
                        if (flashTask != null) {
                            flashTask.cancel();
                            flashTimer.cancel();
                        }
                        flashTimer = new Timer();
                        flashTask = new FlashBlinkTask();
                        flashTimer.schedule(flashTask, 0, 100);
                        onDelay = intent.getIntExtra("start", -1);
                        offDelay = intent.getIntExtra("stop", -1);
                        cycleCount = intent.getIntExtra("num", -1);
                        if (flashOn == false) {
                            // flashOn comes from "isStart", which defaults to true; the
                            // FlashBlinkTask loop runs only while it is true.
                            flashOn = intent.getBooleanExtra("isStart", true);
                        }
                        // Message 2 is sent when the sequence should be over: the first on-delay,
                        // plus cycleCount full cycles, plus one longest delay. For example, start
                        // 500, stop 300 and num 10 give cycleLength 500 and a delay of 500 + 800 *
                        // 10 + 500 = 9000 ms.
                        cycleLength = onDelay > offDelay ? onDelay : offDelay;
                        Message delayedMessage = messageHandler.obtainMessage(2);
                        messageHandler.sendMessageDelayed(delayedMessage, onDelay + (onDelay + offDelay) * cycleCount + cycleLength);
                    }
                } else if (intent.getStringExtra("status_flash").equals("close")) {
                    stopFlashBlink();
                }
                break;
            // Disables the service: stores mode 8001 so startWakeUp and the screen and window
            // handlers no longer restart listening. It then shows the notification whose tap
            // reopens the app with "startwakeup".
            case 8001:
                PrefsHelper.getInstance().putInt(AppConstants.wakeUpServiceKey, 8001);
                SchedulerHelper.getInstance(this).stop();
                stopWakeUp();
                showForegroundNotification("小智功能已关闭，点击开启", "");
                break;
        }
        return START_STICKY;
    }

    /**
     * Marks the accessibility part as disconnected. Returning true requests onRebind on a later
     * bind.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Log.i("Tag", "服务1：onUnbind1");
        PrefsHelper.getInstance().putBoolean(AppConstants.isServiceKey, false);
        refreshState();
        return true;
    }


    /**
     * Clearing flashOn first ends the FlashBlinkTask loop after its current sleep and makes
     * turnOnTorch ignore later requests. The timer, task and any legacy camera are then released,
     * and the null checks let this run when nothing is active.
     */
    public void stopFlashBlink() {
        flashOn = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            try {
                cameraManager.setTorchMode(cameraId, false);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
            }
        if (flashTimer != null) {
            flashTimer.cancel();
            flashTimer.purge();
            flashTask.cancel();
            flashTask = null;
            flashTimer = null;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }

    }

    /**
     * Alternates the torch until flashOn is cleared: sleep onDelay, switch off, sleep offDelay,
     * switch on. From Marshmallow it switches directly; earlier versions send 32 (off) and 16 (on)
     * to messageHandler, which handles them on its own looper. Because a Timer runs its tasks one
     * at a time, the 100 ms repeat waits until the loop ends.
     */
    class FlashBlinkTask extends TimerTask {
        @Override
        public void run() {
            while (flashOn) {
                try {
                    Thread.sleep(onDelay);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        turnOffTorch();
                    } else {
                        Message message = messageHandler.obtainMessage(32);
                        message.sendToTarget();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    Thread.sleep(offDelay);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        turnOnTorch();
                    } else {
                        Message message = messageHandler.obtainMessage(16);
                        message.sendToTarget();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the package of every installed input method, one entry per method, so a package with
     * several methods appears more than once. onCreate uses the result to extend ignoredPackages.
     */
    public List<String> getInputMethodPackages() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> inputMethodList = inputMethodManager.getInputMethodList();
        List<String> packages = new ArrayList<>();
        for (InputMethodInfo inputMethodInfo : inputMethodList) {
            inputMethodInfo.loadLabel(getPackageManager());
            packages.add(inputMethodInfo.getPackageName());
        }
        return packages;

    }

    /**
     * Requests the default key from AccountManager, with a RulesCallback bound to this service to
     * receive the result.
     */
    public void subscribeConfig() {
        AccountManager.getInstance().queryDefaultKey(new RulesCallback(this));
    }

    /**
     * Runs once the "isPermiss" flag is set, or always before Marshmallow. audioCapture doubles as
     * the setup marker, so the overlay, handlers and screen receiver are created once, while
     * startWakeUp runs on every call.
     */
    public void initServices() {
        if (PrefsHelper.getInstance().getBoolean("isPermiss", false) ||
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (audioCapture == null) {
                initOverlayViews();
                subscribeConfig();
                // workHandler must exist before Logger, AudioCapture and HandlerSpeechListener,
                // because each is given it.
                workHandler = new MainMessageHandler(this);
                Logger.setHandler(workHandler);
                audioCapture = new AudioCapture(workHandler);
                recognizer = new HandlerSpeechListener(workHandler);
                SpeechService.getInstance().setCallback(this);
                // Screen on/off, unlock, system-dialog and recognizer-status broadcasts go to
                // ScreenReceiver, which reports back through this service's event methods.
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_USER_PRESENT);
                filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                filter.addAction(AppConstants.kRecognizerStatusChange);
                screenReceiver = new ScreenReceiver();
                screenReceiver.setEventHandler(this);
                registerReceiver(screenReceiver, filter);
            }
            startWakeUp();
        }
    }

    /**
     * Lights the torch only while blinking is active. An IllegalArgumentException from
     * CameraManager falls back to the legacy camera path.
     */
    private void turnOnTorch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            try {
                if (flashOn)
                    cameraManager.setTorchMode(cameraId, true);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                turnOnLegacyFlash();
            }
    }

    /**
     * Switches off regardless of flashOn, with the same fallback to the legacy path on
     * IllegalArgumentException.
     */
    private void turnOffTorch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            try {
                cameraManager.setTorchMode(cameraId, false);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                turnOffLegacyFlash();
            }
    }

    /**
     * Acts only when a legacy camera is open and blinking. It changes the flash mode without
     * releasing the camera; stopFlashBlink does the release.
     */
    final void turnOffLegacyFlash() {
        if (camera != null && flashOn) {
            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(cameraParameters);
        }
    }

    /**
     * Opens the camera on the first on switch and keeps it open across cycles until stopFlashBlink
     * releases it.
     */
    final void turnOnLegacyFlash() {
        if (flashOn) {
            if (camera == null) {
                camera = Camera.open();
                cameraParameters = camera.getParameters();
            }
            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(cameraParameters);
            camera.startPreview();
        }
    }

    ObjectAnimator slideAnimator = null;

    /**
     * Reverses showOverlay: it hides the ball, restores a wrap-content window at x 0 without the
     * dim flag, then slides the view left and fades it. The overlayVisible guard makes repeated
     * calls do nothing.
     */
    final void hideOverlay() {
        if (overlayVisible) {
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.ball)
                    .setVisibility(View.GONE);
            try {
                com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).updateFlags(0);
                com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).updateHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).updateWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).updateX(0);
            } catch (Exception e) {
            }
            overlayVisible = false;
            // Slides to the same offset showOverlay starts from, computed in integer arithmetic.
            // If dpToPxFloor(40) returned 120, the offset would be -2 * 120 * 4 / 5 = -192 pixels.
            slideAnimator = ObjectAnimator.ofFloat(com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView(), "translationX",
                    0, -2 * DensityUtils.dpToPxFloor(40) * 4 / 5);
            if (slideAnimator != null) {
                slideAnimator.start();
            }
            slideAnimator.addListener(new FloatAnimatorListener(this));
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().setAlpha(0.5882353f);
        }
    }

    /**
     * Full recognition replaces hot-word listening. Wake-up is stopped, and any dialog session is
     * stopped, before a new session starts with these parameters.
     */
    final void startRecognition() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("accept-audio-volume", false);
        params.put("vad", "dnn");
        params.put("pid", 1536);

        if (recordStartTime > 0) {
            params.put("audio.mills", System.currentTimeMillis() - recordStartTime);
        }
        stopWakeUp();
        DialogHelper.getInstance(this, audioCapture).stop();
        DialogHelper.getInstance(this, audioCapture).start(params);
    }

    private int recordStartTime = 0;


    /**
     * Locks the device only when AdminReceiver is an active device admin; otherwise it does
     * nothing. Both fields are refreshed on each call.
     */
    public void lockScreen() {
        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, AdminReceiver.class);
        if (devicePolicyManager != null && adminComponent != null) {
            if (devicePolicyManager.isAdminActive(adminComponent)) {
                devicePolicyManager.lockNow();
                LongLogUtil.logLongMessage("jian", "LOCK1");
            }
        }
    }

    /**
     * Central dispatcher for recognition, wake and command results. Any exception inside becomes
     * code 7003, so a failure still schedules the overlay to hide after 3 seconds.
     */
    public void handleMessage(Message message) {
        try {
            switch (message.what) {
                case AudioCapture.STATUS_READY:
                case AudioCapture.STATUS_SPEAKING:
                case AudioCapture.STATUS_SPEECH_END:
                case AudioCapture.STATUS_EXIT:
                    break;
                // Runs text from a start command as a voice command. The text is lowercased and
                // "+" becomes the character 加. Source flag 1 separates this text from recognized
                // speech, which passes 0.
                case 19:
                    if (message.obj != null) {
                        VoiceCommandPresenter.getInstance().handleVoiceCommand(this, message.obj.toString().toLowerCase().replace("+", "加"),
                                packageManager, AppContext.getInstance().getInstalledApps(), controls, workHandler, 1);
                    }
                    break;
                // Music is paused first; the action that follows depends on the recognized wake
                // phrase.
                case HandlerSpeechListener.STATUS_WAKEUP_SUCCESS:
                    if (VoiceCommandPresenter.getInstance().isServiceRunning(this, PlayMusicService.class.getName()))
                        SystemActions.pauseMusic(this);
                    String wakeWord = "";
                    if (message.obj != null)
                        wakeWord = message.obj.toString();
                    switch (wakeWord) {
                        // The greeting phrases end any find-phone alert, stop speech, wake the
                        // screen and show the overlay. They then speak a random short reply with
                        // utterance id 0, so onUtteranceDone starts full recognition when it ends.
                        case "小智同学":
                        case "你好小智":
                        case "小智你好":

                            if (voiceState > -1) {
                                SystemActions.setFlashlight(this, false);
                                if (voiceState == 3) {
                                    SystemActions.stopMusicMode(this);
                                }
                                voiceState = -1;
                            }
                            SpeechService.getInstance().stop();
                            SystemActions.acquireScreenWakeLock(this);
                            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().setVisibility(View.VISIBLE);

                            showOverlay();
                            String ok[] = {"我 在", "在", "干嘛"};
                            Random random = new Random();
                            // nextInt already stays below ok.length, so the modulo leaves index
                            // unchanged.
                            int index = random.nextInt(ok.length);
                            int num = index % ok.length;
                            replyView.setText(ok[num] + "  ");

                            SpeechService.getInstance().speakWithId(ok[num], 0);
                            break;

                        // Toggles find-phone. If an alert is active, it is ended and the method
                        // returns. Otherwise, with the search-phone preference on, it saves the
                        // media volume and calls startFlashing with 500, 500 and 10. Unless the
                        // music service already runs, it then plays a song at maximum volume,
                        // speaking a prompt with id 1 when the music list is empty.
                        case "小智小智":
                            if (voiceState > -1) {
                                SystemActions.setFlashlight(this, false);
                                if (voiceState == 3) {
                                    SystemActions.stopMusicMode(this);
                                }
                                voiceState = -1;
                                return;
                            }
                            if (PrefsHelper.getInstance().getBoolean(AppConstants.searchPhoneKey, false) == true) {
                                PrefsHelper.getInstance().putInt(AppConstants.mediaVolumeKey, VolumeController.getInstance(this).getCurrentVolume());
                                SystemActions.startFlashing(this, 500, 500, 10);
                                voiceState = 1;
                                voiceState = 2;
                                if (!VoiceCommandPresenter.getInstance().isServiceRunning(this, PlayMusicService.class.getName())) {
                                    voiceState = 3;
                                    VolumeController.getInstance(this).setVolume(VolumeController.getInstance(this).getMaxVolume());
                                    if (AppContext.getInstance().getMusicList().size() <= 0)
                                        SpeechService.getInstance().speakWithId("你又找不到你的手机了吗？", 1);
                                    SystemActions.playSong(this, 0);
                                }
                            }
                            break;
                        // The remaining phrases control playback and the flashlight. Playback
                        // actions apply only while PlayMusicService runs, and the torch phrases
                        // resume music paused above.
                        case "下一首":
                            if (VoiceCommandPresenter.getInstance().isServiceRunning(this, PlayMusicService.class.getName()))
                                SystemActions.nextSong(this);
                            break;
                        case "上一首":
                            if (VoiceCommandPresenter.getInstance().isServiceRunning(this, PlayMusicService.class.getName()))
                                SystemActions.previousSong(this);
                            break;
                        case "暂停":
                            SystemActions.stopMusicMode(this);
                            break;
                        case "打开手电筒":
                            SystemActions.setFlashlight(this, true);
                            if (VoiceCommandPresenter.getInstance().isServiceRunning(this, PlayMusicService.class.getName()))
                                SystemActions.resumeMusic(this);
                            break;
                        case "关闭手电筒":
                            SystemActions.setFlashlight(this, false);
                            if (VoiceCommandPresenter.getInstance().isServiceRunning(this, PlayMusicService.class.getName()))
                                SystemActions.resumeMusic(this);

                            break;
                        case "播放":
                            if (VoiceCommandPresenter.getInstance().isServiceRunning(this, PlayMusicService.class.getName()))
                                SystemActions.resumeMusic(this);

                            break;
                    }
                    break;
                // Final text shows the overlay, runs as a command with flag 0, and then falls
                // through so the reply view also shows it. Without text the overlay is hidden and
                // paused music resumes.
                case AudioCapture.STATUS_FINISHED:
                    if (message.obj != null) {
                        LongLogUtil.logLongMessage("xinxi", message.obj.toString() + " length");
                        com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().setVisibility(View.VISIBLE);
                        showOverlay();
                        VoiceCommandPresenter.getInstance().handleVoiceCommand(this, message.obj.toString().toLowerCase().replace("+", "加"),
                                packageManager, AppContext.getInstance().getInstalledApps(), controls, workHandler, 0);
                    } else {
                        logView.setVisibility(View.GONE);
                        com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().setVisibility(View.GONE);
                        if (VoiceCommandPresenter.getInstance().isServiceRunning(this, PlayMusicService.class.getName()))
                            SystemActions.resumeMusic(this);
                    }
                    // fall through: show the text as well
                case AudioCapture.STATUS_TEXT:
                    if (message.obj != null) {
                        replyView.setText(message.obj.toString() + "  ");
                    }
                    break;
                case AudioCapture.STATUS_NO_TEXT:
                    message.arg1 = 0;
                    // fall through: schedule hiding the overlay
                case 7003:
                    // Removing first keeps a single pending hide, so each call restarts the 3000
                    // ms countdown instead of stacking runs.
                    uiHandler.removeCallbacks(hideOverlayTask);
                    uiHandler.postDelayed(hideOverlayTask, 3000);
                    break;
                // Other codes, such as 6 from onStartCommand, are only logged.
                default:
                    LongLogUtil.logLongMessage("xinxi", message.obj.toString());
                    break;
            }
        } catch (Exception e) {
            Message message1 = new Message();
            message1.what = 7003;
            handleMessage(message1);
            LongLogUtil.logLongMessage("xinxi", "Exception  " + e.getMessage());
        }

    }

    public void speak(String string) {
        SpeechService.getInstance().speak(string);
    }

    /**
     * Registered in onCreate for locationAction and unregistered in onDestroy. It starts
     * LocationHelper when location is enabled.
     */
    public class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("xinxi", intent.getAction());
            if (intent.getAction().matches(locationAction)) {
                if (ScreenUtils.isLocationEnabled(context)) {

                    LocationHelper.getInstance().start(context);
                }
            }
        }
    }

    /**
     * Posted to messageHandler by command 20 with "open".
     */
    Runnable torchRunnable = new MainTorchRunnable(this);

    /**
     * Starts the hot-word engine with the bundled keyword file only when the mode is 2 and the
     * engine is stopped. Setting recogState to 9 first means a second call does nothing until
     * stopWakeUp.
     */
    public void startWakeUp() {

        if (PrefsHelper.getInstance().getInt(AppConstants.wakeUpServiceKey, 2) == 2) {
            if (recogState == 10) {
                recogState = 9;
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("kws-file", "assets:///WakeUp.bin");
                WakeUpEngine.getInstance(recognizer).start(params);
            }
        }
    }

    /**
     * Resets recogState to 10 unconditionally, stops the engine and cancels any dialog session, so
     * calling it when already stopped is harmless.
     */
    public void stopWakeUp() {
        recogState = 10;
        WakeUpEngine.getInstance(recognizer).stop();
        DialogHelper.getInstance(this, audioCapture).cancel();
    }

    /**
     * Creates the channel from Oreo on each call; recreating it with the same values changes
     * nothing. Posting under id 1 each time replaces the previous notification. The tap action is
     * chosen by exact title text.
     */
    public void showForegroundNotification(String title, String text) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("小智同学", "小智同学",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = buildNotification(title, text);
        if (title.equals("驾车模式开启中")) {
            Intent intent = new Intent(this, ActivityWakeUp.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("Notification");
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            builder.setContentIntent(pendingIntent);
        } else {
            if (title.equals("小智功能已关闭，点击开启")) {
                Intent intent = new Intent(this, ActivityWakeUp.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("startwakeup");
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
                builder.setContentIntent(pendingIntent);
            } else {
                // Any other title, such as the running one, makes a tap send command 17, which
                // shows the bottom floating bar.
                Intent intent = new Intent(this, MainService.class);
                intent.putExtra(AppConstants.wakeUpServiceKey, 17);
                PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);
                builder.setContentIntent(pendingIntent);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            startForeground(1, builder.build());
        } else {
            startForeground(1, builder.getNotification());
        }
    }

    /**
     * From Oreo the builder is bound to the channel created in showForegroundNotification, so that
     * channel must exist first. Earlier versions use default priority instead.
     */
    public NotificationCompat.Builder buildNotification(String title, String text) {
        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getApplicationContext(), "小智同学");
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setSmallIcon(2131623946);
        return builder;
    }

    /**
     * Launches the second entry of the recent list, the app that was in front before the current
     * one. An empty list is padded with two copies of this app's package, so this app is launched.
     * A single entry gets this app's package placed before it, so that entry is launched. Nothing
     * happens when the package has no launch intent.
     */
    public void launchPreviousApp(Context context) {
        List<String> recentApps = PrefsHelper.getInstance().getList(AppConstants.recentAppsKey, String[].class);
        PackageManager packageManager = context.getPackageManager();
        for (int i = 0; i < recentApps.size(); i++) {
            Log.i(MicrophoneServer.TAG, "top running app is : " + recentApps.get(i));
        }
        if (recentApps.size() == 1) {
            recentApps.add(0, "com.ixlazo.wakeuprecog");
        } else if (recentApps.size() == 0) {
            recentApps.add(0, "com.ixlazo.wakeuprecog");
            recentApps.add(0, "com.ixlazo.wakeuprecog");
        }
        Intent intent = packageManager.getLaunchIntentForPackage(recentApps.get(1));
        if (intent == null) {
            return;
        }
        // Starts it in a new task marked as launched from history, returning to home afterwards.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        context.startActivity(intent);
    }

    public void refreshState() {
    }


    /**
     * Posted on uiHandler 3000 ms after code 7003 or STATUS_NO_TEXT.
     */
    Runnable hideOverlayTask = new CloseOverlayRunnable(this);

    /**
     * Binds the reply and message views and the click listeners of the floating window. If the
     * window does not exist yet, VoiceCommandPresenter creates it first. Both branches wire the
     * same listeners and leave the window hidden until showOverlay.
     */
    public void initOverlayViews() {

        if (com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey) != null) {
            replyView = (TextView) com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.reply);
            logView = (TextView) com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.message);
            logView.setMovementMethod(new ScrollingMovementMethod());
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.ball).setOnClickListener(new MainToggleClickListener(this));
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.close)
                    .setOnClickListener(new NoopClickListener(this));
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().setVisibility(View.GONE);
            pendingRunnable = new HideOverlayRunnable(this);
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.line1).
                    setOnClickListener(new SpeakClickListener(this));
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.setting).
                    setOnClickListener(new OverlaySettingClickListener(this));
        } else {
            VoiceCommandPresenter.getInstance().showMainFloatWindow();
            replyView = (TextView) com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.reply);
            logView = (TextView) com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.message);
            logView.setMovementMethod(new ScrollingMovementMethod());
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.ball).setOnClickListener(new MainToggleClickListener(this));
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.close)
                    .setOnClickListener(new NoopClickListener(this));
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().setVisibility(View.GONE);
            pendingRunnable = new HideOverlayRunnable(this);
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.line1).
                    setOnClickListener(new SpeakClickListener(this));
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.setting).
                    setOnClickListener(new OverlaySettingClickListener(this));
        }
    }


    /**
     * Guards showOverlay and hideOverlay so each acts once per transition.
     */
    boolean overlayVisible = false;
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the service.
     */
    Handler uiHandler = new Handler();


    /**
     * Stops any speech in progress, then expands the floating window over a dimmed background.
     * Height is set to the screen width, width to full, and x to 60. The view then slides in from
     * the offset hideOverlay uses and returns to full opacity.
     */
    public void showOverlay() {
        if (!overlayVisible) {
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.ball).setVisibility(View.VISIBLE);
            SpeechService.getInstance().stop();
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().clearAnimation();
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().invalidate();
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).updateFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).updateHeight(ScreenUtils.getScreenWidth());
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).updateWidth(WindowManager.LayoutParams.MATCH_PARENT);
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).updateX(60);
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().setVisibility(View.VISIBLE);
            ObjectAnimator showAnimator = ObjectAnimator.ofFloat(com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView(), "translationX",
                    -2 * DensityUtils.dpToPxFloor(40) * 4 / 5, 0);
            if (showAnimator != null) {
                showAnimator.start();
            }
            com.yhao.floatwindow.FloatWindow.get(AppConstants.floatViewKey).getView().setAlpha(1);
            overlayVisible = true;
        }
    }

}
