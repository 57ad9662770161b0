/*
 * Forwards process lifecycle events to the wrapped MyApp: ON_STOP calls onStop and ON_CREATE calls
 * onCreateSession, each only when no logger is given or the logger approves the call. Calls made
 * for the any-event pass return at once, and all other events are ignored.
 */
package com.dalnedor.android;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApp_LifecycleAdapter implements GeneratedAdapter {
    final MyApp mReceiver;

    MyApp_LifecycleAdapter(MyApp receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                this.mReceiver.onStop();
            }
        } else if (event == Lifecycle.Event.ON_CREATE && (!hasLogger || logger.approveCall("onCreateSession", 1))) {
            this.mReceiver.onCreateSession();
        }
    }
}
