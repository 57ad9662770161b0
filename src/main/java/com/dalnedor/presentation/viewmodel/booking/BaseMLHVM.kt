/*
 * Loads hotel details from the repository and posts to a single-shot live event, first loading and
 * then either a Boolean or a handled error.
 */
package com.dalnedor.presentation.viewmodel.booking

import com.dalnedor.domain.IBookingRepository
import com.dalnedor.presentation.SingleLiveEvent
import com.dalnedor.presentation.flow.BaseSchedulerProvider
import com.dalnedor.presentation.flow.Resource
import com.dalnedor.presentation.flow.ResourceBuilder
import com.dalnedor.presentation.flow.applySchedulersSingle
import com.dalnedor.presentation.flow.error.ErrorHandler
import com.dalnedor.presentation.viewmodel.BaseVM

import javax.inject.Inject

class BaseMLHVM @Inject constructor(private val bookingRepository: IBookingRepository, private val errorHandler: ErrorHandler, private val baseSchedulerProvider: BaseSchedulerProvider) : BaseVM() {

    @JvmField
    var getHotelDetailsOperation: SingleLiveEvent<Resource<Boolean>> = SingleLiveEvent()

    /**
     * Each call starts its own subscription; earlier ones are not cancelled and may also post
     * their results.
     */
    fun requestHotelDetails(requestHotelData: IBookingRepository.RequestHotelData) {
        bookingRepository.requestHotelDetails(requestHotelData)
                .doOnSubscribe {
                    // Loading is posted when the request is subscribed, so observers see it before
                    // any result.
                    getHotelDetailsOperation.postValue(
                            ResourceBuilder.loading()
                    )
                }
                .map {
                    // success only when the hotel has at least one room
                    ResourceBuilder.mapResource(it)
                    {
                        // Trace: rooms null gives null != false, so false; an empty list gives
                        // true != false, so false; one or more rooms give false != false, so true.
                        if (it.rooms?.isEmpty() != false) {
                            false
                        } else {
                            true
                        }
                    }
                }
                .onErrorReturn {
                    // Request or mapping failures are posted as Resource.error from ErrorHandler
                    // instead of ending the stream.
                    Resource.error(errorHandler.handleError(it))
                }
                .compose(applySchedulersSingle(baseSchedulerProvider))
                .subscribe {
                    getHotelDetailsOperation.postValue(it)
                }
                .disposeOnDestroy()
    }
}
