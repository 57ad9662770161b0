/*
 * Shows a simpler purchase-success screen driven by an Order parcelable extra: the deal image or a
 * placeholder, a button back to the vouchers view of MainActivity, and a share menu action. initUI
 * also logs a Facebook purchase event with the order's deal ID and may show the app rating dialog.
 * onDestroy clears the image drawable before the activity goes away.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.AppRater;
import com.dalnedor.android.ui.util.ImageDownloader;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.model.Order;
import com.dalnedor.util.FaceBookUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.tracking.AnalyticsUtils;

public class BuySuccessActivityOld extends BaseActivity {


    /**
     * Key for the Order extra read in onCreate.
     */
    public static final String EXTRA_ORDER = "com.dalnedor.android.ui.BuySuccessActivityOld.ORDER";

    /**
     * Stays null when the extra is absent; initUI then shows the placeholder image and logs an
     * empty deal ID.
     */
    private Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_successold);
        setTitle(R.string.confirmation_title);
        // The key check keeps order null rather than reading an extra that was never put.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey(EXTRA_ORDER)) {
            order = getIntent().getParcelableExtra(EXTRA_ORDER);
        }
        initUI();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseEventsUtil.firebaseEventScreenView("/purchase/local/confirmation");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.opt_local_deal_buy, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Share is the only item handled here; order is passed as it is, null included.
        if (item.getItemId() == R.id.menu_share) {
            //GA
            AnalyticsUtils.trackTapEvent("Purchase Successful", "Share Deal ");

            StartIntentHelper.shareOrder(this, order);

        }
        return super.onOptionsItemSelected(item);

    }


    private void initUI() {

        //Page title
        TextView pageheader = (TextView) findViewById(R.id.page_header);
        pageheader.setText(getText(R.string.buy_success));

        //Deal title
        TextView dealTitle = (TextView) findViewById(R.id.buy_success_deal_title);


        ImageDownloader downloader = new ImageDownloader(false);

        DisplayMetrics metrics = getApplication().getResources().getDisplayMetrics();
        float density = metrics.density;

        ImageView image = (ImageView) findViewById(R.id.buy_success_deal_image);
        // A non-empty image URL is downloaded into the view, otherwise the placeholder drawable is
        // used; both stretch to the view with FIT_XY.
        if (order != null && !TextUtils.isEmpty(order.getDealImage())) {
            downloader.getPicture(image, order.getDealImage());
            image.setScaleType(ScaleType.FIT_XY);
        } else {
            image.setImageResource(R.drawable.noimg_dalnedor);
            image.setScaleType(ScaleType.FIT_XY);
        }


        Button viewVouchers = (Button) findViewById(R.id.buy_view_vouchers);
        // The tap logs an event and reopens MainActivity with the FROM_VOUCHERS flag; CLEAR_TOP
        // drops activities above an existing MainActivity, this one included.
        viewVouchers.setOnClickListener(view -> {
            AnalyticsUtils.trackTapEvent("Purchase Successful", "View Your Vouchers");
            Intent buyDoneIntent = new Intent(getContext(), MainActivity.class);
            buyDoneIntent.putExtra("com.dalnedor.android.ui.FROM_VOUCHERS", true);
            buyDoneIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(buyDoneIntent);
        });

        // An empty deal ID is logged when there is no order.
        String dealId = order != null ? order.getDealId() : "";
        //FaceBook Util
        FaceBookUtils.faceBookLoggerUtil(getApplicationContext(),
                "Local deal purchased",dealId,
                "fb_mobile_purchase");

        //Rate app
        if (AppRater.checkIsRate(this)) {
            // The rating dialog appears only when AppRater.checkIsRate returns true for this
            // visit.
            AppRater.showRateDialog(this);
        }

    }

    @Override
    protected void onDestroy() {
        // The drawable is cleared before super.onDestroy so the ImageView no longer holds the
        // image once the activity ends.
        ImageView image = (ImageView) findViewById(R.id.buy_success_deal_image);
        image.setImageDrawable(null);
        super.onDestroy();
    }

}
