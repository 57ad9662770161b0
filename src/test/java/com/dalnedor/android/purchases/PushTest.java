/*
 * Calls FcmMessagingService directly. A message with a deep link must post a notification whose
 * tap starts at IntroActivity and, within four launched screens, reaches DealInfoActivity with
 * deal 1001. A new token must end up in StubServer's device registrations.
 */
package com.dalnedor.android.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalnedor.android.push.fcm.FcmMessagingService;
import com.dalnedor.android.ui.DealInfoActivity;
import com.dalnedor.android.ui.IntroActivity;
import com.dalnedor.android.ui.MainActivity;
import com.dalnedor.stubserver.StubServer;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Push: a message becomes a notification whose tap opens the deep link's screen; a new FCM token
 * is registered with the server.
 */
public class PushTest extends AreaTestBase {

    @Test
    public void pushMessageNotificationOpensTheDeepLinksScreen() {
        startApp();
        Bundle data = new Bundle();
        data.putString("message", "Our editors picked a new deal for you");
        data.putString("url", "dalnedor://dalnedor/0/local/1001");
        // The RemoteMessage is built from the Bundle, so its data carries the message and url
        // keys.
        Robolectric.setupService(FcmMessagingService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 0. Null means none was posted under that id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull("a notification", notification);
        assertEquals("Our editors picked a new deal for you",
                String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // the tap
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(IntroActivity.class.getName(), tap.getComponent().getClassName());
        Activity screen = launch(tap);
        // Follows the chain of started screens, with at most four hops. It returns as soon as an
        // intent for DealInfoActivity carries ID 1001. Any hop to a screen other than MainActivity
        // fails.
        for (int step = 0; step < 4 && !(screen instanceof DealInfoActivity); step++) {
            Intent next = nextStartedActivity();
            if (next.getComponent().getClassName().equals(DealInfoActivity.class.getName())) {
                assertEquals(1001, next.getIntExtra("com.dalnedor.android.ui.DealInfoActivity.ID", 0));
                return;
            }
            assertTrue("on the way to the deal: " + next.getComponent(),
                    next.getComponent().getClassName().equals(MainActivity.class.getName()));
            screen = launch(next);
        }
        // Reached when four hops pass without an intent for the deal screen.
        throw new AssertionError("the deal screen was not opened");
    }

    @Test
    public void newTokenIsRegisteredWithTheServer() {
        startApp();
        Robolectric.setupService(FcmMessagingService.class).onNewToken("fcm-token-1");
        // Polls, because the registration need not have reached StubServer when onNewToken
        // returns.
        waitUntil("the device registration", () -> StubServer.state().devices().toString().contains("fcm-token-1"));
    }
}
