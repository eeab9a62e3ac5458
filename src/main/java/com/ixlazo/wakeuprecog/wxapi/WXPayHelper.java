/*
 * Runs the client side of a WeChat app payment: it builds and signs a unified-order XML request,
 * posts it off the main thread, reads prepay_id from the XML reply, and sends a signed PayReq
 * through the WeChat SDK. startPrepay must be called first, since it creates payReq and signLog;
 * PrepayTask then runs buildUnifiedOrder and parseXmlResponse in the background, and
 * buildPayRequest and sendPayRequest on the main thread. The payment result comes back to
 * WXPayEntryActivity, not to this class.
 */
package com.ixlazo.wakeuprecog.wxapi;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Xml;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

public class WXPayHelper {
    Context context;
    /**
     * Amount placed in the order's total_fee field as a decimal string, so 100 becomes "100".
     */
    int totalFee;
    private final IWXAPI wxApi;

    /**
     * Per-payment state, replaced on each startPrepay; prepayResult holds the parsed reply and may
     * be null.
     */
    private PayReq payReq;
    private Map<String, String> prepayResult;
    private StringBuffer signLog;

    public WXPayHelper(Context context, int totalFee) {
        this.context=context;
        this.totalFee = totalFee;
        wxApi = WXAPIFactory.createWXAPI(this.context, null);
    }

    private void buildPayRequest() {
        payReq.appId = "";
        payReq.partnerId = "";
        // A null parse result leaves prepayId and packageValue null; a reply without prepay_id
        // gives packageValue "prepay_id=null".
        if (prepayResult != null) {
            payReq.prepayId = prepayResult.get("prepay_id");
            payReq.packageValue = "prepay_id="
                    + prepayResult.get("prepay_id");
        }

        payReq.nonceStr = createNonceStr();
        payReq.timeStamp = String.valueOf(currentTimestamp());

        // Keys are added in ascending name order because the signature string is built in list
        // order.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", payReq.appId));
        signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
        signParams.add(new BasicNameValuePair("package", payReq.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));

        // Null values are written by StringBuilder as the text null in the string that is signed.
        payReq.sign = signPayRequest(signParams);

        Log.e("Simon", "----" + signParams.toString());
    }

    private long currentTimestamp() {
        // Whole seconds, truncated: 1,234,567 ms gives 1234.
        return System.currentTimeMillis() / 1000;
    }

    private String createNonceStr() {
        // Hashes the decimal text of a random int from 0 to 999,999,999, using a new Random on
        // each call.
        return Md5Util.md5((String.valueOf((new Random()).nextInt(1000000000)))
                .getBytes());
    }

    private void sendPayRequest() {
        // The instance was created with a null app id, so registration happens here, right before
        // each sendReq.
        wxApi.registerApp("");
        wxApi.sendReq(payReq);
        Log.i(">>>>>",payReq.partnerId);
    }

