/*
 * Part of the Fabric Answers stand-in, written for this project: the common base of the event
 * classes FabricEventsUtil builds. An event is a name and the attributes put on it, in order.
 */
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent<T>> {

    private final String name;
    private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

    AnswersEvent(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    T put(String key, Object value) {
        attributes.put(key, value);
        return (T) this;
    }

    public T putCustomAttribute(String key, String value) {
        return put(key, value);
    }

    public T putCustomAttribute(String key, Number value) {
        return put(key, value);
    }

    /** The event's name, e.g. "purchase" (for tests). */
    public String getName() {
        return name;
    }

    /** The attributes put on the event, in order (for tests). */
    public Map<String, Object> getAttributes() {
        return new LinkedHashMap<String, Object>(attributes);
    }

    @Override
    public String toString() {
        return name + " " + attributes;
    }
}
