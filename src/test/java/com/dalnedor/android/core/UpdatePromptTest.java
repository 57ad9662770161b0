/*
 * Puts version "99.0" into StubServer's android_force_app_version resource and waits for a dialog
 * fragment tagged "update_app". The first test reads the dialog's texts, taps remind later, and
 * checks that the dialog is gone and that three preferences record the choice. The second sets the
 * resource only after the main screen has started, so the prompt must come from a later screen,
 * reached by opening a deal and then its large gallery.
 */
package com.dalnedor.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.android.ui.LargeGalleryActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;

/**
 * BaseActivity's check of android_force_app_version at start: a newer version on the server shows
 * UpdateAppDialog over the main screen; "remind later" closes it and is remembered.
 */
public class UpdatePromptTest extends CoreTestBase {

    @Test
    public void newerVersionOnTheServerPromptsAndRemindLaterIsKept() {
        // Set before startApp so the check made at start already sees the newer version.
        StubServer.state().setResource("android_force_app_version", "99.0");

        MainActivity main = startApp();
        waitUntil("the update prompt", () -> main.getSupportFragmentManager().findFragmentByTag("update_app") != null);
        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("update_app");
        // Running the main looper's pending tasks lets the dialog's views get laid out before
        // their texts are read.
        ShadowLooper.idleMainLooper();
        assertTrue(visibleTexts(prompt.getView()).contains(main.getString(R.string.update_app_text)));
        // The version line is searched in the dialog window's whole decor view, not just the
        // fragment's own view.
        assertTrue(visibleTexts(prompt.getDialog().getWindow().getDecorView()).contains("Update to version 99.0"));

        prompt.getView().findViewById(R.id.remind_later_button).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(main.getSupportFragmentManager().findFragmentByTag("update_app"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        assertTrue(prefs.getBoolean("remindLaterUpdate", false));
        assertEquals("99.0", prefs.getString("acknowledgeUpdateVersion", ""));
        // remindLaterDate must lie within 60 seconds of now.
        assertTrue(Math.abs(new Date().getTime() - prefs.getLong("remindLaterDate", 0)) < 60_000);
    }

    @Test
    public void aScreenWithoutAnActionBarPromptsForANewerVersionToo() {
        MainActivity main = startApp();
        // Set after the main screen's start, so only a check on a screen opened later can show the
        // prompt.
        StubServer.state().setResource("android_force_app_version", "99.0");
        StartIntentHelper.startVoucherDeal(main, "Harbor Grill", 1001, "deal_1001.jpg", 1, null);
        DealInfoActivity deal = launch(nextStartedActivity());
        // The carousel is tapped only once the loading view is GONE, and tapping its first page
        // starts the large gallery.
        waitUntil("the deal's details", () -> deal.findViewById(R.id.dealDetailsLoading).getVisibility() == View.GONE);
        ((ViewGroup) layout(deal).findViewById(R.id.fpHotelImageCarousel)).getChildAt(0).performClick();

        LargeGalleryActivity gallery = launch(nextStartedActivity());
        waitUntil("the update prompt", () -> gallery.getSupportFragmentManager().findFragmentByTag("update_app") != null);
    }
}
