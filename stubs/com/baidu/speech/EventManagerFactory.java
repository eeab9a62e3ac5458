// Stand-in for the Baidu speech SDK's engine factory (com.baidu.speech.EventManagerFactory).
// Not the real library: written for this project from how its code calls it.
package com.baidu.speech;

public class EventManagerFactory {

    /** name is "wp" for the wake-up engine or "asr" for the recognizer. */
    public static EventManager create(String name) {
        return new EventManager(name);
    }
}
