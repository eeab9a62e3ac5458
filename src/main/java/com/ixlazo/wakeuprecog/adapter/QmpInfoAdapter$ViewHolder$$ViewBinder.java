/*
 * Fills a QmpInfoAdapter.ViewHolder's name and image fields from the row view by resource id.
 * ButterKnife fails if either view is missing, and unbind clears both fields again.
 */
package com.ixlazo.wakeuprecog.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class QmpInfoAdapter$ViewHolder$$ViewBinder<T extends QmpInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.name = finder.castView(finder.findRequiredView(source, 2131296488, "field 'name'"), 2131296488, "field 'name'");
        target.image = finder.castView(finder.findRequiredView(source, 2131296421, "field 'image'"), 2131296421, "field 'image'");
    }

    @Override public void unbind(T target) {
        target.name = null;
        target.image = null;
    }
}