    /**
     * Joins pairs as name=value& in list order, appends key= with the configured key, then hashes
     * and uppercases; appid=a and body=b sign "appid=a&body=b&key=" followed by the key.
     */
    private String signUnifiedOrder(List<NameValuePair> params) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            builder.append(params.get(i).getName());
            builder.append('=');
            builder.append(params.get(i).getValue());
            builder.append('&');
        }
        builder.append("key=").append("");
        String result = Md5Util.md5(builder.toString().getBytes())
                .toUpperCase();
        Log.e("Simon", ">>>>" + result);
        return result;
    }

    public void startPrepay() {
        signLog = new StringBuffer();
        payReq = new PayReq();
        // The task reads payReq and signLog on completion, so both are created before it starts.
        new PrepayTask().execute(new String[] { "https://api.mch.weixin.qq.com/pay/unifiedorder" });
    }

    /**
     * Same join as signUnifiedOrder, but the hash is not uppercased and the signed text is also
     * appended to signLog.
     */
    private String signPayRequest(List<NameValuePair> params) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            builder.append(params.get(i).getName());
            builder.append('=');
            builder.append(params.get(i).getValue());
            builder.append('&');
        }
        builder.append("key=").append("");
        signLog.append("sign str\n" + builder.toString() + "\n\n");
        String result = Md5Util.md5(builder.toString().getBytes());
        Log.e("Simon", "----" + result);
        return result;
    }

    private String createOutTradeNo() {
        // Built the same way as the nonce, from its own random int.
        return Md5Util.md5((String.valueOf((new Random()).nextInt(1000000000)))
                .getBytes());
    }

    /**
     * Wraps each pair as <name>value</name> inside one xml root, writing values verbatim: a=1 and
     * b=2 give <xml><a>1</a><b>2</b></xml>.
     */
    private String toXmlBody(List<NameValuePair> params) {
        StringBuilder builder = new StringBuilder();
        builder.append("<xml>");
        for (int i = 0; i < params.size(); i++) {
            builder.append("<" + params.get(i).getName() + ">");
            builder.append(params.get(i).getValue());
            builder.append("</" + params.get(i).getName() + ">");
        }
        builder.append("</xml>");
        Log.e("Simon", ">>>>"+builder.toString());
        return builder.toString();
    }

    /**
     * Returns null if any step throws, since the exception is swallowed and result keeps its
     * initial value.
     */
    private String buildUnifiedOrder(int total_fee) {
        String result = null;

        StringBuffer orderInfo = new StringBuffer();
        try {
            String nonceStr = createNonceStr();

            orderInfo.append("<xml>");
            List<NameValuePair> unifiedOrderInfo = new LinkedList<NameValuePair>();
            unifiedOrderInfo.add(new BasicNameValuePair("appid",
                    ""));

            unifiedOrderInfo
                    .add(new BasicNameValuePair("body", ""));
            unifiedOrderInfo.add(new BasicNameValuePair("", ""));
            unifiedOrderInfo
                    .add(new BasicNameValuePair("nonce_str", nonceStr));
            unifiedOrderInfo.add(new BasicNameValuePair("notify_url",
                    "https://www.baidu.com"));
            unifiedOrderInfo.add(new BasicNameValuePair("out_trade_no",
                    createOutTradeNo()));
            Log.i("",total_fee+"");
            unifiedOrderInfo.add(new BasicNameValuePair("total_fee", total_fee+""));
            unifiedOrderInfo.add(new BasicNameValuePair("trade_type", "APP"));


            // The signature covers every entry added so far and is computed before sign itself is
            // added, so the sign field is not part of what is signed.
            String signText = signUnifiedOrder(unifiedOrderInfo);

            unifiedOrderInfo.add(new BasicNameValuePair("sign", signText));

            String xml = toXmlBody(unifiedOrderInfo);

            // Re-decodes the default-charset bytes as ISO8859-1, so each byte becomes one char of
            // the posted string.
            result = new String(xml.toString().getBytes(),
                    "ISO8859-1");

        } catch (Exception e) {

        }

        return result;
    }

    private class PrepayTask extends AsyncTask<String, Void, Map<String, String>> {

        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the caller's context before the network work and dismissed in
            // onPostExecute.
            progressDialog = ProgressDialog.show(context, "", "正在提交订单");
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            super.onPostExecute(result);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // Runs on the main thread after doInBackground; a null map from a failed parse still
            // leads to a PayReq being built and sent.
            prepayResult = result;

            buildPayRequest();

            sendPayRequest();
        }

        @Override
        protected Map<String, String> doInBackground(String... urls) {

            String url = String.format(urls[0]);
            String xmlData = buildUnifiedOrder(totalFee);
            Log.e("Simon", ">>>>" + xmlData);
            // The reply bytes are decoded with the platform default charset before parsing.
            byte[] result = HttpPostUtil.post(url, xmlData);
            String contentData = new String(result);
            Log.e("orion", "----" + contentData);
            return parseXmlResponse(contentData);
        }

    }

    /**
     * Collects each element's text under its tag name, skipping the xml root, and a repeated tag
     * overwrites the earlier value:
     * <xml><return_code>OK</return_code><prepay_id>abc</prepay_id></xml> gives {return_code=OK,
     * prepay_id=abc}. Any parse error is logged and null is returned.
     */
    public Map<String, String> parseXmlResponse(String xmlresponse) {

        try {
            Map<String, String> xml = new HashMap<String, String>();
            XmlPullParser pullParser = Xml.newPullParser();

            pullParser.setInput(new StringReader(xmlresponse));

            int angledler = pullParser.getEventType();
            String key = "";
            while (angledler != XmlPullParser.END_DOCUMENT) {
                switch (angledler) {
                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:
                    key = pullParser.getName();
                    if ("xml".equals(key)) {
                    } else {
                        // nextText reads the element's text and moves the parser to its end tag;
                        // an element holding child elements throws, which ends parsing with null.
                        xml.put(key, pullParser.nextText());
                    }
                    break;
                default:
                    break;
                }

                angledler = pullParser.next();
            }

            return xml;
        } catch (Exception e) {
            Log.e("Simon", "----" + e.toString());
        }
        return null;
    }




}
