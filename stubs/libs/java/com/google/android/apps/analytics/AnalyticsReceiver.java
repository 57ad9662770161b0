/*
 * Stand-in for Google Analytics v1's AnalyticsReceiver, written for this project: the base of the
 * app's ReferralReceiver. It keeps the last install referrer it received (for tests) and reports
 * it nowhere.
 */
package com.google.android.apps.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AnalyticsReceiver extends BroadcastReceiver {

    private static volatile String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastReferrer = intent.getStringExtra("referrer");
    }

    /** The referrer of the last broadcast received, or null (for tests). */
    public static String getLastReferrer() {
        return lastReferrer;
    }
}
