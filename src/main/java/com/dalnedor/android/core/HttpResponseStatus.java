package com.dalnedor.android.core;

/**
 * The HTTP status code and body text of one answered request, as parseHttpResponse hands them to
 * the request helpers.
 */
public class HttpResponseStatus {
    private final int statusCode;
    private final String response;

    public HttpResponseStatus(int statusCode, String response) {
        this.statusCode = statusCode;
        this.response = response;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponse() {
        return response;
    }
}
