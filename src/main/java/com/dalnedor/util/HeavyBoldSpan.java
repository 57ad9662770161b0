package com.dalnedor.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;

/**
 * Creates "Extra Bold" by synthesizing strong weight + stroke.
 *
 * Notes:
 * - "sans-serif-black" is used as the heavy typeface.
 * - Different fonts/devices render differently.
 */
public class HeavyBoldSpan {

    private static final float STROKE_WIDTH = 2.0f;

    /**
     * Apply heavy bold span over the entire CharSequence.
     * Only STYLE_BOLD and STYLE_BOLD_ITALIC spans are replaced; other spans are left untouched.
     */
    public static CharSequence apply(CharSequence text) {
        return apply(text, 900, STROKE_WIDTH);
    }

    /**
     * @param weightHint weight stored on the replacing span
     */
    public static CharSequence apply(CharSequence text, int weightHint) {
        return apply(text, weightHint, STROKE_WIDTH);
    }

    /**
     * Returns "" for null. Returns non-Spanned text as is, since it can hold no bold spans. The
     * input is copied, so the caller's text keeps its original spans.
     */
    public static CharSequence apply(CharSequence text, int weightHint, float strokeWidth) {
        if (text == null) return "";
        if (!(text instanceof Spanned)) return text;

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        // Find bold spans and replace them with heavy spans
        StyleSpan[] spans = ssb.getSpans(0, ssb.length(), StyleSpan.class);
        for (StyleSpan span : spans) {
            if (span.getStyle() == Typeface.BOLD || span.getStyle() == Typeface.BOLD_ITALIC) {
                int start = ssb.getSpanStart(span);
                int end = ssb.getSpanEnd(span);
                // The original flags are reused so the new span grows or stops at its edges the
                // same way the bold span did.
                int flags = ssb.getSpanFlags(span);

                boolean italic = (span.getStyle() == Typeface.BOLD_ITALIC);

                ssb.removeSpan(span);

                ssb.setSpan(new HeavySpan(weightHint, italic, strokeWidth), start, end, flags);
            }
        }

        return ssb;
    }

    /**
     * Applied in both measure and draw, so line widths are worked out with the same typeface and
     * stroke that is drawn.
     */
    private static class HeavySpan extends MetricAffectingSpan {

        private final int weight;
        private final boolean italic;
        private final float strokeWidth;

        HeavySpan(int weight, boolean italic, float strokeWidth) {
            this.weight = weight;
            this.italic = italic;
            this.strokeWidth = strokeWidth;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            apply(tp);
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            apply(tp);
        }

        private void apply(Paint p) {
            // Use "black" face as the strongest system-like weight commonly available
            Typeface base = Typeface.create("sans-serif-black", italic ? Typeface.ITALIC : Typeface.NORMAL);
            p.setTypeface(base);

            // Add stroke to make it look "extra bold"
            p.setStyle(Paint.Style.FILL_AND_STROKE);

            // Stroke width is relative to text size for consistent look
            float textSize = p.getTextSize();
            // A practical ratio: small but noticeable
            float stroke = textSize * 0.01f;

            p.setStrokeWidth(stroke);
            p.setStrokeJoin(Paint.Join.ROUND);
        }
    }
}
