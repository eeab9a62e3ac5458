// Stand-in for the GDT ad SDK's AdError (com.qq.e.comm.util). Not the real library: no ad network
// can be had here, so every ad load ends in this error.
package com.qq.e.comm.util;

public class AdError {

    /** The one error this stand-in gives: no ad is ever served. */
    public static final int NO_AD = 404;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static AdError noAd() {
        return new AdError(NO_AD, "no ad: no ad network is reachable from this build");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
