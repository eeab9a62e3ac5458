package com.ixlazo.wakeuprecog.view.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Full-height layout that tells when the soft keyboard opens or closes: on each layout of its
 * window it compares the visible frame with the window's height, and a covered part of more than a
 * quarter counts as the keyboard.
 */
public class KeyboardLayout extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnSoftInputStateChangeListener {
        void onSoftInputStateChanged(boolean shown, int keyboardHeight);
    }

    private OnSoftInputStateChangeListener listener;
    private boolean shown = false;
    private final Rect frame = new Rect();

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSoftInputStateChangeListener(OnSoftInputStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onGlobalLayout() {
        getWindowVisibleDisplayFrame(frame);
        int windowHeight = getRootView().getHeight();
        int keyboardHeight = windowHeight - frame.bottom;
        boolean nowShown = keyboardHeight > windowHeight / 4;
        if (nowShown != shown) {
            shown = nowShown;
            if (listener != null) {
                listener.onSoftInputStateChanged(shown, shown ? keyboardHeight : 0);
            }
        }
    }
}
