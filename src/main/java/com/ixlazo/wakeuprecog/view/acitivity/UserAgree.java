/*
 * Inflates activity_user_agree as its content on create and adds no behaviour of its own beyond
 * BaseFragmentActivity.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.os.Bundle;

import com.ixlazo.wakeuprecog.R;

//用户协议
public class UserAgree extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agree);
    }
}
