/*
 * Checks the rules behind sign-in directly on the app's classes, without opening a screen: a
 * refused sign-in through Loaders.AsyncLogin, the password kept in the default shared preferences
 * and read back through UserUtils, and which UserStatus values count as paid. The tests write the
 * userEmail and userPass keys themselves and read them back through UserUtils, so their results
 * depend on those key names.
 */
package com.dalnedor.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalnedor.android.AppTestBase;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.LoginBaseActivity;
import com.dalnedor.model.User;
import com.dalnedor.stubserver.StubServer;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.crypto.SimpleCrypto;
import com.dalnedor.util.loader.Loaders;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules sign-in rests on: the sign-in error answer, the stored password, the paid-member gate. */
public class AccountRulesTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void aRefusedSignInShowsItsReasonAndSignsOutWhoeverWasSignedIn() throws Exception {
        StubServer.state().addMember("ann@deals.example", "Secret123");
        // Calling loadInBackground directly runs the login on the test thread instead of through a
        // loader manager.
        new Loaders.AsyncLogin(app, false, new User("ann@deals.example", "Secret123")).loadInBackground();
        // Sets userEmail by hand, so the assertion below starts from a member that
        // hasLoginCredentials reports as not temporary, which the refused attempt must then undo.
        prefs().edit().putString("userEmail", "ann@deals.example").commit();
        assertFalse(UserUtils.hasLoginCredentials().isTempUser());

        new Loaders.AsyncLogin(app, false, new User("nobody@deals.example", "Secret123")).loadInBackground();

        // After the unknown email the test expects 6 in the static status field and the
        // incorrect-data string as the message; the checks after it also expect a temporary user
        // whose id reads 0.
        assertEquals(6, LoginBaseActivity.mUserStatus);
        assertEquals(app.getString(R.string.error_incorrect_data), LoginBaseActivity.errorMessage);
        assertTrue(UserUtils.hasLoginCredentials().isTempUser());
        assertEquals(0, (int) UserUtils.getUserId());
    }

    @Test
    public void theStoredPasswordIsEncryptedAndComesBackAsTyped() throws Exception {
        // The stored value must differ from the typed password and must not contain its hex form,
        // yet both UserUtils readers must return Secret123.
        String stored = SimpleCrypto.encrypt(app, "Secret123");
        prefs().edit().putString("userEmail", "ann@deals.example").putString("userPass", stored).commit();

        assertNotEquals("Secret123", stored);
        assertFalse(stored.contains(SimpleCrypto.toHex("Secret123")));
        assertEquals("Secret123", UserUtils.hasLoginCredentials().getPassword());
        assertEquals("Secret123", UserUtils.getUserInfo().getPassword());
    }

    @Test
    public void aStoredPasswordThatDoesNotDecryptStillLeavesTheMemberSignedIn() {
        // The test expects this stored value not to decrypt; the member must still count as signed
        // in, with an empty password.
        prefs().edit().putString("userEmail", "ann@deals.example").putString("userPass", "0011223344556677").commit();

        User user = UserUtils.hasLoginCredentials();

        assertFalse(user.isTempUser());
        assertEquals("", user.getPassword());
    }

    @Test
    public void onlyPaidAndSpecialClubStatusesCountAsPaidMembers() {
        // Walks every UserStatus value and passes its ordinal to isPaidMember, so a new or
        // reordered value is checked too; only Paid and ClubMemberSpecial may pass, and the
        // value's name labels any failure.
        for (UserUtils.UserStatus status : UserUtils.UserStatus.values()) {
            boolean paid = status == UserUtils.UserStatus.Paid || status == UserUtils.UserStatus.ClubMemberSpecial;
            assertEquals(status.name(), paid, UserUtils.isPaidMember(status.ordinal()));
        }
    }
}
