/*
 * Stand-in for the Kahuna SDK's Kahuna entry point, written for this project from its callers
 * (LoginActivityOld, CreateUserActivityOld, TravelDealInfoActivity, ...). It records events, user
 * attributes and logins in KahunaCalls and sends nothing.
 */
package com.kahuna.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class Kahuna {

    private static final Kahuna INSTANCE = new Kahuna();

    private Kahuna() {
    }

    public static Kahuna getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String event) {
        KahunaCalls.record("trackEvent " + event);
    }

    public void setUserAttributes(Map<String, String> attributes) {
        KahunaCalls.record("setUserAttributes " + attributes);
    }

    public IKahunaUserCredentials createUserCredentials() {
        return new Credentials();
    }

    /** Throws EmptyCredentialsException when no credential has a value. */
    public void login(IKahunaUserCredentials credentials) throws EmptyCredentialsException {
        Map<String, String> values = ((Credentials) credentials).values;
        if (values.isEmpty()) {
            throw new EmptyCredentialsException("No user credentials given");
        }
        KahunaCalls.record("login " + values);
    }

    private static class Credentials implements IKahunaUserCredentials {
        final Map<String, String> values = new LinkedHashMap<String, String>();

        @Override
        public void add(String key, String value) {
            if (key != null && value != null && !value.isEmpty()) {
                values.put(key, value);
            }
        }
    }
}
