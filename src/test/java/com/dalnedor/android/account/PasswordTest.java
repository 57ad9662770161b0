/*
 * Covers resetting a password from the sign-in screen and changing it from the Account tab, each
 * against the stub server. Two helpers open the screen under test after adding the member: one
 * stops at the sign-in's password step and follows its reset link, the other signs in and taps the
 * password row. Two more fill the form and submit it. Results are read from the latest toast, the
 * stub's recorded requests and member record, and the app's stored user.
 */
package com.dalnedor.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.ChangePasswordActivity;
import com.dalnedor.android.ui.ForgotPasswordActivity;
import com.dalnedor.android.ui.SignInPMActivity;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.stubserver.StubServer;
import com.dalnedor.util.UserUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Forgot password from the sign-in screen, and change password from the Account tab. */
public class PasswordTest extends AccountSteps {

    /**
     * Types only the email and taps sign in; the reset link is shown with the password step, so
     * the wait holds until it is visible.
     */
    private static ForgotPasswordActivity openForgotPassword() {
        StubServer.state().addMember("ann@deals.example", "Secret123");
        Activity main = openAccountTab();
        SignInPMActivity signIn = launch(tapSignInButton(main));
        ((TextView) signIn.findViewById(R.id.email)).setText("ann@deals.example");
        signIn.findViewById(R.id.signin_button).performClick();
        waitUntil("the password step", () -> shown(signIn.findViewById(R.id.reset_password)));
        signIn.findViewById(R.id.reset_password).performClick();
        Intent forgot = nextStartedActivity();
        // Checks that the link asked for ForgotPasswordActivity before launching it.
        assertEquals(ForgotPasswordActivity.class.getName(), forgot.getComponent().getClassName());
        return launch(forgot);
    }

    private static void resetFor(ForgotPasswordActivity forgot, String email) {
        ((TextView) forgot.findViewById(R.id.email)).setText(email);
        forgot.findViewById(R.id.forgot_password_button).performClick();
    }

    @Test
    public void forgotPasswordSendsTheResetForTheTypedEmail() {
        ForgotPasswordActivity forgot = openForgotPassword();

        resetFor(forgot, "ann@deals.example");

        // Success shows the confirmation_email string as a toast, and the first reset request the
        // stub recorded must carry the typed email as Username.
        String sent = forgot.getString(R.string.confirmation_email);
        waitUntil("the confirmation", () -> sent.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ann@deals.example",
                StubServer.state().requests("/v1/member/resetpassword").get(0).str("Username"));
    }

    @Test
    public void forgotPasswordForAnUnknownEmailShowsTheServersAnswer() {
        ForgotPasswordActivity forgot = openForgotPassword();

        resetFor(forgot, "nobody@deals.example");

        // For an email the stub does not know, the test expects this exact sentence as the toast.
        waitUntil("the server's answer", () -> "We couldn't find an account with that email address."
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aMaintenanceAnswerOpensTheMaintenanceDialog() {
        ForgotPasswordActivity forgot = openForgotPassword();
        // Maintenance is switched on only after the screen is open, so opening it is unaffected
        // and the reset request is the one that gets the maintenance answer.
        StubServer.state().setMaintenance(true);

        resetFor(forgot, "ann@deals.example");

        // The dialog is found by its fragment tag; it must be showing, with a Retry text somewhere
        // in its window.
        waitUntil("the maintenance dialog", () -> forgot.getSupportFragmentManager().findFragmentByTag("maintenance_error_timeout") instanceof MaintenanceDialogFragment);
        MaintenanceDialogFragment dialog = (MaintenanceDialogFragment) forgot.getSupportFragmentManager().findFragmentByTag("maintenance_error_timeout");
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(visibleTexts(dialog.getDialog().getWindow().getDecorView()).contains("Retry"));
    }

    /**
     * Signs in first, because the password row is in the signed-in list; tvUserInfo being shown
     * marks that list.
     */
    private static ChangePasswordActivity openChangePassword() {
        StubServer.state().addMember("ann@deals.example", "Secret123");
        Activity main = openAccountTab();
        signInFromAccountTab(main, "ann@deals.example", "Secret123");
        waitUntil("the signed-in list", () -> shown(main.findViewById(R.id.tvUserInfo)));
        tapRow(main, main.getString(R.string.myaccount_myinformation_password));
        return launch(nextStartedActivity());
    }

    /**
     * The new password goes into both the password and the confirmation fields, so the two always
     * match.
     */
    private static void change(ChangePasswordActivity screen, String current, String fresh) {
        ((TextView) screen.findViewById(R.id.old_password)).setText(current);
        ((TextView) screen.findViewById(R.id.password)).setText(fresh);
        ((TextView) screen.findViewById(R.id.cpassword)).setText(fresh);
        screen.findViewById(R.id.change_password_button).performClick();
    }

    @Test
    public void changingThePasswordKeepsTheNewOne() {
        ChangePasswordActivity screen = openChangePassword();

        change(screen, "Secret123", "Better456");

        // A successful change closes the screen, and both the stub's member record and the app's
        // stored user then hold the new password.
        waitUntil("the change password screen to close", screen::isFinishing);
        assertEquals("Better456", StubServer.state().member("ann@deals.example").password);
        assertEquals("Better456", UserUtils.getUserInfo().getPassword());
    }

    @Test
    public void aWrongCurrentPasswordIsRefused() {
        ChangePasswordActivity screen = openChangePassword();

        change(screen, "NotMine1", "Better456");

        // With a wrong current password the error_not_authorized toast shows, the screen stays
        // open and the stub keeps the old password.
        String refused = screen.getString(R.string.error_not_authorized);
        waitUntil("the refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("Secret123", StubServer.state().member("ann@deals.example").password);
    }
}
