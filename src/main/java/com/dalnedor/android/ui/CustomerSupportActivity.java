/*
 * Loads customer support contacts through a view model and shows them as expandable rows, retrying
 * with other request arguments when the result is empty or fails. onStart resets the retry state,
 * starts the first request for the "MyAccountPage" page with the user's paid-member status, and
 * rebuilds the list UI. Each failed or empty answer goes to handleNullResponse, which raises
 * currentAttempt and subscribes again with new arguments. The isProcessing flag, set once data is
 * shown or attempts run out, turns every later emission into a no-op.
 */
package com.dalnedor.android.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ahamed.multiviewadapter.util.SimpleDividerDecoration;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.adapters.dealinfo.model.CustomerService;
import com.dalnedor.android.ui.adapters.dealinfo.model.CustomerServiceHeader;
import com.dalnedor.android.ui.adapters.dealinfo.model.WeChatSupportService;
import com.dalnedor.android.ui.adapters.myacount.CustomerServiceMyAccountAdapter;
import com.dalnedor.db.entity.CustomerSupportEntity;
import com.dalnedor.db.entity.WeChatSupportEntity;
import com.dalnedor.presentation.CustomerWeChatViewModel;
import com.dalnedor.presentation.flow.BaseObserver;
import com.dalnedor.presentation.flow.ErrorModel;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerSupportActivity extends BaseActivity {



    RecyclerView mRecyclerView;

    CustomerServiceMyAccountAdapter myAccountAdapter;

    /**
     * currentAttempt counts retries and is part of each view model key; isProcessing latches once
     * a result is shown or retries end; originalIsClubMember holds the membership value the
     * retries start from.
     */
    private int currentAttempt = 0;
    private boolean isProcessing = false;
    private Boolean originalIsClubMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.customer_support);

        setTitle(R.string.customer_support);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reset state
        currentAttempt = 0;
        isProcessing = false;
        // Read once per start so the second retry can invert this same value.
        originalIsClubMember = UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus());
        subscribeForCustomerService(getCountryId(), "MyAccountPage", originalIsClubMember);

        initUi();
    }

    @Override
    protected void onResume() {
        super.onResume();

        FirebaseEventsUtil.firebaseEventScreenView("/account/customer support");
    }

    public void initUi() {
        mRecyclerView = findViewById(R.id.recyclerView);

        // initUi runs on every start, so the adapter is replaced each time and the new one stays
        // empty until a response is processed.
        myAccountAdapter = new CustomerServiceMyAccountAdapter(getContext(), new SimpleDividerDecoration(this,1));
        // Expandable mode 2: only one item/group expanded at a time
        myAccountAdapter.setExpandableMode(2);
        myAccountAdapter.setGroupExpandableMode(2);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(myAccountAdapter);

        // Removes decorations left from an earlier start so the divider manager is not added to
        // the list twice.
        while (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        mRecyclerView.addItemDecoration(myAccountAdapter.getItemDecorationManager());
    }

    private void subscribeForCustomerService(int countryEditionId, String pageName, Boolean isClubMember) {
        // The key makes each attempt a separate view model, e.g. a paid member's first retry uses
        // "CustomerVM_default_true_1"; the factory arguments only apply when a key has no instance
        // yet, so a key reused after a restart returns the existing one.
        String tag = "CustomerVM_" + pageName + "_" + isClubMember + "_" + currentAttempt;
        CustomerWeChatViewModel customerViewModel = ViewModelProviders.of(this, new CustomerWeChatViewModel.Factory(getApplication(), countryEditionId, pageName, isClubMember.booleanValue())).get(tag, CustomerWeChatViewModel.class);

        // Clears this activity's observers on a reused view model before adding a new one, so a
        // single emission is not handled twice.
        customerViewModel.getSupportDataEvent().removeObservers(this);
        customerViewModel.getSupportDataEvent().observe(this, new BaseObserver<Pair<List<CustomerSupportEntity>, WeChatSupportEntity>>() {
            @Override
            public void onData(Pair<List<CustomerSupportEntity>, WeChatSupportEntity> customerSupportEntities) {
                // Ignores emissions once a result is shown or retries have ended, including ones
                // from earlier attempts' view models that are still observed.
                if (isProcessing) {
                    return;
                }

                if (customerSupportEntities != null) {
                    // An empty contact list counts as a failure and moves to the next attempt, the
                    // same as a null pair.
                    if (!customerSupportEntities.first.isEmpty()) {
                        isProcessing = true;
                        processCustomerSupportInfo(customerSupportEntities);
                    } else {
                        handleNullResponse(countryEditionId);
                    }
                } else {
                    handleNullResponse(countryEditionId);
                }
            }

            @Override
            public void onError(ErrorModel errorModel) {
                if (isProcessing) {
                    return;
                }
                handleNullResponse(countryEditionId);
            }
        });

        customerViewModel.loadSupportData();
    }

    private void handleNullResponse(int countryEditionId) {
        if (isProcessing) return;

        currentAttempt += 1;

        // Attempt 1 retries the "default" page with the stored membership, attempt 2 the "default"
        // page with it inverted, and attempt 3 stops with a toast, so at most two requests follow
        // the first.
        switch (currentAttempt) {
            case 1:
                subscribeForCustomerService(countryEditionId, "default", originalIsClubMember);
                break;
            case 2:
                subscribeForCustomerService(countryEditionId, "default", !originalIsClubMember);
                break;
            default:
                isProcessing = true;
                Toast.makeText(CustomerSupportActivity.this, "No customer support data available", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void processCustomerSupportInfo(Pair<List<CustomerSupportEntity>, WeChatSupportEntity> customerSupportEntities) {
        List<CustomerSupportEntity> customerSupportEntitiesList = customerSupportEntities.first;

        List<CustomerService> items = new ArrayList<>();


        if (customerSupportEntitiesList == null || customerSupportEntitiesList.isEmpty()) {
            return;
        }

        CustomerServiceHeader customerServiceHeader = new CustomerServiceHeader();
        // The email and the header's hours text come from the first entry only; openHoursText is
        // used over openingHours when present.
        CustomerSupportEntity firstCustomer = customerSupportEntitiesList.get(0);
        String email = firstCustomer.email;
        customerServiceHeader.csInfoDescription = firstCustomer.openHoursText != null
                ? firstCustomer.openHoursText
                : firstCustomer.openingHours;
        for (CustomerSupportEntity customer : customerSupportEntitiesList) {
            int type = CustomerService.TYPE_PHONE;

            // Rows default to TYPE_PHONE and become TYPE_WHATSAPP when cssClass contains
            // "whatsapp".
            if (customer.cssClass != null && customer.cssClass.contains("whatsapp")) {
                type = CustomerService.TYPE_WHATSAPP;
            }

            // Entries without a phone number add no row, and no phone rows are added when
            // CountryUtils.isNotJpAu() is false; e.g. two entries with one number give one phone
            // row.
            if(!TextUtils.isEmpty(customer.phoneNumber) && CountryUtils.isNotJpAu()){
                String str = customer.label != null ? customer.label : getString(R.string.customer_support);
                items.add(new CustomerService(customer.phoneNumberText, customer.phoneNumber, str, type));
            }

        }

        // The email and FAQ rows are always appended after the phone rows, so the list holds at
        // least these two.
        items.add(new CustomerService(email, null, null, CustomerService.TYPE_EMAIL));

        items.add(new CustomerService(null, null, null, CustomerService.TYPE_FAQ));

        myAccountAdapter.addCustomerService(customerServiceHeader, items, mapWeChatService(customerSupportEntities.second));
    }

    private WeChatSupportService mapWeChatService(WeChatSupportEntity weChatSupportEntity) {
        // A missing WeChat entity yields null, which is passed to the adapter as is.
        if (weChatSupportEntity != null){
            return  new WeChatSupportService(weChatSupportEntity.getLabelMobile(), weChatSupportEntity.getCsHourMobile());
        }
        return null;
    }
}
