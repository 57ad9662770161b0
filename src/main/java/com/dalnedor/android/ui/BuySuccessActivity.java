/*
 * Shows the order confirmation after a purchase: a ListView whose header holds the user's email
 * note and the merchant details, followed by one row per item in the PurchaseConfirmation extra.
 * onCreate reads the intent extras, builds the header and adapter in initUI, then creates a
 * DealDetailsVM for the deal ID extra and observes it. Each non-null DealDetailsEntity it emits
 * fills the header through populateUi, so the header field is shared state that initUI must set
 * first. Menu actions and row buttons start other screens, forwarding this intent's extras.
 */
package com.dalnedor.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.db.entity.DealDetailsEntity;
import com.dalnedor.model.buy.PurchaseConfirmation;
import com.dalnedor.model.buy.V;
import com.dalnedor.presentation.DealDetailsVM;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.URLUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.ArrayList;

/**
 * Purchase confirmation screen listing the purchased vouchers and the merchant details.
 */
public class BuySuccessActivity extends BaseActivity {

    /**
     * Key for the transaction ID string extra; the static launcher below sets it and onCreate
     * copies it into tranzaction_id.
     */
    public static final String EXTRA_TRANZACTION_ID = "com.dalnedor.android.ui.BuySuccessActivity.TRANZACTION_ID";
    /**
     * Key for the parcelable PurchaseConfirmation extra that initUI turns into the voucher rows.
     */
    public static final String EXTRA_CONFIRMATION = "com.dalnedor.android.ui.BuySuccessActivity.CONFIRMATION";
    private DealDetailsVM viewModel;

