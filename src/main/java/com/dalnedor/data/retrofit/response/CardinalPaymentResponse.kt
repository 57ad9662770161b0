/*
 * Server reply to a payment check. Gson fills the nullable fields, and error() exposes err through
 * HasApiError so that shared Rx error handling can tell success from failure.
 */
package com.dalnedor.data.retrofit.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnedor.model.Err
import com.dalnedor.presentation.flow.error.HasApiError

class CardinalPaymentResponse : HasApiError {
    @SerializedName("cod")
    @Expose
    var cod: Int? = null

    @SerializedName("err")
    @Expose
    var err: Err? = null

    /**
     * This field and the others below have no SerializedName, so Gson matches them by their own
     * lowercase names, such as "warnmsg".
     */
    @Expose
    var warnmsg: String? = null

    @Expose
    var inerrmsg: String? = null

    @Expose
    var suc: Boolean? = null

    @Expose
    var did: Long? = null

    @Expose
    var dids: String? = null

    @Expose
    var qtys: String? = null

    /**
     * verifyPurchase returns this value, or an empty string when the server leaves it out.
     */
    @Expose
    var pgid: String? = null

    @Expose
    var affid: Long? = null

    override fun error(): Err? = err
}
