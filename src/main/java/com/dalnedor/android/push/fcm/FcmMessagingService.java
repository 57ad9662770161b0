/*
 * Receives the messaging service's callbacks: a new token is saved and the device is registered
 * with the server, and each incoming message is handed to FcmGsUtils to be shown as a
 * notification.
 */
package com.dalnedor.android.push.fcm;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.ServerUtilities;

import java.util.Map;

public class FcmMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        // A null or empty token is ignored, so nothing is saved or registered.
        if(!TextUtils.isEmpty(token)){
            FcmGsUtils.saveTokenFCM(token);
            ServerUtilities.registerDevice();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Messages whose data contains the key lp_message are skipped entirely: nothing is logged,
        // saved or shown.
        if(remoteMessage.getData().containsKey("lp_message")) return;
        String from = remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();
        ConfigurationUtils.printLog("GCMReceiver from:", from);
        ConfigurationUtils.printLog("GCMReceiver data:", data.toString());

        // The data payload is handled first, then any notification payload. Both post with id 0,
        // so when both are present the second notification replaces the first.
        FcmGsUtils.onMessageReceived(this, data);

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if(notification != null){
            FcmGsUtils.onMessageReceived(this, notification);
        }
    }
}
