/*
 * Shows travel-deal categories as an expandable list. Top-level categories come from the
 * EXTRA_DATA argument list. Their children are loaded from the category content provider by a
 * CursorLoader whose selection matches each top-level id as a parent. setCategories groups the
 * returned rows by parent id into the SparseArray given to the ExpandableListAdapter, then
 * notifies the adapter. Tapping a group treated as a leaf, or any child, reports the category to
 * the host through OnCategory and sends Kahuna, Google Analytics and Flurry events.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;
import com.kahuna.sdk.Kahuna;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.data.DB;
import com.dalnedor.android.ui.util.ExpandableListAdapter;
import com.dalnedor.model.Category;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on the base class for isOthersType, type, initUIHotelAirfare and
 * setOnClickListnerForFindDeals.
 */
public class MultiCategoriesFragment extends AirfareHotelSearchBaseFragment {

    public static final String TAG = "travelDealstag";
    /**
     * Argument key for the Parcelable list of top-level categories. Their ids become the parent
     * ids in the child query.
     */
    public static final String EXTRA_DATA = "com.dalnedor.android.ui.MultiCategoriesFragment.extra_data";
    private static final int LOADER_CATEGORIES = 90;
    /**
     * Starts empty in onViewCreated and is replaced by the argument list when one is present.
     */
    ArrayList<Category> categoriesList = null;
    private ExpandableListAdapter mAdapter;
    /**
     * Maps a parent id to its child categories, in the cursor's category_order ASC order.
     */
    private SparseArray<List<Category>> subCategoriesList;
    /**
     * Set in onAttach, which throws if the host does not implement OnCategory.
     */
    protected CategoriesFragment.OnCategory mCallback;


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // A failed cast is rethrown with a message that names the host activity.
            mCallback = (CategoriesFragment.OnCategory) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnCategory");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.multi_categories_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rebuilt on every view creation. Children stay empty until the loader delivers.
        categoriesList = new ArrayList<>();
        subCategoriesList = new SparseArray<List<Category>>();
        if (getArguments() != null) {
            // Replaces the empty list with the argument list when EXTRA_DATA is present.
            ArrayList<Category> argList = getArguments().getParcelableArrayList(EXTRA_DATA);
            if (argList != null)
                categoriesList = argList;
        }

        // Must run before the loader delivers, because setCategories calls notifyDataSetChanged on
        // the adapter created here.
        initUI();

