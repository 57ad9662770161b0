/*
 * Expandable text entry whose title and content may be plain strings or Spannables, with an
 * isSpannable flag set by the Spannable constructors. Plain content passed through setContent is
 * stored as the result of Functions.removeEmptyHref, not as the raw string.
 */
package com.dalnedor.android.ui.adapters.dealinfo.model;

import android.text.Spannable;

import com.dalnedor.android.ui.util.Functions;

public class SimpleExpandableItem extends ExpandableItem {

    public String content;
    public String sampleMenuHtml;
    public String sourceName;
    public boolean isSpannable = false;
    public Spannable spannableTitle;
    public Spannable spannableContent;

    public SimpleExpandableItem(String title, String content) {
        super(title, true);
        this.title = title;
        setContent(content);
    }


    public SimpleExpandableItem(String title, String content, boolean isExpanded) {
        super(title, isExpanded);
        this.title = title;
        setContent(content);
    }

    public SimpleExpandableItem(boolean isSpannable, Spannable spannableTitle, String content) {
        // The plain title is taken from spannableTitle.toString(), so spannableTitle must not be
        // null.
        super(spannableTitle.toString(), true);
        this.spannableTitle = spannableTitle;
        setContent(content);
        this.isSpannable = isSpannable;
    }

    /**
     * This constructor sets no plain content, so content stays null.
     */
    public SimpleExpandableItem(boolean isSpannable, String title, Spannable spannableContent) {
        super(title, true);
        this.title = title;
        this.spannableContent = spannableContent;
        this.isSpannable = isSpannable;
    }


    public SimpleExpandableItem(boolean isSpannable, String title, String content, Spannable spannableContent) {
        super(title, true);
        this.title = title;
        // Here content is assigned directly, so it skips the removeEmptyHref step of setContent.
        this.content = content;
        this.spannableContent = spannableContent;
        this.isSpannable = isSpannable;
    }

    public void setContent(String content) {
        this.content = Functions.removeEmptyHref(content);
    }
}
