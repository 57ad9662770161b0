/*
 * Drives the heart (FavoritesButtonFragment) on voucher deal 1001 and checks StubServer's
 * favorites set for the signed-in member. Adding passes through two dialogs found by tag:
 * "favoritesAdd" first, then "favoritesInfo". Taking the deal off is a second tap on the heart. A
 * signed-out tap instead starts a sign-in screen and sends no set-favorite request.
 */
package com.dalnedor.android.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.android.ui.FavoritesButtonFragment;
import com.dalnedor.android.ui.LoginActivity;
import com.dalnedor.android.ui.LoginNewActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.SignInPMActivity;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.stubserver.State;
import com.dalnedor.stubserver.StubServer;

import org.junit.Test;

import java.util.Arrays;

/** The heart on a deal: save it to the member's favorites and take it off again. */
public class DealFavoritesTest extends DealTestBase {

    /**
     * Starts the app, asks for the voucher deal, then openDeal launches the activity that request
     * started.
     */
    private static DealInfoActivity openVoucherDeal() {
        MainActivity main = startApp();
        StartIntentHelper.startVoucherDeal(main, "Chef's Tasting Menu for Two at Harbor Grill", 1001, "deal_1001.jpg", 1, null);
        return openDeal();
    }

    /**
     * The heart is a fragment placed in the btnFavorite container, so it is looked up by that id.
     */
    private static FavoritesButtonFragment heart(DealInfoActivity deal) {
        return (FavoritesButtonFragment) deal.getSupportFragmentManager().findFragmentById(R.id.btnFavorite);
    }

    private static DialogFragment dialog(DealInfoActivity deal, String tag) {
        return (DialogFragment) deal.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void aMemberSavesTheDealAndTakesItOffAgain() {
        State.Member member = signIn();
        DealInfoActivity deal = openVoucherDeal();
        // The heart's first state comes from the getfavoritestatus request, so it is read only
        // after that request is seen.
        waitUntil("the favorite status", () -> !StubServer.state().requests("/v1/favorite/getfavoritestatus").isEmpty());
        FavoritesButtonFragment heart = heart(deal);
        assertFalse(heart.isFavorites());

        heart.getView().performClick();
        waitUntil("the first-time dialog", () -> dialog(deal, "favoritesAdd") != null);
        // The dialog's buttons sit in its Dialog window, so they are looked up there.
        dialog(deal, "favoritesAdd").getDialog().findViewById(R.id.add_to_favorit_button).performClick();
        waitUntil("the deal saved", heart::isFavorites);
        // The set's contents become a list so the comparison requires exactly deal 1001 and
        // nothing else.
        assertEquals(Arrays.asList(1001), Arrays.asList(StubServer.state().favorites(member.id).toArray()));

        waitUntil("the saved-favorites dialog", () -> dialog(deal, "favoritesInfo") != null);
        // The info dialog is closed first so that the second tap reaches the heart.
        dialog(deal, "favoritesInfo").getDialog().findViewById(R.id.close_button_dialog).performClick();

        heart.getView().performClick();
        waitUntil("the deal taken off", () -> !heart.isFavorites());
        assertTrue(StubServer.state().favorites(member.id).isEmpty());
    }

    @Test
    public void theSavedFavoritesDialogLeadsToTheFavoritesTab() {
        signIn();
        DealInfoActivity deal = openVoucherDeal();
        heart(deal).getView().performClick();
        waitUntil("the first-time dialog", () -> dialog(deal, "favoritesAdd") != null);
        dialog(deal, "favoritesAdd").getDialog().findViewById(R.id.add_to_favorit_button).performClick();
        waitUntil("the saved-favorites dialog", () -> dialog(deal, "favoritesInfo") != null);

        dialog(deal, "favoritesInfo").getDialog().findViewById(R.id.go_to_my_favorit_button).performClick();
        Intent main = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("com.dalnedor.android.ui.MainActivity.NAVIGATE_TO", 0));
    }

    @Test
    public void aDealSavedBeforeOpensWithTheHeartOn() {
        State.Member member = signIn();
        // The deal is already saved on the server before the screen opens, so the heart can only
        // turn on from the status request.
        StubServer.state().favorites(member.id).add(1001);
        DealInfoActivity deal = openVoucherDeal();
        waitUntil("the heart on", () -> heart(deal).isFavorites());
    }

    @Test
    public void aSignedOutUserIsSentToSignIn() {
        DealInfoActivity deal = openVoucherDeal();
        heart(deal).getView().performClick();

        Intent signIn = nextStartedActivity();
        // Any of three sign-in activities is accepted; the assertion message names the one that
        // actually started.
        assertTrue(signIn.getComponent().getClassName(), Arrays.asList(LoginActivity.class.getName(),
                SignInPMActivity.class.getName(), LoginNewActivity.class.getName()).contains(signIn.getComponent().getClassName()));
        assertEquals("LocalDeals", signIn.getStringExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL"));
        // The tap starts sign-in only: no set-favorite request reaches the server.
        assertTrue(StubServer.state().requests("/v1/favorite/setfavoritestatus").isEmpty());
    }
}
