/*
 * Drives MainService under Robolectric by feeding it wake words, recognition results and errors,
 * broadcasts, alarms and taps on the UI. It then checks what the user would see: the foreground
 * notification title, the stored preferences, the torch, the floating overlay and the wake lock.
 * Each test starts the service through Host.startMainService. Robolectric only records
 * startService calls, so the commands the service sends to itself are replayed into the same
 * controller by run or Host.deliver. Host.idle is called after each event so that work posted to
 * the looper has run before the assertions.
 */
package com.ixlazo.wakeuprecog.presenter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.Parcel;
import android.os.PowerManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.baidu.speech.EventManager;
import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.SystemActions;
import com.ixlazo.wakeuprecog.view.acitivity.ActivityWakeUp;
import com.loonggg.lib.alarmmanager.clock.AlarmManagerUtil;
import com.yhao.floatwindow.FloatWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {

    /**
     * Reads the title extra of the last notification given to startForeground. If the service
     * never went foreground, the lookup yields no notification and the extras access fails.
     */
    static String title(ServiceController<MainService> service) {
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }

    /**
     * Reads the torch mode that the shadow CameraManager holds for camera id "0". It only reflects
     * changes made through that id.
     */
    private static boolean torch() throws Exception {
        CameraManager cameras = (CameraManager) Host.app().getSystemService(Context.CAMERA_SERVICE);
        return shadowOf(cameras).getTorchMode("0");
    }

    /**
     * Fetches the floating window registered under AppConstants.floatViewKey. The dialog tests
     * rely on MainService having created it.
     */
    private static View overlay() {
        return FloatWindow.get(AppConstants.floatViewKey).getView();
    }

    /** Hands the started MainService commands to the service and returns the other started services. */
    static List<Intent> run(ServiceController<MainService> service) {
        // Drains Robolectric's queue of started services in order. Intents aimed at MainService
        // are replayed into the controller, and every other intent is returned, for example
        // PlayMusicService starts.
        List<Intent> others = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(Host.app()).getNextStartedService()) != null) {
            if (MainService.class.getName().equals(intent.getComponent().getClassName())) {
                // Every replay uses flags 0 and startId 1; the tests never look at the start id.
                service.withIntent(intent).startCommand(0, 1);
            } else {
                others.add(intent);
            }
            // Lets the work posted by this command run before the next intent is read. Services
            // that this work starts are queued and picked up by the same loop.
            Host.idle(0);
        }
        return others;
    }

    private static void screen(boolean on) {
        PowerManager power = (PowerManager) Host.app().getSystemService(Context.POWER_SERVICE);
        // The interactive flag is set before the broadcast, so a receiver that asks PowerManager
        // sees the same state the broadcast announces.
        shadowOf(power).setIsInteractive(on);
        Host.app().sendBroadcast(new Intent(on ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
        Host.idle(0);
    }

    private static ShadowAlarmManager.ScheduledAlarm alarm(int id) {
        AlarmManager alarms = (AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Matches on the int extra "id" in the alarm's saved intent. Alarms without that extra
            // read as -1 and never match the ids 0 or 1 used here.
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", -1) == id) {
                return alarm;
            }
        }
        // Fails with a named assertion instead of returning null, so a missing alarm is reported
        // where it is looked up.
        throw new AssertionError("no alarm " + id);
    }

    @Test
    public void homeSwitchTurnsTheAssistantOffAndTheNotificationTurnsItOn() {
        ServiceController<MainService> service = Host.startMainService();
        // Right after start the assistant is on, and the running notification's tap intent carries
        // service key 17.
        assertEquals("小智正在运行中", title(service));
        Notification running = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(17, shadowOf(running.contentIntent).getSavedIntent().getIntExtra(AppConstants.wakeUpServiceKey, 0));
        ActivityController<ActivityWakeUp> home = Robolectric.buildActivity(ActivityWakeUp.class,
                new Intent(Host.app(), ActivityWakeUp.class).setAction("splashActivity")).setup();
        Host.idle();
        View switchButton = home.get().findViewById(R.id.switchButton);
        switchButton.performClick();
        // The switch click only queues a command; delivering it is what makes the service write
        // the off state.
        Host.deliver(service);
        // The default of 2 is the "on" value, so this assertion passes only if the switch actually
        // stored 8001.
        assertEquals(8001, PrefsHelper.getInstance().getInt(AppConstants.wakeUpServiceKey, 2));
        assertEquals("小智功能已关闭，点击开启", title(service));
        // hearWakeWord returns false here because the engine is no longer listening once the
        // assistant is off.
        assertFalse(EventManager.hearWakeWord("小智同学"));
        // The home activity is torn down so that the activity opened next is a new instance built
        // from the notification's own tap intent.
        home.pause().stop().destroy();

        Notification closed = shadowOf(service.get()).getLastForegroundNotification();
        Intent tap = shadowOf(closed.contentIntent).getSavedIntent();
        assertEquals("startwakeup", tap.getAction());
        ActivityWakeUp opened = Robolectric.buildActivity(ActivityWakeUp.class, tap).setup().get();
        List<Intent> commands = Host.deliver(service);
        // The first command from the reopened activity must carry key 2, which switches the
        // assistant back on, the switch checked and listening resumed.
        assertEquals(2, commands.get(0).getIntExtra(AppConstants.wakeUpServiceKey, 0));
        assertTrue(((CompoundButton) opened.findViewById(R.id.switchButton)).isChecked());
        assertEquals("小智正在运行中", title(service));
        assertTrue(EventManager.hearWakeWord("小智同学"));
    }

    @Test
    public void wakeWordShowsTheOverlaySpeaksListensAndRunsTheCommand() throws Exception {
        ServiceController<MainService> service = Host.startMainService();
        // A wake word opens the dialog. The overlay must show one of three accepted replies, and a
        // wake lock must be held while it listens.
        assertTrue(EventManager.hearWakeWord("小智同学"));
        Host.idle(0);
        assertEquals(View.VISIBLE, overlay().getVisibility());
        String reply = ((TextView) overlay().findViewById(R.id.reply)).getText().toString().trim();
        // Any of the three replies is accepted, and the actual text is passed as the failure
        // message.
        assertTrue(reply, reply.equals("我 在") || reply.equals("在") || reply.equals("干嘛"));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // While the dialog is listening, a second wake word is refused.
        assertFalse(EventManager.hearWakeWord("小智同学"));

        // The final recognition result becomes a command that run delivers to the service, which
        // lights the torch.
        assertTrue(EventManager.hearFinal("打开手电筒"));
        Host.idle(0);
        run(service);
        assertTrue(torch());
        // One step later the ball is still shown, and after three more it is hidden. Only after
        // the long wait is the wake lock released and the wake word accepted again.
        Host.idle(1);
        assertEquals(View.VISIBLE, overlay().findViewById(R.id.ball).getVisibility());
        Host.idle(3);
        assertEquals(View.GONE, overlay().findViewById(R.id.ball).getVisibility());
        Host.idle(60);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(EventManager.hearWakeWord("小智同学"));
    }

    @Test
    public void recognitionWithoutSpeechShowsTheErrorAndListensAgain() {
        Host.startMainService();
        EventManager.hearWakeWord("你好小智");
        Host.idle(0);
        // Error 7 with sub-code 7001 shows the no-match message in the reply view. Wake words stay
        // refused until the ball hides three steps later.
        assertTrue(EventManager.hearError(7, 7001, "no match"));
        Host.idle(0);
        assertEquals("没有匹配的识别结果", ((TextView) overlay().findViewById(R.id.reply)).getText().toString().trim());
        assertFalse(EventManager.hearWakeWord("小智小智"));
        Host.idle(3);
        assertEquals(View.GONE, overlay().findViewById(R.id.ball).getVisibility());
        assertTrue(EventManager.hearWakeWord("小智小智"));
    }

    @Test
    public void engineKeywordsActWithoutTheDialog() throws Exception {
        ServiceController<MainService> service = Host.startMainService();
        // Command phrases heard by the wake engine act at once without opening the dialog: torch
        // on, torch off, then "暂停" stops PlayMusicService.
        EventManager.hearWakeWord("打开手电筒");
        Host.idle(0);
        run(service);
        assertTrue(torch());
        assertFalse(overlay().getVisibility() == View.VISIBLE);
        EventManager.hearWakeWord("关闭手电筒");
        Host.idle(0);
        run(service);
        assertFalse(torch());
        EventManager.hearWakeWord("暂停");
        Host.idle(0);
        assertEquals(PlayMusicService.class.getName(), shadowOf(Host.app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void findMyPhoneBlinksAndPlaysUntilTheNextWakePhraseOrScreenOn() {
        // With searchPhoneKey on, the phrase "小智小智" starts the find-my-phone mode. That mode sets
        // flashOn, raises music volume to the stream maximum and starts PlayMusicService with MSG
        // 0.
        PrefsHelper.getInstance().putBoolean(AppConstants.searchPhoneKey, true);
        ServiceController<MainService> service = Host.startMainService();
        AudioManager audio = (AudioManager) Host.app().getSystemService(Context.AUDIO_SERVICE);
        // The mode is run twice. The first round ends it by turning the screen on and the second
        // by saying "小智同学", so each way of stopping must leave it able to start again.
        for (int i = 0; i < 2; i++) {
            assertTrue(EventManager.hearWakeWord("小智小智"));
            Host.idle(0);
            List<Intent> music = run(service);
            assertTrue(service.get().flashOn);
            assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            assertEquals(PlayMusicService.class.getName(), music.get(0).getComponent().getClassName());
            assertEquals(0, music.get(0).getIntExtra("MSG", -1));

            if (i == 0) {
                screen(true);
            } else {
                EventManager.hearWakeWord("小智同学");
                Host.idle(0);
            }
            // The stop path also goes through self-sent commands, which must be delivered before
            // flashOn is cleared and the music service stopped.
            run(service);
            assertFalse(service.get().flashOn);
            assertEquals(PlayMusicService.class.getName(), shadowOf(Host.app()).getNextStoppedService().getComponent().getClassName());
        }
    }

    @Test
    public void torchOpensBlinksAndCloses() throws Exception {
        ServiceController<MainService> service = Host.startMainService();
        // SystemActions sends torch commands as MainService intents, so run must deliver each one
        // before the torch is read.
        SystemActions.setFlashlight(Host.app(), true);
        run(service);
        assertTrue(torch());
        SystemActions.setFlashlight(Host.app(), false);
        run(service);
        assertFalse(torch());

        SystemActions.startFlashing(Host.app(), 100, 100, 2);
        run(service);
        assertTrue(service.get().flashOn);
        boolean lit = false;
        // The torch is polled in real time, up to 300 tries of 10 ms, until it is seen lit. The
        // blink is not waited for through Host.idle.
        for (int i = 0; i < 300 && !lit; i++) {
            Thread.sleep(10);
            lit = torch();
        }
        assertTrue(lit);
        // After one more step the blink sequence has finished: flashOn is cleared and the torch is
        // off.
        Host.idle(1);
        assertFalse(service.get().flashOn);
        assertFalse(torch());
    }

    @Test
    public void aBlinkAfterOneLeftUnstartedBlinks() {
        ServiceController<MainService> service = Host.startMainService();
        // A queued flash command with key 20, status "open1" and isStart false precedes a real
        // startFlashing. run delivers both in order, and the later blink must still set flashOn.
        Host.app().startService(new Intent(Host.app(), MainService.class).putExtra(AppConstants.wakeUpServiceKey, 20)
                .putExtra("status_flash", "open1").putExtra("start", 100).putExtra("isStart", false));
        SystemActions.startFlashing(Host.app(), 100, 100, 2);
        run(service);
        assertTrue(service.get().flashOn);
    }

    @Test
    public void powerSaveAlarmsSwitchTheAssistantByTheWindowOrWaitForScreenOn() {
        ServiceController<MainService> service = Host.startMainService();
        // Power save is on, with the start time two hours ahead and the stop time three hours
        // ahead. The modulo wraps the hour, so at 22:00 they become 0:00 and 1:00.
        PrefsHelper.getInstance().putBoolean(AppConstants.powerSaveKey, true);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        PrefsHelper.getInstance().putString(AppConstants.startTimeKey, (hour + 2) % 24 + ":00");
        PrefsHelper.getInstance().putString(AppConstants.stopTimeKey, (hour + 3) % 24 + ":00");
        // Registers two alarms, which alarm() later finds by their "id" extra, 0 and 1. The
        // assertion checks that both were scheduled.
        AlarmManagerUtil.setAlarm(Host.app(), 0, 7, 0, 0, 0, "", -1);
        AlarmManagerUtil.setAlarm(Host.app(), 0, 23, 0, 1, 0, "", -1);
        AlarmManager alarms = (AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE);
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());

        // Firing alarm 1 switches the assistant off, stores 8001 and shows the closed-notification
        // title.
        shadowOf(alarms).fireAlarm(alarm(1));
        Host.idle(0);
        run(service);
        assertEquals(8001, PrefsHelper.getInstance().getInt(AppConstants.wakeUpServiceKey, 2));
        assertEquals("小智功能已关闭，点击开启", title(service));

        // With the stop time moved to match the start time and the screen off, alarm 0 is expected
        // to leave the assistant off with pendingAction at 0.
        PrefsHelper.getInstance().putString(AppConstants.stopTimeKey, (hour + 2) % 24 + ":00");
        screen(false);
        shadowOf(alarms).fireAlarm(alarm(0));
        Host.idle(0);
        run(service);
        assertEquals(0, service.get().pendingAction);
        assertEquals(8001, PrefsHelper.getInstance().getInt(AppConstants.wakeUpServiceKey, 2));
        // Turning the screen on stores the running value 2 and makes the engine accept the wake
        // word again.
        screen(true);
        run(service);
        assertEquals(2, PrefsHelper.getInstance().getInt(AppConstants.wakeUpServiceKey, 2));
        assertTrue(EventManager.hearWakeWord("小智同学"));
    }

    @Test
    public void screenOffStopsListeningUnlessScreenWakeIsOnAndScreenOnRestarts() {
        Host.startMainService();
        // Turning the screen off stops the wake engine and turning it on restarts it. Once
        // screenKey is set, turning the screen off no longer stops it.
        screen(false);
        assertFalse(EventManager.hearWakeWord("小智小智"));
        screen(true);
        assertTrue(EventManager.hearWakeWord("小智小智"));

        PrefsHelper.getInstance().putBoolean(AppConstants.screenKey, true);
        screen(false);
        assertTrue(EventManager.hearWakeWord("小智小智"));
    }

    @Test
    public void bootAndServiceDestroyedBroadcastsStartTheAssistant() {
        for (String action : new String[]{Intent.ACTION_BOOT_COMPLETED, "com.example.service_destory"}) {
            // The package is set so the broadcast reaches the app's own manifest receivers. Each
            // of the two actions must queue exactly one MainService start carrying key 2.
            Host.app().sendBroadcast(new Intent(action).setPackage(Host.app().getPackageName()));
            Host.idle(0);
            Intent started = shadowOf(Host.app()).getNextStartedService();
            assertEquals(MainService.class.getName(), started.getComponent().getClassName());
            assertEquals(2, started.getIntExtra(AppConstants.wakeUpServiceKey, 0));
        }
    }

    @Test
    public void remoteServiceAnswersItsProcessNameAndStartsTheMainService() throws Exception {
        ServiceController<RemoteService> remote = Robolectric.buildService(RemoteService.class).create();
        IBinder binder = remote.get().onBind(new Intent());
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The interface token must be written first, as for any AIDL call, or the stub refuses the
        // transaction.
        data.writeInterfaceToken("com.ixlazo.wakeuprecog.Inter.ProcessService");
        assertTrue(binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0));
        // An AIDL reply begins with an exception header, which must be read before the returned
        // string.
        reply.readException();
        assertEquals("RemoteService", reply.readString());
        // Starting the remote service in turn starts MainService with key 8.
        remote.startCommand(0, 1);
        Intent started = shadowOf(Host.app()).getNextStartedService();
        assertEquals(MainService.class.getName(), started.getComponent().getClassName());
        assertEquals(8, started.getIntExtra(AppConstants.wakeUpServiceKey, 0));
    }

    @Test
    public void locationIsStoredWhenLocationIsSwitchedOn() {
        Host.startMainService();
        LocationManager locations = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled and given a last known fix before the providers-changed broadcast, so the
        // receiver has a location to read.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.915123);
        here.setLongitude(116.404);
        here.setTime(1000);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Host.app().sendBroadcast(new Intent("android.location.PROVIDERS_CHANGED"));
        Host.idle(0);
        // Coordinates are stored as longitude then latitude, each scaled by one million to an
        // integer. 116.404 becomes 116404000 and 39.915123 becomes 39915123.
        assertEquals("116404000,39915123", PrefsHelper.getInstance().getString("location", null));
    }

    @Test
    public void headsetConnectionRoutesTheMicrophoneToBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice headset = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        Parcel parcel = Parcel.obtain();
        // A BluetoothClass is built from a parcel holding the AUDIO_VIDEO major class. The
        // position is rewound to 0 so the class reads back the int just written.
        parcel.writeInt(BluetoothClass.Device.Major.AUDIO_VIDEO);
        parcel.setDataPosition(0);
        shadowOf(headset).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(parcel));
        AudioManager audio = (AudioManager) Host.app().getSystemService(Context.AUDIO_SERVICE);

        // The adapter's headset profile state is set before each broadcast, so a receiver that
        // queries the adapter agrees with the event.
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        Host.app().sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .setPackage(Host.app().getPackageName()).putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
        Host.idle(0);
        // On connect the service switches audio to communication mode with SCO on. On disconnect
        // it returns to normal mode with SCO off.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertTrue(audio.isBluetoothScoOn());

        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_DISCONNECTED);
        Host.app().sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .setPackage(Host.app().getPackageName()).putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
        Host.idle(0);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isBluetoothScoOn());
    }
}
