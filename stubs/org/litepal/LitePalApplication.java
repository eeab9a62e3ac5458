/*
 * Stand-in for LitePal's application class (org.litepal.LitePalApplication), written for this
 * project from the calls the app makes; it is NOT the real library. It holds the application
 * context that DataSupport's SQLite store and the app's helpers use.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context context;

    public LitePalApplication() {
        context = this;
    }

    /** The running application. */
    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("the Application must extend org.litepal.LitePalApplication");
        }
        return context;
    }
}
