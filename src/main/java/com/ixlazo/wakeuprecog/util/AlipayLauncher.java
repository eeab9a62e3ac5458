package com.ixlazo.wakeuprecog.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * The "reward" buttons: Alipay opens the payment page of a collection QR code.
 */
public class AlipayLauncher {

    static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isAlipayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens Alipay's scanner on the QR code https://qr.alipay.com/<code>, which shows its payment
     * page. Returns false if no app takes the intent.
     */
    public static boolean openAlipayPayment(Activity activity, String code) {
        String qrUrl = "https://qr.alipay.com/" + code;
        Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007&qrcode=" + Uri.encode(qrUrl));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
