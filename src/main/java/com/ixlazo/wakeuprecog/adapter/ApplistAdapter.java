/*
 * Shows apps as a RecyclerView list, each row with an icon, a name and an on/off switch.
 * setAppList replaces the backing list, sorts it with AppNumComparator and redraws every row.
 * onCreateViewHolder inflates a row, and its holder binds the three views. onBindViewHolder fills
 * them from the AppInfo at that position and attaches a fresh AppCheckListener holding the
 * adapter, the item and its position.
 */
package com.ixlazo.wakeuprecog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlazo.wakeuprecog.model.AppInfo;
import com.ixlazo.wakeuprecog.view.ui.view.SwitchButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 应用列表适配器
 */

public class ApplistAdapter extends RecyclerView.Adapter<ApplistAdapter.MainViewHolder> {

    List<AppInfo> appList = new ArrayList<>();

    private Context context;
    /**
     * True only while bindItem calls setChecked, and false at all other times.
     */
    boolean suppressListener;

    public ApplistAdapter(Context context, boolean isSystemApps) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    public void setAppList(List<AppInfo> appList) {
        this.appList = appList;
        // Sorts the caller's list in place rather than a copy, so the caller also sees the new
        // order.
        Collections.sort(this.appList, new AppNumComparator(this));
        notifyDataSetChanged();
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131492955, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        AppInfo appInfo = appList.get(position);
        bindItem(holder.appName, holder.switchCompat, holder.appIcon, appInfo, position);

    }

    private void bindItem(TextView title, final SwitchButton appSwitch, ImageView appIcon, final AppInfo info, int position) {
        title.setText(info.getAppName());
        appIcon.setImageDrawable(info.getIcon());
        suppressListener = true;
        appSwitch.setChecked(info.isCheck());
        suppressListener = false;
        //设置开关监听器
        appSwitch.setOnCheckedChangeListener(new AppCheckListener(this, info, position));
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {

        @Bind(2131296294)
        ImageView appIcon;
        @Bind(2131296296)
        TextView appName;
        @Bind(2131296623)
        SwitchButton switchCompat;


        public MainViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
