// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). Not the real library: no payment
// can be made here, so every payment answers unpaid (resultStatus "6001", the user cancelled).
// Only a test's own call to setAnswerPaidForTests(true) makes it answer paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static final String STATUS_PAID = "9000";
    public static final String STATUS_CANCELLED = "6001";

    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes every later payV2 answer paid (true) or unpaid again (false). */
    public static void setAnswerPaidForTests(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Answers a map with "resultStatus", "result" and "memo". Runs synchronously on the caller's
     * thread; the caller keeps it off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", STATUS_PAID);
            result.put("result", "{\"order\":" + JSONObject.quote(orderInfo) + "}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", STATUS_CANCELLED);
            result.put("result", "");
            result.put("memo", "user cancelled");
        }
        Log.i("PayTask", "payV2 -> " + result.get("resultStatus"));
        return result;
    }
}
