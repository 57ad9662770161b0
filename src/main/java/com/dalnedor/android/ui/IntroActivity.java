/*
 * Runs the app's start-up screen. A notification or link launch may be forwarded straight to the
 * main screen; otherwise the screen shows a splash, loads start-up data and a device location in
 * background loaders, then hands off to the main or sign-in screen. Loader
 * ASYNC_INTRO_LOCALIZATION stores any location in LoaderUtils fields and preferences. Loader
 * ASYNC_INTRO fetches server data for the stored country, or only site editions when none is
 * stored; in that case the location is geocoded, matched to a country-table row, and loader
 * ASYNC_INTRO_COUNTRY loads data for it. A static 60-second countdown updates the loading text and
 * also hands off once LoaderUtils.hasIntroFinished is set, and every startHomeActivity call
 * cancels and nulls it. Results pass between loaders and callbacks mostly through static
 * LoaderUtils flags and default SharedPreferences rather than payloads.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.kahuna.sdk.KahunaAnalytics;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AsyncLoaderIntro;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MaintenanceDialogFragmentIntro;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.ApiLevel9;
import com.dalnedor.util.CallReplyMapping;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FaceBookUtils;
import com.dalnedor.util.KahunaUtil;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;
import com.dalnedor.util.location.PlatformImplementationFactory;
import com.dalnedor.util.location.base.ILastLocationFinder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Receives the error dialog's retry, cancel and settings buttons and the maintenance dialog's
 * retry; each one either reruns loader ASYNC_INTRO or closes the screen.
 */
public class IntroActivity extends FragmentActivity implements ErrorDialogFragment.OnErrorDialogListener, MaintenanceDialogFragmentIntro.OnMaintenanceDialogListener {

	/**
	 * True when the launching intent's EXTRA_CALLER equals "countries", ignoring case. It is only
	 * passed to startHomeActivity(boolean), which then starts the main screen in a fresh task with
	 * the refresh and from-countries extras.
	 */
	private boolean mCaller;

	public static final String EXTRA_MAINTENANCE = "com.dalnedor.android.ui.IntroActivity.EXTRA_MAINTENANCE";
	public static final String EXTRA_CALLER = "com.dalnedor.android.ui.IntroActivity.CALLER";
	public static final String FROM_MAINTENANCE = "com.dalnedor.android.ui.IntroActivity.FROM_MAINTENANCE";

	/**
	 * Set when the full start-up path begins; used only to log how long each start-up loader took
	 * to report.
	 */
	private long loadingStartTime;
	private ILastLocationFinder mLastLocationFinder;

	/**
	 * Static, so it is shared by every instance: a countdown created by one IntroActivity keeps
	 * running, with callbacks tied to that instance, until cancelChron or a finishing onPause
	 * clears it. onCreate builds a new one only while it is null.
	 */
	private static CountDownTimer chron = null;
	/**
	 * GMT time at which loader ASYNC_INTRO began fetching editions with no stored country. It
	 * stays 0 otherwise, which makes delayShowCountry decide at once instead of waiting.
	 */
	private long timeStarted = 0;
	/**
	 * chronFinished is set in the countdown's onFinish and chronStarted on each tick; both are
	 * only read in log lines.
	 */
	private static boolean chronFinished = false;
	private static boolean chronStarted = false;
	/**
	 * Whether this launch came from a notification or a link. Together with fromNotifUrl it
	 * decides in startHomeActivity that the main screen gets the deep-link extras.
	 */
	private boolean fromNotif = false;
	private String fromNotifUrl = "";
	/**
	 * Guards only the null check and creation of chron, so two instances created at once cannot
	 * both start a timer; cancelling and nulling elsewhere are done without it.
	 */
	private static final Object chronLock = new Object();
	/**
	 * Set by loader ASYNC_INTRO once the sign-in availability request for the stored country has
	 * returned; read by loader ASYNC_INTRO_COUNTRY on the same instance.
	 */
	private boolean hasLoadedLoginAvailability = false;
	
	/**
	 * Restored from the saved state in onCreate: whether the maintenance dialog was showing when
	 * the activity state was last saved.
	 */
	public static boolean isMaintenanceDialog = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		if(getIntent() != null){
			// When the launching intent's flags equal exactly this value, the activity is asked to
			// close. finish() does not return, so the rest of onCreate still runs.
			if(getIntent().getFlags() == 872415232){
				finish();
			}
		}

		Utils.printLogInfo("INTROAC", "on create");
		super.onCreate(savedInstanceState);
		
		// Cleared for each start-up; the start-up loaders set it again when they load data without
		// a location.
		LoaderUtils.hasLoadedWithoutLocation = false;
		
