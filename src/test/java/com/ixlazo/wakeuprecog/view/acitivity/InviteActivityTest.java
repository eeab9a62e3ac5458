/*
 * Covers InviteActivity, where a user enters a friend's invite code, and
 * AccountManager.loginByAccount, which the invite flow uses to update the friend's row. Each
 * account is saved with a known password and signed in once. It is then given the password that
 * refreshUserInfo would store, a DES encryption of "123" keyed by the last 8 characters of
 * createdAt. Each account() call leaves that user signed in, so the account created last is the
 * inviter. Results are read back from the backend through stored().
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.cloud.AccountManager;
import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.network.ResultCallback;
import com.ixlazo.wakeuprecog.util.CryptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.QueryListener;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    /**
     * A user of that device, signed in afterwards, whose password is the one MineActivity's
     * refreshUserInfo stores at each sign-in.
     */
    private static MyUser account(String name, String androidId, boolean invited) {
        MyUser user = new MyUser();
        user.setUsername(name);
        user.setPassword("first");
        user.setAndroidid(androidId);
        user.setInvite(invited);
        user.setOpenid("openid-" + name);
        Host.save(user);
        BmobUser.loginByAccount(name, "first", new LogInListener<MyUser>() {
            @Override
            public void done(MyUser user, BmobException e) {
                assertNull(e);
            }
        });
        Host.idle();
        MyUser current = BmobUser.getCurrentUser(MyUser.class);
        String createdAt = current.getCreatedAt();
        // The key is the last 8 characters of createdAt; for example, a timestamp ending in
        // "12:34:56" gives the key "12:34:56". The result is saved through updateUser so the
        // backend row holds it.
        current.setPassword(CryptoUtils.encryptDes("123", createdAt.substring(createdAt.length() - 8)));
        AccountManager.getInstance().updateUser(new ResultCallback(), current);
        Host.idle();
        return current;
    }

    /**
     * Fetches a user row by objectId; the one-element array lets the anonymous listener pass its
     * result out, and null comes back if the callback did not run or found nothing.
     */
    private static MyUser stored(String objectId) {
        final MyUser[] row = new MyUser[1];
        new BmobQuery<MyUser>().getObject(objectId, new QueryListener<MyUser>() {
            @Override
            public void done(MyUser user, BmobException e) {
                row[0] = user;
            }
        });
        Host.idle();
        return row[0];
    }

    private static void paste(String text) {
        ClipboardManager clipboard = (ClipboardManager) Host.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the text on the clipboard, where InviteActivity is expected to find it when opened.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    private static InviteActivity openInvite() {
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        Host.idle();
        return invite;
    }

    /**
     * Types the code, submits it and returns the latest toast, which the refusal checks compare.
     */
    private static String send(InviteActivity invite, String code) {
        invite.inviteCode.setText(code);
        invite.sure.performClick();
        Host.idle(10);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void pastedCodeMarksTheFriendInvitedAndRecordsTheCode() {
        MyUser friend = account("friend", "device-2", false);
        MyUser me = account("me", "device-1", false);
        // The code sits between ~~ markers inside a share message, and the screen is expected to
        // pull out just the objectId.
        paste("快来体验，我的邀请码是:~~" + friend.getObjectId() + "~~");
        InviteActivity invite = openInvite();
        assertEquals("已邀请0人", invite.count.getText().toString());
        assertEquals(friend.getObjectId(), invite.inviteCode.getText().toString());

        // Submitting raises the count to 1, records the friend's id in my inviteCodes and marks
        // the friend as invited in the stored row.
        invite.sure.performClick();
        Host.idle(10);
        assertEquals("已邀请1人", invite.count.getText().toString());
        // The current user must still be me even though the friend's row was written along the
        // way.
        assertEquals(me.getObjectId(), BmobUser.getCurrentUser(MyUser.class).getObjectId());
        assertEquals(Collections.singletonList(friend.getObjectId()), stored(me.getObjectId()).getInviteCodes());
        assertTrue(stored(friend.getObjectId()).isInvite());
    }

    @Test
    public void inviteRefusesOwnEmptyInvitedAndSameDeviceCodes() {
        // Order matters here. Me is created last, so it is the signed-in inviter. Old shares
        // friend's device and is already invited, which is why friend's code is refused as coming
        // from the same device.
        MyUser invited = account("invited", "device-3", true);
        MyUser friend = account("friend", "device-2", false);
        account("old", "device-2", true);
        MyUser me = account("me", "device-1", false);
        ActivityController<InviteActivity> screen = Robolectric.buildActivity(InviteActivity.class).setup();
        InviteActivity invite = screen.get();
        // Contact copies my own code to the clipboard, and pausing then resuming makes the screen
        // read the clipboard again and fill the code in.
        invite.contact.performClick();
        Host.idle();
        assertEquals("邀请码口令已复制", ShadowToast.getTextOfLatestToast());
        screen.pause().resume();
        assertEquals(me.getObjectId(), invite.inviteCode.getText().toString());

        invite.sure.performClick();
        Host.idle();
        assertEquals("自己不能邀请自己哦", ShadowToast.getTextOfLatestToast());
        // Refusals are checked in turn for empty input, an already invited friend, and a friend
        // whose device already has an invited user; none of them raises the count or records a
        // code.
        assertEquals("请输入邀请码", send(invite, ""));
        assertEquals("好友已经被邀请过了", send(invite, invited.getObjectId()));
        assertEquals("同一设备只能邀请一次哦", send(invite, friend.getObjectId()));
        assertEquals("已邀请0人", invite.count.getText().toString());
        assertEquals(0, stored(me.getObjectId()).getInviteCodes().size());
    }

    @Test
    public void friendWhoseSignInFailsIsRetriedAndReportedOnce() {
        // a friend who never refreshed a profile has no derived password: signing in as them fails
        MyUser friend = new MyUser();
        friend.setUsername("friend");
        friend.setPassword("first");
        Host.save(friend);
        MyUser me = account("me", "device-1", false);
        final List<Object> results = new ArrayList<>();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccessResult(Object data) {
                results.add("saved");
            }

            @Override
            public void onErrorResult(Exception e) {
                results.add(e);
            }
        };
        // The friend has no derived password, so signing in as them fails; the callback must still
        // get exactly one call, a success.
        AccountManager.getInstance().loginByAccount(Host.app(), "friend", "me", Collections.singletonList(friend.getObjectId()),
                1, friend.getCreatedAt(), me.getCreatedAt(), callback);
        Host.idle(10);
        assertEquals(Collections.singletonList("saved"), results);
    }
}
