/*
 * Signs a member in from the Account tab, taps the sign-out row and confirms in its dialog. It
 * then checks that the app starts SignInPMActivity again, that the dialog is closed, and that the
 * user is temporary again with id 0.
 */
package com.dalnedor.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.SignInPMActivity;
import com.dalnedor.stubserver.StubServer;
import com.dalnedor.util.UserUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Signing out from the Account tab through the sign-out dialog. */
public class SignOutTest extends AccountSteps {

    @Test
    public void signingOutForgetsTheMemberAndOffersSignInAgain() {
        StubServer.state().addMember("ann@deals.example", "Secret123");
        Activity main = openAccountTab();
        signInFromAccountTab(main, "ann@deals.example", "Secret123");
        waitUntil("the signed-in list", () -> shown(main.findViewById(R.id.tvUserInfo)));

        // The sign-out row opens a dialog rather than a screen; tapRow idles the main looper, so
        // the dialog exists when it is taken as the latest one.
        tapRow(main, main.getString(R.string.sign_out_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnSignOut).performClick();

        // the paid-membership edition opens its sign-in screen again
        assertEquals(SignInPMActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
        assertTrue(UserUtils.hasLoginCredentials().isTempUser());
        assertEquals(0, (int) UserUtils.getUserId());
    }
}
