package com.dalnedor.android.deal;

import android.content.Intent;
import android.view.View;

import com.dalnedor.android.AppTestBase;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.stubserver.State;
import com.dalnedor.stubserver.StubServer;

/** What the deal screens' tests share: signing in, laying a screen out, finding and tapping texts. */
abstract class DealTestBase extends AppTestBase {

    static final String MEMBER_EMAIL = "demo@deals.example";

    /** Signs the stand-in's seeded member in the way the app keeps a sign-in (what UserUtils reads). */
    static State.Member signIn() {
        return keepSignedIn(StubServer.state().member(MEMBER_EMAIL));
    }

    /** The deal screen the app asked for, started and shown with its loading done. */
    static DealInfoActivity openDeal() {
        return showDeal(nextStartedActivity());
    }

    static DealInfoActivity showDeal(Intent intent) {
        DealInfoActivity deal = launch(intent);
        waitUntil("the deal's details", () -> deal.findViewById(R.id.dealDetailsLoading).getVisibility() == View.GONE);
        layout(deal);
        return deal;
    }
}
