/*
 * Stand-in for the Cardinal Mobile SDK's Cardinal (3-D Secure), written for this project from
 * CardinalRepository. It contacts no 3-D Secure service and shows no challenge. configure and init
 * are recorded in memory. Like every payment stand-in here it declines by default: init answers
 * onValidated with a failed ValidateResponse (not validated, "FAILURE") and no server JWT, so the
 * app takes its declined path. Only a test can change that, through setTestOutcome(true): then
 * init answers onSetupCompleted with a new consumer session id, then onValidated with a validated
 * response and a server JWT, and the purchase goes on to the backend (whose own stand-in decides it).
 */
package com.cardinalcommerce.cardinalmobilesdk;

import android.content.Context;

import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters;
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class Cardinal {

    /** The error description of the declined answer. */
    public static final String DECLINED_DESCRIPTION = "3-D Secure authentication declined";

    private static final Cardinal INSTANCE = new Cardinal();
    private static volatile boolean testSetupCompletes;

    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicInteger sessions = new AtomicInteger();

    private Cardinal() {
    }

    public static Cardinal getInstance() {
        return INSTANCE;
    }

    /**
     * Test-only: true makes init complete its setup (onSetupCompleted with a session id) and its
     * check (onValidated with a server JWT); false, the default, makes it decline (onValidated with
     * a failed response and no JWT).
     */
    public static void setTestOutcome(boolean setupCompletes) {
        testSetupCompletes = setupCompletes;
    }

    public void configure(Context context, CardinalConfigurationParameters parameters) {
        calls.add("configure " + parameters);
    }

    public void init(String jwt, CardinalInitService service) {
        calls.add("init " + jwt);
        if (testSetupCompletes) {
            service.onSetupCompleted("stand-in-session-" + sessions.incrementAndGet());
            service.onValidated(new ValidateResponse(true, "SUCCESS", null), "stand-in.server-jwt." + sessions.get());
        } else {
            service.onValidated(new ValidateResponse(false, "FAILURE", DECLINED_DESCRIPTION), null);
        }
    }

    /** The calls made so far, oldest first (for tests). */
    public List<String> getRecordedCalls() {
        synchronized (calls) {
            return new ArrayList<String>(calls);
        }
    }
}
