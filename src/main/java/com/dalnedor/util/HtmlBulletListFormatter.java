package com.dalnedor.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

import androidx.core.text.HtmlCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A utility class to format HTML strings and add round bullets
 * to <li> elements, with the bullet centered vertically.
 */
public class HtmlBulletListFormatter {

    // Default values for bullet sizing and margin
    private static final int DEFAULT_BULLET_RADIUS = 6; // Radius of the bullet dot
    /**
     * Both overloads below use these defaults. Only format's last overload takes custom values.
     */
    private static final int DEFAULT_GAP_WIDTH = 24;    // Space between bullet dot and text
    private static final int DEFAULT_LEADING_MARGIN = 32; // Total indentation for the list item

    /**
     * Parses the HTML string and returns a CharSequence with bullets applied, using default formatting.
     *
     * @param htmlString The raw HTML string containing &lt;ul&gt; and &lt;li&gt; tags.
     * @return A CharSequence with the bullet lists applied.
     */
    public static CharSequence format(String htmlString) {
        return format(htmlString, Color.BLACK, DEFAULT_BULLET_RADIUS, DEFAULT_GAP_WIDTH, DEFAULT_LEADING_MARGIN);
    }

    // Overload for customization of color
    public static CharSequence format(String htmlString, int bulletColor) {
        return format(htmlString, bulletColor, DEFAULT_BULLET_RADIUS, DEFAULT_GAP_WIDTH, DEFAULT_LEADING_MARGIN);
    }
    
    /**
     * Parses the HTML string and returns a CharSequence with bullets applied, using custom formatting.
     */
    public static CharSequence format(String htmlString, int bulletColor, int radius, int gap, int margin) {
        // Null or empty input gives "", not null.
        if (htmlString == null || htmlString.isEmpty()) {
            return "";
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // 1. Split by the <ul> tags (case-insensitive)
        String[] parts = htmlString.split("(?i)<ul[^>]*>|</ul>", -1);

        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];

            // Any part holding "<li" is handled as list content, even if no <ul> tag was around
            // it.
            if (containsLiTags(part)) {
                // Handles content inside <ul> tags (the list items)
                List<String> listItems = extractLiItems(part);

                for (String item : listItems) {
                    // Each item is trimmed before parsing, so whitespace between tags adds no
                    // blank lines to the item.
                    Spanned itemSpanned = HtmlCompat.fromHtml(item.trim(), HtmlCompat.FROM_HTML_MODE_LEGACY);

                    int start = ssb.length();
                    // Append the text content of the list item
                    ssb.append(itemSpanned);
                    // The span covers only the item's text. The newline added later lies outside
                    // it, and the EXCLUSIVE_EXCLUSIVE flags keep the span from growing over it.
                    int end = ssb.length();

                    // Apply the custom RoundBulletSpan
                    ssb.setSpan(new RoundBulletSpan(radius, gap, bulletColor),
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Apply leading margin for correct text indentation
                    ssb.setSpan(new LeadingMarginSpan.Standard(margin, margin),
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Add a newline separator, but only if it's not the very last item
                    if (i < parts.length - 1 || listItems.indexOf(item) < listItems.size() - 1) {
                        ssb.append("\n");
                    }
                }

            } else if (!part.trim().isEmpty()) {
                // Handles content NOT inside <ul> (text before or between lists)
                CharSequence partSpanned = HtmlCompat.fromHtml(part, HtmlCompat.FROM_HTML_MODE_LEGACY);
                // Block tags like <p> leave trailing newlines after parsing. Cutting them stops a
                // blank line from showing before the next list.
                ssb.append(trimTrailingNewlines(partSpanned));

                // Add a separator if the next part is a list
                if (i + 1 < parts.length && containsLiTags(parts[i + 1])) {
                    ssb.append("\n");
                }
            }
        }

        return ssb;
    }

    private static boolean containsLiTags(String part) {
        return part.toLowerCase().contains("<li");
    }

    // Extracts all content within <li>...</li> tags
    private static List<String> extractLiItems(String html) {
        List<String> items = new ArrayList<>();
        // The non-greedy match with DOTALL stops at the first </li>, even across line breaks.
        // Nested <li> tags are not paired.
        Pattern liPattern = Pattern.compile("(?i)<li[^>]*>(.*?)</li>", Pattern.DOTALL);
        Matcher liMatcher = liPattern.matcher(html);
        
        while (liMatcher.find()) {
            items.add(liMatcher.group(1));
        }

        if (items.isEmpty()) {
            // Fallback for malformed HTML where closing </li> might be missing
            String[] split = html.split("(?i)<li[^>]*>");
            // Index 0 is the text before the first <li>, so it is dropped. Each later piece
            // becomes an item.
            for (int k = 1; k < split.length; k++) {
                items.add(split[k]);
            }
        }
        return items;
    }

    // Helper to remove trailing newlines from parsed HTML content (important for clean separation)
    private static CharSequence trimTrailingNewlines(CharSequence cs) {
        if (cs == null) return "";
        int len = cs.length();
        // "Intro\n\n" becomes "Intro". Newlines inside the text are kept.
        while (len > 0 && cs.charAt(len - 1) == '\n') {
            len--;
        }
        return cs.subSequence(0, len);
    }

    // ----------------------------------------------------------------------
    // Custom Span Class for Drawing the Round Bullet
    // ----------------------------------------------------------------------
    /**
     * A custom BulletSpan that draws a round dot with configurable sizing and color.
     */
    public static class RoundBulletSpan extends BulletSpan {

        private final int radius; // Radius of the bullet dot (size)
        private final int color;  // Color of the bullet

        /**
         * The gap goes to BulletSpan. The radius and color are also kept here because drawing is
         * done by this class.
         */
        public RoundBulletSpan(int radius, int gap, int color) {
            super(gap, color);
            this.radius = radius;
            this.color = color;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                      CharSequence text, int start, int end, boolean first, Layout layout) {
            
            // The dot is drawn only on the first line of a paragraph, so wrapped lines get no
            // bullet.
            if (first) {
                Paint.Style style = p.getStyle();
                // The paint is shared with text drawing, so its style and color are saved now and
                // restored after the circle.
                int oldColor = p.getColor();

                p.setStyle(Paint.Style.FILL);
                // A color of 0 leaves the paint's current color in place, so a fully transparent
                // dot cannot be set.
                if (this.color != 0) {
                    p.setColor(this.color);
                }

                // Calculate vertical center of the text block
                int verticalCenter = (top + bottom) / 2;
                
                // Horizontal center is offset by 'radius' from 'x' (dir handles RTL/LTR)
                int horizontalX = x + dir * radius; 
                
                // The dot is centred on the first line's height: top 10 and bottom 50 give y 30. x
                // + dir * radius puts the circle's near edge at x for both LTR (dir 1) and RTL
                // (dir -1).
                c.drawCircle(horizontalX, verticalCenter, radius, p);

                p.setStyle(style);
                p.setColor(oldColor);
            }
        }

        @Override
        public int getLeadingMargin(boolean first) {
            // Total margin = 2 * radius (space reserved for the bullet) + the BulletSpan's own leading margin
            return radius * 2 + super.getLeadingMargin(first);
        }
    }
}
