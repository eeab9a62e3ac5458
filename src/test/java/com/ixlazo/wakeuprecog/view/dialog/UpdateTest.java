package com.ixlazo.wakeuprecog.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.view.acitivity.SettingActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.update.AppVersion;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** Larger than 2^31 / 100 bytes, so a percentage computed in int would overflow. */
    private static final int APK_SIZE = 25 * 1024 * 1024;

    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** A download server on this machine answering the APK's bytes. */
    private String serveApk() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK_SIZE);
            try (OutputStream out = exchange.getResponseBody()) {
                byte[] chunk = new byte[64 * 1024];
                for (int sent = 0; sent < APK_SIZE; sent += chunk.length) {
                    out.write(chunk);
                }
            }
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/app.apk";
    }

    private static void saveVersion(String channel, int versionCode, String url) {
        AppVersion version = new AppVersion();
        version.setPlatform("Android");
        version.setChannel(channel);
        version.setVersion("2.0");
        version.setVersion_i(versionCode);
        version.setTarget_size(String.valueOf(APK_SIZE));
        version.setUpdate_log("修复问题");
        version.setAndroid_url(url);
        Host.save(version);
    }

    private static SettingActivity checkVersion() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Host.idle();
        ShadowDialog.reset();
        settings.findViewById(R.id.version).performClick();
        Host.idle();
        return settings;
    }

    @Test
    public void newerVersionDownloadsWithProgressAndInstalls() throws Exception {
        saveVersion("official", 64, serveApk());
        checkVersion();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(PrefsHelper.getInstance().getBoolean("Version", false));
        File apk = new File(AppConstants.appDataDir + Host.app().getString(R.string.app_name) + ".apk");
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());
        shadowOf(Host.app()).clearNextStartedActivities();

        offer.findViewById(2131296752).performClick();
        assertFalse(offer.isShowing());
        assertFalse(apk.exists());
        NotificationManager notifications = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Integer> progress = new ArrayList<>();
        Intent install = null;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1200 && install == null; i++) {
            Thread.sleep(25);
            while (!main.isIdle()) {
                main.runOneTask();
                Notification shown = shadowOf(notifications).getNotification(2);
                if (shown != null) {
                    progress.add(shown.extras.getInt(Notification.EXTRA_PROGRESS));
                }
            }
            install = shadowOf(Host.app()).getNextStartedActivity();
        }

        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        for (int percent : progress) {
            assertTrue(percent >= 0 && percent <= 100);
        }
        assertNull(shadowOf(notifications).getNotification(2));
        assertFalse(PrefsHelper.getInstance().getBoolean("isdownload", true));
        assertEquals(APK_SIZE, apk.length());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.ixlazo.wakeuprecog.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void otherChannelOrSameVersionOffersNoUpdate() {
        saveVersion("huawei", 64, "http://localhost/app.apk");
        saveVersion("allupdate", 63, "http://localhost/app.apk");
        PrefsHelper.getInstance().putBoolean("Version", true);
        checkVersion();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(PrefsHelper.getInstance().getBoolean("Version", true));
    }
}
