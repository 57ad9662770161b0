/*
 * Opens the members-only voucher deal 1004 for three users: signed out, signed in without Club
 * status, and signed in as a Paid member. Each test checks whether the Club offer overlay covers
 * the deal and where its buttons lead. openClubDeal starts the deal directly rather than from the
 * feed, so sign-in and status have to be set before it is called.
 */
package com.dalnedor.android.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.dalnedor.android.R;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.RedirectToWebsite;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.repositories.SessionRepository;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A deal for Club members only (the stand-in's members-only voucher deal) stays covered for anyone else. */
public class MembersOnlyDealTest extends DealTestBase {

    static final int CLUB_DEAL = 1004;

    private static DealInfoActivity openClubDeal() {
        MainActivity main = startApp();
        StartIntentHelper.startVoucherDeal(main, "Club deal", CLUB_DEAL, "", 1, null);
        return openDeal();
    }

    @Test
    public void aNonMemberSeesTheClubOfferAndIsSentToJoin() {
        signIn();
        DealInfoActivity deal = openClubDeal();
        assertEquals(View.VISIBLE, deal.findViewById(R.id.club_offer_overlay).getVisibility());
        assertTrue(texts(deal).contains(deal.getString(R.string.deal_club_offer_title)));

        deal.findViewById(R.id.get_started_button).performClick();
        Intent join = nextStartedActivity();
        assertEquals(RedirectToWebsite.class.getName(), join.getComponent().getClassName());
        // Get Started opens the Club sign-up page in a web redirect screen and stores the deal's
        // id in the session; with 0 as the default, the id must have been written.
        assertEquals(ServiceManager.getAppSignupUrl("app_clubsignup"), join.getStringExtra(RedirectToWebsite.REDIRECT_URL));
        assertEquals(CLUB_DEAL, SessionRepository.getInstance().getInt("dealId", 0));
    }

    @Test
    public void tappingBesideTheOfferLeavesTheDeal() {
        DealInfoActivity deal = openClubDeal();
        // A tap on the overlay itself, outside its offer, closes the deal screen.
        deal.findViewById(R.id.club_offer_overlay).performClick();
        assertTrue(deal.isFinishing());
    }

    @Test
    public void aClubMemberSeesTheDeal() {
        signIn();
        // The Paid status is written with commit, which stores it synchronously, so it is in place
        // before the deal screen reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("userStatus", UserUtils.UserStatus.Paid.ordinal()).commit();
        DealInfoActivity deal = openClubDeal();
        assertEquals(View.GONE, deal.findViewById(R.id.club_offer_overlay).getVisibility());
        assertTrue(texts(deal).contains(deal.getString(R.string.btn_txt_continue)));
    }
}
