/*
 * Buys one Hong Kong dinner twice through the bank verification page. The first pass, with the
 * stub server declining, must end in the purchase error dialog and record no purchase. The second
 * pass, with payments accepted, must start the success screen. The WebView engine does not run
 * here, so verifyOnTheBanksPage fetches the page over HTTP, follows its link and reports each URL
 * to the page's WebViewClient itself.
 */
package com.dalnedor.android.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.BuyActivity;
import com.dalnedor.android.ui.BuySuccessActivity;
import com.dalnedor.android.ui.Web3DSecureActivity;
import com.dalnedor.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A buy in the Hong Kong edition ends on the bank's card verification (Web3DSecureActivity on the
 * stand-in's page): declined by default, the vouchers when the test accepts payments. The test plays
 * the web engine, which doesn't run here: it loads the page and follows its button.
 */
public class HongKongBuyTest extends BuySteps {

    private static final String DINNER = "雙人自助晚餐";

    @Test
    public void theBanksPageDeclinesByDefaultAndConfirmsAnAcceptedPayment() throws IOException {
        // Signs into the Hong Kong edition and opens deal 1801 of edition 8, buying one of the
        // option whose label is the same text as the headline.
        BuyActivity buy = openBuy(signInWithACard(startAppIn("Hong Kong"), "4242"), 1801, DINNER, 8, DINNER, 1);
        chooseTheCard(buy);

        verifyOnTheBanksPage(buy);
        waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(buy.getString(R.string.error_purchase_alipay), message.getText().toString());
        assertTrue(StubServer.state().purchases(memberId()).isEmpty());

        // The decline dialog is closed and the stub server switched to accepting, so the same
        // helper now ends on the success screen.
        ShadowDialog.getLatestDialog().dismiss();
        StubServer.state().acceptPayments(true);
        verifyOnTheBanksPage(buy);
        Intent success = nextStartedActivity();
        assertEquals(BuySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(visibleTexts(layout(launch(success))).contains(DINNER));
    }

    /** Confirm with the edition's security code, then the verification page's button as the web engine follows it. */
    private static void verifyOnTheBanksPage(BuyActivity buy) throws IOException {
        buy.findViewById(R.id.confirm_payment_button).performClick();
        // The confirm tap opens a security code dialog, which must be the latest dialog here or
        // the cast and the etCVV lookup fail.
        AlertDialog cvv = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) cvv.findViewById(R.id.etCVV)).setText("123");
        cvv.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent request = nextStartedActivity();
        Web3DSecureActivity page = launch(request);
        assertEquals(page.getString(R.string.web_3d_security_title), page.getTitle().toString());
        WebView web = page.findViewById(R.id.web3DSecure);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(StubServer.baseUrl() + "/stub-bank/"));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // The page body is fetched before onPageFinished runs, and its first href is taken as the
        // page's button.
        Matcher button = Pattern.compile("href=\"([^\"]+)\"").matcher(load(url));
        client.onPageFinished(web, url);
        assertTrue(button.find());
        // The href comes HTML-escaped, so &amp; is turned back into & before the URL is requested.
        String next = button.group(1).replace("&amp;", "&");
        load(next);
        // Reporting the followed URL as finished is what makes the page finish with a result,
        // which the next assertion checks.
        client.onPageFinished(web, next);

        assertTrue(page.isFinishing());
        // The page's result code and intent are handed to the buy screen as its activity result,
        // and the main looper is idled so the screen reacts before the caller looks.
        shadowOf(buy).receiveResult(request, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static String load(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Reads the whole body as UTF-8; getInputStream throws an IOException on an error status,
        // which fails the test.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
