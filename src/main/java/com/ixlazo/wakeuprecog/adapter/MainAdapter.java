/*
 * Shows content as sections, each with a heading and its own nested list. updateMainList takes the
 * headings from the first Mainlist entry with a non-empty titles_v1, splits them on full-width
 * commas and drops that entry. Each bound section builds a MainItemAdapter from mainList for its
 * heading.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlazo.wakeuprecog.model.bmob.Mainlist;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {


    List<String> titles = new ArrayList<>();
    List<Mainlist> mainList;
    private Activity activity;

    public MainAdapter(Activity activity, List<Mainlist> mainList) {
        this.activity = activity;
        this.mainList = mainList;
    }

    public void updateMainList(List<Mainlist> mainList) {
        // Empties the list held until now, which is the one given to the constructor or to the
        // previous update, before switching to the new one.
        this.mainList.clear();
        this.mainList = mainList;
        for (int i = 0; i < this.mainList.size(); i++) {
            if (!TextUtils.isEmpty(this.mainList.get(i).getTitles_v1())) {
                // For example, A，B，C yields three sections: A, B and C. Arrays.asList returns a
                // fixed-size list backed by the split array.
                titles = Arrays.asList(this.mainList.get(i).getTitles_v1().split("，"));
                this.mainList.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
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
        holder.title.setText(titles.get(position));
        // A new layout manager and adapter are made on every bind, so a recycled holder shows the
        // entries of its new heading.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        MainItemAdapter adapter = new MainItemAdapter(activity, titles.get(position), mainList);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(adapter);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(2131296538)
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
