/*
 * Runs search-as-you-type autocomplete and lists the matches. setQuery accepts a query of three or
 * more characters, or any non-empty one in China, Hong Kong or Japan, and restarts a loader; an
 * empty query drops the loader and clears the list. LoaderSearchDestination runs off the main
 * thread and picks a ServiceManager call by dealType. onLoadFinished turns location or
 * category-tag results into SearchItems in dataSet, which the adapter was given. A tap is routed
 * by the same dealType to a WhatWhereCallbacks method on the parent, so dealType and categoryId
 * must be read from the arguments before the first load starts.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.callbacks.WhatWhereCallbacks;
import com.dalnedor.model.SearchCategory;
import com.dalnedor.model.SearchLocation;
import com.dalnedor.model.responsive.CategoryTagFilterAutocomplete;
import com.dalnedor.model.responsive.Loc;
import com.dalnedor.model.responsive.LocationsAutocomplete;
import com.dalnedor.model.search.SearchItem;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FragmentUtils;
import com.dalnedor.util.SearchCategoryUtils;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderPayload;

import java.util.ArrayList;
import java.util.List;

public class WhatSearchFragment extends SearchBaseFragment implements WhatSearchAdapter.OnSearchListItemClick {

    public static final String TAG = "destinationSearchFragment";
    public static final String TAG_POP_BACK_STACK = "com.dalnedor.android.ui.WhatSearchFragment.popBackStack";
    public static final String EXTRA_QUERY_BUNDLE = "extra_query_bundle";
    public static final String EXTRA_DEAL_TYPE = "extra_deal_type";
    public static final String EXTRA_CATEGORY_ID = "extra_category_id";

    /**
     * These values select both the ServiceManager call in getSearch and the parent callback in
     * searchListItemClick.
     */
    public static final int SEARCH_TYPE_WHAT = 1;
    public static final int SEARCH_TYPE_WHERE = 2;
    public static final int SEARCH_TYPE_AIRFARE_FROM = 3;
    public static final int SEARCH_TYPE_AIRFARE_TO = 4;

    /**
     * Holds WHERE until initUI reads the arguments.
     */
    int dealType = SEARCH_TYPE_WHERE;
    int categoryId;
    /**
     * Copied into each new loader when it is created, so restartLoader is what makes a changed
     * query take effect.
     */
    private String mQuery;

    private WhatSearchAdapter mSearchAdapter;
    private RecyclerView mRecyclerView;
    /**
     * The adapter is built from this list; each change to it is followed by a
     * notifyDataSetChanged.
     */
    List<SearchItem> dataSet = new ArrayList<>();

    private WhatWhereCallbacks onWhatClickListener;

    private ProgressBar spinner;
    private LinearLayout llContainer;

    public static WhatSearchFragment newInstance(Bundle args) {
        WhatSearchFragment fragment = new WhatSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.what_search_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        initUI();
    }

    @Override
    public void onAttach(@NonNull Context activity) {
        super.onAttach(activity);

        if (onWhatClickListener == null) {
            try {
                onWhatClickListener = FragmentUtils.getParent(this, WhatWhereCallbacks.class);
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement OnCategoryClickListener");
            }
        }
    }

    protected void initUI() {

        // Without a view nothing is set up, and mRecyclerView and spinner stay null.
        if (getView() != null) {
            mRecyclerView = getView().findViewById(R.id.recyclerView);
            spinner = getView().findViewById(R.id.progressBar);
            llContainer = getView().findViewById(R.id.llContainer);
            String query = "";
            if (getArguments() != null)
                query = getArguments().getString(EXTRA_QUERY_BUNDLE);
            // With an initial query that starts a load the spinner stays up until onLoadFinished
            // hides it. With no query, or one too short to search, the empty container shows at once.
            if (TextUtils.isEmpty(query) || (query.length() < 3
                    && !(CountryUtils.isChina() || CountryUtils.isHongkong() || CountryUtils.isJapan()))) {
                spinner.setVisibility(View.GONE);
                llContainer.setVisibility(View.VISIBLE);
            } else {
                spinner.setVisibility(View.VISIBLE);
                llContainer.setVisibility(View.GONE);
            }
            mSearchAdapter = new WhatSearchAdapter(dataSet, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mSearchAdapter);

            DividerItemDecoration dividerItemDecoration =
                    new DividerItemDecoration(mRecyclerView.getContext(),
                            linearLayoutManager.getOrientation());

            mRecyclerView.addItemDecoration(dividerItemDecoration);

            // Read before setQuery below so that the first loader already carries the right type
            // and category.
            dealType = getArguments() != null ? getArguments().getInt(EXTRA_DEAL_TYPE, SEARCH_TYPE_WHERE) : SEARCH_TYPE_WHERE;
            categoryId = getArguments() != null ? getArguments().getInt(EXTRA_CATEGORY_ID, 0) : 0;
            // Example: "ro" outside China, Hong Kong and Japan matches no branch of setQuery, and
            // the empty container shown above stays.
            if (!TextUtils.isEmpty(query))
                setQuery(query);
        }

    }

    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks =
            new LoaderManager.LoaderCallbacks<LoaderPayload>() {

                @NonNull
                @Override
                public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
                    switch (id) {
                        case LoaderSearchDestination.ID: {
                            // Takes a snapshot of mQuery, dealType and categoryId at creation
                            // time.
                            return new WhatSearchFragment.LoaderSearchDestination(getContext(), mQuery, dealType, categoryId);
                        }
                    }
                    return null;
                }

                @Override
                public void onLoadFinished(@NonNull Loader<LoaderPayload> loader,
                                           LoaderPayload payload) {
                    switch (loader.getId()) {
                        case LoaderSearchDestination.ID: {
                            // The spinner is hidden for every finished load, whether it succeeded
                            // or failed.
                            spinner.setVisibility(View.GONE);
                            llContainer.setVisibility(View.VISIBLE);
                            // Old results are cleared first; if the payload holds no
                            // CollectedData, or aux data of another type, the list ends up empty.
                            dataSet.clear();
                            CollectedData collectedData = (CollectedData) payload.getData();
                            if (collectedData != null && collectedData.getAuxData() != null && collectedData.getAuxData() instanceof LocationsAutocomplete) {
                                List<Loc> locList = ((LocationsAutocomplete) collectedData.getAuxData()).getLoc();
                                if (!locList.isEmpty()) {
                                    // This local list shadows the field, which is why the field is
                                    // reached through WhatSearchFragment.this.
                                    List<SearchLocation> dataSet = new ArrayList<>();
                                    for (Loc loc :
                                            locList) {
                                        // Only the id and name of each Loc are carried into the
                                        // SearchLocation.
                                        SearchLocation searchLocation = new SearchLocation();
                                        searchLocation.setLocationId(loc.getId());
                                        searchLocation.setLocationName(loc.getName());
                                        dataSet.add(searchLocation);
                                    }
                                    WhatSearchFragment.this.dataSet.addAll(dataSet);
                                }
                            } else if (collectedData != null && collectedData.getAuxData() != null && collectedData.getAuxData() instanceof CategoryTagFilterAutocomplete) {
                                // Category-tag results go through SearchCategoryUtils with the
                                // flag false, and all returned items are appended.
                                List<SearchCategory> searchCategories = SearchCategoryUtils.createDynamicCategoriesWS(getContext(), false, (CategoryTagFilterAutocomplete) collectedData.getAuxData());
                                WhatSearchFragment.this.dataSet.addAll(searchCategories);
                            }
                            mSearchAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onLoaderReset(@NonNull Loader<LoaderPayload> loader) {
                    // do nothing
                }

            };

    /**
     * Being static, the loader keeps no reference to the fragment and gets everything it needs
     * through the constructor.
     */
    public static class LoaderSearchDestination extends AsyncLoader<LoaderPayload> {
        int dealType;
        int categoryId;
        String mQuery;

        public static final int ID = 291;

        public LoaderSearchDestination(Context context, String q, int dealType, int categoryId) {
            super(context);
            this.mQuery = q;
            this.dealType = dealType;
            this.categoryId = categoryId;
        }

        @Override
        public LoaderPayload loadInBackground() {
            ServiceManager srvManager = ServiceManager.getInstance();

            SharedPreferences sharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(MyApp.getContext());

            // The country code comes from the default shared preferences under "country", with 1
            // when it is absent.
            int cs = sharedPreferences.getInt("country", 1);
            try {
                CollectedData cd;
                // A null query falls back to the stored "userQuery" and then to "", and mQuery is
                // updated to the one used. Example: null with "pizza" stored searches "pizza".
                if (mQuery != null) {
                    cd = getSearch(srvManager, cs, mQuery);
                } else {
                    String query = sharedPreferences.getString("userQuery", "");
                    if (!query.isEmpty()) {
                        cd = getSearch(srvManager, cs, query);
                        mQuery = query;
                    } else {
                        cd = getSearch(srvManager, cs, "");
                        mQuery = "";
                    }
                }

                return new LoaderPayload(LoaderPayload.STATUS_OK, 1, cd);
            } catch (ConnectionException e) {
                // A ConnectionException with status code 150 is reported as -100, any other as 0;
                // neither result carries data.
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, (e.getStatusCode() == 150) ?
                        -100 : 0);
            } catch (MaintenanceException e) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }

        public CollectedData getSearch(ServiceManager srvManager, int cs, String query) throws ConnectionException, MaintenanceException {
            // categoryId is used only by the location autocomplete calls; unknown deal types fall
            // back to the same call as WHERE.
            switch (dealType) {
                case SEARCH_TYPE_WHAT: {
                    return srvManager.getCategoryTagFilterAutocompleteSearch(cs, query);
                }
                case SEARCH_TYPE_WHERE: {
                    return srvManager.getLocationsAutocomplete(cs, categoryId, query);
                }
                case SEARCH_TYPE_AIRFARE_FROM:
                case SEARCH_TYPE_AIRFARE_TO: {
                    return srvManager.getLocationsAirfare(cs, query);
                }
                default: {
                    return srvManager.getLocationsAutocomplete(cs, categoryId, query);
                }
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void searchListItemClick(int position) {

        SearchItem item = mSearchAdapter.getItem(position);


        // Taps are ignored when no parent callback was found or the adapter returns no item.
        if (onWhatClickListener != null && item != null) {

            // Mirrors the routing in getSearch; both airfare types share one callback, which
            // receives dealType to tell FROM from TO.
            switch (dealType) {
                case SEARCH_TYPE_WHAT: {
                    onWhatClickListener.onWhatItemClick(item, true);
                    break;
                }
                case SEARCH_TYPE_WHERE: {
                    onWhatClickListener.onWhereItemClick(item);
                    break;
                }
                case SEARCH_TYPE_AIRFARE_TO:
                case SEARCH_TYPE_AIRFARE_FROM: {
                    onWhatClickListener.onAirfareItemClick(item, dealType);
                    break;
                }
                default: {
                    onWhatClickListener.onWhereItemClick(item);
                    break;
                }
            }

        }
    }

    /**
     * query must not be null. Example: "ab" in Japan restarts the loader; "ab" elsewhere matches
     * no branch, so mQuery and the shown results stay as they were.
     */
    public void setQuery(String query) {
        if (!query.isEmpty() && (CountryUtils.isChina() || CountryUtils.isHongkong() || CountryUtils.isJapan())) {
            mQuery = query;
            // When the fragment is not added, only mQuery is stored, and no load starts from this
            // call.
            if (isAdded()) {
                LoaderManager.getInstance(this).restartLoader(LoaderSearchDestination.ID, null,
                        loaderCallbacks);
            }
        } else if (query.length() >= 3) {
            mQuery = query;
            if (isAdded()) {
                LoaderManager.getInstance(this).restartLoader(LoaderSearchDestination.ID, null,
                        loaderCallbacks);
            }
        } else if (query.isEmpty()) {
            mQuery = query;
            if (isAdded()) {
                // Destroying the loader keeps a pending result from filling the list after it is
                // cleared below.
                LoaderManager.getInstance(this).destroyLoader(LoaderSearchDestination.ID);
            }
            // A non-null mRecyclerView means initUI has run, so spinner and llContainer are set as
            // well.
            if (isAdded() && mRecyclerView != null && mRecyclerView.getAdapter() != null) {
                spinner.setVisibility(View.GONE);
                llContainer.setVisibility(View.VISIBLE);
                dataSet.clear();
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onSearchItemClick(int position) {
        searchListItemClick(position);
    }

}
