/*
 * Drives the app as a launcher would, under Robolectric, and prints where it ends up. It grants
 * every permission the manifest requests, then loops over intents: each one aimed at this package
 * has its activity built, and the main looper is idled after each step. The next intent is taken
 * from Robolectric's record of started activities, so the loop follows the chain the app starts
 * and stops when that record is empty. Finally it prints the visible text of the last activity
 * built, by walking its view tree.
 */
package com.ixlazo.wakeuprecog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The host's start, not a test: starts the app from its launcher intent under Robolectric, lets the
 * main looper run, follows the activities it starts and prints the screen it ends on.
 * Run with: mvn -B -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the user grants what the app asks for
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // GET_PERMISSIONS fills requestedPermissions from the manifest; granting all of them up
        // front means no runtime permission check fails during launch.
        shadowOf(app).grantPermissions(info.requestedPermissions);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // Intents for other packages, such as a browser view, are taken off the queue but
            // build nothing, so activity keeps the last in-package screen.
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("start " + type.getSimpleName());
                // setup() takes the activity through create, start, resume and visible, so its
                // first layout and posted work exist before the idle below.
                activity = Robolectric.buildActivity(type, intent).setup().get();
            }
            // Five rounds of one virtual second each, with a real 100 ms sleep between them, give
            // work on other threads wall-clock time to post back; each following idle then runs
            // what they posted.
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(100);
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
        // Assumes at least one in-package activity was built; with no launch intent, or none for
        // this package, activity is still null here.
        System.out.println("screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first walk that drops a whole subtree once a view is INVISIBLE or GONE, so text under
     * a hidden parent is never printed; buttons and edit fields are TextViews and print too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
