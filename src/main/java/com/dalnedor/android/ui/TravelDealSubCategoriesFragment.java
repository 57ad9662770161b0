/*
 * Lists top-level deal categories loaded through a CursorLoader and opens the chosen one. The
 * loader callback turns each row into a Category. setCategories hands that list to initUI, which
 * refills the field list given to the adapter and notifies it; in the US it also inserts a "search
 * by date" entry after Hotels. A click on that entry starts hotel search. Any other click starts
 * CategoriesActivity with the category's id, name and class.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.dalnedor.android.R;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.CategoriesAdapter;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.model.Category;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class TravelDealSubCategoriesFragment extends ListFragment {

    CategoriesAdapter adapter;

    /**
     * The same list object is passed to CategoriesAdapter, so initUI changes it in place instead
     * of reassigning it.
     */
    List<Category> categories = new ArrayList<Category>();

    public static final String EXTRA_CATEGORY = "category";

    /**
     * Replaces the contents with cat, in order. In the US, [Flights, Hotels, Cruises] becomes
     * [Flights, Hotels, NEW! Search by date, Cruises]; elsewhere the list is copied unchanged. An
     * empty cat empties the list.
     */
    public void initUI(List<Category> cat) {
        if (categories.size() > 0) {
            categories.clear();
        }
        for (Category category : cat) {
            categories.add(category);
            if (category.getName().toString().equalsIgnoreCase("Hotels") && CountryUtils.isUs()) {
                Category categorySearchByDate = new Category(15, "NEW! Search by date", 15);
                categories.add(categorySearchByDate);
            }
        }

        // adapter is null until onActivityCreated; data set before then shows once the adapter is
        // created over this list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LoaderManager lm = getLoaderManager();
        // restartLoader discards any earlier loader with this id, so the query reruns each time
        // the activity is created.
        lm.restartLoader(LoaderIds.CURSOR_CATEGORIES, null, cursorCallbacks);

        adapter = new CategoriesAdapter(getActivity(), categories);
        setListAdapter(adapter);

        int white = getResources().getColor(android.R.color.white);

        getListView().setCacheColorHint(white);
        getListView().setBackgroundColor(white);
        getListView().setSelector(R.drawable.list_selector_holo_dark);
        getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider)));
        getListView().setDividerHeight(1);

        // The fragment instance, with its list and adapter, is kept across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        Category categ = categories.get(position);

        // The inserted entry is recognised only by its label, so any category with this name in
        // any letter case also opens hotel search.
        if (categ.getName().toString().equalsIgnoreCase("NEW! Search by date")) {
            Intent i = new Intent(getActivity(), HotelsSearchActivity.class);
            i.setAction("app.activity.action.BACK");
            startActivity(i);
        } else {
            Intent iCategories = new Intent(getActivity(), CategoriesActivity.class);
            iCategories.setAction("app.activity.action.BACK");
            iCategories.putExtra("parent_id", categ.getId());
            iCategories.putExtra("parent_name", categ.getName());
            iCategories.putExtra("parent_category_class", categ.getCategoryClass());
            startActivity(iCategories);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            CursorLoader loader = null;

            switch (id) {
                case LoaderIds.CURSOR_CATEGORIES:
                    String[] projection = new String[] { "_id", "category_id",
                            "category_name", "category_icon_url",
                            "category_category_class" };
                    // A top-level row is one whose id equals its own parent id. For example, id 3
                    // with parent 3 is kept, id 3 with parent 1 is dropped, and the bound argument
                    // drops id 0.
                    String selection = "category_id" + "=" + "category_parent_id"
                            + " AND " + "category_id" + " != ? ";
                    // 0 + "" yields the string "0" bound to the placeholder.
                    String[] selectionArgs = new String[] { 0 + "" };
                    Utils.printLogInfo("CURSORCATEGSFR", "IN cursor " + selection);

                    // Rows arrive ordered by category_order ascending, and the list keeps that
                    // order.
                    loader = new CursorLoader(getActivity(), DB.Category.CONTENT_URI, projection,
                            selection, selectionArgs, "category_order" + " ASC");

                    break;
            }

            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            switch (loader.getId()) {
                case LoaderIds.CURSOR_CATEGORIES:
                    setCategories(cursor);
                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    public void setCategories(Cursor cursor) {
        // This local list shadows the field; initUI copies it into the field list the adapter
        // uses.
        List<Category> categories = new ArrayList<Category>();

        // A null or empty cursor yields an empty list, and initUI then clears the displayed
        // categories.
        if ((cursor != null) && (cursor.moveToFirst())) {
            while (cursor.isAfterLast() == false) {
                categories.add(new Category(cursor.getInt(cursor
                        .getColumnIndex("category_id")), cursor.getString(cursor
                        .getColumnIndex("category_name")), cursor.getInt(cursor
                        .getColumnIndex("category_category_class"))));
                cursor.moveToNext();

            }
        }

        initUI(categories);
    }

    /**
     * Reruns the category query; the result reaches initUI through onLoadFinished.
     */
    public void refreshTravelDeals() {
        LoaderManager lm = getLoaderManager();
        lm.restartLoader(LoaderIds.CURSOR_CATEGORIES, null, cursorCallbacks);

    }
}
