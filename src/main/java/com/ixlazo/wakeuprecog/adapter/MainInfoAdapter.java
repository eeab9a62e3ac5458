/*
 * Shows sections, each with a heading, a dot, a divider line and a nested list beneath.
 * updateInfoList swaps in a new MainInfolist list and collects its titles, one per section.
 * Binding splits a title into heading text and a group number. It then gives a fresh
 * MainInfoItemAdapter that number and the whole infoList to fill the nested list.
 */
package com.ixlazo.wakeuprecog.adapter;

import android.app.Activity;
import com.ixlazo.wakeuprecog.R;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlazo.wakeuprecog.model.bmob.MainInfolist;

import java.util.ArrayList;
import java.util.List;

public class MainInfoAdapter extends RecyclerView.Adapter<MainInfoAdapter.ViewHolder> {

    List<String> titles = new ArrayList<>();
    List<MainInfolist> infoList;
    private Activity activity;

    public MainInfoAdapter(Activity activity, List<MainInfolist> infoList) {
        this.activity = activity;
        this.infoList = infoList;
    }

    /**
     * titles is built anew from the given list, so a second call replaces the earlier titles.
     * Empty titles are skipped.
     */
    public void updateInfoList(List<MainInfolist> infoList) {
        this.infoList = infoList;
        titles.clear();
        for (int i = 0; i < this.infoList.size(); i++) {
            if (!TextUtils.isEmpty(this.infoList.get(i).getTitle())) {
                titles.add(this.infoList.get(i).getTitle());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131492957, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // title text and group number are separated by two full-width commas
        String[] title = titles.get(position).split("，，");
        holder.title.setText(title[0]);
        // Set visible on every bind, so a reused row always shows the dot and the line.
        holder.dot.setVisibility(View.VISIBLE);
        holder.line.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Each title must hold the separator with an integer after it: Rules，，2 gives heading
        // Rules and group 2. Without the separator, title[1] throws
        // ArrayIndexOutOfBoundsException. A non-numeric second part makes Integer.valueOf throw
        // NumberFormatException.
        MainInfoItemAdapter adapter = new MainInfoItemAdapter(activity, Integer.valueOf(title[1]), infoList);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(adapter);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(2131296369)
        ImageView dot;
        @Bind(2131296538)
        RecyclerView recyclerView;
        @Bind(2131296461)
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
