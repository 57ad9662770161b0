/*
 * Keeps one shared string-keyed map of values behind a single instance that is created lazily on
 * first request. The typed put methods store values in that map, and the typed getters cast them
 * back on read. The int and boolean getters return the caller's default when the key is absent or
 * maps to null.
 */
package com.dalnedor.util.repositories;

import java.util.HashMap;

/**
 *
 * Singleton Pattern to Store Global Session Variables
 */
public class SessionRepository {
    private static SessionRepository instance;
    private HashMap<String, Object> sessionData = new HashMap<>();

    private SessionRepository() {

    }

    public static SessionRepository getInstance() {
        // Creates the instance on the first call and returns that same object on every later call.
        if (instance == null) {
            instance = new SessionRepository();
        }
        return instance;
    }

    public void put(String key, Object value) {
        sessionData.put(key, value);
    }

    public Object get(String key) {
        return sessionData.get(key);
    }

    public void putString(String key, String value) {
        sessionData.put(key, value);
    }

    public String getString(String key) {
        final Object result = sessionData.get(key);
        if (result != null) {
            // This cast throws ClassCastException if the key holds a non-String value stored
            // through put.
            return (String) result;
        }
        return null;
    }

    public void putInt(String key, int value) {
        sessionData.put(key, value);
    }

    public int getInt(String key, int defaultValue) {
        final Object result = sessionData.get(key);
        if (result != null) {
            // The unboxing cast succeeds only for an Integer value, such as one stored by putInt,
            // and throws ClassCastException for any other type.
            return (int) result;
        }
        return defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        sessionData.put(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        final Object result = sessionData.get(key);
        if (result != null) {
            return (boolean) result;
        }
        return defaultValue;
    }

    public void remove(String key) {
        sessionData.remove(key);
    }

    public void clearSession() {
        sessionData.clear();
    }

    /**
     * Returns true even for a key mapped to null, while getString reports that key as null just
     * like an absent one.
     */
    public boolean contains(String key) {
        return sessionData.containsKey(key);
    }
}
