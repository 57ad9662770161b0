/*
 * Confirms a purchase with the card that triggers 3-D Secure and checks each gate in turn. With
 * default settings the backend refuses the Cardinal token. With payments accepted the token is
 * issued but Cardinal's check declines and the payer callback is never sent. With both accepting,
 * the callback is sent and the success screen shows the vouchers.
 */
package com.dalnedor.android.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cardinalcommerce.cardinalmobilesdk.Cardinal;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.BuyActivity;
import com.dalnedor.android.ui.BuySuccessActivity;
import com.dalnedor.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A buy with the card that asks for 3-D Secure (the stand-in's Visa ending 3220): its 304 answer
 * runs the Cardinal check (BuyViewModel) on the buy screen. The backend's token, Cardinal's check
 * and the backend's callback decline until the test's own calls accept them.
 */
public class ThreeDSecureTest extends BuySteps {

    /**
     * The Cardinal outcome is static, so an accepting test would leak into the next test without
     * this reset.
     */
    @After
    public void cardinalDeclinesAgain() {
        Cardinal.setTestOutcome(false);
    }

    private static BuyActivity confirmWithTheThreeDSecureCard() {
        // Signs in with the saved card ending 3220 and opens the buy screen for one voucher,
        // choosing that card before confirming.
        BuyActivity buy = openBuy(startSignedInWithACard("3220"), 1);
        chooseTheCard(buy, "3220");
        buy.findViewById(R.id.confirm_payment_button).performClick();
        return buy;
    }

    @Test
    public void theBackendDeclinesTheTokenByDefault() {
        BuyActivity buy = confirmWithTheThreeDSecureCard();

        waitUntil("the declined message", () -> "Your payment was declined. Please use another payment method."
                .equals(ShadowToast.getTextOfLatestToast()));
        // The first token request carries SiteEditionPaymentMethodId 11.
        assertEquals(11, requests("/v1/purchase/getcardinalauthtoken").get(0).num("SiteEditionPaymentMethodId", 0));
        assertFalse(buy.isFinishing());
        assertTrue(StubServer.state().purchases(memberId()).isEmpty());
    }

    @Test
    public void theCardinalCheckDeclinesWhenTheBackendGivesAToken() {
        StubServer.state().acceptPayments(true);
        BuyActivity buy = confirmWithTheThreeDSecureCard();

        waitUntil("Cardinal's decline", () -> Cardinal.DECLINED_DESCRIPTION.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(buy.isFinishing());
        assertTrue(StubServer.state().purchases(memberId()).isEmpty());
        // The decline stops the flow before the backend's payer callback.
        assertTrue(StubServer.state().requests("/v1/purchase/checkcardinalpayercallback").isEmpty());
    }

    @Test
    public void anAcceptedCheckEndsOnTheVouchers() {
        StubServer.state().acceptPayments(true);
        Cardinal.setTestOutcome(true);
        confirmWithTheThreeDSecureCard();

        Intent success = nextStartedActivity();
        assertEquals(BuySuccessActivity.class.getName(), success.getComponent().getClassName());
        BuySuccessActivity screen = launch(success);
        assertTrue(visibleTexts(layout(screen)).contains(OPTION));
        assertEquals(1, StubServer.state().purchases(memberId()).size());
        String purchaseId = StubServer.state().purchases(memberId()).get(0).get("id").getAsString();
        // The callback's authentication data must begin with the new purchase's id and a jti-
        // marker, tying the check to that purchase.
        assertTrue(lastRequest("/v1/purchase/checkcardinalpayercallback").get("PayerAuthenticationRequestData")
                .getAsString().startsWith(purchaseId + "||jti-"));
    }
}
