/*
 * Scroll events drive two things: the colour of transView and a call to the translucent listener.
 * Touch events drive the header zoom. dispatchTouchEvent records where each gesture begins.
 * onTouchEvent turns a downward move at scroll position 0 into a taller header, and restores the
 * header on release. Three fields carry each pull from one event to the next: pullStartY, zooming
 * and zoomViewHeight. setTransView and setPullZoomView must be called first; while either is null,
 * its effect is skipped.
 */
package com.ixlazo.wakeuprecog.view.ui.scroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Scroll view of the "mine" page. Scrolling fades the title bar's colour in over the header's
 * height; pulling down at the top enlarges the header, which springs back on release. The
 * translucent listener hears every scroll position and, if it is also a PullZoomListener, the
 * start and end of each pull.
 */
public class TranslucentScrollView extends ScrollView {

    public interface TranslucentChangedListener {
        void onScrollChanged(int y);
    }

    private TranslucentChangedListener translucentChangedListener;
    private View transView;
    /**
     * Only the red, green and blue parts are used; the alpha always comes from the scroll
     * position.
     */
    private int transColor = Color.WHITE;
    private View zoomView;
    /**
     * Header height captured when a pull starts; it is the base of the zoom and the target of the
     * spring back.
     */
    private int zoomViewHeight;
    private float pullStartY;
    private boolean zooming = false;

    public TranslucentScrollView(Context context) {
        super(context);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTranslucentChangedListener(TranslucentChangedListener listener) {
        this.translucentChangedListener = listener;
    }

    public void setTransView(View transView) {
        this.transView = transView;
    }

    public void setTransColor(int transColor) {
        this.transColor = transColor;
        // Repaints at the current scroll position, so a new colour shows without waiting for a
        // scroll.
        applyTranslucency(getScrollY());
    }

    public void setPullZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        applyTranslucency(t);
        if (translucentChangedListener != null) {
            translucentChangedListener.onScrollChanged(t);
        }
    }

    private void applyTranslucency(int y) {
        if (transView == null) {
            return;
        }
        // Before the header is laid out, or when there is none, the fade runs over 200 dp.
        int range = zoomView != null && zoomView.getHeight() > 0 ? zoomView.getHeight()
                : (int) (200 * getResources().getDisplayMetrics().density);
        // Example: with range 400 and y 200, alpha is 200*255/400 = 127. Any y of 400 or more
        // gives 255, and a negative y gives 0.
        int alpha = Math.max(0, Math.min(255, y * 255 / range));
        transView.setBackgroundColor(Color.argb(alpha, Color.red(transColor), Color.green(transColor), Color.blue(transColor)));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded here, since a down on a child never reaches onTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pullStartY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (!zooming) {
                        // Until the list is at the top and the finger moves down, the start point
                        // follows the finger. The pull is then measured from where it really
                        // begins.
                        if (getScrollY() != 0 || ev.getY() <= pullStartY) {
                            pullStartY = ev.getY();
                            break;
                        }
                        zooming = true;
                        // Read once per pull, so the height the zoom adds does not feed back into
                        // the base.
                        zoomViewHeight = zoomView.getHeight();
                        if (translucentChangedListener instanceof PullZoomListener) {
                            ((PullZoomListener) translucentChangedListener).onPullZoomStart();
                        }
                    }
                    // Half the pull, up to the header's own height again.
                    int extra = (int) Math.max(0, Math.min((ev.getY() - pullStartY) / 2, zoomViewHeight));
                    // Example: start 100, finger at 500, header 300 gives extra min(200, 300) =
                    // 200, so the header becomes 500.
                    setZoomHeight(zoomViewHeight + extra);
                    // Consumed, so the scroll view does not scroll while the header grows.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (zooming) {
                        zooming = false;
                        springBack();
                        // Consumed, so the release does not start a fling.
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        params.height = height;
        zoomView.setLayoutParams(params);
    }

    private void springBack() {
        // Animates over 200 ms from the pulled height back to the captured one.
        ValueAnimator animator = ValueAnimator.ofInt(zoomView.getHeight(), zoomViewHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
        // Called as the animation starts, not when it ends.
        if (translucentChangedListener instanceof PullZoomListener) {
            ((PullZoomListener) translucentChangedListener).onPullZoomEnd();
        }
    }
}
