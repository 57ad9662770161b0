/*
 * Headless fragment that makes sure the category table has rows. onCreate restarts loader
 * ASYNC_CATEGORIES_INTRO, and its background task counts the rows already stored. When the table
 * is empty, it fetches categories for the stored country through the service manager. The result
 * comes back as a status (0 ok, 1 connection error, 2 maintenance) that only logs on success.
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
import com.dalnedor.android.data.DbProvider;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.util.Utils;

/**
 * Headless fragment that starts loader ASYNC_CATEGORIES_INTRO to ensure the category table is filled.
 */
public class GetCategoriesFragment extends Fragment {

    /**
     * Loader callback interface.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacksMessage = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            AsyncLoader loader = null;
            switch (id) {
                case LoaderIds.ASYNC_CATEGORIES_INTRO:
                    loader = new AsyncLoader<LoaderPayload>(MyApp.getContext()) {

                        @Override
                        public LoaderPayload loadInBackground() {
                            LoaderPayload payload;

                            // A non-empty table short-circuits the network call, so once rows are
                            // stored, later starts cost only this count query.
                            int rowsCount = DbProvider.getRowsCount("category", null, null);
                            if (rowsCount > 0) {
                                // Both success paths report status 0 with 0 as the second value;
                                // the two failure paths use 1 instead.
                                payload = new LoaderPayload(0, 0);
                            } else {
                                ServiceManager srvManager = ServiceManager.getInstance();

                                try {
                                    // Unlike the card countries loader, an unset country
                                    // preference here defaults to 0.
                                    int countryId = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", 0);
                                    srvManager.getCategories(countryId);
                                    payload = new LoaderPayload(0, 0);
                                } catch (ConnectionException connException) {
                                    payload = new LoaderPayload(1, 1);
                                } catch (MaintenanceException maintenanceException) {
                                    payload = new LoaderPayload(2, 1);
                                }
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
            // Only status 0 is handled; connection and maintenance failures finish silently and
            // leave no flag behind.
            if (data.getStatus() == 0) {
                Utils.printLogInfo("USER", "Finished login user!");
            }
        }

        public void onLoaderReset(Loader<LoaderPayload> loader) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LoaderManager loaderManager = getLoaderManager();
        // restartLoader drops any earlier loader ASYNC_CATEGORIES_INTRO, so the table check runs on
        // every creation.
        loaderManager.restartLoader(LoaderIds.ASYNC_CATEGORIES_INTRO, null,
                loaderCallbacksMessage);
        super.onCreate(savedInstanceState);
    }
}
