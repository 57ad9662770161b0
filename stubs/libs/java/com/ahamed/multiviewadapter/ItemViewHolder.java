/*
 * Stand-in for MultiViewAdapter's ItemViewHolder, written for this project from the app's binders.
 * A RecyclerView.ViewHolder that knows the item it shows and the RecyclerAdapter that bound it, so
 * that a click can reach the item and the holder can ask for or toggle the item's (or its group's)
 * expanded state.
 */
package com.ahamed.multiviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder<M> extends RecyclerView.ViewHolder {

    /** Called with the clicked view and the item the holder shows at that moment. */
    public interface OnItemClickListener<M> {
        void onItemClick(View view, M item);
    }

    M item;
    RecyclerAdapter adapter;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public void setItemClickListener(final OnItemClickListener<M> listener) {
        if (listener == null) {
            itemView.setOnClickListener(null);
            return;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item != null) {
                    listener.onItemClick(view, item);
                }
            }
        });
    }

    /** True when this holder's item is expanded (for a group header: when its group is open). */
    public boolean isItemExpanded() {
        return adapter != null && item != null && adapter.isExpanded(item);
    }

    /** Opens or closes this item and has the adapter bind it again. */
    public void toggleItemExpansion() {
        if (adapter != null && item != null) {
            adapter.toggleItemExpansion(item);
        }
    }

    /** Opens or closes the group whose header (or member) this holder shows. */
    public void toggleGroupExpansion() {
        if (adapter != null && item != null) {
            adapter.toggleGroupExpansion(item);
        }
    }
}
