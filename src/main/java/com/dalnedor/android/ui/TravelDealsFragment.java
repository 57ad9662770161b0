/*
 * Shows a list of travel deals in one of three modes chosen by the EXTRA_TYPE argument: a positive
 * type lists one subcategory split into deals with and without images, -1 lists the weekly top 20
 * under a release-date header, and any other value lists today's top deals. Each load has two
 * stages. An AsyncLoader in loaderCallbacks asks ServiceManager for deals and reports only a
 * status. Then cursorCallbacks query the DB content provider and swap cursors into fixed slots of
 * the MergeAdapter that initUI builds, so initUI must run before any cursor arrives. The listed
 * deal ids are then logged once, guarded by alreadySent.
 */
package com.dalnedor.android.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.android.ui.util.MergeAdapter;
import com.dalnedor.android.ui.util.SackOfViewsAdapter;
import com.dalnedor.android.ui.util.SwipeRefreshListFragment;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.TrackingUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * [UI] Travel deals fragment class
 */
public class TravelDealsFragment extends SwipeRefreshListFragment implements
        GetTodayDealsFragment.OnTodayDealsListener,
        GetTopDealsFragment.OnTopDealsListener
{

    /**
     * Argument keys read from getArguments(). The numeric type key selects the mode, and the
     * others supply the title, the second section header, the disclaimer class and whether to
     * start with the progress indicator.
     */
    public static final String EXTRA_TYPE = "type",
            EXTRA_CATEGORY_CLASS = "category_class",
            EXTRA_PARENT_CATEGORY = "parent_category",
            EXTRA_FROM_COUNTRY = "from_country",
            EXTRA_CATEGORY = "category";

    /**
     * Index in the MergeAdapter's adapter list where initUI adds the single cursor adapter of both
     * top-deal modes. Each added header view counts as one entry, so entries 0 and 1 come before
     * it.
     */
    private static final int ADAPTER_DEALS = 2;
    /**
     * Index of the with-images cursor adapter in subcategory mode: entries 0 and 1 are the
     * disclaimer and its header. It becomes -1 once that section has been removed for having no
     * rows.
     */
    private int mAdapterPics = ADAPTER_DEALS;
    /**
     * Index of the without-images cursor adapter, 4 by default. After the images section and its
     * header are removed, the two entries before it are gone, so the code moves it to 2. It
     * becomes -1 when this section is removed too.
     */
    private int mAdapterNoPics = ADAPTER_DEALS + 2;
    /**
     * Maps category_id to category_name, filled from the CURSOR_CATEGORY_NAME load. It is handed
     * to the binders of both top-deal modes so each row can show its category. A repeated id
     * overwrites the earlier name.
     */
    private HashMap<String, String> categories = new HashMap<String, String>();
    /**
     * Type argument captured in onActivityCreated. Most methods re-read the argument instead; this
     * copy is used by the list-log loader and the tap routing.
     */
    private int extraType;
    /**
     * Deal id of the last tapped row. The link-logging loaders read this field when they run in
     * the background, so it must be set before they are restarted.
     */
    private int dealId = 0;
    /**
     * Tracking value of the last tapped row. The ASYNC_HEADLINE_TRACKING loader reads it, so
     * onListItemClick assigns it before restarting that loader.
     */
    private String headlineTracking = "";
    /**
     * Comma-prefixed list of deal ids seen by the CURSOR_TRAVEL_DEALS load, for example ",5,9,12".
     * The leading comma is stripped when it is copied into trackingIds.
     */
    private String trackingDealIds = "";
    /**
     * The same comma-prefixed id lists for the with-images and without-images sections. They are
     * concatenated in that order once both loads have finished.
     */
    private String trackingDealIdsPic = "";
    private String trackingDealIdsNoPic = "";
    /**
     * Final id list without the leading comma that is sent by ASYNC_LIST_DEALS_LINK. onResume
     * sends it again when it is non-empty.
     */
    private String trackingIds = "";
    /**
     * Set when the matching cursor load has delivered. They gate the one-time sending of the id
     * list: one flag for the top-deal modes, and both of the other two for subcategory mode.
     */
    private boolean hasFinished = false;
    private boolean hasFinishedPic = false;
    private boolean hasFinishedNoPic = false;
    /**
     * Extras passed to the hotel screen. The bundle is created lazily on the first hotel tap and
     * reused, with the hotel and deal ids overwritten on each tap.
     */
    private Bundle mlhSearchData;
    /**
     * The list's MergeAdapter. initUI replaces it on every call, and displayMaintenanceMessage
     * replaces it with a single maintenance row, so cursor callbacks must look up their slots on
     * the current instance.
     */
    private BaseAdapter mAdapter;
    /**
     * Static, so it is shared by every instance of this fragment. Once true, no further deal-id
     * list is sent until onActivityCreated clears it again.
     */
    protected static boolean alreadySent = false;
    /**
     * When true, a resumed fragment keeps the progress indicator after a cursor load. Every
     * assignment shown here sets it to false.
     */
    private boolean mIsFromCarousel = false;
    /**
     * Disclaimer class taken from the arguments. It is checked against 1, 3, 7 (link plus text)
     * and 5 (text only) when building the header row, and it is passed to every binder.
     */
    private int categoryClass = 0;
    /**
     * Set through setFromNotifs. In top-20 mode it stops onResume from rebuilding the list and
     * reloading categories.
     */
    private boolean fromNotif = false;
    /**
     * When the argument is true, initUI leaves the list hidden behind the progress indicator until
     * a cursor load shows it.
     */
    private boolean fromCountry = false;
    /**
     * Last saved scroll state of the list. It is reapplied after each cursor load so the position
     * survives data arriving after recreation or resume.
     */
    private Parcelable state;

    /**
     * Resets per-screen tracking state, reads the arguments and starts the first loader for the
     * chosen mode, then builds the list. Because the instance is retained, fields survive
     * configuration changes, so they are cleared here explicitly.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Clearing the static flag lets this screen send its own deal-id list, even if another
        // instance already sent one.
        alreadySent = false;
        trackingDealIds = "";
        trackingDealIdsPic = "";
        trackingDealIdsNoPic = "";
        trackingIds = "";
        hasFinished = false;
        hasFinishedPic = false;
        hasFinishedNoPic = false;
        mAdapterPics = ADAPTER_DEALS;
        mAdapterNoPics = ADAPTER_DEALS + 2;
        // With no arguments, or no type key, the type becomes -100, which falls into the
        // today's-top-deals mode everywhere else.
        extraType = (getArguments() != null) ? getArguments().getInt(EXTRA_TYPE, -100) : -100;
        Utils.printLogInfo("TTD", extraType);
        fromCountry = (getArguments() == null) ? false : getArguments().getBoolean(EXTRA_FROM_COUNTRY, false);
        categoryClass = (getArguments() != null) ? getArguments().getInt(EXTRA_CATEGORY_CLASS, 0) : 0;

        LoaderManager lm = getLoaderManager();

        // A subcategory starts from a server fetch. Type -1 goes through refreshTop20Deals. Other
        // types reuse stored data through the categories cursor only when the today's deals load
        // has already finished; otherwise loading is left to onResume or onTodayDealsLoaded.
        if (extraType > 0) lm.initLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
        else if (LoaderUtils.hasFinishedTodayDeals || extraType == -1) {
            if (extraType == -1 && fromCountry || extraType == -1) refreshTop20Deals();
            else lm.initLoader(LoaderIds.CURSOR_CATEGORY_NAME, null, cursorCallbacks);
        }
        // Keeps this instance across activity recreation, which is why the loaders and fields set
        // here are reused rather than rebuilt.
        setRetainInstance(true);
        initUI(savedInstanceState);
    }

    /**
     * Re-fetches the top-20 list through ASYNC_GET_TOP20_REFRESH_DEALS; its finish handler
     * rebuilds the UI and re-reads the cursors. It is called at start for type -1 and by
     * pull-to-refresh for every non-positive type.
     */
    public void refreshTop20Deals(){

        int type = -100;
        Utils.printLogInfo("TRAVELDEALFR", "In hide list for refresh");

        // The progress indicator is shown only when the fragment is visible, so a refresh started
        // while hidden leaves the list as it is.
        if(isVisible()) {
            setListShown(false);
        }

        if(getArguments() != null) {
            type = getArguments().getInt(EXTRA_TYPE, -100);
        }
        Utils.printLogInfo("TRAVELDEALFR", "type: " + type);

        LoaderManager lm = getLoaderManager();

        // A type of -100 (no argument) starts no fetch, so a pull-to-refresh in that case only
        // clears the refreshing spinner below.
        if (type >= 0 || type == -1) {
            lm.restartLoader(LoaderIds.ASYNC_GET_TOP20_REFRESH_DEALS, null, loaderCallbacks);
        }

        // Stops the swipe spinner at once; the loader's own progress indicator stands in for it
        // while data loads.
        if(getSwipeRefreshLayout() != null) {
            setRefreshing(false);
        }
    }

    /**
     * Captures the saved scroll state before the superclass restores the view. It is applied
     * later, in the cursor onLoadFinished, once rows exist to scroll to.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            state = savedInstanceState.getParcelable("listState");
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without a view (e.g. on the back stack) the last kept scroll state is saved instead.
        outState.putParcelable("listState", getView() != null ? getListView().onSaveInstanceState() : state);
    }

    /**
     * Pull-to-refresh path for subcategories: rebuilds the adapters and restarts the server fetch,
     * whose success chain reloads the images and no-images cursors.
     */
    public void refreshTravelDeals() {

        int type = -100;
        setListShown(false);

        if(getArguments() != null) {
            type = getArguments().getInt(EXTRA_TYPE, -100);
        }
        Utils.printLogInfo("TRAVELDEALFR", type);
        // Rebuilding puts both sections and their headers back, because an earlier load may have
        // removed an empty section.
        initUI(null);

        LoaderManager lm = getLoaderManager();
        if(type >= 0 || type == -1) {
            // The freshly built adapter has the original layout again, so the indices return to 2
            // and 4 to match it.
            mAdapterPics = ADAPTER_DEALS;
            mAdapterNoPics = ADAPTER_DEALS + 2;
            lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
        }
        if(getSwipeRefreshLayout() != null) {
            setRefreshing(false);
        }
    }

    /**
     * Called from outside before resume to suppress the top-20 rebuild in onResume.
     */
    public void setFromNotifs() {
        fromNotif = true;
    }

    /**
     * Fragments shown again after being hidden do not get onStart, so the screen view is reported
     * here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            trackScreen();
        }
    }

    /**
     * Reports a screen view named after the mode, prefixed with the current country code: positive
     * types as /travelDeals, every non-positive type except -1 as /todayTopDeals. Type -1 sends
     * nothing.
     */
    private void trackScreen() {
        int type = -100;

        if (getArguments() != null) {
            type = getArguments().getInt(EXTRA_TYPE, -100);
        }

        if (type > 0) {
            MyApp app = ((MyApp) getActivity().getApplication());

            Tracker v3EasyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
            v3EasyTracker.setScreenName(AnalyticsUtils.getCurrentCountryCode() + " /travelDeals");
            v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } else {
            if (type != -1) {
                MyApp app = ((MyApp) getActivity().getApplication());

                Tracker v3EasyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
                v3EasyTracker.setScreenName(AnalyticsUtils.getCurrentCountryCode() + " /todayTopDeals");
                v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
        }
    }

    /**
     * Opens an analytics session for the hosting activity on every start and records a page view
     * plus the screen view.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Lets a session restarted within 20,000 ms (20 seconds) continue the previous one instead
        // of counting as new.
        FlurryAgent.setContinueSessionMillis(20*1000);
        FlurryAgent.onStartSession(getActivity(), Utils.FLURRY_ANALYTICS);

        FlurryAgent.onPageView();

        trackScreen();
    }

    /**
     * Ends the analytics session begun in onStart, keeping start and end calls paired per
     * activity.
     */
    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(getActivity());
    }

    /**
     * Starts the categories cursor, which in turn restarts the deals cursor in its finish handler.
     * initLoader reuses an existing loader with this id.
     */
    protected void todayDealsLoaded() {

        LoaderManager lm = getLoaderManager();
        lm.initLoader(LoaderIds.CURSOR_CATEGORY_NAME, null, cursorCallbacks);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Keeps the current scroll position for the later restore. If the list view cannot be
     * obtained, the previous state is kept.
     */
    @Override
    public void onPause() {
        super.onPause();
        try{
            state=getListView().onSaveInstanceState();
        }catch(Exception e){

        }
    }

    /**
     * Decides whether stored deals are still fresh, refreshes the top-20 header, re-sends the
     * deal-id log and clears the per-pass tracking state before the superclass resumes.
     */
    @Override
    public void onResume() {
        int type = (getArguments() == null) ? -100 : getArguments().getInt(EXTRA_TYPE, -100);
        mIsFromCarousel = false;

        LoaderManager lm = getLoaderManager();
        // Today's-top-deals mode: the refresh flag in LoaderUtils is cleared, then the age of the
        // last successful fetch chooses between a server reload and a local re-read.
        if(type <= 0) {
            if(type != -1) {
                Utils.printLogInfo("TRAVELDEALSTOPREFRESH", "In TD top refresh");
                LoaderUtils.isRefreshTodayDeals = false;
                Utils.printLogInfo("TODAYDEALSFR", "Get Today Deals: " + LoaderUtils.lastTakenTodayDeals);
                // A zero timestamp means no fetch has succeeded since the process started, so the
                // fetch loader is only initialised, without forcing a restart.
                if(LoaderUtils.lastTakenTodayDeals != 0) {
                    long now = System.currentTimeMillis();
                    // 60 * 60 * 1000 * 24 = 86,400,000 ms, one day, which still fits in an int.
                    // For example, a fetch taken 25 hours ago is reloaded from the server, while
                    // one taken 3 hours ago only re-queries the database.
                    if(now - LoaderUtils.lastTakenTodayDeals > (60 * 60 * 1000 * 24)) {
                        setListShown(false);
                        lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
                    } else {
                        lm.restartLoader(LoaderIds.CURSOR_CATEGORY_NAME, null, cursorCallbacks);
                    }
                } else {
                    lm.initLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
                }
            } else {
                Utils.printLogInfo("RESUME", "On Travel Deals Fragment resume");

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());

                // Top-20 mode acts only when an adapter exists and neither maintenance nor
                // server-down is flagged, so the maintenance row stays in place in those states.
                if (mAdapter != null && !LoaderUtils.maintenanceModeTravelDeals && !LoaderUtils.serverDownTravelDeals) {

                    // Rebuilding recreates the header and the empty cursor adapter, and the
                    // categories load refills them. This is skipped when the screen was opened
                    // from a notification.
                    if (!fromNotif) {
                        initUI(null);
                        Utils.printLogInfo("RESUME", "On Travel Deals Fragment resume - after ini UI");
                        lm.initLoader(LoaderIds.CURSOR_CATEGORY_NAME, null, cursorCallbacks);
                    }

                    // The first row of the merge adapter is the top-20 header in this mode; its
                    // subheader text view receives the formatted release date.
                    View mViewGroup = ((MergeAdapter) mAdapter).getView(0, null, null);
                    View view = mViewGroup.findViewById(R.id.list_header);
                    TextView tvPics = (TextView) mViewGroup.findViewById(R.id.list_subheader);

                    if (tvPics != null) {
                        int language = prefs.getInt("language", 1);
                        try {
                            // UserUtils.releaseDateTop20 is read as epoch milliseconds and
                            // formatted in UTC with the country's date pattern. Language 2 gets
                            // the date in upper case.
                            Date date = new Date(Long.parseLong(UserUtils.releaseDateTop20));
                            SimpleDateFormat sdt = new SimpleDateFormat(UserUtils.getDateFormatByCountry(language));
                            sdt.setTimeZone(TimeZone.getTimeZone("UTC"));
                            if (language == 2) {
                                tvPics.setText(getString(R.string.today_top_20_date, sdt.format(date).toUpperCase()));
                            } else {
                                tvPics.setText(getString(R.string.today_top_20_date, sdt.format(date)));
                            }
                        } catch (Exception e1) {
                            // If the static value is missing or not a number, the stored
                            // "releaseDate" preference is used instead. With no preference it
                            // defaults to 0, so the epoch instant is formatted.
                            Long releaseDate = prefs.getLong("releaseDate", 0);
                            Date date = new Date(releaseDate);
                            SimpleDateFormat sdt = new SimpleDateFormat(UserUtils.getDateFormatByCountry(language));
                            sdt.setTimeZone(TimeZone.getTimeZone("UTC"));
                            if (language == 2) {
                                tvPics.setText(getString(R.string.today_top_20_date, sdt.format(date).toUpperCase()));
                            } else {
                                tvPics.setText(getString(R.string.today_top_20_date, sdt.format(date)));
                            }
                        }
                    }
                }
            }
        }
        // Re-sends the last deal-id list on each resume when there is one. For type -1 this
        // happens only while the user has not tapped, and the loader itself skips the server call
        // when extraType is -1.
        if ((!trackingIds.equals("")) && (type != -1 || (type == -1 && !TrackingUtils.hasTapped))) {
            lm.restartLoader(LoaderIds.ASYNC_LIST_DEALS_LINK, null, loaderCallbacks);
        }
        // Clearing the per-load ids and flags means the next cursor pass builds fresh lists. The
        // static alreadySent flag is not reset here.
        trackingDealIds = "";
        trackingDealIdsPic = "";
        trackingDealIdsNoPic = "";
        hasFinished = false;
        hasFinishedPic = false;
        hasFinishedNoPic = false;
        super.onResume();
    }

    /**
     * Destroys the three deals cursor loaders. The categories cursor and the async loaders are
     * left to the LoaderManager.
     */
    @Override
    public void onDestroy() {
        LoaderManager lm = getLoaderManager();
        lm.destroyLoader(LoaderIds.CURSOR_TRAVEL_DEALS);
        lm.destroyLoader(LoaderIds.CURSOR_TRAVEL_DEALS_PICS);
        lm.destroyLoader(LoaderIds.CURSOR_TRAVEL_DEALS_NO_PICS);
        super.onDestroy();
    }

    /**
     * Builds a new MergeAdapter for the current mode, styles the list and installs the
     * swipe-refresh handler. The argument only feeds getLayoutInflater, so refresh paths pass
     * null.
     */
    private void initUI(Bundle savedInstanceState) {

        // Rows are clicked as a whole, so onListItemClick receives the tap instead of child views.
        getListView().setItemsCanFocus(false);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());

        int white = getResources().getColor(android.R.color.white);
        getListView().setCacheColorHint(white);
        getListView().setBackgroundColor(white);
        getListView().setSelector(R.drawable.list_selector_holo_dark);
        getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
        getListView().setDividerHeight(1);

        // Re-read from the arguments on every call so that a rebuild always matches the launch
        // mode, independent of extraType.
        int type = (getArguments() == null) ? -100 : getArguments().getInt(EXTRA_TYPE, -100);

        // SubCategories listing
        if (type > 0) {

            // Subcategory layout, in adapter-list order: 0 disclaimer, 1 images header, 2 images
            // cursor adapter, 3 "more deals" header, 4 no-images cursor adapter. These positions
            // are what mAdapterPics and mAdapterNoPics point at.
            mAdapter = new MergeAdapter();

            if (getActivity() instanceof MainActivity) {
                getActivity().setTitle(getArguments().getString(EXTRA_CATEGORY));
            } else {
                getActivity().setTitle(getArguments().getString(EXTRA_CATEGORY));
            }

            TextView tvDot = (TextView) getLayoutInflater(savedInstanceState).inflate(R.layout.dot_title, null);
            tvDot.setMovementMethod(LinkMovementMethod.getInstance());

            // The disclaimer row is always added, but it is made visible and filled only for
            // country preference 1. Classes 1, 3 and 7 get a link to the mobile site's /info/ page
            // before the text; class 5 gets the text alone.
            if (prefs.getInt("country", 1) == 1 &&
                    (categoryClass == 1 || categoryClass == 3 || categoryClass == 7)) {
                tvDot.setVisibility(View.VISIBLE);
                // 30 density-independent pixels are converted to pixels by multiplying by the
                // display density, so a density of 2.0 gives 60 px.
                tvDot.setHeight((int) (30 * MyApp.getContext().getResources().getDisplayMetrics().density));
                tvDot.setText(Html.fromHtml(" *<a href='" + ServiceManager.getMobileSiteHost() + "/info/'>" + getString(R.string.dot_disclaimer_tax) + "</a> " + getString(R.string.dot_disclaimer_text)));
            }
            else if(prefs.getInt("country", 1) == 1 &&
                    (categoryClass == 5)) {
                tvDot.setVisibility(View.VISIBLE);
                tvDot.setHeight((int) (30 * MyApp.getContext().getResources().getDisplayMetrics().density));
                tvDot.setText(Html.fromHtml(" *" + getString(R.string.dot_disclaimer_text)));
            }

            ((MergeAdapter) mAdapter).addView(tvDot);

            TextView tvPics = (TextView) getLayoutInflater(savedInstanceState).inflate(R.layout.list_header_old, null);
            tvPics.setText(R.string.from_our_deal_experts);
            ((MergeAdapter) mAdapter).addView(tvPics);

            // The third column is bound to view id 0, so that value has no target view and is
            // handled by the binder passed below. The binder flags differ from the no-images
            // section.
            AltCursorAdapter adapterPics = new AltCursorAdapter(getActivity(), new int[] {R.layout.travel_deals_item}, null,
                    new String[]{"travel_deal_headline", "travel_deal_thumb_url", "travel_deal_image_url", "travel_deal_provider"},
                    new int[]{R.id.travel_deal_headline, R.id.travel_deal_image, 0, R.id.travel_deal_provider});
            adapterPics.setViewBinder(new BinderTravelDeals(getActivity(), null, false, false, categoryClass, false));
            ((MergeAdapter) mAdapter).addAdapter(adapterPics);

            // The second header names the parent category given in the arguments.
            TextView tvNoPics = (TextView) getLayoutInflater(savedInstanceState).inflate(R.layout.list_header_old, null);
            tvNoPics.setText(getString(R.string.more_deals, getArguments().getString(EXTRA_PARENT_CATEGORY)));
            ((MergeAdapter) mAdapter).addView(tvNoPics);

            AltCursorAdapter adapterNoPics = new AltCursorAdapter(getActivity(), new int[] {R.layout.travel_deals_item}, null,
                    new String[]{"travel_deal_headline", "travel_deal_thumb_url", "travel_deal_provider"},
                    new int[]{R.id.travel_deal_headline, R.id.travel_deal_image, R.id.travel_deal_provider});
            adapterNoPics.setViewBinder(new BinderTravelDeals(getActivity(), null, true, false, categoryClass, false));
            ((MergeAdapter) mAdapter).addAdapter(adapterNoPics);
        }
        else {

            // The title is set only while the fragment is visible, so a hidden fragment does not
            // overwrite the activity title.
            if (isVisible())
               getActivity().setTitle(Html.fromHtml(getString(R.string.top_20_title)));

            mAdapter = new MergeAdapter();

            // The top-deal modes draw rows without dividers on a transparent background,
            // overriding the white styling set above.
            getListView().setDivider(null);
            getListView().setDividerHeight(0);
            getListView().setBackgroundColor(getResources().getColor(R.color.transparent));

            // Today's-top-deals layout: 0 title, 1 disclaimer, 2 deals cursor adapter, matching
            // ADAPTER_DEALS.
            if (type != -1) {

                TextView tvPics = (TextView) getLayoutInflater(savedInstanceState).inflate(R.layout.basic_title, null);
                tvPics.setText(R.string.today_top_deals);
                ((MergeAdapter) mAdapter).addView(tvPics);

                TextView tvDot = (TextView) getLayoutInflater(savedInstanceState).inflate(R.layout.dot_title, null);
                tvDot.setMovementMethod(LinkMovementMethod.getInstance());

                if (prefs.getInt("country", 1) == 1 &&
                        (categoryClass == 1
                                || categoryClass == 3 || categoryClass == 7)) {
                    tvDot.setVisibility(View.VISIBLE);
                    tvDot.setHeight((int) (30 * MyApp.getContext().getResources().getDisplayMetrics().density));
                    tvDot.setText(Html.fromHtml(" *<a href='" + ServiceManager.getMobileSiteHost() + "/info/'>" + getString(R.string.dot_disclaimer_tax) + "</a> " + getString(R.string.dot_disclaimer_text)));
                }
                else if (prefs.getInt("country", 1) == 1 &&
                        (categoryClass == 5)) {
                    tvDot.setVisibility(View.VISIBLE);
                    tvDot.setHeight((int) (30 * MyApp.getContext().getResources().getDisplayMetrics().density));
                    tvDot.setText(Html.fromHtml(" *" + getString(R.string.dot_disclaimer_text)));
                }

                ((MergeAdapter) mAdapter).addView(tvDot);

                // The rows show a headline, a thumbnail and a category. The categories map lets
                // the binder turn the category id column into a name.
                AltCursorAdapter adapterTravelDeals = new AltCursorAdapter(getActivity(),
                        new int[] {R.layout.top20_item},
                        null,
                        new String[]{"travel_deal_headline", "travel_deal_thumb_url", "travel_deal_category_id"},
                        new int[]{R.id.travel_deal_headline, R.id.travel_deal_image, R.id.travel_deal_category});
                adapterTravelDeals.setViewBinder(new BinderTravelDeals(getActivity(), categories, false, false, categoryClass, false));
                ((MergeAdapter) mAdapter).addAdapter(adapterTravelDeals);
            }
            else {

                // Top-20 layout: 0 header with the release date, 1 disclaimer, 2 deals cursor
                // adapter. In maintenance or server-down state the list is instead replaced by the
                // retry row.
                if (!LoaderUtils.maintenanceModeTravelDeals && !LoaderUtils.serverDownTravelDeals) {

                    // A single inflated group carries both the title and the date subheader.
                    // onResume, onTopDealsLoaded and the refresh handler later find it as row 0 to
                    // update the date.
                    View mViewGroup = getLayoutInflater(savedInstanceState).inflate(R.layout.basic_title_top20, null);

                    TextView tvPics = (TextView) (mViewGroup).findViewById(R.id.list_header);
                    tvPics.setText(Html.fromHtml(getString(R.string.this_week_top20)));

                    tvPics = (TextView) (mViewGroup).findViewById(R.id.list_subheader);

                    int language = prefs.getInt("language", 1);
                    try {
                        Date date = new Date(Long.parseLong(UserUtils.releaseDateTop20));
                        SimpleDateFormat sdt = new SimpleDateFormat(UserUtils.getDateFormatByCountry(language));
                        sdt.setTimeZone(TimeZone.getTimeZone("UTC"));
                        if (language == 2)
                            tvPics.setText(getString(R.string.today_top_20_date, sdt.format(date).toUpperCase()));
                        else
                            tvPics.setText(getString(R.string.today_top_20_date, sdt.format(date)));
                    } catch (Exception e1) {
                        Long releaseDate = prefs.getLong("releaseDate", 0);
                        Date date = new Date(releaseDate);
                        SimpleDateFormat sdt = new SimpleDateFormat(UserUtils.getDateFormatByCountry(language));
                        sdt.setTimeZone(TimeZone.getTimeZone("UTC"));
                        if (language == 2)
                            tvPics.setText(getString(R.string.today_top_20_date, sdt.format(date).toUpperCase()));
                        else
                            tvPics.setText(getString(R.string.today_top_20_date, sdt.format(date)));
                    }

                    ((MergeAdapter) mAdapter).addView(mViewGroup);

                    TextView tvDot = (TextView) getLayoutInflater(savedInstanceState).inflate(R.layout.dot_title, null);
                    tvDot.setMovementMethod(LinkMovementMethod.getInstance());

                    if (prefs.getInt("country", 1) == 1 &&
                            (categoryClass == 1 || categoryClass == 3 || categoryClass == 7)) {
                        tvDot.setVisibility(View.VISIBLE);
                        tvDot.setHeight((int) (30 * MyApp.getContext().getResources().getDisplayMetrics().density));
                        tvDot.setText(Html.fromHtml(" *<a href='" + ServiceManager.getMobileSiteHost() + "/info/'>" + getString(R.string.dot_disclaimer_tax) + "</a> " + getString(R.string.dot_disclaimer_text)));
                    }
                    else if (prefs.getInt("country", 1) == 1 &&
                            (categoryClass == 5)) {
                        tvDot.setVisibility(View.VISIBLE);
                        tvDot.setHeight((int) (30 * MyApp.getContext().getResources().getDisplayMetrics().density));
                        tvDot.setText(Html.fromHtml(" *" + getString(R.string.dot_disclaimer_text)));
                    }

                    ((MergeAdapter) mAdapter).addView(tvDot);

                    // Top-20 rows bind the full image URL and the provider, unlike the thumbnail
                    // used for today's deals, and the binder is built with its fourth flag set.
                    AltCursorAdapter adapterTravelDeals = new AltCursorAdapter(getActivity(),
                            new int[] {R.layout.top20_item},
                            null,
                            new String[]{"travel_deal_headline",
                                    "travel_deal_image_url",
                                    "travel_deal_category_id",
                                    "travel_deal_provider"},
                            new int[]{R.id.travel_deal_headline, R.id.travel_deal_image, R.id.travel_deal_category, R.id.travel_deal_provider});
                    adapterTravelDeals.setViewBinder(new BinderTravelDeals(getActivity(), categories, false, true, categoryClass, false));
                    ((MergeAdapter) mAdapter).addAdapter(adapterTravelDeals);
                }
                else {
                    // Replaces mAdapter and sets it on the list directly; setListAdapter below
                    // then installs that maintenance adapter.
                    displayMaintenanceMessage();
                }
            }
        }
        // Cursor adapters start with a null cursor and are filled later by cursorCallbacks, so the
        // list is empty until the loads finish.
        setListAdapter(mAdapter);

        // The mode is captured when the listener is created, so a refresh follows the mode the
        // list was built for.
        final int listType = type;

        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                if (listType > 0) {
                    refreshTravelDeals();
                }
                else{
                    refreshTop20Deals();
                }

            }
        });

        // With fromCountry the progress indicator stays until a cursor load. Otherwise the list is
        // shown at once only in maintenance or server-down state, where there is nothing to wait
        // for.
        if(fromCountry) setListShown(!fromCountry);
        else setListShown(LoaderUtils.maintenanceModeTravelDeals || LoaderUtils.serverDownTravelDeals);
    }

    /**
     * Replaces the list with one maintenance row whose button retries. Items can take focus so
     * that the button inside the row receives clicks.
     */
    public void displayMaintenanceMessage() {
        getListView().setItemsCanFocus(true);
        mAdapter = new MergeAdapter();
        LinearLayout tvEmpty = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.maintenance_mode_item, null);
        ((MergeAdapter) mAdapter).addView(tvEmpty);
        getListView().setAdapter(mAdapter);

        Button signIn = (Button) tvEmpty.findViewById(R.id.retry_maintenance_button);
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the maintenance flag before restarting ASYNC_TOP20 makes that loader
                // also fetch the country and category data. On success it clears the flag and
                // rebuilds the list.
                setListShown(false);
                LoaderUtils.maintenanceModeTravelDeals = true;
                LoaderManager lm = getLoaderManager();
                lm.restartLoader(LoaderIds.ASYNC_TOP20, null, loaderCallbacks);
            }
        });

        setListShown(true);
    }

    /**
     * Logs the tap through both link loaders, one with the flag true and one with false, both
     * reading the dealId field, and then opens the hotel screen with mlhSearchData.
     */
    private void startMLHHotelActivity() {
        LoaderManager lm = getLoaderManager();
        lm.restartLoader(LoaderIds.ASYNC_INDIRECT_LINK, null, loaderCallbacks);
        lm.restartLoader(LoaderIds.ASYNC_DIRECT_LINK, null, loaderCallbacks);

        Intent intent = new Intent(getActivity(), MLHHotelActivity.class);
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
        intent.setAction("app.activity.action.BACK");
        intent.putExtra("com.dalnedor.android.ui.MLHListFragment.isFromTravelDeals", true);
        startActivity(intent);
    }

    /**
     * Opens the in-app deal page for the deal in the dealId field, marking whether it came from
     * the top-20 list (type -1).
     */
    private void startTravelDealInfoActivity(String dealTitle) {
        int type = -100;
        Intent iDealInfo = new Intent(getActivity(), TravelDealInfoActivity.class);
        iDealInfo.setAction("app.activity.action.BACK");
        iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.ID", dealId);
        iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.TITLE",dealTitle);
        if(getArguments() != null) {
            type = getArguments().getInt(EXTRA_TYPE, -100);
        }

        if (type == -1) iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.TOP20", true);
        else iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealInfoActivity.TOP20", false);
        startActivity(iDealInfo);
    }

    /**
     * Opens the external deal page with bs=1 appended to the URL. "/deal?a=1" becomes
     * "/deal?a=1&bs=1", and "/deal" becomes "/deal?bs=1".
     */
    private void startTravelDealExternalInfoActivity(String url, String provider) {
        Intent iDealInfo = new Intent(getActivity(), TravelDealExternalInfoActivity.class);
        iDealInfo.setAction("app.activity.action.BACK");
        Uri u = Uri.parse(url);
        // An empty query string counts as no query, so "/deal?" becomes "/deal??bs=1".
        if(u.getQuery() != null && !u.getQuery().isEmpty())
            iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL", url + "&bs=1");
        else
            iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL", url + "?bs=1");
        iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.PROVIDER", provider);
        startActivity(iDealInfo);
    }

    /**
     * Opens a local deal. Reorder-to-front brings an existing instance of that activity forward
     * instead of stacking a new one.
     */
    private void startLocalDealInfoActivity(int localDealId, String localDealTitle) {
        Intent iDealInfo = new Intent(getActivity(), LocalDealInfoActivity.class);
        iDealInfo.setAction("app.activity.action.BACK");
        iDealInfo.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.ID", localDealId);
        iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.TITLE",localDealTitle);
        iDealInfo.putExtra("com.dalnedor.android.ui.LocalDealInfoActivity.FROM_TD",true);
        startActivity(iDealInfo);
    }

    /**
     * Server-side loaders. Each loadInBackground calls ServiceManager and wraps the outcome in a
     * LoaderPayload. Deal data is not returned here; the UI reads it afterwards through
     * cursorCallbacks.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @Override
        public Loader<LoaderPayload> onCreateLoader(final int id, Bundle args) {
            Loader<LoaderPayload> loader = null;
            switch (id) {
                // Fetch for the current mode. A ConnectionException with status code 150 gives
                // reason -100, other codes give 0, and a MaintenanceException gives a maintenance
                // payload.
                case LoaderIds.ASYNC_GET_TRAVEL_DEALS:
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());

                            int country = prefs.getInt("country", 0);
                            int type = (getArguments()==null) ? -100 : getArguments().getInt(EXTRA_TYPE, -100);

                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload = null;
                            try {
                                // Both coordinates start empty, so this check is true and they
                                // come from the stored background location when one has been
                                // found, otherwise "0".
                                String cityLat = "";
                                String cityLng = "";

                                if(TextUtils.isEmpty(cityLat) || "null".equalsIgnoreCase(cityLat) ||
                                        TextUtils.isEmpty(cityLng) || "null".equalsIgnoreCase(cityLng))
                                {
                                    if (LoaderUtils.hasFoundLocation) {
                                        cityLat = prefs.getString("locationBackgroundLat", "0");
                                        cityLng = prefs.getString("locationBackgroundLng", "0");
                                    } else {
                                        cityLat = "0";
                                        cityLng = "0";
                                    }
                                }

                                // The user id preference is used when it is at least 1; otherwise
                                // the member id preference, defaulting to 0.
                                int member_id = prefs.getInt("userID", 0);
                                if(member_id < 1)
                                    member_id = prefs.getInt("memberID",0);

                                // The member id is sent only for type -1; other modes pass null.
                                srvManager.getTravelDeals(country, type, Double.parseDouble(cityLat), Double.parseDouble(cityLng),
                                        (type == -1 ? Integer.toString(member_id) : null));

                                payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                            } catch (ConnectionException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_ERROR,
                                        e.getStatusCode() == 150 ? -100 : 0);
                            } catch (MaintenanceException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
                            }

                            return payload;
                        }
                    };
                    break;
                // Logs a non-direct-link tap with the flag true for the deal in the dealId field.
                // The finish handler ignores the result.
                case LoaderIds.ASYNC_INDIRECT_LINK:
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload = null;

                            try {
                                // dealId is read when the task runs, so a second tap before it
                                // runs would log the newer deal.
                                srvManager.logNotDirectLink(dealId, true, getContext());
                                payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                            } catch (ConnectionException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_ERROR,
                                        e.getStatusCode() == 150 ? -100 : 0);
                            }

                            return payload;
                        }
                    };
                    break;
                // Same log as above with the flag false; startMLHHotelActivity restarts both.
                case LoaderIds.ASYNC_DIRECT_LINK:
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload = null;

                            try {
                                srvManager.logNotDirectLink(dealId, false, getContext());
                                payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                            } catch (ConnectionException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_ERROR,
                                        e.getStatusCode() == 150 ? -100 : 0);
                            }

                            return payload;
                        }
                    };
                    break;
                // Logs the comma-separated trackingIds list. For extraType -1 it returns OK
                // without a server call, because the top-20 ids are kept in TrackingUtils instead.
                case LoaderIds.ASYNC_LIST_DEALS_LINK:

                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {

                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload = null;

                            try {
                                if (extraType != -1)
                                    srvManager.logDealsList(trackingIds);

                                payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                            } catch (ConnectionException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_ERROR,
                                        e.getStatusCode() == 150 ? -100 : 0);
                            }

                            return payload;
                        }
                    };
                    break;
                // Logs a visit to the provider site for dealId. It is created here if the id is
                // requested, but no restart of this id appears in this class.
                case LoaderIds.ASYNC_CLICK_EXTERNAL:
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {

                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload = null;

                            try {
                                srvManager.logGoToSite(dealId);
                                payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                            } catch (ConnectionException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_ERROR,
                                        e.getStatusCode() == 150 ? -100 : 0);
                            }

                            return payload;
                        }
                    };
                    break;
                // Sends the tapped row's tracking value. Its result is ignored, like the other log
                // loaders.
                case LoaderIds.ASYNC_HEADLINE_TRACKING:
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {

                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload = null;

                            try {
                                srvManager.logHeadlineTracking(headlineTracking);
                                payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                            } catch (ConnectionException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_ERROR,
                                        e.getStatusCode() == 150 ? -100 : 0);
                            }

                            return payload;
                        }
                    };
                    break;
                // Top-20 fetch used by the maintenance retry button. While the maintenance flag is
                // set it first reloads country and category data.
                case LoaderIds.ASYNC_TOP20:
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());

                            int country = prefs.getInt("country", 0);
                            int language = prefs.getInt("language", 1);

                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload = null;
                            try {

                                Utils.printLogInfo("MAINTENANCE", LoaderUtils.maintenanceModeTravelDeals);

                                if (LoaderUtils.maintenanceModeTravelDeals) {
                                    srvManager.getCardCountriesMaintenance(country, language);
                                    srvManager.getCategories(country);
                                }

                                String cityLat = "";
                                String cityLng = "";

                                if(TextUtils.isEmpty(cityLat) || "null".equalsIgnoreCase(cityLat) ||
                                        TextUtils.isEmpty(cityLng) || "null".equalsIgnoreCase(cityLng))
                                {
                                    if (LoaderUtils.hasFoundLocation) {
                                        cityLat = prefs.getString("locationBackgroundLat", "0");
                                        cityLng = prefs.getString("locationBackgroundLng", "0");
                                    } else {
                                        cityLat = "0";
                                        cityLng = "0";
                                    }
                                }

                                int member_id = prefs.getInt("userID", 0);
                                if(member_id < 1)
                                    member_id = prefs.getInt("memberID",0);

                                srvManager.getTravelDeals(country, -1, Double.parseDouble(cityLat), Double.parseDouble(cityLng), Integer.toString(member_id));

                                payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                            } catch (MaintenanceException e1) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
                            } catch (ConnectionException e) {

                                // This loader maps codes differently from the others: status 200
                                // gives reason -100, and any other code gives -90 together with
                                // the failed request.
                                if(e.getStatusCode() == 200){
                                    payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, -100);
                                }
                                else {
                                    payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, -90, e.getRequest());
                                }
                            }
                            return payload;
                        }
                    };
                    break;
                // Top-20 refresh started by refreshTop20Deals. It sends the member id for any
                // type, unlike ASYNC_GET_TRAVEL_DEALS.
                case LoaderIds.ASYNC_GET_TOP20_REFRESH_DEALS:
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());

                            int country = prefs.getInt("country", 0);
                            int type = (getArguments()==null) ? -100 : getArguments().getInt(EXTRA_TYPE, -100);

                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload = null;
                            try {
                                Utils.printLogInfo("TRAVELDEALFR", "In restart loader for refresh");

                                String cityLat = "";
                                String cityLng = "";

                                if(TextUtils.isEmpty(cityLat) || "null".equalsIgnoreCase(cityLat) ||
                                        TextUtils.isEmpty(cityLng) || "null".equalsIgnoreCase(cityLng))
                                {
                                    if (LoaderUtils.hasFoundLocation) {
                                        cityLat = prefs.getString("locationBackgroundLat", "0");
                                        cityLng = prefs.getString("locationBackgroundLng", "0");
                                    } else {
                                        cityLat = "0";
                                        cityLng = "0";
                                    }
                                }

                                int member_id = prefs.getInt("userID", 0);
                                if(member_id < 1)
                                    member_id = prefs.getInt("memberID",0);

                                srvManager.getTravelDeals(country, type, Double.parseDouble(cityLat), Double.parseDouble(cityLng), Integer.toString(member_id));

                                payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                            } catch (ConnectionException e) {
                                payload = new LoaderPayload(LoaderPayload.STATUS_ERROR,
                                        e.getStatusCode() == 150 ? -100 : 0);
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

        // Routes each finished server task. Successful fetches continue into the cursor chain, and
        // failures of the main fetch open a maintenance or error dialog. Logging results are
        // ignored.
        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {

            switch (loader.getId()) {
                case LoaderIds.ASYNC_GET_TRAVEL_DEALS:

                    // On success the new data is read from the database through the cursor loaders
                    // rather than from the payload.
                    if (payload.getStatus() == LoaderPayload.STATUS_OK) {
                        int type = (getArguments()==null) ? -100 : getArguments().getInt(EXTRA_TYPE, -100);

                        LoaderManager lm = getLoaderManager();
                        // A subcategory reloads the images section first; its finish handler then
                        // starts the no-images section.
                        if(type > 0){
                            lm.restartLoader(LoaderIds.CURSOR_TRAVEL_DEALS_PICS, null, cursorCallbacks);
                            mAdapter.notifyDataSetChanged();
                        }else {
                            // Recording the time feeds the one-day freshness check in onResume.
                            // The categories load then restarts the deals cursor.
                            LoaderUtils.lastTakenTodayDeals = System.currentTimeMillis();
                            lm.initLoader(LoaderIds.CURSOR_CATEGORY_NAME, null, cursorCallbacks);
                        }
                    }
                    else if(payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                        // Dialogs are shown from a posted runnable so that the fragment
                        // transaction runs after this loader callback returns, since dialog
                        // fragments are not shown from within onLoadFinished.
                        Handler h = new Handler();
                        h.post(new Runnable() {
                            @Override
                            public void run() {
                                MaintenanceDialogFragment edf = MaintenanceDialogFragment.getInstance();
                                edf.setLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS);
                                edf.setListener(new MaintenanceDialogFragment.OnMaintenanceDialogListener() {
                                    @Override
                                    public void onRetryMaintenance(int loaderId) {
                                        LoaderManager lm2 = getLoaderManager();
                                        lm2.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
                                    }
                                });

                                // The retry listener restarts the same fetch, and the isVisible
                                // check avoids showing the shared dialog instance twice.
                                if(!edf.isVisible()) {
                                    edf.show(getFragmentManager(), "maintenance_error_timeout");
                                }
                            }
                        });
                    }
                    else if (payload.getReason() != 0) {
                        // A non-zero reason (status code 150 in this loader) uses the
                        // "dialog_error_timeout" tag. Retry refetches only for positive types,
                        // cancel closes the activity, and settings opens system settings with
                        // request code 200.
                        Handler h = new Handler();
                        h.post(new Runnable() {
                            @Override
                            public void run() {
                                // The first argument is -90 when IntroActivity.isOnline() is true
                                // and 0 otherwise.
                                ErrorDialogFragment edf = new ErrorDialogFragment(
                                        IntroActivity.isOnline() ? -90 : 0,
                                        new ErrorDialogFragment.OnErrorDialogListener() {
                                            @Override
                                            public void onRetryClick() {
                                                int type = (getArguments()==null) ? -100 : getArguments().getInt(EXTRA_TYPE, -100);

                                                LoaderManager lm2 = getLoaderManager();
                                                if(type > 0)
                                                    lm2.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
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
                                // If a dialog with this tag is already attached, for example from
                                // before recreation, it gets a new listener bound to this fragment
                                // and no second dialog is shown.
                                if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("dialog_error_timeout") != null && getFragmentManager().findFragmentByTag("dialog_error_timeout").isAdded()) {
                                    ((ErrorDialogFragment)getFragmentManager().findFragmentByTag("dialog_error_timeout")).setListener(new ErrorDialogFragment.OnErrorDialogListener() {
                                        @Override
                                        public void onRetryClick() {
                                            int type = (getArguments()==null) ? -100 : getArguments().getInt(EXTRA_TYPE, -100);

                                            LoaderManager lm2 = getLoaderManager();
                                            if(type > 0)
                                                lm2.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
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
                                }
                                if(getFragmentManager().findFragmentByTag("dialog_error_timeout") == null && !edf.isVisible())
                                    edf.show(getFragmentManager(), "dialog_error_timeout");
                            }
                        });
                    }
                    else {
                        // Reason 0 uses the "dialog_error" tag. Its retry and cancel check isAdded
                        // and getActivity, so a click after the fragment has gone does nothing
                        // instead of failing.
                        Handler h = new Handler();
                        h.post(new Runnable() {
                            @Override
                            public void run() {
                                ErrorDialogFragment edf = new ErrorDialogFragment(
                                        IntroActivity.isOnline() ? -90 : 0,
                                        new ErrorDialogFragment.OnErrorDialogListener() {
                                            @Override
                                            public void onRetryClick() {
                                                int type = (getArguments()==null) ? -100 : getArguments().getInt(EXTRA_TYPE, -100);

                                                if(isAdded()) {
                                                    LoaderManager lm2 = getLoaderManager();
                                                    if(type > 0)
                                                        lm2.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
                                                }
                                            }

                                            @Override
                                            public void onCancelClick() {
                                                if(getActivity() != null)
                                                    getActivity().finish();
                                            }

                                            @Override
                                            public void onSettingsClick() {
                                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                startActivityForResult(intent, 200);
                                            }
                                        });
                                if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("dialog_error") != null && getFragmentManager().findFragmentByTag("dialog_error").isAdded()) {
                                    ((ErrorDialogFragment)getFragmentManager().findFragmentByTag("dialog_error")).setListener(new ErrorDialogFragment.OnErrorDialogListener() {
                                        @Override
                                        public void onRetryClick() {
                                            int type = (getArguments()==null) ? -100 : getArguments().getInt(EXTRA_TYPE, -100);

                                            LoaderManager lm2 = getLoaderManager();
                                            if(type > 0)
                                                lm2.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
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
                                }
                                if(getFragmentManager() != null && getFragmentManager().findFragmentByTag("dialog_error") == null && !edf.isVisible())
                                    edf.show(getFragmentManager(), "dialog_error");
                            }
                        });
                    }

                    break;
                // Both top-20 fetches share one success path: clear the maintenance and
                // server-down flags, rebuild the list, update the date header and reload
                // categories, which chains into the deals cursor.
                case LoaderIds.ASYNC_TOP20:
                case LoaderIds.ASYNC_GET_TOP20_REFRESH_DEALS:
                    if (payload.getStatus() == LoaderPayload.STATUS_OK) {
                        // Clearing both flags before initUI makes it build the real top-20 layout
                        // instead of the maintenance row.
                        LoaderUtils.maintenanceModeTravelDeals = false;
                        LoaderUtils.serverDownTravelDeals = false;
                        mIsFromCarousel = false;
                        initUI(null);
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());
                        // Row 0 of the rebuilt adapter is the header group. In today's-deals mode
                        // it has no subheader, so tvPics is null and the date step is skipped.
                        View mViewGroup = ((MergeAdapter) mAdapter).getView(0, null, null);
                        View view = mViewGroup.findViewById(R.id.list_header);
                        TextView tvPics = (TextView) mViewGroup.findViewById(R.id.list_subheader);

                        if (tvPics != null) {
                            int language = prefs.getInt("language", 1);

                            try {
                                Date date = new Date(Long.parseLong(UserUtils.releaseDateTop20));
                                SimpleDateFormat sdt = new SimpleDateFormat(UserUtils.getDateFormatByCountry(language));
                                sdt.setTimeZone(TimeZone.getTimeZone("UTC"));
                                if(language == 2)
                                    tvPics.setText(getString(R.string.today_top_20_date, sdt.format(date).toUpperCase()));
                                else
                                    tvPics.setText(getString(R.string.today_top_20_date, sdt.format(date)));
                            } catch (Exception e1) {
                                Long releaseDate = prefs.getLong("releaseDate", 0);

                                Date date = new Date(releaseDate);
                                SimpleDateFormat sdt = new SimpleDateFormat(UserUtils.getDateFormatByCountry(language));
                                sdt.setTimeZone(TimeZone.getTimeZone("UTC"));
                                if(language == 2)
                                    tvPics.setText(getString(R.string.today_top_20_date, sdt.format(date).toUpperCase()));
                                else
                                    tvPics.setText(getString(R.string.today_top_20_date, sdt.format(date)));
                            }
                        }

                        // Restart rather than init, so that the categories are re-read even if
                        // that loader already delivered once.
                        LoaderManager lm2 = getLoaderManager();
                        lm2.restartLoader(LoaderIds.CURSOR_CATEGORY_NAME, null, cursorCallbacks);
                    } else {
                        // On failure the list is shown as it is, leaving the maintenance row or
                        // the previous rows visible.
                        setListShown(true);
                    }
                    break;
                // The logging tasks need no follow-up, so their ids only end the switch.
                case LoaderIds.ASYNC_LIST_DEALS_LINK:
                    //Do nothing
                    break;
                case LoaderIds.ASYNC_HEADLINE_TRACKING:
                    //Do nothing
                    break;
                case LoaderIds.ASYNC_INDIRECT_LINK:
                    //Do nothing
                    break;
                case LoaderIds.ASYNC_DIRECT_LINK:
                    //Do nothing
                    break;
            }

        }

        // Payloads hold no resources, so nothing is released when a loader resets.
        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {

        }
    };

    /**
     * Local queries against the DB content provider. Categories load first, then the deals
     * cursors, and each finished cursor is swapped into its slot in mAdapter.
     */
    private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            String[] projection;
            String selection;
            String[] selectionArgs;
            // The selection uses the type argument as a string, so it must match the stored
            // travel_deal_type of the fetched deals.
            int type = (getArguments()==null) ? -100 : getArguments().getInt(EXTRA_TYPE, -100);
            switch (id) {

                // Loads every category id and name to fill the categories map before the deals
                // cursor is restarted.
                case LoaderIds.CURSOR_CATEGORY_NAME:
                    projection = new String[]
                            {
                                    "_id",
                                    "category_id",
                                    "category_name"
                            };

                    // No selection or sort order, so all category rows are read in provider order.
                    return new CursorLoader(getActivity(), DB.Category.CONTENT_URI, projection, null, null, null);
                case LoaderIds.CURSOR_TRAVEL_DEALS:
                    projection = new String[]
                            {
                                    "_id",
                                    "travel_deal_id",
                                    "travel_deal_headline",
                                    "travel_deal_thumb_url",
                                    "travel_deal_image_url",
                                    "travel_deal_category_id",
                                    "travel_deal_ld_deal_id",
                                    "travel_deal_direct_link",
                                    "travel_deal_provider",
                                    "travel_deal_url",
                                    "travel_deal_headline_tracking",
                                    "travel_deal_price_text",
                                    "travel_deal_canonical_url",
                                    "travel_deal_headline_no_price",
                                    "travel_deal_is_from_twitter",
                                    "travel_deal_hotel_id",
                                    "travel_deal_ad_type"
                            };

                    // Deals of the current type, leaving out rows marked 1 in the twitter flag and
                    // rows with ad type 1. Arguments fill the placeholders in order: type, "1",
                    // "1".
                    selection = "travel_deal_type=? AND travel_deal_is_from_twitter != ? AND travel_deal_ad_type != ?";
                    selectionArgs = new String[] {String.valueOf(type), "1", "1"};

                    // A new query starts a fresh id list and clears the finished flag, so the
                    // one-time send waits for this load.
                    trackingDealIds = "";
                    hasFinished = false;

                    return new CursorLoader(getActivity(), DB.TravelDeal.CONTENT_URI, projection, selection, selectionArgs, null);
                case LoaderIds.CURSOR_TRAVEL_DEALS_PICS:
                    projection = new String[]
                            {
                                    "_id",
                                    "travel_deal_id",
                                    "travel_deal_headline",
                                    "travel_deal_thumb_url",
                                    "travel_deal_image_url",
                                    "travel_deal_ld_deal_id",
                                    "travel_deal_direct_link",
                                    "travel_deal_url",
                                    "travel_deal_provider",
                                    "travel_deal_headline_tracking",
                                    "travel_deal_price_text",
                                    "travel_deal_canonical_url",
                                    "travel_deal_headline_no_price",
                                    "travel_deal_is_from_twitter",
                                    "travel_deal_hotel_id",
                                    "travel_deal_ad_type"
                            };

                    // The images section takes rows with a non-empty image URL and excludes ad
                    // type 1.
                    selection = "travel_deal_type=? AND travel_deal_image_url<>'' AND travel_deal_is_from_twitter != ?  AND travel_deal_ad_type != ?";
                    selectionArgs = new String[] {String.valueOf(type), "1", "1"};

                    trackingDealIdsPic = "";
                    hasFinishedPic = false;
                    return new CursorLoader(getActivity(), DB.TravelDeal.CONTENT_URI, projection, selection, selectionArgs, null);
                case LoaderIds.CURSOR_TRAVEL_DEALS_NO_PICS:
                    projection = new String[]
                            {
                                    "_id",
                                    "travel_deal_id",
                                    "travel_deal_headline",
                                    "travel_deal_thumb_url",
                                    "travel_deal_image_url",
                                    "travel_deal_ld_deal_id",
                                    "travel_deal_direct_link",
                                    "travel_deal_url",
                                    "travel_deal_provider",
                                    "travel_deal_headline_tracking",
                                    "travel_deal_price_text",
                                    "travel_deal_canonical_url",
                                    "travel_deal_headline_no_price",
                                    "travel_deal_is_from_twitter",
                                    "travel_deal_hotel_id",
                                    "travel_deal_ad_type"
                            };

                    // The no-images section takes rows with an empty image URL or ad type 1, so
                    // ad-type-1 rows always appear here. The placeholders are type, ad type "1"
                    // and the twitter flag "1".
                    selection = "travel_deal_type=? AND (travel_deal_image_url='' OR travel_deal_ad_type == ? ) AND travel_deal_is_from_twitter != ? ";
                    selectionArgs = new String[] {String.valueOf(type), "1", "1"};

                    trackingDealIdsNoPic = "";
                    hasFinishedNoPic = false;

                    return new CursorLoader(getActivity(), DB.TravelDeal.CONTENT_URI, projection, selection, selectionArgs, null);
            }
            return null;
        }

        @Override
        public void onLoadFinished(final Loader<Cursor> loader, final Cursor c) {

            // The whole cursor is written to the log before it is used.
            String s = DatabaseUtils.dumpCursorToString(c);
            Utils.printLogInfo("CURSOR" + loader.getId(), s);

            int type = (getArguments()==null) ? -100 : getArguments().getInt(EXTRA_TYPE, -100);
            Utils.printLogInfo("TRAVELDELAL", LoaderUtils.maintenanceModeTravelDeals);
            Utils.printLogInfo("TRAVELDELAL", LoaderUtils.serverDownTravelDeals);

            // In top-20 mode during maintenance or server-down nothing is applied, so the
            // maintenance row set by initUI stays in place.
            if(type != -1 || (!LoaderUtils.maintenanceModeTravelDeals && !LoaderUtils.serverDownTravelDeals))
            {
                switch (loader.getId()) {
                    case LoaderIds.CURSOR_TRAVEL_DEALS:
                        // Swaps the today's or top-20 cursor into slot 2 and collects its deal
                        // ids.
                        hasFinished = true;

                        MergeAdapter mergeAdapter = (MergeAdapter) mAdapter;

                        // The slot is checked first, because during maintenance slot 2 may not
                        // exist or may not be a cursor adapter.
                        if(mergeAdapter.getAdapters().size()>ADAPTER_DEALS && mergeAdapter.getAdapters().get(ADAPTER_DEALS) != null && mergeAdapter.getAdapters().get(ADAPTER_DEALS) instanceof AltCursorAdapter){
                            AltCursorAdapter adapterTravelDeals = (AltCursorAdapter) mergeAdapter.getAdapters().get(ADAPTER_DEALS);
                            adapterTravelDeals.swapCursor(c);
                        }

                        // Each row appends ",id". For ids 5, 9 and 12 the list becomes ",5,9,12".
                        if (c.moveToFirst()) {
                            while (!c.isAfterLast()) {

                                trackingDealIds += "," + c.getString(c.getColumnIndex("travel_deal_id"));
                                c.moveToNext();
                            }

                        }else{
                            // An empty cursor gives an empty list, so the later send has no ids.
                            trackingDealIds = "";
                        }

                        break;
                    case LoaderIds.CURSOR_TRAVEL_DEALS_PICS:

                        // The images section must finish before the no-images one, which is
                        // started at the end of this case.
                        hasFinishedPic = true;

                        mergeAdapter = (MergeAdapter) mAdapter;

                        // The cursor is swapped into the slot held in mAdapterPics only when it
                        // has rows.
                        if (c.moveToFirst()) {
                            AltCursorAdapter adapterPics = (AltCursorAdapter) mergeAdapter.getAdapters().get(mAdapterPics);
                            adapterPics.swapCursor(c);
                            while (!c.isAfterLast()){
                                trackingDealIdsPic += "," + c.getString(c.getColumnIndex("travel_deal_id"));
                                c.moveToNext();
                            }
                        }else{
                            // With no rows, the images adapter and its header (the entry just
                            // before it) are removed from the merge adapter's list.
                            trackingDealIdsPic = "";

                            try{
                                // A missing adapter is caught as a NullPointerException and
                                // logged, so a repeated removal does not stop the chain.
                                mergeAdapter.getAdapters().remove(mergeAdapter.getMyAdapter(mAdapterPics));
                                mergeAdapter.getAdapters().remove(mergeAdapter.getMyAdapter(mAdapterPics - 1));
                            }catch (NullPointerException e)
                            {
                                Utils.printLogInfo("ADAPTER", "Trying to remove an unexisting adapter");
                            }

                            // After two entries are removed, the no-images adapter moves from
                            // index 4 to 2, and the images index is set to -1 so later code skips
                            // it.
                            TravelDealsFragment.this.mAdapterPics = -1;
                            TravelDealsFragment.this.mAdapterNoPics = 2;
                        }

                        // initLoader means an existing no-images loader is reused rather than
                        // re-queried.
                        TravelDealsFragment.this.getLoaderManager().initLoader(LoaderIds.CURSOR_TRAVEL_DEALS_NO_PICS, null, cursorCallbacks);

                        break;
                    case LoaderIds.CURSOR_TRAVEL_DEALS_NO_PICS:

                        // Swaps or removes the no-images section, then checks whether anything is
                        // left to show.
                        hasFinishedNoPic = true;
                        mergeAdapter = (MergeAdapter) mAdapter;

                        if (c.moveToFirst()) {

                            if(mergeAdapter != null && mergeAdapter.getAdapters() != null) {
                                List<ListAdapter> adapters = mergeAdapter.getAdapters();
                                // A negative index means the section was already removed, so the
                                // cursor is not swapped in.
                                if(TravelDealsFragment.this.mAdapterNoPics >= 0) {
                                    AltCursorAdapter adapterPics = (AltCursorAdapter) adapters.get(mAdapterNoPics);
                                    adapterPics.swapCursor(c);
                                }
                            }
                            while (!c.isAfterLast()) {
                                trackingDealIdsNoPic += "," + c.getString(c.getColumnIndex("travel_deal_id"));
                                c.moveToNext();
                            }
                        }else{
                            // With no rows, this adapter and its header are removed, in the same
                            // way as the images section.
                            trackingDealIdsNoPic = "";
                            try{
                                mergeAdapter.getAdapters().remove(mergeAdapter.getMyAdapter(mAdapterNoPics));
                                mergeAdapter.getAdapters().remove(mergeAdapter.getMyAdapter(mAdapterNoPics - 1));
                            }catch (NullPointerException e)
                            {
                                Utils.printLogInfo("ADAPTER", "Trying to remove an unexisting adapter");
                            }

                            TravelDealsFragment.this.mAdapterNoPics = -1;
                        }

                        // When the list counts fewer than three rows, the category is treated as
                        // empty and a dialog closes the activity.
                        if(TravelDealsFragment.this.getListView().getCount() < 3) {
                            showEmptyDialog();
                        }
                        break;
                    case LoaderIds.CURSOR_CATEGORY_NAME:

                        // Fills the id-to-name map used by the binders, then always moves on to
                        // the deals cursor, even when no categories were found.
                        if (c.moveToFirst()) {
                            while (!c.isAfterLast()) {
                                categories.put(c.getString(c.getColumnIndex("category_id")), c.getString(c.getColumnIndex("category_name")));
                                c.moveToNext();
                            }

                        }

                        // restartLoader forces the deals cursor to query again, clearing its id
                        // list and finished flag in onCreateLoader.
                        LoaderManager lm = getLoaderManager();
                        lm.restartLoader(LoaderIds.CURSOR_TRAVEL_DEALS, null, cursorCallbacks);
                        break;
                    // Sets the "more deals" header text from the first row's category name. The
                    // entry at index 4 is used only when it wraps a TextView.
                    case LoaderIds.CURSOR_PARENT_CATEGORY_NAME:
                        c.moveToFirst();
                        if (((SackOfViewsAdapter) ((MergeAdapter) mAdapter).getAdapters().get(4)).getItem(0) instanceof TextView) {
                            TextView tv = (TextView) ((SackOfViewsAdapter) ((MergeAdapter) mAdapter).getAdapters().get(4)).getItem(0);
                            tv.setText(getString(R.string.more_deals, c.getString(c.getColumnIndex("category_name"))));
                        }
                        break;
                    // Unknown ids return before the tracking and display steps below.
                    default:
                        return;
                }

                try {

                    // Top-deal modes: once the main deals cursor has finished and nothing has been
                    // sent yet, the id list is prepared. ",5,9,12" becomes "5,9,12" through
                    // replaceFirst.
                    if ( hasFinished && !alreadySent) {
                        alreadySent = true;

                        trackingIds = trackingDealIds;
                        trackingIds = trackingIds.replaceFirst(",", "");

                        // For top 20 the ids are stored in TrackingUtils instead of being sent;
                        // other modes log them through ASYNC_LIST_DEALS_LINK.
                        if (type == -1) {
                            TrackingUtils.trackingIdsTop20 = trackingIds;
                        } else {

                            LoaderManager lm2 = getLoaderManager();
                            lm2.restartLoader(LoaderIds.ASYNC_LIST_DEALS_LINK, null, loaderCallbacks);
                        }
                    }

                    // Subcategory mode sends once both sections have finished. The images ids come
                    // first, then the no-images ids, for example ",5,9" + ",12" giving "5,9,12".
                    if ( hasFinishedPic && hasFinishedNoPic && !alreadySent) {
                        alreadySent = true;
                        trackingIds = trackingDealIdsPic + trackingDealIdsNoPic;
                        trackingIds = trackingIds.replaceFirst(",", "");

                        LoaderManager lm3 = getLoaderManager();
                        lm3.restartLoader(LoaderIds.ASYNC_LIST_DEALS_LINK, null, loaderCallbacks);
                    }

                }catch(Exception e){
                }

                // If the list already shows mAdapter it is notified; otherwise, for example after
                // initUI or the maintenance view replaced it, it is installed again.
                if(mAdapter.equals(getListAdapter())){
                    mAdapter.notifyDataSetChanged();
                } else {
                    setListAdapter(mAdapter);
                }

                // Reapplies the saved scroll position now that rows are present.
                if(state!=null){
                    getListView().onRestoreInstanceState(state);
                }

                // A resumed fragment shows the list with animation unless mIsFromCarousel is set.
                // Otherwise it is shown without animation.
                if (isResumed()) {
                    if (!mIsFromCarousel) setListShown(true);
                }
                else {
                    setListShownNoAnimation(true);
                }
            }
        }

        // Detaches released cursors from their adapters so no row reads a closed cursor. Nothing
        // is done in maintenance or server-down state, when the cursor adapters may not exist.
        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            if(!LoaderUtils.maintenanceModeTravelDeals && !LoaderUtils.serverDownTravelDeals) {
                switch (loader.getId()) {
                    case LoaderIds.CURSOR_TRAVEL_DEALS:
                        if (((MergeAdapter) mAdapter).getAdapters().get(ADAPTER_DEALS) instanceof AltCursorAdapter) {
                            AltCursorAdapter adapterTravelDeals = (AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get(ADAPTER_DEALS);
                            adapterTravelDeals.swapCursor(null);
                        }
                        break;
                    case LoaderIds.CURSOR_TRAVEL_DEALS_PICS:
                        // A negative index means the images section was removed, so there is no
                        // adapter to clear.
                        if(mAdapterPics >= 0) {
                        AltCursorAdapter adapterPics = (AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get(mAdapterPics);
                        adapterPics.swapCursor(null);
                        }
                        break;
                    case LoaderIds.CURSOR_TRAVEL_DEALS_NO_PICS:
                        MergeAdapter mergeAdapter = (MergeAdapter) mAdapter;
                        List<ListAdapter> adapters = mergeAdapter.getAdapters();
                        // The size check covers a merge adapter rebuilt with fewer entries than
                        // the stored index expects.
                        if(mAdapterNoPics >= 0 && adapters.size() > mAdapterNoPics) {
                            AltCursorAdapter adapterNoPics = (AltCursorAdapter) adapters.get(mAdapterNoPics);
                            adapterNoPics.swapCursor(null);
                        }
                        break;
                }
            }
        }
    };

    /**
     * Tells the user the category has no deals. Both the close button and any dismissal finish the
     * hosting activity.
     */
    public void showEmptyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.empty_travel_deals_category);

        builder.setNegativeButton(R.string.empty_travel_deals_category_close_button, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                getActivity().finish();
            }
        });

        AlertDialog mAlertDialog = builder.create();

        // Dismissal by back or an outside touch also closes the activity, so the user never stays
        // on an empty list.
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getActivity().finish();
            }
        });

        mAlertDialog.show();
    }

    /**
     * Reads the tapped row's cursor and routes it: hotel deals open the hotel screen, deals
     * without a local deal open the in-app or external page, and local deals open the local deal
     * screen. Tracking and logging run first.
     */
    @Override
    @SuppressLint("NewApi")
    public void onListItemClick(ListView l, View v, int position, long id) {

        super.onListItemClick(l, v, position, id);

        // Rows at the tapped position are expected to come from a cursor adapter, and each
        // projection includes all the columns read here.
        Cursor c = (Cursor) l.getItemAtPosition(position);
        int dealId = c.getInt(c.getColumnIndex("travel_deal_id"));
        int localDealId = c.getInt(c.getColumnIndex("travel_deal_ld_deal_id"));
        int isDirectLink = c.getInt(c.getColumnIndex("travel_deal_direct_link"));
        String url = c.getString(c.getColumnIndex("travel_deal_url"));
        String provider = c.getString(c.getColumnIndex("travel_deal_provider"));
        String localDealTitle = c.getString(c.getColumnIndex("travel_deal_headline"));
        int hotelId = c.getInt(c.getColumnIndex("travel_deal_hotel_id"));
        // Kept in a field because the background tracking loader reads it when it runs.
        headlineTracking = c.getString(c.getColumnIndex("travel_deal_headline_tracking"));
        Utils.printLogInfo("HEADLINETRACK", headlineTracking);

        // Only non-empty tracking values are sent. Any failure to restart the loader is swallowed
        // so that navigation still happens.
        if(headlineTracking != null && !headlineTracking.equals("")) {
            try {
                LoaderManager lm = getLoaderManager();

                lm.restartLoader(LoaderIds.ASYNC_HEADLINE_TRACKING, null, loaderCallbacks);
            }
            catch (Exception e) {

            }
        }

        // A hotel id above 0 takes priority over the local-deal and link checks.
        if(hotelId > 0) {
            // A tap on position 0 does nothing for hotel deals.
            if (position != 0) {
                if (mlhSearchData == null)
                    mlhSearchData = new Bundle();

                // The hotel id is replaced on each tap, and the deal id is overwritten as well.
                if (mlhSearchData.containsKey("com.dalnedor.android.ui.MLHListFragment.hotelId"))
                    mlhSearchData.remove("com.dalnedor.android.ui.MLHListFragment.hotelId");
                mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.hotelId", hotelId);

                mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.dealId", dealId);

                // The field is set before startMLHHotelActivity restarts the loaders that read it.
                this.dealId = dealId;
                startMLHHotelActivity();
            }
        }
        else if (localDealId == 0) {
            // A deal without a direct link opens in the app unless the type is 800, 1000800 or
            // 3000800. Direct links and those types go to the external page.
            if ((isDirectLink == 0 && extraType != 800 && extraType != 1000800 && extraType != 3000800))
            {
                this.dealId = dealId;
                //Send log to server & open inapp browser

                ServiceManager srvManager = ServiceManager.getInstance();
                // The non-direct-link tap is logged with the flag true through a ServiceManager
                // call that takes the activity, rather than through a loader.
                srvManager.logNotDirectLinkWithThread(dealId, true, getActivity());

                startTravelDealInfoActivity(localDealTitle);
            } else {
                startTravelDealExternalInfoActivity(url, provider);
            }
        }
        else {
            // Local deals record the tapped id and log the local deal id before the local deal
            // screen opens.
            this.dealId = dealId;

            //Send log to server
            ServiceManager srvManager = ServiceManager.getInstance();
            srvManager.logNotDirectLocalDealWithThread(localDealId, true, getActivity());

            startLocalDealInfoActivity(localDealId, localDealTitle);
        }
    }

    /**
     * Callback for when today's deals have been loaded elsewhere: re-reads categories, which
     * chains into the deals cursor, and marks the load finished for later onActivityCreated calls.
     */
    @Override
    public void onTodayDealsLoaded() {
        Utils.printLogInfo("TODAYREFRESH", "travel deal refresh");
        LoaderManager lm = getLoaderManager();
        lm.restartLoader(LoaderIds.CURSOR_CATEGORY_NAME, null, cursorCallbacks);
        // This flag makes the next onActivityCreated for a non-positive type read stored data
        // instead of waiting.
        LoaderUtils.hasFinishedTodayDeals = true;
    }

    /**
     * Callback for when the top deals have been loaded elsewhere: updates the release-date
     * subheader if row 0 has one, then re-reads categories and deals.
     */
    @Override
    public void onTopDealsLoaded() {
        Utils.printLogInfo("TODAYREFRESH", "top deal refresh");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());

        // If the adapter has not been built yet, the header step is skipped but the cursor reload
        // still runs.
        if(mAdapter != null) {
            TextView tvPics = null;
            View mViewGroup = ((MergeAdapter) mAdapter).getView(0, null, null);
            if(mViewGroup != null)
                tvPics = (TextView) mViewGroup.findViewById(R.id.list_subheader);

            if (tvPics != null) {
                int language = prefs.getInt("language", 1);

                try {
                    Date date = new Date(Long.parseLong(UserUtils.releaseDateTop20));
                    SimpleDateFormat sdt = new SimpleDateFormat(UserUtils.getDateFormatByCountry(language));
                    sdt.setTimeZone(TimeZone.getTimeZone("UTC"));
                    if(language == 2)
                        tvPics.setText(getString(R.string.today_top_20_date, sdt.format(date).toUpperCase()));
                    else
                        tvPics.setText(getString(R.string.today_top_20_date, sdt.format(date)));
                } catch (Exception e1) {
                    Long releaseDate = prefs.getLong("releaseDate", 0);

                    Date date = new Date(releaseDate);
                    SimpleDateFormat sdt = new SimpleDateFormat(UserUtils.getDateFormatByCountry(language));
                    sdt.setTimeZone(TimeZone.getTimeZone("UTC"));
                    if(language == 2)
                        tvPics.setText(getString(R.string.today_top_20_date, sdt.format(date).toUpperCase()));
                    else
                        tvPics.setText(getString(R.string.today_top_20_date, sdt.format(date)));
                }
            }
        }

        LoaderManager lm = getLoaderManager();
        lm.restartLoader(LoaderIds.CURSOR_CATEGORY_NAME, null, cursorCallbacks);
        // Marks the top deals as loaded in the shared LoaderUtils state.
        LoaderUtils.hasFinishedTopDeals = true;
    }

    /**
     * Handles the return from the system settings screen opened by an error dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        int type;

        // Request code 200 is the one used by every settings button in the error dialogs; only
        // subcategory mode refetches after it.
        if (requestCode == 200) {
            type = (getArguments() != null) ? getArguments().getInt(EXTRA_TYPE, -100) : -100;
            LoaderManager lm = getLoaderManager();

            // Returning from the settings screen
            if (type > 0)
                lm.restartLoader(LoaderIds.ASYNC_GET_TRAVEL_DEALS, null, loaderCallbacks);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
