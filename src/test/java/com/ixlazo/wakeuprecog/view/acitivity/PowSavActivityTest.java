/*
 * Drives PowSavActivity under Robolectric to check how its two time rows and its switch reach
 * stored preferences, scheduled alarms and service starts. Each test seeds preferences through
 * PrefsHelper, builds the activity, and then acts on its public views. The results are read back
 * from shadows of AlarmManager, dialogs, toasts and the application. Two static helpers find the
 * number wheels inside a dialog and get the shadow of the alarm service.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PowSavActivityTest {

    /**
     * Depth-first walk that appends every NumberPicker under the view, in child order. It does not
     * look inside a NumberPicker it has found. The test treats index 0 as the hour wheel and index
     * 1 as the minute wheel, and its later assertions on the alarm time confirm that order.
     */
    private static void pickers(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickers(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Looks up the application's AlarmManager on every call, so the test reads the alarms the
     * activity scheduled through that same service.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void pickedStartTimeSetsTheStartAlarm() {
        // Power save must be on before the activity is built; with it off, a tap on a time row
        // only shows a toast, as the next test shows.
        PrefsHelper.getInstance().putBoolean(AppConstants.powerSaveKey, true);
        PowSavActivity screen = Robolectric.buildActivity(PowSavActivity.class).setup().get();
        Host.tap(screen.startTime);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(picker.getWindow().getDecorView(), wheels);
        // Before any change the first wheel shows 7, the hour the dialog opens with.
        assertEquals(7, wheels.get(0).getValue());
        wheels.get(0).setValue(6);
        wheels.get(1).setValue(30);
        // Confirming the dialog stores the time, updates the label and schedules the alarm, all
        // ahead of the work it queues on the looper.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        try {
            // Draining the main looper runs the queued work; fail() breaks the test if that work
            // stops throwing.
            Host.idle(0);
            fail();
        } catch (IllegalArgumentException e) {
            // the job ends here: the time is stored as hour + "" + minute (a hidden separator),
            // which the restart of MainService cannot read as a time window
            assertEquals("Illegal Argument arg:0630-23:00", e.getMessage());
        }
        // The label already holds the stored text, so the view is updated before the queued work
        // fails.
        assertEquals("0630", screen.starttext.getText().toString());

        // Picking 06:30 gives an alarm at hour 6, minute 30 in local time, repeating once a day,
        // whose PendingIntent carries id 0.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(0, shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", -1));
    }

    @Test
    public void timePickerWithPowerSaveOffOnlyAsks() {
        PowSavActivity screen = Robolectric.buildActivity(PowSavActivity.class).setup().get();
        Host.tap(screen.stopTime);
        // Preferences start empty in each Robolectric test, so power save is off here. The tap
        // only shows this toast: no dialog opens and no alarm is set.
        assertEquals("请先开启省电模式", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void switchStoresPowerSaveAndRestartsTheService() {
        // a window of the whole day: inside it the service is told to listen (command 2)
        PrefsHelper.getInstance().putString(AppConstants.startTimeKey, "00:00");
        PrefsHelper.getInstance().putString(AppConstants.stopTimeKey, "00:00");
        PowSavActivity screen = Robolectric.buildActivity(PowSavActivity.class).setup().get();
        // The first click turns power save on. It stores the flag, starts MainService with command
        // 2 and sends a broadcast carrying id 0.
        screen.switchPow.performClick();
        assertTrue(PrefsHelper.getInstance().getBoolean(AppConstants.powerSaveKey, false));
        Intent restart = shadowOf(Host.app()).getNextStartedService();
        assertEquals(MainService.class.getName(), restart.getComponent().getClassName());
        assertEquals(2, restart.getIntExtra(AppConstants.wakeUpServiceKey, 0));
        // The first broadcast sent in this test is taken to be the switch's, and its id 0 matches
        // the start alarm's extra in the test above.
        assertEquals(0, shadowOf(Host.app()).getBroadcastIntents().get(0).getIntExtra("id", -1));

        // The second click turns power save off, stores false and queues no further service start.
        screen.switchPow.performClick();
        assertFalse(PrefsHelper.getInstance().getBoolean(AppConstants.powerSaveKey, true));
        assertNull(shadowOf(Host.app()).getNextStartedService());
    }
}
