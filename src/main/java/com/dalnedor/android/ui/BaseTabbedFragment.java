package com.dalnedor.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalnedor.android.R;

import java.util.ArrayList;

/**
 * Same tab and pager wiring as the activity version, but pages live in the child fragment manager
 * and there is no tab-change hook.
 */
public class BaseTabbedFragment extends BaseFragment {
    /**
     * This is a helper class that implements the management of tabs and all details of connecting a
     * ViewPager with associated TabLayout that will be shown and hidden when the user selects the
     * tabs.
     *
     * When you add a tab using addTab(String, String, Class&lt;?>, Bundle), it adds a tab to the TabsAdapter's
     * internal list. The information is then be used to create a new tab for the selected ViewPager.
     */
    protected static class TabsAdapter extends FragmentPagerAdapter implements TabLayout.OnTabSelectedListener {
        private final Context mContext;
        private final TabLayout mTabLayout;
        private final ViewPager mViewPager;
        private final ArrayList<TabInfo> mTabs = new ArrayList<>();
        private long mNextId = 0;

        public TabsAdapter(Context context, FragmentManager fm, TabLayout tabLayout, ViewPager pager) {
            // Pass the fragment's child manager so page fragments are owned by this fragment.
            super(fm);
            mContext = context;
            mTabLayout = tabLayout;
            mViewPager = pager;

            /*
             * Enable cached the current adjacent tabs and the right tab.
             * So fragments can be reused and no needed to recreate every time tab changes
             */
            pager.setOffscreenPageLimit(3);
            pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(this);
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
            // A missing bundle is replaced, so every page gets at least the tag in its arguments.
            if (args == null) {
                args = new Bundle();
            }

            // Add tag value to the 'args' bundle so it can be used by the
            // fragments inside the fragmentPager.
            args.putString("Tag", tag);

            TabInfo info = new TabInfo(title, tag, clss, args);
            info.id = mNextId++;
            mTabs.add(info);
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
            // no-argument constructor.
            return Fragment.instantiate(mContext, info.clss.getName(), info.args);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Only moves the pager. Swipes select the tab through the page-change listener added
            // in the constructor.
            mViewPager.setCurrentItem(tab.getPosition());
        }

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
     * Get the tab layout of the fragment.
     *
     * @return TabLayout
     */
    protected TabLayout getTabLayout() {
        if (tabLayout != null) {
            return tabLayout;
        }
        // Returns null before the view exists and caches nothing, so a later call can still find
        // the layout.
        if (getView() == null) {
            return null;
        }
        tabLayout = getView().findViewById(R.id.tab_layout);
        return tabLayout;
    }

    /**
     * Get the tabs adapter of the fragment.
     *
     * @return TabsAdapter
     */
    protected TabsAdapter getTabsAdapter() {
        if (tabsAdapter != null) {
            return tabsAdapter;
        }

        // Needs the view. Without it tabsAdapter stays null, so addTab must only run once the view
        // is created.
        if (getView() == null) {
            return null;
        }
        TabLayout tabLayout = getTabLayout();
        final ViewPager pager = getView().findViewById(R.id.pager);
        // Built only once, because each construction adds more listeners to the pager and tab
        // layout.
        tabsAdapter = new TabsAdapter(getContext(), getChildFragmentManager(), tabLayout, pager);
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
        // Called for its side effect of assigning tabsAdapter. Tag and title swap order in the
        // next call.
        getTabsAdapter();
        tabsAdapter.addTab(tag, title, clss, args);
    }

    /**
     * Add a tab with no arguments using the information passed from parameters. The created
     * fragment only gets the tag in its arguments.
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
