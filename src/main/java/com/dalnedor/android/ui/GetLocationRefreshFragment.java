/*
 * Finds a recent device location each time the fragment resumes, saves the coordinates and place
 * details from reverse geocoding to default shared preferences, and tells the host activity
 * whether a location was found. onResume starts a 3-second countdown, registers a location-change
 * listener on a fresh finder, and starts the loader with firstTry set to true. If that first
 * background pass gets no fix, the finder is left running, and a later location change restarts
 * the loader with firstTry set to false. The eventFired flag is shared by the loader thread, the
 * listener and the timer, so the timer can report not-found when no outcome was signalled in time.
 * onDetach and onDestroy cancel both the finder and the timer.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.Utils;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.location.PlatformImplementationFactory;
import com.dalnedor.util.location.base.ILastLocationFinder;

import java.util.List;

/**
 * The host activity must implement OnLocationRefreshFoundListener, because onAttach casts it and
 * every outcome is reported through it.
 */
public class GetLocationRefreshFragment extends ListFragment {

	private OnLocationRefreshFoundListener mListener;
	private ILastLocationFinder mLastLocationFinder;
	private CountDownTimer chron;
	/**
	 * Reset to false on each onResume and set true by the paths that report an outcome; the
	 * countdown reads it when it finishes to decide whether it must report not-found itself.
	 */
	private boolean eventFired = false;

	public interface OnLocationRefreshFoundListener {

		/**
		 * Called when a new location was found and stored
		 */

		public void onLocationFound();

		/**
		 * Called when no location could be found
		 */

		public void onLocationNotFound();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// An activity that does not implement the interface fails here with a
			// ClassCastException that names the activity.
			mListener = (OnLocationRefreshFoundListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnLocationRefreshFoundListener");
		}
	}

