/*
 * Runs an auto-advancing carousel of travel deals above a categories list and reports which deals
 * were shown. A background loader fetches deals from ServiceManager; on success it records the
 * refresh time and starts a CursorLoader over the local deal table. The cursor then feeds a pager
 * adapter, a row of dot buttons and a comma-separated list of deal ids that is sent once through a
 * logging loader. A MyCountDownTimer fake-drags the pager forward on each tick, and two extra
 * pages let it wrap around. The lifecycle methods restart the fetch, stop or start the timer, and
 * detach the cursor before pause or rotation.
 */
package com.dalnedor.android.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.CarouselSlidePageFragment;
import com.dalnedor.android.ui.util.CustomViewPager;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MyCountDownTimer;
import com.dalnedor.android.ui.util.NewOriginalViewPager;
import com.dalnedor.android.ui.util.OriginalFragmentStatePagerAdapter;
import com.dalnedor.util.ApiLevel17;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.DisplayHelper;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.Utils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Several fields are static (currentDeal, isFromTouch, mInTouch, alreadySent, dealId,
 * headlineTracking), so their values are shared by every instance of this fragment.
 */
public class TravelDealsLayoutFragment extends Fragment {
    /**
     * Looked up from R.id.carousel_nav only once deals are loaded in portrait or in onResume, so
     * it may be null; every use below checks it first.
     */
    private CustomViewPager viewPager;

    /**
     * Screen rotation recorded in onActivityCreated, compared by endingDueToConfigurationChanging
     * to tell whether the fragment is being saved because the device turned.
     */
    int originalRotation;

    Display display;

    /**
     * Resets the per-activity tracking state, records the rotation, puts a CategoriesFragment into
     * R.id.placeholder, starts the deal fetch and builds the adapter and the carousel timer. The
     * adapter must exist before the cursor arrives, because the cursor callback calls swapCursor
     * on it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Clearing alreadySent here lets the shown-deals list be sent once more for each new
        // activity, even though the flag is static.
        trackingDealIds = "";
        trackingIds = "";
        alreadySent = false;

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        originalRotation = display.getRotation();


        // commitAllowingStateLoss lets the transaction go through even if state was already saved;
        // the tag lets onResume find this child and skip adding a second one.
        FragmentManager fm = getFragmentManager();
        Fragment f = new CategoriesFragment();
        f.setArguments(null);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.placeholder, f, TravelDealsLayoutFragment.TAG_SIMPLE);
        ft.commitAllowingStateLoss();

        Utils.printLogInfo("FragmentStatePager", "IN on create");
        // restartLoader drops any earlier fetch with this id, so each creation triggers a fresh
        // call to the server.
        LoaderManager lm = getLoaderManager();
        lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
        myCursorPagerAdapter = new ScreenSlidePagerAdapter(getFragmentManager());


        // The timer is created here, so startTimer, onPause and refreshTodayTopDeals depend on
        // onActivityCreated having run first. onFinish calls startTimer, so the cycle repeats for
        // as long as the fragment lives.
        timer = new MyCountDownTimer(100000, 3000) {

            // Each tick advances one page, unless isFromTouch is set. startTimer sets that flag
            // and the tick clears it at the end, so the first tick after a start or restart only
            // resets the flag and leaves the pager where it is.
            @Override
            public void onTick(long millisUntilFinished) {

                if (viewPager != null && !isFromTouch) {
                    try{
                        // Folds currentDeal back into 0..nrDeals-1. With nrDeals at 0 the modulo
                        // throws ArithmeticException, and the catch resets the index to 0.
                        currentDeal %= nrDeals;
                    }
                    catch (ArithmeticException ae){
                        currentDeal = 0;
                    }

                    Utils.printLogInfo("INPAUSE", "In tick current deal " + currentDeal + " " + viewPager.getWidth() + " " + millisUntilFinished);

                    try{
                        // Snaps to the current page without animation, so the fake drag below
                        // always starts from a known page.
                        viewPager.setCurrentItem(currentDeal, false);
                    }catch (NullPointerException npe){
                    }

                    // After the modulo above, currentDeal is 0..nrDeals-1, so the increment gives
                    // 1..nrDeals. The wrap below is reached only when nrDeals is 0: the index
                    // becomes 0, is raised to 1, equals 0 + 1 and is set to 1.
                    currentDeal++;

                    if (currentDeal == nrDeals + 1) {
                        currentDeal = 1;
                        viewPager.setCurrentItem(currentDeal, false);
                    }

                    // A fake drag of -480 pixels moves the content left, toward the next page, so
                    // the pager animates as if swiped. Example with 3 deals: currentDeal 2 snaps
                    // to page 2, becomes 3, and the drag moves to page 3, which shows the same row
                    // as page 0.
                    try {
                        // beginFakeDrag throws IllegalStateException while the user is already
                        // dragging; both catches below only log the message, and the tick simply
                        // skips that step.
                        viewPager.beginFakeDrag();
                        viewPager.fakeDragBy(-480);
                        viewPager.endFakeDrag();
                    } catch (IllegalStateException ise) {
                        Utils.printLogInfo("CAROUSEL", "User probably dragged the screen at the same time the fake drag was called " + ise.getMessage());
                    } catch (NullPointerException npe) {
                        Utils.printLogInfo("CAROUSEL", "User probably dragged the screen at the same time the fake drag was called " + npe.getMessage());
                    }
                }

                if (getFromTouch()) {
                    setFromTouch(false);

                }

                // Cleared unconditionally, so a touch or restart pauses the carousel for one tick
                // only.
                isFromTouch = false;

            }

            @Override
            public void onFinish() {
                Utils.printLogInfo("INPAUSE", "In finish");
                startTimer();
            }
        };


    }

    /**
     * True when the display rotation differs from the one recorded at creation.
     * onSaveInstanceState uses it as a second test besides Activity.isChangingConfigurations.
     */
    public boolean endingDueToConfigurationChanging() {

        final int newRotation = display.getRotation();
        return newRotation != originalRotation;
    }

