/*
 * Base class that callers subclass, overriding onSuccessResult and onErrorResult. deliverSuccess
 * and deliverError wrap the result in a Message. If this object was built on a thread with a
 * Looper, the Message goes through MainThreadHandler and runs later on that thread; otherwise it
 * is dispatched at once on the delivering thread. Errors travel as a one-element array so that a
 * null exception still fits the message.
 */
package com.ixlazo.wakeuprecog.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ResultCallback {

    // Constant
    private static final int MESSAGE_SUCCESS = 0;
    private static final int MESSAGE_ERROR = 1;

    /**
     * Null when the object was built on a thread without a Looper, which makes delivery
     * synchronous.
     */
    private Handler handler;

    public ResultCallback() {
        // Checks the constructing thread's looper, which is not necessarily the main thread's.
        if (Looper.myLooper() != null)
            handler = new MainThreadHandler(this);
    }


    protected void onSuccess(Object obj) {
        onSuccessResult(obj);
    }

    public void onSuccessResult(Object obj) {

    }

    protected void postMessage(Message msg) {
        if (handler != null)
            handler.sendMessage(msg);
        else
            dispatchMessage(msg);
    }

    /**
     * Exceptions raised while posting or dispatching are printed and swallowed; deliverError has
     * no such guard.
     */
    public void deliverSuccess(Object obj) {
        try {
            postMessage(obtainMessage(MESSAGE_SUCCESS, obj));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onError(Exception exception) {
        onErrorResult(exception);
    }

    public void onErrorResult(Exception exception) {
    }

    /**
     * Message codes other than the two constants are ignored.
     */
    protected void dispatchMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_SUCCESS:
                onSuccess(msg.obj);
                break;

            case MESSAGE_ERROR:
                // Unwraps the array built in deliverError; a null exception reaches onError as
                // null.
                Object[] responses = (Object[]) msg.obj;
                onError((Exception) responses[0]);
                break;
        }
    }

    public void deliverError(Exception exception) {
        postMessage(obtainMessage(MESSAGE_ERROR, new Object[]{exception}));
    }

    protected Message obtainMessage(int responseMessage, Object response) {
        Message msg;
        // handler.obtainMessage also sets the message target; the fallback takes a pooled Message
        // and fills in the same two fields.
        if (handler != null) {
            msg = handler.obtainMessage(responseMessage, response);
        } else {
            msg = Message.obtain();
            msg.what = responseMessage;
            msg.obj = response;
        }
        return msg;
    }

}
