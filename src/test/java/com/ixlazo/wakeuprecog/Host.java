package com.ixlazo.wakeuprecog;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.yhao.floatwindow.FloatWindow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

/** The host's part in the job tests: it plays what the system and the backend would do around the app. */
public final class Host {

    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    private static final List<ServiceController<? extends Service>> services = new ArrayList<>();

    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A fresh process: no overlay window built yet (the windows outlive a test otherwise). */
    public static void noWindows() throws ReflectiveOperationException {
        Field windows = FloatWindow.class.getDeclaredField("windows");
        windows.setAccessible(true);
        ((Map<?, ?>) windows.get(null)).clear();
    }

    /** Lets the main looper run for the given seconds. */
    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static void idle() {
        idle(3);
    }

    /** Saves a row to the backend through the SDK's own call, as the service's data would be. */
    public static void save(BmobObject row) {
        row.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
                assertNull(e);
            }
        });
        idle();
    }

    /** A user who signed up with a password earlier and is now signed in, agreement accepted. */
    public static MyUser signIn(String nickname) {
        MyUser user = new MyUser();
        user.setUsername("user");
        user.setPassword("secret");
        user.setNickname(nickname);
        user.setOpenid("openid-1");
        save(user);
        BmobUser.loginByAccount("user", "secret", new LogInListener<MyUser>() {
            @Override
            public void done(MyUser user, BmobException e) {
                assertNull(e);
            }
        });
        idle();
        PrefsHelper.getInstance().putBoolean(AppConstants.userAgreementKey, true);
        return BmobUser.getCurrentUser(MyUser.class);
    }

    /** The backend marks the user VIP, as a payment would. */
    public static void makeVip(MyUser user) {
        user.setVIP(true);
        user.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
                assertNull(e);
            }
        });
        idle();
    }

    /** A tap, then the main looper runs as it would before the next one (ButterKnife's debounce). */
    public static void tap(View view) {
        view.performClick();
        idle(0);
    }

    /** A device's content provider that only answers queries, with the rows a test put there. */
    public abstract static class Rows extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Starts MainService as the system does once the user granted the permissions and switched the
     * accessibility service on: a device with a camera, the service created, the commands it sent
     * itself delivered.
     */
    public static ServiceController<MainService> startMainService() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        PrefsHelper.getInstance().putBoolean("isPermiss", true);
        CameraManager cameras = (CameraManager) app().getSystemService(Context.CAMERA_SERVICE);
        try {
            if (cameras.getCameraIdList().length == 0) {
                shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
            }
        } catch (CameraAccessException e) {
            throw new AssertionError(e);
        }
        ServiceController<MainService> controller = Robolectric.buildService(MainService.class).create();
        deliver(controller);
        return controller;
    }

    /**
     * Hands each startService the app made to the given service when it names it, as the system
     * would, until none is left; those for other services are passed over. Returns the intents
     * delivered.
     */
    public static List<Intent> deliver(ServiceController<? extends Service> service) {
        List<Intent> delivered = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (service.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                delivered.add(intent);
                service.withIntent(intent).startCommand(0, delivered.size());
                idle(0);
            }
        }
        return delivered;
    }
}
