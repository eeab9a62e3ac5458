/*
 * Receives WeChat SDK callbacks for login and sharing and drives the login chain. handleIntent
 * routes each incoming intent to onResp; a successful auth response's code is exchanged for an
 * access token over HTTP, WXAccessTokenCallback turns the reply into Bmob auth data for
 * loginWithWeixin, WXBmobLoginListener then calls fetchUserInfo, and WXUserInfoCallback stores the
 * profile and finishes the activity. The callbacks hold this activity and call back into its
 * package-visible methods, so each step starts the next and most failures end in finish.
 */
package com.ixlazo.wakeuprecog.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.bmob.v3.BmobUser;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.network.HttpUtil;
import com.ixlazo.wakeuprecog.util.LongLogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private int retryCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // The API object must exist and be registered before handleIntent, which delivers the
        // launching intent's result to onResp.
        wxApi = WXAPIFactory.createWXAPI(this, "",
                false);
        wxApi.registerApp("");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest SDK callback
        // instead of the original launch intent.
        setIntent(intent); // important

        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:

                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {

        int type = resp.getType();

        LongLogUtil.logLongMessage("", "");

        // Denied, cancelled, unsupported and unknown codes all close the screen; only ERR_OK can
        // continue.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // A successful auth response carries a one-time code that starts the token
                // exchange; a successful share just closes. A successful response of any other
                // type leaves the activity open.
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    String wxCode = ((SendAuth.Resp) resp).code;
                    fetchAccessToken(wxCode);
                } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    finish();
                }

                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Appends the code and grant_type=authorization_code to the fixed request prefix; the reply
     * goes to WXAccessTokenCallback.
     */
    private void fetchAccessToken(String code) {

        String url = "" + code
                + "&" + "grant_type=authorization_code";
        HttpUtil.get(url,
                new WXAccessTokenCallback(this));
    }

    /**
     * Called by WXBmobLoginListener after the Bmob login; access token and openid go into the
     * query string as given, and WXUserInfoCallback handles the reply.
     */
    void fetchUserInfo(String accessToken, String openid) {
        String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?" + "access_token="
                + accessToken + "&openid=" + openid;
        HttpUtil.get(userInfoUrl,
                new WXUserInfoCallback(this));
    }



    /**
     * Called by WXAccessTokenCallback; the Bmob login result goes to WXBmobLoginListener.
     */
    public void loginWithWeixin(BmobUser.BmobThirdUserAuth auth ){
        BmobUser.loginWithAuthData(auth , new WXBmobLoginListener(this));
    }

}
