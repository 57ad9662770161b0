/*
 * Stand-in for Fabric Answers' SearchEvent, written for this project from FabricEventsUtil: the
 * "search" event with the attributes the app puts on it (see AnswersEvent).
 */
package com.crashlytics.android.answers;

public class SearchEvent extends AnswersEvent<SearchEvent> {

    public SearchEvent() {
        super("search");
    }

    public SearchEvent putQuery(String value) {
        return put("query", value);
    }
}
