/*
 * Shows a preliminary refund message for one voucher with two choices. Cancel logs an analytics
 * event and closes the screen. Continue logs an event and opens SelfRefundActivity with the same
 * voucher id and FFRP extras this screen received.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.tracking.AnalyticsUtils;

public class SelfRefundInterstitialActivity extends BaseActivity {

    /**
     * Copies of the intent extras kept in static fields; the click handlers use the local final
     * copies instead.
     */
    public static String mVoucherId;

    public static Boolean mIsFFRPRefundable = false;
    public static String mFFRP_PGD_JSON = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_refund_interstitial);
        setTitle(R.string.request_refund);

        final String voucherId = this.getIntent().getStringExtra("voucherId");
        mVoucherId = voucherId;

        final boolean isFFRPRefundable = this.getIntent().getBooleanExtra("IsFFRP_REFUNDABLE", false);
        mIsFFRPRefundable = isFFRPRefundable;
        final String ffrpPgdJson = this.getIntent().getStringExtra("FFRP_PGD");
        mFFRP_PGD_JSON = ffrpPgdJson;

        TextView tvRefundPreliminaryMessage = findViewById(R.id.tvRefundPreliminaryMessage);
        String refundPreliminaryMessage = this.getIntent().getStringExtra("RefundPreliminaryMessage");
        tvRefundPreliminaryMessage.setText(refundPreliminaryMessage);

        Button btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(view -> {
            // voucherId must be a decimal integer string, because both handlers parse it for the
            // analytics value.
            AnalyticsUtils.trackSendEvent("RefundVoucherInterstitial", "Dismis", "VoucherId", Integer.parseInt(voucherId));
            finish();
        });

        Button btnContinue = findViewById(R.id.btnContinue);
        // This screen is not finished on Continue, so leaving the refund form returns here.
        btnContinue.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), SelfRefundActivity.class);
            intent.setAction("app.activity.action.BACK");
            intent.putExtra("voucherId", voucherId);
            intent.putExtra("IsFFRP_REFUNDABLE", isFFRPRefundable);
            intent.putExtra("FFRP_PGD", ffrpPgdJson);
            AnalyticsUtils.trackSendEvent("RefundVoucherInterstitial", "Continue", "VoucherId", Integer.parseInt(voucherId));
            startActivity(intent);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //log screen view
        FirebaseEventsUtil.firebaseEventScreenView("/request refund interstitial/");
    }


}
