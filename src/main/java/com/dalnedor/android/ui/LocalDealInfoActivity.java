/*
 * Loads one local deal and shows it as a tabbed screen with a collapsing header, then runs the
 * purchase flow. Unless the web service is disabled, onCreate starts a background fetch through
 * ServiceManager, and a successful result starts a cursor query on the local deal table. That
 * cursor fills the tab fragments, the header and a set of deal fields that the Buy, share and map
 * actions read later. Tapping Buy queries the deal's child deals and then shows a child-deal
 * dialog, opens a third-party page, or continues to purchase or login through OnDealsSelected. The
 * deal fields are static, so every instance of this activity shares them.
 */
package com.dalnedor.android.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.kahuna.sdk.KahunaAnalytics;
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
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.model.User;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FaceBookUtils;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

/**
 * Acts as the listener for the error, maintenance and child-deal dialogs. Cancel on the error
 * dialog closes the screen, and a child-deal choice arrives in OnDealsSelected. Fields marked
 * static are held at class level, so each new instance starts with the values the last instance
 * left until the deal-info cursor sets them again.
 */
public class LocalDealInfoActivity extends BaseTabbedActivity implements ErrorDialogFragment.OnErrorDialogListener,
        MaintenanceDialogFragment.OnMaintenanceDialogListener, LocalDealChildrenFragment.OnDealsSelectedListener {

    /**
     * Log tag passed to Utils.printLogInfo; some calls below use literal tags instead.
     */
    private final String TAG = "LocalDealInfoActivity";

    /**
     * Intent key for the int deal id. If it is missing, getIntExtra gives 0, and 0 is then used in
     * every query and service call.
     */
    public static final String EXTRA_ID = "com.dalnedor.android.ui.LocalDealInfoActivity.ID";
    public static final String EXTRA_TITLE = "com.dalnedor.android.ui.LocalDealInfoActivity.TITLE";
    /**
     * Intent key; when true, onCreate starts no loader and onResume reads the deal only from the
     * local table, with no service call.
     */
    public static final String EXTRA_DISABLE_WS = "com.dalnedor.android.ui.LocalDealInfoActivity.DISABLE_WS.";
    /**
     * Intent key; when true, the first deal-info cursor may send the user straight to the
     * third-party page and close this screen.
     */
    public static final String EXTRA_FROM_TWITTER = "com.dalnedor.android.ui.LocalDealInfoActivity.FROM_TWITTER";
    /**
     * Intent key read in the background fetch with a default of true, so child deals are fetched
     * unless the caller passes false.
     */
    public static final String EXTRA_FROM_TD = "com.dalnedor.android.ui.LocalDealInfoActivity.FROM_TD";
    /**
     * Intent key whose true value is passed on to the child-deal dialog as the "fromLocalDeals"
     * argument.
     */
    public static final String EXTRA_FROM_LOCAL_DEALS = "com.dalnedor.android.ui.LocalDealInfoActivity.FROM_LOCAL_DEALS";
    /**
     * Intent key for a country id that replaces the "country" preference in the fetch; -1, the
     * default, means no replacement.
     */
    public static final String EXTRA_SITE_ED_ID = "com.dalnedor.android.ui.LocalDealInfoActivity.SITE_ED_ID";

    /**
     * Set from the intent in onCreate and cleared in onDestroy, so a later instance does not keep
     * it.
     */
    public static boolean fromTwitter = false;
    /**
     * Comma-separated image list read from the deal row; getDealImageUrl returns the first entry.
     */
    public static String mDealImageUrl;
    /**
     * Reset to 0 in every onCreate.
     */
    public static int currentDeal = 0;

    /**
     * Rating string from the deal row; the reviews tab is added and the header rating is shown
     * only when it is non-empty and mFeedbackCount is above 0.
     */
    private static String mRating;

    private static String mDealCityId;
    private static int mFeedbackCount;
    private static String provider;
    private static float mDealPrice;
    private static String mDealPriceText;
    private static int mDealMaximumVouchers;
    private static int mDealMaximumPurchases;
    private static String mMerchantAddress;
    private static int mSiteEdID;
    /**
     * The deal id. The background loaders read it from a worker thread, and the cursor selections
     * read it as a string argument.
     */
    private static int mDealId;


    private static String mDealTitle;
    private static String mMerchantName;
    private static String mDealUrl;
    /**
     * Recomputed on each deal-info load from the expiry time and the selling flag; doUiWork uses
     * it to show either Buy or the sold-out view.
     */
    public static boolean mDealSoldOut;
    private static String mDiscount;
    private static boolean mDealHasChildren;
    /**
     * 1 makes buyDeal open thirdPartyUrl in an external page instead of the child-deal dialog.
     */
    private static int isDirectLink;
    /**
     * Third-party address from the deal row, which may have no scheme; buyDeal adds one when
     * needed.
     */
    private static String thirdPartyUrl;

    /**
     * Single-point coordinates, used only when the multi-point strings are empty; they stay 0.0 if
     * the row never held valid values.
     */
    private double mDealLatitude;
    private double mDealLongitude;
    public int currentPage = 0;
    /**
     * Multi-point coordinate strings; both map launchers prefer them over the single point when
     * both are non-empty.
     */
    private String mDealLatPoints;
    private String mDealLongPoints;
    private String mDealcategory;
    /**
     * Set to mDealId only when the child query opens the dialog; buyDeal passes whatever value is
     * current, which is 0 on a fresh instance.
     */
    private int mDealParentBought;
    /**
     * Copied from EXTRA_DISABLE_WS in onCreate; onResume checks it.
     */
    private boolean disableWs = false;

    /**
     * Cancelled in onPause whenever it is non-null.
     */
    private CountDownTimer chron;
    /**
     * Assigned in doUiWork; the scroll listener also uses it.
     */
    ScrollableLayout scrollableLayout;
    Display display;

    /**
     * True until the first scroll callback sets the maximum scroll from the header height.
     */
    private boolean initialHeaderHeightSetup = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.printLogInfo("DEALHASCHILDRENINSTANCE", savedInstanceState);
        setContentView(R.layout.deal_details);

        // The tabs must exist before any cursor result arrives, because onLoadFinished fetches the
        // fragments at pager positions 0 and 1.
        initTabs();
        currentDeal = 0;
        // Each onCreate replaces the static id, so deal queries from here on use the new deal.
        mDealId = getIntent().getIntExtra(EXTRA_ID, 0);

        if (getIntent().getExtras() != null) {
            disableWs = getIntent().getBooleanExtra(EXTRA_DISABLE_WS, false);
        }

        try {
            if (getIntent().getExtras() != null
                    && getIntent().getBooleanExtra(EXTRA_FROM_TWITTER, false)) {
                fromTwitter = getIntent().getBooleanExtra(EXTRA_FROM_TWITTER, false);
            }
        } catch (Exception e) {
            fromTwitter = false;
        }
        // Example: an extra of 5 makes the fetch use country 5 whatever the preference holds; with
        // no extra, the value -1 leaves the preference in force.
        mSiteEdID = getIntent().getIntExtra(EXTRA_SITE_ED_ID, -1);

        LoaderManager lm = getSupportLoaderManager();

        // With the web service disabled, nothing starts here; onResume starts the cursor query
        // instead.
        if (disableWs == false) {
            // When a deal-info cursor loader already exists in this LoaderManager, its data is
            // used without a new fetch. Otherwise the fetch is restarted, which drops any earlier
            // fetch with the same id, and on success its callback starts the cursor loader.
            if (lm.getLoader(LoaderIds.CURSOR_LOCAL_DEAL_INFO) == null) {
                Utils.printLogInfo("LOCALDEALINFO", "In  async loader");
                Utils.printLogInfo("LOCALDEALINFO", lm.getLoader(LoaderIds.ASYNC_LOCAL_DEALS_INTRO));
                lm.restartLoader(LoaderIds.ASYNC_GET_LOCAL_DEAL_INFO, null, loaderCallbacks);
            } else {
                Utils.printLogInfo("LOCALDEALINFO", "In  cursor");
                lm.initLoader(LoaderIds.CURSOR_LOCAL_DEAL_INFO, null, cursorCallbacks);
            }
        }

        // Stores the id with an "L" suffix, e.g. deal 123 is saved as "123: L".
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("Last viewed deal ID", mDealId + ": L");
        edit.apply();

        // Adds the same id to crash reports under the "Deal Id " key.
        Crashlytics.getInstance().core.setString("Deal Id ", mDealId + " :L");
        FaceBookUtils.faceBookLoggerUtil(getApplicationContext(), "Local deal ID", "" + mDealId,
                "fb_mobile_content_view");

    }

    /**
     * The China and default branches build the same extras and differ only in the activity they
     * start. The multi-point strings are used when both are non-empty; otherwise the single-point
     * doubles are sent, which are 0.0 if no valid point was read.
     */
    public void onMapFragmentClicked() {

        Locale current = getResources().getConfiguration().locale;
        // Locale.CHINA.getLanguage() is "zh", so any Chinese-language locale, whatever its region,
        // opens the China map screen.
        if (current.getLanguage().startsWith(Locale.CHINA.getLanguage())) {

            Intent iMapDeals = new Intent(this, MapDealsChinaActivity.class);
            if (!TextUtils.isEmpty(mDealLatPoints) && !TextUtils.isEmpty(mDealLongPoints)) {
                Utils.printLogInfo(TAG, "-B" + " mDealLatPoints=" + mDealLatPoints
                        + ", mDealLongPoints=" + mDealLongPoints);
                iMapDeals.putExtra("com.dalnedor.android.ui.MapDealsActivity.LAT_POINTS", mDealLatPoints);
                iMapDeals.putExtra("com.dalnedor.android.ui.MapDealsActivity.LONG_POINTS", mDealLongPoints);
                iMapDeals.putExtra("com.dalnedor.android.ui.MapDealsActivity.CATEGORY", mDealcategory);
                iMapDeals.putExtra("com.dalnedor.android.ui.MapDealsActivity.TITLE", mDealTitle);
                iMapDeals.putExtra("com.dalnedor.android.ui.MapDealsActivity.PRICE", mDealPriceText);
            } else {
                Utils.printLogInfo(TAG, "-A" + " mDealLatitude=" + mDealLatitude
                        + ", mDealLongitude=" + mDealLongitude);
                iMapDeals.putExtra("com.dalnedor.android.ui.MapDealsActivity.LATITUDE", mDealLatitude);
                iMapDeals.putExtra("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE", mDealLongitude);
                iMapDeals.putExtra("com.dalnedor.android.ui.MapDealsActivity.CATEGORY", mDealcategory);
                iMapDeals.putExtra("com.dalnedor.android.ui.MapDealsActivity.TITLE", mDealTitle);
                iMapDeals.putExtra("com.dalnedor.android.ui.MapDealsActivity.PRICE", mDealPriceText);
            }
            startActivity(iMapDeals);
        } else {
            Intent iMap = new Intent(this, MapDealsActivity.class);
            if (!TextUtils.isEmpty(mDealLatPoints) && !TextUtils.isEmpty(mDealLongPoints)) {
                Utils.printLogInfo(TAG, "-B" + " mDealLatPoints=" + mDealLatPoints
                        + ", mDealLongPoints=" + mDealLongPoints);
                iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LAT_POINTS", mDealLatPoints);
                iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LONG_POINTS", mDealLongPoints);
                iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.CATEGORY", mDealcategory);
                iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.TITLE", mDealTitle);
                iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.PRICE", mDealPriceText);
            } else {
                Utils.printLogInfo(TAG, "-A" + " mDealLatitude=" + mDealLatitude
                        + ", mDealLongitude=" + mDealLongitude);
                iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LATITUDE", mDealLatitude);
                iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE", mDealLongitude);
                iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.CATEGORY", mDealcategory);
                iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.TITLE", mDealTitle);
                iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.PRICE", mDealPriceText);

            }
            startActivity(iMap);
        }
    }

    /**
     * Reached from the child query when no children exist or all of them have expired. A
     * direct-link deal opens the third-party page; any other deal gets the child-deal dialog.
     */
    private void buyDeal() {
        if (isDirectLink == 1) {
            Intent iDealInfo = new Intent(MyApp.getContext(),
                    TravelDealExternalInfoActivity.class);
            iDealInfo.setAction("app.activity.action.BACK");

            // Join the partial thirdParty url

            String url = thirdPartyUrl;
            if (!(thirdPartyUrl.startsWith("http://") || thirdPartyUrl.startsWith("https://"))) {
                url = "http://" + thirdPartyUrl;
            }
            iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL", url);
            iDealInfo.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.PROVIDER", provider);
            startActivity(iDealInfo);
        } else {
            // The dialog is posted instead of shown at once, because buyDeal runs inside
            // onLoadFinished, where fragment transactions can throw IllegalStateException.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                public void run() {
                    FragmentManager fm = getSupportFragmentManager();
                    // The tag check stops a second dialog from opening when Buy is tapped again
                    // while one is showing.
                    if (fm.findFragmentByTag("localDealChildrenDialog") == null) {
                        DialogFragment newFragment = LocalDealChildrenFragment
                                .newInstance();
                        Bundle bundle = new Bundle();
                        if (getIntent().getBooleanExtra(EXTRA_FROM_LOCAL_DEALS,
                                false)) {
                            bundle.putBoolean("fromLocalDeals", true);
                        }
                        bundle.putString("dealImage", getDealImageUrl());
                        bundle.putInt("dealId", mDealId);
                        // On this path mDealParentBought holds its last value, which is 0 unless
                        // the child-query path set it earlier on this instance.
                        bundle.putInt("dealParentBought", mDealParentBought);
                        newFragment.setArguments(bundle);
                        newFragment.setStyle(DialogFragment.STYLE_NO_TITLE,
                                R.style.VoucherSelectorTheme);
                        newFragment.show(fm, "localDealChildrenDialog");
                    }
                }
            });
        }
    }

    @Override
    public void onDealsLoaded() {
        Utils.printLogInfo("LOCALDEALINFO", "Deals loaded");
        // Only logs and then defers to the base class.
        super.onDealsLoaded();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Flurry Analytics
        FlurryAgent.setContinueSessionMillis(20000);
        FlurryAgent.onStartSession(this, Utils.FLURRY_ANALYTICS);
        FlurryAgent.onPageView();

        // The title comes from the intent, not the deal row, so it can be null if the caller left
        // it out; it then shows as "null" in the screen name.
        String dealTitle = getIntent().getStringExtra(EXTRA_TITLE);

        // Flurry Analytics
        try {
            // Any exception while logging to Flurry is swallowed, so analytics never stops
            // onStart.
            Map<String, String> flurryParams = new HashMap<String, String>();
            flurryParams.put("dealId", Integer.toString(mDealId));
            flurryParams.put("dealTitle", dealTitle);
            FlurryAgent.logEvent("Local Deal", flurryParams);
        } catch (Exception e) {

        }

        // GA analytics
        MyApp app = (MyApp) getApplication();
        Tracker v3EasyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);

        // The screen name is built from the country code, the deal id and the title, e.g. a code
        // X, deal 42 and title "Spa" give "X /viewLocalDeal/42/Spa".
        v3EasyTracker.setScreenName(AnalyticsUtils.getCurrentCountryCode() + " /viewLocalDeal/"
                + mDealId + "/" + dealTitle);

        // Send a screen view.
        v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Flurry Analytics
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onResume() {
        // With the web service disabled, each resume starts the deal-info cursor. That loader is
        // destroyed after it delivers, so each resume queries the row again and repeats the screen
        // setup.
        if (disableWs == true) {
            LoaderManager lm = getSupportLoaderManager();
            lm.initLoader(LoaderIds.CURSOR_LOCAL_DEAL_INFO, null, cursorCallbacks);
        }
        // Drops the child query left from an earlier Buy tap, which releases its cursor; the next
        // Buy tap creates it again through restartLoader.
        getSupportLoaderManager().destroyLoader(LoaderIds.CURSOR_LOCAL_DEAL_CHILDREN);
        super.onResume();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The map menu item stays hidden, and the loading view stays visible until doUiWork hides
        // it after the first cursor result.
        getActionBarHelper().setVisible(R.id.menu_map_deal, false);
        findViewById(R.id.local_deal_intro_loading).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {

        // Cancels the countdown when the screen leaves the foreground, if one exists.
        if (chron != null) {
            chron.cancel();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the static Twitter flag so the next instance of this screen does not inherit it.
        fromTwitter = false;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        MyApp app = (MyApp) getApplication();
        Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
        // Both handled items fall through to the base class call after the switch, and unhandled
        // ids go straight there.
        switch (item.getItemId()) {

            case R.id.menu_share:
                // Records the share tap and the shared deal title as Kahuna user attributes before
                // the share sheet opens.
                KahunaAnalytics.trackEvent("share_local_deal");
                Map<String, String> attributes = new HashMap<String, String>();
                attributes.put("last_local_deal_shared", mDealTitle);
                KahunaAnalytics.setUserAttributes(attributes);
                intent = new Intent(Intent.ACTION_SEND);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
                    ""
                });
                // With no deal URL, nothing is shared and no share analytics are sent, though the
                // Kahuna event above has already been recorded.
                if (mDealUrl != null) {
                    Uri myUri = Uri.parse(mDealUrl);
                    Utils.printLogInfo("FB", myUri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, mDealTitle);
                    intent.putExtra(Intent.EXTRA_TEXT,
                            mDealTitle + " - " + myUri
                                    + getString(R.string.download_app_link, "http://bit.ly/QeB7K9"));
                    intent.setType("text/plain");
                    startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
                    easyTracker.send(AnalyticsUtils.createEvent("Local Deal", "TAP",
                            "Share Deal " + mDealId, null));
                    FlurryAgent.logEvent("Local Deal - Share Deal ");
                }
                break;
            // Same choice as onMapFragmentClicked, but always with the default map activity, and
            // the single-point branch sends no category.
            case R.id.menu_map_deal:
                Utils.printLogInfo("LocalDealInfoActivity", "menu_map_deal!!!!!!");
                easyTracker.send(AnalyticsUtils.createEvent("Local Deal", "TAP", "Deal on Map",
                        null));
                FlurryAgent.logEvent("Local Deal - Deal on Map");
                Intent iMap = new Intent(this, MapDealsActivity.class);
                if (!TextUtils.isEmpty(mDealLatPoints) && !TextUtils.isEmpty(mDealLongPoints)) {
                    Utils.printLogInfo(TAG, "-B");
                    iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LAT_POINTS", mDealLatPoints);
                    iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LONG_POINTS", mDealLongPoints);
                    iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.CATEGORY", mDealcategory);
                    iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.TITLE", mDealTitle);
                    iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.PRICE", mDealPriceText);
                } else {
                    Utils.printLogInfo(TAG, "-A" + " mDealLatitude=" + mDealLatitude
                            + ", mDealLongitude=" + mDealLongitude);
                    iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LATITUDE", mDealLatitude);
                    iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE", mDealLongitude);
                    iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.TITLE", mDealTitle);
                    iMap.putExtra("com.dalnedor.android.ui.MapDealsActivity.PRICE", mDealPriceText);
                }
                startActivity(iMap);
                break;
        }

        return super.onOptionsItemSelected(item);

    }

    @SuppressLint("NewApi")
    @Override
    public void setTitle(CharSequence title) {
        // Titles go to the support action bar instead of the window title.
        getSupportActionBar().setTitle(title);

    }

    /**
     * Returns the first comma-separated entry, e.g. "a.jpg,b.jpg" gives "a.jpg". If the first
     * entry is empty, the whole string is returned, so ",b.jpg" gives ",b.jpg". A null or empty
     * field gives "".
     */
    public String getDealImageUrl() {
        String s = "";
        if (mDealImageUrl != null && mDealImageUrl.length() != 0) {
            String[] images = mDealImageUrl.split(",");
            if (images[0] != null && images[0].length() != 0) {
                s = images[0];
            } else {
                s = mDealImageUrl;
            }
        }
        return s;
    }

    /**
     * Three background jobs: the deal fetch, a go-to-site log and a non-direct deal log.
     * onLoadFinished acts only on the deal fetch; the results of the other two are not read.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks =
            new LoaderManager.LoaderCallbacks<LoaderPayload>() {

                @Override
                public Loader<LoaderPayload> onCreateLoader(int id, Bundle data) {
                    AsyncLoader<LoaderPayload> loader = null;
                    switch (id) {
                        case LoaderIds.ASYNC_GET_LOCAL_DEAL_INFO:
                            loader = new AsyncLoader<LoaderPayload>(LocalDealInfoActivity.this) {
                                @Override
                                public LoaderPayload loadInBackground() {
                                    LoaderPayload payload;

                                    /*
                                     * Get country from preferences, if it is selected, otherwise use
                                     * the default value
                                     */

                                    SharedPreferences prefs = PreferenceManager
                                            .getDefaultSharedPreferences(getApplication());

                                    // The "country" preference with a default of 1 is used unless
                                    // the intent supplied a site id; see EXTRA_SITE_ED_ID.
                                    int countryId = prefs.getInt("country", 1);
                                    if (mSiteEdID != -1)
                                        countryId = mSiteEdID;
                                    ServiceManager srvManager = ServiceManager.getInstance();
                                    try {
                                        // The steps run in order: deal info, then child deals,
                                        // then an optional sign-in and card fetch. A
                                        // ConnectionException at any step skips the rest and makes
                                        // the whole payload an error, even when earlier steps
                                        // succeeded.
                                        srvManager.getLocalDealInfo(countryId, mDealId);

                                        /*
                                         * Get deal info of child deals
                                         */
                                        if (getIntent().getExtras().getBoolean(EXTRA_FROM_TD, true)) {
                                            Utils.printLogInfo("LOCALDEALCHILDREN", mDealId);
                                            srvManager.getDealChildren(countryId, mDealId);
                                        }

                                        /*
                                         * Check if the user's credentials are still
                                         * valid
                                         */
                                        User user = UserUtils.hasLoginCredentials();
                                        // Sign-in runs only when credentials are stored and
                                        // LoaderUtils.hasFinishedSignIn is false. It uses the
                                        // preference country, not countryId, so a site-id override
                                        // does not reach it.
                                        if (user != null && LoaderUtils.hasFinishedSignIn == false) {
                                            Utils.printLogInfo("LOCALINFO", "login");
                                            int messageLocale = prefs.getInt("language", 1);
                                            int country = prefs.getInt("country", 1);
                                            srvManager.signIn(user, country);

                                            // Get user cards
                                            srvManager.getUserCards(user, country, false);

                                        }
                                        payload = new LoaderPayload(LoaderPayload.STATUS_OK);

                                    } catch (ConnectionException e) {
                                        // Status code 150 becomes reason -100 and anything else
                                        // becomes 0; onLoadFinished shows the
                                        // "dialog_error_timeout" dialog for a non-zero reason and
                                        // "dialog_error" for 0.
                                        payload = new LoaderPayload(LoaderPayload.STATUS_ERROR,
                                                e.getStatusCode() == 150 ? -100 : 0);
                                    } catch (MaintenanceException e) {
                                        // The server is now running in maintenance mode
                                        payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
                                    }

                                    return payload;
                                }
                            };
                            break;
                        case LoaderIds.ASYNC_CLICK_EXTERNAL:
                            loader = new AsyncLoader<LoaderPayload>(LocalDealInfoActivity.this) {
                                @Override
                                public LoaderPayload loadInBackground() {
                                    LoaderPayload payload;
                                    ServiceManager srvManager = ServiceManager.getInstance();
                                    try {
                                        // Logs the go-to-site action for mDealId; any connection
                                        // failure becomes an error payload, which is not acted on.
                                        srvManager.logGoToSite(mDealId);
                                        payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                                    } catch (ConnectionException e) {

                                        payload = new LoaderPayload(LoaderPayload.STATUS_ERROR,
                                                e.getStatusCode() == 150 ? -100 : 0);
                                    }
                                    return payload;
                                }
                            };
                            break;
                        case LoaderIds.ASYNC_LOCALDEAL_TRACK:
                            loader = new AsyncLoader<LoaderPayload>(LocalDealInfoActivity.this) {
                                @Override
                                public LoaderPayload loadInBackground() {
                                    LoaderPayload payload;
                                    ServiceManager srvManager = ServiceManager.getInstance();
                                    try {
                                        // Logs a non-direct local deal for mDealId with the
                                        // loader's context; failures are handled the same way as
                                        // the go-to-site log.
                                        srvManager
                                                .logNotDirectLocalDeal(mDealId, false, getContext());
                                        payload = new LoaderPayload(LoaderPayload.STATUS_OK);
                                    } catch (ConnectionException e) {

                                        payload = new LoaderPayload(LoaderPayload.STATUS_ERROR,
                                                e.getStatusCode() == 150 ? -100 : 0);
                                    }
                                    return payload;
                                }
                            };
                            break;
                    }
                    return loader;
                }

                @Override
                public void onLoadFinished(Loader<LoaderPayload> loader, final LoaderPayload payload) {
                    switch (loader.getId()) {
                        /*
                         * Deal Info received, now start loading from DB
                         */
                        case LoaderIds.ASYNC_GET_LOCAL_DEAL_INFO:
                            // A successful fetch starts the cursor query that reads the deal's row
                            // from the local table. initLoader reuses the loader if one with this
                            // id still exists.
                            if (payload.getStatus() == LoaderPayload.STATUS_OK) {
                                LoaderManager lm = getSupportLoaderManager();
                                lm.initLoader(LoaderIds.CURSOR_LOCAL_DEAL_INFO, null, cursorCallbacks);
                            } else if (payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                                // Each dialog is posted, because showing a fragment inside
                                // onLoadFinished can throw IllegalStateException.
                                Handler h = new Handler();
                                h.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        MaintenanceDialogFragment edf = MaintenanceDialogFragment.getInstance();
                                        // The dialog is told which loader failed, and that id is
                                        // passed back to onRetryMaintenance.
                                        edf.setLoader(LoaderIds.ASYNC_GET_LOCAL_DEAL_INFO);
                                        // The visibility check keeps the shared instance from
                                        // being shown again while it is already on screen.
                                        if (edf.isVisible() == false)
                                            edf.show(getSupportFragmentManager(),
                                                    "maintenance_error_timeout");
                                    }
                                });
                            } else if (payload.getReason() != 0) {
                                Handler h = new Handler();
                                h.post(new Runnable() {

                                    public void run() {
                                        // The dialog gets -90 when IntroActivity.isOnline() is
                                        // true and 0 otherwise.
                                        final ErrorDialogFragment edf = new ErrorDialogFragment(
                                                ((IntroActivity.isOnline()) ? -90 : 0));
                                        edf.show(getSupportFragmentManager(),
                                                "dialog_error_timeout");
                                    }
                                });
                            } else {
                                Handler h = new Handler();
                                h.post(new Runnable() {

                                    public void run() {
                                        final ErrorDialogFragment edf = new ErrorDialogFragment(
                                                ((IntroActivity.isOnline()) ? -90 : 0));
                                        // Any exception from show is swallowed, so a failed dialog
                                        // leaves the screen as it is instead of crashing.
                                        try {
                                            edf.show(getSupportFragmentManager(), "dialog_error");
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                            break;
                    }
                }

                @Override
                public void onLoaderReset(Loader<LoaderPayload> loader) {
                }

            };

    private void initTabs() {
        getTabsAdapter();
        // The order of these calls fixes the pager positions: "the deal" is 0 and details is 1,
        // which the tag lookups in onLoadFinished rely on.
        addTab(getResources().getString(R.string.tab_title_the_deal), "local_deals_the_deal",
                LocalDealTheDealFragment.class);
        addTab(getResources().getString(R.string.details), "local_deals_overview",
                LocalDealOverviewFragment.class);
    }

    @Override
    public void onRetryClick() {
    }

    @Override
    public void onCancelClick() {
        // Cancel from the error dialog closes the screen.
        finish();
    }

    @Override
    public void onRetryMaintenance(int loaderId) {
    }

    /**
     * Three queries on the local tables: the deal row, its selling child deals, and the pickup
     * points keyed by the row's _id. Every result ends in doUiWork, except a Twitter straight
     * redirect.
     */
    private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks =
            new LoaderManager.LoaderCallbacks<Cursor>() {

                @Override
                public Loader<Cursor> onCreateLoader(int id, Bundle data) {
                    CursorLoader loader = null;
                    switch (id) {
                        case LoaderIds.CURSOR_LOCAL_DEAL_INFO:
                            // The fragments' initUI methods and the code below read these columns
                            // by name, and getColumnIndex returns -1 for any name missing from
                            // this list.
                            String[] projection = new String[] {
                                    "_id",
                                    "local_deal_id",
                                    "local_deal_headline",
                                    "local_deal_merchant_name",
                                    "local_deal_merchant_address",
                                    "local_deal_image_url",
                                    "local_deal_value",
                                    "local_deal_discount",
                                    "local_deal_savings",
                                    "local_deal_expiry_date",
                                    "local_deal_fineprint",
                                    "local_deal_highlights",
                                    "local_deal_full_description",
                                    "local_deal_price_text",
                                    "local_deal_price",
                                    "local_deal_url",
                                    "local_deal_can_be_purchased_if_parent",
                                    "local_deal_is_direct_link",
                                    "local_deal_hide_discounts",
                                    "local_deal_latitude",
                                    "local_deal_longitude",
                                    "local_deal_distance",
                                    "local_deal_points_latitude",
                                    "local_deal_points_longitude",
                                    "local_deal_third_party_url",
                                    "local_deal_category",
                                    "local_deal_maximum_purchases",
                                    "local_deal_purchase_count",
                                    "local_deal_selling_bool",
                                    "local_deal_city_id",
                                    "local_deal_supress_deal_counter",
                                    "local_deal_maximum_purchased_vouchers",
                                    "local_deal_straight_redirect",
                                    "local_deal_merchant_phone",
                                    "local_deal_merchant_url",
                                    "local_deal_short_description",
                                    "local_deal_tz_tips",
                                    "local_deal_whats_included",
                                    "local_deal_why_we_love_it",
                                    "local_deal_terms_conditions",
                                    "local_deal_producer",
                                    "local_deal_when",
                                    "local_deal_update",
                                    "local_deal_update_time",
                                    "local_deal_positive_percentage_rating",
                                    "local_deal_suppress_deal_counter",
                                    "local_deal_voucher_expiry_date",
                                    "local_deal_Ambiance", "local_deal_BookingEase",
                                    "local_deal_Cleanliness", "local_deal_Food",
                                    "local_deal_Location", "local_deal_ServiceQuality",
                                    "local_deal_ValueForTheMoney", "local_deal_Rooms",
                                    "local_deal_QualityActivity",
                                    "local_deal_CommentCount", "local_deal_FeedbackCount"
                            };
                            // Matches rows by deal id; only the first row of the result is used.
                            String selection = "local_deal_id=?";
                            String[] selectionArgs = new String[] {
                                String.valueOf(mDealId)
                            };
                            loader = new CursorLoader(LocalDealInfoActivity.this,
                                    DB.LocalDeal.CONTENT_URI, projection, selection, selectionArgs,
                                    null);
                            break;
                        case LoaderIds.CURSOR_LOCAL_DEAL_CHILDREN:
                            projection = new String[] {
                                    "_id", "local_deal_id",
                                    "local_deal_headline", "local_deal_image_url",
                                    "local_deal_is_direct_link", "local_deal_selling_bool",
                                    "local_deal_expiry_date"
                            };
                            // Example: for deal 42 this selects rows whose parent id is "42" and
                            // whose selling flag is "1", so children that are not selling never
                            // count.
                            selection = "local_deal_parent_deal_id=? AND "
                                    + "local_deal_selling_bool" + " =?";
                            selectionArgs = new String[] {
                                    String.valueOf(mDealId), "1"
                            };
                            loader = new CursorLoader(LocalDealInfoActivity.this,
                                    DB.LocalDeal.CONTENT_URI, projection, selection, selectionArgs,
                                    null);
                            break;
                        case LoaderIds.CURSOR_LOCAL_DEAL_PICKUP_POINTS:
                            projection = new String[] {
                                    "_id",
                                    "local_deal_pickup_points_line_1",
                                    "local_deal_pickup_points_line_2",
                                    "local_deal_pickup_points_city",
                                    "local_deal_pickup_points_state",
                                    "local_deal_pickup_points_zip",
                                    "local_deal_pickup_points_country_code",
                                    "local_deal_pickup_points_distance",
                                    "local_deal_pickup_points_phone",
                                    "local_deal_pickup_points_website"
                            };

                            // Keyed by the deal row's _id from the bundle, not by the deal id; a
                            // bundle without "localDealId" selects id 0.
                            selection = "local_deal_pickup_points_ld_id" + " = ?";
                            selectionArgs = new String[] {
                                String.valueOf(data.getLong("localDealId", 0))
                            };
                            loader = new CursorLoader(LocalDealInfoActivity.this,
                                    DB.LocalDealPickupPoints.CONTENT_URI, projection, selection,
                                    selectionArgs, null);
                            break;
                    }
                    return loader;
                }

                @SuppressLint("CutPasteId")
                @Override
                public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
                    switch (loader.getId()) {
                        case LoaderIds.CURSOR_LOCAL_DEAL_INFO:
                            Utils.printLogInfo(TAG, "onLoadFinished CURSOR_LOCAL_DEAL_INFO");
                            // When the screen was opened from Twitter and the row has
                            // straight_redirect 1, the third-party page opens and this screen
                            // closes. The return skips destroying the loader and doUiWork.
                            if (getIntent().getExtras() != null
                                    && getIntent().getBooleanExtra(EXTRA_FROM_TWITTER, false)) {

                                if (c.moveToFirst()) {
                                    // Straight redirect
                                    int straightRedirect = c
                                            .getInt(c
                                                    .getColumnIndex("local_deal_straight_redirect"));
                                    Utils.printLogInfo("LOCALDEAL", straightRedirect);
                                    if (straightRedirect == 1) {
                                        String url = c.getString(c
                                                .getColumnIndex("local_deal_third_party_url"));

                                        Intent iDealInfo = new Intent(LocalDealInfoActivity.this,
                                                TravelDealExternalInfoActivity.class);
                                        iDealInfo.setAction("app.activity.action.BACK");
                                        iDealInfo.putExtra(
                                                "com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL", url);
                                        startActivity(iDealInfo);
                                        finish();
                                        return;
                                    }
                                }
                            }
                            // On an empty cursor none of the setup below runs, but the loader is
                            // still destroyed and doUiWork still runs, so mDealSoldOut keeps the
                            // value it last had.
                            if (c.moveToFirst()) {

                                // Each loading view and container pair is switched only when both
                                // exist in the inflated layout.
                                if (findViewById(R.id.local_deal_info_loader) != null
                                        && findViewById(R.id.local_deal_info_container) != null) {
                                    findViewById(R.id.local_deal_info_loader).setVisibility(
                                            View.GONE);
                                    findViewById(R.id.local_deal_info_container).setVisibility(
                                            View.VISIBLE);
                                }
                                if (findViewById(R.id.local_deal_dealinfo_loader) != null
                                        && findViewById(R.id.local_deal_dealinfo_container) != null) {
                                    findViewById(R.id.local_deal_dealinfo_loader).setVisibility(
                                            View.GONE);
                                    findViewById(R.id.local_deal_dealinfo_container).setVisibility(
                                            View.VISIBLE);
                                }
                                if (findViewById(R.id.local_deal_where_loader) != null
                                        && findViewById(R.id.local_deal_where_container) != null) {
                                    findViewById(R.id.local_deal_where_loader).setVisibility(
                                            View.GONE);
                                    findViewById(R.id.local_deal_where_container).setVisibility(
                                            View.VISIBLE);
                                }

                                ViewPager pager = (ViewPager) findViewById(R.id.pager);
                                String tag;

                                // Looks up pager fragments by the tag form
                                // "android:switcher:<pagerId>:<position>"; this only works if the
                                // tabs adapter registers its pages under that form. Positions 0
                                // and 1 are the tabs added in initTabs.
                                tag = "android:switcher:" + pager.getId() + ":" + 0;
                                LocalDealTheDealFragment fTheDeal = (LocalDealTheDealFragment) getSupportFragmentManager()
                                        .findFragmentByTag(tag);

                                fTheDeal.initUI(c);

                                tag = "android:switcher:" + pager.getId() + ":" + 1;
                                LocalDealOverviewFragment fOverview = (LocalDealOverviewFragment) getSupportFragmentManager()
                                        .findFragmentByTag(tag);
                                fOverview.initUI(c);

                                // Position 2 is the reviews tab, which exists only after the
                                // addTab below.
                                tag = "android:switcher:" + pager.getId() + ":" + 2;

                                mRating = c
                                        .getString(c
                                                .getColumnIndex("local_deal_positive_percentage_rating"));

                                mFeedbackCount = c.getInt(c
                                        .getColumnIndex("local_deal_FeedbackCount"));

                                // Example: rating "95" with 12 feedbacks adds the reviews tab and
                                // fills it from this cursor; an empty rating or 0 feedbacks adds
                                // no third tab.
                                if (!TextUtils.isEmpty(mRating) && mFeedbackCount > 0) {
                                    // Tab reviews
                                    addTab(getResources().getString(R.string.tab_title_reviews),
                                            "local_deals_reviews", LocalDealReviewsFragment.class);
                                    LocalDealReviewsFragment fReviews = (LocalDealReviewsFragment) getSupportFragmentManager()
                                            .findFragmentByTag(tag);
                                    fReviews.initVariablesUI(c);
                                }

                                // Passes the row's _id to the pickup-points query. restartLoader
                                // makes each deal-info load run that query again.
                                Bundle bundle = new Bundle();
                                bundle.putLong("localDealId",
                                        c.getLong(c.getColumnIndex("_id")));

                                getSupportLoaderManager().restartLoader(
                                        LoaderIds.CURSOR_LOCAL_DEAL_PICKUP_POINTS, bundle,
                                        cursorCallbacks);

                                /*
                                 * Set data for share
                                 */
                                String headline = c.getString(c
                                        .getColumnIndex("local_deal_headline"));
                                if (CountryUtils.isChina()) {
                                    headline = headline.replace("\uffe5", "\u00a5");
                                }
                                mDealTitle = headline;
                                mMerchantName = c.getString(c
                                        .getColumnIndex("local_deal_merchant_name"));
                                mDiscount = c.getString(c.getColumnIndex("local_deal_discount"));
                                mMerchantAddress = c.getString(c
                                        .getColumnIndex("local_deal_merchant_address"));

                                // KAHUNA REPORT VIEW PAGE FOR KAHUNA TAGS
                                KahunaAnalytics.trackEvent("view_local_deal");

                                Map<String, String> attributes = new HashMap<String, String>();

                                // KAHUNA DEVELOPER TAGS
                                attributes.put("last_discount_viewed", mDiscount);
                                attributes.put("last_merchant_viewed", mMerchantName);
                                attributes.put("date_of_last_local_deal_viewed",
                                        TimeUtils.getFormattedDate(new Date().getTime(),
                                                "yyyy/MM/dd"));
                                KahunaAnalytics.setUserAttributes(attributes);
                                // END KAHUNA REPORT VIEW PAGE FOR KAHUNA TAGS

                                /*
                                 * Retrieve data for " BUY DEAL" purchase
                                 */
                                mDealPrice = c.getFloat(c
                                        .getColumnIndex("local_deal_price"));

                                mDealPriceText = c.getString(c
                                        .getColumnIndex("local_deal_price_text"));

                                mDealMaximumVouchers = c.getInt(c
                                        .getColumnIndex("local_deal_maximum_purchased_vouchers"));

                                mDealMaximumPurchases = c.getInt(c
                                        .getColumnIndex("local_deal_maximum_purchases"));

                                mDealUrl = c.getString(c.getColumnIndex("local_deal_url"));

                                mDealImageUrl = c.getString(c
                                        .getColumnIndex("local_deal_image_url"));

                                isDirectLink = c.getInt(c
                                        .getColumnIndex("local_deal_is_direct_link"));

                                thirdPartyUrl = c
                                        .getString(c
                                                .getColumnIndex("local_deal_third_party_url"));

                                // Add header
                                final DealHeaderFragment dealHeaderFragment = DealHeaderFragment.newInstance(
                                                mDealImageUrl, mDealTitle, mMerchantName, mRating,
                                                mFeedbackCount);

                                // The header replacement is posted and committed with state loss
                                // allowed. An IllegalStateException is still caught, so a
                                // transaction that arrives too late is dropped without a crash.
                                Handler handler = new Handler();
                                handler.post(new Runnable() {
                                    public void run() {
                                        try {
                                            getSupportFragmentManager()
                                                    .beginTransaction()
                                                    .replace(R.id.headerFragment,
                                                            dealHeaderFragment)
                                                    .commitAllowingStateLoss();

                                        } catch (IllegalStateException e) {
                                        }
                                    }
                                });

                                /*
                                 * Get the positions of the deal
                                 */
                                Utils.printLogInfo(TAG, "####onLoadFinished load points!!!!");
                                String latPoints = c.getString(c
                                        .getColumnIndex("local_deal_points_latitude"));
                                String longPoints = c.getString(c
                                        .getColumnIndex("local_deal_points_longitude"));
                                String categoryNames = c.getString(c
                                        .getColumnIndex("local_deal_category"));
                                // When both multi-point strings are present they are stored as
                                // they are; the single-point fields are left unchanged.
                                if (!TextUtils.isEmpty(latPoints)
                                        && !TextUtils.isEmpty(longPoints)) {
                                    Utils.printLogInfo(TAG, "-multiple points");
                                    mDealLatPoints = latPoints;
                                    mDealLongPoints = longPoints;
                                    mDealcategory = categoryNames;
                                } else {
                                    Utils.printLogInfo(TAG, "-Single point A");
                                    String latitude = c.getString(c
                                            .getColumnIndex("local_deal_latitude"));

                                    String longitude = c.getString(c
                                            .getColumnIndex("local_deal_longitude"));
                                    // Guards against empty values and the literal text "null" in
                                    // any letter case; e.g. "51.5" and "-0.12" are parsed, while
                                    // "NULL" leaves both doubles as they were.
                                    if (!TextUtils.isEmpty(latitude)
                                            && !"null".equalsIgnoreCase(latitude)
                                            && !TextUtils.isEmpty(longitude)
                                            && !"null".equalsIgnoreCase(longitude)) {

                                        mDealLatitude = Double.parseDouble(latitude);
                                        mDealLongitude = Double.parseDouble(longitude);
                                        mDealcategory = categoryNames;

                                        Utils.printLogInfo(TAG, "-Single point C mDealLatitude="
                                                + mDealLatitude + ", mDealLongitude="
                                                + mDealLongitude);
                                        if (mDealLatitude == 0 && mDealLongitude != 0) {
                                        }
                                    } else {
                                        Utils.printLogInfo(TAG, "-Single point B");
                                    }
                                }

                                // The expiry time is compared in epoch milliseconds. Example: an
                                // expiry one millisecond in the past marks the deal sold out; a
                                // future expiry is sold out only if the selling flag is 0.
                                long exp = c.getLong(c
                                        .getColumnIndex("local_deal_expiry_date"));
                                Utils.printLogInfo("DEALINFO", exp);
                                Utils.printLogInfo("DEALINFO",
                                        Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                                                .getTimeInMillis());

                                mDealSoldOut = false;

                                if (exp <= Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                                        .getTimeInMillis()) {
                                    mDealSoldOut = true;
                                } else {
                                    int sellingBool = c
                                            .getInt(c
                                                    .getColumnIndex("local_deal_selling_bool"));
                                    Utils.printLogInfo("DEALINFOSELLING", sellingBool);
                                    if (sellingBool == 0) {
                                        mDealSoldOut = true;
                                    }
                                }

                                // Share
                                findViewById(R.id.btnShare).setOnClickListener(
                                        new View.OnClickListener() {
                                            public void onClick(View v) {
                                                if (mDealUrl == null) {
                                                    return;
                                                }
                                                Uri uri = Uri.parse(mDealUrl);
                                                Intent intent = new Intent(Intent.ACTION_SEND);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                intent.putExtra(android.content.Intent.EXTRA_EMAIL,
                                                        new String[] {
                                                            ""
                                                        });
                                                intent.putExtra(Intent.EXTRA_SUBJECT, mDealTitle);
                                                intent.putExtra(Intent.EXTRA_TEXT,
                                                        mDealTitle
                                                                + " - "
                                                                + uri
                                                                + getString(
                                                                        R.string.download_app_link,
                                                                        "http://bit.ly/QeB7K9"));
                                                intent.setType("text/plain");
                                                startActivity(Intent.createChooser(intent,
                                                        getString(R.string.share_title)));
                                            }
                                        });

                                // Button Buy
                                Button btnBuy = (Button) findViewById(R.id.btnBuyNow);

                                // The click handler is attached only for a deal that is not sold
                                // out; doUiWork hides the button in that case anyway.
                                if (!mDealSoldOut) {
                                    btnBuy.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            MyApp app = (MyApp) getApplication();
                                            Tracker easyTracker = app
                                                    .getTracker(MyApp.TrackerName.APP_TRACKER);
                                            easyTracker.send(AnalyticsUtils.createEvent("Local Deal",
                                                    "TAP", "BUY DEAL", null));
                                            FlurryAgent.logEvent("Local Deal - BUY DEAL");
                                            // Starts the child query; its result decides between
                                            // buyDeal and the child-deal dialog.
                                            setBuyDealButtonListener();
                                        }
                                    });
                                }
                            }

                            LoaderManager lm = getSupportLoaderManager();
                            // Destroying the loader stops later changes to the deal table from
                            // delivering a new cursor and running this setup again.
                            lm.destroyLoader(LoaderIds.CURSOR_LOCAL_DEAL_INFO);
                            break;

                        case LoaderIds.CURSOR_LOCAL_DEAL_CHILDREN:
                            Utils.printLogInfo(TAG, "onLoadFinished CURSOR_LOCAL_DEAL_CHILDREN");

                            // No selling children means the purchase goes through buyDeal
                            // directly.
                            if (c.getCount() == 0) {
                                buyDeal();
                            } else {
                                // Counts children whose expiry is not yet past. Example: three
                                // children, one expired, gives 2, and the dialog opens; an expiry
                                // that is null or fails to parse counts as not expired.
                                int nrDealsNotExpired = c.getCount();
                                Utils.printLogInfo("DATEFORCHILDREN", nrDealsNotExpired);
                                c.moveToFirst();
                                Date date;
                                while (!c.isAfterLast()) {
                                    if (c.getString(c.getColumnIndex("local_deal_expiry_date")) != null) {
                                        try {
                                            date = new Date(
                                                    Long.parseLong(
                                                            c.getString(c.getColumnIndex("local_deal_expiry_date"))
                                                            )
                                            );

                                            if (date.before(new Date())) {
                                                nrDealsNotExpired--;
                                            }

                                        } catch (Exception e) {
                                        }
                                    }
                                    c.moveToNext();
                                }

                                // When every selling child has expired, the flow falls back to
                                // buyDeal just as with no children.
                                if (nrDealsNotExpired == 0) {
                                    buyDeal();
                                } else {

                                    // Posted for the same reason as buyDeal's dialog. Unlike that
                                    // path, this one marks mDealParentBought with the current deal
                                    // id before passing it on.
                                    Handler handler = new Handler();
                                    handler.post(new Runnable() {
                                        public void run() {
                                            mDealParentBought = mDealId;
                                            FragmentManager fm = getSupportFragmentManager();
                                            if (fm.findFragmentByTag("localDealChildrenDialog") == null) {
                                                DialogFragment newFragment = LocalDealChildrenFragment
                                                        .newInstance();
                                                Bundle bundle = new Bundle();
                                                if (getIntent()
                                                        .getBooleanExtra(EXTRA_FROM_LOCAL_DEALS,
                                                                false)) {
                                                    bundle.putBoolean("fromLocalDeals", true);
                                                }
                                                bundle.putString("dealImage", getDealImageUrl());
                                                bundle.putInt("dealId", mDealId);
                                                bundle.putInt("dealParentBought", mDealParentBought);
                                                newFragment.setArguments(bundle);
                                                newFragment.setStyle(DialogFragment.STYLE_NO_TITLE,
                                                        R.style.VoucherSelectorTheme);
                                                newFragment.show(fm,
                                                        "localDealChildrenDialog");
                                            }
                                        }
                                    });

                                }

                            }

                            break;

                        case LoaderIds.CURSOR_LOCAL_DEAL_PICKUP_POINTS:

                            // Only logs on this result; the pickup-points cursor is not read here,
                            // and doUiWork follows as with every result.
                            Utils.printLogInfo("LocalDealInfoActivity",
                                    "onLoadFinished CURSOR_LOCAL_DEAL_PICKUP_POINTS");

                            ViewPager pagerPP = (ViewPager) findViewById(R.id.pager);
                            String tagPP = "android:switcher:" + pagerPP.getId() + ":" + 2;
                            break;

                    }
                    // Runs after every cursor result, including the child and pickup-points
                    // queries, so the spinner, Buy visibility and scroll listeners are set again
                    // each time.
                    doUiWork();
                }

                @Override
                public void onLoaderReset(Loader<Cursor> loader) {
                }

            };

    @Override
    @SuppressLint("NewApi")
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the children flag under "DEALCHILDREN"; this file never reads it back, though
        // onCreate logs the saved bundle.
        outState.putBoolean("DEALCHILDREN", mDealHasChildren);
        try {
            // An IllegalStateException from the base save is swallowed, so the save never crashes
            // the screen.
            super.onSaveInstanceState(outState);
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSettingsClick() {
        // Opens the system settings screen for a result with request code 200.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivityForResult(intent, 200);

    }

    /**
     * restartLoader always runs the child query again, so every Buy tap uses fresh data. The
     * non-direct purchase log is started through ServiceManager right after, on the calling
     * thread.
     */
    public void setBuyDealButtonListener() {

        LoaderManager lm = getSupportLoaderManager();
        lm.restartLoader(LoaderIds.CURSOR_LOCAL_DEAL_CHILDREN, null, cursorCallbacks);

        ServiceManager srvManager = ServiceManager.getInstance();
        srvManager.logNotDirectLocalDealWithThread(mDealId, false,
                LocalDealInfoActivity.this);

    }

    @Override
    public void OnDealsSelected(Bundle data) {
        // Purchase needs stored credentials; without them the login screen opens instead, with a
        // caller tag and request code 1.
        User mUser = UserUtils.hasLoginCredentials();
        if (mUser != null) {
            Intent iBuyActivity = new Intent(MyApp.getContext(), BuyActivity.class);
            iBuyActivity.setAction("app.activity.action.BACK");

            iBuyActivity.putExtra("com.dalnedor.android.ui.BuyActivity.DEAL_ID", Integer.toString(mDealId));
            iBuyActivity.putExtra("com.dalnedor.android.ui.BuyActivity.DEAL_ADDRESS", mMerchantAddress);
            iBuyActivity.putExtra("com.dalnedor.android.ui.BuyActivity.DEAL_IMAGE", getDealImageUrl());
            iBuyActivity.putExtra("com.dalnedor.android.ui.BuyActivity.DEAL_TITLE", mDealTitle);
            // The dialog's bundle is added after the first four extras, so any of its keys with
            // the same names replace them, while the merchant name and URL set after it replace
            // the bundle's.
            iBuyActivity.putExtras(data);
            iBuyActivity.putExtra("com.dalnedor.android.ui.BuyActivity.EXTRA_MERCHANT_NAME", mMerchantName);
            iBuyActivity.putExtra("com.dalnedor.android.ui.BuyActivity.DEAL_URL", mDealUrl);

            startActivity(iBuyActivity);

        } else {
            // Go to login activity
            Intent iLogin = new Intent(getApplication(), LoginActivityOld.class);
            iLogin.setAction("app.activity.action.BACK");
            iLogin.putExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL", "LocalDeals");
            startActivityForResult(iLogin, 1);
        }

    }

    public void doUiWork() {
        // Hides the loading view that onPostCreate made visible.
        findViewById(R.id.local_deal_intro_loading).setVisibility(View.GONE);

        View btnFavorite = findViewById(R.id.btnFavorite);
        btnFavorite.setVisibility(View.VISIBLE);

        FragmentManager fm = getSupportFragmentManager();

        FavoritesButtonFragment fragment = (FavoritesButtonFragment) fm
                .findFragmentById(R.id.btnFavorite);

        if (fragment != null) {
            // The favorites button is bound to this deal only if its fragment is present in the
            // layout.
            fragment.setData(mDealId, 2);
        }

        // Check if the user has seen the coachmark
        boolean hasSeenCoachmark = PreferenceManager.getDefaultSharedPreferences(LocalDealInfoActivity.this)
                    .getBoolean("hasUserSeenCoachmark", false);
        // The coachmark dialog is shown whenever the preference flag is false, since this method
        // does not set it; the tag check prevents a second copy.
        if (!hasSeenCoachmark) {
            // Show Ui interface

            Handler hnd = new Handler();
            hnd.post(new Runnable() {
                public void run() {

                    FragmentManager fm = getSupportFragmentManager();
                    if (fm.findFragmentByTag("coachmarkFragment") == null) {
                        DialogFragment newFragment = FragmentCoachmarkDialog
                                .newInstance();
                        newFragment.setStyle(DialogFragment.STYLE_NO_TITLE,
                                R.style.CoachmarkTheme);
                        newFragment.show(fm, "coachmarkFragment");
                    }
                }
            });
        }

        // Exactly one of Buy and the sold-out view is visible, chosen by the last computed
        // mDealSoldOut.
        if (!mDealSoldOut) {
            findViewById(R.id.btnBuyNow).setVisibility(View.VISIBLE);
            findViewById(R.id.deal_sold_out).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btnBuyNow).setVisibility(View.GONE);
            findViewById(R.id.deal_sold_out).setVisibility(View.VISIBLE);
        }

        final View header = findViewById(R.id.headerFragment);

        scrollableLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);
        // Dragging the tab strip scrolls the whole layout.
        scrollableLayout.setDraggableView(findViewById(android.R.id.tabs));

        scrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                // Scrolling is handed to the page on screen, so the header collapses only when
                // that tab's content cannot scroll further in the given direction.
                return getTabsAdapter().canScrollVertically(
                        getTabsAdapter().getViewPager().getCurrentItem(), direction);
            }
        });

        scrollableLayout.setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {

                // Runs once per instance: the first scroll event sets the maximum scroll to the
                // header's height as measured at that moment.
                if (initialHeaderHeightSetup) {
                    int maxYtoUse = findViewById(R.id.headerFragment).getHeight();

                    scrollableLayout.setMaxScrollY(maxYtoUse);
                    initialHeaderHeightSetup = false;
                }

                // Example with at least two tabs and maxY 300: at y 200 the tabs stay in place; at
                // y 350 they move down 50 so they stay pinned under the collapsed header.
                if (getTabLayout().getTabCount() >= 2) {
                    float tabsTranslationY;
                    if (y < maxY) {
                        tabsTranslationY = 0;
                    } else {
                        tabsTranslationY = y - maxY;
                    }
                    getTabLayout().setTranslationY(tabsTranslationY);

                    // y / 2 is integer division, so y 101 moves the header 50 pixels, giving a
                    // parallax effect at half the scroll speed.
                    header.setTranslationY(y / 2);
                }
            }
        });

    }

}
