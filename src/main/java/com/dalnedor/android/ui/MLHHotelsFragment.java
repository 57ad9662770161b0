/*
 * Shows the hotel results for one search and routes taps on them to detail screens. On activity
 * creation the list is hidden and a background loader sends the destination, check-in date, stay
 * length and guest counts from mlhSearchData to ServiceManager. On success, two cursor loaders
 * read the DB.Hotels content URI: one feeds hotelsAdapter for display, and the other only builds a
 * "view" tracking payload. The first hotels cursor merges hotelsAdapter, or a no-hotels message,
 * into the MergeAdapter and reveals the list, header and sort controls. Row taps, sort changes and
 * guest picks restart loaders, and the tracking loader reads the hotelData and eventType fields
 * that its callers set beforehand.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.Tracker;
import com.kahuna.sdk.KahunaAnalytics;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.AltTextView;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MergeAdapter;
import com.dalnedor.model.User;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.TrackingUtils;
import com.dalnedor.util.UserUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

public class MLHHotelsFragment extends MLHListFragment
		implements BinderMLHHotels.OnVipBenefitsIconClickListener,
		MLHCalendarSearchFragment.OnDataPickedListener,
		MLHGuestPickerDialogFragment.OnGuestNrPickedListener {

	/**
	 * Only the hotels loader increments finishedCursorLoadersCount, so one finished hotel cursor is
	 * enough to reveal the list.
	 */
	private static final int CURSORS_TO_LOAD = 1;
	/**
	 * Passed unchanged as the last two arguments of the availability search. The on-screen sort is
	 * applied separately, through the ORDER BY of the local hotels cursor.
	 */
	private static final int MARKETTYPE = 1;
	private static final int SORTORDER = 1;

	/**
	 * Built in initUI and bound to hotel rows. Every hotels load swaps in the new cursor, and a
	 * loader reset swaps in null.
	 */
	private AltCursorAdapter hotelsAdapter;

	/**
	 * When non-null, it is applied to the list view once the first hotels cursor arrives, so a
	 * saved scroll position comes back.
	 */
	private Parcelable listState;
	/**
	 * Bar that opens the map screen. After the first load it is made VISIBLE when there are hotels
	 * and INVISIBLE when there are none.
	 */
	private LinearLayout llDealsOnMap;
	private TextView txtDealsOnMap;
	/**
	 * Holds a MergeAdapter from initUI onward. The casts in onListItemClick and the two add
	 * methods depend on that.
	 */
	private BaseAdapter mAdapter;

	/**
	 * Looked up in initUI. They stay hidden until the reveal runnable in the cursor callbacks
	 * shows them, and the sort row and divider appear only when hotels exist.
	 */
	View mHeaderView;
	LinearLayout sorting;
	View divider;
	/**
	 * Spinner position and sort code: 0 is recommended, 1 price, 2 rating, 3 distance. Changing it
	 * restarts the hotels cursor loader with a matching ORDER BY.
	 */
	private int sortingState = 0;

	String hotelData;
	int eventType;

	/**
	 * Stores the search bundle under the same key that startMapActivity and startMLHHotelActivity
	 * use for their intent extras.
	 */
	public static MLHHotelsFragment newInstance(Bundle mlhSearchData) {
		Bundle init = new Bundle();
		init.putBundle(
				"com.dalnedor.android.ui.MLHListFragment.mlhSearchData",
				mlhSearchData);
		MLHHotelsFragment fragment = new MLHHotelsFragment();
		fragment.setArguments(init);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Reset before each new search so the reveal block in the cursor callbacks runs again when
		// the hotels loader finishes.
		finishedCursorLoadersCount = 0;

		// Only the service search starts here. The hotel cursor is loaded after that search
		// reports status 0, or when the error dialog is cancelled.
		requestHotelsForDestination();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Closes any VIP benefits tooltip the activity is showing, so it does not stay on screen
		// after the fragment pauses.
		onTooltipCloseRequested();
	}

	@Override
	public void setListShown(boolean shown) {
		super.setListShown(shown);
		// Each show or hide also removes llDateAndLocation. This needs getView() to be non-null,
		// which is why requestHotelsForDestination guards its call.
		getView().findViewById(R.id.llDateAndLocation).setVisibility(
				View.GONE);
	}

	/**
	 * Only rows whose merged-adapter entry at position - 1 is hotelsAdapter are handled, so the
	 * no-hotels text view does nothing when tapped. The cursor itself is read at the unshifted
	 * position.
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// tracking start
		if(((MergeAdapter)mAdapter).getAdapter(position-1) == hotelsAdapter) {
		Cursor c = (Cursor) l.getItemAtPosition(position);
		int hotelId = c.getInt(c
				.getColumnIndex("mlh_hotels_hotel_id"));
		int dealId = c.getInt(c
				.getColumnIndex("mlh_hotels_deal_id"));
		
		boolean isTravelDeal;
		// Only the value 1 marks a travel deal. Any other value sends a deal row down the
		// local-deal branch.
		if (c.getInt(c.getColumnIndex("mlh_hotels_is_travel_deal")) == 1) {
			isTravelDeal = true;
		} else {
			isTravelDeal = false;
		}
		// A non-zero hotel id wins over a deal id. For example, hotel_id 0 with deal_id 57 and
		// travel flag 1 opens the travel deal screen, and a row with both ids 0 does nothing.
		if (hotelId != 0) {
			String ratePrice = c.getString(c
					.getColumnIndex("mlh_hotels_cheapest_nightly_rate_converted_amount"));
			String ratePriceCurrency = c.getString(c
					.getColumnIndex("mlh_hotels_currency_code"));

			String hotelCommissionType = c
					.getString(c
							.getColumnIndex("mlh_hotels_cheapest_rate_commission_type"));

			String extraValuePrice = c
					.getString(c
							.getColumnIndex("mlh_hotels_vip_benefits_converted_amount"));
			String extraValueCurrency = c
					.getString(c
							.getColumnIndex("mlh_hotels_vip_benefits_converted_currency"));
			
			// Sends an analytics "TAP" event labelled with the hotel name, separately from the
			// service tracking below.
			MyApp app = ((MyApp) getActivity().getApplication());
			Tracker easyTracker = app
					.getTracker(MyApp.TrackerName.APP_TRACKER);
			
			// send an event
			easyTracker.send(AnalyticsUtils.createEvent("hotel detail", "TAP",
					c.getString(c
							.getColumnIndex("mlh_hotels_name")),
					null));
			
			// track the event of tapping on a hotel
			JSONArray jsonArray = TrackingUtils.createHotelDataForTracking(
					"" + hotelId, ratePrice, ratePriceCurrency,
					hotelCommissionType, extraValuePrice, extraValueCurrency);
			// The tracking loader reads hotelData and eventType from fields on a background thread, so both
			// must be set before restartLoader is called. A later restart overwrites them.
			hotelData = jsonArray == null ? null : jsonArray.toString();

			eventType = 2; // 2 for tapping, 1 for view

			LoaderManager lm = getLoaderManager();
			// The tracking loader only sends the tracking event. Its onLoadFinished has no case for it, so
			// success or failure is ignored.
			lm.restartLoader(LoaderIds.TRACK_HOTEL_EVENT, null,
					loaderCallbacks);

			// The currency is stored in the search bundle so that the hotel screen receives it
			// along with the hotel id.
			String currencyCode = c.getString(c
					.getColumnIndex("mlh_hotels_currency_code"));

			// These writes change the fragment's own mlhSearchData. The tapped hotel id and
			// currency stay in it and go out with later map and detail intents.
			if (this != null && isAdded() && getActivity() != null) {
				if (mlhSearchData == null) {
					mlhSearchData = new Bundle();
				}
				if (mlhSearchData
						.containsKey("com.dalnedor.android.ui.MLHListFragment.hotelId")) {
					mlhSearchData
							.remove("com.dalnedor.android.ui.MLHListFragment.hotelId");
				}
				mlhSearchData
						.putInt("com.dalnedor.android.ui.MLHListFragment.hotelId",
								hotelId);

				if (mlhSearchData == null) {
					mlhSearchData = new Bundle();
				}
				if (mlhSearchData
						.containsKey("com.dalnedor.android.ui.MLHListFragment.hotelCurrencyCode")) {
					mlhSearchData
							.remove("com.dalnedor.android.ui.MLHListFragment.hotelCurrencyCode");
				}
				mlhSearchData
						.putString(
								"com.dalnedor.android.ui.MLHListFragment.hotelCurrencyCode",
								currencyCode);

				// Rewrites the flag with its current value, or false when it is absent. The detail
				// screen therefore always finds the key.
				boolean isShowCurrentLocation = false;
				if (mlhSearchData
						.containsKey("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation")) {
					isShowCurrentLocation = mlhSearchData
							.getBoolean("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation");
					mlhSearchData
							.remove("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation");
				}
				mlhSearchData
						.putBoolean(
								"com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation",
								isShowCurrentLocation);

				// Sends the whole updated search bundle as one extra.
				startMLHHotelActivity();

			}
		}else if(dealId != 0){
			// For deals, the tracking payload carries only the deal id and price. The currency,
			// commission and extra-value fields are passed as empty strings.
			if (isTravelDeal) {
				String dealTitle = c.getString(c.getColumnIndex("mlh_hotels_name"));
				
				String ratePrice = c.getString(c
						.getColumnIndex("mlh_hotels_cheapest_nightly_rate_converted_amount"));
				
				JSONArray jsonArray = TrackingUtils.createHotelDataForTracking(
						"" + dealId, ratePrice, "","", "", "");
				hotelData = jsonArray == null ? null : jsonArray.toString();

				eventType = 2; // 2 for tapping, 1 for view

				LoaderManager lm = getLoaderManager();
				lm.restartLoader(LoaderIds.TRACK_HOTEL_EVENT, null,
						loaderCallbacks);
				
				// Logs the travel deal open through ServiceManager, with the deal id, before the
				// info screen starts.
				ServiceManager srvManager = ServiceManager.getInstance();
				srvManager.logNotDirectLinkWithThread(dealId, true, getActivity());
				
				Intent iDealInfo = new Intent(getActivity(),
						TravelDealInfoActivity.class);
				// Every intent started from this fragment carries this same custom action.
				iDealInfo.setAction("app.activity.action.BACK");
				iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.ID", dealId);
				iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.TITLE",
						dealTitle);
				startActivity(iDealInfo);
			}else {
				String dealTitle = c.getString(c.getColumnIndex("mlh_hotels_name"));
				String ratePrice = c.getString(c
						.getColumnIndex("mlh_hotels_cheapest_nightly_rate_converted_amount"));
				
				JSONArray jsonArray = TrackingUtils.createHotelDataForTracking(
						"" + dealId, ratePrice, "","", "", "");
				hotelData = jsonArray == null ? null : jsonArray.toString();

				eventType = 2; // 2 for tapping, 1 for view

				LoaderManager lm = getLoaderManager();
				lm.restartLoader(LoaderIds.TRACK_HOTEL_EVENT, null,
						loaderCallbacks);
				
				ServiceManager srvManager = ServiceManager.getInstance();
				// This is the local-deal counterpart of the logging call above. The intent also
				// sets both the FROM_LOCAL_DEALS flag and the FROM_TD flag to true.
				srvManager.logNotDirectLocalDealWithThread(dealId, true, getActivity());
				
				Intent iDealInfo = new Intent(getActivity(),
							LocalDealInfoActivity.class);
						iDealInfo.setAction("app.activity.action.BACK");
						iDealInfo.putExtra(
							"com.dalnedor.android.ui.LocalDealInfoActivity.TITLE", dealTitle);
						iDealInfo.putExtra(
							"com.dalnedor.android.ui.LocalDealInfoActivity.ID", dealId);
						iDealInfo.putExtra(
							"com.dalnedor.android.ui.LocalDealInfoActivity.FROM_LOCAL_DEALS", true);
						iDealInfo.putExtra(
								"com.dalnedor.android.ui.LocalDealInfoActivity.FROM_TD", true);
						startActivity(iDealInfo);
			}
		}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Wraps the base list view in a RelativeLayout placed below mlh_header_view and above
		// llDealsOnMap. RelativeLayout rules only take effect when the parent, the inflated root
		// here, is a RelativeLayout.
		ViewGroup parent = (ViewGroup) inflater.inflate(
				R.layout.mlh_hotels_fragment, container, false);
		View v = super.onCreateView(inflater, container, savedInstanceState);
		RelativeLayout rlListHolder = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.ABOVE, R.id.llDealsOnMap);
		lp.addRule(RelativeLayout.BELOW, R.id.mlh_header_view);
		rlListHolder.setLayoutParams(lp);
		rlListHolder.addView(v);
		parent.addView(rlListHolder);
		return parent;
	}

	@Override
	public void onVipBenefitsIconClick(String tooltipText, View v) {
		// Forwards the tap only when the host activity implements the listener. With any other
		// host, the call does nothing.
		if (getActivity() instanceof BinderMLHHotels.OnVipBenefitsIconClickListener) {
			((BinderMLHHotels.OnVipBenefitsIconClickListener) getActivity())
					.onVipBenefitsIconClick(tooltipText, v);
		}
	}

	@Override
	public void onTooltipCloseRequested() {
		// Called from onPause and from every onScroll callback, so the tooltip closes whenever the
		// list moves.
		if (getActivity() instanceof BinderMLHHotels.OnVipBenefitsIconClickListener) {
			((BinderMLHHotels.OnVipBenefitsIconClickListener) getActivity())
					.onTooltipCloseRequested();
		}
	}

	/**
	 * The list is hidden first, then the hotels search loader queries the service with the current search data.
	 * Exceptions from setListShown are swallowed, so a call made while the view is not usable does
	 * not crash.
	 */
	public void requestHotelsForDestination() {
		// Without an activity, the list is not hidden, but the search loader is still restarted
		// below.
		if( getActivity() != null ){
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						setListShown(false);
					} catch (Exception e) {}
				}
			});
			  
		 }
		// restartLoader drops any earlier search result, so Retry in the error dialog always makes
		// a fresh service call.
		LoaderManager lm = getLoaderManager();
		lm.restartLoader(LoaderIds.ASYNC_MLH_HOTELS_SEARCH, null,
				loaderCallbacks);		
	}

	/**
	 * Requeries local hotel rows. Its callers are a successful search, Cancel in the error dialog
	 * and a sort change, and the current sortingState decides the order.
	 */
	public void loadHotels() {
		LoaderManager lm = getLoaderManager();
		lm.restartLoader(LoaderIds.CURSOR_MLH_HOTELS, null,
				cursorCallbacks);
	}
	
	/**
	 * Reads the tracking columns for all stored hotels so that one "view" event can be sent for
	 * the whole result set.
	 */
	public void trackHotelsEvent() {
		LoaderManager lm = getLoaderManager();
		lm.restartLoader(LoaderIds.CURSOR_MLH_HOTELS_TRACKING_DATA, null,
				cursorCallbacks);
	}

	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
			// Unknown ids return null.
			Loader<LoaderPayload> l = null;
			switch (id) {
			case LoaderIds.TRACK_HOTEL_EVENT:
				l = new AsyncLoader<LoaderPayload>(getActivity()) {

					@Override
					public LoaderPayload loadInBackground() {
						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(MyApp.getContext());
						// The country id comes from the default shared preferences and is 0 when
						// it was never stored.
						int countryId = prefs.getInt("country",0);
						
						LoaderPayload payload;
						ServiceManager srvManager = ServiceManager
								.getInstance();
						// Payload status codes used here: 0 means success, 1 a connection error, 2
						// maintenance, and 3 (search only) a user-facing message from the service.
						try {
							User user = UserUtils.hasLoginCredentials();
							
							// track
							srvManager.mlhTrackHotelEvent(user, eventType,
									countryId, hotelData);

							payload = new LoaderPayload(0);
						} catch (ConnectionException e) {
							// The reason is -100 only for connection status code 150 and 0
							// otherwise, while maintenance always gets reason 1. For example,
							// status code 150 gives LoaderPayload(1, -100).
							payload = new LoaderPayload(
									1,
									e.getStatusCode() == 150 ? -100
											: 0);
						} catch (MaintenanceException e) {
							payload = new LoaderPayload(
									2,
									1);
						}

						return payload;
					}

				};
				break;
				
			case LoaderIds.ASYNC_MLH_HOTELS_SEARCH:
				l = new AsyncLoader<LoaderPayload>(getActivity()) {

					@Override
					public LoaderPayload loadInBackground() {
						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(MyApp.getContext());
						int countryId = prefs.getInt("country",0);
						
						LoaderPayload payload;
						ServiceManager srvManager = ServiceManager
								.getInstance();
						try {
							User user = UserUtils.hasLoginCredentials();
							// These keys are read on the loader's background thread. Bundle.getInt
							// returns 0 for a missing key, and getString returns null.
							int destinationId = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.destinationId");
							String checkInDate = mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI");
							int stayDuration = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.stayDuration");
							int noOfAdults = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults");
							int noOfChildren = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfChildren");
							
							CollectedData cData = 
									srvManager.mlhLocationAvailabilitySearchFull(user, countryId, destinationId, checkInDate, stayDuration, noOfAdults, noOfChildren, MARKETTYPE, SORTORDER);		

							// A non-empty user-friendly message takes priority over success. It
							// gives status 3, which the callback turns into a toast and then
							// finishes the activity.
							if(cData != null && !TextUtils.isEmpty(cData.getUserFriendlyMessage())){
								payload = new LoaderPayload(
										3,
										null,
										cData.getUserFriendlyMessage());
							}else{
								payload = new LoaderPayload(0);
							}
							
						} catch (ConnectionException e) {
							payload = new LoaderPayload(
									1,
									e.getStatusCode() == 150 ? -100
											: 0);
						} catch (MaintenanceException e) {
							payload = new LoaderPayload(
									2,
									1);
						}

						return payload;
					}

				};
				break;
			}

			return l;
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader,
				final LoaderPayload payload) {
			switch (loader.getId()) {
			case LoaderIds.ASYNC_MLH_HOTELS_SEARCH:
			
				// After the toast, the activity is finished only while the fragment is still
				// attached.
				if (payload.getStatus() == 3 && !TextUtils.isEmpty(payload.getErrorMessage())) {
					Toast.makeText(getActivity(), payload.getErrorMessage(), Toast.LENGTH_SHORT).show();
					if(getActivity() != null && isAdded()){
						getActivity().finish();
					}
				}else if (payload.getStatus() == 0) {					
					// Both cursor loaders start after a successful search. The tracking cursor
					// sends the view event, and the hotels cursor fills the list.
					trackHotelsEvent();
					loadHotels();
					
				} else {
					// Reason -100 from status code 150, or 1 from maintenance, shows the dialog
					// tagged "dialog_error_timeout". Reason 0 shows "dialog_error", and the two
					// dialogs are otherwise the same.
					if (payload.getReason() != 0) {
						// The dialog is posted instead of shown directly, because fragment
						// transactions are not allowed inside onLoadFinished.
						Handler h = new Handler();
						h.post(new Runnable() {

							@Override
							public void run() {
								int errorType = 0;
								// Connectivity is checked again when the posted runnable runs. If
								// the device is online at that point, the dialog gets type -90
								// instead of 0.
								if (IntroActivity.isOnline()) {
									errorType = -90;
								}
								ErrorDialogFragment edf = new ErrorDialogFragment(
										errorType,
										new ErrorDialogFragment.OnErrorDialogListener() {

											@Override
											public void onRetryClick() {
												// Retry runs the whole service search again.
												requestHotelsForDestination();
											}

											@Override
											public void onCancelClick() {
												// Cancel skips the network and shows whatever hotel
												// rows the local database already holds.
												loadHotels();
											}

											@Override
											public void onSettingsClick() {
												Intent intent = new Intent(
														android.provider.Settings.ACTION_SETTINGS);
												// Opens the system settings screen with request code
												// 200 on this fragment.
												startActivityForResult(intent,
														200);
											}
										});
								edf.show(getFragmentManager(),
										"dialog_error_timeout");
							}

						});
					} else {
						Handler h = new Handler();
						h.post(new Runnable() {

							@Override
							public void run() {
								int errorType = 0;
								if (IntroActivity.isOnline()) {
									errorType = -90;
								}

								ErrorDialogFragment edf = new ErrorDialogFragment(
										errorType,
										new ErrorDialogFragment.OnErrorDialogListener() {

											@Override
											public void onRetryClick() {
												requestHotelsForDestination();
											}

											@Override
											public void onCancelClick() {
												loadHotels();
											}

											@Override
											public void onSettingsClick() {
												Intent intent = new Intent(
														android.provider.Settings.ACTION_SETTINGS);
												startActivityForResult(intent,
														200);
											}
										});
								edf.show(getFragmentManager(),
										"dialog_error");
							}

						});
					}

				}
				break;
			}
		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
		}

	};

	private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			Loader<Cursor> l = null;
			switch (id) {
			case LoaderIds.CURSOR_MLH_HOTELS_TRACKING_DATA:
				// Columns read by TrackingUtils for the view event, ordered by cheapest nightly
				// rate in ascending order.
				String[] projection = { 
						"_id", 
						"mlh_hotels_hotel_id",
						"mlh_hotels_deal_id",
						"mlh_hotels_name",
						"mlh_hotels_cheapest_nightly_rate_converted_amount",
						"mlh_hotels_currency_code",
						"mlh_hotels_cheapest_rate_commission_type",
						"mlh_hotels_cheapest_rate_commission_type",
						"mlh_hotels_vip_benefits_converted_amount",
						"mlh_hotels_vip_benefits_converted_currency"
				};
				String orderBy;
				orderBy = "mlh_hotels_cheapest_nightly_rate_converted_amount"
						+ " ASC";
				// CursorLoader reloads when the content URI reports a change. For this reason the
				// tracking loader is destroyed once it has fired.
				l = new CursorLoader(getActivity(), DB.Hotels.CONTENT_URI,
						projection, null, null, orderBy);
				break;
			case LoaderIds.CURSOR_MLH_HOTELS:
				// These columns serve both the row binder and onListItemClick, which reads the
				// hotel id, deal id, travel flag, rates and currencies.
				String[] projection2 = { 
						"_id", 
						"mlh_hotels_hotel_id",
						"mlh_hotels_name",
						"mlh_hotels_cheapest_rate_converted_formatted",
						"mlh_hotels_star_rating_decimal",
						"mlh_hotels_line_1",
						"mlh_hotels_feedback_rating",
						"mlh_hotels_image_url",
						"mlh_hotels_buzzwords",
						"mlh_hotels_style",
						"mlh_hotels_vip_benefits_value_sum",
						"mlh_hotels_distance",
						"mlh_hotels_vip_benefits_icon_codes",
						"mlh_hotels_vip_benefits_icon_texts",
						"mlh_hotels_static_resources_version",
						"mlh_hotels_currency_code",
						"mlh_hotels_strike_through_price",
						"mlh_hotels_vip_benefits_value_sum",
						"mlh_hotels_cheapest_rate_commission_type",
						"mlh_hotels_cheapest_nightly_rate_converted_amount",
						"mlh_hotels_cheapest_nightly_rate_converted_currency",
						"mlh_hotels_vip_benefits_converted_amount",
						"mlh_hotels_vip_benefits_converted_currency",
						"mlh_hotels_display_name",
						"mlh_hotels_deal_id",
						"mlh_hotels_is_travel_deal",
						"mlh_hotels_when",
						"mlh_hotels_deal_alert",
						"mlh_hotels_has_rating",
						"mlh_hotels_sort_order_by_rating",
						"mlh_hotels_sort_order_by_price",
						"mlh_hotels_sort_order_by_distance",
						"mlh_hotels_sort_order_by_recommended",
						"mlh_hotels_neighbourhood",
						"mlh_hotels_review_feedback_count",
						"mlh_hotels_badges"
				};
				String orderBy2;

				// Sort order: 0 - recommended, 1 - price, 2 - rating, 3 - distance
				switch (sortingState) {
				case 0:
					orderBy2 = "mlh_hotels_sort_order_by_recommended"
						+ " ASC";
					break;
				case 1:
					orderBy2 = "mlh_hotels_sort_order_by_price"
						+ " ASC";
					break;
				case 2:
					orderBy2 = "mlh_hotels_sort_order_by_rating"
						+ " ASC";
					break;
				case 3:
					orderBy2 = "mlh_hotels_distance"
						+ " ASC";
					break;
				default:
					// Any position outside 0 to 3 falls back to the recommended order.
					orderBy2 = "mlh_hotels_sort_order_by_recommended"
						+ " ASC";
					break;
				}

				// No selection, so every row under DB.Hotels.CONTENT_URI is listed.
				l = new CursorLoader(getActivity(), DB.Hotels.CONTENT_URI,
						projection2, null, null, orderBy2);

				break;
			}
			return l;
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
			
			switch (loader.getId()) {
			case LoaderIds.CURSOR_MLH_HOTELS:
				// Runs on every hotels load, including re-sorts, so the adapter always shows the
				// latest query.
				hotelsAdapter.swapCursor(c);
				finishedCursorLoadersCount++;
				break;
			case LoaderIds.CURSOR_MLH_HOTELS_TRACKING_DATA:
				// The cursor is moved to its first row before TrackingUtils builds the view
				// payload from it.
				c.moveToFirst();
				if(c.getCount() >= 0 ){
					JSONArray jsonArray = TrackingUtils.createHotelDataForTracking(c);
					hotelData = null;
					hotelData = jsonArray == null ? null : jsonArray.toString();
					  
					// The view event uses type 1. It overwrites whatever a tap stored earlier
					// before the tracking loader restarts.
					eventType = 1; // 2 for tapping, 1 for view
					
					LoaderManager lm = getLoaderManager();
					lm.restartLoader(LoaderIds.TRACK_HOTEL_EVENT, null,
							loaderCallbacks);
				
                    LoaderManager lm2 = getLoaderManager();
					// Destroying the loader keeps this one-shot view event from firing again on
					// later data changes.
					lm2.destroyLoader(LoaderIds.CURSOR_MLH_HOTELS_TRACKING_DATA);
				}
				
				break;
			}

			// Runs only after the hotels loader; the tracking-data loader never raises
			// the count. On the first search, it brings the count to 1 and the list is built
			// once. A re-sort restarts it and raises the count to 2, so later loads only swap the
			// cursor and the adapter is not merged in again.
			if (loader.getId() == LoaderIds.CURSOR_MLH_HOTELS && finishedCursorLoadersCount == CURSORS_TO_LOAD) {
				// The count is captured here for the runnable below, which shows the sort controls
				// only when it is above zero.
				final int count = hotelsAdapter.getCount();
				if (hotelsAdapter.getCount() > 0) {
					addAdaptersToMainAdapter();
					if (hotelsAdapter.getCount() > 0) {
						if (MLHHotelsFragment.this != null && 
								MLHHotelsFragment.this.isAdded() && 
								MLHHotelsFragment.this.getActivity() != null)
							llDealsOnMap.setVisibility(View.VISIBLE);
					} else {
						llDealsOnMap.setVisibility(View.GONE);
					}
				} else {
					// INVISIBLE keeps the map bar's space in the layout, unlike GONE.
					addErrorViewToMainAdapter();
					llDealsOnMap.setVisibility(View.INVISIBLE);
				}

				if (listState != null) {
					getListView().onRestoreInstanceState(listState);
				}
				
				if (getActivity() != null) {
					// onLoadFinished already runs on the main thread, so runOnUiThread executes
					// the runnable immediately.
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setListShown(true);
							mHeaderView.setVisibility(View.VISIBLE);
							if (count > 0) {
								sorting.setVisibility(View.VISIBLE);
								divider.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			}
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
			// Releases the adapter's cursor when the loader is reset.
			hotelsAdapter.swapCursor(null);
		}

	};
	
	/**
	 * Appends hotelsAdapter to the merge, then re-sets the list adapter and notifies it.
	 */
	private void addAdaptersToMainAdapter() {
		((MergeAdapter) mAdapter).addAdapter(hotelsAdapter);
		setListAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Hides the header count text and appends a plain text row that says no hotels are available.
	 */
	private void addErrorViewToMainAdapter(){
		TextView mlh_list_header_vip_txt = (TextView) mHeaderView.findViewById(R.id.mlh_list_header_vip_txt);
		mlh_list_header_vip_txt.setVisibility(View.GONE);
		AltTextView tv = new AltTextView(getActivity());
		tv.setTextColor(getResources().getColor(R.color.text_primary));
		tv.setFont(getActivity(), "Roboto-Regular.ttf");		
		tv.setTextSize(16);
		
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(params);
		
		tv.setText(getString(R.string.no_hotels_available));
		// setPadding takes raw pixels, while setTextSize(16) above is read as scaled pixels.
		tv.setPadding(14, 14, 14, 0);
		((MergeAdapter) mAdapter).addView(tv);
		setListAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void initUI() {
		// A fresh MergeAdapter is created here. hotelsAdapter is only merged into it in the reveal
		// block after the first load.
		mAdapter = new MergeAdapter();
		
		// Searches based on the current location also bind mlh_hotels_distance to txtDistance. The
		// column and view-id arrays are parallel, so entry i of one maps to entry i of the other,
		// for example mlh_hotels_name to txtHotelName.
		if (mlhSearchData.containsKey("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation") && 
				mlhSearchData.getBoolean("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation")) {
			hotelsAdapter = new AltCursorAdapter(
					getActivity(),
					new int[] { R.layout.mlh_hotels_item },
					null, new String[] { "mlh_hotels_name", 
							"mlh_hotels_cheapest_rate_converted_formatted",
							"mlh_hotels_feedback_rating",
							"mlh_hotels_buzzwords",
							"mlh_hotels_image_url",
							"mlh_hotels_style",
							"mlh_hotels_vip_benefits_value_sum",
							"mlh_hotels_distance",
							"mlh_hotels_star_rating_decimal",
							"mlh_hotels_neighbourhood",
							"mlh_hotels_review_feedback_count",
							"mlh_hotels_strike_through_price",
							"mlh_hotels_badges",
							}, 
					new int[] { 
							R.id.txtHotelName, 
							R.id.txtFromPrice, 
							R.id.txtRatingPercentage, 
							R.id.txtBuzzWords,
							R.id.imgHotel,
							R.id.txtHotelStyle,
							R.id.txtVIPBenefitsValue,
							R.id.txtDistance,
							R.id.rbHotel,
							R.id.txtHotelNeighborhood,
							R.id.txtNoOfReviews,
							R.id.txtStrikeThruPrice,
							R.id.txtDealAlert, 
							});
			
			// The binder receives this fragment as its VIP benefits icon listener, and the calls
			// are passed on to the activity.
			hotelsAdapter.setViewBinder(new BinderMLHHotels(getActivity(), this));
		} else {
			hotelsAdapter = new AltCursorAdapter(
					getActivity(),
					new int[] { R.layout.mlh_hotels_item },
					null, new String[] { "mlh_hotels_name", 
							"mlh_hotels_cheapest_rate_converted_formatted",
							"mlh_hotels_feedback_rating",
							"mlh_hotels_buzzwords",
							"mlh_hotels_image_url",
							"mlh_hotels_style",
							"mlh_hotels_vip_benefits_value_sum",
							"mlh_hotels_star_rating_decimal",
							"mlh_hotels_neighbourhood",
							"mlh_hotels_review_feedback_count",
							"mlh_hotels_strike_through_price",
							"mlh_hotels_badges",
							}, 
					new int[] { 
							R.id.txtHotelName, 
							R.id.txtFromPrice, 
							R.id.txtRatingPercentage, 
							R.id.txtBuzzWords,
							R.id.imgHotel,
							R.id.txtHotelStyle,
							R.id.txtVIPBenefitsValue,
							R.id.rbHotel,
							R.id.txtHotelNeighborhood,
							R.id.txtNoOfReviews,
							R.id.txtStrikeThruPrice,
							R.id.txtDealAlert, 
							});
			
			hotelsAdapter.setViewBinder(new BinderMLHHotels(getActivity(), this));
		}
		
		// Tapping the date or location area finishes the activity through
		// handleDateAndLocationClick.
		LinearLayout llDate = (LinearLayout) getView().findViewById(R.id.llDate);
		llDate.setOnClickListener(clDateAndLocation);

		TextView txtDate = (TextView) getView()
				.findViewById(R.id.txtDate);
		String checkIn = TimeUtils.getMLHFormattedDateMonthAndDay(mlhSearchData
				.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"));
		String checkOut = TimeUtils
				.getMLHFormattedDateMonthAndDay(mlhSearchData
						.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
		// The date range is shown only when both formatted dates are non-empty.
		if (!TextUtils.isEmpty(checkIn) && !TextUtils.isEmpty(checkOut)) {

			txtDate.setText((checkIn + " - " + checkOut).toUpperCase(Locale
					.getDefault()));
		}

		LinearLayout llLocation = (LinearLayout) getView().findViewById(
				R.id.llLocation);
		llLocation.setOnClickListener(clDateAndLocation);

		TextView txtLocation = (TextView) getView().findViewById(
				R.id.txtLocation);
		// destinationName must be in the bundle, because a missing key returns null and
		// toUpperCase would then throw.
		txtLocation.setText(mlhSearchData
				.getString(
						"com.dalnedor.android.ui.MLHListFragment.destinationName")
				.toUpperCase(Locale.getDefault()));

		// The list stays hidden until the first hotels cursor reveals it.
		setListShown(false);
		
		int transparentColor = getResources().getColor(android.R.color.transparent);
		getListView().setCacheColorHint(transparentColor);
		getListView().setBackgroundColor(transparentColor);
		getListView().setSelector(R.drawable.list_selector_holo_dark);
		getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
		getListView().setDividerHeight(1);
		// This later call replaces the transparent background set two lines above.
		getListView().setBackgroundColor(getResources().getColor(R.color.local_deal_background));

		// onScroll also fires on layout changes, so the tooltip is closed often, not only while
		// the user drags.
		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				onTooltipCloseRequested();
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});

		Resources r = getResources();
		// Left and right padding are 0 dp and top and bottom are 5 dp converted by screen density,
		// so a density of 2.0 gives 10 px. The padding is reset to 0 on all sides at the end of
		// this method.
		float px = 0 * (r.getDisplayMetrics().density);
		int paddingLeftRight = (int) px;
		px = 5 * (r.getDisplayMetrics().density);
		int paddingTopBottom = (int) px;
		getListView().setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight,
				paddingTopBottom);
		
		llDealsOnMap = (LinearLayout) getView().findViewById(R.id.llDealsOnMap);
		llDealsOnMap.setOnClickListener(clDealsOnMap);
		
		txtDealsOnMap = (TextView) getView().findViewById(R.id.txtDealsOnMap);
		txtDealsOnMap.setOnClickListener(clDealsOnMap);
		
		mHeaderView = getView().findViewById(R.id.mlh_header_view);
		
		// The pattern uses the default locale for the day and month names.
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd");
		TextView mlh_list_header_dates = (TextView) mHeaderView.findViewById(R.id.mlh_list_header_dates);
		String date = sdf.format(new Date(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate")))
				+ " - " + sdf.format(new Date(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")));
		mlh_list_header_dates.setText(date);
		
		TextView mlh_list_header_guests = (TextView) mHeaderView.findViewById(R.id.mlh_list_header_guests);
		// The header shows the adult count from the search bundle as a bare number.
		if (mlhSearchData
				.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults") == 1) {
			mlh_list_header_guests.setText(String.valueOf(mlhSearchData
					.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults")));
		} else {
			mlh_list_header_guests.setText(String.valueOf(mlhSearchData
					.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults")));
		}
		
		((ViewGroup)mHeaderView.findViewById(R.id.mlh_list_header_dates).getParent()).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showCalendar();
			}
		});
		
		mHeaderView.findViewById(R.id.btnPencil).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showCalendar();
			}
		});
		
		((ViewGroup)mHeaderView.findViewById(R.id.mlh_list_header_guests).getParent()).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When the bundle is null, a default of 2 adults is written through
				// replaceMlhSearchBundleValue before the picker opens.
				if(mlhSearchData == null){
					replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2);
				}
				
				// Create an instance of the dialog fragment
				DialogFragment newFragment = MLHGuestPickerDialogFragment
						.newInstance();
				
				FragmentManager fm = getChildFragmentManager();
				newFragment.setStyle(DialogFragment.STYLE_NO_TITLE,
						R.style.VoucherSelectorTheme);

				Bundle bundle = new Bundle();
				// The dialog receives a copy of the search data, so its arguments are separate
				// from the fragment's own bundle.
				bundle.putAll(mlhSearchData);
				newFragment.setArguments(bundle);

				// This fragment implements MLHGuestPickerDialogFragment.OnGuestNrPickedListener,
				// and its OnGuestNrPicked starts a new search.
				newFragment.show(fm, "noOfAdultsDialog");
			}
		});
		
		sorting = (LinearLayout) getView().findViewById(R.id.llSortingControls);
		divider = getView().findViewById(R.id.dividerView);
		
		Spinner spnSortType = (Spinner) mHeaderView.findViewById(R.id.spnSortOrder);
		ArrayAdapter<String> adptSpinner = new ArrayAdapter<String>(
				getActivity(),
				R.layout.spinner_layout_mlh_sort, getResources()
						.getStringArray(R.array.mlh_sort_order_states));

		adptSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnSortType.setAdapter(adptSpinner);
		// The spinner fires onItemSelected with position 0 after setAdapter. Because sortingState
		// starts at 0, that first call does not reload, and only a real change such as picking
		// position 1 restarts the hotels loader.
		spnSortType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				if (position != sortingState) {
					sortingState = position;
					loadHotels();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		ListView listView = getListView();
		listView.setPadding(0, 0, 0, 0);
        // The cast assumes the list view sits in a FrameLayout, and the top margin is cleared
        // there.
        FrameLayout.LayoutParams px1 = (FrameLayout.LayoutParams)listView.getLayoutParams();
        px1.topMargin = 0;
        listView.setLayoutParams(px1);
	}
	
	/**
	 * The whole search bundle is copied into the calendar intent's extras.
	 */
	private void showCalendar() {
		Intent intent = new Intent(getActivity(),
				CalendarActivity.class);
		intent.putExtras(mlhSearchData);
		intent.setAction("app.activity.action.BACK");
		// Started through the activity, so the calendar result goes to the activity's
		// onActivityResult, not to this fragment.
		getActivity().startActivityForResult(intent, CalendarActivity.REQUEST_CODE_CALENDAR_ACTIVITY);
	}
	
	/**
	 * A length of 0 clears and hides the header text. Otherwise it shows the pluralised hotel
	 * count followed by the formatted text that includes the destination name.
	 */
	public void displayHotelListHeaderNumbers(int length, int loaderId) {

		AltTextView mAltTextView = (AltTextView) mHeaderView.findViewById(R.id.mlh_list_header_vip_txt);
		if (length == 0) {
			mAltTextView.setText("");
			mAltTextView.setVisibility(View.GONE);
		} else {

			Resources res = getResources();
			String destination_name = mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.destinationName");

			mAltTextView.setText(res.getQuantityString(R.plurals.number_of_hotels, length, length) + " " + String.format(res.getString(R.string.mlh_hotel_vip_free_exclusive_selected_at_hotels), destination_name));
		}	
	}


	private View.OnClickListener clDateAndLocation = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			handleDateAndLocationClick();
		}
		
	};
	
	private View.OnClickListener clDealsOnMap = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			startMapActivity();
		} 
		
	};
	
	/**
	 * Finishes the activity, which takes the user back from the results to the previous screen.
	 */
	private void handleDateAndLocationClick() {
		if(getActivity() != null && isAdded()){
			getActivity().finish();
		}
	}
	
	private void startMapActivity() {
		Intent iMapDeals = new Intent(getActivity(), MapDealsActivity.class);
		iMapDeals
				.putExtra(
						"com.dalnedor.android.ui.MLHListFragment.mlhSearchData",
						mlhSearchData);
		iMapDeals.setAction("app.activity.action.BACK");
		// As with the calendar, the result goes to the hosting activity.
		getActivity().startActivityForResult(iMapDeals, MLHActivity.REQUEST_CODE_MLH_ACTIVITY);
	}
	
	/**
	 * Unlike the calendar and map screens, this one is started from the fragment and expects no
	 * result.
	 */
	private void startMLHHotelActivity() {
		Intent intent = new Intent(getActivity(), MLHHotelActivity.class);
		intent.putExtra(
				"com.dalnedor.android.ui.MLHListFragment.mlhSearchData",
				mlhSearchData);
		intent.setAction("app.activity.action.BACK");
		startActivity(intent);
	}

	@Override
	public void onStart() {
		super.onStart();
	}


	@Override
	public void onStop() {
		super.onStop();
	}


	@Override
	public void onDataPicked(Bundle mlhSearchDate) {
		Toast.makeText(
				getActivity(),
				mlhSearchDate
						.getString("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
				Toast.LENGTH_SHORT).show();

	}

	@Override
	public boolean canScrollVertically(int direction) {
		// Returns true only when the list exists and can scroll in the given direction, where
		// negative means up and positive means down.
		if( getListView() != null && getListView().canScrollVertically(direction)){
			return true;
		}
		return false;
	}
	
	@Override
	public void OnGuestNrPicked(Bundle mlhSearchDate) {
		// Uses 2 adults when the picker's bundle lacks the key.
		replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.noOfAdults", mlhSearchDate.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2));
		
		
		// Zeroed before the new search for the same reason as in onActivityCreated, so the list is
		// revealed again when the hotels loader finishes.
		finishedCursorLoadersCount = 0;
		// A fresh MergeAdapter lets the reveal block merge hotelsAdapter into an empty container
		// again, instead of appending it a second time.
		mAdapter = new MergeAdapter();
		requestHotelsForDestination();
		
		TextView mlh_list_header_guests = (TextView) mHeaderView.findViewById(R.id.mlh_list_header_guests);
		if (mlhSearchDate
				.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults") == 1) {
			mlh_list_header_guests.setText(String.valueOf(mlhSearchDate
					.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults")));
		} else {
			mlh_list_header_guests.setText(String.valueOf(mlhSearchDate
					.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults")));
		}
		
		//Kahuna
		KahunaAnalytics.trackEvent("select_num_guests");
		// The adult count is stored as a string user attribute after the guest-selection event is
		// recorded.
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("last_num_guests_selected", Integer.toString(mlhSearchDate
				.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults")));
		KahunaAnalytics.setUserAttributes(attributes);
		
	}

}
