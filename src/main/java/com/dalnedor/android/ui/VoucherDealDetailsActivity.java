/*
 * Hosts a voucher details screen in a single fragment. onCreate copies the voucher id and locale
 * from the launching intent into static fields and, on first creation only, builds a
 * VoucherDealDetailsFragment with those values and further intent flags as arguments. On every
 * resume the activity logs a screen view, then checks two integer flags in the default shared
 * preferences; a flag of 1 is removed and the screen finishes with RESULT_OK.
 */
package com.dalnedor.android.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.util.FirebaseEventsUtil;

public class VoucherDealDetailsActivity extends BaseActivity implements ErrorDialogFragment.OnErrorDialogListener, MaintenanceDialogFragment.OnMaintenanceDialogListener {
    /**
     * The EXTRA_* keys name both the incoming intent extras and the fragment argument entries, so
     * the fragment reads the same names.
     */
    public static final String EXTRA_TAG = "VoucherDealDetailsActivity.tag";
    public static final String EXTRA_VOUCHERID = "voucherId";
    public static final String EXTRA_LOCALE = "voucherLocale";
    public static final String EXTRA_IS_SELF_REFUND = "isSelfRefundEligible";
    public static final String EXTRA_ISFFRP_REFUNDABLE = "IsFFRP_REFUNDABLE";
    public static final String EXTRA_FFRP_PGD = "FFRP_PGD";
    public static final String EXTRA_REFUND_PRELIMINARY_MESSAGE = "RefundPreliminaryMessage";
    public static final String EXTRA_IS_RESERVED_VOUCHER = "isReservedVoucher";
    public static int mDealId;
    /**
     * Static, so every new onCreate overwrites the value shared by all instances.
     */
    public static String mVoucherId;

    public static int mLocale;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_activity);

        mVoucherId = getIntent().getStringExtra(EXTRA_VOUCHERID);
        // A missing locale extra yields 1.
        mLocale = getIntent().getIntExtra(EXTRA_LOCALE, 1);

        if (savedInstanceState == null) {
            initUI();
        }
    }

    private void initUI() {
        Bundle args = new Bundle();
        args.putString(EXTRA_VOUCHERID, mVoucherId);
        args.putInt(EXTRA_LOCALE, mLocale);
        // Absent boolean extras become false, so the fragment always receives a definite value for
        // both flags.
        args.putBoolean(EXTRA_IS_SELF_REFUND, getIntent().getBooleanExtra(EXTRA_IS_SELF_REFUND, false));
        args.putBoolean(EXTRA_IS_RESERVED_VOUCHER, getIntent().getBooleanExtra(EXTRA_IS_RESERVED_VOUCHER, false));
        // getStringExtra returns null when the tag extra is absent, and that null is passed on
        // unchanged.
        args.putString(EXTRA_TAG, getIntent().getStringExtra(EXTRA_TAG));
        Fragment cicFragment = new VoucherDealDetailsFragment();
        cicFragment.setArguments(args);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // This runs only when savedInstanceState is null, so a restored fragment is kept rather
        // than replaced by a new one built from the intent.
        ft.replace(R.id.flFragmentHolder, cicFragment, "voucherdealDetailsFragment");
        ft.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Adds no handling of its own; every menu item goes to BaseActivity.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Firebase
        FirebaseEventsUtil.firebaseEventScreenView("/account/my vouchers/voucher");

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplication());

        // A pending "Use Latter" or "Redeemed Voucher" flag closes this screen with RESULT_OK
        if (sp.getInt("Use Latter", 0) == 1) {
            SharedPreferences.Editor editor = sp.edit();
            editor.remove("Use Latter");
            // apply updates the in-memory preferences at once, so a quick second resume does not
            // see the flag again.
            editor.apply();
            setResult(RESULT_OK);
            finish();
        }else if (sp.getInt("Redeemed Voucher", 0) == 1){
            SharedPreferences.Editor editor = sp.edit();
            editor.remove("Redeemed Voucher");
            editor.apply();
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * These listener callbacks take no action in this activity.
     */
    @Override
    public void onRetryClick() {
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onSettingsClick() {
    }

    @Override
    public void onRetryMaintenance(int loaderId) {
    }
}
