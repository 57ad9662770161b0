/*
 * Request body for fetching the token that starts a Cardinal session. Every field is serialised
 * under its capitalised SerializedName, and the defaulted parameters let callers leave out the
 * cache buster, device flag and error key.
 */
package com.dalnedor.data.retrofit.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetCardinalTokenRequest(
        version: String,
        serviceClientId: String,
        locale: Int,
        cacheBuster: String = "",
        isSmartPhone: Boolean = true,
        siteEditionPaymentMethodId: Int,
        errorAuthorizationKey: String = ""
) {

    @SerializedName("Version")
    @Expose
    var version: String = version

    @SerializedName("ServiceClientId")
    @Expose
    var serviceClientId: String = serviceClientId

    @SerializedName("TzLocale")
    @Expose
    var locale: Int = locale

    /**
     * Defaults to an empty string when the caller passes no value.
     */
    @SerializedName("CacheBuster")
    @Expose
    var cacheBuster: String = cacheBuster

    /**
     * Defaults to true, so callers that leave it out mark the request as coming from a phone.
     */
    @SerializedName("IsSmartPhone")
    @Expose
    var isSmartPhone: Boolean = isSmartPhone

    @SerializedName("SiteEditionPaymentMethodId")
    @Expose
    var siteEditionPaymentMethodId: Int = siteEditionPaymentMethodId

    /**
     * Defaults to an empty string; the token request in CardinalRepository never overrides it.
     */
    @SerializedName("ErrorAuthorizationKey")
    @Expose
    var errorAuthorizationKey: String = errorAuthorizationKey
}
