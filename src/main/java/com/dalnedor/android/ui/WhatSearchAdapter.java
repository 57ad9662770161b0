package com.dalnedor.android.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.model.search.SearchItem;

import java.util.List;

/**
 * Autocomplete rows of WhatSearchFragment: one title per search item. A tap reports the row's
 * position; the fragment reads the item back through getItem.
 */
public class WhatSearchAdapter extends RecyclerView.Adapter<WhatSearchAdapter.ViewHolder> {

    private final List<SearchItem> dataSet;
    private final OnSearchListItemClick mOnSearchListItemClick;

    public interface OnSearchListItemClick {
        void onSearchItemClick(int position);
    }

    public WhatSearchAdapter(List<SearchItem> dataSet, OnSearchListItemClick onSearchListItemClick) {
        this.dataSet = dataSet;
        this.mOnSearchListItemClick = onSearchListItemClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.where_item_search, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchItem item = getItem(position);
        holder.textViewTitle.setText(item != null ? item.getTitle() : null);
        holder.itemView.setOnClickListener(view -> {
            if (mOnSearchListItemClick != null) {
                mOnSearchListItemClick.onSearchItemClick(holder.getAdapterPosition());
            }
        });
    }

    public SearchItem getItem(int position) {
        if (-1 < position && position < dataSet.size()) {
            return dataSet.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;

        public ViewHolder(View view) {
            super(view);
            textViewTitle = view.findViewById(R.id.txtDealTypeName);
        }
    }
}