	/**
	 * Callback interfaces for location refresh
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacksMessage = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle data) {

			AsyncLoader loader = null;
			switch (id) {
				case LoaderIds.ASYNC_LOAD_LOCATION: {

					// The bundle must not be null: onResume passes true and the location-change
					// listener passes false.
					final boolean firstTry = data.getBoolean("firstTry");

					loader = new AsyncLoader<LoaderPayload>(MyApp.getContext()) {

						@Override
						public LoaderPayload loadInBackground() {
							Location lastLocation = null;
							boolean isDisabled = false;

							// START GPS
							LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
							// With both GPS and network providers off, the fragment reports
							// not-found at once, zeroes the shared coordinates and stops the
							// finder; isDisabled then keeps the later retry branch from cancelling
							// the finder a second time.
							if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
									&& !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
								eventFired = true;
								// loadInBackground runs off the main thread, so listener callbacks
								// are posted to the main looper rather than called directly.
								new Handler(Looper.getMainLooper()).post(mListener::onLocationNotFound);
								Utils.printLogInfo("INTRO", "no location service enabled!");
								LoaderUtils.lastLocationLat = 0;
								LoaderUtils.lastLocationLng = 0;
								isDisabled = true;
								mLastLocationFinder.cancel();

							} else {
								
									try{
										// The second argument is the current time minus 900,000 ms
										// (15 × 60 × 1000), so the cutoff lies 15 minutes back. On
										// the first try the finder keeps running so its
										// location-change listener can still fire; on a retry it
										// is cancelled.
										lastLocation = mLastLocationFinder.getLastBestLocation(5000, System.currentTimeMillis() - (15 * 60 * 1000));
										if(!firstTry) mLastLocationFinder.cancel();
									} catch(Exception e){
										// Any exception from the finder is treated like disabled
										// providers: the fragment reports not-found and cancels
										// the finder.
										eventFired = true;
										new Handler(Looper.getMainLooper()).post(mListener::onLocationNotFound);
										Utils.printLogInfo("INTRO", "no location service enabled!");
										mLastLocationFinder.cancel();
										
									}
							}
							Utils.printLogInfo("INTRO", lastLocation);
							// With no fix, a retry reports not-found and zeroes the coordinates,
							// while a first try only logs and leaves the outcome to the listener
							// or the countdown.
							if (lastLocation == null) {
								if (!firstTry) {
									new Handler(Looper.getMainLooper()).post(mListener::onLocationNotFound);
									LoaderUtils.lastLocationLat = 0;
									LoaderUtils.lastLocationLng = 0;
									if (!isDisabled && !firstTry) {
										mLastLocationFinder.cancel();
									}
								} else {
									Utils.printLogInfo("LOCATIONFRAGMENT", "First try: " + firstTry);
									Utils.printLogInfo("LOCATIONFRAGMENT", "Network improve: " + locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
								}
							} else {
								// A fix on the first pass makes further updates unnecessary, so
								// the still-running finder is stopped here.
								if (firstTry) {
									mLastLocationFinder.cancel();
								}
								LoaderUtils.lastLocationLat = lastLocation.getLatitude();
								LoaderUtils.lastLocationLng = lastLocation.getLongitude();
								// Preferences are written and onLocationFound is posted only while
								// the fragment is attached; otherwise only the LoaderUtils
								// coordinates change.
								if (isAdded()) {
									SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
									SharedPreferences.Editor editor = prefs.edit();
									// A new fix resets the local-deals sort mode and city id to 0
									// and stores the coordinates as strings from String.valueOf.
									editor.putInt("localDealsSortBy", 0);
									editor.putInt("localDealsSortCityId", 0);
									editor.putString("localDealsSortLongitude", String.valueOf(LoaderUtils.lastLocationLng));
									editor.putString("localDealsSortLatitude", String.valueOf(LoaderUtils.lastLocationLat));
									editor.putString("locationBackgroundLat", String.valueOf(LoaderUtils.lastLocationLat));
									editor.putString("locationBackgroundLng", String.valueOf(LoaderUtils.lastLocationLng));

									Geocoder gcd = new Geocoder(MyApp.getContext());
									if (gcd != null) {
										try {
											// The geocoder is asked for at most one address. If
											// the lookup throws, cityNearName is set to an empty
											// string and the country entries keep their old
											// values.
											List<Address> addresses = gcd.getFromLocation(LoaderUtils.lastLocationLat, LoaderUtils.lastLocationLng, 1);
											if (addresses != null && !addresses.isEmpty()) {
												Address adr = addresses.get(0);
												if (adr != null) {
													editor.putString("cityNearName", Utils.getAddressLocality(adr));
													int countryID = CountryUtils.getCountryId(adr.getCountryCode());
													editor.putString("locationBackgroundCountryCode", adr.getCountryCode());
													editor.putString("locationBackgroundCountryName", adr.getCountryName());
													editor.putInt("locationBackgroundCountry", countryID);
													Utils.printLogInfo("INTROLOC", Utils.getAddressLocality(adr));
												}
											}
										} catch (Exception e) {
											editor.putString("cityNearName", "");
											Utils.printLogInfo("INTROLOC", "Couldn't get city name");
										}
									}
									// apply() writes the edits asynchronously; only after that is
									// eventFired set and success posted.
									editor.apply();
									eventFired = true;
									new Handler(Looper.getMainLooper()).post(mListener::onLocationFound);
								}
								Utils.printLogInfo("LOCATIONFR", lastLocation.getLatitude());
								Utils.printLogInfo("LOCATIONFR", lastLocation.getLongitude());

							}

							// The returned payload is not used, because onLoadFinished is empty.
							return new LoaderPayload(0, 2);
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
	public void onResume() {
		Utils.printLogInfo("LOCATIONFRRESUME", LoaderUtils.lastRefreshLocation);
		Utils.printLogInfo("LOCATIONFRRESUME", System.currentTimeMillis() - LoaderUtils.lastRefreshLocation);
		eventFired = false;
		// The countdown runs 3000 ms with a tick every 1000 ms. onFinish reports not-found only
		// when no path set eventFired during that window.
		chron = new CountDownTimer(3000, 1000) {

			public void onTick(long millisUntilFinished) {
				Utils.printLogInfo("INTROLOC", "In  tick");
			}

			public void onFinish() {
				if (eventFired) {
					Utils.printLogInfo("INTROLOC", "Event fired");
				} else {
					Utils.printLogInfo("INTROLOC", "Event not fired");
					mListener.onLocationNotFound();
				}
			}
		};

		chron.start();

		// A new finder is created on every resume, replacing the one the last onDetach or
		// onDestroy cancelled.
		mLastLocationFinder = PlatformImplementationFactory.getLastLocationFinder(MyApp.getContext());
		mLastLocationFinder.setChangedLocationListener(new LocationListener() {

			@Override
			public void onLocationChanged(Location location) {

				// A null location counts as a failed lookup and is reported immediately.
				if (location == null) {
					eventFired = true;
					mListener.onLocationNotFound();
					Utils.printLogInfo("INTRO", "onLocationChanged! but no location found...");
				} else {
					Utils.printLogInfo("INTRO", "onLocationChanged!");
					final Bundle b = new Bundle();
					b.putBoolean("firstTry", false);
					Utils.printLogInfo("LOCATIONFRAGMENT", "Is added: " + isAdded());
					// The retry loader runs only while the fragment is attached, since
					// getLoaderManager needs a host.
					if (isAdded()) {
						LoaderManager lm = getLoaderManager();
						lm.restartLoader(LoaderIds.ASYNC_LOAD_LOCATION, b, loaderCallbacksMessage);
					}
				}
			}

			@Override
			public void onProviderDisabled(String provider) {
				// do nothing
			}

			@Override
			public void onProviderEnabled(String provider) {
				// do nothing
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
				Utils.printLogInfo("STATUS", status);
				// OUT_OF_SERVICE or TEMPORARILY_UNAVAILABLE ends the search: the fragment reports
				// not-found and stops the finder.
				if (status == LocationProvider.OUT_OF_SERVICE || status == LocationProvider.TEMPORARILY_UNAVAILABLE) {
					eventFired = true;
					mListener.onLocationNotFound();

					mLastLocationFinder.cancel();
					Utils.printLogInfo("INTRO", "location: out of service or temp unavailable");
				}
			}
		});

		// get the last known location from the location finder
		final Bundle b = new Bundle();
		b.putBoolean("firstTry", true);
		LoaderManager lm = getLoaderManager();
		// restartLoader replaces any loader already running under this id, so each resume begins a
		// fresh first try.
		lm.restartLoader(LoaderIds.ASYNC_LOAD_LOCATION, b, loaderCallbacksMessage);

		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onDetach() {
		// Null checks are needed because the finder and timer exist only after the first onResume.
		if (mLastLocationFinder != null) {
			mLastLocationFinder.cancel();
		}
		if (chron != null) {
			chron.cancel();
		}

		super.onDetach();
	}

	@Override
	public void onDestroy() {
		if (mLastLocationFinder != null) {
			mLastLocationFinder.cancel();
		}
		if (chron != null) {
			chron.cancel();
		}
		super.onDestroy();
	}
}
