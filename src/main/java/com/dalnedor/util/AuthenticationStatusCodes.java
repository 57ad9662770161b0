package com.dalnedor.util;

/**
 * Status codes are compared as plain ints, so each must stay unique and match what the service
 * sends. Codes 0 to 9 follow the JSON-RPC table below, and 10 to 12 extend it. SUCCESS is 1 and 0
 * means invalid argument, so an uninitialized int field must never be read as success. NO_RECORD
 * and NO_ACCOUNT carry the same description but stay distinct codes.
 */
public class AuthenticationStatusCodes {

	/** Success (OK). */
	public static final int SUCCESS = 1;
	
	/** Authentication failure due to no user ID matching the username... or any invalid argument. */
	public static final int INVALID_ARGUMENT = 0;
	
	/** Authentication failure due to no user with that username existing. */
	public static final int NO_RECORD = 2;
	
	/** Authentication failure due to no password associated with the current user's email address. */
	public static final int NO_PASSWORD = 3;
	
	/** Authentication failure due to too many attempts to login with an incorrect password. */
	public static final int ACCOUNT_LOCKED = 4;
	
	/** Authentication failure due to incorrect password. */
	public static final int INCORRECT_PASSWORD = 5;
	
	/** Authentication failure due to no user with that username existing. */
	public static final int NO_ACCOUNT = 6;
	
	// Sync-related status codes
	
	/** Failure due to the sync token being expired */
	public static final int TOKEN_EXPIRED = 7;
	
	/** Failure due to the sync token being invalid; this implies platform version mismatch */
	public static final int TOKEN_INVALID = 8;
	
	/** If the user tries to create a new record The service returns this status code when any of the content of the record to be created matches that of an existing record.
	 */
	public static final int RECORD_EXISTS = 9;

	/** Status codes for JSON-RPC error messages
	 * 0    Invalid argument.
	 1    Success.
	 2    Authentication failure due to no user ID matching the username.
	 3    Authentication failure due to no password associated with the current user's email address.
	 4    Authentication failure due to too many attempts to login with an incorrect password. The account gets locked.
	 5    Authentication failure due to incorrect password.
	 6    Authentication failure due to no user with that username existing.
	 7    Failure due to the sync token being expired.
	 8    Failure due to the sync token being invalid; this implies platform version mismatch
	 9    If the user tries to create a new record The service returns this status code when any of the content of the record to be created matches that of an existing record.
	 */
	/** The account already exists and can be linked. */
	public static final int ACCOUNT_ALREADY_EXISTS_LINK = 10;
	// Generic service error
	public static final int ERROR = 11;
	// Failure due to the request not being authorized
	public static final int NOT_AUTHORIZED = 12;



}
