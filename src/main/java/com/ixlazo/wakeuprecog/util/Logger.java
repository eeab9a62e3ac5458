/*
 * Writes tagged lines to Logcat at info or error level. When a Handler has been set, it also sends
 * each line as a Message whose obj is "[TYPE]text\n", without the tag. Passing null to setHandler
 * stops the forwarding.
 */
package com.ixlazo.wakeuprecog.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * An util of log, make it easier to see the log lines
 */
public class Logger {
    private static boolean enabled = true;

    private static Handler handler;

    public static void error(String tag, String log)
    {
        logInternal("ERROR", tag, log);
    }

    public static void info(String tag, String log)
    {
        logInternal("INFO", tag, log);
    }

    public static void setHandler(Handler newHandler)
    {
        handler = newHandler;
    }

    private static void logInternal(String logType, String tag, String log)
    {
        if (!enabled)
        {
            return;
        }

        if(logType.equals("INFO"))
        {
            Log.i(tag, log);
        }else  if(logType.equals("ERROR"))
        {
            Log.e(tag,log);
        }

        if (handler != null) {
            // Message.obtain takes a message from the shared pool instead of allocating a new one.
            Message msg = Message.obtain();
            msg.obj = "[" + logType + "]" + log + "\n";
            handler.sendMessage(msg);
        }
    }
}
