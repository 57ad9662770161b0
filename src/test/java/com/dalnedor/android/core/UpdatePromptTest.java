package com.dalnedor.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.DialogFragment;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.MainActivity;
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
        StubServer.state().setResource("android_force_app_version", "99.0");

        MainActivity main = startApp();
        waitUntil("the update prompt", () -> main.getSupportFragmentManager().findFragmentByTag("update_app") != null);
        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("update_app");
        ShadowLooper.idleMainLooper();
        assertTrue(visibleTexts(prompt.getView()).contains(main.getString(R.string.update_app_text)));
        assertTrue(visibleTexts(prompt.getDialog().getWindow().getDecorView()).contains("Update to version 99.0"));

        prompt.getView().findViewById(R.id.remind_later_button).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(main.getSupportFragmentManager().findFragmentByTag("update_app"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        assertTrue(prefs.getBoolean("remindLaterUpdate", false));
        assertEquals("99.0", prefs.getString("acknowledgeUpdateVersion", ""));
        assertTrue(Math.abs(new Date().getTime() - prefs.getLong("remindLaterDate", 0)) < 60_000);
    }
}
