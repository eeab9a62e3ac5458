/*
 * Turns the JSON of one recognizer callback into a value object that AudioCapture and the dialog
 * read. The static parse fills the fields from the JSON keys, and the getters only read them back.
 * Keys missing from the JSON leave the field defaults.
 */
package com.ixlazo.wakeuprecog.recog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recognizer event's JSON: the result type, the candidate texts (best first) and, for a
 * finish event, the error code (0 for success) with its sub-code and description.
 */
public class RecognitionResult {
    private static final String TYPE_PARTIAL = "partial_result";
    private static final String TYPE_REVISED = "revised_result";
    private static final String TYPE_PARTIAL_TEXT = "partial_text";

    /**
     * These defaults stay when a key is absent: optString gives "" and optInt gives 0, so JSON
     * with no "error" key counts as success.
     */
    private String resultType = "";
    private String[] results = new String[0];
    private int errorCode;
    private int subErrorCode;
    private String errorDetail = "";

    /** Bad JSON gives a result with error code -1, so it is reported as an error. */
    public static RecognitionResult parse(String json) {
        RecognitionResult result = new RecognitionResult();
        try {
            JSONObject object = new JSONObject(json);
            result.resultType = object.optString("result_type");
            result.errorCode = object.optInt("error");
            result.subErrorCode = object.optInt("sub_error");
            result.errorDetail = object.optString("desc");
            // With no "results_recognition" array the empty array stays, so getResults gives an
            // empty array, not null.
            JSONArray array = object.optJSONArray("results_recognition");
            if (array != null) {
                result.results = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    result.results[i] = array.getString(i);
                }
            }
        } catch (JSONException | NullPointerException e) {
            result.errorCode = -1;
            result.errorDetail = "bad result json: " + json;
        }
        return result;
    }

    public String[] getResults() {
        return results;
    }

    public boolean isPartialResults() {
        return TYPE_PARTIAL.equals(resultType);
    }

    public boolean isRevisedResults() {
        return TYPE_REVISED.equals(resultType);
    }

    public boolean isPartialText() {
        return TYPE_PARTIAL_TEXT.equals(resultType);
    }

    /**
     * True for engine errors and for the -1 from unparsable JSON. For example,
     * {"result_type":"final_result","error":0,"results_recognition":["打开"]} gives false, results
     * ["打开"], and none of the three type checks matches.
     */
    public boolean isError() {
        return errorCode != 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
