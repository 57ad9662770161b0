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
 * Categories or locations of CategorySelectorFragment laid out as flowing chips
 * (FlexboxLayoutManager). A tap selects the chip and reports its position.
 */
public class SearchCategoriesFlowLayoutAdapter extends RecyclerView.Adapter<SearchCategoriesFlowLayoutAdapter.ViewHolder> {

    private final List<? extends SearchItem> dataSet;
    private final OnItemClickListener onItemClickListener;
    private int mSelectedPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public SearchCategoriesFlowLayoutAdapter(List<? extends SearchItem> dataSet, OnItemClickListener onItemClickListener) {
        this.dataSet = dataSet;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.flow_item_search, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchItem item = getItem(position);
        holder.textViewName.setText(item != null ? item.getTitle() : null);
        holder.itemView.setSelected(position == mSelectedPosition);
        holder.itemView.setOnClickListener(view -> {
            mSelectedPosition = holder.getAdapterPosition();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(mSelectedPosition);
            }
        });
    }

    public SearchItem getItem(int position) {
        if (dataSet != null && -1 < position && position < dataSet.size()) {
            return dataSet.get(position);
        }
        return null;
    }

    /**
     * @return the last tapped item, or null before any tap
     */
    public SearchItem getSelectedCategory() {
        return getItem(mSelectedPosition);
    }

    @Override
    public int getItemCount() {
        return dataSet != null ? dataSet.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewName;

        public ViewHolder(View view) {
            super(view);
            textViewName = view.findViewById(R.id.txtDealTypeName);
        }
    }
}
