/*
 * On creation, restarts loader ASYNC_TOP_DEALS_INTRO, whose background task reads the saved
 * country and asks ServiceManager for travel deals. It turns the outcome into a LoaderPayload
 * status: 0 on success, 1 on a ConnectionException and 2 on a MaintenanceException. When the load
 * finishes, the fragment stamps LoaderUtils.lastTakenTopDeals and calls the host listener on
 * status 0. On status 2 it shows a maintenance dialog whose retry restarts the same loader. The
 * host must implement OnTopDealsListener, because onAttach casts it before onCreate starts the
 * load.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.util.LoaderUtils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Triggers a top-deals download through loader ASYNC_TOP_DEALS_INTRO and tells the host activity when it succeeds.
 * The host must implement OnTopDealsListener.
 */
public class GetTopDealsFragment extends Fragment {
	/**
	 * Set in onAttach and read only in onLoadFinished on status 0.
	 */
	private OnTopDealsListener mListener;
	public interface OnTopDealsListener {
        public void onTopDealsLoaded();
    }
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
           // Keep the host activity as listener so we can notify it
			mListener = (OnTopDealsListener) activity;
		} catch (ClassCastException e) {
			// The activity doesn't implement the interface, throw exception
			throw new ClassCastException(activity.toString()
					+ " must implement OnTopDealsListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LoaderManager lm = getLoaderManager();
		// restartLoader discards any existing loader ASYNC_TOP_DEALS_INTRO, so every creation of this fragment
		// starts a fresh download.
		lm.restartLoader(LoaderIds.ASYNC_TOP_DEALS_INTRO, null,
				loaderCallbacksMessage);

		super.onCreate(savedInstanceState);
	}

	/**
	 * Shared by onCreate and the maintenance retry, so every restart routes its result to the same
	 * onLoadFinished.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacksMessage = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
			AsyncLoader<LoaderPayload> loader = null;

			// Only ASYNC_TOP_DEALS_INTRO is handled; any other id returns a null loader.
			switch (id) {
			case LoaderIds.ASYNC_TOP_DEALS_INTRO:
				loader = new AsyncLoader<LoaderPayload>(MyApp.getContext()) {
					@Override
					public LoaderPayload loadInBackground() {
						LoaderPayload payload;
						ServiceManager srvManager = ServiceManager
								.getInstance();
						SharedPreferences settings = PreferenceManager
								.getDefaultSharedPreferences(MyApp.getContext());
						// If no country has been saved, country 0 is used.
						int country = settings.getInt(
								"country", 0);
						try {
							// The deals returned are not read here; only whether the call throws
							// decides the status.
							srvManager.getTravelDeals(country, -1);

							payload = new LoaderPayload(0,
									0);
						} catch (ConnectionException e) {
							payload = new LoaderPayload(1,
									1);
						} catch (MaintenanceException e1) {
							payload = new LoaderPayload(2,
									1);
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
			// Stamped on every finish, whatever the status; epoch milliseconds are the same in any
			// time zone, so choosing GMT does not change the value.
			LoaderUtils.lastTakenTopDeals = Calendar.getInstance(
					TimeZone.getTimeZone("GMT")).getTimeInMillis();
			
			// Status 1 from a connection failure gets no reaction in this branch chain.
			if (data.getStatus() == 0) {
				mListener.onTopDealsLoaded();
			} else if (data.getStatus() == 2) {
				// Show the maintenance dialog with a retry option
				Handler handler = new Handler();

				// Posting defers the dialog until after onLoadFinished returns, because fragment
				// transactions should not be committed from inside loader callbacks.
				handler.post(new Runnable() {
					@Override
					public void run() {
						MaintenanceDialogFragment edf = MaintenanceDialogFragment.getInstance();
						edf.setLoader(LoaderIds.ASYNC_TOP_DEALS_INTRO);
						edf.setListener(new MaintenanceDialogFragment.OnMaintenanceDialogListener() {
							@Override
							public void onRetryMaintenance(int loaderId) {
								LoaderManager lm = getLoaderManager();
								lm.restartLoader(LoaderIds.ASYNC_TOP_DEALS_INTRO, null,
										loaderCallbacksMessage);
							}
						});
						// If the returned instance is already on screen, it is only re-armed with
						// the loader id and retry listener, not shown a second time.
						if (!edf.isVisible()) {
							edf.show(getFragmentManager(),
									"maintenance_error_timeout");
						}
					}
				});
			}
		}

		@Override
		public void onLoaderReset(
				Loader<LoaderPayload> loader) {

		}
	};

}
