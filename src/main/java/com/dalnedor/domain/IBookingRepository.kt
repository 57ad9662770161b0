/*
 * Declares the booking operations as RxJava types: Single for one result, Maybe for a cached entry
 * that may be absent, and Completable for fire-and-forget tracking.
 */
package com.dalnedor.domain

import com.dalnedor.db.entity.HotelRatesEntry
import com.dalnedor.db.entity.PaymentMethodsEntity
import com.dalnedor.presentation.flow.Resource
import com.dalnedor.util.parsing.HotelDetailsParsingUtil
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface IBookingRepository {

    /**
     * Request parameters for hotel details. Check-in date, stay duration and adult count are var,
     * so callers can adjust them after construction; all the other fields are fixed.
     */
    class RequestHotelData(
        val locale: Int,
        val hotelId: Int,
        val dealId: Int,
        var checkInDate: String?,
        var stayDuration: Int,
        var noOfAdults: Int,
        val dealType: Int,
        val commissionable: Boolean,
        val nullCheckInDateHack: Boolean
    )

    fun requestHotelDetails(requestHotelData: RequestHotelData): Single<Resource<HotelDetailsParsingUtil.HotelDataWrapper>>

    fun loadHotelForCalendar(hotelId: Int): Maybe<HotelRatesEntry>

    fun trackHotelSearch(countryId: Int, hotelId: Int, hotelsForTracking: String, guests: Int, checkinDate: String, stayLength: Int, dealType: Int) : Completable

    fun trackHotelClick(countryId: Int, adId: Int, hotelsForTracking: String, isPrimary: Boolean, dealType: Int, uniqueUserGuid: String): Completable

    fun refreshUserCards(locale: Int): Single<Boolean>

    fun cancelBooking(reference: String): Single<Resource<Boolean>>

    fun fetchAndUpdatePaymentMethods(locale: Int): Single<Boolean>

    fun updateEditionPaymentMethods(siteEdition: Int, paymentMethodsEntities: List<@JvmSuppressWildcards PaymentMethodsEntity>): Boolean
}
