/*
 * Shows a list of popular cities from the DB.CityNew content provider, optionally topped by a
 * nearby-location row, and reports the user's pick to the host activity. initUI builds a
 * MergeAdapter from the optional nearby row, a title row and a cursor adapter that starts with no
 * cursor, then starts the loader. The loader callbacks fill that cursor adapter and attach the
 * list's item click handler. The host must implement SelectCityInterface, checked in onAttach,
 * because both nearby and city selections are reported through it.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.AltCursorAdapter;
import com.dalnedor.android.ui.util.MergeAdapter;
import com.dalnedor.model.SelectedCity;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.Utils;

public class PopularCitiesFragment extends SearchBaseFragment {
	public static final String TAG = "PopularCitiesFragment";

	public static final String EXTRA_FOUND_LOCATION = "com.dalnedor.android.ui.CreditCardsActivity.EXTRA_FOUND_LOCATION";

	/** Id for the popular cities loader */
	private static final int CITY_NEW_LOADER = 70;

	/** Manages the popular city names retrieved from the DB. */
	private AltCursorAdapter mCityAdapter;

	/** List adapter for the ListView. */
	private BaseAdapter mAdapter;

	/** The view that shows everything. */
	private ListView mListView;

	public static PopularCitiesFragment newInstance() {
		PopularCitiesFragment fragment = new PopularCitiesFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	public PopularCitiesFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Fails at attach time with a clearer ClassCastException when the host does not implement
	 * SelectCityInterface, since every selection is reported through it.
	 */
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		super.onAttach(activity);
		try {
			mSelectCityInterface = (SelectCityInterface) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement SelectCityInterface");
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.cities_popular_tz, container, false);
		return root;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initUI must run here, after the view exists, because it finds the list through
		// getView().
		initUI();
		setOnClickListnerForFindDeals();
	}


	@Override
	public void onResume() {
		// Requeries the cities each time the fragment resumes, but only when a loader with this id
		// already exists.
		LoaderManager lm = getLoaderManager();
		if (lm.getLoader(CITY_NEW_LOADER) != null) {
			lm.restartLoader(CITY_NEW_LOADER, null, cursorCallbacks);
		}
		super.onResume();
	}

	/**
	 * Returns null instead of throwing when the view is not created yet or has been destroyed.
	 */
	public View findViewById(int id) {
		return getView() != null ? getView().findViewById(id) : null;
	}

	public Intent getIntent() {
		return getActivity().getIntent();
	}


	/**
	 * Builds the list's adapter from up to three parts in display order (nearby row, title, city
	 * rows) and then starts the city query.
	 */
	protected void initUI() {
		mListView = (ListView) findViewById(android.R.id.list);
		mListView.setItemsCanFocus(false);
		mListView.setSelector(R.drawable.list_selector_holo_dark);

		getIntent().getBooleanExtra(
				EXTRA_FOUND_LOCATION, false);
		// Create custom ListViewAdapter and bind to list.
		mAdapter = new MergeAdapter();

		PreferenceManager
				.getDefaultSharedPreferences(getActivity().getApplication());

		// Add the nearby search row to the list.
		if (LoaderUtils.hasFoundLocation) {

			// The nearby row is only added when a location has been found; it is the first part of
			// the merge adapter, so it takes list position 0.
			LayoutInflater inflater = getLayoutInflater();

			View myLocationView = inflater.inflate(R.layout.cities_item_my_location, null);
			myLocationView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mSelectCityInterface != null) {
						mSelectCityInterface.onNearbySelected();
					}
				}
			});

			((MergeAdapter) mAdapter).addView(myLocationView);
		}

		// Title row placed after the optional nearby row and before the city rows.
		TextView cityList = (TextView) getLayoutInflater().inflate(R.layout.basic_title_cities, null);
		cityList.setText(getString(R.string.popular_locations));
		((MergeAdapter) mAdapter).addView(cityList);
		// Adapter for views in the popular destinations list.
		mCityAdapter = new AltCursorAdapter(
				getActivity(),
				new int[] { R.layout.cities_popular_item },
				null,
				new String[] { "cityNew_name" },
				new int[] { R.id.city_name });
		mCityAdapter.setViewBinder(new BinderCitiesNew());
		((MergeAdapter) mAdapter).addAdapter(mCityAdapter);
		if (mListView.getAdapter() != mCityAdapter) {
			mListView.setAdapter(mAdapter);
		}
		// Starts or replaces the city query; the cursor adapter was created with a null cursor and
		// shows no rows until onLoadFinished swaps one in.
		LoaderManager lm = getLoaderManager();
		lm.restartLoader(CITY_NEW_LOADER, null, cursorCallbacks);
	}


	private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle data) {

			// Stays null for any id other than CITY_NEW_LOADER.
			CursorLoader loader = null;

			switch (id) {

				case CITY_NEW_LOADER:
					// popular cities
					String[] projection = new String[] {
							"_id",
							"cityNew_id",
							"cityNew_name",
							"cityNew_latitude",
							"cityNew_longitude",
					};
					// Rows come back ordered by popularity value ascending, with ties ordered
					// alphabetically by name.
					String sortBy = "cityNew_popularity ASC, cityNew_name ASC";
					loader = new CursorLoader(getActivity(),
							DB.CityNew.CONTENT_URI, projection, null, null, sortBy);
                    break;
			}

			return loader;
		}



		@Override
		public void onLoadFinished(Loader<Cursor> loader, final Cursor c) {
			switch (loader.getId()) {


				case CITY_NEW_LOADER:
					mCityAdapter.swapCursor(c);
					// Only refreshes when the city adapter is attached directly; otherwise the
					// merge adapter is attached again so the list rebuilds from all its parts.
					if (mCityAdapter.equals(mListView.getAdapter())) {
						mCityAdapter.notifyDataSetChanged();
					} else {
						mListView.setAdapter(mAdapter);
					}
					// A new listener is set after every finished load and replaces the previous
					// one.
					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
							boolean hasDeterminedLoc = LoaderUtils.hasFoundLocation;
							int nrSavedCities = position;
							Utils.printLogInfo("CLICKCITIES", "nrSavedCities: "+ nrSavedCities);
							Utils.printLogInfo("CLICKCITIES", "hasDeterminedLoc: "+ hasDeterminedLoc);
							// With a found location, position 0 (the nearby row) takes this
							// branch; without one the bound is 0, so no position is below it and
							// every click goes to the cursor branch.
							if (mListView.getAdapter() != mCityAdapter && position < (hasDeterminedLoc?1:0)) {

								if (position < (hasDeterminedLoc?2:0) && mSelectCityInterface != null) {
									// then the user selected the first line (Nearby)
									mSelectCityInterface.onNearbySelected();
								}

							} else {
								Utils.printLogInfo("CLICKCITIES", "position: "+ position);
								// Any other position is read as a city row, taking the four
								// columns named in the loader's projection.
								Cursor c = ((Cursor) parent.getItemAtPosition(position));
								int cityId = c.getInt(c.getColumnIndex("cityNew_id"));
								String cityName = c.getString(c.getColumnIndex("cityNew_name"));
								String cityLatitude = c.getString(c.getColumnIndex("cityNew_latitude"));
								String cityLongitude = c.getString(c.getColumnIndex("cityNew_longitude"));

								if (mSelectCityInterface != null) {
									mSelectCityInterface.onCitySelected(
											new SelectedCity(cityId, cityName, cityLatitude, cityLongitude));
								}
							}
						}
					});
					break;
			}

		}

		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
			// Drops the cursor so the adapter stops reading from data the loader is releasing.
			mCityAdapter.swapCursor(null);
		}

	};



}
