/*
 * Blinks the camera flash from a foreground service. A Timer task switches the torch off and on,
 * using delays taken from the start intent, and a delayed message 2 on the handler is timed to the
 * end of the blink sequence. From Android M on, the torch is driven through CameraManager on the
 * first camera id. If setTorchMode rejects that id, turnOffTorch and turnOnTorch fall back to the
 * legacy Camera API, and on older versions the steps go to the handler as messages. The volatile
 * running flag is shared between the timer thread and the main thread, and stopFlash clears it,
 * cancels the timer and releases the legacy camera.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.view.acitivity.ActivityWakeUp;
import com.yhao.floatwindow.FloatWindow;

import java.util.Timer;
import java.util.TimerTask;

public class FlashService extends Service {
    Camera.Parameters cameraParams;
    Camera camera;
    private FlashTask flashTask;
    private Timer timer;
    private int startDelay = 0;
    private int stopDelay = 0;
    private int repeatCount = 0;
    private int maxDelay = 0;
    /**
     * Receives message 2, timed to the end of a sequence, and on pre-M devices messages 32 and 16
     * from FlashTask.
     */
    public Handler handler = new FlashHandler(this);
    Runnable restartRunnable = new FlashTorchRunnable(this);
    /**
     * Written on the main thread and read in the timer loop, hence volatile. While it is false,
     * every torch-on path does nothing.
     */
    volatile boolean running = false;
    int counter = 0;
    CameraManager cameraManager;
    String cameraId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Called first, so the service is in the foreground before any other setup.
        showNotification("小智正在运行中", "");
        timer = new Timer();
        if (this.flashTask != null) {
            this.flashTask.cancel();
            timer.cancel();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            try {
                // Only the first listed camera is used. If reading the list fails, cameraId stays
                // null.
                cameraId = cameraManager.getCameraIdList()[0];
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
        this.flashTask = new FlashTask();
        // Runs FlashTask at once, then again 100 ms after each run finishes. While running is
        // false each run returns immediately, so blinking begins at the first tick after running
        // becomes true.
        timer.schedule(this.flashTask, 0L, 100L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the service turns the torch off and frees the timer and the legacy camera.
        stopFlash();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent changes no state.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }


        // Value 17 is what the default notification's tap intent carries. Here it reshows the
        // bottom float window, only when qmpKey and barKey are both on and the window and its view
        // exist.
        if (intent.getIntExtra(AppConstants.wakeUpServiceKey, 2)==17){
            if (PrefsHelper.getInstance().getBoolean(AppConstants.qmpKey,false)&&PrefsHelper.getInstance().getBoolean(AppConstants.barKey,false))
                if (FloatWindow.get(AppConstants.bottomKey)!=null&&FloatWindow.get(AppConstants.bottomKey).getView()!=null)
                    FloatWindow.get(AppConstants.bottomKey).getView().setVisibility(View.VISIBLE);
        }

        // isStart false stops blinking, opens the legacy camera on pre-M devices and posts
        // restartRunnable, then returns before the start logic below.
        if (!intent.getBooleanExtra("isStart", true)) {
            stopFlash();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                camera = Camera.open();
                cameraParams = camera.getParameters();
            }

            handler.post(restartRunnable);

            return super.onStartCommand(intent, flags, startId);
        }
        // A new sequence starts only when none is running and the start delay is positive. stop
        // and num default to -1 when absent.
        if ((!this.running) && (intent.getIntExtra("start", -1) > 0)) {
            this.startDelay = intent.getIntExtra("start", -1);
            this.stopDelay = intent.getIntExtra("stop", -1);
            this.repeatCount = intent.getIntExtra("num", -1);
            if (!this.running) {
                // isStart is true here, since the false case already returned, so running becomes
                // true.
                this.running = intent.getBooleanExtra("isStart", true);
            }
            if (this.startDelay > this.stopDelay) {
                this.maxDelay = this.startDelay;
            } else {
                this.maxDelay = this.stopDelay;
            }
            final Message message = handler.obtainMessage(2);
            // The end delay covers one larger delay, one start delay and num full off/on cycles.
            // For example, start 200, stop 300 and num 3 give 300 + 200 + 500 * 3 = 2000 ms before
            // message 2.
            handler.sendMessageDelayed(message, maxDelay + startDelay + (startDelay + stopDelay) * repeatCount);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    class FlashTask extends TimerTask {
        FlashTask() {
        }

        @SuppressLint("NewApi")
        public void run() {
            // Each pass sleeps startDelay, then turns the torch off; it then sleeps stopDelay and
            // turns it on, so one cycle lasts startDelay + stopDelay ms. The loop ends only after
            // running is cleared and the current pass finishes.
            while (FlashService.this.running) {
                try {
                    Thread.sleep(FlashService.this.startDelay);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        turnOffTorch();
                    } else {
                        // Before M, the off step goes to the handler as message 32 and the on step
                        // as message 16, so that work runs on the handler's thread.
                        handler.obtainMessage(32).sendToTarget();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    Thread.sleep(FlashService.this.stopDelay);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        turnOnTorch();
                    } else {
                        handler.obtainMessage(16).sendToTarget();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void turnOffTorch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                cameraManager.setTorchMode(cameraId, false);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                // When setTorchMode rejects the camera id, the legacy camera is switched off
                // instead.
                flashOff();
            }
        }
    }

    final void flashOff() {
        // Acts only when the legacy camera is open and blinking is active.
        if ((this.camera != null) && (this.running)) {
            this.cameraParams.setFlashMode("off");
            this.camera.setParameters(this.cameraParams);
        }
    }

    private void turnOnTorch(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Switches on only while running, so a pass that ends after stopFlash leaves the
                // torch off.
                if (this.running) {
                    cameraManager.setTorchMode(cameraId, true);
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                // Falls back to the legacy camera, which flashOn opens if needed.
                flashOn();
            }
        }
    }

    final void flashOn() {
        // Opens the legacy camera lazily, only while blinking is active. It stays open until
        // releaseCamera or stopFlash releases it.
        if (!this.running) {
            return;
        }
        if (this.camera == null) {
            this.camera = Camera.open();
            this.cameraParams = this.camera.getParameters();
        }
        this.cameraParams.setFlashMode("torch");
        this.camera.setParameters(this.cameraParams);
        this.camera.startPreview();
        if (this.running) {
            if (this.camera == null) {
                this.camera = Camera.open();
                this.cameraParams = this.camera.getParameters();
            }
            this.cameraParams.setFlashMode("torch");
            this.camera.setParameters(this.cameraParams);
            this.camera.startPreview();
        }
    }

    /**
     * Creates the high-importance channel on O and later, chooses the tap action from the title,
     * and posts the notification as foreground id 1, so each call replaces the previous one.
     */
    public void showNotification(String title, String text) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("小智同学", "小智同学", NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(new long[]{0});
            mNotificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder mBuilder = buildNotification(title, text);
        // Two fixed titles open ActivityWakeUp, with action Notification or startwakeup. Any other
        // title makes the tap start MainService with wakeUpServiceKey 17.
        if (title.equals("驾车模式开启中")) {
            Intent intent = new Intent(this, ActivityWakeUp.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("Notification");
            PendingIntent p = PendingIntent.getActivity(this,
                    0, intent,
                    0);
            mBuilder.setContentIntent(p);
        } else if (title.equals("小智功能已关闭，点击开启")) {
            Intent intent = new Intent(this, ActivityWakeUp.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("startwakeup");
            PendingIntent p = PendingIntent.getActivity(this,
                    0, intent,
                    0);
            mBuilder.setContentIntent(p);
        } else {
            Intent intent = new Intent(this, MainService.class);
            intent.putExtra(AppConstants.wakeUpServiceKey, 17);
            PendingIntent p = PendingIntent.getService(this,
                    0, intent,
                    0);
            mBuilder.setContentIntent(p);

        }
        Notification notification;
        // build() is used from Jelly Bean on, and getNotification on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = mBuilder.build();
        } else {
            notification = mBuilder.getNotification();

        }
        startForeground(1, notification);
    }

    public NotificationCompat.Builder buildNotification(String title, String text) {
        NotificationCompat.Builder builder;
        // On O and later, the builder uses the channel id that showNotification creates just
        // before, so that channel exists when the notification is posted. Older versions set
        // default priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getApplicationContext(), "小智同学");//创建一个通知
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());//创建一个通知
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setSmallIcon(R.mipmap.ic_logo);//设置图标
        return builder;
    }

    @SuppressLint("NewApi")
    public void releaseCamera() {
        // Turns the torch off through CameraManager, then stops and releases the legacy camera if
        // one is open. Setting it to null lets flashOn reopen it later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                cameraManager.setTorchMode(cameraId, false);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                flashOff();
            }
        }
        if (camera == null) {
            return;
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }

    }

    @SuppressLint("NewApi")
    public void stopFlash() {
        // Cleared first, so the FlashTask loop and the torch-on paths stop acting while the rest
        // is torn down.
        this.running = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                cameraManager.setTorchMode(cameraId, false);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
            }
        }
        if (this.timer != null) {
            // After cancel the timer takes no more tasks, and purge drops the cancelled ones from
            // its queue.
            this.timer.cancel();
            this.timer.purge();
        }
        if (camera != null) {
            // The legacy camera is released and nulled, so a later flashOn opens it again.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

}
