/*
 * Logs a long message at info level in pieces of at most 2001 minus the tag length characters.
 */
package com.ixlazo.wakeuprecog.util;

import android.util.Log;

public class LongLogUtil {
    public static void logLongMessage(String tag, String log)
    {
        // With tag "App" the pieces are 1998 characters, so a 5000-character message logs as 1998,
        // 1998 and 1004.
        int maxLength = 2001 - tag.length();
        //超过单条长度时分段输出
        while (log.length() > maxLength)
        {
            String logContent = log.substring(0, maxLength);
            log = log.substring(maxLength);
            Log.i(tag, logContent);
        }
        //剩余部分
        Log.i(tag, log);
    }

}
