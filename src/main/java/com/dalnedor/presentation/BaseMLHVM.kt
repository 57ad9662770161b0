/*
 * Loads hotel details through the booking repository and reports on getHotelDetailsOperation: a
 * loading value when the request is subscribed, then either a flag telling whether the hotel has
 * rooms or an error built by the injected ErrorHandler.
 */
package com.dalnedor.presentation

import com.dalnedor.domain.IBookingRepository
import com.dalnedor.presentation.flow.BaseSchedulerProvider
import com.dalnedor.presentation.flow.Resource
import com.dalnedor.presentation.flow.ResourceBuilder
import com.dalnedor.presentation.flow.applySchedulersSingle
import com.dalnedor.presentation.flow.error.ErrorHandler
import com.dalnedor.presentation.viewmodel.BaseVM

import javax.inject.Inject

class BaseMLHVM @Inject constructor(
        private val bookingRepository: IBookingRepository,
        private val errorHandler: ErrorHandler,
        private val baseSchedulerProvider: BaseSchedulerProvider
) : BaseVM() {

    val getHotelDetailsOperation = SingleLiveEvent<Resource<Boolean>>()

    fun requestHotelDetails(requestHotelData: IBookingRepository.RequestHotelData) {
        val disposable = bookingRepository.requestHotelDetails(requestHotelData)
                .doOnSubscribe { getHotelDetailsOperation.postValue(ResourceBuilder.loading()) }
                .map {
                    // The predicate gives false both when rooms is null and when it is empty, so
                    // true means at least one room came back.
                    ResourceBuilder.mapResource(it) { hotelData ->
                        hotelData.rooms != null && hotelData.rooms.isNotEmpty()
                    }
                }
                .onErrorReturn { Resource.error(errorHandler.handleError(it)) }
                .compose(applySchedulersSingle(baseSchedulerProvider))
                .subscribe { getHotelDetailsOperation.postValue(it) }

        // The subscription is handed to disposeOnDestroy from BaseVM rather than kept in a field
        // here.
        disposeOnDestroy(disposable)
    }
}
