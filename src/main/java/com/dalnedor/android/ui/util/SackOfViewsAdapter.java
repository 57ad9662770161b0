package com.dalnedor.android.ui.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a fixed list of views, each its own row. The rows are disabled and never
 * recycled, so each view is always handed back as it is; getItem returns the view itself.
 */
public class SackOfViewsAdapter extends BaseAdapter {

    private final List<View> views;

    public SackOfViewsAdapter(List<View> views) {
        super();
        this.views = new ArrayList<View>(views);
    }

    @Override
    public Object getItem(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return views.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
