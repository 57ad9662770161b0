/*
 * Shows a list of deals for a search category and optional location, hotel dates or collection. It
 * fetches data with loaders through ServiceManager, then has a DealsSearchViewModel read the deals
 * back in a chosen order. onCreate copies the arguments into fields such as type,
 * categoryTagFilterId and locationID, and may rewrite them from a quick-link URL. onViewCreated
 * then starts the loader that matches type. When a load finishes, the fragment shows an empty
 * view, an error dialog or a collection list, or asks the view model for deals, whose LiveData
 * drives showDealSearch. Sort chips, the calendar callback and collection chunk clicks change
 * these fields, then restart loading or only reorder the rows.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.actionbar.ActionBarHelper;
import com.dalnedor.android.ui.adapters.SortHorizontalAdapter;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.db.entity.DealsSearchEntity;
import com.dalnedor.domain.AppTrackerRepository;
import com.dalnedor.model.AirportInfo;
import com.dalnedor.model.CollectionResponseModel;
import com.dalnedor.model.DealResults;
import com.dalnedor.model.SearchCategory;
import com.dalnedor.model.SearchLocation;
import com.dalnedor.model.SearchObject;
import com.dalnedor.model.SortItem;
import com.dalnedor.model.collection.Dat;
import com.dalnedor.model.collection.GetCollection;
import com.dalnedor.model.collection.GetCollectionChunk;
import com.dalnedor.model.collection.GetCollectionItems;
import com.dalnedor.model.collection.CollectionItem;
import com.dalnedor.model.collection.TrendingDealsCollection;
import com.dalnedor.model.responsive.ResponsiveSearch;
import com.dalnedor.model.tracking.ImpressionTracking;
import com.dalnedor.presentation.DealsSearchViewModel;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.HtmlUtil;
import com.dalnedor.util.SortUtil;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.LoaderUtils;
import com.dalnedor.util.tracking.TrackingUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class DealResultsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, DealResultsAdapter.DealResultsItemsCallback,
        NewCalendarFragment.CalendarCallback, SortHorizontalAdapter.OnSortItemClick, CollectionChunkAdapter.OnSelectChunk {

    /**
     * Values for collectionType, set from the quick-link path in handleQuickLinks or by a chunk
     * click; AsyncCollection picks its second service call by them, and handleCollections picks
     * its adapter by them.
     */
    public static final int COLLECTION_CHUNK = 2;
    /**
     * View type codes set on DealResults rows: showDealSearch tags the collection header row with
     * DEAL_VIEW_TYPE_COLLECTION, and createSEOHeader tags the interleaved headers with
     * DEAL_VIEW_SEO_TITLE.
     */
    public static int DEAL_VIEW_EXPERT_TIP = 1;
    public static int DEAL_VIEW_TYPE_TITLE = 2;
    public static int DEAL_VIEW_TYPE_ITEM = 3;
    public static int DEAL_VIEW_TYPE_COLLECTION = 4;
    public static int DEAL_VIEW_SEO_TITLE = 5;
    public static final int SINGLE_COLLECTION = 1;
    public static final int TRENDING_DEALS_COLLECTION = 6;

    public static final String KEY_CHEAPESTRATECONVERTEDFORMATTED = "key_cheapestRateConvertedFormatted";
    public static final String KEY_STRIKETHRUPRICECONVERTEDAMOUNT = "key_strikeThruPriceConvertedAmount";
    public static final String KEY_VIPBENEFITVALUESUMCONVERTEDAMOUNT = "key_vipBenefitValueSumConvertedAmount";
    public static final String KEY_HOTELFEESDUE = "key_hotelFeesDue";
    public static final String EXTRA_SITE_EDITION = "com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION";
    /**
     * Argument keys; onCreate reads the category, location and hotel search bundle from the
     * fragment arguments under these names.
     */
    public static String KEY_AIRFARE_FROM = "key_airfare_from";
    public static String KEY_AIRFARE_TO = "key_airfare_to";
    public static String KEY_SEARCH_CATEGORY = "key_search_category";
    public static String KEY_SEARCH_LOCATION = "key_search_location";
    public static String KEY_SEARCH_HOTEL = "key_search_hotel";
    /**
     * Static, so the value outlives this instance; onCollectionChunkClick sets it to true once a
     * chunk item has been opened.
     */
    public static boolean wasCollectionChunk;
    /**
     * Static copy of the category whose type is 999, set in onCreate before handleQuickLinks runs,
     * because handleQuickLinks reads its icon name.
     */
    public static SearchCategory searchCategoryForCollectionChunk;
    public static final boolean isNotAvailableDeals = false;
    protected SwipeRefreshLayout swipeLayout;
    /**
     * Passed to every loader; it comes from the category's responsive id, is parsed from a
     * quick-link path, or is replaced by a chunk item's id.
     */
    private int categoryTagFilterId;
    /**
     * Location passed to the responsive and hotel loaders; a value of -1 after quick-link parsing
     * switches type to 5 (nearby).
     */
    private int locationID;
    /**
     * Only set when categoryTagFilterId is -100, in which case it equals the category name;
     * otherwise it stays null when handed to the loaders.
     */
    private String keyword;
    private RecyclerView recyclerView;
    /**
     * Hotel search bundle from the arguments, replaced in onDataPicked; it supplies dates and
     * guests and is handed to the calendar, the map and hotel detail screens.
     */
    private Bundle mlhSearchData;
    private SortHorizontalAdapter dealSortAdapter;
    /**
     * Built once in initSort; selectedSortItem stays null until the user applies a sort, and
     * getSortingOrder then falls back to its defaults.
     */
    List<SortItem> sortItems;
    SortItem selectedSortItem;
    /**
     * Hotel query values filled by getHotelInitData and copied into AsyncGetHotels when that
     * loader is created.
     */
    private String checkIndate;
    private String checkOutdate;
    private int stayDuration;
    private int nrOfGuests;
    /**
     * Title text and analytics path part; when it is empty it can be filled from the collection
     * headline after a collection load.
     */
    private String categoryName;
    private String locationName;
    /**
     * Latest collection parts from AsyncCollection; each is overwritten only when a new payload
     * has a non-null value, so a field can keep data from an earlier load.
     */
    private GetCollection getCollection;
    private GetCollectionItems getCollectionItems;
    private GetCollectionChunk getCollectionChunk;
    private TrendingDealsCollection trendingDealsCollection;
    private RecyclerView sortRecyclerView;
    /**
     * Airfare inputs copied into AsyncResponsiveDeals; onCreate sets isAirfare to false, and with
     * it false the loader makes the general search call.
     */
    AirportInfo mDepart = null;
    AirportInfo mArrive = null;
    boolean isAirfare = false;
    private DealsSearchViewModel dealsSearchViewModel;
    /**
     * Selects the loader in startLoaders (3 hotels, 8 responsive deals, 5 nearby, 9 collection); 8
     * is the default. Type 5 also switches the sort list and default order to distance.
     */
    private int type = 8;
    /**
     * Analytics screen path sent in onResume, built in onCreate or handleQuickLinks depending on
     * the category type.
     */
    private String screenName;
    /**
     * Stays 0 unless a quick link or a chunk click sets it to one of the collection constants.
     */
    private int collectionType = 0;
    /**
     * Cleared only when a responsive-deals or nearby loader is created, and set when a
     * ResponsiveSearch payload has an empty deal list; onResponsiveSearchLoadFinished then shows
     * the empty layout instead of loading from the view model.
     */
    private boolean hasNoDeals = false;
    /**
     * Marks a hotel category; it enables the date text on the date sort chip and decides how type
     * 3 deals open in onDealItemClick.
     */
    private boolean isHotel = false;
    private ConstraintLayout noDealsLayout;


    /**
     * Expects the same Bundle keys that onCreate reads.
     */
    public static DealResultsFragment newInstance(Bundle args) {
        DealResultsFragment dealResultsFragment = new DealResultsFragment();
        dealResultsFragment.setArguments(args);
        return dealResultsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is observed with this fragment as owner, so showDealSearch runs each time
        // loadDeals or insertData causes a new list to be published.
        dealsSearchViewModel = ViewModelProviders.of(this).get(DealsSearchViewModel.class);
        dealsSearchViewModel.getDealsLiveData().observe(this, this::showDealSearch);

        if (getArguments() != null) {
            // Bundle.get plus a cast: a value of another type under these keys would throw
            // ClassCastException here.
            SearchCategory searchCategory = (SearchCategory) getArguments().get(KEY_SEARCH_CATEGORY);
            SearchLocation searchLocation = (SearchLocation) getArguments().get(KEY_SEARCH_LOCATION);
            mlhSearchData = getArguments().getBundle(KEY_SEARCH_HOTEL);
            if (searchLocation != null) {
                locationID = searchLocation.getLocationId();
                locationName = searchLocation.getLocationName();
            }
            isAirfare = false;
            if (searchCategory != null) {
                type = searchCategory.getDealType();
                categoryTagFilterId = searchCategory.getResponsiveCategoryId();
                int categoryConstant = searchCategory.getCategoryConstant();

                // The category name is used as the search keyword only in this case, so the
                // responsive and nearby loaders get a keyword just for this id.
                if (categoryTagFilterId == -100) {
                    categoryName = searchCategory.getName();
                    keyword = categoryName;
                }
                categoryName = searchCategory.getName();
                // For type 999 the category URL overrides type, filter id and location;
                // categoryName must already be set, because handleQuickLinks builds screenName
                // from it.
                if (type == 999) {
                    searchCategoryForCollectionChunk = searchCategory;
                    handleQuickLinks(searchCategory.getUrl());
                } else {
                    // For example, category "Spa" with no location gives
                    // "/tab/results/Spa/Predefined/".
                    screenName = "/tab/results/" + categoryName + "/" + (!TextUtils.isEmpty(locationName) ? locationName : "Predefined") + "/";
                }

                // Hotel categories need dates from the hotel bundle; without it, type falls back
                // to 8 so that the general deals loader runs instead of the hotel loader.
                if (type == 3 || categoryConstant == 2) {
                    isHotel = true;
                    if (mlhSearchData != null) {
                        getHotelInitData(mlhSearchData);
                    } else {
                        type = 8;
                    }
                }
            }
        }
    }

    /**
     * Missing keys give a stay of 0, 2 adults and empty date strings. It is called before
     * initData, so the next AsyncGetHotels is built with these values.
     */
    public void getHotelInitData(Bundle mlhSearchData) {
        if (mlhSearchData != null) {
            stayDuration = mlhSearchData.getInt(MLHListFragment.EXTRA_STAY_DURATION, 0);
            nrOfGuests = mlhSearchData.getInt(MLHListFragment.EXTRA_NO_OF_ADULTS, 2);
            checkIndate = mlhSearchData.getString(MLHListFragment.EXTRA_CHECK_IN_DATE_FORMATTED_FOR_API,"");
            checkOutdate = mlhSearchData.getString(MLHListFragment.EXTRA_CHECK_OUT_DATE_FORMATTED_FOR_API,"");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deal_results, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up first, because setTitle, setListShown and initSort read them.
        recyclerView = view.findViewById(R.id.listView);
        noDealsLayout = view.findViewById(R.id.noDealsLayout);
        sortRecyclerView = view.findViewById(R.id.sortRecyclerView);

        setTitle();

        // At this point collectionType can only have come from handleQuickLinks, so chunk and
        // trending collection screens hide the sort bar from the start; a later chunk click shows
        // it again.
        if (collectionType == COLLECTION_CHUNK || collectionType == TRENDING_DEALS_COLLECTION) {
            if (getView() != null) {
                AppBarLayout scrollTopSortLayout = getView().findViewById(R.id.abl_top_sort_options);
                if (scrollTopSortLayout != null) {
                    scrollTopSortLayout.setVisibility(View.GONE);
                }
            }
        }

        // initData must run before initSort only for ordering of visibility; initSort builds
        // sortItems, which displayDate needs for hotels.
        initData();
        initSort();


    /* swipe to refresh */
        if (getView() != null) {
            swipeLayout = getView().findViewById(R.id.swipe_container);
            if (swipeLayout != null) {
                swipeLayout.setOnRefreshListener(this);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // screenName stays null for a type 999 URL whose mode matches none of the branches in
        // handleQuickLinks.
        FirebaseEventsUtil.firebaseEventScreenView(screenName);
    }

    @Override
    public void onRefresh() {
        // Pulling to refresh only hides the refresh spinner; no loader is restarted and no data is
        // reloaded here.
        getView();
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * With a location, the title is the category, a space, then " &middot; location" decoded from
     * HTML, with the location part coloured. For "Spa" and "Paris" the text is "Spa  · Paris" and
     * the span runs from 4 to 12. It is called after each result refresh, so the search event is
     * logged each time.
     */
    private void setTitle() {
        if (!TextUtils.isEmpty(locationName)) {
         SpannableStringBuilder title = new SpannableStringBuilder();

            String strInitialSeoTitle = categoryName + " ";

            int grayColor = getResources().getColor(R.color.blue_alpha);
           String strLocationSeoTitle =  " &middot; " + locationName;

            ForegroundColorSpan embeddedGrayStyle = new ForegroundColorSpan(grayColor);
            Spanned embeddedLocationSeoTitle = HtmlUtil.fromHtml(strLocationSeoTitle);

            title.append(strInitialSeoTitle);
            int startGrayTextIndex = title.length();
            title.append(embeddedLocationSeoTitle);
            int endGrayTextIndex = title.length() ;
         title.setSpan(embeddedGrayStyle,startGrayTextIndex,endGrayTextIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            setLabel(title);
            FirebaseEventsUtil.firebaseEventSearch(String.valueOf(title));
        } else {
            setLabel(HtmlUtil.fromHtml(categoryName));
            FirebaseEventsUtil.firebaseEventSearch(String.valueOf(HtmlUtil.fromHtml(categoryName)));
        }
    }

    /**
     * Does nothing when the view is gone. INVISIBLE keeps the list's layout space while the
     * loading view is shown.
     */
    public void setListShown(boolean shown) {
        View v = getView();
        if (v != null) {
            if (shown) {
                v.findViewById(R.id.dealResultsLoading).setVisibility(View.GONE);
                v.findViewById(R.id.swipe_container).setVisibility(View.VISIBLE);
            } else {
                v.findViewById(R.id.dealResultsLoading).setVisibility(View.VISIBLE);
                v.findViewById(R.id.swipe_container).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the loading view first; it stays up until a result handler calls setListShown(true).
     */
    private void initData() {
        setListShown(false);
        startLoaders(type);
    }


    /**
     * Each type maps to one loader id: 3 to ASYNC_GET_HOTELS, 8 to ASYNC_RESPONSIVE_DEALS, 5 to
     * ASYNC_NEARBY and 9 to ASYNC_COLLECTION. Any other type starts nothing, and the loading view
     * shown by initData stays up.
     */
    private void startLoaders(int type) {
        LoaderManager lm = LoaderManager.getInstance(this);
        switch (type) {
            case 3: {

                Loader<?> hotelLoader = lm.getLoader(LoaderIds.ASYNC_GET_HOTELS);

                // An existing loader that is not started is stopped, then restartLoader drops the
                // old instance and calls onCreateLoader, so the new loader copies the current
                // field values.
                if (hotelLoader != null && !hotelLoader.isStarted()) {
                    hotelLoader.stopLoading();
                }
                lm.restartLoader(LoaderIds.ASYNC_GET_HOTELS, null, loaderCallbacks);
                break;
            }
            case 8: {
                Loader<?> localDealsLoader = lm.getLoader(LoaderIds.ASYNC_RESPONSIVE_DEALS);

                if (localDealsLoader != null && !localDealsLoader.isStarted()) {
                    localDealsLoader.stopLoading();
                }
                lm.restartLoader(LoaderIds.ASYNC_RESPONSIVE_DEALS, null, loaderCallbacks);
                break;
            }
            case 5: {
                Loader<?> nearByLoader = lm.getLoader(LoaderIds.ASYNC_NEARBY);

                if (nearByLoader != null && !nearByLoader.isStarted()) {
                    nearByLoader.stopLoading();
                }
                lm.restartLoader(LoaderIds.ASYNC_NEARBY, null, loaderCallbacks);
                break;
            }
            case 9: {
                Loader<?> collectionLoader = lm.getLoader(LoaderIds.ASYNC_COLLECTION);

                if (collectionLoader != null && !collectionLoader.isStarted()) {
                    collectionLoader.stopLoading();
                }
                lm.restartLoader(LoaderIds.ASYNC_COLLECTION, null, loaderCallbacks);
                break;
            }


        }
    }

    private void initSort() {
        if (dealSortAdapter == null) {
            // Built only once, from isHotel and whether type is 5; later type changes (a chunk
            // click or a date pick) keep the first list.
            sortItems = SortUtil.getSortList(getContext(), isHotel, type == 5);
            dealSortAdapter = new SortHorizontalAdapter(sortItems, getContext(),
                    type == 5, this);

        }

        if (sortRecyclerView != null) {
            sortRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            sortRecyclerView.setAdapter(dealSortAdapter);
        }
        // Puts the current check-in and check-out range on the date chip for hotel categories.
        if (isHotel) {
            displayDate(mlhSearchData);
        }
    }

    /**
     * Opens the calendar with the current hotel bundle; the picked dates come back through
     * onDataPicked.
     */
    public void showCalendar() {
        Bundle args = new Bundle();
        args.putBundle(MLHListFragment.EXTRA_MLH_SEARCH_DATA,mlhSearchData);
        NewCalendarFragment calendarFragment = NewCalendarFragment.newInstance(args);
        calendarFragment.show(getChildFragmentManager(), "NewCalendarFragment");
    }

    /**
     * Finds the first sort item of type 1, the chip that opens the calendar in onSortItemClick,
     * and sets its title to the formatted date range. It does nothing when data is null or there
     * is no such item. It relies on sortItems from initSort.
     */
    private void displayDate(Bundle data) {
        if (data != null) {
            String str = TimeUtils.displayCheckInOutDate(
                    data.getLong(MLHListFragment.EXTRA_CHECK_IN_DATE),
                    data.getLong(MLHListFragment.EXTRA_CHECK_OUT_DATE)
            );

            SortItem item = null;
            for (SortItem sortItem : sortItems) {
                if (sortItem.getType() == 1) {
                    item = sortItem;
                    break;
                }
            }

            if (item != null) {
                item.setTitle(str);
                if (dealSortAdapter != null) {
                    dealSortAdapter.notifyDataSetChanged();
                }
            }

        }
    }


    @Override
    public void onDataPicked(Bundle data, int searchDuration) {
        mlhSearchData = data;
        displayDate(data);
        type = 3;
        getHotelInitData(data);
        initData();
    }

    /**
     * The Intent is only a way to build a Bundle holding the hotel data; the action is not part of
     * getExtras. Nothing happens when the host is not MainActivity.
     */
    private void showMap() {
        Intent intent = new Intent();
        intent.putExtra(MapDealsActivity.EXTRA_MLH_SEARCH_DATA, mlhSearchData);
        intent.setAction("app.activity.action.BACK");
        if (getNavigationManager() != null) {
            getNavigationManager().startMapDealsFragment(getContext(), intent.getExtras());
        }
    }

    /**
     * Returns null when the fragment is detached or hosted by another activity; callers check for
     * that.
     */
    public NavigationManager getNavigationManager() {
        if (getActivity() instanceof MainActivity) {
            return ((MainActivity) getActivity()).getNavigationManager();
        }
        return null;
    }

    /**
     * Joins the parts with " , " between them and none after the last one: ("a", "b") gives "a ,
     * b", one part is returned unchanged, and no parts give "".
     */
    public String concateOrdersBy(String... order) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < order.length; i++) {
            result.append(order[i]);
            if(!(i >= order.length - 1)){
                result.append(" , ");
            }
        }
        return result.toString();
    }

    /**
     * Records the choice for getSortingOrder and asks the view model to reorder the stored deals;
     * no loader or network call is involved.
     */
    private void handleSort(SortItem mSortItem) {
        selectedSortItem = mSortItem;
        if (dealsSearchViewModel != null) {
            dealsSearchViewModel.loadDeals(getSortingOrder());
        }

    }

    /**
     * Showing the panel stops the toolbar from scrolling and installs fresh listeners that capture
     * this sort item. Hiding acts only when the panel is visible, so repeated hides do not
     * re-enable scrolling again.
     */
    public void showSortOptions(boolean show, SortItem mSortItem) {
        if (getView() != null && getActivity() != null) {
            LinearLayout sortOptions = getView().findViewById(R.id.ll_sort_options);
            View overlay = getView().findViewById(R.id.overlay);
            View txtLowToHigh = getView().findViewById(R.id.txtLowToHigh);
            View txtHighToLow = getView().findViewById(R.id.txtHighToLow);

            if (show) {

                ActionBarHelper.disableScrollToolbar(getView().findViewById(R.id.ll_top_sort_options));
                sortOptions.setVisibility(View.VISIBLE);
                overlay.setVisibility(View.VISIBLE);

                // Touching outside the panel closes it and moves the chip highlight back to the
                // last applied sort, so dismissing without a choice leaves the order and highlight
                // in step.
                overlay.setOnTouchListener((view, motionEvent) -> {
                    showSortOptions(false, mSortItem);
                    if (dealSortAdapter != null) {
                        int position = dealSortAdapter.getPositionOfItem(selectedSortItem);
                        dealSortAdapter.setSelectedPosition(position);
                        dealSortAdapter.notifyDataSetChanged();

                    }
                    return true;
                });
                // Subtype 1 maps to ASC and subtype 2 to DESC in getSortingOrder. The click runs
                // its sort 200 ms later on a Handler of the current thread.
                txtLowToHigh.setOnClickListener((v) -> new Handler().postDelayed(() -> {
                    mSortItem.setSubtype(1);
                    handleSort(mSortItem);
                    showSortOptions(false, mSortItem);
                }, 200));
                txtHighToLow.setOnClickListener((v) -> new Handler().postDelayed(() -> {
                    mSortItem.setSubtype(2);
                    handleSort(mSortItem);
                    showSortOptions(false, mSortItem);
                }, 200));
            } else {
                if (sortOptions.getVisibility() != View.GONE) {

                    ActionBarHelper.enableScrollToolbar(getView().findViewById(R.id.ll_top_sort_options));

                    sortOptions.setVisibility(View.GONE);
                    overlay.setVisibility(View.GONE);

                }
            }
        }
    }

    /**
     * Impressions are tracked before display. A new adapter and layout manager are set each time,
     * so the previous scroll position is not kept.
     */
    private void refreshDealResults(List<DealResults> dealResultsList) {

        trackImpression(dealResultsList);
        noDealsLayout.setVisibility(View.GONE);
        setTitle();
        setListShown(true);

        DealResultsAdapter mDealResultsAdapter = new DealResultsAdapter(dealResultsList, getContext(), this);

        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(mDealResultsAdapter);
        }
    }

    /**
     * Hotel results (type 3) send no impressions; other types send one list built from the
     * displayed rows, including header rows.
     */
    public void trackImpression(List<DealResults> dealResultsList) {
        if (type != 3) {
            List<ImpressionTracking> impressionTrackings = TrackingUtils.getImpressionList(dealResultsList);
            AppTrackerRepository.tryTrackImpressions(getActivity(), impressionTrackings);
        }
    }

    /**
     * Hides the loading view and the sort bar, then shows the empty layout.
     */
    private void handleNoDeals() {
        setListShown(true);
        if (getView() != null) {
            AppBarLayout scrollTopSortLayout = getView().findViewById(R.id.abl_top_sort_options);
            if (scrollTopSortLayout != null) {
                scrollTopSortLayout.setVisibility(View.GONE);
            }
        }
        noDealsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * One callbacks object serves all four loader ids; each id maps to one static loader class in
     * onCreateLoader.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

        // Field values are copied into the loader when it is created, so changing them later does
        // not affect a load already running. An unknown id returns null.
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            Loader<LoaderPayload> loader = null;
            switch (id) {
                case LoaderIds.ASYNC_RESPONSIVE_DEALS: {
                    hasNoDeals = false;
                    loader = new AsyncResponsiveDeals(getContext(), categoryTagFilterId, keyword, locationID,
                            mArrive, mDepart, isAirfare, categoryName);
                    break;
                }
                case LoaderIds.ASYNC_GET_HOTELS: {
                    loader = new AsyncGetHotels(getContext(), locationID,
                            checkIndate, checkOutdate, nrOfGuests, categoryTagFilterId, stayDuration);
                    break;
                }

                case LoaderIds.ASYNC_COLLECTION: {
                    loader = new AsyncCollection(getContext(), categoryTagFilterId, collectionType, categoryName);
                    break;
                }

                case LoaderIds.ASYNC_NEARBY: {
                    hasNoDeals = false;
                    loader = new AsyncNearby(getContext(), categoryTagFilterId, keyword);
                    break;
                }

            }
            return loader;
        }

        @Override
        public void onLoadFinished(final Loader<LoaderPayload> loader, LoaderPayload payload) {
            switch (loader.getId()) {
                case LoaderIds.ASYNC_NEARBY:
                case LoaderIds.ASYNC_GET_HOTELS:
                case LoaderIds.ASYNC_RESPONSIVE_DEALS: {
                    // Only an empty deal list in a ResponsiveSearch sets the flag; error payloads
                    // and null data leave it as it was.
                    if (payload.getData() instanceof  ResponsiveSearch && ((ResponsiveSearch)payload.getData()).getDls().size() == 0) {
                       hasNoDeals = true;
                    }
                    onResponsiveSearchLoadFinished(loader,payload);

                    break;
                }

                case LoaderIds.ASYNC_COLLECTION: {

                    // Each part is copied only when it is present, so a later payload without, for
                    // example, a chunk keeps the earlier chunk.
                    if (payload.getData() instanceof CollectionResponseModel && payload.getData() != null) {
                        if (((CollectionResponseModel) payload.getData()).getGetCollection() != null) {
                            getCollection = ((CollectionResponseModel) payload.getData()).getGetCollection();
                        }

                        if (((CollectionResponseModel) payload.getData()).getGetCollectionChunk() != null) {
                            getCollectionChunk = ((CollectionResponseModel) payload.getData()).getGetCollectionChunk();
                        }

                        if (((CollectionResponseModel) payload.getData()).getGetCollectionItems() != null) {
                            getCollectionItems = ((CollectionResponseModel) payload.getData()).getGetCollectionItems();
                        }
                        if (((CollectionResponseModel) payload.getData()).getTrendingDealsGetCollection() != null) {
                            trendingDealsCollection = ((CollectionResponseModel) payload.getData()).getTrendingDealsGetCollection();
                        }
                    }

                    // Fills an empty category name from the collection headline before
                    // handleCollections calls setTitle.
                    if (TextUtils.isEmpty(categoryName) && getCollection != null) {
                        if (getCollection.getDat() != null) {
                            categoryName = getCollection.getDat().getHdl();
                        }
                    }

                    // The loaders return status 0 on success, 1 on a connection failure and 2 on
                    // maintenance; only success renders the collection, and any other status
                    // leaves the loading view up.
                    if (payload.getStatus() == 0) {
                        handleCollections();
                    }
                    break;
                }

            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
        }

        // On failure, the first error while online sets the static server-down flag, and the list
        // is shown without a dialog. The error dialog appears only while offline with the flag
        // still false. While the flag stays true, later failures only hide the loading view.
        private void onResponsiveSearchLoadFinished(final Loader<LoaderPayload> loader, LoaderPayload payload) {
            if (payload.getStatus() != 0) {
                if (ConnectivityUtil.isOnline() && !LoaderUtils.serverDownLocalDeals) {
                    LoaderUtils.serverDownLocalDeals = true;
                    setListShown(true);
                }
                if (LoaderUtils.serverDownLocalDeals) {
                    setListShown(true);
                } else {
                    // The dialog is posted, so it is shown after this callback returns. Retry
                    // restarts the same loader id with these callbacks. Settings opens the system
                    // settings screen with request code 200, and Cancel does nothing.
                    new Handler().post(() -> {
                        ErrorDialogFragment dialog = ErrorDialogFragment.getInstance(new ErrorDialogFragment.OnErrorDialogListener() {
                            @Override
                            public void onRetryClick() {
                                LoaderManager.getInstance(getFragment()).restartLoader(loader.getId(), null, DealResultsFragment.this.loaderCallbacks);
                            }

                            @Override
                            public void onSettingsClick() {
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                startActivityForResult(intent, 200);
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        });

                        if (!dialog.isVisible()) {
                            dialog.show(getFragmentManager(), "dialog_error_timeout");

                        }
                    });
                }
            } else {
                // Success clears both static flags shared through LoaderUtils. The rows then come
                // from the view model in the current sort order, and its LiveData calls
                // showDealSearch.
                LoaderUtils.serverDownLocalDeals = false;
                LoaderUtils.maintenanceModeLocalDeals = false;
                if (hasNoDeals) {
                    handleNoDeals();
                } else {
                    if(dealsSearchViewModel != null) {
                        dealsSearchViewModel.loadDeals(getSortingOrder());
                    }
                }
            }
        }
    };




    private void handleQuickLinks(String uri) {
        try {
            if (!TextUtils.isEmpty(uri)) {
                String[] splitUrlResult = uri.split("/");

                if(splitUrlResult[4].equalsIgnoreCase("search")) {
                    type = 8;

                    if (searchCategoryForCollectionChunk.getIco().contains("hotels")) {
                        isHotel = true;
                    }
                    if (TextUtils.isEmpty(splitUrlResult[5])) {
                        categoryTagFilterId = 0;
                    } else {
                        categoryTagFilterId = Integer.parseInt(splitUrlResult[5]);
                    }

                    if(splitUrlResult.length >= 7 && !TextUtils.isEmpty(splitUrlResult[6])) {
                        locationID = Integer.parseInt(splitUrlResult[6]);
                    } else {
                        locationID = 0;
                    }
                    screenName = "/tab/results/" + categoryName + "/" + locationID + "/";

                }

                // A single collection becomes trending only when there are exactly seven parts and
                // the last one is "6".
                if (splitUrlResult[4].equalsIgnoreCase("collection")) {
                    categoryTagFilterId = Integer.parseInt(splitUrlResult[5]);
                    type = 9;
                    collectionType = SINGLE_COLLECTION;
                    if (splitUrlResult.length == 7 && splitUrlResult[6].equalsIgnoreCase("6")) {
                        collectionType = TRENDING_DEALS_COLLECTION;
                    }
                    screenName = "/tab/collections/" + categoryName + "/";
                }

                if (splitUrlResult[4].equalsIgnoreCase("collections")) {
                    categoryTagFilterId = Integer.parseInt(splitUrlResult[5]);
                    type = 9;
                    collectionType = COLLECTION_CHUNK;
                    screenName = "/tab/meta collection/" + categoryName + "/";
                }

                // Checked after every branch, so a "search" link with location -1 runs the nearby
                // loader instead of the responsive deals loader.
                if (locationID == -1) {
                    type = 5;
                }
            }

        } catch (Exception ex) {

        }

    }

    /**
     * Opens one item of a chunk list as a single collection. categoryName is kept, so the
     * analytics path is the parent name plus the item headline. The sort bar hidden for chunk
     * lists is shown again before the collection loader restarts with the item's id.
     */
    private void onCollectionChunkClick(CollectionItem collectionItem) {
        categoryTagFilterId = collectionItem.getId();
        type = 9;
        collectionType = SINGLE_COLLECTION;
        wasCollectionChunk = true;
        if (getActivity() != null) {
            setLabel(HtmlUtil.fromHtml(collectionItem.getHdl()));
            FirebaseEventsUtil.firebaseEventScreenView("/tab/collections/" + categoryName + "/" + collectionItem.getHdl() + "/");
        }
        setListShown(false);
        if (getView() != null) {
            AppBarLayout scrollTopSortLayout = getView().findViewById(R.id.abl_top_sort_options);

            if (scrollTopSortLayout != null) {
                scrollTopSortLayout.setVisibility(View.VISIBLE);
            }
        }
        startLoaders(type);
    }

    /**
     * Rendering depends on collectionType. A chunk list needs a non-empty first group and shows
     * only that group's items, whose clicks come back through onSelectChunk. A single collection
     * stores its items in the view model and loads them sorted, and showDealSearch then draws
     * them. When the needed parts are missing or empty, the loading view is hidden and no adapter
     * is set.
     */
    private void handleCollections() {
        setTitle();
        setListShown(true);
        switch (collectionType) {
            case COLLECTION_CHUNK:
                if (getCollectionChunk != null && getCollectionChunk.getChunk() != null
                        && getCollectionChunk.getChunk().getIte() != null && !getCollectionChunk.getChunk().getIte().isEmpty()
                        && getCollectionChunk.getChunk().getIte().get(0).getIte() != null && !getCollectionChunk.getChunk().getIte().get(0).getIte().isEmpty()) {

                    CollectionChunkAdapter adapter = new CollectionChunkAdapter(getCollectionChunk.getChunk().getIte().get(0).getIte(),
                            getContext(), getCollection, this);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                    if (recyclerView != null) {
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(adapter);
                    }
                }
                break;
            case SINGLE_COLLECTION:
                if (getCollectionItems != null && getCollectionItems.getDls() != null && !getCollectionItems.getDls().isEmpty()) {
                    if (dealsSearchViewModel != null) {
                        dealsSearchViewModel.insertData(getCollectionItems);
                        dealsSearchViewModel.loadDeals(getSortingOrder());
                    }
                }
                break;
            case TRENDING_DEALS_COLLECTION:
                try {
                    if (trendingDealsCollection != null && trendingDealsCollection.getTrendingDealsSectionsData() != null && !trendingDealsCollection.getTrendingDealsSectionsData().isEmpty()) {
                        TrendingDealsCollectionAdapter adapter = new TrendingDealsCollectionAdapter(trendingDealsCollection.getTrendingDealsSectionsData(),
                                getContext(), getCollection);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                        if (recyclerView != null) {
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                } catch (Exception ex) {
                    ConfigurationUtils.printStackTrace(ex);
                }
                break;
        }
    }

    /**
     * Builds the rows shown in the list: an optional collection header, then the deals with SEO
     * headers mixed in. With 10 deals and 3 queued headers the order is: collection header, deals
     * 0 to 3, header 1, deals 4 to 7, header 2, deals 8 and 9. Header 3 is dropped because there
     * is no deal at index 12.
     */
    public void showDealSearch(List<DealsSearchEntity> dealsSearchEntities) {
        List<DealResults> dealResultsList = new ArrayList<>();
        Queue<DealResults> dealHeaders = new LinkedList<>();
        if (collectionType == SINGLE_COLLECTION && getCollection != null) {
            Dat collectionData = getCollection.getDat();
            if (collectionData != null) {
                DealResults collectionHeaders = new DealResults();
                collectionHeaders.setDealHeadline(collectionData.getHdl());
                collectionHeaders.setDealSource(collectionData.getTxt());
                if (collectionData.getHima() != null) {
                    collectionHeaders.setDealImgUrl(collectionData.getHima().getNam());
                }
                if (collectionData.getDco() != null) {
                    collectionHeaders.setDealTagId(collectionData.getDco());
                }
                if(collectionData.getDtxt() != null){
                    collectionHeaders.setDealDisclaimer(collectionData.getDtxt());
                }
                collectionHeaders.setViewType(DEAL_VIEW_TYPE_COLLECTION);
                dealResultsList.add(collectionHeaders);
                dealHeaders = createDealHeadersQueue(collectionData);
            }
        }
        for (int i = 0; i < dealsSearchEntities.size(); i++) {
            DealsSearchEntity dealsSearchEntity = dealsSearchEntities.get(i);
            // an SEO header is inserted before every fourth deal while any are left
            if (i != 0 && i % 4 == 0) {
                if (!dealHeaders.isEmpty()) {
                    DealResults result = dealHeaders.poll();
                    if (result != null) {
                        dealResultsList.add(result);
                    }
                }
            }

            DealResults dealResults = new DealResults();

            Object dealId;
            // The id field depends on deal_type: 1 and 5 use ld_deal_id, 2 and 3 use hotel_id, and
            // 0, null or any other value use td_deal_id.
            switch (dealsSearchEntity.deal_type != null ? dealsSearchEntity.deal_type : 0) {
                case 0:
                    dealId = dealsSearchEntity.td_deal_id;
                    break;
                case 1:
                    dealId = dealsSearchEntity.ld_deal_id;
                    break;
                case 2:
                    dealId = dealsSearchEntity.hotel_id;
                    break;
                case 3:
                    dealId = dealsSearchEntity.hotel_id;
                    break;
                case 5:
                    dealId = dealsSearchEntity.ld_deal_id;
                    break;
                default:
                    dealId = dealsSearchEntity.td_deal_id;
            }

            dealResults.setDealId((Integer) dealId);
            dealResults.setViewType(dealsSearchEntity.view_type);
            dealResults.setCountryCode(dealsSearchEntity.code);
            dealResults.setDealType(dealsSearchEntity.deal_type);
            dealResults.setDealSiteEdition(dealsSearchEntity.tz_locale);
            dealResults.setDealHeadline(dealsSearchEntity.headline);
            dealResults.setDealImgUrl(dealsSearchEntity.image_url);
            dealResults.setDealUrl(dealsSearchEntity.url);
            dealResults.setDealDisclaimer(dealsSearchEntity.url);
            dealResults.setDealSource(dealsSearchEntity.provider);
            dealResults.setDealWhen(dealsSearchEntity.when);
            dealResults.setDealAlert(dealsSearchEntity.deal_alert);
            dealResults.setDealPrice(dealsSearchEntity.cheapest_rate_converted_formatted);
            dealResults.setStrikeThroughPrice(dealsSearchEntity.strike_through_price);
            dealResults.setHotelFeesDue(dealsSearchEntity.hotel_fees_due);
            dealResults.setFreeExtrasValue(dealsSearchEntity.vip_benefits_value_sum);
            dealResults.setRatingPercentage(dealsSearchEntity.feedback_rating);
            dealResults.setNrOfReviews(dealsSearchEntity.review_feedback_count);
            dealResults.setMemberFavorite(dealsSearchEntity.member_favorite);
            dealResults.setBadgeLine1(dealsSearchEntity.badge_line1);
            dealResults.setBadgeLine2(dealsSearchEntity.badge_line2);
            if (dealsSearchEntity.is_direct_link != null) {
                dealResults.setDirectLink(dealsSearchEntity.is_direct_link);
            }
            dealResults.setExpertTip(dealsSearchEntity.buzzwords);
            dealResults.setDealTagId(dealsSearchEntity.deal_tag_id);
            dealResults.setDealStyle(dealsSearchEntity.style);
            dealResults.setDealStarRatingDecimal(dealsSearchEntity.star_rating_decimal);
            // Distance is only set for the nearby list (type 5), which sorts by distance.
            if (type == 5) {
                dealResults.setDistance(dealsSearchEntity.distance);
            }
            dealResults.setLatitude(dealsSearchEntity.latitude);
            dealResults.setLongitude(dealsSearchEntity.longitude);
            // Null database flags are shown as false.
            dealResults.setIsBadgeTop20(dealsSearchEntity.isBadgeTop20 != null ? dealsSearchEntity.isBadgeTop20: false);
            dealResults.setIsCollectionPage(dealsSearchEntity.isCollectionPage != null ? dealsSearchEntity.isCollectionPage: false);
            dealResults.setHotelPropertyFeesMessage(dealsSearchEntity.hotelPropertyFeesMessage);
            dealResultsList.add(dealResults);
        }

        // An empty list keeps whatever adapter was already set, but the loading view is still
        // hidden below.
        if (dealResultsList.size() > 0) {
            refreshDealResults(dealResultsList);
        }
        ConfigurationUtils.printLogInfo("LOCALDEALSSHOW", "In show list");
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> setListShown(true));
        }
    }

    /**
     * The body text goes in the disclaimer field; the adapter tells these rows apart by
     * DEAL_VIEW_SEO_TITLE.
     */
    private DealResults createSEOHeader(String title, String body) {
        DealResults seoHeaders = new DealResults();
        seoHeaders.setDealHeadline(title);
        seoHeaders.setViewType(DEAL_VIEW_SEO_TITLE);
        seoHeaders.setDealDisclaimer(body);
        return seoHeaders;

    }

    /**
     * Builds the order string for DealsSearchViewModel.loadDeals. The default is distance for type
     * 5 and recommended otherwise. Sort item types map as 2 recommended, 3 rating, 4 price, 7 star
     * rating and 5 distance, with subtype 1 ASC and 2 DESC. For types 3, 4 and 7, a subtype other
     * than 1 or 2 keeps the default.
     */
    public String getSortingOrder() {
        SortItem sortItem = selectedSortItem;
        String sortOrder;
        if (type == 5) {
            sortOrder = "sort_by_distance  ASC ";
        } else {
            sortOrder = "sort_by_recommended  ASC ";

        }
        if (sortItem != null) {

            String selectedOption =  ("ASC");

            switch (sortItem.getType()) {
                case 2:
                    sortOrder = "sort_by_recommended  " + selectedOption + " ";
                    break;
                case 3:
                    if (sortItem.getSubtype() == 1) {
                        selectedOption = ("ASC");
                        sortOrder = "sort_by_rating  " + selectedOption + " ";
                    } else if (sortItem.getSubtype() == 2) {
                        selectedOption = ("DESC");
                        sortOrder = "sort_by_rating  " + selectedOption + " ";
                    }
                    break;
                case 4:
                    if (sortItem.getSubtype() == 1) {
                        selectedOption = ("ASC");
                        sortOrder = "sort_by_price  " + selectedOption + " ";
                    } else if (sortItem.getSubtype() == 2) {
                        selectedOption = ("DESC");
                        sortOrder = "sort_by_price  " + selectedOption + " ";
                    }
                    break;
                case 7:
                    if (sortItem.getSubtype() == 1) {
                        selectedOption = ("ASC");
                        sortOrder = "star_rating_decimal  " + selectedOption + " ";
                    } else if (sortItem.getSubtype() == 2) {
                        selectedOption = ("DESC");
                        sortOrder = "star_rating_decimal  " + selectedOption + " ";
                    }
                    break;
                case 5:
                    sortOrder = "sort_by_distance  ASC ";
                    break;
                default:
                    sortOrder = "sort_by_recommended  " + selectedOption + " ";
                    break;
            }
        }
        // The alternative, site-edition and view-type keys always lead. For price descending the
        // result is those three, then "sort_by_price  DESC ". With no sort selected or recommended
        // selected, "sort_by_group  ASC " and "sort_by_image  ASC " come before the chosen key.
        String isAlternativeOrder = "is_alternative  ASC ";
        String siteEditionOrder = "sort_by_site_edition_locale  ASC ";
        String viewTypeOrder = "view_type  ASC ";
        String defaultOrder = "";
        if (selectedSortItem != null && selectedSortItem.getType() != 2) {
            defaultOrder = concateOrdersBy(sortOrder);
        } else if (type == 3) {
            defaultOrder = concateOrdersBy(
                    "sort_by_group  ASC ",
                    "sort_by_image  ASC ",
                    sortOrder
            );
        }else {
            defaultOrder = concateOrdersBy(
                    "sort_by_group  ASC ",
                    "sort_by_image  ASC ",
                    sortOrder
            );
        }
        return concateOrdersBy(isAlternativeOrder, siteEditionOrder, viewTypeOrder, defaultOrder);
    }

    /**
     * Queues up to three headers in order 1, 2, 3; a pair is added only when both its title and
     * body are non-empty.
     */
    private Queue<DealResults> createDealHeadersQueue(Dat collectionData) {
        Queue<DealResults> dealHeaders = new LinkedList<>();
        if (!TextUtils.isEmpty(collectionData.getHeadLine2()) && !TextUtils.isEmpty(collectionData.getBodyCopy1())) {
            dealHeaders.add(createSEOHeader(collectionData.getHeadLine2(), collectionData.getBodyCopy1()));
        }
        if (!TextUtils.isEmpty(collectionData.getBodyHeader2()) && !TextUtils.isEmpty(collectionData.getBodyCopy2())) {
            dealHeaders.add(createSEOHeader(collectionData.getBodyHeader2(), collectionData.getBodyCopy2()));
        }
        if (!TextUtils.isEmpty(collectionData.getBodyHeader3()) && !TextUtils.isEmpty(collectionData.getBodyCopy3())) {
            dealHeaders.add(createSEOHeader(collectionData.getBodyHeader3(), collectionData.getBodyCopy3()));
        }
        return dealHeaders;
    }

    /**
     * Filter id and location are always set. Dates as MM/dd/yyyy and the guest count (default 2)
     * are added only when MLHListFragment.isDateSelected accepts the hotel bundle.
     */
    private SearchObject createSearchObject() {
        SearchObject searchObject = new SearchObject();
        searchObject.setCategoryTagFilterId(categoryTagFilterId);
        searchObject.setLocationId(locationID);
        if (MLHListFragment.isDateSelected(mlhSearchData)) {
            long checkInDate = mlhSearchData.getLong(MLHListFragment.EXTRA_CHECK_IN_DATE);
            long checkOutDate = mlhSearchData.getLong(MLHListFragment.EXTRA_CHECK_OUT_DATE);
            String checkInDateFormatted = TimeUtils.getFormattedDate(checkInDate, "MM/dd/yyyy");
            String checkoutDateFormatted = TimeUtils.getFormattedDate(checkOutDate, "MM/dd/yyyy");
            searchObject.setStartDate(checkInDateFormatted);
            searchObject.setEndDate(checkoutDateFormatted);
            searchObject.setGuests(mlhSearchData.getInt(MLHListFragment.EXTRA_NO_OF_ADULTS, 2));
        }
        return searchObject;
    }


    /**
     * Opens a deal according to its type; types other than 0 to 4 do nothing.
     */
    @Override
    public void onDealItemClick(DealResults deal) {
        ServiceManager serviceManager = ServiceManager.getInstance();
        SearchObject searchObject = createSearchObject();
        int offerType = deal.getDealType();
        switch (offerType) {
            case 0:
                // A direct-link travel deal records two clicks, with the flag true and then false,
                // before the provider page opens outside the app.
                if (deal.isDirectLink()) {
                    serviceManager.trackRecordClickWithThread(deal.getDealSiteEdition(), deal.getDealId(), true, deal.getDealType());
                    serviceManager.trackRecordClickWithThread(deal.getDealSiteEdition(), deal.getDealId(), false, deal.getDealType());
                    StartIntentHelper.startTravelDealExternal(getContext(), deal.getDealUrl(), deal.getDealSource());
                } else {
                    // Missing coordinates are passed as "0.0".
                    StartIntentHelper.startTravelDeal(getContext(), deal.getDealHeadline(), deal.getDealId(), deal.getDealPrice(),
                            Double.toString(deal.getLatitude() != null ? deal.getLatitude() : 0.0),
                            Double.toString(deal.getLongitude() != null ? deal.getLongitude() : 0.0),
                            deal.getDealTagId(), deal.getDealSiteEdition(), searchObject);
                }
                break;
            case 1:
                StartIntentHelper.startVoucherDeal(getContext(), deal.getDealHeadline(), deal.getDealId(),
                        deal.getDealImgUrl(), deal.getDealSiteEdition(), searchObject);
                break;
            case 2:
                StartIntentHelper.startHotelDeal(getContext(), deal.getDealId(),
                        deal.getDealSiteEdition(), deal.getDealPrice(),
                        "", "",deal.getStrikeThroughPrice(), mlhSearchData, searchObject);
                break;
            case 3:
                // A hotel deal opens with the hotel search bundle only on hotel category screens
                // that have one; otherwise the commissionable hotel screen opens with only id,
                // edition and price.
                if (isHotel && mlhSearchData != null) {
                    StartIntentHelper.startHotelDeal(getContext(), deal.getDealId(),
                            deal.getDealSiteEdition(), deal.getDealPrice(), "",
                            "", deal.getStrikeThroughPrice(), mlhSearchData, searchObject);
                } else {
                    StartIntentHelper.startHotelCommisionableDeal(getContext(), deal.getDealId(), deal.getDealSiteEdition(), deal.getDealPrice(), searchObject);
                }
                break;
            case 4:
                StartIntentHelper.startMEEDeal(getContext(), deal.getDealId(), deal.getDealPrice(),
                        deal.getFreeExtrasValue(), deal.getDealSiteEdition(), searchObject);
                break;

        }
    }

    /**
     * The chip is highlighted and any open panel is closed first. Type 1 opens the calendar and 6
     * opens the map. Types 3, 4 and 7 open the ASC/DESC panel, and their sort is applied only
     * after a choice; every other type sorts at once.
     */
    @Override
    public void onSortItemClick(SortItem sortItem, int position) {
        if (sortItem != null) {
            dealSortAdapter.setSelectedPosition(position);
            dealSortAdapter.notifyDataSetChanged();
            showSortOptions(false, sortItem);
            if (sortItem.getType() == 1) {
                showCalendar();
            } else if (sortItem.getType() == 6) {
                showMap();
            } else if (sortItem.getType() == 4 || sortItem.getType() == 3 || sortItem.getType() == 7) {
                showSortOptions(true, sortItem);
            } else {
                handleSort(sortItem);
            }
        }
    }

    /**
     * The position indexes the same first-group item list given to CollectionChunkAdapter in
     * handleCollections; negative positions are ignored.
     */
    @Override
    public void onSelectChunk(int position) {
        if (position > -1) {
            onCollectionChunkClick(getCollectionChunk.getChunk().getIte().get(0).getIte().get(position));
        }
    }


    /**
     * A static nested loader, so it holds no reference to the fragment; it works only on the
     * values copied in by onCreateLoader.
     */
    public static class AsyncResponsiveDeals extends AsyncLoader<LoaderPayload> {
        int categoryTagFilterId;
        String keyword;
        int locationID;
        AirportInfo mDepart;
        AirportInfo mArrive;
        boolean isAirfare;
        String categoryName;

        public AsyncResponsiveDeals(Context context, int categoryTagFilterId, String keyword, int locationID,
                                    AirportInfo mArrive, AirportInfo mDepart, boolean isAirfare, String categoryName) {
            super(context);
            this.categoryTagFilterId = categoryTagFilterId;
            this.keyword = keyword;
            this.locationID = locationID;
            this.mDepart = mDepart;
            this.mArrive = mArrive;
            this.isAirfare = isAirfare;
            this.categoryName = categoryName;

        }

        @Override
        public LoaderPayload loadInBackground() {

            // Reads the country from default preferences (1 when unset) and the "showFlightSearch"
            // flag (false when unset).
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
            ServiceManager serviceManager = ServiceManager.getInstance();
            boolean showFlightSearchEnvironmentConfig = preferences.getBoolean("showFlightSearch", false);
            try {

                ResponsiveSearch deals = null;
                int country = preferences.getInt("country", 1);
                // The airfare call runs only when the flag is off and isAirfare is set. It needs
                // both airports; without them deals stays null and the payload still has status 0.
                if (!showFlightSearchEnvironmentConfig && isAirfare) {
                    int userID = preferences.getInt("userID", 0);
                    if (mDepart != null && mArrive != null) {
                        deals = serviceManager.getResponsiveAirfareSearchResults(country, userID, categoryTagFilterId,
                                mDepart.getAirportID(), mArrive.getAirportID());
                    }
                } else {
                    deals = serviceManager.getResponsiveSearchResults(country, categoryTagFilterId, keyword, locationID);
                }
                // Fills the loader's own categoryName copy; the fragment's field is not changed by
                // this.
                if (TextUtils.isEmpty(categoryName) && deals != null && deals.getCtf() != null) {
                    categoryName = deals.getCtf().getNam();
                }
                return new LoaderPayload(0, deals);
            } catch (ConnectionException e) {
                // Failures become status 1 for connection errors and 2 for maintenance, which
                // onResponsiveSearchLoadFinished treats alike as non-zero.
                return new LoaderPayload(1, e.getStatusCode() == 150 ? -100 : 0);
            } catch (MaintenanceException e) {
                return new LoaderPayload(2, 1);
            }
        }

    }

    /**
     * Same search call as the responsive loader, but with location fixed at -1 and no airfare
     * branch.
     */
    public static class AsyncNearby extends AsyncLoader<LoaderPayload> {
        int categoryTagFilterId;
        String keyword;

        public AsyncNearby(Context context, int categoryTagFilterId, String keyword) {
            super(context);
            this.categoryTagFilterId = categoryTagFilterId;
            this.keyword = keyword;

        }

        @Override
        public LoaderPayload loadInBackground() {

            ServiceManager serviceManager = ServiceManager.getInstance();
            try {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                int country = preferences.getInt("country", 1);
                ResponsiveSearch deals = serviceManager.getResponsiveSearchResults(country, categoryTagFilterId, keyword, -1);

                return new LoaderPayload(0, 0, deals);
            } catch (ConnectionException e) {
                return new LoaderPayload(1, e.getStatusCode() == 150 ? -100 : 0);
            } catch (MaintenanceException e) {
                return new LoaderPayload(2, 1);
            }
        }

    }


    /**
     * Runs the hotel search and then reports it through trackLocationSearch.
     */
    public static class AsyncGetHotels extends AsyncLoader<LoaderPayload> {
        int locationID;
        String checkIndate;
        String checkOutdate;
        int nrOfGuests;
        int categoryTagFilterId;
        int stayDuration;

        public AsyncGetHotels(Context context, int locationID, String checkIndate, String checkOutdate, int nrOfGuests, int categoryTagFilterId, int stayDuration) {
            super(context);
            this.locationID = locationID;
            this.checkIndate = checkIndate;
            this.checkOutdate = checkOutdate;
            this.nrOfGuests = nrOfGuests;
            this.categoryTagFilterId = categoryTagFilterId;
            this.stayDuration = stayDuration;

        }

        @Override
        public LoaderPayload loadInBackground() {
            ServiceManager serviceManager = ServiceManager.getInstance();
            try {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                int country = preferences.getInt("country", 1);
                ResponsiveSearch hotels = serviceManager.getResponsiveHotelSearchResults(country, locationID, checkIndate, checkOutdate, nrOfGuests, categoryTagFilterId);
                // Tracking has its own try block, so a failure there, including a null result, is
                // only logged and the hotel results are still returned.
                try {
                    serviceManager.trackLocationSearch(country, hotels.getHotelsTrackingData(), nrOfGuests, checkIndate, stayDuration, 3, locationID);
                } catch (Exception ex) {
                    ConfigurationUtils.printStackTrace(ex);
                }

                return new LoaderPayload(0, hotels);
            } catch (ConnectionException e) {
                return new LoaderPayload(1, e.getStatusCode() == 150 ? -100 : 0);
            } catch (MaintenanceException e) {
                return new LoaderPayload(2, 1);
            }
        }

    }


    /**
     * The header collection is always fetched first. One more call follows by type: items for a
     * single collection, trending sections for a trending collection, and a chunk for any other
     * type. The trending call needs the header's id and section order, so it must come after the
     * header fetch. Parts not fetched stay null in the response model.
     */
    public static class AsyncCollection extends AsyncLoader<LoaderPayload> {
        private GetCollection getCollection;
        private GetCollectionItems getCollectionItems;
        private GetCollectionChunk getCollectionChunk;
        private TrendingDealsCollection trendingDealsCollection;
        int categoryTagFilterId;
        int collectionType;
        String categoryName;

        public AsyncCollection(Context context, int categoryTagFilterId, int collectionType, String categoryName) {
            super(context);
            this.categoryTagFilterId = categoryTagFilterId;
            this.collectionType = collectionType;
            this.categoryName = categoryName;

        }

        @Override
        public LoaderPayload loadInBackground() {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
            ServiceManager serviceManager = ServiceManager.getInstance();
            try {
                int country = preferences.getInt("country", 1);
                CollectedData c = serviceManager.getCollection(categoryTagFilterId, collectionType, country);
                if (c != null) {
                    getCollection = (GetCollection) c.getAuxData();
                }
                if (collectionType == SINGLE_COLLECTION) {
                    CollectedData result = serviceManager.getCollectionItems(categoryTagFilterId, collectionType, country);
                    if (result != null) {
                        getCollectionItems = (GetCollectionItems) result.getAuxData();
                    }
                } else if (collectionType == TRENDING_DEALS_COLLECTION) {
                    CollectedData collectedData = serviceManager.getTrendingDealsCollection(getCollection.getDat().getId(),
                            country, getCollection.getDat().getSectionsOrder());
                    if (collectedData != null) {
                        trendingDealsCollection = (TrendingDealsCollection) collectedData.getAuxData();
                    }
                } else {
                    CollectedData result = serviceManager.getCollectionChunk(categoryTagFilterId, collectionType, country);
                    if (result != null) {
                        getCollectionChunk = (GetCollectionChunk) result.getAuxData();
                    }
                }
                CollectionResponseModel responseModel = new CollectionResponseModel(getCollection, getCollectionChunk, getCollectionItems, trendingDealsCollection);
                return new LoaderPayload(0, responseModel);
            } catch (ConnectionException e) {
                return new LoaderPayload(1, e.getStatusCode() == 150 ? -100 : 0);
            } catch (MaintenanceException e) {
                return new LoaderPayload(2, 1);
            }
        }

    }
}
