package com.ixlazo.wakeuprecog.view.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The bottom gesture bar: a pill in the colour the user chose, its ends rounded to half its
 * height whatever size the settings give it.
 */
public class ColorTextView extends TextView {
    private final GradientDrawable pill = new GradientDrawable();

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCtvBackgroundColor(int color) {
        pill.setColor(color);
        pill.setCornerRadius(getHeight() / 2f);
        setBackground(pill);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pill.setCornerRadius(h / 2f);
    }
}
