/*
 * Backs booking confirmation in two ways. It reads a stored hotel, together with its quote's
 * rooms, fees, property fees, taxes and benefits, from the local database. It also asks the API
 * whether the quoted rooms are available and stores them when they are. Each operation posts one
 * Resource to its own SingleLiveEvent, and failures become Resource.error rather than Rx errors.
 * checkRoomAvailability writes the hotel and rooms before it posts success, so a fetchHotelInfo
 * started after that success can read the rows it stored.
 */
package com.dalnedor.presentation.viewmodel.booking

import android.app.Application

import com.dalnedor.data.retrofit.APIService
import com.dalnedor.db.DalnedorDatabase
import com.dalnedor.db.dao.HotelDao
import com.dalnedor.db.entity.Hotel
import com.dalnedor.db.entity.HotelBenefitDescription
import com.dalnedor.db.entity.HotelFees
import com.dalnedor.db.entity.HotelPropertyFees
import com.dalnedor.db.entity.HotelRoomBookingEntity
import com.dalnedor.db.entity.HotelTaxes
import com.dalnedor.presentation.SingleLiveEvent
import com.dalnedor.presentation.di.beans.legacy.RetrofitHolder
import com.dalnedor.presentation.flow.ErrorModel
import com.dalnedor.presentation.flow.Resource
import com.dalnedor.presentation.flow.ResourceBuilder
import com.dalnedor.presentation.flow.error.ErrorHandler
import com.dalnedor.presentation.viewmodel.BaseAndroidVM
import com.dalnedor.util.RxUtils
import com.dalnedor.util.parsing.HotelDetailsParsingUtil
import com.dalnedor.util.tracking.TrackingUtils

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function6

import java.util.ArrayList

class ConfirmBookingVM(application: Application) :
    BaseAndroidVM(application) {

    /**
     * Dependencies are fetched from shared holders when the view model is built, not injected.
     */
    private val dao: HotelDao = DalnedorDatabase.getInstance(application).hotelDao()
    private val apiService: APIService = RetrofitHolder.getAPIService()
    private val errorHandler: ErrorHandler = ErrorHandler.getErrorHandler()

    @JvmField
    var checkRoomStatusOperation: SingleLiveEvent<Resource<Unit>> = SingleLiveEvent()
    @JvmField
    var hotelInfo: SingleLiveEvent<Resource<HotelDataWrapper>> = SingleLiveEvent()

    fun fetchHotelInfo(hotelId: Int, quoteRoomId: String) {
        getHotelInfo(hotelId, quoteRoomId)
            .onErrorReturn {
                Resource.error(errorHandler.handleError(it))
            }
            .compose(RxUtils.applySchedulersSingle())
            .subscribe {
                hotelInfo.postValue(it)
            }
            .disposeOnDestroy()
    }

    private fun getHotelInfo(
        hotelId: Int,
        quoteRoomId: String
    ): Single<Resource<HotelDataWrapper>> {
        // Zip emits only after all six queries succeed; if any of them fails, the whole result
        // becomes a database error carrying that exception's localizedMessage.
        return Single.zip(
            dao.getHotel(hotelId),
            dao.getHotelFees(quoteRoomId),
            dao.getHotelPropertyFees(quoteRoomId),
            dao.getHotelTaxes(quoteRoomId),
            dao.getHotelBenefitDescription(quoteRoomId).toSingle(ArrayList()),
            dao.getHotelRooms(quoteRoomId),
            Function6 { hotel: Hotel, fees: List<HotelFees>, propertyFees: List<HotelPropertyFees>, taxes: List<HotelTaxes>, benefits: List<HotelBenefitDescription>, rooms: List<HotelRoomBookingEntity> ->
                ResourceBuilder.success(
                    HotelDataWrapper(
                        hotel,
                        rooms,
                        fees,
                        propertyFees,
                        taxes,
                        benefits
                    )
                )
            }
        )
            .onErrorReturn {
                Resource.error(ErrorModel.Companion.databaseError(it.localizedMessage))
            }
    }

    fun checkRoomAvailability(isFromTravelDeals: Boolean, quoteId: String?, countryId: Int) {
        val userInfo = TrackingUtils.getUserInfo().toString()

        // Travel-deals requests send app id 2, and all others send 1.
        val appId = if (isFromTravelDeals) 2 else 1

        apiService.checkRoomAvailability(
            appId,
            userInfo,
            quoteId,
            countryId,
            "4",
            "2.6"
        )
            .map { HotelDetailsParsingUtil.accumulateRoomData(it, quoteId) }
            .flatMap { hotelData ->
                hotelData.error?.let {
                    // An error field in the parsed data short-circuits with an API error and
                    // nothing is written. Otherwise the rooms and hotel are inserted, and success
                    // is emitted only after the insert completes.
                    Single.just(Resource.error(ErrorModel.Companion.apiError(it.msg, it.cod)))
                } ?: Completable.fromAction { dao.insertAvailableRoomsAndHotel(hotelData) }
                    .andThen(Single.fromCallable { ResourceBuilder.success() })
            }
            .onErrorReturn {
                // Network, parsing and insert failures all arrive here and are posted as
                // Resource.error from ErrorHandler.
                Resource.error(errorHandler.handleError(it))
            }
            .compose(RxUtils.applySchedulersSingle())
            .subscribe {
                checkRoomStatusOperation.postValue(it)
            }
            .disposeOnDestroy()
    }

    /**
     * Groups the six query results; getHotelInfo passes all of them, with benefitDescriptions
     * empty when none were stored.
     */
    class HotelDataWrapper(
        val hotel: Hotel?,
        val rooms: List<HotelRoomBookingEntity>?,
        val fees: List<HotelFees>?,
        val propertyFees: List<HotelPropertyFees>?,
        val taxes: List<HotelTaxes>?,
        val benefitDescriptions: List<HotelBenefitDescription>?
    )
}
