/*
 * Feeds the main screen links in the app's own scheme and checks what each one opens: a deal
 * screen with the link's id and type, the inbox, the top 20 list, or nothing. openLink starts the
 * app and asks the home screen to open the link, which queues a new main screen, then launches
 * that screen. The launched main screen is the one that reads the link, so each check looks at
 * what it started or shows.
 */
package com.dalnedor.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;

import androidx.fragment.app.Fragment;

import com.dalnedor.android.AppTestBase;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.android.ui.HomeFragment;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.Top20Fragment;
import com.dalnedor.android.ui.inboxmessages.InboxMessagesFragment;
import com.dalnedor.android.ui.util.StartIntentHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * DeepLinkHandler's routing of the app's own links (.../dalnedor/[hotel id]/[type]/[deal id]) as the
 * main screen receives them.
 */
public class DeepLinkTest extends AppTestBase {

    private static MainActivity openLink(String url) {
        MainActivity main = startApp();
        StartIntentHelper.openDeepLinkFromHome(main, url, null);
        return launch(nextStartedActivity());
    }

    @Test
    public void aLocalDealLinkOpensThatVoucherDeal() {
        openLink("dalnedor://dalnedor/0/local/1001");

        Intent deal = nextStartedActivity();
        assertEquals(DealInfoActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals(1001, deal.getIntExtra("com.dalnedor.android.ui.DealInfoActivity.ID", 0));
        // The local type maps to deal type 1, and the last part of the path is the deal id.
        assertEquals(1, deal.getIntExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", -1));
    }

    @Test
    public void aHotelLinkOpensTheHotelOfThatDeal() {
        openLink("dalnedor://dalnedor/3001/hotel/3001");

        Intent deal = nextStartedActivity();
        assertEquals(DealInfoActivity.class.getName(), deal.getComponent().getClassName());
        // A hotel link opens the deal screen with deal type 3.
        assertEquals(3, deal.getIntExtra("com.dalnedor.android.ui.DealInfoActivity.deal_type", -1));
    }

    @Test
    public void aMessagesLinkShowsTheInboxOnAnOpaquePage() {
        MainActivity main = openLink("dalnedor://dalnedor/0/messages/0");

        // The inbox's welcome message showing means the inbox fragment has loaded its messages.
        waitUntil("the inbox's messages", () -> textView(layout(main), "Welcome to Deals!") != null);
        Fragment inbox = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertTrue(inbox instanceof InboxMessagesFragment);
        // the link adds the inbox over the home, which stays underneath: the inbox's page hides it
        assertEquals(PixelFormat.OPAQUE, inbox.requireView().getBackground().getOpacity());
    }

    @Test
    public void aLinkOfAnUnknownTypeFallsBackToTheTop20() {
        MainActivity main = openLink("dalnedor://dalnedor/0/unknown/1001");

        // A type the router does not know is not an error: the top 20 list is shown instead.
        waitUntil("the top 20", () -> main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof Top20Fragment);
    }

    @Test
    public void aLinkWithABadDealIdOpensNothingAndStaysHome() {
        MainActivity main = openLink("dalnedor://dalnedor/0/travel/abc");
        // Runs the work posted to the main thread first, so the checks below see what the link did
        // rather than the state before it was handled.
        ShadowLooper.idleMainLooper();

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A deal id that is not a number starts nothing, and the home stays in the frame.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HomeFragment);
    }
}
