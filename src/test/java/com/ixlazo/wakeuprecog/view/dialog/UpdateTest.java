/*
 * Robolectric tests of the version check in the settings screen and the update download it can
 * start. A local HTTP server serves an APK of zeros that can answer byte ranges, and the
 * downloader's service is bound by hand so that its work runs in this process. The first test
 * saves a newer version, accepts the offer, and then advances the main looper millisecond by
 * millisecond. It samples the progress notification until the install activity starts. The second
 * test checks that versions saved for another channel or with a lower code produce no offer.
 */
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
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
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

    /** A download server on this machine answering the APK's bytes, or the range asked for. */
    private String serveApk() throws IOException {
        // Port 0 lets the system pick a free port, and the server listens on loopback only.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = 0;
            int to = APK_SIZE - 1;
            if (range != null) {
                // The header has the form bytes=from-to or bytes=from-. Splitting with limit -1
                // keeps the empty trailing part, so bounds[1] exists for an open range. For
                // example, bytes=1000- gives from 1000 and to APK_SIZE - 1.
                String[] bounds = range.substring("bytes=".length()).split("-", -1);
                from = Integer.parseInt(bounds[0]);
                if (!bounds[1].isEmpty()) {
                    to = Integer.parseInt(bounds[1]);
                }
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + APK_SIZE);
            }
            // A range answers 206 with Content-Range, and a whole-file request answers 200. Either
            // way the length is to - from + 1.
            exchange.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                byte[] chunk = new byte[64 * 1024];
                // The chunk is never filled, so the body is zeros. Math.min trims the last write
                // to the bytes that are left.
                for (int left = to - from + 1; left > 0; left -= chunk.length) {
                    out.write(chunk, 0, Math.min(left, chunk.length));
                    Thread.sleep(2);  // paced, so that the downloader reports progress on the way
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag that sleep cleared.
                Thread.currentThread().interrupt();
            }
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/app.apk";
    }

    /** Delivers the downloader's bindService as the system would: to the service, built here. */
    private static void bindDownloadService() {
        Intent bind = new Intent(Host.app(), FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get();
        // Makes Robolectric answer a bindService call for this component with the service's own
        // binder.
        shadowOf(Host.app()).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
    }

    private static void saveVersion(String channel, int versionCode, String url) {
        AppVersion version = new AppVersion();
        version.setPlatform("Android");
        version.setChannel(channel);
        version.setVersion("2.0");
        version.setVersion_i(versionCode);
        // The size is stored as text and equals the bytes the server sends.
        version.setTarget_size(String.valueOf(APK_SIZE));
        version.setUpdate_log("修复问题");
        version.setAndroid_url(url);
        Host.save(version);
    }

    private static SettingActivity checkVersion() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Host.idle();
        // Drops dialogs the activity showed on start, so getLatestDialog returns only the version
        // check's dialog, or null.
        ShadowDialog.reset();
        settings.findViewById(R.id.version).performClick();
        Host.idle();
        return settings;
    }

    @Test
    public void newerVersionDownloadsWithProgressAndInstalls() throws Exception {
        saveVersion("official", 64, serveApk());
        bindDownloadService();
        checkVersion();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // A newer version sets the Version flag. The second test shows that no offer clears it.
        assertTrue(PrefsHelper.getInstance().getBoolean("Version", false));
        File apk = new File(AppConstants.appDataDir + Host.app().getString(R.string.app_name) + ".apk");
        apk.getParentFile().mkdirs();
        ShadowStatFs.registerStats(apk.getParentFile(), 65536, 65536, 65536);  // free space for the download
        assertTrue(apk.createNewFile());
        // Clears earlier starts so the first activity started afterwards is the install intent.
        shadowOf(Host.app()).clearNextStartedActivities();

        // Clicks the offer's button that closes it and starts the download.
        offer.findViewById(2131296752).performClick();
        assertFalse(offer.isShowing());
        assertFalse(apk.exists());
        NotificationManager notifications = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Integer> progress = new ArrayList<>();
        Intent install = null;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs at most 1200 rounds, about 30 s. Each round advances the looper 25 times by 1 ms
        // and records notification 2's progress after each step.
        for (int i = 0; i < 1200 && install == null; i++) {
            Thread.sleep(25);
            for (int ms = 0; ms < 25; ms++) {
                main.idleFor(Duration.ofMillis(1));  // the downloader posts its callbacks with a delay
                Notification shown = shadowOf(notifications).getNotification(2);
                if (shown != null) {
                    progress.add(shown.extras.getInt(Notification.EXTRA_PROGRESS));
                }
            }
            install = shadowOf(Host.app()).getNextStartedActivity();
        }

        // the downloader reports no progress at the end, only completion; the last it reports
        // lies past 2^31 / 100 bytes, where a percentage computed in int would overflow
        assertTrue((long) APK_SIZE * progress.get(progress.size() - 1) / 100 > Integer.MAX_VALUE / 100);
        for (int percent : progress) {
            assertTrue(percent >= 0 && percent <= 100);
        }
        // The progress notification is removed once the download completes.
        assertNull(shadowOf(notifications).getNotification(2));
        assertFalse(PrefsHelper.getInstance().getBoolean("isdownload", true));
        assertEquals(APK_SIZE, apk.length());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over through the app's file provider with a read grant rather than as
        // a raw file path.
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
