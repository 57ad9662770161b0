/*
 * Stand-in for MultiViewAdapter's RecyclerAdapter, written for this project from the app's
 * adapters (DealInfoAdapter, CustomerServiceMyAccountAdapter, CustomerServiceMyAcountAdapter).
 * A RecyclerView.Adapter that shows the rows of its data managers one after another, in the order
 * they were added. Each row's item goes to the first registered ItemBinder whose canBindData
 * accepts it; that binder creates and fills the view holder. It also keeps which items are
 * expanded and which groups are open, and gives an ItemDecoration that draws each binder's
 * ItemDecorator around that binder's rows.
 *
 * Expandable modes (setExpandableMode / setGroupExpandableMode): 0 = items (groups) do not
 * expand, 1 = one at a time, 2 = any number at once.
 */
package com.ahamed.multiviewadapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ahamed.multiviewadapter.util.ItemDecorator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Nothing caches row positions: getItemAt, startPositionOf and positionOf each walk the managers
 * in the order they were added and sum their current counts, so every position reflects what the
 * managers hold at that moment. The view type is the index of the first binder that accepts the
 * item, in registration order, and onCreateViewHolder and onBindViewHolder use that index to find
 * the same binder again. Expanded items and group headers are matched by identity (an
 * IdentityHashMap set and ==), not by equals, so an equal but distinct object counts as a
 * different row.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<BaseDataManager<?>> dataManagers = new ArrayList<BaseDataManager<?>>();
    private final List<ItemBinder<?, ?>> binders = new ArrayList<ItemBinder<?, ?>>();
    private final Set<Object> expandedItems =
            Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private int expandableMode;
    private int groupExpandableMode;
    private RecyclerView.ItemDecoration itemDecorationManager;

    public void addDataManager(BaseDataManager<?> dataManager) {
        dataManagers.add(dataManager);
        notifyDataSetChanged();
    }

    public void registerBinder(ItemBinder<?, ?> binder) {
        binders.add(binder);
        notifyDataSetChanged();
    }

    public void setExpandableMode(int expandableMode) {
        this.expandableMode = expandableMode;
    }

    public void setGroupExpandableMode(int groupExpandableMode) {
        this.groupExpandableMode = groupExpandableMode;
        notifyDataSetChanged();
    }

    /** Add this to the RecyclerView to have the binders' ItemDecorators drawn. */
    public RecyclerView.ItemDecoration getItemDecorationManager() {
        if (itemDecorationManager == null) {
            itemDecorationManager = new DecorationManager();
        }
        return itemDecorationManager;
    }

    // ---- rows -------------------------------------------------------------------------------

    @Override
    public int getItemCount() {
        int count = 0;
        for (BaseDataManager<?> manager : dataManagers) {
            count += manager.getCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItemAt(position);
        for (int i = 0; i < binders.size(); i++) {
            if (binders.get(i).canBindData(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No ItemBinder registered for " + item);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return binders.get(viewType).create(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Object item = getItemAt(position);
        holder.item = item;
        holder.adapter = this;
        ItemBinder binder = binders.get(holder.getItemViewType());
        binder.bind(holder, item);
    }

    int startPositionOf(BaseDataManager<?> dataManager) {
        int start = 0;
        for (BaseDataManager<?> manager : dataManagers) {
            if (manager == dataManager) {
                return start;
            }
            start += manager.getCount();
        }
        return -1;
    }

    Object getItemAt(int position) {
        int start = 0;
        for (BaseDataManager<?> manager : dataManagers) {
            int count = manager.getCount();
            if (position < start + count) {
                return manager.getItem(position - start);
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("No row " + position + " of " + start);
    }

    private int positionOf(Object item) {
        for (int i = 0, n = getItemCount(); i < n; i++) {
            if (getItemAt(i) == item) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private ItemBinder<?, ?> binderFor(Object item) {
        for (ItemBinder<?, ?> binder : binders) {
            if (binder.canBindData(item)) {
                return binder;
            }
        }
        return null;
    }

    // ---- expansion --------------------------------------------------------------------------

    boolean groupsExpandable() {
        return groupExpandableMode != 0;
    }

    boolean isExpanded(Object item) {
        DataGroupManager<?, ?> group = groupWithHeader(item);
        if (group != null) {
            return group.isExpanded();
        }
        return expandedItems.contains(item);
    }

    void toggleItemExpansion(Object item) {
        if (expandableMode == 0) {
            return;
        }
        if (expandedItems.remove(item)) {
            notifyRowChanged(item);
            return;
        }
        if (expandableMode == 1) {
            List<Object> others = new ArrayList<Object>(expandedItems);
            expandedItems.clear();
            for (Object other : others) {
                notifyRowChanged(other);
            }
        }
        expandedItems.add(item);
        notifyRowChanged(item);
    }

    void toggleGroupExpansion(Object item) {
        if (!groupsExpandable()) {
            return;
        }
        DataGroupManager<?, ?> group = null;
        for (BaseDataManager<?> manager : dataManagers) {
            if (manager instanceof DataGroupManager && ((DataGroupManager<?, ?>) manager).contains(item)) {
                group = (DataGroupManager<?, ?>) manager;
                break;
            }
        }
        if (group == null) {
            return;
        }
        boolean expand = !group.isExpanded();
        if (expand && groupExpandableMode == 1) {
            for (BaseDataManager<?> manager : dataManagers) {
                if (manager instanceof DataGroupManager && manager != group) {
                    ((DataGroupManager<?, ?>) manager).setExpanded(false);
                }
            }
        }
        group.setExpanded(expand);
    }

    private DataGroupManager<?, ?> groupWithHeader(Object item) {
        for (BaseDataManager<?> manager : dataManagers) {
            if (manager instanceof DataGroupManager) {
                DataGroupManager<?, ?> group = (DataGroupManager<?, ?>) manager;
                if (group.getHeader() != null && group.getHeader() == item) {
                    return group;
                }
            }
        }
        return null;
    }

    private void notifyRowChanged(Object item) {
        int position = positionOf(item);
        if (position != RecyclerView.NO_POSITION) {
            notifyItemChanged(position);
        }
    }

    // ---- decoration -------------------------------------------------------------------------

    /** Asks the binder of each row for its ItemDecorator and lets it space and draw that row. */
    private class DecorationManager extends RecyclerView.ItemDecoration {

        private ItemDecorator decoratorFor(View view, RecyclerView parent) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION || position >= getItemCount()) {
                return null;
            }
            ItemBinder<?, ?> binder = binderFor(getItemAt(position));
            return binder == null ? null : binder.getItemDecorator();
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.setEmpty();
            ItemDecorator decorator = decoratorFor(view, parent);
            if (decorator != null) {
                decorator.getItemOffsets(outRect, view, parent);
            }
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                ItemDecorator decorator = decoratorFor(child, parent);
                if (decorator != null) {
                    decorator.onDraw(canvas, child, parent);
                }
            }
        }
    }
}
