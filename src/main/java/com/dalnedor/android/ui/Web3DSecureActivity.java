/*
 * Loads a page in a WebView and closes with a result once a later page's URL carries a statusCode
 * marker. onCreate reads the target URL, a transaction id and an optional form HTML from the
 * intent, then initUI installs the client and settings and either GETs the URL or POSTs both
 * values as a form-encoded body. The WebViewClient skips the first finished page and, on each
 * later one, finishes with RESULT_OK for statusCode=-1 or result code 1 for any other statusCode.
 * Back presses walk the WebView history before leaving the screen.
 */
package com.dalnedor.android.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;

import com.dalnedor.android.R;
import com.dalnedor.util.FirebaseEventsUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Web3DSecureActivity extends BaseActivity {

    public static final String EXTRA_URL = "com.dalnedor.android.ui.Web3DSecureActivity.URL";
    public static final String EXTRA_PaymentTransactionId = "com.dalnedor.android.ui.Web3DSecureActivity.PaymentTransactionId";
    public static final String EXTRA_PayerAuthenticationFormHTML = "com.dalnedor.android.ui.Web3DSecureActivity.PayerAuthenticationFormHTML";

    String url;
    /**
     * Stays 0 when the intent has no such int extra; it is sent as a decimal string in the POST
     * body.
     */
    int paymentTransactionId;
    String payerAuthenticationFormHTML;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_3d_secure);

        setTitle(getString(R.string.web_3d_security_title));

        Bundle bundle = getIntent().getExtras();
        // Without any extras all three fields keep null, 0 and null, so initUI shows the error
        // page.
        if (bundle != null) {
            url = getIntent().getStringExtra(EXTRA_URL);
            paymentTransactionId = getIntent().getIntExtra(EXTRA_PaymentTransactionId, 0);
            payerAuthenticationFormHTML = getIntent().getStringExtra(EXTRA_PayerAuthenticationFormHTML);
        }

        webView = (WebView) findViewById(R.id.web3DSecure);

        // Must run after webView is looked up, because initUI uses it at once.
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseEventsUtil.firebaseEventScreenView("/web 3d secure");
    }

    private void initUI() {
        // A null or empty URL is the only error case; missing form HTML only switches the request
        // from POST to GET.
        boolean isErrorFound = TextUtils.isEmpty(url);

        // The client is installed before any load so that the very first onPageFinished is the one
        // skipped.
        initWebView();

        if (!isErrorFound) {

            try {
                if (TextUtils.isEmpty(payerAuthenticationFormHTML)) {
                    webView.loadUrl(url);
                } else {
                    // Example: id 42 and HTML "<form>" give
                    // "PaymentTransactionId=42&PayerAuthenticationFormHTML=%3Cform%3E"; URLEncoder
                    // output is pure ASCII, so the default charset of getBytes does not alter it.
                    String postDate = "PaymentTransactionId=" + URLEncoder.encode(String.valueOf(paymentTransactionId), "UTF-8")
                            + "&PayerAuthenticationFormHTML=" + URLEncoder.encode(payerAuthenticationFormHTML, "UTF-8");
                    webView.postUrl(url, postDate.getBytes());
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else {
            // The error text is rendered as HTML in place of any page; no statusCode URL follows,
            // so the screen stays until the user goes back.
            webView.loadData(getString(R.string.error_invalid_3d_secure_error), "text/html", "UTF-8");
        }
    }

    private void initWebView() {
        // the first finished page is the initial form load and is skipped
        final boolean[] firstLoad = {true};
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (firstLoad[0]) {
                    firstLoad[0] = false;
                } else {
                    // A plain substring test on the whole finished URL, query string included.
                    if (url.contains("statusCode=-1")) {
                        setResult(RESULT_OK);
                        finish();
                    } else if (url.contains("statusCode=") && !url.contains("statusCode=-1")) {
                        // Value 1 equals Activity.RESULT_FIRST_USER; pages whose URL has no
                        // statusCode leave the activity open.
                        setResult(1);
                        finish();
                    }
                }
            }
        });

        // Third-party cookies must be allowed per WebView, separately from the global accept flag
        // on the next line.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        CookieManager.getInstance().setAcceptCookie(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);


        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // Disabling this callback before re-dispatching lets the default handling run
                    // instead of calling this method again; it stays disabled afterwards.
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                }
            }
        });

    }

}
