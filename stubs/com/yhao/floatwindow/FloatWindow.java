/*
 * Stand-in for the FloatWindow library (com.yhao.floatwindow), written for this project from the
 * calls the app makes; it is NOT the real library. Windows are added to the WindowManager as
 * application overlays and kept by tag, so FloatWindow.get(tag) finds what a builder built.
 */
package com.yhao.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * One overlay window. {@link #with(Context)} starts a builder, {@link #get(String)} returns the
 * window built under a tag, or null.
 */
public class FloatWindow {

    /** Move type: the window stays where it was placed. */
    public static final int MOVE_FIXED = 1;
    /** Move type: the user can drag the window. */
    public static final int MOVE_FREE = 2;

    /** Flags every window starts with: not focusable, touches outside pass through. */
    public static final int DEFAULT_FLAGS = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;

    private static final String TAG = "FloatWindow";
    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, FloatWindow> windows = new HashMap<>();

    private final Context context;
    private final WindowManager windowManager;
    private final View view;
    private final WindowManager.LayoutParams params;
    private final String tag;
    private boolean showing;

    private FloatWindow(B b) {
        context = b.context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        view = b.view;
        tag = b.tag;
        params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= 26
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = DEFAULT_FLAGS;
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = b.width;
        params.height = b.height;
        params.x = b.x;
        params.y = b.y;
        if (b.moveType != MOVE_FIXED) {
            view.setOnTouchListener(new DragListener());
        }
    }

    public static B with(Context context) {
        return new B(context);
    }

    /** The window built under this tag, or null when there is none. */
    public static FloatWindow get(String tag) {
        return windows.get(tag == null ? DEFAULT_TAG : tag);
    }

    public View getView() {
        return view;
    }

    /** Adds the view to the WindowManager. */
    public void show() {
        if (showing) return;
        try {
            windowManager.addView(view, params);
            showing = true;
        } catch (RuntimeException e) {
            // No overlay permission (or no window token): the window stays registered, not shown.
            Log.w(TAG, "cannot add window " + tag + ": " + e);
        }
    }

    /** Removes the view from the WindowManager; the window stays registered under its tag. */
    public void hide() {
        if (!showing) return;
        try {
            windowManager.removeViewImmediate(view);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot remove window " + tag + ": " + e);
        }
        showing = false;
    }

    /** Hides the window and forgets its tag. */
    private void destroy() {
        hide();
        if (windows.get(tag) == this) windows.remove(tag);
    }

    /** New width in pixels (or MATCH_PARENT / WRAP_CONTENT). */
    public void b(int width) {
        params.width = width;
        update();
    }

    public void updateHeight(int height) {
        params.height = height;
        update();
    }

    public void updateX(int x) {
        params.x = x;
        update();
    }

    public void updateY(int y) {
        params.y = y;
        update();
    }

    /** Replaces the window's WindowManager.LayoutParams flags. */
    public void updateFlags(int flags) {
        params.flags = flags;
        update();
    }

    private void update() {
        if (!showing) return;
        try {
            windowManager.updateViewLayout(view, params);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot update window " + tag + ": " + e);
        }
    }

    /** Drags a window whose move type is not fixed. */
    private class DragListener implements View.OnTouchListener {
        private float downRawX, downRawY;
        private int startX, startY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    params.x = startX + (int) (event.getRawX() - downRawX);
                    params.y = startY + (int) (event.getRawY() - downRawY);
                    update();
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    /** Shows the window only while one of the app's activities is started. */
    private static class AppOnlyCallbacks implements Application.ActivityLifecycleCallbacks {
        private final FloatWindow window;
        private int started;

        AppOnlyCallbacks(FloatWindow window) {
            this.window = window;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
            if (windows.get(window.tag) == window) window.show();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (started > 0) started--;
            if (started == 0) window.hide();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** Builder: collects the view, size, position and options, then build() adds the window. */
    public static class B {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private int moveType = MOVE_FIXED;
        private boolean desktopShow = true;
        private String tag = DEFAULT_TAG;

        B(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        /** Inflates the layout resource as the window's view. */
        public B setView(int layoutId) {
            this.view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public B setWidth(int width) {
            this.width = width;
            return this;
        }

        /** Width as a share of the screen: screenType 0 the screen width, 1 the screen height. */
        public B setWidth(int screenType, float ratio) {
            this.width = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public B setHeight(int height) {
            this.height = height;
            return this;
        }

        /** Left edge, in pixels. */
        public B e(int x) {
            this.x = x;
            return this;
        }

        /** Top edge, in pixels. */
        public B f(int y) {
            this.y = y;
            return this;
        }

        /** Move type: MOVE_FIXED (1) or MOVE_FREE. */
        public B b(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /** True: shown over other apps too; false: only while one of this app's activities is started. */
        public B setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        public B setTag(String tag) {
            this.tag = tag == null ? DEFAULT_TAG : tag;
            return this;
        }

        /** Registers the window under its tag (replacing an earlier one) and shows it. */
        public void build() {
            if (view == null) {
                throw new IllegalArgumentException("FloatWindow " + tag + " has no view");
            }
            FloatWindow old = windows.get(tag);
            if (old != null) old.destroy();
            FloatWindow window = new FloatWindow(this);
            windows.put(tag, window);
            if (desktopShow) {
                window.show();
            } else if (context instanceof Application) {
                ((Application) context).registerActivityLifecycleCallbacks(new AppOnlyCallbacks(window));
            }
        }

        private int screenSize(int screenType) {
            android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return screenType == 0 ? dm.widthPixels : dm.heightPixels;
        }
    }
}
