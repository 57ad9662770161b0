/*
 * Stand-in for the rangedatepicker library's CalendarPickerView (its CalendarView is in the tree),
 * written for this project from CalendarView and NewCalendarFragment. A vertical list (RecyclerView)
 * of months from the month of the first selectable day to the month of the last one; each month is
 * a title and a grid of weeks (CalendarRowView rows). Days outside the selectable range are grey and
 * do not react.
 *
 * Selection: init(min, max) makes the days min..max (both included, by calendar day) selectable and
 * clears the selection; inMode(RANGE) picks ranges instead of single days; withSelectedDates selects
 * the given days (in RANGE mode the first and last make the range) and scrolls to the first.
 * In RANGE mode a tap starts a new range, a later day ends it, an earlier day moves the start, and
 * tapping the start alone again clears it. getSelectedDates gives every day of the selection, in
 * order, at midnight. The OnDateSelectedListener hears each day that is picked or dropped by a tap.
 */
package com.jalrenia.rangedatepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarPickerView extends RecyclerView {

    public enum SelectionMode {
        /** One day at a time. */
        SINGLE,
        /** A first and a last day, with every day between them. */
        RANGE
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    /** Returned by init so the mode and the selected days can be given in one chain. */
    public class FluentInitializer {

        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            rangeStart = null;
            rangeEnd = null;
            monthAdapter.notifyDataSetChanged();
            return this;
        }

        public FluentInitializer withSelectedDates(Collection<Date> selectedDates) {
            List<Date> days = new ArrayList<Date>();
            if (selectedDates != null) {
                for (Date date : selectedDates) {
                    Date day = startOfDay(date);
                    if (isSelectable(day)) {
                        days.add(day);
                    }
                }
            }
            Collections.sort(days);
            rangeStart = days.isEmpty() ? null : days.get(0);
            rangeEnd = null;
            if (selectionMode == SelectionMode.RANGE && days.size() > 1
                    && days.get(days.size() - 1).after(rangeStart)) {
                rangeEnd = days.get(days.size() - 1);
            }
            monthAdapter.notifyDataSetChanged();
            if (rangeStart != null) {
                scrollToPosition(monthIndexOf(rangeStart));
            }
            return this;
        }
    }

    private static final int ACCENT = 0xFF1976D2;
    private static final int RANGE_BACKGROUND = 0x331976D2;
    private static final int TEXT = 0xDE000000;
    private static final int TEXT_DISABLED = 0xFFBDBDBD;
    private static final int TEXT_SELECTED = 0xFFFFFFFF;

    private final MonthAdapter monthAdapter = new MonthAdapter();
    private final List<Calendar> months = new ArrayList<Calendar>();
    private Date minDay;
    private Date maxDay;
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private Date rangeStart;
    private Date rangeEnd;
    private OnDateSelectedListener onDateSelectedListener;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setAdapter(monthAdapter);
    }

    public FluentInitializer init(Date minDate, Date maxDate) {
        minDay = startOfDay(minDate);
        maxDay = startOfDay(maxDate);
        selectionMode = SelectionMode.SINGLE;
        rangeStart = null;
        rangeEnd = null;
        months.clear();
        Calendar month = Calendar.getInstance();
        month.setTime(minDay);
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.setTime(maxDay);
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        while (!month.after(lastMonth)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        monthAdapter.notifyDataSetChanged();
        scrollToPosition(0);
        return new FluentInitializer();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    public List<Date> getSelectedDates() {
        List<Date> selected = new ArrayList<Date>();
        if (rangeStart == null) {
            return selected;
        }
        Date last = rangeEnd == null ? rangeStart : rangeEnd;
        Calendar day = Calendar.getInstance();
        day.setTime(rangeStart);
        while (!day.getTime().after(last)) {
            selected.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return selected;
    }

    /** Fills the weekday header row with the short names of the days, first day of the week first. */
    public void setHeaderCalendar(CalendarRowView headerRow) {
        if (headerRow == null) {
            return;
        }
        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
        for (int i = 0; i < 7; i++) {
            TextView label;
            if (i < headerRow.getChildCount() && headerRow.getChildAt(i) instanceof TextView) {
                label = (TextView) headerRow.getChildAt(i);
            } else {
                label = new TextView(getContext());
                label.setGravity(Gravity.CENTER);
                label.setTextColor(TEXT_DISABLED);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                headerRow.addView(label);
            }
            label.setText(weekdayFormat.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    // ---- selection ------------------------------------------------------------------------------

    private void onDayClicked(Date day) {
        if (!isSelectable(day)) {
            return;
        }
        List<Date> dropped = new ArrayList<Date>();
        boolean picked = true;
        if (selectionMode == SelectionMode.RANGE) {
            if (rangeStart == null || rangeEnd != null) {
                dropped.addAll(endpoints());
                rangeStart = day;
                rangeEnd = null;
            } else if (day.equals(rangeStart)) {
                dropped.add(rangeStart);
                rangeStart = null;
                picked = false;
            } else if (day.before(rangeStart)) {
                dropped.add(rangeStart);
                rangeStart = day;
            } else {
                rangeEnd = day;
            }
        } else {
            if (day.equals(rangeStart)) {
                return;
            }
            dropped.addAll(endpoints());
            rangeStart = day;
            rangeEnd = null;
        }
        monthAdapter.notifyDataSetChanged();
        if (onDateSelectedListener != null) {
            for (Date date : dropped) {
                onDateSelectedListener.onDateUnselected(date);
            }
            if (picked) {
                onDateSelectedListener.onDateSelected(day);
            }
        }
    }

    private List<Date> endpoints() {
        List<Date> endpoints = new ArrayList<Date>();
        if (rangeStart != null) {
            endpoints.add(rangeStart);
        }
        if (rangeEnd != null) {
            endpoints.add(rangeEnd);
        }
        return endpoints;
    }

    private boolean isSelectable(Date day) {
        return minDay != null && maxDay != null && !day.before(minDay) && !day.after(maxDay);
    }

    private int monthIndexOf(Date day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        for (int i = 0; i < months.size(); i++) {
            Calendar month = months.get(i);
            if (month.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                    && month.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
                return i;
            }
        }
        return 0;
    }

    private static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    // ---- months ---------------------------------------------------------------------------------

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class MonthAdapter extends RecyclerView.Adapter<MonthHolder> {

        @Override
        public int getItemCount() {
            return months.size();
        }

        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MonthHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            holder.bind(months.get(position));
        }
    }

    private class MonthHolder extends RecyclerView.ViewHolder {

        private static final int WEEKS = 6;

        private final TextView title;
        private final CalendarRowView[] weeks = new CalendarRowView[WEEKS];
        private final TextView[][] cells = new TextView[WEEKS][7];

        MonthHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout month = (LinearLayout) itemView;
            month.setOrientation(LinearLayout.VERTICAL);
            month.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            month.setPadding(dp(8), dp(8), dp(8), dp(8));

            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(TEXT);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(0, dp(8), 0, dp(8));
            month.addView(title);

            for (int w = 0; w < WEEKS; w++) {
                weeks[w] = new CalendarRowView(context);
                for (int d = 0; d < 7; d++) {
                    TextView cell = new TextView(context);
                    cell.setGravity(Gravity.CENTER);
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    cell.setLayoutParams(new LinearLayout.LayoutParams(0, dp(44), 1f));
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Object day = view.getTag();
                            if (day instanceof Date) {
                                onDayClicked((Date) day);
                            }
                        }
                    });
                    cells[w][d] = cell;
                    weeks[w].addView(cell);
                }
                month.addView(weeks[w]);
            }
        }

        void bind(Calendar firstOfMonth) {
            title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(firstOfMonth.getTime()));
            Calendar day = (Calendar) firstOfMonth.clone();
            int offset = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
            day.add(Calendar.DAY_OF_MONTH, -offset);
            int month = firstOfMonth.get(Calendar.MONTH);
            Date last = rangeEnd == null ? rangeStart : rangeEnd;
            for (int w = 0; w < WEEKS; w++) {
                boolean weekInMonth = false;
                for (int d = 0; d < 7; d++) {
                    TextView cell = cells[w][d];
                    Date date = day.getTime();
                    if (day.get(Calendar.MONTH) != month) {
                        cell.setText("");
                        cell.setTag(null);
                        cell.setBackground(null);
                        cell.setClickable(false);
                    } else {
                        weekInMonth = true;
                        cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                        cell.setTag(date);
                        boolean selectable = isSelectable(date);
                        cell.setClickable(selectable);
                        boolean endpoint = date.equals(rangeStart) || date.equals(rangeEnd);
                        boolean inRange = rangeStart != null && last != null
                                && date.after(rangeStart) && date.before(last);
                        cell.setSelected(endpoint || inRange);
                        if (endpoint) {
                            GradientDrawable background = new GradientDrawable();
                            background.setColor(ACCENT);
                            background.setCornerRadius(dp(4));
                            cell.setBackground(background);
                            cell.setTextColor(TEXT_SELECTED);
                        } else if (inRange) {
                            GradientDrawable background = new GradientDrawable();
                            background.setColor(RANGE_BACKGROUND);
                            cell.setBackground(background);
                            cell.setTextColor(TEXT);
                        } else {
                            cell.setBackground(null);
                            cell.setTextColor(selectable ? TEXT : TEXT_DISABLED);
                        }
                    }
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
                weeks[w].setVisibility(weekInMonth ? View.VISIBLE : View.GONE);
            }
        }
    }
}
