/*
 * Takes the install referrer string from an incoming broadcast, logs it, keeps it in the shared
 * static Utils.REFERRER, then passes the intent on to the analytics receiver.
 */
package com.dalnedor.android;

import android.content.Context;
import android.content.Intent;

import com.google.android.apps.analytics.AnalyticsReceiver;
import com.dalnedor.util.Utils;

public class ReferralReceiver extends AnalyticsReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Utils.printLogInfo("REFERRER", "On receive");
		Utils.printLogInfo("REFERRER", intent.getStringExtra("referrer"));
		Utils.REFERRER = intent.getStringExtra("referrer");
		super.onReceive(context, intent);
	}

}
