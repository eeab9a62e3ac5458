package com.ixlazo.wakeuprecog.speech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.speech.SpeechConstant;
import com.ixlazo.wakeuprecog.recog.AudioCapture;
import com.ixlazo.wakeuprecog.recog.RecogEventAdapter;
import com.ixlazo.wakeuprecog.recog.RecognitionResult;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The process-wide recognizer: start opens a session whose events reach the AudioCapture through
 * a RecogEventAdapter; stop ends it with what was heard so far, cancel drops it. getInstance with
 * another AudioCapture moves the events to it; a null one keeps the current one.
 */
public class DialogHelper {
    private static DialogHelper instance;

    private final EventManager manager;
    private AudioCapture capture;
    private RecogEventAdapter adapter;

    private DialogHelper() {
        manager = EventManagerFactory.create("asr");
    }

    public static synchronized DialogHelper getInstance(Context context, AudioCapture capture) {
        if (instance == null) {
            instance = new DialogHelper();
        }
        instance.setCapture(capture);
        return instance;
    }

    private void setCapture(AudioCapture newCapture) {
        if (newCapture != null && newCapture != capture) {
            if (adapter != null) {
                manager.unregisterListener(adapter);
            }
            capture = newCapture;
            adapter = new RecogEventAdapter(capture);
            manager.registerListener(adapter);
        }
    }

    /** params is sent to the engine as JSON, e.g. {"vad":"dnn","pid":1536}. */
    public void start(Map<String, Object> params) {
        manager.send(SpeechConstant.ASR_START, new JSONObject(params).toString(), null, 0, 0);
    }

    public void stop() {
        manager.send(SpeechConstant.ASR_STOP, null, null, 0, 0);
    }

    public void cancel() {
        manager.send(SpeechConstant.ASR_CANCEL, null, null, 0, 0);
    }

    public void release() {
        synchronized (DialogHelper.class) {
            cancel();
            if (adapter != null) {
                manager.unregisterListener(adapter);
                adapter = null;
                capture = null;
            }
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * A small "speak now" dialog: showing it starts a recognition session reported to capture,
     * the partial text is shown in it, and it closes when the session ends. Closing it first
     * cancels the session. Outside an Activity it is shown as an overlay window.
     */
    public static Dialog createDialog(Context context, AudioCapture capture) {
        final DialogHelper helper = getInstance(context, capture);
        final Dialog dialog = new Dialog(context);
        final TextView textView = new TextView(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText("请说话");
        dialog.setContentView(textView);
        dialog.setCanceledOnTouchOutside(true);
        if (!(context instanceof Activity) && dialog.getWindow() != null) {
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE);
        }
        final EventListener progress = new EventListener() {
            @Override
            public void onEvent(String name, String params, byte[] data, int offset, int length) {
                if (SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL.equals(name)) {
                    String[] results = RecognitionResult.parse(params).getResults();
                    if (results.length > 0) {
                        textView.setText(results[0]);
                    }
                } else if (SpeechConstant.CALLBACK_EVENT_ASR_EXIT.equals(name) && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                helper.manager.registerListener(progress);
                Map<String, Object> params = new LinkedHashMap<String, Object>();
                params.put("accept-audio-volume", false);
                params.put("vad", "dnn");
                params.put("pid", 1536);
                helper.start(params);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                helper.manager.unregisterListener(progress);
                helper.cancel();
            }
        });
        return dialog;
    }
}
