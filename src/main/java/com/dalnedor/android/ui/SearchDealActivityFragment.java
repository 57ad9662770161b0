/*
 * Shows a pull-to-refresh list of deals for one search, where the deal type and category come from
 * the fragment arguments. onCreate reads the search bundle, and initUI builds a MergeAdapter
 * around one AltCursorAdapter, sets up the footer and calls startLoaders, which runs the service
 * loader matching the deal type. When a service loader reports success, loaderCallbacks restarts
 * the DealsSearchTemp cursor loader, and cursorCallbacks filters and sorts the rows by type and
 * categoryClass. It then swaps the cursor into the adapter and decides on the map button, the
 * no-deals footer, or the category list sent to the host activity. Row clicks read the id columns
 * of the row and open the hotel, travel-deal or local-deal screen. The host activity must
 * implement both callback interfaces, and the static categoryClass and showMapButton fields are
 * shared outside any single instance.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MergeAdapter;
import com.dalnedor.android.ui.util.SwipeRefreshListFragment;
import com.dalnedor.model.CategoryClass;
import com.dalnedor.model.SearchDealsByLocationInternational;
import com.dalnedor.model.SelectedCity;
import com.dalnedor.model.User;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.SearchCategoryUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Fragment listing the local, travel and hotel deals found for the selected deal type and city
 */
public class SearchDealActivityFragment extends SwipeRefreshListFragment {

    /**
     * Always a MergeAdapter whose only child, at index 0, is the deals AltCursorAdapter. Both
     * cursor callbacks fetch that child by index 0, so an adapter added ahead of it would receive
     * the wrong cursor.
     */
    private BaseAdapter mAdapter;

    /**
     * Recomputed after every DealsSearchTemp cursor load: true when at least one row carries
     * coordinates. It is static, so it can be read without a reference to this fragment.
     */
    public static boolean showMapButton;
    /**
     * Parcelable city from the search bundle. The loaders use its id or latitude/longitude, and
     * the footer uses its name, so types 1, 4 and 5 need it to be present.
     */
    private SelectedCity selectedCity;
    /**
     * The hotel search fields below are filled only for type 3, from the nested hotel bundle in
     * onCreate, and again from refreshHotels. They are the arguments of the hotel search call.
     */
    private String city;
    private int cityID;
    private int stayDuration;
    private int nrOfGuests;
    private int nrOfChildren;
    private String checkIndate;
    
    private static final int ADAPTER_DEALS = 0;

    /**
     * Default deal type, used when the fragment has no search bundle, and the type the "all deals"
     * footer link switches back to.
     */
    private static final int MARKETTYPE = 1;

    private static final int SORTORDER = 1;
    /**
     * Selected category class. 101 stands for all deals and 0 for the "none" entry, as
     * handleCategoryClasses builds them. It is static so that categoryClassCount can read it, and
     * its value outlives a single fragment instance.
     */
    public static int categoryClass = 0;
    /**
     * Read only when the deal type is 2; otherwise it stays 0 and is still passed to the
     * travel-deal search.
     */
    private int travelDealCategoryID;
    private HashMap<String, String> categories = new HashMap<String, String>();
    /**
     * Category key that handleFooterNoDeals passes to SearchCategoryUtils.getImageDrawable for the
     * empty-result image.
     */
    private int categoryImage;
    /**
     * Deal type that picks the service loader in startLoaders (1 to 5; any other value starts
     * nothing). It also gates the footer, the cursor filter and sort, and the price extras on
     * hotel clicks; 3 is the hotel search.
     */
    private int type = MARKETTYPE;
    // set to 1 once the category classes have been handed to the activity
    private int count = 0;
    /**
     * Kept after onCreate because the footer text and startSearchActivity read it again. Both
     * dereference it, so they rely on the arguments having carried key_search_bundle.
     */
    protected Bundle searchParams;
    /**
     * Spinner list built by handleCategoryClasses: a hint entry, "all deals", then the found
     * classes sorted by name. The map screen receives a copy of it.
     */
    private List<CategoryClass> categorySpinnerItems;
    /**
     * Both callbacks are the host activity itself, cast in onAttach.
     */
    private OnBottomAllDealClicked onBottomAllDealClicked;
    private OnDealLoadFinished onDealLoadFinished;
    /**
     * Hotel search bundle forwarded whole to MLHHotelActivity. A click creates it if it is missing
     * and writes the clicked hotel and deal ids into it first.
     */
    private Bundle hotelSearchBundle;
    
    public static SearchDealsByLocationInternational searchDealsByLocationInternational;
    
    /**
     * Aux data of the last successful hotel search and the event code. onLoadFinished sets both
     * before it restarts the track-hotel-event loader, whose background thread reads them.
     */
    String hotelData;
    int eventType;

    /**
     * The args must hold a key_search_bundle Bundle, because onCreate calls getBundle on
     * getArguments() with no null check.
     */
    public static SearchDealActivityFragment newInstance(Bundle args) {
        SearchDealActivityFragment searchDealActivityFragment = new SearchDealActivityFragment();
        searchDealActivityFragment.setArguments(args);
        return searchDealActivityFragment;
    }
    
