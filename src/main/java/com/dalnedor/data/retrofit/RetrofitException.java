package com.dalnedor.data.retrofit;

import java.io.IOException;

import retrofit2.Response;

/**
 * A failed Retrofit call: an HTTP error answer (with its response and URL) or a network failure
 * (with the IOException as cause).
 */
public class RetrofitException extends RuntimeException {
    private final String url;
    private final Response response;

    static RetrofitException httpError(String url, Response response) {
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, null);
    }

    static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, exception);
    }

    private RetrofitException(String message, String url, Response response, Throwable exception) {
        super(message, exception);
        this.url = url;
        this.response = response;
    }

    /**
     * The request URL; null for network failures.
     */
    public String getUrl() {
        return url;
    }

    /**
     * The HTTP answer; null for network failures.
     */
    public Response getResponse() {
        return response;
    }
}
