/*
 * Provides a base Fragment that keeps hotel search parameters in one Bundle, mlhSearchData, and
 * carries that Bundle across fragment arguments and saved state. getExtras and getBundleValues
 * read the Bundle, the loader counters and the list state from saved state or, failing that, from
 * the arguments, and write defaults when no search data exists. putExtras writes the counters and
 * the search Bundle back in onSaveInstanceState. The replaceMlhSearchBundleValue overloads are the
 * write path for search values, and the long overload keeps the formatted dates and stay duration
 * in step with the check-in and check-out times. Subclasses supply initUI, which runs in
 * onViewCreated after extras are read, and may override setAdultsText to show the adult count
 * picked in the guest dialog.
 */
package com.dalnedor.android.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalnedor.android.R;
import com.dalnedor.util.TimeUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public abstract class MLHFragment extends Fragment implements
		MLHGuestPickerDialogFragment.OnGuestNrPickedListener {

	/**
	 * Search parameters shared with subclasses and handed to the guest picker; null until
	 * getBundleValues or a replace call creates it.
	 */
	protected Bundle mlhSearchData;
	/**
	 * Saved and restored under their EXTRA keys; getExtras sets them to 0 when the source bundle
	 * lacks the key.
	 */
	protected int finishedAsyncLoadersCount;
	protected int finishedCursorLoadersCount;
	/**
	 * Read from EXTRA_LIST_STATE in getExtras, and null when that key is absent.
	 */
	protected Parcelable listState;

	public static final String EXTRA_MARKET_TYPE = "com.dalnedor.android.ui.MLHListFragment.marketType";
	public static final String EXTRA_PRIMARY_CLICK = "com.dalnedor.android.ui.MLHListFragment.primary_click";

	public static final String EXTRA_DEAL_ID = "com.dalnedor.android.ui.MLHListFragment.dealId";
	public static final String EXTRA_DEAL_TYPE = "com.dalnedor.android.ui.MLHListFragment.deal_type";
	public static final String EXTRA_HOTEL_ID = "com.dalnedor.android.ui.MLHListFragment.hotelId";
	public static final String EXTRA_SOURCE_NAME = "com.dalnedor.android.ui.MLHListFragment.EXTRA_SOURCE_NAME";

	/*
	 * Bundle extra keys
	 */
	public static final String EXTRA_LIST_STATE = "com.dalnedor.android.ui.MLHListFragment.listState";
	public static final String EXTRA_FINISHED_ASYNC_LOADERS_COUNT = "com.dalnedor.android.ui.MLHListFragment.finishedAsyncLoadersCount";
	public static final String EXTRA_FINISHED_CURSOR_LOADERS_COUNT = "com.dalnedor.android.ui.MLHListFragment.finishedCursorLoadersCount";
	public static final String EXTRA_MLH_SEARCH_DATA = "com.dalnedor.android.ui.MLHListFragment.mlhSearchData";
	public static final String EXTRA_HOTEL_DETAILS_SELECTED_TAB = "com.dalnedor.android.ui.MLHListFragment.hotelDetailsSelectedTab";
	public static final String EXTRA_STAR_RATING="com.dalnedor.android.ui.MLHListFragment.EXTRA_STAR_RATING";
	public static final String EXTRA_BOOKING_ID = "com.dalnedor.android.ui.MLHListFragment.bookingId";
	public static final String EXTRA_BOOKING_REFERENCE = "com.dalnedor.android.ui.MLHListFragment.bookingReference";
	public static final String EXTRA_BOOKING_CONDITIONS = "com.dalnedor.android.ui.MLHListFragment.bookingConditions";
	public static final String EXTRA_CREDIT_CARD_DATA = "com.dalnedor.android.ui.MLHListFragment.creditCardData";
	public static final String EXTRA_CANCELLATION_POLICY = "com.dalnedor.android.ui.MLHListFragment.cancellationPolicy";
	public static final String EXTRA_HOTEL_CURRENCY_CODE = "com.dalnedor.android.ui.MLHListFragment.hotelCurrencyCode";
	public static final String EXTRA_HOTEL_VIP_BENEFITS_VALUE = "com.dalnedor.android.ui.MLHListFragment.hotelVipBenefitsValue";
	public static final String EXTRA_VIP_BENEFITS_PREVIEW_SOURCE = "com.dalnedor.android.ui.MLHListFragment.vipBenefitsPreviewSource";
	public static final String EXTRA_IS_FROM_TRAVEL_DEALS = "com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals";
	/*
	 * Response Codes
	 */
	public static final int RESULT_CODE_CACHE_EXPIRED = 1101;

	/*
	 * Request Codes
	 */
	public static final int REQUEST_CODE_LOGIN = 1100;
	public static final String EXTRA_HAS_FEEDBACK = "com.dalnedor.android.ui.MLHListFragment.hasFeedback";

	public static final String EXTRA_DESTINATION_ID = "com.dalnedor.android.ui.MLHListFragment.destinationId";
	public static final String EXTRA_DESTINATION_NAME = "com.dalnedor.android.ui.MLHListFragment.destinationName";
	public static final String EXTRA_CHECK_IN_DATE = "com.dalnedor.android.ui.MLHListFragment.checkInDate";
	public static final String EXTRA_CHECK_OUT_DATE = "com.dalnedor.android.ui.MLHListFragment.checkOutDate";
	public static final String EXTRA_CHECK_IN_DATE_FORMATTED_FOR_UI = "com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI";
	public static final String EXTRA_CHECK_OUT_DATE_FORMATTED_FOR_UI = "com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI";
	public static final String EXTRA_CHECK_IN_DATE_FORMATTED_FOR_API = "com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI";
	public static final String EXTRA_CHECK_OUT_DATE_FORMATTED_FOR_API = "com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI";	
	public static final String EXTRA_NO_OF_ADULTS = "com.dalnedor.android.ui.MLHListFragment.noOfAdults";
	public static final String EXTRA_NO_OF_CHILDREN = "com.dalnedor.android.ui.MLHListFragment.noOfChildren";
	public static final String EXTRA_LATITUDE = "com.dalnedor.android.ui.MLHListFragment.latitude";
	public static final String EXTRA_LONGITUDE = "com.dalnedor.android.ui.MLHListFragment.longitude";
	public static final String EXTRA_STAY_DURATION = "com.dalnedor.android.ui.MLHListFragment.stayDuration";	
	public static final String EXTRA_IS_SEARCH_BASED_ON_CURRENT_LOCATION = "com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation";
	public static final String DEAL_IS_NOT_AVAILABLE = "com.dalnedor.android.ui.MLHListFragment.deal_is_not_available";

	public static final String EXTRA_IS_ROOM_AVAILABLE = "com.dalnedor.android.ui.MLHListFragment.isRoomAvailable";
	/**
	 * Uses the same key string as EXTRA_HOTEL_ID, so both constants address one Bundle entry.
	 */
	public static final String EXTRA_HOTEL_FOREIGN_ID = "com.dalnedor.android.ui.MLHListFragment.hotelId";
	public static final String EXTRA_ROOM_QUOTE_ID = "com.dalnedor.android.ui.MLHListFragment.quoteId";
	public static final String EXTRA_SHOW_CALENDAR_POPUP = "com.dalnedor.android.ui.MLHListFragment.isShowCalendarPopup";
	public static final String EXTRA_IS_FOR_BOOKING_CONFIRMATION = "com.dalnedor.android.ui.MLHListFragment.isForBookingConfirmation";
	public static final String EXTRA_IS_MEE = "com.dalnedor.android.ui.MLHListFragment.is_mee";
	public static final String EXTRA_IS_CANCEL_ALLOWED = "com.dalnedor.android.ui.MLHListFragment.selectedBookingDaysToCheckinDate";
	public static final String EXTRA_IS_ECOMMERCE_TRACKING_SENT = "com.dalnedor.android.ui.MLHListFragment.isEcommerceTrackingSent";
	public static final String EXTRA_IS_SELECTED_BOOKING_CANCELLED = "com.dalnedor.android.ui.MLHListFragment.isSelectedBookingCancelled";
	public static final String EXTRA_IS_SHOW_MORE_BUTTON_CLICKED = "com.dalnedor.android.ui.MLHListFragment.isShowMoreButtonClicked";
	public static final String EXTRA_HOTEL_DEAL_ID = "com.dalnedor.android.ui.MLHListFragment.hotelDealId";
	public static final String EXTRA_NO_OF_ADULTS_CHANGED = "com.dalnedor.android.ui.MLHListFragment.noOfAdultsChanged";
	public static final String EXTRA_HAS_ROOMS = "com.dalnedor.android.ui.MLHListFragment.hasRooms";
	
	private int retryAsyncCustomerSupportCount = 0;

	/**
	 * Creates mlhSearchData when it is null, so every replace overload can put into it right after
	 * this call, then drops any existing entry for the key.
	 */
	private void removeMlhSearchBundleValue(String key) {
		if (mlhSearchData == null) {
			mlhSearchData = new Bundle();
		}

		if (mlhSearchData.containsKey(key))
			mlhSearchData.remove(key);

	}

	/**
	 * Stores a time in milliseconds. The value is put before the derived fields are computed so
	 * that the getLong calls below read the new time. For either date key it also rewrites the UI
	 * string (getMLHFormattedDate with true), the API string (with false) and the stay duration
	 * from TimeUtils.daysBetween of the stored check-in and check-out. A date not yet stored reads
	 * as 0L, as in getBundleValues, where check-in is written before check-out exists.
	 */
	protected void replaceMlhSearchBundleValue(String key, long value) {
		removeMlhSearchBundleValue(key);
		mlhSearchData.putLong(key, value);
		
		// compareTo returning 0 means the key string matches exactly.
		if(key.compareTo(EXTRA_CHECK_IN_DATE)==0) {			
			removeMlhSearchBundleValue(EXTRA_CHECK_IN_DATE_FORMATTED_FOR_UI);			
			mlhSearchData.putString(EXTRA_CHECK_IN_DATE_FORMATTED_FOR_UI, TimeUtils.getMLHFormattedDate(value, true));
			
			removeMlhSearchBundleValue(EXTRA_CHECK_IN_DATE_FORMATTED_FOR_API);			
			mlhSearchData.putString(EXTRA_CHECK_IN_DATE_FORMATTED_FOR_API, TimeUtils.getMLHFormattedDate(value, false));
			
			mlhSearchData.putInt(EXTRA_STAY_DURATION, TimeUtils.daysBetween(mlhSearchData.getLong(EXTRA_CHECK_IN_DATE), mlhSearchData.getLong(EXTRA_CHECK_OUT_DATE)));
		}		
		// A separate if rather than else-if; a key can match only one of the two date constants
		// because their strings differ.
		if(key.compareTo(EXTRA_CHECK_OUT_DATE)==0) {
			removeMlhSearchBundleValue(EXTRA_CHECK_OUT_DATE_FORMATTED_FOR_UI);			
			mlhSearchData.putString(EXTRA_CHECK_OUT_DATE_FORMATTED_FOR_UI, TimeUtils.getMLHFormattedDate(value, true));
			
			removeMlhSearchBundleValue(EXTRA_CHECK_OUT_DATE_FORMATTED_FOR_API);			
			mlhSearchData.putString(EXTRA_CHECK_OUT_DATE_FORMATTED_FOR_API, TimeUtils.getMLHFormattedDate(value, false));
			
			mlhSearchData.putInt(EXTRA_STAY_DURATION, TimeUtils.daysBetween(mlhSearchData.getLong(EXTRA_CHECK_IN_DATE), mlhSearchData.getLong(EXTRA_CHECK_OUT_DATE)));
		}
	}

	/**
	 * No derived values depend on int, String or boolean keys, so these overloads only replace the
	 * single entry.
	 */
	protected void replaceMlhSearchBundleValue(String key, int value) {
		removeMlhSearchBundleValue(key);
		mlhSearchData.putInt(key, value);
	}

	protected void replaceMlhSearchBundleValue(String key, String value) {
		removeMlhSearchBundleValue(key);
		mlhSearchData.putString(key, value);
	}

	protected void replaceMlhSearchBundleValue(String key, boolean value) {
		removeMlhSearchBundleValue(key);
		mlhSearchData.putBoolean(key, value);
	}

	/**
	 * Returns midnight, in the default Calendar's time zone, of the day after timeInMillis. It
	 * adds one to DAY_OF_YEAR and wraps past the year's actual last day. For 31 December in a
	 * 365-day year, 365 + 1 = 366 exceeds 365, so the year is incremented and the day becomes 1,
	 * giving 1 January at 00:00:00.000. Hours, minutes, seconds and milliseconds are cleared, so
	 * the input's time of day is dropped.
	 */
	protected long getNextDay(long timeInMillis) {
		Calendar checkOutDate = Calendar.getInstance();
		checkOutDate.setTimeInMillis(timeInMillis);
		int checkOutMonthDay = checkOutDate.get(Calendar.DAY_OF_YEAR) + 1;
		// The actual maximum is 366 in leap years, so 30 December of a leap year (day 365)
		// advances to day 366 without wrapping.
		int yearDays = checkOutDate.getActualMaximum(Calendar.DAY_OF_YEAR);
		// past the last day of the year: wrap to January 1st of the next year
		if (checkOutMonthDay > yearDays) {
			checkOutDate.set(Calendar.YEAR,
					checkOutDate.get(Calendar.YEAR) + 1);
			checkOutMonthDay = 1;
		}
		checkOutDate.set(Calendar.DAY_OF_YEAR, checkOutMonthDay);
		checkOutDate.set(Calendar.HOUR_OF_DAY, 0);
		checkOutDate.set(Calendar.MINUTE, 0);
		checkOutDate.set(Calendar.SECOND, 0);
		checkOutDate.set(Calendar.MILLISECOND, 0);
		return checkOutDate.getTimeInMillis();
	}

	/**
	 * Acts only when either stored date is 0L, either because the key is absent or because
	 * getBundleValues wrote 0L. It then sets check-in to TimeUtils.getDatePartInMillis(0L) and
	 * check-out to the following midnight. Check-in is written first so that the check-out write
	 * computes the stay duration against the new check-in.
	 */
	private void setCurrentCheckInCheckOutDates() {
		if (mlhSearchData.getLong(EXTRA_CHECK_IN_DATE) == 0L
				|| mlhSearchData.getLong(EXTRA_CHECK_OUT_DATE) == 0L) {
			long checkInTime = TimeUtils.getDatePartInMillis(0L);
			replaceMlhSearchBundleValue(EXTRA_CHECK_IN_DATE, checkInTime);
			replaceMlhSearchBundleValue(EXTRA_CHECK_OUT_DATE,
					getNextDay(checkInTime));
		}
	}

	/**
	 * Reads from savedInstanceState, or from the fragment arguments when that is null. An existing
	 * mlhSearchData is kept when the source lacks EXTRA_MLH_SEARCH_DATA. Defaults are written only
	 * while it is still null: the search_location string as destination, both dates 0L, 2 adults
	 * and 0 children.
	 */
	protected void getBundleValues(Bundle savedInstanceState) {
		if (savedInstanceState == null)
			savedInstanceState = getArguments();

		if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_MLH_SEARCH_DATA)) {
			mlhSearchData = savedInstanceState.getBundle(EXTRA_MLH_SEARCH_DATA);
		}

		if (mlhSearchData == null) {
			mlhSearchData = new Bundle();
			replaceMlhSearchBundleValue(EXTRA_DESTINATION_NAME,
					getString(R.string.search_location));
			// 0L marks a date not yet chosen; because this goes through the long overload,
			// formatted strings and a stay duration are stored for it as well.
			replaceMlhSearchBundleValue(EXTRA_CHECK_IN_DATE, 0L);
			replaceMlhSearchBundleValue(EXTRA_CHECK_OUT_DATE, 0L);
			replaceMlhSearchBundleValue(EXTRA_NO_OF_ADULTS, 2);
			replaceMlhSearchBundleValue(EXTRA_NO_OF_CHILDREN, 0);
		}
	}

	/**
	 * Called from onActivityCreated, onViewStateRestored and onViewCreated, so one fragment may
	 * read the same source several times. Each call with a non-null source overwrites listState
	 * and both counters, using null or 0 for missing keys.
	 */
	protected void getExtras(Bundle savedInstanceState) {
		if (savedInstanceState == null)
			savedInstanceState = getArguments();

		if (savedInstanceState != null) {
			listState = savedInstanceState.getParcelable(EXTRA_LIST_STATE);
			finishedAsyncLoadersCount = savedInstanceState
					.getInt(EXTRA_FINISHED_ASYNC_LOADERS_COUNT);
			finishedCursorLoadersCount = savedInstanceState
					.getInt(EXTRA_FINISHED_CURSOR_LOADERS_COUNT);
			getBundleValues(savedInstanceState);
		}
	}

	/**
	 * Writes the counters and the search Bundle under the keys that getExtras and getBundleValues
	 * read, so a recreated fragment gets them back through savedInstanceState.
	 */
	protected void putExtras(Bundle outState) {
		if (outState != null) {
			outState.putInt(EXTRA_FINISHED_ASYNC_LOADERS_COUNT,
					finishedAsyncLoadersCount);
			outState.putInt(EXTRA_FINISHED_CURSOR_LOADERS_COUNT,
					finishedCursorLoadersCount);
			outState.putBundle(EXTRA_MLH_SEARCH_DATA, mlhSearchData);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(false);
		getExtras(savedInstanceState);

	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		// Reads extras before calling super, so the fields are set before the base restore step
		// runs.
		getExtras(savedInstanceState);
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		putExtras(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Extras are read before initUI so that subclasses build their views from restored search
		// data.
		getExtras(savedInstanceState);
		initUI();
	}

	/**
	 * Hook run on each onViewCreated after getExtras; subclasses bind their views here.
	 */
	protected abstract void initUI();

	/**
	 * Returns the live Bundle, not a copy, so a caller that writes to it changes this fragment's
	 * search data.
	 */
	public Bundle getMlhSearchData() {
		return mlhSearchData;
	}

	protected void startCustomerSupport() {
	}

	public void onFinishCursorCustomerSupportInfo(Cursor data) {
	}

	public void restartAsyncCustomerSupport(){
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Empty hook called by OnGuestNrPicked with the stored adult count; subclasses override it to
	 * display the count.
	 */
	protected void setAdultsText(int noOfAdults) {

	}

	/**
	 * Copies only the adult count from the dialog's Bundle, using 2 when the key is absent. The
	 * displayed value is then read back from mlhSearchData rather than from the argument.
	 */
	@Override
	public void OnGuestNrPicked(Bundle mlhSearchDate) {
		replaceMlhSearchBundleValue(EXTRA_NO_OF_ADULTS, mlhSearchDate.getInt(EXTRA_NO_OF_ADULTS, 2));
		setAdultsText(mlhSearchData.getInt(EXTRA_NO_OF_ADULTS));
	}

}
