package com.dalnedor.android.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnedor.android.AppTestBase;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.SignInPMActivity;

import org.robolectric.shadows.ShadowLooper;

/**
 * The steps the account tests share on the real screens: the Account tab, its sign-in button, the
 * sign-in screen it opens, and the rows of the account list.
 */
abstract class AccountSteps extends AppTestBase {

    /** The program's start, then the Account tab of the bottom navigation. */
    static Activity openAccountTab() {
        return openAccountTab(startApp());
    }

    static Activity openAccountTab(MainActivity main) {
        main.findViewById(R.id.navigation_account).performClick();
        waitUntil("the account list", () -> accountList(main) != null && accountList(main).getCount() > 1);
        return main;
    }

    static ListView accountList(Activity main) {
        return main.findViewById(R.id.listView);
    }

    /** Taps the header's sign-in button; the sign-in screen the app picks is started for a result. */
    static Intent tapSignInButton(Activity main) {
        main.findViewById(R.id.tvItemNameHeader).performClick();
        return nextStartedActivity();
    }

    /**
     * The paid-membership edition's sign-in (SignInPMActivity): the email, "Sign in", then on the
     * password step the password and "Sign in" again.
     */
    static void signInWith(SignInPMActivity signIn, String email, String password) {
        ((TextView) signIn.findViewById(R.id.email)).setText(email);
        signIn.findViewById(R.id.signin_button).performClick();
        waitUntil("the password step", () -> shown(signIn.findViewById(R.id.flPass)));
        ((TextView) signIn.findViewById(R.id.edtPass)).setText(password);
        signIn.findViewById(R.id.signin_button).performClick();
    }

    /** Signs in from the Account tab and hands the sign-in screen's result back to the main screen. */
    static void signInFromAccountTab(Activity main, String email, String password) {
        Intent request = tapSignInButton(main);
        SignInPMActivity signIn = launch(request);
        signInWith(signIn, email, password);
        waitUntil("the sign-in screen to close", signIn::isFinishing);
        returnResult(main, request, signIn);
    }

    static boolean hasRow(Activity main, String title) {
        ListView list = accountList(main);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.dalnedor.model.ItemMyAccount
                    && title.equals(((com.dalnedor.model.ItemMyAccount) item).getTitle())) {
                return true;
            }
        }
        return false;
    }

    /** Taps the account list's row with that title. */
    static void tapRow(Activity main, String title) {
        ListView list = accountList(main);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.dalnedor.model.ItemMyAccount
                    && title.equals(((com.dalnedor.model.ItemMyAccount) item).getTitle())) {
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    static boolean shown(View view) {
        return view != null && view.isShown();
    }
}
