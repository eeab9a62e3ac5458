/*
 * Shows, in a RecyclerView, one text row for each MainInfolist entry that carries a given number.
 * The constructor filters the list once. onCreateViewHolder inflates a row whose TextView
 * ButterKnife binds. onBindViewHolder sets that text and attaches a MainServiceClickListener that
 * holds the row position.
 */
package com.ixlazo.wakeuprecog.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlazo.wakeuprecog.recog.RecognitionMarker;
import com.ixlazo.wakeuprecog.model.bmob.MainInfolist;

import java.util.ArrayList;
import java.util.List;

public class MainInfoItemAdapter extends RecyclerView.Adapter<MainInfoItemAdapter.ViewHolder> implements RecognitionMarker {
    List<MainInfolist> infos = new ArrayList<>();
    Activity activity;

    /**
     * Keeps entries whose getNum() equals num, in infoList order. The list does not change after
     * construction.
     */
    public MainInfoItemAdapter(Activity activity, int num, List<MainInfolist> infoList) {
        this.activity = activity;
        // infoList must be non-null, since size() is called on it. With num 2 and entries numbered
        // 1, 2, 2, the last two are kept, and rows 0 and 1 show them.
        for (int i = 0; i < infoList.size(); i++) {
            if (num == infoList.get(i).getNum()) {
                infos.add(infoList.get(i));
            }
        }
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.content.setText(infos.get(position).getContent());
        // The listener gets the row position, which indexes infos.
        holder.itemView.setOnClickListener(new MainServiceClickListener(this, position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it, which RecyclerView does itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131492959, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(2131296336)
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
