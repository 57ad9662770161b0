/*
 * Shows a self-advancing, endlessly wrapping carousel of today's travel deals, with one bullet per
 * deal, above a child deals fragment. onResume adds the child fragment and starts the
 * ASYNC_GET_TRAVEL_DEALS loader, which picks coordinates and calls the service. On success,
 * onLoadFinished starts a cursor loader over the local TravelDeal table. Its result fills
 * MySliderAdapter, sizes the pager, rebuilds the bullets, installs a page listener and sends one
 * impression log. mSliderRunnable moves the pager one page every 3000 ms through mHandler, and the
 * adapter's two wrap pages let the listener jump back to keep swiping endless. The other loader
 * ids send logging calls with the static dealId and headlineTracking and the trackingIds field,
 * which must be set before those loaders start.
 */
package com.dalnedor.android.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.LatLng;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MyCarouselSlidePageView;
import com.dalnedor.model.CarouselItem;
import com.dalnedor.util.ApiLevel17;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.DisplayHelper;
import com.dalnedor.util.ImageUtils;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.Utils;
import com.dalnedor.util.location.LocationUtil;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The instance is retained across configuration changes by setRetainInstance in onActivityCreated,
 * so fields such as nrDeals and mIsShouldSendImpression outlive a rotation while the adapter and
 * pager lookup are redone in onResume.
 */
public class DashboardFragment extends Fragment {

    public final static String TAG = "DashboardFragment";

    /**
     * Static, so it is shared by every instance; the ASYNC_INDIRECT_LINK and ASYNC_CLICK_EXTERNAL
     * loaders read it when they run.
     */
    public static int dealId;
    /**
     * Static; the ASYNC_HEADLINE_TRACKING loader reads it when it runs.
     */
    public static String headlineTracking;

    /**
     * Zero-based index of the deal on screen, kept as pager position minus one because page 0
     * holds a wrap copy; written by the slider runnable and onPageSelected, and reset to 0 on each
     * cursor load.
     */
    public static int currentDeal = 0;

    /**
     * Static; set to true whenever the deals cursor finishes loading.
     */
    public static boolean mInTouch = false;
    /**
     * Row count of the last deals cursor; getCount adds 2 to it, and the bullet loop and the wrap
     * jumps are sized from it.
     */
    private int nrDeals = 0;

    /**
     * Every post and removal of mSliderRunnable goes through this one handler, so removeCallbacks
     * here cancels all pending slides.
     */
    private Handler mHandler = new Handler();

    /**
     * Looked up from R.id.carousel_nav in onResume, in the slider runnable and in the cursor
     * callback; it stays null while no such view is found, so callers check it first.
     */
    private ViewPager carouselPager;
    /**
     * Recreated in onActivityCreated and again on every onResume; it receives the deals cursor and
     * is attached to the pager only when the cursor loader finishes.
     */
    private MySliderAdapter myCursorPagerAdapter;
    /**
     * Kept so that the previous listener can be removed before a new one is added on each cursor
     * load; otherwise one page change would run several listeners.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Last position reported by onPageSelected; it starts at 1, the first real page, and is
     * checked when scrolling goes idle to decide a wrap jump.
     */
    public int currentPage = 1;
    /**
     * Comma-separated deal ids read by the ASYNC_LIST_DEALS_LINK loader when it runs; cleared in
     * onActivityCreated.
     */
    private String trackingIds = "";

    /**
     * Static; cleared in onActivityCreated and set on the first deals cursor load after it.
     */
    protected static boolean alreadySent = false;

    /**
     * Limits the impression log to one send per arming: the cursor callback clears it once sent,
     * and setShouldSendImpression and refreshTodayTopDeals set it again. onResume also passes it
     * to the child deals fragment when it creates that fragment.
     */
    boolean mIsShouldSendImpression = true;
    Display display;

    /**
     * Rotation captured in onActivityCreated; endingDueToConfigurationChanging compares the
     * current rotation against it.
     */
    int originalRotation;



    /**
     * Resets the per-activity tracking state, records the starting rotation and builds a first
     * adapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        trackingIds = "";
        alreadySent = false;

        display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        originalRotation = display.getRotation();

        myCursorPagerAdapter = new MySliderAdapter();

        setRetainInstance(true);
    }

    /**
     * Reports whether the display rotation changed since onActivityCreated. Example: captured
     * ROTATION_0 and now ROTATION_90 gives true, while a change that keeps the rotation gives
     * false.
     */
    public boolean endingDueToConfigurationChanging(){
        int newRotation = display.getRotation();
        if (newRotation != originalRotation){
            return true;
        }else{
            return false;
        }
    }

    /**
     * The lookups elsewhere in this class expect the inflated test_fragment layout to contain
     * carousel_nav and carousel_image_container_first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(R.layout.test_fragment, container,
                false);

    }

    /**
     * restartLoader drops any earlier CURSOR_TODAY_TRAVEL_DEALS loader and queries again, so
     * cursorCallbacks gets fresh rows even after an earlier load finished.
     */
    public void restartCursor(){
        LoaderManager lm = getLoaderManager();
        lm.restartLoader(LoaderIds.CURSOR_TODAY_TRAVEL_DEALS, null, cursorCallbacks);
    }


