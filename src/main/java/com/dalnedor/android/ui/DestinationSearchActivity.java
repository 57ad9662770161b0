/*
 * Lets the user pick a destination from one list that merges a current-location row, up to five
 * recent destinations kept in SharedPreferences, and live search results. Typing three or more
 * characters restarts a background loader that calls ServiceManager for the query. When that
 * loader finishes, a CursorLoader reads DB.SearchDestination and the list switches to a cursor
 * adapter over those rows. CustomLocationManager supplies a location fix, which is
 * reverse-geocoded on a worker thread and saved to preferences, and then initUI rebuilds the list.
 * Tapping a row writes the chosen destination and the current query to preferences, logs
 * analytics, and opens DestinationSearchResultActivity.
 */
package com.dalnedor.android.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.dalnedor.model.DestinationLocation;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FaceBookUtils;
import com.dalnedor.util.KahunaUtil;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.Utils;
import com.dalnedor.util.location.CustomLocationManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Suppresses lint's API-level warnings for every call in this class.
 */
@SuppressLint("NewApi")
public class DestinationSearchActivity extends BaseActivity implements CustomLocationManager.CustomLocationManagerInterface {

    /**
     * The MergeAdapter built in initUI. Its sections, in order, are the location row, the optional
     * "recent" title, the recent list and the search adapter. It is shown whenever the filter
     * field is empty.
     */
    private BaseAdapter mAdapter;
    /**
     * Holds the search-row adapter. The cursor loader replaces it with a new instance on each
     * finish, and searchListItemClick compares it by identity with the list's adapter to decide
     * how to read a clicked row.
     */
    private AltCursorAdapter mSearchAdapter;
    private ListView mListView;
    private EditText mFilterText;
    /**
     * Holds the last query of three or more characters, or "" after clearing. It is read on the
     * loader's background thread and saved as "userQuery" on click; when it is null, the loader
     * falls back to the saved "userQuery".
     */
    private String mQuery;
    /**
     * Non-null only while a location fix is still wanted. initUI creates it when no city is known,
     * and onUpdateLocation sets it to null after the first fix.
     */
    private CustomLocationManager mCustomLocationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.destination_search);
        // initUI builds all adapters and listeners. It runs again after the clear button is tapped
        // and after a location yields a city name.
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCustomLocationManager != null) {
            // Re-registers because onPause unregisters. This happens only while the manager
            // exists, meaning no fix has arrived yet.
            mCustomLocationManager.RegisterLocationUpdates(this, 0, 0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A session restarted within 20 seconds of the previous end is counted as the same Flurry
        // session.
        FlurryAgent.setContinueSessionMillis(20000);
        FlurryAgent.onStartSession(this, Utils.FLURRY_ANALYTICS);
        FlurryAgent.onPageView();

        // Google analytics
        MyApp app = (MyApp) getApplication();
        Tracker tracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
        // The screen name is prefixed with the current country code, for example "US
        // /destinationSearch".
        tracker.setScreenName(AnalyticsUtils.getCurrentCountryCode() + " /destinationSearch");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the Flurry session begun in onStart. Location updates are stopped here as well as
        // in onPause.
        FlurryAgent.onEndSession(this);

        if (mCustomLocationManager != null) {
            mCustomLocationManager.UnregisterLocationUpdates();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.opt_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Both items are forced visible each time the menu is prepared.
        menu.findItem(R.id.menu_feedback).setVisible(true);
        menu.findItem(R.id.menu_settings).setVisible(true);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.menu_settings:
            Intent iSettings = new Intent(getApplication(), SettingsActivity.class);
            // The settings screen gets the action "app.activity.action.BACK", the same action set
            // on the result intents below.
            iSettings.setAction("app.activity.action.BACK");
            startActivity(iSettings);
            break;

        case R.id.menu_feedback:
            super.sendFeedback();
            break;
        }
        // Returns the superclass result for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    private void initUI() {

        // The destination_search layout must contain a ListView with android.R.id.list.
        mListView = (ListView) findViewById(android.R.id.list);
        mListView.setItemsCanFocus(false);
        mListView.setSelector(R.drawable.list_selector_holo_dark);

        // MergeAdapter shows its sections in the order they are added, so the search adapter,
        // added last, follows the recent destinations.
        mAdapter = new MergeAdapter();

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());

        // A location is requested when no city name is saved or no fix has been found in this
        // process. The static flag LoaderUtils.hasFoundLocation is set in onUpdateLocation. On
        // this path no current-location row is added.
        if (prefs.getString("cityNearName", "").equalsIgnoreCase("") || LoaderUtils.hasFoundLocation == false) {

            if (mCustomLocationManager == null) {
                mCustomLocationManager = new CustomLocationManager(this);
            }
            mCustomLocationManager.RegisterLocationUpdates(this, 0, 0);

        } else {

            int previousCountryId = prefs.getInt("country", 0);
            int currentCountryID = prefs.getInt("locationBackgroundCountry", 0);
            // The saved city is shown when the geocoded country equals the selected country, or
            // when no country is selected yet. Example: country 5 with background 5 shows the
            // city; 5 with 7 shows the "locate me" text; background 0 also shows "locate me".
            if ((currentCountryID != 0 && previousCountryId != 0 && currentCountryID == previousCountryId)
                    || (currentCountryID != 0 && previousCountryId == 0)) {

                String[] fromCurrentLocation = { "name" };
                int[] toCurrentLocation = { R.id.city_name };

                ArrayList<HashMap<String, Object>> dataInfoCurrentLocation = new ArrayList<HashMap<String, Object>>();
                HashMap<String, Object> mapInfoCurrentLocation = new HashMap<String, Object>();
                mapInfoCurrentLocation.put("name", prefs.getString("cityNearName", ""));
                dataInfoCurrentLocation.add(mapInfoCurrentLocation);

                SimpleAdapter currentLocationList = new SimpleAdapter(this, dataInfoCurrentLocation, R.layout.cities_item_my_location,
                        fromCurrentLocation, toCurrentLocation);

                // Both branches add a single-row SimpleAdapter bound through BinderCitiesRecent.
                currentLocationList.setViewBinder(new BinderCitiesRecent());

                ((MergeAdapter) mAdapter).addAdapter(currentLocationList);

            } else {

                String[] fromCurrentLocation = { "name" };
                int[] toCurrentLocation = { R.id.city_name };

                ArrayList<HashMap<String, Object>> dataInfoCurrentLocation = new ArrayList<HashMap<String, Object>>();
                HashMap<String, Object> mapInfoCurrentLocation = new HashMap<String, Object>();
                // The fallback row shows the R.string.locate_me text instead of a city.
                mapInfoCurrentLocation.put("name", getString(R.string.locate_me));
                dataInfoCurrentLocation.add(mapInfoCurrentLocation);

                SimpleAdapter currentLocationList = new SimpleAdapter(this, dataInfoCurrentLocation, R.layout.cities_item_my_location,
                        fromCurrentLocation, toCurrentLocation);

                currentLocationList.setViewBinder(new BinderCitiesRecent());

                ((MergeAdapter) mAdapter).addAdapter(currentLocationList);

            }
        }

        // The "recent" title is added only when CountryUtils reports at least one saved
        // destination.
        if (CountryUtils.getNrOfSavedDestinations() > 0) {

            // RECENT TEXT
            TextView recentDestinations = (TextView) getLayoutInflater().inflate(R.layout.basic_title_cities, null);
            recentDestinations.setText(getString(R.string.recent));
            ((MergeAdapter) mAdapter).addView(recentDestinations);

        }

        // RECENT DESTINATIONS LIST
        String[] from = { "name" };
        int[] to = { R.id.search_city_name };

        ArrayList<HashMap<String, Object>> dataInfo = new ArrayList<HashMap<String, Object>>();
        // Scans slots 0 to 4 and skips any slot whose id is 0. Only "name" is bound to the view;
        // id, flag, code and type ride along in the map for searchListItemClick to read back.
        for (int i = 0; i < 5; i++) {

            if (prefs.getInt("latestDestination_" + i, 0) != 0) {
                HashMap<String, Object> mapInfo = new HashMap<String, Object>();
                mapInfo.put("name", prefs.getString("latestDestinationNames_" + i, ""));
                mapInfo.put("latestDestination_", prefs.getInt("latestDestination_" + i, 0));
                mapInfo.put("latestDestinationflag_", prefs.getString("latestDestinationflag_" + i, ""));
                mapInfo.put("latestDestinationLocationCode_", prefs.getString("latestDestinationLocationCode_" + i, ""));
                mapInfo.put("latestDestinationLocationType_", prefs.getString("latestDestinationLocationType_" + i, ""));
                dataInfo.add(mapInfo);
            }

        }

        // Added in simple adapter
        SimpleAdapter recentCitiesList = new SimpleAdapter(this, dataInfo, R.layout.search_item, from, to);

        recentCitiesList.setViewBinder(new BinderDestinationRecent());

        ((MergeAdapter) mAdapter).addAdapter(recentCitiesList);

        String[] searchFrom = { "destination_search_locations_display_name", "destination_search_locations_flag_url" };
        int[] searchTo = { R.id.search_city_name, R.id.country_flag_from_search };
        // Starts with a null cursor; a cursor arrives later through cursorCallbacks.
        mSearchAdapter = new AltCursorAdapter(this, new int[] { R.layout.search_item }, null, searchFrom, searchTo);
        mSearchAdapter.setViewBinder(new BinderSearchCities(getApplication()));

        Button clearDestination = (Button) findViewById(R.id.clear_destination_search);
        mFilterText = (EditText) findViewById(R.id.search_filter_text);

        // The keyboard stays hidden on entry, and the text cursor stays hidden until the field is
        // tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        mFilterText.setCursorVisible(false);

        mFilterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterText.setCursorVisible(true);

            }
        });

        mFilterText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the field itself rather than the callback's CharSequence; both hold the
                // same text here.
                String query = mFilterText.getText().toString();

                // From three characters on, the clear button shows and the query is stored.
                // restartLoader then replaces any earlier load with this id, so only the newest
                // query's search proceeds. Example: "Par" starts a search, while "Pa" only shows
                // the clear button.
                if (query.length() >= 3) {
                    clearDestination.setVisibility(View.VISIBLE);
                    mQuery = query.toString();
                    LoaderManager lm = getSupportLoaderManager();
                    lm.restartLoader(LoaderIds.LOADER_SEARCH_DESTINATION, null, loaderCallbacks);
                } else if (query == null || query.length() == 0) {
                    mQuery = "";
                    mListView.setAdapter(mAdapter);
                    clearDestination.setVisibility(View.GONE);
                } else if (query == null || query.length() > 0) {
                    clearDestination.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        clearDestination.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                MyApp app = (MyApp) getApplication();
                com.google.android.gms.analytics.Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
                easyTracker.send(AnalyticsUtils.createEvent("Destination_Search", "TAP", "Clear Search field", null));
                FlurryAgent.logEvent("Destination_Search - Clear Search field");

                // Setting empty text fires onTextChanged, which restores the merged list. initUI
                // then rebuilds every adapter, and the notify refreshes the new merged adapter.
                mFilterText.setText("");
                initUI();
                mAdapter.notifyDataSetChanged();

            }
        });

        // initially, we hide the delete icon from search box
        clearDestination.setVisibility(View.GONE);

        ((MergeAdapter) mAdapter).addAdapter(mSearchAdapter);

        // Switches to the merged adapter only when search results are not currently on screen.
        if (mListView.getAdapter() != mSearchAdapter) {
            mListView.setAdapter(mAdapter);
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // searchListItemClick writes the selection to preferences before the result
                // activity starts.
                searchListItemClick(parent, v, position, id);

                Intent iResult = new Intent(DestinationSearchActivity.this, DestinationSearchResultActivity.class);
                // The result screen gets the clicked position. CLEAR_TOP removes activities above
                // an existing DestinationSearchResultActivity in the task.
                iResult.putExtra("position", position);
                iResult.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                iResult.setAction("app.activity.action.BACK");
                startActivity(iResult);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mCustomLocationManager != null) {
            // Stops updates while paused; onResume registers again if the manager still exists.
            mCustomLocationManager.UnregisterLocationUpdates();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*
     * ===================================== Loaders ================
     * =========================================
     */

    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

        // Builds a loader only for LOADER_SEARCH_DESTINATION; any other id gets null.
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            AsyncLoader local = null;
            switch (id) {
            case LoaderIds.LOADER_SEARCH_DESTINATION:
                local = new AsyncLoader<LoaderPayload>(DestinationSearchActivity.this) {
                    ServiceManager srvManager = ServiceManager.getInstance();

                    @Override
                    public LoaderPayload loadInBackground() {
                        LoaderPayload payload;
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());

                        // Uses country id 0 when none has been selected.
                        int countryId = prefs.getInt("country", 0);

                        try {

                            // A null mQuery falls back to the saved "userQuery", or else to an
                            // empty query. mQuery is then set, so a later click saves the same
                            // text.
                            if (mQuery != null) {
                                srvManager.getSearchDestionation(countryId, mQuery);
                            } else {
                                String userQuery = prefs.getString("userQuery", "");

                                if (userQuery != null && userQuery.length() > 0) {
                                    srvManager.getSearchDestionation(countryId, userQuery);
                                    mQuery = userQuery;
                                } else {
                                    srvManager.getSearchDestionation(countryId, "");
                                    mQuery = "";
                                }

                            }

                            // The payload holds (0,1) on success, (1, error) on a connection
                            // failure and (2,1) on maintenance. onLoadFinished below does not read
                            // the payload.
                            payload = new LoaderPayload(0, 1);
                        } catch (ConnectionException e) {
                            int displayError = 0;
                            // Status code 150 is mapped to -100; every other connection failure
                            // gives 0.
                            if (e.getStatusCode() == 150) {
                                displayError = -100;
                            }
                            payload = new LoaderPayload(1, displayError);
                        } catch (MaintenanceException e) {
                            payload = new LoaderPayload(2, 1);
                        }
                        return payload;
                    }
                };
                break;
            }
            return local;
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {

            // Whatever the outcome, including errors, the cursor loader restarts and reads the
            // table's current rows.
            switch (loader.getId()) {
            case LoaderIds.LOADER_SEARCH_DESTINATION:
                LoaderManager lm = getSupportLoaderManager();
                lm.restartLoader(LoaderIds.CURSOR_SEARCH_DESTINATION, null, cursorCallbacks);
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

            Loader<Cursor> local = null;
            switch (id) {
            case LoaderIds.CURSOR_SEARCH_DESTINATION:
                // Every column that searchListItemClick reads is listed here, including _id for
                // DestinationLocation.set_id.
                String[] proj = { "destination_search_locations_id", "destination_search_locations_country_code",
                        "destination_search_locations_display_name", "destination_search_locations_flag_url",
                        "destination_search_locations_location_code", "destination_search_locations_location_type",
                        "_id" };

                String sel = "";
                String[] selArgs = {};
                String ordBy = "";
                // No filter or ordering is passed, so the rows are whatever the provider returns
                // for DB.SearchDestination.
                local = new CursorLoader(DestinationSearchActivity.this, DB.SearchDestination.CONTENT_URI, proj, sel, selArgs, ordBy);
                break;
            }
            return local;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor c) {

            switch (loader.getId()) {
            case LoaderIds.CURSOR_SEARCH_DESTINATION:

                c.moveToFirst();
                // The swap hands the cursor to the instance held inside mAdapter. A fresh instance
                // over the same cursor then becomes mSearchAdapter and the list's adapter, so the
                // identity test in searchListItemClick matches.
                mSearchAdapter.swapCursor(c);

                String[] searchFrom = { "destination_search_locations_display_name", "destination_search_locations_flag_url" };
                int[] searchTo = { R.id.search_city_name, R.id.country_flag_from_search };

                mSearchAdapter = new AltCursorAdapter(DestinationSearchActivity.this, new int[] { R.layout.search_item }, c, searchFrom,
                        searchTo);
                mSearchAdapter.setViewBinder(new BinderSearchCities(getApplication()));
                mListView.setAdapter(mSearchAdapter);

                if (mSearchAdapter.equals(mListView.getAdapter())) {
                    mSearchAdapter.notifyDataSetChanged();
                } else {
                    mListView.setAdapter(mAdapter);
                }

                // Replaces the listener set in initUI. This one starts the result screen without a
                // position extra or CLEAR_TOP.
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        searchListItemClick(parent, v, position, id);

                        Intent iResult = new Intent(DestinationSearchActivity.this, DestinationSearchResultActivity.class);
                        iResult.setAction("app.activity.action.BACK");
                        startActivity(iResult);

                    }
                });
                break;
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Drops the cursor only from the current mSearchAdapter instance.
            mSearchAdapter.swapCursor(null);
        }

    };

    @Override
    public void onUpdateLocation(final Location loc) {

        // On the first fix, updates stop and the manager is cleared, so onResume, onPause and
        // onStop leave it alone. A new manager is made below if no city name comes back.
        mCustomLocationManager.UnregisterLocationUpdates();
        mCustomLocationManager = null;

        // Geocoder.getFromLocation blocks on I/O, so geocoding runs off the UI thread.
        Thread local0 = new Thread() {
            @Override
            public void run() {
                // These static fields are what initUI and searchListItemClick check to know a fix
                // exists.
                LoaderUtils.hasFoundLocation = true;

                LoaderUtils.lastLocationLat = loc.getLatitude();
                LoaderUtils.lastLocationLng = loc.getLongitude();

                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                final SharedPreferences.Editor editor = prefs.edit();

                // Resets the local-deals sort to option 0 with no city and stores the fix's
                // coordinates as strings.
                editor.putInt("localDealsSortBy", 0);
                editor.putInt("localDealsSortCityId", 0);
                editor.putString("localDealsSortLongitude", String.valueOf(LoaderUtils.lastLocationLng));
                editor.putString("localDealsSortLatitude", String.valueOf(LoaderUtils.lastLocationLat));

                editor.putString("locationBackgroundLat", String.valueOf(LoaderUtils.lastLocationLat));
                editor.putString("locationBackgroundLng", String.valueOf(LoaderUtils.lastLocationLng));

                // Instantiate the Geocoder
                Geocoder gcoder = new Geocoder(MyApp.getContext());

                if (gcoder != null) {
                    try {

                        // Asks for at most one address.
                        List<Address> locations = gcoder.getFromLocation(LoaderUtils.lastLocationLat, LoaderUtils.lastLocationLng, 1);

                        if (locations != null && !locations.isEmpty()) {

                            Address adr = locations.get(0);

                            if (adr != null) {

                                String locality = Utils.getAddressLocality(adr);

                                // The country is stored as an id through CountryUtils, along with
                                // its ISO code and name. initUI compares that id with the
                                // "country" preference.
                                int countryID = CountryUtils.getCountryId(adr.getCountryCode());

                                editor.putInt("locationBackgroundCountry", countryID);
                                editor.putString("locationBackgroundCountryCode", adr.getCountryCode());
                                editor.putString("locationBackgroundCountryName", adr.getCountryName());

                                editor.putString("cityNearName", locality);

                                KahunaAnalytics.setUserAttributes(KahunaUtil.getCurrentCityLocationAttributes(locality));

                                Utils.printLogInfo("INTROLOC", locality);

                            }
                        }

                    } catch (Exception e) {
                        // Any geocoding failure stores an empty city, so the UI step below
                        // requests a location again.
                        editor.putString("cityNearName", "");
                        Utils.printLogInfo("INTROLOC", "Couldn't get city name");
                        e.printStackTrace();
                    }
                }

                // apply updates the in-memory preferences at once, so the UI-thread read below
                // sees these values.
                editor.apply();

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // An empty city restarts location updates, which repeats until a city is
                        // found. Otherwise initUI rebuilds the list, now including the
                        // current-location row.
                        if (prefs.getString("cityNearName", "").equalsIgnoreCase("")) {

                            if (mCustomLocationManager == null) {
                                mCustomLocationManager = new CustomLocationManager(DestinationSearchActivity.this);
                            }
                            mCustomLocationManager.RegisterLocationUpdates(DestinationSearchActivity.this, 0, 0);

                        } else {

                            initUI();
                        }
                    }
                });
            }
        };
        local0.start();
    }

    /**
     * Reads the clicked destination from either the search cursor or a recent-destination map,
     * then saves it with the current query and logs analytics. Rows that yield no destination
     * leave id 0 and empty strings to be saved.
     */
    private void searchListItemClick(AdapterView<?> parent, View v, int position, long id) {

        int destinationId = 0;
        String displayName = "";
        String locationtype = "";

        boolean hasDeterminedLoc = LoaderUtils.hasFoundLocation;

        // Identity with the search adapter means the list shows search results, so the row is read
        // from a cursor.
        if (mListView.getAdapter() == mSearchAdapter) {

            // The item at the position is cast to a Cursor and read at its current row.
            Cursor cursor = (Cursor) parent.getItemAtPosition(position);

            destinationId = cursor.getInt(cursor.getColumnIndex("destination_search_locations_id"));
            displayName = cursor.getString(cursor.getColumnIndex("destination_search_locations_display_name"));
            String flagURL = cursor.getString(cursor.getColumnIndex("destination_search_locations_flag_url"));
            String locationCode = cursor.getString(cursor.getColumnIndex("destination_search_locations_location_code"));
            locationtype = cursor.getString(cursor.getColumnIndex("destination_search_locations_location_type"));

            DestinationLocation destination = new DestinationLocation();
            destination.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
            destination.setId(destinationId);
            destination.setFlagURL(flagURL);
            destination.setLocationCode(locationCode);
            destination.setDisplayName(displayName);
            destination.setCountryCode(cursor.getString(cursor.getColumnIndex("destination_search_locations_country_code")));
            destination.setLocationType(locationtype);

            CountryUtils.flipDestinationLocations(destination);

        } else {

            // With a fix found, position 0 yields no destination and the defaults are saved.
            if (position < (hasDeterminedLoc ? 1 : 0)) {

            } else {

                if (parent.getItemAtPosition(position) != null) {
                    // Recent rows carry the keys set in initUI; only the id, name and type are
                    // used below.
                    HashMap<String, Object> latestDestinationMap = (HashMap<String, Object>) parent.getItemAtPosition(position);

                    destinationId = (Integer) latestDestinationMap.get("latestDestination_");
                    displayName = (String) latestDestinationMap.get("name");
                    String flagUrl = (String) latestDestinationMap.get("latestDestinationflag_");
                    String locationCode = (String) latestDestinationMap.get("latestDestinationLocationCode_");
                    locationtype = (String) latestDestinationMap.get("latestDestinationLocationType_");

                }
            }

        }

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        final SharedPreferences.Editor editor = prefs.edit();

        // commit writes synchronously, so the values are stored before the click listener starts
        // the result screen.
        editor.putInt("userSelectedDestinationID", destinationId);
        editor.putString("userSelectedDestinationType", locationtype);
        editor.putString("userSelectedDestinationDisplayName", displayName);
        // The saved query is what the search loader falls back to when mQuery is null.
        editor.putString("userQuery", mQuery);
        editor.commit();

        KahunaAnalytics.trackEvent("search_destination");
        // The timestamp format is year, month, day, underscore, hour, minute, second, in the
        // device's locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());

        String currentDateandTime = sdf.format(new Date());

        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("last_destination_searched", displayName);
        attributes.put("date_of_destination_searched", currentDateandTime);
        KahunaAnalytics.setUserAttributes(attributes);

        // Defaults to "US" when no country code is saved.
        String country = prefs.getString("countryCode", "US");

        if (country.equals("GB")) {
        }

        if (country.equals("CA")) {
        }

        if (country.equals("DE")) {
        }

        if (country.equals("FR")) {
        }

        // Google analytics
        MyApp app = (MyApp) getApplication();
        Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
        easyTracker.send(AnalyticsUtils.createEvent("Destination Deal", "TAP", "Clicked on Destination Deal", null));
        FlurryAgent.logEvent("Destination Deal - Clicked on Deal");
        // Appending "" turns a null displayName into the string "null".
        FaceBookUtils.faceBookLoggerUtil(getApplicationContext(), "Deal by Destination Search", displayName + "", "fb_mobile_search");
    }
}
