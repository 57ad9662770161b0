/*
 * Shows the signed-in user's favorites in two tabs, active and past, both built from the same tab
 * fragment class. When the view is created for an authenticated user, it either restarts the
 * background fetch loader or, if that loader already exists, goes straight to observing the view
 * model. When the fetch finishes, startCursor attaches one observer per list; each fills its tab
 * and increments a shared counter, and once both have reported the edit menu is shown if either
 * list has items. The edit and cancel actions flip a static edit-mode flag and ask both tabs to
 * redraw, and the removal dialog calls back to fetch again.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.FavoritesRemoveDialog;
import com.dalnedor.db.entity.FavoriteEntity;
import com.dalnedor.model.User;
import com.dalnedor.presentation.FavoritesViewModel;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.UserUtils;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;

import java.util.List;

public class MyFavoritesFragment extends BaseTabbedFragment implements FavoritesRemoveDialog.RefreshVouchers {


    private final String TAG = "FavoritesAlertsActivity";
    /**
     * Counts how many of the two list observers have delivered data since the last startCursor
     * call; it is reset there and compared against CURSORS_TO_LOAD.
     */
    private int finishedCursorCount = 0;
    private FavoritesViewModel favoritesViewModel;
    /**
     * Must match the number of observers registered in startCursor, or the menu flag is computed
     * too early or never.
     */
    public static int CURSORS_TO_LOAD = 2;//active / past
    /**
     * Static, so every instance shares it; the edit and cancel actions set it and
     * onCreateOptionsMenu reads it to choose which menu to inflate.
     */
    public static boolean isEditMode = false;
    public boolean shouldShowActionMenuForPast = false;
    public boolean shouldShowActionMenuForPresent = false;
    /**
     * The OR of the two per-list flags, recomputed only once both observers have reported.
     */
    public boolean shouldShowActionMenu = false;

    public MyFavoritesFragment() {
        // Required empty public constructor
    }

    public static MyFavoritesFragment newInstance() {
        MyFavoritesFragment fragment = new MyFavoritesFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseEventsUtil.firebaseEventScreenView("/tab/my favorites");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_favorites, container, false);


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).isNvigateToHome(false);

        setTitle(getString(R.string.favorites_activity));

        // Tabs are added before any data arrives, so the observers can later find the tab
        // fragments by tag.
        initUI();
        User user = UserUtils.hasLoginCredentials();
        if (user != null && user.isAuthUser()) {

            // An existing loader with this id means a fetch was already started for this
            // LoaderManager, so local data is observed without fetching again.
            Loader tmp = LoaderManager.getInstance(MyFavoritesFragment.this).getLoader(LoaderIds.ASYNC_LOADER_GET_FAVORITES);
            if (tmp == null) {
                requestFavoriteDeals();
            } else {
                startCursor();
            }

        }
    }

    /**
     * The "isActiv" argument tells each tab fragment whether it shows active (true) or past
     * (false) favorites; a new Bundle is made for the second tab so the first tab's argument is
     * not overwritten.
     */
    private void initUI() {

        Bundle bundle = new Bundle();
        bundle.putBoolean("isActiv", true);
        addTab(getString(R.string.vouchers_active), "mlh_current_bookings", FavoritesActivityTabFragment.class, bundle);

        bundle = new Bundle();
        bundle.putBoolean("isActiv", false);
        addTab(getString(R.string.vouchers_past), "mlh_past_bookings", FavoritesActivityTabFragment.class, bundle);


    }

    /**
     * Finds both tab fragments through the tag FragmentPagerAdapter assigns,
     * "android:switcher:<pager id>:<position>", and refreshes their adapters so they redraw for
     * the current edit mode.
     */
    private void refreshTabUI() {

        FavoritesActivityTabFragment tabFragment;
        ViewPager mPager = getView().findViewById(R.id.pager);

        // fragment tag as assigned by FragmentPagerAdapter
        String name0 = "android:switcher:" + mPager.getId() + ":" + 0;
        tabFragment = (FavoritesActivityTabFragment) getChildFragmentManager().findFragmentByTag(name0);
        tabFragment.refreshAdapter();

        name0 = "android:switcher:" + mPager.getId() + ":" + 1;
        tabFragment = (FavoritesActivityTabFragment) getChildFragmentManager().findFragmentByTag(name0);
        tabFragment.refreshAdapter();
    }


    /**
     * Does nothing when the fragment has no view; otherwise hides the lists of any tab whose view
     * exists, then starts a new fetch for an authenticated user.
     */
    public void requestFavoriteDeals() {
        if (getView() != null) {

            ViewPager mPager = getView().findViewById(R.id.pager);

            // fragment tag as assigned by FragmentPagerAdapter
            String name0 = "android:switcher:" + mPager.getId() + ":" + 0;
            FavoritesActivityTabFragment tabFragment;
            tabFragment = (FavoritesActivityTabFragment) getChildFragmentManager().findFragmentByTag(name0);
            if (tabFragment != null && tabFragment.getView() != null) {
                tabFragment.setListShown(false);
            }

            name0 = "android:switcher:" + mPager.getId() + ":" + 1;
            tabFragment = (FavoritesActivityTabFragment) getChildFragmentManager().findFragmentByTag(name0);
            if (tabFragment != null && tabFragment.getView() != null) {
                tabFragment.setListShown(false);
            }

            User user = UserUtils.hasLoginCredentials();
            if (user != null && user.isAuthUser()) {
                // restartLoader discards any earlier loader with this id, so a new request always
                // runs, unlike initLoader, which would reuse a finished one.
                LoaderManager.getInstance(MyFavoritesFragment.this).restartLoader(LoaderIds.ASYNC_LOADER_GET_FAVORITES, null, asyncLoaderCallbacks);
            }
        }

    }

    /**
     * onLoadFinished calls startCursor whatever the payload status is, so the tabs show locally
     * stored favorites even after a failed fetch.
     */
    public final LoaderManager.LoaderCallbacks<LoaderPayload> asyncLoaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

        @NonNull
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {

            switch (id) {
                case LoaderIds.ASYNC_LOADER_GET_FAVORITES:
                    return new AsyncGetFavorites(getContext());
            }
            // Any id other than the favorites loader gets no loader.
            return null;
        }

        @Override
        public void onLoadFinished(@NonNull Loader<LoaderPayload> loader, LoaderPayload data) {
            switch (loader.getId()) {
                case LoaderIds.ASYNC_LOADER_GET_FAVORITES:
                    startCursor();
                    break;
            }

        }

        @Override
        public void onLoaderReset(@NonNull Loader<LoaderPayload> loader) {

        }
    };

    /**
     * Observers from earlier calls are removed before new ones are added, so repeated calls
     * neither stack observers nor count one emission twice.
     */
    public void startCursor() {
        finishedCursorCount = 0;

        if (favoritesViewModel == null) {
            favoritesViewModel = new FavoritesViewModel.Factory(
                    getActivity().getApplication()).create(FavoritesViewModel.class);
        }
        favoritesViewModel.getObservableFavoritesActive().removeObservers(this);
        favoritesViewModel.getObservableFavoritesPast().removeObservers(this);

        // Active list goes to tab position 0. Example: 3 active and 0 past favorites: this
        // observer sets the present flag and the count to 1, the past observer clears its flag and
        // makes the count 2, which reaches CURSORS_TO_LOAD, so shouldShowActionMenu becomes true
        // and the menu is rebuilt.
        favoritesViewModel.getObservableFavoritesActive().observe(this, data -> {

            if (getView() != null) {

                ViewPager mPager = getView().findViewById(R.id.pager);
                shouldShowActionMenuForPresent = false;
                if (data != null && data.size() > 0) {
                    shouldShowActionMenuForPresent = true;
                }

                // fragment tag as assigned by FragmentPagerAdapter
                String name0 = "android:switcher:" + mPager.getId() + ":" + 0;
                FavoritesActivityTabFragment tabFragment;
                tabFragment = (FavoritesActivityTabFragment) getChildFragmentManager().findFragmentByTag(name0);
                if (tabFragment != null) {
                    tabFragment.initFavoritesTabUI(data, true);
                }

                // The count is not reset between emissions, so any later change to either list
                // recomputes the menu flag at once.
                finishedCursorCount++;

                if (finishedCursorCount >= CURSORS_TO_LOAD) {
                    shouldShowActionMenu = (shouldShowActionMenuForPast || shouldShowActionMenuForPresent) ? true : false;
                    getActivity().invalidateOptionsMenu();
                }
            }

        });

        // Same steps as the active observer, for the past list at tab position 1.
        favoritesViewModel.getObservableFavoritesPast().observe(this, new Observer<List<FavoriteEntity>>() {
            @Override
            public void onChanged(@Nullable List<FavoriteEntity> data) {

                if (getView() != null) {

                    ViewPager mPager = getView().findViewById(R.id.pager);
                    shouldShowActionMenuForPast = false;
                    if (data != null && data.size() > 0) {
                        shouldShowActionMenuForPast = true;
                    }

                    // fragment tag as assigned by FragmentPagerAdapter
                    String name0 = "android:switcher:" + mPager.getId() + ":" + 1;
                    FavoritesActivityTabFragment tabFragment;
                    tabFragment = (FavoritesActivityTabFragment) getChildFragmentManager().findFragmentByTag(name0);

                    if (tabFragment != null) {
                        tabFragment.initFavoritesTabUI(data, false);
                    }

                    finishedCursorCount++;
                    if (finishedCursorCount >= CURSORS_TO_LOAD) {
                        shouldShowActionMenu = (shouldShowActionMenuForPast || shouldShowActionMenuForPresent) ? true : false;
                        getActivity().invalidateOptionsMenu();
                    }
                }
            }

        });
    }

    /**
     * The edit or cancel menu is inflated only for an authenticated user when at least one list
     * has items; isEditMode picks which one, so exactly one of the two actions is offered at a
     * time.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        User user = UserUtils.hasLoginCredentials();
        if (user != null && user.isAuthUser()) {

            if (shouldShowActionMenu) {
                if (!isEditMode) {
                    inflater.inflate(R.menu.edit_action, menu);
                } else {
                    inflater.inflate(R.menu.cancel_action, menu);
                }
            } else {
                MenuItem editAction = menu.findItem(R.menu.edit_action);
                if (editAction != null) {
                    editAction.setVisible(false);
                }
                MenuItem cancelAction = menu.findItem(R.menu.cancel_action);
                if (cancelAction != null) {
                    cancelAction.setVisible(false);
                }
            }
        } else {
            MenuItem editAction = menu.findItem(R.menu.edit_action);
            if (editAction != null) {
                editAction.setVisible(false);
            }
            MenuItem cancelAction = menu.findItem(R.menu.cancel_action);
            if (cancelAction != null) {
                cancelAction.setVisible(false);
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Activity activity = getActivity();

        if (activity == null) {
            return false;
        }

        switch (item.getItemId()) {

            case R.id.action_edit:
                MyFavoritesFragment.isEditMode = true;

                activity.invalidateOptionsMenu();
                refreshTabUI();
                return true;

            case R.id.action_cancel:
                MyFavoritesFragment.isEditMode = false;

                activity.invalidateOptionsMenu();
                refreshTabUI();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void requestVouchersRefresh() {
        requestFavoriteDeals();
    }

    /**
     * Runs the favorites request on the loader's background thread; the response is not put in the
     * payload, and only the status reaches onLoadFinished.
     */
    public static class AsyncGetFavorites extends AsyncLoader<LoaderPayload> {
        public AsyncGetFavorites(Context context) {
            super(context);
        }

        @Override
        public LoaderPayload loadInBackground() {
            ServiceManager sm = ServiceManager.getInstance();
            try {
                sm.getFavorites(
                        PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getInt("country", 1)
                        , UserUtils.hasLoginCredentials().getTokenResponsive());
                return new LoaderPayload(LoaderPayload.STATUS_OK, 1);
            } catch (ConnectionException e) {

                // The second payload value is -100 when the connection error's status code is 150
                // and 0 for any other code.
                return new LoaderPayload(LoaderPayload.STATUS_ERROR
                        , e.getStatusCode() == 150 ? -100 : 0);
            } catch (MaintenanceException e) {
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }

        }
    }

}
