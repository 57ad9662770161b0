/*
 * Loads one hotel booking for display together with its hotel, benefits, fees and taxes, and
 * cancels bookings, publishing each outcome as a Resource on a one-shot live event.
 * fetchBookingIfEmpty reads from the local booking DAO when the booking is already stored.
 * Otherwise it asks BookingRepository to fetch the booking first, then reads it back from the DAO
 * through getBookingInfoFlowable. Failures are turned into error Resources with onErrorReturn, so
 * observers get them as values rather than as stream errors.
 */
package com.dalnedor.presentation;

import android.app.Application;

import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.dao.BookingDao;
import com.dalnedor.db.entity.BookingBenefits;
import com.dalnedor.db.entity.BookingFeeEntity;
import com.dalnedor.db.entity.BookingTaxEntity;
import com.dalnedor.db.entity.Hotel;
import com.dalnedor.db.entity.HotelBookingEntity;
import com.dalnedor.domain.BookingRepository;
import com.dalnedor.presentation.flow.ErrorModel;
import com.dalnedor.presentation.flow.Resource;
import com.dalnedor.presentation.flow.error.ErrorHandler;
import com.dalnedor.util.RxUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class MLHBookingViewModel extends BaseViewModel {
    /**
     * Receives one Resource per fetchBookingIfEmpty call, holding either the assembled booking
     * data or an error model.
     */
    public SingleLiveEvent<Resource<BookingInfoWrapper>> bookingEntity = new SingleLiveEvent<>();
    /**
     * Receives the Resource returned by the repository's cancel call, or an error Resource if that
     * call fails.
     */
    public SingleLiveEvent<Resource<Boolean>> cancelBookingOperation = new SingleLiveEvent<>();

    private final BookingDao bookingDao;
    private final BookingRepository repository;
    private final ErrorHandler errorHandler;

    public MLHBookingViewModel(Application app) {
        super(app);
        this.bookingDao = DatabaseCreator.getInstance(getApplication()).getDatabase().bookingDao();
        this.repository = new BookingRepository();
        this.errorHandler = ErrorHandler.getErrorHandler();
    }

    /**
     * The DAO returns a count for the id, and any non-zero count means the booking is present, so
     * the network fetch is skipped. After a fetch, its result is discarded; only its success
     * matters, and the stored rows are then read back. Errors from the existence check or the
     * fetch are mapped through the shared ErrorHandler.
     */
    public void fetchBookingIfEmpty(String bookingId, boolean mocked) {
        addDisposable(
                bookingDao.checkIfBookingExist(bookingId)
                        .map(integer -> integer != 0)
                        .flatMap(isExist -> {
                            if (isExist) {
                                return getBookingInfoFlowable(bookingId);
                            } else {
                                return repository.fetchBookingInfo(mocked, bookingId)
                                        .flatMap(result -> getBookingInfoFlowable(bookingId));
                            }
                        })
                        .onErrorReturn(throwable -> Resource.error(errorHandler.handleError(throwable)))
                        .compose(RxUtils.applySchedulersSingle())
                        .subscribe(resource -> bookingEntity.postValue(resource))
        );
    }

    /**
     * Runs five DAO queries and combines them only when all succeed. If any query fails, the whole
     * result becomes a database error carrying that failure's localized message. Benefits may be
     * absent, in which case an empty list is used so the zip does not fail.
     */
    private Single<Resource<BookingInfoWrapper>> getBookingInfoFlowable(String bookingId) {
        return Single.zip(
                bookingDao.loadBookingEntity(bookingId),
                bookingDao.loadHotel(bookingId),
                bookingDao.loadBenefits(bookingId).toSingle(new ArrayList<>()),
                bookingDao.loadFees(bookingId),
                bookingDao.loadTaxes(bookingId),
                (booking, hotel, benefits, fees, taxes) -> Resource
                        .success(new BookingInfoWrapper(booking, hotel, benefits, fees, taxes))
        )
                .onErrorReturn(throwable -> Resource.error(ErrorModel.databaseError(throwable.getLocalizedMessage())));
    }


    /**
     * Repository errors are mapped through ErrorHandler, not the database-error path used for
     * reads.
     */
    public void cancelBooking(String bookingId) {
        addDisposable(repository
                .cancelBooking(bookingId)
                .onErrorReturn(t -> Resource.error(errorHandler.handleError(t)))
                .compose(RxUtils.applySchedulersSingle())
                .subscribe(result -> cancelBookingOperation.postValue(result))
        );
    }

    /**
     * Holder for the five query results. Fields are set once in the package-private constructor
     * and exposed only through getters.
     */
    public static class BookingInfoWrapper {
        private HotelBookingEntity bookingEntity;
        private Hotel hotel;
        private List<BookingBenefits> benefits;
        private List<BookingFeeEntity> fees;
        private List<BookingTaxEntity> taxes;

        BookingInfoWrapper(HotelBookingEntity bookingEntity, Hotel hotel, List<BookingBenefits> benefits, List<BookingFeeEntity> fees, List<BookingTaxEntity> taxes) {
            this.bookingEntity = bookingEntity;
            this.hotel = hotel;
            this.benefits = benefits;
            this.fees = fees;
            this.taxes = taxes;
        }

        public HotelBookingEntity getBookingEntity() {
            return bookingEntity;
        }

        public Hotel getHotel() {
            return hotel;
        }

        public List<BookingBenefits> getBenefits() {
            return benefits;
        }

        public List<BookingFeeEntity> getFees() {
            return fees;
        }

        public List<BookingTaxEntity> getTaxes() {
            return taxes;
        }
    }
}
