/*
 * Drives MineActivity's account features: QQ sign-in, profile refresh from the values the QQ steps
 * keep in PrefsHelper, sign-out, and the invite share sheet. Sign-in state lives in the Bmob
 * current user and flags live in PrefsHelper, and the tests check both after Host.idle(). The
 * sharing test swaps AppContext's WeChat API for a proxy that records every sendReq request before
 * passing the call on. QQ sharing is detected through the Tencent log tag.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.cloud.AccountManager;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.UiError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobDate;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    private static MineActivity openMine() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        Host.idle();
        return mine;
    }

    @Test
    public void qqSignInSavesTheOpenidAndAQqErrorClearsIt() {
        MineActivity mine = openMine();
        // The click is expected to leave a non-empty openid in prefs that matches the one held by
        // the Tencent client.
        mine.qqlogin.performClick();
        Host.idle();

        String openid = PrefsHelper.getInstance().getString2("openid", "");
        assertFalse(openid.isEmpty());
        assertEquals(openid, mine.thirdPartyLogin.tencent.getQQToken().getOpenId());
        // QqLoginListener reads the result code under a hidden "" key, so no backend sign-in follows
        assertFalse(BmobUser.isLogin());
        // With no backend sign-in, imageLine stays visible.
        assertEquals(View.VISIBLE, mine.imageLine.getVisibility());

        // an error QQ reports, e.g. a lost connection, reaches the screen's callback
        mine.thirdPartyLogin.loginListener.onError(new UiError(-2, "network error", null));
        Host.idle();
        // The error path resets the stored openid to empty.
        assertEquals("", PrefsHelper.getInstance().getString2("openid", ""));
    }

    @Test
    public void profileRefreshShowsNicknameAvatarAndVipDate() {
        MyUser user = Host.signIn("旧名");
        // The VIP date is 30 days ahead: 30 * 86400000 ms is 2,592,000,000, which exceeds the int
        // range, so the L suffix keeps the product a long.
        BmobDate until = new BmobDate(new Date(System.currentTimeMillis() + 30 * 86400000L));
        user.setVip1(true);
        user.setVipdate(until);
        AccountManager.getInstance().updateUser(new ResultCallback(), user);
        Host.idle();
        // what the QQ steps store before the profile is refreshed
        PrefsHelper.getInstance().putString("openid", "openid-1");
        PrefsHelper.getInstance().putString("nickname", "小明");
        PrefsHelper.getInstance().putString("imageurl", "android.resource://com.ixlazo.wakeuprecog/2131623947");

        MineActivity mine = openMine();
        // refreshUserInfo is called straight after opening. It is expected to fill the name from
        // the stored nickname and the id from openid, show the VIP date, show the avatar, hide
        // imageLine, set the login flag and save the nickname on the backend user.
        mine.refreshUserInfo();
        Host.idle();

        assertEquals("小明", mine.tvName.getText().toString());
        assertEquals("openid-1", mine.userId.getText().toString());
        assertEquals(until.getDate(), mine.vip.getText().toString());
        assertEquals(View.VISIBLE, mine.imgAvatar.getVisibility());
        assertEquals(View.GONE, mine.imageLine.getVisibility());
        assertTrue(PrefsHelper.getInstance().getBoolean(AppConstants.loginKey, false));
        assertEquals("小明", BmobUser.getCurrentUser(MyUser.class).getNickname());
    }

    @Test
    public void logOutClearsTheUserAndTheVipKeys() {
        Host.signIn("小明");
        // All three keys are set to true first; the reads after logout default to true, so false
        // shows they were actively reset.
        PrefsHelper.getInstance().putBoolean(AppConstants.screenKey, true);
        PrefsHelper.getInstance().putBoolean(AppConstants.vipKey, true);
        PrefsHelper.getInstance().putBoolean(AppConstants.searchPhoneKey, true);
        MineActivity mine = openMine();
        assertEquals("小明", mine.tvName.getText().toString());

        mine.loginout.performClick();
        Host.idle();
        assertFalse(BmobUser.isLogin());
        assertFalse(PrefsHelper.getInstance().getBoolean(AppConstants.screenKey, true));
        assertFalse(PrefsHelper.getInstance().getBoolean(AppConstants.vipKey, true));
        assertFalse(PrefsHelper.getInstance().getBoolean(AppConstants.searchPhoneKey, true));
        // Logging out also finishes the screen.
        assertTrue(mine.isFinishing());
    }

    @Test
    public void inviteSharesToWeChatSessionTimelineAndQq() {
        final IWXAPI wechat = AppContext.getInstance().wxApi;
        final List<SendMessageToWX.Req> sent = new ArrayList<>();
        // A dynamic proxy over IWXAPI records the SendMessageToWX.Req argument of each sendReq,
        // then forwards every method to the saved instance, so the share itself still runs.
        AppContext.getInstance().wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class[]{IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((SendMessageToWX.Req) args[0]);
                    }
                    return method.invoke(wechat, args);
                });
        Host.signIn("小明");
        MineActivity mine = openMine();
        mine.invite.performClick();
        Host.idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());

        // wxf and wxp each send one request, to the session scene and then the timeline scene; qq
        // sends nothing through WeChat, so two requests are recorded in total.
        share.findViewById(R.id.wxf).performClick();
        Host.idle();
        share.findViewById(R.id.wxp).performClick();
        Host.idle();
        share.findViewById(R.id.qq).performClick();
        Host.idle();
        assertEquals(2, sent.size());
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        assertTrue(sent.get(0).message.mediaObject instanceof WXWebpageObject);
        assertTrue(sent.get(0).message.thumbData.length > 0);
        boolean sharedToQq = false;
        // QQ sharing shows only as a log line starting "share to qq" under the Tencent tag, and
        // any one such line is enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tencent")) {
            sharedToQq |= item.msg.startsWith("share to qq");
        }
        assertTrue(sharedToQq);
    }
}
