/*
 * Shows one favorites tab, a list of saved deals or an empty-state message, and opens the matching
 * detail screen when a row is tapped. onCreateView inflates the layout and finds the RecyclerView,
 * then onViewCreated builds an empty adapter and shows the progress bar. The host later calls
 * initFavoritesTabUI with the entities and the active or expired flag. A row tap chooses the
 * hotel, local or travel screen according to which id is non-zero, and a remove tap opens a
 * confirmation dialog carrying the deal id and type. Temporary users get the empty message at
 * once.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.adapters.FavoritesListAdapter;
import com.dalnedor.android.ui.util.FavoritesRemoveDialog;
import com.dalnedor.db.entity.FavoriteEntity;
import com.dalnedor.model.User;
import com.dalnedor.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoritesActivityTabFragment extends BaseFragment implements FavoritesListAdapter.OnRemoveFavoriteClickListener,
        FavoritesListAdapter.OnFavoriteEntity {

    /**
     * Null when the layout has no recyclerView view; every use is guarded for that.
     */
    private RecyclerView recyclerView;
    private FavoritesListAdapter mAdapter;
    /**
     * Kept across taps and created on the first hotel tap; its hotel and deal ids are overwritten
     * on each one.
     */
    private Bundle hotelSearchBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.favorites_list_fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        return rootView;
    }

    private void initUI() {
        // The adapter starts empty, with this fragment as both the remove listener and the
        // row-click listener; refreshAdapter and initFavoritesTabUI depend on it, so they need
        // onViewCreated to have run.
        mAdapter = new FavoritesListAdapter(getContext(), new ArrayList<FavoriteEntity>(), this, this);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(mAdapter);
        }

        // The progress bar stays up until initFavoritesTabUI supplies data, except on the
        // temporary-user path below.
        setListShown(false);
        User user = UserUtils.hasLoginCredentials();
        // A temporary user goes straight to the empty message, chosen by the "isActiv" argument,
        // which defaults to true when it or the arguments bundle is missing.
        if (user != null && user.isTempUser()) {
            boolean isActive = true;
            if (getArguments() != null) {
                isActive = getArguments().getBoolean("isActiv", true);
            }
            showEmptyView(isActive);
            // Runs after showEmptyView, so the empty RecyclerView is made visible again next to
            // the message and the progress bar stays hidden.
            setListShown(true);
        }
    }

    public void setListShown(boolean shown) {
        // Does nothing before the view exists or after it is destroyed.
        if (getView() != null) {
            if (recyclerView != null) {
                recyclerView.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
            ProgressBar progressBar = (ProgressBar) getView().findViewById(R.id.progress_bar);
            if (progressBar != null) {
                progressBar.setVisibility(shown ? View.GONE : View.VISIBLE);
            }
        }
    }

    public void showEmptyView(boolean isActive) {
        if (getView() != null) {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            ProgressBar progressBar = (ProgressBar) getView().findViewById(R.id.progress_bar);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            TextView tvEmpty = (TextView) getView().findViewById(R.id.tv_empty);
            if (tvEmpty != null) {
                tvEmpty.setVisibility(View.VISIBLE);
                // true shows the no-active-deals text, false shows the no-expired-deals text.
                if (isActive) {
                    tvEmpty.setText(getString(R.string.favorites_no_active_deals));
                } else {
                    tvEmpty.setText(getString(R.string.favorites_no_expired_deals));
                }
            }
        }
    }

    public void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    public void initFavoritesTabUI(List<FavoriteEntity> favoriteEntities, boolean isActive) {
        // A null or empty list shows the empty view, and the adapter keeps whatever items it had
        // before.
        if (favoriteEntities == null || favoriteEntities.isEmpty()) {
            showEmptyView(isActive);
        } else {
            mAdapter.setItems(favoriteEntities);
            mAdapter.notifyDataSetChanged();
            setListShown(true);
            // Hides an empty message left by an earlier call once items are present.
            if (getView() != null && getView().findViewById(R.id.tv_empty) != null) {
                getView().findViewById(R.id.tv_empty).setVisibility(View.GONE);
            }
        }
    }

    private void startLocalDealInfoActivity(String title, int id) {
        Intent i = new Intent(getActivity(), DealInfoActivity.class);
        i.setAction("app.activity.action.BACK");
        i.putExtra(DealInfoActivity.EXTRA_TITLE, title);
        i.putExtra(DealInfoActivity.EXTRA_ID, id);
        i.putExtra(DealInfoActivity.EXTRA_FROM_LOCAL_DEALS, true);
        i.putExtra(DealInfoActivity.EXTRA_FROM_TD, false);
        // The deal type passed here is 1; the travel path passes 0 and the hotel path passes 2.
        i.putExtra(DealInfoActivity.EXTRA_DEAL_TYPE, 1);
        startActivity(i);
    }

    private void startTravelDealInfoActivity(String title, int id) {
        Intent i = new Intent(getActivity(), DealInfoActivity.class);
        i.setAction("app.activity.action.BACK");
        i.putExtra(DealInfoActivity.EXTRA_ID, id);
        i.putExtra(DealInfoActivity.EXTRA_TITLE, title);
        i.putExtra(DealInfoActivity.EXTRA_DEAL_TYPE, 0);
        startActivity(i);
    }

    private void startMLHHotelActivity() {
        Intent intent = new Intent(getActivity(), DealInfoActivity.class);
        // Passes the shared bundle, which onFavoriteClick has just filled with the hotel and deal
        // ids.
        intent.putExtra(MLHListFragment.EXTRA_MLH_SEARCH_DATA, hotelSearchBundle);
        intent.setAction("app.activity.action.BACK");
        intent.putExtra(MLHListFragment.EXTRA_IS_FROM_TRAVEL_DEALS, true);
        intent.putExtra(DealInfoActivity.EXTRA_DEAL_TYPE, 2);
        startActivity(intent);
    }

    @Override
    public void onRemoveFavoriteClick(int id, int type, View v) {
        FragmentManager fm = getFragmentManager();
        DialogFragment dialogFragment = FavoritesRemoveDialog.newInstance();
        Bundle bundle = new Bundle();
        // The dialog gets the deal type and id as fragment arguments and shows with no title in
        // the favorites dialog style.
        bundle.putInt("extra_deal_type", type);
        bundle.putInt("extra_deal_id", id);
        dialogFragment.setArguments(bundle);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogFavorites);
        dialogFragment.show(fm, "CONFIRM_REMOVE_FAVORITES_TAG");
    }

    @Override
    public void onFavoriteClick(FavoriteEntity entity) {
        int localDealId = entity.local_deal_id;
        int travelDealId = entity.travel_deal_id;
        int hotelId = entity.hotel_id;
        String dealTitle = entity.headline;

        // The hotel id takes priority, then the local deal, then the travel deal; when all three
        // are 0 the tap does nothing. Example: hotel 5 with travel 9 opens the hotel screen with
        // deal id 9.
        if (hotelId != 0) {
            if (hotelSearchBundle == null) {
                hotelSearchBundle = new Bundle();
            }
            if (hotelSearchBundle.containsKey(MLHListFragment.EXTRA_HOTEL_ID)) {
                hotelSearchBundle.remove(MLHListFragment.EXTRA_HOTEL_ID);
            }
            hotelSearchBundle.putInt(MLHListFragment.EXTRA_HOTEL_ID, hotelId);
            hotelSearchBundle.putInt(MLHListFragment.EXTRA_DEAL_ID, travelDealId);
            startMLHHotelActivity();
        } else if (localDealId != 0) {
            startLocalDealInfoActivity(dealTitle, localDealId);
        } else if (travelDealId != 0) {
            startTravelDealInfoActivity(dealTitle, travelDealId);
        }
    }
}
