/*
 * Stand-in for com.classic.common.MultipleStatusView, written for this project from the calls the
 * app makes; it is NOT the real library. A FrameLayout that shows one of its loading, empty, error
 * and content views; the status views are plain TextViews built in code, the content is the
 * layout's own XML child.
 */
package com.classic.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MultipleStatusView extends FrameLayout {

    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;

    private TextView loadingView;
    private TextView emptyView;
    private TextView errorView;
    private OnClickListener retryListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the loading view. */
    public void showLoading() {
        if (loadingView == null) loadingView = addStatusView("加载中…");
        show(STATUS_LOADING);
    }

    /** Shows the empty view. */
    public void showEmpty() {
        if (emptyView == null) emptyView = addStatusView("暂无内容");
        show(STATUS_EMPTY);
    }

    /** Shows the error view; tapping it calls the retry listener. */
    public void showError() {
        if (errorView == null) {
            errorView = addStatusView("加载失败，点击重试");
            errorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) retryListener.onClick(v);
                }
            });
        }
        show(STATUS_ERROR);
    }

    /** Shows the content (the layout's own children) and hides the status views. */
    public void showContent() {
        show(STATUS_CONTENT);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    private TextView addStatusView(String word) {
        TextView view = new TextView(getContext());
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.DKGRAY);
        view.setClickable(true);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private void show(int newStatus) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible;
            if (child == loadingView) visible = newStatus == STATUS_LOADING;
            else if (child == emptyView) visible = newStatus == STATUS_EMPTY;
            else if (child == errorView) visible = newStatus == STATUS_ERROR;
            else visible = newStatus == STATUS_CONTENT;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
