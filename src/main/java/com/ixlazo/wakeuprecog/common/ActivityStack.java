package com.ixlazo.wakeuprecog.common;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first. BaseFragmentActivity adds each activity when it is
 * created and removes it when it is destroyed.
 */
public class ActivityStack {

    private static ActivityStack instance;

    // The application the stack belongs to: a new application starts with an empty stack.
    private final Context owner;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack(Context owner) {
        this.owner = owner;
    }

    public static synchronized ActivityStack getInstance() {
        Context app = AppContext.getInstance();
        if (instance == null || instance.owner != app) {
            instance = new ActivityStack(app);
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The activity created last and not yet destroyed, or null when there is none.
     */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized boolean containsActivity(Class<? extends Activity> activityClass) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(activityClass) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
