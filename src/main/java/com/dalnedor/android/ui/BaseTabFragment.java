/*
 * Gives list tab fragments a customer-support info flow built from two loaders that start each
 * other. startCustomerSupport reads the locally stored rows for the saved country through a cursor
 * loader. A non-empty result is moved to its first row and handed to
 * onFinishCursorCustomerSupportInfo, while an empty one triggers a network fetch through the
 * payload loader. A successful fetch restarts the cursor loader, so the cycle repeats until rows
 * appear, a fetch fails, or this fragment instance has made three fetches. The vertical-scroll
 * delegate method is left to concrete subclasses.
 */
package com.dalnedor.android.ui;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;

import ru.noties.scrollable.CanScrollVerticallyDelegate;

public abstract class BaseTabFragment extends ListFragment implements CanScrollVerticallyDelegate {

    /**
     * Counts network fetches started by restartAsyncCustomerSupport; it is only ever incremented,
     * so at most three fetches happen over this fragment's lifetime.
     */
    private int retryAsyncCustomerSupportCount = 0;
    // Customer Support
    protected void startCustomerSupport() {
        final LoaderManager lm = getLoaderManager();
        // restartLoader is used instead of initLoader so that each call re-queries the table
        // rather than reusing a cursor already delivered.
        lm.restartLoader(LoaderIds.CURSOR_CUSTOMER_SUPPORT_INFO, null, cursorSupportCallbacks);
    }
    /**
     * Builds a loader only for ASYNC_CUSTOMER_SUPPORT; any other id gets null.
     */
    protected final LoaderManager.LoaderCallbacks<LoaderPayload> loaderSupportCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            Loader<LoaderPayload> loader = null;
            switch (id) {
                case LoaderIds.ASYNC_CUSTOMER_SUPPORT:
                    loader = new AsyncLoader<LoaderPayload>(getActivity()) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload;
                            try {
                                // Reads the country from preferences, falling back to 0 when none
                                // is saved; the outer try catches the service's connection and
                                // maintenance exceptions.
                                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(BaseTabFragment.this.
                                        getActivity().getApplication());
                                int countryId = pref.getInt("country", 0);
                                // A NumberFormatException from the request is swallowed, so that
                                // case still counts as success and the table is read again.
                                try {
                                    srvManager.getCustomerSupportInfo(countryId);
                                } catch (NumberFormatException nfe){

                                }
                                payload = new LoaderPayload(0, 0);

                            } catch (ConnectionException e) {
                                ConnectionException conEx = e;
                                // Status code 150 gives -100 as the second value and other
                                // connection failures give 0. Maintenance builds a payload
                                // starting with 2, and only the success payload starts with 0.
                                if (conEx.getStatusCode() == 150)
                                    payload = new LoaderPayload(1, -100);
                                else
                                    payload = new LoaderPayload(1, 0);

                            } catch (MaintenanceException mEx) {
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
            switch (loader.getId()) {
                case LoaderIds.ASYNC_CUSTOMER_SUPPORT: {
                    final LoaderPayload result = payload;
                    // Only status 0 re-reads the table. A failed fetch stops the cycle here,
                    // because retries start only from an empty cursor.
                    if (result.getStatus() == 0) {
                        // query DB to get result
                        final LoaderManager lm = getLoaderManager();
                        lm.restartLoader(LoaderIds.CURSOR_CUSTOMER_SUPPORT_INFO, null,
                                cursorSupportCallbacks);
                    }
                    break;
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
        }
    };
    protected final LoaderManager.LoaderCallbacks<Cursor> cursorSupportCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        public CursorLoader onCreateLoader(int id, Bundle args) {
            CursorLoader loader = null;
            switch (id) {
                case LoaderIds.CURSOR_CUSTOMER_SUPPORT_INFO:
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MyApp
                            .getContext());
                    // Here the country falls back to 1 when none is saved, and it is matched as a
                    // string argument against the tz_locale_id column.
                    int countryId = pref.getInt("country", 1);
                    String[] projection = {"customter_support_info_SiteEditionId",
                            "customter_support_info_SiteLocaleId",
                            "customter_support_info_tz_locale_id",
                            "customter_support_info_country",
                            "customter_support_info_title",
                            "customter_support_info_header",
                            "customter_support_info_description",
                            "customter_support_info_operation_hours_short",
                            "customter_support_info_support_phone",
                            "customter_support_info_support_phone_mlh",
                            "customter_support_info_support_rmail"};

                    String selection = "customter_support_info_tz_locale_id=? ";
                    String[] selectionArgs = new String[] { String.valueOf(countryId) };

                    loader = new CursorLoader(getActivity(),
                            DB.CustomerSupportInfo.CONTENT_URI, projection,
                            selection, selectionArgs, null);
                    break;

            }

            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            switch (loader.getId()) {
                case LoaderIds.CURSOR_CUSTOMER_SUPPORT_INFO: {
                    final Cursor cursor = data;
                    // A null or empty cursor means nothing is stored for the country yet, so a
                    // network fetch is requested. A result with rows is moved to its first row so
                    // the hook can read columns directly.
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        onFinishCursorCustomerSupportInfo(cursor);
                    } else {
                        restartAsyncCustomerSupport();
                    }
                    break;
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    /**
     * Empty hook for subclasses. The cursor arrives on its first row and is owned by the loader,
     * so the hook should read it without closing it.
     */
    public void onFinishCursorCustomerSupportInfo(Cursor c) {

    }

    public void restartAsyncCustomerSupport() {
        // After three earlier fetches, for example when the table stays empty after each one, a
        // fourth call does nothing and the hook is not reached for that result.
        if (retryAsyncCustomerSupportCount < 3) {
            final LoaderManager lm = getLoaderManager();
            // restartLoader discards any existing loader 394, so every retry fetches again.
            lm.restartLoader(LoaderIds.ASYNC_CUSTOMER_SUPPORT, null, loaderSupportCallbacks);
            retryAsyncCustomerSupportCount++;
        }
    }

}
