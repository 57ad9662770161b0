/*
 * Gson maps the JSON keys ir, id and nam onto three nullable fields, and a key that is absent
 * leaves its field null.
 */
package com.dalnedor.model.homescreen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ImageResponse (

    @SerializedName("ir")
    @Expose
    val ir: Boolean? = null,

    @SerializedName("id")
    @Expose
    val id: Int? = null,

    @SerializedName("nam")
    @Expose
    val nam: String? = null

)
