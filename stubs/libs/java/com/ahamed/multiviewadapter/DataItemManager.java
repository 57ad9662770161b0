/*
 * Stand-in for MultiViewAdapter's DataItemManager, written for this project from the app's
 * adapters: one row that shows a single item once the item is set (no row before that).
 */
package com.ahamed.multiviewadapter;

public class DataItemManager<M> extends BaseDataManager<M> {

    private M item;

    public DataItemManager(RecyclerAdapter adapter) {
        super(adapter);
    }

    /** Shows the item, replacing the one shown before. */
    public void setItem(M newItem) {
        boolean hadItem = item != null;
        item = newItem;
        if (hadItem && newItem != null) {
            notifyChanged(0, 1);
        } else if (hadItem) {
            notifyRemoved(0, 1);
        } else if (newItem != null) {
            notifyInserted(0, 1);
        }
    }

    /** Same as setItem; the name DealInfoAdapter uses for a group's header. */
    public void setItem2(M newItem) {
        setItem(newItem);
    }

    M getItemValue() {
        return item;
    }

    @Override
    int getCount() {
        return item == null ? 0 : 1;
    }

    @Override
    Object getItem(int index) {
        return item;
    }
}
