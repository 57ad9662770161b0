/*
 * Signs the saved user in on a background loader when the fragment is created, unless an earlier
 * run already completed. The loader reads the country from default preferences, with 0 as the
 * default, and calls signIn only when UserUtils returns stored credentials. Payload status 0 means
 * success or no credentials to use, 1 means a ConnectionException, and 2 means a
 * MaintenanceException. Only status 0 sets LoaderUtils.hasFinishedLogin, so a failed attempt is
 * tried again the next time such a fragment is created.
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
import com.dalnedor.model.User;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;
import com.dalnedor.util.loader.LoaderIds;

public class GetLoginFragment extends Fragment {

	/**
	 * Callback interfaces for user login
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacksMessage = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle data) {

			AsyncLoader loader = null;
			switch (id) {
				case LoaderIds.ASYNC_USER_LOGIN_INTRO: {

					loader = new AsyncLoader<LoaderPayload>(MyApp.getContext()) {
						@Override
						public LoaderPayload loadInBackground() {

							ServiceManager srvManager = ServiceManager.getInstance();

							try {
								SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
								int messageLocale = prefs.getInt("language", 1);
								int countryId = prefs.getInt("country", 0);

								// A null user means no stored credentials; the run then ends with
								// status 0 without contacting the service.
								User user = UserUtils.hasLoginCredentials();
								if (user != null) {
									srvManager.signIn(user, countryId);
								}
							} catch (ConnectionException e) {
								return new LoaderPayload(1, 1);
							} catch (MaintenanceException e) {
								return new LoaderPayload(2, 1);
							}
							return new LoaderPayload(0, 0);
						}
					};
				}
				break;

				default:
					break;
			}
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {

			// Status 0 also covers the no-credentials case, so the flag is set even when nobody
			// was signed in.
			if (payload.getStatus() == 0) {
				LoaderUtils.hasFinishedLogin = true;

				Utils.printLogInfo("USER", "Finished login user!");

			}

		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {

		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		LoaderManager lm = getLoaderManager();
		// The login runs only while LoaderUtils.hasFinishedLogin is false.
		if (!LoaderUtils.hasFinishedLogin) {
			lm.restartLoader(LoaderIds.ASYNC_USER_LOGIN_INTRO, null, loaderCallbacksMessage);
		}

		super.onCreate(savedInstanceState);
	}

}
