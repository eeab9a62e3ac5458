/*
 * Robolectric tests of the VIP purchase dialog opened from the personal centre's VIP row. Plans
 * saved through Host become the dialog's options, and the buy button's text carries the chosen
 * plan's price. A purchase runs on its own thread, so each purchase test polls the main looper
 * until the answer arrives and then checks the signed-in user and the stored preferences.
 * PayTask's test switch decides whether the payment counts as paid, and it is cleared after every
 * test.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.model.bmob.FristInfor;
import com.ixlazo.wakeuprecog.model.bmob.MyUser;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.view.acitivity.MineActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobDate;

@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {

    /**
     * Seconds in a 30-day month, 2,592,000; plans store their length in seconds.
     */
    private static final long MONTH = 30 * 24 * 3600L;

    @After
    public void tearDown() {
        // Clears the paid answer so a paid purchase cannot leak into a later test.
        PayTask.setAnswerPaidForTests(false);
    }

    private static void savePlan(int id, String name, int cents, long seconds) {
        FristInfor plan = new FristInfor();
        plan.setQuerykey("key");
        plan.setId(id);
        plan.setChannel(name);
        plan.setTitle1("开通VIP");
        // The price is stored in cents: 1990 shows as 19.9 on the buy button.
        plan.setRequestCount(cents);
        plan.setTime(seconds);
        Host.save(plan);
    }

    /** Signs in, opens the personal centre and taps its VIP row, which opens the plans. */
    private static Dialog openPlans() {
        // Signs in only once, because one test opens the plans twice.
        if (!BmobUser.isLogin()) {
            Host.signIn("小明");
        }
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        Host.idle();
        mine.findViewById(R.id.vip).performClick();
        Host.idle();
        // The latest dialog is the one the VIP row just opened.
        Dialog plans = ShadowDialog.getLatestDialog();
        assertTrue(plans.isShowing());
        return plans;
    }

    private static String buy(Dialog plans) {
        return ((TextView) plans.findViewById(R.id.buy)).getText().toString();
    }

    /** Runs the main looper until the purchase, which runs on its own thread, has answered. */
    private static void await(BooleanSupplier answered) throws InterruptedException {
        // Polls at most 200 rounds of 25 ms, about 5 s, and then goes on anyway, so a missing
        // answer fails on the assertions that follow.
        for (int i = 0; i < 200 && !answered.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Host.idle();
    }

    @Test
    public void plansComeFromTheServerAndDefaultTo98() {
        ViewGroup options = (ViewGroup) openPlans().findViewById(R.id.wordWrapView);
        // With no plans saved there are four options, and the first is preselected at 98.0.
        assertEquals(4, options.getChildCount());
        assertEquals("确认支付98.0元", buy(ShadowDialog.getLatestDialog()));

        // Plans are saved out of id order, yet the one with id 1 comes first and is preselected at
        // 1990 / 100 = 19.9.
        savePlan(2, "年卡", 9900, 12 * MONTH);
        savePlan(1, "月卡", 1990, MONTH);
        Dialog plans = openPlans();
        options = (ViewGroup) plans.findViewById(R.id.wordWrapView);
        assertEquals(2, options.getChildCount());
        assertEquals("月卡", ((TextView) options.getChildAt(0)).getText().toString());
        assertEquals("确认支付19.9元", buy(plans));
        options.getChildAt(1).performClick();
        assertEquals("确认支付99.0元", buy(plans));
    }

    @Test
    public void unpaidAlipayPurchaseLeavesTheUserAsHeWas() throws InterruptedException {
        savePlan(1, "月卡", 1990, MONTH);
        Dialog plans = openPlans();
        // Picks Alipay as the payment method before buying.
        plans.findViewById(R.id.aiplay).performClick();
        Host.idle();
        plans.findViewById(R.id.buy).performClick();
        // The unpaid answer shows up only as a toast.
        await(() -> ShadowToast.shownToastCount() > 0);

        assertFalse(plans.isShowing());
        // The chosen plan's seconds are stored even though the payment failed.
        assertEquals(MONTH, PrefsHelper.getInstance().getLong(AppConstants.selectedIdKey, 0));
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        assertFalse(user.isVip1());
        assertFalse(user.isVIP());
        assertNull(user.getVipdate());
        assertFalse(PrefsHelper.getInstance().getBoolean(AppConstants.searchPhoneKey, false));
    }

    @Test
    public void paidAlipayPurchaseMakesTheUserVipForThePlan() throws InterruptedException {
        savePlan(1, "月卡", 1990, MONTH);
        Dialog plans = openPlans();
        PayTask.setAnswerPaidForTests(true);
        // Rounded down to whole seconds, so the lower bound still holds if the stored VIP date
        // drops milliseconds.
        long before = System.currentTimeMillis() / 1000 * 1000;
        plans.findViewById(R.id.buy).performClick();
        await(() -> PrefsHelper.getInstance().getBoolean(AppConstants.searchPhoneKey, false));

        assertTrue(PrefsHelper.getInstance().getBoolean(AppConstants.searchPhoneKey, false));
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        assertTrue(user.isVip1());
        // Only the first VIP flag is set; the other stays false.
        assertFalse(user.isVIP());
        long until = BmobDate.getTimeStamp(user.getVipdate().getDate());
        // The plan runs in seconds, so it is scaled by 1000 to compare with millisecond
        // timestamps.
        assertTrue(until >= before + MONTH * 1000 && until <= System.currentTimeMillis() + MONTH * 1000);
    }
}
