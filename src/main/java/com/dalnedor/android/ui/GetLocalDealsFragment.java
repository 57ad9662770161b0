/*
 * Runs a background fetch of local deals and reports the outcome through shared static flags in
 * LoaderUtils, default SharedPreferences and the host activity. onCreateLoader picks what to fetch
 * from stored preferences and the last known location, then turns the outcome into a LoaderPayload
 * status and reason. onLoadFinished reads that payload on the main thread and sets the flags,
 * clears two preference counters and calls the listener, or offers a retry dialog. onResume starts
 * a fresh load on every resume until stopLoading sets LoaderUtils.hasFinishedLocalDeals, and
 * coming back from system settings restarts the load.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.LocalDealsUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

/**
 * Headless fragment that runs loader ASYNC_LOCAL_DEALS_INTRO to fetch local deals and reports success to the host
 * activity through OnDealsLoadedListener.
 */
public class GetLocalDealsFragment extends Fragment {

    //fragment-activity interaction
    public interface OnDealsLoadedListener {
        public void onDealsLoaded();
    }

    // Container Activity must implement this interface
    private OnDealsLoadedListener mListener;


    /**
     * The cast happens once at attach time, so onLoadFinished can call mListener without a type
     * check; a host that doesn't implement the interface gets a ClassCastException whose message
     * names the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnDealsLoadedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnDealsLoadedListener");
        }
    }
    //End fragment-activity interaction

    public void stopLoading() {
        // Setting the flag first keeps onResume from restarting loader ASYNC_LOCAL_DEALS_INTRO
        // after it is destroyed here.
        LoaderUtils.hasFinishedLocalDeals = true;
        // Destroying the loader also drops a result that is still pending, so onLoadFinished is
        // not called for a load cut off here.
        getLoaderManager().destroyLoader(LoaderIds.ASYNC_LOCAL_DEALS_INTRO);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * The same callbacks instance is passed on every start and restart, so the resume, retry and
     * settings paths all reach the same onLoadFinished.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacksMessage = new LoaderManager.LoaderCallbacks<LoaderPayload>() {


        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, final Bundle data) {

            // Any id other than ASYNC_LOCAL_DEALS_INTRO leaves this null and it is returned as is.
            AsyncLoader loader = null;

            switch(id){
                case LoaderIds.ASYNC_LOCAL_DEALS_INTRO:

                    loader = new AsyncLoader<LoaderPayload>(MyApp.getContext()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            LoaderPayload payload;
                            final ServiceManager srvManager = ServiceManager.getInstance();

                            try {
                                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                                // A missing country setting is sent as 0.
                                int countryId = settings.getInt("country", 0);

                                double locationLatitude = 0.0;
                                double locationLongitude = 0.0;
                                int cityMessageId = 0;
                                // Only the location branch uses this limit; the city branch passes
                                // 50 instead.
                                int limitRows = 160;

                                Utils.printLogInfo("LOCALDEALS", LoaderUtils.lastLocationLat);
                                Utils.printLogInfo("LOCALDEALS", (LoaderUtils.lastLocationLat != 0));
                                Utils.printLogInfo("LOCALDEALS", (LoaderUtils.lastLocationLat != 0.0));
                                Utils.printLogInfo("LOCALDEALS",UserUtils.cities);

                                // A stored city session takes priority over the last location, so
                                // location is used only when this reads 0.
                                cityMessageId = settings.getInt("selectedCitySession", 0);
                                int cityNotAvailableSelected = settings.getInt("cityNotAvailableSelected", 0);

                                // With selectedCitySession 5 and cityNotAvailableSelected 0 the
                                // fetch uses city 5, zero coordinates and 50 rows; with
                                // cityNotAvailableSelected 1 nothing is fetched and the deletion
                                // below runs.
                                if(cityMessageId != 0) {
                                    if (cityNotAvailableSelected != 1) {
                                        Utils.printLogInfo("LOCALDEALSFRAGMENT", "In city session id");
                                        //only load local deals for the selected city
                                        srvManager.getLocalDeals(countryId, locationLatitude, locationLongitude, cityMessageId, 50);
                                        LocalDealsUtils.saveCriteria(LocalDealsUtils.LOCAL_DEALS_CITY);
                                    }else{
                                        // The selection "1" is true for every row, so this empties
                                        // the whole local deals table.
                                        MyApp.getContext().getContentResolver().delete(DB.LocalDeal.CONTENT_URI, "1", null);
                                    }
                                }else if(LoaderUtils.lastLocationLat != 0 && LoaderUtils.lastLocationLng != 0){
                                    Utils.printLogInfo("LOCALDEALSFRAGMENT", "In lat and lng");
                                    //load lat and lng deals
                                    srvManager.getLocalDeals(countryId, LoaderUtils.lastLocationLat, LoaderUtils.lastLocationLng, -1, limitRows);
                                    LocalDealsUtils.saveCriteria(LocalDealsUtils.LOCAL_DEALS_LOCATION);

                                }

                                // Status 0 means no exception was thrown, whether or not a request
                                // was actually made.
                                payload = new LoaderPayload(0, 0);
                            } catch (ConnectionException e) {
                                // Status code 503 gives reason -90, which onLoadFinished treats as
                                // the timeout case and answers with a dialog; 200 or 400 gives
                                // reason 1, which only sets the server-down flag.
                                if(e.getStatusCode() != 200 && e.getStatusCode() != 400) {
                                    payload = new LoaderPayload(1, -90);
                                }else{
                                    payload = new LoaderPayload(1, 1);
                                }
                            } catch (MaintenanceException e) {
                                // Status 2 is the only value that onLoadFinished handles as
                                // maintenance mode.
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
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload result) {
            // On success both failure flags are cleared, the current time in milliseconds is
            // recorded and both preference counters are reset to 0 before the host is told.
            if (result.getStatus() == 0) {
                // deals load fine
                LoaderUtils.maintenanceModeLocalDeals = false;
                LoaderUtils.serverDownLocalDeals = false;
                LoaderUtils.lastTakenLocalDeals = System.currentTimeMillis();
                Utils.printLogInfo("IMPOR","First time set to 0");
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("firstTimeTakeLocalDeals", 0);
                editor.putInt("notificationLoaded", 0);
                // apply writes the preferences in the background, so the listener may run before
                // they reach disk.
                editor.apply();
                if(mListener != null){
                    mListener.onDealsLoaded();
                }
            } else if (result.getStatus() == 2) {
                // maintenance mode
                LoaderUtils.maintenanceModeLocalDeals = true;


            } else { // connection problem
                // Any status other than 0 or 2 lands here, including both connection outcomes from
                // the loader.
                Utils.printLogInfo("LOCALDEALSFR", "in local deals fragment, server down");
                if (result.getReason() != -90) {
                    // server is down
                    LoaderUtils.serverDownLocalDeals = true;

                } else {
                    //timeout error
                    Handler h = new Handler();
                    // The dialog is shown from a later pass of the main looper instead of directly
                    // inside the loader callback.
                    h.post(new Runnable() {

                        @Override
                        public void run() {
                            // Present an error dialog to let the user activate retry if they want.
                            ErrorDialogFragment edf = new ErrorDialogFragment(new ErrorDialogFragment.OnErrorDialogListener() {

                                @Override
                                public void onRetryClick() {
                                    // loader is the finished loader passed to onLoadFinished, so
                                    // the retry restarts the same id.
                                    LoaderManager lm = getLoaderManager();
                                    // Retry restarts the same loader id with no arguments; loader
                                    // ASYNC_LOCAL_DEALS_INTRO reads none.
                                    lm.restartLoader(loader.getId(), null, loaderCallbacksMessage);
                                }


                                @Override
                                public void onCancelClick() {
                                    // do nothing
                                }

                                @Override
                                public void onSettingsClick() {
                                    // Request code 200 is the value onActivityResult checks, so
                                    // coming back from settings reloads the deals.
                                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                    startActivityForResult(intent, 200);

                                }


                            });

                            // check if dialogfragment is already showing
                            if (getFragmentManager().findFragmentByTag("dialog_error_timeout") == null && !edf.isVisible()) {
                                // The tag lookup stops repeated timeout results from stacking
                                // several copies of the dialog.
                                edf.show(getFragmentManager(), "dialog_error_timeout");
                            }
                        }
                    });

                }
            }


        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
        }
    };

    @Override
    public void onResume() {
        LoaderManager lm = getLoaderManager();
        Utils.printLogInfo("LOCALDEALFR",(LoaderUtils.hasFinishedLocalDeals != true));
        // The loader is restarted rather than reused, so each resume drops any earlier result and
        // fetches again; in this code only stopLoading sets the flag that ends this.
        if(LoaderUtils.hasFinishedLocalDeals != true){
            lm.restartLoader(LoaderIds.ASYNC_LOCAL_DEALS_INTRO, null, loaderCallbacksMessage);
        }

        super.onResume();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored, so returning from settings reloads whether or not the user
        // changed anything.
        if(requestCode == 200){
            LoaderManager lm = getLoaderManager();
            lm.restartLoader(LoaderIds.ASYNC_LOCAL_DEALS_INTRO, null, loaderCallbacksMessage);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
