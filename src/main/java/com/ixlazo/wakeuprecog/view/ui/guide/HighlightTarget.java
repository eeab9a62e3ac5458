/*
 * Wraps a view to highlight along with a shape code, reading the view's size and screen position
 * at call time so results follow the current layout.
 */
package com.ixlazo.wakeuprecog.view.ui.guide;

import android.graphics.RectF;
import android.view.View;

/**
 * 描述：高亮控制view
 */
public class HighlightTarget {
    private View view;
    private int shape;

    public HighlightTarget(View view, int shape) {
        this.view = view;
        this.shape = shape;
    }

    /**
     * Returns half the smaller side in whole pixels, or 0 for a null view; a 200x120 view gives
     * 60.
     */
    public int getRadius() {
        if (view != null) {
            return Math.min(view.getWidth(), view.getHeight()) / 2;
        }
        return 0;
    }

    /**
     * Builds the rect from getLocationOnScreen plus width and height; a null view, or one not yet
     * laid out, gives an empty rect.
     */
    public RectF getBounds() {
        RectF bounds = new RectF();
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            bounds.left = location[0];
            bounds.top = location[1];
            bounds.right = location[0] + view.getWidth();
            bounds.bottom = location[1] + view.getHeight();
        }
        return bounds;
    }

    public int getShape() {
        return shape;
    }
}
