package com.dalnedor.android.ui.util;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.noties.scrollable.CanScrollVerticallyDelegate;

/**
 * ListFragment whose list view is wrapped in a SwipeRefreshLayout, so a pull-down on the list
 * starts a refresh. The swipe only starts once the list is scrolled to its top.
 */
public class SwipeRefreshListFragment extends ListFragment implements CanScrollVerticallyDelegate {

    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list fragment's own hierarchy (list, empty view, progress) is kept whole inside the
        // refresh layout, so setListShown and getListView keep working.
        final View listFragmentView = super.onCreateView(inflater, container, savedInstanceState);

        mSwipeRefreshLayout = new ListFragmentSwipeRefreshLayout(container != null ? container.getContext() : inflater.getContext());
        mSwipeRefreshLayout.addView(listFragmentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSwipeRefreshLayout.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return mSwipeRefreshLayout;
    }

    /**
     * The listener is called when the user pulls the list down.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Whether the list can scroll further in the direction (negative means up), for a scrollable
     * header above this fragment; false while there is no list.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        try {
            return getListView().canScrollVertically(direction);
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Null before onCreateView has run.
     */
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    /**
     * The list fragment's hierarchy is not the direct child, so the list view itself is asked
     * whether it can still scroll up.
     */
    private class ListFragmentSwipeRefreshLayout extends SwipeRefreshLayout {

        public ListFragmentSwipeRefreshLayout(Context context) {
            super(context);
        }

        @Override
        public boolean canChildScrollUp() {
            final ListView listView;
            try {
                listView = getListView();
            } catch (IllegalStateException e) {
                return false;
            }
            if (listView.getVisibility() == View.VISIBLE) {
                return listView.canScrollList(-1);
            }
            return false;
        }
    }
}
