/*
 * Sends app events to the Facebook SDK's AppEventsLogger, creating a new logger from the given
 * context on every call; one overload attaches a single string key/value parameter to the named
 * event, and the other logs a bare event.
 */
package com.dalnedor.util;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class FaceBookUtils {

    public static void faceBookLoggerUtil(Context context, String APP_EVENTS_CONSTANT_PARAM_kEY, String APP_EVENTS_CONSTANT_PARAM_VALUE, String APP_EVENTS_NAME) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        Bundle params = new Bundle();
        params.putString(APP_EVENTS_CONSTANT_PARAM_kEY, APP_EVENTS_CONSTANT_PARAM_VALUE);
        logger.logEvent(APP_EVENTS_NAME, params);
    }

    public static void faceBookLoggerUtil(Context context, String APP_EVENTS_CONSTANT_PARAM_kEY) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        // The second argument is used as the event name here, not as a parameter key.
        logger.logEvent(APP_EVENTS_CONSTANT_PARAM_kEY);
    }
}
