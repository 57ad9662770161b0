/*
 * Headless fragment that drains a shared queue of local deal ids. On creation it restarts loader
 * ASYNC_CHILDREN_LOCAL_DEALS. The background task reads Utils.localDealIds and requests child
 * deals for each id under the stored country. It empties the queue only after every request
 * succeeds. A maintenance response raises LoaderUtils.maintenanceModeLocalDeals when the load
 * finishes.
 */
package com.dalnedor.android.ui;

import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.Utils;

import java.util.ArrayList;

/**
 * Headless fragment that starts loader ASYNC_CHILDREN_LOCAL_DEALS to fetch child deals for each id queued in
 * Utils.localDealIds.
 */
public class GetLocalDealsChildrenFragment extends Fragment {

    /**
     * Loader callback interface.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacksMessage = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            AsyncLoader loader = null;
            switch (id) {
                case LoaderIds.ASYNC_CHILDREN_LOCAL_DEALS:
                    loader = new AsyncLoader<LoaderPayload>(MyApp.getContext()) {

                        @Override
                        public LoaderPayload loadInBackground() {

                            LoaderPayload payload;
                            ServiceManager srvManager = ServiceManager.getInstance();
                            try {
                                // An unset country preference defaults to 0.
                                int coutryLocalDeals = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", 0);
                                // The list is read through the shared static field, so ids added
                                // elsewhere while the loop runs can be picked up, since size is
                                // checked on each pass.
                                ArrayList<Integer> localDealIds = Utils.localDealIds;
                                // Ids are requested one at a time in queue order; an exception
                                // stops the loop and skips the reset below, so the whole queue,
                                // including ids already fetched, stays queued for the next run.
                                for (int i = 0; i < localDealIds.size(); i++) {
                                    Utils.printLogInfo("LOCALDEALCHILDREN", localDealIds.get(i));
                                    srvManager.getDealChildren(coutryLocalDeals, localDealIds.get(i));
                                }
                                // An empty queue runs the loop zero times, reaches this reset, and
                                // reports status 0.
                                Utils.localDealIds = new ArrayList<Integer>();
                                // Status 0 means every queued id was fetched; 1 and 2 mean the
                                // loop stopped early on a connection error or maintenance.
                                payload = new LoaderPayload(0, 1);
                            } catch (ConnectionException connException) {
                                payload = new LoaderPayload(1, 1);
                            } catch (MaintenanceException maintenanceException) {
                                payload = new LoaderPayload(2, 1);
                            }
                            return payload;
                        }
                    };
                    break;

                default:
                    break;
            }
            return loader;
        }

        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {
            // Only maintenance is reported; success and connection errors leave the shared flags
            // untouched.
            if (data.getStatus() == 2) {
                LoaderUtils.maintenanceModeLocalDeals = true;
            }
        }

        public void onLoaderReset(Loader<LoaderPayload> loader) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LoaderManager loaderManager = getLoaderManager();
        // restartLoader replaces any earlier loader ASYNC_CHILDREN_LOCAL_DEALS, so each creation
        // processes the queue as it currently stands.
        loaderManager.restartLoader(LoaderIds.ASYNC_CHILDREN_LOCAL_DEALS, null,
                loaderCallbacksMessage);
        super.onCreate(savedInstanceState);
    }

}
