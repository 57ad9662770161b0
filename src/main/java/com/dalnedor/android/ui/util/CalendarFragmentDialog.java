/*
 * Shows a date-range picker, a guest-count spinner and a hotel's rates-and-dates list, and edits
 * one search bundle in place. onAttach stores the host activity as the listener, onCreate pulls
 * the nested search bundle out of the arguments, and onViewCreated wires the picker, spinner and
 * buttons before starting the hotel loader. Date and guest changes write straight into
 * mlhSearchData, keeping the derived formatted strings and stay length in step. The select button
 * hands that bundle to the listener and removes the fragment.
 */
package com.dalnedor.android.ui.util;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.kahuna.sdk.KahunaAnalytics;
import com.squareup.timessquare.CalendarPickerView;
import com.dalnedor.android.R;
import com.dalnedor.android.data.DB;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.loader.LoaderIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarFragmentDialog extends Fragment {

	/**
	 * Host activity, cast in onAttach; receives the edited search bundle when the select button is
	 * tapped.
	 */
	private OnSearchClickListener mListener;

	/**
	 * The arguments are expected to hold the search bundle under the key onCreate reads.
	 */
	public static Fragment newInstance(Bundle data) {
		CalendarFragmentDialog mBookThisDealFragmentDialog = new CalendarFragmentDialog();
		mBookThisDealFragmentDialog.setArguments(data);
		return mBookThisDealFragmentDialog;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Casts only while unset, so a re-attach keeps the first listener.
		if (mListener == null) {
			try {
				mListener = (OnSearchClickListener) activity;
			} catch (ClassCastException e) {
				throw new ClassCastException(activity.toString()
						+ " must implement OnSearchClickListener");
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every later read and write of dates, guests and hotel id goes through this bundle.
		mlhSearchData = getArguments().getBundle(
				"com.dalnedor.android.ui.MLHListFragment.mlhSearchData");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.calendar_dialog, container, false);
		return v;
	}

	protected Bundle mlhSearchData;
	/**
	 * Passed to initLoader at the end of initUI; the finished cursor is rendered by
	 * initHotelWhenUi.
	 */
	public final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle data) {
			CursorLoader loader = null;
			// Only the hotel details loader, the hotel row, is handled. Any other id returns a null loader.
			switch (id) {
			// hotel loader
			case LoaderIds.CURSOR_MLH_HOTEL_DETAILS:
				String[] projectionHotel = { "_id",
						"mlh_hotels_hotel_id",
						"mlh_hotels_rates_and_dates" };
				// The hotel id from the search bundle becomes the single selection argument, so
				// only that hotel's rows match.
				String[] selectionArgsHotel = { String
						.valueOf(mlhSearchData
								.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId")) };
				loader = new CursorLoader(getActivity(),
						DB.Hotels.CONTENT_URI, projectionHotel,
						"mlh_hotels_hotel_id = ? ",
						selectionArgsHotel, null);
			    break;
			}
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
			switch (loader.getId()) {
			case LoaderIds.CURSOR_MLH_HOTEL_DETAILS:
				initHotelWhenUi(c);
				break;
			}
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {

		}
	};

	/**
	 * Needs the fragment view to exist. An empty cursor changes nothing; otherwise the first row's
	 * rates-and-dates HTML is split on closing li tags and each piece becomes one bulleted row.
	 */
	public void initHotelWhenUi(Cursor c) {
		if (c.getCount() >= 1) {
			c.moveToFirst();
			LinearLayout llWhenContent = (LinearLayout) getView().findViewById(R.id.llWhenContent);
			llWhenContent.setVisibility(View.VISIBLE);
			View dividerWhenContent=getView().findViewById(R.id.dividerWhenContent);
			dividerWhenContent.setVisibility(View.VISIBLE);
			((View) llWhenContent.getParent()).setVisibility(View.VISIBLE);
			final String when = c.getString(c
					.getColumnIndex("mlh_hotels_rates_and_dates"));
			List<String> tagValues = new ArrayList<String>();
			if (!TextUtils.isEmpty(when)) {
				// Example: "<ul><li>A</li><li>B</li></ul>" splits into "<ul><li>A", "<li>B" and
				// "</ul>"; stripping HTML gives "A" and "B", and the text-free last piece is
				// dropped.
				String[] liList = when.split("</li>");
				for (String curr : liList) {
					String val = Html.fromHtml(curr).toString().trim();

					if (val.length() > 0)
						tagValues.add(val);
				}

				// Cleared first so a repeated load does not duplicate rows.
				llWhenContent.removeAllViews();
				AdapterLDTextList adapterLDTextList = new AdapterLDTextList(getActivity(),
						tagValues,
						R.drawable.ic_bullet_black, null);
				if (adapterLDTextList.getCount() > 0) {

					// Falls back to density 1 when detached from the activity.
					float density = 1;
					if (null != getActivity()) {
						density = getActivity().getResources()
								.getDisplayMetrics().density;
					}
					// Converts dp to pixels with rounding: 6 dp at density 2.0 gives (int) 12.5 =
					// 12. Horizontal padding is always 0.
					int paddingHorizontal = (int) (0 * density + 0.5f);
					int paddingVertical = (int) (6 * density + 0.5f);
					for (int i = 0; i < adapterLDTextList.getCount(); i++) {
						View item = adapterLDTextList.getView(i, null, null);
						// The first row has no top padding and the last no bottom padding. A
						// single row only takes this branch, so it keeps its bottom padding.
						if (i == 0) {
							item.setPadding(paddingHorizontal, 0,
									paddingHorizontal, paddingVertical);
						} else if (i == adapterLDTextList.getCount() - 1) {
							item.setPadding(paddingHorizontal, paddingVertical,
									paddingHorizontal, 0);
						} else {
							item.setPadding(paddingHorizontal, paddingVertical,
									paddingHorizontal, paddingVertical);
						}
						llWhenContent.addView(item);
					}
				}
				// Every piece was blank, so the list and divider are hidden.
				if (tagValues.isEmpty()) {
					llWhenContent.setVisibility(View.GONE);
					dividerWhenContent.setVisibility(View.GONE);
				}
			} else {
				((View) llWhenContent.getParent()).setVisibility(View.GONE);
				dividerWhenContent.setVisibility(View.GONE);
				llWhenContent.removeAllViews();
			}
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// initUI runs before the superclass call, using the view that was just created.
		initUI(view);
		super.onViewCreated(view, savedInstanceState);
	}

	private void dissmiss() {

		FragmentManager fm = this.getFragmentManager();
		// commitAllowingStateLoss lets the removal run even after state was saved, at the cost of
		// it being lost if that state is restored.
		fm.beginTransaction().remove(this).commitAllowingStateLoss();
	}

	private void initUI(View view) {

		CalendarPickerView mCalendarPickerView = (CalendarPickerView) getView()
				.findViewById(R.id.calendarPickerView1);
		// Selecting and unselecting both re-sync the bundle from the picker's current selection.
		mCalendarPickerView
				.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
					@Override
					public void onDateUnselected(Date date) {
						ondateSelected();
					}

					@Override
					public void onDateSelected(Date date) {
						ondateSelected();
					}
				});
		// Dates can be picked from now up to one year ahead.
		Calendar todayDate = Calendar.getInstance();
		Calendar nextYear = Calendar.getInstance();
		nextYear.add(Calendar.YEAR, 1);

		Calendar checkIn = Calendar.getInstance();

		checkIn.setTimeInMillis(mlhSearchData
				.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"));
		// todayDate holds the current time, so any check-in earlier than now, even earlier today,
		// is moved to now.
		if (checkIn.before(todayDate)) {
			checkIn = (Calendar) todayDate.clone();
		}

		Calendar checkOut = Calendar.getInstance();
		checkOut.setTimeInMillis(mlhSearchData
				.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));

		// A check-out before check-in or past the one-year limit becomes the day after check-in. A
		// missing value reads as 0, which is before check-in and is reset the same way. An equal
		// check-out is kept.
		if (checkOut.before(checkIn) || checkOut.after(nextYear)) {
			checkOut = (Calendar) checkIn.clone();
			checkOut.add(Calendar.DAY_OF_YEAR, 1);
		}

		// In RANGE mode these two dates preselect the span.
		ArrayList<Date> dates = new ArrayList<>();
		dates.add(checkIn.getTime());
		dates.add(checkOut.getTime());

		mCalendarPickerView
				.init(todayDate.getTime(), nextYear.getTime())
				.inMode(CalendarPickerView.SelectionMode.RANGE)
				.withSelectedDates(dates);

		View imgClose = view.findViewById(R.id.imgClose);
		imgClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dissmiss();

			}
		});
		View btnSelectThisRoom = view.findViewById(R.id.btnSelectThisRoom);
		btnSelectThisRoom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Same bundle sync as ondateSelected: the first selected date is check-in and the
				// last is check-out.
				CalendarPickerView mCalendarPickerView = (CalendarPickerView) getView()
						.findViewById(R.id.calendarPickerView1);
				List<Date> selectedDates = mCalendarPickerView
						.getSelectedDates();
				for (int i = 0; i < selectedDates.size(); i++) {
					Date date = selectedDates.get(i);
					if (i == 0) {
						replaceMlhCommisionableSearchBundleValue(
								"com.dalnedor.android.ui.MLHListFragment.checkInDate",
								date.getTime());
					}
					if (i == selectedDates.size() - 1) {
						replaceMlhCommisionableSearchBundleValue(
								"com.dalnedor.android.ui.MLHListFragment.checkOutDate",
								date.getTime());
					}
				}
				// With one date, check-out is replaced by midnight of the following day.
				if (selectedDates.size() == 1) {

					replaceMlhCommisionableSearchBundleValue(
							"com.dalnedor.android.ui.MLHListFragment.checkOutDate",
							getNextDay(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate")));
				}
				setCommisionableCheckinDate(
						mlhSearchData
								.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
						mlhSearchData
								.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));

				Map<String, String> attributes = new HashMap<String, String>();
				// Both attributes use MM/dd/yyyy, read after the bundle sync above.
				attributes.put("last_hotel_date_selected_from", TimeUtils.getFormattedDate(
						mlhSearchData
								.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),"MM/dd/yyyy"));
				attributes.put("last_hotel_date_selected_to", TimeUtils.getFormattedDate(
						mlhSearchData
								.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"),"MM/dd/yyyy"));
				KahunaAnalytics.setUserAttributes(attributes);
				if (mListener != null) {
					mListener.OnSearchClick(mlhSearchData);
				}
				// Dismissed only after the listener has the bundle.
				dissmiss();

			}
		});
		Spinner spnNoOfAdults = (Spinner) getView().findViewById(
				R.id.mlh_commisionable_deal_guests);
		String[] adultsText = getResources().getStringArray(
				R.array.guest_number);

		ArrayAdapter<String> adpt = new ArrayAdapter<String>(getActivity(),
				R.layout.text_view_no_of_guests2, adultsText);

		adpt.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		spnNoOfAdults.setAdapter(adpt);
		// Position 1 is the entry the spinner listener maps to 2 adults.
		spnNoOfAdults.setSelection(1);
		spnNoOfAdults
				.setOnItemSelectedListener(clCommisionableSelectNoOfAdults);

		// Started last, because the results touch views found through getView.
		LoaderManager lm = getLoaderManager();
		lm.initLoader(LoaderIds.CURSOR_MLH_HOTEL_DETAILS, null, cursorCallbacks);

	}

	/**
	 * Order matters: check-in is written first, so the stay length computed then uses the old
	 * check-out. The check-out write recomputes it from both new values.
	 */
	public void ondateSelected() {
		CalendarPickerView mCalendarPickerView = (CalendarPickerView) getView()
				.findViewById(R.id.calendarPickerView1);
		List<Date> selectedDates = mCalendarPickerView.getSelectedDates();
		for (int i = 0; i < selectedDates.size(); i++) {
			Date date = selectedDates.get(i);
			if (i == 0) {
				replaceMlhCommisionableSearchBundleValue(
						"com.dalnedor.android.ui.MLHListFragment.checkInDate",
						date.getTime());
			}
			if (i == selectedDates.size() - 1) {
				replaceMlhCommisionableSearchBundleValue(
						"com.dalnedor.android.ui.MLHListFragment.checkOutDate",
						date.getTime());
			}
		}
		if (selectedDates.size() == 1) {

			replaceMlhCommisionableSearchBundleValue(
					"com.dalnedor.android.ui.MLHListFragment.checkOutDate",
					getNextDay(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate")));
		}
		setCommisionableCheckinDate(
				mlhSearchData
						.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
				mlhSearchData
						.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
	}

	/**
	 * A check-out of 0 shows only the start date followed by " - ".
	 */
	public void setCommisionableCheckinDate(long checkinDate, long checkoutDate) {

		TextView mlh_commisionable_deal_dates = (TextView) getView()
				.findViewById(R.id.mlh_commisionable_deal_dates);
		if (checkoutDate == 0) {
			mlh_commisionable_deal_dates.setText(TimeUtils
					.getMLHFormattedDate(checkinDate, true) + " - ");
		} else {
			mlh_commisionable_deal_dates.setText(TimeUtils
					.getMLHFormattedDate(checkinDate, true)
					+ " - "
					+ TimeUtils.getMLHFormattedDate(checkoutDate, true));
		}
	}

	// guest count selection
	private AdapterView.OnItemSelectedListener clCommisionableSelectNoOfAdults = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			// Positions 0 to 4 store 1 to 5 adults, so position 3 stores 4. Any other position
			// stores 2.
			switch (position) {

			case 0:
				replaceMlhCommisionableSearchBundleValueInt(
						"com.dalnedor.android.ui.MLHListFragment.noOfAdults",
						1);
				break;
			case 1:
				replaceMlhCommisionableSearchBundleValueInt(
						"com.dalnedor.android.ui.MLHListFragment.noOfAdults",
						2);
				break;
			case 2:
				replaceMlhCommisionableSearchBundleValueInt(
						"com.dalnedor.android.ui.MLHListFragment.noOfAdults",
						3);
				break;
			case 3:
				replaceMlhCommisionableSearchBundleValueInt(
						"com.dalnedor.android.ui.MLHListFragment.noOfAdults",
						4);
				break;
			case 4:
				replaceMlhCommisionableSearchBundleValueInt(
						"com.dalnedor.android.ui.MLHListFragment.noOfAdults",
						5);
				break;
			default:
				replaceMlhCommisionableSearchBundleValueInt(
						"com.dalnedor.android.ui.MLHListFragment.noOfAdults",
						2);
			}
			KahunaAnalytics.trackEvent("select_num_guests");
			Map<String, String> attributes = new HashMap<String, String>();
			// Reports the value just stored.
			attributes.put("last_num_guests_selected", Integer.toString(
					mlhSearchData.getInt(
							"com.dalnedor.android.ui.MLHListFragment.noOfAdults")
					));
			KahunaAnalytics.setUserAttributes(attributes);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			// With nothing selected the count falls back to 2.
			replaceMlhCommisionableSearchBundleValueInt(
					"com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2);
		}
	};

	/**
	 * Returns midnight, in the default time zone, at the start of the day after currentDay.
	 * Example: day 365 of a 365-day year gives 366, which is over the maximum, so the year is
	 * increased and the day becomes 1.
	 */
	protected long getNextDay(long currentDay) {
		Calendar nextDate = Calendar.getInstance();
		// set the date to the supplied day
		nextDate.setTimeInMillis(currentDay);
		// get the day of the year of the supplied date
		int dayForNextDate = nextDate.get(Calendar.DAY_OF_YEAR);

		// get a copy of the supplied date
		Calendar myCal = new GregorianCalendar(nextDate.get(
				Calendar.YEAR), nextDate.get(Calendar.MONTH),
				nextDate.get(Calendar.DATE));
		// get the number of days in the year from an actual maximum of the
		// instance
		int maxDaysInYear = myCal.getActualMaximum(Calendar.DAY_OF_YEAR);

		// add one day; past the end of the year, move to the first day of the next year
		if (++dayForNextDate > maxDaysInYear) {
			// The year is changed before the day of year is set, so day 1 lands in the new year.
			nextDate.set(Calendar.YEAR, nextDate.get(
					Calendar.YEAR) + 1);
			dayForNextDate = 1;
		}

		nextDate.set(Calendar.DAY_OF_YEAR, dayForNextDate);
		// Clears the time fields so the result is the start of the day.
		nextDate.set(Calendar.HOUR_OF_DAY, 0);
		nextDate.set(Calendar.MINUTE, 0);
		nextDate.set(Calendar.SECOND, 0);
		nextDate.set(Calendar.MILLISECOND, 0);
		return nextDate.getTimeInMillis();
	}

	protected void replaceMlhCommisionableSearchBundleValueInt(String key,
			int value) {
		// The remove call also creates the bundle if it is null, so the put never hits null.
		removeMlhCommisionableSearchBundleValue(key);
		mlhSearchData.putInt(key, value);
	}

	/**
	 * Besides the raw millis, writing check-in or check-out refreshes its UI and API formatted
	 * strings and recomputes stayDuration from both stored dates. A partner date not yet stored
	 * reads as 0.
	 */
	protected void replaceMlhCommisionableSearchBundleValue(String key,
			long value) {

		removeMlhCommisionableSearchBundleValue(key);
		mlhSearchData.putLong(key, value);

		if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkInDate") == 0) {
			removeMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI");
			mlhSearchData
					.putString(
							"com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI",
							TimeUtils.getMLHFormattedDate(value, true));
			removeMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI");
			mlhSearchData.putString(
					"com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI",
					TimeUtils.getMLHFormattedDate(value, false));

			mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration",
					TimeUtils.daysBetween(
							mlhSearchData
									.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
							mlhSearchData
									.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")));

		}

		if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkOutDate") == 0) {
			removeMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI");
			mlhSearchData
					.putString(
							"com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI",
							TimeUtils.getMLHFormattedDate(value, true));
			removeMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI");
			mlhSearchData.putString(
					"com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI",
					TimeUtils.getMLHFormattedDate(value, false));
			mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration",
					TimeUtils.daysBetween(
							mlhSearchData
									.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
							mlhSearchData
									.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")));

		}

	}

	/**
	 * Creates the bundle lazily, so every replace method can write even when no search data
	 * arrived.
	 */
	private void removeMlhCommisionableSearchBundleValue(String key) {
		if (null == mlhSearchData) {
			mlhSearchData = new Bundle();
		}
		if (mlhSearchData.containsKey(key)) {
			mlhSearchData.remove(key);
		}
	}

	/**
	 * The host activity must implement this; onAttach throws ClassCastException otherwise.
	 */
	public interface OnSearchClickListener {
		public void OnSearchClick(Bundle searchData);
	}
}
