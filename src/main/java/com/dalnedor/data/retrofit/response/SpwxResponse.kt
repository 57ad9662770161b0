/*
 * Gson response model for WeChat support content, with desktop and mobile variants of the label
 * and hours text plus a QR code image string. Because every parameter has a default, Kotlin also
 * emits a no-argument constructor, so keys missing from the JSON stay null.
 */
package com.dalnedor.data.retrofit.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SpwxResponse(@SerializedName("WechatLabel")
                        @Expose
                        val wechatLabel: String? = null,
                        @SerializedName("WechatCSHour")
                        @Expose
                        val wechatCSHour: String? = null,
                        @SerializedName("WechatLabelMobile")
                        @Expose
                        val wechatLabelMobile: String? = null,
                        @SerializedName("WechatCSHourMobile")
                        @Expose
                        val wechatCSHourMobile: String? = null,
                        @SerializedName("WechatQRCodeImage")
                        @Expose
                        val wechatQRCodeImage: String? = null)
