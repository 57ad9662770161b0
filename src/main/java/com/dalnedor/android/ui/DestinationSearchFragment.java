/*
 * Shows a searchable list of destinations, or of airports when the deal type argument is 6. With
 * no query it shows a merged list: an optional nearby-location row, an optional header and up to
 * three recent destinations read from shared preferences. When the host passes a query of at least
 * three characters, a service loader runs first and a cursor loader then reads a local table. The
 * cursor result becomes the list's adapter. A click is routed by which adapter the list currently
 * holds and is reported to the host through SelectCityInterface. Except for airport searches, a
 * click also writes the selection to preferences and sends analytics events.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.kahuna.sdk.KahunaAnalytics;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MergeAdapter;
import com.dalnedor.model.AirportInfo;
import com.dalnedor.model.DestinationLocation;
import com.dalnedor.model.SelectedCity;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FaceBookUtils;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The inherited mSelectCityInterface is set in onAttach, and every click path below null-checks it
 * before calling the host.
 */
public class DestinationSearchFragment extends SearchBaseFragment {
	public static final String TAG = "destinationSearchFragment";
	public static final String TAG_POP_BACK_STACK = "com.dalnedor.android.ui.DestinationSearchFragment.popBackStack";
	/**
	 * This key and EXTRA_AIRFARE_TYPE are read from the argument bundle in initUI. They default to
	 * 2 and 1 when the key or the whole bundle is absent.
	 */
	public static final String EXTRA_DEAL_TYPE = "extra_deal_type";
	public static final String EXTRA_AIRFARE_TYPE = "extra_airfare_type";

	private ListView mListView;
	private String mQuery;
	/**
	 * This is the merged list for the empty query. setQuery reinstalls it when the query is
	 * cleared.
	 */
	private BaseAdapter mAdapter;
	/**
	 * The cursor load replaces this object each time it finishes. The click handler compares the
	 * list's adapter with it by identity, so it must be the instance the list holds.
	 */
	private AltCursorAdapter mSearchAdapter;
	private AltCursorAdapter mSearchAirfareAdapter;

	/**
	 * A value of 6 selects the airport service, table, adapter and click branch. Any other value
	 * uses destination locations.
	 */
	int dealType;
	/**
	 * This value is passed back unchanged with onAirportSelected and has no other use here.
	 */
	private int key = 1;

