/*
 * Plain holder pairing an id with two optional text values.
 */
package com.dalnedor.db.entity

data class HotelRatesEntry(
    val id: Int,
    val ratesAndDates: String?,
    val additionalInformation: String?
)
