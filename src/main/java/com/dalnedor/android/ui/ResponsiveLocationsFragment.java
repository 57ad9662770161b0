/*
 * Lists the locations of one category, read from the local ResponsiveLocations table, and
 * refreshes that table through the service. initUI reads the category id from the fragment
 * arguments. When an id is given, it restarts a cursor loader over the table and an async loader
 * that calls the service. A successful async load restarts the cursor loader so the list rereads
 * the table; a failed one shows a toast or an error dialog with retry. Rows come through a merge
 * adapter and taps reach the host activity, which must implement SelectCityInterface, as a chosen
 * city or a nearby request.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dalnedor.model.SelectedCity;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.Utils;
import com.dalnedor.util.loader.LoaderIds;

public class ResponsiveLocationsFragment extends AirfareHotelSearchBaseFragment {

    public static final String TAG = "PopularCitiesFragment";

    private ListView mListView;

    /**
     * Cursor-backed adapter for the location rows, fed by cursorCallbacks through swapCursor; it
     * maps the responsiveLocations_name column to the city_name view.
     */
    private AltCursorAdapter mCityAdapter;

    /**
     * Holds a MergeAdapter that combines, in the order added by initUI, the optional my-location
     * row, the title view and mCityAdapter; this is the adapter the ListView shows.
     */
    private BaseAdapter mAdapter;

    /**
     * Category filter shared by both loaders; -1 means no category was passed, and then initUI
     * starts neither loader. It is also read on the async loader's background thread.
     */
    int responsiveCategoryId = -1;

    /**
     * Title row above the locations; cursorCallbacks shows it only when the cursor has rows.
     */
    TextView cityTitle;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ResponsiveLocationsFragment.
     */
    public static ResponsiveLocationsFragment newInstance() {
        ResponsiveLocationsFragment fragment = new ResponsiveLocationsFragment();
        return fragment;
    }

    public ResponsiveLocationsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // The host must implement SelectCityInterface because every selection in this list is
            // reported through mSelectCityInterface; a host that does not implement it fails here,
            // at attach time, with a message naming the host.
            mSelectCityInterface = (SelectCityInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + " must implement SelectCityInterface");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.single_categories_fragment, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI runs here and not in onCreateView because it looks up views through getView(),
        // which returns the inflated root once onCreateView has returned.
        initUI();
    }

    public View findViewById(int id) {
        // Returns null when the fragment has no view yet, so callers get null rather than an
        // exception before onCreateView or after the view is destroyed.
        return getView() != null ? getView().findViewById(id) : null;
    }

    public Intent getIntent() {
        // Delegates to the host activity, so it needs the fragment to be attached.
        return getActivity().getIntent();
    }


    /**
     * Initial gui control and listener
     */
    protected void initUI() {
        mListView = (ListView) findViewById(R.id.listView);

        // The argument key must match what the creator of this fragment puts in its arguments;
        // with no arguments, or with the key missing, the id stays -1.
        responsiveCategoryId = getArguments() == null ? -1 : getArguments().getInt("key_responsiveCategoryId", -1);
        if (responsiveCategoryId != -1) {
            LoaderManager lm = this.getLoaderManager();
            // The cursor loader starts first so rows already stored for this category appear at
            // once, while the async service request below runs; when that request succeeds,
            // onAsyncDataLoaded restarts this same loader to show the refreshed rows.
            lm.restartLoader(LoaderIds.CURSOR_RESPONSIVE_LOCATIONS, null, cursorCallbacks);
            requestAsyncData(LoaderIds.ASYNC_RESPONSIVE_LOCATIONS);
        }

        if (!isOthersType()) {
            // The search-box header is added to the ListView before setAdapter is called below,
            // since ListView expects header views to be added before its adapter is set; header
            // rows also shift list positions by one in the click handling.
            View myLocationView = getLayoutInflater().inflate(R.layout.mlhhotel_searchbox, null);
            mListView.addHeaderView(myLocationView);

            initUIHotelAirfare(getView());
        } else {
            setOnClickListnerForFindDeals();
        }

        mListView.setItemsCanFocus(false);
        mListView.setSelector(R.drawable.list_selector_holo_dark);
        mAdapter = new MergeAdapter();

        // Add my location item
        if (type == 3) {
            // When the inherited type is 3, a my-location row is put first in the merge adapter,
            // and tapping it asks the host for nearby results instead of a city.
            View myLocationView = getLayoutInflater().inflate(R.layout.cities_item_my_location, null);
            myLocationView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mSelectCityInterface != null) {
                        mSelectCityInterface.onNearbySelected();
                    }

                }
            });
            ((MergeAdapter) mAdapter).addView(myLocationView);
        }
        cityTitle = (TextView) getLayoutInflater().inflate(R.layout.basic_title_cities, null);
        cityTitle.setText(getString(R.string.popular_locations));
        // Hidden until the first cursor arrives; cursorCallbacks then switches it to VISIBLE when
        // there are rows, or to INVISIBLE when there are none.
        cityTitle.setVisibility(View.GONE);
        ((MergeAdapter) mAdapter).addView(cityTitle);

        // Popular cities item
        mCityAdapter = new AltCursorAdapter(getActivity(),
                new int[]{R.layout.cities_popular_item},
                null,
                new String[]{"responsiveLocations_name"},
                new int[]{R.id.city_name});
        mCityAdapter.setViewBinder(new BinderCitiesNew());
        ((MergeAdapter) mAdapter).addAdapter(mCityAdapter);

        // The ListView was given no adapter earlier in initUI, so on this path it gets the merge
        // adapter here; cursorCallbacks only sets it again if the list still has none.
        if (mListView.getAdapter() != mCityAdapter) {
            mListView.setAdapter(mAdapter);
        }
    }

    public void handleCitySelected(AdapterView<?> parent, View v, int position, long id) {
        // Only rows whose item is a Cursor are handled; for a cursor row the Cursor is already
        // positioned on that row, so the column reads below return its values. Other items, such
        // as header or title rows, are ignored.
        if (parent.getItemAtPosition(position) instanceof Cursor) {
            Cursor c = (Cursor) parent.getItemAtPosition(position);
            // Columns are looked up by name in the projection built in cursorCallbacks, so
            // renaming a column there means changing these names too.
            int cityId = c.getInt(c.getColumnIndex("responsiveLocations_id"));
            String cityName = c.getString(c.getColumnIndex("responsiveLocations_name"));
            String cityLatitude = c.getString(c.getColumnIndex("responsiveLocations_latitude"));
            String cityLongitude = c.getString(c.getColumnIndex("responsiveLocations_longitude"));
            if (mSelectCityInterface != null) {
                mSelectCityInterface.onCitySelected(new SelectedCity(cityId, cityName, cityLatitude, cityLongitude));
            }
        }
    }

    /**
     * Load cities by connecting service
     */
    protected void requestAsyncData(int loaderId) {

        // Only ASYNC_RESPONSIVE_LOCATIONS is handled; any other id does nothing. restartLoader,
        // not initLoader, is used so that every call, including the retry from the error dialog,
        // runs a new service request.
        LoaderManager lm = getLoaderManager();
        switch (loaderId) {
            case LoaderIds.ASYNC_RESPONSIVE_LOCATIONS:
                lm.restartLoader(LoaderIds.ASYNC_RESPONSIVE_LOCATIONS, null, loaderCallbacks);
                break;
        }
    }

    /**
     * Handle the service result: reload the list from the database on success, otherwise show the error
     */
    protected void onAsyncDataLoaded(int loaderId, LoaderPayload payload) {

        // A server message is shown only as a toast and nothing is reloaded. An API error with an
        // empty message falls through to the final branch, where a dialog appears only when the
        // device is offline.
        if (payload.getStatus() == LoaderPayload.STATUS_API_ERROR
                && !TextUtils.isEmpty(payload.getErrorMessage())) {
            // message from the server
            Toast.makeText(getActivity(), payload.getErrorMessage(), Toast.LENGTH_SHORT).show();
        } else if (payload.getStatus() == LoaderPayload.STATUS_OK) {
            LoaderManager lm = this.getLoaderManager();
            // The success payload carries no location data, so the list is refreshed by restarting
            // the cursor loader, which rereads the ResponsiveLocations table for
            // responsiveCategoryId.
            lm.restartLoader(LoaderIds.CURSOR_RESPONSIVE_LOCATIONS, null, cursorCallbacks);
        } else {
            // Error dialogs appear for connection and maintenance errors, and for any other failure
            // only if the device is offline when the result arrives. The two
            // branches differ only in the dialog tag: the timeout tag is used when a reason is
            // set, such as -100 or the maintenance reason 1.
            if (IntroActivity.isOnline() == false || payload.getStatus() == LoaderPayload.STATUS_ERROR || payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                // no connection
                if (payload.getReason() != 0) {
                    // The Handler is created on the thread that delivers onLoadFinished and posts
                    // the dialog to run after the current callback returns, instead of showing a
                    // fragment dialog inside the loader callback.
                    Handler h = new Handler();
                    h.post(new Runnable() {

                        @Override
                        public void run() {
                            int errorcode;
                            // Online status is checked again when the runnable runs. For example,
                            // an offline failure with reason -100 shows errorcode 0 if the device
                            // is still offline then, or errorcode -90 if the connection has come
                            // back.
                            if (IntroActivity.isOnline() == true) {
                                // retry if there is connection
                                errorcode = -90;
                            } else {
                                // no connection
                                errorcode = 0;
                            }
                            // data error
                            ErrorDialogFragment edf = new ErrorDialogFragment(errorcode,
                                    new ErrorDialogFragment.OnErrorDialogListener() {

                                        @Override
                                        public void onRetryClick() {
                                            // Retry restarts the same async loader through
                                            // requestAsyncData, so it runs a new service request
                                            // rather than reusing the failed result.
                                            requestAsyncData(loaderId);
                                        }

                                        @Override
                                        public void onCancelClick() {
                                        }

                                        @Override
                                        public void onSettingsClick() {
                                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                            // The loader id goes with the settings intent, and 200
                                            // is the request code for the result that comes back.
                                            intent.putExtra("loaderId", loaderId);
                                            startActivityForResult(intent, 200);
                                        }
                                    }
                            );

                            // Dialog tag used when the payload has a nonzero reason, that is, for
                            // no connection (-100) or maintenance (1).
                            edf.show(getFragmentManager(), "dialog_error_timeout");
                        }
                    });
                } else {
                    Handler h = new Handler();
                    h.post(new Runnable() {

                        @Override
                        public void run() {
                            int errorcode;
                            if (IntroActivity.isOnline() == true) {
                                // retry if there is connection
                                errorcode = -90;
                            } else {
                                // no connection
                                errorcode = 0;
                            }
                            // data error
                            ErrorDialogFragment edf = new ErrorDialogFragment(errorcode,
                                    new ErrorDialogFragment.OnErrorDialogListener() {

                                        @Override
                                        public void onRetryClick() {
                                            requestAsyncData(loaderId);
                                        }

                                        @Override
                                        public void onCancelClick() {
                                        }

                                        @Override
                                        public void onSettingsClick() {
                                            // go to settings
                                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                            intent.putExtra("loaderId", loaderId);
                                            startActivityForResult(intent, 200);
                                        }
                                    }
                            );
                            // Dialog tag used when the reason is 0, for example a
                            // ConnectionException with a status code other than 150.
                            edf.show(getFragmentManager(), "dialog_error");
                        }
                    });
                }
            }
        }
    }

    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            // Stays null for any id other than ASYNC_RESPONSIVE_LOCATIONS.
            Loader<LoaderPayload> loader = null;
            switch (id) {
                case LoaderIds.ASYNC_RESPONSIVE_LOCATIONS:
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {

                        @Override
                        public LoaderPayload loadInBackground() {
                            LoaderPayload payload = null;
                            CollectedData cData = null;
                            int reason = 0; // reason for loading error

                            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                            // The country id comes from default shared preferences and is 0 when
                            // "country" was never saved.
                            int countryId = sp.getInt("country", 0);
                            ServiceManager srvManager = ServiceManager.getInstance();
                            try {
                                // Runs on the loader's background thread with an empty search
                                // text, so it requests the locations for the whole country and
                                // category. The returned data is not put in the payload; only its
                                // user-friendly message is used.
                                cData = srvManager.getLocationsAutocomplete(countryId, responsiveCategoryId, "");
                                if ((cData != null) && (!TextUtils.isEmpty(cData.getUserFriendlyMessage()))) {
                                    // A non-empty user-friendly message from the service counts as
                                    // an API error even though the call returned; a null result or
                                    // an empty message gives STATUS_OK.
                                    payload = new LoaderPayload(LoaderPayload.STATUS_API_ERROR, null, cData.getUserFriendlyMessage());

                                } else {
                                    payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                                }
                            } catch (ConnectionException e) {
                                // Throw exception if there is any connection issue
                                if (e.getStatusCode() == 150) {
                                    // No internet
                                    reason = -100; // There is no connection.
                                }
                                // The reason stays 0 unless the status code is 150, which maps to
                                // -100; onAsyncDataLoaded uses a nonzero reason to choose the
                                // timeout dialog tag.
                                payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, reason);
                            } catch (MaintenanceException e) {
                                // Throw exception if there is any maintenance issue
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
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {
            // Results are passed on by loader id, so a new async loader id needs a case here, in
            // onCreateLoader and in requestAsyncData.
            switch (loader.getId()) {
                case LoaderIds.ASYNC_RESPONSIVE_LOCATIONS:
                    onAsyncDataLoaded(loader.getId(), data);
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
            CursorLoader loader = null;
            switch (id) {
                case LoaderIds.CURSOR_RESPONSIVE_LOCATIONS:
                    // Load popular cities
                    String[] projection = new String[]{
                            "_id",
                            "responsiveLocations_id",
                            "responsiveLocations_name",
                            "responsiveLocations_latitude",
                            "responsiveLocations_longitude",
                            "responsiveLocations_category_id",};
                    String whereClause = "responsiveLocations_category_id = ?";
                    // Rows are filtered to responsiveCategoryId and sorted by _id ascending, so
                    // the list keeps the table's insertion order; the _id column is included in
                    // the projection for the cursor adapter.
                    loader = new CursorLoader(getActivity(),
                            DB.ResponsiveLocations.CONTENT_URI, projection, whereClause, new String[]{String.valueOf(responsiveCategoryId)}, "_id ASC");


                    break;
            }
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
            switch (loader.getId()) {
                case LoaderIds.CURSOR_RESPONSIVE_LOCATIONS:
                    if (cityTitle != null) {
                        // A null, closed or empty cursor hides the title with INVISIBLE, which
                        // still keeps its space in the list, unlike the GONE state set in initUI.
                        if (c == null || c.isClosed() || c.getCount() <= 0) {
                            cityTitle.setVisibility(View.INVISIBLE);
                        } else {
                            cityTitle.setVisibility(View.VISIBLE);
                        }
                    }
                    // swapCursor hands the new cursor to the adapter; the loader manages the
                    // cursor's lifetime.
                    mCityAdapter.swapCursor(c);
                    // If the list already has an adapter, notifying the merge adapter is enough to
                    // redraw it with the swapped rows.
                    if (mListView.getAdapter() != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mListView.setAdapter(mAdapter);
                    }

                    // The click listener is replaced on every load, so it always works with the
                    // current cursor and the current state of LoaderUtils.hasFoundLocation.
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                            if (type != 3) {
                                handleCitySelected(parent, v, position, id);
                            } else {
                                // LoaderUtils.hasFoundLocation is a shared static flag read at
                                // click time. If it is false, every position passes the check
                                // below and goes to handleCitySelected.
                                boolean hasDeterminedLoc = LoaderUtils.hasFoundLocation;
                                Utils.printLogInfo("CLICKCITIES", "nrSavedCities: " + position);
                                Utils.printLogInfo("CLICKCITIES", "hasDeterminedLoc: " + hasDeterminedLoc);

                                // With hasDeterminedLoc true, positions 1 and up go to
                                // handleCitySelected, and that method ignores any row that is not
                                // a cursor row. Only position 0, the first list row, reaches
                                // onNearbySelected below.
                                if ((mListView.getAdapter() == mCityAdapter)
                                        || (position >= (hasDeterminedLoc ? 1 : 0))) {
                                    Utils.printLogInfo("CLICKCITIES", "position: " + position);
                                    handleCitySelected(parent, v, position, id);
                                } else if (position < (hasDeterminedLoc ? 2 : 0)) {
                                    if (mSelectCityInterface != null) {
                                        mSelectCityInterface.onNearbySelected();
                                    }
                                }
                            }

                        }
                    });
                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Clears the adapter's cursor when the loader is reset, so the list stops reading from
            // a cursor the loader is about to close.
            mCityAdapter.swapCursor(null);
        }
    };

}
