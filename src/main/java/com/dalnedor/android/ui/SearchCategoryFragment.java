/*
 * Loads top-level search categories from the DB.Category content provider, shows them in a grid
 * and reports a tapped category to the host activity. onActivityCreated shows a progress bar and
 * starts the loader. onLoadFinished copies the rows into Category objects, hands them to
 * SearchCategoryUtils for cleanup and formatting, and populateUi builds a SearchCategoriesAdapter
 * over the result and swaps the progress bar for the grid. populateUi relies on gridView set by
 * initUi in onViewCreated, which the fragment lifecycle runs before onActivityCreated. The host
 * must implement OnDealClickListener.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalnedor.android.R;
import com.dalnedor.android.data.DB;
import com.dalnedor.model.Category;
import com.dalnedor.model.SearchCategory;
import com.dalnedor.util.SearchCategoryUtils;
import com.dalnedor.util.Utils;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SearchCategoryFragment#newInstance} factory method to
 * create an instance of this fragment.
 *
 */
public class SearchCategoryFragment extends Fragment {
    public static final String TAG = "searchcategoryfragment";

	private OnDealClickListener mOnDealClickListener;
	/**
	 * Rows from the latest load, cleared before each refill so repeated loads do not pile up
	 * entries.
	 */
	private ArrayList<Category> catList = new ArrayList<Category>();
	/**
	 * Null until initUi runs, which is why setGridViewEnaled checks it before use.
	 */
	private GridView gridView;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment SearchCategoryFragment.
     */
    public static SearchCategoryFragment newInstance() {
        SearchCategoryFragment fragment = new SearchCategoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

	/**
	 * Fails at attach time with a clearer ClassCastException when the host does not implement
	 * OnDealClickListener, the only channel for reporting taps.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		super.onAttach(activity);
		try {
			mOnDealClickListener = (OnDealClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnDealClickListener");
		}
	}

	public void setGridViewEnaled(boolean b) {
		if (gridView != null) {
			gridView.setEnabled(b);
		}
	}

    public SearchCategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search_category, container, false);
    }




	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The grid stays hidden behind the progress bar until populateUi has given it an adapter.
		getView().findViewById(R.id.gvDealTypes).setVisibility(View.GONE);
		getView().findViewById(R.id.pbRetrieveCats).setVisibility(View.VISIBLE);
		requestCategories();
	}

	@Override
	public void onViewCreated (View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initUi();
	}

	public void initUi() {
		gridView = (GridView) getView().findViewById(R.id.gvDealTypes);
	}
	
	public void populateUi(final ArrayList<SearchCategory> catList) {
		// A new adapter is built on every load, so the highlighted cell returns to position 0
		// after each refresh.
		final SearchCategoriesAdapter categoriesAdapter = new SearchCategoriesAdapter(getActivity(), catList);
		gridView.setAdapter(categoriesAdapter);
		gridView.setSelection(1);
		getView().findViewById(R.id.gvDealTypes).setVisibility(View.VISIBLE);
		getView().findViewById(R.id.pbRetrieveCats).setVisibility(View.GONE);

		// A tap moves the highlight to that cell, redraws the grid so the change shows, then
		// passes the tapped category to the host.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				categoriesAdapter.setSelectedPosition(position);
				categoriesAdapter.notifyDataSetChanged();

				if (mOnDealClickListener != null)
					mOnDealClickListener.onDealItemClick(categoriesAdapter.getItem(position));
			}
		});
	}

	/**
	 * Implemented by the host activity to receive the category the user tapped.
	 */
	public interface OnDealClickListener {
		void onDealItemClick(SearchCategory category);
	}


	/**
	 * Id of the category loader.
	 */
	private static final int CATEGORY_LOADER = 90;

    /**
     * restartLoader discards any earlier load with this id, so each call starts a fresh query.
     */
    public void requestCategories() {
		LoaderManager lm = getLoaderManager();
		lm.restartLoader(CATEGORY_LOADER, null, cursorCallbacks);
	}

	private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle args) {

			// Keeps only rows whose id equals their parent id, excludes the id bound to the
			// placeholder, and excludes one category by name; the doubled quote is SQL's escape
			// for an apostrophe.
			final String SELECT_CATEGORIES_EXPAND_FALSE = "category_id=category_parent_id AND category_id != ? "
					+ " AND category_name <> 'Today''s Best Fares'";

			CursorLoader loader = null;

			switch (id) {
			case CATEGORY_LOADER:
				String[] projection = new String[] { "_id",
						"category_id", "category_name",
						"category_icon_url", "category_category_class" };

				String selection = SELECT_CATEGORIES_EXPAND_FALSE;
                  
				String[] selectionArgs = new String[] { "0" }; // Selection all parent categories

				// Categories appear in the order given by their category_order column.
				String sort = "category_order ASC";
				Utils.printLogInfo("CURSORCATEGSFR", "IN cursor "+selection);
				loader = new CursorLoader(getActivity(), DB.Category.CONTENT_URI, projection, selection, selectionArgs, sort);
				break;

			default:
				break;
			}
			// Stays null for any id other than CATEGORY_LOADER.
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
			switch (loader.getId()) {
			case CATEGORY_LOADER:
                    catList.clear();
                    // Builds one Category per row from its id, name and class columns.
                    while (c.moveToNext()) {
                        String catName = c.getString(c
                                .getColumnIndex("category_name"));
                        int catId = c.getInt(c.getColumnIndex("category_id"));
                        int catClass = c.getInt(c.getColumnIndex("category_category_class"));
                        Category cat = new Category(catId, catName, catClass);
                        catList.add(cat);
                    }
                    // The grid shows the list returned by SearchCategoryUtils, not catList itself.
                    populateUi(SearchCategoryUtils.cleanupAndFormatListOfCategories(catList));

				break;
			}
		}

		// Nothing to release, because onLoadFinished copies the rows into Category objects and no
		// view keeps the cursor.
		@Override
		public void onLoaderReset(Loader<Cursor> loader) {

		}
	};
}
