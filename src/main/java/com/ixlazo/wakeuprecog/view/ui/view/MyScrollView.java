/*
 * A ScrollView with two additions. Children declared in XML get percent width and height from the
 * percentRelativelayout attributes, applied to their layout params before each measure. It also
 * gives an elastic pull at the top or bottom edge. While scrolled to an edge, drags shift the
 * first child by a quarter of the finger's motion through layout(), with the original bounds saved
 * in originalBounds; release or cancel animates the child back and clears them.
 * onInterceptTouchEvent takes over any vertical move of more than 5 px, so the drag reaches
 * onTouchEvent rather than the children.
 */
package com.ixlazo.wakeuprecog.view.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.ixlazo.wakeuprecog.R;

public class MyScrollView extends ScrollView {
    // 声明一个Rect集合，存储处理前的值
    private Rect originalBounds = new Rect();
    /**
     * The y of the last intercepted ACTION_DOWN, used for the 5 px intercept threshold.
     */
    float downY = 0;
    float lastInterceptY = 0;
    // 定义一个View
    private View contentView;
    // 定义按下时的y坐标
    private float lastTouchY;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs before ScrollView's own handling. At an edge, the first move only records the bounds,
     * and later moves shift the child.
     */
    public void handleTouch(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 获取按下时的y坐标
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is cast to int before the division by 4: lastTouchY 100 and currentY
                // 110 give -10 / 4 = -2, so top goes from 0 to 2 and the child slides 2 px down,
                // while a 3 px move gives 0 and no shift.
                float currentY = event.getY();
                // 计算移动距离
                int move = (int) (lastTouchY - currentY) / 4;
                // lastTouchY advances on every move, even away from an edge, so each step uses
                // only the latest delta.
                lastTouchY = currentY;
                // 计算移动距离后，判断当前View是否到顶或是底部
                if (isAtEdge()) {
                    if (originalBounds.isEmpty()) {
                        // 记录移动前View的原始位置
                        originalBounds.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                        break;
                    } else {
                        int dy = contentView.getTop() - move;
                        // layout() moves the child outside the scroll offset. The shift is undone
                        // only on ACTION_UP or ACTION_CANCEL.
                        contentView.layout(contentView.getLeft(), dy, contentView.getRight(), contentView.getBottom() - move);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (hasSavedBounds()) {
                    // 内容恢复到原来位置
                    restorePosition();
                    break;
                }
                break;
        }
    }

    public boolean hasSavedBounds() {
        // Rect.isEmpty() is true when width or height is 0 or less, so a
        // zero-height child never counts as recorded.
        return !originalBounds.isEmpty();
    }

    public boolean isAtEdge() {
        // A child shorter than the view gives a negative range, so only scrollY 0 counts as an
        // edge; this reads contentView, so a child must exist.
        int scrollRange = this.contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        return scrollY == 0 || scrollY == scrollRange;
    }

    @Override
    protected void onFinishInflate() {
        // Only the first child is used; with none, contentView stays null and onTouchEvent skips
        // the elastic handling.
        if (getChildCount() > 0) {
            this.contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true for a move of more than 5 px sends the rest of the gesture to
        // onTouchEvent, and smaller moves fall through to ScrollView's own logic. Example: a press
        // at 200 with a move to 207 is intercepted, and a move to 203 is not.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && event.getY() != this.downY) {
            lastInterceptY = event.getY();
            if (Math.abs(lastInterceptY - this.downY) > 5.0f) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Percents are written into the params before super.onMeasure reads them: a spec width of
        // 1080 with widthPercent 0.5 sets width 540, with the fraction truncated toward zero. A
        // percent of 0, from a missing attribute or from params of another type, keeps the
        // declared size.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewGroup.LayoutParams layoutParams = getChildAt(i).getLayoutParams();
            LayoutParams percentParams = null;
            float heightPercent = 0.0f;
            float widthPercent = 0.0f;

            // 子控件的LayoutParams 若为 MyScrollView的LayoutParams ，则为其赋值，否则取默认值0.0
            if (layoutParams instanceof LayoutParams) {
                percentParams = (LayoutParams) layoutParams;
                widthPercent = percentParams.getWidthPercent();
                heightPercent = percentParams.getHeightPercent();
            }
            if (widthPercent != 0.0f) {
                layoutParams.width = (int) (widthSize * widthPercent);
            }
            // 如果该高度属性 不为0，则根据百分比，进行赋值
            if (heightPercent != 0.0f) {
                layoutParams.height = (int) (heightSize * heightPercent);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        // Makes XML-inflated children carry the percent attributes; children added in code with
        // other params get none.
        return new LayoutParams(getContext(), attributeSet);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.contentView == null) {
            return super.onTouchEvent(motionEvent);
        }
        // 先执行自定义 触摸事件
        handleTouch(motionEvent);
        // 再执行 ScroolView的触摸事件
        try {
            // An exception from ScrollView's handling is caught, and the event is reported as
            // unhandled.
            return super.onTouchEvent(motionEvent);
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * FrameLayout params plus the two fractions read from percentRelativelayout; 0 means keep the
     * declared size.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        float widthPercent;
        float heightPercent;

        public LayoutParams(Context context, AttributeSet attributeSet) {
            // Missing attributes read as 0.
            super(context, attributeSet);
            // 获取资源文件 attr字段集合attrs.xml里的percentRelativelayout
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet,  R.styleable.percentRelativelayout );
            // 索引为1的字段值是宽度百分比
            this.widthPercent = obtainStyledAttributes.getFloat(R.styleable.percentRelativelayout_widthPercent, 0.0f);
            // 索引为0的字段值是高度百分比

            this.heightPercent = obtainStyledAttributes.getFloat(R.styleable.percentRelativelayout_heightPercent, 0.0f);

            obtainStyledAttributes.recycle();
        }

        public float getHeightPercent() {
            return this.heightPercent;
        }

        public float getWidthPercent() {
            return this.widthPercent;
        }
    }

    /**
     * Moves the child back to the saved bounds in one layout call and runs a 200 ms translation
     * from the current top toward the saved top. Clearing the bounds afterwards lets the next edge
     * drag record fresh ones. It reads originalBounds, so callers check hasSavedBounds first.
     */
    public void restorePosition() {
        // 启动移动动画
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, contentView.getTop(), originalBounds.top);
        translateAnimation.setDuration(200);
        this.contentView.startAnimation(translateAnimation);
        // 内容恢复原来位置
        this.contentView.layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
        // 清空记录移动前的原始位置集合
        this.originalBounds.setEmpty();
    }
}
