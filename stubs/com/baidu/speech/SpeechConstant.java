// Stand-in for the Baidu speech SDK's command and event names (SpeechConstant).
// Not the real library: written for this project from how its code calls it.
package com.baidu.speech;

public class SpeechConstant {
    /** Commands given to EventManager.send. */
    public static final String WAKEUP_START = "wp.start";
    public static final String WAKEUP_STOP = "wp.stop";
    public static final String ASR_START = "asr.start";
    public static final String ASR_STOP = "asr.stop";
    public static final String ASR_CANCEL = "asr.cancel";

    /** Events delivered to an EventListener. */
    public static final String CALLBACK_EVENT_WAKEUP_SUCCESS = "wp.data";
    public static final String CALLBACK_EVENT_WAKEUP_ERROR = "wp.error";
    public static final String CALLBACK_EVENT_ASR_PARTIAL = "asr.partial";
    public static final String CALLBACK_EVENT_ASR_EXIT = "asr.exit";
}