        LoaderManager lm = getLoaderManager();
        // restartLoader rather than initLoader, so the selection is rebuilt from the current
        // categoriesList each time the view is created.
        lm.restartLoader(LOADER_CATEGORIES, null, cursorCallbacks);

    }





    public ExpandableListView getListView() {
        // Returns null before onCreateView or after the view is destroyed. setListAdapter and
        // initUI dereference it directly.
        return getView() == null ? null : (ExpandableListView) getView().findViewById(R.id.expandableListView);
    }

    public void setListAdapter(ExpandableListAdapter adapter) {
        getListView().setAdapter(adapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the category loader together with the fragment.
        getLoaderManager().destroyLoader(LOADER_CATEGORIES);
    }


    /**
     * Updates the user interface with the latest information
     */
    private void initUI() {

        // For non-"others" types, the search box header is added first so it sits above the title
        // header. Both headers are added before setAdapter, which older ListView versions require.
        if (!isOthersType()) {

            View myLocationView = getLayoutInflater().inflate(R.layout.mlhhotel_searchbox, null);

            getListView().addHeaderView(myLocationView);

            initUIHotelAirfare(getView());

        }
        else{
            setOnClickListnerForFindDeals();
        }

        // The title header appears only when there are top-level categories. type 2 selects the
        // airfare title; every other type gets the "popular" text.
        if (categoriesList != null && categoriesList.size() > 0) {
            TextView hedearPopular = (TextView) getLayoutInflater().inflate(R.layout.basic_title_cities, null);
            hedearPopular.setText(type == 2 ? getString(R.string.airfare_browse_airfare_deals) : getString(R.string.popular));
            getListView().addHeaderView(hedearPopular);

        }


        mAdapter = new ExpandableListAdapter(getActivity(), categoriesList, subCategoriesList);

        setListAdapter(mAdapter);

        // The cache color hint matches the white background so the list does not flash another
        // color while scrolling.
        int white = ContextCompat.getColor(getContext(), android.R.color.white);
        getListView().setCacheColorHint(white);
        getListView().setBackgroundColor(white);
        getListView().setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.list_divider)));

        getListView().setDividerHeight(1);


        getListView()
                .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent,
                                                View v, final int groupPosition, long id) {
                        // Returning true consumes the click so the group does not expand. childs
                        // becomes true only for groups treated as leaves; other groups return
                        // false and expand or collapse normally.
                        boolean childs = false;
                        Category mCategory = (Category) mAdapter
                                .getGroup(groupPosition);
                        if (!checkHasSubCategories(mCategory)) {
                            childs = true;

                            String categoryName = mCategory.getName();
                            int categoryId = mCategory.getId();

                            // Records the view and sets two user attributes: the category name and
                            // today's date formatted yyyy/MM/dd.
                            Kahuna.getInstance().trackEvent("view_travel_deal");
                            //Send User Attributes (Optional)
                            Map<String, String> attributes = new HashMap<String, String>();
                            attributes.put("last_travel_deal_viewed", categoryName);
                            attributes.put("date_of_last_travel_deal_viewed", TimeUtils
                                    .getFormattedDate(new Date().getTime(), "yyyy/MM/dd"));

                            Kahuna.getInstance().setUserAttributes(attributes);

                            if (mCallback != null)
                                mCallback.onTravelDealSelected(categoryId,categoryName);

                            MyApp application=(MyApp) getActivity().getApplication();
                            Tracker categoryTracker=application.getTracker(MyApp.TrackerName.APP_TRACKER);
                            categoryTracker.send(
                                    AnalyticsUtils.createEvent("Category Filter", "TAP",
                                            "Clicked Category Filter - " + categoryId, null));
                            // Flurry errors are swallowed so analytics cannot stop the selection
                            // from completing.
                            try {
                                Map<String, String> flurryParams = new HashMap<String, String>();
                                flurryParams.put("categoryId", ""+categoryId);
                                FlurryAgent.logEvent("Category Filter - Clicked Category Filter",
                                        flurryParams);
                            } catch (Exception e) {

                            }

                        }

                        return childs;
                    }
                });
        getListView()
                .setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent,
                                                View v, int groupPosition, int childPosition, long id) {

                        // Child taps always report the category and return true, consuming the
                        // click.
                        Category mCategory = (Category) mAdapter
                                .getChild(groupPosition, childPosition);


                        String categoryName = mCategory.getName();
                        mCategory.getCategoryClass();

                        int categoryId = mCategory.getId();
                        Kahuna.getInstance().trackEvent("view_travel_deal");
                        //Send User Attributes (Optional)
                        Map<String, String> attributes = new HashMap<String, String>();
                        attributes.put("last_travel_deal_viewed",categoryName);
                        attributes.put("date_of_last_travel_deal_viewed", TimeUtils
                                .getFormattedDate(new Date().getTime(), "yyyy/MM/dd"));

                        Kahuna.getInstance().setUserAttributes(attributes);

                       if (mCallback != null)
                           mCallback.onTravelDealSelected(categoryId,categoryName);

                        MyApp application=(MyApp) getActivity().getApplication();
                        Tracker categoryTracker=application.getTracker(MyApp.TrackerName.APP_TRACKER);
                        categoryTracker.send(
                                AnalyticsUtils.createEvent("Category Filter", "TAP",
                                        "Clicked Category Filter - " + categoryId, null));
                        try {
                            Map<String, String> flurryParams = new HashMap<String, String>();
                            flurryParams.put("categoryId", ""+categoryId);
                            FlurryAgent.logEvent("Category Filter - Clicked Category Filter",
                                    flurryParams);
                        } catch (Exception e) {

                        }
                        return true;
                    }
                });
    }

    /**
     * Defaults to true, so ids of 0 or below always count as parents. For id 12, a stored
     * nrChildCategs_12 of 1 gives false; a missing key (0) or a value of 3 gives true.
     */
    public boolean checkHasSubCategories(Category category) {
        boolean isparent = true;
        int parentId = category.getId();
        if(parentId>0){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
            final int nrChildCategs = prefs.getInt("nrChildCategs_"+parentId, 0);
            if(nrChildCategs==1){
                isparent=false;
            }
    }
        return isparent;
    }


    public void getParent() {
    }

    // Populate category list
    public void setCategories(Cursor c) {
        // Rows are grouped by parent id into subCategoriesList. The lists built by earlier calls
        // are cleared first, so each call replaces them.
        subCategoriesList.clear();
        // A null or empty cursor leaves the children cleared, and the adapter is still notified.
        if (c != null && c.moveToFirst()) {
            while (!c.isAfterLast()) {
                Category category = new Category(
                        c.getInt(c.getColumnIndex("category_id")),
                        c.getString(c.getColumnIndex("category_name")),
                        c.getInt(c.getColumnIndex("category_category_class")),
                        c.getInt(c.getColumnIndex("category_parent_id")));

                // Rows are grouped by parent id. For example, rows (5, parent 2), (6, parent 2)
                // and (7, parent 3) give 2 → [5, 6] and 3 → [7].
                List<Category> chList = subCategoriesList.get(category.getmParentId());
                if (chList == null) {
                    chList = new ArrayList<Category>();
                }
                chList.add(category);
                subCategoriesList.put(category.getmParentId(), chList);
                c.moveToNext();
            }

        }
        mAdapter.notifyDataSetChanged();
    }

    private final LoaderManager.LoaderCallbacks<Cursor> cursorCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            CursorLoader loader = null;
            switch (id) {

                case LOADER_CATEGORIES: {

                    // One selection argument per top-level category, in the same order as the
                    // placeholders.
                    String[] categclass = new String[categoriesList.size()];
                    String[] projection = {"_id", "category_id", "category_parent_id",
                            "category_name", "category_icon_url", "category_category_class"};

                    // Excludes rows that are their own parent and one category by name. The
                    // doubled quote escapes the apostrophe in SQL.
                    String selection = "category_id<>category_parent_id AND category_name <> 'Today''s Best Fares'  AND ( ";


                    // For ids 4 and 9 this builds "( category_parent_id=? OR category_parent_id=?
                    // )" with arguments ["4", "9"].
                    for (int i = 0; i < categoriesList.size(); i++) {
                        selection += "category_parent_id=?";
                        if (i < categoriesList.size() - 1)
                            selection += " OR ";
                        categclass[i] =
                                Integer.toString(categoriesList.get(i).getId());

                    }
                    // With no top-level categories the group becomes "( 0 )", which matches no
                    // rows.
                    if (categoriesList.isEmpty())
                        selection += "0";
                    selection += " )";


                    Utils.printLogInfo("CURSORCATEGSFR", "IN cursor " + selection);

                    loader = new CursorLoader(getActivity(), DB.Category.CONTENT_URI, projection,
                            selection,
                            categclass, "category_order ASC");
                    break;
                }

            }
            return loader;
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor c) {

            switch (loader.getId()) {
                case LOADER_CATEGORIES:
                    // When the LoaderUtils maintenance or server-down flag for categories is set,
                    // the result is ignored and the list keeps its previous children.
                    if (!LoaderUtils.maintenanceModeCategories && !LoaderUtils.serverDownCategories) {
                        try {
                            // A closed cursor is skipped, so setCategories never reads from it.
                            if (!c.isClosed()) {
                                setCategories(c);
                                if (!isOthersType()) {
                                    // initUIHotelAirfare runs again here after the children
                                    // arrive; initUI already called it once for these types.
                                    initUIHotelAirfare(getView());
                                }

                            }
                        } catch (ClassCastException tiex) {
                            //invalidated
                        }
                    }

                    break;
            }

        }

    };

}
