/*
 * About screen that binds its views with ButterKnife after inflating the layout and adds a
 * long-click handler to the contact field. It opens the user agreement screen when tv_2 is
 * clicked.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;

public class AboutActivity extends BaseFragmentActivity {

    @Bind(R.id.contact)
    EditText contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about);
        // bind must follow setContentView because it looks the views up in the inflated layout;
        // contact is null until then.
        ButterKnife.bind(this);
        this.contact.setOnLongClickListener(new ContactLongClickListener(this));
    }

    @OnClick({R.id.tv_2})
    public void onViewClicked() {
        ActivityLauncher.startUserAgreeActivity(this);
    }
}
