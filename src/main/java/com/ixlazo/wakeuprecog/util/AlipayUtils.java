package com.ixlazo.wakeuprecog.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The order string of an Alipay app payment: its parameters, the URL-encoded query and the
 * RSA signature over the sorted parameters.
 */
public class AlipayUtils {

    private static final String TAG = "AlipayUtils";

    /**
     * Parameters of an alipay.trade.app.pay order of fee cents.
     */
    public static Map<String, String> buildAlipayParams(String appId, boolean rsa2, int fee) {
        Map<String, String> params = new HashMap<>();
        String amount = String.format(Locale.US, "%.2f", fee / 100.0);
        String bizContent = "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSEC_PAY\","
                + "\"total_amount\":\"" + amount + "\",\"subject\":\"VIP\",\"body\":\"VIP\","
                + "\"out_trade_no\":\"" + buildOutTradeNo() + "\"}";
        params.put("app_id", appId);
        params.put("biz_content", bizContent);
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    /**
     * key=URL-encoded value pairs in key order, joined by "&".
     */
    public static String buildQueryString(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(key).append('=').append(encode(params.get(key)));
        }
        return builder.toString();
    }

    /**
     * "sign=" and the URL-encoded Base64 signature (SHA256withRSA for RSA2, SHA1withRSA
     * otherwise) of the sorted, unencoded key=value pairs, with the PKCS#8 Base64 private key.
     * The value is empty when the key can't sign.
     */
    public static String buildSignParam(Map<String, String> params, String privateKey, boolean rsa2) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(key).append('=').append(params.get(key));
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(key);
            signature.update(content.toString().getBytes("UTF-8"));
            return "sign=" + encode(Base64Codec.encode(signature.sign()));
        } catch (GeneralSecurityException | UnsupportedEncodingException | RuntimeException e) {
            Log.e(TAG, "order not signed: " + e);
            return "sign=";
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // Order number: date and time to the second, then a random number.
    private static String buildOutTradeNo() {
        String time = new SimpleDateFormat("MMddHHmmss", Locale.US).format(new Date());
        return time + new Random().nextInt(100000);
    }
}
