/*
 * Stand-in for html-textview's HtmlTextView, written for this project from its callers
 * (ExpandableItemBinder, RoomRatesAdapter, FragmentCoachmarkDialog, MLHCalendarActivity,
 * TextViewExpandableAnimation and the layouts behind the binding classes). A TextView whose
 * setHtml shows the HTML through Html.fromHtml, without the blank lines that leaves at the end;
 * when the result holds links, they become clickable through LinkMovementMethod (a caller may set
 * its own movement method afterwards).
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHtml(String html) {
        SpannableStringBuilder text = new SpannableStringBuilder(
                Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
        // Html.fromHtml ends paragraphs with blank lines; the last ones are dropped.
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        text.delete(end, text.length());
        setText(text);
        if (text.getSpans(0, text.length(), URLSpan.class).length > 0) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
