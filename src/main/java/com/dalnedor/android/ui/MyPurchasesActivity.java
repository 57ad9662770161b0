/*
 * Shows a screen with two tappable entries, one for vouchers and one for bookings. Each tap logs
 * an event to both Google Analytics and Flurry, then opens the matching activity with the same
 * BACK action. The bookings entry is hidden when CountryUtils.isChina() returns true or the device
 * language is Chinese.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.Tracker;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.CountryUtils;

import java.util.Locale;

public class MyPurchasesActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.activity_my_purchases);

		MyApp app = (MyApp) getApplication();
		Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);

		RelativeLayout myVouchersContainer = (RelativeLayout) findViewById(R.id.myVouchersContainer);
		RelativeLayout myBookingsContainer = (RelativeLayout) findViewById(R.id.myBookingsContainer);

		Locale current = getResources().getConfiguration().locale;
		// Locale.CHINA.getLanguage() is "zh", so any Chinese locale matches, for example zh_TW as
		// well as zh_CN.
		if (CountryUtils.isChina() || current.getLanguage().startsWith(Locale.CHINA.getLanguage())) {
			// GONE also frees the entry's layout space, so the listener set below can never fire.
			myBookingsContainer.setVisibility(View.GONE);
		}

		myVouchersContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tracker from onCreate is captured here, which is why it is never reassigned.
				easyTracker.send(AnalyticsUtils.createEvent("Settings", "TAP", "View Your Vouchers", null));
				FlurryAgent.logEvent("Settings - View Your Vouchers");
				Intent iVouchers = new Intent(getApplication(), VouchersInfoTabActivity.class);
				iVouchers.setAction("app.activity.action.BACK");
				startActivity(iVouchers);
			}
		});

		myBookingsContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				easyTracker.send(AnalyticsUtils.createEvent("Settings", "TAP", "View Your Bookings", null));
				FlurryAgent.logEvent("Settings - View Your Bookings");
				Intent iHotelBookings = new Intent(getApplication(), MLHBookingsActivity.class);
				iHotelBookings.setAction("app.activity.action.BACK");
				startActivity(iHotelBookings);
			}
		});
	}
}
