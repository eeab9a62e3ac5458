// Stand-in for the Baidu TTS SDK's log switch (LoggerProxy).
// Not the real library: written for this project from how its code calls it.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    private static volatile boolean printable;

    /** When true, the stand-in synthesizer logs each text it is given and its callbacks to logcat. */
    public static void printable(boolean enabled) {
        printable = enabled;
    }

    public static boolean isPrintable() {
        return printable;
    }
}
