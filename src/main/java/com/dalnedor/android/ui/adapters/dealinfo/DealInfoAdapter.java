/*
 * Builds the deal-details list as a RecyclerAdapter made of separate data managers, one per
 * section: header, alert, a top list of expandable items, a grouped review and rating section, a
 * bottom list of expandable items, and related deals. The constructor creates and registers every
 * manager and the item binders. The library then chooses, for each item, a registered binder able
 * to show it. Callers fill sections through the public methods, each of which touches only its own
 * manager, so one section can be refreshed without rebuilding the others.
 */
package com.dalnedor.android.ui.adapters.dealinfo;

import android.content.Context;

import com.ahamed.multiviewadapter.DataGroupManager;
import com.ahamed.multiviewadapter.DataItemManager;
import com.ahamed.multiviewadapter.DataListManager;
import com.ahamed.multiviewadapter.RecyclerAdapter;
import com.ahamed.multiviewadapter.util.ItemDecorator;
import com.dalnedor.android.ui.adapters.dealinfo.binder.AlertBinder;
import com.dalnedor.android.ui.adapters.dealinfo.binder.BadgeDealExpandableBinder;
import com.dalnedor.android.ui.adapters.dealinfo.binder.CurrencyInfoBinder;
import com.dalnedor.android.ui.adapters.dealinfo.binder.CustomerHeaderServiceBinder;
import com.dalnedor.android.ui.adapters.dealinfo.binder.CustomerServiceBinder;
import com.dalnedor.android.ui.adapters.dealinfo.binder.ExpandableItemBinder;
import com.dalnedor.android.ui.adapters.dealinfo.binder.GreenAlertExpandableItemBinder;
import com.dalnedor.android.ui.adapters.dealinfo.binder.HeaderBinder;
import com.dalnedor.android.ui.adapters.dealinfo.binder.MapBinder;
import com.dalnedor.android.ui.adapters.dealinfo.binder.RatingBinder;
import com.dalnedor.android.ui.adapters.dealinfo.binder.RelatedDealsBinder;
import com.dalnedor.android.ui.adapters.dealinfo.binder.ReviewBinder;
import com.dalnedor.android.ui.adapters.dealinfo.binder.ReviewHeaderItemBinder;
import com.dalnedor.android.ui.adapters.dealinfo.model.ExpandableItem;
import com.dalnedor.android.ui.adapters.dealinfo.model.Header;
import com.dalnedor.android.ui.adapters.dealinfo.model.RatingReviewBase;
import com.dalnedor.android.ui.adapters.dealinfo.model.RelatedDealsItem;
import com.dalnedor.android.ui.adapters.dealinfo.model.ReviewHeader;

import java.util.List;

public class DealInfoAdapter extends RecyclerAdapter {

    // Header data manager
    private DataItemManager<Header> headerItem;
    /**
     * Holds at most one alert text; addAlert replaces it.
     */
    private DataItemManager<CharSequence> alertItem;

    // A simple data manager that manages a single list
    private DataListManager<ExpandableItem> expandableItemsTop;

    // Data group manager with sections
    private DataGroupManager<ReviewHeader, RatingReviewBase> expandableItemGroup;

    // A simple data manager that manages a single list
    private DataListManager<ExpandableItem> expandableItemsBottom;

    private DataItemManager<RelatedDealsItem> relatedDeals;


    // Initialize the adapter and data manager
    public DealInfoAdapter(Context context, ItemDecorator dividerItemDecoration, ItemDecorator lastDividerItemDecoration) {
        headerItem = new DataItemManager<>(this);
        alertItem = new DataItemManager<>(this);
        expandableItemsTop = new DataListManager<>(this);
        expandableItemGroup = new DataGroupManager<>(this);
        expandableItemsBottom = new DataListManager<>(this);
        relatedDeals = new DataItemManager<>(this);

        // Register the datamanagers to the adapter
        addDataManager(headerItem);
        addDataManager(alertItem);
        addDataManager(expandableItemsTop);

        addDataManager(expandableItemGroup);
        addDataManager(expandableItemsBottom);
        addDataManager(relatedDeals);

        // Finally register item binders to the adapter
        registerBinder(new HeaderBinder(context, dividerItemDecoration));
        registerBinder(new AlertBinder(dividerItemDecoration));
        registerBinder(new GreenAlertExpandableItemBinder(dividerItemDecoration));
        registerBinder(new ExpandableItemBinder(dividerItemDecoration));
        registerBinder(new BadgeDealExpandableBinder(lastDividerItemDecoration));
        registerBinder(new MapBinder(context, dividerItemDecoration));
        registerBinder(new ReviewHeaderItemBinder(context, dividerItemDecoration));
        registerBinder(new RatingBinder(context, dividerItemDecoration));
        registerBinder(new ReviewBinder(context, dividerItemDecoration));
        registerBinder(new CustomerHeaderServiceBinder(context));
        registerBinder(new CustomerServiceBinder(context));
        registerBinder(new CurrencyInfoBinder(context, dividerItemDecoration));
        registerBinder(new RelatedDealsBinder(context));
    }

    public void addHeader(Header mHeaderItem) {
        headerItem.setItem(mHeaderItem);
    }

    public void addRelatedDeals(RelatedDealsItem mRelatedDeals) {
        relatedDeals.setItem(mRelatedDeals);
    }

    public void addAlert(CharSequence mAlertItem) {
        alertItem.setItem(mAlertItem);
    }

    public void clearExpandableItemTop() {
        expandableItemsTop.clear();
    }

    public void addExpandableItemTop(ExpandableItem itemTop) {
        expandableItemsTop.add(itemTop);
    }

    /**
     * Despite its name, this replaces the whole top list with the given one rather than appending
     * to it.
     */
    public void addExpandableItemsTop(List<ExpandableItem> mExpandableItemsTop) {
        expandableItemsTop.set(mExpandableItemsTop);
    }

    public void clearExpandableItemBottom() {
        expandableItemsBottom.clear();
    }

    public void addExpandableItemBottom(ExpandableItem itemBottom) {
        expandableItemsBottom.add(itemBottom);
    }

    public void setExpandableItemsBottom(List<ExpandableItem> mExpandableItemsBottom) {
        expandableItemsBottom.set(mExpandableItemsBottom);
    }

    /**
     * Appends only items the bottom list does not already contain, judged by contains, so repeated
     * calls with overlapping lists add nothing twice. Example: the bottom list holds [A] and the
     * input is [A, B, B]; A is skipped, the first B is added, and the second B is then found and
     * skipped, giving [A, B]. Each contains call scans the list, so the cost grows with both
     * sizes.
     */
    public void addExpandableItemsBottom(List<ExpandableItem> mExpandableItemsBottom) {

        for (ExpandableItem item : mExpandableItemsBottom) {
            if (!expandableItemsBottom.contains(item)) {
                expandableItemsBottom.add(item);
            }
        }
    }

    /**
     * Clears before adding, so each call replaces the review and rating items rather than
     * accumulating them.
     */
    public void addReviewRating(List<RatingReviewBase> mExpandableItemGroup) {
        expandableItemGroup.clear();
        expandableItemGroup.addAll(mExpandableItemGroup);
    }

    public void addReviewHeader(ReviewHeader mReviewHeader) {
        // Guards against a missing header manager; when it is absent, the header is silently not
        // set.
        if (expandableItemGroup != null && expandableItemGroup.getHeaderDataManager() != null) {
            expandableItemGroup.getHeaderDataManager().setItem2(mReviewHeader);
        }
    }

}
