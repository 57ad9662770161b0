/*
 * Stand-in for the rangedatepicker library's CalendarRowView (its CalendarView is in the tree),
 * written for this project: a horizontal row whose children share its width equally. The
 * calendar_header layout holds one as the weekday header, which CalendarPickerView fills with the
 * names of the days; CalendarPickerView also uses it for the weeks of each month.
 */
package com.jalrenia.rangedatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarRowView extends LinearLayout {

    public CalendarRowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public CalendarRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
    }
}
