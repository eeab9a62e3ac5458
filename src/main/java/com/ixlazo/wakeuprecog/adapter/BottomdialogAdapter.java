/*
 * Renders a BottomDialog's list of strings as one text row per entry. The adapter keeps the dialog
 * and title alongside the items. Each bind writes the entry text into the row's title view.
 */
package com.ixlazo.wakeuprecog.adapter;

import com.ixlazo.wakeuprecog.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlazo.wakeuprecog.view.dialog.BottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists text options for a BottomDialog. A row click goes to BottomDialogItemClickListener with that
 * row's position.
 */
public class BottomdialogAdapter extends RecyclerView.Adapter<BottomdialogAdapter.ViewHolder> {

    List<String> items = new ArrayList<>();//列表数据
    final String title;//对话框标题
    BottomDialog dialog;

    public BottomdialogAdapter(BottomDialog dialog, List<String> items, String title) {
        this.dialog = dialog;
        this.title = title;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null items list shows as an empty list instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.title.setText(items.get(position));
        // Replaced on every bind, so a recycled row view carries the position of the item it now
        // shows.
        holder.itemView.setOnClickListener(new BottomDialogItemClickListener(this, position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131492956, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
