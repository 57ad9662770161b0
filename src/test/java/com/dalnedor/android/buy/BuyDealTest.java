/*
 * Buys a deal option on BuyActivity with a signed-in member's saved card, using the BuySteps
 * helpers to start the app, open the screen at a quantity and choose the card. The stub declines
 * payments unless acceptPayments(true) is called, so the first test sees the decline and no
 * purchase, and the second reaches BuySuccessActivity with the vouchers. The third raises the
 * quantity and checks the recalculation request the app sends.
 */
package com.dalnedor.android.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.BuyActivity;
import com.dalnedor.android.ui.BuySuccessActivity;
import com.dalnedor.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Buying a deal's option (BuyActivity): the stand-in declines payments unless the test accepts
 * them; an accepted payment ends on BuySuccessActivity with the vouchers.
 */
public class BuyDealTest extends BuySteps {

    @Test
    public void buyingTwoShowsTheTotalAndTheDeclinedPaymentBuysNothing() {
        BuyActivity buy = openBuy(startSignedInWithACard(), 2);
        // For two of the option the total starts with $98, and below three start with $147, so
        // each costs $49: 98 / 2 = 49 and 147 / 3 = 49.
        assertTrue(text(buy, R.id.buy_total_price), text(buy, R.id.buy_total_price).startsWith("$98"));
        chooseTheCard(buy);

        buy.findViewById(R.id.confirm_payment_button).performClick();

        // A decline shows this toast, records no purchase and sends no confirmation request.
        waitUntil("the declined message", () -> "Your payment was declined. Please use another payment method.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StubServer.state().purchases(memberId()).isEmpty());
        assertTrue(StubServer.state().requests("/v1/purchase/confirmation").isEmpty());
    }

    @Test
    public void anAcceptedPaymentShowsTheVouchers() {
        StubServer.state().acceptPayments(true);
        BuyActivity buy = openBuy(startSignedInWithACard(), 2);
        chooseTheCard(buy);

        buy.findViewById(R.id.confirm_payment_button).performClick();

        Intent success = nextStartedActivity();
        assertEquals(BuySuccessActivity.class.getName(), success.getComponent().getClassName());
        BuySuccessActivity screen = launch(success);
        List<String> texts = visibleTexts(layout(screen));
        // The success screen is expected to list one entry per voucher: the option's name twice,
        // two voucher numbers starting with DL-, and two lines for Dana Demo. The stub holds a
        // single purchase for both, paid with CARD_ID.
        assertEquals(texts.toString(), 2, texts.stream().filter(OPTION::equals).count());
        assertEquals(texts.toString(), 2, texts.stream().filter(t -> t.startsWith(screen.getString(R.string.voucher) + " # DL-")).count());
        assertEquals(texts.toString(), 2, texts.stream().filter((screen.getString(R.string.voucher_for) + " Dana Demo")::equals).count());
        assertEquals(1, StubServer.state().purchases(memberId()).size());
        assertEquals(CARD_ID, lastRequest("/v1/purchase/buydeal").getAsJsonObject("PaymentMethodDetails").get("CustomerPaymentObjectId").getAsInt());
    }

    @Test
    public void anotherOfTheOptionRecalculatesTheSummaryForThree() {
        BuyActivity buy = openBuy(startSignedInWithACard(), 2);

        // Climbs from the option's text through its parents to the row that holds the plus button.
        View row = textView(layout(buy), OPTION);
        while (row.findViewById(R.id.btn_plus) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_plus).performClick();

        // One more makes three, so the summary is recalculated to $147; the request names parent
        // deal 1001 and carries three DealDetails entries, the third with DealId 100101.
        waitUntil("the recalculated summary", () -> text(buy, R.id.buy_total_price).startsWith("$147"));
        JsonObject request = lastRequest("/v1/purchase/recalculatepurchasesummary");
        assertEquals("1001", request.get("ParentDealId").getAsString());
        assertEquals(3, request.getAsJsonArray("DealDetails").size());
        assertEquals(100101, request.getAsJsonArray("DealDetails").get(2).getAsJsonObject().get("DealId").getAsInt());
    }
}
