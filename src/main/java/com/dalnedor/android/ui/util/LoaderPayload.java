/*
 * Holds the result of a load: a status code from the constants below, plus optional data, an error
 * message, a numeric reason or a ConnectionException. Each constructor fills only some of these
 * fields and leaves the rest at their defaults, null or -1 for reason. Any field can be changed
 * later through its setter.
 */
package com.dalnedor.android.ui.util;

import com.dalnedor.android.core.ConnectionException;

public class LoaderPayload {
	private int status;
	private Object data = null;
	private String errorMessage = null;
	/**
	 * -1 stays as the reason whenever a constructor without a reason argument is used.
	 */
	private int reason = -1;
    private ConnectionException exception;

	// Status Constants
	public final static int STATUS_OK = 0;
	public final static int STATUS_ERROR = 1;
    public final static int STATUS_MAINTENANCE = 2;
    public final static int STATUS_API_ERROR = 3;

	// Constructor
	public LoaderPayload(int status, Object data, String errorMessage) {
		this.status = status;
		this.data = data;
		this.errorMessage = errorMessage;
	}
	
	// Constructor
	public LoaderPayload(int status, int reason, Object data) {
		this.status = status;
		this.reason = reason;
		this.data = data;
	}

	// Constructor
	public LoaderPayload(int status, Object data) {
		// Delegates with a null error message, so the reason keeps its -1 default.
		this(status, data, null);
	}
	
	// Constructor
	public LoaderPayload(int status) {
		this(status, null, null);
	}

	// Constructor
    public LoaderPayload(int status, int reason) {
        // Delegates with null data, so getData returns null for this payload.
        this(status, reason, null);
    }

    // Constructor
    public LoaderPayload(ConnectionException e) {
        // Wrapping an exception always sets STATUS_ERROR. Data and errorMessage stay null and
        // reason stays -1.
        this.status = STATUS_ERROR;
        this.exception = e;
    }

	// Getters / Setters
	
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public int getReason() {
		return reason;
	}

	public void setReason(int errorReason) {
		this.reason = errorReason;
	}

    public ConnectionException getException() {
        return exception;
    }

    public void setException(ConnectionException exception) {
        this.exception = exception;
    }


}
