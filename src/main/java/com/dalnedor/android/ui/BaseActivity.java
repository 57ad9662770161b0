/*
 * Base screen that every activity here extends. It forwards creation, menu and title events to an
 * ActionBarHelper and keeps shared static counters of running screens. On each post-resume it
 * starts headless fragments to refresh location and top deals when the LoaderUtils timestamps are
 * stale, and may start a once-a-day update check loader. Two loader callback objects feed each
 * other: the async customer-support loader restarts a cursor loader on the local table, and an
 * empty or null cursor restarts the async loader, at most three times per instance. Subclasses
 * fill in the empty hooks, and helpers cover the feedback mail, dialogs and sign-in intent extras.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;

import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;
import com.kahuna.sdk.KahunaAnalytics;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.actionbar.ActionBarHelper;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ChangeCountryDialog;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.UpdateAppDialog;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.ApiLevel9;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;
import com.dalnedor.util.Version;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Gives empty defaults for the deal-fragment listeners so subclasses override only what they need;
 * the location callbacks stop a running local-deals refresh fragment.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements GetTodayDealsFragment.OnTodayDealsListener, GetLocalDealsFragment.OnDealsLoadedListener,
        GetTopDealsFragment.OnTopDealsListener, GetLocationFragment.OnLocationFoundListener {

    /**
     * Boolean extra keys written by putSignInDialogExtra and putSignUpDialogExtra and read back by
     * checkIfneededSignDialog.
     */
    public static final String EXTRA_SIGN_IN_DIALOG = "com.dalnedor.android.ui.SIGN_IN_DIALOG";
    public static final String EXTRA_SIGN_UP_DIALOG = "com.dalnedor.android.ui.SIGN_UP_DIALOG";
    /**
     * Shared by all instances; this class only reads it, in onRestart, where zero means the app is
     * returning from the background.
     */
    public static int activities = 0;

    /**
     * Static flag set in onRestart; it starts true, so a cold start counts as coming from the
     * background.
     */
    public static boolean userComesFromBackground = true;

    /**
     * Built with this activity at construction; the lifecycle, menu and title overrides below all
     * forward to it.
     */
    private final ActionBarHelper mActionBarHelper = ActionBarHelper.createInstance(this);

    /**
     * Per-instance retry counter for restartAsyncCustomerSupport. It is never reset here, so each
     * activity instance retries at most three times.
     */
    private int retryAsyncCustomerSupportCount = 0;

    // Access to the action bar helper (for subclasses)
    protected ActionBarHelper getActionBarHelper() {
        return mActionBarHelper;
    }

    // Let the action bar helper provide a wrapped menu inflater
    @Override
    public MenuInflater getMenuInflater() {
        // The helper wraps the platform inflater, so menus inflated by subclasses pass through it.
        return mActionBarHelper.getMenuInflater(super.getMenuInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks for a 32-bit window surface instead of the device default.
        getWindow().setFormat(PixelFormat.RGBA_8888);

        // Dithering is only requested below API 17, where the flag still has an effect.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
        }

        Utils.enableDump(getApplicationContext());
        ApiLevel9.setStrictMode(true);

        // Called after super.onCreate so the window and support action bar exist when the helper
        // sets up.
        mActionBarHelper.onCreate(savedInstanceState);
    }

    /**
     * Sync the toggle state after onRestoreInstanceState has occurred
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onRestoreInstanceState, so the helper syncs its state against the restored
        // values.
        mActionBarHelper.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Utils.printLogInfo("INRES", "User comes from other activity" + activities);
        // onRestart only runs when a stopped activity comes back. With the activities counter at 0
        // no other screen was showing, so this counts as a return from the background.
        if (activities == 0) {
            Utils.printLogInfo("INRES", "User comes from background");
            userComesFromBackground = true;
        } else {
            userComesFromBackground = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the decrement in onStop, so the count tracks started screens across all
        // subclasses; onUserLeaveHint logs it.
        UserUtils.nrActivitiesRunning++;
        KahunaAnalytics.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        UserUtils.nrActivitiesRunning--;
        KahunaAnalytics.stop();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());

        // The location refresh runs until this preference equals 1; an unset preference reads as 0
        // and allows it.
        if (prefs.getInt("firstTimeTakeLocalDeals", 0) != 1) {
            // Start the location fragment if the location is stale
            long lastRefreshLocation = LoaderUtils.lastRefreshLocation;
            Utils.printLogInfo("BASEACC", System.currentTimeMillis());
            Utils.printLogInfo("BASEACC", lastRefreshLocation);
            // Stale means never fetched (0) or older than 600000 ms, which is 10 minutes. Example:
            // fetched at T and resumed at T + 11 min gives 660000 > 600000, so a refresh starts.
            if ((lastRefreshLocation == 0)
                    || ((Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis() - lastRefreshLocation) > 600000)) {
                // The tag lookup reuses an existing headless fragment instead of adding a second
                // one; calling its onResume directly makes it fetch again.
                Fragment locationFragment = getSupportFragmentManager().findFragmentByTag("locationFragment");
                if (locationFragment == null) {
                    Utils.printLogInfo("BASEACC", "Started location fragment");
                    getSupportFragmentManager().beginTransaction().add(new GetLocationFragment(), "locationFragment")
                            .commit();
                } else {
                    locationFragment.onResume();
                }
            }
        }

        // Top deals go stale after 1200000 ms (20 minutes) or when never fetched. The two flags
        // are set before the fragment starts so it runs in refresh mode.
        if ((LoaderUtils.lastTakenTopDeals == 0)
                || ((Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis() - LoaderUtils.lastTakenTopDeals) > 1200000)) {
            LoaderUtils.hasFinishedTopDeals = false;
            LoaderUtils.isRefreshTopDeals = true;
            Utils.printLogInfo("BASEAC", "Refreshing top deals");
            Fragment topDealsRefreshFragment = getSupportFragmentManager().findFragmentByTag("topDealsRefresh");
            if (topDealsRefreshFragment == null) {
                getSupportFragmentManager().beginTransaction().add(new GetTopDealsFragment(), "topDealsRefresh")
                        .commit();
            } else {
                topDealsRefreshFragment.onResume();
            }
        }

        // The update check is skipped while local deals report maintenance or server down.
        if (!LoaderUtils.maintenanceModeLocalDeals && !LoaderUtils.serverDownLocalDeals) {
            LoaderManager lm = getSupportLoaderManager();
            // At most one check per 24 hours (86400000 ms). A missing lastUpdateCheck reads as 0,
            // so the first resume always checks.
            if (System.currentTimeMillis() - 24 * 60 * 60 * 1000 > prefs.getLong("lastUpdateCheck", 0)) {
                // If the user has not acknowledged an update, it checks every day. Otherwise it
                // checks only when "remind later" is set and more than 604800000 ms (7 days) have
                // passed since remindLaterDate.
                if (!prefs.getBoolean("hasAcknowledgeUpdate", false)) {
                    // restartLoader drops any earlier loader with this id, so each qualifying
                    // resume runs a fresh request instead of returning a cached payload.
                    lm.restartLoader(LoaderIds.ASYNC_UPDATE_APP, null, loaderBaseCallbacks);
                } else if (prefs.getBoolean("remindLaterUpdate", false)
                        && (Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis()
                        - prefs.getLong("remindLaterDate", 0)) > 604800000) {
                    lm.restartLoader(LoaderIds.ASYNC_UPDATE_APP, null, loaderBaseCallbacks);
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.printLogInfo("RESUME", "On Base Activity resume");

        // Any exception from the events logger is caught and only logged, so the resume goes on.
        try {
            AppEventsLogger.activateApp(this);
        } catch (Exception e) {
            Utils.printLogInfo("FACEBOOK", "Facebook install exception");
        }

        // Logging only; these lines show the three last-fetch timestamps for debugging.
        Utils.printLogInfo("BASEAC", System.currentTimeMillis());
        Utils.printLogInfo("BASEAC", "Local deals: " + LoaderUtils.lastTakenLocalDeals);
        Utils.printLogInfo("BASEAC", "Top 20: " + LoaderUtils.lastTakenTopDeals);
        Utils.printLogInfo("BASEAC", "Today top: " + LoaderUtils.lastTakenTodayDeals);
    }

    /*
     * AsyncLoaders
     */

    /**
     * Base Loader Call backs
     */
    protected final LoaderManager.LoaderCallbacks<LoaderPayload> loaderBaseCallbacks =
            new LoaderManager.LoaderCallbacks<LoaderPayload>() {

                // Builds one of two background loaders by id; any other id returns null.
                @Override
                public Loader<LoaderPayload> onCreateLoader(int id, Bundle data) {
                    AsyncLoader loader = null;

                    switch (id) {
                        case LoaderIds.ASYNC_UPDATE_APP:
                            // Outcomes map to payloads: success gives (0, 1), a
                            // ConnectionException with status code 200 or 400 gives (1, 1), any
                            // other code gives (1, -100), and maintenance gives (2, 1).
                            loader = new AsyncLoader<LoaderPayload>(BaseActivity.this) {
                                @Override
                                public LoaderPayload loadInBackground() {
                                    ServiceManager srvManager = ServiceManager.getInstance();
                                    LoaderPayload payload;
                                    try {
                                        // When this returns normally, onLoadFinished compares
                                        // UserUtils.currentVersionWS with the local version.
                                        srvManager.getUpdateApp();
                                        payload = new LoaderPayload(0, 1);
                                    } catch (ConnectionException e) {
                                        if ((e.getStatusCode() == 200) || (e.getStatusCode() == 400)) {
                                            payload = new LoaderPayload(1, 1);
                                        } else {
                                            payload = new LoaderPayload(1, -100);
                                        }
                                    } catch (MaintenanceException e) {
                                        payload = new LoaderPayload(2, 1);
                                    }
                                    return payload;
                                }
                            };
                            break;

                        case LoaderIds.ASYNC_CUSTOMER_SUPPORT:
                            loader = new AsyncLoader<LoaderPayload>(BaseActivity.this) {
                                @Override
                                public LoaderPayload loadInBackground() {
                                    ServiceManager srvManager = ServiceManager.getInstance();
                                    LoaderPayload payload;
                                    try {
                                        SharedPreferences prefs = PreferenceManager
                                                .getDefaultSharedPreferences(getApplication());
                                        // The country id defaults to 0 when unset, and it selects
                                        // which support record the service returns.
                                        int countryId = prefs.getInt("country", 0);
                                        // A NumberFormatException from this call is caught, and
                                        // the loader still reports (0, 0).
                                        try {
                                            srvManager.getCustomerSupportInfo(countryId);
                                        } catch (NumberFormatException e) {

                                        }

                                        payload = new LoaderPayload(0, 0);
                                    } catch (ConnectionException e) {
                                        // Status code 150 gives (1, -100), other connection
                                        // failures give (1, 0), and maintenance gives (2, 1).
                                        if (e.getStatusCode() == 150) {
                                            payload = new LoaderPayload(1, -100);
                                        } else {
                                            payload = new LoaderPayload(1, 0);
                                        }
                                    } catch (MaintenanceException e) {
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
                public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {
                    // Dispatches on the loader id given in onCreateLoader.
                    switch (loader.getId()) {
                        case LoaderIds.ASYNC_UPDATE_APP:
                            // Only a status of 0 is acted on; failed or maintenance results leave
                            // lastUpdateCheck alone, so the next resume tries again.
                            if (payload.getStatus() == 0) {
                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BaseActivity.this);
                                SharedPreferences.Editor edit = prefs.edit();
                                // Recording the time makes onPostResume skip checks for the next
                                // 24 hours; commit writes it synchronously before the prefs are
                                // read below.
                                edit.putLong("lastUpdateCheck", System.currentTimeMillis());
                                edit.commit();
                                Utils.printLogInfo("VERSION", prefs.getString("acknowledgeUpdateVersion", ""));
                                // Goes on if the acknowledged version differs from the server's
                                // version, or if "remind later" is set and older than 7 days.
                                if (!prefs.getString("acknowledgeUpdateVersion", "").equals(UserUtils.currentVersionWS)
                                        || (prefs.getBoolean("remindLaterUpdate", false)
                                        && (Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis()
                                        - prefs.getLong("remindLaterDate", 0)) > 604800000)) {
                                    // Logging only: the local version compared with "1.9".
                                    Utils.printLogInfo("VERSION", Version.normalisedVersion(UserUtils.currentVersion)
                                            .compareTo(Version.normalisedVersion("1.9")));
                                    // The dialog is scheduled only when comparing the normalised
                                    // local version with the server's gives exactly -1.
                                    if (Version.normalisedVersion(UserUtils.currentVersion).compareTo(
                                            Version.normalisedVersion(UserUtils.currentVersionWS)) == -1) {
                                        SharedPreferences.Editor editor = prefs.edit();
                                        // Clearing the flag makes onPostResume's daily check take
                                        // its first branch again.
                                        editor.putBoolean("hasAcknowledgeUpdate", false);
                                        editor.apply();

                                        // The Handler is made on the thread running
                                        // onLoadFinished, and posting moves the dialog's fragment
                                        // transaction out of the loader callback, where the
                                        // support FragmentManager refuses transactions.
                                        Handler h = new Handler();
                                        h.post(new Runnable() {

                                            @Override
                                            public void run() {
                                                showUpdateAppDialog();
                                            }
                                        });
                                    }
                                }
                            }
                            break;
                        case LoaderIds.ASYNC_CUSTOMER_SUPPORT:
                            // After a successful fetch the cursor loader is restarted so it
                            // re-reads the support table.
                            if (payload.getStatus() == 0) {
                                // Re-execute the Cursor Loader
                                LoaderManager lm = BaseActivity.this.getSupportLoaderManager();
                                lm.restartLoader(LoaderIds.CURSOR_CUSTOMER_SUPPORT_INFO, null, cursorBaseCallbacks);
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onLoaderReset(Loader<LoaderPayload> loader) {
                }
            };

    /**
     * Reads one country's customer-support row from the local content provider.
     */
    protected final LoaderManager.LoaderCallbacks<Cursor> cursorBaseCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle data) {
            CursorLoader loader = null;

            switch (id) {
                case LoaderIds.CURSOR_CUSTOMER_SUPPORT_INFO:
                    // Unlike the async loader, this one defaults the country to 1 when the
                    // preference is unset.
                    int countryId = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country",
                            1);
                    String projection[] = {"customter_support_info_SiteEditionId",
                            "customter_support_info_SiteLocaleId",
                            "customter_support_info_tz_locale_id",
                            "customter_support_info_country",
                            "customter_support_info_title",
                            "customter_support_info_header",
                            "customter_support_info_description",
                            "customter_support_info_operation_hours",
                            "customter_support_info_operation_hours_short_mlh",
                            "customter_support_info_operation_hours_short",
                            "customter_support_info_support_phone",
                            "customter_support_info_support_rmail",
                            "customter_support_info_support_phone_mlh",
                            "customter_support_info_support_email_mlh"};
                    // The country id is matched against the tz_locale_id column through a bound
                    // selection argument.
                    String[] selectionArgs = {String.valueOf(countryId)};
                    loader = new CursorLoader(BaseActivity.this, DB.CustomerSupportInfo.CONTENT_URI, projection,
                            "customter_support_info_tz_locale_id=? ", selectionArgs, null);
                    break;
            }
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
            switch (loader.getId()) {
                case LoaderIds.CURSOR_CUSTOMER_SUPPORT_INFO:
                    // A non-empty cursor is moved to its first row and passed to the subclass
                    // hook. An empty or null cursor fetches from the service again, and that
                    // reloads this cursor, so the loop ends when data arrives or retries run out.
                    if (c != null) {
                        if (c.getCount() > 0) {
                            c.moveToFirst();
                            onFinishCursorCustomerSupportInfo(c);
                        } else {
                            restartAsyncCustomerSupport();
                        }
                    } else {
                        restartAsyncCustomerSupport();
                    }
                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    /*
     * AsyncLoaders callbacks
     */
    public void onFinishCursorCustomerSupportInfo(Cursor c) {

    }

    /**
     * Caps service refetches at three: with counts 0, 1 and 2 the loader restarts, and at 3
     * nothing happens.
     */
    public void restartAsyncCustomerSupport() {
        if (retryAsyncCustomerSupportCount < 3) {
            LoaderManager lm = this.getSupportLoaderManager();
            lm.restartLoader(LoaderIds.ASYNC_CUSTOMER_SUPPORT, null, loaderBaseCallbacks);
            retryAsyncCustomerSupportCount++;
        }
    }

    /*
     * Utilities
     */

    public void displayMaintenanceMode() {
        // Runs only when at least one of the eight maintenance or server-down flags is set.
        if ((LoaderUtils.maintenanceModeTravelDeals) || (LoaderUtils.maintenanceModeCategories)
                || (LoaderUtils.maintenanceModeLocalDeals) || (LoaderUtils.maintenanceModeVouchers)
                || (LoaderUtils.serverDownLocalDeals) || (LoaderUtils.serverDownVouchers)
                || (LoaderUtils.serverDownTravelDeals) || (LoaderUtils.serverDownCategories)) {
            ViewPager pager = (ViewPager) findViewById(R.id.pager);
            Utils.printLogInfo("BASEACTIVITY", "In display maintenance");
            if (pager != null) {
                // This matches the tag FragmentPagerAdapter gives its pages
                // ("android:switcher:<viewId>:<position>"); position 0 is the first page.
                String tag = "android:switcher:" + pager.getId() + ":" + 0;

                // Only a TravelDealsFragment on the first page gets the maintenance message; other
                // fragments there are left alone.
                if ((getSupportFragmentManager().findFragmentByTag(tag) != null)
                        && (getSupportFragmentManager().findFragmentByTag(tag) instanceof TravelDealsFragment)) {
                    TravelDealsFragment f = (TravelDealsFragment) getSupportFragmentManager().findFragmentByTag(tag);
                    f.displayMaintenanceMessage();
                }
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The non-short-circuit |= calls both the helper and super, and reports true if either
        // handled the menu.
        boolean retValue = false;
        retValue |= mActionBarHelper.onCreateOptionsMenu(menu);
        retValue |= super.onCreateOptionsMenu(menu);
        return retValue;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = false;
        // Same pattern: both handlers always see the item, and the result is true if either
        // consumed it.
        retValue |= mActionBarHelper.onOptionsItemSelected(item);
        retValue |= super.onOptionsItemSelected(item);
        return retValue;
    }

    /**
     * Let the action bar helper update the title
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        // The helper sees the new title before the platform applies it.
        mActionBarHelper.onTitleChanged(title, color);
        super.onTitleChanged(title, color);
    }

    /**
     * Empty hook for subclasses that react to finished deal loads.
     */
    @Override
    public void onTodayDealsLoaded() {
    }

    @Override
    public void onDealsLoaded() {
    }

    @Override
    public void onTopDealsLoaded() {
    }

    /**
     * When a location arrives, a running local-deals refresh fragment is told to stop. The cast
     * assumes the fragment under that tag is a GetLocalDealsFragment.
     */
    @Override
    public void onLocationFound() {
        Utils.printLogInfo("LOCATIONBASE", getSupportFragmentManager().findFragmentByTag("localDealsRefresh"));
        Utils.printLogInfo("LOCATIONBASE", getSupportFragmentManager().findFragmentByTag("localDeals"));
        if (getSupportFragmentManager().findFragmentByTag("localDealsRefresh") != null) {
            ((GetLocalDealsFragment) getSupportFragmentManager().findFragmentByTag("localDealsRefresh")).stopLoading();
        }
        if (getSupportFragmentManager().findFragmentByTag("localDeals") != null) {
        }
    }

    @Override
    public void onLocationNotFound() {
        // Same handling when no location could be found.
        Utils.printLogInfo("LOCATIONBASENOTF", getSupportFragmentManager().findFragmentByTag("localDealsRefresh"));
        Utils.printLogInfo("LOCATIONBASENOTF", getSupportFragmentManager().findFragmentByTag("localDeals"));
        if (getSupportFragmentManager().findFragmentByTag("localDealsRefresh") != null) {
            ((GetLocalDealsFragment) getSupportFragmentManager().findFragmentByTag("localDealsRefresh")).stopLoading();
        }
        if (getSupportFragmentManager().findFragmentByTag("localDeals") != null) {
        }
    }

    /**
     * Logs the feedback tap to two analytics services, then opens an email chooser with device
     * details filled in.
     */
    protected void sendFeedback() {
        MyApp application = (MyApp) getApplication();
        Tracker easyTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);
        easyTracker.send(AnalyticsUtils.createEvent("Settings", "TAP", "Feedback", null));

        FlurryAgent.logEvent("Settings - Feedback");

        String versioName = "";

        try {
            // If the package lookup fails, the version stays an empty string in the mail body.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versioName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The country name defaults to empty when it was never stored.
        String appCountry = prefs.getString("countryName", "");
        String osVersion = android.os.Build.VERSION.RELEASE;
        String brand = android.os.Build.BRAND;
        String device = android.os.Build.MODEL;
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        // Builds a mailto URI. The body is formatted with app version, country, OS release, and
        // brand plus model, with the brand's first letter capitalised, so "acme" and model "X1"
        // become "Acme X1".
        Uri data = Uri.parse("mailto:?subject=" + getString(R.string.feedback_mail_subject) + "&body="
                + getString(R.string.feedback_mail_body, versioName, appCountry, osVersion,
                Character.toUpperCase(brand.charAt(0)) + brand.substring(1) + " " + device) + "&to="
                + "feedback@mail.example");
        testIntent.setData(data);
        // The chooser lets the user pick any app that handles the mailto view intent.
        startActivity(Intent.createChooser(testIntent, getString(R.string.menu_feedback_email)));

    }

    public void showChangeCountryDialog(Bundle b) {
        Utils.printLogInfo("LOCATIONFR", "In show dialog for country");
        // Non-cancellable, so the user must pick a country; the bundle is passed straight to the
        // dialog.
        ChangeCountryDialog edf = new ChangeCountryDialog(b);
        edf.setCancelable(false);
        edf.show(getSupportFragmentManager(), "change_country");
    }

    public void showUpdateAppDialog() {
        Utils.printLogInfo("LOCATIONFR", "In show dialog for country");
        // The tag check keeps several posted calls from stacking more than one update dialog.
        if ((getSupportFragmentManager() != null) && (getSupportFragmentManager().findFragmentByTag("update_app") == null)) {
            UpdateAppDialog edf = new UpdateAppDialog();
            edf.setCancelable(false);
            edf.show(getSupportFragmentManager(), "update_app");
        }
    }

    /*
     * OnActivityResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
     * Methods for check if the app is running
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    @Override
    public void onUserLeaveHint() {
        // Logging only; the running-screen count shows whether the app is heading to the
        // background.
        Utils.printLogInfo("INTROLOC", "User leaves for background " + UserUtils.nrActivitiesRunning);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /** This screen as a context, for the subclasses' loaders and helpers. */
    public Context getContext() {
        // Gives subclasses and helpers that expect a Context the activity itself.
        return this;
    }

    public AppCompatActivity getActivity() {
        // Same object as an AppCompatActivity, for code written against fragments.
        return this;
    }

    /** The site edition (country) the user picked. */
    public int getCountryId() {
        // Delegates to CountryUtils, so every screen reads the same stored selection.
        return CountryUtils.getCountryId();
    }

    /** Hands the site edition on to the screen the intent starts (read back as EXTRA_SITE_EDITION). */
    public void putSiteEdition(Intent intent) {
        // The receiving screen reads the country under DealResultsFragment.EXTRA_SITE_EDITION.
        intent.putExtra(DealResultsFragment.EXTRA_SITE_EDITION, getCountryId());
    }

    /** The result of a sign-in screen, marked so the caller greets the member. */
    public Intent putSignInDialogExtra(Intent intent) {
        // A null intent is replaced with a new one, so callers always get an intent they can pass
        // to setResult.
        Intent result = intent != null ? intent : new Intent();
        result.putExtra(EXTRA_SIGN_IN_DIALOG, true);
        return result;
    }

    /** The same for a new account. */
    public Intent putSignUpDialogExtra(Intent intent) {
        Intent result = intent != null ? intent : new Intent();
        result.putExtra(EXTRA_SIGN_UP_DIALOG, true);
        return result;
    }

    /** After a sign-in screen returns: greets the member when that screen asked for it. */
    public void checkIfneededSignDialog(Intent data) {
        // Either flag triggers the same welcome toast; a null result intent shows nothing.
        if (data != null && (data.getBooleanExtra(EXTRA_SIGN_IN_DIALOG, false)
                || data.getBooleanExtra(EXTRA_SIGN_UP_DIALOG, false))) {
            Toast.makeText(this, R.string.sign_in_welcome, Toast.LENGTH_LONG).show();
        }
    }
}
