/*
 * Stand-in for Fabric Answers' ShareEvent, written for this project from FabricEventsUtil: the
 * "share" event with the attributes the app puts on it (see AnswersEvent).
 */
package com.crashlytics.android.answers;

public class ShareEvent extends AnswersEvent<ShareEvent> {

    public ShareEvent() {
        super("share");
    }

    public ShareEvent putMethod(String value) {
        return put("method", value);
    }

    public ShareEvent putContentName(String value) {
        return put("contentName", value);
    }

    public ShareEvent putContentType(String value) {
        return put("contentType", value);
    }

    public ShareEvent putContentId(String value) {
        return put("contentId", value);
    }
}
