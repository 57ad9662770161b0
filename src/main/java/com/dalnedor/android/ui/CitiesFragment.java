/*
 * Shows cities as a two-level expandable list backed by the DB.City content provider. Top-level
 * rows come from the CURSOR_CITIES loader. When the adapter needs a group's children it calls
 * onQuery, which starts a loader whose id encodes the group position as -1 - groupPos;
 * onLoadFinished decodes the id the same way to hand the cursor to the right group. Clicking a
 * childless group or any child reports the city through mSelectCityInterface, set in onAttach; an
 * optional header reports a nearby choice instead.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.dalnedor.android.R;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.CustomSimpleCursorTreeAdapter;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.model.SelectedCity;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.Utils;

public class CitiesFragment extends SearchBaseFragment implements
		CustomSimpleCursorTreeAdapter.ChildrenCursorQuery {

	public static final String TAG = "CitiesFragment";

	private ExpandableListView mExpandableListView;

	/**
	 * mCityId and groupPos record the group passed to the latest onQuery call.
	 */
	private int mCityId;
	int groupPos;
	CustomSimpleCursorTreeAdapter mAdapter;

    /**
     * The attached arguments bundle is empty.
     */
    public static CitiesFragment newInstance() {
		CitiesFragment fragment = new CitiesFragment();

		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.cities_tz, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUI();
        setOnClickListnerForFindDeals();
	}

	
	
	@Override
	public void onResume() {		
		// Restarts the top-level loader only if it already exists, so returning to the fragment
		// reloads the list; initUI has already started it when the view was created.
		LoaderManager lm = getLoaderManager();
		Loader<Cursor> loader = lm.getLoader(LoaderIds.CURSOR_CITIES);			

		if (loader != null) {
			lm.restartLoader(LoaderIds.CURSOR_CITIES, null, cursorCallbacks);
		}
		super.onResume();
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		super.onAttach(activity);
		try {
			// The host must implement SelectCityInterface; any other host fails at attach with a
			// ClassCastException naming it.
			mSelectCityInterface = (SelectCityInterface) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement SelectCityInterface");
		}
	}

	/**
	 * Flurry session paired with onStop, continuing across restarts within 20 seconds.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// configure Flurry
		FlurryAgent.setContinueSessionMillis(20000L);
		// start Flurry
		FlurryAgent.onStartSession(getContext(), Utils.FLURRY_ANALYTICS);
		// report activity start
		FlurryAgent.onPageView();

	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(getContext());
	}

	public void handleOnItemClick(Cursor c){

		// Reads the cursor's current row, so the caller must pass a cursor positioned on the
		// clicked item, as the adapter's getGroup and getChild return it.
		int cityId = c.getInt(c.getColumnIndex("city_id"));
		String cityName = c.getString(c.getColumnIndex("city_name"));
		String cityLatitude = c
				.getString(c.getColumnIndex("city_latitude"));
		String cityLongitude = c.getString(c
				.getColumnIndex("city_longitude"));
		c.getInt(c.getColumnIndex("city_has_children"));

		if (mSelectCityInterface != null) {
			// The last argument is always false for selections made from this list.
			mSelectCityInterface.onCitySelected(new SelectedCity(cityId,
					cityName, cityLatitude, cityLongitude, false));
		}
	}
	
	
	public void initUI() {
		mExpandableListView = (ExpandableListView) getView().findViewById(android.R.id.list);

		mExpandableListView.setItemsCanFocus(false);

		mExpandableListView.setSelector(R.drawable.list_selector_holo_dark);
		
		mExpandableListView
			.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// groups with children are left to expand; others are selected
				boolean handled = true;
				// Returning false lets ExpandableListView expand or collapse the group itself;
				// returning true consumes the click, so a childless group is selected instead.
				Cursor c = mAdapter.getGroup(groupPosition);				
				int cityHasChildren = c.getInt(c.getColumnIndex("city_has_children"));
				if (cityHasChildren == 1){
					handled = false;
				}
				else{
					handleOnItemClick(c);				
				}
				return handled;
			}
		}
		);
		
		mExpandableListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						// Children never expand, so every child click is consumed.
						Cursor c = mAdapter.getChild(groupPosition,childPosition);					
						handleOnItemClick(c);
						return true;
					}
				});

		// The location row is a header, so it shifts list positions but not the adapter's group
		// positions.
		if (LoaderUtils.hasFoundLocation) {
			// add header
			final View myLocationView = getLayoutInflater().inflate(R.layout.cities_item_my_location, null);
			myLocationView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mSelectCityInterface != null) {
						mSelectCityInterface.onNearbySelected();
					}

				}
			});
			mExpandableListView.addHeaderView(myLocationView);
		}

		TextView popularHeadear = (TextView) getLayoutInflater().inflate(
				R.layout.basic_title_cities, null);
		popularHeadear.setText(getString(R.string.popular));
		// Headers are added before setAdapter, which older platform versions require.
		mExpandableListView.addHeaderView(popularHeadear);

		// Groups and children both bind city_name to R.id.city_name; this fragment answers the
		// adapter's child queries, and "city_id" is the column used as the group id.
		mAdapter = new CustomSimpleCursorTreeAdapter(getContext(),
				R.layout.cities_item, R.layout.cities_sub_item,
				new String[] { "city_name" },
				new int[] { R.id.city_name }, new String[] {
						"city_name" }, new int[] {
						R.id.city_name }, this, "city_id");

		mExpandableListView.setAdapter(mAdapter);

		LoaderManager lm = getLoaderManager();
		// restartLoader rather than initLoader, so a recreated view always runs a fresh top-level
		// query.
		lm.restartLoader(LoaderIds.CURSOR_CITIES, null, cursorCallbacks);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onQuery(int groupPos, int groupId) {
		this.groupPos = groupPos;
		mCityId = groupId;
		// Group 0 uses loader -1 and group 3 uses -4; negative ids keep child loaders apart from
		// CURSOR_CITIES as long as that id is not negative.
		int loaderId = -1 - groupPos;
		Bundle args = new Bundle();
		args.putInt("city_id", groupId);
		Loader<Cursor> loader;
		loader = getLoaderManager().getLoader(loaderId);
		// A missing or reset loader is created; an existing one is restarted so the new city_id
		// argument takes effect, since initLoader would reuse the old loader.
		if (loader == null || loader.isReset()) {
			getLoaderManager().initLoader(loaderId, args,
					cursorCallbacks);
		} else {
			getLoaderManager().restartLoader(loaderId, args,
					cursorCallbacks);
		}

	}

	private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle data) {
			String whereClause;
			String[] whereArgs;
			String ORDER_BY = null;
			CursorLoader cursorLoader = null;

			// The same projection serves groups and children, so the adapter reads identical
			// columns from both.
			String[] projection = new String[] { "_id", "city_id",
					"city_name", "city_latitude", "city_longitude",
					"city_has_children", "city_gravity",
					"city_has_deals" };

			switch (id) {
			case LoaderIds.CURSOR_CITIES:
				whereClause = "city_parent_id = ? AND city_has_active_deals=?";
				whereArgs = new String[] { "null", "1" };
				// Top-level cities are sorted by gravity, then alphabetically by name.
				ORDER_BY = "city_gravity ASC, city_name ASC";
				cursorLoader = new CursorLoader(getContext(),
						DB.City.CONTENT_URI, projection, whereClause,
						whereArgs, ORDER_BY);
				break;

			default:
				// Any other id is a child loader, and its city_id argument selects the children of
				// that group.
				whereClause = "city_parent_id = ?";
				whereArgs = new String[] { Integer.toString(data.getInt("city_id")) };
				ORDER_BY = "city_gravity ASC, city_parent_id DESC";
				cursorLoader = new CursorLoader(getContext(),
						DB.City.CONTENT_URI, projection, whereClause,
						whereArgs, ORDER_BY);
				break;
			}
			return cursorLoader;
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

			switch (loader.getId()) {

			case LoaderIds.CURSOR_CITIES:
				DatabaseUtils.dumpCursorToString(data);
				mAdapter.setGroupCursor(data);
				break;

			default:
				// A closed cursor is skipped, and the group keeps its previous children.
				if (!data.isClosed()) {
					try {
						if (data.getCount() > 0){
							// Decodes the group position: loader -4 gives -1 - (-4) = 3. An empty
							// result sets null children instead.
							mAdapter.setChildrenCursor(-1 - loader.getId(), data);
						}
						else
							mAdapter.setChildrenCursor(-1 - loader.getId(), null);

					} catch (NullPointerException e) {
					}
				}
				break;
			}
		}


		@Override
		public void onLoaderReset(Loader<Cursor> loader) {
			// Clears the cursor owned by the reset loader, so the adapter stops reading it once
			// the loader closes it.
			if (loader.getId() != LoaderIds.CURSOR_CITIES) {
				try {
					mAdapter.setChildrenCursor(-1 - loader.getId(), null);
				} catch (NullPointerException e) {
				}
			} else
				mAdapter.setGroupCursor(null);
		}

	};
}