		// Only users without stored sign-in credentials send this screen view, with custom
		// dimension 1 set to "none".
		if (UserUtils.hasLoginCredentials() == null) {

			// Send a screen view.
			Tracker t = ((MyApp) getApplication())
					.getTracker(MyApp.TrackerName.APP_TRACKER);

			t.send((new HitBuilders.ScreenViewBuilder()).setCustomDimension(1, "none")
					.build());

		}

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplication());
		String country = prefs.getString("countryCode", "US");
		if (country.equals("GB")) {
		}
		if (country.equals("CA")) {
		}
		if (country.equals("DE")) {
		}
		if (country.equals("FR")) {
		}

		// An intent marked FROM_MAINTENANCE closes the screen and skips all start-up work.
		if (getIntent().getExtras() != null
				&& getIntent().getBooleanExtra(FROM_MAINTENANCE, false) == true) {
			finish();
		} else {
			Uri data = getIntent().getData();
			Utils.printLogInfo("HOMEAC", (data != null) ? data.toString() : "");
			// Notification and link launches are checked first. When a country is already chosen
			// and the app is already running, they go straight to the main screen without the
			// splash.
			if (getIntent().getExtras() != null || data != null) {

				// The deep-link flag and URL come from intent extras. A missing URL extra leaves
				// fromNotifUrl null, which the length checks below allow for.
				fromNotif = getIntent().getBooleanExtra(
						"com.dalnedor.android.ISDEEPLINK", false);
				fromNotifUrl = getIntent().getStringExtra(
						"com.dalnedor.android.ISDEEPLINK.URL");

				if (fromNotif) {
					

					SharedPreferences prefsNotif = PreferenceManager
							.getDefaultSharedPreferences(MyApp.getContext());
					int firstTimeLoadDeals = prefsNotif.getInt(
							"notificationLoaded", 1);
					Utils.printLogInfo("PUSHNOTIF",
							"from notif " + firstTimeLoadDeals);
					int countryId = prefs.getInt("country", 0);

					// Forwarding needs a stored non-zero country and an app task holding more than
					// this one activity. Otherwise the flow falls through to the normal start-up
					// below.
					if (countryId != 0 && !needStartAppTwitter()) {
						Intent iHome = new Intent(getApplication(),
								MainActivity.class);
						Utils.printLogInfo("HOMEAC", (data != null) ? data.toString() : "");
						if (!fromNotif && data == null) {
							iHome.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						} else {
							// SINGLE_TOP with CLEAR_TOP reuses a main screen already in the task
							// and removes the screens above it, so the link opens there rather
							// than in a new copy.
							iHome.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
									| Intent.FLAG_ACTIVITY_CLEAR_TOP);
							iHome.putExtra("com.dalnedor.android.ISDEEPLINK", true);
							if (fromNotifUrl != null && fromNotifUrl.length() > 0) {
								iHome.putExtra("com.dalnedor.android.ISDEEPLINK.URL", fromNotifUrl);
							}
						}

						iHome.setData(data);
						startActivity(iHome);
						finish();
						return;
					}

				} else if (data != null) {
					// A bare data URI without the deep-link extra is treated as a link too, and
					// its full string becomes the URL passed on.
					fromNotif = true;
					fromNotifUrl = data.toString();
					if (fromNotif) {
						

						SharedPreferences prefsNotif = PreferenceManager
								.getDefaultSharedPreferences(MyApp.getContext());
						int firstTimeLoadDeals = prefsNotif.getInt(
								"notificationLoaded", 1);
						Utils.printLogInfo("PUSHNOTIF",
								"from notif " + firstTimeLoadDeals);

						if (prefs.getInt("country", 0) != 0
								&& !needStartAppTwitter()) {
							Intent iHome = new Intent(getApplication(),
									MainActivity.class);

							
							if (fromNotif || data != null) {
								iHome.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								iHome.putExtra("com.dalnedor.android.ISDEEPLINK", true);
								if (fromNotifUrl != null && fromNotifUrl.length() > 0) {
									iHome.putExtra("com.dalnedor.android.ISDEEPLINK.URL", fromNotifUrl);
								}
							

							}

							iHome.setData(data);

							startActivity(iHome);
							finish();
							return;
						}
					}

				}
			}

			if ((getIntent() != null)
					&& getIntent().hasExtra(EXTRA_CALLER)) {
				String caller = getIntent().getStringExtra(EXTRA_CALLER);
				if (!TextUtils.isEmpty(caller) && caller.compareToIgnoreCase(
						"countries") == 0)
					mCaller = true;
			}

			// Set when the link names a site edition other than the stored country, or when no
			// country is stored. The full start-up then runs, so data is loaded for the link's
			// country.
			boolean needToChangeCountryTwitter = false;
			Utils.printLogInfo("PUSHNOTIF",	"from twitter - context " + MyApp.getContext().getApplicationInfo() );
			
			if (data != null) {
				try {
					
					String siteEdId;
					List<String> params = data.getPathSegments();
					if (params == null || params.size() == 0) {
						
						String datastring = getIntent().getDataString();
				        siteEdId = datastring.split("/")[3];
					} else {
					  siteEdId = params.get(0);
					}
					
					
					
					// A non-numeric id throws NumberFormatException and a short string throws
					// IndexOutOfBoundsException. Both are caught below, leaving the stored country
					// and needToChangeCountryTwitter unchanged.
					int countryId = prefs.getInt("country", 0);
					if (countryId == 0 ||
					   (countryId != Integer.valueOf(siteEdId))){
						needToChangeCountryTwitter = true;
						changeCountryTwitter(Integer.valueOf(siteEdId));
					}
				} catch (IndexOutOfBoundsException | NumberFormatException e) {
					// no site edition id in the link
				}

			}
			// A link for the already stored country, arriving while the app is running, goes
			// straight to the main screen with a travel-deals refresh request.
			if (!needToChangeCountryTwitter && !needStartAppTwitter() && data != null) {
				Intent iHome = new Intent(getApplication(), MainActivity.class);

				iHome.setData(data);
				iHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				iHome.putExtra(
						"com.dalnedor.android.ui.EXTRA_REFRESH_TRAVEL_DEALS",
						true);

				startActivity(iHome);
				finish();
			} else {

				// Without EXTRA_CALLER, the splash runs only when this is the only activity in the
				// app's task. Otherwise the screen just closes and the running app stays as it
				// was.
				if (getIntent().getStringExtra(EXTRA_CALLER) == null
						&& !needStartApp()) {
					finish();
				} else {

					if (savedInstanceState != null) {
						isMaintenanceDialog = savedInstanceState.getBoolean(IntroActivity.EXTRA_MAINTENANCE);
					}
					
					Utils.printLogInfo("APP", "App is creating");
					Utils.printLogInfo("APP", Locale.getDefault()
							.getLanguage());
					// Resets the static start-up flags before any loader starts, so a loader or
					// timer left from an earlier run cannot read a finished intro, maintenance or
					// server-down state.
					LoaderUtils.hasIntroFinished = false;
					LoaderUtils.hasFinishedSignIn = false;
					LoaderUtils.hasFinishedLocalDeals = false;
					LoaderUtils.hasFinishedCardCountries = false;

					LoaderUtils.maintenanceModeCategories = false;
					LoaderUtils.maintenanceModeLocalDeals = false;
					LoaderUtils.maintenanceModeTravelDeals = false;
					LoaderUtils.maintenanceModeVouchers = false;
					LoaderUtils.maintenanceModeSettings = false;

					LoaderUtils.serverDownCategories = false;
					LoaderUtils.serverDownLocalDeals = false;
					LoaderUtils.serverDownTravelDeals = false;
					LoaderUtils.serverDownVouchers = false;

					// Clears per-session choices and discount data in preferences.
					// firstTimeTakeLocalDeals and notificationLoaded go back to 1, the default the
					// notification path above reads.
					SharedPreferences.Editor edit = prefs.edit();
					edit.putInt("selectedCitySession", 0);
					edit.putInt("local_deals_sort_by", 0);
					edit.putBoolean("UserDiscountCodeManually", false);
					edit.putString("UserDiscountCodeCode", "");
					edit.putString("userDiscountCode", "null");
					edit.putString("userDiscountPercentage", "null");
					edit.putString("userDiscountValue", "null");
					edit.putInt("userDiscountValueType", 0);

					edit.putBoolean("cancelPressedCountry", false);
					edit.putString("cancelPressedSelCountry", "");
					edit.putInt("firstTimeTakeLocalDeals", 1);
					edit.putInt("notificationLoaded", 1);

					edit.apply();

					CallReplyMapping.cleanMapping(true);

					CallReplyMapping.cleanMapping(false);

					// Start time for the load durations printed when each start-up loader reports.
					loadingStartTime = System.currentTimeMillis();

					// requestWindowFeature has to run before setContentView, which is why window
					// setup comes first here.
					if (getWindow() != null) {

						getWindow().setFormat(PixelFormat.RGBA_8888);
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
							getWindow().addFlags(
									WindowManager.LayoutParams.FLAG_DITHER);
						}

						requestWindowFeature(Window.FEATURE_NO_TITLE);

					}
					Utils.enableDump(getApplicationContext());

					ApiLevel9.setStrictMode(true);

					setContentView(R.layout.intro);

					final TextView tvLoading = (TextView) findViewById(R.id.intro_loading_text);
					// Ticks every 1000 ms for 60000 ms, and sec rounds the remaining time up. With
					// 14500 ms left, 14 + 1 = 15 shows the loading text; 40 shows the
					// still-loading text and 35 the slow-connection text, cycling every 15
					// seconds.
					synchronized (chronLock) {
						if (chron == null) {
							chron = new CountDownTimer(60000, 1000) {

								@Override
								public void onTick(long millisUntilFinished) {
									Utils.printLogInfo("IN TICK",
											LoaderUtils.hasIntroFinished);
									Utils.printLogInfo("IN TICK",
											!LoaderUtils.hasFoundLocation);
									IntroActivity.chronStarted = true;
									long sec = millisUntilFinished / 1000 + 1;
									Utils.printLogInfo("IN TICK", sec);
									if (sec == 15 || sec == 30 || sec == 45) {
										tvLoading
												.setText(getString(R.string.loading));
									} else if (sec == 55 || sec == 40
											|| sec == 25 || sec == 10) {
										tvLoading
												.setText(getString(R.string.still_loading));
									} else if (sec == 50 || sec == 35
											|| sec == 20 || sec == 5) {
										tvLoading
												.setText(getString(R.string.slow_connection));
									}
									// Each tick also acts as a fallback hand-off. Once start-up
									// data has finished, it goes on to the main screen, first
									// saving either the found location or, when isNotEsFr is
									// false, the no-location defaults.
									if (LoaderUtils.hasIntroFinished) {
										if (!LoaderUtils.hasFoundLocation) {

											if (CountryUtils.isNotEsFr()) {
												Utils.printLogInfo("INTRO",
														"In cron finish");
												startHomeActivity();
											} else {

												// Without a location, local deals sort by location
												// (localDealsSortBy 1) with city id -5, coordinates
												// "0" and cityNotAvailableSelected 1. The same block
												// recurs in the loader callbacks and in onResume.
												SharedPreferences prefs = PreferenceManager
														.getDefaultSharedPreferences(getApplication());
												SharedPreferences.Editor editor = prefs.edit();
												editor.putInt(
														"local_deals_sort_by",
														0); // 0:cities,
																// 1:location
												editor.putInt(
														"localDealsSortBy", 1); // 0:cities,
																				// 1:location
												editor.putInt(
														"localDealsSortCityId",
														-5);
												editor.putString(
														"localDealsSortLongitude",
														"0");
												editor.putString(
														"localDealsSortLatitude",
														"0");
												editor.putInt(
														"cityNotAvailableSelected",
														1); // 1 - no location
																// available
												editor.apply();
												startHomeActivity();
											}
											// This finish() also covers the isNotEsFr branch,
											// which starts the next screen without closing this
											// one.
											finish();
										} else {
											// With a location, local deals sort by city (0) with
											// city id 0 and the coordinates stored by loader
											// ASYNC_INTRO_LOCALIZATION.
											SharedPreferences prefs = PreferenceManager
													.getDefaultSharedPreferences(getApplication());
											SharedPreferences.Editor edit = prefs.edit();
											edit.putInt("localDealsSortBy", 0); // 0:cities,
																				// 1:location
											edit.putInt("localDealsSortCityId",
													0);
											edit.putString(
													"localDealsSortLongitude",
													String.valueOf(LoaderUtils.lastLocationLng));
											edit.putString(
													"localDealsSortLatitude",
													String.valueOf(LoaderUtils.lastLocationLat));
											edit.putBoolean(
													"hasLoadedAndLocationOff",
													true);
											edit.apply();
											startHomeActivity();
											finish();
										}
									}
								}

								@Override
								public void onFinish() {
									Utils.printLogInfo("IN TICK",
											LoaderUtils.hasIntroFinished);
									Utils.printLogInfo("IN TICK",
											!LoaderUtils.hasFoundLocation);

									IntroActivity.chronFinished = true;
									if (LoaderUtils.hasIntroFinished) {
										if (!LoaderUtils.hasFoundLocation) {
											if (CountryUtils.isNotEsFr()) {
												Utils.printLogInfo("INTRO",
														"In cron finish");
												startHomeActivity();
											} else {
												SharedPreferences prefs = PreferenceManager
														.getDefaultSharedPreferences(getApplication());
												SharedPreferences.Editor editor = prefs.edit();
												editor.putInt(
														"local_deals_sort_by",
														0); // 0:cities,
																// 1:location
												editor.putInt(
														"localDealsSortBy", 1); // 0:cities,
																				// 1:location
												editor.putInt(
														"localDealsSortCityId",
														-5);
												editor.putString(
														"localDealsSortLongitude",
														"0");
												editor.putString(
														"localDealsSortLatitude",
														"0");
												editor.putInt(
														"cityNotAvailableSelected",
														1); // 1 - no location
																// available
												editor.apply();
												startHomeActivity();
											}
											finish();
										} else {
											SharedPreferences prefs = PreferenceManager
													.getDefaultSharedPreferences(getApplication());
											SharedPreferences.Editor edit = prefs.edit();
											edit.putBoolean(
													"hasLoadedAndLocationOff",
													true);
											edit.putInt("localDealsSortBy", 0); // 0:cities,
																				// 1:location
											edit.putInt("localDealsSortCityId",
													0);
											edit.putString(
													"localDealsSortLongitude",
													String.valueOf(LoaderUtils.lastLocationLng));
											edit.putString(
													"localDealsSortLatitude",
													String.valueOf(LoaderUtils.lastLocationLat));
											edit.apply();
											startHomeActivity();
											finish();
										}
									}
								}
							};

							Utils.printLogInfo("INTRO", "Starting chron...");
							chron.start();
						}
					}

					// The finder's listener reruns loader ASYNC_INTRO_LOCALIZATION whenever a
					// newer location is reported.
					mLastLocationFinder = PlatformImplementationFactory
							.getLastLocationFinder(IntroActivity.this);

					mLastLocationFinder
							.setChangedLocationListener(new LocationListener() {
								@Override
								public void onStatusChanged(String provider,
										int status, Bundle extras) {
									Utils.printLogInfo("STATUS", status);
									switch (status) {
									case LocationProvider.AVAILABLE:

										break;
									case LocationProvider.OUT_OF_SERVICE:
									case LocationProvider.TEMPORARILY_UNAVAILABLE:
										Utils.printLogInfo("INTRO",
												"location: out of service or temp unavailable");
										break;
									}
								}

								@Override
								public void onProviderEnabled(String provider) {

								}

								@Override
								public void onProviderDisabled(String provider) {

								}

								@Override
								public void onLocationChanged(Location location) {
									// A null update only clears hasFoundLocation. A real one
									// restarts the location loader with firstTry false, so the
									// finder is asked again and its best location is stored.
									if (location == null) {
										Utils.printLogInfo("INTRO",
												"onLocationChanged! but no location found...");
										LoaderUtils.hasFoundLocation = false;
									} else {
										Utils.printLogInfo("INTRO",
												"onLocationChanged!");

										Bundle b = new Bundle();
										b.putBoolean("firstTry", false);

										LoaderManager lm = getSupportLoaderManager();
										// reload the location loader
										lm.restartLoader(LoaderIds.ASYNC_INTRO_LOCALIZATION, b,
												loaderCallbacks);

									}
								}
							});

					// firstTry true marks the first location lookup of this start-up. Both loaders
					// below get the same bundle, though only the location loader reads it.
					Bundle b = new Bundle();
					b.putBoolean("firstTry", true);

					LoaderManager lm = getSupportLoaderManager();
					try {
						// When the stored country id is 12, the splash logo is swapped. Any
						// failure here keeps the default logo.
						if (prefs.getInt("country", 0) == 12) {
							ImageView iv = (ImageView) this
									.findViewById(R.id.splash_screen_logo);
							Drawable myDrawable = getResources().getDrawable(
									R.drawable.dalnedor_logo_china);
							iv.setImageDrawable(myDrawable);
						}
					} catch (Exception e) {
						// do nothing
					}
					// ASYNC_INTRO_LOCALIZATION: location, ASYNC_INTRO: start-up data
					lm.initLoader(LoaderIds.ASYNC_INTRO_LOCALIZATION, b, loaderCallbacks);
					// initLoader reuses a loader already registered under the id, for instance
					// after recreation, and redelivers its last result instead of loading again.
					lm.initLoader(LoaderIds.ASYNC_INTRO, b, loaderCallbacks);

					// fb event for app installed
					if (!prefs.getBoolean("hasLoadedApplication", false)) {

						// Reuses the editor from the session reset above. The flag limits the
						// launch event to the first full start-up with these preferences.
						edit.putBoolean("hasLoadedApplication", true);
						edit.apply();

						FaceBookUtils.faceBookLoggerUtil(
								getApplicationContext(), "fb_description",
								"App launched", "fb_mobile_activate_app");
					}

				}

			}
		}

	}

	/**
	 * Returns the shared countdown, or null once a hand-off or a finishing onPause has cleared it.
	 */
	public static CountDownTimer getChron() {
		return chron;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves whether the maintenance dialog singleton is visible; onCreate reads it back into
		// isMaintenanceDialog.
		super.onSaveInstanceState(outState);
		outState.putBoolean(EXTRA_MAINTENANCE, MaintenanceDialogFragmentIntro.getInstance().isVisible());
	}

	/**
	 * Cancels the countdown first so its ticks cannot hand off again, then picks the next screen.
	 * A notification or link opens the main screen with the deep-link extras; a user who must sign
	 * in gets the sign-in screen in a fresh task; anyone else gets the main screen in a fresh
	 * task. Every caller finishes this activity itself afterwards.
	 */
	private void startHomeActivity() {

		cancelChron();
		KahunaAnalytics.setUserAttributes(KahunaUtil
				.getCurrentCityLocationAttributes(null));

		Intent iLogin = new Intent(getApplication(), LoginActivity.class);
		Intent iHome = new Intent(getApplication(), MainActivity.class);
		// The link is read from the launching intent again, so a link launch that was not
		// forwarded in onCreate still reaches the main screen here.
		Uri data = getIntent().getData();
		Utils.printLogInfo("HOMEAC", data != null ? data.toString() : "");
		if (fromNotif || data != null) {
			iHome.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			iHome.putExtra("com.dalnedor.android.ISDEEPLINK", true);
			if (fromNotifUrl != null && fromNotifUrl.length() > 0) {
				iHome.putExtra("com.dalnedor.android.ISDEEPLINK.URL", fromNotifUrl);
			}
			

			iHome.setData(data);
			startActivity(iHome);

		} else if (UserUtils.isNeededRedirectToIntroLoginScreen()) {
			iLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(iLogin);
		} else {
			iHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(iHome);
		}

	}

	/**
	 * Used after the no-location defaults on the ASYNC_INTRO path and ignores notification and
	 * link state. Only when caller is true does the main screen start in a fresh task with the
	 * refresh and from-countries extras; otherwise it starts with default flags.
	 */
	private void startHomeActivity(boolean caller) {

		cancelChron();
		KahunaAnalytics.setUserAttributes(KahunaUtil
				.getCurrentCityLocationAttributes(null));

		Intent iHome;
		if (!UserUtils.isNeededRedirectToIntroLoginScreen()) {
			iHome = new Intent(getApplication(), MainActivity.class);
			if (caller) {
				iHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				iHome.putExtra("com.dalnedor.android.ui.EXTRA_REFRESH_TRAVEL_DEALS", true);
				iHome.putExtra("com.dalnedor.android.ui.FROM_COUNTRIES", true);
			}
			startActivity(iHome);
		} else {

			Intent iLogin = new Intent(getApplication(), LoginActivity.class);
			iLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(iLogin);

		}

	}

	/**
	 * Logs a change-country event and opens the country list marked as coming from the intro. It
	 * neither cancels the countdown nor closes this screen; each caller here calls cancelChron
	 * first.
	 */
	private void startCountriesActivity() {

		KahunaAnalytics.setUserAttributes(KahunaUtil
				.getCurrentCityLocationAttributes(null));

		MyApp app = (MyApp) getApplication();
		Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
		easyTracker.send(AnalyticsUtils.createEvent("Change Country", "TAP",
				"Change Country", null));
		FlurryAgent.logEvent("Change Country" + "-" + "Change Country");

		Intent iEdition = new Intent(getApplication(), CountriesActivity.class);
		iEdition.putExtra(CountriesActivity.EXTRA_FROM_INTRO, true);
		startActivity(iEdition);
	}

	/**
	 * Handles the three start-up loaders. Status 1 means failure. The reason holds the country id
	 * on success and a negative code otherwise: -5 means already finished, and -100 and -90 are
	 * connection failures.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
			Utils.printLogInfo("HOME", "IN loader reset");
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader,
				LoaderPayload payload) {

			Utils.printLogInfo("HOME", "IN loader finish");

			// Holds the payload's reason, whatever the name says: a country id after success, 0
			// for maintenance, or a negative code.
			int countryId = payload.getReason();
			switch (loader.getId()) {
			case LoaderIds.ASYNC_INTRO:
				Utils.printLogInfo("TIME",
						"LOADING time (ms): ", System.currentTimeMillis() - loadingStartTime);
				Utils.printLogInfo("TIME",
						"LOADING time (ms): ", payload.getStatus());
				Utils.printLogInfo("COUNTRIESINTROREAS", countryId);

				// status 0: success, 2: maintenance
				if (payload.getStatus() == 0) {

					LoaderUtils.lastTakenTodayDeals = System
							.currentTimeMillis();
					Utils.printLogInfo("HOME", "finished intro loader");

					// Reason 0 after success means loader ASYNC_INTRO had no stored country and
					// fetched only site editions. The country is then worked out from the location
					// before any hand-off.
					if (countryId == 0) {
						delayShowCountry();
					} else {

						// Picks the message language. The full locale key is tried first (en_GB
						// becomes "en-GB"), then the two-letter language "en". If neither key is
						// cached, unboxing the null map value throws NullPointerException and
						// language 1 is stored.
						if (UserUtils.getLanguagesCached() != null) {
							String currentLocale = Locale.getDefault()
									.toString().replace("_", "-");

							if (UserUtils.getLanguagesCached()
									.containsKey(currentLocale)) {

								SharedPreferences prefs = PreferenceManager
										.getDefaultSharedPreferences(MyApp
												.getContext());
								SharedPreferences.Editor edit = prefs.edit();
								int messageLocale = UserUtils.getLanguagesCached()
										.get(currentLocale);
								edit.putInt("language", messageLocale);
								Utils.printLogInfo("LANGUAGE",
										UserUtils.getLanguagesCached());
								Utils.printLogInfo("LANGUAGE",
										"locale changed to: " + messageLocale);
								edit.apply();
							} else {
								String currentLang = currentLocale.substring(0,
										2);
								Utils.printLogInfo("LANGUAGE", "currentLang: "
										+ currentLang);
								SharedPreferences prefs = PreferenceManager
										.getDefaultSharedPreferences(MyApp
												.getContext());
								SharedPreferences.Editor edit = prefs.edit();
								try {
									int messageLocale = UserUtils.getLanguagesCached()
											.get(currentLang);
									edit.putInt("language", messageLocale);
									Utils.printLogInfo("LANGUAGE",
											"locale changed to: "
													+ messageLocale);
									edit.apply();
								} catch (NullPointerException ne) {
									Utils.printLogInfo("LANGUAGE",
											"Language not supported");
									edit.putInt("language", 1);
									edit.apply();
								}

							}
						}

						// From here the intro counts as finished: countdown ticks, onResume and a
						// slow location lookup may all hand off, and a rerun of loader ASYNC_INTRO
						// returns reason -5.
						LoaderUtils.hasIntroFinished = true;
						
						Utils.printLogInfo("BASEAC", "In intro: " + LoaderUtils.lastTakenTopDeals);

						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(getApplication());
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("selectedCitySession", 0);
						editor.putString("lastLoadedInfo",
								String.valueOf(System.currentTimeMillis()));
						editor.apply();

						Utils.printLogInfo("HOME", "has found loc: "
								+ LoaderUtils.hasFoundLocation);
						Utils.printLogInfo("HOME", "chron is null: "
								+ String.valueOf(chron));
						Utils.printLogInfo("HOME", "chron has finished: "
								+ IntroActivity.chronFinished);
						Utils.printLogInfo("HOME", "chron has started: "
								+ IntroActivity.chronStarted);

						// hasFoundLocation is whatever loader ASYNC_INTRO_LOCALIZATION had stored
						// by this moment. Both branches hand off and finish; only the location
						// branch stores coordinates for sorting.
						if (LoaderUtils.hasFoundLocation) {
							editor.putString("lastLoadedInfo",
									String.valueOf(System.currentTimeMillis()));

							editor.putBoolean("hasLoadedAndLocationOff", true);
							editor.putInt("localDealsSortBy", 0); // 0:cities,
																	// 1:location
							editor.putInt("localDealsSortCityId", 0);
							editor.putString("localDealsSortLongitude",
									String.valueOf(LoaderUtils.lastLocationLng));
							editor.putString("localDealsSortLatitude",
									String.valueOf(LoaderUtils.lastLocationLat));
							editor.apply();

							LoaderUtils.lastRefreshLocation = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();

							Utils.printLogInfo("HOME", "starting home");

							prefs.getInt("previous_country_id", 0);
							prefs.getInt("country", 0);
							startHomeActivity();
							finish();
						} else {
							// Without a location, only the case where isNotEsFr is false writes
							// the no-location sort defaults, and only that case passes mCaller on.
							if (CountryUtils.isNotEsFr()) {
								startHomeActivity();
							} else {

								editor.putInt("local_deals_sort_by", 0); // 0:cities,
																			// 1:location
								editor.putInt("localDealsSortBy", 1); // 0:cities,
																		// 1:location
								editor.putInt("localDealsSortCityId", -5);
								editor.putString("localDealsSortLongitude", "0");
								editor.putString("localDealsSortLatitude", "0");
								editor.putInt("cityNotAvailableSelected", 1); // 1
																				// -
																				// no
																				// location
																				// available
								editor.apply();
								startHomeActivity(mCaller);
							}
							finish();
						}

					}

				} else if (payload.getStatus() == 2) {
					Utils.printLogInfo("INTROERR", payload.getData());
					Utils.printLogInfo("INTROERR", ServiceManager.getTravelDealHost());

					if ( payload.getData() != null && payload.getData()
							.toString()
							.startsWith(ServiceManager.getTravelDealHost())) {
						LoaderUtils.maintenanceModeTravelDeals = true;
						LoaderUtils.maintenanceModeCategories = true;
						LoaderUtils.maintenanceModeLocalDeals = true;
						LoaderUtils.maintenanceModeVouchers = true;
						LoaderUtils.maintenanceModeSettings = true;

						if (LoaderUtils.hasFoundLocation) {

							SharedPreferences prefs = PreferenceManager
									.getDefaultSharedPreferences(getApplication());
							SharedPreferences.Editor editor = prefs.edit();
							// This editor is applied further down, so the default country is saved
							// together with the location settings.
							if (prefs.getInt("country", 0) == 0) {
								editor.putInt("country", 1);
								editor.putString("countryName", "");
								editor.putString("countryCode", "US");
								Map<String, String> attributes = new HashMap<String, String>();
								attributes.put("localeId", String.valueOf(1));
								KahunaAnalytics.setUserAttributes(attributes);
							}
							editor.putString("lastLoadedInfo",
									String.valueOf(System.currentTimeMillis()));
							editor.putBoolean("hasLoadedAndLocationOff", true);

							editor.putInt("localDealsSortBy", 0); // 0:cities,
																	// 1:location
							editor.putInt("localDealsSortCityId", 0);
							editor.putString("localDealsSortLongitude",
									String.valueOf(LoaderUtils.lastLocationLng));
							editor.putString("localDealsSortLatitude",
									String.valueOf(LoaderUtils.lastLocationLat));
							editor.apply();

							LoaderUtils.lastRefreshLocation = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();

							Utils.printLogInfo("HOME", "starting home");

							startHomeActivity();
							finish();

						} else {
							SharedPreferences prefs = PreferenceManager
									.getDefaultSharedPreferences(getApplication());
							SharedPreferences.Editor editor = prefs.edit();
							if (prefs.getInt("country", 0) == 0) {
								editor.putInt("country", 1);
								editor.putString("countryName", "");
								editor.putString("countryCode", "US");
								editor.apply();
								Map<String, String> attributes = new HashMap<String, String>();
								attributes.put("localeId", String.valueOf(1));
								KahunaAnalytics.setUserAttributes(attributes);
							}

							if (CountryUtils.isNotEsFr()) {
								startHomeActivity();
							} else {

								editor.putInt("local_deals_sort_by", 0); // 0:cities,
																			// 1:location
								editor.putInt("localDealsSortBy", 1); // 0:cities,
																		// 1:location
								editor.putInt("localDealsSortCityId", -5);
								editor.putString("localDealsSortLongitude", "0");
								editor.putString("localDealsSortLatitude", "0");
								editor.putInt("cityNotAvailableSelected", 1); // 1
																				// -
																				// no
																				// location
																				// available
								editor.apply();
								startHomeActivity();
							}
							finish();
						}

					} else {

						LoaderUtils.maintenanceModeTravelDeals = true;
						LoaderUtils.maintenanceModeCategories = true;
						LoaderUtils.maintenanceModeLocalDeals = true;
						LoaderUtils.maintenanceModeVouchers = true;
						LoaderUtils.maintenanceModeSettings = true;

						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(getApplication());

						if (prefs.getInt("country", 0) == 0) {

							SharedPreferences.Editor editor = prefs.edit();
							editor.putInt("country", 1);
							editor.putString("countryName", "");
							editor.putString("countryCode", "US");
							editor.apply();
							Map<String, String> attributes = new HashMap<String, String>();
							attributes.put("localeId", String.valueOf(1));
							KahunaAnalytics.setUserAttributes(attributes);
						}

						startHomeActivity();
						finish();

					}

				} else if ((countryId == -1) || (countryId == -5)) {

				} else {
					// -100 comes from a ConnectionException with HTTP status 200 or 400. If a
					// network is up, the server is treated as down: the server-down flags go on
					// and the main screen opens. Offline, error dialog type 0 offers a retry.
					if (countryId == -100) {

						if (isOnline()) {
							LoaderUtils.serverDownLocalDeals = true;
							LoaderUtils.serverDownVouchers = true;
							LoaderUtils.serverDownTravelDeals = true;
							LoaderUtils.serverDownCategories = true;
							startHomeActivity();
							finish();
						} else {
							// The dialog is shown from a posted Runnable so its fragment
							// transaction runs after onLoadFinished returns, since fragment
							// commits are not allowed inside that callback.
							Handler h = new Handler();
							h.post(new Runnable() {
								public void run() {

									ErrorDialogFragment edf = new ErrorDialogFragment(
											0);
									edf.show(getSupportFragmentManager(),
											"dialog_error");

								}
							});
						}
						
						

					} else if (countryId == -90) {

						Utils.printLogInfo("INTROERR", payload.getData());
						Utils.printLogInfo("INTROERR", ServiceManager.getTravelDealHost());

						if (!isOnline()) {

							Handler h = new Handler();
							h.post(new Runnable() {
								public void run() {
									ErrorDialogFragment edf = new ErrorDialogFragment(
											0);
									edf.show(getSupportFragmentManager(),
											"dialog_error_timeout");
								}
							});

						} else {
							Handler h = new Handler();
							h.post(new Runnable() {
								public void run() {

									ErrorDialogFragment edf = new ErrorDialogFragment(
											-90);
									edf.show(getSupportFragmentManager(),
											"dialog_error_timeout");
								}
							});

						}

					} else {
						// Any other reason goes straight to the main screen.
						Utils.printLogInfo("HOME", "starting home");
						startHomeActivity();
						finish();
					}

				}

				break;

			// Mirrors case ASYNC_INTRO for data loaded for a country found from the location, with
			// these differences. There is no zero-country check, lastTakenTopDeals is stamped, and
			// the no-location hand-off ignores mCaller. The offline -100 dialog is built without a
			// type, and -90 always shows type -90.
			case LoaderIds.ASYNC_INTRO_COUNTRY:
				Utils.printLogInfo("TIME",
						"LOADING time (ms): ", System.currentTimeMillis() - loadingStartTime);
				Utils.printLogInfo("TIME",
						"LOADING time (ms): ", payload.getStatus());

				if (payload.getStatus() == 0) {

					LoaderUtils.lastTakenTodayDeals = System
							.currentTimeMillis();
					Utils.printLogInfo("HOME", "finished intro loader");

					if (UserUtils.getLanguagesCached() != null) {
						String currentLocale = Locale.getDefault()
								.toString().replace("_", "-");

						if (UserUtils.getLanguagesCached()
								.containsKey(currentLocale)) {

							SharedPreferences prefs = PreferenceManager
									.getDefaultSharedPreferences(MyApp
											.getContext());
							SharedPreferences.Editor edit = prefs.edit();
							int messageLocale = UserUtils.getLanguagesCached()
									.get(currentLocale);
							edit.putInt("language", messageLocale);
							Utils.printLogInfo("LANGUAGE",
									UserUtils.getLanguagesCached());
							Utils.printLogInfo("LANGUAGE",
									"locale changed to: " + messageLocale);
							edit.apply();
						} else {
							String currentLang = currentLocale.substring(0,
									2);
							Utils.printLogInfo("LANGUAGE", "currentLang: "
									+ currentLang);
							SharedPreferences prefs = PreferenceManager
									.getDefaultSharedPreferences(MyApp
											.getContext());
							SharedPreferences.Editor edit = prefs.edit();
							try {
								int messageLocale = UserUtils.getLanguagesCached()
										.get(currentLang);
								edit.putInt("language", messageLocale);
								Utils.printLogInfo("LANGUAGE",
										"locale changed to: "
												+ messageLocale);
								edit.apply();
							} catch (NullPointerException ne) {
								Utils.printLogInfo("LANGUAGE",
										"Language not supported");
								edit.putInt("language", 1);
								edit.apply();
							}

						}
					}

					LoaderUtils.hasIntroFinished = true;

					// Stamped through a GMT calendar, while lastTakenTodayDeals above uses
					// System.currentTimeMillis. Both count milliseconds from the epoch, so the
					// time zone does not change the value.
					LoaderUtils.lastTakenTopDeals = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();
					Utils.printLogInfo("BASEAC", "In intro: " + LoaderUtils.lastTakenTopDeals);

					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplication());
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("selectedCitySession", 0);
					editor.putString("lastLoadedInfo",
							String.valueOf(System.currentTimeMillis()));
					editor.apply();

					Utils.printLogInfo("HOME", "has found loc: "
							+ LoaderUtils.hasFoundLocation);
					Utils.printLogInfo("HOME", "chron is null: "
							+ String.valueOf(chron));
					Utils.printLogInfo("HOME", "chron has finished: "
							+ IntroActivity.chronFinished);
					Utils.printLogInfo("HOME", "chron has started: "
							+ IntroActivity.chronStarted);

					if (LoaderUtils.hasFoundLocation) {
						editor.putString("lastLoadedInfo",
								String.valueOf(System.currentTimeMillis()));

						editor.putBoolean("hasLoadedAndLocationOff", true);
						editor.putInt("localDealsSortBy", 0); // 0:cities,
																// 1:location
						editor.putInt("localDealsSortCityId", 0);
						editor.putString("localDealsSortLongitude",
								String.valueOf(LoaderUtils.lastLocationLng));
						editor.putString("localDealsSortLatitude",
								String.valueOf(LoaderUtils.lastLocationLat));
						editor.apply();

						LoaderUtils.lastRefreshLocation = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();

						Utils.printLogInfo("HOME", "starting home");

						startHomeActivity();
						finish();
					} else {
						if (CountryUtils.isNotEsFr()) {
							startHomeActivity();
						} else {

							editor.putInt("local_deals_sort_by", 0); // 0:cities,
																		// 1:location
							editor.putInt("localDealsSortBy", 1); // 0:cities,
																	// 1:location
							editor.putInt("localDealsSortCityId", -5);
							editor.putString("localDealsSortLongitude", "0");
							editor.putString("localDealsSortLatitude", "0");
							editor.putInt("cityNotAvailableSelected", 1); // 1 - no
																			// location
																			// available
							editor.apply();
							startHomeActivity();
						}
						finish();
					}

				} else if (payload.getStatus() == 2) {
					Utils.printLogInfo("INTROERR", payload.getData());
					Utils.printLogInfo("INTROERR", ServiceManager.getTravelDealHost());

					if ( payload.getData() != null && payload.getData()
							.toString()
							.startsWith(ServiceManager.getTravelDealHost())) {
						LoaderUtils.maintenanceModeTravelDeals = true;
						LoaderUtils.maintenanceModeCategories = true;
						LoaderUtils.maintenanceModeLocalDeals = true;
						LoaderUtils.maintenanceModeVouchers = true;
						LoaderUtils.maintenanceModeSettings = true;

						if (LoaderUtils.hasFoundLocation) {

							SharedPreferences prefs = PreferenceManager
									.getDefaultSharedPreferences(getApplication());
							SharedPreferences.Editor editor = prefs.edit();
							if (prefs.getInt("country", 0) == 0) {
								editor.putInt("country", 1);
								editor.putString("countryName", "");
								editor.putString("countryCode", "US");
							}
							editor.putString("lastLoadedInfo",
									String.valueOf(System.currentTimeMillis()));
							editor.putBoolean("hasLoadedAndLocationOff", true);

							editor.putInt("localDealsSortBy", 0); // 0:cities,
																	// 1:location
							editor.putInt("localDealsSortCityId", 0);
							editor.putString("localDealsSortLongitude",
									String.valueOf(LoaderUtils.lastLocationLng));
							editor.putString("localDealsSortLatitude",
									String.valueOf(LoaderUtils.lastLocationLat));
							editor.apply();

							LoaderUtils.lastRefreshLocation = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();

							Utils.printLogInfo("HOME", "starting home");

							startHomeActivity();
							finish();

						} else {
							SharedPreferences prefs = PreferenceManager
									.getDefaultSharedPreferences(getApplication());
							SharedPreferences.Editor editor = prefs.edit();
							if (prefs.getInt("country", 0) == 0) {
								editor.putInt("country", 1);
								editor.putString("countryName", "");
								editor.putString("countryCode", "US");
								editor.apply();
								Map<String, String> attributes = new HashMap<String, String>();
								attributes.put("localeId", String.valueOf(1));
								KahunaAnalytics.setUserAttributes(attributes);
							}

							if (CountryUtils.isNotEsFr()) {
								startHomeActivity();
							} else {

								editor.putInt("local_deals_sort_by", 0); // 0:cities,
																			// 1:location
								editor.putInt("localDealsSortBy", 1); // 0:cities,
																		// 1:location
								editor.putInt("localDealsSortCityId", -5);
								editor.putString("localDealsSortLongitude", "0");
								editor.putString("localDealsSortLatitude", "0");
								editor.putInt("cityNotAvailableSelected", 1); // 1 - no
																				// location
																				// available
								editor.apply();
								startHomeActivity();
							}
							finish();
						}

					} else {

						LoaderUtils.maintenanceModeTravelDeals = true;
						LoaderUtils.maintenanceModeCategories = true;
						LoaderUtils.maintenanceModeLocalDeals = true;
						LoaderUtils.maintenanceModeVouchers = true;
						LoaderUtils.maintenanceModeSettings = true;

						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(getApplication());

						if (prefs.getInt("country", 0) == 0) {

							SharedPreferences.Editor editor = prefs.edit();
							editor.putInt("country", 1);
							editor.putString("countryName", "");
							editor.putString("countryCode", "US");
							editor.apply();
							Map<String, String> attributes = new HashMap<String, String>();
							attributes.put("localeId", String.valueOf(1));
							KahunaAnalytics.setUserAttributes(attributes);
						}

						startHomeActivity();
						finish();

					}

				} else if ((countryId == -1) || (countryId == -5)) {

				} else {
					if (countryId == -100) {

						if (isOnline()) {
							LoaderUtils.serverDownLocalDeals = true;
							LoaderUtils.serverDownVouchers = true;
							LoaderUtils.serverDownTravelDeals = true;
							LoaderUtils.serverDownCategories = true;
							startHomeActivity();
							finish();
						} else {
							Handler h = new Handler();
							h.post(new Runnable() {
								public void run() {

									ErrorDialogFragment edf = new ErrorDialogFragment();
									edf.show(getSupportFragmentManager(),
											"dialog_error");

								}
							});
						}

					} else if (countryId == -90) {

						Utils.printLogInfo("INTROERR", payload.getData());
						Utils.printLogInfo("INTROERR", ServiceManager.getTravelDealHost());

						Handler h = new Handler();
						h.post(new Runnable() {
							public void run() {

								ErrorDialogFragment edf = new ErrorDialogFragment(
										-90);
								edf.show(getSupportFragmentManager(),
										"dialog_error_timeout");
							}
						});

					} else {
						Utils.printLogInfo("HOME", "starting home");
						startHomeActivity();
						finish();
					}

				}

				break;

			default:
				break;
			}

		}

		// Builds the loader for each of the three start-up ids; any other id returns null.
		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {

			AsyncLoaderIntro<LoaderPayload> loader = null;

			switch (id) {
			case LoaderIds.ASYNC_INTRO: // start-up data
				loader = new AsyncLoaderIntro<LoaderPayload>(IntroActivity.this) {

                    @Override
                    public LoaderPayload loadInBackground() {

                        LoaderPayload load = null;

                        // Once the intro has finished, a re-run loader returns status 1 with
                        // reason -5. onLoadFinished ignores that reason, so a redelivered or
                        // restarted loader ASYNC_INTRO cannot start the hand-off a second time.
                        if (LoaderUtils.hasIntroFinished) {
                            load = new LoaderPayload(1, -5);
                        } else {

                            SharedPreferences prefs = PreferenceManager
                                    .getDefaultSharedPreferences(getApplication());

                            // Country 0 means no country has been stored yet.
                            int countryId = prefs.getInt("country", 0);
                            Utils.printLogInfo("COUNTRIESINTROFINISHED", LoaderUtils.hasIntroFinished);
                            Utils.printLogInfo("COUNTRIESINTROID", countryId);

                            ServiceManager srvManager = ServiceManager
                                    .getInstance();

                            String myLocale = Locale.getDefault().toString();
                            try {
                            	
                            	// With no stored country, only site editions for the device locale
                            	// are fetched (en_US is sent as "en-US"). timeStarted is stamped
                            	// so delayShowCountry can wait for a location.
                            	if (countryId == 0 ) {

                                    IntroActivity.this.timeStarted = Calendar
                                            .getInstance(
                                                    TimeZone
                                                            .getTimeZone("GMT"))
                                            .getTimeInMillis();

                                    srvManager
                                            .getSiteEditionsByLanguage(myLocale
                                                    .replace("_", "-"));

                                } else {
                                	
                                	// which sign-in screen the edition uses; the forced sign-in below decides the redirect
                                	srvManager.isPaidMembershipAvailabe(countryId);
                                	srvManager.isLoginScreenAvailable(countryId);
                					// Set only after the call returns without throwing, so a
                					// failure leaves loader ASYNC_INTRO_COUNTRY to retry it.
                					hasLoadedLoginAvailability  = true;
                                	
                                    // The requests run in this order, and the first
                                    // ConnectionException or MaintenanceException stops the rest.
                                    // The catch blocks then set the payload, and later data stays
                                    // unloaded.
                                    srvManager.getCities(countryId);
                                    srvManager.getCitiesNew(countryId);
                                    srvManager
                                            .getSiteEditionsByLanguage(myLocale
                                                    .replace("_", "-"));

                                    SharedPreferences.Editor edit = prefs.edit();
                                    edit.putString("current_locale",
                                            myLocale);
                                    edit.apply();

                                    srvManager.getCategories(countryId);
                                    srvManager.getQuickLinks(countryId);
                                    
                                    LoaderUtils.isRefreshTopDeals = false;

                                    // Home-page travel deals need coordinates, so they are fetched
                                    // only if the location loader has already stored one.
                                    // Otherwise hasLoadedWithoutLocation is set.
                                    if (LoaderUtils.hasFoundLocation) {
                                        srvManager.getTravelDealsHomepage(countryId,
                                                LoaderUtils.lastLocationLat,
                                                LoaderUtils.lastLocationLng, 50);
                                    } else {
                                    	LoaderUtils.hasLoadedWithoutLocation = true;
                                    }

                                    srvManager.getCustomerSupportInfo(countryId);

                                    // Message language id from preferences; 0 when none is stored.
                                    int messagesId = prefs.getInt("language",
                                            0);

                                    srvManager.getSignUpCountries(countryId,
                                            messagesId);

                                }

                                // Success carries the country id as its reason. Reason 0 in the
                                // editions-only case sends onLoadFinished to delayShowCountry.
                                load = new LoaderPayload(0, countryId);

                            } catch (ConnectionException e) {
                                Utils.printLogInfo("INTROMESS",
                                        e.getStatusCode());

                                Utils.printLogInfo("INTROMESS",
                                        e.getErrorCode());
                                // Status 200 or 400 maps to reason -100, and anything else to -90
                                // with the failed request attached. A MaintenanceException gives
                                // status 2 and reason 0, also with the request, which
                                // onLoadFinished compares to the travel-deal host.
                                if (e.getStatusCode() == 200
                                        || e.getStatusCode() == 400)
                                    load = new LoaderPayload(1,
                                            -100);
                                else
                                    load = new LoaderPayload(1,
                                            -90, e.getRequest());

                            } catch (MaintenanceException e) {
                                /* maintenance mode */
                                load = new LoaderPayload(
                                        2, 0,
                                        e.getRequest());

                            }

                        }

                        return load;
                    }
                };
				break;
			case LoaderIds.ASYNC_INTRO_LOCALIZATION: // location
				// Captured when the loader is created: true from onCreate and the retries, false
				// for a restart from the location listener.
				final boolean firstTry = args.getBoolean("firstTry");

				loader = new AsyncLoaderIntro<LoaderPayload>(IntroActivity.this) {

					@Override
					public LoaderPayload loadInBackground() {
						
						// isDisabled marks that neither the GPS nor the network provider is on, so
						// no lookup is attempted.
						boolean isDisabled = false;
						Location lastKnownLocation = null;
						LocationManager locationManager = (LocationManager ) getContext().getSystemService(Context.LOCATION_SERVICE);
						
						if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER )) {
						    Utils.printLogInfo("INTRO", "no location service enabled!");
						    LoaderUtils.lastLocationLat = 0;
							LoaderUtils.lastLocationLng = 0;
							isDisabled = true;
							mLastLocationFinder.cancel();
							LoaderUtils.hasFoundLocation = false;
						 } else {
							long start_time = System.currentTimeMillis();

							try {
								// Asks the finder for its best last location, passing 5000 and a
								// time 900000 ms (15 minutes) before now. Any exception cancels
								// the finder and leaves the location null.
								lastKnownLocation = mLastLocationFinder
										.getLastBestLocation(
												5000,
												System.currentTimeMillis() - 900000L);
								
							} catch (Exception e) {
							    Utils.printLogInfo("INTRO", "no location service enabled!");
								mLastLocationFinder.cancel();
							}

							long end_time = System.currentTimeMillis();
							double gpsTrackingLocationTime = end_time - start_time;
							// If the lookup blocked for more than 5000 ms, the hand-off is posted
							// to the main thread and runs only when start-up data is done and no
							// hand-off has cancelled the countdown yet. The loader still goes on to
							// store whatever location came back.
							if (gpsTrackingLocationTime > 5000) {
								IntroActivity.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (LoaderUtils.hasIntroFinished && chron != null) {
											startHomeActivity();
											finish();
										}
									}
								});
							}
						}
						
						
						Utils.printLogInfo("INTRO", lastKnownLocation);
						// With no location, the coordinates are zeroed and hasFoundLocation is
						// cleared, unless providers were off, where it was already cleared above.
						// On a later try the finder is cancelled as well.
						if (lastKnownLocation == null) {
							LoaderUtils.lastLocationLat = 0;
							LoaderUtils.lastLocationLng = 0;
							if (!isDisabled && !firstTry) {
								mLastLocationFinder.cancel();
								LoaderUtils.hasFoundLocation = false;
							}
								
							if (!isDisabled)
								LoaderUtils.hasFoundLocation = false;
						} else {
							// A found location is kept in LoaderUtils for the other loaders and in
							// preferences, then reverse geocoded to one address for the nearby
							// city and its country. An empty or failed lookup throws inside the
							// try and only stores an empty city name, leaving the country keys as
							// they were.
							LoaderUtils.hasFoundLocation = true;
							LoaderUtils.lastLocationLat = lastKnownLocation
									.getLatitude();
							LoaderUtils.lastLocationLng = lastKnownLocation
									.getLongitude();

							Geocoder gcoder = new Geocoder(MyApp.getContext());
							SharedPreferences prefs = PreferenceManager
									.getDefaultSharedPreferences(getApplication());
							SharedPreferences.Editor edit = prefs.edit();
							double lastLocLat = LoaderUtils.lastLocationLat;
							double lastLocLng = LoaderUtils.lastLocationLng;
							edit.putString("locationBackgroundLat",
									String.valueOf(lastLocLat));
							edit.putString("locationBackgroundLng",
									String.valueOf(lastLocLng));
						
							if (gcoder != null) {
								try {
									List<Address> locations = gcoder
											.getFromLocation(lastLocLat,
													lastLocLng, 1);
									Address adr = locations.get(0);
									edit.putString("cityNearName",
											Utils.getAddressLocality(adr));
									// The id that CountryUtils.getCountryId returns for the
									// address's country code is stored as
									// locationBackgroundCountry.
									int countryID = CountryUtils
											.getCountryId(adr
													.getCountryCode());
									edit.putInt(
											"locationBackgroundCountry",
											countryID);
									edit.putString(
											"locationBackgroundCountryCode",
											adr.getCountryCode());
									edit.putString(
											"locationBackgroundCountryName",
											adr.getCountryName());
									Utils.printLogInfo(
											"INTROLOC",
											Utils.getAddressLocality(adr));
								} catch (Exception e) {
									edit.putString("cityNearName", "");
									Utils.printLogInfo("INTROLOC",
											"Couldn't get city name");
								}
							}

							// Applied after either geocoding outcome, so the coordinates are saved
							// even when the city lookup fails.
							edit.apply();

							Utils.printLogInfo("INTROLOC",
									lastKnownLocation.getLatitude());

							Utils.printLogInfo("INTROLOC",
									lastKnownLocation.getLongitude());
						}
						// This payload (status 0, reason 2) is never acted on: onLoadFinished has
						// no case for loader ASYNC_INTRO_LOCALIZATION. The loader works only through the LoaderUtils
						// fields and preferences it sets.
						return new LoaderPayload(0, 2);
					}

				};
				break;
			case LoaderIds.ASYNC_INTRO_COUNTRY: // start-up data for a country found by location
				// Runs for the country that cursor loader 274 has just stored. It follows the
				// fetch order of loader ASYNC_INTRO but skips the paid-membership and editions
				// requests.
				loader = new AsyncLoaderIntro<LoaderPayload>(IntroActivity.this) {

					@Override
					public LoaderPayload loadInBackground() {

						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(getApplication());

						int countryId = prefs.getInt("country", 0);
						Utils.printLogInfo("COUNTRIESINTROFINISHED", LoaderUtils.hasIntroFinished);
						Utils.printLogInfo("COUNTRIESINTROID", countryId);

						ServiceManager srvManager = ServiceManager
								.getInstance();

						String myLocale = Locale.getDefault().toString();
						// There is no hasIntroFinished shortcut here, so every run of this loader
						// fetches again.
						LoaderPayload load;
						try {

							// Loader ASYNC_INTRO sets this flag only after isLoginScreenAvailable succeeded
							// for the stored country. In that case the call is not repeated here.
							if (!hasLoadedLoginAvailability) {
								srvManager.isLoginScreenAvailable(countryId);
							}

							srvManager.getCities(countryId);
							srvManager.getCitiesNew(countryId);

							SharedPreferences.Editor edit = prefs.edit();
							edit.putString("current_locale",
									myLocale);
							edit.apply();

							srvManager.getCategories(countryId);
							srvManager.getQuickLinks(countryId);

							LoaderUtils.isRefreshTopDeals = false;

							if (LoaderUtils.hasFoundLocation) {
								srvManager.getTravelDealsHomepage(countryId,
										LoaderUtils.lastLocationLat,
										LoaderUtils.lastLocationLng, 50);
							} else {
								LoaderUtils.hasLoadedWithoutLocation = true;
							}

							srvManager.getCustomerSupportInfo(countryId);

							int messagesId = prefs.getInt("language",
									0);

							srvManager.getSignUpCountries(countryId,
									messagesId);

							load = new LoaderPayload(0, countryId);

						} catch (ConnectionException e) {
							Utils.printLogInfo("INTROMESS",
									e.getStatusCode());

							Utils.printLogInfo("INTROMESS",
									e.getErrorCode());
							if (e.getStatusCode() == 200
									|| e.getStatusCode() == 400)
								load = new LoaderPayload(1,
										-100);
							else
								load = new LoaderPayload(1,
										-90, e.getRequest());

						} catch (MaintenanceException e) {
							/* maintenance mode */
							load = new LoaderPayload(
									2, 0,
									e.getRequest());

						}

						return load;
					}
				};
				break;
			default:
				break;
			}

			return loader;
		}

	};
	
	/**
	 * Scans up to 1024 running tasks for the first one whose base activity belongs to this
	 * package. It returns true when that task holds exactly one activity, and also when no such
	 * task is listed.
	 */
	private boolean needStartApp() {
	    ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	    List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1024);
	    if (!tasksInfo.isEmpty()) {
	        String ourAppPackageName = getPackageName();
	        for (int i = 0, size = tasksInfo.size(); i < size; i++) {
	            ActivityManager.RunningTaskInfo taskInfo = tasksInfo.get(i);
	            if (ourAppPackageName.equals(taskInfo.baseActivity.getPackageName())) {
	                return taskInfo.numActivities == 1;
	            }
	        }
	    }

	    return true;
	}
	
	/**
	 * Same check as needStartApp; the link branches in onCreate use it to tell a fresh start from
	 * a running app.
	 */
	private boolean needStartAppTwitter() {
	    ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	    List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1024);
	    if (!tasksInfo.isEmpty()) {
	        String ourAppPackageName = getPackageName();
	        for (int i = 0, size = tasksInfo.size(); i < size; i++) {
	            ActivityManager.RunningTaskInfo taskInfo = tasksInfo.get(i);
	            if (ourAppPackageName.equals(taskInfo.baseActivity.getPackageName())) {
	                // True only when the first task of this package reports exactly one activity,
	                // this intro. It is also true when no such task is listed, by the return below.
	                return taskInfo.numActivities == 1;
	            }
	        }
	    }

	    return true;
	}
	
	/**
	 * Stores the country id taken from a link, with empty name and code. It also clears
	 * recent-city slots 0 to 4 and zeroes the deal timestamps and the today-deals refresh flag.
	 */
	private void changeCountryTwitter(int newCountryId) {
			
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(getApplication());
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("country", newCountryId);
			editor.putString("countryName", "");
			editor.putString("countryCode", "");
			Map<String, String> attributes = new HashMap<String, String>();
			attributes.put("localeId", String.valueOf(newCountryId));
			KahunaAnalytics.setUserAttributes(attributes);
			for (int i = 0; i < 5; i++) {
				editor.putInt("latestCity_" + i, 0);
				editor.putString("latestCityNames_" + i, "");
				editor.putString("latestCitiesLatitude_" + i, "");
				editor.putString("latestCitiesLongitude_" + i, "");
			}
			editor.apply();

			LoaderUtils.lastTakenTodayDeals = 0l;
			LoaderUtils.lastTakenTopDeals = 0l;
			LoaderUtils.isRefreshTodayDeals = false;
	}
	
	/**
	 * Gives the location lookup up to ASKTIME (3000 ms) from the editions request before deciding.
	 * With 1200 ms elapsed and no location, determineShowCountries is posted 3000 - 1200 = 1800 ms
	 * later. With 3500 ms elapsed, a found location, or timeStarted still 0, it decides at once.
	 */
	private void delayShowCountry() {

		if (!LoaderUtils.hasFoundLocation && timeStarted != 0) {
			if (Calendar
					.getInstance(TimeZone.getTimeZone("GMT"))
					.getTimeInMillis()
					- timeStarted < ASKTIME) {
				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						determineShowCountries();
					}
				}, ASKTIME
						- (Calendar.getInstance(
								TimeZone.getTimeZone("GMT"))
								.getTimeInMillis() - timeStarted));
			} else {
				determineShowCountries();
			}
		} else {
			determineShowCountries();
		}
	}

	private final static long ASKTIME = 3000;

	/**
	 * A found location is reverse geocoded in English, and its country code is looked up in the
	 * country table through cursor loader 274. No location, no address, no country code or a
	 * geocoder failure all cancel the countdown and open the country list.
	 */
	private void determineShowCountries() {

		Utils.printLogInfo("LOCATION", "has found location: "
				+ LoaderUtils.hasFoundLocation);
		Utils.printLogInfo("LOCATION", "has found location: "
				+ (Calendar.getInstance(
						TimeZone.getTimeZone("GMT")).getTimeInMillis() - timeStarted));
		if (LoaderUtils.hasFoundLocation) {

			Geocoder geocoder = new Geocoder(MyApp.getContext(), Locale.US);

			try {
				List<Address> locations = geocoder.getFromLocation(
						LoaderUtils.lastLocationLat, LoaderUtils.lastLocationLng,
						1);

				if (locations == null || locations.isEmpty()) {
					cancelChron();
					startCountriesActivity();
				} else {
					Address adr = locations.get(0);
					Utils.printLogInfo("LOCATION", adr.getCountryCode());
					Bundle b = new Bundle();

					if (adr.getCountryCode() != null) {
						b.putString("foundCountry", adr.getCountryCode());
						LoaderManager lm = getSupportLoaderManager();
						// look up the found country
						lm.initLoader(274, b,
								cursorCallbacks);
					} else {
						cancelChron();
						startCountriesActivity();
					}

				}
			} catch (Exception e) {
				cancelChron();
				startCountriesActivity();
			}
		} else {
			cancelChron();
			startCountriesActivity();
		}
	}
	
	
	/**
	 * Re-runs start-up after comparing the geocoded country with the stored countryCode. A
	 * differing code is looked up via loader CURSOR_INTRO_COUNTRY_CHANGED; every other outcome
	 * reruns loader ASYNC_INTRO.
	 */
	private void determineCountryChanged() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplication());
		// Cleared so that a rerun of loader ASYNC_INTRO below does a full load instead of
		// returning reason -5.
		LoaderUtils.hasIntroFinished = false;
		if (LoaderUtils.hasFoundLocation) {

			Geocoder geocoder = new Geocoder(MyApp.getContext(), Locale.US);
			try {
				List<Address> locations = geocoder.getFromLocation(
						LoaderUtils.lastLocationLat, LoaderUtils.lastLocationLng,
						1);

				if (locations == null || locations.isEmpty()) {
					LoaderManager lm = getSupportLoaderManager();
					lm.initLoader(LoaderIds.ASYNC_INTRO, null, loaderCallbacks);
				} else {
					Address adr = locations.get(0);
					if (!adr.getCountryCode().equals(
							prefs.getString("countryCode", ""))) {

						Bundle b = new Bundle();

						if (adr.getCountryCode() != null) {
							b.putString("foundCountry", adr.getCountryCode());
							LoaderManager lm = getSupportLoaderManager();
							lm.initLoader(LoaderIds.CURSOR_INTRO_COUNTRY_CHANGED, b,
									cursorCallbacks);

						} else {
							LoaderManager lm = getSupportLoaderManager();
							lm.initLoader(LoaderIds.ASYNC_INTRO, null,
									loaderCallbacks);
						}

					}

					else {
						LoaderManager lm = getSupportLoaderManager();
						lm.initLoader(LoaderIds.ASYNC_INTRO, null, loaderCallbacks);
					}

				}
			} catch (Exception e) {
				LoaderManager lm = getSupportLoaderManager();
				lm.initLoader(LoaderIds.ASYNC_INTRO, null, loaderCallbacks);
			}
		} else {
			LoaderManager lm = getSupportLoaderManager();
			lm.initLoader(LoaderIds.ASYNC_INTRO, null, loaderCallbacks);
		}
	
		
	}

	/**
	 * Cursor callbacks for country-table lookups by geocoded code: loader 274 for a first start
	 * with no country, and loader CURSOR_INTRO_COUNTRY_CHANGED for a changed country.
	 */
	private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
			switch (loader.getId()) {
			case 274:
				Utils.printLogInfo("COUNTRIESINTRO",
						"Has found country, not US");
				// With at least one matching row, the first one, which has the lowest country_id,
				// is taken. With none, the countdown is cancelled and the country list opens.
				if (c != null && c.getCount() != 0) {
					LoaderManager lm = getSupportLoaderManager();
					// Drops loader ASYNC_INTRO, whose delivered result held country 0. Otherwise
					// initLoader(ASYNC_INTRO) on recreation would reconnect and redeliver it, sending the
					// flow back into delayShowCountry. Loader ASYNC_INTRO_COUNTRY then loads data for the newly
					// chosen country.
					lm.destroyLoader(LoaderIds.ASYNC_INTRO);
					LoaderUtils.hasIntroFinished = false;
					c.moveToFirst();

					int countryId = c.getInt(c.getColumnIndex("country_id"));
					String countryName = c.getString(c
							.getColumnIndex("country_name"));
					String countryCode = c.getString(c
							.getColumnIndex("country_code"));

					c.getString(c.getColumnIndex("country_latitude"));
					c.getString(c.getColumnIndex("country_longitude"));

					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplication());
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("country", countryId);
					editor.putString("countryName", countryName);
					editor.putString("countryCode", countryCode);

					// The analytics locale id is the country id, or "1" when that id is 0.
					Map<String, String> attributes = new HashMap<String, String>();
					String localeIDString = "1";
					if (countryId != 0) {
						localeIDString = String.valueOf(countryId);
					}
					attributes.put("localeId", localeIDString);
					KahunaAnalytics.setUserAttributes(attributes);

					// Clears recent-city slots 0 to 4 and sets lastLoadedInfo to "0". The deal
					// timestamps, today-deals refresh flag and parsed flags are then reset before
					// loader ASYNC_INTRO_COUNTRY starts.
					for (int i = 0; i < 5; i++) {
						editor.putInt("latestCity_" + i, 0);
						editor.putString("latestCityNames_" + i, "");
						editor.putString("latestCitiesLatitude_" + i, "");
						editor.putString("latestCitiesLongitude_" + i, "");
					}

					editor.putString("lastLoadedInfo", "0");
					editor.apply();

					LoaderUtils.lastTakenTodayDeals = 0l;
					LoaderUtils.lastTakenTopDeals = 0l;
					LoaderUtils.isRefreshTodayDeals = false;

					LoaderUtils.hasParsedCategories = false;
					LoaderUtils.hasParsedCities = false;
					LoaderUtils.hasParsedEditions = false;
					LoaderUtils.hasParsedTravelDeals = false;

					// A new id makes initLoader create and start the loader, so the
					// ASYNC_INTRO_COUNTRY case of onLoadFinished performs the hand-off.
					lm.initLoader(LoaderIds.ASYNC_INTRO_COUNTRY, null, loaderCallbacks);
				} else {
					cancelChron();
					startCountriesActivity();
				}

				break;
				
			// Stores the looked-up country and reruns loader ASYNC_INTRO for it. With no matching row,
			// loader ASYNC_INTRO reruns for the stored country.
			case LoaderIds.CURSOR_INTRO_COUNTRY_CHANGED:
				if (c != null && c.getCount() != 0) {

					c.moveToFirst();

					int countryId = c.getInt(c.getColumnIndex("country_id"));
					String countryName = c.getString(c
							.getColumnIndex("country_name"));
					String countryCode = c.getString(c
							.getColumnIndex("country_code"));

					c.getString(c.getColumnIndex("country_latitude"));
					c.getString(c.getColumnIndex("country_longitude"));

					Utils.printLogInfo("COUNTRIESINTRO",
							"Has found country, not US "
									+ countryName);

					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplication());
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("country", countryId);
					editor.putString("countryName", countryName);
					editor.putString("countryCode", countryCode);

					Map<String, String> attributes = new HashMap<String, String>();
					String localeIDString = "1";
					if (countryId != 0) {
						localeIDString = String.valueOf(countryId);
					}
					attributes.put("localeId", localeIDString);
					KahunaAnalytics.setUserAttributes(attributes);

					for (int i = 0; i < 5; i++) {
						editor.putInt("latestCity_" + i, 0);
						editor.putString("latestCityNames_" + i, "");
						editor.putString("latestCitiesLatitude_" + i, "");
						editor.putString("latestCitiesLongitude_" + i, "");
					}

					editor.putString("lastLoadedInfo", "0");
					editor.apply();

					LoaderUtils.lastTakenTodayDeals = 0l;
					LoaderUtils.lastTakenTopDeals = 0l;
					LoaderUtils.isRefreshTodayDeals = false;

					LoaderUtils.hasParsedCategories = false;
					LoaderUtils.hasParsedCities = false;
					LoaderUtils.hasParsedEditions = false;
					LoaderUtils.hasParsedTravelDeals = false;
					
					LoaderUtils.hasIntroFinished = false;
					LoaderManager lm = getSupportLoaderManager();
					lm.initLoader(LoaderIds.ASYNC_INTRO, null, loaderCallbacks);

				} else {
					LoaderUtils.hasIntroFinished = false;
					LoaderManager lm = getSupportLoaderManager();
					lm.initLoader(LoaderIds.ASYNC_INTRO, null, loaderCallbacks);
				}
				
				break;
				

			default:
				break;
			}

		}

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {
			CursorLoader loader = null;
			String[] projection;
			String[] selectionArgs;

			switch (id) {
			case 274:
			case LoaderIds.CURSOR_INTRO_COUNTRY_CHANGED:

				// Both cursor loaders run the same query: the country table where country_code
				// equals the foundCountry argument, ordered by country_id ascending. When codes
				// repeat, moveToFirst picks the lowest id.
				projection = new String[] { "_id",
						"country_id",
						"country_name",
						"country_icon_url",
						"country_code",
						"country_default_locale",
						"country_latitude",
						"country_longitude" };

				selectionArgs = new String[] { args.getString("foundCountry") };

				loader = new CursorLoader(IntroActivity.this,
						DB.Country.CONTENT_URI, projection,
						"country_code= ?",
						selectionArgs, "country_id ASC");
				break;
			default:
				break;
			}
			return loader;
		}

	};
	
	/**
	 * Shows the spinner and loading text again when the maintenance dialog is retried.
	 */
	private  void outOfMaintenanceMode() {
	
		  Utils.printLogInfo("RETRYMAINTENANCE", "In out of maintenance");
	
		  final ProgressBar pb = (ProgressBar) findViewById(R.id.intro_loading);
		  pb.setVisibility(View.VISIBLE);

		  final TextView tv = (TextView ) findViewById(R.id.intro_loading_text);
		  tv.setText(getResources().getString(R.string.loading));
		  tv.setVisibility(View.VISIBLE);
		}
	
	@Override
	public void onRetryMaintenance(int loaderId) {
		
		  Utils.printLogInfo("RETRYMAINTENANCE", "In retry");
		  
		  // Restarting the countdown gives the retry a fresh 60 seconds of ticks and the fallback
		  // hand-off.
		  chron.cancel();
		  chron.start();
		  outOfMaintenanceMode();
		    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());
			
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("lastLoadedInfo",
					String.valueOf(0));
			editor.apply();
		 
		    Bundle b = new Bundle();
			b.putBoolean("firstTry", true);
		    LoaderUtils.hasIntroFinished = false;
			LoaderManager lm = getSupportLoaderManager();
			// destroyLoader before restartLoader discards the old result, so the retry always
			// loads afresh. hasIntroFinished is cleared above so loader ASYNC_INTRO does not take the -5
			// shortcut.
			lm.destroyLoader(LoaderIds.ASYNC_INTRO);
			lm.restartLoader(LoaderIds.ASYNC_INTRO, b, loaderCallbacks);
		
	}

	@Override
	public void onCancelClick() {
		finish();
	}

	@Override
	public void onRetryClick() {

		Bundle b = new Bundle();
		b.putBoolean("firstTry", true);

		// Clears the flags before the rerun so a successful retry carries no maintenance or
		// server-down state into the main screen. hasIntroFinished needs no reset here, because
		// only a successful load sets it and the error dialogs follow failed ones.
		LoaderUtils.maintenanceModeCategories = false;
		LoaderUtils.maintenanceModeLocalDeals = false;
		LoaderUtils.maintenanceModeTravelDeals = false;
		LoaderUtils.maintenanceModeVouchers = false;
		LoaderUtils.maintenanceModeSettings = false;

		LoaderUtils.serverDownCategories = false;
		LoaderUtils.serverDownLocalDeals = false;
		LoaderUtils.serverDownTravelDeals = false;
		LoaderUtils.serverDownVouchers = false;

		LoaderManager lm = getSupportLoaderManager();
		// restartLoader drops the previous result for this id and runs a new load with firstTry
		// true.
		lm.restartLoader(LoaderIds.ASYNC_INTRO, b, loaderCallbacks);

	}

	@Override
	protected void onPause() {
		Utils.printLogInfo("INTRO", "On pause");
		// Cleanup runs only when the screen is really closing, not on a plain pause, so the shared
		// countdown survives a rotation or a screen in front.
		if (isFinishing()) {
			MaintenanceDialogFragmentIntro.resetMaintenanceDialog();
			Utils.printLogInfo("INTRO", "On pause finishing");
			mLastLocationFinder.cancel();
			LoaderUtils.lastTakenLocalDeals = 0l;
			LoaderUtils.lastTakenTodayDeals = 0l;
			if (chron != null) {
				chron.cancel();
				chron = null;
			}
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		
		try {
			AppEventsLogger.activateApp(this);
		} catch (Exception e) {
			Utils.printLogInfo("FACEBOOK", "Facebook install exception");
		}
		// A live countdown means no hand-off has happened yet. If the data finished while the
		// screen was paused, the hand-off happens on return.
		if ( chron != null ) {
			if ( LoaderUtils.hasIntroFinished ) {
				if (CountryUtils.isNotEsFr()) {
					startHomeActivity();
				} else {
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplication());
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("local_deals_sort_by", 0); // 0:cities,
																// 1:location
					editor.putInt("localDealsSortBy", 1); // 0:cities,
															// 1:location
					editor.putInt("localDealsSortCityId", -5);
					editor.putString("localDealsSortLongitude", "0");
					editor.putString("localDealsSortLatitude", "0");
					editor.putInt("cityNotAvailableSelected", 1); // 1 - no
																	// location
																	// available
					editor.apply();
					startHomeActivity();
				}
				finish();
			}
		}
		super.onResume();
	}
		
	/**
	 * Stopping and nulling together make chron != null the sign that no hand-off has run yet;
	 * onResume and the slow-location check both test it.
	 */
	private void cancelChron() {
		if (chron != null) {
			chron.cancel();
			chron = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Starts the app again from this screen in a new task, with the given extras (caller,
	 * maintenance flag).
	 */
	public static void restartApp(Activity activity, Bundle extras) {
		Intent intent = new Intent(activity, IntroActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		// NEW_TASK with CLEAR_TASK removes the existing task, so the new intro is the only
		// activity in its task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
	}

	/**
	 * Counts only Wi-Fi and mobile connections. Any other network type, or a missing
	 * ConnectivityManager, gives false.
	 */
	public static boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) MyApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (cm != null) {

	    boolean isWifiConn = false;
	    boolean isMobileConn = false;
	    
	    NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    if (networkInfo != null)
	    	isWifiConn = networkInfo.isConnected();
	    networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    if (networkInfo != null)
	    	isMobileConn = networkInfo.isConnected();
	    
	    
	    return isWifiConn || isMobileConn;
	    
	    }
	    return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // 200 is the request code onSettingsClick uses, so coming back from the settings screen
	    // retries the start-up load whatever the result code.
	    if (requestCode == 200) {
	        onRetryClick();
	    }
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onSettingsClick() {

		// Opens wireless settings first. If starting that throws, for instance because no activity
		// handles it, general settings open with the same request code.
		try {
			Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
			this.startActivityForResult(intent, 200);
		} catch (Exception e) {
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			this.startActivityForResult(intent, 200);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Keeps the analytics session alive for 20000 ms across screen changes; each session start
		// here is paired with the end in onStop.
		FlurryAgent.setContinueSessionMillis(20000);
		FlurryAgent.onStartSession(this, Utils.FLURRY_ANALYTICS);
		FlurryAgent.onPageView();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
