/*
 * Lists travel-deal categories from the Category content provider: top-level categories when the
 * parent id argument is missing or negative, otherwise the children of that parent. The list is a
 * MergeAdapter built in a fixed order: a search box view when type is non-zero, a header when the
 * parent id is positive, then the cursor adapter. The loader callbacks find the cursor adapter by
 * recomputing its index from the same two conditions. Tapping a top-level row opens a nested
 * CategoriesActivity, or TravelDealsActivity for category 0. Tapping a child row goes to the
 * host's OnCategory callback or to TravelDealsActivity, and analytics events are logged.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CategoriesFragment extends AirfareHotelSearchBaseFragment  {

	/**
	 * CategoriesActivity uses this tag to find the fragment again when results come back.
	 */
	public static final String TAG = "travelDealstag";
	/**
	 * A missing value is read as -1, which selects the top-level list everywhere in this class.
	 */
	public static final String EXTRA_PARENT_ID = "parent_id";
	public static final String EXTRA_PARENT_NAME = "parent_name";
	public static final String EXTRA_CATEGORY_CLASS = "parent_category_class";
	

	/**
	 * Set in onAttach; the host activity must implement OnCategory.
	 */
	protected OnCategory mCallback;
	private BaseAdapter mAdapter;
	public Bundle mlhSearchData;
	public interface OnCategory {
		/**
		 * Callback for when an item has been selected.
		 */
		public void onTravelDealSelected(int parentId, String parentName);
	}
	
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);

		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		super.onAttach(activity);
		try {
			// If the host does not implement the interface, attaching fails with a
			// ClassCastException that names the host.
			mCallback = (OnCategory) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnCategory");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		
		int parentId = -1;
		
		if(getArguments() != null) {
			parentId = getArguments().getInt(EXTRA_PARENT_ID, -1);
		}
		
		
		// a parent with a single child category goes straight to the deals list
		if (parentId > 0) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
			// For parentId 7 the key is "nrChildCategs_7". A missing key reads as 0, so there is
			// no redirect.
			int nrChild = preferences.getInt("nrChildCategs_" + parentId, 0);

			if (nrChild == 1) {
				Intent iDeals = new Intent(getActivity(), TravelDealsActivity.class);
				iDeals.setAction("app.activity.action.BACK");
				iDeals.putExtra("type",parentId);
				iDeals.putExtra("parent_category",getArguments() == null ? null : getArguments().getString(EXTRA_PARENT_NAME));
				iDeals.putExtra("category",getArguments() == null ? null : getArguments().getString(EXTRA_PARENT_NAME));
				iDeals.putExtra("category_class",getArguments() != null ? Integer.valueOf(getArguments().getInt(EXTRA_CATEGORY_CLASS)): null);
				startActivity(iDeals);
				// The activity is finished so that Back does not return to a list holding only one
				// child.
				getActivity().finish();
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.single_categories_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initUI();
		
		LoaderManager lm = getLoaderManager();
		// restartLoader re-runs the query each time the view is created. The results arrive in
		// cursorCallbacks.
		lm.restartLoader(LoaderIds.CURSOR_CATEGORIES, null, cursorCallbacks);
	}
	@Override
	public void onStart() {
		super.onStart();		
		int parentId = -1;
		if (getArguments() != null) {
			parentId = getArguments().getInt(EXTRA_PARENT_ID, -1);
		}
		// Because the default is -1, a Flurry session starts only when a non-negative parent id
		// argument is present. Any exception from Flurry is swallowed.
		if (parentId >= 0) {
			try {
				FlurryAgent.setContinueSessionMillis(20000);
				FlurryAgent.onStartSession(this.getActivity(), Utils.FLURRY_ANALYTICS);
				FlurryAgent.onPageView();	
			} catch (Exception e) {}
									
		}
	}

	@Override
	public void onStop() {
		super.onStop();	
		FlurryAgent.onEndSession(this.getActivity());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		LoaderManager lm = getLoaderManager();
		lm.destroyLoader(LoaderIds.CURSOR_CATEGORIES);
	}
	
	public ListView getListView() {
		// Returns null before the view exists or after it is destroyed, so the helpers below check
		// for null before using it.
		return getView() == null ? null : (ListView) getView().findViewById(R.id.listView);
	}

	public void setListAdapter(BaseAdapter adapter) {
		if (getListView() != null) {
			getListView().setAdapter(adapter);
		}
	}

	public ListAdapter getListAdapter() {
		return getListView() == null ? null : getListView().getAdapter();
	}
	
	
	private void initUI() {
		if (getListView() != null) {

			getListView().setItemsCanFocus(false);

			int parentId = -1;

			if (getArguments() != null) {
				parentId = getArguments().getInt(EXTRA_PARENT_ID, -1);
			}

			// The order of pieces added below matters: with type non-zero and parentId 5, the
			// search box is index 0, the header is 1 and the cursor adapter is 2.
			mAdapter = new MergeAdapter();
			
			if(type!=0)
			{
				View myLocationView = getLayoutInflater().inflate(R.layout.mlhhotel_searchbox, null);
				((MergeAdapter) mAdapter).addView(myLocationView);
				initUIHotelAirfare(myLocationView);
			}
			else
			{
				setOnClickListnerForFindDeals();
			}
			
			if (parentId > 0) {
				TextView hedearPopular = (TextView) getLayoutInflater().inflate(R.layout.basic_title_cities, null);
							
				// The header says browse-airfare-deals only when type is 2 and "popular"
				// otherwise.
				hedearPopular.setText(type == 2 ? getString(R.string.airfare_browse_airfare_deals)
						: getString(R.string.popular));
				((MergeAdapter) mAdapter).addView(hedearPopular);
			}

			// The adapter starts with no cursor, and onLoadFinished swaps one in. Top-level rows
			// also bind the icon URL column.
			AltCursorAdapter catAdapter = new AltCursorAdapter(getActivity(), new int[] { R.layout.categories_item },
					null,
					(parentId < 0 ? new String[] { "category_name", "category_icon_url" }
							: new String[] { "category_name" }),
					(parentId < 0 ? new int[] { R.id.category_name, R.id.category_icon } : new int[] { R.id.category_name }));
			catAdapter.setViewBinder(new BinderCategories(getActivity()));
			
			((MergeAdapter) mAdapter).addAdapter(catAdapter);					
			setListAdapter(mAdapter);

			int white = getResources().getColor(android.R.color.white);
			getListView().setCacheColorHint(white);
			getListView().setBackgroundColor(white);
			getListView().setSelector(R.drawable.list_selector_holo_dark);
			getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
			getListView().setDividerHeight(1);
			
						
			getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					onListItemClick(adapterView, view, position, id);
				}
			});
		}
	}
 

	public void onListItemClick(AdapterView<?> l, View v, int position, long id) {
		try {
			// If reading the row throws IllegalStateException, the tap is ignored.
			l.getItemAtPosition(position);
		} catch (IllegalStateException e) {
			return;
		}

		Cursor c = (Cursor) l.getItemAtPosition(position);

		int catId = c.getInt(c.getColumnIndex("category_id"));
		int parentId = getArguments() == null ? -1 : getArguments().getInt(EXTRA_PARENT_ID, -1);
		if (parentId < 0) {
			// In the top-level list, category 0 opens the deals screen with type 0 and no category
			// extras.
			if (catId == 0) {
				Intent iTopToday = new Intent(getActivity(), TravelDealsActivity.class);
				iTopToday.setAction("app.activity.action.BACK");
				iTopToday.putExtra("type", 0);
				startActivity(iTopToday);
			} else {

				String categoryName = c.getString(c.getColumnIndex("category_name"));
				int categoryClass = c.getInt(c.getColumnIndex("category_category_class"));

				// Opens another CategoriesActivity for this category, so the next screen lists its
				// children.
				Intent iCategories = new Intent(getActivity(), CategoriesActivity.class);
				iCategories.setAction("app.activity.action.BACK");
				iCategories.putExtra(EXTRA_PARENT_ID, catId);
				iCategories.putExtra(EXTRA_PARENT_NAME, categoryName);
				iCategories.putExtra(EXTRA_CATEGORY_CLASS, categoryClass);
				startActivity(iCategories);

			}
		} else {
			final String categoryName = c.getString(c.getColumnIndex("category_name"));
			int categoryClass = c.getInt(c.getColumnIndex("category_category_class"));

			// Kahuna custom event tracking
			KahunaAnalytics.trackEvent("view_travel_deal");

			Map<String, String> map = new HashMap<String, String>();
			map.put("last_travel_deal_viewed", categoryName);
			map.put("date_of_last_travel_deal_viewed", TimeUtils.getFormattedDate(new Date().getTime(), "yyyy/MM/dd"));
			KahunaAnalytics.setUserAttributes(map);

			// go to Travel Deals Activity
			if (mCallback != null) {
				// The host activity decides how to show the deals for the selected child category.
				mCallback.onTravelDealSelected(catId, categoryName);
			}else
			{
				Intent iDeals = new Intent(getActivity(), TravelDealsActivity.class);
				iDeals.setAction("app.activity.action.BACK");
				iDeals.putExtra("type",catId);
				iDeals.putExtra("parent_category",getArguments() == null ? null : getArguments().getString(EXTRA_PARENT_NAME));
				iDeals.putExtra("category",categoryName);
				iDeals.putExtra("category_class",categoryClass);
				startActivity(iDeals);
			}
		}
		
		// Both branches reach this point, so every handled tap sends a Google Analytics event and
		// a Flurry event carrying the category id.
		MyApp application = (MyApp) getActivity().getApplication();
		Tracker easyTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);
		easyTracker.send(AnalyticsUtils.createEvent("Category Filter", "TAP", "Clicked Category Filter - " + catId,	null));
		
		try {
			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put("categoryId", catId + "");
			FlurryAgent.logEvent("Category Filter - Clicked Category Filter", parameters);
		} catch (Exception e) {}
		
		
	}

	private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

		@Override
		public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
			CursorLoader cursor = null;

			switch (i) {
			case LoaderIds.CURSOR_TRAVEL_DEALS: {
				String[] projectionTd = { "_id", "travel_deal_id", "travel_deal_headline",
						"travel_deal_image_url", "travel_deal_category_id", "travel_deal_ld_deal_id",
						"travel_deal_direct_link", "travel_deal_provider", "travel_deal_url",
						"travel_deal_headline_tracking" };
				String[] tdArgs = { "0" };
				// Selects travel deals whose travel_deal_type is "0".
				cursor = new CursorLoader(getActivity(), DB.TravelDeal.CONTENT_URI, projectionTd, "travel_deal_type=?",
						tdArgs, null);
				break;
			}
			case LoaderIds.CURSOR_CATEGORIES:
				// projection - which columns to show
				String[] projectionCategory = { "_id", "category_id",
						"category_name", "category_icon_url",
						"category_category_class" };

				int parentId;

				if (getArguments() == null) {
					parentId = -1;
				} else {
					parentId = getArguments().getInt(EXTRA_PARENT_ID, -1);
				}

				String selection = "";
				String[] selectionArgs;
				// on portrait orientation
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					if (parentId < 0) {
						selection = "category_id=category_parent_id AND category_id != ? ";
					} else {
						// Children are rows whose parent is parentId, excluding the parent's own
						// self-referencing row.
						selection = "category_parent_id=? AND category_id<>category_parent_id";
					}

					//keep off Today's Best Fares category which should no longer be displayed
					selection += " AND category_name <> 'Today''s Best Fares'";

					
					if (parentId < 0) {
						String[] args = { "0" };
						selectionArgs = args;
					} else {
						String[] args = { String.valueOf(parentId) };
						selectionArgs = args;
					}

				} else { // on landscape
					if (parentId < 0) {
						selection = "category_id=category_parent_id";
					} else {
						selection = "category_parent_id=? AND category_id<>category_parent_id";
					}

					//keep off Today's Best Fares category should no longer be displayed
					selection += " AND category_name <> 'Today''s Best Fares'";

					if (parentId < 0) {
						selectionArgs = null;
					} else {
						String[] args = { String.valueOf(parentId) };
						selectionArgs = args;
					}
				}

				Utils.printLogInfo("CURSORCATEGSFR", "IN cursor "+ selection);
				// Rows are ordered by category_order ascending.
				cursor = new CursorLoader(getActivity(), DB.Category.CONTENT_URI, projectionCategory, selection, selectionArgs,
						"category_order ASC");

				break;
			}
			return cursor;
		}

		@Override
		public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
			switch (cursorLoader.getId()) {
			case LoaderIds.CURSOR_CATEGORIES:
				
				// While LoaderUtils reports maintenance or server-down for categories, the new
				// cursor is not shown.
				if (!LoaderUtils.maintenanceModeCategories && !LoaderUtils.serverDownCategories) {
					int parentId;

					if (getArguments() == null) {
						parentId = -1;
					} else {
						parentId = getArguments().getInt(EXTRA_PARENT_ID, -1);
					}
					
					try {
						// Index = (type non-zero ? 1 : 0) + (parentId > 0 ? 1 : 0). For example,
						// type 0 with parentId -1 gives 0, and type 1 with parentId 5 gives 2. Any
						// failure here is silently ignored.
						AltCursorAdapter catAdapter = ((AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get((type!=0?1:0) + (parentId>0?1:0)));
						catAdapter.swapCursor(cursor);
						
						if(type!=0)
						{
							initUIHotelAirfare(getView());
						}

					} catch (Exception e) {}
					
					// If the list already has this adapter, it is only refreshed; otherwise the
					// adapter is attached again.
					if (mAdapter.equals(getListAdapter())) {
						mAdapter.notifyDataSetChanged();
					} else {
						setListAdapter(mAdapter);						
					}
				}
				break;

			}
		}

		@Override
		public void onLoaderReset(Loader<Cursor> cursorLoader) {

			int parentId = -1;

			if (getArguments() != null) {
				parentId = getArguments().getInt(EXTRA_PARENT_ID, -1);
			}

			try {
				// Uses the same index as onLoadFinished and swaps in null, so the adapter drops
				// its reference to the old cursor.
				AltCursorAdapter catAdapter = ((AltCursorAdapter) ((MergeAdapter) mAdapter).getAdapters().get((type!=0?1:0) + (parentId>0?1:0)));
				catAdapter.swapCursor(null);
			} catch (Exception e) {}
			
		}
	};

}
