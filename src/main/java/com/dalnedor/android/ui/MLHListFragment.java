/*
 * Base list fragment for hotel search screens: it keeps the search criteria in one Bundle,
 * mlhSearchData, and the list position and loader counters across recreation. The
 * replaceMlhSearchBundleValue overloads are the write path into that Bundle. Setting a check-in or
 * check-out date also rewrites both formatted forms of that date and the stay duration. Lifecycle
 * callbacks read the state from the saved state, or from the arguments on first creation, before
 * the abstract initUI builds the screen. The customer support block runs a cursor query first and
 * falls back to a service fetch, capped at three tries, when the stored table has no matching row.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.SwipeRefreshListFragment;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.loader.LoaderPayload;

import java.util.Calendar;
import java.util.GregorianCalendar;

public abstract class MLHListFragment extends SwipeRefreshListFragment implements
		MLHGuestPickerDialogFragment.OnGuestNrPickedListener {

	/**
	 * Keys for the fragment's own saved state; putExtras writes them and getExtras reads them
	 * back.
	 */
	public static final String EXTRA_FINISHED_CURSOR_LOADERS_COUNT = "com.dalnedor.android.ui.MLHListFragment.finishedCursorLoadersCount";
	public static final String EXTRA_FINISHED_ASYNC_LOADERS_COUNT = "com.dalnedor.android.ui.MLHListFragment.finishedAsyncLoadersCount";
	public static final String EXTRA_LIST_STATE = "com.dalnedor.android.ui.MLHListFragment.listState";

	/**
	 * These keys serve as fragment argument or Intent extra names, and several also sit inside
	 * mlhSearchData: destination name, dates, formatted dates, stay duration, adults and children.
	 */
	public static final String EXTRA_MARKET_TYPE = "com.dalnedor.android.ui.MLHListFragment.marketType";
	public static final String EXTRA_DESTINATION_NAME = "com.dalnedor.android.ui.MLHListFragment.destinationName";
	public static final String EXTRA_IS_FROM_TRAVEL_DEALS = "com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals";
	public static final String EXTRA_LATITUDE = "com.dalnedor.android.ui.MLHListFragment.latitude";
	public static final String EXTRA_LONGITUDE = "com.dalnedor.android.ui.MLHListFragment.longitude";
	public static final String EXTRA_DESTINATION_ID = "com.dalnedor.android.ui.MLHListFragment.destinationId";
	public static final String EXTRA_MLH_SEARCH_DATA = "com.dalnedor.android.ui.MLHListFragment.mlhSearchData";

	public static final String EXTRA_NO_OF_ADULTS = "com.dalnedor.android.ui.MLHListFragment.noOfAdults";
	public static final String EXTRA_NO_OF_CHILDREN = "com.dalnedor.android.ui.MLHListFragment.noOfChildren";
	public static final String EXTRA_CHECK_IN_DATE = "com.dalnedor.android.ui.MLHListFragment.checkInDate";
	public static final String EXTRA_CHECK_OUT_DATE = "com.dalnedor.android.ui.MLHListFragment.checkOutDate";
	public static final String EXTRA_STAY_DURATION = "com.dalnedor.android.ui.MLHListFragment.stayDuration";
	public static final String EXTRA_IS_SHOW_MORE_BUTTON_CLICKED = "com.dalnedor.android.ui.MLHListFragment.isShowMoreButtonClicked";
	public static final String EXTRA_DEAL_ID = "com.dalnedor.android.ui.MLHListFragment.dealId";

	public static final String EXTRA_CHECK_IN_DATE_FORMATTED_FOR_API = "com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI";
	public static final String EXTRA_CHECK_OUT_DATE_FORMATTED_FOR_API = "com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI";

	public static final String EXTRA_CHECK_IN_DATE_FORMATTED_FOR_UI = "com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI";
	public static final String EXTRA_CHECK_OUT_DATE_FORMATTED_FOR_UI = "com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI";
	public static final String EXTRA_HOTEL_ID = "com.dalnedor.android.ui.MLHListFragment.hotelId";
	public static final String EXTRA_HOTEL_FOREIGN_ID = "com.dalnedor.android.ui.MLHListFragment.hotelForeignId";

	public static final String EXTRA_HOTEL_DEAL_ID = "com.dalnedor.android.ui.MLHListFragment.hotelDealId";
	public static final String EXTRA_DEAL_TYPE = "com.dalnedor.android.ui.MLHListFragment.deal_type";
	public static final String EXTRA_IS_FOR_BOOKING_CONFIRMATION = "com.dalnedor.android.ui.MLHListFragment.isForBookingConfirmation";
	public static final String EXTRA_IS_MEE = "com.dalnedor.android.ui.MLHListFragment.is_mee";
	public static final String EXTRA_PRIMARY_CLICK = "com.dalnedor.android.ui.MLHListFragment.primary_click";

	public static final String EXTRA_IS_CANCEL_ALLOWED = "com.dalnedor.android.ui.MLHListFragment.selectedBookingDaysToCheckinDate";
	public static final String EXTRA_IS_SELECTED_BOOKING_CANCELLED = "com.dalnedor.android.ui.MLHListFragment.isSelectedBookingCancelled";

	public static final String EXTRA_ROOM_QUOTE_ID = "com.dalnedor.android.ui.MLHListFragment.quoteId";
	public static final String EXTRA_HOTEL_DETAILS_SELECTED_TAB = "com.dalnedor.android.ui.MLHListFragment.hotelDetailsSelectedTab";
	public static final String EXTRA_IS_SEARCH_BASED_ON_CURRENT_LOCATION = "com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation";

	public static final String EXTRA_BOOKING_REFERENCE = "com.dalnedor.android.ui.MLHListFragment.bookingReference";
	public static final String EXTRA_BOOKING_CONDITIONS = "com.dalnedor.android.ui.MLHListFragment.bookingConditions";
	public static final String EXTRA_CANCELLATION_POLICY = "com.dalnedor.android.ui.MLHListFragment.cancellationPolicy";
	public static final String EXTRA_IS_ROOM_AVAILABLE = "com.dalnedor.android.ui.MLHListFragment.isRoomAvailable";
	public static final String EXTRA_CREDIT_CARD_DATA = "com.dalnedor.android.ui.MLHListFragment.creditCardData";
	public static final String EXTRA_HAS_FEEDBACK = "com.dalnedor.android.ui.MLHListFragment.hasFeedback";
	public static final String EXTRA_STAR_RATING = "com.dalnedor.android.ui.MLHListFragment.EXTRA_STAR_RATING";
	public static final String EXTRA_SOURCE_NAME = "com.dalnedor.android.ui.MLHListFragment.EXTRA_SOURCE_NAME";
	public static final String EXTRA_HAS_ROOMS = "com.dalnedor.android.ui.MLHListFragment.hasRooms";

	/**
	 * These counters are only saved and restored here; subclasses change them.
	 */
	protected int finishedCursorLoadersCount;
	protected int finishedAsyncLoadersCount;
	protected Parcelable listState;

	public static final int REQUEST_CODE_LOGIN = 1100;
	public static final int RESULT_CODE_CACHE_EXPIRED = 1101;
	public static final String DEAL_IS_NOT_AVAILABLE = "com.dalnedor.android.ui.MLHListFragment.deal_is_not_available";
	
	
	/**
	 * Live search criteria; getBundleValues creates it with defaults when neither the saved state
	 * nor the arguments carry one.
	 */
	protected Bundle mlhSearchData;

	protected String bookingReference;

	/**
	 * Creates mlhSearchData lazily, so each replace overload can put its value right after this
	 * call even before any state was read.
	 */
	private void removeMlhSearchBundleValue(String name) {
		if (mlhSearchData == null) {
			mlhSearchData = new Bundle();
		}
		if (mlhSearchData.containsKey(name)) {
			mlhSearchData.remove(name);
		}
	}

	/**
	 * For a date key, this also rewrites both formatted strings for that date (flag true for the
	 * UI key, false for the API key) and recomputes the stay duration. The duration uses whatever
	 * the other date holds at that moment, so a pair of updates settles only after the second
	 * call.
	 */
	protected void replaceMlhSearchBundleValue(String name, long value) {
		removeMlhSearchBundleValue(name);
		mlhSearchData.putLong(name, value);
		if (name.compareTo(EXTRA_CHECK_IN_DATE) == 0) {
			removeMlhSearchBundleValue(EXTRA_CHECK_IN_DATE_FORMATTED_FOR_UI);
			mlhSearchData.putString(EXTRA_CHECK_IN_DATE_FORMATTED_FOR_UI,
					TimeUtils.getMLHFormattedDate(value, true));

			removeMlhSearchBundleValue(EXTRA_CHECK_IN_DATE_FORMATTED_FOR_API);
			mlhSearchData.putString(EXTRA_CHECK_IN_DATE_FORMATTED_FOR_API,
					TimeUtils.getMLHFormattedDate(value, false));
			mlhSearchData.putInt(
					EXTRA_STAY_DURATION,
					TimeUtils.daysBetween(
							mlhSearchData.getLong(EXTRA_CHECK_IN_DATE),
							mlhSearchData.getLong(EXTRA_CHECK_OUT_DATE)));
		}
		if (name.compareTo(EXTRA_CHECK_OUT_DATE) == 0) {
			removeMlhSearchBundleValue(EXTRA_CHECK_OUT_DATE_FORMATTED_FOR_UI);
			mlhSearchData.putString(EXTRA_CHECK_OUT_DATE_FORMATTED_FOR_UI,
					TimeUtils.getMLHFormattedDate(value, true));

			removeMlhSearchBundleValue(EXTRA_CHECK_OUT_DATE_FORMATTED_FOR_API);
			mlhSearchData.putString(EXTRA_CHECK_OUT_DATE_FORMATTED_FOR_API,
					TimeUtils.getMLHFormattedDate(value, false));
			mlhSearchData.putInt(
					EXTRA_STAY_DURATION,
					TimeUtils.daysBetween(
							mlhSearchData.getLong(EXTRA_CHECK_IN_DATE),
							mlhSearchData.getLong(EXTRA_CHECK_OUT_DATE)));
		}
	}

	/**
	 * Only the long overload derives extra values, so a date passed as an int literal would skip
	 * the formatted strings and the duration.
	 */
	protected void replaceMlhSearchBundleValue(String name, int value) {
		removeMlhSearchBundleValue(name);
		mlhSearchData.putInt(name, value);
	}

	protected void replaceMlhSearchBundleValue(String name, String value) {
		removeMlhSearchBundleValue(name);
		mlhSearchData.putString(name, value);
	}

	protected void replaceMlhSearchBundleValue(String name, boolean value) {
		removeMlhSearchBundleValue(name);
		mlhSearchData.putBoolean(name, value);
	}

	/**
	 * Returns midnight, default time zone, of the day after the given instant. Example: 31 Dec of
	 * a 365-day year gives 366 > 365, so the year is incremented and DAY_OF_YEAR is set to 1,
	 * which yields 1 Jan 00:00:00.000.
	 */
	protected long getNextDay(long day) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(day);
		int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);
		int dayOfYearOfTheLastDayOfTheCurrentYear = cal
				.getActualMaximum(Calendar.DAY_OF_YEAR);
		dayOfYear++;
		// past the last day of the year: wrap to the first day of the next year
		if (dayOfYear > dayOfYearOfTheLastDayOfTheCurrentYear) {
			cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 1);
			dayOfYear = 1;
		}
		cal.set(Calendar.DAY_OF_YEAR, dayOfYear);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	/**
	 * Runs only when either date is still 0. Check-in is written first, so the duration computed
	 * on the check-out write sees both new values.
	 */
	private void setCurrentCheckInCheckOutDates() {
		if ((mlhSearchData.getLong(EXTRA_CHECK_IN_DATE) == 0)
				|| (mlhSearchData.getLong(EXTRA_CHECK_OUT_DATE) == 0)) {
			long newCheckInDate = TimeUtils.getDatePartInMillis(0);
			replaceMlhSearchBundleValue(EXTRA_CHECK_IN_DATE, newCheckInDate);
			replaceMlhSearchBundleValue(EXTRA_CHECK_OUT_DATE,
					getNextDay(newCheckInDate));
		}
	}

	/**
	 * Saved state wins over the arguments. An existing mlhSearchData is kept when the chosen
	 * bundle lacks the key.
	 */
	protected void getBundleValues(Bundle savedInstanceState) {
		Bundle bundle = ((savedInstanceState == null) ? getArguments()
				: savedInstanceState);
		if ((bundle != null) && (bundle.containsKey(EXTRA_MLH_SEARCH_DATA))) {
			mlhSearchData = bundle.getBundle(EXTRA_MLH_SEARCH_DATA);
		}
		if (mlhSearchData == null) {
			mlhSearchData = new Bundle();
			// Defaults: the localized placeholder as destination, both dates 0 (meaning not
			// selected, see isDateSelected), 2 adults, 0 children. The 0L literals select the long
			// overload, so formatted dates and a duration are stored as well.
			replaceMlhSearchBundleValue(EXTRA_DESTINATION_NAME, (getString(R.string.search_location)));
			replaceMlhSearchBundleValue(EXTRA_CHECK_IN_DATE, 0L);
			replaceMlhSearchBundleValue(EXTRA_CHECK_OUT_DATE, 0L);
			replaceMlhSearchBundleValue(EXTRA_NO_OF_ADULTS, 2);
			replaceMlhSearchBundleValue(EXTRA_NO_OF_CHILDREN, 0);
		}

	}

	/**
	 * When both the saved state and the arguments are null, nothing is read and mlhSearchData
	 * keeps its current value, possibly null.
	 */
	protected void getExtras(Bundle savedInstanceState) {
		Bundle extras = ((savedInstanceState == null) ? getArguments()
				: savedInstanceState);
		if (extras != null) {
			listState = extras.getParcelable(EXTRA_LIST_STATE);
			finishedAsyncLoadersCount = extras.getInt(EXTRA_FINISHED_ASYNC_LOADERS_COUNT);
			finishedCursorLoadersCount = (extras)
					.getInt(EXTRA_FINISHED_CURSOR_LOADERS_COUNT);
			getBundleValues(savedInstanceState);
		}
	}

	protected void putExtras(Bundle savedInstanceState) {
		Bundle extras = savedInstanceState;
		if (extras != null) {
			// With a live view, the position comes from the ListView. Otherwise the last restored
			// listState is carried forward, so it survives a save made while the view does not
			// exist.
			extras.putParcelable(EXTRA_LIST_STATE, getView() != null ? getListView()
					.onSaveInstanceState() : listState);
			extras.putInt(EXTRA_FINISHED_ASYNC_LOADERS_COUNT,
					finishedAsyncLoadersCount);
			extras.putInt(EXTRA_FINISHED_CURSOR_LOADERS_COUNT,
					finishedCursorLoadersCount);
			// Stored as a nested Bundle under EXTRA_MLH_SEARCH_DATA, the key getBundleValues looks
			// for.
			extras.putBundle(EXTRA_MLH_SEARCH_DATA, mlhSearchData);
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

		// getExtras runs in this callback and again in onViewCreated and onViewStateRestored; each
		// call re-reads the same source, so the state is in place whichever callback comes first.
		getExtras(savedInstanceState);
		setListShown(false);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		// Reads the state before super so it is in place before the superclass restores the view
		// state.
		getExtras(savedInstanceState);
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		putExtras(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must precede initUI, which builds the UI from mlhSearchData.
		getExtras(savedInstanceState);
		setListShown(false);
		initUI();
	}

	/**
	 * Returns the live Bundle, so a caller's changes alter this fragment's search state.
	 */
	public Bundle getMlhSearchData() {
		return mlhSearchData;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	protected abstract void initUI();

	@Override
	public void OnGuestNrPicked(Bundle bundle) {
		// Falls back to 2 adults when the picker bundle lacks the key; the number of children is
		// left untouched.
		replaceMlhSearchBundleValue(EXTRA_NO_OF_ADULTS,
				bundle.getInt(EXTRA_NO_OF_ADULTS, 2));
		setAdultsText(mlhSearchData.getInt(EXTRA_NO_OF_ADULTS));
	}

	/**
	 * No-op hook; subclasses override it to show the new adult count.
	 */
	protected void setAdultsText(int adults) {
	}

	/**
	 * True only when both dates are non-zero; a missing key reads as 0, so it counts as not
	 * selected.
	 */
	public static boolean isDateSelected(Bundle bundle) {
		if (bundle == null) {
			return false;
		}
		long checkInDate = bundle.getLong(MLHListFragment.EXTRA_CHECK_IN_DATE);
		long checkOutDate = bundle
				.getLong(MLHListFragment.EXTRA_CHECK_OUT_DATE);
		if ((checkInDate != 0) && (checkOutDate != 0)) {
			return true;
		}
		return false;
	}

	/**
	 * Only incremented in this class and never reset, so at most three service fetches run per
	 * fragment instance.
	 */
	private int retryAsyncCustomerSupportCount = 0;

	/**
	 * Reads the stored customer support row of the edition; an empty table fetches it
	 * from the service (at most three times) and reads again.
	 */
	protected void startCustomerSupport() {
		// restartLoader replaces any earlier loader with this id, so each call runs the query
		// again.
		LoaderManager.getInstance(this).restartLoader(LoaderIds.CURSOR_CUSTOMER_SUPPORT_INFO, null, cursorSupportCallbacks);
	}

	/**
	 * Hook for subclasses: the support row, the cursor on its first row.
	 */
	public void onFinishCursorCustomerSupportInfo(Cursor c) {
	}

	/**
	 * Once the cap is reached, an empty table leads to no further fetch and the hook is not
	 * called.
	 */
	public void restartAsyncCustomerSupport() {
		if (retryAsyncCustomerSupportCount < 3) {
			LoaderManager.getInstance(this).restartLoader(LoaderIds.ASYNC_CUSTOMER_SUPPORT, null, loaderSupportCallbacks);
			retryAsyncCustomerSupportCount++;
		}
	}

	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderSupportCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
			// Read on the calling thread before the background load, since getCountryId uses the
			// activity and mlhSearchData.
			final int countryId = getCountryId();
			return new AsyncLoader<LoaderPayload>(getActivity()) {
				@Override
				public LoaderPayload loadInBackground() {
					try {
						// The return value is not used; on success the cursor query runs again to
						// pick up the row.
						ServiceManager.getInstance().getCustomerSupportInfo(countryId);
						return new LoaderPayload(LoaderPayload.STATUS_OK, 0);
					} catch (ConnectionException e) {
						// Status code 150 maps to -100 as the payload's second value, other codes
						// to 0; the payload's only reader here looks at the status alone.
						return new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 0);
					} catch (MaintenanceException e) {
						return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
					}
				}
			};
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {
			// Error and maintenance results end the chain here; only STATUS_OK re-runs the cursor
			// query.
			if (payload.getStatus() == LoaderPayload.STATUS_OK) {
				LoaderManager.getInstance(MLHListFragment.this).restartLoader(LoaderIds.CURSOR_CUSTOMER_SUPPORT_INFO, null, cursorSupportCallbacks);
			}
		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
		}
	};

	private final LoaderManager.LoaderCallbacks<Cursor> cursorSupportCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			String[] projection = {"customter_support_info_title", "customter_support_info_operation_hours_short_mlh",
					"customter_support_info_support_phone_mlh", "customter_support_info_support_rmail"};
			// Rows are filtered by the locale id column equal to getCountryId(), so the edition
			// affects which row is found.
			String[] selectionArgs = new String[]{String.valueOf(getCountryId())};
			return new CursorLoader(getActivity(), DB.CustomerSupportInfo.CONTENT_URI, projection,
					"customter_support_info_tz_locale_id=? ", selectionArgs, null);
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
			// A null or empty cursor leads to the service fetch. Otherwise the hook receives the
			// cursor already moved to its first row.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				onFinishCursorCustomerSupportInfo(cursor);
			} else {
				restartAsyncCustomerSupport();
			}
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
		}
	};

	/**
	 * The search panel of the older hotel home: the destination of the search, which opens the
	 * destination search (onClickDestinationSearch).
	 */
	protected View initSearchUi() {
		// Inflated without a parent, so the root's layout params are not applied until a caller
		// attaches the view. mlhSearchData must already be set.
		View searchUi = LayoutInflater.from(getActivity()).inflate(R.layout.mlh_search_ui, null);
		TextView txtDestination = (TextView) searchUi.findViewById(R.id.txtDestination);
		txtDestination.setText(mlhSearchData.getString(EXTRA_DESTINATION_NAME));
		txtDestination.setOnClickListener(v -> onClickDestinationSearch());
		return searchUi;
	}

	/**
	 * Hook for subclasses that start the destination search.
	 */
	protected void onClickDestinationSearch() {
	}

	/**
	 * Size in pixels of a VIP benefit icon: 40dp, the size BinderMLHHotels gives its icon views.
	 */
	public static int getMLHVipBenefitsIconSize(float density) {
		// Truncated, not rounded: density 2.625 gives 105 pixels.
		return (int) (40 * density);
	}

	/**
	 * Address on the image host of a VIP benefit icon in the default (-1) or pressed (1) state for
	 * the screen density; the static resources version names the icon set.
	 */
	public static String getMLHVipBenefitsIconUrlForState(String iconCode, int state, int version, float density) {
		// Density buckets from the top down: 3.5 gives xxhdpi, 2.625 gives xhdpi, 1.5 gives hdpi,
		// 1.0 and 0.75 give mdpi. Example: iconCode "wifi", state 1, version 7, density 2 produces
		// "vipbenefits/xhdpi/wifi_pressed.png?v=7". Any state other than 1 uses the plain file
		// name.
		String densityName = density >= 3 ? "xxhdpi" : density >= 2 ? "xhdpi" : density >= 1.5f ? "hdpi" : "mdpi";
		return ImageUtils.getDealImgUrl("vipbenefits/" + densityName + "/" + iconCode + (state == 1 ? "_pressed" : "")
				+ ".png?v=" + version);
	}
	
	/**
	 * Needs an attached activity. A positive site edition wins; otherwise the "country" preference
	 * is used, default 1.
	 */
	public int getCountryId() {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity().getApplication());
		int country = preferences.getInt("country", 1);
		return getSiteEdition() > 0 ? getSiteEdition() : country;
	}
	
	public int getSiteEdition() {
		// The key is spelled as a literal. It gives -1 when the key is absent or mlhSearchData is
		// null, and getCountryId treats that as no edition.
		return (mlhSearchData != null) ? mlhSearchData.getInt("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", -1) : -1;
	}
	
	public Intent putSiteEdition(Intent intent) {
		// Also writes -1 when there is no edition. Returns the same Intent for chaining, or null
		// for a null Intent.
		return (intent != null) ? intent.putExtra("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", getSiteEdition()) : null;
	}

}
