package com.ixlazo.wakeuprecog.helper.message;

import android.content.Context;
import android.widget.Toast;

import com.ixlazo.wakeuprecog.helper.toast.ToastHelper;

/**
 * Short messages to the user after account actions (login, logout).
 */
public class MessageUtil {

    public static void show(Context context, String message) {
        ToastHelper.show(context, message, Toast.LENGTH_SHORT);
    }
}
