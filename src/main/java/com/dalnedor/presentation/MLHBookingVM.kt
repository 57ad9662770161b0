/*
 * Loads one booking and its hotel, benefits, fees, property fees and taxes from the local
 * database, and cancels bookings through the repository. Loading first asks the DAO whether the
 * booking is stored; if not, it fetches it through the repository and then reads it back from the
 * database. Each operation maps failures to an error Resource and posts the outcome to its own
 * SingleLiveEvent field. Each subscription is passed to disposeOnDestroy.
 */
package com.dalnedor.presentation

import android.app.Application
import android.content.Context

import com.dalnedor.db.DalnedorDatabase
import com.dalnedor.db.dao.BookingDao
import com.dalnedor.db.entity.BookingBenefits
import com.dalnedor.db.entity.BookingFeeEntity
import com.dalnedor.db.entity.BookingPropertyFeeEntity
import com.dalnedor.db.entity.BookingTaxEntity
import com.dalnedor.db.entity.Hotel
import com.dalnedor.db.entity.HotelBookingEntity
import com.dalnedor.domain.BookingRepositoryDeprecated
import com.dalnedor.presentation.flow.ErrorModel
import com.dalnedor.presentation.flow.Resource
import com.dalnedor.presentation.flow.ResourceBuilder
import com.dalnedor.presentation.flow.error.ErrorHandler
import com.dalnedor.presentation.viewmodel.BaseAndroidVM
import com.dalnedor.util.RxUtils

import io.reactivex.Single
import io.reactivex.functions.Function6

class MLHBookingVM(application: Application) : BaseAndroidVM(application) {
    private val bookingDao: BookingDao = DalnedorDatabase.getInstance(application as Context).bookingDao()
    private val repository = BookingRepositoryDeprecated(application)
    @JvmField
    var bookingEntity: SingleLiveEvent<Resource<BookingInfoWrapper>> =
            SingleLiveEvent()
    @JvmField
    var cancelBookingOperation: SingleLiveEvent<Resource<Boolean>> = SingleLiveEvent()
    private val errorHandler = ErrorHandler.getErrorHandler()

    // Reads the booking from the local database, fetching it first if it isn't stored yet.
    fun fetchBookingIfEmpty(bookReference: String, fromMyBookings: Boolean) {
        // The DAO returns a count, so any nonzero value means the booking row is already stored
        // locally.
        val disposable = bookingDao.checkIfBookingExist(bookReference)
                .map { it != 0 }
                .flatMap {
                    if (it)
                        getBookingInfoFlowable(bookReference)
                    else
                        repository.fetchBookingInfo(fromMyBookings, bookReference).flatMap {
                            getBookingInfoFlowable(bookReference)
                        }
                }
                .onErrorReturn { Resource.error(errorHandler.handleError(it)) }
                .compose(RxUtils.applySchedulersSingle())
                .subscribe {
                    bookingEntity.postValue(it)
                }

        disposeOnDestroy(disposable)
    }

    /**
     * Runs six DAO queries and combines them only when all have succeeded. Benefits come from a
     * query that may complete empty, so toSingle substitutes an empty list. If any query fails,
     * the onErrorReturn below turns the whole result into a database error carrying that failure's
     * message.
     */
    private fun getBookingInfoFlowable(bookReference: String): Single<Resource<BookingInfoWrapper>> =
            Single.zip(bookingDao.loadBookingEntity(bookReference),
                    bookingDao.loadHotel(bookReference),
                    bookingDao.loadBenefits(bookReference).toSingle(ArrayList<BookingBenefits>()),
                    bookingDao.loadFees(bookReference),
                    bookingDao.getHotelPropertyFees(bookReference),
                    bookingDao.loadTaxes(bookReference),
                    Function6<HotelBookingEntity, Hotel, List<BookingBenefits>, List<BookingFeeEntity>,
                            List<BookingPropertyFeeEntity>?, List<BookingTaxEntity>,
                            Resource<BookingInfoWrapper>> { booking, hotel, benefits, fees, propertyFees, taxes ->
                        val bookingInfoWrapper = BookingInfoWrapper(booking, hotel, benefits, fees, propertyFees, taxes)
                        ResourceBuilder.success(bookingInfoWrapper)
                    }).onErrorReturn {
                Resource.error(ErrorModel.databaseError(it.localizedMessage))
            }


    /**
     * Posts the repository's cancel result, or an error Resource built by errorHandler, to
     * cancelBookingOperation.
     */
    fun cancelBooking(reference: String) {
        val disposable = repository.cancelBooking(reference)
                .onErrorReturn { Resource.error(errorHandler.handleError(it)) }
                .compose(RxUtils.applySchedulersSingle())
                .subscribe {
                    cancelBookingOperation.postValue(it)
                }
        disposeOnDestroy(disposable)
    }



    /**
     * Plain holder that lets observers receive all six query results as one value.
     */
    class BookingInfoWrapper(val bookingEntity: HotelBookingEntity?, val hotel: Hotel?,
                             val benefits: List<BookingBenefits>?,
                             val fees: List<BookingFeeEntity>?,
                             val propertyFees: List<BookingPropertyFeeEntity>?,
                             val taxes: List<BookingTaxEntity>?)

}
