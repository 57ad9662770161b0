/*
 * Lets the user pick a destination and hands the chosen one back to the host activity as its
 * result. Typing at least three characters into the filter starts a server search after a
 * one-second delay, and a status-0 result then runs a cursor query on the local destinations
 * table. Shorter text shows a home list that merges a current-location row, recent destinations
 * kept as JSON in shared preferences, and the search adapter. Location fixes are reverse-geocoded
 * on a background thread and cached in preferences and LoaderUtils static fields; on request, the
 * nearest-location loader writes the place name into the filter. mlhSearchData is the search
 * bundle that all these paths read or fill; it comes from the arguments or saved state and goes
 * back in the result intent.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kahuna.sdk.Kahuna;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MergeAdapter;
import com.dalnedor.model.User;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.KahunaUtil;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;
import com.dalnedor.util.location.CustomLocationManager;
import com.dalnedor.util.location.LocationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements the location manager callback, so a registered fix arrives in onUpdateLocation.
 */
public class MLHDestinationsFragment extends Fragment implements CustomLocationManager.CustomLocationManagerInterface {
	/**
	 * Created lazily by whichever path first needs updates, and set to null after the first fix in
	 * onUpdateLocation, so each later path creates a new one.
	 */
	private CustomLocationManager mCustomLocationManager;

	private EditText mFilterText;
	/**
	 * The home MergeAdapter. The item click handler compares the list's current adapter by
	 * identity with this field and with mDestinationAdapter to decide how to decode a position.
	 */
	private BaseAdapter mAdapter;
	private AltCursorAdapter mDestinationAdapter;
	private ListView mListView;
	private TextView mTextView;
	private RelativeLayout mProgressBarHolder;

	/**
	 * Search bundle that is passed in, saved across recreation and returned in the result intent;
	 * sendResponseBack creates it if it is still null.
	 */
	private Bundle mlhSearchData;

	/**
	 * Debounce handler for searches; all its pending runnables are cleared on every qualifying
	 * keystroke, on short text and on pause.
	 */
	private Handler startRequestHandler = new Handler();

	/**
	 * Below this many characters no server search is made and the home list is shown.
	 */
	private static final int MIN_DESTINATION_QUERY_LENGTH = 3;
	
	/**
	 * True while a user-asked fix is pending; the next fix then starts the nearest-location loader
	 * instead of rebuilding the list.
	 */
	private boolean requestLocation = false;
	/**
	 * Set only after the filter was filled from a geocoded place name; sendResponseBack then adds
	 * the matching flag to the result.
	 */
	private boolean isSearchBasedOnCurrentLocation = false;
	
	/**
	 * Stores the bundle under the same key that getBundleValues reads and onSaveInstanceState
	 * writes.
	 */
	public static MLHDestinationsFragment newInstance(Bundle initialData) {
		Bundle init = new Bundle();
		init.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", initialData);

		MLHDestinationsFragment fragment = new MLHDestinationsFragment();
		fragment.setArguments(init);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.cities, container, false);

		TextView tv = (TextView) v.findViewById(R.id.cities_filter_text);
		// The hint is set only if the layout contains the filter field.
		if(tv!=null) tv.setHint(getString(R.string.filter_destination));
        
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// A null savedInstanceState makes getBundleValues fall back to the arguments; initUI looks
		// views up through getView(), so it must run after onCreateView.
		getBundleValues(savedInstanceState);

