/*
 * Loads today's deals for the country saved in default preferences when the fragment is created,
 * and tells the host activity once they arrive. Payload status 0 marks success. Success stamps
 * LoaderUtils.lastTakenTodayDeals with the current time and calls onTodayDealsLoaded. Status 1,
 * from a ConnectionException, or 2, from a MaintenanceException, opens an error dialog with retry,
 * cancel and settings actions. Settings starts the system settings screen with request code 200,
 * and on return onActivityResult reruns the loader.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.util.LoaderUtils;

/**
 * The host activity must implement OnTodayDealsListener, because onAttach casts it.
 */
public class GetTodayDealsFragment extends Fragment {

	public interface OnTodayDealsListener {

		/**
		 * Notifies all listeners that we have today deals loaded
		 */
		public void onTodayDealsLoaded();
	}

	private OnTodayDealsListener mListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that lacks the interface fails here with a ClassCastException naming the
			// activity.
			mListener = (OnTodayDealsListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnTodayDealsListener");
		}
	}

	/**
	 * Callback interfaces for get today deals
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacksMessage = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle data) {

			AsyncLoader loader = null;
			switch (id) {
				case LoaderIds.ASYNC_TODAY_DEALS_INTRO: {

					loader = new AsyncLoader<LoaderPayload>(MyApp.getContext()) {
						@Override
						public LoaderPayload loadInBackground() {

							ServiceManager srvManager = ServiceManager.getInstance();

							SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
							// Country 0 is used when no country preference has been saved.
							int countryId = prefs.getInt("country", 0);

							try {
								srvManager.getTravelDeals(countryId, 0);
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

			if (payload.getStatus() == 0) {

				LoaderUtils.lastTakenTodayDeals = System.currentTimeMillis();
				mListener.onTodayDealsLoaded();

			} else {
				// The dialog is shown from a posted Runnable, so the fragment transaction runs
				// after onLoadFinished returns rather than inside it.
				Handler h = new Handler();
				h.post(new Runnable() {
					@Override
					public void run() {
						ErrorDialogFragment edf = new ErrorDialogFragment(new ErrorDialogFragment.OnErrorDialogListener() {
							@Override
							public void onRetryClick() {
								LoaderManager lm = getLoaderManager();
								// Retry restarts the failed loader under its own id, which
								// produces a fresh background request.
								lm.restartLoader(loader.getId(), null, loaderCallbacksMessage);
							}

							@Override
							public void onCancelClick() {
							}

							@Override
							public void onSettingsClick() {
								Intent intent = new Intent(Settings.ACTION_SETTINGS);
								// Request code 200 is the value onActivityResult checks to rerun
								// the load.
								startActivityForResult(intent, 200);
							}
						});
						edf.show(getFragmentManager(), "dialog_error");
					}
				});
			}

		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		LoaderManager lm = getLoaderManager();
		lm.restartLoader(LoaderIds.ASYNC_TODAY_DEALS_INTRO, null, loaderCallbacksMessage);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// returning from the settings screen opened by the error dialog
		if (requestCode == 200) {

			LoaderManager lm = getLoaderManager();
			lm.restartLoader(LoaderIds.ASYNC_TODAY_DEALS_INTRO, null, loaderCallbacksMessage);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
