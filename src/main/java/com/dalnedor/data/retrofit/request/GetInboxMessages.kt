/*
 * Request body that Gson maps to PascalCase JSON keys; callers must supply requestDateUtc, typeId
 * and tzLocale, while limit defaults to 100 and serviceClientId to "4".
 */
package com.dalnedor.data.retrofit.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetInboxMessages(
    @SerializedName("Limit")
    @Expose
    val limit: Int = 100,

    @SerializedName("RequestDateUtc")
    @Expose
    val requestDateUtc: String?,

    @SerializedName("TypeId")
    @Expose
    val typeId: Int,

    @SerializedName("TzLocale")
    @Expose
    val tzLocale: Int,

    @SerializedName("ServiceClientId")
    @Expose
    val serviceClientId: String = "4")
