/*
 * Hosts a deals map in flFragmentHolder, choosing MapDealsFragment when Google Play services are
 * active and MapDealsChinaFragment otherwise, and hands it every intent extra as its arguments. It
 * keeps the hotel search-data bundle across recreation and, on each resume, uses it or the origin
 * flags to build the screen name logged to Firebase. The home button and the fragment's
 * onMapFinish callback both close the activity.
 */
package com.dalnedor.android.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.SLog;

/**
 * <p/>
 * Simple map view that shows deals around the location passed
 */
public class MapDealsActivity extends BaseActivity implements MapDealsFragment.Callback {

    public static final String EXTRA_CATEGORY_ID = "com.dalnedor.android.ui.MapDealsActivity.CATEGORY_ID";
    public static final String EXTRA_CATEGORY = "com.dalnedor.android.ui.MapDealsActivity.CATEGORY";
    public static final String EXTRA_LAT_POINTS = "com.dalnedor.android.ui.MapDealsActivity.LAT_POINTS";
    public static final String EXTRA_LONG_POINTS = "com.dalnedor.android.ui.MapDealsActivity.LONG_POINTS";
    public static final String EXTRA_LATITUDE = "com.dalnedor.android.ui.MapDealsActivity.LATITUDE";
    public static final String EXTRA_LONGITUDE = "com.dalnedor.android.ui.MapDealsActivity.LONGITUDE";
    public static final String EXTRA_TITLE = "com.dalnedor.android.ui.MapDealsActivity.TITLE";
    public static final String EXTRA_PRICE = "com.dalnedor.android.ui.MapDealsActivity.PRICE";
    /**
     * This flag and the next are only checked for presence in getScreenName; their values are
     * ignored.
     */
    public static final String EXTRA_FROM_HOTEL_DETAIL = "com.dalnedor.android.ui.MapDealsActivity.FROM_HOTEL_DETAIL";
    public static final String EXTRA_FROM_HOTEL_CONFIRMED_BOOKING = "com.dalnedor.android.ui.MapDealsActivity.FROM_HOTEL_CONFIRMED_BOOKING";
    public static final String EXTRA_MLH_SEARCH_DATA = "com.dalnedor.android.ui.MapDealsActivity.MLH_SEARCH_DATA";
    private final String TAG = "MapDealsActivity";
    /**
     * Read from the launch intent in onCreate and assigned again in onRestoreInstanceState.
     */
    private Bundle mlhSearchData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_activity);
        setTitle(R.string.map);
        // Null when the activity was not launched with hotel search data, which makes
        // getScreenName fall through to the other cases.
        mlhSearchData = getIntent().getBundleExtra(EXTRA_MLH_SEARCH_DATA);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        showMapFragment();
    }

    public void showMapFragment() {
        SLog.d(TAG, "showMapFragment");
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flFragmentHolder);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // created only on first launch and no duplicate is stacked.
        if (fragment == null) {
            //Use the Google map fragment when Play services are available, else the China map fragment

            if(ConfigurationUtils.isGooglePlayServiceActive(this))
                fragment = new MapDealsFragment();
            else
                fragment = new MapDealsChinaFragment();

            // The whole extras bundle is forwarded, search data included, and is null if the
            // intent had no extras.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.flFragmentHolder, fragment).commit();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Cases are tried in order: search data, then hotel detail, then confirmed booking, then the
     * generic deals map. With city preference "Lyon", no adult count stored (default 2) and date
     * strings A and B, the result is "/hotels/results/map/Lyon/2/A-B"; a missing date string is
     * concatenated as "null".
     */
    private String getScreenName() {

        if (mlhSearchData != null) {

            int room = mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2);
            String checkInDate = mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI");
            String checkOutDate = mlhSearchData.getString("com.dalnedor.android.ui.MLHListFragment.checkOutDateFormattedForAPI");
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
            String cityName = sharedPreferences.getString("mlhHotelLocation", "location");
            return "/hotels/results/map/" + cityName + "/" + room + "/" + checkInDate + "-" + checkOutDate;
        } else if (getIntent().hasExtra(EXTRA_FROM_HOTEL_DETAIL)) {
            // With no stored hotel name the empty default leaves a trailing slash, for example
            // "/hotels/hotel detail/map/Lyon/".
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
            String cityName = sharedPreferences.getString("mlhHotelLocation", "location");
            String hotelName = sharedPreferences.getString("selectedHotelName", "");
            return "/hotels/hotel detail/map/" + cityName + "/" + hotelName;
        } else if (getIntent().hasExtra(EXTRA_FROM_HOTEL_CONFIRMED_BOOKING)) {
            return "/booking/hotels/booking confirmed/map";
        } else {
            return "/dealsOnMap";
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so coming back from another screen records the view again.
        FirebaseEventsUtil.firebaseEventScreenView(getScreenName());
        invalidateOptionsMenu();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the MLHListFragment key, the same key onRestoreInstanceState checks below.
        outState.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only overwrites when the key is present, otherwise the value read in onCreate stays;
        // restore runs before onResume, so the restored bundle is in place for the screen name.
        if (savedInstanceState != null && savedInstanceState.containsKey("com.dalnedor.android.ui.MLHListFragment.mlhSearchData")) {
            mlhSearchData = savedInstanceState.getBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onMapFinish() {
        // Called by the map fragment to close the activity.
        finish();
    }
}
