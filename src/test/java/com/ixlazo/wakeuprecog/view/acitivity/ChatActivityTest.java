/*
 * Follows a typed message from the floating ball, through ChatActivity, to the assistant's reply.
 * Clicking the ball must start ChatActivity, and the test builds the screen from that same intent.
 * Sending text should add the user's bubble, and once the running MainService is delivered to, a
 * reply bubble should follow.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixlazo.wakeuprecog.Host;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.yhao.floatwindow.FloatWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Lays the list out at 1080x1920 so its rows exist, then reads the text at textId in the row
     * at position. The text's parent must be VISIBLE, so a row where that side's bubble is hidden
     * fails the check.
     */
    private static String bubble(RecyclerView list, int position, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView text = list.getChildAt(position).findViewById(textId);
        assertEquals(View.VISIBLE, ((View) text.getParent()).getVisibility());
        return text.getText().toString();
    }

    @Test
    public void theBallOpensTheChatWhereTypedTextGetsTheAssistantsReply() {
        ServiceController<MainService> service = Host.startMainService();
        FloatWindow.get(AppConstants.floatViewKey).getView().findViewById(R.id.ball).performClick();
        Intent open = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();

        chat.inputText.setText("打开天天快跑");
        chat.send.performClick();
        Host.deliver(service);
        Host.idle(0);

        // Two items are expected: the sent text on the right at position 0 and the reply on the
        // left at position 1.
        assertEquals(2, chat.msgRecyclerView.getAdapter().getItemCount());
        assertEquals("打开天天快跑", bubble(chat.msgRecyclerView, 0, R.id.right_msg));
        assertEquals("好的", bubble(chat.msgRecyclerView, 1, R.id.left_msg));
    }
}
