// Stand-in for the HMS AAID client (platform.hms.*); not the real library.
// Hands out an anonymous id kept in the app's preferences; it stays the same until deleteAaid.
// Without a context the fetch fails.
package platform.hms.device.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import platform.hms.concurrent.task.CompletedTask;
import platform.hms.concurrent.task.Task;
import platform.hms.device.aaid.entity.AaidResult;

public class AaidClient {

    private static final String PREFS = "hms_aaid";
    private static final String KEY = "aaid";

    private final Context context;

    private AaidClient(Context context) {
        this.context = context;
    }

    public static AaidClient getInstance(Context context) {
        return new AaidClient(context);
    }

    public Task<AaidResult> getAaid() {
        if (context == null) {
            return new CompletedTask<>(null, new IllegalStateException("no context"));
        }
        synchronized (AaidClient.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY, id).commit();
            }
            return new CompletedTask<>(new AaidResult(id), null);
        }
    }

    public void deleteAaid() {
        synchronized (AaidClient.class) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY).commit();
        }
    }
}
