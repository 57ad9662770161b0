/*
 * Shows a list of destination deals: it asks the server to search for deals, then reads the stored
 * rows through cursor loaders and binds them under a header with a title and a category button.
 * onActivityCreated builds the list and starts the server-fetch loader. When that loader finishes,
 * it restarts the loader for all stored rows. The result of that load rebuilds the category list
 * in DestinationCategoryUtil and can start one filtered load by category, which onResume can also
 * start from a preference flag. mAdapter, hasCategories and listState are shared between the
 * lifecycle methods and both sets of callbacks, and a row click opens one of several detail
 * screens depending on the row's columns.
 */
package com.dalnedor.android.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;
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
import com.dalnedor.android.ui.util.SackOfViewsAdapter;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.DestinationCategoryUtil;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

/**
 * Lists destination deals. Loader LOADER_SEARCH_DESTINATION_DEALS fetches them from the server,
 * CURSOR_DESTINATION_DEALS reads all stored rows and rebuilds the category list, and
 * CURSOR_DESTINATION_DEALS_BY_CATEGORY reads rows filtered by the selected categories.
 */
public class DestinationDealsFragment extends ListFragment {

    public static final String EXTRA_CITY_ID = "city_id";
    /**
     * Rebuilt as a new MergeAdapter by each initUI call. Its pieces are indexed in the order
     * initUI adds them: 0 header, 1 deal rows, 2 spacer text, 3 empty text, 4 browse-deals layout.
     * The cursor callbacks cast it and read pieces by these indexes, so changing the order of the
     * adds in initUI changes what they get.
     */
    private BaseAdapter mAdapter;
    /**
     * Index of the AltCursorAdapter inside mAdapter, the second piece initUI adds, after the
     * header view.
     */
    private final static int ADAPTER_DEALS = 1;
    public boolean isNearby = false;
    /**
     * Decides whether a filtered load may follow the unfiltered one: null or empty allows it.
     * onResume copies a preference value into it, and the cursor onLoadFinished sets it itself;
     * once it is non-empty, no further filtered load is started from there.
     */
    public String hasCategories = null;
    /**
     * Created on the first hotel click and reused on later clicks; in the shown code it carries
     * only the hotel id into startMLHHotelActivity.
     */
    private Bundle mlhSearchData;
    /**
     * Scroll state of the list, taken in onPause or restored from saved state. It is reapplied
     * after each cursor load, because every load rebuilds the adapter through initUI.
     */
    private Parcelable listState;

    /**
     * Callbacks for the server fetch. onLoadFinished reads no field of the payload, so the result
     * works only as a signal to reload the stored rows.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            // Any id other than LOADER_SEARCH_DESTINATION_DEALS yields a null loader.
            AsyncLoader<LoaderPayload> loader = null;
            switch (id) {
                // fetch the destination deals from the server
                case LoaderIds.LOADER_SEARCH_DESTINATION_DEALS:
                    // loadInBackground runs off the UI thread; the service manager is looked up
                    // once for each loader instance.
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        ServiceManager srvManager = ServiceManager.getInstance();

                        @Override
                        public LoaderPayload loadInBackground() {
                            LoaderPayload payload;

                            SharedPreferences pref = PreferenceManager
                                    .getDefaultSharedPreferences(MyApp.getContext());
                            // Every input comes from the default shared preferences. Missing keys
                            // give country 0, city 0, an empty type, and coordinates "0", which
                            // parse to 0.0.
                            int countryID = pref.getInt("country", 0);
                            int cityId = pref.getInt("userSelectedDestinationID", 0);
                            String cityType = pref.getString("userSelectedDestinationType", "");
                            String location = pref.getString("locationBackgroundLat", "0");
                            String location1 = pref.getString("locationBackgroundLng", "0");
                            // The radius passed to the coordinate search is fixed at 50 here.
                            int range = 50;
                            // Position stays -1 when the activity, its intent or its extras are
                            // missing, which selects the city search. If extras exist but hold no
                            // position key, Bundle.getInt returns 0, which selects the coordinate
                            // search.
                            int position = -1;
                            try {
                                if (getActivity() != null &&  getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
                                    position = getActivity().getIntent().getExtras().getInt("position");
                                }
                                // Position 0 searches around the stored latitude and longitude.
                                // Any other value searches by the stored destination id and type.
                                if (position == 0) {
                                    srvManager.getSearchDealsByDestination(countryID, Double.parseDouble(location),
                                            Double.parseDouble(location1), range);
                                } else {
                                    srvManager.getSearchDealsByDestination(countryID, cityId, cityType);
                                }
                                // The payload records the outcome as two numbers. Success gives
                                // (0, 1). A connection failure gives (1, -100) when its status
                                // code is 150 and (1, 0) otherwise. Maintenance gives (2, 1). Only
                                // these two exception types are caught here.
                                payload = new LoaderPayload(0, 1);
                            } catch (ConnectionException ex) {
                                payload = new LoaderPayload(1, ex.getStatusCode() == 150 ? -100 : 0);
                            } catch (MaintenanceException ex) {
                                payload = new LoaderPayload(2, 1);
                            }
                            return payload;
                        }
                    };
                    break;
            }

            return loader;
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload result) {
            // CURSOR_DESTINATION_DEALS is restarted whatever the payload says, so rows already
            // stored are shown even when the fetch failed.
            switch (loader.getId()) {
                case LoaderIds.LOADER_SEARCH_DESTINATION_DEALS:
                    // restartLoader drops any earlier CURSOR_DESTINATION_DEALS loader, so a fresh
                    // query runs after every fetch instead of the old cursor being delivered
                    // again.
                    LoaderManager lm = getLoaderManager();
                    lm.restartLoader(LoaderIds.CURSOR_DESTINATION_DEALS, null, cursorCallbacks);
                    break;
            }
        }

        // No state is kept from the payload, so nothing needs releasing.
        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {

        }
    };

    /**
     * Cursor loaders CURSOR_DESTINATION_DEALS and CURSOR_DESTINATION_DEALS_BY_CATEGORY share the
     * same projection and sort order. They differ only in the selection.
     */
    private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Any id other than the two cursor ids returns null.
            CursorLoader loader = null;

