/*
 * Shows the user's profile screen and handles sign-in through QQ and WeChat, sign-out, and
 * shortcuts to feedback, sharing, invitations and the VIP upgrade. onCreate binds the views,
 * registers this activity as listener for WeChat QR-code authorization, and logs out a signed-in
 * user who has no openid. It fills the header from the current Bmob user only when that user is
 * logged in and has an openid. WeChat login asks the installed app for an auth code or starts an
 * HTTP token request. loginWithThirdAuth and fetchWeixinUserInfo start the later steps, each
 * handing its result to a callback class.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobUser;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.network.HttpUtil;
import com.ixlazo.wakeuprecog.cloud.AccountManager;
import com.ixlazo.wakeuprecog.cloud.ThirdPartyLogin;
import com.ixlazo.wakeuprecog.presenter.ImageLoader;
import com.ixlazo.wakeuprecog.util.CryptoUtils;
import com.ixlazo.wakeuprecog.util.AppUtils;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.util.SystemActions;
import com.ixlazo.wakeuprecog.view.dialog.ShareDialog;
import com.ixlazo.wakeuprecog.view.ui.scroll.PullZoomListener;
import com.ixlazo.wakeuprecog.view.ui.scroll.TranslucentActionBar;
import com.ixlazo.wakeuprecog.view.ui.scroll.TranslucentScrollView;
import com.ixlazo.wakeuprecog.view.ui.view.CircleImageView;
import com.ixlazo.wakeuprecog.R;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.security.PublicKey;

/***
 * 类描述：个人中心界面
 */
public class MineActivity extends BaseFragmentActivity implements PullZoomListener, TranslucentScrollView.TranslucentChangedListener, OAuthListener {

