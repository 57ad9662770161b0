/*
 * Builds the home screen as a RecyclerView of three fixed rows, each holding its own nested
 * RecyclerView. Row 0 shows a horizontal strip of search categories, and row 1 shows the
 * home-screen sections from HomeScreenModel. Both nested adapters are created lazily on first bind
 * and shared by later holders. Quick-link taps are logged to analytics before they go to the
 * callback.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.model.SearchCategory;
import com.dalnedor.model.homescreen.HomeScreenModel;
import com.dalnedor.util.tracking.AnalyticsUtils;

public class HomeScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both as a position (row 0) and as a view-type value; getItemViewType maps position 0 to
     * VIEW_TYPE_HORIZONTAL_CAT.
     */
    public static final int VIEW_TYPE_CAROUSEL = 0;
    public static final int VIEW_TYPE_HORIZONTAL_CAT = 1;
    /**
     * getItemCount returns this value plus one, so the list always has three rows: 0, 1 and 2.
     */
    public static final int VIEW_TYPE_ITEM = 2;
    private Context context;
    private SearchCategoriesHorizontalAdapter searchCategoriesHorizontalAdapter;
    private SearchCategoriesHorizontalAdapterCallback callback;
    private HomeScreenItemsAdapter homeScreenItemsAdapter;
    private HomeScreenItemsAdapter.HomeScreenItemsCallback homeScreenItemsCallback;

    public HomeScreenAdapter(Context context,
                             SearchCategoriesHorizontalAdapterCallback callback,
                             HomeScreenItemsAdapter.HomeScreenItemsCallback homeScreenItemsCallback) {
        this.context = context;
        this.callback = callback;
        this.homeScreenItemsCallback = homeScreenItemsCallback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // No holder is built for VIEW_TYPE_CAROUSEL, because getItemViewType never returns 0.
        switch (viewType) {
            case VIEW_TYPE_HORIZONTAL_CAT:
                View vHorizontalRV = layoutInflater.inflate(R.layout.item_horizontal_container_home_screen, parent, false);
                vh = new SearchCategoriesHorizontalAdapter.MyBaseHolder(vHorizontalRV);
                break;
            case VIEW_TYPE_ITEM:
            default:
                View vCommonRV = layoutInflater.inflate(R.layout.item_container_home_screen, parent, false);
                vh = new HomeScreenItemsAdapter.MyBaseHolder(vCommonRV);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case VIEW_TYPE_HORIZONTAL_CAT:
                handleSearchCategoriesHorizontalAdapter(holder);
                break;
            case VIEW_TYPE_ITEM:
                handleHomeScreenItemsAdapter(holder, position);
                break;
        }
    }

    private void handleSearchCategoriesHorizontalAdapter(RecyclerView.ViewHolder holder) {
        SearchCategoriesHorizontalAdapter.MyBaseHolder horizontalHolder = (SearchCategoriesHorizontalAdapter.MyBaseHolder) holder;

        // The inner adapter is created once. Each holder without it gets a layout manager and the
        // adapter when bound.
        if (searchCategoriesHorizontalAdapter == null) {
            // The click lambda captures the holder from the first bind, so tracking uses that
            // holder's context.
            searchCategoriesHorizontalAdapter = new SearchCategoriesHorizontalAdapter(HomeScreenModel.catList, context, category -> {
                trackQuickLink(holder.itemView.getContext(), category);
                if (callback != null) {
                    callback.onQuickLinkClicked(category);
                }
            });
        }

        // Layout manager and adapter are set only when the holder's RecyclerView does not already
        // show the shared adapter, so a rebind leaves its scroll state alone.
        if (horizontalHolder.recyclerView != null
                && horizontalHolder.recyclerView.getAdapter() != searchCategoriesHorizontalAdapter) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            horizontalHolder.recyclerView.setLayoutManager(linearLayoutManager);
            horizontalHolder.recyclerView.setAdapter(searchCategoriesHorizontalAdapter);
        }
    }

    private void trackQuickLink(Context context, SearchCategory category) {
        if (category != null && !TextUtils.isEmpty(category.getName())) {
            AnalyticsUtils.trackTapEvent("Quicklinks", category.getName());
        }
    }

    private void handleHomeScreenItemsAdapter(RecyclerView.ViewHolder holder, int position) {
        HomeScreenItemsAdapter.MyBaseHolder baseHolder = (HomeScreenItemsAdapter.MyBaseHolder) holder;

        if (homeScreenItemsAdapter == null) {
            // The adapter context is cast to HomeScreenItemsAdapterSeeMoreCallback, so the context
            // passed in must implement it or this throws ClassCastException.
            homeScreenItemsAdapter = new HomeScreenItemsAdapter(
                    HomeScreenModel.homeScreenItems,
                    HomeScreenModel.homeRecentDeals,
                    context,
                    (HomeScreenItemsAdapter.HomeScreenItemsAdapterSeeMoreCallback) context,
                    homeScreenItemsCallback);

            // The notify happens only when the holder has no content_holder RecyclerView to attach
            // the new adapter to.
            if (baseHolder.recyclerView == null) {
                homeScreenItemsAdapter.notifyDataSetChanged();
            }
        }

        // Only the first item row (position 1) shows the sections; the row after it stays empty,
        // so the sections are not listed twice.
        HomeScreenItemsAdapter shown = position == 1 ? homeScreenItemsAdapter : null;
        if (baseHolder.recyclerView != null && baseHolder.recyclerView.getAdapter() != shown) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            baseHolder.recyclerView.setLayoutManager(linearLayoutManager);
            baseHolder.recyclerView.setAdapter(shown);
        }
    }

    @Override
    public int getItemCount() {
        // 2 + 1 = 3 rows, matching the positions 0, 1 and 2 handled by getItemViewType and the
        // binding.
        return VIEW_TYPE_ITEM + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives the category strip; every other position, here 1 and 2, gives an item
        // row.
        switch (position) {
            case VIEW_TYPE_CAROUSEL:
                return VIEW_TYPE_HORIZONTAL_CAT;
            default:
                return VIEW_TYPE_ITEM;
        }
    }


    public interface SearchCategoriesHorizontalAdapterCallback {
        void onQuickLinkClicked(SearchCategory category);
    }
}
