/*
 * Date-range picker that reads a search Bundle from its arguments and shows check-in and check-out
 * fields above a CalendarPickerView limited to today through one year ahead. curentState records
 * which field the next calendar tap fills, and onDateSelectedThis advances it from START_DATE to
 * END_DATE and then completes the range. Each pick goes through saveDate, which writes the dates
 * into mlhSearchData (with derived display strings and stay duration), refreshes the text fields
 * and hands the bundle to the parent's OnDataPickedListener. onCreate must load the arguments
 * before onViewCreated runs initUI, and update can replace the bundle and rerun initUI.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.timessquare.CalendarPickerView;
import com.dalnedor.android.R;
import com.dalnedor.util.FragmentUtils;
import com.dalnedor.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarSearchFragment extends Fragment {
	public static final String TAG_POP_BACK_STACK = "com.dalnedor.android.ui.CalendarSearchFragment.popBackStack";
	/**
	 * State codes stored in curentState and passed as the state argument of onDataPicked;
	 * BOTH_DATE is sent only when a full range is picked.
	 */
	public static final int START_DATE = 1;
	public static final int END_DATE = 2;
	public static final int BOTH_DATE = 3;
	/**
	 * Argument key for the first state, read in onCreate with START_DATE as the default.
	 */
	public static final String EXTRA_DATE_TYPE = "com.dalnedor.android.ui.CalendarSearchFragment.extra_date_type";
	/**
	 * Argument key that, together with type 2, hides the check-out field and finishes after a
	 * single date.
	 */
	public static final String EXTRA_ONE_WAY = "com.dalnedor.android.ui.CalendarSearchFragment.extra_one_way";

	/**
	 * START_DATE switches to END_DATE after a pick; END_DATE stays until a date later than
	 * startDate completes the range.
	 */
	private int curentState = START_DATE;

	protected boolean isOneWay = false;


	/**
	 * Start of the range being built, taken from the bundle in initUI or from a pick, and used as
	 * the calendar's lower bound once END_DATE is active.
	 */
	private Date startDate = null;
	/**
	 * Search bundle that every pick writes into and that is handed to the listener on each
	 * onDataPicked call.
	 */
	private Bundle mlhSearchData;
	TextView tv_check_in;
	TextView tv_check_out;
	/**
	 * Search kind from the arguments; 2 switches the labels to airfare wording and, with isOneWay,
	 * enables the single-date mode.
	 */
	int type;
	/**
	 * dis is true when the parent should close the picker: after a full range, a one-way pick, or
	 * a tap on the already active field.
	 */
	public interface OnDataPickedListener {
		public void onDataPicked(Bundle bundle, boolean dis, int state);
	}

	private OnDataPickedListener listener;

	/**
	 * The arguments must hold the nested search bundle under the MLHListFragment key, because
	 * initUI reads it with no null check.
	 */
	public static Fragment newInstance(Bundle args) {
		Fragment f = new CalendarSearchFragment();
		f.setArguments(args);
		return f;
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The parent lookup happens only when no listener is set yet, and a ClassCastException
		// from it is rethrown with the host's name in the message.
		if (listener == null) {
			try {
				listener = FragmentUtils.getParent(this, OnDataPickedListener.class);
			} catch (ClassCastException e) {
				throw new ClassCastException(activity.toString() + " must implement OnDialogDismissListener");
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mlhSearchData = getArguments().getBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
		// An absent key starts in START_DATE, so the calendar opens at today.
		curentState = getArguments().getInt(EXTRA_DATE_TYPE, START_DATE);
		type = getArguments().getInt("com.dalnedor.android.ui.AirfareHotelSearchBaseFragment.extra_type", 0);
		isOneWay = getArguments().getBoolean(EXTRA_ONE_WAY, false);
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.calendar_search_fragment, container, false);

		return v;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// initUI runs before super.onViewCreated; getView() already returns the inflated view
		// because onCreateView has returned.
		initUI(view);
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Rebuilds the whole picker from mlhSearchData; update calls it again, so the listeners are
	 * registered anew and the calendar is reinitialised each time.
	 */
	private void initUI(View view) {
		// The text fields show the stored dates as they are, before the clamping below adjusts the
		// dates preselected in the calendar.
		setCommisionableCheckinDate(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"), mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
		final CalendarPickerView mCalendarPickerView = (CalendarPickerView) this.getView().findViewById(R.id.calendarPickerView1);

		/**
		 * Add OnDateSelectedListener
		 */
		mCalendarPickerView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
			@Override
			public void onDateUnselected(Date date) {
				onDateSelectedThis(date, false);

			}

			@Override
			public void onDateSelected(Date date) {
				onDateSelectedThis(date, true);

			}
		});

		// The selectable window runs from the current moment to the same moment one year later.
		Calendar todayDate = Calendar.getInstance();
		Calendar nextYear = Calendar.getInstance();
		nextYear.add(Calendar.YEAR, 1);
		ArrayList<Date> dates = new ArrayList<Date>();
		tv_check_in = (TextView) view.findViewById(R.id.tv_check_in);
		tv_check_out = (TextView) view.findViewById(R.id.tv_check_out);

		// type 2 is the airfare search
		if(type == 2&&isOneWay == true){
			//Hidden Check Out view
			tv_check_out.setVisibility(TextView.GONE);
			// The row and divider are hidden only when the inflated layout contains them.
			View ll_check_out = view.findViewById(R.id.ll_check_out);
			View divider_center = view.findViewById(R.id.divider_center);

			if(ll_check_out!=null){
				ll_check_out.setVisibility(TextView.GONE);
			}
			if(divider_center!=null){
				divider_center.setVisibility(TextView.GONE);
			}
		}

		// A zero check-in also skips the check-out, leaving dates empty. A check-in before now is
		// moved to now; a check-out before the check-in or beyond one year becomes check-in plus
		// one day, e.g. check-in day 10 and check-out day 5 give day 11.
		if (mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate") != 0) {
			Calendar checkIn = Calendar.getInstance();

			checkIn.setTimeInMillis(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"));

			if (checkIn.before(todayDate))
				checkIn = (Calendar) todayDate.clone();
			dates.add(checkIn.getTime());
			startDate = checkIn.getTime();

			if (mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate") != 0) {
				Calendar checkOut = Calendar.getInstance();

				checkOut.setTimeInMillis(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));

				if (checkOut.before(checkIn) || checkOut.after(nextYear)) {
					checkOut = (Calendar) checkIn.clone();
					checkOut.add(Calendar.DAY_OF_YEAR, 1);
				}

				dates.add(checkOut.getTime());
			}
		}
		// In END_DATE the calendar starts at the preselected check-in, so earlier days cannot be
		// picked; with no stored dates it starts today. Any other state skips init.
		if (curentState == START_DATE) {

			mCalendarPickerView.init(todayDate.getTime(), nextYear.getTime())
			.inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(dates);

		} else if (curentState == END_DATE) {

			// check endDate min = startItem
			mCalendarPickerView.init(dates.size() > 0 ? dates.get(0) : todayDate.getTime(), nextYear.getTime())
			.inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(dates);

			// The empty check-out field shows a prompt hint while it is the active field.
			tv_check_out.setHint(R.string.hotel_select_date);

		}

		// A tap on the inactive check-in field makes it active and rebuilds the calendar from
		// today with the current range's endpoints; a tap on the active one sends the bundle with
		// dis true.
		tv_check_in.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (curentState != START_DATE) {
					curentState = START_DATE;
					showSelected();
					CalendarPickerView mCalendarPickerView = (CalendarPickerView) CalendarSearchFragment.this.getView().findViewById(R.id.calendarPickerView1);
					List<Date> dates = getRangeOfSelectedDate(mCalendarPickerView);
					Calendar todayDate = Calendar.getInstance();
					Calendar nextYear = Calendar.getInstance();
					nextYear.add(Calendar.YEAR, 1);
					mCalendarPickerView.init(todayDate.getTime(), nextYear.getTime())
					.inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(dates);
				} else {

					if (listener != null) {
						listener.onDataPicked(mlhSearchData, true, curentState);
					}
				}
			}
		});

		// Same as the check-in handler, but the calendar's lower bound is the first selected date,
		// so the check-out cannot precede it.
		tv_check_out.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (curentState != END_DATE) {
					curentState = END_DATE;
					showSelected();
					CalendarPickerView mCalendarPickerView = (CalendarPickerView) CalendarSearchFragment.this.getView().findViewById(R.id.calendarPickerView1);
					List<Date> dates = getRangeOfSelectedDate(mCalendarPickerView);
					Calendar todayDate = Calendar.getInstance();
					Calendar nextYear = Calendar.getInstance();
					nextYear.add(Calendar.YEAR, 1);
					mCalendarPickerView.init(dates.size() > 0 ? dates.get(0) : todayDate.getTime(), nextYear.getTime())
					.inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(dates);
				} else {
					if (listener != null) {
						listener.onDataPicked(mlhSearchData, true, curentState);
					}
				}
			}

		});
		// Colours follow the state chosen above, including one set from the arguments.
		showSelected();
		if(type == 2)
			initAirfare(view);
	}

	/**
	 * Only the hints change; the airfare views reuse the hotel layout's ids.
	 */
	private void initAirfare(View view) {
		TextView label_check_in = (TextView) view.findViewById(R.id.label_check_in);
		TextView label_check_out = (TextView) view.findViewById(R.id.label_check_out);
		label_check_in.setHint(R.string.airfare_depart);
		label_check_out.setHint(R.string.airfare_return);
	}

	/**
	 * The active field is drawn in blue and the other in black; a state other than START_DATE or
	 * END_DATE leaves the colours as they are. The null checks cover calls before initUI assigns
	 * the fields.
	 */
	public void showSelected() {

		if (curentState == START_DATE) {
			if (tv_check_in != null) {
				tv_check_in.setTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
				tv_check_in.setHintTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
			}

			if (tv_check_out != null) {
				tv_check_out.setTextColor(ContextCompat.getColor(getContext(), R.color.redesign_black_87));
				tv_check_out.setHintTextColor(ContextCompat.getColor(getContext(), R.color.redesign_black_87));
			}
		} else if (curentState == END_DATE) {
			if (tv_check_in != null) {
				tv_check_in.setTextColor(ContextCompat.getColor(getContext(), R.color.redesign_black_87));
				tv_check_in.setHintTextColor(ContextCompat.getColor(getContext(), R.color.redesign_black_87));
			}

			if (tv_check_out != null) {
				tv_check_out.setTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
				tv_check_out.setHintTextColor(ContextCompat.getColor(getContext(), R.color.text_blue));
			}
		}

	}

	/**
	 * Reduces the calendar's selection to its endpoints: a four-day range gives its first and last
	 * day, one day gives that day alone, and null or empty gives an empty list, so it can be
	 * passed straight to withSelectedDates.
	 */
	private List<Date> getRangeOfSelectedDate(CalendarPickerView mCalendarPickerView) {

		List<Date> selectedDatesTemp = new ArrayList<>();
		List<Date> selectedDates = mCalendarPickerView.getSelectedDates();
		if (selectedDates != null) {

			if (selectedDates.size() == 1) {
				selectedDatesTemp.add(selectedDates.get(0));
			} else if (selectedDates.size() > 1) {

				for (int i = 0; i < selectedDates.size(); i++) {
					Date date = selectedDates.get(i);

					if (i == 0) {
						selectedDatesTemp.add(date);

					}
					if (i == selectedDates.size() - 1) {
						selectedDatesTemp.add(date);
						break;
					}
				}
			}
		}
		return selectedDatesTemp;
	}

	/**
	 * Configure hotel and airfare tick in date selected dialog.
	 * 
	 * @param checkinDate
	 *            The check in date
	 * @param checkoutDate
	 *            The check out date
	 */
	public void setCommisionableCheckinDate(long checkinDate, long checkoutDate) {
		// The views are looked up from the fragment's view rather than taken from the fields,
		// because initUI calls this before assigning tv_check_in and tv_check_out.
		TextView tv_check_in = (TextView) this.getView().findViewById(R.id.tv_check_in);
		TextView tv_check_out = (TextView) this.getView().findViewById(R.id.tv_check_out);

		// A zero check-in leaves both fields untouched, and a zero check-out clears the check-out
		// text.
		if (checkinDate != 0) {
			if (checkoutDate == 0) {
				tv_check_in.setText(TimeUtils.getFormattedDate(checkinDate));
				tv_check_out.setText("");
			} else {
				tv_check_in.setText(TimeUtils.getFormattedDate(checkinDate));
				tv_check_out.setText(TimeUtils.getFormattedDate(checkoutDate));

			}
		}

	}

	/**
	 * A missing bundle is created here, so the put that follows in each replace method always has
	 * a bundle to write to.
	 */
	public void removeMlhSearchBundleValue(String key) {
		if (mlhSearchData == null)
			mlhSearchData = new Bundle();

		if (mlhSearchData.containsKey(key))
			mlhSearchData.remove(key);
	}

	/**
	 * Besides the raw value, a check-in or check-out key also rewrites its UI and API strings and
	 * recomputes stayDuration from whichever check-in and check-out are stored at that moment.
	 */
	protected void replaceMlhCommisionableSearchBundleValue(String key, long value) {
		removeMlhSearchBundleValue(key);
		mlhSearchData.putLong(key, value);

		if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkInDate") == 0) {
			removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI");
			mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI", TimeUtils.getMLHFormattedDate(value, true));

			removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI");
			mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI", TimeUtils.getMLHFormattedDate(value, false));

			mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration", TimeUtils.daysBetween(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"), mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")));
		}
		if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkOutDate") == 0) {
			removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI");
			mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI", TimeUtils.getMLHFormattedDate(value, true));

			removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI");
			mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI", TimeUtils.getMLHFormattedDate(value, false));

			mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration", TimeUtils.daysBetween(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"), mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")));

		}

	}

	/**
	 * commitAllowingStateLoss lets the removal run even after the host has saved its state, at the
	 * cost of the removal being lost if that state is restored.
	 */
	public void dismiss() {
		FragmentManager fm = getFragmentManager();
		fm.beginTransaction().remove(this).commitAllowingStateLoss();
	}

	/**
	 * Drives the state machine for each calendar tap. Every branch rebuilds the calendar from the
	 * new start date, so days before it cannot be picked next.
	 */
	public void onDateSelectedThis(Date dateSelected, boolean isSelect) {

		CalendarPickerView mCalendarPickerView = (CalendarPickerView) this.getView().findViewById(R.id.calendarPickerView1);
		mCalendarPickerView.getSelectedDates();
		Calendar nextYear = Calendar.getInstance();
		nextYear.add(Calendar.YEAR, 1);
		// Unselect events and null dates change nothing but the colours.
		if (dateSelected != null && isSelect) {

			if (curentState == START_DATE) {
				// The state changes before saveDate runs, so the listener receives END_DATE along
				// with a zero check-out.
				curentState = END_DATE;
				startDate = dateSelected;
				tv_check_out.setHint(R.string.hotel_select_date);
				tv_check_out.setText("");
				mCalendarPickerView.init(startDate, nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDate(dateSelected);
				// A one-way airfare needs only one date, so it is done after the first pick
				if(isOneWay&&type == 2){
					saveDate(dateSelected.getTime(),0, true);
				}else{
					saveDate(dateSelected.getTime(),0, false);
				}

			} else if (curentState == END_DATE) {
				// Only a strictly later date finishes the range, which is sent as BOTH_DATE with
				// dis true. Tapping the start day again or an earlier day restarts the range there
				// and stays in END_DATE, e.g. start day 10 then day 8 makes day 8 the new start.
				if (startDate != null && dateSelected.after(startDate)) {
					List<Date> listDates = new ArrayList<>();
					listDates.add(startDate);
					listDates.add(dateSelected);
					mCalendarPickerView.init(startDate, nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDates(listDates);
					saveDate(startDate.getTime(), dateSelected.getTime(), true, BOTH_DATE);
				} else {
					startDate = dateSelected;
					tv_check_out.setText("");
					mCalendarPickerView.init(startDate, nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE).withSelectedDate(dateSelected);
					saveDate(dateSelected.getTime(),0, false);
				}

			}
		}
		this.showSelected();
	}

	/**
	 * Reports the state as it stands after onDateSelectedThis has updated it.
	 */
	private void saveDate(long startDate, long endDate, boolean dissmis) {
		saveDate(startDate, endDate, dissmis, curentState);
	}

	/**
	 * The parameter shadows the field, so the state sent is the caller's value. Check-in is
	 * written first and check-out second, so the final stayDuration uses both new dates; a zero
	 * check-out also clears the check-out text.
	 */
	private void saveDate(long startDate, long endDate, boolean dissmis, int curentState) {
		replaceMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDate", startDate);
		replaceMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDate", endDate);
		setCommisionableCheckinDate(startDate, endDate);
		if (listener != null) {
			listener.onDataPicked(mlhSearchData, dissmis, curentState);
		}
	}

	/**
	 * A non-null bundle merges destination data only when its name is non-empty; null resets to
	 * the location placeholder, zero dates, two adults and no children. The reset puts a new
	 * Bundle in place, so the listener gets a different instance from then on.
	 */
	public void update(Bundle data) {
		if (data != null) {
			String mDestination = data.getString("com.dalnedor.android.ui.MLHListFragment.destinationName");
			int mDestinationId = data.getInt("com.dalnedor.android.ui.MLHListFragment.destinationId", 0);
			boolean isSearchByLocation = data.getBoolean("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation", false);
			if (!TextUtils.isEmpty(mDestination)) {
				replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.destinationName", mDestination);
				replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.destinationId", mDestinationId);
				replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation", isSearchByLocation);
			}

		} else {
			mlhSearchData = new Bundle();
			// getString needs the fragment to be attached to a context.
			replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.destinationName", getString(R.string.search_location));
			long checkInDate = 0;
			replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDate", checkInDate);
			long checkOutDate = 0;
			replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDate", checkOutDate);
			replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2);
			replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.noOfChildren", 0);
		}

		// Skipped while detached; the reworked bundle is then used the next time the view is
		// built.
		if (isAdded()) {
			initUI(getView());
		}

	}

	protected void replaceMlhSearchBundleValue(String key, String value) {
		removeMlhSearchBundleValue(key);
		mlhSearchData.putString(key, value);
	}

	protected void replaceMlhSearchBundleValue(String key, int value) {
		removeMlhSearchBundleValue(key);
		mlhSearchData.putInt(key, value);
	}

	protected void replaceMlhSearchBundleValue(String key, boolean value) {
		removeMlhSearchBundleValue(key);
		mlhSearchData.putBoolean(key, value);
	}

	/**
	 * The zero dates written by update also pass through this method, so their formatted strings
	 * and stayDuration are recomputed from zero values.
	 */
	protected void replaceMlhSearchBundleValue(String key, long value) {
		removeMlhSearchBundleValue(key);
		mlhSearchData.putLong(key, value);

		if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkInDate") == 0) {
			removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI");
			mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI", TimeUtils.getMLHFormattedDate(value, true));

			removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI");
			mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI", TimeUtils.getMLHFormattedDate(value, false));

			mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration", TimeUtils.daysBetween(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"), mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")));

		}
		if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkOutDate") == 0) {
			removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI");
			mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI", TimeUtils.getMLHFormattedDate(value, true));

			removeMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI");
			mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI", TimeUtils.getMLHFormattedDate(value, false));

			mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration", TimeUtils.daysBetween(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"), mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")));

		}

	}

}
