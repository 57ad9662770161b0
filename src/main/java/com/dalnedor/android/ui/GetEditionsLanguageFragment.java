/*
 * The language setting comes from the device locale. The background task looks up the country row
 * whose default locale matches and stores that country id as "language", falling back to 1. It
 * then fetches edition configurations. onCreate restarts loader ASYNC_INTRO_LOCALE on each
 * creation.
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
import com.dalnedor.android.data.DbProvider;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.util.LoaderUtils;

import java.util.Locale;

/**
 * Headless fragment that picks the language from the device locale, stores it, then fetches
 * editions with loader ASYNC_INTRO_LOCALE.
 */
public class GetEditionsLanguageFragment extends Fragment {

    /**
     * Loader callback interface.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacksMessage = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            AsyncLoader loader = null;
            switch (id) {
                case LoaderIds.ASYNC_INTRO_LOCALE:
                    loader = new AsyncLoader<LoaderPayload>(MyApp.getContext()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            // The flag is raised as soon as the task starts, before the lookup and
                            // the fetch are done, so it marks that the work has begun rather than
                            // succeeded.
                            LoaderUtils.hasFinishedEditionsLanguage = true;
                            String myLocale = Locale.getDefault().toString();
                            // Locale.toString joins language and region with an underscore, as in
                            // en_US, while the column is matched in hyphen form, en-US. A result
                            // of -1 is treated as no matching row.
                            long languageResult = DbProvider.queryForLong("SELECT country_id FROM country WHERE country_default_locale = '" + myLocale.replace("_", "-") + "'", null);
                            // With no match, the language stays 1.
                            int messageLocale = 1;
                            if (languageResult != -1) {
                                messageLocale = (int) languageResult;
                            }
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("language", messageLocale);
                            // apply writes to disk asynchronously, but the in-memory preferences
                            // already hold the new value, so the read just below sees it.
                            editor.apply();
                            int language = prefs.getInt("language", 1);

                            LoaderPayload payload;
                            ServiceManager srvManager = ServiceManager.getInstance();

                            try {
                                // Only a connection error is caught, and the resulting status is
                                // never read because onLoadFinished does nothing.
                                srvManager.getEditionConfigurations();
                                payload = new LoaderPayload(0, 1);
                            } catch (ConnectionException connException) {
                                payload = new LoaderPayload(1, 1);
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
        }

        public void onLoaderReset(Loader<LoaderPayload> loader) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LoaderManager loaderManager = getLoaderManager();
        // restartLoader drops any earlier loader with this id, so the locale lookup and the
        // edition fetch repeat on each creation.
        loaderManager.restartLoader(LoaderIds.ASYNC_INTRO_LOCALE, null,
                loaderCallbacksMessage);
        super.onCreate(savedInstanceState);
    }
}
