/*
 * Headless fragment that fetches card countries for the stored country once it is created.
 * onCreate restarts loader 260, whose background task reads the "country" preference and calls the
 * service manager. The outcome is mapped to a status code: 0 on success, 1 on a connection error,
 * 2 in maintenance. On the main thread, onLoadFinished turns that status into one of two static
 * flags in LoaderUtils, which other code can poll.
 */
package com.dalnedor.android.ui;

import android.content.SharedPreferences;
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
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.util.LoaderUtils;

public class GetCardCountriesFragment extends Fragment {

    /**
     * Loader callback interface.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacksMessage = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            // Any id other than 260 leaves this null, so no loader is created for it.
            AsyncLoader loader = null;
            switch (id) {
                case 260:
                    loader = new AsyncLoader<LoaderPayload>(MyApp.getContext()) {

                        @Override
                        public LoaderPayload loadInBackground() {

                            LoaderPayload payload;
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                            // An unset preference falls back to country 1.
                            int countryId = prefs.getInt("country", 1);
                            int messageId = prefs.getInt("language", 1);
                            ServiceManager srvManager = ServiceManager.getInstance();
                            try {
                                srvManager.getCardCountries(countryId);
                                // The first value is the status that onLoadFinished checks; every
                                // outcome in this loader passes 1 as the second value.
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
            // Status 1, a connection error, sets neither flag, so callers see the same state as
            // before the load.
            if (data.getStatus() == 0) {
                LoaderUtils.hasFinishedCardCountries = true;
            } else if (data.getStatus() == 2) {
                LoaderUtils.maintenanceModeLocalDeals = true;
            }
        }

        public void onLoaderReset(Loader<LoaderPayload> loader) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LoaderManager loaderManager = getLoaderManager();
        // restartLoader discards any earlier loader 260, so the fetch runs again on every creation
        // rather than reusing a cached result.
        loaderManager.restartLoader(260, null,
                loaderCallbacksMessage);
        super.onCreate(savedInstanceState);
    }
}
