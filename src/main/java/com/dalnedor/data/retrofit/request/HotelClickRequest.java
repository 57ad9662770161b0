/*
 * Holds the values of a hotel click event as a Gson-serialisable request body, and each field goes
 * out under the JSON key in its @SerializedName. The constructor only copies its fourteen
 * arguments into the matching fields, so the object holds exactly what the caller passed.
 */
package com.dalnedor.data.retrofit.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnedor.model.hotel.Hti;

public class HotelClickRequest {

    @SerializedName("AdId")
    @Expose
    public int adId;

    @SerializedName("ClickType")
    @Expose
    public String clickType;

    /**
     * Serialised as a nested JSON object under "HotelsForTracking", so its shape follows the
     * fields of Hti.
     */
    @SerializedName("HotelsForTracking")
    @Expose
    public Hti trackingInfo;

    @SerializedName("IpAddress")
    @Expose
    public String ipAddress;

    @SerializedName("MemberId")
    @Expose
    public int memberId;

    /**
     * The value in dealType is sent under the key "Platform", so the JSON name and the field name
     * differ here.
     */
    @SerializedName("Platform")
    @Expose
    public int dealType;

    @SerializedName("SessionId")
    @Expose
    public String sessionId;

    @SerializedName("SearchGuid")
    @Expose
    public String searchGuid;

    @SerializedName("ServiceClientId")
    @Expose
    public String serviceClientId;

    @SerializedName("Source")
    @Expose
    public String source;

    /**
     * The locale here is an int, while CancelBookingRequest sends "TzLocale" as a String.
     */
    @SerializedName("TzLocale")
    @Expose
    public int tzLocale;

    @SerializedName("UniqueUserGuid")
    @Expose
    public String uniqueUserGuid;

    @SerializedName("UserType")
    @Expose
    public String userType;

    @SerializedName("Version")
    @Expose
    public String version;

    /**
     * The parameter order differs from the field order: source comes before serviceClientId, and
     * both are Strings, so a swap at a call site compiles silently.
     */
    public HotelClickRequest(int adId, String clickType, Hti trackingInfo, String ipAddress, int memberId, int dealType, String sessionId,
                             String searchGuid, String source, String serviceClientId, int tzLocale, String uniqueUserGuid, String userType, String version) {
        this.adId = adId;
        this.clickType = clickType;
        this.trackingInfo = trackingInfo;
        this.ipAddress = ipAddress;
        this.memberId = memberId;
        this.dealType = dealType;
        this.sessionId = sessionId;
        this.searchGuid = searchGuid;
        this.serviceClientId = serviceClientId;
        this.source = source;
        this.tzLocale = tzLocale;
        this.uniqueUserGuid = uniqueUserGuid;
        this.userType = userType;
        this.version = version;
    }
}
