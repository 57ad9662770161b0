/*
 * Shows one hotel's detail screen and lets the user check availability and move on to room
 * selection or booking. onResume restarts the ASYNC_MLH_HOTEL_DETAILS loader, which runs an
 * availability search in the background; when it finishes, the local hotel row is queried to learn
 * its primary key, stored in mlhSearchData as hotelForeignId, and the tabs are built. Cursor
 * loaders then read the hotel, room, policy, feedback, amenity and VIP-benefit tables, several of
 * them started in a chain from each other's onLoadFinished, and fill the tab fragments and the
 * header. A counter of finished cursor loads reveals the content once it reaches 7 or 8, and
 * mlhSearchData, shared by every loader, is handed back to the caller through setResultOnChange
 * whenever the search changes.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.kahuna.sdk.KahunaAnalytics;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.data.DbProvider;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.DealViewFragmentPager;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.model.User;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.ApiLevel17;
import com.dalnedor.util.DisplayHelper;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.TrackingUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

public class MLHHotelActivity extends MLHTabbedActivity implements MLHCalendarPickerFragment.OnSearchClickListener {
	/**
	 * Event type codes for mlhTrackHotelEvent; this class only ever assigns
	 * COMMISSIONABLE_HOTEL_DEAL to eventType before starting TRACK_HOTEL_EVENT.
	 */
	protected static final int MLH_HOTEL_DEAL = 1;
	protected static final int COMMISSIONABLE_HOTEL_DEAL = 2;
	/**
	 * Thresholds for finishedCursorLoadersCount before the loading overlay is hidden: 7 on the
	 * travel-deals path, 8 otherwise, where the price-change loader also reports. The count is of
	 * onLoadFinished calls, not distinct loaders, so reloads also add to it.
	 */
	private static final int CURSORS_TO_LOAD = 7;
	private static final int CURSORS_TO_LOAD_FOR_ROOMS_IN_BOOKING_PATH = 8;
	/**
	 * Key for a boolean extra; when it is true, onResume skips the network search and only reloads
	 * local data. getBundleValues reads the same literal, trailing dot included.
	 */
	public static final String EXTRA_DISABLE_WS = "com.dalnedor.android.ui.MLHHotelActivity.DISABLE_WS.";
	/**
	 * While false on the travel-deals path, the next availability search sends the literal string
	 * "null" as check-in date and then sets this true. A calendar result also sets it true, so
	 * later searches send the chosen date.
	 */
	private boolean nullCheckInDateHack = false;
	/**
	 * These public statics are rewritten each time the CURSOR_MLH_HOTEL_DETAILS cursor delivers a
	 * row. The map button and the share button read them, and because they are static, the last
	 * hotel loaded by any instance wins.
	 */
	public static String price;
	public static double latitude;
	public static double longitude;
	/**
	 * Set by checkAvability and cleared in the CURSOR_MLH_HOTEL_ROOMS callback. While it is true,
	 * that callback navigates or shows a toast instead of continuing the loader chain, and the
	 * policy and VIP-benefit reloads are skipped.
	 */
	private boolean mDoAutoSelectRoomAfterSearchAvailability;
	/**
	 * Overall review rating as a percentage, set in handleTabsCreation (a stored 0.9 becomes 90).
	 * The reviews tab and the reviews fragment need it to be at least 85 together with hasRating.
	 */
	private Double feedbackRating = 0d;
	public static String hotelName;
	public static String hotelLocation;
	public static String category;

	/**
	 * Cheapest converted nightly rate from the hotel row; it is stored as RatePrice and passed to
	 * the tracking JSON.
	 */
	private String selectedRoomRate;
	/**
	 * True when the last room cursor had at least one row; it decides between opening the rooms
	 * screen and the no-rooms toast.
	 */
	private boolean hasRooms;
	private boolean hasRating;
	private boolean hasFeedback;
	/**
	 * Only saved and restored through the instance-state bundle; nothing else in this class reads
	 * it.
	 */
	private boolean willShowDistance = false;

	/**
	 * Set true in onStart and cleared by trackScreenName, so at most one screen view is sent per
	 * start of the activity.
	 */
	private boolean trackHotelScreen = false;
	private boolean disableWs = false;

	private boolean isCommissionableHotel = false;// flag set on hotel overview
													// call, based on hotel
													// detail fields
	private boolean showCoachmark = true;
	/**
	 * Both price strings come from intent extras on the non-travel-deals path only, and they fill
	 * the price bar when the hotel row loads. On the travel-deals path they stay null and those
	 * views keep their text.
	 */
	private String strikeThruPriceConvertedAmount;
	private String cheapestRateConvertedFormatted;
	/**
	 * Inputs to the TRACK_HOTEL_EVENT loader. They are assigned right before initLoader and read
	 * on the background thread in loadInBackground.
	 */
	String hotelData;
	int eventType;
	/**
	 * Static flag with a public getter and setter; no code in this class reads it.
	 */
	private static boolean isDisplayTaxInclusivePrice;

	/**
	 * Static supplier list, set and read through the accessors below and tested with isEAN.
	 */
	private static ArrayList<String> supplierArray;

	public static boolean isDisplayTaxInclusivePrice() {
		return isDisplayTaxInclusivePrice;
	}

	public static void setIsDisplayTaxInclusivePrice(boolean isDisplayTaxInclusivePrice) {
		MLHHotelActivity.isDisplayTaxInclusivePrice = isDisplayTaxInclusivePrice;
	}

	public static ArrayList<String> getSupplierArray() {
		return supplierArray;
	}

	public static void setSupplierArray(ArrayList<String> supplierArray) {
		MLHHotelActivity.supplierArray = supplierArray;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlh_hotel_activity);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		initUi();
	}

	@Override
	protected void onResume() {
		super.onResume();
		LoaderManager lm = getSupportLoaderManager();
		// A fresh network search runs only when no hotel-details loader exists yet and web service calls are
		// not disabled. Otherwise the local data is reloaded, unless an availability check is
		// pending, because that check's own room-cursor result drives navigation.
		if (lm.getLoader(LoaderIds.ASYNC_MLH_HOTEL_DETAILS) == null && !disableWs) {
			requestAsyncData(LoaderIds.ASYNC_MLH_HOTEL_DETAILS);
		} else {
			if (!mDoAutoSelectRoomAfterSearchAvailability) {
				loadLocalData();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("com.dalnedor.android.ui.MLHListFragment.hasRooms", hasRooms);
		outState.putBoolean("com.dalnedor.android.ui.MLHListFragment.hasFeedback", hasFeedback);
		outState.putBoolean("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation",
				willShowDistance);
	}

	@Override
	protected void getBundleValues(Bundle bundle) {
		super.getBundleValues(bundle);
		if (bundle != null) {
			if (bundle.containsKey("com.dalnedor.android.ui.MLHHotelActivity.DISABLE_WS.")) {
				disableWs = getIntent().getBooleanExtra("com.dalnedor.android.ui.MLHHotelActivity.DISABLE_WS.",
						false);
			}
			if (bundle.containsKey("com.dalnedor.android.ui.MLHListFragment.hasRooms")) {
				hasRooms = bundle.getBoolean("com.dalnedor.android.ui.MLHListFragment.hasRooms");
			}
		}
		if (bundle != null) {
			if (bundle.containsKey("com.dalnedor.android.ui.MLHListFragment.hasFeedback")) {
				hasFeedback = bundle.getBoolean("com.dalnedor.android.ui.MLHListFragment.hasFeedback");
			}
		}
		if (bundle != null) {
			if (bundle.containsKey("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation")) {
				willShowDistance = bundle
						.getBoolean("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation");
			}
		}
	}

	/**
	 * Read from the launching intent on every call, false when the extra is absent. It selects the
	 * travel-deals path across tabs, loaders, header layout and the bottom button.
	 */
	public boolean isFromTravelDeals() {
		Intent i = getIntent();
		boolean isDeals = i.getBooleanExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", false);
		return isDeals;
	}

	/**
	 * Returns 0 when the extra is absent; the availability loader only honours the values 1 and 2.
	 */
	public int marketType() {
		Intent i = getIntent();
		int market_type = i.getIntExtra("com.dalnedor.android.ui.MLHListFragment.marketType", 0);
		return market_type;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (intent.getBooleanExtra("com.dalnedor.android.ui.MLHListFragment.isShowCalendarPopup", false)) {
			mlhSearchData = intent.getBundleExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
			checkAvability();
		}

		if (intent.getBooleanExtra("com.dalnedor.android.ui.MLHListFragment.noOfAdultsChanged", false)) {
			Bundle tempMlhSearchData = intent.getBundleExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
			int noOfAdults = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults");
			int noOfAdultsAfterChanged = tempMlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults");
			if ((noOfAdultsAfterChanged > 0) && (noOfAdults != noOfAdultsAfterChanged)) {
				replaceMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.noOfAdults",
						noOfAdultsAfterChanged);
				checkAvability();
			}
		}
		setResultOnChange();
		super.onNewIntent(intent);
	}

	public void initUi() {
		// The travel-deals path shows favourites and share, positions the book button right of
		// favourites and fills in default dates and adults. The other path reads pre-formatted
		// prices from the intent and shows the search-path price block.
		Button btnBookNow = (Button) findViewById(R.id.btnBookNow);
		btnBookNow.setOnClickListener(clBottomButton);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MLHHotelActivity.this);
		SharedPreferences.Editor editor = prefs.edit();
		// Removing the calendar coachmark key on every creation makes any later read of it fall
		// back to its default.
		editor.remove("hasUserSeenCoachmarkCalendar");
		editor.apply();
		if (isFromTravelDeals()) {
			View btn_favoriets = findViewById(R.id.btnFavorite);
			boolean hasSeenCoachmark = prefs.getBoolean("hasUserSeenCoachmark", false);
			if (!hasSeenCoachmark) {
				FragmentManager fm1 = getSupportFragmentManager();
				Fragment coachmarkFragment = fm1.findFragmentByTag("coachmarkFragment");
				// The tag lookup stops a second coachmark dialog from opening when the fragment
				// manager has already restored one after recreation.
				if (coachmarkFragment == null) {
					DialogFragment newFragment = FragmentCoachmarkDialog.newInstance();
					newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CoachmarkTheme);
					newFragment.show(fm1, "coachmarkFragment");
				}
			}
			btn_favoriets.setVisibility(View.VISIBLE);
			FavoritesButtonFragment fragment = (FavoritesButtonFragment) getSupportFragmentManager()
					.findFragmentById(R.id.btnFavorite);
			if (fragment != null) {
				// The favourites fragment gets the deal id from the search bundle together with
				// the constant 1.
				fragment.setData(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.dealId"), 1);
			}
			findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The shared text is the hotel name, the site host plus "/hotel-booking/" plus
					// the hotel id (id 123 gives a path ending in /hotel-booking/123), and a
					// download line from resources.
					int hotelId = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId");
					String url = Utils.getSiteHost() + "/hotel-booking/" + String.valueOf(hotelId);
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
					intent.putExtra(Intent.EXTRA_SUBJECT, hotelName);
					intent.putExtra(
							Intent.EXTRA_TEXT,
							hotelName + " - " + uri
									+ getString(R.string.download_app_link, "http://download.example/app"));
					intent.setType("text/plain");
					startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
				}
			});
			findViewById(R.id.btnShare).setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnBookNow.getLayoutParams();
			layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.btnFavorite);
			btnBookNow.setLayoutParams(layoutParams);
			initCommisionable();
			btnBookNow.setBackgroundResource(R.drawable.mlh_btn_blue);
		} else {
			if (getIntent().getExtras() != null) {
				this.cheapestRateConvertedFormatted = getIntent().getStringExtra("key_cheapestRateConvertedFormatted");
				this.strikeThruPriceConvertedAmount = getIntent().getStringExtra("key_strikeThruPriceConvertedAmount");
			}
			findViewById(R.id.btnFavorite).setVisibility(View.GONE);
			btnBookNow.setText(getString(R.string.book_now));
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnBookNow.getLayoutParams();
			// On the booking path the button has a fixed width of 120dp, converted to pixels,
			// instead of sitting beside the favourites button.
			layoutParams.width = (int) Utils.convertDpToPixel(120);
			btnBookNow.setLayoutParams(layoutParams);
			findViewById(R.id.hotelSearchPathPriceInformation).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Looks up the pager fragment at position 0 by the FragmentPagerAdapter tag
	 * "android:switcher:<pagerId>:<position>". It returns null if that page is not instantiated
	 * yet, and the cast needs the overview fragment to be at position 0, which holds only when
	 * initTabs took the deal branch.
	 */
	public MLHHotelOverviewCommissionableFragment getHotelOverviewFragment() {
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		String tag1 = "android:switcher:" + pager.getId() + ":0";

		MLHHotelOverviewCommissionableFragment f1 = (MLHHotelOverviewCommissionableFragment) getSupportFragmentManager()
				.findFragmentByTag(tag1);
		return f1;
	}

	private void initTabs() {
		// The base tabs are added only once, while the tab layout is still empty, because loader
		// ASYNC_MLH_HOTEL_DETAILS can finish many times. The reviews tab is checked separately so it can appear on a
		// later load once the rating qualifies.
		if (getTabLayout().getTabCount() <= 0) {
			if (!isFromTravelDeals() && !isCommissionableHotel) {
				addTab(getString(R.string.mlh_deal_details_title_the_hotel), "mlh_hotel_amenities",
						MLHHotelTheHotelFragment.class);
			} else {
				addTab(getString(R.string.mlh_deal_details_title_the_deal), "mlh_hotel_overview",
						MLHHotelOverviewCommissionableFragment.class);
				addTab(getString(R.string.mlh_deal_details_title_the_hotel), "mlh_hotel_amenities",
						MLHHotelTheHotelFragment.class);
			}
		}
		if (feedbackRating >= 85 && hasRating) {
			if (getFragmentByName(MLHHotelReviewsFragment.class) == null) {
				addTab(getString(R.string.mlh_deal_details_commisionable_title_reviews), "mlh_hotel_reviews",
						MLHHotelReviewsFragment.class);
			}
		}
		// initLoader reuses existing loaders, so calling initTabs after every details search does
		// not re-query these tables.
		LoaderManager lm7 = getSupportLoaderManager();
		lm7.initLoader(LoaderIds.CURSOR_MLH_HOTEL_DETAILS, null, cursorCallbacks);
		lm7.initLoader(LoaderIds.CURSOR_HOTEL_DETAILS, null, cursorCallbacks);
		// Price-change alerts apply only outside the travel-deals path, so the price-change loader is started
		// only there.
		if (!isFromTravelDeals()) {
			lm7.initLoader(LoaderIds.CURSOR_MLH_PRICE_CHANGE, null, cursorCallbacks);
		}
	}

	@Override
	protected void requestAsyncData(int loaderId) {
		if (loaderId == LoaderIds.ASYNC_MLH_HOTEL_DETAILS) {
			LoaderManager lm = getSupportLoaderManager();
			lm.restartLoader(LoaderIds.ASYNC_MLH_HOTEL_DETAILS, null, loaderCallbacks);
		}
	}

	@Override
	protected void loadLocalData() {
		finishedCursorLoadersCount = 0;
		LoaderManager lm = getSupportLoaderManager();
		lm.restartLoader(LoaderIds.CURSOR_MLH_HOTEL_ROOMS, null, cursorCallbacks);
	}

	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle data) {
			AsyncLoader loader = null;
			switch (id) {
			// Runs the availability search with the values in mlhSearchData; the search result
			// itself is not put in the payload, only a status, error code or message.
			case LoaderIds.ASYNC_MLH_HOTEL_DETAILS:
				loader = new AsyncLoader<LoaderPayload>(MLHHotelActivity.this) {

					@Override
					public LoaderPayload loadInBackground() {
						final SharedPreferences prefences = PreferenceManager.getDefaultSharedPreferences(MyApp
								.getContext());
						// The country defaults to 0 here but to 1 in the tracking loader below.
						int countryId = prefences.getInt("country", 0);
						ServiceManager srvManager = ServiceManager.getInstance();
						LoaderPayload payload = null;
						try {
							User user = UserUtils.hasLoginCredentials();
							int hotelId = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId");
							int dealId = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.dealId", 0);
							String checkInDate = mlhSearchData
									.getString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI");
							int stayDuration = mlhSearchData
									.getInt("com.dalnedor.android.ui.MLHListFragment.stayDuration");
							int noOfAdults = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults");
							int noOfChildren = mlhSearchData
									.getInt("com.dalnedor.android.ui.MLHListFragment.noOfChildren");
							// Market type is 2 for travel deals and 1 otherwise, and an explicit
							// marketType extra of 1 or 2 overrides it. For example, travel deals
							// with extra 1 sends 1, while an absent extra (0) keeps the derived
							// value.
							int marketType = isFromTravelDeals() ? 2 : 1;
							if (marketType() == 1) {
								marketType = 1;
							}
							if (marketType() == 2) {
								marketType = 2;
							}
							if (!nullCheckInDateHack && isFromTravelDeals()) {
								checkInDate = "null";
								nullCheckInDateHack = true;
							}
							CollectedData cData = srvManager.mlhHotelAvailabilitySearch(user, countryId, hotelId,
									checkInDate, stayDuration, noOfAdults, noOfChildren, marketType, dealId);
							// A non-empty user-friendly message becomes an API-error payload
							// carrying that message. A null result or one without a message counts
							// as success.
							if (cData != null && !TextUtils.isEmpty(cData.getUserFriendlyMessage())) {
								payload = new LoaderPayload(LoaderPayload.STATUS_API_ERROR, null, cData.getUserFriendlyMessage());
							} else {
								payload = new LoaderPayload(LoaderPayload.STATUS_OK);
							}

						} catch (ConnectionException e) {
							// Status code 150 maps to error code -100, and any other connection
							// failure maps to 0; maintenance is reported with code 1.
							payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 0);
						} catch (MaintenanceException e) {
							payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
						}
						return payload;
					}
				};
				break;
			case LoaderIds.TRACK_HOTEL_EVENT: {
				// Uses the application context and reads eventType and hotelData when it runs, so
				// those fields must be set before initLoader starts it.
				loader = new AsyncLoader<LoaderPayload>(MyApp.getContext()) {
					@Override
					public LoaderPayload loadInBackground() {
						final SharedPreferences prefences = PreferenceManager.getDefaultSharedPreferences(MyApp
								.getContext());
						int countryId = prefences.getInt("country", 1);
						ServiceManager srvManager = ServiceManager.getInstance();
						LoaderPayload payload = null;
						try {
							User user = UserUtils.hasLoginCredentials();
							srvManager.mlhTrackHotelEvent(user, eventType, countryId, hotelData);
							payload = new LoaderPayload(LoaderPayload.STATUS_OK);
						} catch (ConnectionException e) {
							payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 0);
						} catch (MaintenanceException e) {
							payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
						}
						return payload;
					}
				};
			}
				break;
			}
			return loader;
		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {
			// Only the details search is handled; TRACK_HOTEL_EVENT results fall to default and
			// are ignored.
			switch (loader.getId()) {
			case LoaderIds.ASYNC_MLH_HOTEL_DETAILS:
				int hotelId = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId");
				int hotelIdForForeignKey = 0;
				// A synchronous query on the main thread finds the local hotel row the search
				// wrote. Its mlh_hotels_id becomes hotelForeignId, the key used by the room,
				// policy, feedback, amenity and VIP-benefit queries, and it stays 0 when no row
				// exists.
				Cursor cursor = DbProvider.contentResolver.query(DB.Hotels.CONTENT_URI, null,
						"mlh_hotels_hotel_id = ?", new String[] { String.valueOf(hotelId) }, null);
				if (cursor.moveToFirst()) {
					hotelIdForForeignKey = cursor.getInt(cursor.getColumnIndex("mlh_hotels_id"));
					// Tabs are built only when the hotel row exists, because handleTabsCreation
					// reads rating and deal fields from it.
					handleTabsCreation(cursor);
				}
				if (cursor != null) {
					cursor.close();
				}
				if (mlhSearchData.containsKey("com.dalnedor.android.ui.MLHListFragment.hotelForeignId")) {
					mlhSearchData.remove("com.dalnedor.android.ui.MLHListFragment.hotelForeignId");
				}
				mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.hotelForeignId", hotelIdForForeignKey);
				// The foreign key is stored before onAsyncDataLoaded runs, so any cursor loads it
				// starts can query by the new key.
				onAsyncDataLoaded(loader.getId(), payload);
				break;
			default:
				break;
			}
		}
	};

	public final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle data) {
			CursorLoader cursorLoader = null;
			switch (id) {
			// Rooms are matched by hotelForeignId, not the public hotel id, so this loader depends
			// on the details search having stored that key.
			case LoaderIds.CURSOR_MLH_HOTEL_ROOMS: {
				String[] projectionRooms = { "_id", "mlh_hotel_rooms_quote_id", "mlh_hotel_rooms_name",
						"mlh_hotel_rooms_average_nightly_price_including_taxes", "mlh_hotel_rooms_image_url",
						"mlh_hotel_rooms_price_changed" };
				String[] selectionArgsRooms = { String.valueOf(mlhSearchData
						.getInt("com.dalnedor.android.ui.MLHListFragment.hotelForeignId")) };
				cursorLoader = new CursorLoader(MLHHotelActivity.this, DB.HotelRooms.CONTENT_URI, projectionRooms,
						"mlh_hotel_rooms_hotel_id = ? ", selectionArgsRooms, null);
				break;
			}
			// CURSOR_MLH_HOTEL_DETAILS and CURSOR_HOTEL_DETAILS read the same hotel row with
			// different projections. The first includes the decimal star rating used by
			// initHeader; the second only drives the policy and VIP-benefit chain.
			case LoaderIds.CURSOR_MLH_HOTEL_DETAILS:
				String[] projectionHotel = { "_id", "mlh_hotels_hotel_id", "mlh_hotels_name", "mlh_hotels_is_valid",
						"mlh_hotels_display_name", "mlh_hotels_vip_benefits_value_sum", "mlh_hotels_latitude",
						"mlh_hotels_longitude", "mlh_hotels_distance", "mlh_hotels_regular_description",
						"mlh_hotels_cheapest_rate_converted_formatted", "mlh_hotels_star_rating_decimal",
						"mlh_hotels_line_1", "mlh_hotels_feedback_rating", "mlh_hotels_image_url",
						"mlh_hotels_buzzwords", "mlh_hotels_city", "mlh_hotels_country", "mlh_hotels_postal_code",
						"mlh_hotels_getting_there", "mlh_hotels_style", "mlh_hotels_currency_code",
						"mlh_hotels_review_ambiance_rating", "mlh_hotels_review_booking_rating",
						"mlh_hotels_review_location_rating", "mlh_hotels_review_overall_rating",
						"mlh_hotels_review_room_rating", "mlh_hotels_review_service_rating",
						"mlh_hotels_review_value_rating", "mlh_hotels_review_feedback_count",
						"mlh_hotels_strike_through_price", "mlh_hotels_vip_benefits_value_sum",
						"mlh_hotels_has_rating", "mlh_hotels_deal_alert_details", "mlh_hotels_deal_extras",
						"mlh_hotels_deal_alert", "mlh_hotels_deal_expert_photo", "mlh_hotels_deal_expert_name",
						"mlh_hotels_deal_expert_detailed_information", "mlh_hotels_when", "mlh_hotels_when_summary",
						"mlh_hotels_deal_summary", "mlh_hotels_rates_and_dates", "mlh_hotels_whats_included",
						"mlh_hotels_additional_information", "mlh_hotels_why_we_love_it",
						"mlh_hotels_cheapest_rate_commission_type",
						"mlh_hotels_cheapest_nightly_rate_converted_amount",
						"mlh_hotels_cheapest_nightly_rate_converted_currency",
						"mlh_hotels_vip_benefits_converted_amount", "mlh_hotels_vip_benefits_converted_currency",
						"mlh_hotels_deal_headline", "mlh_hotels_commissionable_hotel" };
				String[] selectionArgsHotel = { String.valueOf(mlhSearchData
						.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId")) };
				cursorLoader = new CursorLoader(MLHHotelActivity.this, DB.Hotels.CONTENT_URI, projectionHotel,
						"mlh_hotels_hotel_id = ? ", selectionArgsHotel, null);
				break;
			case LoaderIds.CURSOR_HOTEL_DETAILS:
				String[] projectionHotelDetails = { "_id", "mlh_hotels_hotel_id", "mlh_hotels_is_valid",
						"mlh_hotels_name", "mlh_hotels_display_name", "mlh_hotels_vip_benefits_value_sum",
						"mlh_hotels_latitude", "mlh_hotels_longitude", "mlh_hotels_distance",
						"mlh_hotels_regular_description", "mlh_hotels_cheapest_rate_converted_formatted",
						"mlh_hotels_star_rating", "mlh_hotels_line_1", "mlh_hotels_feedback_rating",
						"mlh_hotels_image_url", "mlh_hotels_buzzwords", "mlh_hotels_city", "mlh_hotels_country",
						"mlh_hotels_postal_code", "mlh_hotels_getting_there", "mlh_hotels_style",
						"mlh_hotels_currency_code", "mlh_hotels_review_ambiance_rating",
						"mlh_hotels_review_booking_rating", "mlh_hotels_review_location_rating",
						"mlh_hotels_review_overall_rating", "mlh_hotels_review_room_rating",
						"mlh_hotels_review_service_rating", "mlh_hotels_review_value_rating",
						"mlh_hotels_review_feedback_count", "mlh_hotels_strike_through_price",
						"mlh_hotels_vip_benefits_value_sum", "mlh_hotels_has_rating", "mlh_hotels_deal_extras",
						"mlh_hotels_deal_alert", "mlh_hotels_deal_alert_details", "mlh_hotels_deal_expert_photo",
						"mlh_hotels_deal_expert_name", "mlh_hotels_deal_expert_detailed_information",
						"mlh_hotels_when", "mlh_hotels_when_summary", "mlh_hotels_deal_summary",
						"mlh_hotels_rates_and_dates", "mlh_hotels_whats_included",
						"mlh_hotels_additional_information", "mlh_hotels_why_we_love_it",
						"mlh_hotels_cheapest_rate_commission_type",
						"mlh_hotels_cheapest_nightly_rate_converted_amount",
						"mlh_hotels_cheapest_nightly_rate_converted_currency",
						"mlh_hotels_vip_benefits_converted_amount", "mlh_hotels_vip_benefits_converted_currency",
						"mlh_hotels_deal_headline", "mlh_hotels_commissionable_hotel" };
				String[] selectionArgsHotelDetails = { String.valueOf(mlhSearchData
						.getInt("com.dalnedor.android.ui.MLHListFragment.hotelId")) };
				cursorLoader = new CursorLoader(MLHHotelActivity.this, DB.Hotels.CONTENT_URI, projectionHotelDetails,
						"mlh_hotels_hotel_id = ? ", selectionArgsHotelDetails, null);
				break;
			case LoaderIds.CURSOR_MLH_HOTEL_VIP_BENEFITS:
				String[] projectionVIPBenefits = { "_id", "mlh_hotel_vip_benefits_description" };
				String[] selectionArgsVIPBenefits = { String.valueOf(mlhSearchData
						.getInt("com.dalnedor.android.ui.MLHListFragment.hotelForeignId")) };
				cursorLoader = new CursorLoader(MLHHotelActivity.this, DB.HotelVipBenefits.CONTENT_URI,
						projectionVIPBenefits, "mlh_hotel_vip_benefits_hotel_id = ? ", selectionArgsVIPBenefits, null);
				break;
			case LoaderIds.CURSOR_MLH_HOTEL_POLICIES:
				String[] projectionPolicies = { "_id", "mlh_hotel_policies_type_name", "mlh_hotel_policies_description" };
				String[] selectionArgsPolicies = { String.valueOf(mlhSearchData
						.getInt("com.dalnedor.android.ui.MLHListFragment.hotelForeignId")) };
				cursorLoader = new CursorLoader(MLHHotelActivity.this, DB.HotelPolicies.CONTENT_URI,
						projectionPolicies, "mlh_hotel_policies_hotel_id = ? ", selectionArgsPolicies, null);
				break;
			case LoaderIds.CURSOR_MLH_HOTEL_FEEDBACK:
				String[] projectionReviews = { "_id", "mlh_hotel_feedback_content_negative",
						"mlh_hotel_feedback_content_positive", "mlh_hotel_feedback_creation_date",
						"mlh_hotel_feedback_customer_name", "mlh_hotel_feedback_customer_city",
						"mlh_hotel_feedback_customer_country", "mlh_hotel_feedback_is_positive" };
				String[] selectionArgsReviews = { String.valueOf(mlhSearchData
						.getInt("com.dalnedor.android.ui.MLHListFragment.hotelForeignId")) };
				// The default shows the five newest reviews by appending LIMIT to the sort order;
				// an args bundle containing "allFeedback" drops the limit.
				String orderBy = "mlh_hotel_feedback_creation_date DESC LIMIT 5";
				if (data != null && data.containsKey("allFeedback")) {
					orderBy = "mlh_hotel_feedback_creation_date DESC";
				}
				cursorLoader = new CursorLoader(MLHHotelActivity.this, DB.HotelFeedback.CONTENT_URI,
						projectionReviews, "mlh_hotel_feedback_hotel_id = ? ", selectionArgsReviews, orderBy);
				break;
			case LoaderIds.CURSOR_MLH_HOTEL_AMENITIES:
				String[] projectionAmenities = { "_id", "mlh_hotel_amenities_hotel_id", "mlh_hotel_amenities_name",
						"mlh_hotel_amenities_description", "mlh_hotel_amenities_items" };

				String[] selectionArgsAmenities = { String.valueOf(mlhSearchData
						.getInt("com.dalnedor.android.ui.MLHListFragment.hotelForeignId")) };
				cursorLoader = new CursorLoader(MLHHotelActivity.this, DB.HotelAmenities.CONTENT_URI,
						projectionAmenities, "mlh_hotel_amenities_hotel_id = ? ", selectionArgsAmenities, null);
				break;
			case LoaderIds.CURSOR_MLH_PRICE_CHANGE:
				String[] projectionPriceChange = { "_id", "mlh_hotel_rooms_quote_id", "mlh_hotel_rooms_price_changed" };
				String[] selectionArgsPriceChange = { String.valueOf(mlhSearchData
						.getInt("com.dalnedor.android.ui.MLHListFragment.hotelForeignId")) };
				cursorLoader = new CursorLoader(MLHHotelActivity.this, DB.HotelRooms.CONTENT_URI,
						projectionPriceChange, "mlh_hotel_rooms_hotel_id = ? ", selectionArgsPriceChange, null);
				break;
			// Selects only _id with LIMIT 1, enough to tell whether any feedback row exists for
			// this hotel.
			case LoaderIds.CURSOR_MLH_HOTEL_HAS_FEEDBACK:
				String[] projectionHasFeedback = { "_id" };
				String[] selectionArgsHasFeedback = { String.valueOf(mlhSearchData
						.getInt("com.dalnedor.android.ui.MLHListFragment.hotelForeignId")) };
				String orderByHasFeedback = "_id ASC LIMIT 1";
				cursorLoader = new CursorLoader(MLHHotelActivity.this, DB.HotelFeedback.CONTENT_URI,
						projectionHasFeedback, "mlh_hotel_feedback_hotel_id = ? ", selectionArgsHasFeedback,
						orderByHasFeedback);
				break;
			}
			return cursorLoader;
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
			switch (loader.getId()) {
			case LoaderIds.CURSOR_MLH_HOTEL_HAS_FEEDBACK:
				// A single row is enough, because this loader uses LIMIT 1 as a pure existence
				// check.
				hasFeedback = c.getCount() > 0;
				break;
			case LoaderIds.CURSOR_MLH_HOTEL_ROOMS:
				// The flag is cleared before navigating, so a later rooms reload does not repeat
				// the navigation. Without a pending check, initLoader starts the
				// feedback-existence check once per loader.
				hasRooms = c.getCount() > 0;
				if (mDoAutoSelectRoomAfterSearchAvailability) {
					findViewById(R.id.pbCheckAvailability).setVisibility(View.GONE);
					mDoAutoSelectRoomAfterSearchAvailability = false;
					if (isHasRooms()) {
						Intent intent = new Intent(MLHHotelActivity.this, MLHRoomsActivity.class);
						intent.setAction("app.activity.action.BACK");
						intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
						intent.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals",
								isFromTravelDeals());
						// Opens the room list with the current search; its result comes back
						// through onActivityResult.
						startActivityForResult(intent, REQUEST_CODE_CHANGE_ROOM);
					} else {
						Calendar checkIn = Calendar.getInstance();
						checkIn.setTimeInMillis(mlhSearchData
								.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"));
						Calendar checkOut = Calendar.getInstance();
						checkOut.setTimeInMillis(mlhSearchData
								.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
						Toast.makeText(
								MLHHotelActivity.this,
								getString(R.string.no_rooms_available,
										TimeUtils.getMLHFormattedDate(checkIn.getTimeInMillis(), true),
										TimeUtils.getMLHFormattedDate(checkOut.getTimeInMillis(), true)), Toast.LENGTH_LONG)
								.show();
					}
				} else {
					LoaderManager lm1 = getSupportLoaderManager();
					lm1.initLoader(LoaderIds.CURSOR_MLH_HOTEL_HAS_FEEDBACK, null, cursorCallbacks);
				}
				break;
			case LoaderIds.CURSOR_MLH_PRICE_CHANGE:
				showPriceChangeAlert(c);
				break;
			case LoaderIds.CURSOR_HOTEL_DETAILS: {
				LoaderManager lm2 = getSupportLoaderManager();
				// POLICIES starts the chain POLICIES, then FEEDBACK, then AMENITIES, each loader
				// starting the next in its own callback. It is skipped while an availability check
				// is pending.
				if (!mDoAutoSelectRoomAfterSearchAvailability) {
					lm2.restartLoader(LoaderIds.CURSOR_MLH_HOTEL_POLICIES, null, cursorCallbacks);
				}
				if (!isFromTravelDeals()) {
					lm2.initLoader(LoaderIds.CURSOR_MLH_HOTEL_VIP_BENEFITS, null, cursorCallbacks);
				}
			}
				break;
			case LoaderIds.CURSOR_MLH_HOTEL_AMENITIES: {
				MLHHotelTheHotelFragment f7 = (MLHHotelTheHotelFragment) getFragmentByName(MLHHotelTheHotelFragment.class);
				if (f7 != null) {
					f7.initHotelAmenitiesUI(c);
				}
			}
				break;
			case LoaderIds.CURSOR_MLH_HOTEL_POLICIES: {
				MLHHotelTheHotelFragment f3 = (MLHHotelTheHotelFragment) getFragmentByName(MLHHotelTheHotelFragment.class);
				if (f3 != null) {
					f3.initHotelPoliciesUI(c);
				}
				LoaderManager lm4 = getSupportLoaderManager();
				// Starts the next link in the chain, reviews; initLoader does not reload it if it
				// already exists.
				lm4.initLoader(LoaderIds.CURSOR_MLH_HOTEL_FEEDBACK, null, cursorCallbacks);
			}
				break;
			case LoaderIds.CURSOR_MLH_HOTEL_FEEDBACK: {
				// Same threshold as the reviews tab in initTabs, so the fragment is fed only when
				// that tab can exist.
				if (feedbackRating >= 85 && hasRating) {
					MLHHotelReviewsFragment f6 = (MLHHotelReviewsFragment) getFragmentByName(MLHHotelReviewsFragment.class);
					if (f6 != null) {
						f6.initHotelFeedbackUI(c,
								mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.hotelForeignId"));
					}
				}
				LoaderManager lm6 = getSupportLoaderManager();
				lm6.initLoader(LoaderIds.CURSOR_MLH_HOTEL_AMENITIES, null, cursorCallbacks);
			}
				break;
			case LoaderIds.CURSOR_MLH_HOTEL_VIP_BENEFITS: {
				MLHHotelTheHotelFragment f2 = (MLHHotelTheHotelFragment) getFragmentByName(MLHHotelTheHotelFragment.class);
				if (f2 != null) {
					f2.initHotelVIPBenefitsUI(c);
				}
			}
				break;
			// This loader holds the local hotel row. Its values are copied into the search data
			// under the keys read by tracking and by onBottomButtonClick.
			case LoaderIds.CURSOR_MLH_HOTEL_DETAILS: {
				boolean isValid;
				MLHHotelTheHotelFragment f1 = (MLHHotelTheHotelFragment) getFragmentByName(MLHHotelTheHotelFragment.class);
				if (f1 != null) {
					f1.initHotelUI(c);
				}
				// An empty cursor counts as valid; only a row whose is-valid column is 0 marks the
				// hotel invalid, and the sold-out view appears only on the travel-deals path.
				isValid = !c.moveToFirst() || (c.getInt(c.getColumnIndex("mlh_hotels_is_valid")) != 0);
				if (!isValid) {
					if (isFromTravelDeals()) {
						showSoldOut();
					}
				}
				final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
				SharedPreferences.Editor edit2 = settings.edit();
				MLHHotelOverviewCommissionableFragment fDetails = (MLHHotelOverviewCommissionableFragment) getFragmentByName(MLHHotelOverviewCommissionableFragment.class);

				// Copies hotel values into mlhSearchData under the keys that the tracking block
				// below and onBottomButtonClick read, and updates the static name, location,
				// coordinates and price.
				if (c != null && c.moveToFirst() == true) {
					String currencyCode = c.getString(c.getColumnIndex("mlh_hotels_currency_code"));
					String vipBenefitsValue = c.getString(c.getColumnIndex("mlh_hotels_vip_benefits_value_sum"));
					if (mlhSearchData == null) {
						mlhSearchData = new Bundle();
					}
					if (mlhSearchData.containsKey("com.dalnedor.android.ui.MLHListFragment.hotelCurrencyCode")) {
						mlhSearchData.remove("com.dalnedor.android.ui.MLHListFragment.hotelCurrencyCode");
					}
					mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.hotelCurrencyCode", currencyCode);
					mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.hotelVipBenefitsValue",
							vipBenefitsValue);
					if (mlhSearchData.containsKey("HotelId")) {
						mlhSearchData.remove("HotelId");
					}
					mlhSearchData.putString("HotelId", c.getString(c.getColumnIndex("mlh_hotels_hotel_id")));

					if (mlhSearchData.containsKey("RatePrice")) {
						mlhSearchData.remove("RatePrice");
					}
					selectedRoomRate = c.getString(c.getColumnIndex("mlh_hotels_cheapest_nightly_rate_converted_amount"));
					mlhSearchData.putString("RatePrice", selectedRoomRate);

					if (mlhSearchData.containsKey("RatePriceCurrency")) {
						mlhSearchData.remove("RatePriceCurrency");
					}
					mlhSearchData.putString("RatePriceCurrency",
							c.getString(c.getColumnIndex("mlh_hotels_currency_code")));

					if (mlhSearchData.containsKey("HotelCommissionType")) {
						mlhSearchData.remove("HotelCommissionType");
					}
					// Queries the rooms table synchronously to find the commission type of the
					// cheapest room.
					String cheapestCommisionType = getCheapestCommisionType();
					mlhSearchData.putString("HotelCommissionType", cheapestCommisionType);

					if (mlhSearchData.containsKey("ExtraValuePrice")) {
						mlhSearchData.remove("ExtraValuePrice");
					}
					mlhSearchData.putString("ExtraValuePrice",
							c.getString(c.getColumnIndex("mlh_hotels_vip_benefits_converted_amount")));

					if (mlhSearchData.containsKey("ExtraValueCurrency")) {
						mlhSearchData.remove("ExtraValueCurrency");
					}
					mlhSearchData.putString("ExtraValueCurrency",
							c.getString(c.getColumnIndex("mlh_hotels_vip_benefits_converted_currency")));
					if (mlhSearchData.containsKey("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals")) {
						mlhSearchData.remove("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals");
					}
					mlhSearchData.putBoolean("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals",
							isFromTravelDeals());
					hotelName = c.getString(c.getColumnIndex("mlh_hotels_display_name"));
					hotelLocation = c.getString(c.getColumnIndex("mlh_hotels_city"));
					latitude = c.getDouble(c.getColumnIndex("mlh_hotels_latitude"));
					longitude = c.getDouble(c.getColumnIndex("mlh_hotels_longitude"));
					price = c.getString(c.getColumnIndex("mlh_hotels_cheapest_rate_converted_formatted"));
					// An analytics event and user attributes are sent each time this cursor
					// delivers a row, so reloads send them again.
					KahunaAnalytics.trackEvent("view_hotel");

					Map<String, String> attributes = new HashMap<String, String>();
					attributes.put("last_hotel_viewed_name", hotelName);
					attributes.put("last_hotel_viewed_id", mlhSearchData.getString("HotelId"));
					attributes.put("last_hotel_viewed_city", hotelLocation);
					KahunaAnalytics.setUserAttributes(attributes);

					initHeader(c);
					edit2.putString("mlhHotelLocation", hotelLocation);
				}
				// The hotel name is saved even when the cursor is empty, using whatever value the
				// static field still holds; the location is saved only with a row. Both are
				// written before trackScreenName, which reads them.
				edit2.putString("selectdHotelName", hotelName);
				edit2.apply();

				if (isCommissionableHotel) {
					if (getFragmentByName(MLHHotelOverviewCommissionableFragment.class) == null) {
						fDetails = (MLHHotelOverviewCommissionableFragment) getFragmentByName(MLHHotelOverviewCommissionableFragment.class);
					}
				}
				trackScreenName();
				if (fDetails != null) {
					fDetails.initHotelUI(c);
				}
				if (feedbackRating >= 85 && hasRating) {
					MLHHotelReviewsFragment f4 = (MLHHotelReviewsFragment) getFragmentByName(MLHHotelReviewsFragment.class);
					if (f4 != null) {
						f4.initHotelUI(c);
					}
				}
				if (c != null) {
					if (c.moveToFirst() == true) {
						DatabaseUtils.dumpCursorToString(c);
						TextView txtFromPrice = (TextView) findViewById(R.id.txtFromPrice);
						// The pre-formatted price strings hold HTML and are rendered with
						// Html.fromHtml; the strike-through style is added to the existing paint
						// flags.
						if (!TextUtils.isEmpty(cheapestRateConvertedFormatted)) {
							txtFromPrice.setText(Html.fromHtml(cheapestRateConvertedFormatted.trim()));
						}

						String vipBenefitValueSumConvertedAmount = c.getString(c
								.getColumnIndex("mlh_hotels_vip_benefits_value_sum"));
						// The free-extras line shows the VIP benefit sum in a resource format
						// string and is hidden when that column is empty.
						if (!TextUtils.isEmpty(vipBenefitValueSumConvertedAmount)) {
							TextView txtInFreeExtras = (TextView) findViewById(R.id.txtInFreeExtras);
							txtInFreeExtras.setText(Html.fromHtml(String.format(
									getString(R.string.mlh_extra_value_sum), vipBenefitValueSumConvertedAmount)));
							txtInFreeExtras.setVisibility(View.VISIBLE);
						} else {
							TextView txtInFreeExtras = (TextView) findViewById(R.id.txtInFreeExtras);
							txtInFreeExtras.setVisibility(View.GONE);
						}

						TextView txtStrikeThruPrice = (TextView) findViewById(R.id.txtStrikeThruPrice);
						if (!TextUtils.isEmpty(strikeThruPriceConvertedAmount)) {
							txtStrikeThruPrice.setText(Html.fromHtml(strikeThruPriceConvertedAmount.trim()));
							txtStrikeThruPrice.setPaintFlags(txtStrikeThruPrice.getPaintFlags()
									| Paint.STRIKE_THRU_TEXT_FLAG);
						}
					}
				}

				LoaderManager lm = getSupportLoaderManager();
				// The primary-click extra is removed as soon as it is read, so one intent triggers
				// at most one tracking event from it. Commissionable hotels are tracked on every
				// load, but only while no TRACK_HOTEL_EVENT loader exists.
				boolean isPrimaryClick = getIntent().getBooleanExtra(
						"com.dalnedor.android.ui.MLHListFragment.primary_click", false);
				getIntent().removeExtra("com.dalnedor.android.ui.MLHListFragment.primary_click");
				// Tracking data is built from the values just stored in mlhSearchData plus
				// selectedRoomRate; hotelData is null when no JSON was built.
				if (isPrimaryClick || isCommissionableHotel) {
					if (lm.getLoader(LoaderIds.TRACK_HOTEL_EVENT) == null) {
						String hotelId = mlhSearchData.getString("HotelId");
						String ratePriceCurrency = mlhSearchData.getString("RatePriceCurrency");
						String hotelCommissionType = mlhSearchData.getString("HotelCommissionType");
						String extraValuePrice = mlhSearchData.getString("ExtraValuePrice");
						String extraValueCurrency = mlhSearchData.getString("ExtraValueCurrency");
						JSONArray jsonArray = TrackingUtils.createHotelDataForTracking(hotelId, selectedRoomRate,
								ratePriceCurrency, hotelCommissionType, extraValuePrice, extraValueCurrency);
						hotelData = jsonArray == null ? null : jsonArray.toString();
						eventType = MLHHotelActivity.COMMISSIONABLE_HOTEL_DEAL;
						lm.initLoader(LoaderIds.TRACK_HOTEL_EVENT, null, loaderCallbacks);
					}
				}
				LoaderManager lmDetails = getSupportLoaderManager();
				// restartLoader re-queries VIP benefits every time the hotel row is reloaded,
				// unlike the initLoader in the CURSOR_HOTEL_DETAILS branch, which reuses an
				// existing loader.
				if (!mDoAutoSelectRoomAfterSearchAvailability) {
					lmDetails.restartLoader(LoaderIds.CURSOR_MLH_HOTEL_VIP_BENEFITS, null, cursorCallbacks);
				}
				break;
			}
			default:
				break;
			}
			// Every cursor delivery, including unhandled ids and reloads, adds one. Once the
			// threshold is reached, each further delivery calls doUiWork again and re-attaches the
			// scroll listeners.
			finishedCursorLoadersCount++;
			if (isFromTravelDeals()) {
				if (finishedCursorLoadersCount >= CURSORS_TO_LOAD) {
					findViewById(R.id.rlHotelDetailsLoader).setVisibility(View.GONE);
					findViewById(R.id.llPriceInformation).setVisibility(View.VISIBLE);
					doUiWork();
				}
			} else {
				if (finishedCursorLoadersCount >= CURSORS_TO_LOAD_FOR_ROOMS_IN_BOOKING_PATH) {
					findViewById(R.id.rlHotelDetailsLoader).setVisibility(View.GONE);
					findViewById(R.id.llPriceInformation).setVisibility(View.VISIBLE);
					doUiWork();
				}
			}
		}
	};

	private RelativeLayout llImageContainer;
	private ImageView imgHotel;
	private String[] images;
	public int currentPage = 0;
	ScrollableLayout scrollableLayout;
	private boolean initialHeaderHeightSetup = true;

	public boolean isHasRooms() {
		return hasRooms;
	}

	/**
	 * Hands the whole search bundle to the calendar as extras; the chosen search returns through
	 * onActivityResult under REQUEST_CODE_CALENDAR_ACTIVITY.
	 */
	public void showCalendarDialog() {
		Intent intent = new Intent(this, CalendarActivity.class);
		intent.putExtras(mlhSearchData);
		intent.setAction("app.activity.action.BACK");
		intent.putExtra("com.dalnedor.android.ui.MLHListFragment.isShowCalendarPopup", showCoachmark);
		startActivityForResult(intent, CalendarActivity.REQUEST_CODE_CALENDAR_ACTIVITY);
	}

	/**
	 * This marks an availability check as pending, so the next room cursor from CURSOR_MLH_HOTEL_ROOMS decides
	 * between opening rooms and showing a toast.
	 */
	public void checkAvability() {
		mDoAutoSelectRoomAfterSearchAvailability = true;
		findViewById(R.id.pbCheckAvailability).setVisibility(View.VISIBLE);
		requestAsyncData(LoaderIds.ASYNC_MLH_HOTEL_DETAILS);
	}

	@Override
	protected void onBottomButtonClick() {
		String hotelId;
		String ratePriceCurrency;
		String hotelCommissionType;
		String extraValuePrice;
		String extraValueCurrency;
		hotelId = mlhSearchData.getString("HotelId");
		ratePriceCurrency = mlhSearchData.getString("RatePriceCurrency");
		hotelCommissionType = mlhSearchData.getString("HotelCommissionType");
		extraValuePrice = mlhSearchData.getString("ExtraValuePrice");
		extraValueCurrency = mlhSearchData.getString("ExtraValueCurrency");

		MyApp app = (MyApp) getApplication();
		Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
		easyTracker.send(AnalyticsUtils.createEvent("hotels", "TAP", "check availibility:" + hotelId, null));
		if (isFromTravelDeals()) {
			showCalendarDialog();
		} else {
			if (isHasRooms()) {
				Intent intent = new Intent(this, MLHRoomsActivity.class);
				intent.setAction("app.activity.action.BACK");
				intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
				intent.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", isFromTravelDeals());
				startActivityForResult(intent, REQUEST_CODE_CHANGE_ROOM);
			} else {
				Calendar checkIn = Calendar.getInstance();
				// The toast formats the stored check-in and check-out millis; if they are missing,
				// getLong returns 0 and the epoch date is shown.
				checkIn.setTimeInMillis(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"));
				Calendar checkOut = Calendar.getInstance();
				checkOut.setTimeInMillis(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
				Toast.makeText(
						this,
						getString(R.string.no_rooms_available,
								TimeUtils.getMLHFormattedDate(checkIn.getTimeInMillis(), true),
								TimeUtils.getMLHFormattedDate(checkOut.getTimeInMillis(), true)), Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	private void goToBookingConfirmationScreen() {
		// Without rooms, the no-rooms toast is shown. With rooms, a logged-in user goes to the
		// room screen with the current search, and the result for REQUEST_CODE_MLH_ACTIVITY closes
		// this screen when it is OK.
		if (!hasRooms) {
			Calendar checkIn = Calendar.getInstance();
			checkIn.setTimeInMillis(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"));
			Calendar checkOut = Calendar.getInstance();
			checkOut.setTimeInMillis(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
			Toast.makeText(
					this,
					getString(R.string.no_rooms_available,
							TimeUtils.getMLHFormattedDate(checkIn.getTimeInMillis(), true),
							TimeUtils.getMLHFormattedDate(checkOut.getTimeInMillis(), true)), Toast.LENGTH_LONG).show();

		} else {
			User user = UserUtils.hasLoginCredentials();
			// A user who is not logged in is sent to login first. A successful login returns as
			// REQUEST_CODE_LOGIN and retries this method.
			if (user == null) {
				Intent iLoginHotelBookings = new Intent(getApplicationContext(), LoginActivityOld.class);
				iLoginHotelBookings.putExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL", "MLH");
				iLoginHotelBookings.setAction("app.activity.action.BACK");
				startActivityForResult(iLoginHotelBookings, REQUEST_CODE_LOGIN);
			} else {
				Intent intent = new Intent(this, MLHRoomActivity.class);
				intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
				intent.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", isFromTravelDeals());
				intent.setAction("app.activity.action.BACK");
				startActivityForResult(intent, REQUEST_CODE_MLH_ACTIVITY);
			}
		}
	}

	public void showSoldOut() {
		// Hides the price block and the book button and shows the sold-out banner; nothing in this
		// class hides the banner again.
		findViewById(R.id.hotelSearchPathPriceInformation).setVisibility(View.GONE);
		findViewById(R.id.btnBookNow).setVisibility(View.GONE);
		findViewById(R.id.deal_sold_out).setVisibility(View.VISIBLE);
	}

	private void handleTabsCreation(Cursor c) {
		// A stored rating of "0.9" gives feedbackRating 90. An empty value gives 0, which keeps
		// the reviews tab hidden.
		String ratingPercentage = c.getString(c.getColumnIndex("mlh_hotels_review_overall_rating"));
		hasRating = (c.getInt(c.getColumnIndex("mlh_hotels_has_rating")) == 1);
		if (!TextUtils.isEmpty(ratingPercentage)) {
			feedbackRating = Double.parseDouble(ratingPercentage) * 100;
		} else {
			feedbackRating = 0d;
		}
		int commissionableState = c.getInt(c.getColumnIndex("mlh_hotels_commissionable_hotel"));
		// A hotel counts as commissionable when its flag is 1 or when any of the four deal texts
		// is non-empty. Nothing here sets the field back to false, so once true it stays true for
		// this instance.
		if (commissionableState == 1) {
			isCommissionableHotel = true;
		}
		String dealSummary = c.getString(c.getColumnIndex("mlh_hotels_deal_summary"));
		String whatsIncludedAndWhen = c.getString(c.getColumnIndex("mlh_hotels_deal_extras"));
		String additionalInformation = c.getString(c.getColumnIndex("mlh_hotels_additional_information"));
		String whenSummary = c.getString(c.getColumnIndex("mlh_hotels_when_summary"));
		if (!TextUtils.isEmpty(dealSummary) || !TextUtils.isEmpty(whatsIncludedAndWhen)
				|| !TextUtils.isEmpty(additionalInformation) || !TextUtils.isEmpty(whenSummary)) {
			isCommissionableHotel = true;
		}
		// initTabs runs last because its tab choice depends on the rating and commissionable
		// values set above.
		initTabs();
	}

	public void showPriceChangeAlert(Cursor c) {
		// Only the first room row is read. A value of 1 shows a price-up alert in red, -1 a
		// price-down alert in green, and anything else hides the alert. A null or empty cursor
		// leaves the alert as it was.
		if (c != null && c.moveToFirst()) {
			int priceChanged = c.getInt(c.getColumnIndex("mlh_hotel_rooms_price_changed"));
			TextView txtPriceChangedTitle = (TextView) findViewById(R.id.txtPriceAlertTitle);
			TextView txtPriceChangedText = (TextView) findViewById(R.id.txtPriceAlertText);
			LinearLayout llPriceChangeAlert = (LinearLayout) findViewById(R.id.llPriceChangeAlert);
			switch (priceChanged) {
			case 1:
				llPriceChangeAlert.setVisibility(View.VISIBLE);
				txtPriceChangedTitle.setText(R.string.prince_alert_title_priceUp);
				txtPriceChangedTitle.setTextColor(getResources().getColor(R.color.update_red));
				txtPriceChangedText.setText(R.string.prince_alert_mesaje_priceUp);
				break;
			case -1:
				llPriceChangeAlert.setVisibility(View.VISIBLE);
				txtPriceChangedTitle.setText(R.string.prince_alert_title_priceDown);
				txtPriceChangedTitle.setTextColor(getResources().getColor(R.color.text_green));
				txtPriceChangedText.setText(R.string.prince_alert_mesaje_priceDown);
				break;

			case 0:
			default:
				llPriceChangeAlert.setVisibility(View.GONE);
				break;
			}
		}
	}

	private String getCheapestCommisionType() {
		// Returns "" when there are no rooms. Ties keep the first room seen, because only a
		// strictly lower price replaces the current choice.
		String currentCommisionType = "";
		final String selectionRooms = "mlh_hotel_rooms_hotel_id = ? ";
		final String selectionArgsRooms[] = { String.valueOf(mlhSearchData
				.getInt("com.dalnedor.android.ui.MLHListFragment.hotelForeignId")) };
		Cursor cursor = getContentResolver().query(DB.HotelRooms.CONTENT_URI, null, selectionRooms,
				selectionArgsRooms, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				double currPrice = -1;
				do {
					String priceStr = cursor.getString(cursor
							.getColumnIndex("mlh_hotel_rooms_average_nightly_price_including_taxes"));
					// Every character except digits and dots is stripped, so "$1,234.50" becomes
					// "1234.50", which parses to 1234.5. An unparseable value becomes 0.0 and so
					// counts as the cheapest.
					priceStr = priceStr.replaceAll("[^\\d.]", "");
					double price = 0.0;
					try {
						price = Double.parseDouble(priceStr);
					} catch (Exception e) {
					}
					if (currPrice == -1 || currPrice > price) {
						currentCommisionType = cursor.getString(cursor
								.getColumnIndex("mlh_hotel_rooms_rate_commission_type"));
						currPrice = price;
					}
				} while (cursor.moveToNext());
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return currentCommisionType;
	}

	protected void trackScreenName() {
		// The screen name is the lower-cased country code, a fixed path that differs between deal
		// detail and detail, then the saved location and hotel name. They default to "location"
		// and "" when not saved.
		if (trackHotelScreen) {
			trackHotelScreen = false;
			MyApp app = (MyApp) getApplication();
			Tracker v3EasyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
			String selectedHotelName = prefs.getString("selectdHotelName", "");
			String selectedLocation = prefs.getString("mlhHotelLocation", "location");
			if (isFromTravelDeals()) {
				v3EasyTracker.setScreenName(AnalyticsUtils.getCurrentCountryCode().toLowerCase(Locale.getDefault())
						+ "/hotels/hotel detail/deal detail/" + selectedLocation + "/" + selectedHotelName);
			} else {
				v3EasyTracker.setScreenName(AnalyticsUtils.getCurrentCountryCode().toLowerCase(Locale.getDefault())
						+ "/hotels/hotel detail/detail/" + selectedLocation + "/" + selectedHotelName);
			}
			v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}

	public void initWithoutImageHotelUI() {
		// Shows the placeholder image at a 2:1 box. In portrait the display width is used (1080
		// gives 1080x540); in landscape the display height gives the width.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		imgHotel.setImageDrawable(MyApp.getContext().getResources().getDrawable(R.drawable.noimg_dalnedor));
		imgHotel.setScaleType(ImageView.ScaleType.FIT_XY);
		imgHotel.bringToFront();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgHotel.getLayoutParams();
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			layoutParams.width = DisplayHelper.getWidth(display);
			layoutParams.height = DisplayHelper.getWidth(display) / 2;
		} else {
			layoutParams.width = DisplayHelper.getHeight(display);
			layoutParams.height = DisplayHelper.getHeight(display) / 2;
		}

		imgHotel.setLayoutParams(layoutParams);
	}

	public void initWithImageDownloadHotelUI(final String imageUrls) {
		float mDensity = getResources().getDisplayMetrics().density;
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		ImageDownloader mImageDownloader = new ImageDownloader();
		// Load image using ImageDownloader
		if (imageUrls.split(",").length == 1) {
			mImageDownloader.getPicture(imgHotel, imageUrls, 640, 320, mDensity,
					"/Android/data/com.dalnedor.android/cache/", -1);
			imgHotel.setScaleType(ImageView.ScaleType.FIT_XY);
			// While the download has not yet produced a bitmap, the loading indicator is brought
			// in front of the image.
			if (!(imgHotel.getDrawable() instanceof BitmapDrawable)) {
				RelativeLayout rl = (RelativeLayout) imgHotel.getParent();
				rl.bringChildToFront(rl.findViewById(R.id.intro_loading));
			}

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgHotel.getLayoutParams();
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				layoutParams.width = DisplayHelper.getWidth(display);
				layoutParams.height = DisplayHelper.getWidth(display) / 2;
			} else {
				layoutParams.width = DisplayHelper.getHeight(display);
				layoutParams.height = DisplayHelper.getHeight(display) / 2;
			}

			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

			// The holder and the image both take the same 2:1 params, centred horizontally.
			RelativeLayout parent = (RelativeLayout) imgHotel.getParent().getParent();
			RelativeLayout rl = (RelativeLayout) imgHotel.getParent();
			if (rl != null) {
				rl.setLayoutParams(layoutParams);
			}
			imgHotel.setLayoutParams(layoutParams);
			imgHotel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent iLargeGallery = new Intent(MLHHotelActivity.this, LargeGalleryActivity.class);
					iLargeGallery.putExtra("com.dalnedor.android.ui.LargeGalleryActivity.EXTRA_LARGE_GALLERY_IMAGES",
							new String[] { imageUrls.replace(",", "") });
					startActivity(iLargeGallery);
				}
			});
		} else {
			// Several URLs switch to the carousel. The listeners below treat the pager as
			// images.length + 2 pages, with pages 0 and images.length + 1 as wrap-around ends.
			images = imageUrls.split(",");
			findViewById(R.id.rlSingleImageHolder).setVisibility(View.GONE);
			findViewById(R.id.rlCarouselHolder).setVisibility(View.VISIBLE);

			final DealViewFragmentPager fpHotelImageCarousel = (DealViewFragmentPager) findViewById(R.id.fpHotelImageCarousel);
			fpHotelImageCarousel.setOffscreenPageLimit(4);
			fpHotelImageCarousel.setAdapter(new MLHScreenPagerAdapter(getSupportFragmentManager(), images));

			RelativeLayout.LayoutParams carouselParams;
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				carouselParams = new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display),
						DisplayHelper.getWidth(display) / 2);
			} else {
				carouselParams = new RelativeLayout.LayoutParams(DisplayHelper.getHeight(display),
						DisplayHelper.getHeight(display) / 2);
			}
			carouselParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			carouselParams.addRule(RelativeLayout.BELOW, imgHotel.getId());
			fpHotelImageCarousel.setLayoutParams(carouselParams);

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((RelativeLayout) findViewById(R.id.rlCarouselHolder))
					.getLayoutParams();
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				layoutParams.width = DisplayHelper.getWidth(display);
				layoutParams.height = DisplayHelper.getWidth(display) / 2;
			} else {
				layoutParams.width = DisplayHelper.getHeight(display);
				layoutParams.height = DisplayHelper.getHeight(display) / 2;
			}
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			findViewById(R.id.rlCarouselHolder).setLayoutParams(layoutParams);

			ImageView imgLeft = (ImageView) findViewById(R.id.imgCarouselLeft);
			imgLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// From page 0 the left arrow jumps to page images.length, the last real image
					// (3 with three images); otherwise it steps back one.
					if (fpHotelImageCarousel.getCurrentItem() <= 0) {
						fpHotelImageCarousel.setCurrentItem(images.length, true);
					} else {
						fpHotelImageCarousel.setCurrentItem(fpHotelImageCarousel.getCurrentItem() - 1, true);
					}
				}
			});
			ImageView imgRight = (ImageView) findViewById(R.id.imgCarouselRight);
			imgRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// On the last wrap page the right arrow jumps to page 1; otherwise it steps
					// forward one.
					if (fpHotelImageCarousel.getCurrentItem() == images.length + 1) {
						fpHotelImageCarousel.setCurrentItem(1, true);
					} else {
						fpHotelImageCarousel.setCurrentItem(fpHotelImageCarousel.getCurrentItem() + 1, true);
					}
				}
			});

			fpHotelImageCarousel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int state) {
					// When scrolling settles on a wrap page, the pager jumps to the matching real
					// page without animation. With three images there are 5 pages: settling on 0
					// moves to 3, and settling on 4 moves to 1.
					if (state == ViewPager.SCROLL_STATE_IDLE) {
						int pageCount = images.length + 2;
						if (currentPage == 0) {
							fpHotelImageCarousel.setCurrentItem(pageCount - 2, false);
						} else if (currentPage == pageCount - 1) {
							fpHotelImageCarousel.setCurrentItem(1, false);
						}
					}
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(int position) {
					// currentPage is what the idle-state handler above reads to detect a wrap
					// page.
					currentPage = position;
					LinearLayout butContainer = (LinearLayout) findViewById(R.id.llCarouselButtons);
					for (int i = 0; i < images.length; i++) {
						if (butContainer != null) {
							int currentPos = 0;
							try {
								// The indicator dot is the page position modulo the image count,
								// the image MLHScreenPagerAdapter shows on that page. With 3
								// images, page 4 shows image 1 and lights dot 1. The catch guards the modulo
								// against an image count of zero.
								currentPos = position % images.length;
							} catch (Exception ex) {

							}

							if (i == currentPos) {
								if ((butContainer.getChildAt(i)) != null) {
									ApiLevel17.setBackground((butContainer.getChildAt(i)), MyApp.getContext()
											.getResources().getDrawable(R.drawable.bulb_full));
								}
							} else {
								if ((butContainer.getChildAt(i)) != null) {
									ApiLevel17.setBackground((butContainer.getChildAt(i)), MyApp.getContext()
											.getResources().getDrawable(R.drawable.bulb));

								}
							}
						}
					}
				}
			});
			// The carousel starts at page 0 without animation.
			fpHotelImageCarousel.setCurrentItem(0, false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// REQUEST_CODE_MLH_ACTIVITY with OK, or RESULT_CODE_CACHE_EXPIRED from any request, passes the result back to
		// the caller and closes this screen.
		if ((requestCode == REQUEST_CODE_MLH_ACTIVITY && resultCode == RESULT_OK) || resultCode == MLHListFragment.RESULT_CODE_CACHE_EXPIRED) {
			returnActivityResult();
			finish();
		} else {
			// A successful login retries the booking step that sent the user to log in.
			if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
				goToBookingConfirmationScreen();
			} else if (requestCode == CalendarActivity.REQUEST_CODE_CALENDAR_ACTIVITY && resultCode == RESULT_OK) {
				// A calendar result replaces the search, marks the null check-in step as done and
				// starts an availability check. It returns without calling super, even when no
				// bundle came back.
				if (data != null && data.hasExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData")) {
					mlhSearchData = data.getBundleExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
					setResultOnChange();
				}
				nullCheckInDateHack = true;
				checkAvability();
				return;
			}
			// Any other result carrying a search bundle replaces the search and moves on to
			// booking confirmation.
			if (data != null && data.getBundleExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData") != null) {
				mlhSearchData = data.getBundleExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
				goToBookingConfirmationScreen();
				setResultOnChange();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Scans each pager position by the adapter's tag and returns the first fragment whose class
	 * equals the argument exactly. Subclasses do not match, and it returns null when the adapter
	 * is unset or the page has not been instantiated.
	 */
	public Fragment getFragmentByName(Class className) {
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		int count = 0;
		if (pager.getAdapter() != null) {
			count = pager.getAdapter().getCount();
		}
		String tag;
		Fragment fragment;
		for (int i = 0; i < count; i++) {
			tag = "android:switcher:" + pager.getId() + ":" + i;
			fragment = getSupportFragmentManager().findFragmentByTag(tag);
			if (fragment != null && fragment.getClass().equals(className)) {
				return fragment;
			}
		}
		return null;
	}

	protected void initCommisionable() {
		findViewById(R.id.hotel_header_info).setVisibility(View.VISIBLE);
		findViewById(R.id.btnFavorite).setVisibility(View.VISIBLE);

		// A missing check-in (0) defaults to the date part of TimeUtils.getDatePartInMillis(0) and
		// check-out to the next day. Check-in is replaced first, so its stayDuration uses the old
		// check-out, and replacing check-out then recomputes it from both new dates.
		if (mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate") == 0) {
			long checkInDate = TimeUtils.getDatePartInMillis(0);
			long checkOutDate = getNextDay(checkInDate);
			replaceMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDate",
					checkInDate);
			replaceMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDate",
					checkOutDate);
		}

		// A missing adult count defaults to 2 and starts a fresh search with that value.
		if (mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults") == 0) {
			replaceMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2);
			requestAsyncData(LoaderIds.ASYNC_MLH_HOTEL_DETAILS);
		}
	}

	private void initHeader(Cursor c) {
		// star rating, hotel name and headline
		if (isFromTravelDeals()) {
			float starRating = c.getFloat(c.getColumnIndex("mlh_hotels_star_rating_decimal"));
			RatingBar rbHotel = (RatingBar) findViewById(R.id.rbHotel);
			rbHotel.setRating(starRating);
			rbHotel.setVisibility(View.VISIBLE);
			TextView txtHotelName = (TextView) findViewById(R.id.txtHotelTitle);
			if (!TextUtils.isEmpty(hotelName)) {
				txtHotelName.setText(hotelName.trim());
			} else {
				txtHotelName.setText("");
			}
			String headline = c.getString(c.getColumnIndex("mlh_hotels_deal_headline"));
			TextView txtHeadline = (TextView) findViewById(R.id.txtHeadline);
			if (!TextUtils.isEmpty(headline)) {
				txtHeadline.setVisibility(View.VISIBLE);
				txtHeadline.setText(Html.fromHtml(headline).toString().trim());
			} else {
				txtHeadline.setVisibility(View.GONE);
				txtHeadline.setText("");
			}
		} else {
			float starRating = c.getFloat(c.getColumnIndex("mlh_hotels_star_rating_decimal"));
			RatingBar rbHotel = (RatingBar) findViewById(R.id.rbHotel);
			rbHotel.setRating(starRating);
			rbHotel.setVisibility(View.VISIBLE);
			TextView txtHotelName = (TextView) findViewById(R.id.txtHotelTitle);
			if (!TextUtils.isEmpty(hotelLocation)) {
				txtHotelName.setVisibility(View.VISIBLE);
				txtHotelName.setText(hotelLocation.trim());
			} else {
				txtHotelName.setText("");
			}
			TextView txtHeadline = (TextView) findViewById(R.id.txtHeadline);
			if (!TextUtils.isEmpty(hotelName)) {
				txtHeadline.setVisibility(View.VISIBLE);
				txtHeadline.setText(hotelName.trim());
			} else {
				txtHeadline.setVisibility(View.GONE);
				txtHeadline.setText("");
			}
		}
		// rating percentage
		String ratingPercentage = c.getString(c.getColumnIndex("mlh_hotels_review_overall_rating"));
		TextView txtRatingPercentage = (TextView) findViewById(R.id.txtRatingPercentage);
		// This local hasRating hides the field of the same name; it is read again from the same
		// cursor.
		boolean hasRating = (c.getInt(c.getColumnIndex("mlh_hotels_has_rating")) == 1);
		View gradient = findViewById(R.id.gradient);
		try {
			// The header badge needs a rating strictly above 85, while the reviews tab accepts 85.
			// For "0.876", 87.6 rounds HALF_UP to 88 and shows "88%"; a parse failure is swallowed
			// and leaves the views unchanged.
			if (!TextUtils.isEmpty(ratingPercentage) && (Double.parseDouble(ratingPercentage) * 100 > 85) && hasRating) {
				BigDecimal bd = new BigDecimal(Double.parseDouble(ratingPercentage) * 100);
				String value = String.valueOf((int) (bd.setScale(0, RoundingMode.HALF_UP).doubleValue()));

				txtRatingPercentage.setText(value + "%");
				LinearLayout llRatingPercentage = (LinearLayout) findViewById(R.id.llRatingPercentage);
				gradient.setVisibility(View.VISIBLE);
				llRatingPercentage.setVisibility(View.VISIBLE);
			} else {
				gradient.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
		// no of reviews
		TextView txtNoOfReviews = (TextView) findViewById(R.id.txtNoOfReviews);
		String noOfReviews = c.getString(c.getColumnIndex("mlh_hotels_review_feedback_count"));
		try {
			// A count of 0 or a non-numeric count leaves the reviews label with its existing
			// visibility.
			if (!TextUtils.isEmpty(noOfReviews) && (Integer.valueOf(noOfReviews) > 0)) {
				txtNoOfReviews.setText(String.format(getString(R.string.no_of_ratings), noOfReviews.trim()));
				txtNoOfReviews.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}

		// image handling
		final String imageUrls = c.getString(c.getColumnIndex("mlh_hotels_image_url"));
		// The image fields are assigned here, so initWithoutImageHotelUI and
		// initWithImageDownloadHotelUI must only run after this header setup.
		llImageContainer = (RelativeLayout) findViewById(R.id.llImageContainer);
		imgHotel = (ImageView) findViewById(R.id.imgHotel);

		llImageContainer.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(imageUrls)) {
			initWithoutImageHotelUI();
		} else {
			initWithImageDownloadHotelUI(imageUrls);
		}
	}

	private void removeMlhCommisionableSearchBundleValue(String key) {
		// Creates the bundle if needed, so the replace helpers can put a value straight after
		// calling this.
		if (mlhSearchData == null) {
			mlhSearchData = new Bundle();
		}
		if (mlhSearchData.containsKey(key)) {
			mlhSearchData.remove(key);
		}
	}

	protected void replaceMlhCommisionableSearchBundleValue(String key, long value) {
		// Changing check-in or check-out also refreshes that date's UI and API strings and
		// recomputes stayDuration from the dates now in the bundle.
		removeMlhCommisionableSearchBundleValue(key);
		mlhSearchData.putLong(key, value);
		if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkInDate") == 0) {
			removeMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI");
			mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForUI",
					TimeUtils.getMLHFormattedDate(value, true));
			removeMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI");
			mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI",
					TimeUtils.getMLHFormattedDate(value, false));
			mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration", TimeUtils.daysBetween(
					mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
					mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")));
		}

		if (key.compareTo("com.dalnedor.android.ui.MLHListFragment.checkOutDate") == 0) {
			removeMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI");
			mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForUI",
					TimeUtils.getMLHFormattedDate(value, true));
			removeMlhCommisionableSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI");
			mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI",
					TimeUtils.getMLHFormattedDate(value, false));
			mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.stayDuration", TimeUtils.daysBetween(
					mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"),
					mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate")));
		}
	}

	protected void replaceMlhCommisionableSearchBundleValue(String key, int value) {
		// Int values have no derived keys, so only the value itself is replaced.
		removeMlhCommisionableSearchBundleValue(key);
		mlhSearchData.putInt(key, value);
	}

	/**
	 * This returns 00:00:00.000 on the day after currentDay. Past the last day of the year, it
	 * moves to day 1 of the year after currentDay's year. For example, day 365 of a 365-day year
	 * becomes day 1 of the next year.
	 */
	protected long getNextDay(long currentDay) {
		Calendar nextDate = Calendar.getInstance();
		nextDate.setTimeInMillis(currentDay);

		int dayForNextDate = nextDate.get(Calendar.DAY_OF_YEAR);

		int maxDaysInYear = nextDate.getActualMaximum(Calendar.DAY_OF_YEAR);

		dayForNextDate = dayForNextDate + 1;
		if (dayForNextDate > maxDaysInYear) {
			nextDate.set(Calendar.YEAR, nextDate.get(Calendar.YEAR) + 1);
			dayForNextDate = 1;
		}
		nextDate.set(Calendar.DAY_OF_YEAR, dayForNextDate);
		nextDate.set(Calendar.HOUR_OF_DAY, 0);
		nextDate.set(Calendar.MINUTE, 0);
		nextDate.set(Calendar.SECOND, 0);
		nextDate.set(Calendar.MILLISECOND, 0);

		return nextDate.getTimeInMillis();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each start allows one screen-view hit, sent on the next hotel-details load.
		trackHotelScreen = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void onMapButtonClicked() {
		// Uses the static coordinates, name and price from the last loaded hotel row.
		Intent iMap = new Intent(this, MapDealsActivity.class);
		iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LATITUDE", latitude);
		iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE", longitude);
		iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.CATEGORY", "Hotels");
		iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.TITLE", hotelName);
		iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.PRICE", price);
		iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.FROM_HOTEL_DETAIL", true);
		startActivity(iMap);
	}

	@Override
	public void OnSearchClick(Bundle mlhSearchData) {
		this.mlhSearchData = mlhSearchData;
		setResultOnChange();
		checkAvability();

	}

	public void setResultOnChange() {
		// Publishes the current search as this activity's OK result, so the caller sees any dates
		// or guests changed here.
		Intent mIntent = new Intent();
		mIntent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
		this.setResult(RESULT_OK, mIntent);
	}

	public void doUiWork() {

		// A single tab is hidden, leaving only its content visible.
		if (getTabLayout().getTabCount() < 2) {
			getTabLayout().setVisibility(View.GONE);
		} else {
			getTabLayout().setVisibility(View.VISIBLE);
		}

		final View header = findViewById(R.id.hotel_header_info);
		scrollableLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);
		scrollableLayout.setDraggableView(findViewById(android.R.id.tabs));
		scrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
			@Override
			public boolean canScrollVertically(int direction) {
				// Scrolling is delegated to whichever tab page is currently shown.
				return getTabsAdapter().canScrollVertically(getTabsAdapter().getViewPager().getCurrentItem(), direction);
			}
		});
		scrollableLayout.setOnScrollChangedListener(new OnScrollChangedListener() {

			@Override
			public void onScrollChanged(int y, int oldY, int maxY) {
				// On the first scroll event the header has been laid out, so its height becomes
				// the maximum scroll. This happens once per instance.
				if (initialHeaderHeightSetup) {
					int maxYtoUse = findViewById(R.id.hotel_header_info).getHeight();
					scrollableLayout.setMaxScrollY(maxYtoUse);
					initialHeaderHeightSetup = false;
				}
				if (getTabLayout().getTabCount() >= 2) {
					float tabsTranslationY;
					// Below maxY the tabs stay put; beyond it they move down by y - maxY to stay
					// pinned. The header moves at half speed with integer division, so y = 201
					// moves it 100.
					if (y < maxY) {
						tabsTranslationY = 0;
					} else {
						tabsTranslationY = (y - maxY);
					}

					getTabLayout().setTranslationY(tabsTranslationY);
					header.setTranslationY(y / 2);
				}
			}
		});
	}

	public static boolean isEAN(ArrayList<String> supplierArray) {
		// Returns true when the list holds an exact, case-sensitive match of the one supplier name
		// tested; the list must not be null.
		if (supplierArray.contains("Expedia")) {
			return true;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// The result is set before super finishes the activity, so the caller receives the latest
		// search.
		setResultOnChange();
		super.onBackPressed();
	}
}
