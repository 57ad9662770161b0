/*
 * Shrinks the text size of a checkable text view when the text, measured on one line at its
 * current size, is wider than the view minus a 50 dp margin. Scaling runs from onLayout only when
 * the bounds changed, and it happens before the superclass lays out.
 */
package com.dalnedor.android.ui.util;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.dalnedor.util.Utils;

/**
 * In case the text is too long, it scales the text accordingly.
 */
public class ScalableCheckableTextView extends AltCheckedTextView {
    public ScalableCheckableTextView(Context context) {
        super(context);
    }

    public ScalableCheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableCheckableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            scaleText();
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    private void scaleText() {
        final float DENSITY = getResources().getDisplayMetrics().density;
        final int MARGIN = 50; // in DP
        TextPaint paint = getPaint();
        float textSize = getPaint().getTextSize();
        String string = getText().toString();
        float width = paint.measureText(string);
        int targetWidth = getWidth();

        Utils.printLogInfo("SCALABLE", getText().toString());
        Utils.printLogInfo("SCALABLE", targetWidth);
        Utils.printLogInfo("SCALABLE", width);
        Utils.printLogInfo("SCALABLE", (targetWidth - MARGIN) < width);

        // The margin is converted to pixels with density: a 600 px wide view at density 2.0 leaves
        // 500 px, so text measuring 625 px gives ratio 0.8 and a 40 px size becomes 32 px.
        if ((targetWidth - MARGIN * DENSITY) < width) {
            float ratio = (targetWidth - MARGIN * DENSITY) / width;
            float newTextSize = textSize * ratio;

            Utils.printLogInfo("SCALABLE %", ratio);
            Utils.printLogInfo("SCALABLE %", newTextSize / DENSITY);
            // The new pixel size divided by density is passed as dp. 19.2px at density 2.0 becomes
            // 9.6.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, newTextSize / DENSITY);
        }
    }
}
