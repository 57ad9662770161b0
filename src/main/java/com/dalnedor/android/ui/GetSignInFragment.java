/*
 * Starts a login loader when the fragment is created, unless LoaderUtils.hasFinishedSignIn is
 * already set. Its result sets shared static flags instead of updating any view.
 */
package com.dalnedor.android.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.LoaderUtils;
import com.dalnedor.util.loader.Loaders;

/**
 * Starts login loader ASYNC_USER_LOGIN_INTRO until LoaderUtils.hasFinishedSignIn is set, so a later
 * fragment does not sign in again.
 */
public class GetSignInFragment extends Fragment {

    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacksMessage =
            new LoaderManager.LoaderCallbacks<LoaderPayload>() {

                @Override
                public Loader<LoaderPayload> onCreateLoader(int loaderId, Bundle args) {
                    switch (loaderId) {
                        case LoaderIds.ASYNC_USER_LOGIN_INTRO:
                            // Only ASYNC_USER_LOGIN_INTRO is handled; any other id returns null.
                            return new Loaders.AsyncLogin(getContext(), UserUtils.hasLoginCredentials(), true);
                    }
                    return null;
                }

                @Override
                public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload resource) {
                    // Status 0 marks sign-in as done and status 2 turns on
                    // maintenanceModeLocalDeals. Any other status leaves both flags unchanged, so
                    // the next created instance tries to log in again.
                    if (resource.getStatus() == 0) {
                        LoaderUtils.hasFinishedSignIn = true;
                        ConfigurationUtils.printLogInfo("USER", "Finished login user!");
                    } else if (resource.getStatus() == 2) {
                        LoaderUtils.maintenanceModeLocalDeals = true;
                    }
                }

                @Override
                public void onLoaderReset(Loader<LoaderPayload> loader) {

                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ConfigurationUtils.printLogInfo("SIGNINFRAGMENT", getActivity().getLocalClassName());
        // getActivity() in the log line above relies on the fragment being attached, which it is
        // by onCreate.
        LoaderManager loaderManager = LoaderManager.getInstance(this);

        // A null args Bundle is fine because onCreateLoader does not read it for ASYNC_USER_LOGIN_INTRO.
        if (!LoaderUtils.hasFinishedSignIn)
            loaderManager.restartLoader(LoaderIds.ASYNC_USER_LOGIN_INTRO, null, loaderCallbacksMessage);
        super.onCreate(savedInstanceState);
    }
}
