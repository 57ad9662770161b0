/*
 * Renders a RelatedDealsItem as one full-width row that holds a horizontally scrolling, snapping
 * RecyclerView of deals. create inflates the container, and the ViewHolder finds the inner list in
 * it. bind then either hides that list when there are no deals, or fills it with a new
 * RelatedDealsAdapter. That adapter is built from the item's deals, the stored Context, the item's
 * search object and this binder as the click callback. The multi-view adapter picks this binder
 * for an item through canBindData.
 */
package com.dalnedor.android.ui.adapters.dealinfo.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ahamed.multiviewadapter.BaseViewHolder;
import com.ahamed.multiviewadapter.ItemBinder;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.RelatedDealsAdapter;
import com.dalnedor.android.ui.adapters.dealinfo.model.RelatedDealsItem;
import com.dalnedor.model.search.Dl;

public class RelatedDealsBinder extends ItemBinder<RelatedDealsItem, RelatedDealsBinder.ViewHolder> implements RelatedDealsAdapter.RelatedDealsItemCallback {
    private final Context context;
    private RelatedDealsAdapter relatedDealsAdapter;

    public RelatedDealsBinder(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.related_deals_container, parent, false));
    }

    @Override
    public void bind(ViewHolder holder, RelatedDealsItem item) {
        // A null list and an empty list are treated alike. The inner list is set GONE, and bind
        // returns before any layout manager or adapter is touched.
        if (item.getDeals() != null && item.getDeals().size() > 0) {
            holder.content_holder.setVisibility(View.VISIBLE);
        } else {
            holder.content_holder.setVisibility(View.GONE);
            return;
        }
        // Layout manager and snap helper are set up once per RecyclerView, on its first non-empty bind.
        // Attaching a second snap helper to the same RecyclerView throws; the adapter is replaced on
        // every bind so it shows the bound item's deals.
        if (holder.content_holder.getOnFlingListener() == null) {
            LinearLayoutManager mHorizontalLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.content_holder.setLayoutManager(mHorizontalLayout);
            LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
            linearSnapHelper.attachToRecyclerView(holder.content_holder);
        }
        relatedDealsAdapter = new RelatedDealsAdapter(item.getDeals(), context, item.getSearchObject(), this);
        holder.content_holder.setAdapter(relatedDealsAdapter);
    }

    @Override
    public boolean canBindData(Object item) {
        return (item instanceof RelatedDealsItem);
    }

    @Override
    public int getSpanSize(int maxSpanCount) {
        // Returning the full span count makes the row cover every column when the host uses a grid
        // layout.
        return maxSpanCount;
    }

    @Override
    public void onDealItemClick(Dl deal) {

    }

    static class ViewHolder extends BaseViewHolder<RelatedDealsItem> {
        private RecyclerView content_holder;

        ViewHolder(View view) {
            super(view);
            // The cast assumes the related_deals_container layout has a RecyclerView with the id
            // content_holder.
            content_holder = (RecyclerView) view.findViewById(R.id.content_holder);
        }
    }

}
