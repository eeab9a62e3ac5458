/*
 * Checks that the first-run GuideView appears over the home screen, ActivityWakeUp opened with the
 * splashActivity action, and goes away for good once its button is tapped. Dismissing it should
 * remove the view from its parent, hide the screen's guide field and store isFirst as false in
 * PrefsHelper, so a second open shows no guide.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.view.ui.guide.GuideView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeGuideTest {

    private static ActivityWakeUp openHome() {
        Intent intent = new Intent(Host.app(), ActivityWakeUp.class).setAction("splashActivity");
        ActivityWakeUp home = Robolectric.buildActivity(ActivityWakeUp.class, intent).setup().get();
        Host.idle();
        return home;
    }

    /**
     * Searches the view tree depth first for the first view of the given type, also matching its
     * text when text is non-null. Text matching casts to TextView, so a non-null text needs type
     * to be TextView or a subclass. Returns null when nothing matches.
     */
    private static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void guideShowsOverTheHomeScreenOnceUntilItsButtonIsTapped() {
        Host.signIn("小明");
        ActivityWakeUp home = openHome();
        View decor = home.getWindow().getDecorView();
        GuideView guide = (GuideView) find(decor, GuideView.class, null);
        // Tapping the view whose text is the button label dismisses the guide.
        find(guide, TextView.class, "我知道啦").performClick();
        assertNull(guide.getParent());
        assertEquals(View.GONE, home.guide.getVisibility());
        // The read uses true as its default, so the assertion passes only if false was actually
        // stored.
        assertFalse(PrefsHelper.getInstance().getBoolean("isFirst", true));

        ActivityWakeUp again = openHome();
        assertNull(find(again.getWindow().getDecorView(), GuideView.class, null));
    }
}
