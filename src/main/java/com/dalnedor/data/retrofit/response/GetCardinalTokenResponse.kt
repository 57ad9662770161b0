/*
 * Server reply carrying the token and its id that start Cardinal setup, with err exposed through
 * HasApiError for shared error handling.
 */
package com.dalnedor.data.retrofit.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnedor.model.Err
import com.dalnedor.presentation.flow.error.HasApiError

class GetCardinalTokenResponse : HasApiError {
    @SerializedName("cod")
    @Expose
    var cod: Int? = null

    @SerializedName("err")
    @Expose
    var err: Err? = null

    @SerializedName("suc")
    @Expose
    var suc: Boolean? = null

    /**
     * The JSON key "jwt" maps here; cardinalInit passes this value to the Cardinal SDK's init.
     */
    @SerializedName("jwt")
    @Expose
    var jwToken: String? = null

    /**
     * Copied under the JTI key into every success map that cardinalInit emits.
     */
    @SerializedName("jti")
    @Expose
    var jti: String? = null

    override fun error(): Err? = err
}
