/*
 * Shows a voucher image, read from a file path passed in the launching intent, inside a zoomable
 * WebView, and may offer a merchant-redeem button below it. Intent extras decide whether that
 * button is wired or hidden. Tapping it logs analytics events and starts MerchantRedeemActivity
 * for a result with request code 1. A successful result hides the button and sets hideMerchant,
 * which is saved in the instance state so a recreated activity keeps the button hidden. On every
 * resume, a stored preference flag equal to 1 closes the activity with RESULT_OK.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.Utils;

public class VoucherDetailsActivity extends BaseActivityNoActionBar implements GetLocationFragment.OnLocationFoundListener 
{
	/**
	 * Intent extras read by initUI; PATH holds the local file path of the voucher image, which is
	 * inserted into a file URL.
	 */
	public static final String EXTRA_PATH = "com.dalnedor.android.ui.VoucherDetailsActivity.PATH";
	
	/**
	 * These three are read as int extras with a default of 0; a redeemable value of exactly 1
	 * counts as redeemable.
	 */
	public static final String EXTRA_REDEEMED = "com.dalnedor.android.ui.VoucherDetailsActivity.REDEEMED";
	public static final String EXTRA_EXPIRED = "com.dalnedor.android.ui.VoucherDetailsActivity.EXPIRED";
	public static final String EXTRA_REDEEMABLE = "com.dalnedor.android.ui.VoucherDetailsActivity.REDEEMABLE";
	public static final String EXTRA_ID = "com.dalnedor.android.ui.VoucherDetailsActivity.ID";
	public static final String EXTRA_BARCODE = "com.dalnedor.android.ui.VoucherDetailsActivity.BARCODE";
	/**
	 * This key is used only for the saved instance state and is never read from the intent.
	 */
	public static final String EXTRA_HIDE_MERCHANT = "com.dalnedor.android.ui.VoucherDetailsActivity.HIDE_MERCHANT";
	
	/**
	 * Set once a merchant redeem returns RESULT_OK; onCreate restores it before initUI runs so the
	 * button check sees it.
	 */
	private boolean hideMerchant = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voucher_details);

		if (savedInstanceState != null) 
		{
			  hideMerchant = savedInstanceState.getBoolean(EXTRA_HIDE_MERCHANT);
		}
		
		initUI();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		outState.putBoolean(EXTRA_HIDE_MERCHANT, (hideMerchant ? true : false));
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onStart() 
	{
		super.onStart();

		MyApp application = (MyApp) getApplication();
		
		// Get tracker.
		Tracker myTracker = application.getTracker(
				MyApp.TrackerName.APP_TRACKER);

		// Set screen name.
		myTracker.setScreenName(AnalyticsUtils.getCurrentCountryCode() + " /voucherDetails");

		// Send a screen view.
		myTracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		// Flurry treats a return within 20000 ms as the same session, and each start records a
		// page view.
		FlurryAgent.setContinueSessionMillis(20000);
	    FlurryAgent.onPageView();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		
	    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.getApplication());
	    // A missing key yields 0, so the activity stays open unless the flag was stored as exactly
	    // 1.
	    int value = sharedPref.getInt("Redeemed Voucher", 0);
	    if (value == 1)
	    {
	    	setResult(RESULT_OK);
	    	finish();
	    }
	}

	@Override
	protected void onDestroy() {
		WebView wv = (WebView)findViewById(R.id.voucher_details);
		
		// freeMemory is called only on versions below KitKat (API 19).
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
			wv.freeMemory();
		}
		
		super.onDestroy();
	}


	private void initUI()
    {
        TextView header = (TextView) findViewById(R.id.page_header);
        header.setText(getString(R.string.voucher));
        Utils.printLogInfo("IMAGEPATH", getIntent().getStringExtra(EXTRA_PATH));
        
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // A 30px bottom margin leaves space under the image when it is scrolled to the end.
        String html = "<img src=\"file:///"+path+"\" style='margin-bottom: 30px' />";
        WebView wv = (WebView) findViewById(R.id.voucher_details);
        
        WebSettings webSettings = wv.getSettings();
        // Pinch zoom is enabled but the on-screen zoom buttons are hidden.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        
        // A 50 percent initial scale, together with the wide viewport, makes the image first
        // appear zoomed out.
        wv.setInitialScale(50);
        
        webSettings.setUseWideViewPort(true);
        // The image src is an absolute file URL, so it does not depend on the base URL; the empty
        // last argument is the history URL.
        wv.loadDataWithBaseURL("fake://not/needed", html, "text/html", "utf-8", "");
        
        System.out.println(html);
        
        final LinearLayout ll = (LinearLayout)findViewById(R.id.merchant_redeem);
        
        Utils.printLogInfo("VOUCHERDETAILS", getIntent().getIntExtra(EXTRA_REDEEMED, 0));
        Utils.printLogInfo("VOUCHERDETAILS", getIntent().getIntExtra(EXTRA_EXPIRED, 0));
        // The button is wired only when redeemed is 0, redeemable is 1 and hideMerchant is false.
        // For example, redeemed=0 and redeemable=1 after a successful redeem still leads to the
        // GONE branch.
        if (    getIntent().getIntExtra(EXTRA_REDEEMED, 0) == 0 && getIntent().getIntExtra(EXTRA_REDEEMABLE, 0) == 1 && !hideMerchant) 
       	{
	        ll.setOnClickListener(new View.OnClickListener() 
	        {
				@Override
				public void onClick(View v) 
				{
					MyApp application = (MyApp) getApplication();
					Tracker om = application.getTracker(MyApp.TrackerName.APP_TRACKER);	    
					
					// Build and send an Event.
					om.send(AnalyticsUtils.createEvent("Vouchers", "TAP", "Merchant Redeem", null));

                    FlurryAgent.logEvent("Vouchers-Merchant Redeem");
					String strId = getIntent().getStringExtra(EXTRA_ID);
					String strBarcode = getIntent().getStringExtra(EXTRA_BARCODE);
					
					Intent iMerchantRedeem = new Intent(getApplication(), MerchantRedeemActivity.class);
					iMerchantRedeem.putExtra("com.dalnedor.android.ui.MerchantRedeemActivity.ID" , strId);
					iMerchantRedeem.putExtra("com.dalnedor.android.ui.MerchantRedeemActivity.BARCODE" , strBarcode);
					// Request code 1 must match the check in onActivityResult.
					startActivityForResult(iMerchantRedeem, 1);
				}
			});
    	}else
    	{
    		ll.setVisibility(View.GONE);
    	}
    }

	/**
	 * Both location callbacks are required by the listener interface and do nothing here.
	 */
	@Override
	public void onLocationFound() {
		
	}

	@Override
	public void onLocationNotFound() {
		
	}
	
	@Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        // Only RESULT_OK from request 1 hides the button, so a cancelled redeem leaves it usable.
        if (resultCode == RESULT_OK && requestCode == 1) 
        {	
        	final LinearLayout ll = (LinearLayout)findViewById(R.id.merchant_redeem);
        	ll.setVisibility(View.GONE);
        	hideMerchant = true;
        }
	}
}
