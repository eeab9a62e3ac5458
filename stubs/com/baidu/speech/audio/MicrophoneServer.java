// Stand-in for the Baidu speech SDK's microphone server; only its log tag is used.
// Not the real library: written for this project from how its code calls it.
package com.baidu.speech.audio;

public class MicrophoneServer {
    public static final String TAG = "MicrophoneServer";
}
