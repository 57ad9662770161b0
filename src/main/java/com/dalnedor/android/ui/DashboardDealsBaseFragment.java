/*
 * Hosts one carousel child fragment and wires pull-to-refresh for dashboard screens.
 * initCarouselUi adds the carousel once under a fixed tag, passing the impression flag as an
 * argument, then registers this fragment as the swipe listener. Later lookups find the carousel by
 * that same tag. A swipe runs the subclass's refeshHomePage only while setListShown has the swipe
 * container visible.
 */
package com.dalnedor.android.ui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;

import com.dalnedor.android.R;

public abstract class DashboardDealsBaseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "DashboardDealsBaseFragment";
    protected SwipeRefreshLayout swipeLayout;
    /**
     * Read only when the carousel is first created, so a later change does not reach an existing
     * carousel.
     */
    public boolean mIsShouldSendImpression = true;

    public void initCarouselUi() {
        final FragmentManager fm = getChildFragmentManager();
        Fragment f = fm.findFragmentByTag("DashboardCarouselFragment");
        // The tag lookup stops repeated calls or a recreated view from stacking a second carousel.
        if (f == null) {
            f = new DashboardCarouselFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("mIsShouldSendImpression", mIsShouldSendImpression);
            f.setArguments(bundle);
            final FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.placeholder_carousel_fragment, f, "DashboardCarouselFragment");
            ft.commitAllowingStateLoss();
        }
        if (getView() != null) {
            swipeLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_container);
            if (swipeLayout != null) {
                swipeLayout.setOnRefreshListener(this);
            }
        }
    }

    public Fragment getDashboardFragment() {
        return getChildFragmentManager().findFragmentByTag("DashboardCarouselFragment");
    }

    public void refreshDashboardFragment() {
        DashboardCarouselFragment dealFragment = (DashboardCarouselFragment) getDashboardFragment();
        if (dealFragment != null) {
            dealFragment.refresh();
        }
    }

    public void setListShown(boolean isShown) {
        View v = getView();
        if (v != null) {
            if (isShown) {
                v.findViewById(R.id.dashboardLoading).setVisibility(View.GONE);
                v.findViewById(R.id.swipe_container).setVisibility(View.VISIBLE);
            } else {
                v.findViewById(R.id.dashboardLoading).setVisibility(View.VISIBLE);
                // Besides showing the loader, this makes onRefresh ignore swipes until the list is
                // shown again.
                v.findViewById(R.id.swipe_container).setVisibility(View.INVISIBLE);
            }
        }
    }

    public abstract void refeshHomePage();

    @Override
    public void onRefresh() {
        View v = getView();
        if ((v != null) && (v.findViewById(R.id.swipe_container).getVisibility() == View.VISIBLE)) {
            refeshHomePage();
        } else {
            // With no refresh started, the spinner is stopped here or it would keep spinning.
            if (swipeLayout != null) swipeLayout.setRefreshing(false);
        }
    }
}
