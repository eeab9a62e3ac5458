/*
 * Stand-in for the FloatWindow library (com.yhao.floatwindow), written for this project from the
 * calls the app makes; it is NOT the real library. Windows are added to the WindowManager as
 * application overlays and kept by tag, so FloatWindow.get(tag) finds what a builder built. Every
 * caller asks for fixed windows shown over other apps too, which is all this stand-in makes.
 */
package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * One overlay window. {@link #with(Context)} starts a builder, {@link #get(String)} returns the
 * window built under a tag, or null.
 */
public class FloatWindow {

    /** Flags every window starts with: not focusable, touches outside pass through. */
    private static final int DEFAULT_FLAGS = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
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
    private void show() {
        if (showing) return;
        try {
            windowManager.addView(view, params);
            showing = true;
        } catch (RuntimeException e) {
            // No overlay permission (or no window token): the window stays registered, not shown.
            Log.w(TAG, "cannot add window " + tag + ": " + e);
        }
    }

    /** Removes the view from the WindowManager. */
    private void hide() {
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
    public void updateWidth(int width) {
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

    /** Builder: collects the view, size, position and options, then build() adds the window. */
    public static class B {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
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
        public B setX(int x) {
            this.x = x;
            return this;
        }

        /** Top edge, in pixels. */
        public B setY(int y) {
            this.y = y;
            return this;
        }

        /** Move type; the callers all ask for 1, a window that stays where it was placed. */
        public B setMoveType(int moveType) {
            return this;
        }

        /** Shown over other apps too; the callers all ask for true. */
        public B setDesktopShow(boolean desktopShow) {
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
            window.show();
        }

        private int screenSize(int screenType) {
            android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return screenType == 0 ? dm.widthPixels : dm.heightPixels;
        }
    }
}
