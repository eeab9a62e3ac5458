/*
 * ButterKnife binder for ActivityWakeUp. bind resolves eight fields from source, checking each
 * view's type, and attaches click listeners to five views. setting and payReward are both fields
 * and click targets, while mine, invite and wakup only get listeners. unbind nulls the eight
 * fields but leaves the listeners on their views.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.view.ui.view.CircleImageView;
import com.ixlazo.wakeuprecog.view.ui.view.SwitchButton;

public class ActivityWakeUp$$ViewBinder<T extends ActivityWakeUp> implements ButterKnife.ViewBinder<T> {
    public ActivityWakeUp$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The setting view is looked up once and reused for both the field cast and the listener.
        // The description string names both uses so ButterKnife's error message covers them if the
        // view is missing.
        View settingView = (View)finder.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
        target.setting = (ImageView)finder.castView(settingView, R.id.setting, "field 'setting'");
        settingView.setOnClickListener(new WakeUpSettingClickListener(this, target));
        target.switchButton = (SwitchButton)finder.castView((View)finder.findRequiredView(source, R.id.switchButton, "field 'switchButton'"), R.id.switchButton, "field 'switchButton'");
        target.recyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.multipleStatusView = (MultipleStatusView)finder.castView((View)finder.findRequiredView(source, R.id.multipleStatusView, "field 'multipleStatusView'"), R.id.multipleStatusView, "field 'multipleStatusView'");
        // payReward uses the same single-lookup pattern as setting: it is cast to LinearLayout for
        // the field and gets its own click listener.
        View payRewardView = (View)finder.findRequiredView(source, R.id.payReward, "field 'payReward' and method 'onViewClicked'");
        target.payReward = (LinearLayout)finder.castView(payRewardView, R.id.payReward, "field 'payReward'");
        payRewardView.setOnClickListener(new WakeUpPayRewardClickListener(this, target));
        target.image = (CircleImageView)finder.castView((View)finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.nickName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.nickName, "field 'nickName'"), R.id.nickName, "field 'nickName'");
        target.guide = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.guide, "field 'guide'"), R.id.guide, "field 'guide'");
        ((View)finder.findRequiredView(source, R.id.mine, "method 'onViewClicked'")).setOnClickListener(new WakeUpMineClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.invite, "method 'onViewClicked'")).setOnClickListener(new WakeUpInviteClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.wakup, "method 'onViewClicked'")).setOnClickListener(new WakeUpEntryClickListener(this, target));
    }

    /**
     * Called when the binding is released; after it, any use of these fields on the target sees
     * null.
     */
    public void unbind(T target) {
        target.setting = null;
        target.switchButton = null;
        target.recyclerView = null;
        target.multipleStatusView = null;
        target.payReward = null;
        target.image = null;
        target.nickName = null;
        target.guide = null;
    }
}
