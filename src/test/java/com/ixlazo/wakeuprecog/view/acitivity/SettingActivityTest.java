/*
 * Exercises SettingActivity: its feature switches, the voice and wake-word dialogs, the
 * eye-protection colour picker, and the rows that open other screens or system pages. Tests that
 * touch floating windows or speech start MainService through Host first and destroy it at the end.
 * The gated switches need a signed-in VIP user. Effects are read back from PrefsHelper,
 * FloatWindow views, AudioManager and the queue of intents sent to MainService, whose integer
 * command the command helper extracts.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.baidu.speech.EventManager;
import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.yhao.floatwindow.FloatWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** A signed-in user whose VIP the backend holds. */
    private static void signInVip() {
        // The sign-in must come first, because makeVip works on the user that signIn returns.
        Host.makeVip(Host.signIn("小明"));
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Fails unless the intent targets MainService, then returns its command extra; 0 means the
     * extra is absent.
     */
    private static int command(Intent intent) {
        assertEquals(MainService.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra(AppConstants.wakeUpServiceKey, 0);
    }

    @Test
    public void switchesStoreTheirKeysWithTheirEffects() {
        signInVip();
        ServiceController<MainService> service = Host.startMainService();
        SettingActivity screen = open();

        // The switch stores the screen flag; the broadcast below then checks its effect on a
        // running service.
        screen.switchButton.performClick();
        assertTrue(PrefsHelper.getInstance().getBoolean(AppConstants.screenKey, false));
        // wake on a dark screen: listening goes on after the screen goes off
        Host.app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Host.idle();
        // The wake word is fed only after the screen-off broadcast has been handled, so the check
        // covers the dark-screen state.
        assertTrue(EventManager.hearWakeWord("小智同学"));
        // Further idling lets the work started by the wake word finish before the next switch is
        // touched.
        Host.idle(5);

        // The first click shows the side windows and the second hides every gesture window.
        screen.switchQmp.performClick();
        assertTrue(PrefsHelper.getInstance().getBoolean(AppConstants.qmpKey, false));
        assertEquals(View.VISIBLE, FloatWindow.get("left").getView().getVisibility());
        screen.switchQmp.performClick();
        assertEquals(View.GONE, FloatWindow.get(AppConstants.bottomKey).getView().getVisibility());
        assertEquals(View.GONE, FloatWindow.get("right").getView().getVisibility());

        screen.switchAlarm.performClick();
        // The alarm switch stores under the literal "isSet" key rather than an AppConstants key.
        assertTrue(PrefsHelper.getInstance().getBoolean("isSet", false));
        screen.switchXiaozhi.performClick();
        assertTrue(PrefsHelper.getInstance().getBoolean(AppConstants.xiaozhiKey, false));
        AudioManager audio = (AudioManager) Host.app().getSystemService(Context.AUDIO_SERVICE);
        // Bluetooth mic starts on here, so the first click stores false and turns the speakerphone
        // on. The second click sets communication mode with the speakerphone off.
        screen.switchBlueth.performClick();
        assertFalse(PrefsHelper.getInstance().getBoolean(AppConstants.blueMicKey, true));
        assertTrue(audio.isSpeakerphoneOn());
        screen.switchBlueth.performClick();
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());

        screen.switchSearch.performClick();
        assertTrue(PrefsHelper.getInstance().getBoolean(AppConstants.searchPhoneKey, false));
        // The service is torn down inside the test that started it.
        service.destroy();
    }

    @Test
    public void gatedSwitchForUserWithoutVipStoresNothingAndOffersSharing() {
        Host.signIn("小明");
        SettingActivity screen = open();
        // Without VIP the click stores nothing. It shows the invite toast and opens a dialog that
        // is still showing.
        screen.switchButton.performClick();
        assertFalse(PrefsHelper.getInstance().getBoolean(AppConstants.screenKey, false));
        assertEquals("邀请好友解锁VIP功能吧", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void voiceChoiceIsStoredAndRestartsSpeechWithCommand12() {
        signInVip();
        // A prior voice is seeded so the test can see it replaced.
        PrefsHelper.getInstance().putString("yuyin", "旧的");
        SettingActivity screen = open();
        Host.tap(screen.yuyin);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.recycler_view);
        // Rows exist only after a forced measure and layout, as in the other list helpers.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // The dialog offers exactly three voices, and the first row is tapped.
        assertEquals(3, rows.getAdapter().getItemCount());
        Host.tap(rows.getChildAt(0));

        // the row texts are hidden strings: the first row's text is what gets stored
        assertEquals("", PrefsHelper.getInstance().getString("yuyin", null));
        assertEquals("", screen.yuyintext.getText().toString());
        // Choosing a voice sends command 12 to MainService and closes the dialog.
        assertEquals(12, command(shadowOf(Host.app()).getNextStartedService()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wakeWordIsSavedShownAndSentAs10Then9() {
        SettingActivity screen = open();
        // Before anything is saved, the label shows AppConstants.assistantName.
        assertEquals(AppConstants.assistantName, screen.wakeupwo.getText().toString());
        Host.tap(screen.wakeup);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.word)).setText("小白");
        Host.tap(dialog.findViewById(R.id.yes));

        assertEquals("小白", PrefsHelper.getInstance().getString("wakeupword", null));
        assertEquals("小白", screen.wakeupwo.getText().toString());
        // Saving sends two commands in order, 10 then 9. The shadow hands back started services
        // first in, first out, so the order is checked too.
        assertEquals(10, command(shadowOf(Host.app()).getNextStartedService()));
        assertEquals(9, command(shadowOf(Host.app()).getNextStartedService()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eyeColourIsAppliedToTheOverlayAndStored() {
        signInVip();
        ServiceController<MainService> service = Host.startMainService();
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        // The overlay is looked up before the screen acts, so the same view object is checked
        // after the pick.
        View overlay = FloatWindow.get(AppConstants.eyeProtectKey).getView();
        assertEquals(View.GONE, overlay.getVisibility());

        Host.tap(controller.get().huyan);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        Host.tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The picker's starting colour is set as the overlay's background and stored as the same
        // ARGB int.
        assertEquals(0x21B09E34, ((ColorDrawable) overlay.findViewById(R.id.root).getBackground()).getColor());
        assertEquals(0x21B09E34, PrefsHelper.getInstance().getInt(AppConstants.eyeProtectKey, 0));

        // the preview ends with the screen, as the overlay was hidden when it opened
        controller.pause().stop().destroy();
        // After the activity is paused, stopped and destroyed, the overlay is back to hidden.
        assertEquals(View.GONE, overlay.getVisibility());
        service.destroy();
    }

    @Test
    public void eyeColourIsStoredBeforeTheOverlayIsBuilt() throws Exception {
        signInVip();
        // Host.noWindows leaves no overlay to colour, yet the pick must still be stored.
        Host.noWindows();
        Host.tap(open().huyan);
        Host.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(0x21B09E34, PrefsHelper.getInstance().getInt(AppConstants.eyeProtectKey, 0));
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingActivity screen = open();
        // Each pair holds a row view and the class name its tap must start. The intents are read
        // back in tap order, one per row.
        Object[][] rows = {
                {screen.broadcast, MusiclistActivity.class.getName()},
                {screen.about, AboutActivity.class.getName()},
                {screen.homeSet, NavActivity.class.getName()},
                {screen.powerSaving, PowSavActivity.class.getName()},
                {screen.power, UnusualActivity.class.getName()},
                {screen.qmp, QmpActivity.class.getName()},
                {screen.apps, AppsActivity.class.getName()},
        };
        for (Object[] row : rows) {
            Host.tap(((View) row[0]));
            assertEquals(row[1], shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        Host.tap(screen.compSet);
        // compSet starts an intent that carries only the action string "compset".
        assertEquals("compset", shadowOf(screen).getNextStartedActivity().getAction());
        Host.tap(screen.feedback);
        // Feedback opens a link by URI scheme, and only that prefix is checked.
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://"));
        Host.tap(screen.unstallApp);
        Intent uninstall = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // Uninstall asks the system to delete this app's own package.
        assertEquals("package:" + Host.app().getPackageName(), uninstall.getDataString());
        Host.tap(screen.support);
        // Support opens the store page for this package id.
        assertEquals("market://details?id=com.ixlazo.wakeuprecog", shadowOf(screen).getNextStartedActivity().getDataString());

        Host.tap(screen.save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