    /**
     * Refetches deals when the country check passes and the last successful fetch is over a minute
     * old. The timestamp is epoch milliseconds, written in onLoadFinished. Example: stored
     * 1,000,000 and now 1,070,000 gives 70,000 > 60,000, so it refetches; a stored 0 means there
     * was never a fetch. Before fetching it shows the single static image and hides the pager
     * until the cursor callback swaps them back.
     */
    public void getTodayTopDeals() {
        // Zero is the default when the key was never written, and it takes the first branch of the
        // test below.
        long lastTakenDate = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getLong("todayTopDealsRefresh", 0);
        // refresh only if never taken or older than one minute
        if (CountryUtils.isNotEsFr() && (lastTakenDate == 0 || (
                Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis() - lastTakenDate > 60 * 1000))) {

            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // In portrait the placeholder and its image get a 2:1 box, full display width by half
            // of it; for example 1080 px wide gives 540 px high. The pager is given the same size
            // later, so the swap does not change the height.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (getView() != null && getView().findViewById(R.id.carousel_image_container_first) != null) {
                    getView().findViewById(R.id.carousel_image_container_first).setLayoutParams(new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper.getWidth(display) / 2));

                    ((ImageView) getView().findViewById(R.id.carousel_image_first)).setLayoutParams(new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper.getWidth(display) / 2));

                }


            }

            // The pager view may be missing from this layout; the empty catch lets the placeholder
            // still be shown.
            if (getView() != null && getView().findViewById(R.id.carousel_image_container_first) != null) {
                getView().findViewById(R.id.carousel_image_container_first).setVisibility(View.VISIBLE);

                try {
                    getView().findViewById(R.id.carousel_nav).setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }


            LoaderManager lm = getLoaderManager();
            lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null,
                    loaderCallbacks);
        }
    }

    /**
     * Restarts the carousel timer from the beginning. Setting isFromTouch makes the first tick
     * skip its advance, so a page the user just reached stays visible for a full interval.
     */
    public void startTimer() {
        isFromTouch = true;

        if (timer != null) {
            Utils.printLogInfo("INPAUSE", "On resume, timer not null");
            timer.cancel();
        }

        // This also runs when timer is null, so onActivityCreated must have built the timer before
        // any path reaches here.
        timer.start();

    }

    /**
     * Tag for the CategoriesFragment child. onResume uses it to test whether the child is still
     * attached.
     */
    private static final String TAG_SIMPLE = "categFragmentCarousel";

    /**
     * Index of the page the timer shows next. onPageSelected keeps it in step with user swipes,
     * and the cursor callback restores the pager to it after a reload.
     */
    public static int currentDeal = 0;

    /**
     * Row count of the deals cursor. It starts at 1 so that the modulo in getItem and in the tick
     * has a non-zero divisor before any data arrives; onSaveInstanceState sets it back to 1.
     */
    private int nrDeals = 1;

    /**
     * Skip flag for the next timer tick; startTimer sets it and the tick clears it.
     */
    public static boolean isFromTouch = false;

    /**
     * Read by the click-logging loaders when they run in the background, so callers must set these
     * before restarting ASYNC_CLICK_EXTERNAL, ASYNC_INDIRECT_LINK or ASYNC_HEADLINE_TRACKING.
     */
    public static int dealId;
    public static String headlineTracking;

    /**
     * Pager position last reported by onPageSelected, including the two extra wrap pages;
     * onPageScrollStateChanged checks it to decide whether to jump.
     */
    public int currentPage = 0;


    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private ScreenSlidePagerAdapter myCursorPagerAdapter;

    /**
     * Drives the auto-advance. It is handed to the pager through setTimer and cancelled in
     * onPause, in onResume for the excluded countries and in refreshTodayTopDeals.
     */
    private MyCountDownTimer timer;

    /**
     * Set just before the page listener is attached, so the first idle scroll state calls
     * startCounter once and then clears it.
     */
    public static boolean mInTouch = false;

    /**
     * Guards the shown-deals log so the id list is sent at most once between activity creations,
     * even across several cursor loads.
     */
    protected static boolean alreadySent = false;

    /**
     * Accumulates ",id" for every row of every cursor load since onActivityCreated, so the string
     * starts with a comma.
     */
    private String trackingDealIds;
    /**
     * The id list without its leading comma, read in the background by ASYNC_LIST_DEALS_LINK; it
     * is filled just before that loader is restarted.
     */
    private String trackingIds = "";


    /**
     * Background tasks that talk to ServiceManager, one per loader id, each wrapping the outcome
     * in a LoaderPayload. onLoadFinished acts only on the deal fetch; the results of the logging
     * tasks are not acted on.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks =
            new LoaderManager.LoaderCallbacks<LoaderPayload>() {

                // Each logging case maps ConnectionException to STATUS_ERROR with reason -100 when
                // the exception's status code is 150 and 0 otherwise. The fetch case also maps
                // MaintenanceException to STATUS_MAINTENANCE with reason 1. An id with no case
                // leaves loader null.
                @Override
                public Loader<LoaderPayload> onCreateLoader(final int id, final Bundle args) {
                    AsyncLoader<LoaderPayload> loader = null;
                    switch (id) {
                        case LoaderIds.ASYNC_GET_TRAVEL_DEALS:
                            loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                                @Override
                                public LoaderPayload loadInBackground() {
                                    // The country is read when the task runs, not when the loader
                                    // was restarted, so a change to the preference in between is
                                    // picked up. 0 is used when it was never set.
                                    int countryId = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext())
                                            .getInt("country", 0);
                                    ServiceManager srvManager = ServiceManager.getInstance();
                                    LoaderPayload payload;
                                    try {
                                        Utils.printLogInfo("TRAVELDEALFR", "In load finish");
                                        // get today top deals from server, will be moved in db
                                        srvManager.getTravelDeals(countryId, 0);
                                        // STATUS_OK here only means the call returned. The deals
                                        // themselves are read back from the database by the cursor
                                        // loader started in onLoadFinished.
                                        payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                                    } catch (ConnectionException e) {
                                        payload = new LoaderPayload(
                                                LoaderPayload.STATUS_ERROR,
                                                (e.getStatusCode() == 150) ? -100
                                                        : 0);
                                    } catch (MaintenanceException e) {
                                        payload = new LoaderPayload(
                                                LoaderPayload.STATUS_MAINTENANCE,
                                                1);
                                    }

                                    return payload;
                                }
                            };
                            break;

                        // Logs a visit to the external site for the static dealId, which is read
                        // when the task runs.
                        case LoaderIds.ASYNC_CLICK_EXTERNAL:
                            loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                                @Override
                                public LoaderPayload loadInBackground() {
                                    ServiceManager srvManager = ServiceManager.getInstance();
                                    LoaderPayload payload;
                                    try {
                                        // log for an id
                                        srvManager.logGoToSite(dealId);
                                        payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                                    } catch (ConnectionException e) {
                                        payload = new LoaderPayload(
                                                LoaderPayload.STATUS_ERROR,
                                                (e.getStatusCode() == 150) ? -100
                                                        : 0);
                                    }

                                    return payload;
                                }
                            };
                            break;
                        // Logs an indirect link for dealId and passes the fragment's Context;
                        // getContext may return null once the fragment is detached.
                        case LoaderIds.ASYNC_INDIRECT_LINK:
                            loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                                @Override
                                public LoaderPayload loadInBackground() {
                                    ServiceManager srvManager = ServiceManager.getInstance();
                                    LoaderPayload payload;
                                    try {
                                        // log for an id
                                        srvManager.logNotDirectLink(dealId, true, getContext());
                                        payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                                    } catch (ConnectionException e) {
                                        payload = new LoaderPayload(
                                                LoaderPayload.STATUS_ERROR,
                                                (e.getStatusCode() == 150) ? -100
                                                        : 0);
                                    }

                                    return payload;
                                }
                            };
                            break;

                        // Sends the comma-joined ids in trackingIds, prepared by the cursor
                        // callback just before this loader is restarted.
                        case LoaderIds.ASYNC_LIST_DEALS_LINK:
                            loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                                @Override
                                public LoaderPayload loadInBackground() {
                                    ServiceManager srvManager = ServiceManager.getInstance();
                                    LoaderPayload payload;
                                    try {
                                        // log the list of shown deals
                                        srvManager.logDealsList(trackingIds);
                                        payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                                    } catch (ConnectionException e) {
                                        payload = new LoaderPayload(
                                                LoaderPayload.STATUS_ERROR,
                                                (e.getStatusCode() == 150) ? -100
                                                        : 0);
                                    }

                                    return payload;
                                }
                            };
                            break;

                        // Sends the static headlineTracking string, which the caller must set
                        // before restarting this loader.
                        case LoaderIds.ASYNC_HEADLINE_TRACKING:
                            loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                                @Override
                                public LoaderPayload loadInBackground() {
                                    ServiceManager srvManager = ServiceManager.getInstance();
                                    LoaderPayload payload;
                                    try {
                                        // log the headline tracking
                                        srvManager.logHeadlineTracking(headlineTracking);

                                        payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                                    } catch (ConnectionException e) {
                                        payload = new LoaderPayload(
                                                LoaderPayload.STATUS_ERROR,
                                                (e.getStatusCode() == 150) ? -100
                                                        : 0);
                                    }

                                    return payload;
                                }
                            };
                            break;
                    }

                    return loader;
                }

                // On success it stamps the refresh time, so getTodayTopDeals can skip the next
                // minute, and starts the cursor loader. On failure it shows an error dialog only
                // when IntroActivity.isOnline reports no connection. A failure while online, or a
                // maintenance result, changes nothing on screen.
                @Override
                public void onLoadFinished(Loader<LoaderPayload> loader, final LoaderPayload data) {
                    switch (loader.getId()) {
                        case LoaderIds.ASYNC_GET_TRAVEL_DEALS:
                            if (data.getStatus() == LoaderPayload.STATUS_OK) {
                                LoaderManager lm = getLoaderManager();

                                // update the last time checked in shared prefs to Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis()
                                SharedPreferences prefs =
                                        PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                                // apply writes the preference asynchronously; the in-memory value
                                // is visible to the next read right away, so getTodayTopDeals sees
                                // it.
                                SharedPreferences.Editor edit = prefs.edit();
                                edit.putLong("todayTopDealsRefresh", Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis());
                                edit.apply();
                                // Stores wall-clock time in a static field of LoaderUtils for
                                // other code to read; it is the same instant as the preference
                                // above.
                                LoaderUtils.lastTakenTodayDeals = System.currentTimeMillis();

                                // initLoader reuses an existing cursor loader with this id, so
                                // repeated successful fetches don't stack new queries.
                                lm.initLoader(LoaderIds.CURSOR_TODAY_TRAVEL_DEALS, null, cursorCallbacks);
                            } else {
                                if (!IntroActivity.isOnline()) {

                                    // A non-zero reason (-100, or 1 for maintenance) picks the
                                    // dialog tagged dialog_error_timeout; reason 0 picks
                                    // dialog_error. Apart from the tag, the two branches build the
                                    // same dialog.
                                    if (data.getReason() != 0) {
                                        // Posting to a Handler shows the dialog after
                                        // onLoadFinished returns, because fragment transactions
                                        // may not be committed inside a loader callback.
                                        Handler h = new Handler();
                                        h.post(new Runnable() {

                                            @Override
                                            public void run() {
                                                // The first argument is -90 if the device has come
                                                // online by the time the post runs, and 0 otherwise.
                                                ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity.isOnline() ? -90 : 0,
                                                        new ErrorDialogFragment.OnErrorDialogListener() {

                                                            // Retry restarts the same fetch, so a later success
                                                            // goes through the normal success path above.
                                                            @Override
                                                            public void onRetryClick() {
                                                                LoaderManager lm = getLoaderManager();
                                                                lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null,
                                                                        loaderCallbacks);
                                                            }

                                                            // Cancel closes the whole host activity.
                                                            @Override
                                                            public void onCancelClick() {
                                                                getActivity().finish();
                                                            }

                                                            // Opens system settings with request code 200, which
                                                            // onActivityResult matches in order to refetch when
                                                            // the user returns.
                                                            @Override
                                                            public void onSettingsClick() {
                                                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                                startActivityForResult(intent, 200);
                                                            }
                                                        });
                                                edf.show(getFragmentManager(), "dialog_error_timeout");
                                            }
                                        });
                                    } else {
                                        Handler h = new Handler();
                                        h.post(new Runnable() {

                                            @Override
                                            public void run() {
                                                ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity.isOnline() ? -90 : 0,
                                                        new ErrorDialogFragment.OnErrorDialogListener() {

                                                            @Override
                                                            public void onRetryClick() {
                                                                LoaderManager lm = getLoaderManager();
                                                                lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null,
                                                                        loaderCallbacks);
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
     * Queries the local deals table once the fetch has stored its rows. The result drives the
     * pager, the dots and the tracking list.
     */
    private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks =
            new LoaderManager.LoaderCallbacks<Cursor>() {

                @Override
                public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
                    CursorLoader loader = null;
                    String selection;
                    String[] selectionArgs;
                    String[] projection;
                    switch (id) {
                        case LoaderIds.CURSOR_TODAY_TRAVEL_DEALS:
                            // These column names must match the ones read in the loop below and in
                            // ScreenSlidePagerAdapter.getItem; getColumnIndex returns -1 for a
                            // missing name.
                            projection = new String[]{"_id",
                                    "travel_deal_id", "travel_deal_headline",
                                    "travel_deal_image_url",
                                    "travel_deal_category_id",
                                    "travel_deal_ld_deal_id",
                                    "travel_deal_direct_link",
                                    "travel_deal_provider",
                                    "travel_deal_url",
                                    "travel_deal_headline_tracking"
                            };

                            // Only rows with travel_deal_type 0 are shown in the carousel.
                            selection = "travel_deal_type=?";
                            selectionArgs = new String[]{"0"};
                            loader = new CursorLoader(getActivity(),
                                    DB.TravelDeal.CONTENT_URI, projection,
                                    selection, selectionArgs, null);
                            break;
                    }

                    return loader;
                }

                // Does its work only in portrait and when the country check passes; otherwise the
                // cursor is left unused and the placeholder stays up.
                @Override
                public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                    switch (loader.getId()) {
                        case LoaderIds.CURSOR_TODAY_TRAVEL_DEALS:

                            Utils.printLogInfo("TESTLAYOURFR", "IN finish cursor");

                            if (CountryUtils.isNotEsFr() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                                try {
                                    // getView can be null or the id missing; the empty catch
                                    // leaves viewPager at its previous value, and the null checks
                                    // below then skip the pager steps.
                                    viewPager = (CustomViewPager) getView().findViewById(R.id.carousel_nav);
                                } catch (Exception e) {
                                }

                                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                                Display display = wm.getDefaultDisplay();

                                // This reverses getTodayTopDeals: it hides the static image and
                                // shows the pager.
                                if (getView() != null && getView().findViewById(R.id.carousel_image_container_first) != null) {
                                    getView().findViewById(R.id.carousel_image_container_first).setVisibility(View.GONE);


                                    try {
                                        getView().findViewById(R.id.carousel_nav).setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                    }
                                }

                                // Same 2:1 box as the placeholder, display width by half of it.
                                if (viewPager != null){
                                    viewPager.setLayoutParams(new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper.getWidth(display) / 2));
                                }

                                // Set before the dots and the adapter are built, because getCount,
                                // getItem and the tick all read it.
                                nrDeals = cursor.getCount();


                                // Builds one dot per deal in the activity's button_container and
                                // shows the container that refreshTodayTopDeals hid.
                                if (getActivity() != null && getActivity().findViewById(R.id.button_container) != null) {
                                    ((LinearLayout) getActivity().findViewById(R.id.button_container)).setVisibility(View.VISIBLE);
                                    ((LinearLayout) getActivity().findViewById(R.id.button_container)).removeAllViews();


                                    // make buttons
                                    Button but;

                                    // removeAllViews just above makes this count 0 each time, so
                                    // the dots are rebuilt on every cursor load.
                                    if (((LinearLayout) getActivity().findViewById(R.id.button_container)).getChildCount() == 0) {
                                        for (int i = 0; i < nrDeals; i++) {
                                            but = new Button(getActivity());
                                            // 9 dp converted to pixels; for example, density 3.0
                                            // gives 27 px square dots.
                                            int h = (int) (9 *
                                                    MyApp.getContext().getResources().getDisplayMetrics().density); // 9 dp
                                            ((LinearLayout) getActivity().findViewById(R.id.button_container)).addView(but, new LinearLayout.LayoutParams(h, h));

                                            // The first dot starts filled to match page selection
                                            // at index 0; onPageSelected repaints them on each
                                            // page change.
                                            if (i == 0) {
                                                ApiLevel17.setBackground(but, MyApp.getContext().getResources().getDrawable(R.drawable.bulb_full));
                                            } else {
                                                ApiLevel17.setBackground(but, MyApp.getContext().getResources().getDrawable(R.drawable.bulb));
                                            }

                                        }

                                    }
                                }


                                // Walks every row, appending its id to trackingDealIds. The walk
                                // leaves the cursor after the last row; getItem repositions it
                                // before each read.
                                int offers[] = new int[cursor.getCount()];
                                int i = 0;
                                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                                    trackingDealIds += "," + cursor.getString(cursor.getColumnIndex("travel_deal_id"));
                                    offers[i] = cursor.getInt(cursor.getColumnIndex("travel_deal_id"));
                                    i++;
                                }

                                // The adapter keeps a reference to this cursor, and onLoaderReset,
                                // onPause and onSaveInstanceState later detach it by swapping in
                                // null.
                                myCursorPagerAdapter.swapCursor(cursor);

                                if (viewPager != null) {


                                    // Assigning the adapter after nrDeals is set means getCount
                                    // reports nrDeals + 2 from the first layout.
                                    viewPager.setAdapter(myCursorPagerAdapter);
                                    // Hands the timer to the pager; its use inside CustomViewPager
                                    // is outside this file.
                                    viewPager.setTimer(timer);

                                }

                                // Arms the one-time startCounter call in onPageScrollStateChanged.
                                mInTouch = true;
                                // Captured so the listener can size the dot loop by the cursor
                                // that was loaded now.
                                final Cursor cursorTest = cursor;
                                if (viewPager != null) {
                                    // Restores the pager to the page the timer or the user last
                                    // reached, so a reload or resume keeps the position.
                                    viewPager.setCurrentItem(currentDeal, false);

                                    viewPager.setOnPageChangeListener(new NewOriginalViewPager.OnPageChangeListener() {

                                        // Marks the dot for the selected page. Because of the two
                                        // wrap pages, position can be as high as count + 1, so the
                                        // modulo maps it onto a dot; for example, with 3 deals,
                                        // position 4 fills dot 1.
                                        @Override
                                        public void onPageSelected(int position) {
                                            currentPage = position;
                                            currentDeal = position;
                                            // getActivity can be null after the fragment is
                                            // detached; the null check inside the loop then skips
                                            // all repainting.
                                            LinearLayout butContainer = ((LinearLayout) getActivity().findViewById(R.id.button_container));

                                            Utils.printLogInfo("TRAVELDEALPROBLEM", "Button container: " + butContainer + " activity " + getActivity());

                                            if (cursorTest != null) {
                                                for (int i = 0; i < cursorTest.getCount(); i++) {
                                                    if (butContainer != null) {
                                                        if (i == position % cursorTest.getCount()) {
                                                            if (butContainer.getChildAt(i) != null) {
                                                                ApiLevel17.setBackground(butContainer.getChildAt(i), MyApp.getContext().getResources().getDrawable(R.drawable.bulb_full));
                                                            }
                                                        } else {
                                                            if (butContainer.getChildAt(i) != null) {
                                                                ApiLevel17.setBackground(butContainer.getChildAt(i), MyApp.getContext().getResources().getDrawable(R.drawable.bulb));
                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onPageScrolled(int position, float positionOffset,
                                                                   int positionOffsetPixels) {

                                        }

                                        // On the wrap pages the pager jumps without animation to
                                        // the page that shows the same row. With 3 deals there are
                                        // 5 pages; page 0 shows row 0 and jumps to page 3, also
                                        // row 0, and page 4 shows row 1 and jumps to page 1, also
                                        // row 1.
                                        @Override
                                        public void onPageScrollStateChanged(int state) {
                                            // check where to go, first, last, nothing (state 0 is idle)
                                            if (state == 0) {
                                                // Must equal the adapter's getCount, which is
                                                // nrDeals + 2.
                                                int nrItems = nrDeals + 2;

                                                // These jumps call setCurrentItem, which selects a
                                                // new page and updates currentPage and currentDeal
                                                // through onPageSelected.
                                                if (currentPage == 0) {
                                                    if (viewPager != null) {
                                                        try {
                                                            viewPager.setCurrentItem(nrItems - 2, false);
                                                        } catch (Exception e) {
                                                        }

                                                    }
                                                } else if (currentPage == nrItems - 1) {
                                                    if (viewPager != null) {
                                                        try {
                                                            viewPager.setCurrentItem(1, false);
                                                        } catch (Exception e) {
                                                        }

                                                    }
                                                }

                                                // Runs only on the first idle state after the
                                                // listener is attached, because mInTouch is cleared
                                                // right after.
                                                if (mInTouch) {
                                                    Utils.printLogInfo("INPAUSE", "On page scroll");
                                                    if (viewPager != null) {
                                                        viewPager.startCounter();
                                                    }

                                                    mInTouch = false;
                                                }


                                            }
                                        }


                                    });
                                }

                                // The once-per-activity check uses the static flag, so another
                                // instance that has already sent the list also blocks this send.
                                try {
                                    if (alreadySent == false) {
                                        alreadySent = true;
                                        // Strips only the leading comma; for example ",12,15"
                                        // becomes "12,15". The string holds the ids from all loads
                                        // so far, not only this one.
                                        trackingIds = trackingDealIds.replaceFirst(",", "");
                                        LoaderManager lm = getLoaderManager();
                                        lm.restartLoader(LoaderIds.ASYNC_LIST_DEALS_LINK, null, loaderCallbacks);
                                    }
                                } catch (Exception e) {


                                }
                            }
                    }
                }

                // Detaches the cursor from the adapter so the pager stops reading from it; getItem
                // then returns pages with empty arguments.
                @Override
                public void onLoaderReset(Loader<Cursor> loader) {
                    Utils.printLogInfo("TESTLAYOURFR", "IN reset cursor");

                    myCursorPagerAdapter.swapCursor(null);
                }
            };

    /**
     * Inflates the layout that holds R.id.placeholder, the carousel image container, the pager and
     * the image views used above.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater
                .inflate(R.layout.test_fragment, container, false);
        return v;
    }

    /**
     * May return null before deals load in portrait, or while the layout has no pager.
     */
    public CustomViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Cancels the timer before the pause so no tick touches the pager while the fragment is not
     * resumed, then detaches the cursor from the adapter.
     */
    @Override
    public void onPause() {
        Utils.printLogInfo("INPAUSE", "On pause, should remove");

        if (timer != null) {
            Utils.printLogInfo("INPAUSE", "On pause, should remove, timer not null");
            timer.cancel();
        }

        super.onPause();

        if (myCursorPagerAdapter != null) {
            myCursorPagerAdapter.swapCursor(null);
        }

    }

    /**
     * Adds the CategoriesFragment child back when it is missing, and restarts the deal fetch
     * either way. For the excluded countries it hides this fragment and stops the timer; otherwise
     * it shows the fragment and restarts the timer.
     */
    @Override
    public void onResume() {
        FragmentManager fm = getFragmentManager();
        // A missing tag means the child isn't attached, so it is added here with a plain commit,
        // as state is not saved during resume.
        if (fm.findFragmentByTag(TAG_SIMPLE) == null) {
            Utils.printLogInfo("CATEGCAR", "null");
            Fragment f = new CategoriesFragment();
            f.setArguments(null);
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.placeholder, f, TAG_SIMPLE);
            ft.commit();
            LoaderManager lm = getLoaderManager();
            lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
        } else {
            LoaderManager lm = getLoaderManager();
            lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
        }

        // isNotEsFr decides between a hidden carousel with no timer and a visible one that
        // auto-advances.
        if (!CountryUtils.isNotEsFr()) {
            if (getActivity() != null) {
                // The hide goes through the activity's fragment manager, which is the manager that
                // holds this fragment.
                FragmentTransaction ftr = getActivity().getSupportFragmentManager().beginTransaction();
                ftr.hide(this).commit();
                try {
                    viewPager = (CustomViewPager) getView().findViewById(R.id.carousel_nav);
                } catch (Exception e) {
                }
                if (timer != null) {
                    timer.cancel();
                }
            }
        } else if (getActivity() != null) {
            FragmentTransaction ftr = getActivity().getSupportFragmentManager().beginTransaction();
            ftr.show(this).commit();
            try {
                viewPager = (CustomViewPager) getView().findViewById(R.id.carousel_nav);
            } catch (Exception e) {
            }
            // Restarting the timer here balances the cancel in onPause.
            startTimer();
        }

        super.onResume();
    }

    /**
     * Before state is saved for a configuration change or a rotation, it resets nrDeals to 1,
     * detaches the cursor and removes the page listener. notifyDataSetChanged then rebuilds every
     * page, because getItemPosition returns POSITION_NONE, so no page keeps data from the old
     * cursor.
     */
    @SuppressLint("NewApi")
    @Override
    public void onSaveInstanceState(Bundle outState) {

        // isChangingConfigurations needs API level 11, hence the NewApi suppression; the rotation
        // test below catches the case where it reports false although the display has turned.
        if (getActivity().isChangingConfigurations()) {
            nrDeals = 1;
            Utils.printLogInfo("FragmentStatePager", "IN on save state because of config change");

            if (viewPager != null) {
                myCursorPagerAdapter.swapCursor(null);
                myCursorPagerAdapter.notifyDataSetChanged();
                viewPager.setOnPageChangeListener(null);

            }
        } else if (endingDueToConfigurationChanging()) {
            // Same steps as the branch above.
            nrDeals = 1;
            Utils.printLogInfo("FragmentStatePager", "IN on save state because of config change");

            if (viewPager != null) {
                myCursorPagerAdapter.swapCursor(null);
                myCursorPagerAdapter.notifyDataSetChanged();
                viewPager.setOnPageChangeListener(null);

            }

        }

        // Logs the bundle before and after the superclass adds the fragment's own state.
        Utils.printLogInfo("SAVESTATE", outState);
        super.onSaveInstanceState(outState);
        Utils.printLogInfo("SAVESTATE", outState);

    }

    /**
     * Forces a refetch regardless of the one-minute window. It stops the timer, hides the dots,
     * shows the placeholder image and, when the country check passes, restarts the fetch and the
     * timer. It requires onActivityCreated to have built the timer.
     */
    public void refreshTodayTopDeals() {
        timer.cancel();

        // The dots stay hidden until the cursor callback rebuilds them and shows the container
        // again.
        if (getActivity().findViewById(R.id.button_container) != null) {
            ((LinearLayout) getActivity().findViewById(R.id.button_container)).setVisibility(View.GONE);
        }

        // For the excluded countries the timer stays cancelled and no fetch starts.
        if (CountryUtils.isNotEsFr()) {
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (getView() != null && getView().findViewById(R.id.carousel_image_container_first) != null) {
                    getView().findViewById(R.id.carousel_image_container_first).setLayoutParams(new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper.getWidth(display) / 2));

                    ((ImageView) getView().findViewById(R.id.carousel_image_first)).setLayoutParams(new RelativeLayout.LayoutParams(DisplayHelper.getWidth(display), DisplayHelper.getWidth(display) / 2));

                }


            }

            if (getView() != null && getView().findViewById(R.id.carousel_image_container_first) != null) {
                getView().findViewById(R.id.carousel_image_container_first).setVisibility(View.VISIBLE);

                try {
                    getView().findViewById(R.id.carousel_nav).setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }


            LoaderManager lm = getLoaderManager();
            lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null,
                    loaderCallbacks);
            // Restarting sets isFromTouch, so the first tick after the refresh doesn't advance.
            startTimer();
        }
    }

    /**
     * Request code 200 comes from the error dialog's settings button; coming back from system
     * settings retries the fetch, whatever result code the settings screen returns.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 200:
                LoaderManager lm = getLoaderManager();
                lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serves the carousel pages from the current cursor. There are nrDeals + 2 pages, and each
     * position is folded onto a row with modulo, which gives the wrap pages the same content as
     * the pages they jump to.
     */
    private class ScreenSlidePagerAdapter extends OriginalFragmentStatePagerAdapter {
        /**
         * Set by swapCursor and read in getItem; null until the cursor loads and after any detach.
         */
        private Cursor cursor;

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void swapCursor(Cursor cursor) {
            this.cursor = cursor;
        }

        /**
         * Builds a new CarouselSlidePageFragment whose arguments hold the values of one row. With
         * no cursor, or an empty one, the bundle stays empty.
         */
        @Override
        public Fragment getItem(int position) {

            CarouselSlidePageFragment fr = new CarouselSlidePageFragment();
            Bundle b = new Bundle();
            // Stays 0 if nrDeals is 0 and the modulo throws.
            int crtPos = 0;
            try {
                // With 3 deals, positions 0..4 map to rows 0, 1, 2, 0, 1.
                crtPos = position % nrDeals;
            } catch (Exception e) {

            }

            // moveToPosition is called before reading because the tracking loop and earlier calls
            // leave the cursor at another row.
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToPosition(crtPos);
                b.putString(
                        "travelDealImageUrl",
                        cursor.getString(cursor
                                .getColumnIndex("travel_deal_image_url")));
                b.putString(
                        "travelDealHeadline",
                        cursor.getString(cursor
                                .getColumnIndex("travel_deal_headline")));
                b.putString(
                        "travelDealUrl",
                        cursor.getString(cursor
                                .getColumnIndex("travel_deal_url")));
                b.putString(
                        "travelDealProvider",
                        cursor.getString(cursor
                                .getColumnIndex("travel_deal_provider")));
                b.putInt("travelDealId", cursor.getInt(cursor
                        .getColumnIndex("travel_deal_id")));
                b.putInt(
                        "travelDealLdDealId",
                        cursor.getInt(cursor
                                .getColumnIndex("travel_deal_ld_deal_id")));
                b.putString(
                        "travelDealHeadlineTracking",
                        cursor.getString(cursor
                                .getColumnIndex("travel_deal_headline_tracking")));
                b.putInt(
                        "travelDealIsDirectLink",
                        cursor.getInt(cursor
                                .getColumnIndex("travel_deal_direct_link")));
                // Each page receives the total row count as well.
                b.putInt("travelDealNrDeals", cursor.getCount());

            }

            fr.setArguments(b);

            return fr;
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged discard and rebuild all pages;
         * onSaveInstanceState relies on this.
         */
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: pages are always recreated
            return -2;
        }

        /**
         * Two more than the number of deals, for the wrap pages at both ends; before any cursor
         * loads nrDeals is 1, which gives 3 pages.
         */
        @Override
        public int getCount() {
            return nrDeals + 2;
        }
    }
}
