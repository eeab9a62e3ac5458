/*
 * Shows a list of Msg objects as chat rows. Every row inflates the same layout holding both a left
 * and a right bubble, and binding makes one of them visible according to the message's type. The
 * list is kept as passed in, so the caller changes it and then notifies the adapter.
 */
package com.ixlazo.wakeuprecog.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.model.Msg;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MsgViewHolder> {

    private List<Msg> messages;

    public MsgAdapter(List<Msg> messages) {
        this.messages = messages;
    }

    @Override
    public void onBindViewHolder(MsgViewHolder holder, int position) {
        Msg msg = messages.get(position);
        if (msg.getType() == 0) {
            // 类型为0时，显示左边消息布局，将右边消息布局隐藏
            holder.leftLayout.setVisibility(View.VISIBLE);
            // The other side must be hidden explicitly because a recycled holder may still show it
            // from an earlier message.
            holder.rightLayout.setVisibility(View.GONE);
            holder.leftText.setText(msg.getContent());
        } else if (msg.getType() == 1) {
            // 类型为1时，显示右边消息布局，将左边消息布局隐藏
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightText.setText(msg.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both message types, so viewType is not used.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131492974, parent, false);
        return new MsgViewHolder(view);
    }

    /**
     * Caches the four views once per inflated row so that binding does not search the view tree
     * again.
     */
    static class MsgViewHolder extends RecyclerView.ViewHolder {
        LinearLayout leftLayout;

        LinearLayout rightLayout;

        TextView leftText;

        TextView rightText;

        public MsgViewHolder(View view) {
            super(view);
            leftLayout = (LinearLayout) view.findViewById(R.id.left_layout);
            rightLayout = (LinearLayout) view.findViewById(R.id.right_layout);
            leftText = (TextView) view.findViewById(R.id.left_msg);
            rightText = (TextView) view.findViewById(R.id.right_msg);
        }
    }
}