	/**
	 * The arguments are only stored here. They are read when initUI runs after the view exists.
	 */
	public static DestinationSearchFragment newInstance(Bundle args) {
		DestinationSearchFragment fragment = new DestinationSearchFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.destination_search_new, container, false);
		return root;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final EditText text = (EditText) getActivity().findViewById(R.id.edtDestination);
		// initUI looks up the list through getView(), which returns the root only after
		// onCreateView has returned it. That is why initUI runs here and not earlier.
		initUI();
	}

	/**
	 * Analytics
	 **/
	public void onStart() {
		super.onStart();
		// A return within 20000 ms (20 seconds) continues the same Flurry session instead of
		// starting a new one.
		FlurryAgent.setContinueSessionMillis(20000);
		FlurryAgent.onStartSession(getActivity(), Utils.FLURRY_ANALYTICS);
		FlurryAgent.onPageView();

		MyApp application = (MyApp) getActivity().getApplication();
		Tracker v3EasyTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);
		// The country code is prepended to the screen name. For example, a code of US gives "US
		// /destination search/".
		v3EasyTracker.setScreenName(AnalyticsUtils.getCurrentCountryCode() + " /destination search/");
		v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The cast fails at attach time when the host activity lacks the interface. The rethrown
		// message names that activity.
		try {
			mSelectCityInterface = (SelectCityInterface) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement SelectCityInterface");
		}
	}

	protected void initUI() {
		mListView = (ListView) getView().findViewById(android.R.id.list);
		mListView.setItemsCanFocus(false);
		mListView.setSelector(R.drawable.list_selector_holo_dark);

		// MergeAdapter shows what is added in order. That order is the nearby row, the recent
		// header, the recent-destination rows, then the cursor adapter that starts with no cursor.
		mAdapter = new MergeAdapter();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());

		String[] from;
		int[] to;
		// Each recent-destination map's "name" value is bound into the city name view. The other
		// map keys are kept for the click handler.
		from = new String[] { "name" };
		to = new int[] { R.id.search_city_name };

		ArrayList<HashMap<String, Object>> dataInfo = new ArrayList<HashMap<String, Object>>();

		// get airfare variable selected from different fragment if it exists
		dealType = (getArguments() != null) ? getArguments().getInt(EXTRA_DEAL_TYPE, 2) : 2;
		key = (getArguments() != null) ? getArguments().getInt(EXTRA_AIRFARE_TYPE, 1) : 1;


		// For airport searches none of the nearby, header or recent parts are added. The recent
		// adapter is then built over an empty list.
		if (dealType != 6) {
			// add view for location based searches only if destinations
			// (deals)
			if (dealType != 2 && !preferences.getString("cityNearName", "").equalsIgnoreCase("")
					&& LoaderUtils.hasFoundLocation) {
				View cityList = getLayoutInflater().inflate(R.layout.cities_item_my_location, null);
				((MergeAdapter) mAdapter).addView(cityList);
				cityList.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mSelectCityInterface != null) {
							mSelectCityInterface.onNearbySelected();
						}
					}
				});
			}

			// The header depends on CountryUtils' saved count. The slots read below are checked
			// separately.
			if (CountryUtils.getNrOfSavedDestinations() > 0) {
				TextView recentDestinations = (TextView) getLayoutInflater().inflate(R.layout.basic_title_cities, null);
				recentDestinations.setText(getString(R.string.recent_locations));
				((MergeAdapter) mAdapter).addView(recentDestinations);
			}

			// Slots 0 to 2 are read by numeric suffix, and a slot whose id is 0 (the default when
			// missing) is skipped. For example, if only slots 0 and 2 hold ids, two rows are shown
			// with no gap.
			for (int i = 0; i < 3; i++) { // only show maximum 3 items
				if (preferences.getInt("latestDestination_" + i, 0) != 0) {
					HashMap<String, Object> mapInfo = new HashMap<String, Object>();
					mapInfo.put("name", preferences.getString("latestDestinationNames_" + i, ""));
					mapInfo.put("latestDestination_", preferences.getInt("latestDestination_" + i, 0));
					mapInfo.put("latestDestinationflag_", preferences.getString("latestDestinationflag_" + i, ""));
					mapInfo.put("latestDestinationLocationCode_",
							preferences.getString("latestDestinationLocationCode_" + i, ""));
					mapInfo.put("latestDestinationLocationType_",
							preferences.getString("latestDestinationLocationType_" + i, ""));
					dataInfo.add(mapInfo);
				}
			}
		}
		// The recent list keeps its map keys so that searchListItemClick can read the id, flag,
		// code and type back from the clicked item.
		final SimpleAdapter mSearchLatestDestinationAdapter = new SimpleAdapter(getActivity(), dataInfo,
				R.layout.search_item, from, to);
		mSearchLatestDestinationAdapter.setViewBinder(new BinderDestinationRecent());
		((MergeAdapter) mAdapter).addAdapter(mSearchLatestDestinationAdapter);

		if (dealType == 6) {
			// The adapter starts with a null cursor. Rows arrive only when cursorCallbacks builds
			// a new adapter around the loaded cursor.
			mSearchAirfareAdapter = new AltCursorAdapter(getActivity(), new int[] { R.layout.search_item }, null,
					new String[] { "airports_display_name" }, new int[] { R.id.search_city_name });
			mSearchAirfareAdapter.setViewBinder(new BinderSearchCities(getActivity().getApplication()));
			((MergeAdapter) mAdapter).addAdapter(mSearchAirfareAdapter);

			// The adapter was just created, so it cannot be the list's current adapter. The merged
			// list is therefore installed.
			if (mListView.getAdapter() != mSearchAirfareAdapter) {
				mListView.setAdapter(mAdapter);
			}
		} else {
			mSearchAdapter = new AltCursorAdapter(getActivity(), new int[] { R.layout.search_item }, null,
					new String[] { "destination_search_locations_display_name" }, new int[] { R.id.search_city_name });
			mSearchAdapter.setViewBinder(new BinderSearchCities(getActivity().getApplication()));
			((MergeAdapter) mAdapter).addAdapter(mSearchAdapter);

			if (mListView.getAdapter() != mSearchAdapter) {
				mListView.setAdapter(mAdapter);
			}
		}

		// The cursor load callbacks set this same listener again each time they swap the list's
		// adapter.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				searchListItemClick(parent, v, position, id);
			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * This only triggers the service call; results are read from the local table by the cursor
	 * loaders. Both exceptions propagate to loadInBackground, which turns them into a payload.
	 */
	public void getSearch(ServiceManager srvManager, int countryId, String name) throws ConnectionException,
			MaintenanceException {
		if (dealType == 6)
			srvManager.getGeoDataServices(countryId, name);
		else
			srvManager.getSearchDestionation(countryId, name);
	}

	/**
	 * The branch depends on which adapter the list holds, checked in this order: destination
	 * cursor, airport cursor, then the merged list by position. Each branch fills the locals that
	 * the preference writes further down use.
	 */
	private void searchListItemClick(AdapterView<?> parent, View v, int position, long id) {
		int destinationId = 0;
		String displayName = "";
		String fURL = "";
		String locationcode = "";
		String locationtype = "";
		// The location flag is read once here. It decides whether position 0 of the merged list
		// counts as the nearby row.
		boolean hasDeterminedLoc = LoaderUtils.hasFoundLocation;
		if (mSearchAdapter != null && mListView.getAdapter() == mSearchAdapter) {
			// cursor based search item
			Cursor c = (Cursor) parent.getItemAtPosition(position);
			destinationId = c.getInt(c.getColumnIndex("destination_search_locations_id"));
			displayName = c.getString(c.getColumnIndex("destination_search_locations_display_name"));
			fURL = c.getString(c.getColumnIndex("destination_search_locations_flag_url"));
			locationcode = c.getString(c.getColumnIndex("destination_search_locations_location_code"));
			locationtype = c.getString(c.getColumnIndex("destination_search_locations_location_type"));

			DestinationLocation destination = new DestinationLocation();
			destination.set_id(c.getInt(c.getColumnIndex("_id")));
			destination.setId(destinationId);
			destination.setFlagURL(fURL);
			destination.setLocationCode(locationcode);
			destination.setDisplayName(displayName);
			destination.setCountryCode(c.getString(c.getColumnIndex("destination_search_locations_country_code")));
			destination.setLocationType(locationtype);

			// Save the last 3 destination list items.
			CountryUtils.flipDestinationLocations(destination);

			if (mSelectCityInterface != null) {
				mSelectCityInterface.onCitySelected(new SelectedCity(destinationId, displayName, null, null, true,
						true));
			}

		} else if (mSearchAirfareAdapter != null && mListView.getAdapter() == mSearchAirfareAdapter) {
			String countryCode = "";
			String airportCode = "";
			// cursor based airport search item
			Cursor c = (Cursor) parent.getItemAtPosition(position);
			displayName = c.getString(c.getColumnIndex("airports_display_name"));
			countryCode = c.getString(c.getColumnIndex("airports_country_code"));
			airportCode = c.getString(c.getColumnIndex("airports_airport_code"));

			if (mSelectCityInterface != null) {
				mSelectCityInterface.onAirportSelected(new AirportInfo(airportCode, countryCode, displayName), key);
			}

		} else if (position >= (hasDeterminedLoc ? 1 : 0)) {
			// latest known destination search item
			if (parent.getItemAtPosition(position) != null) {
				@SuppressWarnings("unchecked")
				HashMap<String, Object> c = (HashMap<String, Object>) parent.getItemAtPosition(position);
				// The cast holds because initUI stored the id from getInt.
				destinationId = (Integer) c.get("latestDestination_");
				displayName = (String) c.get("name");
				fURL = (String) c.get("latestDestinationflag_");
				locationcode = (String) c.get("latestDestinationLocationCode_");
				locationtype = (String) c.get("latestDestinationLocationType_");

				if (mSelectCityInterface != null) {
					mSelectCityInterface.onCitySelected(new SelectedCity(destinationId, displayName, null, null, true,
							true));
				}
			}
		} else {
			// my location search item
			if (mSelectCityInterface != null) {
				mSelectCityInterface.onNearbySelected();
			}
		}

		// Airport searches skip everything up to the keyboard hide. A nearby click still reaches
		// this point with id 0 and empty name and type, and those values are saved.
		if (dealType != 6) {

			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
			SharedPreferences.Editor editor = preferences.edit();

			editor.putInt("userSelectedDestinationID", destinationId);
			editor.putString("userSelectedDestinationType", locationtype);
			editor.putString("userSelectedDestinationDisplayName", displayName);
			// save the last search query to store destinations by query
			editor.putString("userQuery", mQuery);

			// commit writes synchronously, so a later background load that falls back to
			// "userQuery" reads this value.
			editor.commit();

			// KAHUNA ANALYTICS
			KahunaAnalytics.trackEvent("search_destination");

			// added for kahuna
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
			// The timestamp joins date and time with an underscore and uses the device's default
			// locale.
			String currentDateandTime = sdf.format(new Date());
			Map<String, String> attributes = new HashMap<String, String>();
			attributes.put("last_destination_searched", displayName);
			attributes.put("date_of_destination_searched", currentDateandTime);
			KahunaAnalytics.setUserAttributes(attributes);

			String countryPrefs = preferences.getString("countryCode", "US");

			if (countryPrefs.equals("GB")) {
			}
			if (countryPrefs.equals("CA")) {

			}
			if (countryPrefs.equals("DE")) {
			}
			if (countryPrefs.equals("FR")) {
			}

			// GA
			MyApp application = (MyApp) getActivity().getApplication();
			// The event always carries the same category, action and label. The chosen name is
			// sent only to Kahuna and the Facebook logger.
			Tracker easyTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);
			easyTracker.send(AnalyticsUtils.createEvent("Destination Deal", // category
					"TAP", // action
					"Clicked on Destination Deal", // label
					null)); // value
			// Flurry
			FlurryAgent.logEvent("Destination Deal - Clicked on Deal");
			// FB
			FaceBookUtils.faceBookLoggerUtil(getActivity().getApplicationContext(), "Deal by Destination Search", ""
					+ displayName, "fb_mobile_search");

		}

		// The keyboard is hidden on every click branch, including airport selections and nearby
		// clicks, using the list's window token.
		InputMethodManager mgr = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(mListView.getWindowToken(), 0);
	}

	/**
	 * A query shorter than three characters but not empty is ignored: mQuery and the shown results
	 * stay as they were. For example, "ab" after "abc" still shows the "abc" results.
	 */
	public void setQuery(String query) {
		if (query != null && query.length() >= 3) {
			mQuery = query;
			// mQuery is stored even before the fragment is added. A loader started later through
			// restartLoader then reads the latest query.
			if (isAdded()) {
				LoaderManager loaderManager = getLoaderManager();
				loaderManager.restartLoader(LoaderIds.LOADER_SEARCH_DESTINATION, null, loaderCallbacks);
			}
		} else if (query == null || query.length() == 0) {
			// if there is no query show latest search items
			mQuery = query;
			// A null or empty query brings back the merged list and sets mQuery to that value. A
			// later load with a null mQuery falls back to the saved "userQuery".
			if (isAdded() && mListView != null) {
				mListView.setAdapter(mAdapter);
			}
		}
	}

	/**
	 * Two stages. Loader LOADER_SEARCH_DESTINATION makes the service call, and on completion a
	 * cursor loader reads the results from the local table rather than from the call's return
	 * value.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
			switch (id) {
				case LoaderIds.LOADER_SEARCH_DESTINATION:
					return new AsyncLoader<LoaderPayload>(getActivity()) {
						// Each loader instance takes the ServiceManager singleton when it is
						// created.
						ServiceManager srvManager = ServiceManager.getInstance();

						@Override
						public LoaderPayload loadInBackground() {
							LoaderPayload payload;
							SharedPreferences preferences = PreferenceManager
									.getDefaultSharedPreferences(MyApp.getContext());
							// The saved country id goes to the service call and defaults to 0 when
							// unset.
							int countryId = preferences.getInt("country", 0);

							try {

								// With a null query, the saved "userQuery" is searched, or the
								// empty string if none was saved. That value is then stored in
								// mQuery, so the next click saves it again as "userQuery".
								if (mQuery != null) {
									getSearch(srvManager, countryId, mQuery);
								} else {
									String userQuery = preferences.getString("userQuery", "");
									if (userQuery != null && userQuery.length() > 0) {
										getSearch(srvManager, countryId, userQuery);
										mQuery = userQuery;
									} else {
										getSearch(srvManager, countryId, "");
										mQuery = "";
									}
								}
								// The first payload argument tells the outcome apart: 0 on
								// success, 1 on a connection failure, 2 on maintenance.
								payload = new LoaderPayload(0, 1);
							} catch (ConnectionException connE) {
								int errorStatus;
								// status code 150 is reported as error -100
								if (connE.getStatusCode() == 150) {
									errorStatus = -100;
								} else {
									errorStatus = 0;
								}
								payload = new LoaderPayload(1, errorStatus);
							} catch (MaintenanceException e) {
								payload = new LoaderPayload(2, 1);
							}
							return payload;
						}
					};
			}
			// Any id other than LOADER_SEARCH_DESTINATION gets no loader.
			return null;
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {
			// The payload is not inspected. The cursor stage starts after success and after either
			// failure alike.
			switch (loader.getId()) {
				case LoaderIds.LOADER_SEARCH_DESTINATION:
					LoaderManager loaderManager = getLoaderManager();

					// Restarting the cursor loader discards any earlier loader with the same id.
					// The table is therefore queried again after every service call.
					if (dealType == 6) // Airfare Deal
						loaderManager.restartLoader(LoaderIds.CURSOR_SEARCH_AIRFARE_DESTINATION, null, cursorCallbacks);
					else    // Destinations (Deals) search
						loaderManager.restartLoader(LoaderIds.CURSOR_SEARCH_DESTINATION, null, cursorCallbacks);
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
			switch (id) {
				case LoaderIds.CURSOR_SEARCH_DESTINATION:
					// The columns match those searchListItemClick reads by name from a clicked
					// row. "_id" is included, and the click handler reads it with the others.
					final String[] PROJECTION_LOCATIONS = {"destination_search_locations_id",
							"destination_search_locations_country_code", "destination_search_locations_display_name",
							"destination_search_locations_flag_url", "destination_search_locations_location_code",
							"destination_search_locations_location_type", "_id"};

					// Empty selection, arguments and sort order are passed. The query text reaches
					// only the service call, not this cursor query.
					String SELECTION_LOCATIONS = "";
					String[] selectionArgs_locations = new String[]{};
					String ORDERBY_LOCATIONS = "";
					return new CursorLoader(getActivity(), // context
							DB.SearchDestination.CONTENT_URI, // table to query
							PROJECTION_LOCATIONS, // columns to return from the
							// query
							SELECTION_LOCATIONS, // columns for the where clause
							selectionArgs_locations, // values for the where
							// clause
							ORDERBY_LOCATIONS); // sort order
				case LoaderIds.CURSOR_SEARCH_AIRFARE_DESTINATION:
					// These airport columns are the ones the airport click branch reads.
					// "airports_display_name" is also bound into the list row.
					final String[] PROJECTION_AIRPORTS = {"_id", "airports_airport_code",
							"airports_country_code", "airports_display_name"};

					String SELECTION_AIRPORTS = "";
					String[] selectionArgs_airports = new String[]{};
					String ORDERBY_AIRPORTS = "";
					return new CursorLoader(getActivity(), // context
							DB.Airports.CONTENT_URI, // table to query
							PROJECTION_AIRPORTS, // columns to return from the
							// query
							SELECTION_AIRPORTS, // columns for the where clause
							selectionArgs_airports, // values for the where
							// clause
							ORDERBY_AIRPORTS); // sort order
				// An id that does not match either table yields no loader.
				default:
					// An invalid id was passed in
					return null;
			}
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
			switch (loader.getId()) {
				case LoaderIds.CURSOR_SEARCH_DESTINATION:
					// The cursor is positioned on its first row before it is handed to the new
					// adapter.
					data.moveToFirst();
					// The previous cursor is detached from the old adapter before that adapter is
					// replaced, because the loader owns the cursors it delivers.
					mSearchAdapter.swapCursor(null); // release the previous cursor
					mSearchAdapter = new AltCursorAdapter(getActivity(), new int[]{R.layout.search_item}, data,
							new String[]{"destination_search_locations_display_name"}, new int[]{R.id.search_city_name});
					mSearchAdapter.setViewBinder(new BinderSearchCities(getActivity().getApplication()));
					// The search results replace the merged list. If getAdapter does not return
					// this exact adapter, the else branch puts the merged list back instead.
					mListView.setAdapter(mSearchAdapter);
					if (mSearchAdapter.equals(mListView.getAdapter())) {
						mSearchAdapter.notifyDataSetChanged();
					} else {
						mListView.setAdapter(mAdapter);
					}
					// The click listener is set again so that clicks on the new list go through
					// searchListItemClick. That method's identity check against mSearchAdapter
					// matches this new instance.
					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
							searchListItemClick(parent, v, position, id);
						}
					});
					break;
				case LoaderIds.CURSOR_SEARCH_AIRFARE_DESTINATION:
					// This branch mirrors the destination branch for the airport table, using
					// mSearchAirfareAdapter and the airport display-name column.
					data.moveToFirst();
					mSearchAirfareAdapter.swapCursor(null); // release the previous cursor
					mSearchAirfareAdapter = new AltCursorAdapter(getActivity(), new int[]{R.layout.search_item}, data,
							new String[]{"airports_display_name"}, new int[]{R.id.search_city_name});
					mSearchAirfareAdapter.setViewBinder(new BinderSearchCities(getActivity().getApplication()));
					// Installing the airport adapter directly makes the airport branch of
					// searchListItemClick match on click. The merged list is restored only when
					// getAdapter returns a different object.
					mListView.setAdapter(mSearchAirfareAdapter);
					if (mSearchAirfareAdapter.equals(mListView.getAdapter())) {
						mSearchAirfareAdapter.notifyDataSetChanged();
					} else {
						mListView.setAdapter(mAdapter);
					}
					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
							searchListItemClick(parent, v, position, id);
						}
					});
					break;
			}

		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {

			// Detaching goes through whichever adapter the field currently holds, which is the one
			// built around the last delivered cursor. The list itself is not changed here.
			switch (loader.getId()) {
				case LoaderIds.CURSOR_SEARCH_DESTINATION:
					// This is called when the last Cursor provided to onLoadFinished()
					// above is about to be closed.  We need to make sure we are no
					// longer using it.
					mSearchAdapter.swapCursor(null);
					break;
				case LoaderIds.CURSOR_SEARCH_AIRFARE_DESTINATION:
					mSearchAirfareAdapter.swapCursor(null);
					break;
			}
		}
	};
}
