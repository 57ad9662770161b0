/*
 * Drives a horizontal RecyclerView of sort options, colouring the selected option's title and
 * reporting taps to OnSortItemClick. The constructor picks the initial selection and
 * setSelectedPosition changes it later. Each bind compares the row position with mSelectedPosition
 * to choose the selected or unselected colour.
 */
package com.dalnedor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.model.SortItem;

import java.util.List;

public class SortHorizontalAdapter extends RecyclerView.Adapter<SortHorizontalAdapter.ViewHolder> {

    private final List<SortItem> dataSet;
    private final Context context;
    OnSortItemClick mOnSortItemClick;
    /**
     * -1 means no selection; while it stays -1, titles keep the colour they already have.
     */
    private int mSelectedPosition = -1;

    public SortHorizontalAdapter(List<SortItem> values, Context context, boolean nearby, OnSortItemClick mOnSortItemClick) {
        this.dataSet = values;
        this.context = context;
        this.mOnSortItemClick = mOnSortItemClick;
        // Without nearby, the first selectable item is chosen; with nearby, only the first
        // selectable item whose type is 5 qualifies. If nothing matches, the selection stays -1.
        for (int i = 0; i < dataSet.size(); i++) {
            if (dataSet.get(i).isSelectable()) {
                if(!nearby) {
                    mSelectedPosition = i;
                    break;
                } else if(dataSet.get(i).getType()==5) {
                    mSelectedPosition = i;
                    break;
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_item_search, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TextView textViewTitle = holder.textViewTitle;
        final SortItem item = getItem(position);
        if (item != null) {
            textViewTitle.setText(item.getTitle());

            // Colours are applied only once a selection exists: the selected row gets the selected
            // colour and every other row the unselected one.
            if (mSelectedPosition > -1) {
                textViewTitle.setTextColor(ContextCompat.getColor(context, (position == mSelectedPosition) ? R.color.sorting_selected_color : R.color.sorting_unselected_color));
            }
        }

        // A tap reports the item and its adapter position but does not change the selection, so
        // the caller decides whether to call setSelectedPosition.
        holder.itemView.setOnClickListener(view -> {
            if (mOnSortItemClick != null) {
                mOnSortItemClick.onSortItemClick(item, position);
            }
        });
    }

    public SortItem getItem(int position) {
        // Out-of-range positions, including -1, return null.
        if (-1 < position && position < dataSet.size()) {
            return dataSet.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public SortItem getSelectedCategory() {
        if (mSelectedPosition > -1 && mSelectedPosition < dataSet.size()) {
            return dataSet.get(mSelectedPosition);
        } else {
            return null;
        }
    }

    public int getPositionOfItem(SortItem sortItem) {
        // List.indexOf compares with equals and returns -1 when the item is absent.
        return dataSet.indexOf(sortItem);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int mSelectedPosition) {
        // Out-of-range or non-selectable positions are ignored. No notify call is made here, so
        // the colours change only when the rows are rebound.
        if (getItem(mSelectedPosition) != null && getItem(mSelectedPosition).isSelectable()) {
            this.mSelectedPosition = mSelectedPosition;
        }
    }


    public interface OnSortItemClick {
        void onSortItemClick(SortItem item, int position);
    }

    /**
     * ViewHolder class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;
        public ViewHolder(final View view) {
            super(view);
            textViewTitle = (TextView) itemView.findViewById(R.id.txtTitle);
        }
    }
}
