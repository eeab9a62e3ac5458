/*
 * Runs the launch splash. It goes full screen and finishes at once when ActivityWakeUp is already
 * on the activity stack; otherwise it checks runtime permissions before fetching a full-screen ad
 * into container. Ad callbacks drive the exit: dismissal opens the wake-up activity, and a failed
 * fetch posts SplashExitRunnable after whatever remains of adTimeoutMillis. Missing permissions go
 * through PermissDialog. onRequestPermissionsResult then either loads app data and fetches the ad,
 * or sends the user to the app's system settings. The stored flag "isPermiss" carries the
 * permission outcome across starts.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.cloud.AccountManager;
import com.ixlazo.wakeuprecog.common.ActivityStack;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.model.Musicdata;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.util.LongLogUtil;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.view.dialog.PermissDialog;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseFragmentActivity implements SplashADListener {

    @Bind(R.id.container)
    FrameLayout container;
    @Bind(R.id.skip_view)
    TextView skipView;
    @Bind(R.id.line_app_logo)
    LinearLayout appLogo;

    private SplashAD splashAd;
    /**
     * Serves both as the ad fetch timeout and as the minimum time, measured from the fetch, that
     * onNoAD waits before exiting.
     */
    private int adTimeoutMillis = 2000;
    /**
     * Set by fetchSplashAd just before the request, and read by onNoAD to measure elapsed time.
     */
    private long adRequestStartTime = 0;
    /**
     * Main-looper handler for the delayed exit; onDestroy clears it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    CountDownTimer countDownTimer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        //设置全屏模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // If the wake-up activity is already running, the splash closes without doing any ad or
        // permission work.
        if (ActivityStack.getInstance().containsActivity(ActivityWakeUp.class)) {
            finish();
            return;
        }
        new Thread(new SplashStartRunnable(this)).start();
        // The fetch by fixed id runs only when the flag was stored before this start.
        if (PrefsHelper.getInstance().getBoolean("isPermiss", false)) {
            AccountManager.getInstance().fetchObjectById("stZzKKKj", new SplashAdCallback(this));
        }
        // Runtime permissions exist from API 23; below that, the ad is fetched straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionsAndStart();
        } else {
            fetchSplashAd(this, container, skipView, AppConstants.splashPosId, this, adTimeoutMillis);
        }
    }


    /**
     * Collects the permissions not yet granted. If none are missing, the ad is fetched. If some
     * are missing and "isPermiss" is stored true, the ad is skipped and the wake-up activity
     * opens; otherwise PermissDialog asks for them.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissionsAndStart() {
        List<String> permissions = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // With nothing missing, the flag is stored so that the fixed-id fetch in onCreate runs on
        // later starts.
        if (permissions.size() == 0) {
            PrefsHelper.getInstance().putBoolean("isPermiss", true);
            fetchSplashAd(this, container, skipView, AppConstants.splashPosId, this, adTimeoutMillis);
        } else {
            if (PrefsHelper.getInstance().getBoolean("isPermiss", false) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ActivityLauncher.startWakeUpActivity(this);
                finish();
            } else {
                new PermissDialog(this).show();
            }
        }
    }


    private void goToMainAndFinish() {
        ActivityLauncher.startWakeUpActivity(this);
        finish();
    }


    /**
     * Returns false on the first PERMISSION_DENIED. An empty array counts as all granted.
     */
    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void fetchSplashAd(Activity activity, ViewGroup adContainer, View skipContainer,
                               String appId, SplashADListener listener, int fetchTimeout) {
        // The start time must be taken before the request so that onNoAD can subtract it from the
        // failure time.
        adRequestStartTime = System.currentTimeMillis();
        splashAd = new SplashAD(activity, skipContainer, appId, listener, fetchTimeout);
        // fetchAndShowIn both loads the ad and shows it in adContainer. Results arrive through the
        // listener callbacks below, implemented by this activity.
        splashAd.fetchAndShowIn(adContainer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any SplashExitRunnable still waiting from onNoAD.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
        // The skip view is shown only once an ad is actually on screen.
        skipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADClicked() {
        Log.i("AD_DEMO", "SplashADClicked");
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间
     **/
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
    }

    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        // Dismissal is the normal way out after an ad has been shown.
        goToMainAndFinish();
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
    }

    @Override
    public void onNoAD(AdError error) {
        long alreadyDelayMills = System.currentTimeMillis() - adRequestStartTime;//从拉广告开始到onNoAD已经消耗了多少时间
        long shouldDelayMills = alreadyDelayMills > adTimeoutMillis ? 0 : adTimeoutMillis - alreadyDelayMills;//根据拉广告消耗的时间计算需要延时的时间
        Log.i("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                error.getErrorMsg()));
        // For example, failing after 500 ms posts the exit 1500 ms later, while failing after 2500
        // ms posts it at once. Either way the splash lasts at least 2000 ms from the fetch.
        handler.postDelayed(new SplashExitRunnable(this), shouldDelayMills);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home presses are consumed so the splash can't be left by key. Other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // The answer to request 1 is remembered, so later starts don't ask again. On a full grant,
        // the music list, apps and contacts load before the ad is fetched.
        if (requestCode == 1) {
            PrefsHelper.getInstance().putBoolean("isPermiss", true);
        }
        if (requestCode == 1 && allGranted(grantResults)) {
            //权限通过时初始化数据列表
            AppContext.getInstance().setMusicList(Musicdata.getMultiDatas(this));
            AppContext.getInstance().loadLaunchableApps();
            AppContext.getInstance().loadContacts();
            fetchSplashAd(this, container, skipView, AppConstants.splashPosId, this, adTimeoutMillis);
        } else {
            // Reached on a denial and on any request code other than 1. It reads permissions[0],
            // so it expects at least one entry.
            LongLogUtil.logLongMessage("xinxi", permissions[0]);
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();

            // Opens this app's system details page through a package: URI so the user can grant
            // permissions there, then closes the splash.
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + getPackageName());
            localIntent.setData(uri);
            startActivity(localIntent);
            finish();
        }
    }
}