    public ViewPager getViewPager() {
        return carouselPager;
    }


    /**
     * Uses the same tag that onResume adds the child under; returns null until that transaction
     * has run.
     */
    public Fragment getDashboardDealsFragment(){
        return getFragmentManager().findFragmentByTag("dashboardDealsFragment");
    }

    public void pauseCarousel()
    {
        // This cancels every pending post of the runnable, which also ends its self-reposting
        // chain.
        mHandler.removeCallbacks(mSliderRunnable);
    }

    public void resumeCarousel()
    {
        // Queues one run after 3000 ms, without removing any post that is already pending.
        mHandler.postDelayed(mSliderRunnable, 3000);
    }


    @Override
    public void onPause() {
        Utils.printLogInfo("INPAUSE", "On pause, should remove");
        super.onPause();
        if(myCursorPagerAdapter != null){
            // swapCursor(null) drops the adapter's cursor reference, but the items already built
            // stay, because populateListFromCursor returns early on a null cursor.
            myCursorPagerAdapter.swapCursor(null);
        }
        // Stops the auto-slide; onResume starts it again.
        mHandler.removeCallbacks(mSliderRunnable);
    }

    @Override
    public void onDetach() {
        // Only when the activity is being recreated for a configuration change or a rotation: the
        // cursor is detached, the pager is refreshed and its listeners are dropped, so callbacks
        // tied to the old view stop firing.
        if (getActivity().isChangingConfigurations() || endingDueToConfigurationChanging()) {
            if (carouselPager != null) {
                myCursorPagerAdapter.swapCursor(null);
                myCursorPagerAdapter.notifyDataSetChanged();
                carouselPager.clearOnPageChangeListeners();
            }
        }
        super.onDetach();
    }

    // unbind the drawables to avoid memory leaks caused by images
    @Override
    public void onDestroyView() {
        ImageUtils.unbindDrawables(getView());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageUtils.unbindDrawables(getView());
    }

    // marks that the carousel impressions should be sent again
    public void setShouldSendImpression(){
        mIsShouldSendImpression = true;
    }

    @Override
    public void onResume() {

        FragmentManager fm = this.getFragmentManager();
        // A fresh adapter is built on each resume; the pager keeps its previous adapter until the
        // cursor callback calls setAdapter.
        myCursorPagerAdapter = new MySliderAdapter();
        Utils.printLogInfo("DASHBOARDFR", "Fr null " + (fm.findFragmentByTag("dashboardDealsFragment") == null));
        Utils.printLogInfo("DASHBOARDFR", "Fr added " + (fm.findFragmentByTag("dashboardDealsFragment") != null && fm.findFragmentByTag("dashboardDealsFragment").isAdded()));
        Utils.printLogInfo("DASHBOARDFR", "Fr placeholder " + (getActivity().findViewById(R.id.placeholder_fragment) == null));
        Utils.printLogInfo("CATEGCAR", "null");
        // Adds the child deals fragment only if none exists under its tag, so resuming again does
        // not stack copies; the child gets the current impression flag as an argument.
        if (fm.findFragmentByTag("dashboardDealsFragment") == null) {
            Fragment f = new DashboardDealsFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("mIsShouldSendImpression", mIsShouldSendImpression);
            f.setArguments(bundle);
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.placeholder_fragment, f, "dashboardDealsFragment");
            // commit is asynchronous, so findFragmentByTag can still return null right after this
            // line.
            ft.commit();

        }


