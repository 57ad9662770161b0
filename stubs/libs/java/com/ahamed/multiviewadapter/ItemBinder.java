/*
 * Stand-in for MultiViewAdapter's ItemBinder, written for this project from the app's binders.
 * One binder draws one kind of item: RecyclerAdapter hands each item to the first registered
 * binder whose canBindData accepts it, calls create for a new holder and bind to fill it. The
 * optional ItemDecorator draws that binder's rows' decoration (see RecyclerAdapter).
 */
package com.ahamed.multiviewadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ahamed.multiviewadapter.util.ItemDecorator;

public abstract class ItemBinder<M, VH extends BaseViewHolder<M>> {

    private final ItemDecorator itemDecorator;

    public ItemBinder() {
        this(null);
    }

    public ItemBinder(ItemDecorator itemDecorator) {
        this.itemDecorator = itemDecorator;
    }

    public abstract VH create(LayoutInflater inflater, ViewGroup parent);

    public abstract void bind(VH holder, M item);

    public abstract boolean canBindData(Object item);

    /** Columns the row takes in a grid; one unless a binder says otherwise. */
    public int getSpanSize(int maxSpanCount) {
        return 1;
    }

    ItemDecorator getItemDecorator() {
        return itemDecorator;
    }
}
