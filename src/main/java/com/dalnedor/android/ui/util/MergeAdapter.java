package com.dalnedor.android.ui.util;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows several list adapters and single views one after another as one list. Each piece keeps
 * its place in getAdapters(): a view added with addView becomes its own SackOfViewsAdapter
 * piece. A change in any piece refreshes the whole list.
 */
public class MergeAdapter extends BaseAdapter {

    private final List<ListAdapter> pieces = new ArrayList<ListAdapter>();
    private final DataSetObserver observer = new CascadeDataSetObserver();
    /**
     * The count last reported to a list. A list reads it once when the adapter is set, so a piece
     * added later must not report view types beyond it.
     */
    private int reportedViewTypeCount = -1;

    public MergeAdapter() {
        super();
    }

    public void addAdapter(ListAdapter adapter) {
        pieces.add(adapter);
        adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    public void addView(View view) {
        addAdapter(new SackOfViewsAdapter(Collections.singletonList(view)));
    }

    /**
     * The live list of pieces, in display order. Removing a piece from it removes it from the
     * list shown.
     */
    public List<ListAdapter> getAdapters() {
        return new AbstractList<ListAdapter>() {
            @Override
            public ListAdapter get(int index) {
                return pieces.get(index);
            }

            @Override
            public int size() {
                return pieces.size();
            }

            @Override
            public ListAdapter remove(int index) {
                ListAdapter removed = pieces.remove(index);
                removed.unregisterDataSetObserver(observer);
                notifyDataSetChanged();
                return removed;
            }
        };
    }

    /**
     * The piece at this index in getAdapters(), or null when there is none.
     */
    public ListAdapter getMyAdapter(int index) {
        if (index >= 0 && index < pieces.size()) {
            return pieces.get(index);
        }
        return null;
    }

    /**
     * The piece that shows this list position, or null past the end.
     */
    public ListAdapter getAdapter(int position) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                return piece;
            }
            position -= size;
        }
        return null;
    }

    @Override
    public Object getItem(int position) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                return piece.getItem(position);
            }
            position -= size;
        }
        return null;
    }

    @Override
    public int getCount() {
        int total = 0;
        for (ListAdapter piece : pieces) {
            total += piece.getCount();
        }
        return total;
    }

    @Override
    public int getViewTypeCount() {
        int total = 0;
        for (ListAdapter piece : pieces) {
            total += piece.getViewTypeCount();
        }
        reportedViewTypeCount = Math.max(total, 1);
        return reportedViewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        int typeOffset = 0;
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                int type = piece.getItemViewType(position);
                if (type < 0) {
                    return AdapterView.ITEM_VIEW_TYPE_IGNORE;
                }
                int result = typeOffset + type;
                // A type the list was never told about is not recycled.
                if (reportedViewTypeCount > 0 && result >= reportedViewTypeCount) {
                    return AdapterView.ITEM_VIEW_TYPE_IGNORE;
                }
                return result;
            }
            position -= size;
            typeOffset += piece.getViewTypeCount();
        }
        return AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                return piece.isEnabled(position);
            }
            position -= size;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                return piece.getView(position, convertView, parent);
            }
            position -= size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                return piece.getItemId(position);
            }
            position -= size;
        }
        return -1;
    }

    private class CascadeDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    }
}
