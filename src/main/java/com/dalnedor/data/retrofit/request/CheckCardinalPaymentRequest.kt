/*
 * Request body that sends a payer authentication result to the server for checking. Gson writes
 * each field under its capitalised SerializedName; when the Gson instance is built to exclude
 * fields without @Expose, only annotated fields like these are written.
 */
package com.dalnedor.data.retrofit.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CheckCardinalPaymentRequest(version: String, serviceClientId: String, locale: Int, memberEncryptedId: String, payerAuthenticationRequestData: String, payerAuthenticationResponse: String, ipAddress: String, authVersion: String) {

    @SerializedName("Version")
    @Expose
    var version: String = version

    @SerializedName("ServiceClientId")
    @Expose
    var serviceClientId: String = serviceClientId

    /**
     * Sent under the key TzLocale, as an integer rather than a locale string.
     */
    @SerializedName("TzLocale")
    @Expose
    var locale: Int = locale

    @SerializedName("MemberIdEncrypted")
    @Expose
    var memberEncryptedId: String = memberEncryptedId

    /**
     * verifyPurchase fills this with the transaction id and the token id joined by "||", so
     * transaction 123 with jti "abc" gives "123||abc".
     */
    @SerializedName("PayerAuthenticationRequestData")
    @Expose
    var payerAuthenticationRequestData: String = payerAuthenticationRequestData

    /**
     * verifyPurchase passes the server JWT here, the one its caller received from Cardinal
     * validation.
     */
    @SerializedName("PayerAuthenticationResponse")
    @Expose
    var payerAuthenticationResponse: String = payerAuthenticationResponse

    @SerializedName("IpAddress")
    @Expose
    var ipAddress: String = ipAddress

    @SerializedName("AuthenticationVersion")
    @Expose
    var authVersion: String = authVersion
}
