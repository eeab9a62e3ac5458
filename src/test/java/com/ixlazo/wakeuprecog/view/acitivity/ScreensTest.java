/*
 * Covers HuyanActivity's action-bar menu and colour preference, AboutActivity's contact and
 * agreement link, and UnusualActivity's rows, including the feedback form one of them opens. Each
 * test builds the activity with Robolectric, taps views through Host, and reads the started
 * intents, dialogs, toasts, clipboard and shared preferences from the framework or its shadows.
 * The bar helper finds the Toolbar that the window draws as its action bar.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** The bar the window draws at the top of the screen. */
    private static Toolbar bar(View view) {
        // Depth-first search that returns the first Toolbar in child order, or null when the tree
        // holds none.
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = bar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void huyanMenuInTheActionBarOpensTheColourPicker() {
        HuyanActivity screen = Robolectric.buildActivity(HuyanActivity.class).setup().get();
        // Idling the looper lets layout settle before heights and positions are read.
        Host.idle(1);
        assertNotNull(screen.getActionBar());
        assertTrue(screen.getActionBar().isShowing());
        Toolbar bar = bar(screen.getWindow().getDecorView());
        int[] barAt = new int[2];
        int[] contentAt = new int[2];
        bar.getLocationInWindow(barAt);
        screen.findViewById(android.R.id.content).getLocationInWindow(contentAt);
        assertTrue(bar.getHeight() > 0);
        // The content view must start at or below the bar's bottom edge, so the bar never covers
        // it.
        assertTrue(contentAt[1] >= barAt[1] + bar.getHeight());
        Menu menu = bar.getMenu();
        assertEquals("调色板", menu.findItem(R.id.color_palette).getTitle().toString());

        // performIdentifierAction returns true only when some handler dealt with the item.
        assertTrue(menu.performIdentifierAction(R.id.color_palette, 0));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        Host.tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming without moving the picker reports its starting colour, formatted as
        // #aarrggbb.
        assertEquals("Selected Color: #ff000000", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void huyanColourPreferenceStoresTheChosenColour() {
        HuyanActivity screen = Robolectric.buildActivity(HuyanActivity.class).setup().get();
        // The settings fragment is hosted in android.R.id.content, so it is found by that
        // container id.
        PreferenceFragment fragment = (PreferenceFragment) screen.getFragmentManager().findFragmentById(android.R.id.content);
        // Position 0 of the preference screen is clicked directly; no list view has to be laid out
        // for that.
        fragment.getPreferenceScreen().onItemClick(null, null, 0, 0);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        Host.tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        // Only the key's presence is checked, because the picker confirmed its starting colour.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).contains("default_color"));
    }

    @Test
    public void aboutCopiesTheContactAndOpensTheAgreement() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The long press copies the contact text to the clipboard exactly as shown.
        screen.contact.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(screen.contact.getText().toString(), clipboard.getText().toString());

        Host.tap(screen.findViewById(R.id.tv_2));
        Intent agreement = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserAgree.class.getName(), agreement.getComponent().getClassName());
        // The started intent is built into the agreement screen to show that it inflates a content
        // view.
        assertNotNull(Robolectric.buildActivity(UserAgree.class, agreement).setup().get().findViewById(android.R.id.content));
    }

    @Test
    public void unusualRowsOpenFeedbackAndBatterySettings() {
        UnusualActivity screen = Robolectric.buildActivity(UnusualActivity.class).setup().get();
        Host.tap(screen.ziqi);
        Intent feedback = shadowOf(screen).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class, feedback).setup().get();
        Host.tap(form.btnSend);
        // Sending with nothing typed leaves the form open.
        assertFalse(form.isFinishing());

        Host.tap(screen.power);
        // The power row opens the system battery list by its explicit settings component.
        assertEquals("com.android.settings/.Settings$HighPowerApplicationsActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().flattenToShortString());
        Host.tap(screen.save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Save shows a toast and finishes the screen.
        assertTrue(screen.isFinishing());
    }
}