    /**
     * Reads the search parameters once. A missing deal type becomes 0, which matches no loader in
     * startLoaders, and a missing category class becomes 101, "all deals". Without a search bundle
     * the type stays MARKETTYPE and the other fields keep their defaults.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resetting count lets a new or recreated instance hand its category list to the activity
        // again after the first load.
        count = 0;

        searchParams = getArguments().getBundle("key_search_bundle");
        if (searchParams != null) {
            type = searchParams.getInt("key_deal_type", 0);
            categoryClass = searchParams.getInt("key_category_class", 101);
            categoryImage = searchParams.getInt("key_category_image", 0);
            selectedCity = searchParams.getParcelable("key_city_bundle");
            if (type == 2) {//travel deal category id for the search
                travelDealCategoryID = searchParams.getInt("key_travel_category_id", 0);
            }
            
            // For hotel searches the destination, stay length, guest counts and formatted check-in
            // date come from the nested MLH bundle; absent keys give 0 or "".
            if( type == 3 ){
                hotelSearchBundle =  searchParams.getBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
                assert (hotelSearchBundle != null);
                city = hotelSearchBundle.getString("com.dalnedor.android.ui.MLHListFragment.destinationName", ""); 
                cityID = hotelSearchBundle.getInt("com.dalnedor.android.ui.MLHListFragment.destinationId", 0);
                stayDuration = hotelSearchBundle.getInt("com.dalnedor.android.ui.MLHListFragment.stayDuration", 0);
                nrOfGuests = hotelSearchBundle.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 0);
                nrOfChildren = hotelSearchBundle.getInt("com.dalnedor.android.ui.MLHListFragment.noOfChildren", 0);
                checkIndate = hotelSearchBundle.getString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI", ""); 
            }
        }
    }

    /**
     * The UI is built here, because initUI calls getListView(), which needs the fragment's view to
     * exist.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI(null);
    }
    
    /**
     * Stores the host as both callbacks; a host that implements neither interface, or only one,
     * fails here with a ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        super.onAttach(activity);
        try {
            onDealLoadFinished = (OnDealLoadFinished) activity;
            onBottomAllDealClicked = (OnBottomAllDealClicked) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SelectCityInterface");
        }
    }

    /**
     * Order matters: the footer is inflated and added before setListAdapter, as older ListView
     * versions require, and the loaders start only after the adapter is in place so the cursor
     * callback can find it.
     */
    private void initUI(Bundle savedInstanceState) {
        mAdapter = new MergeAdapter();

        getListView().setItemsCanFocus(false);
        getListView().setDivider(null);
        getListView().setDividerHeight(0);
        getListView().setBackgroundColor(this.getResources().getColor(R.color.transparent));
        View mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.search_deal_fragment_footer, null);
        getListView().addFooterView(mFooterView);

        // Hotel searches hide every footer link; other types get their texts and click listeners
        // bound once, with initialSetup true.
        if (type != 3) {
            handleFooterView(true);
        } else {
            handleFooterViewHotels();
        }

        // The adapter starts with a null cursor; cursorCallbacks swaps the DealsSearchTemp cursor
        // in later. The view binder receives the viewMap listener and the deal type.
        AltCursorAdapter listAdapterDeals = new AltCursorAdapter(getActivity(), new int[] { R.layout.deals_search_item }, null, new String[] { "deals_search_temp_type" },
                new int[] { R.id.parentContainer });
        listAdapterDeals.setViewBinder(new BinderDealsSearchTemp(getActivity(), viewMap, type));

