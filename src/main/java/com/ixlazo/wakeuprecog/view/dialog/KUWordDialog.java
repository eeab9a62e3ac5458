/*
 * Shows a bottom-anchored dialog, sized to the whole display, in which the user types a new
 * wake-up word. show inflates the layout, binds fields and clicks through ButterKnife, then sizes
 * the window. The click handler, reached through the listeners attached at bind time, either just
 * closes the dialog or does more on yes. On yes it saves the word to preferences, echoes it into
 * the caller's TextView and sends two intents to MainService. show must run before any click,
 * since it creates the dialog and binds the views the handler uses.
 */
package com.ixlazo.wakeuprecog.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppConstants;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.util.PrefsHelper;

public class KUWordDialog {
    /**
     * Created anew by each call to show and null before the first one, so onViewClicked depends on
     * show having run.
     */
    Dialog dialog;
    private Activity activity;
    @Bind(R.id.word)
    EditText word;
    @Bind(R.id.no)
    Button no;
    @Bind(R.id.yes)
    Button yes;

    public KUWordDialog(Activity activity, TextView textView) {
        this.activity = activity;
        this.answerView = textView;
    }

    /**
     * Caller-supplied view that receives the saved wake-up word when yes is tapped.
     */
    private TextView answerView;

    public void show() {
        dialog = new Dialog(activity, R.style.Dialog);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_kuword, null);
        // Binding before setContentView works because ButterKnife only searches the inflated view
        // tree, not the window.
        ButterKnife.bind(this, dialogView);
        initViews();
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        //设置显示在底部
        window.setGravity(Gravity.BOTTOM);
        //设置透明度
        window.setDimAmount(0.3f);
        // Changes made to these attributes take effect only when they are passed back through
        // setAttributes below.
        WindowManager.LayoutParams params = window.getAttributes();
        //设置dialog的高度为屏幕高度
        params.height = activity.getResources().getDisplayMetrics().heightPixels;
        //获取屏幕宽度，使dialog的宽度充满屏幕
        params.width = activity.getResources().getDisplayMetrics().widthPixels;//充满屏幕
        window.setAttributes(params);

        dialog.show();
    }

    private void initViews() {

    }

    @OnClick({R.id.yes, R.id.no, R.id.relative})
    public void onViewClicked(View view) {
        // All three ids share this one handler and are told apart by view id; no and relative only
        // hide the keyboard and close.
        switch (view.getId()) {
            case R.id.no:
                hideKeyboard(activity);
                dialog.dismiss();
                break;
            case R.id.yes:
                // The label is read back from preferences rather than from the field, with
                // AppConstants.assistantName as the fallback when the key is absent.
                PrefsHelper.getInstance().putString("wakeupword",word.getText().toString());
                answerView.setText(PrefsHelper.getInstance().getString("wakeupword",AppConstants.assistantName));
                // Two separate intents go to MainService, carrying 10 and then 9 under
                // wakeUpServiceKey, and they are sent in that order.
                Intent wakeUpIntent = new Intent(activity, MainService.class);
                wakeUpIntent.putExtra(AppConstants.wakeUpServiceKey, 10);
                // From API 26 the platform limits plain service starts from the background, so
                // startForegroundService is used there; the service must then call startForeground
                // soon or the system stops the app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    activity.startForegroundService(wakeUpIntent);
                else activity.startService(wakeUpIntent);
                wakeUpIntent = new Intent(activity, MainService.class);
                wakeUpIntent.putExtra(AppConstants.wakeUpServiceKey, 9);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    activity.startForegroundService(wakeUpIntent);
                else activity.startService(wakeUpIntent);

                // Each branch hides the keyboard before dismissing the dialog.
                hideKeyboard(activity);
                ActivityLauncher.showToast(activity,"");
                dialog.dismiss();

                break;
            case R.id.relative:
                hideKeyboard(activity);
                dialog.dismiss();
                break;
        }
    }

    /**
     * Uses the window token of the activity's focused view; if nothing has focus or the token is
     * null, nothing happens. HIDE_NOT_ALWAYS leaves the keyboard up if it was forced open.
     */
    private void hideKeyboard(Activity activity) {
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
