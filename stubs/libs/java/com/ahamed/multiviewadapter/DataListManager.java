/*
 * Stand-in for MultiViewAdapter's DataListManager, written for this project from the app's
 * adapters: a list of items shown as consecutive rows of a RecyclerAdapter. Every change tells
 * the adapter which rows were inserted, removed or replaced.
 */
package com.ahamed.multiviewadapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DataListManager<M> extends BaseDataManager<M> {

    private final List<M> items = new ArrayList<M>();

    public DataListManager(RecyclerAdapter adapter) {
        super(adapter);
    }

    public void add(M item) {
        items.add(item);
        notifyInserted(items.size() - 1, 1);
    }

    public void addAll(Collection<? extends M> newItems) {
        int start = items.size();
        items.addAll(newItems);
        notifyInserted(start, newItems.size());
    }

    /** Replaces the whole list. */
    public void set(Collection<? extends M> newItems) {
        int oldCount = items.size();
        items.clear();
        items.addAll(newItems);
        int common = Math.min(oldCount, items.size());
        notifyChanged(0, common);
        if (oldCount > items.size()) {
            notifyRemoved(common, oldCount - common);
        } else {
            notifyInserted(common, items.size() - common);
        }
    }

    public void clear() {
        int oldCount = items.size();
        items.clear();
        notifyRemoved(0, oldCount);
    }

    public boolean contains(M item) {
        return items.contains(item);
    }

    @Override
    int getCount() {
        return items.size();
    }

    @Override
    Object getItem(int index) {
        return items.get(index);
    }
}
