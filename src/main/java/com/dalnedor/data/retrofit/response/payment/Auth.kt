/*
 * Gson-mapped payment authentication data: an AcsUrl and a payload string, both nullable.
 */
package com.dalnedor.data.retrofit.response.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Auth {

    @SerializedName("AcsUrl")
    @Expose
    var acsUrl: String? = null

    @SerializedName("Payload")
    @Expose
    var payload: String? = null

}
