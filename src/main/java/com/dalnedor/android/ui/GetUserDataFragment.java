/*
 * On creation, unless LoaderUtils.hasFinishedUserData is already set, restarts loader
 * ASYNC_USER_DATA_INTRO to fetch the logged-in user's member info from ServiceManager in the
 * background. The task maps the outcome to a LoaderPayload status: 0 on success, 1 on a
 * ConnectionException and 2 on a MaintenanceException. onLoadFinished sets the static flag only on
 * status 0. As a result, later creations skip the download, while a failed run is tried again the
 * next time the fragment is created.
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
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.model.User;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

/**
 * Loads the logged-in user's details through loader ASYNC_USER_DATA_INTRO. The static
 * LoaderUtils.hasFinishedUserData flag limits this to a single successful run.
 */
public class GetUserDataFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LoaderManager lm = getLoaderManager();
		// Execute only if user details have not finished loading yet
		if (!LoaderUtils.hasFinishedUserData) {
			lm.restartLoader(LoaderIds.ASYNC_USER_DATA_INTRO, null,
					loaderCallbacksMessage);
		}

		super.onCreate(savedInstanceState);
	}

	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacksMessage = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
			AsyncLoader<LoaderPayload> loader = null;

			switch (id) {
			case LoaderIds.ASYNC_USER_DATA_INTRO:
				loader = new AsyncLoader<LoaderPayload>(
						MyApp.getContext()) {
					@Override
					public LoaderPayload loadInBackground() {
						ServiceManager srvManager = ServiceManager
								.getInstance();
						LoaderPayload payload;
						try { 
							SharedPreferences settings = PreferenceManager
									.getDefaultSharedPreferences(MyApp.getContext());
							int messageLocale = settings.getInt("language", 1);
							int country = settings.getInt(
									"country", 0);
							// Null means no stored login; the call is then skipped, yet the
							// payload still reports status 0, so the flag is set without any
							// member info having been fetched.
							User user = UserUtils.hasLoginCredentials();

							if (user != null) {
								// The result of getMemberInfo is not read here; only whether it
								// throws decides the status.
								srvManager.getMemberInfo(user, country);
							}
							payload = new LoaderPayload(0, 0);

						} catch (ConnectionException e) {
							payload = new LoaderPayload(1,1);
						} catch (MaintenanceException e1) {
							payload = new LoaderPayload(2,1);
						}
						return payload;
					}
				};
				break;
			}
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader,
				LoaderPayload data) {
			// Statuses 1 and 2 leave the flag unset, so a later onCreate restarts the loader.
			if (data.getStatus() == 0) {
				LoaderUtils.hasFinishedUserData = true;
				Utils.printLogInfo("USER", "Finished loading user!");
			}

		}

		@Override
		public void onLoaderReset(
				Loader<LoaderPayload> loader) {

		}
	};
}
