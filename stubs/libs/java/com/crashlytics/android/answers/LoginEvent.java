/*
 * Stand-in for Fabric Answers' LoginEvent, written for this project from FabricEventsUtil: the
 * "login" event with the attributes the app puts on it (see AnswersEvent).
 */
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent<LoginEvent> {

    public LoginEvent() {
        super("login");
    }

    public LoginEvent putMethod(String value) {
        return put("method", value);
    }

    public LoginEvent putSuccess(boolean value) {
        return put("success", value);
    }
}
