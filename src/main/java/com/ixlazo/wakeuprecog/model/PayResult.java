package com.ixlazo.wakeuprecog.model;

import java.util.Map;

/**
 * The map PayTask.payV2 returns: resultStatus ("9000" is a paid order), result (the signed reply)
 * and memo (the reason text). A missing key reads as null.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
