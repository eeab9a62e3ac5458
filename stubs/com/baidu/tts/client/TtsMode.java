// Stand-in for the Baidu TTS SDK's engine mode (TtsMode).
// Not the real library: written for this project from how its code calls it.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE
}
