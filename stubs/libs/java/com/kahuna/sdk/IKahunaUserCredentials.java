/*
 * Stand-in for the Kahuna SDK's IKahunaUserCredentials, written for this project: the user's
 * credentials (e.g. "email") handed to Kahuna.login.
 */
package com.kahuna.sdk;

public interface IKahunaUserCredentials {
    void add(String key, String value);
}
