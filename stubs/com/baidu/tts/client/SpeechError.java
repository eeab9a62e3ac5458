// Stand-in for the Baidu TTS SDK's error type (SpeechError), named in SpeechSynthesizerListener.onError.
// Not the real library: written for this project from how its code calls it. The stand-in
// synthesizer never fails a text it accepted, so it reports none.
package com.baidu.tts.client;

public class SpeechError {
}
