/*
 * Application class that sets up the whole process when it starts: it builds the dependency graph,
 * starts several SDKs (monitoring, analytics, push, WeChat), creates the database and resets some
 * stored preferences. onCreate runs these steps in a fixed order, beginning with component
 * injection. Static fields expose the application context, the WeChat API handle and a session
 * flag, which the process lifecycle observer sets again on ON_CREATE. Components are reached
 * through static getters that return null when the context does not lead to this application.
 */
package com.dalnedor.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.akamai.botman.CYFMonitor;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.push.fcm.FcmGsUtils;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.presentation.di.AppComponent;
import com.dalnedor.presentation.di.DaggerAppComponent;
import com.dalnedor.presentation.di.worker.WorkerComponent;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.LocaleHelper;
import com.dalnedor.util.ServerUtilities;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

import java.util.HashMap;

public class MyApp extends MultiDexApplication implements LifecycleObserver {
    /**
     * Set by register2WX during onCreate and null until then.
     */
    public static IWXAPI api = null;
    /**
     * Set to true at construction, in onCreate and by onCreateSession; nothing here sets it to
     * false.
     */
    public static boolean isFirstRunInSession = true;
    /**
     * Assigned in the constructor, so it holds the application object from then on; onCreate falls
     * back to getApplicationContext only if it is still null.
     */
    private static Context sContext = null;
    private AppComponent appComponent;
    private WorkerComponent workerComponent;
    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    /**
     * The Google Analytics trackers the app uses.
     */
    public enum TrackerName {
        APP_TRACKER
    }

    public MyApp() {
        sContext = this;
    }

    /**
     * Called through the generated lifecycle adapter once onCreate adds this object as a process
     * lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreateSession() {
        isFirstRunInSession = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
    }

    /**
     * Wraps the base context with the locale helper, passing "en", before the superclass stores
     * it, then installs MultiDex so classes in secondary dex files can load before onCreate runs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
        MultiDex.install(this);
    }

    /**
     * Resolves through getApplicationContext, so any context of this app, such as an activity,
     * works; returns null if the application is another class or if injection has not run yet.
     */
    public static AppComponent getAppComponent(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext instanceof MyApp) {
            return ((MyApp) appContext).appComponent;
        }
        return null;
    }

    /**
     * Unlike getAppComponent, this tests the passed context itself, so only the application object
     * yields the worker component and an activity or service context yields null.
     */
    public static WorkerComponent getWorkerComponent(Context context) {
        if (context instanceof MyApp) {
            return ((MyApp) context).workerComponent;
        }
        return null;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * One tracker per name, made on first use with the app's tracking id.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        // Creates each tracker on first request from the analytics singleton using the key from
        // Utils, then reuses it; being synchronized, two threads cannot both create the same
        // tracker.
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTrackers.put(trackerId, analytics.newTracker(Utils.getGAKey()));
        }
        return mTrackers.get(trackerId);
    }

    /**
     * Updates the security provider through Play services synchronously; on either failure it only
     * prints the stack trace and start-up continues.
     */
    public void enableTLS1_2() {
        try {
            ProviderInstaller.installIfNeeded(getApplicationContext());
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so the components exist before the later start-up steps, or other code, ask
        // for them.
        injectIfNecessary();
        CYFMonitor.enableBackground();
        CYFMonitor.initializeSDK(this, ServiceManager.getResponsiveHostBaseURL());
        AndroidThreeTen.init(this);
        isFirstRunInSession = true;
        AppEventsLogger.activateApp(this);
        register2WX();
        DatabaseCreator.getInstance(this).createDb(this);
        configFirebaseMessaging();
        ConfigurationUtils.printLogInfo("PUSHNOTIF", "API: " + Build.VERSION.SDK_INT);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean playServicesNonActive = false;
        // playServicesNonActive ends up as the negation of supportPlayServices and is copied into
        // both static flags.
        if (!FcmGsUtils.supportPlayServices()) {
            playServicesNonActive = true;
        }
        ConfigurationUtils.IS_GOOGLE_PLAY_SERVICE_NONACTIVE = playServicesNonActive;
        Utils.IS_GOOGLE_PLAY_SERVICE_NONACTIVE = playServicesNonActive;
        if (sContext == null) {
            sContext = getApplicationContext();
        }
        // Resets these two keys on every process start, hasLoadedApplication to false and the last
        // viewed deal ID to "--"; apply writes them in the background.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("hasLoadedApplication", false);
        editor.putString("Last viewed deal ID", "--");
        editor.apply();
        // A missing key reads as 1, and a stored 0 is mapped to "1": a stored 5 gives "5", while 0
        // gives "1".
        int userCityId = prefs.getInt("country", 1);
        HashMap<String, String> metric = new HashMap<>();
        metric.put("localeId", userCityId != 0 ? String.valueOf(userCityId) : "1");
        UserUtils.deleteTempUser();
        enableTLS1_2();
        FcmGsUtils.createNotificationChannel(this);
        // Registers with the process-wide lifecycle so ON_CREATE and ON_STOP reach onCreateSession
        // and onStop through the generated adapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        if (ConfigurationUtils.DEBUG_MODE) {
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }

    /**
     * Fetches the FCM token asynchronously; only a successful task saves the token and registers
     * the device with the server, and a failed task is dropped without retry.
     */
    public void configFirebaseMessaging() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    FcmGsUtils.saveTokenFCM(task.getResult());
                    ServerUtilities.registerDevice();
                }
            }
        });
    }

    /**
     * Checks twice, the second time under the instance lock, so the graph is built at most once;
     * the worker component is derived from the app component in the same block, so both fields are
     * set together.
     */
    private void injectIfNecessary() {
        if (this.appComponent == null) {
            synchronized (this) {
                if (this.appComponent == null) {
                    this.appComponent = DaggerAppComponent.factory().create(this);
                    this.workerComponent = this.appComponent.worker().create();
                }
            }
        }
    }

    /**
     * Creates the handle with signature checking on and keeps it in the static api field for other
     * code, then registers the app id.
     */
    public void register2WX() {
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api = createWXAPI;
        createWXAPI.registerApp("YOUR_WECHAT_APP_ID");
    }
}
