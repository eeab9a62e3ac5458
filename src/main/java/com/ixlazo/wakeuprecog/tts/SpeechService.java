/*
 * Wraps a speech synthesizer as a lazily created shared instance that speaks text aloud. The
 * constructor sets the mode, then init builds one TtsConfig from credentials, voice parameters and
 * a TtsListener. That config goes to SpeechSynthesizerHelper with a ResultHandler and to the
 * SpeechController that speak and stop use. pendingId and callback are shared with TtsListener,
 * which reports the id to the callback when an utterance ends.
 */
package com.ixlazo.wakeuprecog.tts;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.ixlazo.wakeuprecog.speech.SpeechController;
import com.ixlazo.wakeuprecog.speech.TtsConfig;
import com.ixlazo.wakeuprecog.callback.ServiceEventListener;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.SpeechSynthesizerHelper;

import java.util.HashMap;
import java.util.Map;

public class SpeechService {

    /**
     * Cleared by release, so the next getInstance call builds and initialises a fresh service.
     */
    static SpeechService instance;
    protected String appId = "YOUR_APP_ID";

    protected String apiKey = "YOUR_API_KEY";

    protected String secretKey = "YOUR_SECRET_KEY";

    protected TtsMode ttsMode;

    protected String fallbackTag = "X";
    protected SpeechController engine;


    ServiceEventListener callback;

    /**
     * Id of the utterance in progress, or -1 when plain speak was used. TtsListener reads it and
     * resets it.
     */
    int pendingId = -1;

    public SpeechService(){
        // Must be set before init, because init copies ttsMode into the config.
        ttsMode = TtsMode.ONLINE;
        init();
    }




    protected Map<String, String> buildParams() {
        Map<String, String> presetParams = new HashMap<>();
        // 根据保存的语音偏好选择发音人
        String voice=PrefsHelper.getInstance().getString2("yuyin","小智");
        // Maps the stored voice name to a speaker value; for example "男神" gives "1". Any other
        // stored name adds no speaker key.
        switch (voice){
            case "小智":
                presetParams.put(SpeechSynthesizer.PARAM_SPEAKER, "4");
                break;
            case "男神":
                presetParams.put(SpeechSynthesizer.PARAM_SPEAKER, "1");
                break;
            case "美女":
                presetParams.put(SpeechSynthesizer.PARAM_SPEAKER, "0");
                break;
        }
        // 设置在线合成音量
        presetParams.put(SpeechSynthesizer.PARAM_VOLUME, "9");
        // 设置合成的语速
        presetParams.put(SpeechSynthesizer.PARAM_SPEED, "5");
        // 设置合成的语调
        presetParams.put(SpeechSynthesizer.PARAM_PITCH, "5");
        presetParams.put(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);

        return presetParams;
    }


    protected void init() {

        LoggerProxy.printable(true); // 日志打印在logcat中
        TtsListener listener = new TtsListener(this);

        TtsConfig config = new TtsConfig(appId, apiKey, secretKey,ttsMode,buildParams(),listener);
        // The helper and the engine receive the same config, so they share its listener and
        // parameters.
        SpeechSynthesizerHelper.getInstance(AppContext.getInstance()).setup(config,new ResultHandler(this));

        PassThroughHandler passThroughHandler = new PassThroughHandler(this);

        engine = new SpeechController(AppContext.getInstance(),config,passThroughHandler);
    }

    public  void release(){
        engine.release();
        SpeechService.instance=null;
        Log.i("SpeechService","释放资源成功");


    }

    public void stop(){
        engine.stop();
    }


    /**
     * Synchronized so that concurrent first calls create only one instance through this method.
     */
    public static synchronized SpeechService getInstance(){
        if (SpeechService.instance==null){
            instance=new SpeechService();
        }
        return SpeechService.instance;
    }

    public void setCallback(ServiceEventListener callback){
        this.callback = callback;
    }


    /**
     * Resets pendingId so the finish callback reports -1. Null or empty text is replaced by a
     * fixed default sentence.
     */
    public void speak(String text){
        pendingId = -1;
        if (TextUtils.isEmpty(text)){
            text = "小智同学，为你提供贴心服务";
        }
        Log.i("xinxi",text);
        logError(engine.speak(text),"speak");
    }

    private void log(String text){
        Log.i("SpeechService",text);
    }

    public void speakWithId(String text, int id){
        pendingId = id;
        if (TextUtils.isEmpty(text)){
            text = "小智同学，为你提供贴心服务";
        }
        logError(engine.speak(text),"speak");
    }

    /**
     * Logs only non-zero return codes from the engine.
     */
    private void logError(int code, String methodName) {
        if (code != 0) {
            log("error code :" + code + " method:" + methodName
                    + ", 错误码文档:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }
}
