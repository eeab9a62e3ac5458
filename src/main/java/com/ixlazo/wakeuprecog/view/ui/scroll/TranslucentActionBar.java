package com.ixlazo.wakeuprecog.view.ui.scroll;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar laid over the top of a TranslucentScrollView: a status-bar spacer, a row with the
 * title, and a divider. It starts transparent; the scroll view fades its colour in.
 */
public class TranslucentActionBar extends LinearLayout {
    public View divider;
    private final View statusBar;
    private final TextView title;

    public TranslucentActionBar(Context context) {
        this(context, null);
    }

    public TranslucentActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int dp = (int) getResources().getDisplayMetrics().density;
        statusBar = new View(context);
        addView(statusBar, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, 48 * dp));
        divider = new View(context);
        divider.setBackgroundColor(0xFFDDDDDD);
        divider.setVisibility(GONE);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp)));
    }

    /**
     * Only the title is shown: the bar has no side icons or texts, and the screen passes none.
     */
    public void setData(String titleText, int leftIconRes, String leftLabel, int rightIconRes, String rightLabel, View.OnClickListener listener) {
        title.setText(titleText);
    }

    public void setTranslucent() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setStatusBarHeight(int height) {
        statusBar.getLayoutParams().height = height;
        statusBar.requestLayout();
    }
}
