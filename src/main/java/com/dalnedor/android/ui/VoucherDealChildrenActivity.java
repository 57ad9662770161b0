/*
 * Shows the child options of one voucher deal as a list with quantity controls, keeps a running
 * subtotal of the chosen quantities, and passes the selection on to the purchase screen. onCreate
 * reads the deal id, site edition and display details from the launching intent. initUI then
 * starts a background loader that fetches the deal with its children; when it finishes, the list
 * is filtered by paid-membership status and handed to the adapter. Each plus or minus tap on a row
 * comes back through onDealSelected, which updates orderArray and the subtotal. The continue
 * button sends a user without an authenticated login to a login screen first, and onActivityResult
 * goes on to the purchase screen after a successful login; a logged-in user goes there directly.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.model.Order;
import com.dalnedor.model.User;
import com.dalnedor.model.voucherdeal.GetVoucherDealWithChildren;
import com.dalnedor.model.voucherdeal.Lst;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.UserUtils;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VoucherDealChildrenActivity extends BaseActivity implements VoucherDealChildrenAdapter.OnDealSelectedAction {

    /**
     * Request codes used to tell login results apart in onActivityResult, where only
     * REQUEST_CODE_LOGIN is acted on.
     */
    public static final int REQUEST_CODE_LOGIN = 1003;
    public static final int REQUEST_CODE_LOGIN_OLD = 1004;


    private RecyclerView recyclerView;
    private VoucherDealChildrenAdapter dealChildrenAdapter;
    private TextView tvSubtotalPrice;

    /**
     * Intent extra keys read in onCreate, so callers must use these exact strings to pass the deal
     * details.
     */
    public static final String KEY_DEAL_ID = "com.dalnedor.android,ui.VoucherDealChildrenActivity.deal_id";
    public static final String KEY_SITE_EDITION = "com.dalnedor.android,ui.VoucherDealChildrenActivity.site_edition";
    public static final String KEY_DEAL_TITLE = "com.dalnedor.android,ui.VoucherDealChildrenActivity.deal_title";
    public static final String KEY_DEAL_URL = "com.dalnedor.android,ui.VoucherDealChildrenActivity.deal_url";
    public static final String KEY_DEAL_IMAGE = "com.dalnedor.android,ui.VoucherDealChildrenActivity.deal_image";
    public static final String KEY_DEAL_MERCHANT = "com.dalnedor.android,ui.VoucherDealChildrenActivity.deal_merchant";
    public static final String KEY_DEAL_MERCHANT_ADDRESS = "com.dalnedor.android,ui.VoucherDealChildrenActivity.deal_merchant_address";

    int dealId;
    int siteEdition;
    String dealTitle;
    String dealMerchant;
    String dealUrl;
    String dealImageUrl;
    String dealMerchantAddress;

    Toolbar toolbar;
    /**
     * Holds one Order per child deal whose quantity is above zero, matched by the child id as a
     * string. It is sent to the purchase screen as a parcelable list.
     */
    ArrayList<Order> orderArray = new ArrayList<Order>();

    /**
     * Last subtotal computed by updateValueField. The continue button reads it, and onDealSelected
     * reads it to decide whether an unpriced child makes this a zero-price selection.
     */
    private double totalValue = 0;
    /**
     * Set when an unpriced child is added while the subtotal is 0. Cleared when a priced child is
     * added or when the order list empties. It lets continue proceed with a subtotal of 0.
     */
    private boolean isZeroPriceDeal = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_deal_children);
        setTitle(R.string.title_activity_voucher_deal_children);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if(getIntent() != null){
            // Missing extras fall back to deal id 0 and site edition 1. The string extras stay
            // null when absent.
            dealId = getIntent().getIntExtra(KEY_DEAL_ID, 0);
            siteEdition = getIntent().getIntExtra(KEY_SITE_EDITION, 1);

            dealTitle = getIntent().getStringExtra(KEY_DEAL_TITLE);
            dealUrl = getIntent().getStringExtra(KEY_DEAL_URL);
            dealImageUrl = getIntent().getStringExtra(KEY_DEAL_IMAGE);
            dealMerchant = getIntent().getStringExtra(KEY_DEAL_MERCHANT);
            dealMerchantAddress = getIntent().getStringExtra(KEY_DEAL_MERCHANT_ADDRESS);
        }
        // Runs after the extras are read, because the loader created from requestData captures
        // dealId and siteEdition.
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseEventsUtil.firebaseEventScreenView("/purchase/local/voucher selection");
    }

    /**
     * Mirrors the title onto the toolbar with 16dp insets on both sides. At the call in onCreate
     * the toolbar field is still null, so only the activity title is set there.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        if (toolbar != null) {
            toolbar.setTitle(title);
            toolbar.setContentInsetsAbsolute(
                    (int) ConfigurationUtils.convertDpToPixel(16),
                    (int) ConfigurationUtils.convertDpToPixel(16));
        }
    }

    private void initUI() {
        recyclerView = findViewById(R.id.listView);

        requestData();
        tvSubtotalPrice = findViewById(R.id.tvSubtotalPrice);
        // The subtotal starts as a formatted 0 before anything is selected.
        tvSubtotalPrice.setText(String.valueOf(formatPrice(0)));
        Button tvContinueButton = findViewById(R.id.tvContinueButton);
        tvContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // add the order and go to Buy Activity
                if( totalValue > 0 || isZeroPriceDeal){


                    onDealsSelected();
                }else {
                    Toast.makeText(getContext(), R.string.empty_quantity, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void requestData() {
        showProgres(true);
        // restartLoader drops any earlier loader with this id and starts a fresh fetch. Results
        // arrive in loaderCallbacks.
        LoaderManager.getInstance(getActivity()).restartLoader(LoaderIds.ASYNC_LOADER_GET_VOUCHER_DEAL_CHILDREN,
                null, loaderCallbacks);
    }

    public void showProgres(boolean b) {
        View progress = findViewById(R.id.progress);
        if (progress != null) {
            if(b) {
                progress.setVisibility(View.VISIBLE);
            } else {
                progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a new adapter with this activity as both its context and its selection listener, and
     * shows it as a vertical list.
     */
    private void refreshDealResults(List<Lst> dealResults) {
        dealChildrenAdapter = new VoucherDealChildrenAdapter(dealResults, this, this);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(dealChildrenAdapter);
        }
    }

    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @Override
        public Loader<LoaderPayload> onCreateLoader(int loaderId, Bundle args) {
            switch (loaderId) {
                case LoaderIds.ASYNC_LOADER_GET_VOUCHER_DEAL_CHILDREN:
                    // The loader captures the current siteEdition and dealId when it is created.
                    return new AsyncLoaderGetVoucherDealChildren(getContext(), siteEdition, dealId);
                default:
                    break;
            }

            return null;
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload loaderResult) {
            // The spinner is hidden for every outcome. Error and maintenance payloads are
            // otherwise ignored, leaving the list empty.
            showProgres(false);

            switch (loader.getId()) {
                case LoaderIds.ASYNC_LOADER_GET_VOUCHER_DEAL_CHILDREN:
                    if (loaderResult.getStatus() == LoaderPayload.STATUS_OK) {
                        if (loaderResult.getData() instanceof GetVoucherDealWithChildren) {
                            GetVoucherDealWithChildren result = (GetVoucherDealWithChildren) loaderResult.getData();
                            // The adapter is built only once, so any later result is ignored. A
                            // null or empty child list leaves no adapter and an empty screen.
                            if (dealChildrenAdapter == null) {
                                if (result.getLst() != null && result.getLst().size() > 0) {
                                     refreshDealResults(filterDeals(result.getLst()));
                                }
                            }
                        }
                    }
                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
        }
    };

    @Override
    public void onDealSelected(Lst dataItem) {

        // An add-to-cart analytics event goes out on every plus or minus click. It carries price 0
        // when the child has no price, and the child's new quantity.
        FirebaseEventsUtil.firebaseEventAddToCart(
                dataItem.getPrn() != null ? dataItem.getPrn() : 0,
                FirebaseEventsUtil.getCurrencyCode(CountryUtils.getLocaleForCountry(getCountryId())),
                dataItem.getHdl(),
                "voucher",
                String.valueOf(dataItem.getId()),
                dataItem.getQuantity());

        boolean orderExistInList = false;
        // If the child already has an order, its quantity is updated, or the order is removed when
        // the quantity drops to 0. The method then recomputes the subtotal and returns. Returning
        // right after the remove keeps the loop from stepping over the changed list.
        for (Order order : orderArray) {
            if (order.getDealId().equals(String.valueOf(dataItem.getId()))) {

                orderExistInList = true;
                if (dataItem.getQuantity() > 0) {
                    order.setQuantity(String.valueOf(dataItem.getQuantity()));
                } else {
                    orderArray.remove(order);
                    if (orderArray.isEmpty()) {
                        isZeroPriceDeal = false;
                    }
                }
                updateValueField();
                return;
            }
        }

            // Reached only when no existing order matched. For example, the first plus click on
            // child 42 adds Order("42", "1") with that child's title and max quantity.
            if (!orderExistInList) {
                Order order = new Order(String.valueOf(dataItem.getId()), String.valueOf(dataItem.getQuantity()));
                order.setDealTitle(dataItem.getHdl());
                order.setmMaxQuantity(dataItem.getMxq());
                if(dataItem.getPrn() != null){
                    order.setDealPrice(dataItem.getPrn());
                    order.setDealPriceCurrency(dataItem.getPrc());
                    isZeroPriceDeal = false;
                }  else {
                    // An unpriced child turns on the zero-price flag only while the subtotal is
                    // still 0.
                    if (totalValue == 0.0) {
                        isZeroPriceDeal = true;
                    }
                }
                orderArray.add(order);
                updateValueField();
            }

    }

    /**
     * Recomputes the subtotal from scratch over all orders. For example, orders of 2 × 15.0 and 1
     * × 9.5 give 39.5, shown as "$39.50" when the stored symbol is "$" at position 0. If the
     * subtotal view is missing, totalValue is left unchanged.
     */
    private void updateValueField() {
        if (tvSubtotalPrice != null) {
            double value = 0;
            for (Order order : orderArray) {
                value += order.getQuantityInt() * order.getDealPrice();
            }
            totalValue = value;
            tvSubtotalPrice.setText(String.valueOf(formatPrice(value)));
        }
    }

    /**
     * The bundle built here is used only on the logged-in path. After a login, onActivityResult
     * rebuilds it from orderArray as it is at that moment. The analytics event at the end is sent
     * on both paths.
     */
    private void onDealsSelected() {
        // Send data to Buy activity

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("com.dalnedor.android.ui.BuyActivity.EXTRA_DATA", orderArray);

        User user = UserUtils.hasLoginCredentials();
        if (user == null || !user.isAuthUser()) {
            // The login screen depends on the country: one class for China, the paid-membership
            // sign-in where paid membership is available, and the new login screen otherwise.
            Intent intent = new Intent(
                    getApplication()
                    , CountryUtils.isChina() ?
                    LoginActivity.class :
                    CountryUtils.isPaidMembershipAvailable() ? SignInPMActivity.class : LoginNewActivity.class);
            intent.setAction("app.activity.action.BACK");
            intent.putExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL", "LocalDeals");

            if (CountryUtils.isPaidMembershipAvailable()) {
                // show login if email saved in the preferences
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // Asks the login screen to open in login mode when a non-empty "userEmail" is
                // stored in the default preferences.
                intent.putExtra("com.dalnedor.android.ui.LoginActivity.EXTRA_SHOW_LOGIN", !TextUtils.isEmpty(sharedPrefs.getString("userEmail", "")));
            }
            putSiteEdition(intent);

            // The request code is chosen from this deal's siteEdition, so only non-China editions
            // come back as REQUEST_CODE_LOGIN and continue to purchase.
            if (CountryUtils.isChina(siteEdition)) {
                startActivityForResult(intent,
                        REQUEST_CODE_LOGIN_OLD);
            } else {
                intent.putExtra("com.dalnedor.android.ui.LoginActivity.EXTRA_IS_POPUP_STYLE", false);
                startActivityForResult(intent,
                        REQUEST_CODE_LOGIN);
            }
        }
        else {
            goToBuyActivity(bundle);
        }
        AnalyticsUtils.trackSendEvent("Android Voucher Purchase", "Select Deal Continue Click", dealTitle, null);
    }

    /**
     * Opens the purchase screen with the deal details from the launching intent, the order list in
     * the given bundle, and the site edition.
     */
    public void goToBuyActivity(Bundle bundle) {
        Intent intent = new Intent(getContext(), BuyActivity.class);
        intent.setAction("app.activity.action.BACK");
        intent.putExtra("com.dalnedor.android.ui.BuyActivity.DEAL_ID", Integer.toString(dealId));
        intent.putExtra("com.dalnedor.android.ui.BuyActivity.DEAL_ADDRESS", dealMerchantAddress);
        intent.putExtra("com.dalnedor.android.ui.BuyActivity.DEAL_IMAGE", dealImageUrl);
        intent.putExtra("com.dalnedor.android.ui.BuyActivity.DEAL_TITLE", dealTitle);
        intent.putExtra("com.dalnedor.android.ui.BuyActivity.EXTRA_MERCHANT_NAME", dealMerchant);
        intent.putExtra("com.dalnedor.android.ui.BuyActivity.DEAL_URL", dealUrl);

        intent.putExtras(bundle);
        intent.putExtra("com.dalnedor.android.ui.DealResultsFragment.EXTRA_SITE_EDITION", siteEdition);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK for REQUEST_CODE_LOGIN continues to purchase. Cancelled logins and
        // REQUEST_CODE_LOGIN_OLD results do nothing here.
        if (requestCode ==  REQUEST_CODE_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("com.dalnedor.android.ui.BuyActivity.EXTRA_DATA", orderArray);
                goToBuyActivity(bundle);
            }
        }
    }

    /**
     * Uses US grouping and decimals. Whole amounts drop the decimals, and fractional ones keep
     * two: 1200 becomes "1,200" and 12.5 becomes "12.50".
     */
    public String formatPrice(double price) {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplication());

        NumberFormat rate = NumberFormat.getInstance(Locale.US);
        if (rate instanceof DecimalFormat) {
            String pattern;
            if (price % 1 == 0) {
                pattern = "#,###.##";
            } else {
                pattern = "#,##0.00";
            }
            ((DecimalFormat) rate).applyPattern(pattern);
        }
        // The symbol and its position are stored per site edition. If none is stored, the symbol
        // is empty and placed before the number (position 0); any other position puts it after.
        String currencySymbol = sharedPrefs.getString("currencySymbol_" + siteEdition, "");

        int currencyPosition = sharedPrefs.getInt("currencyPosition_" + siteEdition, 0);
        String currencyString = (currencyPosition == 0) ? currencySymbol + rate.format(price) : rate.format(price) + currencySymbol;
        return currencyString;
    }


    /**
     * Keeps every child that is neither marked by getIpmd nor by getIpmo, and keeps marked
     * children only when the current user's status counts as a paid member. Input order is
     * preserved.
     */
    public List<Lst> filterDeals(List<Lst> lst) {
        // check if pro user
        int userStatus = UserUtils.getUserInfo().getUserStatus();

        List<Lst> filteredLst = new ArrayList<>();
        for(Lst l: lst){
            if( l.getIpmd() || l.getIpmo() ) {
                // user is pro member add to the final result only
                // pro deals

                if( UserUtils.isPaidMember(userStatus)){
                    filteredLst.add(l);
                }
            } else {
                filteredLst.add(l);
            }

        }
        return filteredLst;
    }


    /**
     * Fetches the deal with its children for one site edition and deal id on the loader's
     * background thread, and wraps the outcome in a LoaderPayload status.
     */
    public static class AsyncLoaderGetVoucherDealChildren extends AsyncLoader<LoaderPayload> {
        int dealId;
        int siteEdition;

        public AsyncLoaderGetVoucherDealChildren(Context context, int siteEdition, int dealId) {
            super(context);
            this.dealId = dealId;
            this.siteEdition = siteEdition;
        }

        @Override
        public LoaderPayload loadInBackground() {
            ServiceManager serviceManager = ServiceManager.getInstance();

            try {
                PreferenceManager.getDefaultSharedPreferences(getContext());
                // A blocking service call whose auxiliary data is cast to the deal-with-children
                // model and returned as STATUS_OK.
                GetVoucherDealWithChildren result = (GetVoucherDealWithChildren) serviceManager.getVoucherDealWithChildren(siteEdition, dealId).getAuxData();
                return new LoaderPayload(LoaderPayload.STATUS_OK, result);
            } catch (ConnectionException e) {
                // A connection failure with status code 150 gives error code -100. Any other
                // status gives 0.
                int errorCode = 0;
                switch(e.getStatusCode()){
                    case 150:
                        errorCode = -100;
                        break;
                }
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, errorCode);
            } catch (MaintenanceException e) {
                // A maintenance failure becomes STATUS_MAINTENANCE with data 1.
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE,
                        1);
            }
        }
    }
}
