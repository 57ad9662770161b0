/*
 * Shows a legal page in a WebView, picking the page from the caller extra or from a deep link
 * whose first path segment is terms. onCreate sets the title, the page path and the analytics
 * screen name. It then prefixes the path with the stored country code for every country but the US
 * before calling initUI, which reads that code. initUI installs back handling that walks the
 * WebView history first, then either renders fixed discount markup for the DISCOUNT caller or
 * loads the host plus the path. Nothing is loaded when neither an extra nor a matching deep link
 * is present.
 */
package com.dalnedor.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import com.dalnedor.android.R;
import com.dalnedor.util.FirebaseEventsUtil;

public class TermsCondsActivity extends BaseActivity {

    /**
     * Intent extra naming the page, compared case-insensitively with TERMS, TERMSSALE, PRIVACY,
     * TERMS HOTEL and DISCOUNT.
     */
    public static final String EXTRA_CALLER = "com.dalnedor.android.ui.TermsCondsActivity.CALLER";


    /**
     * Relative page path such as privacy/, later prefixed with the country code.
     */
    String localeType;
    String screenName;
    String host;
    String countryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_conds);
        screenName = "";
        host =  "https://www.tripdeals.example";

        final Intent intent = getIntent();
        final Uri data = intent.getData();
        // True when the link's first path segment is terms, in any letter case.
        boolean fromTermsUri = (data != null) && !data.getPathSegments().isEmpty() && data.getPathSegments().get(0).equalsIgnoreCase("terms") ? true : false;

        // && binds tighter than ||, so a terms deep link picks the terms page even when the extra
        // names another page.
        if (getIntent().getStringExtra(EXTRA_CALLER) != null && getIntent().getStringExtra(EXTRA_CALLER).equalsIgnoreCase("TERMS") || fromTermsUri) {
            setTitle(getString(R.string.terms_conditions));
            localeType = "terms-and-conditions/";
            screenName = "/account/legal/terms and conditions";
        } else if (getIntent().getStringExtra(EXTRA_CALLER) != null && getIntent().getStringExtra(EXTRA_CALLER).equalsIgnoreCase("TERMSSALE")) {
            setTitle(getString(R.string.terms_sale));
            localeType = "local-deals/terms-of-sale/";
            screenName = "/account/legal/terms of sale";

        } else if (getIntent().getStringExtra(EXTRA_CALLER) != null && getIntent().getStringExtra(EXTRA_CALLER).equalsIgnoreCase("PRIVACY")) {
            setTitle(getString(R.string.privacy_policy));
            localeType = "privacy/";
            screenName = "/account/legal/privacy policy";

        }else if (getIntent().getStringExtra(EXTRA_CALLER) != null && getIntent().getStringExtra(EXTRA_CALLER).equalsIgnoreCase("TERMS HOTEL")) {
            setTitle(getString(R.string.terms_conditions));
            localeType = "terms-and-conditions/";
            screenName = "/account/legal/terms and conditions";

        } else {
            // DISCOUNT, an unknown value or no extra leaves localeType unset; the DISCOUNT branch
            // does not use it.
            screenName = "/account/legal/terms and conditions";
        }

        // The stored code defaults to US, and gb becomes uk in the page path.
        countryCode = PreferenceManager.getDefaultSharedPreferences(getApplication()).getString("countryCode", "US");
        if(countryCode.equalsIgnoreCase("gb")) countryCode = "uk";
        // Example: PRIVACY with code GB gives uk/privacy/, loaded under the host as /uk/privacy/;
        // with US the path stays privacy/.
        if(!countryCode.equalsIgnoreCase("us")) localeType = countryCode+ "/" + localeType;

        // Must follow the country code lookup, since initUI reads countryCode.
        initUI();
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // screenName is fixed in onCreate, so each resume reports the same page.
        FirebaseEventsUtil.firebaseEventScreenView(screenName);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: // back button
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initUI() {
        // Pages are loaded from host + "/" + [country code + "/"] + page path
        final WebView webView = (WebView) findViewById(R.id.terms_and_conditions);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());

        final OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back steps through pages visited inside the WebView before leaving the activity.
                if (webView.canGoBack()) {
                    webView.goBack();
                    return;
                }
                // Disabling the callback first lets the re-dispatched back press reach the next
                // handler; left enabled, it would be called again with the same result.
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);

        // Content is loaded only when the caller extra is present or the deep link chose the terms page.
        final Uri data = getIntent().getData();
        // Same deep-link test as in onCreate.
        if (getIntent().getStringExtra(EXTRA_CALLER) != null || (data != null && !data.getPathSegments().isEmpty() && data.getPathSegments().get(0).equalsIgnoreCase("terms"))) {
            if (getIntent().getStringExtra(EXTRA_CALLER) != null && getIntent().getStringExtra(EXTRA_CALLER).equalsIgnoreCase("DISCOUNT")) {
                String htmlString;

                // AU and HK get their own fixed markup; every other country gets the generic text.
                if(countryCode.equalsIgnoreCase("AU")) {
                    htmlString = "<h1>Sign Up Bonus Terms</h1> <p>Thanks for downloading the TripDeals Android App! Since this may be your first time using the Android App, we've applied a special, one-time only bonus discount for this Local Deal. Here's how it works:<br/><ul><li>If it's your first time signing in or signing up inside the iPhone App or Android App, you're eligible for a $10 discount toward a Local Deal - available exclusively on the iPhone and Android.</li><li>The discount is good for one-time only purchase of a Local Deal, and will apply in full toward the total price of a Local Deal.</li><li>When the total price of a Local Deal is less than $10, you're in luck as your Local Deal is free! Although a credit card is needed to complete your purchase, please note that your card will not be charged and your Local Deal is free. At that point, the $10 discount will no longer apply toward your subsequent Local Deal purchase.</li></ul>If you have any questions about your discount, please <a href=\"http://www.tripdeals.example/au/help/suggestions/\">get in touch</a>.<br /><br /></p>";
                } else if (countryCode.equalsIgnoreCase("HK")) {
                    htmlString = "<h1>\u65b0\u7528\u6236\u7acb\u5373\u734e\u689d\u6b3e\u53ca\u7d30\u5247</h1> <p>\u591a\u8b1d\u4e0b\u8f09 TripDeals Android App! \u6211\u5011\u5df2\u70ba\u4f60\u6e96\u5099\u984d\u5916\u6298\u6263\u4f5c\u70ba\u8fce\u65b0\u79ae\u54c1\uff0c\u8b93\u4f60\u9ad4\u9a57\u7de8\u8f2f\u90e8\u70ba\u4f60\u641c\u7f85\u7684 Local Deals \u512a\u60e0\uff0c\u8a73\u60c5\u5982\u4e0b\uff1a<ul><li>\u53ea\u8981\u4f60\u662f\u9996\u6b21\u900f\u904e TripDeals iPhone App or Android App \u767b\u5165\u6216\u767b\u8a18\u6210\u70ba\u6703\u54e1\uff0c\u4f60\u5c07\u7372\u5f97 Local Deals $30\u984d\u5916\u6298\u6263\u512a\u60e0\uff0c\u4ee5\u4eab\u53d7\u6700\u6436\u624b\u7684\u512a\u60e0\u3002</li><li>\u984d\u5916\u6298\u6263\u512a\u60e0\u53ea\u9069\u7528\u65bc Local Deals\uff0c\u4e26\u9808\u65bc\u55ae\u4e00\u5167\u4ea4\u6613\u5168\u6578\u4f7f\u7528\u3002</li><li>\u5047\u5982\u60a8\u4f7f\u7528\u5c0a\u8cde\u9322\u65bcLocal Deals \u6d88\u8cbb\uff0c\u91d1\u984d\u4f4e\u65bc\u6e2f\u5e63 $30\uff0c\u63db\u8a00\u4e4b\uff0c\u8a72\u6b21\u4ea4\u6613\u70ba\u514d\u8cbb\u3002\u8acb\u6ce8\u610f\uff1a\u5373\u4f7f\u8a72\u6b21\u4ea4\u6613\u70ba\u514d\u8cbb\uff0c\u60a8\u4ecd\u9808\u8f38\u5165\u95a3\u4e0b\u7684\u4fe1\u7528\u5361\u4ee5\u4f5c\u5b8c\u6210\u4ea4\u6613\u4e4b\u7528\uff0c\u4f46\u95a3\u4e0b\u7684\u4fe1\u7528\u5361\u4e0d\u6703\u88ab\u8a18\u5e33\u3002\u8207\u6b64\u540c\u6642\uff0c\u7531\u65bc\u5c0a\u8cde\u9322\u53ea\u4f9b\u55ae\u4e00\u4ea4\u6613\u4e2d\u4f7f\u7528\uff0c\u6545\u6b64\u65bc\u4f7f\u7528\u5f8c\u4ea6\u6703\u5373\u6642\u62b5\u92b7\u3002</li></ul>\u5982\u679c\u4f60\u5c0d\u662f\u6b21\u8fce\u65b0\u512a\u60e0\u6709\u4efb\u4f55\u554f\u984c\u6216\u610f\u898b\uff0c\u8acb <a href=\"http://www.tripdeals.example/hk/help/suggestions/\">\u806f\u7d61\u6211\u5011</a>.<br /><br /></p>";
                } else {
                    htmlString = "<h1>Discount Terms</h1><p>Thanks for downloading the TripDeals Android App! Since this may be your first time using the app, we've applied a special, one-time only bonus discount for this Local Deal. Here's how it works:</p><ul><li>If it's your first time signing in or signing up inside the iPhone App or Android App, you're eligible for a 20&#37; off discount toward a Local Deal - available exclusively on our mobile apps.</li><li>The discount is good for one-time only purchase of a Local Deal, and will apply in full toward the total price of a Local Deal.</li><li>If not used by June 23, 2012, your discount will automatically expire and will no longer be valid toward the purchase of a Local Deal in the Android App.</li></ul><p>If you have any questions about your discount, please <a href=\"mailto:localdeals@tripdeals.example\">get in touch</a>.</p>";
                }

                // The inline markup is rendered with no base URL and about:blank recorded as its
                // history URL.
                webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", "about:blank");
            } else {
                // Every other caller or the deep link loads the country-prefixed page under the
                // host.
                webView.loadUrl(host + "/" + localeType);
            }
        }
    }
}
