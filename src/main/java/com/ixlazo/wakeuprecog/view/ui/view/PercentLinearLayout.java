/*
 * A LinearLayout whose XML children can take width and height as fractions of the size this layout
 * is offered, read from the percentRelativelayout attributes into its LayoutParams. onMeasure
 * rewrites each child's params before the normal LinearLayout measure, so a non-zero fraction
 * overrides any declared size. It also builds a GestureDetector whose FlingListener shows a toast
 * naming the fling direction together with its velocity.
 */
package com.ixlazo.wakeuprecog.view.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.common.AppContext;

import org.litepal.LitePalApplication;

public class PercentLinearLayout extends LinearLayout {


    float startX = 0;
    float startY = 0;
    float endX = 0;
    float endY = 0;

    /**
     * Created during field initialisation, so LitePalApplication.getContext() must return a
     * context before this layout is built.
     */
    GestureDetector gestureDetector = new GestureDetector(LitePalApplication.getContext(), new FlingListener());

    /**
     * 重写onMeasure
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // 父PercentLinearLayout 高度宽度
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = this.getChildCount();

        float widthPercent;
        float heightPercent;

        // Example: with 1080 × 1920 offered, a child with heightPercent 0.25 gets height 480; a 0
        // fraction leaves the XML value as it is.
        for (int i = 0; i < childCount; i++) {
            // 取子控件实例
            View child = getChildAt(i);
            // 取子控件 LayoutParams
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();


            // Children added with plain LinearLayout params count as 0 percent and keep their
            // size.
            if (layoutParams instanceof LayoutParams) {
                LayoutParams percentAttribute = (LayoutParams) layoutParams;
                widthPercent = percentAttribute.getWidthPercent();
                heightPercent = percentAttribute.getHeightPercent();
            } else {
                widthPercent = 0f;
                heightPercent = 0f;
            }
            // 如果该宽度属性 不为0，则根据百分比，进行赋值
            if (widthPercent != 0f) {
                layoutParams.width = (int) (parentWidth * widthPercent);
            }
            // 如果该高度属性 不为0，则根据百分比，进行赋值
            if (heightPercent != 0f) {
                layoutParams.height = (int) (parentHeight * heightPercent);
            }
        }
        //重新计算控件的宽、高
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);

    }

    /**
     * Every boolean callback returns false, so it never reports an event as consumed.
     */
    public class FlingListener implements GestureDetector.OnGestureListener
    {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        /**
         * 方法功能描述：监听手指在触摸屏上面拖动后手指离开时的动作
         *
         * @param e1 手指拖动动作开始的 起始点
         * @param e2 手指拖动动作结束的 结束点
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY)
        {
            // The values go into locals, and the outer startX to endY fields stay untouched.
            // Horizontal tests come first, so a stroke from (300,500) to (100,200), 200 px left
            // and 300 px up, toasts left. A horizontal test also needs a non-zero velocityX before
            // the vertical tests are tried, and travel of 120 px or less on both axes shows
            // nothing.
            float startX = e1.getX();
            float endX = e2.getX();
            float startY = e1.getY();
            float endY = e2.getY();

            // 向 左边 滑动
            if (startX - endX > 120 && Math.abs(velocityX) > 0) {
                // GestureDetector reports velocity in pixels per second, and that number leads the
                // toast text.
                Toast.makeText(AppContext.getInstance(), velocityX + "左滑", Toast.LENGTH_SHORT).show();
            }
            // 向 右边 滑动
            else if (endX - startX > 120 && Math.abs(velocityX) > 0) {
                Toast.makeText(AppContext.getInstance(), velocityX + "右滑", Toast.LENGTH_SHORT).show();
            }// 向 上 滑动
            else if (startY - endY > 120 && Math.abs(velocityY) > 0) {
                Toast.makeText(AppContext.getInstance(), velocityY + "上滑", Toast.LENGTH_SHORT).show();
            }// 向 下 滑动
            else if (endY - startY > 120 && Math.abs(velocityY) > 0) {
                Toast.makeText(AppContext.getInstance(), velocityY + "下滑", Toast.LENGTH_SHORT).show();
            }

            return false;
        }


    }


    /**
     * 重写generateLayoutParams
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning the percent-aware params makes XML children carry the two fractions that
        // onMeasure reads.
        return new LayoutParams(getContext(), attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context) {
        super(context);
    }

    /**
     * LinearLayout params plus the two fractions; 0 means keep the declared size.
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        float widthPercent;
        float heightPercent;

        /**
         * Missing attributes read as 0.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // 获取资源文件 attr字段集合attrs.xml里的percentRelativelayout
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.percentRelativelayout);
            //索引为1的字段值是宽度百分比
            widthPercent = a.getFloat(R.styleable.percentRelativelayout_widthPercent, 0f);
            //索引为0的字段值是高度百分比
            heightPercent = a.getFloat(R.styleable.percentRelativelayout_heightPercent, 0f);
            a.recycle();
        }

        public float getHeightPercent() {
            return heightPercent;
        }

        public float getWidthPercent() {
            return widthPercent;
        }
    }
}
