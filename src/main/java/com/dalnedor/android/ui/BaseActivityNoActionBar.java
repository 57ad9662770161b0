/*
 * Supplies common lifecycle behaviour for screens without an action bar that extend it. On
 * creation it sets a 32-bit window format, enables dumps and strict mode, and starts a background
 * loader that asks the service about the app version. When that call succeeds, the installed
 * version is older than UserUtils.currentVersionWS and that version is not yet acknowledged, a
 * non-cancelable update dialog is posted. Start and stop keep a shared running-activity count and
 * an analytics session in step, and restart uses BaseActivity's counter to decide whether the user
 * came back from background. Each post-resume may add a location fragment when the last location
 * refresh is old, and subclasses also get a feedback email helper, dialog helpers and context
 * accessors.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.appcompat.app.AppCompatActivity;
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
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ChangeCountryDialog;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.UpdateAppDialog;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.ApiLevel9;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;
import com.dalnedor.util.Version;
import com.dalnedor.util.loader.LoaderIds;

import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.TimeZone;

public abstract class BaseActivityNoActionBar  extends AppCompatActivity
        implements GetLocationFragment.OnLocationFoundListener {

    long userInteractionTime = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /***
         * Use a 32-bit window format so layer drawables are rendered smoothly
         */
        getWindow().setFormat(PixelFormat.RGBA_8888);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //Older versions also need dithering enabled explicitly
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER );
        }

        Utils.enableDump(getApplicationContext());

        ApiLevel9.setStrictMode(true);

        // The id ties this loader to loaderCallbacks; initLoader reuses an existing loader with
        // this id, for example after a configuration change, and delivers its last result instead
        // of fetching again.
        getSupportLoaderManager().initLoader(LoaderIds.ASYNC_UPDATE_APP, null, loaderCallbacks);
    }

    @Override
    protected void onRestart() {

        super.onRestart();
        Utils.printLogInfo("INRES", "User comes from other activity");
        // When the shared counter BaseActivity.activities is zero the restart is flagged as a
        // return from background; otherwise the flag is set back to false so an earlier true does
        // not linger.
        if(BaseActivity.activities==0){
            Utils.printLogInfo("INRES","User comes from background");
            BaseActivity.userComesFromBackground = true;
        }
        else{
            BaseActivity.userComesFromBackground = false;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Incremented here and decremented in onStop, so each start/stop pair leaves the shared
        // count where it was; onUserLeaveHint logs it.
        UserUtils.nrActivitiesRunning++;

        // The analytics session is started with each start of this screen and stopped again in
        // onStop.
        KahunaAnalytics.start();
    }


    @Override
    protected void onResume() {
        // The app-activation call is wrapped so that any exception it throws is only logged and
        // resuming carries on.
        try {
            AppEventsLogger.activateApp(this);
        } catch (Exception e) {
            Utils.printLogInfo("FACEBOOK", "Facebook install exception");
        }

        super.onResume();
    }

    @Override
    protected void onPostResume() {
        // Adds the location fragment when no refresh has happened yet (0) or the last one is more
        // than 600000 ms (10 minutes) old, and only if no fragment tagged locationFragment is
        // already present, so repeated resumes do not stack duplicates. Example: a last refresh at
        // 1,000,000 ms and a current time of 1,500,000 ms give 500,000, below the limit, so
        // nothing is added.
        if ((LoaderUtils.lastRefreshLocation == 0L ||
                Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis() -
                        LoaderUtils.lastRefreshLocation > 600000L) && getSupportFragmentManager().findFragmentByTag
                ("locationFragment") == null) {
            Utils.printLogInfo("BASEACC", "Started location fragment");
            getSupportFragmentManager().beginTransaction().add(new GetLocationFragment(), "locationFragment").commit();
        }
        super.onPostResume();
    }

    public void showChangeCountryDialog(Bundle b) {
        Utils.printLogInfo("LOCATIONFR", "In show dialog for country");
        // The bundle goes to the dialog unchanged, and the dialog is made non-cancelable so back
        // or outside taps cannot dismiss it.
        ChangeCountryDialog dialog = new ChangeCountryDialog(b);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "change_country");
    }

    public void showUpdateAppDialog(){
        Utils.printLogInfo("LOCATIONFR", "In show dialog for country");
        if(getSupportFragmentManager() == null)
            return;

        // Checking the tag first keeps repeated calls, such as several loader results, from
        // stacking more than one update dialog.
        if (getSupportFragmentManager().findFragmentByTag("update_app") == null) {
            UpdateAppDialog dialog = new UpdateAppDialog();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "update_app");
        }
    }

    // =========================================================================
    // GetLocationFragment.OnLocationFoundListener implementation
    // =========================================================================	

    @Override
    public void onLocationFound() {
    }

    /**
     * Both location callbacks are empty defaults that a subclass may override to react to the
     * fragment's result.
     */
    @Override
    public void onLocationNotFound() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        UserUtils.nrActivitiesRunning--;


        KahunaAnalytics.stop();
    }

    /**
     * Created as a field initializer, so it already exists when onCreate passes it to initLoader;
     * it builds a loader only for ASYNC_UPDATE_APP and returns null for any other id.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
        }

        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle bundle) {
            Loader<LoaderPayload> loader = null;
            switch (id) {
            case LoaderIds.ASYNC_UPDATE_APP: {
                loader = new AsyncLoader<LoaderPayload>(BaseActivityNoActionBar.this) {

                    @Override
                    public LoaderPayload loadInBackground() {
                        // Runs on a background thread; the return value of getUpdateApp is not
                        // used, and the payload records only which way the call ended.
                        ServiceManager srvManager = ServiceManager.getInstance();
                        LoaderPayload payload;
                        try {
                            srvManager.getUpdateApp();
                            payload = new LoaderPayload(0, 1);
                        } catch (ConnectionException conEx) {
                            // Connection failures with a status other than 200 or 400 get -100 as
                            // the second value, while 200 or 400 get 1. Maintenance builds a
                            // payload starting with 2, and only the success payload starts with 0.
                            if (conEx.getStatusCode() != HttpURLConnection.HTTP_OK && conEx.getStatusCode() != 400)
                                payload = new LoaderPayload(1, -100);
                            else
                                payload = new LoaderPayload(1, 1);
                        } catch (MaintenanceException mEx) {
                            payload = new LoaderPayload(2, 1);
                        }
                        return payload;
                    }
                };
                break;
            }

            }
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload loaderPayload) {
            switch (loader.getId()) {

            case LoaderIds.ASYNC_UPDATE_APP: {

                // Any status other than 0 ends the handling here without a dialog.
                if (loaderPayload.getStatus() == 0) {


                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BaseActivityNoActionBar.this);
                    Utils.printLogInfo("VERSION",prefs.getString("acknowledgeUpdateVersion", ""));
                    // The prompt is skipped when the version stored under acknowledgeUpdateVersion
                    // equals the service version UserUtils.currentVersionWS.
                    if(!prefs.getString("acknowledgeUpdateVersion", "").equals(UserUtils.currentVersionWS)) {
                        // Debug log only; the decision below compares against currentVersionWS,
                        // not against this fixed value.
                        Utils.printLogInfo("VERSION", Version.normalisedVersion(UserUtils.currentVersion).compareTo(Version.normalisedVersion("1.9")));

                        // Any negative comparison result counts as the installed version
                        // being older than the service version.
                        if (Version.normalisedVersion(UserUtils.currentVersion).compareTo(Version.normalisedVersion(UserUtils.currentVersionWS)) < 0) {
                            // hasAcknowledgeUpdate is cleared before the dialog appears; apply()
                            // writes asynchronously, so the prompt is not held up by disk writes.
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean("hasAcknowledgeUpdate", false);
                            editor.apply();
                            // The Handler binds to the current thread's looper, which is the main
                            // thread for loader callbacks. Posting defers the dialog's fragment
                            // transaction until onLoadFinished has returned, because committing
                            // fragment transactions inside loader callbacks can throw.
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

            }

            }
        }
    };

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    @Override
    public void onUserLeaveHint() {
        // The system calls this when the user is about to send the activity to background, for
        // example with Home; here it only logs the running count.
        Utils.printLogInfo("INTROLOC", "User leaves for background "+UserUtils.nrActivitiesRunning);
    }

    protected void sendFeedback(){
        // Casts the Application to MyApp. The tap is recorded on the app tracker and as a second
        // analytics event before the mail is built.
        MyApp application = (MyApp) getApplication();
        Tracker easyTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);
        easyTracker.send(AnalyticsUtils.createEvent("Settings", "TAP", "Feedback", null));
        FlurryAgent.logEvent("Settings - Feedback");

        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        String[] to = { "feedback@mail.example" };
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.feedback_mail_subject));
        PackageInfo pInfo = null;
        String versioName="";
        // If the package lookup fails, the stack trace is printed and versioName stays empty, so
        // the body still builds.
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versioName = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

        // The body's format arguments are, in order: the app version, the saved country name
        // (blank if none), the Android release, then the brand with its first letter upper-cased
        // plus the model. For example, brand samsung and model SM-G960F give Samsung SM-G960F.
        emailIntent.putExtra(
                android.content.Intent.EXTRA_TEXT,
                getString(R.string.feedback_mail_body, versioName,
                        pref.getString("countryName",""),
                        android.os.Build.VERSION.RELEASE,
                        Character.toUpperCase(android.os.Build.BRAND.charAt(0))+android.os.Build.BRAND.substring(1)+ " " + android.os.Build.MODEL));
        emailIntent.setType("text/plain");
        // The chooser lets the user pick any app that handles a text/plain ACTION_SEND, with the
        // feedback menu text as its title.
        startActivity(Intent.createChooser(emailIntent,
                getString(R.string.menu_feedback)));
    }

    /** This screen as a context, for the subclasses' loaders and helpers. */
    public Context getContext() {
        return this;
    }

    public AppCompatActivity getActivity() {
        return this;
    }

    /** The site edition (country) the user picked. */
    public int getCountryId() {
        // Delegates to CountryUtils; the activity keeps no country state of its own.
        return CountryUtils.getCountryId();
    }
}
