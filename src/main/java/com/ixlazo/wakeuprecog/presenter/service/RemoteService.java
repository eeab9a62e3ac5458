/*
 * Foreground service that keeps MainService started and bound with BIND_IMPORTANT. It starts and
 * rebinds MainService on each start command, on unbind, on destroy and when the connection reports
 * a disconnect. Clients that bind receive a RemoteStub binder whose getProcessName returns a fixed
 * name. The notification title shown in onCreate depends on the stored wakeUpServiceKey value, and
 * showNotification attaches an ActivityWakeUp launch intent only for two specific titles.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.recog.RecognitionMarker;
import com.ixlazo.wakeuprecog.ipc.IProcessService;
import com.ixlazo.wakeuprecog.util.LongLogUtil;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.view.acitivity.ActivityWakeUp;

public class RemoteService extends Service implements RecognitionMarker {


    /**
     * Binder handed to every client in onBind; it is created once in onCreate.
     */
    RemoteStub stub;

    /**
     * Used by every bindService and unbindService call in this class. It must exist before
     * bindMainService runs, which holds because onCreate creates it before any start command
     * arrives.
     */
    ServiceConnectionImpl connection;

    @Override
    public IBinder onBind(Intent intent) {
        return stub;
    }


    /**
     * 该方法在Service 创建时调用
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The preference defaults to 2, so with no stored value the running title is shown. Any
        // other value shows the title whose notification opens ActivityWakeUp with the action
        // startwakeup.
        if(PrefsHelper.getInstance().getInt(AppConstants.wakeUpServiceKey,2) == 2){
            showNotification("小智正在运行中","");
        }else{
            showNotification("小智功能已关闭，点击开启","");
        }

        stub = new RemoteStub();
        if (connection == null) {
            connection = new ServiceConnectionImpl();
        }
    }

    /**
     * 该方法在Service 消毁时调用
     */
    @Override
    public void onDestroy() {
        // Drops the current binding, then starts and binds MainService again through the same
        // connection.
        unbindService(connection);
        bindMainService();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        bindMainService();
        return super.onStartCommand(intent, Service.START_NOT_STICKY, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // An unbind by a client also restarts and rebinds MainService before the base result is
        // returned.
        bindMainService();
        return super.onUnbind(intent);
    }

    /**
     * 开启主服务
     */
    public void bindMainService() {
        Intent intent = new Intent(this, MainService.class);
        // The same intent, carrying wakeUpServiceKey set to 8, is used both to start and to bind.
        intent.putExtra(AppConstants.wakeUpServiceKey,8);
        startService(intent);
        // Calling startService before bindService keeps MainService running as a started service
        // even after this binding is released.
        bindService(intent, connection, Context.BIND_IMPORTANT);
    }

    /**
     * Binder given to clients; it only reports this service's process name.
     */
    class RemoteStub extends IProcessService.ProcessServiceStub {
        @Override
        public String getProcessName() throws RemoteException {
            return "RemoteService";
        }
    }

    class ServiceConnectionImpl implements ServiceConnection {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the connection to MainService is lost; after logging, the service is
            // started and bound again.
            LongLogUtil.logLongMessage("", "本地服务被杀死");
            bindMainService();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }
    }


    /**
     * Logs the title, creates the notification channel on Android O and later, and posts the
     * notification as foreground id 1, replacing any earlier notification with that id.
     */
    public void showNotification(String name, String content) {
        LongLogUtil.logLongMessage("",name);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("", "", importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);

            mChannel.enableVibration(false);

            mChannel.setVibrationPattern(new long[]{0});
            mNotificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder builder = createNotificationBuilder(name, content);
        // Only these two titles get a tap action, each opening ActivityWakeUp in a new task with a
        // different action. Any other title builds a notification without a content intent.
        if(name.equals("驾车模式开启中")){//驾车模式
            Intent intent =new Intent(this,ActivityWakeUp.class); //你跳转的界面
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("Notification");
            PendingIntent pendingIntent =PendingIntent.getActivity(this,0,intent,0);
            builder.setContentIntent(pendingIntent);
        }else if(name.equals("小智功能已关闭，点击开启")){
            Intent intent =new Intent(this,ActivityWakeUp.class); //你跳转的界面
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("startwakeup");
            PendingIntent pendingIntent =PendingIntent.getActivity(this,0,intent,0);
            builder.setContentIntent(pendingIntent);
        }
        startForeground(1, builder.build());
    }

    public NotificationCompat.Builder createNotificationBuilder(String title, String messageBody) {
        NotificationCompat.Builder mBuilder;
        // On Android O and later the builder is given a channel id; older versions set default
        // priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(getApplicationContext(), "");
        } else {
            mBuilder = new NotificationCompat.Builder(getApplicationContext());
            mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        mBuilder
                .setContentTitle(title)
                .setContentText(messageBody)
                .setSmallIcon(R.drawable.logo);
        return mBuilder;
    }


}
