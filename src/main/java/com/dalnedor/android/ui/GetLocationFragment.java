/*
 * Looks up the device location on a background loader and reports the outcome to the host activity
 * through main-thread callbacks. onResume skips the lookup when the last refresh was under ten
 * minutes ago; otherwise it builds a location finder, subscribes to its changes and starts the
 * loader with firstTry set. If the first try finds nothing, the finder keeps running, and its
 * change listener restarts the same loader with firstTry cleared. The loader writes coordinates
 * into shared static fields and stores found ones in the default preferences. Detach and destroy
 * both cancel the finder.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.MyApp;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.LoaderUtils;
import com.dalnedor.util.location.PlatformImplementationFactory;
import com.dalnedor.util.location.base.ILastLocationFinder;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Finds the device location through loader ASYNC_LOAD_LOCATION and reports the result to the host activity through
 * OnLocationFoundListener. Coordinates are kept in the static LoaderUtils fields, and 0/0 is
 * written there when no location is known.
 */
public class GetLocationFragment extends ListFragment {


    /**
     * Created in onResume and read by both the loader and the change listener, so it stays null if
     * onResume returns early.
     */
    private ILastLocationFinder mLastLocationFinder;
    /**
     * Set to the host activity in onAttach; the background loader only reaches it through posts to
     * the main looper.
     */
    private OnLocationFoundListener mListener;

