/*
 * Stand-in for the Kahuna SDK's EmptyCredentialsException, written for this project: thrown by
 * Kahuna.login when the credentials hold no value.
 */
package com.kahuna.sdk;

public class EmptyCredentialsException extends Exception {

    public EmptyCredentialsException(String message) {
        super(message);
    }
}
