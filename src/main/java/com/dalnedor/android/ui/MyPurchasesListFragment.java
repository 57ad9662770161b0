/*
 * Shows one filtered list of the user's purchases inside a tab, selected by the "Tag" string
 * argument, which defaults to purchases_all. onViewCreated builds a PurchasesViewModel for that
 * tag and observes it. Each emitted list goes to initPurchases, which either installs a fresh
 * adapter or shows an empty message chosen by the same tag. Pull-to-refresh is forwarded to the
 * parent's Callback found in onAttach. A tapped row opens a booking screen for purchaseType 2 and
 * a voucher details screen for types other than 2 and 3.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnedor.android.R;
import com.dalnedor.db.entity.PurchasesEntity;
import com.dalnedor.presentation.PurchasesViewModel;
import com.dalnedor.util.FragmentUtils;

import java.util.List;

public class MyPurchasesListFragment extends BaseFragment implements MyPurchaseRecyclerViewAdapter.OnItemClick {
    /**
     * Resolved from the parent in onAttach and looked up only while null, so it is kept across
     * reattachment.
     */
    Callback callback;
    PurchasesViewModel viewModel;
    public static MyPurchasesListFragment newInstance() {
        return new MyPurchasesListFragment();
    }

    /**
     * A ClassCastException from the lookup is rethrown with the host in its message. Attaching
     * under a parent that does not provide Callback therefore fails at attach time, not on the
     * first refresh.
     */
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (this.callback == null) {
            try {
                this.callback = FragmentUtils.getParent(this,
                        Callback.class);
            } catch (ClassCastException e) {
                throw new ClassCastException(activity + " must implement OnCategoryClickListener");
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on each emission from the view model and does nothing if the view no longer exists.
     * Views are looked up on every call and any of them may be missing, so each use is
     * null-checked.
     */
    public void initPurchases(List<PurchasesEntity> purchases) {
        if(getView()!=null) {
            RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.listView);
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_container);
            TextView textViewMessage = (TextView) getView().findViewById(R.id.empty_vouchers_text);

            if (swipeRefreshLayout != null) {
                // New data has arrived, so any running refresh spinner is stopped. The listener is
                // set again on each call, replacing the previous one.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setOnRefreshListener(() -> {
                    if (callback != null) {
                        callback.onRefresh();
                    }
                });
            }

            // A non-empty list gets a new layout manager and a new adapter over that list. A null
            // or empty list takes the else branch, hiding both the list and the refresh container.
            if (getView() != null && purchases != null && !purchases.isEmpty()) {
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(new MyPurchaseRecyclerViewAdapter(getContext(), purchases, this));
                }
                if (textViewMessage != null)
                    textViewMessage.setVisibility(View.GONE);
            } else {
                if (recyclerView != null)
                    recyclerView.setVisibility(View.GONE);
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setVisibility(View.GONE);
                if (textViewMessage != null) {
                    // Stays empty when the fragment has no arguments. An unknown tag falls to the
                    // default all-purchases message.
                    String errorText = "";
                    if (getArguments() != null) {
                        switch (getArguments().getString("Tag", "purchases_all")) {
                            case "purchases_active":
                                errorText = getString(R.string.empty_voucher_active);
                                break;
                            case "purchases_expired":
                                errorText = getString(R.string.empty_voucher_expired);
                                break;
                            case "purchases_redeemed":
                                errorText = getString(R.string.empty_voucher_redeemed);
                                break;
                            default:
                                errorText = getString(R.string.empty_voucher_all);
                                break;
                        }
                    }
                    textViewMessage.setText(errorText);
                    textViewMessage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchase_list, container, false);
    }

    private void subscribeForPurchases(){
        viewModel.getObservableDeal().observe(this, this::initPurchases);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getActivity()!=null) {
            // The tag given to the factory uses the same key and the same purchases_all default as
            // the empty-message switch. ViewModelProviders.of(this, ...) scopes the model to this
            // fragment, so each tab instance keeps its own.
            PurchasesViewModel.Factory factory = new PurchasesViewModel.Factory(
                    getActivity().getApplication(), getArguments()!=null?getArguments().getString("Tag", "purchases_all"):"purchases_all");
            viewModel =
                    ViewModelProviders.of(this, factory).get(PurchasesViewModel.class);
            subscribeForPurchases();
        }

    }

    @Override
    public void onItemClick(PurchasesEntity item) {
        // Null items are ignored.
        if (item == null)
            return;
        // The booking reference is nested in a Bundle under the mlhSearchData extra rather than
        // put on the intent directly. Request code 1001 is used for the result.
        if (item.purchaseType == 2) {
            String voucherId = item.purchases_id;
            Bundle bookingData = new Bundle();
            bookingData.putString("com.dalnedor.android.ui.MLHListFragment.bookingReference", voucherId);
            bookingData.putBoolean("com.dalnedor.android.ui.MLHListFragment.isForBookingConfirmation", false);
            Intent intent = new Intent(getActivity(), MLHBookingActivity.class);
            intent.putExtra("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", bookingData);
            intent.putExtra("key_is_from_mybookings", true);
            intent.setAction("app.activity.action.BACK");
            startActivityForResult(intent, 1001);
        } else if (item.purchaseType != 3) {
            Intent intent = new Intent(getContext(), VoucherDealDetailsActivity.class);
            intent.setAction("app.activity.action.BACK");
            intent.putExtra("voucherLocale", item.tzl);
            intent.putExtra("voucherId", item.purchases_id);
            intent.putExtra("isSelfRefundEligible", item.isSelfRefundEligible);
            intent.putExtra("isReservedVoucher", item.isReservedVoucher);
            intent.putExtra("VoucherDealDetailsActivity.tag",getArguments().getString("Tag", "purchases_all"));
            // Extras from getIntent() are added last, so any key they share with the extras above
            // replaces the value set here.
            if(getIntent()!=null && getIntent().getExtras()!=null)
                intent.putExtras(getIntent().getExtras());
            startActivity(intent);
        }
    }

    /**
     * Implemented by the tab host; onRefresh is called from the swipe-refresh gesture.
     */
    interface Callback {
        void onRefresh();
    }
}
