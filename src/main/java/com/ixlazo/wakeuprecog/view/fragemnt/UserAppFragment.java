/*
 * Shows installed non-system apps in a vertical RecyclerView. onCreateView binds the views,
 * creates the adapter in user-app mode, stores the saved AppContext entries in appList, clears
 * apps, and starts a UserAppLoader. The loader reads appList and packageManager to fill apps, then
 * UserAppCallback hands apps to the adapter. Both fields are assigned before the thread starts,
 * and they must stay that way.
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
 * Description:用户应用fm
 */
public class UserAppFragment extends Fragment {
    @Bind(R.id.recyclerView_applist)
    RecyclerView recyclerView;
    /**
     * The loader thread appends to this list and the callback reads it; it is cleared at each
     * onCreateView to avoid duplicates.
     */
    public List<AppInfo> apps = new ArrayList<>();
    ApplistAdapter adapter;
    PackageManager packageManager;
    ResultCallback callback = new UserAppCallback(this);
    /**
     * Saved AppInfo entries that UserAppLoader reads to restore checked state and num.
     */
    List<AppInfo> appList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.base_recyclerview, container, false);
        ButterKnife.bind(this, rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ApplistAdapter(getContext(), false);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relaying itself out on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        appList = AppContext.getInstance().getAppInfos();

        packageManager = getActivity().getPackageManager();
        apps.clear();
        new UserAppLoader(this).start();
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
