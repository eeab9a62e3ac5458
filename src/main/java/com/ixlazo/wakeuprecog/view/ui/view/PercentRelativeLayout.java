/*
 * Sizes the children of a RelativeLayout as fractions of the parent's measured space. Children
 * inflated from XML get the nested LayoutParams, which read widthPercent and heightPercent from
 * attributes. onMeasure then rewrites each such child's width and height before RelativeLayout
 * measures as usual. The static heightOffset is shared by every instance and shrinks the height
 * that the percentages apply to.
 */
package com.ixlazo.wakeuprecog.view.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixlazo.wakeuprecog.R;

public class PercentRelativeLayout extends RelativeLayout {

    // 测量时从可用高度中减去的偏移量
    public static int heightOffset = 0;


    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context,  AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sizes are taken from the specs whatever their measure mode.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        heightSize=heightSize-heightOffset;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            float widthPercent = 0;
            float heightPercent = 0;

            if (lp instanceof PercentRelativeLayout.LayoutParams) {
                widthPercent = ((PercentRelativeLayout.LayoutParams) lp).getWidthPercent();
                heightPercent = ((PercentRelativeLayout.LayoutParams) lp).getHeightPercent();
            }

            // A percent of 0, which is the attribute default, keeps the width or height from XML.
            // Any other value is multiplied and truncated: 1080 × 0.33 = 356.4 gives 356.
            if (widthPercent != 0) {
                lp.width = (int) (widthSize * widthPercent);
            }

            if (heightPercent != 0) {
                lp.height = (int) (heightSize * heightPercent);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        float widthPercent;
        float heightPercent;

        public LayoutParams(android.content.Context c, android.util.AttributeSet attrs) {
            super(c, attrs);

            // Missing attributes fall back to 0, which means no percentage. The TypedArray is
            // recycled once both values are read.
            TypedArray typedArray = c.obtainStyledAttributes(attrs, R.styleable.percentRelativelayout);

            widthPercent = typedArray.getFloat(R.styleable.percentRelativelayout_widthPercent, 0);

            heightPercent = typedArray.getFloat(R.styleable.percentRelativelayout_heightPercent, 0);

            typedArray.recycle();
        }

        public float getWidthPercent() {
            return widthPercent;
        }

        public float getHeightPercent() {
            return heightPercent;
        }
    }
}
