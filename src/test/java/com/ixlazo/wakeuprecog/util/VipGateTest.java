/*
 * Exercises the VIP gate in SystemActions, through checkVipActivity and checkVipContext, with
 * users set up in each state: signed out, VIP by either flag, or signed in with some invite codes
 * and a list of features already unlocked. gate() turns each call into an "answer/dialog" string,
 * so one assertion checks both the boolean and which dialog appeared. The last test runs the key
 * dialog end to end: it saves feature rows, loads them, presses confirm and reads the user row
 * back from the backend. All tests work on the one current user that user() reuses.
 */
package com.ixlazo.wakeuprecog.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.cloud.AccountManager;
import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.model.bmob.VipBean;
import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.view.acitivity.MineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

@RunWith(RobolectricTestRunner.class)
public class VipGateTest {

    /**
     * Feature title that every gate call here checks unless another title is passed; user() lists
     * it as unlocked when a test wants the feature already owned.
     */
    private static final String TITLE = "自定义全面屏手势";

    private Activity activity;

    @Before
    public void setUp() {
        // A plain platform Activity is the context that checkVipActivity shows dialogs and starts
        // screens from, and the tests read what it started through its shadow.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static VipBean bean(String title) {
        VipBean bean = new VipBean();
        bean.setKey("key");
        bean.setTitle(title);
        return bean;
    }

    /**
     * Resets the gate fields of the current user and signs one in only when nobody is signed in.
     * The changes are made on the returned object and are not saved here. For example, user(2,
     * "x") clears both VIP flags, sets the codes [friend0, friend1] and one unlocked bean titled
     * x; callers may then flip a VIP flag on the result.
     */
    private static MyUser user(int invites, String... unlocked) {
        MyUser user = BmobUser.isLogin() ? BmobUser.getCurrentUser(MyUser.class) : Host.signIn("小明");
        user.setVIP(false);
        user.setVip1(false);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < invites; i++) {
            codes.add("friend" + i);
        }
        user.setInviteCodes(codes);
        List<VipBean> beans = new ArrayList<>();
        for (String title : unlocked) {
            beans.add(bean(title));
        }
        user.setVipbean(beans);
        return user;
    }

    /** The gate's answer, and which dialog it showed (the share sheet, the key dialog or none). */
    private String gate() {
        // Clears the recorded dialogs first, so a null latest dialog means this call showed none
        // and a dialog left over from an earlier call is never picked up.
        ShadowDialog.reset();
        boolean allowed = SystemActions.checkVipActivity(activity, TITLE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that has the wxf view counts as the share sheet and any other dialog counts as
        // the key dialog; for example, two invites with an unmatched unlocked feature give
        // "false/key".
        String shown = dialog == null ? "none" : dialog.findViewById(R.id.wxf) != null ? "share" : "key";
        return allowed + "/" + shown;
    }

    @Test
    public void signedOutOpensTheSignInScreen() {
        assertFalse(SystemActions.checkVipActivity(activity, TITLE));
        // When signed out, the gate refuses, starts MineActivity from the activity and shows the
        // sign-in-and-share toast.
        assertEquals(MineActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录并分享好友即可解锁功能", ShadowToast.getTextOfLatestToast());

        // The context variant takes the same route from the application context.
        assertFalse(SystemActions.checkVipContext(Host.app(), TITLE));
        assertEquals(MineActivity.class.getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gateForEachKindOfUser() {
        // Either VIP flag on its own opens the gate without showing a dialog.
        user(0).setVIP(true);
        assertEquals("true/none", gate());
        user(0).setVip1(true);
        assertEquals("true/none", gate());

        // With no invites, the gate refuses, shows the share sheet and the invite toast, and the
        // context variant refuses as well.
        user(0);
        assertEquals("false/share", gate());
        assertEquals("邀请好友解锁VIP功能吧", ShadowToast.getTextOfLatestToast());
        assertFalse(SystemActions.checkVipContext(Host.app(), TITLE));

        // A feature already in the unlocked list passes without VIP, for both variants.
        user(1, TITLE);
        assertEquals("true/none", gate());
        assertTrue(SystemActions.checkVipContext(Host.app(), TITLE));

        // One invite already spent on another feature is not enough: the share sheet comes back
        // with a prompt to invite one more friend.
        user(1, "语音搜索");
        assertEquals("false/share", gate());
        assertEquals("再邀请一个好友即可解锁", ShadowToast.getTextOfLatestToast());

        // Two invites and one unlocked feature leave one invite to spend, so the key dialog is
        // offered. The context variant refuses, shows a toast and opens MineActivity instead.
        // Earlier started activities are cleared first, so the assertion reads this start.
        user(2, "语音搜索");
        assertEquals("false/key", gate());
        shadowOf(Host.app()).clearNextStartedActivities();
        assertFalse(SystemActions.checkVipContext(Host.app(), TITLE));
        assertEquals("解锁VIP功能吧！", ShadowToast.getTextOfLatestToast());
        assertEquals(MineActivity.class.getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keyDialogSpendsAnInviteOnTheFeature() {
        // Feature rows are saved and loaded through queryKeyList, and only then is the user saved
        // with one invite, so the key dialog has a feature to unlock.
        Host.save(bean(TITLE));
        Host.save(bean("语音搜索"));
        AccountManager.getInstance().queryKeyList();
        Host.idle();
        MyUser user = user(1);
        AccountManager.getInstance().updateUser(new ResultCallback(), user);
        Host.idle();

        assertEquals("false/key", gate());
        Dialog key = ShadowDialog.getLatestDialog();
        // Confirming spends the invite: the success toast appears and the dialog closes.
        key.findViewById(R.id.yes).performClick();
        Host.idle();
        assertEquals("解锁成功了", ShadowToast.getTextOfLatestToast());
        assertFalse(key.isShowing());

        final List<VipBean> stored = new ArrayList<>();
        // Reads the user row back from the backend rather than from the local object, so the
        // assertions prove the unlock was saved as exactly one bean titled TITLE.
        new BmobQuery<MyUser>().getObject(user.getObjectId(), new QueryListener<MyUser>() {
            @Override
            public void done(MyUser row, BmobException e) {
                assertNull(e);
                stored.addAll(row.getVipbean());
            }
        });
        Host.idle();
        assertEquals(1, stored.size());
        assertEquals(TITLE, stored.get(0).getTitle());
        // The same gate now passes because TITLE is in the stored unlocked list.
        assertEquals("true/none", gate());
        // the one invite is spent: another feature asks for a new invite
        assertFalse(SystemActions.checkVipActivity(activity, "语音搜索"));
        assertEquals("再邀请一个好友即可解锁", ShadowToast.getTextOfLatestToast());
    }
}
