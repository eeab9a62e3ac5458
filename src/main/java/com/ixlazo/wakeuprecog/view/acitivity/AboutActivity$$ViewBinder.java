/*
 * ButterKnife view binder for AboutActivity. bind looks up the contact EditText and one clickable
 * view in source, then attaches an AboutClickListener to the clickable view. unbind clears only
 * contact.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    public AboutActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.contact = (EditText)finder.castView((View)finder.findRequiredView(source, 2131296334, "field 'contact'"), 2131296334, "field 'contact'");
        ((View)finder.findRequiredView(source, 2131296692, "method 'onViewClicked'")).setOnClickListener(new AboutClickListener(this, target));
    }

    public void unbind(T target) {
        // The click listener stays on its view after unbind; only the field is cleared.
        target.contact = null;
    }
}
