package com.ixlazo.wakeuprecog.wxapi;

import com.ixlazo.wakeuprecog.util.CryptoUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 as lower-case hex, used for the WeChat pay nonce, trade number and signature.
 */
class Md5Util {

    static String md5(byte[] data) {
        try {
            return CryptoUtils.toHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
