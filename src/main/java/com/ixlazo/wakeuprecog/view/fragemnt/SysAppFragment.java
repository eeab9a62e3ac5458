/*
 * Shows installed system apps in a vertical RecyclerView. onCreateView binds the views, attaches
 * an adapter created in system-app mode, clears apps, and starts a SysAppLoader thread. The loader
 * fills apps from the installed-app list and carries over checked state from the AppContext list;
 * SysAppCallback then passes apps to the adapter. packageManager is set before the loader starts
 * because the loader reads it.
 */
package com.ixlazo.wakeuprecog.view.fragemnt;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.adapter.ApplistAdapter;
import com.ixlazo.wakeuprecog.common.AppContext;
import com.ixlazo.wakeuprecog.model.AppInfo;
import com.ixlazo.wakeuprecog.network.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:系统应用fm
 */
public class SysAppFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView.
     */
    @Bind(R.id.recyclerView_applist)
    RecyclerView recyclerView;

    PackageManager packageManager;
    /**
     * The loader thread appends to this list and the callback reads it.
     */
    public List<AppInfo> apps = new ArrayList<>();
    ApplistAdapter adapter;
    /**
     * Created once with the fragment, so every loader run reports through this same callback.
     */
    ResultCallback callback = new SysAppCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.base_recyclerview, container, false);
        ButterKnife.bind(this, rootView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//这里用线性显示 类似于listview
        adapter = new ApplistAdapter(getContext(),true);//注意是 (Context,bolean) 前面是上下文对象 后面的标示是不是系统应用
        recyclerView.setAdapter(adapter);//设置适配器，这样初始化就完成了

        packageManager = getActivity().getPackageManager();
        List<AppInfo> appList = AppContext.getInstance().getAppInfos();
        // Clearing before each load keeps a recreated view from appending a second copy of every
        // app.
        apps.clear();
        new SysAppLoader(this, appList).start();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view hierarchy; recyclerView is null until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }
}
