/*
 * Wraps one loader result as a status code plus optional data, error message, numeric reason and
 * ConnectionException, all replaceable through setters. Each constructor fills a different subset
 * of these. The ConnectionException constructor always sets STATUS_ERROR, and any constructor
 * without a reason argument leaves reason at -1.
 */
package com.dalnedor.util.loader;

import com.dalnedor.android.core.ConnectionException;

public class LoaderPayload {

	public static final int STATUS_OK = 0;
	public static final int STATUS_ERROR = 1;
	public static final int STATUS_MAINTENANCE = 2;
	public static final int STATUS_API_ERROR = 3;

	private int status;
	private Object data = null;
	private String errorMessage = null;
	/**
	 * -1 means no reason was given; only the constructors that take an int reason, or setReason,
	 * change it.
	 */
	private int reason = -1;
	private ConnectionException exception;

	public LoaderPayload(int status, Object data, String errorMessage) {
		super();
		this.status = status;
		this.data = data;
		this.errorMessage = errorMessage;
	}

	public LoaderPayload(int status, Object data) {
		this(status, data, null);
	}

	public LoaderPayload(int status) {
		this(status, null, null);
	}

	/**
	 * Leaves data and errorMessage null, so for this form the error detail is available only
	 * through getException.
	 */
	public LoaderPayload(ConnectionException e) {
		this.status = STATUS_ERROR;
		this.exception = e;
	}

	public LoaderPayload(int status, int reason, Object data, String errorMessage) {
		this.status = status;
		this.reason = reason;
		this.data = data;
		this.errorMessage = errorMessage;
	}

	public LoaderPayload(int status, int reason) {
		this(status, reason, null);
	}

	/**
	 * Unlike the four-argument form, this leaves errorMessage at its null default; for example,
	 * LoaderPayload(STATUS_API_ERROR, 5) reaches here through the two-argument constructor with
	 * data null.
	 */
	public LoaderPayload(int status, int reason, Object data) {
		this.status = status;
		this.reason = reason;
		this.data = data;
	}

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

	public void setException(ConnectionException e) {
		this.exception = e;
	}
}
