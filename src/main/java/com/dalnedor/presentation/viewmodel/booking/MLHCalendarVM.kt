/*
 * Loads a hotel's calendar rate entry from the repository as a Maybe and posts it, or a handled
 * error, to a single-shot live event.
 */
package com.dalnedor.presentation.viewmodel.booking

import com.dalnedor.db.entity.HotelRatesEntry
import com.dalnedor.domain.IBookingRepository
import com.dalnedor.presentation.SingleLiveEvent
import com.dalnedor.presentation.flow.BaseSchedulerProvider
import com.dalnedor.presentation.flow.Resource
import com.dalnedor.presentation.flow.ResourceBuilder
import com.dalnedor.presentation.flow.applySchedulersMaybe
import com.dalnedor.presentation.flow.error.ErrorHandler
import com.dalnedor.presentation.viewmodel.BaseVM

import javax.inject.Inject

class MLHCalendarVM @Inject constructor(private val bookingRepository: IBookingRepository, private val errorHandler: ErrorHandler, private val baseSchedulerProvider: BaseSchedulerProvider) : BaseVM() {

    @JvmField
    var getHotelDetailsData: SingleLiveEvent<Resource<HotelRatesEntry>> = SingleLiveEvent()

    /**
     * Each call adds a separate subscription that lasts until the view model is cleared.
     */
    fun requestHotelDetails(id: Int) {
        bookingRepository.loadHotelForCalendar(id)
                .map { ResourceBuilder.success(it) }
                .onErrorReturn { Resource.error(errorHandler.handleError(it)) }
                .compose(applySchedulersMaybe(baseSchedulerProvider))
                .subscribe {
                    // Subscribing with only a consumer ignores completion, so when the Maybe
                    // completes empty, nothing is posted at all.
                    getHotelDetailsData.postValue(it)
                }
                .disposeOnDestroy()
    }
}
