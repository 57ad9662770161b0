package com.dalnedor.data.retrofit.response.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The payer authentication data (BuyDeal's pad) of a 3-D Secure purchase. Both fields stay null
 * when the JSON omits their keys.
 */
class PayerAuthenticationDataResponse {

    @SerializedName("Auth")
    @Expose
    var auth: Auth? = null

    @SerializedName("Order")
    @Expose
    var order: Order? = null
}
