/*
 * Lets the user build a search in steps and hands it back to the caller: first a category (the
 * "what" list), then a location (the "where" list), or for airfare an origin and a destination,
 * and for hotels optional dates and a guest count. Categories arrive from WhatWhereViewModel, and
 * setup picks the first screen from the launch intent or from state kept in SearchRepository. From
 * there onWhatItemClick, onWhereItemClick and onAirfareItemClick fill the shared mSearch* fields
 * and mlhSearchData, and sentResults returns them with setResult and finishes. Typed toolbar
 * queries swap a WhatSearchFragment in under a named back stack entry, and popBackSearch removes
 * it before any other list is shown.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.maps.model.LatLng;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.repository.SearchRepository;
import com.dalnedor.android.ui.callbacks.WhatWhereCallbacks;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.search.SearchToolbar;
import com.dalnedor.model.SearchCategory;
import com.dalnedor.model.SearchLocation;
import com.dalnedor.model.search.SearchItem;
import com.dalnedor.presentation.WhatWhereViewModel;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.LocaleHelper;
import com.dalnedor.util.LocationNew.PermissionControl;
import com.dalnedor.util.SearchCategoryUtils;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.loader.LoaderUtils;
import com.dalnedor.util.location.LocationUtil;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.ArrayList;

public class WhatWhereActivity extends AppCompatActivity implements WhatWhereCallbacks, SearchToolbar.Callback, NewCalendarFragment.CalendarCallback, ErrorDialogFragment.OnErrorDialogListener {

    /**
     * Request code the launch helpers pass to startActivityForResult, so the caller can pick out
     * this screen's result.
     */
    public static int REQUEST_SEARCH_CODE = 1712;
    /**
     * Extra key carrying a parcelable SearchCategory that setup tries to open directly.
     */
    public static String KEY_IS_SEARCH_FORM = "com.dalnedor.android.ui.WhatWhereActivity.isSearchForm";
    public static String KEY_SHOULD_SHOW_EMPTY = "com.dalnedor.android.ui.WhatWhereActivity.shouldShowEmptySearch";
    /**
     * Id of the chosen category, passed to WhereFragment and to the destination search fragment
     * through destinationSearchBundle.
     */
    private int currentCategoryId;
    SearchToolbar searchToolbar;
    SearchCategory mSearchCategory;
    SearchLocation mSearchLocation;
    SearchLocation mSearchAirfareFrom;
    SearchLocation mSearchAirfareTo;
    /**
     * Set when setup jumps straight to a category, so the next onShowSearch call is ignored once
     * and then the flag is cleared.
     */
    private boolean isQuickLink = false;
    /**
     * Held true only while the where label is being written, so an onShowSearch call with type 0
     * during that time does not reset to the what list.
     */
    boolean disableSelection =false;
    /**
     * Opens the screen from home with KEY_SHOULD_SHOW_EMPTY set and no category extra; setup then
     * shows the what list.
     */
    public static void openFromHome(Activity activity) {
        Intent intent = new Intent(activity, WhatWhereActivity.class);

        intent.putExtra(KEY_SHOULD_SHOW_EMPTY, true);
        activity.startActivityForResult(intent, REQUEST_SEARCH_CODE);
    }
    /**
     * Opens the screen for a given category; setup reads its URL to jump straight to that
     * category's where list.
     */
    public static void openFromCategoryForResult(Activity activity, SearchCategory searchCategory) {
        Intent intent = new Intent(activity, WhatWhereActivity.class);
        intent.putExtra(KEY_IS_SEARCH_FORM, searchCategory);
        activity.startActivityForResult(intent, REQUEST_SEARCH_CODE);
    }

    /**
     * First category from the loaded list, found by SearchCategoryUtils.getFirstCategory;
     * onShowSearch falls back to it when no category is chosen yet.
     */
    SearchItem defaultCategory;

    /**
     * Draws edge to edge with the navigation bar hidden and brought back only briefly by a swipe.
     * It wires the toolbar callbacks, then observes the category LiveData before calling
     * loadCategory, so setup runs each time categories are delivered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (windowInsetsController != null) {
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }

        setContentView(R.layout.activity_what_where);
        Toolbar toolbar = findViewById(R.id.toolbar);
        searchToolbar = toolbar.findViewById(R.id.searchToolbar);
        searchToolbar.setCallback(this);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_search_cancelx);
        }

        // The repository is fetched here, before setup can run, because setup reads it directly
        // when no extras are present.
        searchRepository = SearchRepository.getInstance();
        WhatWhereViewModel whatWhereViewModel = ViewModelProviders.of(this).get(WhatWhereViewModel.class);

        whatWhereViewModel.getCategoryLiveData().observe(this, this::setup);

        whatWhereViewModel.loadCategory();
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseEventsUtil.firebaseEventScreenView("/tab/search");
    }

    /**
     * Picks the first screen. When the intent has extras, a category URL is resolved to a category
     * that opens at once; otherwise the what list is shown. Without extras, a category kept in the
     * repository is reopened: a URL-based one opens at once, while one without a URL has its full
     * earlier search restored through onWhatItemPopulation.
     */
    public void setup(ArrayList<? extends SearchItem>categories) {

        defaultCategory = SearchCategoryUtils.getFirstCategory(categories);
        if (getIntent().getExtras() != null) {
            SearchCategory searchCategory = getIntent().getExtras().getParcelable(KEY_IS_SEARCH_FORM);
            boolean shouldShowEmpty = getIntent().getExtras().getBoolean(KEY_SHOULD_SHOW_EMPTY, false);
            if (searchCategory != null) {
                try {
                    if (!TextUtils.isEmpty(searchCategory.getUrl())) {
                        String request = searchCategory.getUrl();
                        String[] splits = request.split("/");
                        // the category id is the sixth segment of the category url
                        int categoryID = Integer.parseInt(splits[5]);
                        SearchItem searchItem = SearchCategoryUtils.getCategory(categoryID, categories);
                        if (searchItem != null) {
                            // Marked before the click so the toolbar's following onShowSearch call
                            // does not undo the jump.
                            isQuickLink = true;
                            onWhatItemClick(searchItem);
                        } else {
                            showWhat();
                        }
                    } else {
                        showWhat();
                    }
                } catch (Exception e) {
                }
            } else {
                if (shouldShowEmpty) {
                    showWhat();
                } else {
                    showWhat();
                }
            }
        } else {
            // No extras means a plain start, so the last search kept in the singleton repository
            // decides what to show.
            boolean contains = searchRepository.containsData();
            if (!contains) {
                showWhat();
            } else {
                SearchCategory searchCategory = searchRepository.getSearchCategory();
                if (searchCategory != null) {
                    try {
                        if (!TextUtils.isEmpty(searchCategory.getUrl())) {
                            String request = searchCategory.getUrl();
                            String[] splits = request.split("/");
                            int categoryID = Integer.parseInt(splits[5]);
                            SearchItem searchItem = SearchCategoryUtils.getCategory(categoryID, categories);
                            if (searchItem != null) {
                                isQuickLink = true;
                                onWhatItemClick(searchItem);
                            } else {
                                showWhat();
                            }
                        } else {
                            // A stored category without a URL is reopened with its earlier
                            // location, dates, guests and airfare ends restored.
                            onWhatItemPopulation();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    showWhat();
                }
            }
        }
    }


    /**
     * The home arrow, drawn as a cancel icon, acts as back, so leaving this way sets no result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Makes a category current: it optionally labels field 0 and saves it as the selected item,
     * then shows the where list for its id and stores it in the repository. The item is cast to
     * SearchCategory, so it must be one. It then switches the toolbar mode by deal type: hotels
     * get mode 3 with adults reset to 2, airfare gets mode 4, and every other type gets mode 1.
     */
    @Override
    public void onWhatItemClick(SearchItem searchCategory, boolean showSelection) {
        if (showSelection) {
            searchToolbar.setLabelValue(0, searchCategory.getTitle());
            SearchCategoryUtils.saveSelectedSearchItem(true, searchCategory);
        }

        // Fetched again if still null, because this method can be reached from callbacks as well
        // as from setup.
        if (searchRepository == null) {
            searchRepository = SearchRepository.getInstance();
        }
        currentCategoryId = searchCategory.getId();
        showWhere(currentCategoryId);

        mSearchCategory = (SearchCategory) searchCategory;
        searchRepository.setSearchCategory(mSearchCategory);
        // deal type 3: hotels, deal type 6: airfare
        if (mSearchCategory.getDealType() == 3) {
            if (mlhSearchData == null) {
                mlhSearchData = new Bundle();

            }
            // Each new hotel selection starts again at 2 adults and writes that into the
            // repository bundle, overwriting any count kept from before.
            mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2);
            searchToolbar.show(3);
            searchToolbar.setGuestNumber(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2));
            searchRepository.setMlhSearchData(mlhSearchData);
        } else if (mSearchCategory.getDealType() == 6) {

            searchToolbar.show(4);


        } else {
            searchToolbar.show(1);
        }
    }

    public void onWhatItemClick(SearchItem searchCategory) {
        onWhatItemClick(searchCategory, true);
    }

    /**
     * Rebuilds the whole earlier search from the repository, unlike onWhatItemClick, which starts
     * fresh. It needs a non-null stored category, which setup checks before calling. For hotels it
     * reuses the stored bundle or a new one with 2 adults, and labels field 2 only when both dates
     * are set. For airfare it restores labels 4 and 5. A stored location goes to label 1.
     */
    public void onWhatItemPopulation() {

        SearchCategory searchCategory = searchRepository.getSearchCategory();
        searchToolbar.setLabelValue(0, searchCategory.getTitle());
        SearchCategoryUtils.saveSelectedSearchItem(true, searchCategory);

        currentCategoryId = searchCategory.getId();
        showWhere(currentCategoryId);

        mSearchCategory = searchCategory;

        if (mSearchCategory.getDealType() == 3) {
            if (searchRepository.getMlhSearchData() != null) {
                mlhSearchData = searchRepository.getMlhSearchData();
            } else {
                mlhSearchData = new Bundle();
                mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2);
            }

            searchToolbar.show(3);
            searchToolbar.setGuestNumber(mlhSearchData.getInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", 2));

            if (isDateSelected()) {
                String selectedDates = TimeUtils.displayCheckInOutDate(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"), mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
                searchToolbar.setLabelValue(2,selectedDates );
            }
        } else if (mSearchCategory.getDealType() == 6) {
            searchToolbar.show(4);
            if (searchRepository.getSearchAirfareFrom()!= null){
                searchToolbar.setLabelValue(4, searchRepository.getSearchAirfareFrom().getTitle());
                mSearchAirfareFrom = searchRepository.getSearchAirfareFrom();
            }
            if (searchRepository.getSearchAirfareTo()!= null){
                searchToolbar.setLabelValue(5, searchRepository.getSearchAirfareTo().getTitle());
                mSearchAirfareTo = searchRepository.getSearchAirfareTo();
            }

        } else {
                searchToolbar.show(1);
        }
        if (searchRepository.getSearchLocation() != null) {
            mSearchLocation = searchRepository.getSearchLocation();
            searchToolbar.setLabelValue(1, searchRepository.getSearchLocation().getTitle());
        }


        // The find-deals button is shown at once so a restored search can be sent again without
        // choosing anything. The click reads the toolbar's guest count into mlhSearchData before
        // sending.
        View container = findViewById(R.id.container_find_deals);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            View btnSearchHotel = container.findViewById(R.id.btnSearchHotel);
            btnSearchHotel.setOnClickListener(view -> {

                int noOfAdults = searchToolbar.getGuestNumber();
                mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", noOfAdults);
                sentResults();
            });
        }

    }


    /**
     * Last location tapped. Kept so onRequestPermissionsResult can replay the tap once permission
     * is granted, and used as the analytics label in sentResults.
     */
    SearchItem lastWherecategory = null;
    /**
     * Handles a location tap. When field 0 is still being edited, the typed text replaces the
     * category with a new SearchCategory built with 0 and 8 and responsive id -100. Airfare takes
     * the tap as origin and waits for a destination. Id -1 runs the near-me flow, and any other
     * location is stored and either shows the hotel find-deals step or sends at once.
     */
    @Override
    public void onWhereItemClick(SearchItem searchCategory) {

        lastWherecategory = searchCategory;


        if (searchToolbar.isActiveEdit(0)) {
            String destination = searchToolbar.getTextOfField(0);
            mSearchCategory = new SearchCategory(destination, 0, 8);
            mSearchCategory.setResponsiveCategoryId(-100);
        }

        if (mSearchCategory != null && mSearchCategory.getDealType() == 6) {
            searchToolbar.setLabelValue(4, searchCategory.getTitle());
            mSearchAirfareFrom = (SearchLocation) searchCategory;
            showEmptyFragment();
        } else if (searchCategory.getId() == -1) {
            // "near me" location
            if (!LocationUtil.isLocationEnabled(getApplicationContext())) {
                // Location services are off, so a dialog offers the system location settings.
                // Nothing else is stored, and the user must tap the item again afterwards.
                AlertDialog dialog = (new AlertDialog.Builder(WhatWhereActivity.this)
                        .setMessage(R.string.enable_location_dialog_body)
                        .setCancelable(false)
                        .setPositiveButton(R.string.Ensure,
                                (dialog1, which) ->
                                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                        .setNegativeButton(R.string.cancel, null)).show();
            } else {

                // Without permission, the request is made and the tap ends here.
                // onRequestPermissionsResult calls this method again with lastWherecategory if
                // permission is granted.
                if (!PermissionControl.checkLocationPermission(getContext())) {
                    PermissionControl.requestLocationPermission(this);
                } else {
                    // With no category, or with hotels, near-me is kept as a normal location. With
                    // no category, sentResults returns at once, because it needs a category.
                    if (mSearchCategory == null || mSearchCategory.getDealType() == 3) {
                        disableSelection =true;
                        searchToolbar.setLabelValue(1, searchCategory.getTitle());
                        disableSelection =false;
                        SearchCategoryUtils.saveSelectedSearchItem(false, searchCategory);
                        mSearchLocation = (SearchLocation) searchCategory;
                        if (mSearchCategory != null && mSearchCategory.getDealType() == 3) {
                            showFindDeals(true);
                        } else {
                            sentResults();
                        }

                    } else {
                        // For other categories the deal type is changed to 5 and a location is
                        // built from coordinates.
                        mSearchCategory.setDealType(5);
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                        LatLng currentLocation = LocationUtil.getCurentLocation(getContext());
                        String currentLat = "";
                        String currentLng = "";
                        // The live fix is used unless it is missing or exactly 0,0. The fallback
                        // is the coordinates kept in preferences, with the last LoaderUtils values
                        // as their defaults.
                        if (currentLocation != null && (currentLocation.latitude != 0.0 || currentLocation.longitude != 0.0)) {
                            currentLat = String.valueOf(currentLocation.latitude);
                            currentLng = String.valueOf(currentLocation.longitude);
                        } else {
                            currentLat = sharedPreferences.getString("locationBackgroundLat", String.valueOf(LoaderUtils.lastLocationLat));
                            currentLng = sharedPreferences.getString("locationBackgroundLng", String.valueOf(LoaderUtils.lastLocationLng));
                        }
                        if (!TextUtils.isEmpty(currentLat) && !TextUtils.isEmpty(currentLng)) {
                            // mSearchLocation is replaced only when at least one coordinate is
                            // non-zero. Otherwise any earlier location stays, and sentResults may
                            // still return with nothing sent if there is none.
                            if (Double.parseDouble(currentLat) != 0.0 || Double.parseDouble(currentLng) != 0.0) {
                                mSearchLocation = new SearchLocation(-1, getResources().getString(R.string.change_location_nearby), Double.valueOf(Double.parseDouble(currentLat)), Double.valueOf(Double.parseDouble(currentLng)));
                            }
                        }
                        sentResults();
                    }
                }
            }

        } else {
            disableSelection =true;
            searchToolbar.setLabelValue(1, searchCategory.getTitle());
            disableSelection =false;
            SearchCategoryUtils.saveSelectedSearchItem(false, searchCategory);
            mSearchLocation = (SearchLocation) searchCategory;
            if (mSearchCategory != null && mSearchCategory.getDealType() == 3) {
                showFindDeals(true);
            } else {
                sentResults();
            }
        }


    }

    /**
     * Handles a pick from the airfare search. Any search back stack entry is popped first. Field 3
     * fills the origin (label 4) and clears the list to wait for a destination; field 4 fills the
     * destination (label 5) and submits. Null items and other field values change nothing.
     */
    @Override
    public void onAirfareItemClick(SearchItem combinationRoute, int field) {
        popBackSearch();
        if (combinationRoute != null) {

            if (field == 3) {
                searchToolbar.setLabelValue(4, combinationRoute.getTitle());
                mSearchAirfareFrom = (SearchLocation) combinationRoute;
                showEmptyFragment();
            } else if (field == 4) {
                searchToolbar.setLabelValue(5, combinationRoute.getTitle());
                mSearchAirfareTo = (SearchLocation) combinationRoute;
                sentResults();
            }
        }
    }

    /**
     * Shows or hides the hotel find-deals container and rebinds its button each time. The click
     * copies the toolbar guest count into mlhSearchData and sends. Showing it also empties the
     * list area so only the button step is visible.
     */
    private void showFindDeals(boolean show) {
        View container = findViewById(R.id.container_find_deals);
        if (container != null) {
            container.setVisibility(show?View.VISIBLE:View.GONE);
            View btnSearchHotel = container.findViewById(R.id.btnSearchHotel);
            btnSearchHotel.setOnClickListener(view -> {
                int noOfAdults = searchToolbar.getGuestNumber();
                mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.noOfAdults", noOfAdults);
                sentResults();
            });
        }
       if (show){
           showEmptyFragment();
       }
    }


    /**
     * Returns to the category list in toolbar mode 1, removing any search entry and the find-deals
     * button. An existing WhatFragment found by tag is kept as is; a new one is added only when
     * none exists.
     */
    public void showWhat() {

        searchToolbar.show(1);
        popBackSearch();
        showFindDeals(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        WhatFragment whatFragment = (WhatFragment) fragmentManager.findFragmentByTag("WhatFragment");
        if (whatFragment == null) {
            whatFragment = WhatFragment.newInstance();
            if (whatFragment != null) {
                fragmentManager.beginTransaction().replace(R.id.placeholder_what_where_fragments, whatFragment, "WhatFragment").commitAllowingStateLoss();
            }
        }
    }

    /**
     * Unlike showWhat, always builds a new WhereFragment for the given category id and replaces
     * the list area. commitAllowingStateLoss lets this run even after state has been saved, as can
     * happen from LiveData callbacks.
     */
    public void showWhere(Integer category) {

        popBackSearch();

        FragmentManager fragmentManager = getSupportFragmentManager();
        WhereFragment whereFragment = WhereFragment.newInstance(category);
        if (whereFragment != null) {
            fragmentManager.beginTransaction().replace(R.id.placeholder_what_where_fragments, whereFragment, "WhereFragment").commitAllowingStateLoss();
        }
    }

    /**
     * Fills the list area with a bare Fragment, leaving the toolbar fields and the find-deals
     * button as the only content.
     */
    private void showEmptyFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.placeholder_what_where_fragments, new Fragment()).commitAllowingStateLoss();
    }

    /**
     * Hotel search extras shared with the calendar, the toolbar and the repository. Keys absent
     * from it read as 0 through getLong.
     */
    public Bundle mlhSearchData = new Bundle();

    SearchRepository searchRepository;

    /**
     * True only when both check-in and check-out are non-zero. A missing key reads as 0L, so a
     * bundle with only a check-in date gives false.
     */
    public boolean isDateSelected() {

        if (mlhSearchData == null) {
            return false;
        }

        long checkIn = mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate");
        long checkOut = mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate");
        if (checkIn == 0 || checkOut == 0) {
            return false;
        }

        return true;
    }

    @Override
    public void showGuestPicker() {

    }

    @Override
    public void onGuestChanged(int guestNo) {

    }

    /**
     * Replaces the hotel bundle with the one the calendar returns and shows the picked dates in
     * label 2. Later guest changes are written into this new bundle.
     */
    @Override
    public void onDataPicked(Bundle mlhSearchData, int shown) {
        this.mlhSearchData = mlhSearchData;
        String selectedDates = TimeUtils.displayCheckInOutDate(mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkInDate"), mlhSearchData.getLong("com.dalnedor.android.ui.MLHListFragment.checkOutDate"));
        searchToolbar.setLabelValue(2,selectedDates );
    }

    /**
     * Because && binds tighter than ||, this returns when there is no category, or when there is
     * no location and the airfare pair is incomplete. Example: category set, location null, origin
     * set, destination null gives a return; with both airfare ends set it goes on.
     */
    private void sentResults() {
        if (mSearchCategory == null || mSearchLocation == null && !(mSearchAirfareFrom != null && mSearchAirfareTo != null)) {
            return;
        }
        // With no location tapped, the label is "" and trackSearchTap records nothing.
        trackSearchTap(mSearchCategory.getName(), lastWherecategory != null ? lastWherecategory.getTitle() : "");


        if (searchRepository == null) {
            searchRepository = SearchRepository.getInstance();
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra(DealResultsFragment.KEY_SEARCH_CATEGORY, mSearchCategory);
        returnIntent.putExtra(DealResultsFragment.KEY_SEARCH_LOCATION, mSearchLocation);
        searchRepository.setSearchCategory(mSearchCategory);
        searchRepository.setSearchLocation(mSearchLocation);
        // Airfare ends are returned and stored only for type 6, and hotel data only when both
        // dates are set. Otherwise the repository keeps whatever it held for those.
        if (mSearchCategory.getDealType() == 6) {
            returnIntent.putExtra(DealResultsFragment.KEY_AIRFARE_FROM, mSearchAirfareFrom);
            returnIntent.putExtra(DealResultsFragment.KEY_AIRFARE_TO, mSearchAirfareTo);
            searchRepository.setSearchAirfareFrom(mSearchAirfareFrom);
            searchRepository.setSearchAirfareTo(mSearchAirfareTo);
        }
        if (mSearchCategory.getDealType() == 3 && mlhSearchData != null && isDateSelected()) {
            returnIntent.putExtra(DealResultsFragment.KEY_SEARCH_HOTEL, mlhSearchData);
            searchRepository.setMlhSearchData(mlhSearchData);
        }
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Sends a tap event only when both parts are non-empty. Analytics failures are caught and
     * printed so they never stop the result from being returned.
     */
    private void trackSearchTap(String searchCategory, String searchLocation) {
        if (TextUtils.isEmpty(searchCategory) || TextUtils.isEmpty(searchLocation))
            return;
        try {
            AnalyticsUtils.trackTapEvent("Search Field", searchCategory + " " + searchLocation);
        } catch (Exception e) {
            ConfigurationUtils.printStackTrace(e);
        }
    }

    /**
     * Decides whether a query opens the destination search. For China, Hong Kong or Japan, 1
     * character is enough; elsewhere 3 are needed. Example: "ab" elsewhere falls to the last
     * branch and closes the search, while in Japan it opens it.
     */
    @Override
    public void onQuery(String query, int field) {


        if (query.length() >= 1 && (CountryUtils.isChina() || CountryUtils.isHongkong() || CountryUtils.isJapan())) {
            showWhereDestinationSearchFragment(true, query, field);
        } else if (query.length() >= 3) {
            showWhereDestinationSearchFragment(true, query, field);
        } else {
            showWhereDestinationSearchFragment(false, "", field);
        }

    }

    /**
     * Reacts to the toolbar reporting a closed section. Type 5 empties the list; type 4 reopens
     * the current category. Type 1 reopens the current category, or else the default one (labelled
     * only when field 0 is not being edited), and clears the location. Type 0 goes back to the
     * category list unless disableSelection is set. The first call after a quick-link jump only
     * clears isQuickLink.
     */
    @Override
    public void onShowSearch(int typeClosed) {
        if (isQuickLink == false) {
            if (typeClosed == 5) {
                showEmptyFragment();
            } else if (typeClosed == 4) {
                if (mSearchCategory != null) {
                    onWhatItemClick(mSearchCategory);
                }
            } else if (typeClosed == 1) {
                if (mSearchCategory != null) {
                    onWhatItemClick(mSearchCategory);
                } else if (defaultCategory != null){
                    onWhatItemClick(defaultCategory, !searchToolbar.isActiveEdit(0));
                }
                mSearchLocation = null;
            } else if (typeClosed == 0 ) {
                if (disableSelection ==false){
                    showWhat();
                    mSearchCategory = null;
                }

            }
        } else {
            isQuickLink = false;
        }
    }

    /**
     * Opens the calendar dialog with the current hotel bundle nested under a single key; the
     * picked dates come back through onDataPicked.
     */
    @Override
    public void showCalendar() {
        Bundle args = new Bundle();
        args.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
        NewCalendarFragment newCalendarFragment = NewCalendarFragment.newInstance(args);
        newCalendarFragment.show(getSupportFragmentManager(), "NewCalendarFragment");
    }

    @Override
    public void onRetryClick() {

    }

    @Override
    public void onSettingsClick() {

    }

    @Override
    public void onCancelClick() {

    }

    /**
     * The base context is first passed through LocaleHelper.onAttach, so this screen's resources
     * follow the locale that helper selects.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * A single bundle reused for every query. It reaches WhatSearchFragment only when that
     * fragment is first created; later queries reach it through setQuery.
     */
    private Bundle destinationSearchBundle = new Bundle();

    /**
     * Pops the destination search entry and everything above it. It is skipped when the back stack
     * is empty, or after state is saved or the manager is destroyed, since an immediate pop is not
     * allowed then.
     */
    private void popBackSearch() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0 && !fragmentManager.isStateSaved()  && !fragmentManager.isDestroyed()) {
            fragmentManager.popBackStackImmediate("com.dalnedor.android.ui.WhatSearchFragment.popBackStack", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Shows the search fragment for a non-empty query, or pops it when show is false. Either way
     * it then forwards the query to any fragment still found by tag; after a pop it is usually
     * gone, so nothing is forwarded.
     */
    private void showWhereDestinationSearchFragment(boolean show, String q, int field) {
        int deal_type = getSearchType(field);

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (show && !TextUtils.isEmpty(q)) {
            destinationSearchBundle.putString("extra_query_bundle", q);
            destinationSearchBundle.putInt("extra_deal_type", deal_type);
            destinationSearchBundle.putInt("extra_category_id", currentCategoryId);
            if (!fragmentManager.isStateSaved()) {
                showWhatSearchFragment(fragmentManager);
            }
        } else {
            popBackSearch();
        }
        WhatSearchFragment searchFragment = (WhatSearchFragment) fragmentManager.findFragmentByTag("destinationSearchFragment");
        if (searchFragment != null) {
            searchFragment.setQuery(q);
        }
    }

    /**
     * Reuses the tagged fragment when present. Only the first creation adds the named back stack
     * entry, so repeated queries never stack more than one entry for popBackSearch to remove.
     */
    private void showWhatSearchFragment(FragmentManager fragmentManager) {
        boolean canCreate = fragmentManager.findFragmentByTag("destinationSearchFragment") == null;
        WhatSearchFragment whatSearchFragment;
        if (canCreate) {
            whatSearchFragment = WhatSearchFragment.newInstance(destinationSearchBundle);
        } else {
            whatSearchFragment = (WhatSearchFragment) fragmentManager.findFragmentByTag("destinationSearchFragment");
        }
        if (whatSearchFragment != null && !fragmentManager.isStateSaved()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().replace(R.id.placeholder_what_where_fragments, whatSearchFragment, "destinationSearchFragment");

            if (canCreate) {
                fragmentTransaction.addToBackStack("com.dalnedor.android.ui.WhatSearchFragment.popBackStack");
            }
            fragmentTransaction.commit();
        }
    }

    public Context getContext() {
        return this;
    }

    /**
     * A granted request with code 1 replays the last location tap, so the near-me flow continues
     * where it stopped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (lastWherecategory != null) {
                onWhereItemClick(lastWherecategory);
            }
        }
    }

    // maps the toolbar field to the search type passed to the search fragment
    private int getSearchType(int field) {

        // Worked example: field 1 (the where field) maps to 2 and field 5 to 4, while any field
        // not listed, such as 2, keeps the default 1.
        int deal_type = 1;
        switch (field) {
            case 0:
                deal_type = 1;
                break;
            case 1:
                deal_type = 2;
                break;
            case 4:
                deal_type = 3;
                break;
            case 5:
                deal_type = 4;
                break;
        }

        return deal_type;
    }

}
