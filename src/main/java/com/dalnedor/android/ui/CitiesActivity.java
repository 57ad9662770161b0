/*
 * Lets the user pick a city, either from the location just found, from up to five recently chosen
 * cities kept in shared preferences, or from a cursor of cities loaded from DB.CityNew. initUI
 * builds one MergeAdapter from title views and sub-adapters, and the loader callbacks fill its
 * cursor part and set the click handler. That handler works out which section a row belongs to
 * from its position alone, writes the choice to shared preferences, and then either returns
 * RESULT_OK or restarts MainActivity, depending on EXTRA_TYPE. When no location is known yet,
 * onUpdateLocation reverse-geocodes the first fix on a worker thread and rebuilds the list on the
 * UI thread.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;
import com.kahuna.sdk.KahunaAnalytics;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.MergeAdapter;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.KahunaUtil;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;
import com.dalnedor.util.location.CustomLocationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitiesActivity extends BaseActivity implements CustomLocationManager.CustomLocationManagerInterface
{
	public final static String EXTRA_FRAGMENT = "com.dalnedor.android.ui.CreditCardsActivity.EXTRA_FRAGMENT";
	public final static String EXTRA_CONSTRAINT = "com.dalnedor.android.ui.CreditCardsActivity.CONSTRAINT";
	public final static String EXTRA_CITY_ID = "com.dalnedor.android.ui.CreditCardsActivity.CITY_ID";
	public final static String EXTRA_FOUND_LOCATION = "com.dalnedor.android.ui.CreditCardsActivity.EXTRA_FOUND_LOCATION";

	public final static String EXTRA_TYPE = "com.dalnedor.android.ui.CreditCardsActivity.TYPE";
	public final static String EXTRA_SESSION_CITY = "com.dalnedor.android.ui.CreditCardsActivity.EXTRA_SESSION_CITY";
	public final static String EXTRA_CALLER = "com.dalnedor.android.ui.CreditCardsActivity.CALLER";

	/**
	 * Whole list content, built in initUI: optional title views and SimpleAdapters first, with
	 * mCityAdapter always added last.
	 */
	private BaseAdapter mAdapter;
	/**
	 * Cursor-backed city rows; the loader swaps its cursor in and out, and it starts with no
	 * cursor.
	 */
	private AltCursorAdapter mCityAdapter;
	private ListView mListView;
	/**
	 * City id from EXTRA_CITY_ID, or -1 when absent; -1 lists all cities, any other value limits
	 * the query to that id.
	 */
	private int mCityId;
	/**
	 * Closed in onPause only when the activity is finishing.
	 */
	private Cursor mFilterCursor;
	/**
	 * Null until initUI finds no known location; onUpdateLocation sets it back to null once a fix
	 * arrives.
	 */
	private CustomLocationManager mCustomLocationManager;
	/**
	 * Read from the plain "fromIntro" extra. When true, the Up button shows a toast instead of
	 * going back, and leaving for MainActivity may be redirected to login.
	 */
	private boolean fromIntro;
	/**
	 * True only when EXTRA_TYPE is 6; it keeps the city row with id -5 in the query results.
	 */
	private boolean shouldShowBrowseDeals = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Utils.printLogInfo("INTRO", "Starting city: " + IntroActivity.getChron());
		//if we start the City activity, the chrono won't be needed in the Intro activity anymore
		if (IntroActivity.getChron() != null)
			IntroActivity.getChron().cancel();

		// The extra key here is a literal string, not one of the EXTRA_ constants above, so
		// callers must use exactly "fromIntro".
		fromIntro = getIntent().getBooleanExtra("fromIntro", false);
		setContentView(R.layout.cities_tz);
		mCityId = getIntent().getIntExtra(EXTRA_CITY_ID, -1);
		// EXTRA_TYPE defaults to -1, so without the extra this is false and the -5 row is filtered
		// out.
		shouldShowBrowseDeals = getIntent().getIntExtra(EXTRA_TYPE, -1) == 6;
		Utils.printLogInfo("INTROCITIES", mCityId);
		// initUI must run after mCityId and shouldShowBrowseDeals are set, because it restarts the
		// loader whose query reads them.
		initUI();
	}

	@Override
	protected void onResume()
	{
		LoaderManager lm = getSupportLoaderManager();
		Loader<Cursor> loader = lm.getLoader(LoaderIds.CURSOR_CITIES);

		// initUI has already started this loader by the time of the first resume, so each resume
		// reloads the city list and picks up provider changes.
		if (loader != null)
			lm.restartLoader(LoaderIds.CURSOR_CITIES, null, cursorCallbacks);

		super.onResume();

		// Location updates are registered only while resumed; onPause and onStop unregister them.
		if (mCustomLocationManager != null)
			mCustomLocationManager.RegisterLocationUpdates(this, 0, 0);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// The Flurry session opened here is closed in onStop, so the two calls stay paired for
		// each visible period.
		FlurryAgent.setContinueSessionMillis(20000);
		FlurryAgent.onStartSession(this, Utils.FLURRY_ANALYTICS);
		FlurryAgent.onPageView();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
		if (mCustomLocationManager != null)
			mCustomLocationManager.UnregisterLocationUpdates();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.opt_cities, menu);

		// The menu resource's search item is hidden here; only the country search and Up stay
		// reachable.
		menu.findItem(R.id.action_search).setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.action_search_country:
			{
				Intent iCountrySearch = new Intent(getApplication(), CountriesActivity.class);
				// CountriesActivity receives this custom action string; its meaning is defined
				// there.
				iCountrySearch.setAction("app.activity.action.BACK");
				startActivity(iCountrySearch);
				break;
			}

			case android.R.id.home:
				// On first launch from the country picker, Up reopens that picker with the same
				// caller tag, so the country can be chosen again.
				if (this.getIntent() != null && this.getIntent().hasExtra(EXTRA_CALLER))
				{
					String caller = this.getIntent().getStringExtra(EXTRA_CALLER);
					if (!TextUtils.isEmpty(caller) && caller.compareToIgnoreCase("countries_first_launch") == 0)
					{
						Intent iCountrySearch = new Intent(getApplication(), CountriesActivity.class);
						iCountrySearch.setAction("app.activity.action.BACK");
						iCountrySearch.putExtra("com.dalnedor.android.ui.IntroActivity.CALLER", "countries_first_launch");
						startActivity(iCountrySearch);
					}
				}
				// From the intro, Up does not leave the screen: the user only sees a toast and has
				// to choose a city. The super call below still runs.
				if (fromIntro)
				{
					Toast.makeText(getApplicationContext(), "Please select a city ", Toast.LENGTH_SHORT).show();
					break;
				}
				onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds the list in display order: current-location title and row (only when a near city name
	 * is stored and a location was found), recent-cities title, up to five recent rows, the
	 * "cities" title, then the cursor rows. The click handler's position arithmetic depends on
	 * this order.
	 */
	private void initUI()
	{
		mListView = (ListView) findViewById(android.R.id.list);
		mListView.setItemsCanFocus(false);
		mListView.setSelector(R.drawable.list_selector_holo_dark);
		getIntent().getBooleanExtra(EXTRA_FOUND_LOCATION, false);
		mAdapter = new MergeAdapter();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplication());

		//show city near
		if (!prefs.getString("cityNearName", "").equalsIgnoreCase("") && LoaderUtils.hasFoundLocation)
		{
			int previousCountryId = prefs.getInt("country", 0);
			int currentCountryID = prefs.getInt("locationBackgroundCountry", 0);
			// The near city is shown when the location's country equals the saved country, or when
			// no country is saved yet. Example: saved 3, location 3 shows the city name; saved 3,
			// location 5 shows "locate me"; location 0 always shows "locate me".
			if ((currentCountryID != 0 && previousCountryId != 0 && currentCountryID == previousCountryId) || (currentCountryID != 0 && previousCountryId == 0))
			{
				LayoutInflater vi = getLayoutInflater();
				TextView currentLocation = (TextView) vi.inflate(R.layout.basic_title_cities, null);
				currentLocation.setText(getString(R.string.current_location));
				((MergeAdapter) mAdapter).addView(currentLocation);

				String[] fromCurrentLocation = new String[] { "name" };
				int[] toCurrentLocation = new int[] { R.id.city_name };

				ArrayList<HashMap<String, Object>> dataInfoCurrentLocation = new ArrayList<HashMap<String, Object>>();
				HashMap<String, Object> mapInfoCurrentLocation = new HashMap<String, Object>();
				mapInfoCurrentLocation.put("name", prefs.getString("cityNearName", ""));
				dataInfoCurrentLocation.add(mapInfoCurrentLocation);
				SimpleAdapter currentLocationList = new SimpleAdapter(this, dataInfoCurrentLocation, R.layout.cities_item_my_location, fromCurrentLocation, toCurrentLocation);
				currentLocationList.setViewBinder(new BinderCitiesRecent());
				((MergeAdapter) mAdapter).addAdapter(currentLocationList);
			}
			else
			{
				LayoutInflater vi = getLayoutInflater();
				TextView currentLocation = (TextView) vi.inflate(R.layout.basic_title_cities, null);
				currentLocation.setText(getString(R.string.current_location));
				((MergeAdapter) mAdapter).addView(currentLocation);

				String[] fromCurrentLocation = new String[] { "name" };
				int[] toCurrentLocation = new int[] { R.id.city_name };

				ArrayList<HashMap<String, Object>> dataInfoCurrentLocation = new ArrayList<HashMap<String, Object>>();
				HashMap<String, Object> mapInfoCurrentLocation = new HashMap<String, Object>();
				mapInfoCurrentLocation.put("name", getString(R.string.locate_me));
				dataInfoCurrentLocation.add(mapInfoCurrentLocation);
				SimpleAdapter currentLocationList = new SimpleAdapter(this, dataInfoCurrentLocation, R.layout.cities_item_my_location, fromCurrentLocation, toCurrentLocation);
				currentLocationList.setViewBinder(new BinderCitiesRecent());
				((MergeAdapter) mAdapter).addAdapter(currentLocationList);
			}
		}
		else
		{
			//if we haven't found the location yet, try to do it
			if (mCustomLocationManager == null)
				mCustomLocationManager = new CustomLocationManager(this);
			// When the fix arrives, onUpdateLocation stores the near city and calls initUI again
			// to add this section.
			mCustomLocationManager.RegisterLocationUpdates(this, 0, 0);
		}

		//show recent cities if found
		if (CountryUtils.getNrOfSavedCities() > 0)
		{
			LayoutInflater vi = getLayoutInflater();
			TextView recentCities = (TextView) vi.inflate(R.layout.basic_title_cities, null);
			recentCities.setText(getString(R.string.recent_cities));
			((MergeAdapter) mAdapter).addView(recentCities);
		}

		String[] from = new String[] { "name" };
		int[] to = new int[] { R.id.city_name };

		ArrayList<HashMap<String, Object>> dataInfo = new ArrayList<HashMap<String, Object>>();
		// Checks slots 0 to 4 and skips those whose city id is 0, meaning an empty slot.
		for (int i = 0; i < 5; i++)
		{
			if (prefs.getInt("latestCity_" + i, 0) != 0)
			{
				HashMap<String, Object> mapInfo = new HashMap<String, Object>();
				mapInfo.put("name", prefs.getString("latestCityNames_" + i, ""));
				dataInfo.add(mapInfo);
			}
		}

		SimpleAdapter recentCitiesList = new SimpleAdapter(this, dataInfo, R.layout.cities_item, from, to);
		recentCitiesList.setViewBinder(new BinderCitiesRecent());
		((MergeAdapter) mAdapter).addAdapter(recentCitiesList);

		// The "cities" title is added when there are saved cities or a stored near city name.
		if (CountryUtils.getNrOfSavedCities() > 0 || !prefs.getString("cityNearName", "").equals(""))
		{
			LayoutInflater vi = getLayoutInflater();
			TextView cityList = (TextView) vi.inflate(R.layout.basic_title_cities, null);
			cityList.setText(getString(R.string.cities));
			((MergeAdapter) mAdapter).addView(cityList);
		}

		mCityAdapter = new AltCursorAdapter(this, new int[] { R.layout.cities_item }, null, new String[] { "cityNew_name" }, new int[] { R.id.city_name });
		mCityAdapter.setViewBinder(new BinderCitiesNew());
		// Keeps the soft keyboard hidden whenever this window gains focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		((MergeAdapter) mAdapter).addAdapter(mCityAdapter);
		// Attaches the merged adapter; when initUI runs again from onUpdateLocation, this swaps
		// the old merged adapter for a new one.
		if (mListView.getAdapter() != mCityAdapter)
		{
			mListView.setAdapter(mAdapter);
		}

		LoaderManager lm = getSupportLoaderManager();
		// Restarting, rather than initLoader, makes the query run again with the current mCityId
		// and flags and delivers results to the new mCityAdapter.
		lm.restartLoader(LoaderIds.CURSOR_CITIES, null, cursorCallbacks);
	}

	/**
	 * Changes only the target class to LoginActivity, so the flags, extras and data already set on
	 * the intent go to the login screen.
	 */
	private void startActivityOrRedirectToIntroLoginScreen(Intent intent)
	{
		if (fromIntro && UserUtils.isNeededRedirectToIntroLoginScreen())
		{
			intent.setClass(getApplication(), LoginActivity.class);
		}
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Utils.printLogInfo("Cities", "In on activity result");
		// Make sure the request was successful
		if (requestCode == 2 && resultCode == Activity.RESULT_OK)
		{
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onPause()
	{
		// The cursor is closed only when the activity is really finishing, not when it is just
		// paused, so it stays usable after a resume.
		if (isFinishing())
		{
			if (mFilterCursor != null)
				mFilterCursor.close();
		}
		super.onPause();
		if (mCustomLocationManager != null)
			mCustomLocationManager.UnregisterLocationUpdates();
	};

	private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>()
	{
		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args)
		{
			CursorLoader loader = null;

			switch (id)
			{
				//fill cities list
				case LoaderIds.CURSOR_CITIES:
				{
					String[] projection = { "_id", "cityNew_id", "cityNew_name", "cityNew_latitude", "cityNew_longitude" };
					String selection = "";
					String sortOrder = "cityNew_popularity ASC, cityNew_name ASC";
					// The search text is empty here, so the name-filter branches below are not
					// taken and the query depends only on mCityId and shouldShowBrowseDeals.
					String constr = "";
					String[] selectionArgs = null;

					if (mCityId == -1) //no city selected
					{
						if (!constr.equals("")) //find city
						{
							if (!shouldShowBrowseDeals)
							{
								selection = "cityNew_name like ? AND cityNew_id !=? ";
								selectionArgs = new String[] { "%" + constr.toString() + "%", "-5" };//dont show brows deals category
							}
							else
							{
								selection = "cityNew_name like ?";
								selectionArgs = new String[] { "%" + constr.toString() + "%" };
							}
						}
						else
						{
							if (!shouldShowBrowseDeals)
							{
								selection = "cityNew_id != ?";
								selectionArgs = new String[] { "-5" };//dont show brows deals category
							}
							else
							{
								// A null selection with null arguments returns every row from the
								// provider.
								selection = null;
								selectionArgs = null;
							}
						}
					}
					else
					{
						if (!constr.equals("")) //find city
						{
							if (!shouldShowBrowseDeals)
							{
								selection = "(cityNew_id=?) AND cityNew_name like ? AND cityNew_id != ?";
								selectionArgs = new String[] { Integer.toString(mCityId), "%" + constr.toString() + "%", "-5" };//dont show brows deals category
							}
							else
							{
								selection = "(cityNew_id=?) AND cityNew_name like ?";
								selectionArgs = new String[] { Integer.toString(mCityId), "%" + constr.toString() + "%" };
							}
						}
						else
						{
							if (!shouldShowBrowseDeals)
							{
								selection = "cityNew_id=? AND cityNew_id !=? ";
								selectionArgs = new String[] { Integer.toString(mCityId), "-5" };//dont show brows deals category
							}
							else
							{
								selection = "cityNew_id=?";
								selectionArgs = new String[] { Integer.toString(mCityId) };
							}
						}
					}

					// For a positive EXTRA_TYPE the selection is built again. With a city id and
					// no search text it uses "cityNew_name like ?" with "%%", which matches any
					// non-null name, so the result is the same as filtering on the id alone.
					if ((getIntent().getIntExtra(EXTRA_TYPE, -1)) > 0)
					{
						if (mCityId == -1) //no city selected
						{
							if (!constr.equals(""))
							{
								//filter in case there is text inside the city search box
								if (!shouldShowBrowseDeals)
								{
									selection = "cityNew_name like ? AND cityNew_id !=? ";
									selectionArgs = new String[] { "%" + constr.toString() + "%", "-5" };//dont show brows deals category
								}
								else
								{
									selection = "cityNew_name like ?";
									selectionArgs = new String[] { "%" + constr.toString() + "%" };

								}

							}
							else
							{
								if (!shouldShowBrowseDeals)
								{
									selection = "cityNew_id !=? ";
									selectionArgs = new String[] { "-5" };
								}
								else
								{
									selection = null;
									selectionArgs = null;
								}

							}
						}
						else
						{
							if (!constr.equals(""))
							{
								//filter in case there is text inside the city search box
								if (!shouldShowBrowseDeals)
								{
									selection = "cityNew_name like ? AND cityNew_id !=? ";
									selectionArgs = new String[] { "%" + constr.toString() + "%", "-5" };//dont show brows deals category
								}
								else
								{
									selection = "cityNew_name like ?";
									selectionArgs = new String[] { "%" + constr.toString() + "%" };

								}

							}
							else
							{
								if (!shouldShowBrowseDeals)
								{
									selection = " (cityNew_id=?) AND cityNew_name like ? AND cityNew_id !=? ";
									selectionArgs = new String[] { Integer.toString(mCityId), "%" + constr.toString() + "%", "-5" };
								}
								else
								{
									selection = " (cityNew_id=?) AND cityNew_name like ?";
									selectionArgs = new String[] { Integer.toString(mCityId), "%" + constr.toString() + "%" };
								}

							}
						}
						// Both branches build the same loader on DB.CityNew.CONTENT_URI; only the
						// selection chosen above differs.
						loader = new CursorLoader(CitiesActivity.this, DB.CityNew.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
					}
					else
					{
						loader = new CursorLoader(CitiesActivity.this, DB.CityNew.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
					}

					break;
				}
			}

			return loader;
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
		{
			switch (loader.getId())
			{
				case LoaderIds.CURSOR_CITIES:
				{
					mCityAdapter.swapCursor(cursor);
					// If the list shows the city adapter directly, notifying it is enough;
					// otherwise the merged adapter is set again, which also resets the list.
					if (mCityAdapter.equals(mListView.getAdapter()))
						mCityAdapter.notifyDataSetChanged();
					else
						mListView.setAdapter(mAdapter);

					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{
						@Override
						public void onItemClick(AdapterView<?> parent, View v, int position, long id)
						{
							// Counts are read at tap time, so the thresholds below match the saved
							// state at that moment.
							int nrSavedCities = CountryUtils.getNrOfSavedCities();
							SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());

							boolean hasDeterminedLoc = LoaderUtils.hasFoundLocation;
							Utils.printLogInfo("CLICKCITIES", "nrSavedCities: " + nrSavedCities);
							Utils.printLogInfo("CLICKCITIES", "nrSavedCities: " + position);
							Utils.printLogInfo("CLICKCITIES", "hasDeterminedLoc: " + hasDeterminedLoc);

							// A tapped row is a city from the cursor when the list is only the
							// city adapter, or when its position is past every header and row
							// added before it in initUI. With a found location, the
							// current-location title and row take 2 positions, otherwise there
							// are none. Saved cities add their title, the N rows and the "cities"
							// title (N + 2). Example: location found and 3 saved cities gives 2 +
							// 5 = 7, so positions 7 and up are cursor rows.
							if (mListView.getAdapter() == mCityAdapter || (nrSavedCities == 0 && position >= (hasDeterminedLoc ? 2 : 0))
									|| (nrSavedCities != 0 && position >= ((hasDeterminedLoc ? 2 : 0) + (nrSavedCities + 2))))
							{
								Utils.printLogInfo("CLICKCITIES", "position: " + position);
								// The merged adapter returns the cursor moved to this row, so the
								// columns are read from the tapped city.
								Cursor c = (Cursor) parent.getItemAtPosition(position);
								int cityId = c.getInt(c.getColumnIndex("cityNew_id"));
								String cityName = c.getString(c.getColumnIndex("cityNew_name"));
								String cityLatitude = c.getString(c.getColumnIndex("cityNew_latitude"));
								String cityLongitude = c.getString(c.getColumnIndex("cityNew_longitude"));
								Utils.printLogInfo("CLICKCITIES", "cityId: " + mCityId);

								// EXTRA_TYPE from 0 to 5, or above 6, means result mode: store the
								// city, return RESULT_OK, finish. Type 6, any negative value, or a
								// missing extra (-1) takes the navigation path below.
								if (getIntent().getIntExtra(EXTRA_TYPE, -1) != 6 && getIntent().getIntExtra(EXTRA_TYPE, -1) >= 0)
								{
									SharedPreferences.Editor editor = prefs.edit();
									// The -5 row is never added to the recent cities, and
									// selecting it sets cityNotAvailableSelected to 1.
									if (cityId != -5)
										CountryUtils.flipCities(cityId, cityName, cityLatitude, cityLongitude);
									// Picking a city sets sort mode 1 with that city's id and zero
									// coordinates; the location path writes sort mode 0 and city 0
									// instead.
									editor.putInt("local_deals_sort_by", 0);
									editor.putInt("localDealsSortBy", 1);
									editor.putInt("localDealsSortCityId", cityId);
									editor.putString("localDealsSortLongitude", "0");
									editor.putString("localDealsSortLatitude", "0");

									editor.putInt("cityNotAvailableSelected", cityId == -5 ? 1 : 0);
									editor.apply();

									setResult(Activity.RESULT_OK);
									finish();
								}
								else
								{
									SharedPreferences.Editor editor = prefs.edit();
									// Type -2 skips every preference write, but it still logs
									// analytics and opens MainActivity.
									if (getIntent().getIntExtra(EXTRA_TYPE, -1) != -2)
									{
										editor.putInt("selectedCitySession", cityId);
										if (cityId != -5)
											CountryUtils.flipCities(cityId, cityName, cityLatitude, cityLongitude);
										editor.putInt("local_deals_sort_by", 0);
										editor.putInt("localDealsSortBy", 1);
										editor.putInt("localDealsSortCityId", cityId);
										editor.putString("localDealsSortLongitude", "0");
										editor.putString("localDealsSortLatitude", "0");

										editor.putInt("cityNotAvailableSelected", cityId == -5 ? 1 : 0);
									}
									editor.apply();

									MyApp app = ((MyApp) getApplication());
									Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
									// The analytics event label embeds the chosen city's name.
									easyTracker.send(AnalyticsUtils.createEvent("Change City", "TAP", "City - " + cityName, null));

									// A Flurry failure is only logged, so the city change still
									// completes.
									try
									{
										Map<String, String> flurryParams = new HashMap<String, String>();
										flurryParams.put("cityName", cityName);
										FlurryAgent.logEvent("Change City-City", flurryParams);
									}
									catch (Exception e)
									{
										Utils.printLogInfo("FLURRY", "An error occured in change cities");
									}

									Intent iHome = new Intent(getApplication(), MainActivity.class);
									// The URI this activity was started with is passed on to
									// MainActivity.
									Uri data = getIntent().getData();

									// NEW_TASK together with CLEAR_TASK makes MainActivity the
									// only activity in the task, so Back cannot return to this
									// picker.
									iHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									if (fromIntro)
										iHome.putExtra("com.dalnedor.android.ui.EXTRA_REFRESH_TRAVEL_DEALS", true);

									iHome.setData(data);
									setResult(Activity.RESULT_OK);
									startActivityOrRedirectToIntroLoginScreen(iHome);
									finish();
								}
							}
							else
							{
								// Positions below the location threshold are the current-location
								// title and row; both are treated as choosing "use my location",
								// which clears the session city and sets sort mode 0.
								if (position < (hasDeterminedLoc ? 2 : 0))
								{
									SharedPreferences.Editor editor = prefs.edit();
									editor.putInt("selectedCitySession", 0);
									editor.putInt("local_deals_sort_by", 0);
									editor.putInt("localDealsSortBy", 0);
									editor.putInt("localDealsSortCityId", 0);
									editor.putString("localDealsSortLongitude", "0");
									editor.putString("localDealsSortLatitude", "0");

									// These values are read from prefs, not from the pending
									// editor, so they are the stored country before this change.
									int previousCountryId = prefs.getInt("country", 0);
									String previousCountryName = prefs.getString("countryName", "");
									String previousCountryCode = prefs.getString("countryCode", "");
									editor.putInt("cityNotAvailableSelected", 0);

									//if country current and previous are not the same
									if (previousCountryId != prefs.getInt("locationBackgroundCountry", 0))
									{
										editor.putInt("previous_country_id", previousCountryId);
										editor.putString("previous_country_name", previousCountryName);
										editor.putString("previous_country_code", previousCountryCode);
										editor.putInt("country", prefs.getInt("locationBackgroundCountry", 0));
										editor.putString("countryName", prefs.getString("locationBackgroundCountryName", ""));
										editor.putString("countryCode", prefs.getString("locationBackgroundCountryCode", ""));

										Map<String, String> attributes = new HashMap<String, String>();
										String localeIDString = "1";
										// The stored id is used unless it is 0, in which case
										// localeId stays "1". Example: stored 0 gives "1", stored
										// 7 gives "7".
										if (prefs.getInt("locationBackgroundCountry", 1) != 0)
											localeIDString = String.valueOf(prefs.getInt("locationBackgroundCountry", 1));
										attributes.put("localeId", localeIDString);
										KahunaAnalytics.setUserAttributes(attributes);

										//delete recent cities
										for (int i = 0; i < 5; i++)
										{
											editor.putInt("latestCity_" + i, 0);
											editor.putString("latestCityNames_" + i, "");
											editor.putString("latestCitiesLatitude_" + i, "");
											editor.putString("latestCitiesLongitude_" + i, "");
										}
										editor.apply();

										//reset last top and today
										LoaderUtils.lastTakenTodayDeals = 0;
										LoaderUtils.lastTakenTopDeals = 0;
										LoaderUtils.isRefreshTodayDeals = false;
										Intent iCountryActivity = new Intent(getApplication(), CountriesActivity.class);
										// CLEAR_TOP closes the activities above an existing
										// CountriesActivity instead of stacking a new copy on top
										// of them.
										iCountryActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										iCountryActivity.putExtra("com.dalnedor.android.ui.CountriesActivity.CALLER", "citiesFound");
										startActivity(iCountryActivity);

										finish();
									}
									else
									{
										//the country is the same as the last one, so don't delete the recent cities, just set the city to default (city nearby or locate me)
										if (getIntent().getIntExtra(EXTRA_TYPE, -1) != 6 && getIntent().getIntExtra(EXTRA_TYPE, -1) >= 0)
										{
											// Copies the location-found flag into
											// BackgroundFragment's static field before this screen
											// returns to its caller.
											BackgroundFragment.hasFoundLocation = LoaderUtils.hasFoundLocation;
											editor.apply();

											setResult(Activity.RESULT_OK);
											finish();
										}
										else
										{
											editor.apply();
											Intent iHome = new Intent(getApplication(), MainActivity.class);
											iHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
											// This extra tells MainActivity that the choice came
											// from the found location rather than from a named
											// city.
											iHome.putExtra("com.dalnedor.android.ui.FROM_CITY_LOCATION_FOUND", true);
											if (fromIntro)
												iHome.putExtra("com.dalnedor.android.ui.EXTRA_REFRESH_TRAVEL_DEALS", true);
											startActivityOrRedirectToIntroLoginScreen(iHome);
											setResult(Activity.RESULT_OK);
											finish();
										}
									}
								}
								else
								{
									// Removes the two location positions, if present, and
									// subtracts one more for the recent-cities title. Example:
									// location found, tap at position 3 gives newPosition 1, which
									// reads slot latestCity_0.
									int newPosition = (hasDeterminedLoc ? position - 2 : position);
									int cityId = prefs.getInt("latestCity_" + (newPosition - 1), 0);
									String cityName = prefs.getString("latestCityNames_" + (newPosition - 1), "");
									String cityLatitude = prefs.getString("latestCitiesLatitude_" + (newPosition - 1), "");
									String cityLongitude = prefs.getString("latestCitiesLongitude_" + (newPosition - 1), "");
									// flipCities receives the tapped slot's id, name and
									// coordinates; this branch has no -5 check.
									CountryUtils.flipCities(cityId, cityName, cityLatitude, cityLongitude);

									SharedPreferences.Editor editor = prefs.edit();
									editor.putInt("selectedCitySession", cityId);
									editor.putInt("local_deals_sort_by", 0);
									editor.putInt("localDealsSortBy", 1);
									editor.putInt("localDealsSortCityId", cityId);
									editor.putString("localDealsSortLongitude", "0");
									editor.putString("localDealsSortLatitude", "0");

									editor.putInt("cityNotAvailableSelected", cityId == -5 ? 1 : 0);
									editor.apply();

									// Uses the same result-mode versus navigation rule as the
									// cursor rows above.
									if ((getIntent().getIntExtra(EXTRA_TYPE, -1) != 6) && (getIntent().getIntExtra(EXTRA_TYPE, -1) >= 0))
									{
										setResult(Activity.RESULT_OK);
										finish();
									}
									else
									{
										Intent iHome = new Intent(getApplication(), MainActivity.class);
										Uri data = getIntent().getData();

										iHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
										if (fromIntro)
											iHome.putExtra("com.dalnedor.android.ui.EXTRA_REFRESH_TRAVEL_DEALS", true);

										iHome.setData(data);
										setResult(Activity.RESULT_OK);
										startActivityOrRedirectToIntroLoginScreen(iHome);
										finish();
									}
								}
							}
						}
					});

					break;
				}
			}
		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader)
		{
			// Drops the cursor so the adapter no longer uses one the loader is about to release.
			mCityAdapter.swapCursor(null);
		}
	};

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onUpdateLocation(final Location loc)
	{
		mCustomLocationManager.UnregisterLocationUpdates();
		mCustomLocationManager = null; //already has the information

		//make sure we don't hold the UI thread
		new Thread()
		{
			public void run()
			{
				// These static fields are shared with other screens, and initUI and the click
				// handler read hasFoundLocation to lay out and index the list.
				LoaderUtils.hasFoundLocation = true; //found location
				LoaderUtils.lastLocationLat = loc.getLatitude();
				LoaderUtils.lastLocationLng = loc.getLongitude();
				final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
				final SharedPreferences.Editor editor = prefs.edit();
				// Sorting switches to location mode: sort mode 0, city 0 and the fix's
				// coordinates.
				editor.putInt("localDealsSortBy", 0);
				editor.putInt("localDealsSortCityId", 0);
				editor.putString("localDealsSortLongitude", String.valueOf(LoaderUtils.lastLocationLng));
				editor.putString("localDealsSortLatitude", String.valueOf(LoaderUtils.lastLocationLat));

				editor.putString("locationBackgroundLat", String.valueOf(LoaderUtils.lastLocationLat));
				editor.putString("locationBackgroundLng", String.valueOf(LoaderUtils.lastLocationLng));
				//decide if cities activity shows the city nearby or locate me

				Geocoder gcoder = new Geocoder(MyApp.getContext());
				if (gcoder != null)
				{
					try
					{
						// The geocoder can block on network I/O; only the first address is used.
						List<Address> locations = gcoder.getFromLocation(LoaderUtils.lastLocationLat, LoaderUtils.lastLocationLng, 1); //it should only return one
						if (locations != null)
						{
							if (!locations.isEmpty())
							{
								Address adr = locations.get(0);
								if (adr != null)
								{
									String locality = Utils.getAddressLocality(adr);
									// The country id comes from the address's country code through
									// CountryUtils, and it is stored with the code and name so the
									// country can be compared with the saved one later.
									int countryID = CountryUtils.getCountryId(adr.getCountryCode());

									editor.putInt("locationBackgroundCountry", countryID);
									editor.putString("locationBackgroundCountryCode", adr.getCountryCode());
									editor.putString("locationBackgroundCountryName", adr.getCountryName());
									editor.putString("cityNearName", locality);

									KahunaAnalytics.setUserAttributes(KahunaUtil.getCurrentCityLocationAttributes(locality));
									Utils.printLogInfo("INTROLOC", locality);
								}
							}
						}
					}
					catch (Exception e)
					{
						// On any geocoding failure the near city name is cleared, so the UI step
						// below asks for another fix instead of showing a stale name.
						editor.putString("cityNearName", "");
						Utils.printLogInfo("INTROLOC", "Couldn't get city name");
						e.printStackTrace();
					}
				}

				// apply updates the in-memory preferences at once, so the read on the UI thread
				// below already sees cityNearName.
				editor.apply();

				// initUI and CustomLocationManager touch views and the activity, so this part runs
				// on the main thread.
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						// With no locality, a new manager asks for updates again using arguments
						// 100, 100; with a locality, initUI rebuilds the whole list, including the
						// current-location section.
						if (prefs.getString("cityNearName", "").equalsIgnoreCase(""))
						{
							if (mCustomLocationManager == null)
								mCustomLocationManager = new CustomLocationManager(CitiesActivity.this);
							mCustomLocationManager.RegisterLocationUpdates(CitiesActivity.this, 100, 100);
						}
						else
							initUI();
					}
				});
			};
		}.start();
	}
}
