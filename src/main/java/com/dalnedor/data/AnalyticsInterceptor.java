/*
 * Times each HTTP call and reports it as a web-service analytics event keyed by the URL path,
 * labelled with the current country code and status code. Paths in the exception list (the
 * inbox-message call) pass through untracked.
 */
package com.dalnedor.data;

import com.dalnedor.util.tracking.AnalyticsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor used for getting all we need for tracking web service events
 */
public class AnalyticsInterceptor implements Interceptor{
    private List<String> actionExceptions = new ArrayList<>();

    public AnalyticsInterceptor() {
        actionExceptions.add("/v1/usermessage/getinboxmessage");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);
        // This is the difference between OkHttp's send and receive timestamps, in milliseconds. If
        // proceed throws, nothing is tracked and the IOException propagates.
        long time = Math.abs(response.receivedResponseAtMillis() - response.sentRequestAtMillis());

        String action = response.request().url().encodedPath();
        String eventLabel = String.format(Locale.US,"Locale %s Network code %d", AnalyticsUtils.getCurrentCountryCode(), response.code());

        if(!actionExceptions.contains(action))
            AnalyticsUtils.trackWebServiceEvent(action, eventLabel, time);

        return response;
    }
}
