/*
 * Requests the edition configurations from ServiceManager on a background loader each time the
 * fragment is created. The shared flag LoaderUtils.hasFinishedSiteEditions is set to true at the
 * start of every run, before the request and whatever its result. The payload status is 0 on
 * success and 1 on a ConnectionException, and onLoadFinished ignores it.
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
import com.dalnedor.util.LoaderUtils;

public class GetSiteEditionsFragment extends Fragment {

	/**
	 * Callback interfaces for get site editions
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacksMessage = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle data) {

			AsyncLoader loader = null;
			switch (id) {
				case LoaderIds.ASYNC_SITE_EDITIONS_INTRO: {

					loader = new AsyncLoader<LoaderPayload>(MyApp.getContext()) {
						@Override
						public LoaderPayload loadInBackground() {

							// The flag is raised before the request, so it stays true even if the
							// request fails.
							LoaderUtils.hasFinishedSiteEditions = true;

							SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
							int countryId = prefs.getInt("country", 1);

							ServiceManager srvManager = ServiceManager.getInstance();

							try {
								srvManager.getEditionConfigurations();
							} catch (ConnectionException e) {
								return new LoaderPayload(1, 1);
							}
							return new LoaderPayload(0, 1);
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

		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		LoaderManager lm = getLoaderManager();
		// restartLoader replaces any earlier loader under this id, so every creation issues a new
		// request.
		lm.restartLoader(LoaderIds.ASYNC_SITE_EDITIONS_INTRO, null, loaderCallbacksMessage);

		super.onCreate(savedInstanceState);
	}

}
