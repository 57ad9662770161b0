/*
 * Composite view that, on construction, inflates the calendar header layout into itself and hands
 * the header row found there to the picker view inside it. If the inflater service is unavailable,
 * setup does nothing and getCalendarPickerView returns null.
 */
package com.jalrenia.rangedatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarView extends LinearLayout {
    CalendarPickerView mCalendarPickerView;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            View root = layoutInflater.inflate(R.layout.calendar_header, this, true);
            this.mCalendarPickerView = (CalendarPickerView) root.findViewById(R.id.calendar_picker_view);
            this.mCalendarPickerView.setHeaderCalendar((CalendarRowView) root.findViewById(R.id.calendar_row_view));
        }
    }

    public CalendarPickerView getCalendarPickerView() {
        return this.mCalendarPickerView;
    }
}
