package com.ixlazo.wakeuprecog.view.ui.scroll;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar laid over the top of a TranslucentScrollView: a status-bar spacer, a row with an
 * optional left and right icon or text around the title, and a divider. It starts transparent; the
 * scroll view fades its colour in.
 */
public class TranslucentActionBar extends LinearLayout {
    public View divider;
    private final View statusBar;
    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView title;
    private final TextView rightText;
    private final ImageView rightIcon;

    public TranslucentActionBar(Context context) {
        this(context, null);
    }

    public TranslucentActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int dp = (int) getResources().getDisplayMetrics().density;
        statusBar = new View(context);
        addView(statusBar, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(12 * dp, 0, 12 * dp, 0);
        leftIcon = new ImageView(context);
        leftText = newText(context, 14);
        title = newText(context, 18);
        title.setGravity(Gravity.CENTER);
        rightText = newText(context, 14);
        rightIcon = new ImageView(context);
        row.addView(leftIcon, new LayoutParams(24 * dp, 24 * dp));
        row.addView(leftText);
        row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(rightText);
        row.addView(rightIcon, new LayoutParams(24 * dp, 24 * dp));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 48 * dp));
        divider = new View(context);
        divider.setBackgroundColor(0xFFDDDDDD);
        divider.setVisibility(GONE);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp)));
    }

    private TextView newText(Context context, int sp) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(sp);
        return text;
    }

    /**
     * An icon of 0 and a null text hide that side; the listener, when given, takes the clicks of
     * both sides.
     */
    public void setData(String titleText, int leftIconRes, String leftLabel, int rightIconRes, String rightLabel, View.OnClickListener listener) {
        title.setText(titleText);
        bindIcon(leftIcon, leftIconRes, listener);
        bindText(leftText, leftLabel, listener);
        bindText(rightText, rightLabel, listener);
        bindIcon(rightIcon, rightIconRes, listener);
    }

    private void bindIcon(ImageView icon, int res, View.OnClickListener listener) {
        // An invisible icon still takes its room, so the title stays centred.
        icon.setVisibility(res == 0 ? INVISIBLE : VISIBLE);
        if (res != 0) {
            icon.setImageResource(res);
        }
        if (listener != null) {
            icon.setOnClickListener(listener);
        }
    }

    private void bindText(TextView text, String label, View.OnClickListener listener) {
        text.setVisibility(label == null ? GONE : VISIBLE);
        text.setText(label);
        if (listener != null) {
            text.setOnClickListener(listener);
        }
    }

    public void setTranslucent() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setStatusBarHeight(int height) {
        statusBar.getLayoutParams().height = height;
        statusBar.requestLayout();
    }
}
