/*
 * Draws its drawable clipped to a circle or a rounded rectangle, optionally over a border, and
 * rebuilds the image on every onDraw. onDraw works out the content size without padding and the
 * inner size without the border. It then turns the drawable into a bitmap, stretches it to the
 * inner size and hands it to toCircleBitmap or toRoundedBitmap. Those helpers read the sizes and
 * the paint that onDraw has just set, so they only work when called after it. The shape, radius
 * and border come from the RoundImageView XML attributes.
 */
package com.ixlazo.wakeuprecog.view.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ixlazo.wakeuprecog.R;

/**
 * Describe:可根据自己的需求进行圆角边框圆图和矩形圆角边框设置，单独引用可指定圆角图片，边框大小边框颜色
 */
public class RoundImageView extends AppCompatImageView {
    /**
     * initPaint rebuilds this on each draw, before the shape helpers use it.
     */
    private Paint paint;
    private boolean isCircle;
    private float cornerRadius;

    /**
     * These hold the content size (view minus padding) and that size minus the border on each
     * side. onDraw writes them and the shape helpers read them.
     */
    private int height;
    private int width;
    private int innerWidth;
    private int innerHeight;

    private float borderWidth;
    private int borderColor;
    private boolean hasBorder;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_XY);
        // getDimension returns pixels, already converted from dp or sp. The border colour falls
        // back to a fixed opaque value when the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyle, 0);
        if (array != null) {
            cornerRadius = array.getDimension(R.styleable.RoundImageView_corner_radius, 0);
            borderWidth = array.getDimension(R.styleable.RoundImageView_border_width, 0);
            isCircle = array.getBoolean(R.styleable.RoundImageView_is_circle, false);
            hasBorder = array.getBoolean(R.styleable.RoundImageView_has_border, false);
            borderColor = array.getInteger(R.styleable.RoundImageView_border_color, 0xffe4e4e4);
            // recycle returns the TypedArray to a shared pool, so it must not be read afterwards.
            array.recycle();
        } else {
            cornerRadius = 0;
            borderWidth = 0;
            isCircle = false;
            hasBorder = false;
            borderColor = 0xffe4e4e4;
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    //如果是矩形圆角边框圆图，设置圆角大小
    private Bitmap toRoundedBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap can't be null");
        }

        // CLAMP repeats edge pixels beyond the bitmap. The bitmap was already scaled to the inner
        // size, though, so the shader maps it one to one onto the shape drawn at the origin.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Bitmap roundedBitmap = Bitmap.createBitmap(innerWidth, innerHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);
        paint.setShader(bitmapShader);
        RectF outerRect = new RectF(0, 0, innerWidth, innerHeight);
        // A round rect painted through the shader fills only that shape with the image, so the
        // corners stay transparent.
        canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, paint);
        if (hasBorder) {
            paint.setShader(null);
            paint.setColor(borderColor);
            // The border is a filled shape in the border colour whose shadow is blurred over
            // borderWidth pixels and shifted one pixel right and down. The image drawn on top
            // covers the fill, so the shadow ring around it shows as the border.
            paint.setShadowLayer(borderWidth, 1, 1, borderColor);
            Bitmap mapBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(mapBitmap);
            canvas1.drawRoundRect(new RectF(borderWidth, borderWidth, width - borderWidth, height - borderWidth), cornerRadius, cornerRadius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            // The shadow is cleared so that the image itself casts none. It is then drawn at the
            // border offset, over the inset shape.
            paint.setShadowLayer(0.0f, 0, 0, 0x00ffffff);
            canvas1.drawBitmap(roundedBitmap, borderWidth, borderWidth, paint);
            return mapBitmap;
        }
        return roundedBitmap;
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Example: a 200 by 120 canvas with padding 10 all round gives 180 by 100, and a border of
        // 4 leaves an inner 172 by 92.
        width = canvas.getWidth() - getPaddingLeft() - getPaddingRight();
        height = canvas.getHeight() - getPaddingTop() - getPaddingBottom();

        // Without a border the width is forced to 0 for good, so the inner size equals the content
        // size.
        if (!hasBorder) {
            borderWidth = 0;
        }
        // The (int) cast applies before the doubling, so a 3.6 border takes 6 pixels, not 7.2. If
        // padding and border leave no positive inner size, Bitmap.createBitmap throws.
        innerWidth = width - (int) borderWidth * 2;
        innerHeight = height - (int) borderWidth * 2;

        // With no drawable set, there is nothing to draw yet.
        Bitmap bitmap = drawableToBitmap(getDrawable());
        if (bitmap == null) {
            return;
        }
        Bitmap scaleBitmap = scaleBitmap(bitmap, innerWidth, innerHeight);
        // A fresh Paint on each draw drops the shader, colour, shadow and xfermode left by the
        // previous draw.
        initPaint();
        if (isCircle) {
            Bitmap circleBitmap = toCircleBitmap(scaleBitmap);
            canvas.drawBitmap(circleBitmap, getPaddingLeft(), getPaddingTop(), null);
        } else {
            Bitmap roundBitmap = toRoundedBitmap(scaleBitmap);
            canvas.drawBitmap(roundBitmap, getPaddingLeft(), getPaddingTop(), null);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered sizes whatever the spec mode, so wrap_content fills what the parent
        // allows and the drawable's own size is never consulted.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    //圆形图片，可带边框
    private Bitmap toCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap can't be null");
        }

        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Bitmap circleBitmap = Bitmap.createBitmap(innerWidth, innerHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        paint.setShader(bitmapShader);
        // Integer halves centre the circle in the inner bitmap, with a radius of half the shorter
        // side. For example, 172 by 92 gives centre (86, 46) and radius 46, and the sides beyond
        // the circle stay transparent.
        canvas.drawCircle(innerWidth / 2, innerHeight / 2, Math.min(innerWidth, innerHeight) / 2, paint);
        if (hasBorder) {

            paint.setShader(null);
            paint.setColor(borderColor);
            paint.setShadowLayer(borderWidth, 1, 1, borderColor);

            Bitmap mapBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(mapBitmap);
            // The border circle is centred in the full bitmap with the same radius. For a
            // whole-number border width, drawing the inner bitmap at offset borderWidth keeps the
            // two centres together, since borderWidth + innerWidth / 2 equals width / 2.
            canvas1.drawCircle(width / 2, height / 2, Math.min(innerWidth, innerHeight) / 2, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setShadowLayer(0.0f, 0, 0, 0x00ffffff);
            canvas1.drawBitmap(circleBitmap, borderWidth, borderWidth, paint);
            return mapBitmap;
        }
        return circleBitmap;
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // The bitmap comes back at its own size; onDraw scales it afterwards.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).getColor();
        }
        // Other drawables are rasterized at their intrinsic size. One without it (-1 or 0, as a
        // colour has) fills the inner size instead.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : innerWidth,
                drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : innerHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Each axis is scaled on its own, so the aspect ratio is not kept: 400 by 200 scaled to 172 by
     * 92 uses factors 0.43 and 0.46. The final true argument turns on filtering.
     */
    private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        Bitmap newBitmap = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBitmap;
    }
}