            switch (id) {
                // all stored destination deals
                case LoaderIds.CURSOR_DESTINATION_DEALS:
                    // The dsd id, category class and category id columns are read in
                    // onLoadFinished. Headline, image, provider, selling flag and when are bound
                    // by the adapter built in initUI. The ld deal id, hotel id, direct-link flag,
                    // url and canonical url are read by onListItemClick.
                    String[] PROJECTION = new String[]{"_id",
                            "destination_search_deal_dsd_id", "destination_search_deal_headline",
                            "destination_search_deal_image_url",
                            "destination_search_deal_is_direct_link",
                            "destination_search_deal_merchant_name", "destination_search_deal_ld_deal_id",
                            "destination_search_deal_url", "destination_search_deal_primary_clicks",
                            "destination_search_deal_selling_bool", "destination_search_deal_url",
                            "destination_search_deal_thumb_url",
                            "destination_search_deal_category_id",
                            "destination_search_deal_category_name",
                            "destination_search_deal_provider_name", "destination_search_deal_when",
                            "destination_search_deal_category_class",
                            "destination_search_deal_canonical_url", "destination_search_deal_hotel_id"};

                    // Rows with the larger selling_bool come first, and ties are ordered by image
                    // URL, descending.
                    String sortOrder = "destination_search_deal_selling_bool DESC, destination_search_deal_image_url DESC";
                    loader = new CursorLoader(getActivity(),
                            DB.DestinationSearchDeal.CONTENT_URI, PROJECTION, null, null,
                            sortOrder);
                    break;

                // destination deals filtered by the selected categories
                case LoaderIds.CURSOR_DESTINATION_DEALS_BY_CATEGORY:
                    String[] PROJECTION2 = new String[]{"_id",
                            "destination_search_deal_dsd_id", "destination_search_deal_headline",
                            "destination_search_deal_image_url",
                            "destination_search_deal_is_direct_link",
                            "destination_search_deal_merchant_name", "destination_search_deal_ld_deal_id",
                            "destination_search_deal_url", "destination_search_deal_primary_clicks",
                            "destination_search_deal_selling_bool", "destination_search_deal_url",
                            "destination_search_deal_thumb_url",
                            "destination_search_deal_category_id",
                            "destination_search_deal_category_name",
                            "destination_search_deal_provider_name", "destination_search_deal_when",
                            "destination_search_deal_category_class",
                            "destination_search_deal_canonical_url", "destination_search_deal_hotel_id"};

                    String where = "";
                    String categoriesSelected = DestinationCategoryUtil.getSelectedCategoriesClass();
                    // When the leaving-local-deal flag is set, the previous selection is used
                    // instead of the current one. When there is no current selection and the flag
                    // is clear, where stays empty and no category condition is added.
                    if (DestinationCategoryUtil.isLeavingLocalDeal() || categoriesSelected == null || categoriesSelected.length() <= 0) {
                        if (DestinationCategoryUtil.isLeavingLocalDeal()) {
                            String previousSelectedCategories = DestinationCategoryUtil.getFormattedPreviousSelectedCategoriesClass();
                            if (previousSelectedCategories != null && previousSelectedCategories.length() > 0) {
                                // The previous selection applies only if it is non-empty and
                                // checkCategoriesFromPreviousCityExist returns true; otherwise
                                // where stays empty.
                                if (DestinationCategoryUtil.checkCategoriesFromPreviousCityExist()) {
                                    if (TextUtils.isEmpty(where)) {
                                        where = "destination_search_deal_category_class IN ("
                                                + previousSelectedCategories + ")";
                                    } else {
                                        where += "AND destination_search_deal_category_class IN ("
                                                + previousSelectedCategories + ")";
                                    }
                                }
                            }
                        }
                        // The flag is cleared after this single use, so only this filtered load
                        // sees the previous selection.
                        DestinationCategoryUtil.setLeavingLocalDeal(false);
                    } else {
                        // The selected classes are written straight into an IN clause. For
                        // example, if getSelectedCategoriesClass returns 3,5, the selection
                        // becomes destination_search_deal_category_class IN (3,5).
                        if (TextUtils.isEmpty(where)) {
                            where = "destination_search_deal_category_class IN ("
                                    + categoriesSelected + ")";
                        } else {
                            where += "AND destination_search_deal_category_class IN ("
                                    + categoriesSelected + ")";
                        }
                    }

                    String sortOrder2 = "destination_search_deal_selling_bool DESC, "
                            + "destination_search_deal_image_url DESC";

                    // Selection arguments are null because the category values are already part of
                    // the where string.
                    loader = new CursorLoader(getActivity(),
                            DB.DestinationSearchDeal.CONTENT_URI, PROJECTION2, where, null, sortOrder2);
                    break;
            }
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

