/*
 * Holds the values for a booking-cancellation request as a Gson-serialisable body, and each public
 * field is written under the JSON key named in its @SerializedName annotation, for example locale
 * as "TzLocale" and ip as "ClientIp".
 */
package com.dalnedor.data.retrofit.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelBookingRequest {

    @SerializedName("Version")
    @Expose
    public String version;

    @SerializedName("TzLocale")
    @Expose
    public String locale;

    @SerializedName("ServiceClientId")
    @Expose
    public String ServiceClientId;

    @SerializedName("BookingReference")
    @Expose
    public String bookingReference;

    @SerializedName("Token")
    @Expose
    public String token;


    @SerializedName("ClientIp")
    @Expose
    public String ip;

    /**
     * Arguments come in a different order from the fields: serviceClientId comes before tzLocale,
     * so two swapped strings at a call site still compile but are sent under each other's keys.
     */
    public CancelBookingRequest(final String version, final String serviceClientId, final String tzLocale,
                                final String bookingReference, final String token,
                                final String ip) {
        this.version = version;
        this.locale = tzLocale;
        this.ServiceClientId = serviceClientId;
        this.bookingReference = bookingReference;
        this.token = token;
        this.ip = ip;
    }
}
