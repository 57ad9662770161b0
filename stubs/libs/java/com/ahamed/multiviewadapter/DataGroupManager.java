/*
 * Stand-in for MultiViewAdapter's DataGroupManager, written for this project from DealInfoAdapter:
 * a section made of a header row (held by getHeaderDataManager()) and a list of items below it.
 * The items are shown only while the group is expanded; a header holder's toggleGroupExpansion()
 * opens and closes it (RecyclerAdapter.setGroupExpandableMode decides whether groups can open).
 * A group without a header shows its items.
 */
package com.ahamed.multiviewadapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DataGroupManager<H, M> extends BaseDataManager<M> {

    private final DataItemManager<H> headerManager;
    private final List<M> items = new ArrayList<M>();
    private boolean expanded;

    public DataGroupManager(RecyclerAdapter adapter) {
        super(adapter);
        headerManager = new GroupHeaderManager<H>(adapter);
        headerManager.parent = this;
    }

    public DataItemManager<H> getHeaderDataManager() {
        return headerManager;
    }

    public void addAll(Collection<? extends M> newItems) {
        int start = items.size();
        items.addAll(newItems);
        if (itemsShown()) {
            notifyInserted(headerCount() + start, newItems.size());
        }
    }

    public void clear() {
        int oldCount = items.size();
        boolean shown = itemsShown();
        items.clear();
        if (shown) {
            notifyRemoved(headerCount(), oldCount);
        }
    }

    boolean isExpanded() {
        return expanded;
    }

    H getHeader() {
        return headerManager.getItemValue();
    }

    void setExpanded(boolean expand) {
        if (expand == expanded) {
            return;
        }
        boolean wasShown = itemsShown();
        expanded = expand;
        boolean shown = itemsShown();
        notifyChanged(0, headerCount());
        if (wasShown && !shown) {
            notifyRemoved(headerCount(), items.size());
        } else if (!wasShown && shown) {
            notifyInserted(headerCount(), items.size());
        }
    }

    boolean contains(Object item) {
        if (item == getHeader()) {
            return true;
        }
        for (M m : items) {
            if (m == item) {
                return true;
            }
        }
        return false;
    }

    private int headerCount() {
        return headerManager.getCount();
    }

    private boolean itemsShown() {
        return expanded || headerCount() == 0 || !adapter.groupsExpandable();
    }

    @Override
    int getCount() {
        return headerCount() + (itemsShown() ? items.size() : 0);
    }

    @Override
    Object getItem(int index) {
        int headers = headerCount();
        if (index < headers) {
            return getHeader();
        }
        return items.get(index - headers);
    }

    /**
     * The header manager: when the header appears or goes, the group's item rows may appear or go
     * with it (a group without a header shows its items).
     */
    private static class GroupHeaderManager<H> extends DataItemManager<H> {
        GroupHeaderManager(RecyclerAdapter adapter) {
            super(adapter);
        }

        @Override
        public void setItem(H newItem) {
            DataGroupManager<?, ?> group = (DataGroupManager<?, ?>) parent;
            boolean wasShown = group.itemsShown();
            super.setItem(newItem);
            boolean shown = group.itemsShown();
            int count = group.items.size();
            if (wasShown && !shown) {
                group.notifyRemoved(group.headerCount(), count);
            } else if (!wasShown && shown) {
                group.notifyInserted(group.headerCount(), count);
            }
        }
    }
}
