/*
 * Hosts the China deals dashboard: it inflates its own layout, then, once the view exists, runs
 * the inherited carousel setup and embeds a search-category child fragment in a placeholder.
 * Clicking a category in that child opens SearchActivity with the chosen category. A home refresh
 * reruns the inherited dashboard refresh and then stops the swipe indicator, so loading state is
 * shared with the base class through swipeLayout.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnedor.android.R;
import com.dalnedor.model.SearchCategory;

public class DashboardDealsFragmentChina extends DashboardDealsBaseFragment implements SearchCategoryFragment.OnDealClickListener {

    public DashboardDealsFragmentChina() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_deals_fragment_china, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both setups run here rather than in onCreateView, so the view hierarchy and its
        // placeholders already exist when they look them up.
        initCarouselUi();
        initSearchUi();
    }

    /**
     * The tag "searchcategoryfragment" is used both for lookup and for the replace, so an instance
     * the child manager already holds (for example after recreation) is reused and only its grid
     * is re-enabled. A new one is created only when none is found.
     */
    public void initSearchUi() {
        FragmentManager manager = getChildFragmentManager();
        Fragment currentSearchCategory = manager.findFragmentByTag("searchcategoryfragment");
        if (currentSearchCategory != null) {
            // update ui
            ((SearchCategoryFragment) manager.findFragmentByTag("searchcategoryfragment")).setGridViewEnaled(true);
        } else {
            SearchCategoryFragment searchCategoryFragment = SearchCategoryFragment.newInstance();
            Bundle bundle=new Bundle();
            bundle.putBoolean("com.dalnedor.android.ui.SearchCategoryFragment.EXTRA_FROM_DASHBOARD", true);
            if (searchCategoryFragment != null) {
            	searchCategoryFragment.setArguments(bundle);
                // commitAllowingStateLoss lets the transaction go through even if the fragment
                // state has already been saved, at the cost that it may not survive a restore.
                manager.beginTransaction().replace(R.id.placeholder_category_fragment, searchCategoryFragment, "searchcategoryfragment").commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDealItemClick(SearchCategory category) {
        // The category goes into the intent as an extra, so SearchCategory has to be Parcelable or
        // Serializable for this putExtra overload to apply.
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("com.dalnedor.android.ui.SearchActivity_search_category", category);
        startActivity(intent);
    }

    @Override
    public void refeshHomePage() {
        refreshDashboardFragment();
        // swipeLayout comes from the base class and is null-checked before the spinner is cleared.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }
}
