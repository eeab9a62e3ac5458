/*
 * A full-screen overlay that dims the window except for cutouts over target views. setTargets
 * unions the targets' screen bounds, sizes an offscreen bitmap to that union and fills it with the
 * mask color. onDraw erases each target's shape from the bitmap, draws it at the union's position,
 * then covers the rest of the screen with a thick stroked rectangle in the same color around the
 * union. setTargets must run before the view draws, since onDraw uses the bitmap and canvas it
 * creates.
 */
package com.ixlazo.wakeuprecog.view.ui.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.List;

import com.ixlazo.wakeuprecog.util.ScreenUtils;

/**
 * 描述：蒙层view
 */
public class GuideView extends RelativeLayout {
    /**
     * 蒙层颜色
     */
    private int maskColor = 0xb2000000;
    /**
     * Set by setTargets; while it is null or empty, onDraw draws only the children.
     */
    private List<HighlightTarget> targets;

    /**
     * Largest distance from the union bounds to any screen edge, set in setTargets.
     */
    private float padding;
    /**
     * Union of all target bounds in screen coordinates; it starts empty and setTargets unions into
     * it without resetting.
     */
    private RectF bounds;
    /**
     * The dimmed union area with holes cut out; its size matches bounds, and the canvas field
     * draws into it.
     */
    private Bitmap bitmap;
    /**
     * CLEAR mode makes the shapes drawn in onDraw erase bitmap pixels to transparent instead of
     * painting them.
     */
    private PorterDuffXfermode xfermode;
    private Canvas canvas;
    private Paint paint;

    public GuideView(Context context) {
        super(context);
        init();
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(maskColor);
        // The INNER blur feathers each drawn shape's edge inward.
        paint.setMaskFilter(new BlurMaskFilter(10f, BlurMaskFilter.Blur.INNER));
        bounds = new RectF();

        // A clickable view consumes touches, so they do not reach views under the overlay.
        setClickable(true);
        // ViewGroups skip onDraw by default; this turns it back on.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (targets != null && targets.size() > 0) {
            paint.setXfermode(xfermode);
            paint.setStyle(Paint.Style.FILL);
            for (HighlightTarget target : targets) {
                RectF rect = target.getBounds();
                // Shifting by the union's top-left maps screen coordinates into bitmap
                // coordinates: a target at (100, 300) with the union starting at (40, 200) lands
                // at (60, 100).
                rect.offset(-bounds.left, -bounds.top);
                switch (target.getShape()) {
                    case 0: // 圆形
                        // The radius is half the target's smaller side, so a wide view gets a
                        // circle touching only its top and bottom.
                        this.canvas.drawCircle(rect.centerX(), rect.centerY(), target.getRadius(), paint);
                        break;
                    case 1: // 矩形
                        this.canvas.drawRect(rect, paint);
                        break;
                    case 2: // 椭圆
                        this.canvas.drawOval(rect, paint);
                        break;
                    default:
                        break;
                }
            }
            // Bounds are screen coordinates, so the cutouts line up with the targets when this
            // view's origin is at the screen origin.
            canvas.drawBitmap(bitmap, bounds.left, bounds.top, null);
            paint.setXfermode(null);
            paint.setStyle(Paint.Style.STROKE);
            // Stroked on expandRect's edges, a stroke of width padding runs from the union's edge
            // out to the farthest screen edge. The extra 0.1 overlaps the bitmap border by 0.05.
            paint.setStrokeWidth(padding + 0.1f);
            canvas.drawRect(expandRect(bounds), paint);
        }
    }

    public void setTargets(List<HighlightTarget> targets) {
        this.targets = targets;
        if (targets != null && !targets.isEmpty()) {
            for (HighlightTarget target : targets) {
                // RectF.union ignores empty rects, so a target with a null or zero-sized view adds
                // nothing.
                bounds.union(target.getBounds());
            }
        }

        // For example, a 1080x1920 display with union (100, 300, 500, 700) gives max(100, 300,
        // 580, 1220) = 1220.
        padding = Math.max(Math.max(bounds.left, bounds.top),
                Math.max(ScreenUtils.getDisplayWidth(getContext()) - bounds.right,
                        ScreenUtils.getDisplayHeight(getContext()) - bounds.bottom
                )
        );

        if (bounds.width() > 0 && bounds.height() > 0) {
            // Float sizes are truncated to int, so a fractional union loses less than a pixel on
            // each axis.
            bitmap = Bitmap.createBitmap((int) bounds.width(), (int) bounds.height(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        } else {
            bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            throw new UnsupportedOperationException("需要高亮的view尚未加载完，请调整适当的时机或者延迟");
        }

        // The whole bitmap starts as the mask color; onDraw erases target shapes from it later.
        canvas.drawColor(maskColor);
    }

    /**
     * After the first call bitmap is null, so repeated calls do nothing.
     */
    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Grows each side by half of padding, so a stroke of width padding has its inner edge on rect.
     */
    private RectF expandRect(RectF rect) {
        RectF result = new RectF();
        result.left = rect.left - padding / 2;
        result.top = rect.top - padding / 2;
        result.right = rect.right + padding / 2;
        result.bottom = rect.bottom + padding / 2;
        return result;
    }

}
