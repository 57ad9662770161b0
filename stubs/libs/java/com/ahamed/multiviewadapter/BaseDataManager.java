/*
 * Part of the MultiViewAdapter stand-in, written for this project: the common base of
 * DataListManager, DataItemManager and DataGroupManager. A data manager holds a run of items that
 * RecyclerAdapter shows one after another in the order the managers were added; the manager tells
 * the adapter which of its rows changed.
 */
package com.ahamed.multiviewadapter;

public abstract class BaseDataManager<M> {

    final RecyclerAdapter adapter;
    /** Set for a manager that lives inside a group (the group's header); its rows start there. */
    BaseDataManager<?> parent;

    BaseDataManager(RecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    /** Rows this manager shows now. */
    abstract int getCount();

    /** The item on the given row of this manager (0-based within the manager). */
    abstract Object getItem(int index);

    /** Adapter position of this manager's first row, or -1 while it is not added to the adapter. */
    int startPosition() {
        if (parent != null) {
            return parent.startPosition();
        }
        return adapter == null ? -1 : adapter.startPositionOf(this);
    }

    void notifyInserted(int index, int count) {
        int start = startPosition();
        if (count <= 0) {
            return;
        }
        if (start < 0) {
            return;
        }
        adapter.notifyItemRangeInserted(start + index, count);
    }

    void notifyRemoved(int index, int count) {
        int start = startPosition();
        if (count <= 0 || start < 0) {
            return;
        }
        adapter.notifyItemRangeRemoved(start + index, count);
    }

    void notifyChanged(int index, int count) {
        int start = startPosition();
        if (count <= 0 || start < 0) {
            return;
        }
        adapter.notifyItemRangeChanged(start + index, count);
    }
}
