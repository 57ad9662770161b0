/*
 * Searches a city list and records the tapped city in the default shared preferences. onCreate
 * builds the list and its adapter, and only an ACTION_SEARCH intent stores a query and restarts
 * the search loader. cursorCallbacks builds a CursorLoader over the city provider from that query
 * and swaps the result into the adapter. The click listener sorts rows by position into leading
 * location rows, saved-city rows read back from preferences, and cursor rows. The EXTRA_TYPE extra
 * decides which preference keys are written and whether the activity returns a result or starts
 * MainActivity.
 */
package com.dalnedor.android.ui;

import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class CitiesSearchActivity extends BaseActivity  {

    /**
     * Read everywhere with default -1, so an absent extra counts as negative: negative and 6 lead
     * to MainActivity, -2 writes only the main city keys, and other non-negative values write deal
     * keys and return RESULT_OK.
     */
    public static final String EXTRA_TYPE = "com.dalnedor.android.ui.CitiesSearchActivity.EXTRA_TYPE";
    public static final String EXTRA_FRAGMENT = "com.dalnedor.android.ui.CitiesSearchActivity.EXTRA_FRAGMENT";
    /**
     * Read through getExtras().getInt, which gives 0 when the key is missing; only a value of -1
     * lets a parent city open the child-city picker.
     */
    public static final String CITY_ID = "com.dalnedor.android.ui.CitiesSearchActivity.CITY_ID";
    /**
     * Only forwarded, unchanged, to CitiesActivity when a city with children is tapped.
     */
    public static final String EXTRA_SESSION_CITY = "com.dalnedor.android.ui.CitiesSearchActivity.EXTRA_SESSION_CITY";

    private ListView mListView;
    private AltCursorAdapter mCityAdapter;
    /**
     * Only read in this file, so it stays false; while false, both search queries exclude city id
     * -5.
     */
    private boolean shouldShowBrowseDeals = false;
    /**
     * Set by doMySearch and read by onCreateLoader when the loader is built; an empty string
     * selects the top-level listing.
     */
    private String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.printLogInfo("INTRO", "Starting city: " + IntroActivity.getChron());

        // The layout must be set before initUI, which looks up android.R.id.list in it.
        setContentView(R.layout.cities);
        initUI();

        final Intent intent = getIntent();

        Utils.printLogInfo("CITIESACTIVITYSEARCH", intent.getIntExtra(CitiesSearchActivity.EXTRA_TYPE, -1));
        Utils.printLogInfo("CITIESACTIVITYSEARCH", intent.getIntExtra(CitiesSearchActivity.EXTRA_FRAGMENT, -1));

        // Any other launch leaves the adapter on its initial null cursor, so the list stays empty.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            final String query = intent.getStringExtra(SearchManager.QUERY);
            doMySearch(query);
        }
    }

    private void initUI() {
        mListView = (ListView) findViewById(android.R.id.list);
        mListView.setItemsCanFocus(false);
        mListView.setAdapter(mCityAdapter);
        mListView.setSelector(R.drawable.list_selector_holo_dark);

        // One row layout, binding the city_name column to R.id.city_name; it starts with no cursor
        // until onLoadFinished supplies one.
        mCityAdapter = new AltCursorAdapter(this, new int[] {R.layout.cities_item} /* layout */, null /* cursor */,
                new String[] {"city_name"} /* from */, new int[] {R.id.city_name} /* to */);
        mCityAdapter.setViewBinder(new BinderCities(-1));
        // Keeps the soft keyboard hidden when the activity opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Set adapter.
        mListView.setAdapter(mCityAdapter);

        // Pick up the item when it's selected.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                // The saved-city count and whether a location was found fix how many non-cursor
                // rows come before the search results.
                int nrSavedCities = CountryUtils.getNrOfSavedCities();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());

                boolean hasDeterminedLoc = LoaderUtils.hasFoundLocation;

                Utils.printLogInfo("CLICKCITIES", "nrSavedCities: " + nrSavedCities);
                Utils.printLogInfo("CLICKCITIES", "nrSavedCities: " + position);
                Utils.printLogInfo("CLICKCITIES", "hasDeterminedLoc: " + hasDeterminedLoc);

                // Cursor rows begin after the location rows and, when cities are saved, after the
                // saved block plus two more rows. With a location and 3 saved cities, results
                // start at 2 + 3 + 2 = 7; with no location and none saved, every position is a
                // result row.
                if ((nrSavedCities == 0 && position >= (hasDeterminedLoc ? 2 : 0))
                        || (nrSavedCities != 0 && position >= ((hasDeterminedLoc ? 2 : 0) + (nrSavedCities + 2)))) {

                    Utils.printLogInfo("CLICKCITIES", "position: " + position);
                    // getItemAtPosition returns the adapter's cursor already moved to this row, so
                    // the column reads below refer to the tapped city.
                    final Cursor c = (Cursor) parent.getItemAtPosition(position);
                    final int cityId = c.getInt(c.getColumnIndex("city_id"));
                    final String cityName = c.getString(c.getColumnIndex("city_name"));
                    final String cityLatitude = c.getString(c.getColumnIndex("city_latitude"));
                    final String cityLongitude = c.getString(c.getColumnIndex("city_longitude"));
                    final int hasChildren = c.getInt(c.getColumnIndex("city_has_children"));
                    // Compared with -1 below to decide whether a parent city may open its child
                    // list.
                    final int mCityId = getIntent().getExtras().getInt(CITY_ID);

                    Utils.printLogInfo("CLICKCITIES", "hasChildren: " + hasChildren);
                    Utils.printLogInfo("CLICKCITIES", "cityId: " + mCityId);

                    // A parent city hands off to CitiesActivity with the parent id, so the user
                    // picks a sub-city instead of the parent.
                    if (hasChildren == 1 && mCityId == -1) {
                        Intent i = new Intent(MyApp.getContext(), CitiesActivity.class);
                        i.setAction("app.activity.action.BACK");
                        i.putExtra("com.dalnedor.android.ui.CreditCardsActivity.EXTRA_SESSION_CITY", getIntent().getBooleanExtra(CitiesSearchActivity.EXTRA_SESSION_CITY, false));
                        i.putExtra("com.dalnedor.android.ui.CreditCardsActivity.TYPE",getIntent().getIntExtra(CitiesSearchActivity.EXTRA_TYPE, -1));
                        i.putExtra("com.dalnedor.android.ui.CreditCardsActivity.CITY_ID", cityId);

                        // A negative or absent type starts the picker plainly; any other type
                        // waits for a result under request code 2.
                        if (getIntent().getIntExtra(CitiesSearchActivity.EXTRA_TYPE, -1) < 0) {
                            startActivity(i);
                        } else {
                            Utils.printLogInfo("Cities activity", "On activity result");
                            startActivityForResult(i, 2);
                        }
                    } else if (getIntent().getIntExtra(CitiesSearchActivity.EXTRA_TYPE, -1) != 6 && getIntent().getIntExtra(CitiesSearchActivity.EXTRA_TYPE, -1) >= 0) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("cityDeal", cityId);
                        editor.putString("cityNameDeal", cityName);
                        editor.putInt("userSelectedCityId", cityId);
                        editor.putString("userSelectedCityName", cityName);

                        // City id -5 is kept out of CountryUtils.flipCities and is recorded as
                        // cityNotAvailableSelected = 1 below.
                        if(cityId != -5) {
                            CountryUtils.flipCities(cityId, cityName, cityLatitude, cityLongitude);
                        }

                        editor.putString("userSelectedCityLatitude", cityLatitude);
                        editor.putString("userSelectedCityLongitude", cityLongitude);
                        editor.putString("cityLatDeal",cityLatitude);
                        editor.putString("cityLngDeal",cityLongitude);
                        editor.putString("cityLat",cityLatitude);
                        editor.putString("cityLng",cityLongitude);

                        //clear local deals sort preference
                        editor.putInt("local_deals_sort_by", 0);
                        editor.putInt("localDealsSortBy", 1);
                        editor.putInt("localDealsSortCityId", cityId);
                        editor.putString("localDealsSortLongitude", "0");
                        editor.putString("localDealsSortLatitude", "0");
                        boolean isCityNotAvailable = (cityId == -5);
                        editor.putInt("cityNotAvailableSelected", isCityNotAvailable ? 1 : 0);
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so the caller sees the new city as soon as this activity
                        // finishes.
                        editor.apply();

                        // Static flag set for the screen that receives RESULT_OK.
                        UserUtils.isFromCities = true;

                        setResult(RESULT_OK);
                        finish();
                    } else {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putInt("city", cityId);
                        editor.putString("cityName", cityName);
                        editor.putString("cityLat", cityLatitude);
                        editor.putString("cityLng", cityLongitude);
                        editor.putInt("userSelectedCityId", cityId);
                        editor.putString("userSelectedCityName", cityName);
                        editor.putString("userSelectedCityLatitude", cityLatitude);
                        editor.putString("userSelectedCityLongitude", cityLongitude);

                        // Type -2 stops after the main and user-selected city keys; every other
                        // type here also sets the session city, deal city and sort reset.
                        if (getIntent().getIntExtra(CitiesSearchActivity.EXTRA_TYPE, -1) != -2) {
                            editor.putInt("selectedCitySession", cityId);
                            editor.putInt("cityDeal", cityId);
                            editor.putString("cityNameDeal", cityName);

                            if(cityId != -5) {
                                CountryUtils.flipCities(cityId, cityName, cityLatitude, cityLongitude);
                            }

                            editor.putString("cityLatDeal",cityLatitude);
                            editor.putString("cityLngDeal",cityLongitude);

                            //clear local deals sort preference
                            editor.putInt("local_deals_sort_by", 0);
                            editor.putInt("localDealsSortBy", 1);
                            editor.putInt("localDealsSortCityId", cityId);
                            editor.putString("localDealsSortLongitude", "0");
                            editor.putString("localDealsSortLatitude", "0");
                            boolean isCityNotAvailable = (cityId == -5);
                            editor.putInt("cityNotAvailableSelected", isCityNotAvailable ? 1 : 0);
                        }

                        editor.apply();

                        // Logs the change to Google Analytics and to Flurry; a Flurry exception is
                        // caught and logged so the tap still navigates.
                        MyApp application = (MyApp) getApplication();
                        Tracker mTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);
                        mTracker.send(AnalyticsUtils.createEvent("Change City", "TAP", "City - "+cityName,null));
                        try{
                            Map<String, String> articleParams = new HashMap<String, String>();
                            articleParams.put("cityName", cityName);
                            FlurryAgent.logEvent("Change City-City", articleParams);
                        }catch (Exception e){
                            Utils.printLogInfo("FLURRY","An error occured in change cities");
                        }

                        Intent i = new Intent(getApplication(), MainActivity.class);
                        // When this activity was opened with a data URI, MainActivity starts in a
                        // fresh task, and the URI is passed on either way.
                        Uri uri = getIntent().getData();
                        if(uri != null){
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        i.putExtra("com.dalnedor.android.ui.EXTRA_REFRESH_TRAVEL_DEALS", true);
                        i.putExtra("selectCity", true);
                        i.setData(uri);
                        startActivity(i);

                        setResult(RESULT_OK);
                        finish();
                    }

                } else if (position >= (hasDeterminedLoc ? 2 : 0)){

                    // Skip the location rows when a location has been found
                    int testNrSavedCities = position;
                    // With a location found, subtracting 2 puts the saved block at zero. Example:
                    // position 4 becomes 2, which reads the keys with suffix 1; the row right
                    // after the location rows gives suffix -1.
                    if(hasDeterminedLoc){
                        testNrSavedCities -= (2);
                    }

                    // Missing keys fall back to id 0 and empty strings.
                    int cityId = prefs.getInt("latestCity_"+(testNrSavedCities - 1),0);
                    String cityName = prefs.getString("latestCityNames_"+(testNrSavedCities - 1),"");
                    String cityLatitude = prefs.getString("latestCitiesLatitude_"+(testNrSavedCities - 1),"");
                    String cityLongitude = prefs.getString("latestCitiesLongitude_"+(testNrSavedCities - 1),"");

                    // Unlike the cursor branch, every type writes the full key set here, including
                    // session, deal and sort keys.
                    SharedPreferences.Editor editor = prefs.edit();

                    editor.putInt("userSelectedCityId", cityId);
                    editor.putString("userSelectedCityName", cityName);
                    editor.putString("userSelectedCityLatitude", cityLatitude);
                    editor.putString("userSelectedCityLongitude", cityLongitude);

                    editor.putInt("city", cityId);
                    editor.putString("cityName", cityName);
                    editor.putString("cityLat", cityLatitude);
                    editor.putString("cityLng", cityLongitude);

                    editor.putInt("selectedCitySession", cityId);
                    editor.putInt("cityDeal", cityId);
                    editor.putString("cityNameDeal", cityName);
                    editor.putString("cityLatDeal",cityLatitude);
                    editor.putString("cityLngDeal",cityLongitude);

                    //clear local deals sort preference
                    editor.putInt("local_deals_sort_by", 0);
                    editor.putInt("localDealsSortBy", 1);
                    editor.putInt("localDealsSortCityId", cityId);
                    editor.putString("localDealsSortLongitude", "0");
                    editor.putString("localDealsSortLatitude", "0");
                    boolean isCityNotAvailable = (cityId == -5);
                    editor.putInt("cityNotAvailableSelected", isCityNotAvailable ? 1 : 0);

                    editor.apply();

                    Utils.printLogInfo("CITIESSEARCH", getIntent().getIntExtra(CitiesSearchActivity.EXTRA_TYPE, -1));

                    // Same type test as the cursor branch: deal-context callers get RESULT_OK and
                    // the activity finishes.
                    if(getIntent().getIntExtra(CitiesSearchActivity.EXTRA_TYPE, -1) != 6
                            && getIntent().getIntExtra(CitiesSearchActivity.EXTRA_TYPE, -1) >= 0){

                        UserUtils.isFromCities = true;
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        // Unlike the cursor branch, selectCity is not sent and the refresh flag is
                        // added only when a data URI is present.
                        Intent i = new Intent(getApplication(), MainActivity.class);
                        Uri uri = getIntent().getData();
                        if(uri != null){
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("com.dalnedor.android.ui.EXTRA_REFRESH_TRAVEL_DEALS", true);
                        }
                        i.setData(uri);
                        startActivity(i);
                        setResult(RESULT_OK);
                    }

                    // Shared by both paths, so this screen always closes after a saved city is
                    // chosen.
                    finish();
                }else if (position < (hasDeterminedLoc ? 2 : 0)){

                    Intent i = new Intent(getApplication(), MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("com.dalnedor.android.ui.EXTRA_REFRESH_TRAVEL_DEALS", true);
                    i.putExtra("com.dalnedor.android.ui.FROM_CITY_LOCATION_FOUND", true);
                    startActivity(i);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * restartLoader drops any running search loader, so onCreateLoader runs again and reads the
     * query just stored in the field.
     */
    private void doMySearch(String query) {
        this.query = query;
        LoaderManager lm = getSupportLoaderManager();
        lm.restartLoader(LoaderIds.CURSOR_SEARCH_CITIES, null, cursorCallbacks);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Only LoaderIds.CURSOR_SEARCH_CITIES is handled; the adapter is the sole consumer of the
     * loaded cursor.
     */
    private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {

            CursorLoader cursor = null;
            switch (id) {
                case LoaderIds.CURSOR_SEARCH_CITIES: {
                    // Captures the field at load-creation time; later changes need another
                    // restartLoader.
                    final String qcity = query;
                    final String[] projection;

                    projection = new String[]{
                            "_id",
                            "city_id",
                            "city_name",
                            "city_latitude",
                            "city_longitude",
                            "city_has_children",
                            "city_gravity"
                    };
                    String selection = null;
                    String selectionArgs[] = null;
                    String sortOrder = null;

                    // A non-empty query becomes a substring match among cities with deals. For
                    // example, "par" binds "%par%" and matches any name containing par.
                    if (!qcity.equals("")) {
                        if(!shouldShowBrowseDeals) {
                            selection = "city_name like ? AND city_has_deals =?  AND city_id != ?";
                            selectionArgs = new String[]{"%" + qcity.toString() + "%", "1", "-5"};
                        }else{
                            selection = "city_name like ? AND city_has_deals =? ";
                            selectionArgs = new String[]{"%" + qcity.toString() + "%", "1"};
                        }

                        // Lower gravity values list first, and ties are broken alphabetically.
                        sortOrder = "city_gravity ASC, city_name ASC";

                    } else {

                        // With an empty query the pattern "%%" matches any name, so the listing is
                        // limited by the city_parent_id condition, bound as the string "null".
                        if(!shouldShowBrowseDeals) {
                            selection = "city_name like ? AND city_has_deals =? AND city_parent_id =? AND city_id != ?";
                            selectionArgs = new String[]{"%" + qcity.toString() + "%", "1","null", "-5"};
                        }else{
                            selection = "city_name like ? AND city_has_deals =? AND city_parent_id =?";
                            selectionArgs = new String[]{"%" + qcity.toString() + "%", "1", "null"};
                        }

                        sortOrder = "city_gravity ASC, city_name ASC";
                    }

                    // Queries the city provider through DB.City.CONTENT_URI with the chosen
                    // projection, filter and order.
                    cursor = new CursorLoader(CitiesSearchActivity.this, DB.City.CONTENT_URI, projection, selection,
                            selectionArgs, sortOrder);
                    break;
                }
            }

            // Stays null for any id other than the city search.
            return cursor;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
            switch (cursorLoader.getId()) {
                case LoaderIds.CURSOR_SEARCH_CITIES: {
                    // swapCursor hands the new results to the list and leaves closing the old
                    // cursor to the loader.
                    mCityAdapter.swapCursor(cursor);
                    break;
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> cursorLoader) {
            // Clears the adapter's cursor so the list holds no reference to a cursor the loader is
            // about to close.
            mCityAdapter.swapCursor(null);
        }
    };

}
