// Stand-in for the analytics SDK's event tracker. Not the real library: no analytics service can
// be had here, so events and errors are written to android.util.Log. The app's four analytics
// packages (analytics.event.util, app.analytics.tracking, common.tracking.analytics,
// stats.event.core) are one library; their callers import this one.
package app.analytics.tracking;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EventTracker {

    static final String TAG = "EventTracker";

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + ": " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.i(TAG, "event " + eventId + ": " + attributes);
    }

    public static void reportError(Context context, Throwable error) {
        Log.e(TAG, "error", error);
    }
}