        ((MergeAdapter) mAdapter).addAdapter(listAdapterDeals);
        setListAdapter(mAdapter);
        // Pull-to-refresh reruns the current type's service loader through refreshDeals.
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDeals();
            }
        });
        // The list is hidden right after the loaders start; the cursor callback shows it again
        // when rows arrive, and the failure path shows it on a service error.
        startLoaders(type);
        setListShown(false);
    }

    /**
     * Rows whose deals_search_temp_type is 1 ignore clicks. Other rows are routed by their id
     * columns in a fixed order: a positive hotel id opens the hotel screen; otherwise a local deal
     * id of 0 means a travel deal; anything else is a local deal. The local variable type shadows
     * the field, so the fragment's deal type is read as this.type.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Cursor c = (Cursor) l.getItemAtPosition(position);
        DatabaseUtils.dumpCursorToString(c);
        int type = c.getInt(c.getColumnIndex("deals_search_temp_type"));
        if (type != 1) {

            int dealId = c.getInt(c.getColumnIndex("deals_search_temp_td_deal_id"));

            int localDealId = c.getInt(c.getColumnIndex("deals_search_temp_ld_deal_id"));
            String localDealTitle = c.getString(c.getColumnIndex("deals_search_temp_headline"));

            int hotelId = c.getInt(c.getColumnIndex("deals_search_temp_hotel_id"));

            if (hotelId > 0) {
                if( hotelSearchBundle == null ){
                    hotelSearchBundle = new Bundle();
                }
                // Any hotel id left from an earlier click is replaced, so the hotel screen always
                // gets the row that was just tapped.
                if ( hotelSearchBundle.containsKey("com.dalnedor.android.ui.MLHListFragment.hotelId") ) {
                    hotelSearchBundle.remove("com.dalnedor.android.ui.MLHListFragment.hotelId");
                }
                hotelSearchBundle.putInt("com.dalnedor.android.ui.MLHListFragment.hotelId", hotelId);
                hotelSearchBundle.putInt("com.dalnedor.android.ui.MLHListFragment.dealId", dealId);
                // Only the hotel search (type 3) passes the row's converted cheapest rate and
                // strike-through price; hotels reached from other deal types open as travel deals
                // with empty price strings.
                if ( this.type == 3 ) { //hotel deals
                    String cheapestRateConvertedFormatted = c.getString( c.getColumnIndex("deals_search_temp_cheapest_rate_converted_formatted") );
                    String strikeThruPriceConvertedAmount = c.getString( c.getColumnIndex("deals_search_temp_strike_through_price") );
                    startMLHHotelActivity( false, cheapestRateConvertedFormatted, strikeThruPriceConvertedAmount );
                } else {
                    startMLHHotelActivity( true, "", "" );//hotel travel deals
                }                    
            } else if (localDealId == 0) {//Travel deal
                // A value of 0 means the deal opens in the app's own info screen after the click
                // is logged. Any other value opens the row's URL in the external screen, and a
                // null URL makes the tap do nothing.
                int isDirectLink = c.getInt(c.getColumnIndex("deals_search_temp_is_direct_link"));
                if (isDirectLink == 0) {
                    ServiceManager srvManager = ServiceManager.getInstance();
                    srvManager.logNotDirectLinkWithThread(dealId, true, getActivity());
                    startTravelDealInfoActivity(dealId, localDealTitle);
                } else {
                    String url = c.getString(c.getColumnIndex("deals_search_temp_url"));
                    String provider = c.getString(c.getColumnIndex("deals_search_temp_provider"));
                    if (url != null) {
                        startTravelDealExternalInfoActivity(url, provider);
                    }
                }
            } else {//Local deal
                // Local deals log the click through ServiceManager before opening their info
                // screen with the row's headline as title.
                ServiceManager srvManager = ServiceManager.getInstance();
                srvManager.logNotDirectLocalDealWithThread(localDealId, true, getActivity());
                startLocalDealInfoActivity(localDealId, localDealTitle);
            }

        }
    }
    
    /**
     * Switches to another category without leaving the screen. The static categoryClass is
     * replaced, the "all deals" link visibility is updated for non-hotel types, and the service
     * loader reruns. Its success restarts the cursor loader, which applies the new category
     * filter.
     */
    public void refresh( int categoryClass ){
        this.categoryClass = categoryClass;
        if ( type != 3 )
            handleFooterView(false);//update the visibility of the all deal types link
        startLoaders(type);
    }
    
    /**
     * Acts only when this fragment is a hotel search. It takes the new dates and guest counts but
     * keeps the earlier cityID, stores the bundle for later hotel clicks, and shows the refresh
     * spinner until the cursor load clears it.
     */
    public void refreshHotels( Bundle hotelSearchBundle ){
        if( type == 3 ){
            setRefreshing(true); 
            stayDuration = hotelSearchBundle.getInt("com.dalnedor.android.ui.MLHListFragment.stayDuration", 0);
            nrOfGuests = hotelSearchBundle.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 0);
            nrOfChildren = hotelSearchBundle.getInt("com.dalnedor.android.ui.MLHListFragment.noOfChildren", 0);
            checkIndate = hotelSearchBundle.getString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI", "");
            this.hotelSearchBundle = hotelSearchBundle;
            startLoaders(3);
        }
    }

    /**
     * Does nothing once the fragment has no activity or is detached. setListShown is posted to the
     * UI thread and its exceptions are dropped, so a list view that is not ready does not crash
     * the refresh.
     */
    protected void refreshDeals() {
        if ( getActivity() != null && !isDetached()) {
            if (type != 3)
                handleFooterView(false);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        setListShown(false);
                    } catch (Exception e) {
                    }
                }
            });
                       
            startLoaders(type);
            // Hides the pull-down spinner at once; the list stays hidden until the cursor load
            // calls setListShown(true).
            setRefreshing(false);
        }
    }
    
    /**
     * Deal type to loader: 1 searches by city or lat/lon, 2 is the travel-deal search, 3 the hotel
     * search, 4 the local-deal search by city, and 5 the lat/lon search. A registered loader that
     * is not started is stopped first, then restartLoader replaces it, so a result from a previous
     * run is not delivered.
     */
    private void startLoaders( int type ){
        LoaderManager lm = getLoaderManager();
        switch ( type ){
            case 1:
                if (lm.getLoader(LOADER_SEARCH_BY_LATLON) != null && !lm.getLoader(LOADER_SEARCH_BY_LATLON).isStarted() ) {
                    lm.getLoader( LOADER_SEARCH_BY_LATLON ).stopLoading();
                }
                lm.restartLoader(LOADER_SEARCH_BY_LATLON, null, loaderCallbacks);
            break;
            case 2:
                if (lm.getLoader(LOADER_TD_SEARCH) != null && !lm.getLoader(LOADER_TD_SEARCH).isStarted() ) {
                    lm.getLoader( LOADER_TD_SEARCH ).stopLoading();
                }
                lm.restartLoader(LOADER_TD_SEARCH, null, loaderCallbacks);                
            break;
            case 3:
                if (lm.getLoader(LOADER_HOTEL_SEARCH) != null && !lm.getLoader(LOADER_HOTEL_SEARCH).isStarted() ) {
                    lm.getLoader( LOADER_HOTEL_SEARCH ).stopLoading();
                }
                lm.restartLoader(LOADER_HOTEL_SEARCH, null, loaderCallbacks);
            break;
            case 4:
                if (lm.getLoader(CURSOR_LOADER_SEARCH) != null && !lm.getLoader(CURSOR_LOADER_SEARCH).isStarted() ) {
                    lm.getLoader( CURSOR_LOADER_SEARCH ).stopLoading();
                }
                lm.restartLoader(CURSOR_LOADER_SEARCH, null, loaderCallbacks);
            break;
            case 5:
                if (lm.getLoader(LOADER_TRAVEL_DEALS_CATEGORY_SEARCH) != null && !lm.getLoader(LOADER_TRAVEL_DEALS_CATEGORY_SEARCH).isStarted() ) {
                    lm.getLoader( LOADER_TRAVEL_DEALS_CATEGORY_SEARCH ).stopLoading();
                }
                lm.restartLoader(LOADER_TRAVEL_DEALS_CATEGORY_SEARCH, null, loaderCallbacks);
            break;
        }
    }
    
    /**
     * Loader ids must be unique within this fragment's LoaderManager.
     * CURSOR_LOADER_DEALS_SEARCH_TEMP is served by cursorCallbacks; every other id is served by
     * loaderCallbacks.
     */
    private final static int LOADER_TD_SEARCH = 60;

    private final static int LOADER_SEARCH_BY_LATLON = 503;

    private final static int CURSOR_LOADER_DEALS_SEARCH_TEMP = 502;

    private final static int CURSOR_LOADER_SEARCH = 171;
    
    private final static int LOADER_TRAVEL_DEALS_CATEGORY_SEARCH = 506;

    private final static int LOADER_HOTEL_SEARCH = 504;
    
    private final static int LOADER_MLH_TRACK_HOTEL_EVENT = 392; 
    
    /**
     * Callbacks for the loaders fetching the deals from the service
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle data) {
            AsyncLoader loader = null;
            switch (id) {               
                // Sends the hotel event using the hotelData and eventType set by the finished
                // hotel search, together with whatever UserUtils.hasLoginCredentials returns.
                case LOADER_MLH_TRACK_HOTEL_EVENT:
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            LoaderPayload payload;
                            Context context = MyApp.getContext();
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                            int countryId = sharedPreferences.getInt("country", 0);                           
                            ServiceManager srvManager = ServiceManager.getInstance();
                            try {
                                User userDetails = UserUtils.hasLoginCredentials();
                                srvManager.mlhTrackHotelEvent( userDetails , eventType, countryId, hotelData );
                                payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                            } catch (ConnectionException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 0);
                            } catch (MaintenanceException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
                            }
                            return payload;
                        }
                    };
                    break;
                // Type 4: calls the local-deal search only when the city id is positive. A city id
                // of 0 still returns STATUS_OK, so the cursor reloads whatever rows the table
                // already holds.
                case CURSOR_LOADER_SEARCH:
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload;
                            try {
                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());
                                int countryId = sharedPreferences.getInt("country", 0);
                                int locationID = selectedCity.getCityId();
                                if( locationID > 0 )
                                     srvManager.getDealsSearchLocalDealsTemp( countryId, locationID, categoryClass );
                                payload = new LoaderPayload(LoaderPayload.STATUS_OK, 0);
                            } catch (ConnectionException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 0);
                            } catch (MaintenanceException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
                            }
                            return payload;
                        }
                    };
                    break;
                // Type 5 searches around the city's coordinates. If either coordinate string
                // cannot be parsed, the stack trace is printed and the request is still sent with
                // 0 for the unparsed value.
                case LOADER_TRAVEL_DEALS_CATEGORY_SEARCH:
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload;
                            try {
                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());
                                int countryId = sharedPreferences.getInt("country", 0);
                                double lat = 0;
                                double lng = 0;
                                try {
                                    lat = Double.valueOf(selectedCity.getCityLatitude());
                                    lng = Double.valueOf(selectedCity.getCityLongitude());
                                } catch (Exception e) {
                                    Utils.printStackTrace(e);
                                }
                                srvManager.getDealsForLatLng(countryId, lat, lng, 50, true, true, true, 10, 100);
                                payload = new LoaderPayload(LoaderPayload.STATUS_OK, 0);
                            } catch (ConnectionException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 0);
                            } catch (MaintenanceException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
                            }
                            return payload;
                        }
                    };
                    break;
                // Type 2 searches travel deals for travelDealCategoryID, which is 0 unless the
                // search bundle supplied one.
                case LOADER_TD_SEARCH:
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload;
                            try {
                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());
                                int countryId = sharedPreferences.getInt("country", 0);
                                srvManager.getDealsTDSearchTemp( countryId, travelDealCategoryID );
                                payload = new LoaderPayload(LoaderPayload.STATUS_OK, 0);
                            } catch (ConnectionException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 0);
                            } catch (MaintenanceException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
                            }
                            return payload;
                        }
                    };
                    break;
                // Type 3 sends the destination id, check-in date, stay length and guest counts.
                // The aux data of the returned CollectedData is carried in the payload for the
                // tracking event.
                case LOADER_HOTEL_SEARCH:
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload;
                            try {
                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());
                                int countryId = sharedPreferences.getInt("country", 0);
                                CollectedData collectedData = srvManager.getDealsHotelSearchTemp( countryId, cityID, checkIndate, stayDuration, nrOfGuests, nrOfChildren, 1, 1 );
                                payload = new LoaderPayload(LoaderPayload.STATUS_OK, 0, collectedData.getAuxData());
                            } catch (ConnectionException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 0);
                            } catch (MaintenanceException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
                            }
                            return payload;
                        }
                    };
                    break;
                // Type 1 searches by city id (with code "c") when it is positive; a city without
                // an id falls back to the same lat/lon search as type 5.
                case LOADER_SEARCH_BY_LATLON:
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload;
                            try {
                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());
                                int countryId = sharedPreferences.getInt("country", 0);
                                int locationID = selectedCity.getCityId();
                                int cityNotAvailableSelected = sharedPreferences.getInt("cityNotAvailableSelected", 0);
                                if ( locationID > 0 )
                                   srvManager.getDealsSearchTemp( countryId, locationID, "c", true );
                               else{
                                    double lat = 0;
                                    double lng = 0;
                                    try {
                                        lat = Double.valueOf(selectedCity.getCityLatitude());
                                        lng = Double.valueOf(selectedCity.getCityLongitude());
                                    } catch (Exception e) {
                                        Utils.printStackTrace(e);
                                    }
                                    srvManager.getDealsForLatLng(countryId, lat, lng, 50, true, true, true, 10, 100);
                                }
                                payload = new LoaderPayload(LoaderPayload.STATUS_OK, 0);
                            } catch (ConnectionException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 0);
                            } catch (MaintenanceException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
                            }
                            return payload;
                        }
                    };
                    break;
            }
            return loader;
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
            // nothing to do
        }

        // Only the five search loaders are handled, so the tracking loader's result is ignored. On
        // success the server-down and maintenance flags are cleared and the cursor loader is
        // restarted, which means rows are read back from DealsSearchTemp and not from the payload.
        // A hotel search also stores its aux data and starts the tracking loader with eventType 1.
        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {
            switch (loader.getId()) {
                case LOADER_HOTEL_SEARCH:
                case LOADER_SEARCH_BY_LATLON:
                case LOADER_TD_SEARCH:
                case LOADER_TRAVEL_DEALS_CATEGORY_SEARCH:
                case CURSOR_LOADER_SEARCH:
                    if (payload.getStatus() == LoaderPayload.STATUS_OK) {
                        LoaderUtils.serverDownLocalDeals = false;
                        LoaderUtils.maintenanceModeLocalDeals = false;
                        LoaderManager lm = getLoaderManager();
                        lm.restartLoader(CURSOR_LOADER_DEALS_SEARCH_TEMP, null, cursorCallbacks);
                        Utils.printLogInfo("LOCALDEALS","Restart local deals cursor");
                        if(loader.getId() == LOADER_HOTEL_SEARCH) {
                             String hotelDataAux = (String)payload.getData();
                             hotelData = null;
                             hotelData = hotelDataAux;                         
                             eventType = 1;
                             LoaderManager lm2 = getLoaderManager();
                             lm2.restartLoader(LOADER_MLH_TRACK_HOTEL_EVENT, null, loaderCallbacks);
                        }  
                    } else {
                        // Failure handling, traced: if online and no failure has yet been flagged,
                        // the flag is set and the list shown; the next check then shows the list
                        // again. If the flag was already set, the list is shown. The error dialog
                        // therefore appears only when IntroActivity.isOnline() is false and the
                        // flag is still unset.
                        Utils.printLogInfo("LOCALDEALS","ERROR while retrieving local deals!");
                        if (IntroActivity.isOnline() && !LoaderUtils.serverDownLocalDeals) {
                        	LoaderUtils.serverDownLocalDeals = true;
                        	setListShown(true);
                        }
                        if (LoaderUtils.serverDownLocalDeals) {
                            setListShown(true);
                        }else{                        
                            // The dialog is posted instead of shown directly, because
                            // FragmentManager transactions are not allowed inside onLoadFinished.
                            Handler h = new Handler();
                            h.post(new Runnable() {
                                @Override
                                public void run() {
                                    ErrorDialogFragment edf = ErrorDialogFragment.getInstance( new ErrorDialogFragment.OnErrorDialogListener() {
                                        @Override
                                        public void onRetryClick() {
                                            // Retry restarts the same loader id that failed, with
                                            // the same callbacks, so the whole search-then-cursor
                                            // chain runs again.
                                            LoaderManager lm = getLoaderManager();
                                            lm.restartLoader(loader.getId(), null, loaderCallbacks);
                                        }
    
                                        @Override
                                        public void onCancelClick() {
                                            /* Nothing to do */
                                        }
    
                                        @Override
                                        public void onSettingsClick() {
                                            // Opens the system settings screen so the user can
                                            // turn on a connection.
                                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                            startActivityForResult(intent, 200);
                                        }
                                    });
                                    if (!edf.isVisible())
                                        edf.show(getFragmentManager(), "dialog_error_timeout");
                                }
                            });
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Callbacks for DealsSearchTemp Cursor loader
     */
    private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            CursorLoader loader = null;
            switch (id) {
                case CURSOR_LOADER_DEALS_SEARCH_TEMP:
                    String[] projection = new String[] { "deals_search_temp_type", "deals_search_temp_title_image_resource", "deals_search_temp_code",
                            "_id", "deals_search_temp_ld_deal_id", "deals_search_temp_td_deal_id", "deals_search_temp_hotel_id", "deals_search_temp_category_id", "deals_search_temp_category_class",
                           "deals_search_temp_headline", "deals_search_temp_is_direct_link", "deals_search_temp_provider",
                            "deals_search_temp_url", "deals_search_temp_image_url", "deals_search_temp_latitude", "deals_search_temp_longitude", "deals_search_temp_points_latitude", "deals_search_temp_points_longitude", 
                            "deals_search_temp_distance", "deals_search_temp_feedback_rating", "deals_search_temp_review_feedback_count", "deals_search_temp_cheapest_rate_converted_formatted", "deals_search_temp_star_rating_decimal", "deals_search_temp_vip_benefits_value_sum", 
                            "deals_search_temp_strike_through_price",
                            "deals_search_temp_neighbourhood", "deals_search_temp_style", 
                            "deals_search_temp_deal_alert", "deals_search_temp_hotel_id"                                                      
                    };
                    String selectionForUS = null;
                    String[] selectionArgsForUS = null;
                    String sortOrder = null;
                    // For types 1 and 5 with a specific category, that is neither 101 nor 0, only
                    // rows of that class are kept, plus every type 1 row. For example,
                    // categoryClass 7 gives the arguments {"7", "1"}. Otherwise no selection is
                    // used and all rows are returned.
                    if ( categoryClass != 101 &&  (type == 1 || type == 5 ) && categoryClass != 0 ) {
                        selectionForUS = "deals_search_temp_category_class=? OR deals_search_temp_type=?";
                        selectionArgsForUS = new String[] { String.valueOf(categoryClass), String.valueOf(1) };
                    }
                    // Hotel rows are grouped by category id first, then ordered by the sorting
                    // state of SearchDealActivity: 0 recommended, 1 price, 2 rating, 3 distance.
                    // Any other value falls back to recommended.
                    if( type == 3 ){
                        switch( SearchDealActivity.sortingState ){
                            case 0://recommended
                                sortOrder = "deals_search_temp_category_id ASC, deals_search_temp_sort_order_by_recommended ASC";
                                break;
                            case 1://price
                                sortOrder = "deals_search_temp_category_id ASC, deals_search_temp_sort_order_by_price ASC";
                                break;
                            case 2://rating
                                sortOrder = "deals_search_temp_category_id ASC, deals_search_temp_sort_order_by_rating ASC";
                                break;
                            case 3://distance
                                sortOrder = "deals_search_temp_category_id ASC, deals_search_temp_distance ASC";
                                break;
                            default:
                                sortOrder = "deals_search_temp_category_id ASC, deals_search_temp_sort_order_by_recommended ASC";
                                break;
                        }  
                    }
                    // Type 5 lists the nearest deals first; types 1, 2 and 4 keep the provider's
                    // default order.
                    if( type == 5 )
                        sortOrder = "deals_search_temp_distance ASC";
                        
                    loader = new CursorLoader(getActivity(), DB.DealsSearchTemp.CONTENT_URI, projection, selectionForUS, selectionArgsForUS,
                                sortOrder);
                    break;
            }
            return loader;
        }

        // The map flag is computed first, because that scan moves the cursor; moveToFirst then
        // resets it before the swap. With no rows, or for type 1 when every row is a type 1 row,
        // the no-deals footer is shown. For example, 3 rows of which 3 have type 1 count as empty.
        // Otherwise, for "all deals" on types 1 and 5, the distinct category classes are collected
        // once and handed on, and count is set to 1 so later loads skip this step.
        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());
            switch (loader.getId()) {
                case CURSOR_LOADER_DEALS_SEARCH_TEMP:
                AltCursorAdapter adapterLocalDeals = (AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get(0);
                showMapButton = showMapButton(c);
                c.moveToFirst();
                adapterLocalDeals.swapCursor(c);
                if (c.getCount() == 0)
                    handleFooterNoDeals();
                else if ( ( type == 1 ) && ( c.getCount() == categoryCountryCodeNumber(getActivity()) ) )//all rows are of type 1
                    handleFooterNoDeals();
                else if (categoryClass == 101 && (type == 1 || type == 5 ) && count == 0) {
                    Set<Integer> categoryClasses = new HashSet<Integer>();
                    while (!c.isAfterLast()) {
                        int categoryID = c.getInt(c.getColumnIndex("deals_search_temp_category_class"));
                        categoryClasses.add(categoryID);
                        c.moveToNext();
                    }
                    handleCategoryClasses(categoryClasses);
                    count = 1;
                }
                setRefreshing(false);//hide the pull-down to refresh animation
                break;
            }
            Utils.printLogInfo("LOCALDEALSSHOW", "In show list");
            // Runs for every cursor load, including empty ones, and is skipped once the fragment
            // has no activity.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        setListShown(true);
                    }
                });
            }
        }

        // Drops the adapter's cursor so the list never reads a cursor the loader is about to
        // close.
        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            if (((MergeAdapter) mAdapter).getAdapters().size() > 0)
                ((AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get(0)).swapCursor(null);
        }
    };

    /**
     * Opens the deals map. A Chinese UI language (language "zh") gets MapDealsChinaActivity, every
     * other language gets MapDealsActivity. Both receive the local-deals flag, the current
     * categoryClass, and a copy of the spinner list when one has been built.
     */
    View.OnClickListener viewMap = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Locale current = getResources().getConfiguration().locale;
            if (current.getLanguage().startsWith(Locale.CHINA.getLanguage())) {
                Intent iMapDeals = new Intent(getContext(), MapDealsChinaActivity.class);
                iMapDeals.putExtra("com.dalnedor.android.ui.MapDealsActivity.LocalDeals", true);
                iMapDeals.putExtra("key_category_class", categoryClass);
                iMapDeals.setAction("app.activity.action.BACK");
                if (categorySpinnerItems != null)
                    iMapDeals.putExtra("com.dalnedor.android.ui.MapDealsActivity.CATEGORY_SPINNER", new ArrayList<CategoryClass>(categorySpinnerItems));
                startActivity(iMapDeals);
            } else {
                Intent iMapDeals = new Intent(getContext(), MapDealsActivity.class);
                iMapDeals.putExtra("com.dalnedor.android.ui.MapDealsActivity.LocalDeals", true);
                iMapDeals.setAction("app.activity.action.BACK");
                iMapDeals.putExtra("key_category_class", categoryClass);
                if (categorySpinnerItems != null)
                    iMapDeals.putExtra("com.dalnedor.android.ui.MapDealsActivity.CATEGORY_SPINNER", new ArrayList<CategoryClass>(categorySpinnerItems));
                startActivity(iMapDeals);
            }
        }
    };

    /**
     * Scans from before the first row and returns true at the first row with a nonzero latitude or
     * longitude, or with both points strings non-null and non-empty. A row at 0, 0 with empty
     * points strings does not count, and a null cursor gives false. The cursor is left moved,
     * which the caller resets.
     */
    private boolean showMapButton(Cursor c) {
        if (c != null) {
            c.moveToPosition(-1);
            while (c.moveToNext()) {
                if (c.getDouble(c.getColumnIndex("deals_search_temp_latitude")) != 0 || c.getDouble(c.getColumnIndex("deals_search_temp_longitude")) != 0
                        || (c.getString(c.getColumnIndex("deals_search_temp_points_latitude")) != null && c.getString(c.getColumnIndex("deals_search_temp_points_longitude")) != null
                                && !c.getString(c.getColumnIndex("deals_search_temp_points_latitude")).equals("") && !c.getString(c.getColumnIndex("deals_search_temp_points_longitude")).equals(""))) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Always marks the screen as not opened from the top-20 list, and passes the clicked headline
     * as the title.
     */
    private void startTravelDealInfoActivity(int dealId, String dealTitle) {
        Intent iDealInfo = new Intent(getActivity(), TravelDealInfoActivity.class);
        iDealInfo.setAction("app.activity.action.BACK");
        iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.ID", dealId);
        iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.TITLE", dealTitle);
        iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.TOP20", false);
        startActivity(iDealInfo);
    }

    /**
     * Appends bs=1 to the deal URL: "&bs=1" when the URL already has a non-empty query such as
     * id=5, giving id=5&bs=1, and "?bs=1" when it has none.
     */
    private void startTravelDealExternalInfoActivity(String url, String provider) {
        Intent iDealInfo = new Intent(getActivity(), TravelDealExternalInfoActivity.class);
        iDealInfo.setAction("app.activity.action.BACK");
        Uri u = Uri.parse(url);
        if(u.getQuery()!=null && !u.getQuery().isEmpty())
            iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL", url+"&bs=1");
        else
            iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL", url+"?bs=1");

        iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.PROVIDER", provider);
        startActivity(iDealInfo);
    }

    /**
     * REORDER_TO_FRONT brings an already running LocalDealInfoActivity forward, and FROM_TD marks
     * that it was opened from this search list.
     */
    private void startLocalDealInfoActivity(int localDealId, String localDealTitle) {
        Intent iDealInfo = new Intent(getActivity(), LocalDealInfoActivity.class);
        iDealInfo.setAction("app.activity.action.BACK");
        iDealInfo.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.ID", localDealId);
        iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.TITLE", localDealTitle);
        iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.FROM_TD", true);
        startActivity(iDealInfo);
    }
    
    /**
     * Started through the activity with request code 1002, so the result goes to the host
     * activity's onActivityResult and not to this fragment. The hotel bundle sent along already
     * holds the clicked hotel and deal ids.
     */
    private void startMLHHotelActivity( boolean isTravelDeal, String cheapestRateConvertedFormatted, String strikeThruPriceConvertedAmount ){   
        Intent intent = new Intent(getActivity(), MLHHotelActivity.class );
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", hotelSearchBundle);
        intent.setAction("app.activity.action.BACK");
        if ( isTravelDeal ) {
            intent.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", true);
        } else{
            intent.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", false);
            intent.putExtra("key_cheapestRateConvertedFormatted", cheapestRateConvertedFormatted);
            intent.putExtra("key_strikeThruPriceConvertedAmount", strikeThruPriceConvertedAmount);
        }
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.primary_click", true);
        getActivity().startActivityForResult(intent, 1002 );
    }

    /**
     * Uses the category class from the original search bundle, not the one refresh may have set
     * since then. CLEAR_TOP and the RESULT_OK set on the current activity come before the start,
     * and the caller finishes this activity right after.
     */
    private void startSearchActivity() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("key_category_class", searchParams.getInt("key_category_class", 101));
        intent.putExtra("key_deal_type", type);
        intent.putExtra("key_find_more", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().startActivity(intent);
    }

    /**
     * Builds the spinner list as: hint (class 0), "all deals" (101), then every non-zero found
     * class sorted by name ignoring case. For example, found classes {0, 5, 12} named "" (none),
     * "Spa" and "Bars" give hint, all deals, Bars, Spa. The list is stored for the map screen and
     * passed to the host.
     */
    private void handleCategoryClasses(Set<Integer> list) {
        List<CategoryClass> categoryClasses = new ArrayList<CategoryClass>();
        List<CategoryClass> unsortedCategoryClasses = new ArrayList<CategoryClass>();
        CategoryClass categoryHint = new CategoryClass(0, this.getResources().getString(R.string.categoryClassSpinnerPromt), 0);
        categoryClasses.add(categoryHint);
        CategoryClass categoryAllDeals = new CategoryClass(101, SearchCategoryUtils.getCategoryName(101),
                SearchCategoryUtils.getImageDrawable(101));
        categoryClasses.add(categoryAllDeals);
        // Convert Integer IDs to CategoryClass objects
        for (int categoryClassID : list) {
            CategoryClass categoryClass = new CategoryClass(categoryClassID, SearchCategoryUtils.getCategoryName(categoryClassID), SearchCategoryUtils.getImageDrawable(categoryClassID));
            // Do not add the "none" category classes.
            if (categoryClassID != 0)
                unsortedCategoryClasses.add(categoryClass);

        }
        Collections.sort(unsortedCategoryClasses, new Comparator<CategoryClass>() {
            public int compare(CategoryClass lhs, CategoryClass rhs) {
                return lhs.getName().compareToIgnoreCase(rhs.getName());
            }
        });

        categoryClasses.addAll(unsortedCategoryClasses);
        categorySpinnerItems = categoryClasses;

        if (onDealLoadFinished != null)
            onDealLoadFinished.loadFinished(categoryClasses);

    }

    /**
     * Counts type 2 rows with the given code, restricted to the static categoryClass unless it is
     * 101. A null or empty cursor gives 0, and the cursor is always closed before returning.
     */
    public static int categoryClassCount(Context context, String code) {
        int count = 0;
        String[] projection = new String[] { "deals_search_temp_type", "deals_search_temp_code", "_id", "deals_search_temp_category_class", };

        String selection;
        String[] selectionArgs;
        if (categoryClass != 101) {
            selection = "deals_search_temp_type=? AND deals_search_temp_code=? AND deals_search_temp_category_class=?";
            selectionArgs = new String[] { String.valueOf(2), code, String.valueOf(categoryClass) };
        } else {
            selection = "deals_search_temp_type=? AND deals_search_temp_code=?";
            selectionArgs = new String[] { String.valueOf(2), code };
        }

        Cursor cursor = context.getContentResolver().query(DB.DealsSearchTemp.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor != null && cursor.getCount() > 0) {
            DatabaseUtils.dumpCursorToString(cursor);
            count = cursor.getCount();
        }
        if (cursor != null)
            cursor.close();
        return count;
    }

    /**
     * Counts all type 1 rows regardless of code or category. onLoadFinished compares this count
     * with the loaded rows to detect a result that has only type 1 rows.
     */
    public static int categoryCountryCodeNumber(Context context) {
        Set<Integer> categoryClasses = new HashSet();
        String[] projection = new String[] { "deals_search_temp_type", "deals_search_temp_code", "_id", "deals_search_temp_category_class", };

        String selection;
        String[] selectionArgs;
        selection = "deals_search_temp_type=?";
        selectionArgs =    new String[] {  String.valueOf(1) };

        Cursor cursor = context.getContentResolver().query(DB.DealsSearchTemp.CONTENT_URI, projection, selection, selectionArgs, null);
        int count = 0;
        if (cursor != null && cursor.getCount() > 0) {
            DatabaseUtils.dumpCursorToString(cursor);
            count = cursor.getCount();
        }
        if (cursor != null)
            cursor.close();
        return count;
    }

    /**
     * Implemented by the host activity; called when the user taps the "all deals" footer link,
     * before this fragment resets to all deals.
     */
    public interface OnBottomAllDealClicked {
        void onAllDealsCLick();
    }

    /**
     * Implemented by the host activity; receives the category spinner list after the first "all
     * deals" load of types 1 or 5.
     */
    public interface OnDealLoadFinished {
        void loadFinished(List<CategoryClass> listCategoryClass);
    }

    /**
     * With initialSetup true, this fills the footer texts and binds their listeners. On every call
     * it then recomputes the "all deals" link. The link is visible only when a specific category
     * is chosen and the type is not 2, 4 or 5; for example, type 1 with category 12 shows it,
     * while type 1 with 101 hides it.
     */
    private void handleFooterView(boolean initialSetup) {

        TextView txtOtherDealTypes = (TextView) getListView().findViewById(R.id.txtOtherDealTypes);
        TextView txtOtherLocation = (TextView) getListView().findViewById(R.id.txtOtherLocation);

        if (initialSetup) {
            if (type == 1 || type == 5 ) {
                txtOtherDealTypes.setText(getString(R.string.search_results_find_all_deals, selectedCity.getCityName()));
            } else {
                txtOtherDealTypes.setVisibility(View.GONE);
            }

            // The "other locations" link shows by default; only a search bundle with
            // key_has_subcategory set to false hides it.
            if (searchParams.getBoolean("key_has_subcategory", true)) {
                txtOtherLocation.setText(getString(R.string.search_results_other_locations, searchParams.getString("key_category", "")));
                txtOtherLocation.setVisibility(View.VISIBLE);
            } else {
                txtOtherLocation.setVisibility(View.GONE);
            }

            // bind a click listener to all deals
            txtOtherDealTypes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Notifies the host, then resets to market type and all deals. count is zeroed
                    // so the next load rebuilds the category list; the reload and the footer setup
                    // follow.
                    onBottomAllDealClicked.onAllDealsCLick();
                    type = MARKETTYPE;
                    categoryClass = 101;
                    count = 0;
                    refreshDeals();
                    handleFooterView(true);

                }
            });

            // bind a click listener to other locations
            txtOtherLocation.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Starts a fresh search and closes this screen, so going back does not return
                    // to the old results.
                    startSearchActivity();
                    getActivity().finish();
                }
            });
        }
        
        if (categoryClass != 101 && type != 2  && type != 4 && type != 5) {
            txtOtherDealTypes.setVisibility(View.VISIBLE);
        } else {
            txtOtherDealTypes.setVisibility(View.GONE);
        }
    }
    
    /**
     * Hotel results use no footer links, so all three texts are hidden up front and never bound.
     */
    private void handleFooterViewHotels() {

        TextView txtOtherDealTypes = (TextView) getListView().findViewById(R.id.txtOtherDealTypes);
        TextView txtOtherLocation = (TextView) getListView().findViewById(R.id.txtOtherLocation);
        TextView txtNoDealsExpand = (TextView) getListView().findViewById(R.id.txtNoDealsExpand);
        txtOtherDealTypes.setVisibility(View.GONE);
        txtOtherLocation.setVisibility(View.GONE);
        txtNoDealsExpand.setVisibility(View.GONE);
        
    }
    
    /**
     * Both views are null-checked, so a footer layout without them is tolerated; the image follows
     * the category key from the search bundle.
     */
    private void handleFooterNoDeals() {
        LinearLayout noDealsContainer = (LinearLayout) getListView().findViewById(R.id.noDealsContainer);
        if (noDealsContainer != null)
            noDealsContainer.setVisibility(View.VISIBLE);
        ImageView noDealsImage = (ImageView) getListView().findViewById(R.id.imgDealTypeSearch);
        if (noDealsImage != null) {
            noDealsImage.setImageResource(SearchCategoryUtils.getImageDrawable(categoryImage));
        }
    }
    

}
