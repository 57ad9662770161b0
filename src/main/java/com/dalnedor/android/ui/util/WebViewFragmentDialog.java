/*
 * A dialog fragment that shows a deal's booking terms as inline HTML in a WebView, with optional
 * go-to-site and call-now buttons driven by the fragment arguments. Links tapped in the page are
 * routed: http and https links open an in-app external info activity and record the click, tel
 * links open the dialer, and other URLs load inside the WebView. The content frame is revealed 100
 * ms after a page finishes through a handler created in onCreate. onStop removes any pending
 * reveal.
 */
package com.dalnedor.android.ui.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.BaseActivity;
import com.dalnedor.android.ui.FragmentDialogWithTitleClose;
import com.dalnedor.android.ui.TravelDealExternalInfoActivity;
import com.dalnedor.util.AndroidDevicesUtils;
import com.dalnedor.util.FaceBookUtils;
import com.dalnedor.util.tracking.AnalyticsUtils;

public class WebViewFragmentDialog extends FragmentDialogWithTitleClose {

    /**
     * Argument keys. The terms HTML, headline, deal URL and phone number are read when the view is
     * built.
     */
    public final static String EXTRA_CALLER = "com.dalnedor.android.ui.BookThisDeal";
    public final static String EXTRA_POPUP_TERMS = "com.dalnedor.android.ui.PopupTerms";
    public final static String EXTRA_HEADLINE = "com.dalnedor.android.ui.Headline";

    public final static String EXTRA_DEAL_ID = "com.dalnedor.android.ui.DealId";
    public final static String EXTRA_DEAL_TYPE = "com.dalnedor.android.ui.DealType";
    public static final String EXTRA_DEAL_NUMBER = "com.dalnedor.android.ui.DealNumber";
    public static final String EXTRA_DEAL_URL = "com.dalnedor.android.ui.DealUrl";

    public static DialogFragment newInstance(Bundle args) {
        DialogFragment dialog = new WebViewFragmentDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so onPageFinished always has a handler to post to.
        handler = new Handler();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Builds the UI before calling the superclass.
        initUI(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.book_this_deal_dialog, container, false);
    }

    private void initUI(View view) {
        // Nothing is built when the fragment is detached, since the strings below need the
        // activity.
        if (getActivity() == null) return;
        String tag = getActivity().getString(R.string.travel_deal_how_to_book);
        init(view, tag);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient());

        final Bundle arguments = getArguments();
        String popupTerms = arguments.getString(EXTRA_POPUP_TERMS);
        String headline = arguments.getString(EXTRA_HEADLINE);
        // Missing URL or number defaults to an empty string, which the checks below treat as "hide
        // that button".
        final String dealUrl = arguments.getString(EXTRA_DEAL_URL, "");
        final String dealNumber = arguments.getString(EXTRA_DEAL_NUMBER, "");

        Button btnGoToSite = (Button) view.findViewById(R.id.btnGoToSite);
        Button btnCallNow = (Button) view.findViewById(R.id.btnCallNow);
        View dividerButton = view.findViewById(R.id.dividerButton);
        // The divider is hidden when either button is missing. With both missing, the content area
        // also loses its padding.
        if (dealUrl.isEmpty()) {
            dividerButton.setVisibility(View.GONE);
            btnGoToSite.setVisibility(View.GONE);
        }
        if (dealNumber.isEmpty()) {
            dividerButton.setVisibility(View.GONE);
            btnCallNow.setVisibility(View.GONE);
        }
        if (dealNumber.isEmpty() && dealUrl.isEmpty()) {
            LinearLayout contentArea = (LinearLayout) view.findViewById(R.id.content_area);
            contentArea.setPadding(0, 0, 0, 0);
        }

        btnGoToSite.setText(getActivity().getString(R.string.btn_txt_gotosite));
        btnGoToSite.setOnClickListener(v -> {
            openWebLink(dealUrl);
            AnalyticsUtils.trackSendEvent("Android Voucher Purchase", "Go to Site Click", headline, null);
        });

        btnCallNow.setOnClickListener(v -> {
            // Strips the tel: prefix from a number given in URI form before cleaning.
            this.call(dealNumber.replace("tel:", ""));
        });

