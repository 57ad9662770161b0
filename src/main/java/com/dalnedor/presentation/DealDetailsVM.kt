/*
 * Exposes one deal's stored data as LiveData and runs a hotel-details request that also sends
 * tracking calls. The init block opens the database once and binds each LiveData field to a DAO
 * query keyed by the deal id. requestHotelDetailsAndTrack fetches the details, then sends a
 * click-tracking call and, when a check-in date is usable, a search-tracking call. Only after both
 * complete does it map the result to a DealDetailsInfo and post it to getHotelDetailsOperation.
 * Any failure along that chain is posted as an error Resource instead.
 */
package com.dalnedor.presentation

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dalnedor.db.DalnedorDatabase
import com.dalnedor.db.entity.AmenitiesEntity
import com.dalnedor.db.entity.DealAddressEntity
import com.dalnedor.db.entity.DealDetailsEntity
import com.dalnedor.db.entity.PoliciesEntity
import com.dalnedor.db.entity.ReviewsEntity
import com.dalnedor.db.entity.RoomsEntity
import com.dalnedor.db.entity.VacationPackageEntity
import com.dalnedor.domain.BookingRepositoryDeprecated
import com.dalnedor.domain.IBookingRepository
import com.dalnedor.presentation.flow.Resource
import com.dalnedor.presentation.flow.ResourceBuilder
import com.dalnedor.presentation.flow.error.ErrorHandler
import com.dalnedor.presentation.viewmodel.BaseAndroidVM
import com.dalnedor.util.AndroidDevicesUtils
import com.dalnedor.util.RxUtils
import com.dalnedor.util.parsing.HotelDetailsParsingUtil

import io.reactivex.Completable
import io.reactivex.Single

class DealDetailsVM(application: Application, dealId: Int) : BaseAndroidVM(application) {
    private val bookingRepositoryDeprecated: BookingRepositoryDeprecated
    private val dalnedorDatabase: DalnedorDatabase
    private val errorHandler: ErrorHandler
    @JvmField
    var getHotelDetailsOperation = SingleLiveEvent<Resource<DealDetailsInfo>>()
    private val mDealId: Int
    /**
     * The deal value is nullable, so observers must handle a dealId with no stored deal.
     */
    val observableDeal: LiveData<DealDetailsEntity?>
    val observableReviews: LiveData<List<ReviewsEntity>>
    private val observableAmenities: LiveData<List<AmenitiesEntity>>
    private val observablePolicies: LiveData<List<PoliciesEntity>>
    private val observableRooms: LiveData<List<RoomsEntity>>
    private val mObservableDealAddress: LiveData<List<DealAddressEntity>>
    private val mObservableVacationPackages: LiveData<List<VacationPackageEntity>>

    init {
        bookingRepositoryDeprecated = BookingRepositoryDeprecated(application)
        dalnedorDatabase = DalnedorDatabase.getInstance(application)
        errorHandler = ErrorHandler.getErrorHandler()
        mDealId = dealId
        // Sets the companion's shared ABSENT to null on every construction.
        // MutableLiveData.setValue must run on the main thread, so this ViewModel must be created
        // there.
        ABSENT.setValue(null)
        observableDeal = dalnedorDatabase.dealDetailsDao().findDealById(dealId)
        observableReviews = dalnedorDatabase.reviewsDao().loadReviews(dealId)
        observableAmenities = dalnedorDatabase.amenitiesDao().loadAmenities(dealId)
        observablePolicies = dalnedorDatabase.policiesDao().loadPolicies(dealId)
        observableRooms = dalnedorDatabase.roomsDao().loadRooms(dealId)
        mObservableDealAddress = dalnedorDatabase.addressDao().loadAddress(dealId)
        mObservableVacationPackages = dalnedorDatabase.vacationPackageDao().loadVacationPackages(dealId)
    }

    fun requestHotelDetailsAndTrack(data: IBookingRepository.RequestHotelData) {
        // The flatMap reads getData().getHotel() without checking, so it expects a resource that
        // carries data. An exception thrown there goes to onErrorReturn and is posted as an error
        // Resource.
        val disposable = bookingRepositoryDeprecated.requestHotelDetails(data)
            .flatMap { hotelDataWrapperResource: Resource<HotelDetailsParsingUtil.HotelDataWrapper> ->
                val trackingInfo =
                    hotelDataWrapperResource.getData().getHotel().trackingInfo
                val userId = AndroidDevicesUtils.uniquerUserId(
                    getApplication<Application>()
                )
                // andThen runs click tracking first and search tracking second, and it maps the
                // details only after both complete. A failing tracking call therefore replaces the
                // whole result with an error Resource.
                return@flatMap bookingRepositoryDeprecated.trackHotelClick(
                    data.locale,
                    data.dealId,
                    trackingInfo,
                    true,
                    data.dealType,
                    userId
                )
                    .andThen(getTrackHotelSearch(data, trackingInfo))
                    .andThen(Single.fromCallable {
                        // The lambda builds DealDetailsInfo from the wrapper. isHasRooms is false
                        // when rooms is null or empty; for example, three rooms give true.
                        ResourceBuilder.mapResource(
                            hotelDataWrapperResource
                        ) { source: HotelDetailsParsingUtil.HotelDataWrapper ->
                            DealDetailsInfo(
                                source.dealTagId,
                                source.clientId,
                                source.rooms?.isNotEmpty() ?: false
                            )
                        }
                    })
            }
            .onErrorReturn { e: Throwable ->
                Resource.error(
                    errorHandler.handleError(e)
                )
            }
            .compose(RxUtils.applySchedulersSingle())
            .subscribe { resource ->
                getHotelDetailsOperation.postValue(
                    resource
                )
            }
        // Passes the subscription to disposeOnDestroy, which ties it to this ViewModel's teardown.
        disposeOnDestroy(disposable)
    }

    /**
     * Returns the search-tracking Completable, or an already completed one when
     * nullCheckInDateHack is set or checkInDate is null, so the chain in
     * requestHotelDetailsAndTrack goes on without that call.
     */
    private fun getTrackHotelSearch(data: IBookingRepository.RequestHotelData, trackInfo: String): Completable {
        // The !! relies on the null check just before it, so checkInDate must not change between
        // the check and its use.
        if (!data.nullCheckInDateHack && data.checkInDate != null) {
            return bookingRepositoryDeprecated.trackHotelSearch(
                data.locale,
                data.hotelId,
                trackInfo,
                data.noOfAdults,
                data.checkInDate!!, data.stayDuration, data.dealType
            )
        }
        return Completable.complete()
    }

    /**
     * Gives callers read access to the private vacation-packages LiveData.
     */
    fun getmObservableVacationPackages(): LiveData<List<VacationPackageEntity>> {
        return mObservableVacationPackages
    }

    /**
     * It is declared inner, so each instance holds a reference to its enclosing DealDetailsVM.
     */
    inner class DealDetailsInfo(
        val dealTagId: Int,
        val clientId: Int,
        val isHasRooms: Boolean
    )

    class Factory(
        private val mApplication: Application,
        private val mDealId: Int
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is not consulted: every call builds a new DealDetailsVM for the stored deal
         * id and casts it unchecked to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DealDetailsVM(mApplication, mDealId) as T
        }
    }

    companion object {
        /**
         * Living in the companion object, this one MutableLiveData is shared by every
         * DealDetailsVM instance.
         */
        private val ABSENT: MutableLiveData<Any?> = MutableLiveData<Any?>()
    }
}
