package com.dalnedor.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.actionbar.ActionBarHelper;
import com.dalnedor.util.ConfigurationUtils;

import java.util.ArrayList;

/**
 * Base for activities whose layout holds a TabLayout with id tab_layout and a ViewPager with id
 * pager. Subclasses add pages through addTab, which builds the adapter on first use.
 */
public abstract class BaseTabbedActivity extends BaseActivity {
    /**
     * This is a helper class that implements the management of tabs and all details of connecting a
     * ViewPager with associated TabLayout that will be shown and hidden when the user selects the 
     * tabs.
     * 
     * When you add a tab using addTab(String, String, Class&lt;?>, Bundle), it adds a tab to the TabsAdapter's
     * internal list. The information is then be used to create a new tab for the selected ViewPager.
     */
    protected abstract static class TabsAdapter extends FragmentPagerAdapter
            implements TabLayout.OnTabSelectedListener {
        private final Context mContext;
        private final TabLayout mTabLayout;
        private final ViewPager mViewPager;
        private final ArrayList<TabInfo> mTabs = new ArrayList<>();
        private long mNextItemId;

        public TabsAdapter(FragmentActivity activity, TabLayout tabLayout, ViewPager pager) {
            super(activity.getSupportFragmentManager());

            mContext = activity;
            mTabLayout = tabLayout;
            mViewPager = pager;

            // Enable cached the current adjacent tabs and the right tab.
            // So fragments can be reused and no needed to recreate every time tab changes
            pager.setOffscreenPageLimit(3);
            // Syncs both ways: a swipe selects the matching tab, and selecting a tab moves the
            // pager in onTabSelected.
            pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(this);
            // The adapter starts empty, so the pager shows nothing until the first addTab.
            pager.setAdapter(this);
        }

        /**
         * Get the view pager associated in current activity.
         *
         * @return ViewPager
         */
        public ViewPager getViewPager() {
            return mViewPager;
        }

        /**
         * Add a tab to the {@link TabsAdapter}'s tab layout.
         * 
         * @param tag
         *            A tag that can be used to asynchronously retrieve data for each view of tab
         *            layout.
         * @param title
         *            A title of the tab layout.
         * @param clss
         *            Fragment of fragments to be use in the view pager.
         * @param args
         *            Arguments to be pass into the fragment.
         */
        public void addTab(String tag, String title, Class<?> clss, Bundle args) {
            TabInfo info = new TabInfo(title, tag, clss, args);
            info.id = mNextItemId++;
            mTabs.add(info);
            // The tab is appended in the same order as mTabs, which keeps positions aligned.
            // notifyDataSetChanged lets the pager see the new count.
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).title;
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public long getItemId(int position) {
            return mTabs.get(position).id;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object page = super.instantiateItem(container, position);
            mTabs.get(position).page = page;
            return page;
        }

        @Override
        public int getItemPosition(Object object) {
            // A page keeps its fragment while its tab stays, at the tab's current index; only a
            // removed tab's page is dropped.
            for (int i = 0; i < mTabs.size(); i++) {
                if (mTabs.get(i).page == object) {
                    return i;
                }
            }
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            TabInfo info = mTabs.get(position);
            // A fresh instance is built from the class name, so the class needs a public
            // no-argument constructor. args is passed as given and may be null.
            return Fragment.instantiate(mContext, info.clss.getName(), info.args);
        }

        public boolean canScrollVertically(int position, int direction) {
            mViewPager.getId();
            return false;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The pager moves before onTabChanged runs, so the hook already sees the new page.
            mViewPager.setCurrentItem(tab.getPosition());
            onTabChanged(tab.getPosition());
        }

        /**
         * Runs on every tab selection, after the pager has moved to position.
         */
        public abstract void onTabChanged(int position);

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // No implementation yet
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // No implementation yet
        }

        public void removeItem(int pos) {
            // An out-of-range pos throws here, before the tab strip or pager is touched.
            mTabs.remove(pos);
            // The pager learns the new count before the tab strip moves the selection.
            notifyDataSetChanged();
            mTabLayout.removeTabAt(pos);
        }

        /**
         * Hook for subclasses that load data asynchronously.
         *
         * @param loaderId The id of the loader to use.
         */
        protected void requestAsyncData(int loaderId) {
            // Override by child class if needed to load asynchronous data.
        }

        /**
         * Immutable description of one page, kept at the same index as its tab.
         */
        static final class TabInfo {
            private final String title;
            private final String tag;
            private final Class<?> clss;
            private final Bundle args;
            private long id;
            private Object page;

            TabInfo(String titleP, String tagP, Class<?> cls, Bundle args) {
                this.title = titleP;
                this.tag = tagP;
                this.clss = cls;
                this.args = args;
            }
        }
    }

    protected TabLayout tabLayout;
    protected TabsAdapter tabsAdapter;

    /**
     * Get the tab layout of the activity.
     *
     * @return TabLayout
     */
    protected TabLayout getTabLayout() {
        if (tabLayout != null) {
            return tabLayout;
        }
        // Looked up once and cached. The action bar elevation is set to 1dp only on this first
        // lookup.
        tabLayout = findViewById(R.id.tab_layout);
        // An activity may have no action bar, so it is checked before use.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(ConfigurationUtils.convertDpToPixel(1.0F));
        }

        return tabLayout;
    }

    /**
     * Get the tabs adapter of the activity.
     *
     * @return TabsAdapter
     */
    protected TabsAdapter getTabsAdapter() {
        // Built only once, because each construction adds another pair of listeners to the pager
        // and tab layout.
        if (tabsAdapter != null) {
            return tabsAdapter;
        }

        TabLayout tabLayout = getTabLayout();
        final ViewPager pager = findViewById(R.id.pager);
        // Refreshes the action bar on each tab change so it reflects the selected page.
        tabsAdapter = new TabsAdapter(this, tabLayout, pager) {
            @Override
            public void onTabChanged(int position) {
                ActionBarHelper actionBarHelper = BaseTabbedActivity.this.getActionBarHelper();
                if (actionBarHelper != null) {
                    actionBarHelper.refresh();
                }
            }
        };
        return tabsAdapter;
    }

    /**
     * Add a tab using the information passed from parameters.
     * 
     * @param title
     *            The title of the tab.
     * @param tag
     *            A tag that can be used to asynchronously retrieve data for each view of tab layout.
     * @param clss
     *            The fragment class.
     * @param args
     *            Arguments to be pass into the fragment.
     */
    protected void addTab(String title, String tag, Class<? extends Fragment> clss, Bundle args) {
        // Called for its side effect of assigning tabsAdapter, which the next line reads.
        getTabsAdapter();
        // The adapter takes tag before title, the reverse of this method's order.
        tabsAdapter.addTab(tag, title, clss, args);
    }

    /**
     * Add a tab with no arguments using the information passed from parameters. The created
     * fragment gets no arguments bundle.
     * 
     * @param title
     *            The title of the tab.
     * @param tag
     *            A tag that can be used to asynchronously retrieve data for each view of tab layout.
     * @param clss
     *            The fragment class.
     */
    protected void addTab(String title, String tag, Class<? extends Fragment> clss) {
        getTabsAdapter();
        tabsAdapter.addTab(tag, title, clss, null);
    }
}
