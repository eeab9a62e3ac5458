package com.ixlazo.wakeuprecog.view.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view for the assistant's replies: it breaks lines itself, character by character at the
 * view's width, so mixed Chinese, Latin and digit runs fill each line instead of wrapping at
 * word boundaries. The text is broken again when the width changes.
 */
public class AutoSplitTextView extends TextView {
    // No initializer: TextView's constructor already sets it through setText.
    private CharSequence rawText;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        rawText = text == null ? "" : text;
        super.setText(split(rawText), type);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // Posted, since setting text asks for a new layout while this one runs.
            post(new Runnable() {
                @Override
                public void run() {
                    setText(rawText);
                }
            });
        }
    }

    private CharSequence split(CharSequence text) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || text.length() == 0) {
            return text;
        }
        Paint paint = getPaint();
        StringBuilder result = new StringBuilder();
        String[] lines = text.toString().replace("\r", "").split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                result.append('\n');
            }
            float lineWidth = 0;
            for (int j = 0; j < lines[i].length(); j++) {
                char c = lines[i].charAt(j);
                float charWidth = paint.measureText(String.valueOf(c));
                if (lineWidth > 0 && lineWidth + charWidth > available) {
                    result.append('\n');
                    lineWidth = 0;
                }
                result.append(c);
                lineWidth += charWidth;
            }
        }
        return result.toString();
    }
}
