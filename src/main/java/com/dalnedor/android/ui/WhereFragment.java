/*
 * Shows location choices for one category as child selector fragments and forwards a chosen item
 * to a parent that implements WhatWhereCallbacks. onAttach finds that parent, onCreate reads the
 * category id from the arguments, and onViewCreated calls initUI, which observes the
 * LocationViewModel and loads locations when an id was given. The first emission of location data
 * does not render anything; it only starts a background loader that queries the service and
 * reports failures as a toast or an error dialog. Later emissions sort the entities into popular
 * and other lists and add or update one child selector per label.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.callbacks.WhatWhereCallbacks;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.db.entity.LocationEntity;
import com.dalnedor.model.SearchLocation;
import com.dalnedor.model.search.SearchItem;
import com.dalnedor.presentation.LocationViewModel;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.FragmentUtils;
import com.dalnedor.util.SearchCategoryUtils;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderPayload;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to show Where (location) categories
 **/
public class WhereFragment extends BaseFragment implements CategorySelectorFragment.OnCategoryClickListener {

	/**
	 * Argument key under which newInstance stores the category id and onCreate reads it back.
	 */
	private static final String KEY_CATEGORY_ID = "key_category_id";

	public static final String TAG = "WhereFragment";

	private WhatWhereCallbacks onWhereClickListener;

	private static final int LOADER_LOCATION = 802;

	/**
	 * Consumed by the first LiveData emission, which starts the loader instead of rendering;
	 * nothing in this class sets it back to true.
	 */
	boolean isFirstLoad = true;

	/**
	 * -1 means no category, both as the default here and when the argument is missing; initUI then
	 * neither clears the children nor loads locations.
	 */
	private int categoryId = -1;

	private LocationViewModel locationViewModel;

	/**
	 * The categoryId must not be null, because putInt unboxes the Integer and a null value throws
	 * NullPointerException.
	 */
	public static WhereFragment newInstance(Integer categoryId) {
		WhereFragment fragment = new WhereFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_CATEGORY_ID, categoryId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			categoryId = getArguments().getInt(KEY_CATEGORY_ID, -1);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initUI();
	}

	protected void initUI() {
		// The ViewModel is scoped to this fragment, and it is observed with the view lifecycle
		// owner, so the observer is removed when the view is destroyed and added again for each
		// new view.
		locationViewModel = ViewModelProviders.of(this).get(LocationViewModel.class);
		locationViewModel.getLocationLiveData().observe(getViewLifecycleOwner(), this::showLocationUi);

		if (categoryId != -1) {
			removeAllFragments();
			loadLocation();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_what, container, false);
		return rootView;
	}

	@Override
	public void onDealItemClick(SearchItem category) {
		if (onWhereClickListener != null) {
			onWhereClickListener.onWhereItemClick(category);
		}
	}

	public void addCategories(String labelCategories,
			ArrayList<SearchItem> categories) {
		addCategories(labelCategories, categories, false);
	}

	public void addCategories(String labelCategories,
			ArrayList<SearchItem> categories, boolean force) {
		// A null or empty label does nothing, so no child is added or updated.
		if (!TextUtils.isEmpty(labelCategories)) {
			FragmentManager fm = getChildFragmentManager();
			// The label is also the fragment tag, so each label has at most one child; a later
			// call with the same label goes to the else branch and replaces that child's items
			// through setCategory.
			if (fm.findFragmentByTag(labelCategories) == null) {
				CategorySelectorFragment fragment = CategorySelectorFragment
						.newInstance((force ? "" : labelCategories), categories);
				if (fragment != null) {
					fm.beginTransaction()
							.add(R.id.placeholder_categories_fragments, fragment,
									labelCategories).commitAllowingStateLoss();
				}
			} else {
				// we already have the fragment, so update content
				CategorySelectorFragment fragment = (CategorySelectorFragment) fm
						.findFragmentByTag(labelCategories);
				fragment.setCategory(categories);
			}

		}
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);

