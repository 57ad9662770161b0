/*
 * Backs booking confirmation with two operations. fetchHotelInfo reads a hotel with its fees,
 * taxes, benefit descriptions and rooms from HotelDao into a HotelDataWrapper and posts it to
 * hotelInfo. checkRoomAvailability queries the API for an interval's rooms, stores the parsed
 * answer through the same DAO, and posts only success or error to checkRoomStatusOperation. Both
 * chains turn failures into error Resources posted through a SingleLiveEvent.
 */
package com.dalnedor.presentation;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dalnedor.data.retrofit.APIService;
import com.dalnedor.presentation.di.beans.legacy.RetrofitHolder;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.dao.HotelDao;
import com.dalnedor.db.entity.Hotel;
import com.dalnedor.db.entity.HotelBenefitDescription;
import com.dalnedor.db.entity.HotelFees;
import com.dalnedor.db.entity.HotelRoomBookingEntity;
import com.dalnedor.db.entity.HotelTaxes;
import com.dalnedor.model.Err;
import com.dalnedor.presentation.flow.ErrorModel;
import com.dalnedor.presentation.flow.Resource;
import com.dalnedor.presentation.flow.error.ErrorHandler;
import com.dalnedor.util.RxUtils;
import com.dalnedor.util.parsing.HotelDetailsParsingUtil;
import com.dalnedor.util.tracking.TrackingUtils;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class ConfirmBookingViewModel extends BaseViewModel {

    public SingleLiveEvent<Resource<Void>> checkRoomStatusOperation = new SingleLiveEvent<>();
    public SingleLiveEvent<Resource<HotelDataWrapper>> hotelInfo = new SingleLiveEvent<>();
    private final HotelDao dao;
    private final APIService apiService;
    private final ErrorHandler errorHandler;

    public ConfirmBookingViewModel(@NonNull Application application) {
        super(application);
        this.dao = DatabaseCreator.getInstance(application).getDatabase().hotelDao();
        this.apiService = RetrofitHolder.getAPIService();
        this.errorHandler = ErrorHandler.getErrorHandler();
    }

    public void fetchHotelInfo(int dealId, String intervalHash) {
        addDisposable(getHotelInfo(dealId, intervalHash)
                .onErrorReturn(throwable -> Resource.error(errorHandler.handleError(throwable)))
                .compose(RxUtils.applySchedulersSingle())
                .subscribe(resource -> hotelInfo.postValue(resource))
        );
    }

    /**
     * Single.zip waits for all five queries and fails if any one fails. That failure becomes a
     * database error Resource carrying the throwable's localized message. The hotel is found by
     * dealId while the other four queries use intervalHash. The default list given to toSingle
     * lets a hotel without benefit descriptions load with an empty list.
     */
    private Single<Resource<HotelDataWrapper>> getHotelInfo(int dealId, String intervalHash) {
        return Single.zip(
                dao.getHotel(dealId),
                dao.getHotelFees(intervalHash),
                dao.getHotelTaxes(intervalHash),
                dao.getHotelBenefitDescription(intervalHash).toSingle(new ArrayList<>()),
                dao.getHotelRooms(intervalHash),
                (hotel, fees, taxes, benefits, rooms) -> Resource.success(new HotelDataWrapper(hotel, rooms, fees, taxes, benefits)))
                .onErrorReturn(throwable -> Resource.<HotelDataWrapper>error(ErrorModel.databaseError(throwable.getLocalizedMessage())));
    }

    public void checkRoomAvailability(boolean areRoomsCombinable, String intervalHash, int mealPlanType) {
        // true becomes 2 and false becomes 1 for the API's combinable argument.
        int roomsCombinable = areRoomsCombinable ?  2 : 1;
        String userInfoJson = TrackingUtils.getUserInfo().toString();
        addDisposable(apiService.checkRoomAvailability(roomsCombinable, userInfoJson, intervalHash, mealPlanType, "4", "2.2")
                .map(availability -> HotelDetailsParsingUtil.accumulateRoomData(availability, intervalHash))
                .flatMap(hotelWrapper -> {
                    // An Err in the parsed response ends the chain as an API error Resource with
                    // its message and code, and nothing is written to the database.
                    Err err = hotelWrapper.getError();
                    if (err != null) {
                        return Single.just(
                                Resource.<Void>error(ErrorModel.apiError(err.getMsg(), err.getCod())));
                    } else {
                        // The DAO insert runs first, and success is emitted only after it
                        // completes, so an observer that reacts by reading the DAO finds the write
                        // done. A failing insert is caught by the onErrorReturn below.
                        return Completable.<Void>fromAction(() -> dao.insertAvailableRoomsAndHotel(hotelWrapper))
                                .andThen(Single.just(Resource.success()));
                    }
                })
                .onErrorReturn(throwable -> Resource.<Void>error(errorHandler.handleError(throwable)))
                .compose(RxUtils.applySchedulersSingle())
                .subscribe(resource -> checkRoomStatusOperation.postValue(resource)));
    }

    /**
     * Holds the five zipped results, keeping the references it receives.
     */
    public static class HotelDataWrapper{
        private Hotel hotel;
        private List<HotelRoomBookingEntity> rooms;
        private List<HotelFees> fees;
        private List<HotelTaxes> taxes;
        private List<HotelBenefitDescription> benefitDescriptions;

        public   HotelDataWrapper(Hotel hotel, List<HotelRoomBookingEntity> rooms,
                                 List<HotelFees> fees, List<HotelTaxes> taxes,
                                 List<HotelBenefitDescription> benefits) {
            this.hotel = hotel;
            this.rooms = rooms;
            this.fees = fees;
            this.taxes = taxes;
            this.benefitDescriptions = benefits;
        }

        public Hotel getHotel() {
            return hotel;
        }

        public List<HotelRoomBookingEntity> getRooms() {
            return rooms;
        }

        public List<HotelFees> getFees() {
            return fees;
        }

        public List<HotelTaxes> getTaxes() {
            return taxes;
        }

        public List<HotelBenefitDescription> getBenefitDescriptions() {
            return benefitDescriptions;
        }
    }

}
