/*
 * Keeps the conversation in msgList, which MsgAdapter shows in the recycler view. Both the send
 * button and the reply receiver append through addMsg, so both sides share one list and one scroll
 * position. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.adapter.MsgAdapter;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.model.Msg;
import com.ixlazo.wakeuprecog.presenter.service.MainService;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed chat with the assistant, opened from the overlay ball. Sent text goes to MainService as
 * command 19; the reply comes back as the broadcast "ChatActivity" (extra "data") and shows as a
 * left bubble, the user's own text as a right one.
 */
public class ChatActivity extends BaseFragmentActivity {

    @Bind(R.id.msg_recycler_view)
    RecyclerView msgRecyclerView;
    @Bind(R.id.input_text)
    EditText inputText;
    @Bind(R.id.send)
    Button send;
    List<Msg> msgList = new ArrayList<>();
    MsgAdapter adapter;
    ReplyReceiver replyReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout; the recycler view setup below depends on it.
        ButterKnife.bind(this);
        adapter = new MsgAdapter(msgList);
        msgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        msgRecyclerView.setAdapter(adapter);
        replyReceiver = new ReplyReceiver();
        // The action is the simple class name, so renaming this class changes which broadcast it
        // hears. Replies arrive only while this screen exists.
        registerReceiver(replyReceiver, new IntentFilter(ChatActivity.class.getSimpleName()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(replyReceiver);
    }

    @OnClick({R.id.send, R.id.chat_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat_back:
                finish();
                break;
            case R.id.send:
                // Trimming means input of only spaces is ignored like empty input; "  hi " is
                // shown and sent as "hi".
                String text = inputText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // The user's bubble is added before the service starts, so it shows even if no
                // reply ever comes.
                addMsg(text, 1);
                inputText.setText("");
                Intent intent = new Intent(this, MainService.class);
                intent.putExtra(AppConstants.wakeUpServiceKey, 19);
                intent.putExtra("Notification", text);
                // From API 26, an app that may be in the background must start the service as a
                // foreground service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                break;
        }
    }

    /**
     * Type 0 is a reply (left bubble), 1 the user's text (right bubble).
     */
    void addMsg(String content, int type) {
        msgList.add(new Msg(content, type));
        // With three messages the new one sits at index 2; notifying only that index animates just
        // the new row, and scrolling there keeps the newest message in view.
        adapter.notifyItemInserted(msgList.size() - 1);
        msgRecyclerView.scrollToPosition(msgList.size() - 1);
    }

    public class ReplyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the broadcast has no "data" extra, null is passed on as the content.
            addMsg(intent.getStringExtra("data"), 0);
        }
    }
}
