/*
 * Shows the hotel home screen: a search form from the parent list fragment above a list of nearby
 * hotel deals, read through a cursor loader from the local deals-nearby table. Search state lives
 * in the inherited mlhSearchData bundle, which lifecycle methods, loader callbacks, the location
 * callback and update() all read and write. When no location is known yet, onActivityCreated
 * creates a CustomLocationManager, onResume registers it and onUpdateLocation drops it. That
 * callback's worker thread stores the position, reverse-geocodes it and then returns to the UI
 * thread. With a known position and no chosen destination, the nearest-location loader looks one
 * up and passes it to update(), which merges it into the search bundle and rebuilds the UI.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.provider.Settings;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MergeAdapter;
import com.dalnedor.model.User;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.KahunaUtil;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;
import com.dalnedor.util.location.CustomLocationManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MLHHomeFragment extends MLHListFragment implements CustomLocationManager.CustomLocationManagerInterface {
    /**
     * Number of MergeAdapter positions ahead of the first deals row; onListItemClick subtracts it
     * to turn a list position into a cursor row, so list position 3 reads cursor row 0 and
     * position 5 reads row 2.
     */
    private final static int DEALS_NEARBY_OFFSET = 3;
    /******************************************************
     * Global vars, types, enums
     ******************************************************/
    private static int mSiteEdID;
    /**
     * Non-null only from onActivityCreated, when no location had been found, until the first
     * location reaches onUpdateLocation; onResume and onPause touch it only while it is set.
     */
    private CustomLocationManager mCustomLocationManager;
    /**
     * Holds a MergeAdapter that each initUI replaces; onListItemClick casts it back to learn which
     * sub-adapter owns a clicked position.
     */
    private BaseAdapter mAdapter;
    /**
     * Recreated by each initUI with no cursor; cursorCallbacks puts the loaded cursor in and takes
     * it out again on reset.
     */
    private AltCursorAdapter dealsNearbyAdapter;

    /**
     * Stores the caller's search bundle in the arguments under the key MLHListFragment uses for
     * search data, so the state travels with the fragment instead of through a constructor.
     */
    public static MLHHomeFragment newInstance(Bundle mlhSearchData) {
        final Bundle init = new Bundle();
        final MLHHomeFragment fragment = new MLHHomeFragment();
        init.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
        fragment.setArguments(init);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCustomLocationManager != null) {
            // Registration follows the resumed state, so updates arrive only while the fragment is
            // in the foreground; once a location has been handled the manager is null and nothing
            // is registered.
            mCustomLocationManager.RegisterLocationUpdates(this, 0, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCustomLocationManager != null) {
            // Pairs with the registration in onResume so no updates keep arriving while the
            // fragment is paused.
            mCustomLocationManager.UnregisterLocationUpdates();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBundleValues(savedInstanceState);
        initUI();

        /* SITE ED CHECK */
        Bundle bundle = getArguments();
        // The site id is taken only from the fragment arguments; with no arguments or no such key
        // it is reset to -1, the value the nearest-location loader treats as absent.
        if (bundle != null && bundle.containsKey("com.dalnedor.android.ui.LocalDealInfoActivity.SITE_ED_ID")) {
            mSiteEdID = bundle.getInt("com.dalnedor.android.ui.LocalDealInfoActivity.SITE_ED_ID", -1);
        } else {
            mSiteEdID = -1;
        }

        // Copies the last position held in the static LoaderUtils fields into the search bundle so
        // the coordinate loaders read it; LoaderUtils.hasFoundLocation tells whether those statics
        // came from a real location yet.
        mlhSearchData.putDouble("com.dalnedor.android.ui.MLHListFragment.latitude", LoaderUtils.lastLocationLat);
        mlhSearchData.putDouble("com.dalnedor.android.ui.MLHListFragment.longitude", LoaderUtils.lastLocationLng);

        // A positive destination id selects the lookup by location id; zero, a negative id, or a
        // missing key (getInt then returns 0) selects the lookup by coordinates.
        if (mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.destinationId") > 0) {
            requestDealsNearbyLocationId();
        } else {
            requestDealsNearbyCoordinates();
        }

        // Without a fix yet, a location manager is created for onResume to register; it is
        // dropped after the first fix.
        if (!LoaderUtils.hasFoundLocation && mCustomLocationManager == null) {
            mCustomLocationManager = new CustomLocationManager(getActivity());
        }

        // Runs after the manager setup, so a position found earlier in the session is used at
        // once; without one, this method waits until onUpdateLocation calls it again.
        showCurentLocation();
        /* This fragment need to be retain instance */
        setRetainInstance(true);
    }

    /**
     * Does nothing until LoaderUtils reports a position. Then a destination name that is set and
     * differs from the search_location placeholder is kept and the search is flagged as based on
     * current location. An empty name or the placeholder instead restarts the nearest-location
     * loader so a destination is looked up from the coordinates; for example a name of "" or the
     * placeholder text both take the loader path.
     */
    public void showCurentLocation() {
        final boolean hasDeterminedLoc = LoaderUtils.hasFoundLocation;
        if (hasDeterminedLoc) {
            String curentDestinationName = null;
            if (mlhSearchData != null) {
                // getString with a default returns "" when the key is absent, so a missing name
                // takes the same path as an empty one.
                curentDestinationName = mlhSearchData
                        .getString("com.dalnedor.android.ui.MLHListFragment.destinationName", "");
            }

            if (!TextUtils.isEmpty(curentDestinationName)
                    && !TextUtils.equals(curentDestinationName, getActivity().getResources().getString(R.string.search_location))) {
                // Both branches leave the flag set to true; removing it first only clears the
                // existing entry before it is written again.
                if (mlhSearchData
                        .containsKey("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation")) {
                    mlhSearchData
                            .remove("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation");
                    mlhSearchData
                            .putBoolean(
                                    "com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation", true);

                } else {
                    mlhSearchData
                            .putBoolean(
                                    "com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation", true);
                }
            } else {
                requestMLHDealsNearLocation(true);
            }
        }
    }

    /**
     * Reads the static flag kept on BackgroundFragment, which is a separate field from
     * LoaderUtils.hasFoundLocation that this fragment's own location logic tests.
     */
    public static boolean getHasFoundLocation() {
        return BackgroundFragment.hasFoundLocation;
    }

    /**
     * Writes only the BackgroundFragment flag; LoaderUtils.hasFoundLocation, which
     * onActivityCreated and showCurentLocation test, stays as it is.
     */
    public void setHasFoundLocation(boolean hasFound) {
        BackgroundFragment.hasFoundLocation = hasFound;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the home layout without attaching it to the container; the list view from the
        // parent class is nested inside it rather than returned directly.
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.mlh_home_fragment, container, false);
        // The parent's view contains the list that getListView and setListShown work with, so it
        // must be created here and kept in the hierarchy.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        LinearLayout rlListHolder = new LinearLayout(getActivity());

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        rlListHolder.setLayoutParams(lp);
        rlListHolder.addView(v);


        // The holder, and with it the parent's list, is laid out as GONE, and no code in this
        // class changes that visibility.
        rlListHolder.setVisibility(View.GONE);

        LinearLayout llHomeHolder = (LinearLayout) parent.findViewById(R.id.llHomeHolder);
        llHomeHolder.addView(rlListHolder);

        // Returning the inflated home layout makes getView() give this parent later, which is
        // where initUI finds llSearchUI and btnSearch.
        return parent;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // The list scroll state is kept until the deals-nearby loader delivers rows. Restoring it before the
        // rows exist would have nothing to scroll to.
        if (savedInstanceState != null) {
            listState = savedInstanceState
                    .getParcelable("com.dalnedor.android.ui.MLHListFragment.listState");
            getBundleValues(savedInstanceState);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the list scroll position and the whole search bundle under the keys that
        // onViewStateRestored reads back.
        outState.putParcelable("com.dalnedor.android.ui.MLHListFragment.listState",
                getListView().onSaveInstanceState());
        outState.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // Only clicks on rows owned by dealsNearbyAdapter are handled; the null check skips
        // positions for which the merge adapter returns no sub-adapter.
        if ((((MergeAdapter) mAdapter).getAdapter(position) != null)
                && (((MergeAdapter) mAdapter).getAdapter(position)
                .equals(dealsNearbyAdapter))) {

            final Cursor c = dealsNearbyAdapter.getCursor();
            // The cursor row is the list position minus DEALS_NEARBY_OFFSET; when moveToPosition
            // cannot reach it, including a negative row, the click is ignored.
            if ((c != null) && c.moveToPosition(position - DEALS_NEARBY_OFFSET)) {
                int dealId = c.getInt(c.getColumnIndex("mlh_deals_nearby_id"));

                // The flag column must hold exactly 1 for a travel deal; any other value opens the
                // local deal screen.
                final boolean isTravelDeal = (c.getInt(c.getColumnIndex("mlh_deals_nearby_is_travel_deal")) == 1);
                String dealTitle = c.getString(c.getColumnIndex("mlh_deals_nearby_headline"));

                if (isTravelDeal) {
                    // Travel deals open their detail screen with the deal id and with the headline
                    // as its title.
                    final Intent iDealInfo = new Intent(getActivity(), TravelDealInfoActivity.class);
                    iDealInfo.setAction("app.activity.action.BACK");
                    iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.ID", dealId);
                    iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.TITLE", dealTitle);
                    startActivity(iDealInfo);

                } else {
                    // Local deals are first logged through ServiceManager, then opened with their
                    // id and the source extras set to FROM_TD true and the other two false.
                    final ServiceManager srvManager = ServiceManager
                            .getInstance();
                    srvManager.logNotDirectLocalDealWithThread(dealId, true, getActivity());

                    final Intent iDealInfo = new Intent(getActivity(), LocalDealInfoActivity.class);
                    iDealInfo.setAction("app.activity.action.BACK");
                    iDealInfo
                            .putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.ID", Integer.valueOf(dealId));
                    iDealInfo
                            .putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.FROM_LOCAL_DEALS", false);
                    iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.FROM_TD", true);
                    iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.FROM_TWITTER", false);
                    // CLEAR_TOP with SINGLE_TOP makes an existing LocalDealInfoActivity in the
                    // task receive this intent through onNewIntent, with activities above it
                    // cleared, instead of stacking another copy.
                    iDealInfo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(iDealInfo);
                }
            }
        }

    }

    @Override
    protected void onClickDestinationSearch() {
        super.onClickDestinationSearch();
        // Both branches start the destination picker from the host activity with the current
        // search bundle, so the result arrives in that activity's onActivityResult, with request
        // code 1015 when the host is HotelsSearchActivity and 1005 otherwise.
        if (getActivity() instanceof HotelsSearchActivity) {
            final Intent intent = new Intent(getActivity(), MLHDestinationSearchActivity.class);
            intent.setAction("app.activity.action.BACK");
            intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
            getActivity().startActivityForResult(intent,
                    1015);
        } else {
            final Intent intent = new Intent(getActivity(), MLHDestinationSearchActivity.class);
            intent.setAction("app.activity.action.BACK");
            intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
            getActivity().startActivityForResult(intent,
                    1005);
        }
    }

    @Override
    public void initUI() {
        getListView().setItemsCanFocus(false);
        // initUI rebuilds both adapters on every call, from onActivityCreated and from update().
        // The new deals adapter has no cursor until the deals-nearby loader delivers one.
        mAdapter = new MergeAdapter();

        // Search UI
        LinearLayout llSearchUI = (LinearLayout) getView().findViewById(R.id.llSearchUI);
        // Clearing first keeps repeated initUI calls from stacking several search forms inside
        // llSearchUI.
        llSearchUI.removeAllViews();
        llSearchUI.addView(initSearchUi());
        final Button btnSearch = (Button) getView().findViewById(R.id.btnSearch);
        // The same listener instance is attached again on each call; the button comes from the
        // view created once in onCreateView.
        btnSearch.setOnClickListener(clSearch);

        // Offers
        dealsNearbyAdapter = new AltCursorAdapter(getActivity(),
                new int[]{R.layout.mlh_hotels_item}, null,
                new String[]{"mlh_deals_nearby_name", "mlh_deals_nearby_price", "mlh_deals_nearby_price_label", "mlh_deals_nearby_rating_percentage", "mlh_deals_nearby_image_url", "mlh_deals_nearby_headline"},
                new int[]{R.id.txtHotelName, R.id.txtFromPrice, R.id.txtPriceLabel, R.id.txtRatingPercentage,
                        R.id.imgHotel, R.id.txtBuzzWords});
        // Columns and view ids pair by index, so mlh_deals_nearby_image_url fills imgHotel and
        // mlh_deals_nearby_headline fills txtBuzzWords; each name here also appears in the
        // projection that cursorCallbacks queries.
        dealsNearbyAdapter.setViewBinder(new BinderMLHDealsNearby(
                getActivity()));
        ((MergeAdapter) mAdapter).addAdapter(dealsNearbyAdapter);

        // The merge adapter goes on the list before any cursor exists, so the list stays empty
        // until the deals cursor loader delivers rows.
        setListAdapter(mAdapter);
        // Style ListView
        final int white = getResources().getColor(android.R.color.white);
        getListView().setCacheColorHint(white);
        getListView().setBackgroundColor(white);
        getListView().setSelector(R.color.transparent);
        getListView().setDivider(
                (new ColorDrawable(getResources().getColor(R.color.text_white))));
        getListView().setDividerHeight(1);
        // This later call replaces the white background set above, so rows sit on
        // local_deal_background while the cache colour hint stays white.
        getListView().setBackgroundColor(getResources().getColor(R.color.local_deal_background));
        // Shows the list at once, even while it has no rows yet.
        setListShown(true);
    }

    /**
     * Created once per fragment instance and attached to btnSearch by every initUI.
     */
    private View.OnClickListener clSearch = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            doHotelSearch();

        }
    };

    /**
     * Does nothing while detached. Otherwise it checks the bundle in order: a destination id of 0
     * or a missing key, then a check-in or check-out date of 0 or missing; the first failed check
     * shows its toast and stops. For example destinationId 12 with a check-in date but
     * checkOutDate 0 shows the select dates message. Only a complete bundle is reported to both
     * analytics services and passed to MLHHotelsActivity.
     */
    private void doHotelSearch() {
        if (this != null && getActivity() != null) {
            if (mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.destinationId") == 0) {
                Toast.makeText(getActivity(),
                        getString(R.string.select_mlh_destination),
                        Toast.LENGTH_SHORT).show();
            } else if ((mlhSearchData
                    .getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate") == 0)
                    || (mlhSearchData
                    .getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate") == 0)) {
                Toast.makeText(getActivity(),
                        getString(R.string.select_mlh_dates),
                        Toast.LENGTH_SHORT).show();
            } else {
                MyApp app = ((MyApp) getActivity().getApplication());
                Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
                easyTracker.send(AnalyticsUtils.createEvent("hotels", "TAP", "results list", null));
                KahunaAnalytics.trackEvent("find_hotel");
                Intent intent = new Intent(getActivity(), MLHHotelsActivity.class);
                intent.setAction("app.activity.action.BACK");
                intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData",
                        mlhSearchData);
                startActivity(intent);
            }
        }
    }

    /******************************************************
     * Data request methods
     ******************************************************/

    public void requestDealsNearbyLocationId() {
    }

    public void requestDealsNearbyCoordinates() {
    }

    public void requestMLHDealsNearLocation(boolean progress) {
        // restartLoader discards any earlier nearest-location loader and creates a new one, so
        // each call looks up with the coordinates now in mlhSearchData rather than returning an
        // old result.
        final LoaderManager lm = getLoaderManager();
        lm.restartLoader(LoaderIds.ASYNC_MLH_GET_NEAREST_LOCATION, null,
                loaderCallbacks);
    }

    public void loadDealsNearby() {
        // initLoader creates the deals cursor loader only the first time and otherwise reuses it
        // with its last cursor, so repeated calls from success payloads and the dialog's cancel
        // button do not start a new query.
        final LoaderManager lm = getLoaderManager();
        lm.initLoader(LoaderIds.CURSOR_MLH_DEALS_NEARBY, null,
                cursorCallbacks);
    }

    /******************************************************
     * Loader methods
     ******************************************************/

    private Parcelable listState;

    /**
     * Handles the three network loaders; each runs its service call on the loader's background
     * thread and reports a LoaderPayload status: 0 for success, 3 with a user-facing message, 1
     * for a connection error or an empty nearest-location reply, and 2 for maintenance.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {

            Loader<LoaderPayload> loader = null;

            switch (id) {
                case LoaderIds.ASYNC_MLH_DEALS_NEARBY_LOCATION_ID: {

                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {

                        @Override
                        public LoaderPayload loadInBackground() {
                            LoaderPayload payload = null;
                            // The country id comes from the default shared preference "country", 0
                            // when it has never been stored.
                            final int countryId = (PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()))
                                    .getInt("country", 0);
                            final ServiceManager srvManager = ServiceManager.getInstance();

                            try {
                                final User user = UserUtils.hasLoginCredentials();

                                final int destinationId = mlhSearchData
                                        .getInt("com.dalnedor.android.ui.MLHListFragment.destinationId");

                                String checkInDate = mlhSearchData
                                        .getString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI");
                                // A missing or zero check-in timestamp replaces the stored API
                                // date with today's date as formatted by TimeUtils, so a search
                                // with no dates chosen still sends a date.
                                if (mlhSearchData
                                        .getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate") == 0) {
                                    checkInDate = TimeUtils.getMLHFormattedDate(
                                            new Date().getTime(), false);
                                }
                                int stayDuration = mlhSearchData
                                        .getInt("com.dalnedor.android.ui.MLHListFragment.stayDuration");
                                // A stay duration of 0, which also covers a missing key, is sent
                                // as 1.
                                if (stayDuration == 0) {
                                    stayDuration = 1;
                                }

                                final int noOfAdults = mlhSearchData
                                        .getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults");
                                final int noOfChildren = mlhSearchData
                                        .getInt("com.dalnedor.android.ui.MLHListFragment.noOfChildren");

                                final CollectedData cData = srvManager.mlhGetDealsNearbyLocationId(
                                        user, countryId, destinationId, checkInDate, stayDuration,
                                        noOfAdults, noOfChildren);
                                // The service result is not handed to the UI; only its
                                // user-friendly message is. Without a message, status 0 makes
                                // onLoadFinished read the deals table through the cursor loader.
                                if ((cData != null)
                                        && !TextUtils.isEmpty(cData.getUserFriendlyMessage())) {
                                    payload = new LoaderPayload(3, null,
                                            cData.getUserFriendlyMessage());
                                } else {
                                    payload = new LoaderPayload(0);
                                }

                            } catch (ConnectionException e) {
                                // A connection error with status code 150 gets reason -100 and any
                                // other code reason 0; onLoadFinished then shows the timeout
                                // dialog for -100 and the general error dialog for 0.
                                final int reason = (e.getStatusCode() == 150) ? -100
                                        : 0;
                                payload = new LoaderPayload(1,
                                        reason);
                            } catch (MaintenanceException e) {
                                // Maintenance is reported with reason 1, which onLoadFinished
                                // handles like a connection error with a non-zero reason, showing
                                // the timeout dialog.
                                payload = new LoaderPayload(2,
                                        1);
                            }
                            return payload;

                        }

                    };
                    break;
                }
                // Same flow and payloads as the location-id loader, but the search is keyed by the
                // latitude and longitude in mlhSearchData instead of the destination id.
                case LoaderIds.ASYNC_MLH_DEALS_NEARBY_COORDINATES: {
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {

                        @Override
                        public LoaderPayload loadInBackground() {
                            LoaderPayload payload = null;
                            final int countryId = (PreferenceManager
                                    .getDefaultSharedPreferences(MyApp.getContext()))
                                    .getInt("country", 0);
                            final ServiceManager srvManager = ServiceManager.getInstance();

                            try {
                                final User user = UserUtils.hasLoginCredentials();

                                final double latitude = mlhSearchData
                                        .getDouble("com.dalnedor.android.ui.MLHListFragment.latitude");
                                final double longitude = mlhSearchData
                                        .getDouble("com.dalnedor.android.ui.MLHListFragment.longitude");
                                String checkInDate = mlhSearchData
                                        .getString("com.dalnedor.android.ui.MLHListFragment.checkInDateFormattedForAPI");
                                if (mlhSearchData
                                        .getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate") == 0) {
                                    checkInDate = TimeUtils.getMLHFormattedDate(
                                            new Date().getTime(), false);
                                }
                                int stayDuration = mlhSearchData
                                        .getInt("com.dalnedor.android.ui.MLHListFragment.stayDuration");
                                if (stayDuration == 0) {
                                    stayDuration = 1;
                                }
                                final int noOfAdults = mlhSearchData
                                        .getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults");
                                final int noOfChildren = mlhSearchData
                                        .getInt("com.dalnedor.android.ui.MLHListFragment.noOfChildren");

                                final CollectedData cData = srvManager
                                        .mlhGetDealsNearbyCoordinates(user, countryId, latitude,
                                                longitude, checkInDate, stayDuration, noOfAdults,
                                                noOfChildren);
                                if ((cData != null)
                                        && !TextUtils.isEmpty(cData.getUserFriendlyMessage())) {
                                    payload = new LoaderPayload(3, null,
                                            cData.getUserFriendlyMessage());
                                } else {
                                    payload = new LoaderPayload(0);
                                }

                            } catch (ConnectionException e) {
                                final int reason = (e.getStatusCode() == 150) ? -100
                                        : 0;
                                payload = new LoaderPayload(1,
                                        reason);
                            } catch (MaintenanceException e) {
                                payload = new LoaderPayload(2,
                                        1);
                            }
                            return payload;

                        }

                    };
                    break;
                }

                case LoaderIds.ASYNC_MLH_GET_NEAREST_LOCATION: {

                    // Looks up the destination nearest to the coordinates stored in mlhSearchData,
                    // scoped by a site id.
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {

                        @Override
                        public LoaderPayload loadInBackground() {
                            LoaderPayload payload = null;
                            final int countryId = PreferenceManager
                                    .getDefaultSharedPreferences(MyApp.getContext())
                                    .getInt("country", 0);
                            final ServiceManager srvManager = ServiceManager.getInstance();

                            try {

                                final double latitude = mlhSearchData
                                        .getDouble("com.dalnedor.android.ui.MLHListFragment.latitude");
                                final double longitude = mlhSearchData
                                        .getDouble("com.dalnedor.android.ui.MLHListFragment.longitude");
                                int siteEdID = -1;
                                // A site id from the fragment arguments wins; -1 falls back to the
                                // country preference, for example mSiteEdID -1 with country 4
                                // sends 4.
                                if (mSiteEdID != -1) {
                                    siteEdID = mSiteEdID;
                                } else {
                                    siteEdID = countryId;
                                }

                                final CollectedData cData = srvManager.mlhGetNearestLocation(
                                        siteEdID, latitude, longitude);
                                // A null reply gives status 1 with no reason; otherwise the aux
                                // data, cast to Bundle, becomes the payload data, which
                                // onLoadFinished still checks for null.
                                if (cData != null) {
                                    final Bundle bundle = (Bundle) cData.getAuxData();
                                    payload = new LoaderPayload(0, bundle);
                                } else {
                                    payload = new LoaderPayload(1);
                                }

                            } catch (ConnectionException e) {
                                final int reason = (e.getStatusCode() == 150) ? -100
                                        : 0;
                                payload = new LoaderPayload(1,
                                        reason);
                            } catch (MaintenanceException e) {
                                payload = new LoaderPayload(2,
                                        1);
                            }
                            return payload;

                        }

                    };
                    break;
                }

                default:
                    break;
            }
            // An id not listed in the switch yields a null loader.
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, final LoaderPayload payload) {
            switch (loader.getId()) {
                case LoaderIds.ASYNC_MLH_DEALS_NEARBY_LOCATION_ID:
                case LoaderIds.ASYNC_MLH_DEALS_NEARBY_COORDINATES: {

                    // A status of 3 with an empty message is not shown as a toast; it falls to the
                    // else branch and, not being 0, takes the error path.
                    if ((payload.getStatus() == 3)
                            && !TextUtils.isEmpty(payload.getErrorMessage())) {
                        Toast.makeText(getActivity(), payload.getErrorMessage(),
                                Toast.LENGTH_SHORT).show();
                        // Shows the list with whatever rows it already holds, since no new deals
                        // are loaded in this case.
                        setListShown(true);
                    } else {
                        if (payload.getStatus() == 0) {
                            loadDealsNearby();
                        } else {
                            // Error dialogs appear only when IntroActivity.isOnline() reports no
                            // connection; with a connection, a failed request shows nothing.
                            if (!IntroActivity.isOnline()) {
                                if (payload.getReason() != 0) {
                                    // Posting defers the dialog until after onLoadFinished
                                    // returns, because fragment transactions are not allowed
                                    // inside a loader callback.
                                    final Handler h = new Handler();
                                    h.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The dialog code is chosen when the runnable runs,
                                            // not when the load finished: -90 if the device is
                                            // online by then, 0 otherwise.
                                            final ErrorDialogFragment edf = new ErrorDialogFragment(
                                                    (IntroActivity.isOnline()
                                                            ? -90
                                                            : 0),
                                                    new ErrorDialogFragment.OnErrorDialogListener() {
                                                        @Override
                                                        public void onRetryClick() {
                                                            // Retry goes through requestDealsNearbyLocationId
                                                            // whichever of the two deals loaders failed.
                                                            requestDealsNearbyLocationId();
                                                        }

                                                        @Override
                                                        public void onCancelClick() {
                                                            // Cancel falls back to showing whatever the deals
                                                            // table already holds.
                                                            loadDealsNearby();
                                                        }

                                                        @Override
                                                        public void onSettingsClick() {
                                                            final Intent intent = new Intent(
                                                                    Settings.ACTION_SETTINGS);
                                                            // Request code 200 returns to this fragment's
                                                            // onActivityResult, which runs the deals request
                                                            // choice again.
                                                            startActivityForResult(
                                                                    intent,
                                                                    200);
                                                        }
                                                    });
                                            edf.show(getFragmentManager(),
                                                    "dialog_error_timeout");

                                        }
                                    });
                                    // Leaves the switch, so for a non-zero reason only the timeout
                                    // dialog is posted and the general one below is skipped.
                                    break;
                                }

                                final Handler h = new Handler();
                                h.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        final ErrorDialogFragment edf = new ErrorDialogFragment(
                                                (IntroActivity.isOnline()
                                                        ? -90
                                                        : 0),
                                                new ErrorDialogFragment.OnErrorDialogListener() {
                                                    @Override
                                                    public void onRetryClick() {
                                                        requestDealsNearbyLocationId();
                                                    }

                                                    @Override
                                                    public void onCancelClick() {
                                                        loadDealsNearby();
                                                    }

                                                    @Override
                                                    public void onSettingsClick() {
                                                        final Intent intent = new Intent(
                                                                Settings.ACTION_SETTINGS);
                                                        startActivityForResult(
                                                                intent,
                                                                200);
                                                    }
                                                });
                                        // The tags keep the two dialog kinds apart: "dialog_error"
                                        // here for reason 0, "dialog_error_timeout" for a non-zero
                                        // reason.
                                        edf.show(getFragmentManager(),
                                                "dialog_error");

                                    }
                                });
                            }
                        }
                    }

                    break;
                }

                case LoaderIds.ASYNC_MLH_GET_NEAREST_LOCATION: {
                    if (payload.getStatus() == 0) {
                        final Bundle bundle = (Bundle) payload.getData();
                        if (bundle != null) {
                            final int LocationId = bundle
                                    .getInt("com.dalnedor.android.ui.MLHListFragment.destinationId");
                            final String LocationName = bundle
                                    .getString("com.dalnedor.android.ui.MLHListFragment.destinationName");
                            // The lookup result is marked as location-based before reaching
                            // update(), which copies this flag into mlhSearchData together with
                            // the name and id.
                            bundle
                                    .putBoolean(
                                            "com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation",
                                            true);
                            // A result needs both a positive id and a non-empty name; anything
                            // else is dropped and the search bundle stays as it was.
                            if ((LocationId > 0)
                                    && !TextUtils.isEmpty(LocationName)) {
                                final String curentDestinationName = mlhSearchData
                                        .getString("com.dalnedor.android.ui.MLHListFragment.destinationName");
                                // The nearest location is applied only while no destination name
                                // is set or the name is the search_location placeholder, so a
                                // destination the user already chose is never replaced by the
                                // location lookup.
                                if (TextUtils.isEmpty(curentDestinationName)
                                        || TextUtils.equals(curentDestinationName, getActivity().getResources().getString(R.string.search_location))) {
                                    update(bundle, false);
                                }
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
        }

    };

    /**
     * Serves the single deals cursor loader; its rows fill dealsNearbyAdapter and its reset
     * empties it.
     */
    private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            Loader<Cursor> loader = null;
            switch (id) {
                case LoaderIds.CURSOR_MLH_DEALS_NEARBY:

                    // The projection covers every column the adapter binds, plus _ID, the deal id
                    // and travel flag read by onListItemClick, and the deal URL and when columns;
                    // rows come sorted by hotel name, ascending.
                    final String[] projection = {BaseColumns._ID,
                            "mlh_deals_nearby_id", "mlh_deals_nearby_name",
                            "mlh_deals_nearby_price", "mlh_deals_nearby_price_label",
                            "mlh_deals_nearby_rating_percentage",
                            "mlh_deals_nearby_image_url", "mlh_deals_nearby_deal_url",
                            "mlh_deals_nearby_headline", "mlh_deals_nearby_when",
                            "mlh_deals_nearby_is_travel_deal"};
                    loader = new CursorLoader(getActivity(), DB.MLHDealsNearby.CONTENT_URI, projection, null, null, "mlh_deals_nearby_name ASC");
                    break;
                default:
                    break;
            }
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, final Cursor c) {
            switch (loader.getId()) {
                case LoaderIds.CURSOR_MLH_DEALS_NEARBY:
                    // The loader owns the cursors it delivers, so the adapter is only pointed at
                    // the new one here and the list is told to redraw.
                    dealsNearbyAdapter.swapCursor(c);
                    dealsNearbyAdapter.notifyDataSetChanged();

                    // Restores the scroll position saved earlier now that rows exist; listState is
                    // never cleared, so each later delivery restores that same position again.
                    if (listState != null) {
                        getListView().onRestoreInstanceState(listState);
                    }
                    // The guard skips the step when the fragment is detached; on the UI thread,
                    // where loader callbacks arrive, runOnUiThread runs the runnable at once.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setListShown(true);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // The adapter lets go of the cursor the loader is about to close, so the list shows no
            // rows until a new load finishes.
            dealsNearbyAdapter.swapCursor(null);
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result, whatever its request or result code, including code 200 from system
        // settings, reruns the deals request choice before the parent handles the result: a
        // positive destination id by location id, otherwise by coordinates.
        if (mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.destinationId") > 0) {
            requestDealsNearbyLocationId();
        } else {
            requestDealsNearbyCoordinates();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onUpdateLocation(final Location loc) {
        // The first location ends tracking: the manager is unregistered and dropped, so onResume
        // registers nothing for this instance afterwards.
        mCustomLocationManager.UnregisterLocationUpdates();
        mCustomLocationManager = null;

        // The work runs on a new thread because Geocoder.getFromLocation blocks while it looks up
        // the address.
        Thread t = new Thread() {
            public void run() {
                // These statics are shared, so other screens and later instances see this
                // position; hasFoundLocation set to true also keeps onActivityCreated from
                // creating another manager.
                LoaderUtils.hasFoundLocation = true;
                LoaderUtils.lastLocationLat = loc.getLatitude();
                LoaderUtils.lastLocationLng = loc.getLongitude();
                mlhSearchData.putDouble("com.dalnedor.android.ui.MLHListFragment.latitude",
                        LoaderUtils.lastLocationLat);
                mlhSearchData.putDouble("com.dalnedor.android.ui.MLHListFragment.longitude",
                        LoaderUtils.lastLocationLng);
                // MLH

                if (mlhSearchData
                        .containsKey("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation")) {
                    mlhSearchData
                            .remove("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation");
                    mlhSearchData
                            .putBoolean(
                                    "com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation", true);
                }

                // Save coordinate for location sort
                final SharedPreferences prefs = (PreferenceManager
                        .getDefaultSharedPreferences(MyApp.getContext()));
                final SharedPreferences.Editor editor = prefs.edit();
                // Resets both local deals sort preferences to 0 and stores the position as
                // strings, once as the sort point and once as the background location.
                editor.putInt("localDealsSortBy", 0);
                editor.putInt("localDealsSortCityId", 0);
                editor.putString("localDealsSortLongitude",
                        String.valueOf(LoaderUtils.lastLocationLng));
                editor.putString("localDealsSortLatitude",
                        String.valueOf(LoaderUtils.lastLocationLat));
                editor.putString("locationBackgroundLat",
                        String.valueOf(LoaderUtils.lastLocationLat));
                editor.putString("locationBackgroundLng",
                        String.valueOf(LoaderUtils.lastLocationLng));

                Geocoder gcoder = new Geocoder(MyApp.getContext());
                if (gcoder != null) {
                    try {
                        // Asks for at most one address and uses only the first, taking the country
                        // id through CountryUtils, the country code and name, and the locality,
                        // which is also sent to KahunaAnalytics as user attributes.
                        List<Address> locations = gcoder.getFromLocation(
                                LoaderUtils.lastLocationLat,
                                LoaderUtils.lastLocationLng, 1);

                        if ((locations != null) && !locations.isEmpty()) {
                            Address adr = locations.get(0);
                            if (adr != null) {
                                String locality = Utils.getAddressLocality(adr);
                                int countryID = CountryUtils
                                        .getCountryId(adr.getCountryCode());
                                editor.putInt(
                                        "locationBackgroundCountry",
                                        countryID);
                                editor.putString(
                                        "locationBackgroundCountryCode",
                                        adr.getCountryCode());
                                editor.putString(
                                        "locationBackgroundCountryName",
                                        adr.getCountryName());
                                editor.putString("cityNearName",
                                        locality);
                                KahunaAnalytics
                                        .setUserAttributes(KahunaUtil
                                                .getCurrentCityLocationAttributes(locality));
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from the lookup or the parsing writes an empty
                        // cityNearName; edits made before the failure are still applied below.
                        editor.putString("cityNearName", "");
                        e.printStackTrace();
                    }
                }
                // apply writes all of this thread's edits together, in the background, without
                // blocking the thread.
                editor.apply();
                // The UI step is skipped when the fragment was detached during geocoding.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With a position now known, showCurentLocation may start the
                            // nearest-location lookup, and requestDealsNearbyCoordinates follows
                            // for the new coordinates.
                            showCurentLocation();
                            requestDealsNearbyCoordinates();
                        }
                    });
                }

            }
        };
        t.start();
    }

    /******************************************************
     * Data handling / infrastructure methods
     ******************************************************/

    public void update(final Bundle data, boolean doSearch) {
        // Merges a destination or search result into mlhSearchData, then rebuilds the UI and, when
        // doSearch is true, runs the same checked search as the button; a null bundle skips the
        // merge but still rebuilds.
        if (data != null) {
            // MLH
            final String mDestination = data
                    .getString("com.dalnedor.android.ui.MLHListFragment.destinationName");
            final int mDestinationId = data
                    .getInt("com.dalnedor.android.ui.MLHListFragment.destinationId", 0);
            final boolean isSearchByLocation = data
                    .getBoolean(
                            "com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation", false);

			/* Analytics & KahunaAnalytics */
            if (!TextUtils.isEmpty(mDestination)) {
                // Destination name, id and location flag are copied only when the name is
                // non-empty, so a bundle without a name leaves the current destination in place; a
                // missing id is written as 0 and a missing flag as false.
                KahunaAnalytics.trackEvent("enter_hotel_destination");
                Map<String, String> attributes = new HashMap<String, String>();
                attributes.put("last_hotel_destination_entered", mDestination);
                KahunaAnalytics.setUserAttributes(attributes);
                replaceMlhSearchBundleValue(
                        "com.dalnedor.android.ui.MLHListFragment.destinationName", mDestination);
                replaceMlhSearchBundleValue(
                        "com.dalnedor.android.ui.MLHListFragment.destinationId", mDestinationId);
                replaceMlhSearchBundleValue(
                        "com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation", isSearchByLocation);
            }
            // Dates and adult count are copied even when data lacks them, and a missing key is
            // written as 0, so doHotelSearch then asks for dates; children and stay duration are
            // not copied here.
            replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkInDate",
                    data.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"));
            replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.checkOutDate",
                    data.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
            replaceMlhSearchBundleValue("com.dalnedor.android.ui.MLHListFragment.noOfAdults",
                    data.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults"));
        }
        // initUI needs the view and resources, so a detached fragment only keeps the merged
        // values; doSearch is ignored in that case too.
        if (isAdded()) {
            initUI();

            if (doSearch) {
                doHotelSearch();
            }
        }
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
    public boolean canScrollVertically(int direction) {
        // Delegates to the list view and reports false when getListView returns null.
        return getListView() != null && getListView().canScrollVertically(direction);
    }
}
