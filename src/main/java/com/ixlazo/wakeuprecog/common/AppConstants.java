package com.ixlazo.wakeuprecog.common;

import android.os.Environment;

/**
 * Preference keys, intent extra names and actions, float-window tags and SDK ids.
 * Names that the code uses for one value point at one string.
 */
public class AppConstants {

    // MainService command: an int extra, and the int preference that keeps the last enable (2) /
    // disable (8001) command.
    public static final String wakeUpServiceKey = "wakeUpService";

    // Touch action of the floating views: the string preference MainService reads for command 14,
    // and the extra that carries "prefKey,switchKey,value" to QmpInforActivity.
    public static final String whichTouchKey = "whichTouch";

    // Music playback: position in the play list, and the driving mode ("jiache").
    public static final String musicPosKey = "musicPos";
    public static final String modeKey = "mode";

    // Float-window tags. "bottom" is also spelled as a literal (MyImageButton), as are "left" and "right".
    public static final String bottomKey = "bottom";
    public static final String floatViewKey = "floatView";
    public static final String eyeProtectKey = "eyeProtect"; // also the eye-protection colour (int)
    public static final String softInputKey = "softInput";

    // Switches of the gesture bar and the two side strips (boolean preferences). They travel in a
    // comma-separated extra, so they hold no comma, and differ from the "left"/"right" action keys.
    public static final String barKey = "barSwitch";
    public static final String leftKey = "leftSwitch";
    public static final String rightKey = "rightSwitch";

    // Gesture bar and side strip geometry (int preferences).
    public static final String widthKey = "barWidth";
    public static final String heightKey = "barHeight";
    public static final String progressKey = "barProgress";
    public static final String barColorKey = "barColor";
    public static final String bottomYKey = "bottomY";
    public static final String touchHeightKey = "touchHeight";
    public static final String broadsideKey = "broadside";
    public static final String broadsideHeightKey = "broadsideHeight";
    public static final String broadsideYKey = "broadsideY";
    public static final String guideKey = "guide";
    public static final String isUpStopKey = "isUpStop";
    public static final String orientationKey = "orientation";
    public static final String vibrateKey = "vibrate";
    public static final String qmpKey = "qmp";
    public static final String xiaozhiKey = "xiaozhi";

    // Service and settings state (preferences).
    public static final String isServiceKey = "isService";
    public static final String recentAppsKey = "recentApps";
    public static final String powerSaveKey = "powerSave";
    public static final String startTimeKey = "startTime";
    public static final String stopTimeKey = "stopTime";
    public static final String screenKey = "screenListen";
    public static final String searchPhoneKey = "searchPhone";
    public static final String blueMicKey = "blueMic";
    public static final String mediaVolumeKey = "mediaVolume";
    public static final String userAgreementKey = "userAgreement";
    public static final String loginKey = "isLogin";
    public static final String vipKey = "isVip";

    // VIP seconds of the chosen offer: written by PayDialog, read by WXPayEntryActivity.
    public static final String vipSecondsKey = "vipSeconds";
    public static final String selectedIdKey = vipSecondsKey;

    // Broadcast actions.
    public static final String phoneRefreshKey = "com.ixlazo.wakeuprecog.PHONE_REFRESH";
    public static final String kRecognizerStatusChange = "com.ixlazo.wakeuprecog.RECOGNIZER_STATUS_CHANGE";
    public static final String ctlActionKey = "com.ixlazo.wakeuprecog.MUSIC_CONTROL";

    // Default wake word, as the voice help names it.
    public static final String assistantName = "小智同学";

    // Folder of the downloaded update apk.
    public static final String appDataDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WakeUpRecog/";

    // SDK ids: placeholders, like the other ids of this tree. The WeChat app id is the one the
    // WXAPIFactory calls pass (hidden as "").
    public static final String wxAppId = "";
    public static final String qqAppId = "YOUR_QQ_APP_ID";
    public static final String bmobAppKey = "YOUR_BMOB_APP_KEY";
    public static final String splashPosId = "YOUR_GDT_SPLASH_POS_ID";
    public static final String nativePosId = "YOUR_GDT_NATIVE_POS_ID";
}
