package com.ixlazo.wakeuprecog.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.presenter.service.MainService;

import java.util.Calendar;

/**
 * While wake-up is enabled, checks once a minute whether power saving is on and the time has
 * left the saved window (default 07:00-23:00); then it switches wake-up off the way
 * ActivityLauncher.restartMainService does outside the window: command 8001 to MainService,
 * which also stops this scheduler. The alarm at the window's start switches it on again.
 */
public class SchedulerHelper {

    static final long CHECK_INTERVAL_MS = 60 * 1000L;

    private static SchedulerHelper instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (isOutsidePowerSaveWindow()) {
                running = false;
                Intent intent = new Intent(context, MainService.class);
                intent.putExtra(AppConstants.wakeUpServiceKey, 8001);
                new ServiceStarter(intent, context).run();
            } else {
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    private SchedulerHelper(Context context) {
        this.context = context;
    }

    public static synchronized SchedulerHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new SchedulerHelper(app);
        }
        return instance;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(check, CHECK_INTERVAL_MS);
    }

    public synchronized void stop() {
        running = false;
        handler.removeCallbacks(check);
    }

    boolean isOutsidePowerSaveWindow() {
        PrefsHelper prefs = PrefsHelper.getInstance();
        if (!prefs.getBoolean(AppConstants.powerSaveKey, false)) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        String range = prefs.getString2(AppConstants.startTimeKey, "07:00") + "-"
                + prefs.getString2(AppConstants.stopTimeKey, "23:00");
        try {
            return !DateTimeUtil.isInTimeRange(range,
                    calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));
        } catch (IllegalArgumentException e) {
            // A malformed stored time leaves wake-up as it is.
            return false;
        }
    }
}
