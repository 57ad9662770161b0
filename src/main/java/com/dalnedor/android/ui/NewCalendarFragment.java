/*
 * Shows a full-screen dialog with a range date picker, preselects the check-in and check-out times
 * found in the mlhSearchData bundle from its arguments, and reports a new range to a
 * CalendarCallback resolved on attach. onViewCreated reads the bundle, and initUI then clamps the
 * stored times into the picker's window before selecting them. Once a second date completes a
 * range, saveDate writes both times through replaceMlhCommisionableSearchBundleValue, which also
 * refreshes the formatted strings and the stay duration, and 200 ms later hands the bundle to the
 * callback and dismisses the dialog.
 */
package com.dalnedor.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.jalrenia.rangedatepicker.CalendarPickerView;
import com.jalrenia.rangedatepicker.CalendarView;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.actionbar.CenteredTitleToolbar;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.FragmentUtils;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.date.DateBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewCalendarFragment extends DialogFragment 
{
    /**
     * Search state edited in place by the replace methods and handed whole to onDataPicked; it is
     * null when the arguments carry no such entry, until the first write creates one.
     */
    private Bundle mlhSearchData;
    private CalendarCallback mCalendarCallback;

	/**
	 * Chooses which initUI branch sets the picker's lower bound; this class assigns it only at its
	 * declaration.
	 */
	private int curentState = START_DATE;

    public final static String TAG = "NewCalendarFragment";


    /**
     * Values used for curentState and for the second argument of onDataPicked.
     */
    public static final int START_DATE = 1;
    public static final int END_DATE = 2;
    public static final int BOTH_DATE = 3;


    public static NewCalendarFragment newInstance(final Bundle args)
    {
        NewCalendarFragment fragment = new NewCalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }
   
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context activity)
    {
	    super.onAttach(activity);
        // The callback is resolved only once; a ClassCastException from FragmentUtils.getParent is
        // rethrown with the attached context named in the message.
        if (mCalendarCallback == null) {
            try {
                mCalendarCallback = FragmentUtils.getParent(this, CalendarCallback.class);
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement CalendarCallback");
            }
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        final Dialog customDialog = super.onCreateDialog(savedInstanceState);
        if(customDialog.getWindow() != null)
        {
            // The title feature is requested here, before the dialog's content view is installed,
            // because requestFeature fails once content has been set.
            customDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return customDialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.search_calendar, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
    	// Get intent extras for MLH search data.
    	mlhSearchData = getArguments().getBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");

        // Requires non-null arguments, or the read above throws; initUI must run after it because
        // its preselection depends on mlhSearchData.
        initUI(view);
    }

    @Override
    public void onResume()
    {
    	super.onResume();
    	FirebaseEventsUtil.firebaseEventScreenView("/responsive calendar/");
  	}
    
    @Override
    public void onStart()
    {
        super.onStart();
        final Dialog dialog = getDialog();
        if(dialog != null && dialog.getWindow() != null)
        {
            // Stretching the window to match_parent and clearing its background makes the dialog
            // cover the screen with only the layout's own drawing visible.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private void initUI(View view)
    {
        if (view != null) {

            CenteredTitleToolbar toolbar = (CenteredTitleToolbar) view.findViewById(R.id.toolbar);
            if (toolbar != null) {
                toolbar.setTitle(R.string.choose_dates);
                toolbar.setNavigationIcon(R.drawable.ic_search_cancelx);

                // Closing here reports nothing: onDataPicked is not called.
                toolbar.setNavigationOnClickListener(v -> dismissAllowingStateLoss());
                toolbar.setTitleFontStyle(Typeface.NORMAL);
            }

            CalendarView calendarView = (CalendarView) view.findViewById(R.id.calendar_view);


            // The selectable window runs from the current time to the date
            // DateBuilder.plusMonths(18) yields; this first init gives the picker a valid range
            // before the listener is set and the re-init below applies the preselection.
            final DateBuilder calendarMinDate = DateBuilder.getDefaultTimezone(new Date());
            final DateBuilder calendarMaxDate = DateBuilder.getDefaultTimezone(new Date()).plusMonths(18);
            final Date minDate = calendarMinDate.build();
            final Date maxDate = calendarMaxDate.build();

            calendarView.getCalendarPickerView().init(minDate, maxDate);

            CalendarPickerView calendarPickerView = calendarView.getCalendarPickerView();
            calendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener()
            {
                @Override
                public void onDateUnselected(final Date date)
                {
                    onDateSelectedThis(date, false);
                }

                @Override
                public void onDateSelected(final Date date)
                {
                    onDateSelectedThis(date, true);
                }
            });

            //Add to an ArrayList the Date Objects to Select
            ArrayList<Date> selectedArray = new ArrayList<>();

			Calendar minDateCalendar = calendarMinDate.getRawCalendar();
			Calendar maxDateCalendar = calendarMaxDate.getRawCalendar();
			
            //Preselect the stored check-in and check-out dates
            if(mlhSearchData != null
            		&& mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate", 0) != 0)
            {
				// A stored time of 0 counts as no check-in, so nothing is preselected; a check-in
				// earlier than the window start is moved to that start, so a check-in saved three
				// days ago shows on the window's first day.
				Calendar checkInCalendar = Calendar.getInstance();
				checkInCalendar.setTimeInMillis(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"));
                if (checkInCalendar.before(minDateCalendar)){
					checkInCalendar = (Calendar) minDateCalendar.clone();
				}
				selectedArray.add(checkInCalendar.getTime());
				
                if(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate", 0) != 0)
                {
					Calendar checkOutCalendar = Calendar.getInstance();
					checkOutCalendar.setTimeInMillis(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
					// A check-out earlier than the check-in, or past the window end, is replaced
					// by check-in plus one day, while an equal one is kept; check-in on the 10th
					// with a stored check-out on the 8th preselects the 10th to the 11th.
					if (checkOutCalendar.before(checkInCalendar) || checkOutCalendar.after(maxDateCalendar)){
						checkOutCalendar = (Calendar) checkInCalendar.clone();
						checkOutCalendar.add(Calendar.DAY_OF_YEAR, 1);
					}
                	selectedArray.add(checkOutCalendar.getTime());
                }
            }
            
            // Both branches re-init the picker in RANGE mode with the same preselection; in
            // END_DATE the lower bound becomes the preselected check-in, so an earlier check-out
            // cannot be tapped, with the window start used when nothing was preselected.
            if (curentState == START_DATE)
            {
				calendarPickerView.init(minDateCalendar.getTime(), maxDateCalendar.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(selectedArray);
			}
            else if (curentState == END_DATE)
            {
				calendarPickerView
						.init(selectedArray.size() > 0 ? selectedArray.get(0) : minDateCalendar.getTime(), maxDateCalendar.getTime())
						.inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(selectedArray);
			}
		}
    }
    
	/* Function for check in and check out date */
    public void removeMlhSearchBundleValue(final String key)
	{
		// Creating an empty Bundle here is what lets replaceMlhCommisionableSearchBundleValue call
		// putLong on mlhSearchData right after, even when the arguments held no search data.
		if (mlhSearchData == null)
		{
			mlhSearchData = new Bundle();
		}
		// Check if Bundle already contains the key.
		if (mlhSearchData.containsKey(key))
		{
			mlhSearchData.remove(key);
		}
	}

	/**
	 * Writes one time and, for the check-in or check-out key, keeps the derived entries in step:
	 * the UI and API strings and the stay duration from TimeUtils.daysBetween on both stored
	 * times. Since saveDate writes check-in first, the duration computed then uses the old
	 * check-out (0 if absent) and is overwritten with one from the new pair when check-out is
	 * written. Any other key is stored with no derived updates.
	 */
	protected void replaceMlhCommisionableSearchBundleValue(final String key, final long value)
	{
		// Remove the existing value from Bundle.
		this.removeMlhSearchBundleValue(key);
		// Put the new value in Bundle.
		this.mlhSearchData.putLong(key, value);
		// Check if parameter key is Check-In Date.
		// If so, update related values.
		if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkInDate") == 0)
		{
			// Update formatted value for the UI.
			this.removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI");
            this.mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI", TimeUtils.getMLHFormattedDate(value, true));

			// Update formatted value for the MLH Search API.
			this.removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI");
			this.mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI", TimeUtils.getMLHFormattedDate(value, false));

			// Update stay duration information because the total number of nights depends on Check-In Date.
            this.mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration",
                    TimeUtils.daysBetween(this.mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
                            this.mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")));
		}
		// Check if parameter key is Check-Out Date.
		// If so, update related values.
		if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkOutDate") == 0)
		{
			// Update formatted value for the UI.
			this.removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI");
			this.mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI", TimeUtils.getMLHFormattedDate(value, true));

			// Update formatted value for the MLH Search API.
			this.removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI");
			this.mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI", TimeUtils.getMLHFormattedDate(value, false));

			// Update stay duration information because the total number of nights depends on Check-Out Date.
            this.mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration",
                    TimeUtils.daysBetween(this.mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
                            this.mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")));
		}
	}


    /**
     * Called on both selection and unselection; only a selection that leaves more than one date
     * selected saves anything, so the first tap of a range and every unselection are ignored.
     */
    public void onDateSelectedThis(final Date date, final boolean isSelected)
    {
        if (getView() != null)
        {
            // The picker is looked up again from the current view; with no view the event is
            // dropped.
            CalendarPickerView calendarPickerView = ((CalendarView) getView().findViewById(R.id.calendar_view)).getCalendarPickerView();
            //To know when the user set the date
            if(calendarPickerView.getSelectedDates().size() > 1 && isSelected)
            {
                List<Date> dateSelected = calendarPickerView.getSelectedDates();
               // The first and last selected dates become check-in and check-out, reported as
               // BOTH_DATE because both ends are set together.
               saveDate(dateSelected.get(0).getTime(), dateSelected.get(dateSelected.size() - 1).getTime(), BOTH_DATE);
            }
        }
    }

    /**
     * Stores both times, then posts the report to the calling thread's Looper 200 ms later; the
     * callback gets the whole updated bundle, and the dialog is dismissed even when no callback
     * was found.
     */
    private void saveDate(final long stardDateMillis, final long endDateMillis, final int currentState)
    {
		// Store the new dates in the search data.
		replaceMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDate", stardDateMillis);
		replaceMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDate", endDateMillis);

        // Report the picked dates and close the dialog after a short delay.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (mCalendarCallback != null) {
                    mCalendarCallback.onDataPicked(mlhSearchData, currentState);
                }
                dismissAllowingStateLoss();
            }
        }, 200);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Applies the DialogAnimation style to the window, once the activity exists and the dialog
        // window is available.
        if(getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }


    /**
     * Receives the updated search bundle and one of START_DATE, END_DATE or BOTH_DATE; this class
     * only sends BOTH_DATE.
     */
    public interface CalendarCallback {
        void onDataPicked(Bundle data, int currentEditDate);
    }

}
