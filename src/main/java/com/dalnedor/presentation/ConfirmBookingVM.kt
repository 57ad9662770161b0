/*
 * Asks the API whether a quoted room is available, saves the parsed room and hotel data through
 * HotelDao and reports the outcome on checkRoomStatusOperation. Separately, it reads a hotel and
 * its fees, taxes, benefit descriptions and rooms from the database. It combines them into one
 * HotelDataWrapper posted to hotelInfo. Both chains turn failures into Resource.error values
 * instead of ending the stream with an error, and both subscriptions go to disposeOnDestroy.
 */
package com.dalnedor.presentation

import android.app.Application

import com.dalnedor.data.retrofit.APIService
import com.dalnedor.db.DalnedorDatabase
import com.dalnedor.db.dao.HotelDao
import com.dalnedor.db.entity.Hotel
import com.dalnedor.db.entity.HotelBenefitDescription
import com.dalnedor.db.entity.HotelFees
import com.dalnedor.db.entity.HotelRoomBookingEntity
import com.dalnedor.db.entity.HotelTaxes
import com.dalnedor.presentation.di.beans.legacy.RetrofitHolder
import com.dalnedor.presentation.flow.Resource
import com.dalnedor.presentation.flow.ResourceBuilder
import com.dalnedor.presentation.flow.ErrorModel
import com.dalnedor.presentation.flow.error.ErrorHandler
import com.dalnedor.presentation.viewmodel.BaseAndroidVM
import com.dalnedor.util.RxUtils
import com.dalnedor.util.tracking.TrackingUtils
import com.dalnedor.util.parsing.HotelDetailsParsingUtil

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function5

class ConfirmBookingVM(application: Application) : BaseAndroidVM(application) {

    internal val dao: HotelDao = DalnedorDatabase.getInstance(application).hotelDao()
    private val apiService: APIService = RetrofitHolder.getAPIService()
    private val errorHandler: ErrorHandler = ErrorHandler.getErrorHandler()

    val checkRoomStatusOperation = SingleLiveEvent<Resource<Unit>>()
    val hotelInfo = SingleLiveEvent<Resource<HotelDataWrapper>>()

    fun fetchHotelInfo(hotelId: Int, quoteRoomId: String) {
        val disposable = getHotelInfo(hotelId, quoteRoomId)
                .onErrorReturn { Resource.error(errorHandler.handleError(it)) }
                .compose(RxUtils.applySchedulersSingle())
                .subscribe { hotelInfo.postValue(it) }
        disposeOnDestroy(disposable)
    }

    /**
     * Single.zip waits for all five queries; if any one fails, the result becomes a database error
     * carrying that throwable's localized message. Benefit descriptions default to an empty list
     * when that query yields nothing, so a quote without benefits still succeeds.
     */
    private fun getHotelInfo(hotelId: Int, quoteRoomId: String): Single<Resource<HotelDataWrapper>> = Single.zip(dao.getHotel(hotelId),
            dao.getHotelFees(quoteRoomId),
            dao.getHotelTaxes(quoteRoomId),
            dao.getHotelBenefitDescription(quoteRoomId).toSingle(mutableListOf()),
            dao.getHotelRooms(quoteRoomId),
            Function5 { hotel, fees, taxes, benefitDescriptions, rooms ->
                val hotelData = HotelDataWrapper(hotel, rooms, fees, taxes, benefitDescriptions)
                ResourceBuilder.success(hotelData)
            }).onErrorReturn { Resource.error(ErrorModel.databaseError(it.localizedMessage)) }

    fun checkRoomAvailability(isFromTravelDeals: Boolean, quoteId: String?, countryId: Int) {
        val deviceManufactureInfo = TrackingUtils.getUserInfo().toString()
        // Travel-deal requests send platform 2; every other request sends 1.
        val platform = if (isFromTravelDeals) 2 else 1
        val disposable = apiService.checkRoomAvailability(
                platform,
                deviceManufactureInfo, quoteId, countryId, "4", "2.2")
                .map { HotelDetailsParsingUtil.accumulateRoomData(it, quoteId) }
                .flatMap {
                    // A parsed result that carries an error object becomes an API error with its
                    // message and code, and nothing is written to the database.
                    if (it.error != null) {
                        Single.just(Resource.error(ErrorModel.apiError(it.error.msg, it.error.cod)))
                    } else {
                        // The insert runs only when the chain executes, and success is emitted
                        // only after it completes; if the insert throws, the onErrorReturn below
                        // maps the throwable through ErrorHandler.
                        Completable.fromAction { dao.insertAvailableRoomsAndHotel(it) }
                                .andThen(Single.fromCallable { ResourceBuilder.success() })
                    }
                }.onErrorReturn { Resource.error(errorHandler.handleError(it)) }
                .compose(RxUtils.applySchedulersSingle())
                .subscribe { checkRoomStatusOperation.postValue(it) }
        disposeOnDestroy(disposable)
    }

    /**
     * Holds the five zipped query results for hotelInfo; it is a plain class, so it has no
     * generated equals or copy.
     */
    class HotelDataWrapper(
            val hotel: Hotel?,
            val rooms: List<HotelRoomBookingEntity>?,
            val fees: List<HotelFees>?,
            val taxes: List<HotelTaxes>?,
            val benefitDescriptions: List<HotelBenefitDescription>?)
}
