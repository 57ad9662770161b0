/*
 * Holds one site edition's support label, hours, mobile variants and QR image; emptyMock returns
 * edition -1 with every optional field null.
 */
package com.dalnedor.db.entity

data class WeChatSupportEntity(
    var siteEdition: Int,
    val label: String,
    val csHour: String? = null,
    val labelMobile: String? = null,
    val csHourMobile: String? = null,
    val qrCodeImage: String? = null
) {

    companion object {
        fun emptyMock(): WeChatSupportEntity {
            return WeChatSupportEntity(-1, "")
        }
    }

}
