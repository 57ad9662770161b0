/*
 * Checked exception that carries the details of a failed web service call: a connection or
 * authentication type, a status code, an optional response body, a server error code and message,
 * a string resource id for the user message, and the request URL. The constructors differ in which
 * of these they fill. The two that take only a message or a cause default the status to 200. Every
 * constructor starts textId at -1, so a resource id is present only after setTextId is called.
 */
package com.dalnedor.android.core;

/**
 * Thrown when an error occurs during a web service call.
 */
public class ConnectionException extends Exception {

    /**
     * Values stored in type. The constructors that take no type argument use TYPE_CONNECTION.
     */
    public final static int TYPE_CONNECTION = 0;
    public final static int TYPE_AUTHENTICATION = 1;

    private static final long serialVersionUID = 5450268968938682684L;
    private String request;
    private String errorCode;
    private String errorMessage;
    private int type;
    private int statusCode;
    private int textId;
    private String responseBody;

    public ConnectionException(final String string) {
        super(string);
        type = TYPE_CONNECTION;
        responseBody = null;
        statusCode = 200;
        this.textId = -1;
    }

    public ConnectionException(final Throwable t) {
        super(t);
        type = TYPE_CONNECTION;
        responseBody = null;
        statusCode = 200;
        this.textId = -1;
    }
    /**
     * Used by BaseServiceManager for unknown-host failures, so the status and request URL are set
     * at construction instead of through setters.
     */
    public ConnectionException(final Throwable t, int status, String request) {
        super(t);
        type = TYPE_CONNECTION;
        responseBody = null;
        statusCode = status;
        this.textId = -1;
        setRequest(request);
    }

    /**
     * The message is built as status, a slash, then the body; for example, 150 with "timeout"
     * gives "150/timeout". The request URL is left unset here.
     */
    public ConnectionException(final int type, final int statusCode, final String responseBody) {
        super(statusCode + "/" + responseBody);
        this.textId = -1;
        this.type = type;
        this.statusCode = statusCode;
        this.responseBody = responseBody;
    }

    public ConnectionException(final int type, final int statusCode, final String responseBody,
            final Throwable throwable) {
        super(statusCode + "/" + responseBody, throwable);
        this.textId = -1;
        this.type = type;
        this.statusCode = statusCode;
        this.responseBody = responseBody;
    }

    /**
     * Delegates with a null body, so the message reads "<status>/null" and the server's code and
     * text are kept only in their own fields.
     */
    public ConnectionException(final int type, final int statusCode, final String errorCode, final String errorMessage) {
        this(type, statusCode, (String) null);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public void setResponseBody(final String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setStatusCode(final int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    public int getTextId() {
        return this.textId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }
}
