/*
 * Shows a customer service contact list of phone, WhatsApp, email and label rows, built from one
 * of two sources. onViewCreated checks a flag in the nested search-data bundle. When it is set,
 * iniUIGar builds the rows from static fields on MLHBookingFragment. Otherwise a CustomerViewModel
 * is observed and each delivered list of CustomerSupportEntity rows is turned into items. Both
 * paths end in initUi, which puts a fresh MLHCustomerServiceAdapter on the LinearListView in the
 * inflated layout.
 */
package com.dalnedor.android.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.linearlistview.LinearListView;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.adapters.dealinfo.MLHCustomerServiceAdapter;
import com.dalnedor.android.ui.adapters.dealinfo.model.CustomerService;
import com.dalnedor.android.ui.adapters.dealinfo.model.ExpandableItem;
import com.dalnedor.db.entity.CustomerSupportEntity;
import com.dalnedor.presentation.CustomerViewModel;
import com.dalnedor.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class MLHServiceFragment extends MLHListFragment {
    public static String EXTRA_SHOW_ICONS = "com.dalnedor.android.ui.MLHServiceFragment.EXTRA_SHOW_ICONS";
    public static String FRAGMENT_TAG = "FRAGMENT_SERVICE_MLH";

    /**
     * Wraps the search data under the nested key that checkIsGar reads back, so the two key
     * strings must stay identical.
     */
    public static MLHServiceFragment newInstance(Bundle mlhSearchData) {
        Bundle args = new Bundle();
        args.putBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData", mlhSearchData);
        MLHServiceFragment fragment = new MLHServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty: this fragment's content is filled by initUi (different capitalisation), not by
     * this hook.
     */
    @Override
    protected void initUI() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root must be a ViewGroup or the cast throws; the parent's own view is still built
        // and kept in the hierarchy, but inside a GONE container, so only the customer service
        // layout is visible.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.customer_service_layout, container, false);
        View relativeLayout = super.onCreateView(inflater, container, savedInstanceState);
        RelativeLayout r = new RelativeLayout(getActivity());
        r.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        r.addView(relativeLayout);
        r.setVisibility(View.GONE);
        view.addView(r);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // getView() already returns the view created above at this point, so the synchronous GAR
        // path can fill the list before super.onViewCreated runs.
        if (checkIsGar())
            iniUIGar();
        else
            subscribeForCustomerService(getCountryId(), "Booking", UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus()));
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Returns false when the arguments, the nested search-data bundle or the flag is missing; the
     * flag's key uses the MLHBookingFragment prefix even though it sits in the list fragment's
     * bundle.
     */
    public boolean checkIsGar() {
        if (getArguments() != null) {
            Bundle bundle = getArguments().getBundle("com.dalnedor.android.ui.MLHListFragment.mlhSearchData");
            if (bundle != null)
                return bundle.getBoolean("com.dalnedor.android.ui.MLHBookingFragment.isGar", false);
        }
        return false;
    }

    /**
     * Reads static fields directly, so garPhoneNumbers must be non-null. Rows are each phone
     * number (shown text and dialled number are the same string), then the opening hours if
     * non-null, then the confirmation numbers if non-null, then the email unconditionally. For
     * example, two numbers, hours set and no confirmation numbers give four rows: phone, phone,
     * label, email.
     */
    public void iniUIGar() {
        ArrayList<String> garPhoneNumbers = MLHBookingFragment.garPhoneNumbers;
        String garOpeningHours = MLHBookingFragment.garOpeningHours;
        ArrayList<ExpandableItem> customerService = new ArrayList<>();
        for (String s : garPhoneNumbers) {
            customerService.add(new CustomerService(s, s, null, CustomerService.TYPE_PHONE));
        }
        if (garOpeningHours != null)
            customerService.add(new CustomerService(garOpeningHours, null, null, CustomerService.TYPE_LABEL));
        if (MLHBookingFragment.garCofirmationNumbers != null)
            customerService.add(new CustomerService(MLHBookingFragment.garCofirmationNumbers, null, null, CustomerService.TYPE_LABEL));
        customerService.add(new CustomerService(MLHBookingFragment.garCustomerServiceEmail, null, null, CustomerService.TYPE_EMAIL));
        initUi(customerService);
    }

    /**
     * Does nothing when the fragment is not attached to an activity; the three arguments only
     * reach the view model through its factory.
     */
    private void subscribeForCustomerService(int siteEdition, String pos, Boolean isMembar) {
        if (getActivity() != null) {
            // The view model is scoped to this fragment. The observer is tied to the fragment's
            // view lifecycle, so updates stop once the view is destroyed.
            CustomerViewModel viewModel = ViewModelProviders.of(this,
                    new CustomerViewModel.Factory(getActivity().getApplication(), siteEdition, pos, isMembar))
                    .get(CustomerViewModel.class);
            viewModel.getObservableDeal().observe(getViewLifecycleOwner(), new Observer<List<CustomerSupportEntity>>() {
                @Override
                public void onChanged(@Nullable List<CustomerSupportEntity> customerSupportEntity) {
                    ArrayList<ExpandableItem> customerService = new ArrayList<>();
                    // A null or empty list skips initUi, so whatever adapter was set before stays
                    // on screen.
                    if (customerSupportEntity != null && customerSupportEntity.size() > 0) {

                        // Email and opening hours come from the first row only, while a phone row
                        // is added for every row.
                        CustomerSupportEntity customer = customerSupportEntity.get(0);
                        String email = customer.email;

                        String openHours;
                        // The text form of the hours wins over openingHours whenever it is
                        // non-null, even if it is empty; in that case the hours row is then
                        // dropped below.
                        if (customer.openHoursText != null)
                            openHours = customer.openHoursText;
                        else
                            openHours = customer.openingHours;

                        for (CustomerSupportEntity customerSupportEntity1 : customerSupportEntity) {
                            int type = CustomerService.TYPE_PHONE;
                            // The match is a case-sensitive substring test: a cssClass of
                            // "icon-whatsapp" gives a WhatsApp row, while null or "phone" stays
                            // TYPE_PHONE.
                            if (customerSupportEntity1.cssClass != null && customerSupportEntity1.cssClass.contains("whatsapp"))
                                type = CustomerService.TYPE_WHATSAPP;
                            customerService.add(new CustomerService(customerSupportEntity1.phoneNumberText, customerSupportEntity1.phoneNumber, customerSupportEntity1.label, type));
                        }
                        // The email row is always added, even when null, whereas the hours row
                        // needs non-empty text; the final order is phones, email, hours.
                        customerService.add(new CustomerService(email, null, null, CustomerService.TYPE_EMAIL));
                        if (!TextUtils.isEmpty(openHours))
                            customerService.add(new CustomerService(openHours, null, null, CustomerService.TYPE_LABEL));
                        initUi(customerService);
                    }

                }
            });
        }
    }

    /**
     * No-op once the view is gone; each call replaces the whole list with a new adapter rather
     * than updating the old one.
     */
    public void initUi(ArrayList<ExpandableItem> customerService) {
        if (getView() != null) {
            LinearListView linearLayout = ((LinearListView) getView().findViewById(R.id.llv_customer_services));
            linearLayout.setAdapter(new MLHCustomerServiceAdapter(getContext(), customerService));
        }
    }

}
