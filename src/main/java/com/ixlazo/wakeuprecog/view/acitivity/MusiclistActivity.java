/*
 * Shows the app's music list in a vertical recycler view, with a back button that closes the
 * screen and a share button that calls the inherited upgradeVip. The list comes from the
 * application-wide AppContext when the screen is created.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.os.Bundle;
import com.ixlazo.wakeuprecog.R;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlazo.wakeuprecog.adapter.MusicAdapter;
import com.ixlazo.wakeuprecog.common.AppContext;

/***
 * 类描述：音乐播放列表
 * 该类继承自类BaseFragmentActivity
 */
public class MusiclistActivity extends BaseFragmentActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492904);
        // Binding must follow setContentView so the ids resolve, and must come before title or
        // recyclerView is touched.
        ButterKnife.bind(this);
        title.setText("");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);  //设置布局方式
        // MusicAdapter gets the list that AppContext holds at this moment; nothing in this class
        // hands the adapter a new list later.
        MusicAdapter musicAdapter = new MusicAdapter(this, AppContext.getInstance().getMusicList());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(musicAdapter);
    }

    @OnClick({R.id.back, R.id.share})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; any id other than back and share does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                upgradeVip();
                break;
        }
    }
}