    /**
     * Inflated once in initUI and added to the list; populateUi later looks up the merchant views
     * inside it, so it must exist before the first observer callback.
     */
    View header;
    private PurchaseConfirmation purchaseConfirmation;
    private String tranzaction_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_success_list);
        setTitle(R.string.confirmation_title);
        // Extras are read only when present; otherwise both fields stay null and initUI skips the
        // voucher list and the purchase events.
        if(getIntent() != null && getIntent().getExtras() != null) {
            tranzaction_id = getIntent().getStringExtra(EXTRA_TRANZACTION_ID);
            purchaseConfirmation = getIntent().getParcelableExtra(EXTRA_CONFIRMATION);
        }
        // initUI must follow the extra reads because it checks purchaseConfirmation, and must come
        // before the subscription because populateUi needs header.
        initUI();

        String dealId = getIntent().getStringExtra("com.dalnedor.android.ui.BuyActivity.DEAL_ID");
        // A missing or empty deal ID becomes 0; any other value must be a decimal integer, since
        // Integer.parseInt throws NumberFormatException otherwise.
        int dealID = TextUtils.isEmpty(dealId) ? 0 : Integer.parseInt(dealId);
        // The factory passes the deal ID to DealDetailsVM; ViewModelProviders returns the same
        // instance for this activity across configuration changes.
        viewModel = ViewModelProviders.of(this, new DealDetailsVM.Factory(getApplication(), dealID)).get(DealDetailsVM.class);
        subscribeDealDetailsForUi();
    }

    /**
     * Launches a BuySuccessActivity knowing that a deal was purchased with PayPal.
     *
     * @param context the context that launches BuySuccessActivity.
     */

    public static void launchFromPaypalDeeplink(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefEditor = prefs.edit();

        // Both lookups default to the empty string, so a missing key counts as absent.
        String transactionId = prefs.getString("userTempPayPalTransactionID", "");
        String dealID = prefs.getString("userTempPayPalDealID", "");

        // A launch happens only when both IDs are stored; otherwise nothing starts and the
        // preferences are left untouched.
        if (!TextUtils.isEmpty(transactionId) && !TextUtils.isEmpty(dealID)) {
            Intent intent = new Intent(context, BuySuccessActivity.class);
            intent.putExtra(BuySuccessActivity.EXTRA_TRANZACTION_ID, transactionId);
            intent.putExtra("com.dalnedor.android.ui.BuyActivity.DEAL_ID", dealID);
            // The confirmation is taken from the static purchaseConfirmation field of BuyActivity,
            // as it stands at call time.
            intent.putExtra(EXTRA_CONFIRMATION, BuyActivity.purchaseConfirmation);

            // Both keys are removed before the start, so a repeated call finds empty values and
            // does not open a second confirmation.
            prefEditor.remove("userTempPayPalTransactionID");
            prefEditor.remove("userTempPayPalDealID");
            prefEditor.apply();

            context.startActivity(intent);
        }



    }

    private void subscribeDealDetailsForUi() {
        viewModel.getObservableDeal().observe(this, new Observer<DealDetailsEntity>() {
            @Override
            public void onChanged(DealDetailsEntity dealDetailsEntity) {
                // Null emissions are ignored, so the header keeps whatever the last non-null
                // entity put there.
                if(dealDetailsEntity != null) {
                    populateUi(dealDetailsEntity);
                }
            }
        });
    }

    private void initUI() {
        ListView listView = (ListView) findViewById(R.id.voucher_list);
        LayoutInflater inflater = getLayoutInflater();
        header = inflater.inflate(R.layout.buy_success_relativelayout_header, null);
        // The header is added before setAdapter is called, an order older ListView versions
        // require.
        listView.addHeaderView(header);

        TextView tvSubheader = (TextView) header.findViewById(R.id.tv_email_confirmation_txt);
        // The email note is shown only when the stored login has a non-empty email; otherwise the
        // view is removed from layout.
        if (!TextUtils.isEmpty(UserUtils.hasLoginCredentials().getEmail())) {
            tvSubheader.setText(this.getString(R.string.confirmation_email_txt, UserUtils.hasLoginCredentials().getEmail()));
        } else {
            tvSubheader.setVisibility(View.GONE);
        }
        // Both the purchase events and the adapter depend on a non-empty item list; with a null or
        // empty list neither runs.
        if(purchaseConfirmation != null && purchaseConfirmation.getD()!= null && purchaseConfirmation.getD().getV() != null && purchaseConfirmation.getD().getV().size() > 0) {
            handlePurchaseEvent(purchaseConfirmation);
            // The cast requires getV() to return an ArrayList. Each row button tap goes to
            // startVoucherDetailsActivity with the current country ID.
            listView.setAdapter(new BuySuccessVoucherAdapter(this, (ArrayList<V>) purchaseConfirmation.getD().getV(), (voucherID, dealID) -> startVoucherDetailsActivity(voucherID, dealID, getCountryId())));
        }
    }


    /**
     * Sends one purchase event per list item, each tagged with the currency code for the current
     * country; three items give three events.
     */
    private void handlePurchaseEvent(PurchaseConfirmation purchaseConfirmation) {
        for (V voucherItem : purchaseConfirmation.getD().getV()) {
            FirebaseEventsUtil.firebaseEventPurchase(voucherItem.getPp(), CountryUtils.getCurrencyCode(getCountryId()), voucherItem.getDt(), voucherItem.getCat(), voucherItem.getBc());
        }
    }

    /**
     * Opens MapDealsActivity for the deal location, passing the five values as extras under
     * MapDealsActivity keys.
     */
    private void clMap(double mDealLatitude, double mDealLongitude, Integer mDealcategory, String mDealTitle, String mDealPriceText) {
        Intent intent = new Intent(this, MapDealsActivity.class);
        intent.putExtra("com.dalnedor.android.ui.MapDealsActivity.LATITUDE", mDealLatitude);
        intent.putExtra("com.dalnedor.android.ui.MapDealsActivity.LONGITUDE", mDealLongitude);
        intent.putExtra("com.dalnedor.android.ui.MapDealsActivity.CATEGORY_ID", mDealcategory);
        intent.putExtra("com.dalnedor.android.ui.MapDealsActivity.TITLE", mDealTitle);
        intent.putExtra("com.dalnedor.android.ui.MapDealsActivity.PRICE", mDealPriceText);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the map or voucher screens logs the screen view
        // again.
        FirebaseEventsUtil.firebaseEventScreenView("/purchase/local/confirmation");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.opt_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Up navigation returns to MainActivity with all of this screen's extras;
                // CLEAR_TOP removes activities above an existing MainActivity in its task.
                Intent backIntent = new Intent(this, MainActivity.class);
                backIntent.setAction("app.activity.action.BACK");
                if (getIntent() != null && getIntent().getExtras() != null) {
                    backIntent.putExtras(getIntent().getExtras());
                }
                backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(backIntent);
                break;
            }
            case R.id.menu_done: {

                // Done opens DealInfoActivity for the purchased deal, again carrying this screen's
                // extras.
                Intent intent = new Intent(this, DealInfoActivity.class);
                intent.setAction("app.activity.action.BACK");
                if (getIntent() != null && getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                String dealId = null;
                if(getIntent() != null) {
                    dealId = getIntent().getStringExtra("com.dalnedor.android.ui.BuyActivity.DEAL_ID");
                }
                // These putExtra calls follow putExtras, so they override any copied values under
                // the same keys; a missing deal ID gives 0.
                intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.ID", dealId != null ? Integer.parseInt(dealId) : 0);
                intent.putExtra("com.dalnedor.android.ui.toremove.LocalDealInfoActivity.FROM_LOCAL_DEALS", true);
                intent.putExtra("com.dalnedor.android.ui.toremove.LocalDealInfoActivity.FROM_TD", false);
                intent.putExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            }
        }

        // Both handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }


    public void populateUi(DealDetailsEntity dealDetailsEntity) {
        ConfigurationUtils.printLogInfo("DEALINFO","initUI A!!!!!!!!");

        String addressString = "";
        // The address is built only when all four parts are non-null; "12 Main St", "Springfield",
        // "IL" and "62701" give "12 Main St \nSpringfield IL 62701".
        if (dealDetailsEntity.line1 != null && dealDetailsEntity.cityAddress != null
                && dealDetailsEntity.stateCodeAddress != null && dealDetailsEntity.postalCodeAddress != null ) {
            addressString = String.format("%1$s \n%2$s %3$s %4$s"
                    , dealDetailsEntity.line1, dealDetailsEntity.cityAddress, dealDetailsEntity.stateCodeAddress, dealDetailsEntity.postalCodeAddress);
        }

        //handle views
        TextView tvTitle = (TextView) header.findViewById(R.id.tv_title);
        tvTitle.setText(dealDetailsEntity.sourceName);

        TextView tvAddress = (TextView) header.findViewById(R.id.tv_address);
        // The formatted string is never empty, so the address view is shown exactly when all four
        // parts were non-null.
        if (!TextUtils.isEmpty(addressString)) {
            // Collapses each ", ," sequence into ","; "A, , B" becomes "A, B".
            addressString = addressString.replace(", ,", ",");
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(addressString);
        } else {
            tvAddress.setVisibility(View.GONE);
        }

        final Double latitude = dealDetailsEntity.latitude;
        final Double longitude = dealDetailsEntity.longitude;
        // The entity's category wins; otherwise the deal_category int extra is used, defaulting to
        // 0.
        Integer dealCategory = dealDetailsEntity.dealCategory != null ?
                dealDetailsEntity.dealCategory : getIntent().getIntExtra("com.dalnedor.android.ui.DealInfoActivity.deal_category", 0);
        String mDealTitle = dealDetailsEntity.headline;
        // For China the full-width yen sign in the headline is replaced with the regular yen sign
        // before tracking and the map screen use it.
        if(CountryUtils.isChina()) {
            mDealTitle = mDealTitle.replace("￥", "¥");
        }

        AnalyticsUtils.trackSendEvent("Android Voucher Purchase", "Order Confirmation", mDealTitle, null);

        // Price text prefers the EXTRA_PRICE_TEXT extra, then the entity price, appending an em
        // dash to either; "$20" becomes "$20—", and with neither source it stays empty.
        String mDealPriceText = !TextUtils.isEmpty(getIntent().getStringExtra("com.dalnedor.android.ui.DealInfoActivity.EXTRA_PRICE_TEXT")) ?
                (getIntent().getStringExtra("com.dalnedor.android.ui.DealInfoActivity.EXTRA_PRICE_TEXT") + "—")
                : (!TextUtils.isEmpty(dealDetailsEntity.price) ? (dealDetailsEntity.price + "—") : "");
        final String mDealPriceTextFinal = mDealPriceText;


        View clWebsite = header.findViewById(R.id.rl_website);
        View clLocation = header.findViewById(R.id.rl_location);
        View clCall = header.findViewById(R.id.rl_call);
        // The row is hidden when both coordinates are null or both equal 0.0, and shown with a map
        // tap when both are non-null and not both zero, e.g. 0.0 and 5.0. If exactly one is null
        // neither branch runs and the row keeps its layout visibility.
        if ((latitude == null && longitude == null)
                || (latitude != null && longitude != null && latitude == 0.0 && longitude == 0.0)) {
            clLocation.setVisibility(View.GONE);
        } else if (latitude != null && longitude != null) {
            clLocation.setVisibility(View.VISIBLE);
            //handle latitude and longitude click
            final Integer finalDealCategory = dealCategory;
            final String finalDealTitle = mDealTitle;
            clLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clMap(latitude, longitude, finalDealCategory, finalDealTitle, mDealPriceTextFinal);
                }
            });
        }

        final String phone = dealDetailsEntity.phone;
        // The call row appears only for a non-empty phone, which the tap hands to
        // StartIntentHelper.openCall.
        if (!TextUtils.isEmpty(phone)) {
            clCall.setVisibility(View.VISIBLE);
            clCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StartIntentHelper.openCall(getContext(), phone);
                }
            });
        } else {
            clCall.setVisibility(View.GONE);
        }

        // urlFull is preferred and url is used when urlFull is null or empty; the website row is
        // shown only when the chosen URL is non-empty.
        final String merchantURL = TextUtils.isEmpty(dealDetailsEntity.urlFull) ? dealDetailsEntity.url : dealDetailsEntity.urlFull;
        if (!TextUtils.isEmpty(merchantURL)) {
            clWebsite.setVisibility(View.VISIBLE);
            clWebsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    URLUtils.openUrl(getContext(), merchantURL);
                }
            });
            return;
        }else {
            clWebsite.setVisibility(View.GONE);
        }
    }

    /**
     * Opens VoucherDealDetailsActivity for one voucher, passing the country ID and the voucher ID
     * as a string (a null Integer becomes "null"). The original extras are copied afterwards, so
     * copied keys named voucherLocale or voucherId would replace these.
     */
    public void startVoucherDetailsActivity(Integer mVoucherId, int mDealId, int countryId){

        ConfigurationUtils.printLogInfo("VOUCHERFRAGMENT",mVoucherId);
        Intent intent = new Intent(this, VoucherDealDetailsActivity.class);
        intent.setAction("app.activity.action.BACK");
        intent.putExtra("voucherLocale", countryId);
        intent.putExtra("voucherId",String.valueOf(mVoucherId));
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // The tap event is logged after the start request, with the voucher ID in its label.
        AnalyticsUtils.trackTapEvent("Vouchers", "Voucher  - " + mVoucherId);
    }



}
