/*
 * Shows an optional title and a flexbox list of SearchItem categories taken from the arguments,
 * and forwards a tapped item to an OnCategoryClickListener looked up when the fragment attaches.
 * Setup follows the lifecycle order: onCreate reads the title and list, onViewCreated caches the
 * RecyclerView, and onActivityCreated calls requestCategories, whose populateUi builds a new
 * layout manager and adapter. setCategory later swaps the list contents in place and hides the
 * whole view when the new list is empty.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.dalnedor.android.R;
import com.dalnedor.model.search.SearchItem;
import com.dalnedor.util.FragmentUtils;

import java.util.ArrayList;

public class CategorySelectorFragment extends Fragment {

    /**
     * Bundle keys for the title and the category list written by newInstance.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_CATEGORIES = "categories";
    private RecyclerView categoryRecyclerView;
    private SearchCategoriesFlowLayoutAdapter categoriesAdapter;
    private OnCategoryClickListener mOnCategoryClickListener;

    /**
     * Read from the arguments in onCreate; both stay null when no arguments were set.
     */
    String title;
    ArrayList<SearchItem> catList;

    public CategorySelectorFragment() {
        // Required empty public constructor
    }

    /**
     * Items must be Parcelable for putParcelableArrayList; the list is passed to the bundle as
     * given.
     */
    public static CategorySelectorFragment newInstance(String title, ArrayList<? extends SearchItem> catList) {
        CategorySelectorFragment fragment = new CategorySelectorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putParcelableArrayList(ARG_CATEGORIES, catList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments title and catList stay null, and populateUi then hides both the title
        // and the whole view.
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            catList = getArguments().getParcelableArrayList(ARG_CATEGORIES);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The lookup runs only when no listener is held; a ClassCastException from
        // FragmentUtils.getParent is rethrown with a message that names the context.
        if (mOnCategoryClickListener == null) {
            try {
                mOnCategoryClickListener = FragmentUtils.getParent(this, OnCategoryClickListener.class);
            } catch (ClassCastException e) {
                throw new ClassCastException(activity + " must implement OnCategoryClickListener");
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that taps after detach are dropped by the null check in the click lambda.
        mOnCategoryClickListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_select_category, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUi();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so initUi has already cached the
        // RecyclerView that populateUi uses.
        requestCategories();
    }

    public interface OnCategoryClickListener {
        void onDealItemClick(SearchItem item);
    }

    /**
     * Call this to initialize the UI after onCreateView
     */
    public void initUi() {
        // Does nothing before the view exists; the RecyclerView is looked up once and then reused.
        if (getView() != null) {
            if (categoryRecyclerView == null) {
                categoryRecyclerView = getView().findViewById(R.id.categoryList);
            }
        }
    }

    public void setCategory(ArrayList<SearchItem> category) {
        // Replaces the contents of the held list instead of the reference, then refreshes the
        // adapter only if populateUi has built one.
        catList.clear();
        catList.addAll(category);
        if (categoriesAdapter != null) {
            categoriesAdapter.notifyDataSetChanged();
        }
        // Visibility follows the new list: an empty list hides the whole fragment view.
        if (getView() != null) {
            if (catList != null && !catList.isEmpty()) {
                getView().setVisibility(View.VISIBLE);
            } else {
                getView().setVisibility(View.GONE);
            }
        }
    }

    public void populateUi() {
        if (getView() != null) {
            if (getView().findViewById(R.id.categoryTitle) != null) {
                TextView tvTitle = getView().findViewById(R.id.categoryTitle);

                // A null or empty title hides the title view.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(title);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
            }

            // A null or empty list hides the whole fragment view, not just the list.
            if (catList != null && !catList.isEmpty()) {
                getView().setVisibility(View.VISIBLE);
            } else {
                getView().setVisibility(View.GONE);
            }

            // Each call makes a new layout manager and adapter, so calling it again rebinds the
            // RecyclerView.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
            layoutManager.setAutoMeasureEnabled(true);
            categoryRecyclerView.setLayoutManager(layoutManager);

            // The lambda reads the categoriesAdapter field at tap time, so the position is
            // resolved against the current adapter.
            categoriesAdapter = new SearchCategoriesFlowLayoutAdapter(catList, position -> {
                if (mOnCategoryClickListener != null) {
                    mOnCategoryClickListener.onDealItemClick(categoriesAdapter.getItem(position));
                }
            });

            categoryRecyclerView.setAdapter(categoriesAdapter);
        }
    }

    public void requestCategories() {
        populateUi();
    }

    public SearchItem getSelectedCategory() {
        // Returns null until populateUi has created the adapter.
        if (categoriesAdapter != null) {
            return categoriesAdapter.getSelectedCategory();
        } else {
            return null;
        }
    }
}
