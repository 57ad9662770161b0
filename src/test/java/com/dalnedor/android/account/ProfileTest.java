/*
 * Signs a member in from the Account tab, changes the first name on the profile screen and saves
 * it through the save menu item. It then checks that the stub kept the new name and that the
 * Account tab shows it joined to the unchanged last name.
 */
package com.dalnedor.android.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.MemberProfileActivity;
import com.dalnedor.stubserver.State;
import com.dalnedor.stubserver.StubServer;

import org.junit.Test;

/** Editing the member profile from the Account tab. */
public class ProfileTest extends AccountSteps {

    @Test
    public void anEditedNameIsKeptAndShownOnMyAccount() {
        State.Member ann = StubServer.state().addMember("ann@deals.example", "Secret123");
        ann.firstName = "Ann";
        ann.lastName = "Lee";
        Activity main = openAccountTab();
        signInFromAccountTab(main, "ann@deals.example", "Secret123");
        waitUntil("the signed-in list", () -> shown(main.findViewById(R.id.tvUserInfo)));

        tapRow(main, main.getString(R.string.myaccount_my_profile));
        MemberProfileActivity profile = launch(nextStartedActivity());
        TextView firstName = profile.findViewById(R.id.editTextFirstName);
        // The first name is edited only once the stub's value has appeared in the field.
        waitUntil("the member's first name", () -> "Ann".equals(firstName.getText().toString()));
        firstName.setText("Anna");
        // Save is a menu item, so Robolectric's activity shadow clicks it.
        shadowOf(profile).clickMenuItem(R.id.save);

        waitUntil("the profile screen to close", profile::isFinishing);
        assertEquals("Anna", StubServer.state().member("ann@deals.example").firstName);
        TextView name = main.findViewById(R.id.tvUserName);
        // After the profile screen closes, the main screen must show first and last name separated
        // by a space, for example Anna Lee.
        waitUntil("the new name on My Account", () -> "Anna Lee".equals(name.getText().toString()));
    }
}