        // Load today's top deals from the web service.
        LoaderManager lm = getLoaderManager();
        // Every resume fetches the deals from the service again; the carousel is filled only after
        // this loader reports success.
        lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);

        if(getActivity() != null){
            // Any exception here, such as from a null view, is swallowed and leaves carouselPager
            // as it was; the slider runnable retries the lookup.
            try{
                carouselPager = (ViewPager)getView().findViewById(R.id.carousel_nav);
            }catch(Exception i){

            }
        }
        super.onResume();
        // Start automatic slider
        if(getActivity() != null && getActivity() instanceof MainActivity && !isHidden()) {
            // Auto-slide starts only when the host is MainActivity and this fragment is not
            // hidden; the first move comes 3000 ms later.
            mHandler.postDelayed(mSliderRunnable, 3000);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Same teardown as onDetach, so the pager is also cleared when state is saved for a
        // configuration change or a rotation.
        if (getActivity().isChangingConfigurations() || endingDueToConfigurationChanging()) {
                Utils.printLogInfo("FragmentStatePager", "IN on save state because of config change");

                if (carouselPager != null) {
                    myCursorPagerAdapter.swapCursor(null);
                    myCursorPagerAdapter.notifyDataSetChanged();
                    carouselPager.clearOnPageChangeListeners();
                }
        }
        Utils.printLogInfo("SAVESTATE", outState);
        super.onSaveInstanceState(outState);
        Utils.printLogInfo("SAVESTATE", outState);

    }

    /**
     * Refreshes Today's Top Deals - retrieves new info from WS and updates UI
     */
    public void refreshTodayTopDeals(){



            // Does nothing without an activity or after detach. Otherwise the carousel goes back
            // to its static first image until the new deals load.
            if (getActivity() != null && !isDetached()) {
                // Stops the slider before the pager is hidden; it is posted again further down.
                mHandler.removeCallbacks(mSliderRunnable);

                if(getActivity().findViewById(R.id.button_container) != null) {
                    ((LinearLayout) getActivity().findViewById(R.id.button_container)).setVisibility(LinearLayout.GONE);
                }
                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();


            // Both orientation branches set the same size, the width DisplayHelper reports by half
            // that width; for example, width 1080 gives 1080 x 540.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {


                if (getView() != null && getView().findViewById(R.id.carousel_image_container_first) != null) {
                    getView().findViewById(R.id.carousel_image_container_first).setLayoutParams(
                            new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper.getWidth(display) / 2));

                    ((ImageView) getView().findViewById(R.id.carousel_image_first)).setLayoutParams(
                            new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper.getWidth(display) / 2));

                }

            }else {
                if (getView() != null && getView().findViewById(R.id.carousel_image_container_first) != null) {
                    getView()
                            .findViewById(R.id.carousel_image_container_first)
                            .setLayoutParams(
                                    new RelativeLayout.LayoutParams(DisplayHelper
                                            .getWidth(display), DisplayHelper
                                            .getWidth(display)
                                            / 2));
                    ((ImageView) getView().findViewById(R.id.carousel_image_first)).setLayoutParams(
                            new RelativeLayout.LayoutParams(DisplayHelper
                                    .getWidth(display), DisplayHelper
                                    .getWidth(display) / 2));

                }
            }

                // Shows the static image and hides the pager; the cursor callback reverses this
                // when the new deals arrive.
                if (getView() != null && getView().findViewById(R.id.carousel_image_container_first) != null) {
                    getView().findViewById(R.id.carousel_image_container_first).setVisibility(View.VISIBLE);

                    try{
                        getView().findViewById(R.id.carousel_nav).setVisibility(View.GONE);
                    }catch(Exception i){

                    }
                }

                // Sets the impression flag again, so the next cursor load logs the refreshed deal
                // ids.
                mIsShouldSendImpression = true;
                LoaderManager lm = getLoaderManager();
                // restartLoader, not initLoader, so the previous result is discarded and the
                // service is called again.
                lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
                mHandler.postDelayed(mSliderRunnable, 3000);

                // refresh home page if fragment not null
                DashboardDealsFragment dealFragment = (DashboardDealsFragment)getDashboardDealsFragment();
                if(dealFragment != null){
                    dealFragment.refeshHomePage();
                }
            }
    }


    /**
     * Auto-slide loop: each run moves the pager one page with animation and reposts itself after
     * 3000 ms, until removeCallbacks breaks the chain.
     */
    private Runnable mSliderRunnable = new Runnable() {
        @Override
        public void run() {
            // The pager may not exist yet when the timer first fires. In that case it is looked up
            // lazily and the deals cursor loader (CURSOR_TODAY_TRAVEL_DEALS) is restarted so the
            // adapter gets data.
            if(getActivity() != null && carouselPager == null){
                try{
                    carouselPager = (ViewPager)getView().findViewById(R.id.carousel_nav);
                    restartCursor();
                }catch(Exception i){

                }
            }

            if(carouselPager != null) {
                // currentDeal becomes the new position minus one. Example with 3 deals: from page
                // 3 the pager moves to page 4, and currentDeal becomes 3, which onPageSelected
                // maps to bullet 3 % 3 = 0.
                int pos = carouselPager.getCurrentItem();
                pos++;
                currentDeal = pos - 1;
                carouselPager.setCurrentItem(pos, true);
            }

            // Reposts even while the pager is still null, so the lookup above is retried every
            // 3000 ms.
            mHandler.postDelayed(mSliderRunnable , 3000);

        }
        };

    /**
     * Holds N+2 items built from the deals cursor: a copy of the last deal at position 0, the
     * deals at positions 1 to N, and a copy of the first deal at N+1. Swiping past either end
     * therefore lands on a matching page before the wrap jump.
     */
    private class MySliderAdapter extends PagerAdapter{

        /**
         * Starts empty, so instantiateItem's bounds check holds before any cursor arrives.
         */
        private CarouselItem[] carouselItems = new CarouselItem[0];
        private Cursor c;

        /**
         * Copies the current row into a CarouselItem. Columns are looked up by name, so the
         * projection in cursorCallbacks must include each of them. The item's nrDeals is the whole
         * cursor's row count, the same for every item.
         */
        private CarouselItem getItemFromCursor (Cursor cursor) {
            CarouselItem item = new CarouselItem();

            item.imageUrl = cursor.getString(cursor.getColumnIndex("travel_deal_image_url"));
            item.headline = cursor.getString(cursor.getColumnIndex("travel_deal_headline"));
            item.dealUrl = cursor.getString(cursor.getColumnIndex("travel_deal_url"));
            item.provider = cursor.getString(cursor.getColumnIndex("travel_deal_provider"));
            item.dealId = cursor.getInt(cursor.getColumnIndex("travel_deal_id"));
            item.dealLdId = cursor.getInt(cursor.getColumnIndex("travel_deal_ld_deal_id"));
            item.dealHotelId = cursor.getInt(cursor.getColumnIndex("travel_deal_hotel_id"));
            item.headlineTracking = cursor.getString(cursor.getColumnIndex("travel_deal_headline_tracking"));
            item.isDirectLink = cursor.getInt(cursor.getColumnIndex("travel_deal_direct_link"));

            item.nrDeals = cursor.getCount();

            return item;
        }

        private void populateListFromCursor () {
            // Leaves carouselItems unchanged for a null, empty or unpositionable cursor.
            if(c == null || c.getCount() == 0 || !c.moveToFirst()) return;

            // Add two items for swiping infinitely
            carouselItems = new CarouselItem[c.getCount()+2];
            int count = 0;

            // Example with rows r0, r1 and r2: the array has 5 slots. Count 0 fills slot 1 and the
            // last slot with r0, and count 1 fills slot 2. Count 2 fills slot 3 and, since 2
            // equals 5 - 3, also slot 0 with r2, giving [r2, r0, r1, r2, r0].
            while(!c.isAfterLast())
            {
            carouselItems[count+1] = getItemFromCursor(c);
            // adaugate la inceput si la sfarsit elementele pentru a naviga infinit
            if(count==0){
                carouselItems[carouselItems.length-1] = getItemFromCursor(c);
            }
            // With a single row, both conditions hold at count 0, so all three slots hold that
            // row.
            if(count==carouselItems.length-3) {
                carouselItems[0] = getItemFromCursor(c);
            }
            count++;
            c.moveToNext();
            }

        }

        /**
         * getCount reads nrDeals, not this array, so the two agree only when nrDeals holds this
         * cursor's row count; the cursor callback sets it just before this call.
         */
        public void swapCursor(Cursor c) {
            this.c = c;
            populateListFromCursor();
        }

        @Override
        public int getCount() {
            //Add extra page into the ViewPager to swipe infinitely
            return nrDeals+2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            Bundle b = new Bundle();

            // Positions beyond the array get an empty bundle, so the page view is built without
            // deal data.
            if (carouselItems != null && carouselItems.length != 0 && position < carouselItems.length) {
                CarouselItem item = carouselItems[position];
                b.putString("travelDealImageUrl", item.imageUrl);
                b.putString("travelDealHeadline", item.headline);
                b.putString("travelDealUrl", item.dealUrl);
                b.putString("travelDealProvider", item.provider);
                b.putInt("travelDealId", item.dealId);
                b.putInt("travelDealLdDealId", item.dealLdId);
                b.putInt("travelDealHotelDealId", item.dealHotelId);
                b.putString("travelDealHeadlineTracking", item.headlineTracking);
                b.putInt("travelDealIsDirectLink", item.isDirectLink);
                b.putInt("travelDealNrDeals", item.nrDeals);
            }

            // The page's view is both added to the container and returned as the key object, which
            // isViewFromObject and destroyItem rely on.
            MyCarouselSlidePageView page = new MyCarouselSlidePageView(getActivity(), b, getActivity());

            (container).addView(page.getView());
            return page.getView();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((View)object);

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            (container).removeView((View)object);
        }


    }

    /**
     * ASYNC_GET_TRAVEL_DEALS fetches the deals, and the four other ids send logging calls;
     * onLoadFinished acts only on the fetch.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle data) {
            // Ids not listed in the switch leave this null.
            AsyncLoader<LoaderPayload> loader = null;
            switch (id) {
                case LoaderIds.ASYNC_GET_TRAVEL_DEALS:
                    // Todays's top deals
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            // The selected country id, or 0 when none is stored.
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                            int countryId = prefs.getInt("country", 0);
                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload;
                            try {
                                Utils.printLogInfo("TRAVELDEALFR", "In load finish");
                                // Coordinates are kept as strings starting from "0". With a known
                                // location, the in-memory last pair is preferred over the stored
                                // background pair, and either is reset to "0" when it belongs to a
                                // country other than the selected one.
                                String mLat = "0";
                                String mLng = "0";
                                if(LoaderUtils.hasFoundLocation){
                                    int currentBackgroundCountryID = prefs.getInt("locationBackgroundCountry",0);
                                    Double cityLat = LoaderUtils.lastLocationLat;
                                    Double cityLng = LoaderUtils.lastLocationLng;

                                    // Uses the in-memory pair only when both values are non-null
                                    // and non-zero; for example, (44.4, 26.1) is taken, while (0,
                                    // 26.1) falls back to the stored background coordinates.
                                    if(cityLat != null && cityLng != null && (cityLat == null || cityLng == null || (cityLat != 0 && cityLng != 0))){
                                        mLat = cityLat.toString();
                                        mLng = cityLng.toString();
                                    }else{
                                        mLat = prefs.getString("locationBackgroundLat", "0");
                                        mLng = prefs.getString("locationBackgroundLng", "0");
                                    }

                                    // if you dont have a last location
                                    if(LocationUtil.getLastLocation() == null){
                                        // if background last location is for current country, ok - lat and lng will be for this location
                                        // if not, make them 0 to send defaults from service manager.
                                        if(currentBackgroundCountryID != countryId){
                                            mLat = "0";
                                            mLng = "0";
                                        }
                                    }else{

                                        // if you have a last location, the background one can be the same but in a different country,
                                        // so get the country of the actual location
                                        Location location = LocationUtil.getLastLocation();

                                        // If the last location is the same as the background one and the user selected another country,
                                        // make lat and lng 0
                                        if((location.getLatitude() != 0 && location.getLongitude() != 0) && (location.getLatitude() == Double.parseDouble(mLat)) && (location.getLongitude() == Double.parseDouble(mLng))){
                                            if(currentBackgroundCountryID != countryId){
                                                mLat = "0";
                                                mLng = "0";
                                            }
                                        }else{
                                            // we have a different last location than the background one, but
                                            // if this is in a different country, remove lat and lng as well
                                            int tempBackgroundCountryID = LocationUtil.getCountryCodeLocation(location);
                                            // The country found for the device location is
                                            // compared with the selected one; on a match, the
                                            // device's own coordinates are sent.
                                            if(tempBackgroundCountryID != countryId){
                                                mLat = "0";
                                                mLng = "0";
                                            }else{
                                                mLat = Double.toString(location.getLatitude());
                                                mLng = Double.toString(location.getLongitude());
                                            }

                                        }


                                    }

                                }


                                // if still default get them from table country
                                if(Double.valueOf(mLat) == 0 && Double.valueOf(mLng) == 0){
                                    // Runs when both values are still zero: the locale lookup is
                                    // tried first, then the Country provider row for the selected
                                    // country.
                                    LatLng mLatLng = CountryUtils.getLatLngForLocale(countryId);
                                    if (mLatLng.latitude == 0 && mLatLng.longitude == 0) {
                                        String[] projectionC = { "_id", "country_id",
                                                "country_code", "country_default_locale",
                                                "country_latitude", "country_longitude" };
                                        String whereClauseC = "country_id= ?";
                                        String[] whereArgs = { Integer.toString(countryId) };
                                        // The query runs on the loader's background thread; the
                                        // cursor is closed whether or not it had a row.
                                        Cursor cursor = getContext().getContentResolver().query(DB.Country.CONTENT_URI, projectionC,
                                                whereClauseC, whereArgs, null);
                                        if (cursor != null) {
                                            if (cursor.getCount() > 0) {
                                                if (cursor.moveToFirst()) {
                                                    mLat = cursor.getString(cursor
                                                            .getColumnIndex("country_latitude"));
                                                    mLng = cursor.getString(cursor
                                                            .getColumnIndex("country_longitude"));
                                                }
                                            }
                                            cursor.close();
                                        }
                                    } else {
                                        mLat = Double.toString(mLatLng.latitude);
                                        mLng = Double.toString(mLatLng.longitude);
                                    }
                                }

                                // Extra checking - if null, hard code them to default!!!
                                boolean isValid = true;
                                // Empty strings, the literal "null" and the pair 0,0 all count as
                                // invalid, and invalid coordinates are sent as 0.0, 0.0.
                                if (TextUtils.isEmpty(mLat) || "null".equalsIgnoreCase(mLat) || TextUtils.isEmpty(mLng) || "null".equalsIgnoreCase(mLng)) {
                                    isValid = false;
                                } else {
                                    // even though latitude/longitude has valid values (i.e.,
                                    // not null, not empty String), we still need to
                                    // check if the value is a double
                                    if (!TextUtils.isEmpty(mLat) && !TextUtils.isEmpty(mLng)) {
                                        if (Double.valueOf(mLat) == 0 && Double.valueOf(mLng) == 0) {
                                            isValid = false;
                                        }
                                    }
                                }

                                // validate range
                                if (isValid) {
                                    // Out-of-range values also fall back; for example, latitude 91
                                    // or longitude -181 leads to 0.0, 0.0 being sent.
                                    if (Math.abs(Double.parseDouble(mLat)) > 90 || Math.abs(Double.parseDouble(mLng)) > 180) {
                                        isValid = false;
                                    }
                                }
                                // Prefers userID and falls back to memberID when userID is below
                                // 1; the value is 0 when neither is stored.
                                int member_id = prefs.getInt("userID", 0);
                                if (member_id < 1) {
                                    member_id = prefs.getInt("memberID", 0);
                                }
                                // lat long is invalid, send default 0,0
                                if (isValid) {
                                    // The return value of getTravelDeals is not kept; on success,
                                    // the carousel reads its deals through the
                                    // CURSOR_TODAY_TRAVEL_DEALS loader started in onLoadFinished.
                                    srvManager.getTravelDeals(countryId, 0, Double.parseDouble(mLat), Double.parseDouble(mLng),
                                            Integer.toString(member_id));
                                } else {
                                    srvManager.getTravelDeals(countryId, 0, 0.0, 0.0, Integer.toString(member_id));
                                }
                                // Status 0 means success. Status 1 is a connection failure, with
                                // reason -100 for status code 150 and 0 otherwise. Status 2 is
                                // maintenance, with reason 1. onLoadFinished checks only for
                                // status 0 and whether the reason is non-zero.
                                payload = new LoaderPayload(0);
                            } catch (ConnectionException e) {

                                payload = new LoaderPayload(1, e.getStatusCode() == 150 ? -100
                                        : 0);
                            } catch (MaintenanceException e) {
                                payload = new LoaderPayload(2, 1);
                            }
                            return payload;
                        }
                    };
                    break;
                case LoaderIds.ASYNC_INDIRECT_LINK:
                    // Go to deal
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload;
                            try {
                                // dealId, headlineTracking and trackingIds are read when the
                                // loader runs, not when it is created. Their values must be set
                                // before loader ASYNC_INDIRECT_LINK, ASYNC_CLICK_EXTERNAL,
                                // ASYNC_HEADLINE_TRACKING or ASYNC_LIST_DEALS_LINK is started, and
                                // dealId and headlineTracking are static, so they are shared by
                                // every instance.
                                srvManager.logNotDirectLink(dealId,true,getContext());
                                payload = new LoaderPayload(0);
                            } catch (ConnectionException e) {
                                payload = new LoaderPayload(1, e.getStatusCode() == 150 ? -100
                                        : 0);
                            }
                            return payload;
                        }
                    };
                    break;
                case LoaderIds.ASYNC_LIST_DEALS_LINK:
                    // Log deals list
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload;
                            try {
                                // Sends whatever trackingIds holds when this loader runs; on
                                // failure only the payload changes, and onLoadFinished ignores
                                // this id.
                                srvManager.logDealsList(trackingIds);
                                payload = new LoaderPayload(0);
                            } catch (ConnectionException e) {
                                payload = new LoaderPayload(1, e.getStatusCode() == 150 ? -100
                                        : 0);
                            }
                            return payload;
                        }
                    };
                    break;
                case LoaderIds.ASYNC_CLICK_EXTERNAL:
                    // Go to site
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload;
                            try {
                                // Logs the static dealId as read at run time, using the same
                                // payload scheme as the other logging loaders.
                                srvManager.logGoToSite(dealId);
                                payload = new LoaderPayload(0);
                            } catch (ConnectionException e) {
                                payload = new LoaderPayload(1, e.getStatusCode() == 150 ? -100
                                        : 0);
                            }
                            return payload;
                        }
                    };
                    break;
                case LoaderIds.ASYNC_HEADLINE_TRACKING:
                    // Log headline tracking
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload;
                            try {
                                srvManager.logHeadlineTracking(headlineTracking);
                                payload = new LoaderPayload(0);
                            } catch (ConnectionException e) {
                                payload = new LoaderPayload(1, e.getStatusCode() == 150 ? -100
                                        : 0);
                            }
                            return payload;
                        }
                    };
                    break;
            }
            return loader;
        }

        // Only ASYNC_GET_TRAVEL_DEALS results are handled; the logging loaders finish without
        // effect whatever their status.
        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, final LoaderPayload payload) {

            switch (loader.getId()) {
                case LoaderIds.ASYNC_GET_TRAVEL_DEALS:
                    // Todays's top deals
                    if (payload.getStatus() == 0) {
                        LoaderManager lm = getLoaderManager();
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                        SharedPreferences.Editor edit = prefs.edit();
                        // Stores the success time as epoch milliseconds; getTimeInMillis does not
                        // depend on the calendar's zone, so GMT does not change the value.
                        edit.putLong("todayTopDealsRefresh", Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis());
                        edit.apply();

                        LoaderUtils.lastTakenTodayDeals = System.currentTimeMillis();
                        // initLoader creates the cursor loader only the first time and reuses it
                        // on later successes; restartCursor is what forces a new query.
                        lm.initLoader(LoaderIds.CURSOR_TODAY_TRAVEL_DEALS, null, cursorCallbacks);
                    } else {
                        // A failed fetch shows a dialog only when the device is offline; a failure
                        // while online leaves the carousel as it is.
                        if(IntroActivity.isOnline() == false){

                            // call helper alert dlg with -9x
                            if(payload.getReason()!= 0){
                                Handler handler = new Handler(); // Switch to the ui thread
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The error code is chosen when the posted runnable runs,
                                        // by checking connectivity again: -90 if the device is
                                        // online by then, otherwise 0.
                                        ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity.isOnline() ? -90 : 0, new ErrorDialogFragment.OnErrorDialogListener() {
                                            @Override
                                            public void onRetryClick() {
                                                // Retry fetches again through restartLoader.
                                                // Settings opens the system settings with request
                                                // code 200, which onActivityResult turns into the
                                                // same fetch.
                                                LoaderManager lm = getLoaderManager();
                                                lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
                                            }

                                            @Override
                                            public void onCancelClick() {
                                                // Cancel finishes the host activity.
                                                getActivity().finish();
                                            }

                                            @Override
                                            public void onSettingsClick() {
                                                Intent intent= new Intent(Settings.ACTION_SETTINGS);
                                                startActivityForResult(intent, 200);
                                            }
                                        });
                                        // The dialog_error_timeout tag is used when the failure
                                        // has a non-zero reason; the branch below differs only in
                                        // using the tag dialog_error.
                                        edf.show(getFragmentManager(), "dialog_error_timeout");
                                    }
                                });
                            }else {
                                Handler handler = new Handler(); // Switch to the ui thread
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity.isOnline() ? -90 : 0, new ErrorDialogFragment.OnErrorDialogListener() {
                                            @Override
                                            public void onRetryClick() {
                                                LoaderManager lm = getLoaderManager();
                                                lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
                                            }

                                            @Override
                                            public void onCancelClick() {
                                                getActivity().finish();
                                            }

                                            @Override
                                            public void onSettingsClick() {
                                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                startActivityForResult(intent, 200);
                                            }

                                        });
                                        edf.show(getFragmentManager(), "dialog_error");
                                    }
                                });
                            }

                        }
                    }
                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
        }
    };

    /**
     * Reads the carousel's deals from the local TravelDeal content provider.
     */
    private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle data) {
            CursorLoader cursorLoader = null;
            switch (id) {
                case LoaderIds.CURSOR_TODAY_TRAVEL_DEALS:
                    String[] projectionTd = new String[] { "_id", "travel_deal_id",
                            "travel_deal_headline", "travel_deal_image_url",
                            "travel_deal_category_id", "travel_deal_ld_deal_id",
                            "travel_deal_direct_link", "travel_deal_hotel_id",
                            "travel_deal_provider", "travel_deal_url",
                            "travel_deal_headline_tracking", "travel_deal_category_name" };

                    // Keeps rows of type 0, except direct links whose ld deal id is non-zero. For
                    // example, direct_link 1 with ld id 5 is dropped, while direct_link 1 with ld
                    // id 0 and every direct_link 0 row are kept. No sort order is passed, so the
                    // provider's default order applies.
                    String whereClauseTd = "travel_deal_type=? AND  NOT( travel_deal_direct_link= ? AND travel_deal_ld_deal_id<> ? )";


                    String[] whereArgsTd = new String[] { "0", "1", "0" };
                    cursorLoader = new CursorLoader(getActivity(), DB.TravelDeal.CONTENT_URI, projectionTd, whereClauseTd, whereArgsTd,
                            null);

                    break;
            }
            return cursorLoader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
            // Any id other than CURSOR_TODAY_TRAVEL_DEALS leaves 0, which the second switch does
            // not handle.
            int onFinishLoaderId = 0;
            switch (loader.getId()) {
                case LoaderIds.CURSOR_TODAY_TRAVEL_DEALS:
                    onFinishLoaderId = LoaderIds.CURSOR_TODAY_TRAVEL_DEALS;
                    break;
            }
            switch (onFinishLoaderId) {
                case LoaderIds.CURSOR_TODAY_TRAVEL_DEALS:
                    Utils.printLogInfo("TESTLAYOURFR", "IN finish cursor " + c.getCount());

                    try{
                        carouselPager = (ViewPager)getView().findViewById(R.id.carousel_nav);
                    }catch(Exception i){

                    }

                    // Hide the images and show the slider
                    if (getActivity() != null) {
                        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                        Display display = wm.getDefaultDisplay();
                        // Swaps the static first image for the pager and sizes the pager to the
                        // display width by half that width.
                        if (getView() != null && getView().findViewById(R.id.carousel_image_container_first) != null) {
                            getView().findViewById(R.id.carousel_image_container_first).setVisibility(View.GONE);
                            try{
                                getView().findViewById(R.id.carousel_nav).setVisibility(View.VISIBLE);
                            }catch(Exception i){

                            }
                        }
                        if(carouselPager != null){
                            carouselPager.setLayoutParams(new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper.getWidth(display) / 2));

                        }
                    }
                    // Set before swapCursor, so getCount and the bullet loop use this cursor's row
                    // count.
                    nrDeals = c.getCount();

                    if(getActivity() != null) {
                        if (getActivity().findViewById(R.id.button_container) != null) {

                            // one bullet per deal
                            ((LinearLayout) getActivity().findViewById(R.id.button_container)).setVisibility(LinearLayout.VISIBLE);
                            ((LinearLayout) getActivity().findViewById(R.id.button_container)).removeAllViews();
                            // Always true right after removeAllViews, so the bullets are rebuilt
                            // on every load: one 9 dp square per deal, with the first one filled.
                            // For example, density 2.75 gives (int) 24.75, which is 24 px.
                            if (((LinearLayout) getActivity().findViewById(R.id.button_container)).getChildCount() == 0) {
                                for (int i = 0; i < nrDeals; i++) {
                                    Button but = new Button(getActivity());
                                    int buttonDimensions = (int) (9 * MyApp.getContext().getResources().getDisplayMetrics().density);
                                    LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(buttonDimensions, buttonDimensions);
                                    ((LinearLayout) getActivity().findViewById(R.id.button_container)).addView(but, viewParams);
                                    ApiLevel17.setBackground(but, MyApp.getContext().getResources()
                                            .getDrawable(i == 0 ? R.drawable.bulb_full : R.drawable.bulb));
                                }
                            }

                        }
                    }

                    // Builds the adapter's items from c, which leaves c positioned after its last
                    // row.
                    myCursorPagerAdapter.swapCursor(c);
                    if (carouselPager != null) {
                        // Keeps up to 10 pages on each side of the current one alive instead of
                        // recreating them.
                        carouselPager.setOffscreenPageLimit(10);

                        // setAdapter after swapCursor makes the pager read the new count and
                        // items.
                        carouselPager.setAdapter(myCursorPagerAdapter);
                    }

                    mInTouch = true;
                    final Cursor cursor = c;
                    if(carouselPager != null) {
                        currentDeal = 0;
                        // Position 1 is the first real deal, since position 0 holds the wrap copy
                        // of the last deal.
                        carouselPager.setCurrentItem(currentDeal + 1, false);

                        // Resets the timer, so the first automatic move comes 3000 ms after the
                        // new data appears.
                        mHandler.removeCallbacks(mSliderRunnable);
                        mHandler.postDelayed(mSliderRunnable, 3000);
                        if (mPageChangeListener != null) {
                            carouselPager.removeOnPageChangeListener(mPageChangeListener);
                        }
                        // Replaces any listener from an earlier load, which holds an older cursor.
                        mPageChangeListener = new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i2) {
                            }

                            @Override
                            public void onPageSelected(int i) {
                                if(getActivity() != null) {
                                    if (DashboardFragment.this == null || !isAdded() ) {
                                        return;
                                    }
                                    currentPage = i;

                                    // Bullet j is filled when j equals currentDeal modulo the row
                                    // count. For example, with 3 deals, page 4 (the copy of the
                                    // first deal) gives currentDeal 3 and fills bullet 0.
                                    currentDeal = i-1;

                                    LinearLayout butContainer = (LinearLayout) getActivity().findViewById(R.id.button_container);
                                    if (cursor != null) {
                                        for (int j = 0; j < cursor.getCount(); j++) {
                                            if (butContainer != null) {
                                                if (j == ((currentDeal) % cursor.getCount())) {
                                                    if (butContainer.getChildAt(j) != null) {
                                                        ApiLevel17.setBackground(butContainer.getChildAt(j), MyApp.getContext()
                                                                .getResources().getDrawable(R.drawable.bulb_full));
                                                    }
                                                } else {
                                                    if (butContainer.getChildAt(j) != null) {
                                                        ApiLevel17.setBackground(butContainer.getChildAt(j), MyApp.getContext()
                                                                .getResources().getDrawable(R.drawable.bulb));
                                                    }
                                                }
                                            }
                                        }

                                        // Any page change, manual or automatic, restarts the 3000
                                        // ms countdown, so the slider does not move right after a
                                        // swipe.
                                        mHandler.removeCallbacks(mSliderRunnable);
                                        mHandler.postDelayed(mSliderRunnable, 3000);
                                    }
                                }
                            }

                            // Wrap jump once scrolling stops. With 3 deals there are 5 pages:
                            // resting on page 0 jumps without animation to page 3 (the same last
                            // deal), and resting on page 4 jumps to page 1 (the same first deal).
                            @Override
                            public void onPageScrollStateChanged(int i) {
                                if(carouselPager != null) {
                                    if (i == ViewPager.SCROLL_STATE_IDLE) {
                                        int pageCount = nrDeals + 2;
                                        if (currentPage == 0) {
                                            carouselPager.setCurrentItem(pageCount - 2, false);
                                        } else if (currentPage == pageCount - 1) {
                                            carouselPager.setCurrentItem(1, false);
                                        }
                                    }
                                }
                            }
                        };
                        carouselPager.addOnPageChangeListener(mPageChangeListener);

                    }

                    try {
                        if (!alreadySent) {
                            alreadySent = true;
                        }
                    }catch (Exception ex){

                    }


                    // The flag is cleared before sending, so each arming produces at most one
                    // impression log.
                    if(mIsShouldSendImpression) {
                        mIsShouldSendImpression = false;
                        int[] ids = new int[c.getCount()];
                        int k = 0;
                        String CarouselTrackingIds = "";
                        // moveToFirst is needed because swapCursor has already walked c past its
                        // last row.
                        c.moveToFirst();
                        while (!c.isAfterLast()) {
                            // prepares the ids for logDealsList
                            CarouselTrackingIds += ", " + c.getString(c.getColumnIndex("travel_deal_id"));
                            ids[k++] = c.getInt(c.getColumnIndex("travel_deal_id"));
                            c.moveToNext();
                        }
                        // Removes only the first comma. For example, ids 12 and 34 build ", 12,
                        // 34", which becomes " 12, 34" with its leading space kept.
                        CarouselTrackingIds = CarouselTrackingIds.replaceFirst(",", "");
                        ServiceManager srvManager = ServiceManager.getInstance();
                        try {
                            // Any exception from the logging call is swallowed, and the flag stays
                            // cleared, so this impression is not sent again.
                            srvManager.logDealsListWithThread(CarouselTrackingIds);
                        } catch (Exception io) {

                        }
                    }

                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            Utils.printLogInfo("TESTLAYOURFR", "IN reset cursor");
            // Drops the reset cursor from the adapter; items built from it stay until the next
            // non-empty cursor arrives.
            myCursorPagerAdapter.swapCursor(null);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 200 comes from the error dialog's Settings button; returning from the
            // system settings fetches the deals again, whatever the result code.
            case 200:
                LoaderManager lm = getLoaderManager();
                lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

}