    /**
     * One callbacks object serves the first try and every restart, so the firstTry flag in the
     * Bundle is the only thing that sets them apart.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacksMessage =
            new LoaderManager.LoaderCallbacks<LoaderPayload>() {

                @Override
                public Loader<LoaderPayload> onCreateLoader(int loaderId, Bundle args) {
                    switch (loaderId) {
                        case LoaderIds.ASYNC_LOAD_LOCATION:
                            // args is never null here, because both restartLoader calls pass a
                            // Bundle that holds "firstTry".
                            boolean firstTry = args.getBoolean("firstTry");
                            return new AsyncLoader<LoaderPayload>(getContext()) {
                                @Override
                                public LoaderPayload loadInBackground() {
                                    Location currentLocation = null;
                                    boolean finishFirstAttempt = false;

                                    LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                                    // The lookup runs only when GPS or the network provider is
                                    // enabled; otherwise it reports failure at once.
                                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                        try {
                                            // The third argument is a timestamp 15 × 60 × 1000 =
                                            // 900000 ms before now.
                                            currentLocation = mLastLocationFinder.getLastBestLocation(getContext(), 5000, System.currentTimeMillis() - (15 * 60 * 1000));
                                            // On a retry the finder is cancelled as soon as the
                                            // lookup returns, whatever it found.
                                            if (!firstTry)
                                                mLastLocationFinder.cancel();
                                        } catch (Exception e) {
                                            // Listener callbacks from loadInBackground are posted to
                                            // the main thread.
                                            new Handler(Looper.getMainLooper()).post(mListener::onLocationNotFound);
                                            ConfigurationUtils.printLogInfo("INTRO", "no location service enabled!");
                                            mLastLocationFinder.cancel();
                                        }
                                    } else {
                                        // With no provider enabled, the coordinates are zeroed and
                                        // the finder is stopped. finishFirstAttempt keeps the
                                        // retry branch below from cancelling it a second time.
                                        new Handler(Looper.getMainLooper()).post(mListener::onLocationNotFound);
                                        ConfigurationUtils.printLogInfo("INTRO", "no location service enabled!");
                                        LoaderUtils.lastLocationLat = 0;
                                        LoaderUtils.lastLocationLng = 0;
                                        mLastLocationFinder.cancel();
                                        finishFirstAttempt = true;
                                    }
                                    ConfigurationUtils.printLogInfo("INTRO", "last known location: " + currentLocation);
                                    // The three branches below are: a location was found; nothing
                                    // was found on the first try; nothing was found on a retry.
                                    if (null != currentLocation) {
                                        LoaderUtils.hasFoundLocation = true;
                                        if (firstTry)
                                            mLastLocationFinder.cancel();
                                        LoaderUtils.lastLocationLat = currentLocation.getLatitude();
                                        LoaderUtils.lastLocationLng = currentLocation.getLongitude();
                                        // The statics are set even if the fragment is detached,
                                        // but the preferences and onLocationFound are only written
                                        // or called while it is added.
                                        if (isAdded()) {
                                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                                            SharedPreferences.Editor ed = prefs.edit();
                                            ed.putString("locationBackgroundLat", String.valueOf(LoaderUtils.lastLocationLat));
                                            ed.putString("locationBackgroundLng", String.valueOf(LoaderUtils.lastLocationLng));
                                            ed.apply();
                                            new Handler(Looper.getMainLooper()).post(mListener::onLocationFound);
                                        }
                                        ConfigurationUtils.printLogInfo("LOCATIONFR", currentLocation.getLatitude());
                                        ConfigurationUtils.printLogInfo("LOCATIONFR", currentLocation.getLongitude());
                                    } else if (firstTry) {
                                        ConfigurationUtils.printLogInfo("LOCATIONFRAGMENT", "First try: " + firstTry);
                                        ConfigurationUtils.printLogInfo("LOCATIONFRAGMENT", "Network improve: " + locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
                                    } else {
                                        // On a retry with no provider enabled, this posts
                                        // onLocationNotFound a second time after the one above.
                                        new Handler(Looper.getMainLooper()).post(mListener::onLocationNotFound);
                                        LoaderUtils.lastLocationLat = 0;
                                        LoaderUtils.lastLocationLng = 0;
                                        if (!finishFirstAttempt && !firstTry)
                                            mLastLocationFinder.cancel();
                                    }
                                    // The same payload is returned on every path, and
                                    // onLoadFinished ignores it, so results reach the activity
                                    // only through the posted listener calls.
                                    return new LoaderPayload(0, 2);
                                }
                            };

                    }
                    return null;
                }

                @Override
                public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload resource) {

                }

                @Override
                public void onLoaderReset(Loader<LoaderPayload> loader) {
                }
            };


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnLocationFoundListener; any other activity fails
            // here with a ClassCastException that names it.
            mListener = (OnLocationFoundListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnLocationFoundListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        ConfigurationUtils.printLogInfo("LOCATIONFRRESUME", "On resume location is called");
        ConfigurationUtils.printLogInfo("LOCATIONFRRESUME", LoaderUtils.lastRefreshLocation);
        ConfigurationUtils.printLogInfo("LOCATIONFRRESUME", System.currentTimeMillis() - LoaderUtils.lastRefreshLocation);
        // A GMT Calendar still gives epoch milliseconds, so this compares directly with
        // lastRefreshLocation. For example, a refresh 9 minutes (540000 ms) ago is within 600000
        // ms, so the method returns before any finder exists. A value of 0 means no refresh yet
        // and never skips.
        if (LoaderUtils.lastRefreshLocation != 0 && Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis() - LoaderUtils.lastRefreshLocation <= 10 * 60 * 1000) {
            return;
        }
        mLastLocationFinder = PlatformImplementationFactory.getLastLocationFinder(MyApp.getContext());
        mLastLocationFinder.setChangedLocationListener(new android.location.LocationListener() {
            // A null location reports failure straight away. A real one only triggers a retry, and
            // that retry re-reads the best last location rather than using this one.
            public void onLocationChanged(Location location) {
                if (location == null) {
                    mListener.onLocationNotFound();
                    ConfigurationUtils.printLogInfo("INTRO", "onLocationChanged! but no location found...");
                    return;
                }

                ConfigurationUtils.printLogInfo("INTRO", "onLocationChanged!");
                Bundle args2 = new Bundle();
                args2.putBoolean("firstTry", false);
                ConfigurationUtils.printLogInfo("LOCATIONFRAGMENT", "Is added: " + isAdded());
                if (isAdded()) {
                    // The restart is skipped while the fragment is not added, because
                    // LoaderManager needs an attached fragment.
                    LoaderManager.getInstance(GetLocationFragment.this).restartLoader(LoaderIds.ASYNC_LOAD_LOCATION, args2, loaderCallbacksMessage);
                }
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
                ConfigurationUtils.printLogInfo("STATUS", status);
                // Android's LocationProvider uses 0 for OUT_OF_SERVICE and 1 for
                // TEMPORARILY_UNAVAILABLE; either one ends the lookup as not found.
                if (status == 0 || status == 1) {
                    mListener.onLocationNotFound();
                    mLastLocationFinder.cancel();
                    ConfigurationUtils.printLogInfo("INTRO", "location: out of service or temp unavailable");
                }
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        });
        Bundle args2 = new Bundle();
        args2.putBoolean("firstTry", true);
        // restartLoader discards any running loader ASYNC_LOAD_LOCATION instead of reusing its result.
        LoaderManager.getInstance(this).restartLoader(LoaderIds.ASYNC_LOAD_LOCATION, args2, loaderCallbacksMessage);
    }

    @Override
    public void onDetach() {

        // The null check is needed because onResume may have returned early without creating a
        // finder.
        if (mLastLocationFinder != null)
            mLastLocationFinder.cancel();

        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // This repeats the cancel from onDetach for the case where destroy is reached without a
        // detach after the finder was made.
        if (mLastLocationFinder != null)
            mLastLocationFinder.cancel();
        super.onDestroy();
    }

    /**
     * Implemented by the host activity. Both methods are called on the main thread, through
     * Handler posts from the loader or directly from the change listener.
     */
    public interface OnLocationFoundListener {
        void onLocationFound();

        void onLocationNotFound();
    }
}
