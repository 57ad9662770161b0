/*
 * Shows a home list of deals: a header row with Top 20, map and location controls sits under a
 * parallax carousel, and the deal rows below it come from the dashboard deals table. When the view
 * is created, a background loader works out coordinates for the selected country, either from a
 * found location, saved location preferences, a country default or the Country table. It then asks
 * ServiceManager for deals, or empties the table when no valid coordinates remain. When that
 * loader finishes, a cursor loader reads the table, swaps the rows into the list, updates the
 * location label and may report the shown deal ids. Swipe refresh and activity result 200 rerun
 * the same two-loader chain, and taps on rows open hotel, travel deal, external link or local deal
 * screens.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.model.LatLng;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.data.DbProvider;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MergeAdapter;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.DisplayHelper;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.Utils;
import com.dalnedor.util.location.LocationUtil;

import java.util.Locale;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

/**
 * Acts as its own list click listener, its own swipe refresh listener and the scroll delegate of
 * the ScrollableLayout.
 */
public class DashboardDealsFragment extends Fragment
	implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, CanScrollVerticallyDelegate

{
	public static final String EXTRA_ORIGIN = "origin";
	public static final String EXTRA_PARENT_ID = "parent_id";
	/**
	 * Index of the deals cursor adapter in the merge adapter's adapter list, which is filled in
	 * initUI; the cursor callbacks cast the entry at this index to AltCursorAdapter.
	 */
	private static final int LIST_ADAPTER = 1;
	/**
	 * When true, the next finished cursor load reports the listed deal ids once and clears the
	 * flag; refeshHomePage sets it back to true.
	 */
	public boolean mIsShouldSendImpression=true;
	ListView mListView;
	SwipeRefreshLayout swipeLayout;
	ScrollableLayout scrollableLayout;
	private BaseAdapter mAdapter;
	/**
	 * Reused across row taps, so the hotel and deal ids from the latest tap replace those from
	 * earlier taps.
	 */
	private Bundle hotelSearchBundle;
	/**
	 * Cleared by the first scroll callback after it sets the maximum scroll from the measured
	 * carousel height.
	 */
	private boolean initialHeaderHeightSetup=true;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(getArguments()!=null){
			// A missing key keeps the default of true, so impressions are sent unless the caller
			// passes false.
			mIsShouldSendImpression = getArguments().getBoolean("mIsShouldSendImpression",true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View viewRoot =  inflater.inflate(R.layout.fragment_dashboard_deals, container, false);
		mListView = viewRoot.findViewById(android.R.id.list);
		swipeLayout= viewRoot.findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		return viewRoot;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initUI runs before the loader restarts so that the merge adapter exists by the time the
		// cursor results arrive; restartLoader, rather than initLoader, fetches deals again each
		// time the view is created.
		initUI(savedInstanceState);
		LoaderManager lm = getLoaderManager();
		lm.restartLoader(LoaderIds.LOADER_HOME_DEALS, getLoaderInitBundle(),
				loaderCallbacks);
	}

	/**
	 * Updates the location label inside the given header view, or inside the fragment's view when null.
     */
	public void showLocation(View linear){
		TextView currentLocationNew =null;
		if (linear != null) {
			currentLocationNew = linear.findViewById(R.id.tvCurrentLocation);
		} else if (getView()!=null){
			currentLocationNew = getView().findViewById(R.id.tvCurrentLocation);
		}
		if(currentLocationNew !=null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
			int currentCountryID = prefs.getInt("country", 1);
			int currentBackgroundCountryID = prefs.getInt("locationBackgroundCountry",0);
			// The "nearby" text needs all three conditions: a found location, a background country
			// equal to the selected one, and a nonzero background country. For example, country 3
			// with background 3 shows nearby, while background 0 or 5 shows "deals in" with the
			// name for country 3.
			if (LoaderUtils.hasFoundLocation && (currentCountryID == currentBackgroundCountryID) && currentBackgroundCountryID!=0) {
				currentLocationNew.setText(getString(R.string.deals_nearby, ""));
			} else {
				String name = CountryUtils.getLocationNameForLocale(currentCountryID);
				currentLocationNew.setText(getString(R.string.deals_in, name));
			}
		}
	}

	private void initUI(Bundle savedInstanceState) {
		if(getView()!=null) {

			// A missing argument gives -1, so without a parent id the full home header and
			// adapters are built; otherwise mAdapter is left unset.
			int args = (getArguments() == null) ? -1 : getArguments().getInt(
					EXTRA_PARENT_ID, -1);

			if (args < 0) {
				mAdapter = new MergeAdapter();
				View carousel = getView().findViewById(R.id.carousel);
				LayoutInflater linflater = getLayoutInflater(null);
				LinearLayout linear = (LinearLayout) linflater.inflate(
						R.layout.dashboard_search_top20, null);
				RelativeLayout lltop20 = linear.findViewById(R.id.btnTop20);
				lltop20.setVisibility(View.VISIBLE);
				TextView top20 = lltop20.findViewById(R.id.tvTop20);
				top20.setText(Html.fromHtml(getString(R.string.top_20)));
				lltop20.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						MyApp app = (MyApp) getActivity().getApplication();

						AnalyticsUtils.trackSendEvent(app, "/HomeVC", "TAP", "/Top 20", null);
						FlurryAgent.logEvent("/HomeVC - /Top 20");

						Intent iTopToday = new Intent(getActivity(), TravelDealsActivity.class);
						iTopToday.setAction("app.activity.action.BACK");
						iTopToday.putExtra("type", -1);
						startActivity(iTopToday);
					}
				});
				((View) linear.findViewById(R.id.btnSearch).getParent()).setVisibility(View.GONE);
				RelativeLayout btnSearch = getView().findViewById(R.id.btnSearch);
				btnSearch.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						MyApp app = (MyApp) getActivity().getApplication();

						AnalyticsUtils.trackSendEvent(app, "/HomeVC", "TAP", "/Search", null);
						FlurryAgent.logEvent("/HomeVC - /Search");

						Intent iSearch = new Intent(getActivity(),
								SearchActivity.class);
						startActivity(iSearch);
					}
				});
				linear.findViewById(R.id.btn_map).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MyApp app = (MyApp) getActivity().getApplication();

						// Get tracker.
						Tracker easyTracker = app
								.getTracker(MyApp.TrackerName.APP_TRACKER);
						easyTracker.send(AnalyticsUtils.createEvent("/HomeVC", "TAP", "/Map", null));
						//storing key event
						FlurryAgent.logEvent("View Map-View deals on Map");

						java.util.Locale current = getResources().getConfiguration().locale;
						// Checks whether the device language begins with the Chinese language
						// code; that case opens the China map screen without waiting for a result.
						if(current.getLanguage().startsWith(Locale.CHINA.getLanguage())) {
							Intent iMapDeals = new Intent(getActivity(), MapDealsChinaActivity.class);
							iMapDeals.putExtra(MapDealsChinaActivity.EXTRA_HOMEPAGE, true);
							iMapDeals.setAction("app.activity.action.BACK");
							startActivity(iMapDeals);
						} else {
							Intent iMapDeals = new Intent(getActivity(), MapDealsActivity.class);
							iMapDeals.putExtra("com.dalnedor.android.ui.MapDealsActivity.HOMEPAGE", true);
							iMapDeals.setAction("app.activity.action.BACK");
							// Started for a result with request code 1001, whereas the China
							// branch uses plain startActivity.
							startActivityForResult(iMapDeals, 1001);
						}
					}
				});

				// Fills the label on the header before it is added, because getView may not yet
				// contain the header at this point.
				showLocation(linear);
				((MergeAdapter) mAdapter).addView(linear);

				//set the top banner
				WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();
				// Makes the banner as wide as the display and half as tall; a display 1080 pixels
				// wide gives a 1080 by 540 banner.
				carousel.findViewById(R.id.carousel_image_container_first).setLayoutParams(new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper.getWidth(display) / 2));
				((ImageView) carousel.findViewById(R.id.carousel_image_first)).setLayoutParams(new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper.getWidth(display) / 2));
				// Starts with no cursor; the cursor callbacks swap one in later. Each of the five
				// columns binds to the view at the same index, so the headline goes to the
				// headline view and the sold out flag goes to the sold out view.
				AltCursorAdapter adapterPics = new AltCursorAdapter(
						getActivity(), new int[] { R.layout.home_deals_item },
						null, new String[] { "deals_search_dashboard_headline",
						"deals_search_dashboard_thumb_url",
						"deals_search_dashboard_provider",
						"deals_search_dashboard_distance",
						"deals_search_dashboard_selling_bool" }, new int[] {
						R.id.travel_deal_headline, R.id.travel_deal_image,
						R.id.travel_deal_provider, R.id.travel_deal_distance,
						R.id.home_deal_sold_out });
				adapterPics.setViewBinder(new BinderHomeDeals(getActivity(),
						null, false, false, 1, true));
				((MergeAdapter) mAdapter).addAdapter(adapterPics);

				scrollableLayout = getView().findViewById(R.id.scrollableLayout);
				// Scrolling of the outer layout defers to the list through canScrollVertically.
				scrollableLayout.setCanScrollVerticallyDelegate(this);
				scrollableLayout
						.setOnScrollChangedListener(new OnScrollChangedListener() {

							@Override
							public void onScrollChanged(int y, int oldY, int maxY) {
								View carousel = getView().findViewById(R.id.carousel);
								// The carousel height is only known after layout, so the maximum
								// scroll is set on the first scroll event and not when the layout
								// is created.
								if(initialHeaderHeightSetup){
									int maxYtoUse = carousel.getHeight();
									scrollableLayout.setMaxScrollY(maxYtoUse);
									initialHeaderHeightSetup=false;
								}
								float tabsTranslationY;

								// Below the maximum, the list stays in place; past it, the list
								// moves down by the overshoot. With maxY 540 and y 600, it moves
								// by 60.
								if (y < maxY) {
									tabsTranslationY = 0;
								}else {
									tabsTranslationY = (float) (y - maxY);
								}
								mListView.setTranslationY(tabsTranslationY);
								// Moves the carousel at half the scroll speed to give a parallax
								// effect; y/2 is integer division, so y 301 gives 150.
								carousel.setTranslationY((float) (y/2));

							}
						});
			}
			// Runs even when no header or adapters were built, because the list styling below
			// applies in both cases.
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(this);
			int transparent = getResources().getColor(android.R.color.transparent);
			mListView.setCacheColorHint(transparent);
			mListView.setBackgroundColor(transparent);
			mListView.setSelector(android.R.color.transparent);
			mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
			mListView.setDividerHeight(1);
			// Shows the list at once; creating the loader hides it again until the cursor arrives.
			setListShown(true);
		}
	}

	@Override
	public boolean canScrollVertically(int i) {
		// Returns false before the view exists, so the outer layout does not scroll.
		return mListView != null && mListView.canScrollVertically(i);
	}

	@Override
	public void onItemClick(AdapterView<?> mAdapter, View view, int position, long id) {
		// log event click in Google Analytics
		MyApp app = (MyApp) getActivity().getApplication();
		AnalyticsUtils.trackSendEvent(app, "/HomeVC", "TAP", "/Deal List", null);

		// Position 0 is the header view added first to the merge adapter, so only rows from 1
		// onward are deals whose columns can be read from the returned cursor.
		if (position >= 1) {
			Cursor c = (Cursor) mAdapter.getItemAtPosition(position);
			int dealId = c.getInt(c.getColumnIndex("deals_search_dashboard_td_deal_id"));
			int localDealId = c.getInt(c.getColumnIndex("deals_search_dashboard_ld_deal_id"));
			String localDealTitle = c.getString(c.getColumnIndex("deals_search_dashboard_headline"));
			int hotelId=c.getInt(c.getColumnIndex("deals_search_dashboard_hotel_id"));
			// The branches are checked in order: a positive hotel id wins, then a local deal id of
			// 0 means a travel deal, and any other value opens a local deal.
			if(hotelId>0)
			{
				// Notify service for deal impression
				ServiceManager srvManager = ServiceManager.getInstance();
				// The same deal is logged twice, once with the flag true and once with it false.
				srvManager.logNotDirectLinkWithThread(dealId, true, getActivity());
				srvManager.logNotDirectLinkWithThread(dealId, false, getActivity());
				if(hotelSearchBundle==null)
					hotelSearchBundle=new Bundle(); 
				// Clears any hotel id from an earlier tap before storing the new one; the deal id
				// is simply overwritten by putInt.
				if(hotelSearchBundle.containsKey(MLHListFragment.EXTRA_HOTEL_ID))
					hotelSearchBundle.remove(MLHListFragment.EXTRA_HOTEL_ID);
				hotelSearchBundle.putInt(MLHListFragment.EXTRA_HOTEL_ID, hotelId);
				hotelSearchBundle.putInt(MLHListFragment.EXTRA_DEAL_ID, dealId);
				startMLHHotelActivity();
				return;
			}
			else if (localDealId == 0) {
				// Start travel deal info activity
				String provider;
				int isDirectLink = c.getInt(c
						.getColumnIndex("deals_search_dashboard_is_direct_link"));
				// A value of 0 opens the in-app deal page and logs an impression; any other value
				// opens the deal's own URL in the external info screen without logging.
				if (isDirectLink == 0) {
					// Notify service for deal impression
					ServiceManager srvManager = ServiceManager.getInstance();
					srvManager.logNotDirectLinkWithThread(dealId, true, getActivity());
					
					Intent iDealInfo = new Intent(getActivity(),
							TravelDealInfoActivity.class);
					iDealInfo.setAction("app.activity.action.BACK");
					iDealInfo.putExtra(
							TravelDealInfoActivity.EXTRA_ID, dealId);
					iDealInfo.putExtra(
							TravelDealInfoActivity.EXTRA_TITLE,
							localDealTitle);
					iDealInfo.putExtra(
							TravelDealInfoActivity.EXTRA_TOP20,
							false);
					startActivity(iDealInfo);
				} else {
					String url = c.getString(c
							.getColumnIndex("deals_search_dashboard_url"));
					provider = c
							.getString(c
									.getColumnIndex("deals_search_dashboard_provider"));
					Intent iDealInfo = new Intent(getActivity(),
							TravelDealExternalInfoActivity.class);
					iDealInfo.setAction("app.activity.action.BACK");
					// Adds the bs=1 parameter after an existing query with "&", or starts a query
					// with "?" when there is none. An empty URL leaves the URL extra unset and
					// passes only the provider.
					if(!TextUtils.isEmpty(url)) {
						Uri u = Uri.parse(url);
						if(u.getQuery() != null && !u.getQuery().isEmpty()) {
							iDealInfo.putExtra(TravelDealExternalInfoActivity.EXTRA_URL, url + "&bs=1");
						}
						else
						{
							iDealInfo.putExtra(TravelDealExternalInfoActivity.EXTRA_URL, url + "?bs=1");
						}
					}
					iDealInfo.putExtra(
							TravelDealExternalInfoActivity.EXTRA_PROVIDER,
							provider);
					startActivity(iDealInfo);
				}
			} else {
				ServiceManager srvManager = ServiceManager.getInstance();
				// Notify service for deal impression
				srvManager.logNotDirectLocalDealWithThread(localDealId, true, getActivity());
				
				Intent iDealInfo = new Intent(getActivity(),
						LocalDealInfoActivity.class);
				iDealInfo.setAction("app.activity.action.BACK");
				// Brings an existing local deal screen to the front rather than stacking a new
				// one.
				iDealInfo.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				iDealInfo
						.putExtra(LocalDealInfoActivity.EXTRA_ID, localDealId);
				iDealInfo.putExtra(LocalDealInfoActivity.EXTRA_TITLE,
						localDealTitle);
				iDealInfo.putExtra(
						LocalDealInfoActivity.EXTRA_FROM_TD, true);
				startActivity(iDealInfo);
			}
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinds drawables from the view tree to release image memory when the fragment is
		// destroyed.
		ImageUtils.unbindDrawables(getView());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 200 reloads deals; other results are passed on without action.
		if (requestCode == 200) {
			LoaderManager lm = getLoaderManager();
			lm.restartLoader(LoaderIds.LOADER_HOME_DEALS, getLoaderInitBundle(),
					loaderCallbacks);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Builds loader arguments in one of three ways. A load without location and a saved city
	 * session above 0 pass that city id, so a session of 12 gives homepageDealsCity 12. No found
	 * location gives null. Otherwise the homepageLocalDeals flag is set. The shown onCreateLoader
	 * does not read these arguments.
	 */
	public Bundle getLoaderInitBundle(){
		Bundle b = new Bundle();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
		getLoaderManager();
		if(LoaderUtils.hasLoadedWithoutLocation&& prefs.getInt("selectedCitySession",0)>0){
			b.putInt("homepageDealsCity", prefs.getInt("selectedCitySession",0));
		} else if(!LoaderUtils.hasFoundLocation){
			b = null;
		} else {
			b.putBoolean("homepageLocalDeals", true);
		}
		return b;
	}

	/**
	 * True hides the loading view and shows the swipe container. False does the reverse and uses
	 * INVISIBLE, so the list keeps its layout space while loading; onRefresh reads this
	 * visibility.
	 */
	public void setListShown(boolean bool){
		View view = getView();
		if(view!=null) {
			if (bool) {
				view.findViewById(R.id.dashboardLoading).setVisibility(View.GONE);
				view.findViewById(R.id.swipe_container).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.dashboardLoading).setVisibility(View.VISIBLE);
				view.findViewById(R.id.swipe_container).setVisibility(View.INVISIBLE);
			}
		}
	}

	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
			Loader<LoaderPayload> loader = null;
			// Every loader creation shows the loading view, and the cursor callbacks show the list
			// again when rows arrive.
			setListShown(false);
			switch (id) {
			case LoaderIds.LOADER_HOME_DEALS:
				loader = new AsyncLoader<LoaderPayload>(getActivity()) {
					ServiceManager srvManager = ServiceManager.getInstance();
					@Override
					public LoaderPayload loadInBackground() {
						LoaderPayload payload = null;
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());

						// Country 1 is the default when no country has been saved.
						int countryId = prefs.getInt("country",1);
						try {
							// The string "0" in both coordinates means that no coordinate has been
							// chosen yet, which triggers the country fallback further down.
							String mLat="0";
							String mLng="0";

							if(LoaderUtils.hasFoundLocation){
                                int currentBackgroundCountryID=prefs.getInt("locationBackgroundCountry",0);
								Double cityLat = LoaderUtils.lastLocationLat;
								Double cityLng = LoaderUtils.lastLocationLng;
								// In effect, the last found latitude and longitude are used only
								// when both are non-null and nonzero. A latitude of exactly 0
								// falls back to the saved background coordinate strings.
								if(cityLat != null && cityLng != null && (cityLat == null || cityLng == null || (cityLat != 0 && cityLng != 0))) {
									mLat = cityLat.toString();
									mLng = cityLng.toString();
								} else {
                                    mLat = prefs.getString("locationBackgroundLat", "0");
                                    mLng = prefs.getString("locationBackgroundLng", "0");
								}

                                // With no device location, the chosen coordinates are kept only if
                                // the background country matches the selected country; otherwise
                                // they are zeroed so that the country default is used.
                                if(LocationUtil.getLastLocation()==null) {
                                    if(currentBackgroundCountryID!=countryId){
                                        mLat = "0";
                                        mLng = "0";
                                    }

                                }else {
									Location location= LocationUtil.getLastLocation();
									// When the device location is nonzero and equals the chosen
									// coordinates, the background country check decides. When the
									// two differ, the country of the device location decides: a
									// match with the selected country uses the device coordinates,
									// and any other country zeroes them.
									if(location.getLatitude()!=0 && location.getLongitude()!=0
                                            && (location.getLatitude()==Double.parseDouble(mLat)) && (location.getLongitude()==Double.parseDouble(mLng))) {
										if(currentBackgroundCountryID!=countryId){
											mLat = "0";
											mLng = "0";
										}

									} else {

									 int tempBackgroundCountryID = LocationUtil.getCountryCodeLocation(location);
									 if(tempBackgroundCountryID!=countryId){
										mLat = "0";
										mLng = "0";
									 } else {
										mLat = Double.toString(location.getLatitude());
										mLng = Double.toString(location.getLongitude());
									 }
									}
								}
							}
							// Both coordinates at 0 fall back to the country's built-in LatLng. If
							// that is also 0,0, the latitude and longitude are read from the first
							// matching Country row; with no matching row, both stay "0".
							if (Double.valueOf(mLat) == 0 && Double.valueOf(mLng) == 0) {
								LatLng mLatLng=CountryUtils.getLatLngForLocale(countryId);
								if(mLatLng.latitude==0.0 && mLatLng.longitude==0.0){
									String[] projection = new String[] { "_id",
											"country_id", "country_code",
											"country_default_locale",
											"country_latitude",
											"country_longitude" };
									String[] selectionArgs = new String[] { Integer.toString(countryId) };
									Cursor cursor = getActivity().getContentResolver().query(
											DB.Country.CONTENT_URI, projection, "country_id= ?",
											selectionArgs, null);
									if (cursor != null) {
										if (cursor.getCount() > 0) {
											if (cursor.moveToFirst()) {
												mLat = cursor.getString(cursor
														.getColumnIndex("country_latitude"));
												mLng = cursor.getString(cursor
														.getColumnIndex("country_longitude"));
											}
										}
										cursor.close();
									}
								} else {
									mLat = Double.toString(mLatLng.latitude);
									mLng = Double.toString(mLatLng.longitude);
								}
							}
							boolean isValid=true;
							// Rejects empty strings, strings equal to "null", both coordinates at
							// 0, and values out of range. A Country column value that is null is
							// treated as empty, and a latitude of 91 fails the range check below.
							if(TextUtils.isEmpty(mLat) || "null".equalsIgnoreCase(mLat)||TextUtils.isEmpty(mLng) || "null".equalsIgnoreCase(mLng))
								isValid=false;

							else if(!TextUtils.isEmpty(mLat) && !TextUtils.isEmpty(mLng) ) {
								if(Double.valueOf(mLat) == 0 && Double.valueOf(mLng) == 0)
									isValid=false;
							}
							if(isValid){
								if(Math.abs(Double.parseDouble(mLat))>90 || Math.abs(Double.parseDouble(mLng))>180)
									isValid=false;
							}
							if(isValid) {
								// The cursor loader started after this loader reads
								// DealsSearchDashboard, which the else branch empties so that no
								// stale deals remain when the coordinates are invalid.
								srvManager.getDealsForLatLng(countryId,Double.parseDouble(mLat),Double.parseDouble(mLng),50,true, true, true, 10, 100, true);
							}else{
								//Delete the current deals
								DbProvider.contentResolver.delete(DB.DealsSearchDashboard.CONTENT_URI, null, null);
							}
							// Success gives (0, 1); a connection failure gives (1, -100) for
							// status 150 and (1, 0) for other statuses; maintenance gives (2, 1).
							// onLoadFinished does not inspect the payload.
							payload = new LoaderPayload(0, 1);
						} catch (ConnectionException e) {
							payload = new LoaderPayload(1,
									e.getStatusCode() == 150 ? -100 : 0);
						} catch (MaintenanceException e) {
							payload = new LoaderPayload(2,
									1);
						}
						return payload;
					}
				};
				break;
			default:
				break;
			}
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader,
				LoaderPayload payload) {
			switch (loader.getId()) {
			case LoaderIds.LOADER_HOME_DEALS:
				LoaderManager lm = getLoaderManager();
				// The cursor load starts whatever the payload holds, so after an error the list
				// shows the rows already in the table. The case has no break, but default does
				// nothing.
				lm.restartLoader(LoaderIds.CURSOR_HOME_DEALS, null,
						cursorCallbacks);
	    		showLocation(null);
			default:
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
			CursorLoader cursorLoader = null;
			switch (id) {
			case LoaderIds.CURSOR_HOME_DEALS:
				// Includes every column that the row binder and onItemClick read, such as the deal
				// ids, URL and direct link flag.
				String[] projection = { "deals_search_dashboard_type",
						"deals_search_dashboard_deal_number",
						"deals_search_dashboard_code", "_id",
						"deals_search_dashboard_ld_deal_id",
						"deals_search_dashboard_td_deal_id",
						"deals_search_dashboard_hotel_id",
						"deals_search_dashboard_category_id",
						"deals_search_dashboard_headline",
						"deals_search_dashboard_is_direct_link",
						"deals_search_dashboard_provider",
						"deals_search_dashboard_url",
						"deals_search_dashboard_image_url",
						"deals_search_dashboard_thumb_url",
						"deals_search_dashboard_distance",
						"deals_search_dashboard_selling_bool" };
				String selection = null;
				String[] selectionArgs = null;
				// Reads all rows with no selection and no explicit sort order.
				cursorLoader = new CursorLoader(getActivity(),
						DB.DealsSearchDashboard.CONTENT_URI, projection, selection,
						selectionArgs, null);
				break;
			default:
				break;
			}

			return cursorLoader;
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
			switch (loader.getId()) {
			case LoaderIds.CURSOR_HOME_DEALS:
				//Change the city label based on the cursor returned
				Utils.printLogInfo("TESTLAYOURFR","IN finish cursor "+c.getCount());

	    		// Swap the new cursor in
				AltCursorAdapter catAdapter = (AltCursorAdapter) ((MergeAdapter) mAdapter)
	    				.getAdapters().get(LIST_ADAPTER);
	    		catAdapter.swapCursor(c);
	    		// When the list already shows this adapter, a change notification is enough;
	    		// otherwise the adapter and click listener are attached again.
	    		if (mAdapter.equals(mListView.getAdapter()))
	    			mAdapter.notifyDataSetChanged();
	    		else {
		    		mListView.setAdapter(mAdapter);
		    		mListView.setOnItemClickListener(DashboardDealsFragment.this);
	    		}
	    		// The header is taken from position 0 of the merge adapter, and the label follows
	    		// the same nearby rule as showLocation.
	    		TextView currentLocationNew = ((LinearLayout) (((MergeAdapter) mAdapter)
						.getView(0, null, null))).findViewById(R.id.tvCurrentLocation);

				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
				int currentCountryID = prefs.getInt("country", 1);
				int currentBackgroundCountryID = prefs.getInt("locationBackgroundCountry",0);
				if (LoaderUtils.hasFoundLocation && (currentCountryID == currentBackgroundCountryID) && currentBackgroundCountryID!=0) {
					currentLocationNew.setText(getString(R.string.deals_nearby, ""));
				} else {
					String name = CountryUtils.getLocationNameForLocale(currentCountryID);


					currentLocationNew.setText(getString(R.string.deals_in,name));
				}

	    		c.moveToFirst();
	    		//Send service deals Impression
                String dealIds="";
                // Joins the travel deal ids of every row. Ids 5 and 9 build ",5,9", and dropping
                // the first comma gives "5,9"; an empty cursor gives "".
                if(CountryUtils.isNotEsFr()) {
                    if (c.moveToFirst()) {
                        do {
                            dealIds += "," + c.getInt(c.getColumnIndex("deals_search_dashboard_td_deal_id"));
                        } while (c.moveToNext());
                    }
                    dealIds = dealIds.replaceFirst(",", "");

                    // Sends the list only once per set flag, so later cursor reloads of the same
                    // data send nothing until refeshHomePage sets the flag again.
                    if (mIsShouldSendImpression) {
                        mIsShouldSendImpression = false;
                        ServiceManager srvManager = ServiceManager.getInstance();
                        srvManager.logDealsListWithThread(dealIds);
                    }
                }

	    		mAdapter.notifyDataSetChanged();
	    		// Hides the loading view that onCreateLoader showed.
	    		setListShown(true);
			default:
				break;
			}
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
			Utils.printLogInfo("TESTLAYOURFR", "IN reset cursor");
		}
	};

	@Override
	public void onRefresh() {
		// Reloads only while the list is showing; while loading is in progress, the spinner is
		// simply stopped so that reloads do not pile up.
		if (getView() != null && getView().findViewById(R.id.swipe_container).getVisibility()==View.VISIBLE) {
			refeshHomePage();
		} else {
			if (swipeLayout != null) {
				swipeLayout.setRefreshing(false);
			}
		}
	}

   public void refeshHomePage(){
		// Re-enables the impression report so that the refreshed list is sent again once its
		// cursor arrives.
		mIsShouldSendImpression = true;
	   LoaderManager lm = getLoaderManager();
	   lm.restartLoader(LoaderIds.LOADER_HOME_DEALS, getLoaderInitBundle(),
			   loaderCallbacks);
	   if ( getView() != null) {
		   // The loading view replaces the list during the reload, so the swipe spinner is stopped
		   // right away below.
		   setListShown(false);
	   }
	   if (swipeLayout != null) {
		   swipeLayout.setRefreshing(false);
	   }
   }
	
	private void startMLHHotelActivity() {
		Intent intent = new Intent(getActivity(), MLHHotelActivity.class);
		// Passes the hotel search bundle, holding the hotel and deal ids from the latest tap, as a
		// nested extra.
		intent.putExtra(MLHListFragment.EXTRA_MLH_SEARCH_DATA, hotelSearchBundle);
		intent.setAction("app.activity.action.BACK");
		intent.putExtra(MLHListFragment.EXTRA_IS_FROM_TRAVEL_DEALS, true);
		intent.putExtra(MLHListFragment.EXTRA_PRIMARY_CLICK, true);
		startActivity(intent);
	}
	
	
}
