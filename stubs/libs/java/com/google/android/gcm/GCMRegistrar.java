/*
 * Stand-in for the GCM client's GCMRegistrar, written for this project from SignInActivity and
 * SignInDialog. The device is never registered with GCM here, so the registration id is always
 * the empty string (GCM's answer for an unregistered device).
 */
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

    private GCMRegistrar() {
    }

    public static String getRegistrationId(Context context) {
        return "";
    }
}
