// Stand-in for the Baidu speech SDK's event callback (com.baidu.speech.EventListener).
// Not the real library: written for this project from how its code calls it.
package com.baidu.speech;

/**
 * Receives the named events of an EventManager ("wp.*" for wake-up, "asr.*" for recognition),
 * with the event's JSON in params and any bytes in data.
 */
public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
