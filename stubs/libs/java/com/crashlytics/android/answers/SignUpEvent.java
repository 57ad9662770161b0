/*
 * Stand-in for Fabric Answers' SignUpEvent, written for this project from FabricEventsUtil: the
 * "signUp" event with the attributes the app puts on it (see AnswersEvent).
 */
package com.crashlytics.android.answers;

public class SignUpEvent extends AnswersEvent<SignUpEvent> {

    public SignUpEvent() {
        super("signUp");
    }

    public SignUpEvent putMethod(String value) {
        return put("method", value);
    }

    public SignUpEvent putSuccess(boolean value) {
        return put("success", value);
    }
}
