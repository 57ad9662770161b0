/*
 * Covers sign-up on several screens against the stub server: LoginActivity leading to create
 * account and then the postcode screen; LoginNewActivity in the UK start, which takes email,
 * password and postcode on one form; an empty password refused; and the LoginActivityOld and
 * CreateUserActivityOld pair. The screens are launched separately, so results are handed back by
 * hand, innermost first. Assertions read the stub's member record and the app's stored user.
 */
package com.dalnedor.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.CreateUserActivity;
import com.dalnedor.android.ui.CreateUserActivityOld;
import com.dalnedor.android.ui.CreateUserZipCodeActivity;
import com.dalnedor.android.ui.LoginActivity;
import com.dalnedor.android.ui.LoginActivityOld;
import com.dalnedor.android.ui.LoginNewActivity;
import com.dalnedor.android.ui.MyAccountActivity;
import com.dalnedor.model.User;
import com.dalnedor.stubserver.State;
import com.dalnedor.stubserver.StubServer;
import com.dalnedor.util.UserUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signing up through the three screens the sign-in screen of the intro (LoginActivity) leads to:
 * create account (email and password), then the postcode, after which the new member is signed in.
 */
public class SignUpTest extends AccountSteps {

    /** LoginActivity as the intro's forced sign-in starts it, then its "create account" link. */
    private static CreateUserActivity openCreateAccount(LoginActivity[] login, Intent[] request) {
        // The login screen and the intent that started create account go back through one-element
        // arrays, because the caller needs both later to return create's result.
        login[0] = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login[0].findViewById(R.id.create_account_button_login).performClick();
        request[0] = nextStartedActivity();
        return launch(request[0]);
    }

    @Test
    public void signingUpThroughTheThreeScreensLandsSignedIn() {
        LoginActivity[] login = new LoginActivity[1];
        Intent[] toCreate = new Intent[1];
        CreateUserActivity create = openCreateAccount(login, toCreate);

        ((TextView) create.findViewById(R.id.email)).setText("new@deals.example");
        ((TextView) create.findViewById(R.id.edtPass)).setText("Fresh123");
        create.findViewById(R.id.create_account_button).performClick();
        // Create account must lead to the postcode screen.
        Intent toZip = nextStartedActivity();
        assertEquals(CreateUserZipCodeActivity.class.getName(), toZip.getComponent().getClassName());

        CreateUserZipCodeActivity zip = launch(toZip);
        ((TextView) zip.findViewById(R.id.edtZipCode)).setText("10001");
        zip.findViewById(R.id.btnDone).performClick();
        waitUntil("the postcode screen to close", zip::isFinishing);

        // Results go back innermost first: the postcode result must close create account, and then
        // create's result must close the login screen.
        returnResult(create, toZip, zip);
        assertTrue(create.isFinishing());
        returnResult(login[0], toCreate[0], create);
        assertTrue(login[0].isFinishing());

        // The stub must hold the new member with the typed postcode, and the app's stored user
        // must be that member, not temporary, with the same email and id.
        State.Member member = StubServer.state().member("new@deals.example");
        assertNotNull(member);
        assertEquals("10001", member.postalCode);
        User user = UserUtils.hasLoginCredentials();
        assertFalse(user.isTempUser());
        assertEquals("new@deals.example", user.getEmail());
        assertEquals(member.id, (int) UserUtils.getUserId());
    }

    @Test
    public void signingUpOnLoginNewSignsInAndLeavesNoSpinnerShowing() {
        // The UK start's sign-in button opens LoginNewActivity, where the test types a postcode
        // along with the email and password.
        Activity main = openAccountTab(startAppIn("United Kingdom"));
        LoginNewActivity login = launch(tapSignInButton(main));

        ((TextView) login.findViewById(R.id.email)).setText("new@deals.example");
        ((TextView) login.findViewById(R.id.edtPass)).setText("Fresh123");
        ((TextView) login.findViewById(R.id.edtZipCode)).setText("SW1A 1AA");
        login.findViewById(R.id.login_button).performClick();
        waitUntil("the sign-up screen to close", login::isFinishing);

        assertNotNull(StubServer.state().member("new@deals.example"));
        assertEquals("new@deals.example", UserUtils.hasLoginCredentials().getEmail());
        // Every dialog shown during sign-up must be closed by the end, so no spinner is left
        // showing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("a spinner is still showing", shown.isShowing());
        }
    }

    @Test
    public void anEmptyPasswordStopsOnTheFirstScreen() {
        CreateUserActivity create = openCreateAccount(new LoginActivity[1], new Intent[1]);

        ((TextView) create.findViewById(R.id.email)).setText("new@deals.example");
        // Only the email is filled; the empty password sets password_error_create on its field,
        // starts no next screen and creates no member on the stub.
        create.findViewById(R.id.create_account_button).performClick();

        assertEquals(create.getString(R.string.password_error_create),
                String.valueOf(((TextView) create.findViewById(R.id.edtPass)).getError()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(StubServer.state().member("new@deals.example"));
    }

    @Test
    public void theOldCreateAccountScreenClosesOnceTheLinkedMemberIsSignedIn() {
        LoginActivityOld login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivityOld.class));
        login.findViewById(R.id.create_account_button_login).performClick();
        CreateUserActivityOld create = launch(nextStartedActivity());

        // Calls the screen's callback directly with the demo member; the screen must then close
        // and start MyAccountActivity.
        create.didFinishLinkAccounts(new User("demo@deals.example", "Demo1234!", ""));
        waitUntil("the screen to close", create::isFinishing);
        assertEquals(MyAccountActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