    @Bind(R.id.img_avatar)
    CircleImageView imgAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    /**
     * Bound to the tv_coin view; shows the openid, or the object id after onNewIntent, and a tap
     * copies this text to the clipboard.
     */
    @Bind(R.id.tv_coin)
    TextView userId;
    @Bind(R.id.tv_fans)
    TextView tvFans;
    @Bind(R.id.lay_header)
    RelativeLayout layHeader;
    @Bind(R.id.feedBack)
    LinearLayout feedBack;
    @Bind(R.id.qqun)
    LinearLayout qqun;
    @Bind(R.id.isvip)
    TextView isvip;
    @Bind(R.id.go)
    LinearLayout go;
    @Bind(R.id.wenti)
    LinearLayout wenti;
    @Bind(R.id.loginout)
    LinearLayout loginout;
    @Bind(R.id.pullzoom_scrollview)
    TranslucentScrollView pullzoomScrollview;
    @Bind(R.id.actionbar)
    TranslucentActionBar actionbar;
    @Bind(R.id.relate2)
    RelativeLayout relate2;
    @Bind(R.id.vip)
    TextView vip;
    /**
     * Hidden once a user is logged in and shown otherwise, as decided in onCreate.
     */
    @Bind(R.id.image_line)
    LinearLayout imageLine;
    @Bind(R.id.wxlogin)
    CircleImageView wxlogin;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.qqlogin)
    CircleImageView qqlogin;
    @Bind(R.id.invite)
    TextView invite;
    @Bind(R.id.invite_code)
    TextView inviteCode;
    @Bind(R.id.see)
    LinearLayout see;
    @Bind(R.id.vip1)
    TextView vip1;
    /**
     * Container for the WeChat QR image: shown when a code arrives in onAuthGotQrcode and hidden
     * when onAuthFinish runs.
     */
    @Bind(R.id.Qrcode)
    RelativeLayout Qrcode;
    /**
     * Reassigned by every constructor call, so it refers to the most recently created
     * MineActivity.
     */
    private static MineActivity instance;
    private PublicKey publicKey = null;
    /**
     * Gets this activity as listener in onCreate; onDestroy detaches it, stops it and clears its
     * listeners.
     */
    IDiffDevOAuth diffDevOAuth;
    /**
     * Created in onCreate; its loginListener receives the QQ results that onActivityResult
     * forwards.
     */
    ThirdPartyLogin thirdPartyLogin;

    /**
     * 设置单例
     */
    public MineActivity() {
        instance = this;
    }

    public synchronized static MineActivity getInstance() {
        if (instance == null) {
            instance = new MineActivity();
        }
        return instance;
    }

    /**
     * Requests WeChat authorization with the user-info scope through the installed app; when the
     * app is not installed it falls back to an HTTP token request whose response goes to
     * AccessTokenCallback.
     */
    private void loginWeixin() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "", true);
        msgApi.registerApp("");
        if (msgApi != null && msgApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            msgApi.sendReq(req);
        } else {
            //没有安装微信时，1.获取accesstoken(请修改appid和secret)
            String url = "https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=YOUR_WEIXIN_APP_ID&secret=YOUR_WEIXIN_APP_SECRET";
            HttpUtil.get(url, new AccessTokenCallback(this));
        }
    }


    /**
     * 设置ActionBar逐渐显示后的回调
     *
     * @param y 滑动距离
     */
    @Override
    public void onScrollChanged(int y) {
        // Shows the action bar divider only after more than 48 of scroll: y = 49 shows it, while y
        // = 48 or less hides it.
        actionbar.divider.setVisibility(y > 48 ? View.VISIBLE : View.GONE);
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public int getStatusBarHeight() {
        // Stays 0 when the platform defines no status_bar_height dimension, because getIdentifier
        // returns 0 for an unknown name.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        MyUser user;
        // Every step runs in one try block; any exception, such as a null current user or a null
        // creation time, clears the stored openid and skips the server update.
        try {
            //得到当前用户
            user = ImageLoader.getCurrentUser();
            // Fills in the Android id only when the user has none, so an existing value is kept.
            if (user.getAndroidid() == null) {
                user.setAndroidid(AppUtils.getAndroidId(this));
            }

            // The image url and nickname come from preferences, and the nickname falls back to the
            // app name when none is stored.
            user.setImageurl(PrefsHelper.getInstance().getString2("imageurl",""));
            user.setNickname(PrefsHelper.getInstance().getString2("nickname", getResources().getString(R.string.app_name)));
            // Starts an asynchronous server-time query handled by VipQueryListener; the update
            // below does not wait for it.
            Bmob.getServerTime(new VipQueryListener(this));
            user.setInvite(user.isInvite());
            user.setInviteCodes(user.getInviteCodes());
            user.setPassword(CryptoUtils.encryptDes("123", user.getCreatedAt().substring(user.getCreatedAt().length() - (9 - 1))));
            user.setOpenid(PrefsHelper.getInstance().getString2("openid", ""));
            // Sends the modified user to the server through AccountManager; MineUserInfoCallback
            // receives the outcome.
            AccountManager.getInstance().updateUser(new MineUserInfoCallback(this), user);
        } catch (Exception e) {
            PrefsHelper.getInstance().putString("openid", "");
            e.printStackTrace();
        }

    }

    /**
     * 重载方法
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("", "requestCode=" + requestCode + "resultCode" + resultCode);
        // relate2 is revealed only for this request code combined with RESULT_OK.
        if (requestCode == 11101 && resultCode == RESULT_OK) {
            relate2.setVisibility(View.VISIBLE);

        }

        // Every result, whatever its request code, is passed to the Tencent SDK together with the
        // QQ login listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, thirdPartyLogin.loginListener);
    }

    @Override
    public void onAuthFinish(OAuthErrCode errCode, String authCode) {
        Log.i("", "onAuthFinish");
        // The QR panel and stored bytes are cleared before the error check, so they are reset on
        // failure as well as on success.
        Qrcode.setVisibility(View.GONE);
        AppContext.getInstance().setPendingBytes(null);
        if (errCode != OAuthErrCode.WechatAuth_Err_OK) {
            return;
        }
        // On success the auth code goes out in an authorization_code grant request, and
        // ThirdUserAuthCallback handles the response.
        HttpUtil.get("" + authCode +
                "&grant_type=authorization_code", new ThirdUserAuthCallback(this));
    }

    @Override
    public void onAuthGotQrcode(String s, byte[] bytes) {
        Log.i("", "onAuthGotQrcode" + s);
        Qrcode.setVisibility(View.VISIBLE);
        // Decodes the image bytes into a bitmap for display and also keeps the raw bytes in
        // AppContext until the code is scanned or authorization ends.
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        image.setImageBitmap(bmp);
        AppContext.getInstance().setPendingBytes(bytes);
    }

    @Override
    public void onQrcodeScanned() {
        Log.i("", "onQrcodeScanned");
        // Once the code is scanned the bytes are dropped, but the QR panel stays visible until
        // onAuthFinish hides it.
        AppContext.getInstance().setPendingBytes(null);
    }

    /**
     * 重载创建方法
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492903);
        // Binding comes right after the layout is set; every bound field used below is null before
        // this call.
        ButterKnife.bind(this);
        diffDevOAuth = DiffDevOAuthFactory.getDiffDevOAuth();
        diffDevOAuth.addListener(this);
        thirdPartyLogin = new ThirdPartyLogin(this);
        // A logged-in user with no openid is logged out first, which is why the visibility lines
        // below re-read the login state instead of relying on this outer check.
        if (BmobUser.isLogin()) {
            if (TextUtils.isEmpty(ImageLoader.getCurrentUser().getOpenid())) {
                BmobUser.logOut();
            }
            imageLine.setVisibility(BmobUser.isLogin() ? View.GONE : View.VISIBLE);
            imgAvatar.setVisibility(BmobUser.isLogin() ? View.VISIBLE : View.GONE);
        } else {
            imgAvatar.setVisibility(View.GONE);
            imageLine.setVisibility(View.VISIBLE);
        }
        // Header details are filled only for a logged-in user with an openid; otherwise the
        // layout's defaults stay.
        if (BmobUser.isLogin() && !TextUtils.isEmpty(ImageLoader.getCurrentUser().getOpenid())) {
            if (ImageLoader.getCurrentUser().isVip1()) {
                vip.setText("" + ImageLoader.getCurrentUser().getVipdate().getDate());
            }
            // Checked after isVip1, so a user with both flags ends up with the label cleared
            // instead of showing the date.
            if (ImageLoader.getCurrentUser().isVIP()) {
                vip.setText("");
            }
            Drawable drawable = getResources().getDrawable(2131623967);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            // The drawable needs the bounds set above because setCompoundDrawables draws nothing
            // without them; it appears to the right of the name only for VIP users.
            tvName.setCompoundDrawables(null, null, ImageLoader.getCurrentUser().isVIP() ? drawable : null, null);
            userId.setText("" + ImageLoader.getCurrentUser().getOpenid());
            ImageLoader.loadBackground(this, ImageLoader.getCurrentUser().getImageurl(), layHeader);
            ImageLoader.load(this, ImageLoader.getCurrentUser().getImageurl(), imgAvatar, 2131623947);
            tvName.setText(ImageLoader.getCurrentUser().getNickname());
        }
        //设置包含ActionBarViewScrollView
        actionbar.setData(getResources().getString(R.string.app_name), 0, null, 0, null, null);
        actionbar.setTranslucent();
        // Passes the height from getStatusBarHeight, which is 0 when the platform defines none.
        actionbar.setStatusBarHeight(getStatusBarHeight());
        //设置ScrollView的滑动状态接口
        pullzoomScrollview.setTranslucentChangedListener(this);
        //设置包含ActionBar
        pullzoomScrollview.setTransView(actionbar);
        //设置ActionBar颜色
        pullzoomScrollview.setTransColor(getResources().getColor(2131099683));
        //设置背景图片
        pullzoomScrollview.setPullZoomView(layHeader);
    }

    /**
     * 重载生命周期的销毁阶段
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate: detaching, stopping any running authorization and
        // removing all listeners, so callbacks no longer reach this finished activity.
        diffDevOAuth.detach();
        diffDevOAuth.stopAuth();
        diffDevOAuth.removeAllListeners();
    }


    /**
     * 重载新Intent方法
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a user without an openid gets this refresh: the id line shows the object id, or
        // nothing when it is null, and the name becomes a prompt to tap the avatar to log in.
        if (TextUtils.isEmpty(ImageLoader.getCurrentUser().getOpenid())) {
            userId.setText(ImageLoader.getCurrentUser().getObjectId() == null ? "" : "" + ImageLoader.getCurrentUser().getObjectId());
            ImageLoader.loadBackground(this, ImageLoader.getCurrentUser().getImageurl(), layHeader);
            ImageLoader.load(this, ImageLoader.getCurrentUser().getImageurl(), imgAvatar, 2131623947);
            Drawable drawable = getResources().getDrawable(2131623967);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, ImageLoader.getCurrentUser().isVIP() ? drawable : null, null);
            tvName.setText("点击头像登录");
        }
    }

    /**
     * 刷新VIP显示
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyUser userInfo = ImageLoader.getCurrentUser();
        // The date appears only for a logged-in isVip1 user; the isVIP check after it runs without
        // the login test and clears the label whenever it is true.
        if (BmobUser.isLogin() && ImageLoader.getCurrentUser().isVip1()) {
            vip.setText("" + ImageLoader.getCurrentUser().getVipdate().getDate());
        }
        if (ImageLoader.getCurrentUser().isVIP()) {
            vip.setText("");
        }
    }

    @Override
    public void onPullZoomStart() {

    }

    @Override
    public void onPullZoomEnd() {

    }


    /**
     * 页面点击事件重载
     *
     * @param view View对象
     */
    @OnClick({R.id.qqlogin, R.id.loginout, R.id.tv_coin, R.id.feedBack,
            R.id.qqun, R.id.see, R.id.vip, R.id.wxlogin, R.id.invite,
            R.id.invite_code, R.id.vip1})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; an id with no case does nothing.
        switch (view.getId()) {
            //如果是头像
            case R.id.qqlogin:
                // Login starts only when nobody is logged in, so a tap while logged in is ignored.
                if (!BmobUser.isLogin()) {
                    thirdPartyLogin.login(new MineLogoutCallback(this));
                }
                break;
            //退出登录
            case R.id.loginout:
                // Logging out also resets three stored flags to false before the screen closes.
                BmobUser.logOut();
                PrefsHelper.getInstance().putBoolean(AppConstants.screenKey, false);
                PrefsHelper.getInstance().putBoolean(AppConstants.vipKey, false);
                PrefsHelper.getInstance().putBoolean(AppConstants.searchPhoneKey, false);
                finish();
                break;
            //如果是im账号
            case R.id.tv_coin:
                // The id text is copied to the clipboard only for a logged-in user.
                if (BmobUser.isLogin()) {
                    ActivityLauncher.showToast(this, "");
                    ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("text", userId.getText().toString());
                    clipboardManager.setPrimaryClip(mClipData);
                }
                break;
            //意见反馈
            case R.id.feedBack:
                FeedbackAPI.openFeedbackActivity();
                break;
            //加Q群
            case R.id.qqun:
                SystemActions.openQqScanner(this, "");
                break;
            //升级VIP
            case R.id.vip:
                upgradeVip();
                break;
            // vip1 behaves exactly like vip and starts the same upgrade.
            case R.id.vip1:
                upgradeVip();
                break;
            case R.id.wxlogin:
                if (!BmobUser.isLogin()) {
                    loginWeixin();
                }
                break;
            case R.id.invite:
                new ShareDialog(this).show();
                break;
            case R.id.invite_code:
                ActivityLauncher.startInviteActivity(this);
                break;


        }
    }

    public void loginWithThirdAuth(BmobUser.BmobThirdUserAuth thirdUserAuth) {
        // Signs in to Bmob with the given third-party auth data; WeixinLoginListener receives the
        // result.
        BmobUser.loginWithAuthData(thirdUserAuth, new WeixinLoginListener(this));
    }

    /**
     * 获取微信UserInfo
     *
     * @param access_Token
     */
    void fetchWeixinUserInfo(String access_Token, String openid) {
        // Requests the WeChat user profile for the given access token and openid;
        // WeixinUserInfoCallback handles the response.
        String getUserInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_Token + "&openid=" + openid;
        HttpUtil.get(getUserInfoUrl, new WeixinUserInfoCallback(this));
    }
}
