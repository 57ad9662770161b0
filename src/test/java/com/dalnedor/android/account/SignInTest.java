/*
 * Tests signing in on the real screens against the stub server. In the default US start the
 * sign-in button opens SignInPMActivity, whose email step and then password step are driven by
 * AccountSteps. The UK start opens LoginNewActivity, where the test switches to sign-in and types
 * the email and password on one form, for a demo member it never adds to the stub. Failures are
 * checked through the toast, a field's error, the stored preferences and the stub's request log.
 */
package com.dalnedor.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.LoginNewActivity;
import com.dalnedor.android.ui.SignInPMActivity;
import com.dalnedor.stubserver.State;
import com.dalnedor.stubserver.StubServer;
import com.dalnedor.util.UserUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signing in from the Account tab, with the right and with a wrong password; in the UK edition through LoginNewActivity. */
public class SignInTest extends AccountSteps {

    @Test
    public void signingInFromMyAccountShowsTheMember() {
        State.Member ann = StubServer.state().addMember("ann@deals.example", "Secret123");
        ann.firstName = "Ann";
        ann.lastName = "Lee";
        Activity main = openAccountTab();

        // Only checks which screen the tap asks for; signInFromAccountTab then taps again and runs
        // the whole flow.
        Intent request = tapSignInButton(main);
        assertEquals(SignInPMActivity.class.getName(), request.getComponent().getClassName());
        signInFromAccountTab(main, "ann@deals.example", "Secret123");

        TextView name = main.findViewById(R.id.tvUserName);
        waitUntil("the member's name", () -> shown(name) && "Ann Lee".equals(name.getText().toString()));
        assertEquals("ann@deals.example", ((TextView) main.findViewById(R.id.tvUserEmail)).getText().toString());
        // Once signed in, the header's sign-in button is no longer shown.
        assertFalse(shown(main.findViewById(R.id.tvItemNameHeader)));
    }

    @Test
    public void signingInInAnEditionWithoutPaidMembershipGoesThroughLoginNew() {
        Activity main = openAccountTab(startAppIn("United Kingdom"));

        Intent request = tapSignInButton(main);
        LoginNewActivity login = launch(request);
        // The switch is clicked before the fields are filled and the login button is tapped.
        login.findViewById(R.id.login_sign_in_switch).performClick();
        ((TextView) login.findViewById(R.id.email)).setText("demo@deals.example");
        ((TextView) login.findViewById(R.id.edtPass)).setText("Demo1234!");
        login.findViewById(R.id.login_button).performClick();
        waitUntil("the sign-in screen to close", login::isFinishing);
        // The screens are launched separately, so the sign-in's result is handed back to the main
        // screen by hand.
        returnResult(main, request, login);

        TextView name = main.findViewById(R.id.tvUserName);
        waitUntil("the member's name", () -> shown(name) && "Dana Demo".equals(name.getText().toString()));
        assertEquals("demo@deals.example", ((TextView) main.findViewById(R.id.tvUserEmail)).getText().toString());
        assertFalse(shown(main.findViewById(R.id.tvItemNameHeader)));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheSignInError() {
        StubServer.state().addMember("ann@deals.example", "Secret123");
        Activity main = openAccountTab();
        SignInPMActivity login = launch(tapSignInButton(main));

        signInWith(login, "ann@deals.example", "wrong-one");

        // A wrong password shows error_incorrect_password as a toast, leaves the screen open,
        // keeps the temporary user and stores no userID, which reads back as the default 0.
        String expected = login.getString(R.string.error_incorrect_password);
        waitUntil("the sign-in error", () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(UserUtils.hasLoginCredentials().isTempUser());
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("userID", 0));
    }

    @Test
    public void anEmptyPasswordIsFlaggedAndNothingIsSent() {
        StubServer.state().addMember("ann@deals.example", "Secret123");
        Activity main = openAccountTab();
        SignInPMActivity login = launch(tapSignInButton(main));

        signInWith(login, "ann@deals.example", "");

        // An empty password puts password_error_create on the field, and no sign-in request
        // reaches the stub.
        assertEquals(login.getString(R.string.password_error_create),
                String.valueOf(((TextView) login.findViewById(R.id.edtPass)).getError()));
        assertTrue(StubServer.state().requests("/v1/member/signinmobileapp").isEmpty());
    }
}