		initUI();
	}

	@Override
	public void onPause() {
		// Location updates stop while paused; onResume registers again only if a manager still
		// exists.
		if (mCustomLocationManager != null) {
			mCustomLocationManager.UnregisterLocationUpdates();
		}
		
		super.onPause();
		// Drops any debounced search so it cannot fire while the fragment is paused.
		startRequestHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		// Only real saved state overrides; otherwise the bundle read in onActivityCreated stays.
		if (savedInstanceState != null)
			getBundleValues(savedInstanceState);

		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
	}

	/**
	 * Removes the current-location flag from the stored bundle, so a flag from an earlier search
	 * is returned only if sendResponseBack sets it again.
	 */
	private void getBundleValues(Bundle bundle) {
		if (bundle == null)
			bundle = getArguments();

		if (bundle != null && bundle.containsKey("com.dalnedor.android.ui.MLHListFragment.mlhSearchData")) {
			mlhSearchData = bundle.getBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
			if(mlhSearchData.containsKey("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation"))
				mlhSearchData.remove("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation");
		}
	}

	/**
	 * Serves the two background loaders by id: the server destination search and the reverse
	 * geocoding of the nearest location.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle data) {
			// An id not handled below yields a null loader.
			AsyncLoader loader = null;

			switch (id) {
			case LoaderIds.ASYNC_MLH_DESTINATION_SEARCH:
				loader = new AsyncLoader<LoaderPayload>(getActivity()) {
					@Override
					public LoaderPayload loadInBackground() {
						LoaderPayload payload = null;
						int errReason = 0;

						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
						// The country from preferences, 0 if none is set, is sent together with
						// the current filter text, which is read when the background load runs.
						int countryID = prefs.getInt("country", 0);

						ServiceManager srvManager = ServiceManager.getInstance();
						try {
							User user = UserUtils.hasLoginCredentials();

							CollectedData cData;
							cData = srvManager.mlhDestinationSearch(user, countryID, mFilterText.getText().toString());

							// Status 3 carries the server's user-friendly message; any other
							// completed call gives status 0, which onLoadFinished turns into a
							// local cursor query.
							if ((cData != null) && (!TextUtils.isEmpty(cData.getUserFriendlyMessage()))) {
								payload = new LoaderPayload(3, null, cData.getUserFriendlyMessage());
							} else
								payload = new LoaderPayload(0);
						} catch (ConnectionException e) {
							// Connection errors give status 1; the reason is -100 only for status
							// code 150 and stays 0 otherwise, and onLoadFinished uses the reason
							// only to pick the dialog tag.
							if (e.getStatusCode() == 150) {
								errReason = -100;
								payload = new LoaderPayload(1, errReason);
							} else
								payload = new LoaderPayload(1, errReason);
						} catch (MaintenanceException e) {
							// Maintenance gives status 2 with reason 1.
							errReason = 1;
							payload = new LoaderPayload(2, errReason);
						}

						return payload;
					}
				};
				break;
			// Turns stored coordinates into a place name for the filter field.
			case LoaderIds.ASYNC_MLH_GET_NEAREST_LOCATION:
				loader = new AsyncLoader<LoaderPayload>(getActivity()) {
					@Override
					public LoaderPayload loadInBackground() {
						LoaderPayload payload = null;

						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
						prefs.getInt("country", 0);

						ServiceManager.getInstance();
						try {
							double destinationLatitude = mlhSearchData.getDouble("com.dalnedor.android.ui.MLHListFragment.latitude");
							double destinationLongitude = mlhSearchData.getDouble("com.dalnedor.android.ui.MLHListFragment.longitude");
							// A coordinate of exactly 0 counts as missing and falls back to the
							// last background fix that onUpdateLocation saved as a string; with
							// neither present, "0" parses to 0.0.
							if(destinationLatitude == 0)
								destinationLatitude = Double.valueOf(prefs.getString("locationBackgroundLat","0"));
							if(destinationLongitude == 0)
								destinationLongitude = Double.valueOf(prefs.getString("locationBackgroundLng","0"));
							Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
							List<Address> addresses = geocoder.getFromLocation(destinationLatitude, destinationLongitude, 1);
							// The name falls back from locality to admin area to sub-admin area;
							// if all are empty, or there is no address, the status is 1.
							if(addresses != null && addresses.size() > 0) {
								String destinationName = addresses.get(0).getLocality();
								if (TextUtils.isEmpty(destinationName)) destinationName = addresses.get(0).getAdminArea();
								if (TextUtils.isEmpty(destinationName)) destinationName = addresses.get(0).getSubAdminArea();
								if (!TextUtils.isEmpty(destinationName)) {
									Bundle bundle = new Bundle();
									bundle.putString("com.dalnedor.android.ui.MLHListFragment.destinationName", destinationName);
									payload = new LoaderPayload(0, bundle);
								}
								else
									payload = new LoaderPayload(1);
							}
							else
								payload = new LoaderPayload(1);
						} catch (IOException e) {
							// A geocoder I/O failure is reported the same way as finding no
							// address.
							payload = new LoaderPayload(1);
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
			case LoaderIds.ASYNC_MLH_DESTINATION_SEARCH:
				// A server message is shown as a toast and the list becomes visible again; no
				// cursor query runs in this case.
				if (payload.getStatus() == 3 && !TextUtils.isEmpty(payload.getErrorMessage())) {
					Toast.makeText(getActivity(), payload.getErrorMessage(), Toast.LENGTH_SHORT).show();
					mProgressBarHolder.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
				} else if (payload.getStatus() == 0) {
					// The cursor loader only fills the list if the filter still has at least three
					// characters when it finishes.
					loadDestinations();
				} else {
					// Error dialogs appear for a connection error or maintenance, and for any
					// other failure only while offline.
					if (!IntroActivity.isOnline() || payload.getStatus() == LoaderPayload.STATUS_ERROR || payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {					
						int errorReason = payload.getReason();
						// Both branches build the same dialog and differ only in the fragment tag,
						// "dialog_error_timeout" for a nonzero reason and "dialog_error"
						// otherwise.
						if (errorReason != 0) {
							Handler h = new Handler();
							// Posting defers the dialog's fragment transaction until after
							// onLoadFinished returns, since committing one inside that callback is
							// rejected.
							h.post(new Runnable() {
								@Override
								public void run() {
									ErrorDialogFragment edf = new ErrorDialogFragment(
											IntroActivity.isOnline() ? -90 : 0, new ErrorDialogFragment.OnErrorDialogListener() {
												@Override
												public void onRetryClick() {
													// Retry runs the server search again with the
													// current filter text.
													requestDestinations();														
												}

												@Override
												public void onCancelClick() {
													// Cancel falls back to whatever the local
													// destinations table already holds.
													loadDestinations();
												}
												
												@Override
												public void onSettingsClick() {
													final Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
													// Request code 200 makes onActivityResult run the
													// search again when the user returns from settings.
													startActivityForResult(intent, 200);
												}
									    	});
									edf.show(getFragmentManager(), "dialog_error_timeout");
								}
							});
						} else {
							Handler h = new Handler();
							h.post(new Runnable() {
								@Override
								public void run() {
									ErrorDialogFragment edf = new ErrorDialogFragment(
											IntroActivity.isOnline() ? -90 : 0, new ErrorDialogFragment.OnErrorDialogListener() {
												@Override
												public void onRetryClick() {
													requestDestinations();														
												}

												@Override
												public void onCancelClick() {
													loadDestinations();
												}
												
												@Override
												public void onSettingsClick() {
													final Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
													startActivityForResult(intent, 200);
												}
									    	});
									edf.show(getFragmentManager(), "dialog_error");
								}
							});
						}
					}
				}
				break;
			case LoaderIds.ASYNC_MLH_GET_NEAREST_LOCATION:
				// Every status-0 result hides the progress view first, whether or not a name came
				// back.
				if (payload.getStatus() == 0) {
					showProgress(false);
					Bundle bundle = (Bundle) payload.getData();
					if(bundle != null)
					{
						String LocationName = bundle.getString("com.dalnedor.android.ui.MLHListFragment.destinationName");
						if(!TextUtils.isEmpty(LocationName)){
							EditText edtDestination = (EditText) getView().findViewById(R.id.cities_filter_text);
							// Setting the text fires the filter's TextWatcher, so a name of three
							// or more characters schedules a server search for it.
							edtDestination.setText(LocationName);
							isSearchBasedOnCurrentLocation = true;
							// Rebuilds the list adapters and listeners on top of the views that
							// already exist.
							initUI();
						}
						else
						{
							Toast.makeText(getActivity(), MLHDestinationsFragment.this.getString(R.string.mlh_search_destination_unable_to_find_location), Toast.LENGTH_LONG).show();
						}
					}
					else
					{
						Toast.makeText(getActivity(), MLHDestinationsFragment.this.getString(R.string.mlh_search_destination_unable_to_find_location), Toast.LENGTH_LONG).show();
					}
				} else {
					// Failures only hide the progress view and show no message.
					showProgress(false);
				}
				break;
			}
		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {

		}
	};

	/**
	 * Loads the locally stored destinations for the search results list.
	 */
	private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle data) {
			CursorLoader loader = null;

			switch (id) {
			case LoaderIds.CURSOR_MLH_DESTINATIONS:
				// The _id column is included because cursor adapters need it; the selection keeps
				// only rows whose location column equals "1", sorted by name.
				String[] projection = { "_id", "mlh_destinations_id", "mlh_destinations_name" };
				String[] selectionArgs = { "1" };
				loader = new CursorLoader(getActivity(), DB.MLHDestinations.CONTENT_URI, projection, "mlh_destinations_is_location = ? ", selectionArgs,
						"mlh_destinations_name ASC");
				break;
			}

			return loader;
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
			switch (loader.getId()) {
			case LoaderIds.CURSOR_MLH_DESTINATIONS:
				mProgressBarHolder.setVisibility(View.GONE);
				// If the text was shortened while loading, the cursor is not swapped in and the
				// home list stays.
				if (mFilterText.getText().toString().length() >= MIN_DESTINATION_QUERY_LENGTH) {
					mDestinationAdapter.swapCursor(c);
					// requestDestinations sets the search adapter directly, so in that case it
					// only needs a refresh; otherwise the home merge adapter, which ends with the
					// same cursor adapter, is put back.
					if (mDestinationAdapter.equals(mListView.getAdapter())) {
						mDestinationAdapter.notifyDataSetChanged();
					} else {
						mListView.setAdapter(mAdapter);
					}
						
					// With zero rows only the empty-state text is shown, and the list keeps the
					// visibility it already had.
					if (c.getCount() > 0) {
						mTextView.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
					} else {
						mTextView.setVisibility(View.VISIBLE);
					}
				}
				break;
			}
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
			// Releases the cursor so the adapter no longer holds the reset data.
			mDestinationAdapter.swapCursor(null);
		}

	};
	
	/**
	 * Uses a fix already recorded in LoaderUtils if there is one; otherwise it asks for updates
	 * (requestLocation set, so onUpdateLocation starts the loader) or, with location services off,
	 * offers the system location settings.
	 */
	public void requestMLHDealsNearLocation(boolean showProgress)
	{
		boolean hasDeterminedLoc = LoaderUtils.hasFoundLocation;

		if(hasDeterminedLoc)
		{
			LoaderManager lm = getLoaderManager();
			lm.restartLoader(LoaderIds.ASYNC_MLH_GET_NEAREST_LOCATION, null, loaderCallbacks);
			// Cleared because the loader has already started; a later fix must not start it a
			// second time.
			requestLocation = false;
			
			showProgress(showProgress);
		}
		else
		{
			if(LocationUtil.isLocationEnabled(getActivity())) {
				requestLocationUpdates();
			}
			else
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage(R.string.mlh_search_disable_location);
				builder.setPositiveButton(R.string.Ensure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

						getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				});
				builder.setNegativeButton(R.string.Cancel, null);
				builder.create().show();
			}
		}
	}
	/**
	 * Registers with zero interval and zero distance; the flag makes the first fix start the
	 * nearest-location loader.
	 */
	public void requestLocationUpdates() {
		requestLocation = true;
		if (mCustomLocationManager == null) {
			mCustomLocationManager = new CustomLocationManager(getActivity());
		}
		mCustomLocationManager.RegisterLocationUpdates(this, 0, 0.0f);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Matches the request code used by the error dialogs' settings button.
		if(requestCode == 200) {
			requestDestinations();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Read-modify-write of the recents JSON, with the list size stored next to it under its own
	 * key.
	 */
	private void addClickedDestinationToRecents(int id, String name) {
		MLHDestinations latestMLHDestinations = loadRecentDestinations();
		latestMLHDestinations.addDestination(id, name);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("latestMLHDestinationsCount", latestMLHDestinations.latestDestinations.size());
		edit.putString("latestMLHDestinations", new Gson().toJson(latestMLHDestinations));
		edit.apply();
	}

	/**
	 * With no saved JSON this returns a new instance whose list is still null; callers check for
	 * null before reading it.
	 */
	private MLHDestinations loadRecentDestinations() {		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());
		String latestDestinationsJson = prefs.getString("latestMLHDestinations", "");
		MLHDestinations latestMLHDestinations = (!TextUtils.isEmpty(latestDestinationsJson)) ? new Gson().fromJson(latestDestinationsJson, MLHDestinations.class) : new MLHDestinations(); 
		
		return latestMLHDestinations;
	}

	public void loadDestinations() {
		LoaderManager lm = getLoaderManager();
		// initLoader reuses the destinations loader if it exists. It is destroyed whenever the query drops
		// below the minimum length.
		lm.initLoader(LoaderIds.CURSOR_MLH_DESTINATIONS, null, cursorCallbacks);
	}

	/**
	 * Destroying first discards any search still running, so only the newest query reaches
	 * onLoadFinished. The list stays hidden behind the progress view until a result arrives, and
	 * it is switched to the search adapter so the cursor callback just refreshes it.
	 */
	private void requestDestinations() {
		LoaderManager lm = getLoaderManager();

		Loader<LoaderPayload> l = lm.getLoader(LoaderIds.ASYNC_MLH_DESTINATION_SEARCH);
		if (l != null)
			lm.destroyLoader(LoaderIds.ASYNC_MLH_DESTINATION_SEARCH);

		mListView.setVisibility(View.GONE);
		mProgressBarHolder.setVisibility(View.VISIBLE);
		mListView.setAdapter(mDestinationAdapter);
		lm.restartLoader(LoaderIds.ASYNC_MLH_DESTINATION_SEARCH, null, loaderCallbacks);
	}

	/**
	 * Stores the choice in recents and in mlhSearchData, then returns the bundle as RESULT_OK and
	 * finishes the activity.
	 */
	private void sendResponseBack(int destinationID, String destinationName) {
		
		//Add clicked destination to recents
		addClickedDestinationToRecents(destinationID, destinationName);
		
		if(mlhSearchData==null) {
			mlhSearchData = new Bundle(); //avoid npe
		}
		
		if(mlhSearchData.containsKey("com.dalnedor.android.ui.MLHListFragment.destinationId"))
			mlhSearchData.remove("com.dalnedor.android.ui.MLHListFragment.destinationId");
		mlhSearchData.putInt("com.dalnedor.android.ui.MLHListFragment.destinationId", destinationID);
		
		if(mlhSearchData.containsKey("com.dalnedor.android.ui.MLHListFragment.destinationName"))
			mlhSearchData.remove("com.dalnedor.android.ui.MLHListFragment.destinationName");
		mlhSearchData.putString("com.dalnedor.android.ui.MLHListFragment.destinationName", destinationName);
		
		// The flag is only ever added here; getBundleValues removes it when state is read.
		if(isSearchBasedOnCurrentLocation)
			mlhSearchData.putBoolean("com.dalnedor.android.ui.MLHListFragment.isSearchBasedOnCurrentLocation", true);
		
		Functions.hideSoftKeyboard(getActivity());
		
		Intent data = new Intent();
		data.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
		getActivity().setResult(Activity.RESULT_OK, data);
		
		getActivity().finish();
		
	}
		
	/**
	 * Builds the home list and the filter behaviour. It runs at start, after a nearest-location
	 * name is found and after a fix with a city name, and each call creates new adapters and adds
	 * one more TextWatcher to the filter.
	 */
	public void initUI() {
		mProgressBarHolder = (RelativeLayout)getView().findViewById(R.id.cities_loader);
		mListView = (ListView) getView().findViewById(android.R.id.list);
		mListView.setItemsCanFocus(false);
		mListView.setSelector(R.drawable.list_selector_holo_dark);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				boolean hasDeterminedLoc = LoaderUtils.hasFoundLocation;

				int destinationID = 0;
				String destinationName = null;

				if (mListView.getAdapter() == mAdapter) {
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());
					// positionLimit is 1 when the current-location row exists, which is the same
					// condition that initUI uses to add it. With the row present, position 0
					// requests the location and position 2 maps to recents index 0 (2 − 1 − 1, the
					// inner 1 skipping the header row); without the row, position 1 maps to index
					// 0.
					int positionLimit = (hasDeterminedLoc && !prefs.getString("cityNearName", "").equalsIgnoreCase("")) ? 1 : 0;
					if (position > positionLimit) { //recent destinations
						MLHDestinations destinations = loadRecentDestinations();
						MLHDestination destination = destinations.latestDestinations.get(position - 1 - positionLimit);
						destinationID = destination.id;
						destinationName = destination.name;
					} else if (position < positionLimit) {
						destinationID = -1;
						destinationName = "";
					}
				} else if (mListView.getAdapter() == mDestinationAdapter) {
					// In search mode the adapter returns the cursor moved to the clicked row.
					Cursor c = (Cursor) parent.getItemAtPosition(position);
					destinationID = c.getInt(c.getColumnIndex("mlh_destinations_id"));
					destinationName = c.getString(c.getColumnIndex("mlh_destinations_name"));
				}
				
				// -1 comes only from the current-location row, which asks for the nearest location
				// instead of returning a result.
				if (destinationID != -1) {
					sendResponseBack(destinationID, destinationName);
				} else {
					requestMLHDealsNearLocation(true);
				}
			}
		});

		mTextView = (TextView) getView().findViewById(R.id.list_no_item);

		// home adapter

		mAdapter = new MergeAdapter();
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());

		// The location row appears only when a city name is cached and LoaderUtils has a fix;
		// otherwise updates are requested, and the resulting fix calls initUI again.
		if (!prefs.getString("cityNearName", "").equalsIgnoreCase("") && LoaderUtils.hasFoundLocation) {
			int previousCountryId = prefs.getInt("country", 0);
			int currentCountryID = prefs.getInt("locationBackgroundCountry", 0);
			// The city name is shown when the stored country equals the background fix's country,
			// or when no country is stored but the fix's country is known. For example, country 0
			// with fix country 5 shows the name, while 3 with 5 shows the "locate me" label.
			if((currentCountryID != 0 && previousCountryId != 0 && currentCountryID == previousCountryId) || (currentCountryID != 0 && previousCountryId == 0))
			{
				String [] fromCurrentLocation = { "name" };
				int [] toCurrentLocation = { R.id.city_name };
				ArrayList<HashMap<String, Object>> dataInfoCurrentLocation = new ArrayList<HashMap<String, Object>>();
				HashMap<String, Object> mapInfoCurrentLocation = new HashMap<String, Object>();
				mapInfoCurrentLocation.put("name",	prefs.getString("cityNearName", ""));
				dataInfoCurrentLocation.add(mapInfoCurrentLocation);
				SimpleAdapter currentLocationList = new SimpleAdapter(getActivity(), dataInfoCurrentLocation, R.layout.cities_item_my_location, fromCurrentLocation,
						toCurrentLocation);
				
				currentLocationList.setViewBinder(new BinderCitiesRecent());
				
				((MergeAdapter) mAdapter).addAdapter(currentLocationList);
			}
			else //my location belongs to another country, so offer "locate me" instead
			{
				String[] fromCurrentLocation = { "name" };
				int[] toCurrentLocation = { R.id.city_name };
				ArrayList<HashMap<String, Object>> dataInfoCurrentLocation = new ArrayList<HashMap<String, Object>>();
				HashMap<String, Object> mapInfoCurrentLocation = new HashMap<String, Object>();
				mapInfoCurrentLocation.put(
						"name",
						this.getString(R.string.locate_me));
				dataInfoCurrentLocation.add(mapInfoCurrentLocation);
				SimpleAdapter currentLocationList = new SimpleAdapter(getActivity(), dataInfoCurrentLocation, R.layout.cities_item_my_location, fromCurrentLocation,
						toCurrentLocation);
				currentLocationList.setViewBinder(new BinderCitiesRecent());
				((MergeAdapter) mAdapter).addAdapter(currentLocationList);
			}
		} else {
			if (mCustomLocationManager == null) {
				mCustomLocationManager = new CustomLocationManager(getActivity());
			}
			mCustomLocationManager.RegisterLocationUpdates(this, 0, 0.0f);
		}

		// The header is added only when CountryUtils reports saved destinations; the click offset
		// above assumes this header is there.
		if (CountryUtils.getNrOfSavedMLHDestinations() > 0) {
			TextView recentCities = (TextView) getLayoutInflater(null).inflate(R.layout.basic_title_cities, null);
			recentCities.setText(getString(R.string.recent_cities));

			((MergeAdapter) mAdapter).addView(recentCities);
		}

		String[] from = { "name" };
		int[] to = { R.id.city_name };
		ArrayList<HashMap<String, Object>> dataInfo = new ArrayList<HashMap<String, Object>>();
		MLHDestinations recentDestinations = loadRecentDestinations();
		// The recents list is null when nothing is saved yet, which leaves the adapter empty.
		if (recentDestinations != null && recentDestinations.latestDestinations != null && recentDestinations.latestDestinations.size() > 0)
			for(MLHDestination destination : recentDestinations.latestDestinations) {
				HashMap<String, Object> mapInfo = new HashMap<String, Object>();
				mapInfo.put("name", destination.name);
				dataInfo.add(mapInfo);
			}

		SimpleAdapter adapterRecentDestinations = new SimpleAdapter(getActivity(), dataInfo, R.layout.cities_item, from, to);
		adapterRecentDestinations.setViewBinder(new BinderCitiesRecent());

		((MergeAdapter) mAdapter).addAdapter(adapterRecentDestinations);

		// Starts with no cursor; the destinations cursor loader swaps one in.
		mDestinationAdapter = new AltCursorAdapter(getActivity(), new int[] { R.layout.cities_item }, null, new String[] { "mlh_destinations_name" }, new int[] { R.id.city_name });
		mDestinationAdapter.setViewBinder(new BinderMLHDestinations());
		mFilterText = (EditText) getView().findViewById(R.id.cities_filter_text);
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // avoid opening the keyboard on start

		// The cursor stays hidden until the field is tapped.
		mFilterText.setCursorVisible(false);
		mFilterText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFilterText.setCursorVisible(true);
			}
		});

		mFilterText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String query = mFilterText.getText().toString();
				
				// Each qualifying change cancels the pending run and schedules a new one after
				// 1000 ms. Typing "Rom" then "Roma" within a second therefore sends one search,
				// and the loader reads the text only when it runs.
				if (query.length() >= MIN_DESTINATION_QUERY_LENGTH) {
					startRequestHandler.removeCallbacksAndMessages(null);
					startRequestHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							requestDestinations();
						}
					}, 1000);
				} else {
					// stop loader
					startRequestHandler.removeCallbacksAndMessages(null);
					// Short text cancels pending work, stops the search loader, destroys the
					// cursor loader and shows the home list again.
					LoaderManager lm = getLoaderManager();
					
					if (lm.getLoader(LoaderIds.ASYNC_MLH_DESTINATION_SEARCH) != null) {
						// The destinations loader is destroyed rather than stopped, so the next
						// loadDestinations() call queries the table again instead of redelivering
						// the old cursor.
						lm.getLoader(LoaderIds.ASYNC_MLH_DESTINATION_SEARCH).stopLoading();
					}
					
					if (lm.getLoader(LoaderIds.CURSOR_MLH_DESTINATIONS) != null) {
						lm.destroyLoader(LoaderIds.CURSOR_MLH_DESTINATIONS);
					}
					
					mListView.setAdapter(mAdapter);
					mProgressBarHolder.setVisibility(View.GONE);
					mTextView.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		((MergeAdapter) mAdapter).addAdapter(mDestinationAdapter);

		// Avoids resetting an adapter that is already attached, which would lose the scroll
		// position.
		if (mListView.getAdapter() != mAdapter)
			mListView.setAdapter(mAdapter);
	}

	@Override
	public void onResume() {
		// Each resume hides this fragment when CountryUtils.isNotEsFr() is false and shows it when
		// it is true.
		if(!CountryUtils.isNotEsFr()){
			if (getActivity() != null) {
				FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
				ft.hide(this).commit();
			}
		} else {
			if (getActivity() != null) {
				FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
				ft.show(this).commit();
			}
		}
		super.onResume();
			
		// Resuming drops any pending user request for the nearest location; updates resume only if
		// a manager still exists, and after a fix it is null.
		requestLocation = false;
		if (mCustomLocationManager != null) {
			mCustomLocationManager.RegisterLocationUpdates(this, 0, 0.0f);
		}
	}

	/**
	 * Shows the progress view and hides the container, or the reverse; nothing happens once the
	 * view is gone.
	 */
	public void showProgress(boolean show)
	{
		int visibility = show? View.VISIBLE : View.GONE;
		if (getView() != null){
			getView().findViewById(R.id.cities_loader).setVisibility(visibility);
			getView().findViewById(R.id.llContainer).setVisibility(show? View.GONE : View.VISIBLE);
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onUpdateLocation(final Location loc) {
		// One fix is enough, so updates stop and the manager is dropped; the paths below create a
		// new one if needed.
		mCustomLocationManager.UnregisterLocationUpdates();
		mCustomLocationManager = null;
		
		// Reverse geocoding blocks, so it runs off the main thread.
		Thread t = new Thread() {
			public void run() {
				
				// Static cache read by requestMLHDealsNearLocation and initUI to decide whether a
				// fix already exists.
				LoaderUtils.hasFoundLocation = true;
				LoaderUtils.lastLocationLat = loc.getLatitude();
				LoaderUtils.lastLocationLng = loc.getLongitude();
				
				// The fix is stored in mlhSearchData so that the nearest-location loader geocodes these
				// coordinates.
				mlhSearchData.putDouble("com.dalnedor.android.ui.MLHListFragment.latitude", LoaderUtils.lastLocationLat);
				mlhSearchData.putDouble("com.dalnedor.android.ui.MLHListFragment.longitude", LoaderUtils.lastLocationLng);
				
				// All preference writes are gathered in one editor and applied once after
				// geocoding.
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("locationBackgroundLat", String.valueOf(LoaderUtils.lastLocationLat));
				editor.putString("locationBackgroundLng", String.valueOf(LoaderUtils.lastLocationLng));
				Geocoder gcoder = new Geocoder(MyApp.getContext());

				if (gcoder != null) {
					try {
						List<Address> locations = gcoder.getFromLocation(LoaderUtils.lastLocationLat, LoaderUtils.lastLocationLng, 1);

						if (locations != null && !locations.isEmpty()) {
							Address adr = locations.get(0);
							if (adr != null) {
								String locality = Utils.getAddressLocality(adr);
								// The fix's country code is stored as a country id, which initUI
								// compares with the chosen country.
								int countryID = CountryUtils.getCountryId(adr.getCountryCode());
								
								editor.putInt("locationBackgroundCountry", countryID);
								editor.putString("cityNearName", locality);
								
								Kahuna.getInstance().setUserAttributes(KahunaUtil.getCurrentCityLocationAttributes(locality));
							}
						}
					} catch (Exception e) {
						// A geocoding failure clears the cached city name, so initUI leaves out
						// the location row.
						editor.putString("cityNearName", "");
						e.printStackTrace();
					}
				}
				
				editor.apply();
				
				// List and loader work must run on the main thread, and is skipped if the fragment
				// has been detached.
				if(getActivity() != null) {
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
								if(requestLocation)
								{
									requestLocation = false;
									
									LoaderManager lm = getLoaderManager();
									lm.restartLoader(LoaderIds.ASYNC_MLH_GET_NEAREST_LOCATION, null, loaderCallbacks);
									
									showProgress(true);
								}
								else if (prefs.getString("cityNearName", "").equalsIgnoreCase("")) {
									if (mCustomLocationManager == null) {
										mCustomLocationManager = new CustomLocationManager(getActivity());
									}
									mCustomLocationManager.RegisterLocationUpdates(MLHDestinationsFragment.this, 0, 0.0f);
								} else {
									// A fix with a city name rebuilds the list so the location row
									// appears.
									initUI();
								}
							}
						});
					}
			}
		};
		t.start();
	}
	
	/**
	 * Recent destinations, serialized with Gson, newest first and capped at
	 * MAX_LATEST_MLH_DESTINATIONS.
	 */
	private class MLHDestinations {
		public ArrayList<MLHDestination> latestDestinations;
		
		public static final int MAX_LATEST_MLH_DESTINATIONS = 5;
		
		/**
		 * Empty names are ignored. A known id moves to the front and keeps its stored name, while
		 * a new id is inserted at the front after the list is trimmed. With five entries
		 * [a,b,c,d,e], adding f gives [f,a,b,c,d].
		 */
		public void addDestination(int id, String name) {
			if (!TextUtils.isEmpty(name)) {
				if (latestDestinations == null) {
					latestDestinations = new ArrayList<MLHDestination>();
				}
				
				int index = getDestinationIndex(id);
				
				if (index > -1) {
					moveDestinationToFirstPosition(index);
				} else {
					removeLastDestination();
					// newest destination goes first, the oldest is dropped from the end
					latestDestinations.add(0, new MLHDestination(id, name));
				}
			}
		}
		
		/**
		 * Linear search by id; it returns -1 when the id is absent or the list is null or empty.
		 */
		private int getDestinationIndex(int id) {
			if (latestDestinations != null && latestDestinations.size() > 0) {
				for (int i = 0; i < latestDestinations.size(); i++) {
					MLHDestination destination = latestDestinations.get(i);
					if (destination.id == id) {
						return i;
					}
				}
				return -1;
			}
			return -1;
		}
		
		private void moveDestinationToFirstPosition(int index) {
			MLHDestination destination = latestDestinations.remove(index);
			if (destination != null) {
				latestDestinations.add(0, destination);
			}
		}
		
		private void removeLastDestination() {
			if (latestDestinations == null) {
				latestDestinations = new ArrayList<MLHDestination>();
			}
			// Removing one entry is enough because each addition grows the list by only one.
			if (latestDestinations.size() >= MAX_LATEST_MLH_DESTINATIONS) {
				latestDestinations.remove(latestDestinations.size() - 1);
			}
		}
	}
	
	/**
	 * One recent entry; its fields are written and read by Gson under these names.
	 */
	private class MLHDestination {
		public int id;
		public String name;
		
		public MLHDestination(int id, String name) {
			this.id = id;
			this.name = name;
		}
	}
}
