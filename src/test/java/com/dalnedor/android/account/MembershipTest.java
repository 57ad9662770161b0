package com.dalnedor.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.MembershipDetailsActivity;
import com.dalnedor.android.ui.SignInPMActivity;
import com.dalnedor.stubserver.State;
import com.dalnedor.stubserver.StubServer;
import com.dalnedor.util.UserUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * A paid-membership edition: its sign-in screen (SignInPMActivity: email, then password), then the
 * membership details of a free member, whose activation the stand-in declines.
 */
public class MembershipTest extends AccountSteps {

    @Test
    public void activatingTheMembershipIsDeclinedAndTheMemberStaysFree() {
        // The edition has paid membership: the start reads it from the resource.
        StubServer.state().setResource("Membership.HasPaidMembership", "true");
        State.Member ann = StubServer.state().addMember("ann@deals.example", "Secret123");
        JsonObject card = new JsonObject();
        card.addProperty("Last4Digits", "4242");
        StubServer.state().cards(ann.id).add(card);
        Activity main = openAccountTab();

        Intent request = tapSignInButton(main);
        assertEquals(SignInPMActivity.class.getName(), request.getComponent().getClassName());
        SignInPMActivity signIn = launch(request);
        ((TextView) signIn.findViewById(R.id.email)).setText("ann@deals.example");
        signIn.findViewById(R.id.signin_button).performClick();
        waitUntil("the password step", () -> shown(signIn.findViewById(R.id.flPass)));
        ((TextView) signIn.findViewById(R.id.edtPass)).setText("Secret123");
        signIn.findViewById(R.id.signin_button).performClick();
        waitUntil("the sign-in screen to close", signIn::isFinishing);
        returnResult(main, request, signIn);

        waitUntil("the membership row", () -> hasRow(main, main.getString(R.string.myaccount_membership_details)));
        tapRow(main, main.getString(R.string.myaccount_membership_details));
        MembershipDetailsActivity details = launch(nextStartedActivity());
        waitUntil("the activate button", () -> shown(details.findViewById(R.id.btnActivateMembership)));
        details.findViewById(R.id.btnActivateMembership).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil("the activation request", () -> !StubServer.state().requests("/v1/membership/activatemembership").isEmpty());
        waitUntil("the answer", () -> !shown(details.findViewById(R.id.progress_bar)));
        assertFalse(StubServer.state().member("ann@deals.example").paid);
        assertFalse(UserUtils.isPaidMember(UserUtils.getUserInfo().getUserStatus()));
        assertTrue(shown(details.findViewById(R.id.btnActivateMembership)));
    }
}
