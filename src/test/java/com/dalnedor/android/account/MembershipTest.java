/*
 * Runs the paid-membership flow on the real screens against the stub server. A member with one
 * saved card signs in from the Account tab and opens membership details. Activation is declined
 * while the stub refuses payments, then succeeds after acceptPayments(true), and the member
 * cancels auto-renewal and answers the questionnaire. The assertions read the stub's shared state:
 * member flags, saved cards and the requests it recorded by path. The activate helper counts
 * requests before tapping, so each call waits only for its own new request.
 */
package com.dalnedor.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.MembershipDetailsActivity;
import com.dalnedor.stubserver.State;
import com.dalnedor.stubserver.StubServer;
import com.dalnedor.util.UserUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start's edition (US) has paid membership: its sign-in screen, then the membership details of
 * a free member, whose activation the stand-in declines until payments are accepted; then the
 * paid member cancels the renewal and answers the questionnaire.
 */
public class MembershipTest extends AccountSteps {

    @Test
    public void activationIsDeclinedUntilPaidThenTheRenewalIsCancelledWithAReason() {
        // The card goes into the stub's list for this member's id before the app starts; its last
        // digits and expiry must show on the details screen as •••• 4242, expires 7/2031.
        State.Member ann = StubServer.state().addMember("ann@deals.example", "Secret123");
        JsonObject card = new JsonObject();
        card.addProperty("Last4Digits", "4242");
        card.addProperty("ExpirationMonth", 7);
        card.addProperty("ExpirationYear", 2031);
        StubServer.state().cards(ann.id).add(card);
        Activity main = openAccountTab();
        signInFromAccountTab(main, "ann@deals.example", "Secret123");

        waitUntil("the membership row", () -> hasRow(main, main.getString(R.string.myaccount_membership_details)));
        String since = ((TextView) main.findViewById(R.id.tvMemberSince)).getText().toString();
        // Only the pattern of a four-digit year is checked, not a particular year.
        assertTrue(since, since.matches("With us since \\d{4}"));
        tapRow(main, main.getString(R.string.myaccount_membership_details));
        // The membership row starts its screen as a separate activity, which the test launches
        // from the recorded intent.
        MembershipDetailsActivity details = launch(nextStartedActivity());
        // The button is expected to show the string resource in upper case; the wait ends once
        // that text appears.
        String activateText = details.getString(R.string.myAccount_membership_button_activateMembership).toUpperCase();
        waitUntil("the activate button", () -> activateText.equals(((TextView) details.findViewById(R.id.btnActivateMembership)).getText().toString()));
        String payment = ((TextView) details.findViewById(R.id.tvPaymentDetails)).getText().toString();
        assertTrue(payment, payment.contains("\u2022\u2022\u2022\u2022 4242, expires 7/2031"));

        // With payments still declined, the activation request reaches the stub but leaves the
        // member unpaid, both on the stub and in the app, and the activate button stays; the
        // progress bar going away marks that the answer was handled.
        activate(details);
        waitUntil("the answer", () -> !shown(details.findViewById(R.id.progress_bar)));
        assertFalse(StubServer.state().member("ann@deals.example").paid);
        assertFalse(UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus()));
        assertTrue(shown(details.findViewById(R.id.btnActivateMembership)));

        // From here the stub accepts payments, so the second activation makes the member paid and
        // the screen shows the cancel-renewal button, with the card detail now followed by a
        // period.
        StubServer.state().acceptPayments(true);
        activate(details);
        waitUntil("the cancel renewal button", () -> shown(details.findViewById(R.id.btnCancelRenewal)));
        assertTrue(UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus()));
        String renewal = ((TextView) details.findViewById(R.id.tvPaymentDetails)).getText().toString();
        assertTrue(renewal, renewal.contains("\u2022\u2022\u2022\u2022 4242, expires 7/2031."));

        // Cancelling goes through two dialogs, a confirmation and then the reasons; each wait
        // polls the latest dialog until the view it needs exists, because each dialog opens only
        // after the previous click is handled.
        details.findViewById(R.id.btnCancelRenewal).performClick();
        waitUntil("the cancel renewal dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btnCancelRenewalConfirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancelRenewalConfirm).performClick();
        waitUntil("the reasons", () -> ShadowDialog.getLatestDialog().findViewById(R.id.optionsContainer) != null);
        Dialog reasons = ShadowDialog.getLatestDialog();
        // The reason is picked by its text inside the options container, then submitted.
        tap(reasons.findViewById(R.id.optionsContainer), "I don't use it enough");
        reasons.findViewById(R.id.btnSubmit).performClick();

        // The test expects questionnaireListId to be sent as the string 2 and the stub to have
        // turned the member's auto-renewal off.
        waitUntil("the answer sent", () -> !StubServer.state().requests("/v1/member/submitquestionnaire").isEmpty());
        assertEquals("2", StubServer.state().requests("/v1/member/submitquestionnaire").get(0).str("questionnaireListId"));
        assertFalse(StubServer.state().member("ann@deals.example").autoRenewal);
    }

    /** "Activate membership", then OK on the confirmation; waits for the request. */
    private static void activate(MembershipDetailsActivity details) {
        // Counting earlier activation requests first lets the wait below tell this call's request
        // from one sent by a previous call.
        int sent = StubServer.state().requests("/v1/membership/activatemembership").size();
        details.findViewById(R.id.btnActivateMembership).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the activation request", () -> StubServer.state().requests("/v1/membership/activatemembership").size() > sent);
    }
}
