/*
 * Feedback screen that inflates its layout, binds its fields with ButterKnife and, on a send
 * click, reads the trimmed content and contact text.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.ixlazo.wakeuprecog.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class FeedbackActivity extends BaseFragmentActivity{
    @Bind(R.id.et_content)
    EditText etContent;

    @Bind(R.id.et_contact)
    EditText etContact;

    @Bind(R.id.btn_send)
    Button btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        String content = etContent.getText().toString().trim();
        String contact = etContact.getText().toString().trim();
    }
}
