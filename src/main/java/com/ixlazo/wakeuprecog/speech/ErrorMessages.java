/*
 * Turns numeric error codes into Chinese messages for display, with one mapping for error codes 1
 * to 9 and another for request statuses 1 to 4.
 */
package com.ixlazo.wakeuprecog.speech;

public class ErrorMessages {
    public static String describeErrorCode(int code) {
        String message;
        switch (code) {
            case 1:
                message =  "连接超时";
                break;
            case 2:
                message = "网络问题";
                break;
            case 3:
                message =  "音频问题";
                break;
            case 4:
                message =  "服务端错误";
                break;
            case 5:
                message = "其它客户端错误";
                break;
            case 6:
                message = "没有语音输入";
                break;
            case 7:
                message =  "没有匹配的识别结果";
                break;
            case 8:
                message = "引擎忙";
                break;
            case 9:
                message =  "权限不足";
                break;

            // Any other code keeps its number in the message, e.g. 12 gives "未知错误:12".
            default:
                message =  "未知错误:" + code;
                break;
        }

        return message;
    }

    /**
     * Separate from describeErrorCode, so the same number maps to different text here; e.g. 2
     * gives the request-error message rather than the one above.
     */
    public static String describeRequestError(int status) {
        String msg;
        switch (status) {
            case 1:
                msg = "参数错误";
                break;
            case 2:
                msg = "网络请求发生错误";
                break;
            case 3:
                msg = "服务器数据解析错误";
                break;
            case 4:
                msg = "网络不可用";
                break;
            // Unlisted statuses, including 0 and negatives, fall through to the unknown-error text
            // with the number appended.
            default:
                msg = "未知错误:" + status;
        }
        return msg;
    }
}
