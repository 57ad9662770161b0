/*
 * Shrinks the text size of a text view when its text, measured on one line at the current size, is
 * wider than the view. The check runs from onLayout only when the bounds changed, before the
 * superclass lays out, and text that already fits keeps its size.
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
public class ScalableTextView extends AltTextView {
    public ScalableTextView(Context context) {
        super(context);
    }

    public ScalableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableTextView(Context context, AttributeSet attrs, int defStyle) {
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
        final int MARGIN = 0; // in DP
        TextPaint paint = getPaint();
        float textSize = getPaint().getTextSize();
        String string = getText().toString();
        float width = paint.measureText(string);
        int targetWidth = getWidth();

        Utils.printLogInfo("SCALABLE", getText().toString());
        Utils.printLogInfo("SCALABLE", targetWidth);
        Utils.printLogInfo("SCALABLE", width);

        // Measured width grows in proportion to text size, so scaling the size by this ratio
        // brings the measured width down to roughly the view width.
        if ((targetWidth - MARGIN) < width) {
            // A width of 300px with text measuring 450px gives ratio 0.667. A 30px size becomes
            // 20px, which is passed in pixels.
            float ratio = targetWidth / width;
            float newTextSize = textSize * ratio;

            Utils.printLogInfo("SCALABLE %", ratio);
            Utils.printLogInfo("SCALABLE %", newTextSize / DENSITY);
            // Unlike ScalableCheckableTextView, the new size stays in pixels, so no division by
            // density is applied here.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
        }
    }
}
