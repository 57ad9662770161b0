/*
 * Shows a web page, whose URL and title come as intent extras, in a WebView with JavaScript, zoom,
 * wide viewport and software rendering. The WebViewClient keeps ordinary links in the same view
 * and hands market: and tel: links to other apps, loading them in place when no app accepts them.
 * After each page finishes it injects a script that mirrors frame elements as iframes. The
 * WebChromeClient drives the progress bar, a back callback walks the WebView history before
 * leaving, and onResume picks one of three screen-view names from two boolean extras.
 */
package com.dalnedor.android.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.dalnedor.android.R;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.FaceBookUtils;
import com.dalnedor.util.FirebaseEventsUtil;

public class MLHBookingFAQActivity extends BaseActivity {

    public static final String EXTRA_URL = "com.dalnedor.android.ui.MLHBookingFAQActivity.URL";
    public static final String EXTRA_TITLE = "com.dalnedor.android.ui.MLHBookingFAQActivity.TITLE";
    public static final String EXTRA_PROVIDER = "com.dalnedor.android.ui.MLHBookingFAQActivity.PROVIDER";
    /**
     * Read only in onResume, with a default of false; when both page flags are true the FAQ flag
     * wins because it is checked first.
     */
    public static final String EXTRA_IS_FAQ_PAGE = "com.dalnedor.android.ui.MLHBookingFAQActivity.FAQScreen";
    public static final String EXTRA_IS_TREMS_CONDITION_PAGE = "com.dalnedor.android.ui.MLHBookingFAQActivity.TERMSCONDITIONScreen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mlh_booking_faq_info);
        // initUI, called next, sets the title again from the EXTRA_TITLE extra.
        setTitle(R.string.faqs);
        initUI();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        WebView faqInfo = findViewById(R.id.faq_info);
        faqInfo.loadUrl("");
        super.onDestroy();
    }

    /**
     * Runs from onPageFinished after every page load, so the view's animation, disappearing
     * children and drawing cache are cleared once per page, including pages reached by in-view
     * navigation.
     */
    private void webViewLoadComplete(WebView webView) {
        webView.clearAnimation();
        webView.clearDisappearingChildren();
        webView.destroyDrawingCache();
    }

    private void initUI() {
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        TextView txtHeader = findViewById(R.id.list_header);
        txtHeader.setText(getString(R.string.browser));
        WebView deadView = findViewById(R.id.faq_info);
        // Any exception from switching to a software layer is swallowed, so the page still loads
        // with the default layer type.
        try {
            ConfigurationUtils.printLogInfo("BROWSER", "disable HardwareAcceleration");
            deadView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } catch (Exception e) {
        }
        WebSettings webSettings = deadView.getSettings();
        // JavaScript must stay enabled, or the javascript: URL injected in onPageFinished would
        // not run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        ConfigurationUtils.printLogInfo("BOOKING FAQ LURL", getIntent().getStringExtra(EXTRA_URL));
        // While the WebView has history, back steps one page back inside it. Otherwise the
        // callback disables itself and dispatches back again, so the next handler or the default
        // action runs instead of this callback being called in a loop. It is never enabled again
        // afterwards.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                    if (deadView.canGoBack()) {
                        deadView.goBack();
                    } else {
                        setEnabled(false);
                        getOnBackPressedDispatcher().onBackPressed();
                    }
            }
        });
        deadView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        deadView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                MLHBookingFAQActivity.this.webViewLoadComplete(view);
                // System.gc only asks the runtime to collect; nothing here waits on or depends on
                // a collection.
                System.gc();
                super.onPageFinished(view, url);
                // Runs after every finished page. For each frame element not yet copied it appends
                // an iframe under that frame's grandparent, copying that frame's src.
                view.loadUrl("javascript:(function(){var times = " +
                        "document.getElementsByTagName(\"frame\")" +
                        ".length; for (var x = 0; x < times; x++){ " +
                        "var span = document.getElementsByTagName(\"frame\")[x]; " +
                        "if (span.getAttribute(\"data-copied\")) { continue; } " +
                        "span.setAttribute(\"data-copied\", \"1\"); " +
                        "var parent = span.parentNode.parentNode;  " +
                        "var div = document.createElement(\"iframe\"); " +
                        "div.src=span.src;  " +
                        "parent.appendChild(div); }})()");

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if ((url != null) && url.startsWith("market://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                        view.getContext().startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        view.loadUrl(url);
                        // Here we are not lauching anything instead it will load inistde webveiw.
                        return true;
                    }
                } else if ((url != null) && url.startsWith("tel:")) {
                    try {
                        ConfigurationUtils.printLogInfo("TRAVELDEALEXTERNALURL", url);
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        callIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        view.getContext().startActivity(callIntent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        view.loadUrl(url);
                        // Here we are not lauching anything instead it will load inistde webveiw.
                        return true;
                    }
                } else {
                    view.loadUrl(url);
                    // Here we are not lauching anything instead it will load inistde webveiw.
                    return true;
                }
            }
        });

        final ProgressBar progress = findViewById(R.id.progress);
        deadView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progresss) {
                // Re-shows the bar when a new load reports progress below 100 after an earlier
                // load hid it. For example, 30 makes it visible and sets 30, and a later 100 sets
                // 100 and then hides it.
                if (progresss < 100 && progress.getVisibility() == ProgressBar.GONE) {
                    progress.setVisibility(ProgressBar.VISIBLE);
                }
                progress.setProgress(progresss);
                if (progresss == 100) {
                    progress.setVisibility(ProgressBar.GONE);
                }
            }
        });
        // Both events are logged on each onCreate, with the same label but different event names.
        FaceBookUtils.faceBookLoggerUtil(
                getApplicationContext(),
                "Open Travel deal external link", "",
                "fb_mobile_content_view"
        );
        FaceBookUtils.faceBookLoggerUtil(
                getApplicationContext(),
                "Open Travel deal external link", "",
                "fb_mobile_initiated_checkout"
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both extras default to false. When neither is set, the generic "/booking/faq" view is
        // recorded.
        boolean isFaqScreen = getIntent().getBooleanExtra(EXTRA_IS_FAQ_PAGE, false);
        boolean isTermsConditionScreen = getIntent().getBooleanExtra(EXTRA_IS_TREMS_CONDITION_PAGE, false);

        if (isFaqScreen) {
            FirebaseEventsUtil.firebaseEventScreenView("/hotel/confirm booking/faq");
        } else if (isTermsConditionScreen) {
            FirebaseEventsUtil.firebaseEventScreenView("/booking/hotels/confirm booking/terms & conditions");
        } else {
            FirebaseEventsUtil.firebaseEventScreenView("/booking/faq");
        }
    }
}
