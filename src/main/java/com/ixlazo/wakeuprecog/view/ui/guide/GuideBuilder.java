/*
 * Assembles and shows a guide overlay over an activity. Tip blocks with a dismiss button and
 * images become GuideView children at once. Targets are only handed over in show(), where their
 * on-screen bounds are measured and the overlay is added full-size to the window's decor view.
 * dismiss() releases the mask bitmap, removes the view and notifies the listener, and it does
 * nothing unless the overlay is attached. Builder methods return this for chaining, and
 * setCancelable only takes effect when called before show().
 */
package com.ixlazo.wakeuprecog.view.ui.guide;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    /**
     * The window's root view; adding the overlay here lets it cover the whole window.
     */
    private FrameLayout decorView;
    private Activity activity;
    private GuideView guideView;
    /**
     * Filled by addTarget; bounds are read later, when show() passes this list to the GuideView.
     */
    private List<HighlightTarget> targets;
    private Listener listener;
    /**
     * When true, show() makes any touch on the overlay dismiss it; when false, only a tip's button
     * does.
     */
    private boolean cancelable = true;


    public GuideBuilder(Activity activity) {
        init(activity);
    }

    private GuideBuilder init(Activity activity) {
        this.activity = activity;
        decorView = (FrameLayout) this.activity.getWindow().getDecorView();
        guideView = new GuideView(this.activity);
        targets = new ArrayList<>();
        return this;
    }

    /**
     * Stacks the tip text above a dismiss button, both centered horizontally.
     */
    private LinearLayout buildTipLayout(String message) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //添加提示文本
        layout.addView(createTipText(message), new LinearLayout.LayoutParams(params));

        //按钮
        params.topMargin = ScreenUtils.dp(activity, 10);
        // The text above got a copy of params made before topMargin was set, so only this button
        // gets the 10 dp gap.
        layout.addView(createButton("我知道啦"), params);
        return layout;
    }

    private TextView createTipText(String message) {
        TextView tipText = new TextView(activity);
        tipText.setText(message);
        tipText.setTextColor(Color.WHITE);
        tipText.setTextSize(15);
        tipText.setLineSpacing(ScreenUtils.dp(activity, 5), 1);
        tipText.setGravity(Gravity.CENTER);
        return tipText;
    }

    /**
     * A bordered text label whose click dismisses the overlay whatever the cancelable setting is.
     */
    private TextView createButton(String label) {
        TextView button = new TextView(activity);
        button.setTextColor(Color.WHITE);
        button.setTextSize(15);
        button.setPadding(ScreenUtils.dp(activity, 15), ScreenUtils.dp(activity, 5), ScreenUtils.dp(activity, 15), ScreenUtils.dp(activity, 5));
        button.setBackgroundResource(R.drawable.text_border);
        button.setText(label);
        button.setOnClickListener(new DismissClickListener(this));
        return button;
    }

    /**
     * Shape selects the cutout GuideView draws: 0 is a circle, 1 a rectangle, 2 an oval, and any
     * other value draws no cutout.
     */
    public GuideBuilder addTarget(View view, int shape) {
        HighlightTarget target = new HighlightTarget(view, shape);
        targets.add(target);
        return this;
    }

    /**
     * Null or empty messages add nothing. The tip is centered horizontally, and offset follows
     * buildParams' vertical rule: 0 centers it, a negative value measures up from the bottom, and
     * a positive value measures down from the top.
     */
    public GuideBuilder addTip(String message, int offset) {
        if (!TextUtils.isEmpty(message)) {
            guideView.addView(buildTipLayout(message), buildParams(0, offset));
        }
        return this;
    }

    /**
     * A resId of 0 still adds an empty ImageView, positioned by buildParams.
     */
    public GuideBuilder addImage(int resId, int horizontal, int vertical) {
        ImageView imageView = new ImageView(activity);
        if (resId != 0) {
            imageView.setImageResource(resId);
        }
        guideView.addView(imageView, buildParams(horizontal, vertical));
        return this;
    }


    /**
     * Targets must already be laid out, or setTargets throws before the overlay is added.
     */
    public void show() {
        int height = ScreenUtils.getDisplayHeight(activity);
        guideView.setPadding(0, height, 0, 0);
        // With zero targets the union stays empty, so setTargets throws here too and nothing is
        // attached.
        guideView.setTargets(targets);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        decorView.addView(guideView, params);
        // onShow fires right after attachment, before the touch listener is installed.
        if (listener != null) listener.onShow();
        if (cancelable) guideView.setOnTouchListener(new DismissTouchListener(this));
    }


    public void dismiss() {
        // Skips calls made before show() or after a removal, so onDismiss fires at most once for
        // each attached overlay.
        if (guideView != null && guideView.getParent() != null) {
            guideView.recycle();
            ((ViewGroup) guideView.getParent()).removeView(guideView);
            if (listener != null) listener.onDismiss();
        }
    }

    public GuideBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Turns signed offsets into RelativeLayout rules: 0 centers on that axis, a negative value
     * aligns to the right or bottom edge with its magnitude as margin, and a positive value
     * becomes a left or top margin. For example, (-70, 50) gives ALIGN_PARENT_RIGHT with
     * rightMargin 70 and topMargin 50.
     */
    private RelativeLayout.LayoutParams buildParams(int horizontal, int vertical) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (horizontal == 0) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else if (horizontal < 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.rightMargin = -horizontal;
        } else {
            params.leftMargin = horizontal;
        }

        if (vertical == 0) {
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else if (vertical < 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.bottomMargin = -vertical;
        } else {
            params.topMargin = vertical;
        }
        return params;
    }

    /**
     * Notified when show() attaches the overlay and when dismiss() actually removes it.
     */
    public interface Listener {
        void onShow();

        void onDismiss();
    }
}
