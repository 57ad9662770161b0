/*
 * Shows the page named by EXTRA_URL inside a WebView with JavaScript, zoom, DOM storage and a
 * fit-to-width viewport, and reports a screen view on every resume whose name depends on
 * EXTRA_IS_BLOG. A WebViewClient decides what each clicked link does: store and phone links go to
 * other apps, links that URLUtils accepts reload with inapp=1, PDF links open through an embedded
 * viewer, and anything else loads normally. A WebChromeClient drives the progress bar. Back
 * presses step through the WebView history before leaving the screen. onDestroy blanks and
 * destroys the same WebView that initUI set up.
 */
package com.dalnedor.android.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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
import com.dalnedor.util.URLUtils;

public class TravelDealExternalInfoActivity extends BaseActivityNoActionBar implements GetLocationFragment.OnLocationFoundListener {

    public static final String EXTRA_PROVIDER = "com.dalnedor.android.ui.TravelDealExternalInfoActivity.PROVIDER";
    /**
     * Read twice in initUI: once for logging and once as the first page loaded.
     */
    public static final String EXTRA_URL = "com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL";
    /**
     * A missing extra defaults to false, so the screen is reported as a travel deal link.
     */
    public static final String EXTRA_IS_BLOG = "com.dalnedor.android.ui.TravelDealExternalInfoActivity.IS_BLOG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.travel_deal_external_info);


        initUI();
    }

    @Override
    protected void onResume() {


        super.onResume();

        // This is read on every resume, so the screen-view event fires each time the activity
        // comes back to the foreground, not only once.
        boolean is_blog = getIntent().getBooleanExtra(EXTRA_IS_BLOG,false);

        FirebaseEventsUtil.firebaseEventScreenView(
                is_blog ? "/blog external link" : "/travel deal external link" );
    }

    @Override
    protected void onDestroy() {

        // This is found by the same id that initUI configures. Loading an empty URL stops the
        // current page before destroy() releases the WebView.
        WebView webView = findViewById(R.id.travel_deal_external_info);

        webView.loadUrl("");
        webView.destroy();
        super.onDestroy();

    }

    /**
     * Called from onPageFinished with the view whose page finished. It drops pending animations,
     * disappearing children and the drawing cache once a page is done.
     */
    private void webViewLoadComplete(WebView webView) {
        webView.clearAnimation();
        webView.clearDisappearingChildren();
        webView.destroyDrawingCache();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initUI() {
        ((TextView) findViewById(R.id.list_header)).setText(getString((R.string.browser)));

        final WebView webView = (WebView) findViewById(R.id.travel_deal_external_info);

        try {
            ConfigurationUtils.printLogInfo("BROWSER","disable HardwareAcceleration");
            // Forces software rendering for the WebView. Any exception is swallowed so that the
            // settings and page load below still run.
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE,null);

            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE,null);
        }catch (Exception e){}

        // JavaScript is needed for the frame-rewriting script run in onPageFinished. Wide viewport
        // together with overview mode makes pages open zoomed out to the screen width.
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        ConfigurationUtils.printLogInfo("TRAVELDEALEXTERNALURL", getIntent().getStringExtra(EXTRA_URL));
        // Registered with this activity as lifecycle owner and enabled from the start, so it takes
        // every back press first.
        this.getOnBackPressedDispatcher().addCallback(TravelDealExternalInfoActivity.this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {

                        // Logged on every back press, including ones that only step back in the
                        // page history.
                        FaceBookUtils.faceBookLoggerUtil(getApplicationContext(), "Travell deal purchased cancelled", "", "fb_mobile_initiated_checkout");


                        if (webView.canGoBack()) {
                            webView.goBack();

                        } else {

                            // The callback disables itself before calling the dispatcher again.
                            // Otherwise the dispatcher would call this same callback and loop;
                            // with it off, the default handling finishes the activity.
                            setEnabled(false);
                            getOnBackPressedDispatcher().onBackPressed();
                        }
                    }
                });



        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));

        webView.setWebViewClient(new WebViewClient() {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            // After the cleanup and a GC request, a script appends an iframe with the same src to
            // each frame element's grandparent. The original frames are left in place.
            public void onPageFinished(WebView view, String url) {

                webViewLoadComplete(view);
                System.gc();

                super.onPageFinished(view, url);
                // Replace frames with iframes so framed pages render in the WebView
                view.loadUrl("javascript:(function(){" +
                         "var times = document.getElementsByTagName(\"frame\").length; " +
                         "for (x = 0; x < times; x++){ " +
                         "var span = document.getElementsByTagName(\"frame\")[x]; " +
                         "var parent = span.parentNode.parentNode;  " +
                         "var div = document.createElement(\"iframe\"); " +
                         "div.src=span.src;  " +
                         "parent.appendChild(div); }})()");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Opens the store link with ACTION_VIEW. If no app handles it, the WebView loads
                // it instead, and true is still returned.
                if (url != null && url.startsWith("market://")) {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } catch (ActivityNotFoundException e) {
                        view.loadUrl(url);
                        return true;
                    }

                } else if (url != null && url.startsWith("tel:")) {
                    try {
                        ConfigurationUtils.printLogInfo("TRAVELDEALEXTERNALURL", url);
                        // ACTION_DIAL opens the dialer with the number filled in without placing
                        // the call. REORDER_TO_FRONT brings an existing dialer activity forward
                        // rather than stacking a new one.
                        Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        view.getContext().startActivity(mIntent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        view.loadUrl(url);
                        return true;
                    }
                } else if ((url != null) && URLUtils.checkDomainForDalneDor(url)) {
                    // The link stays in this WebView with inapp=1 added by URLUtils.appendUrl.
                    String updatedUrl = URLUtils.appendUrl(url, "inapp=1");
                    view.loadUrl(updatedUrl);
                    return true;
                } else if ((url.endsWith(".pdf")) && (!url.contains("Interstitial.aspx"))) {
                    view.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(url));
                    return true;
                } else if(url.startsWith("https://drive.google.com")){
                    return true;
                }
                return false;
            }
        });

        final ProgressBar pb = findViewById(R.id.progress);
        webView.setWebChromeClient(new WebChromeClient() {
            // Progress runs from 0 to 100. The bar reappears on the first value below 100 after
            // being hidden and is hidden again at 100, so every new page load brings it back.
            public void onProgressChanged(WebView view, int Progress) {
                if (Progress < 100 && pb.getVisibility() == ProgressBar.GONE) {
                    pb.setVisibility(ProgressBar.VISIBLE);
                }
                pb.setProgress(Progress);
                if (Progress == 100) {
                    pb.setVisibility(ProgressBar.GONE);
                }
            }
        });

        // Both events are logged each time initUI runs, that is, on every creation of the
        // activity, including recreation.
        FaceBookUtils.faceBookLoggerUtil(getApplicationContext(), "Open Travel deal external link", "", "fb_mobile_content_view");

        FaceBookUtils.faceBookLoggerUtil(getApplicationContext(), "Open Travel deal external link", "", "fb_mobile_initiated_checkout");
    }

    /**
     * Both location callbacks are required by OnLocationFoundListener and do nothing here.
     */
    @Override
    public void onLocationFound() {
    }

    @Override
    public void onLocationNotFound() {
    }

}
