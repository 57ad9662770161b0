/*
 * Hosts two tabs, active and past vouchers, each backed by its own fragment class. On create and
 * on stop it removes the "Redeemed Voucher Refresh" preference when its value is 1.
 */
package com.dalnedor.android.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.dalnedor.android.R;

public class VouchersInfoTabActivity extends BaseTabbedActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voucher_tabs);
		setTitle(R.string.tab_vouchers);
	    InitUI();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Only a value of 1 is removed; any other stored value stays.
		int refresh = preferences.getInt("Redeemed Voucher Refresh",0);
		if (refresh == 1) {
			SharedPreferences.Editor ed = preferences.edit();
			ed.remove("Redeemed Voucher Refresh");
			ed.apply();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public void InitUI(){
		// Each tab is registered under a string tag, followed by the fragment class the tab host
		// creates for it.
		addTab(getResources().getString(R.string.vouchers_active), "vouchers_active", VouchersActiveFragment.class);
		addTab(getResources().getString(R.string.vouchers_past), "vouchers_inactive", VouchersInactiveFragment.class);
	}

	@Override
	protected void onStop() {
		super.onStop();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		int refresh = preferences.getInt("Redeemed Voucher Refresh",0);
		if (refresh == 1) {
			SharedPreferences.Editor ed = preferences.edit();
			ed.remove("Redeemed Voucher Refresh");
			ed.apply();
		}
	}
}