		// The listener is resolved only on the first attach; later attaches keep the listener
		// found then.
		if (onWhereClickListener == null) {
			try {
				// access parent which implements our class
				onWhereClickListener = FragmentUtils.<WhatWhereCallbacks>getParent(this,
						WhatWhereCallbacks.class);
			} catch (ClassCastException e) {
				// A ClassCastException from the parent lookup is rethrown with a message naming
				// the attached activity.
				throw new ClassCastException(activity.toString()
						+ " must implement OnCategoryClickListener");
			}
		}

		return;
	}


	public void loadLocation() {
		locationViewModel.loadLocations(categoryId);
	}

	/**
	 * For example, entities with ids 7, 0 and -3: the entity with id 7 goes to popularList, and
	 * those with ids 0 and -3 go to locations. Both lists are rebuilt from scratch on each
	 * emission.
	 */
	public void showLocationUi(List<LocationEntity> locationEntities) {
		if (isFirstLoad) {
			isFirstLoad = false;
			requestAsyncData(LOADER_LOCATION);
		} else {
			ArrayList<SearchItem> popularList = new ArrayList<>();
			ArrayList<SearchItem> locations = new ArrayList<>();
			for (LocationEntity locationEntity : locationEntities) {
				int id = locationEntity.id;
				String name = locationEntity.name;
				Double latitude = locationEntity.latitude;
				Double longitude = locationEntity.longitude;
				SearchLocation locationID = new SearchLocation(id, name, latitude, longitude);
				if (id > 0) {
					popularList.add(locationID);
				} else {
					locations.add(locationID);
				}
			}

			// Selected search items are appended after the non-positive-id entities, so they
			// appear last in the "location" selector.
			locations.addAll(SearchCategoryUtils.getSelectedSearchItems(false));
			// The "location" selector is forced, so it gets an empty display label; the popular
			// list keeps its localized string as its label.
			addCategories("location", locations, true);
			addCategories(getString(R.string.popular_locations), popularList);
		}

	}

	/**
	 * Method called when Loader for specified id is being started. In
	 * extending activity/fragment this method should run appropriate loader.
	 *
	 * @param loaderId Loader identifier
	 */
	protected void requestAsyncData(int loaderId) {
		LoaderManager loaderManager = LoaderManager.getInstance(this);

		// Only LOADER_LOCATION is handled, and other ids are ignored. restartLoader drops any
		// existing loader with this id and starts a new one, so Retry in the error dialog runs the
		// request again.
		switch (loaderId) {
			case LOADER_LOCATION:
				loaderManager.restartLoader(LOADER_LOCATION, null,
						mLoaderCallbacks);
				break;
		}
	}

	/**
	 * onCreateLoader returns null for any id other than LOADER_LOCATION.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> mLoaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
		}

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
			switch (id) {
				case LOADER_LOCATION:
					// The loader copies categoryId when it is created, so it keeps that value even
					// if the field changes later.
					return new AsyncResponsiveLocations(getContext(), categoryId);
			}
			return null;
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader,
				LoaderPayload result) {
			if (loader.getId() == LOADER_LOCATION) {
				onAsyncDataLoaded(loader.getId(), result);
			}
		}
	};

	/**
	 * Method called when async task loads data to the loader. Shows a message
	 * or an error dialog depending on the result.
	 *
	 * @param loaderId Loader identifier
	 * @param payload Data loaded to the loader.
	 */
	protected void onAsyncDataLoaded(final int loaderId,
			final LoaderPayload payload) {
		// An API error without a message is not shown as a toast; it falls through to the dialog
		// check below.
		if (payload.getStatus() == LoaderPayload.STATUS_API_ERROR && !TextUtils.isEmpty(payload.getErrorMessage())) {
			Toast.makeText(getActivity(), payload.getErrorMessage(), Toast.LENGTH_SHORT).show();
			return;
		}
		// Dialogs appear for a connection error (status 1) or maintenance (status 2), and for any
		// other failed load only while offline. Example: ConnectionException with status code 150
		// gives LoaderPayload(1, -100). The reason is nonzero, so the "dialog_error_timeout" tag is
		// used. Maintenance (2, 1) takes the same branch.
		if (payload.getStatus() != LoaderPayload.STATUS_OK && (!ConnectivityUtil.isOnline()
				|| payload.getStatus() == LoaderPayload.STATUS_ERROR || payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE)) {
			if (payload.getReason() != 0) {
				// new Handler() binds to the calling thread's looper, so the dialog is shown on a
				// later pass of that looper instead of inside the loader callback. Both branches
				// build the same dialog and differ only in the tag.
				Handler h = new Handler();

				h.post(new Runnable() {

					@Override
					public void run() {
						ErrorDialogFragment errorDialog = new ErrorDialogFragment(
								ConnectivityUtil.isOnline() ? -90 : 0,
								new ErrorDialogFragment.OnErrorDialogListener() {

									@Override
									public void onRetryClick() {
										requestAsyncData(loaderId);
									}

									@Override
									public void onSettingsClick() {
										Intent intentSettings = new Intent(
												Settings.ACTION_SETTINGS);
										// The settings intent carries the loader id as an extra
										// and is started with request code 200.
										intentSettings.putExtra(
												"loaderId", loaderId);
										startActivityForResult(intentSettings, 200);
									}

									@Override
									public void onCancelClick() {
									}
								});
						errorDialog.show(getFragmentManager(),
								"dialog_error_timeout");
					}
				});

			} else {
				Handler h = new Handler();

				h.post(new Runnable() {

					@Override
					public void run() {
						ErrorDialogFragment errorDialog = new ErrorDialogFragment(
								ConnectivityUtil.isOnline() ? -90 : 0,
								new ErrorDialogFragment.OnErrorDialogListener() {

									@Override
									public void onRetryClick() {
										requestAsyncData(loaderId);
									}

									@Override
									public void onSettingsClick() {
										Intent intentSettings = new Intent(
												Settings.ACTION_SETTINGS);
										intentSettings.putExtra(
												"loaderId", loaderId);
										startActivityForResult(intentSettings, 200);
									}

									@Override
									public void onCancelClick() {
									}
								});
						errorDialog.show(getFragmentManager(), "dialog_error");
					}
				});
			}

		}

	}

	/**
	 * The class is static, so the loader holds no reference to the fragment; it gets only a
	 * context and the category id.
	 */
	public static class AsyncResponsiveLocations extends AsyncLoader<LoaderPayload> {

		int categoryId;

		public AsyncResponsiveLocations(Context context, int categoryId) {
			super(context);
			this.categoryId = categoryId;
		}

		@Override
		public LoaderPayload loadInBackground() {
			// The country id comes from default shared preferences under "country", and falls back
			// to 1 when the key is unset.
			int currentCountryId = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt(
					"country", 1);
			ServiceManager svcManager = ServiceManager.getInstance();
			try {
				// request location autocomplete for the current country and category
				CollectedData autoCompletedforWhereData
						= svcManager.getLocationsAutocomplete(currentCountryId, categoryId, "");

				// Only a non-empty user-friendly message counts as a failure here. A null
				// response, or one with no message, ends in STATUS_OK, and the returned data is
				// not put into the payload.
				if (autoCompletedforWhereData != null
						&& !TextUtils.isEmpty(autoCompletedforWhereData.getUserFriendlyMessage())) {
					return new LoaderPayload(
							LoaderPayload.STATUS_API_ERROR,
							null,
							autoCompletedforWhereData.getUserFriendlyMessage());
				}

			} catch (ConnectionException exception) {
				int reason = 0;
				// Only status code 150 maps to reason -100. Example: code 500 keeps reason 0, so
				// the fragment shows its dialog under the "dialog_error" tag.
				if (exception.getStatusCode() == 150) {
					reason = -100;
				}

				return new LoaderPayload(LoaderPayload.STATUS_ERROR, reason);
			} catch (MaintenanceException exception) {
				// Maintenance carries reason 1.
				return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
			}
			return new LoaderPayload(LoaderPayload.STATUS_OK);
		}
	}
}