            // getActivity() is dereferenced without a check, so this callback expects the fragment
            // to be attached when a load finishes.
            SharedPreferences pref = PreferenceManager
                    .getDefaultSharedPreferences(getActivity().getApplication());

            // Writes every row to the debug log, tagged row 0, row 1 and so on. This leaves the
            // cursor after the last row, so the later steps call moveToFirst again.
            int i = 0;
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Log.d(("row " + i), DatabaseUtils.dumpCurrentRowToString(cursor));
                cursor.moveToNext();
                i++;
            }
            switch (loader.getId()) {
                case LoaderIds.CURSOR_DESTINATION_DEALS:
                case LoaderIds.CURSOR_DESTINATION_DEALS_BY_CATEGORY:

                    ServiceManager srvManager = ServiceManager.getInstance();
                    cursor.moveToFirst();
                    String dealsIDs = "";
                    // Only the unfiltered load rebuilds the category list from its rows. The
                    // current and previous selections are read before clearCategories and restored
                    // after the rebuild, so the user's choice survives it.
                    if (loader.getId() == LoaderIds.CURSOR_DESTINATION_DEALS) {
                        String curentSelectedCategory = DestinationCategoryUtil.getPreviousCategories();
                        String previousSelectedcategories = DestinationCategoryUtil.getPreviousSelectedcategories();
                        DestinationCategoryUtil.clearCategories();
                        while (!cursor.isAfterLast()) {
                            int category_class = cursor.getInt(cursor.getColumnIndex("destination_search_deal_category_class"));
                            String category_id = cursor.getString(cursor.getColumnIndex("destination_search_deal_category_id"));
                            DestinationCategoryUtil.addCategory(category_class, category_id);
                            String dealId = cursor.getString(cursor.getColumnIndex("destination_search_deal_dsd_id"));
                            // IDs are joined with a leading comma. For example, rows with dsd ids
                            // 4, 7 and 9 give ,4,7,9.
                            dealsIDs += ("," + dealId);
                            cursor.moveToNext();
                        }
                        dealsIDs.replaceFirst(",", "");
                        DestinationCategoryUtil.setCategoriesNames();
                        SharedPreferences.Editor edit = pref.edit();
                        // categories_present is written as 1 on every unfiltered load, even one
                        // that returned no rows.
                        edit.putInt("categories_present", 1);
                        edit.apply();
                        DestinationCategoryUtil.setSelected(curentSelectedCategory);
                        DestinationCategoryUtil.setPreviousSelectedcategories(previousSelectedcategories);
                    } else {
                        // The filtered load collects the same comma-prefixed ids and passes them
                        // to logDealsListWithThread. The unfiltered load passes its ids nowhere.
                        while (!cursor.isAfterLast()) {
                            String dealId = cursor.getString(cursor.getColumnIndex("destination_search_deal_dsd_id"));
                            dealsIDs += ("," + dealId);
                            cursor.moveToNext();
                        }
                        //Log all the Deals IDs in the current DB
                        srvManager.logDealsListWithThread(dealsIDs);
                    }
                    // When either server flag is set, the method returns here. Adapter binding,
                    // the header update and the closing setListShown calls are all skipped, so the
                    // list stays as it was last set up.
                    if (LoaderUtils.serverDownLocalDeals || LoaderUtils.maintenanceModeLocalDeals) {
                        return;
                    }
                    Utils.printLogInfo(
                            "LOCALDEALS",
                            "In finish local deals cursor"
                    );
                    // initUI builds a fresh MergeAdapter and header on every load, so the cursor
                    // goes into a new AltCursorAdapter. It also resets setListShown from the
                    // server flags.
                    initUI(null);
                    @SuppressWarnings("rawtypes")
                    AltCursorAdapter adapterLocalDeals = (AltCursorAdapter) ((MergeAdapter) mAdapter)
                            .getAdapters().get(ADAPTER_DEALS);
                    adapterLocalDeals.swapCursor(cursor);

                    // getView(0) returns the header layout that initUI adds first. Its category
                    // button text and title are refreshed here.
                    LinearLayout linear = (LinearLayout) ((MergeAdapter) mAdapter)
                            .getView(0, null, null);
                    Button localCat = (Button) linear
                            .findViewById(R.id.btn_local_category);
                    localCat.setText(DestinationCategoryUtil.getSelectedCategoriesForDisplay());

                    TextView tvPics = (TextView) linear
                            .findViewById(R.id.list_header);
                    String userSelectedCity = pref.getString(
                            "userSelectedDestinationDisplayName", "");
                    String cityNearName = pref
                            .getString("cityNearName", "");
                    int selectedCityNotAvailable = pref.getInt(
                            "cityNotAvailableSelected", 0);
                    // The title follows the same order as in initUI. A non-blank user-selected
                    // name comes first. Next, if a location was found, the nearby name or the
                    // near-me text. Then the city-not-available text. Last, the nearby name, even
                    // if it is empty. tmpDealCity keeps the name shown, for the no-deals message
                    // below.
                    String tmpDealCity = "";
                    if (userSelectedCity != null
                            && userSelectedCity.trim().length() > 0) {
                        tvPics.setText(getString(R.string.deals_in, userSelectedCity));
                        tmpDealCity = userSelectedCity;
                    } else if (BackgroundFragment.hasFoundLocation) {
                        if (!cityNearName.equals("")) {
                            tvPics.setText(getString(R.string.deals_nearby, cityNearName));
                            tmpDealCity = cityNearName;
                        } else {
                            tvPics.setText(R.string.deals_near_me);
                        }

                    } else if (selectedCityNotAvailable == 1) {
                        tvPics.setText(getString(R.string.city_not_available));
                    } else {
                        tvPics.setText(getString(R.string.deals_in,
                                cityNearName));
                        tmpDealCity = cityNearName;
                    }
                    final MergeAdapter ma = (MergeAdapter) mAdapter;
                    SackOfViewsAdapter listLDListAdapter;
                    // moveToFirst returns false only when the cursor has no rows, and that picks
                    // the empty branch.
                    boolean isEmpty = !cursor.moveToFirst();
                    if (isEmpty) {
                        // Pieces 3 and 4 are only logged here; the changes start below.
                        listLDListAdapter = (SackOfViewsAdapter) ma.getAdapters()
                                .get(3);
                        Utils.printLogInfo("LOCALDEALSFRAGMENT",
                                listLDListAdapter.toString());
                        listLDListAdapter = (SackOfViewsAdapter) ma.getAdapters()
                                .get(4);
                        Utils.printLogInfo("LOCALDEALSFRAGMENT",
                                listLDListAdapter.getItem(0));

                        listLDListAdapter = (SackOfViewsAdapter) ma.getAdapters()
                                .get(4);
                        // Empty result: the browse-deals layout at index 4 becomes visible and its
                        // text gets a height of 200 pixels. The text piece at index 3 is not
                        // touched in this branch.
                        View child = (View) listLDListAdapter.getItem(0);
                        child.setVisibility(View.VISIBLE);
                        LinearLayout linear2;
                        try {
                            linear2 = (LinearLayout) listLDListAdapter.getItem(0);
                            TextView dealText = (TextView) linear2
                                    .findViewById(R.id.selected_city_available);

                            // to show text view after search
                            dealText.setHeight(200);
                            // The same cursor is checked again, so this is true whenever this
                            // branch runs. The message names tmpDealCity and the category button
                            // is hidden.
                            isEmpty = !cursor.moveToFirst();
                            if (isEmpty) {

                                ((TextView) linear2
                                        .findViewById(R.id.selected_city_available))
                                        .setText(getString(R.string.no_deals,
                                                tmpDealCity));
                                localCat.setVisibility(View.GONE);
                            }
                            Button dealButton = (Button) linear2
                                    .findViewById(R.id.destination_search_button);
                            // The search button keeps its width, fills the parent's height, and
                            // gets 14-pixel margins on the left, top and right.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    dealButton.getLayoutParams().width,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                            params.setMargins(14, 14, 14, 0);
                            dealButton.setLayoutParams(params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Non-empty result: the category button is shown. The empty text and the
                        // browse-deals layout are hidden, and their text and search button
                        // collapse to zero height.
                        localCat.setVisibility(View.VISIBLE);
                        View child = (View) ((SackOfViewsAdapter) ma
                                .getAdapters().get(3)).getItem(0);
                        child.setVisibility(View.GONE);
                        child = (View) ((SackOfViewsAdapter) ma.getAdapters()
                                .get(4)).getItem(0);
                        child.setVisibility(View.GONE);

                        TextView dealText = (TextView) ((SackOfViewsAdapter) ma
                                .getAdapters().get(3)).getItem(0);
                        dealText.setHeight(0);
                        LinearLayout linear2;
                        try {
                            linear2 = (LinearLayout) ((SackOfViewsAdapter) ma
                                    .getAdapters().get(4)).getItem(0);
                            dealText = (TextView) linear2
                                    .findViewById(R.id.selected_city_available);
                            dealText.setHeight(0);
                            Button dealButton = (Button) linear2
                                    .findViewById(R.id.destination_search_button);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    dealButton.getLayoutParams().width,
                                    0);
                            params.setMargins(0, 0, 0, 0);
                            dealButton.setLayoutParams(params);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Only after the first unfiltered load, and only while a category selection
                    // exists, is a filtered load chained on CURSOR_DESTINATION_DEALS_BY_CATEGORY.
                    // Setting hasCategories makes this happen once, so
                    // CURSOR_DESTINATION_DEALS_BY_CATEGORY results never trigger it again.
                    if ((hasCategories == null || hasCategories.length() == 0)
                            && loader.getId() == LoaderIds.CURSOR_DESTINATION_DEALS
                            && DestinationCategoryUtil.getSelectedCategoriesForDisplay() != null
                            && DestinationCategoryUtil.getSelectedCategoriesForDisplay().length() > 0) {
                        // hasCategories is set before the restart, so later unfiltered loads no
                        // longer start a filtered one.
                        DestinationDealsFragment.this.setListShown(false);
                        hasCategories = "destinationfiltercategories";
                        LoaderManager lm = DestinationDealsFragment.this.getLoaderManager();
                        lm.restartLoader(LoaderIds.CURSOR_DESTINATION_DEALS_BY_CATEGORY, null, cursorCallbacks);
                    }
                    break;
                default:
                    break;
            }

            Utils.printLogInfo("LOCALDEALSSHOW", "In show list");

            // Applies the scroll position saved in onPause or onSaveInstanceState to the newly
            // built list.
            if (listState != null) {
                getListView().onRestoreInstanceState(listState);
            }

            DestinationDealsFragment.this.setListShown(true);
            // isFromCities is reset after every cursor load, whichever loader id delivered it.
            UserUtils.isFromCities = false;
            if (getActivity() != null) {
                // The same call is also passed to runOnUiThread, which runs it at once on the UI
                // thread and otherwise posts it to that thread.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        DestinationDealsFragment.this.setListShown(true);
                    }
                });
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // The size check skips the swap when mAdapter holds only one piece. Otherwise, the
            // deal adapter lets go of the cursor the loader is resetting.
            if (((MergeAdapter) mAdapter).getAdapters().size() > 1) {
                @SuppressWarnings("rawtypes")
                AltCursorAdapter adapter = (AltCursorAdapter) ((MergeAdapter) mAdapter)
                        .getAdapters().get(ADAPTER_DEALS);
                adapter.swapCursor(null);
            }
        }
    };

    @Override
    @SuppressLint("NewApi")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list view and adapter are set up before the fetch starts, because initLoader may
        // deliver an existing result straight away.
        initUI(savedInstanceState);
        LoaderManager lm = getLoaderManager();
        // initLoader reuses an existing LOADER_SEARCH_DESTINATION_DEALS loader and its result, for example after a
        // configuration change, instead of fetching again.
        lm.initLoader(LoaderIds.LOADER_SEARCH_DESTINATION_DEALS, null, loaderCallbacks);

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Only the scroll state is taken here. It is applied in the cursor onLoadFinished,
            // once rows are bound again.
            listState = savedInstanceState.getParcelable("listState");
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // Stored under listState, the key that onViewStateRestored reads back.
        outState.putParcelable("listState", getListView().onSaveInstanceState());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Start analytics Flurry tracking for Cites
        FlurryAgent.setContinueSessionMillis(20000);
        // The continue-session time is set before the session starts, and each session started
        // here is ended in onStop.
        FlurryAgent.onStartSession(getActivity(),
                Utils.FLURRY_ANALYTICS);
        FlurryAgent.onPageView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10 with RESULT_OK only switches the list back to its progress state. Any
        // exception from setListShown is swallowed.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            DestinationDealsFragment.this.setListShown(false);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Ends the Flurry session begun in onStart.
        FlurryAgent.onEndSession(getActivity());
    }

    private void initUI(Bundle savedInstanceState) {

        // Rows, not their child views, take focus, so a tap on a row reaches onListItemClick.
        getListView().setItemsCanFocus(false);

        mAdapter = new MergeAdapter();

        // Header view 0
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext());
        // Header piece 0: the title layout, with its category row made visible.
        LinearLayout linear = (LinearLayout) getLayoutInflater(
                savedInstanceState)
                .inflate(R.layout.basic_title_ld, null);
        LinearLayout llcategory = (LinearLayout) linear
                .findViewById(R.id.ll_local_category);
        llcategory.setVisibility(View.VISIBLE);
        Button localCat = (Button) llcategory
                .findViewById(R.id.btn_local_category);
        localCat.setText(DestinationCategoryUtil.getSelectedCategoriesForDisplay());
        // Tapping the category button sends one analytics event and one Flurry event, then opens
        // DestinationDealsCategoryActivity.
        localCat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyApp application = (MyApp) getActivity().getApplication();
                Tracker easyTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);

                easyTracker.send(AnalyticsUtils.createEvent("DS Result Filter", "TAP",
                        "Filter Categories", null));
                FlurryAgent.logEvent("DS Result Filter" + " - Filter Categories");

                Intent ildCategory = new Intent(getActivity(),
                        DestinationDealsCategoryActivity.class);
                ildCategory.setAction("app.activity.action.BACK");
                startActivity(ildCategory);

            }
        });

        TextView tvPics = (TextView) linear.findViewById(R.id.list_header);
        String userSelectedCity = preferences.getString(
                "userSelectedDestinationDisplayName", "");
        String cityNearName = preferences.getString("cityNearName", "");
        int selectedCityNotAvailable = preferences.getInt(
                "cityNotAvailableSelected", 0);
        // The same title order as in the cursor onLoadFinished, without tracking the city name
        // shown.
        if (userSelectedCity != null && userSelectedCity.trim().length() > 0) {
            tvPics.setText(getString(R.string.deals_in, userSelectedCity));
        } else if (BackgroundFragment.hasFoundLocation) {
            if (!cityNearName.equals("")) {
                tvPics.setText(getString(R.string.deals_nearby, cityNearName));
            } else {
                tvPics.setText(R.string.deals_near_me);
            }

        } else {
            if (selectedCityNotAvailable == 1) {
                tvPics.setText(getString(R.string.city_not_available));
            } else {
                tvPics.setText(getString(R.string.deals_in,
                        cityNearName));
            }
        }

        ((MergeAdapter) mAdapter).addView(linear);

        // Piece 1, the deal rows. The columns map in order to the views, headline to
        // destination_headline through when to destination_when, and BinderDestinationDeals does
        // the binding. It has no cursor until a cursor load swaps one in.
        AltCursorAdapter<Cursor> listAdapter = new AltCursorAdapter<Cursor>(
                getActivity(), new int[]{R.layout.destination_deals_item},
                null,
                new String[]{
                        "destination_search_deal_headline",
                        "destination_search_deal_image_url",
                        "destination_search_deal_provider_name",
                        "destination_search_deal_selling_bool",
                        "destination_search_deal_when"},
                new int[]{R.id.destination_headline,
                        R.id.destination_image,
                        R.id.destination_merchant,
                        R.id.destination_sold_out,
                        R.id.destination_when});

        listAdapter.setViewBinder(new BinderDestinationDeals(getActivity()));

        ((MergeAdapter) mAdapter).addAdapter(listAdapter);

        // Piece 2 is a text view holding only spaces.
        TextView currentLocation = (TextView) getActivity()
                .getLayoutInflater().inflate(R.layout.empty_ld_tv, null);
        currentLocation.setText("    ");
        ((MergeAdapter) mAdapter).addView(currentLocation);

        // Piece 3 starts hidden. The empty-result branch leaves its visibility unchanged, and the
        // non-empty branch keeps it hidden and sets its height to 0.
        TextView tvEmpty = (TextView) getActivity().getLayoutInflater()
                .inflate(R.layout.empty, null);
        tvEmpty.setVisibility(View.GONE);
        ((MergeAdapter) mAdapter).addView(tvEmpty);

        // Piece 4 starts hidden and is shown only by the empty-result branch.
        LinearLayout tvBrowseDeals = (LinearLayout) getActivity()
                .getLayoutInflater().inflate(R.layout.destination_browse_deals,
                        null);
        tvBrowseDeals.setVisibility(View.GONE);
        ((MergeAdapter) mAdapter).addView(tvBrowseDeals);

        // The search button is reached through index 4. This relies on addView putting each view
        // into its own SackOfViewsAdapter at the next index.
        final Button search = (Button) ((View) ((SackOfViewsAdapter) ((MergeAdapter) mAdapter)
                .getAdapters().get(4)).getItem(0))
                .findViewById(R.id.destination_search_button);
        // Opens destination search with CLEAR_TOP and SINGLE_TOP, so an existing instance in the
        // task is brought forward and the activities above it are finished.
        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyApp application = (MyApp) getActivity().getApplication();
                Tracker easyTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);

                easyTracker.send(AnalyticsUtils.createEvent("Change City", "TAP",
                        "Change City", null));
                FlurryAgent.logEvent("Change City" + "-" + "Change City");

                Intent iDest = new Intent(getActivity(), DestinationSearchActivity.class);
                iDest.setAction("app.activity.action.BACK");
                iDest.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(iDest);
            }
        });

        setListAdapter(mAdapter);

        // Show the list right away if the server is down, otherwise show progress
        setListShown(LoaderUtils.serverDownLocalDeals || LoaderUtils.maintenanceModeLocalDeals);

        // The same white is used as the cache color hint and the background, so scrolling does not
        // flash a different color.
        int white = getResources().getColor(android.R.color.white);

        getListView().setCacheColorHint(white);
        getListView().setBackgroundColor(white);
        getListView().setSelector(R.drawable.list_selector_holo_dark);
        getListView().setDivider(new ColorDrawable(
                getResources().getColor(R.color.list_divider)));
        getListView().setDividerHeight(1);
    }

    @Override
    public void onResume() {
        // When CountryUtils.isNotEsFr returns false, the fragment is hidden; otherwise it is
        // shown. Each resume commits a new transaction either way.
        if (!CountryUtils.isNotEsFr()) {
            if (getActivity() != null) {
                FragmentTransaction ft = getActivity()
                        .getSupportFragmentManager().beginTransaction();
                ft.hide(this).commit();
            }
        } else {
            if (getActivity() != null) {
                FragmentTransaction ft = getActivity()
                        .getSupportFragmentManager().beginTransaction();
                ft.show(this).commit();
            }
        }
        // clear the pending order
        BuyActivity.orders = null;

        Utils.printLogInfo("LOCALDEALSCITIESRESUME", LoaderUtils.needToDisplayCities);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());

        // A non-empty destinationfiltercategories preference is consumed: copied into
        // hasCategories and removed. If its value equals destinationfiltercategories, ignoring
        // case, a filtered load starts. Because hasCategories is then non-empty, the unfiltered
        // load does not start another filtered one.
        if (pref.getString("destinationfiltercategories", "") != null && pref.getString("destinationfiltercategories", "").length() > 0) {
            hasCategories = pref.getString("destinationfiltercategories", "");
            SharedPreferences.Editor edit = pref.edit();
            edit.remove("destinationfiltercategories");
            edit.apply();
            if (hasCategories != null && hasCategories.length() > 0 && hasCategories.equalsIgnoreCase("destinationfiltercategories")) {
                LoaderManager lm = DestinationDealsFragment.this.getLoaderManager();
                lm.restartLoader(LoaderIds.CURSOR_DESTINATION_DEALS_BY_CATEGORY, null, cursorCallbacks);
            }
        } else {
            // Without that preference, pending category changes are dropped through
            // discardChangesOnBack.
            DestinationCategoryUtil.discardChangesOnBack();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved here as well as in onSaveInstanceState, so a plain pause and resume also keeps the
        // position across the next cursor load.
        listState = getListView().onSaveInstanceState();
    }

    @SuppressLint("NewApi")
    @Override
    public void onListItemClick(ListView listView, View v, int position,
                                long id) {
        super.onListItemClick(listView, v, position, id);

        // The current categories are stored as the previous selection before any screen is opened.
        DestinationCategoryUtil.setPreviousSelectedcategories(DestinationCategoryUtil.getPreviousCategories());

        // The item is cast to the cursor positioned on this row, and its columns are read
        // directly.
        Cursor cursor = (Cursor) listView.getItemAtPosition(position);
        int ldId = cursor.getInt(
                cursor.getColumnIndex("destination_search_deal_ld_deal_id"));
        int hotelId = cursor.getInt(cursor.getColumnIndex("destination_search_deal_hotel_id"));
        int isDirectLink = cursor.getInt(cursor.getColumnIndex("destination_search_deal_is_direct_link"));
        Utils.printLogInfo("LOCALDEAL", ldId);
        // A hotel id above 0 without the direct-link flag opens the hotel screen. Otherwise, a
        // local deal id of 0 opens a travel deal, in-app or external depending on the direct-link
        // flag, and any other local deal id opens the local deal screen. For example, hotel 12,
        // direct link 1 and ld 0 skips the hotel branch and opens the external screen.
        if (hotelId > 0 && isDirectLink == 0) {
            // Position 0 is the header piece, so the hotel screen opens only for rows below it.
            if (position != 0) {
                if (mlhSearchData == null) {
                    mlhSearchData = new Bundle();
                }
                // The old hotel id is removed before the new one is put, so the bundle holds a
                // single hotel id.
                if (mlhSearchData.containsKey(MLHListFragment.EXTRA_HOTEL_ID)) {
                    mlhSearchData.remove(MLHListFragment.EXTRA_HOTEL_ID);
                }
                mlhSearchData.putInt(MLHListFragment.EXTRA_HOTEL_ID, hotelId);
                startMLHHotelActivity();
            }
        }
        else if (ldId == 0) {
            if (isDirectLink == 0) {
                int destinationdealId = cursor.getInt(
                        cursor.getColumnIndex("destination_search_deal_dsd_id"));
                String dealTitle = cursor.getString(
                        cursor.getColumnIndex("destination_search_deal_headline"));
                String canonicalUrl = cursor.getString(
                        cursor.getColumnIndex("destination_search_deal_canonical_url"));

                ServiceManager srvManager = ServiceManager.getInstance();
                // The click is logged through logNotDirectLinkWithThread before the info screen
                // opens.
                srvManager.logNotDirectLinkWithThread(destinationdealId, true, getActivity());

                Intent iDealInfo = new Intent(getActivity(),
                        TravelDealInfoActivity.class);
                iDealInfo.setAction("app.activity.action.BACK");
                iDealInfo.putExtra(TravelDealInfoActivity.EXTRA_ID,
                        destinationdealId);
                iDealInfo.putExtra(TravelDealInfoActivity.EXTRA_TITLE,
                        dealTitle);
                iDealInfo.putExtra(TravelDealInfoActivity.EXTRA_CANONICAL_URL,
                        canonicalUrl);
                startActivity(iDealInfo);
            } else {
                String dealUrl = cursor.getString(
                        cursor.getColumnIndex("destination_search_deal_url"));
                int provider = cursor.getInt(cursor.getColumnIndex("destination_search_deal_provider_name"));

                Intent iDealInfo = new Intent(getActivity(),
                        TravelDealExternalInfoActivity.class);
                iDealInfo.setAction("app.activity.action.BACK");

                // bs=1 is added with an ampersand when the URL already has a non-empty query, and
                // with a question mark otherwise. A URL whose query is id=5 ends in id=5&bs=1.
                Uri uri = Uri.parse(dealUrl);
                if (uri.getQuery() != null && !uri.getQuery().isEmpty()) {
                    iDealInfo.putExtra(
                            TravelDealExternalInfoActivity.EXTRA_URL, dealUrl
                                    + "&bs=1");
                } else {
                    iDealInfo.putExtra(
                            TravelDealExternalInfoActivity.EXTRA_URL, dealUrl
                                    + "?bs=1");
                }
                iDealInfo.putExtra(
                        TravelDealExternalInfoActivity.EXTRA_PROVIDER, provider);
                // This branch starts the screen through getActivity(); the other branches use the
                // fragment's own startActivity.
                getActivity().startActivity(iDealInfo);
            }
        } else {
            // Track the click on the local deal
            ServiceManager srvManager = ServiceManager.getInstance();
            srvManager.logNotDirectLocalDealWithThread(ldId, true, getActivity());

            String dealTitle = cursor.getString(
                    cursor.getColumnIndex("destination_search_deal_headline"));
            Intent iDealInfo = new Intent(getActivity(),
                    LocalDealInfoActivity.class);
            iDealInfo.setAction("app.activity.action.BACK");
            // The local deal screen gets the title and id, with both the from-local-deals and
            // from-TD flags set to true.
            iDealInfo.putExtra(LocalDealInfoActivity.EXTRA_TITLE, dealTitle);
            iDealInfo.putExtra(LocalDealInfoActivity.EXTRA_ID, ldId);
            iDealInfo.putExtra(LocalDealInfoActivity.EXTRA_FROM_LOCAL_DEALS, true);
            iDealInfo.putExtra(LocalDealInfoActivity.EXTRA_FROM_TD, true);
            startActivity(iDealInfo);
        }
    }

    private void startMLHHotelActivity() {
        // Passes the reused mlhSearchData bundle, which holds the hotel id set by onListItemClick,
        // along with the from-travel-deals flag.
        Intent intent = new Intent(getActivity(), MLHHotelActivity.class);
        intent.putExtra(MLHListFragment.EXTRA_MLH_SEARCH_DATA, mlhSearchData);
        intent.setAction("app.activity.action.BACK");
        intent.putExtra(MLHListFragment.EXTRA_IS_FROM_TRAVEL_DEALS, true);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