        View transparentFrame = view.findViewById(R.id.transparent_frame);
        // Tapping outside the content dismisses even after state has been saved.
        transparentFrame.setOnClickListener(v -> dismissAllowingStateLoss());

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The content frame stays hidden until 100 ms after the page finishes.
                handler.postDelayed(task, 100);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links open in the external info activity. If no activity can handle the
                // intent, the link loads inside the WebView instead.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    try {
                        openWebLink(url);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        view.loadUrl(url);
                        return true;
                    }
                }
                if (url != null && url.startsWith("tel:")) {
                    try {
                        call(url.replace("tel:", ""));
                        return true;
                    } catch (ActivityNotFoundException e) {
                        view.loadUrl(url);
                        return true;
                    }
                }
                // Other schemes load in the WebView; returning true means the WebView does not
                // load the URL again itself.
                view.loadUrl(url);
                return true;
            }
        });

        // The terms string is shown as inline HTML in UTF-8, with an empty history URL.
        webView.loadDataWithBaseURL("fake://not/needed", popupTerms, "text/html", "utf-8", "");

    }

    /**
     * Records a click only when hosted by a BaseActivity with arguments. Deal id and type default
     * to 0 when absent.
     */
    private void secondaryDealClickRecord() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            int countryId = ((BaseActivity) activity).getCountryId();
            Bundle arguments = getArguments();
            if (arguments != null) {
                int dealId = arguments.getInt(EXTRA_DEAL_ID, 0);
                int dealType = arguments.getInt(EXTRA_DEAL_TYPE, 0);
                ServiceManager.getInstance().trackRecordClickWithThread(countryId, dealId, false, dealType);
            }

        }
    }

    /**
     * Empty links are ignored. The provider passed on comes from the "mProvider" argument.
     */
    private void openWebLink(String mLink) {
        if (!TextUtils.isEmpty(mLink)) {
            secondaryDealClickRecord();

            AnalyticsUtils.trackTapEvent("Travel Deal", "Go To Site");
            Intent intent = new Intent(getActivity(), TravelDealExternalInfoActivity.class);
            intent.setAction("app.activity.action.BACK");
            intent.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.URL", mLink);
            intent.putExtra("com.dalnedor.android.ui.TravelDealExternalInfoActivity.PROVIDER", getArguments().getString("mProvider"));
            startActivity(intent);
        }
    }

    /**
     * Example: "(555) 010-2345" has '(' first, so every '(' becomes a space, giving " 555)
     * 010-2345", and the whole string is kept. With "+44 20 7946 0000 ext. 12", the loop stops at
     * 'e', giving "+44 20 7946 0000 ".
     */
    public void call(String mPhone) {
        if (!TextUtils.isEmpty(mPhone)) {
            if (!Character.isDigit(mPhone.charAt(0))
                    && mPhone.charAt(0) != '+') {
                // replace swaps every occurrence of that first character, not only the first one.
                mPhone = mPhone.replace(mPhone.charAt(0), ' ');
            }
            int i = 0;
            String clean = "";
            // Keep the leading run of digits, '-', '+', ')' and spaces
            while (i < mPhone.length()
                    && (Character.isDigit(mPhone.charAt(i))
                    || mPhone.charAt(i) == '-'
                    || mPhone.charAt(i) == ')'
                    || mPhone.charAt(i) == '+' || Character
                    .isSpaceChar(mPhone.charAt(i)))) {
                clean = clean + mPhone.charAt(i);
                i++;
            }
            AnalyticsUtils.trackTapEvent("Travel Deal", "Dial");
            FaceBookUtils.faceBookLoggerUtil(getActivity().getApplicationContext(),
                    "Travel deal external link book by Phone", "",
                    "fb_mobile_initiated_checkout");
            Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + clean));
            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Both tracking events are logged even when the device has no telephony and the dialer
            // is not started.
            if (AndroidDevicesUtils.isTelephonyEnabled(MyApp.getContext())) {
                startActivity(dialIntent);
            }
        }
    }

    Handler handler;
    /**
     * getView may be null if the delayed post runs after the view is gone.
     */
    private final Runnable task = () -> {
        if (getView() != null) {
            View contentView = getView().findViewById(R.id.content_frame);
            contentView.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onStop() {
        // Drops a pending reveal so it does not run while the fragment is stopped.
        handler.removeCallbacks(task);
        super.onStop();
    }

}
