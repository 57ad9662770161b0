/*
 * View model that asks BookingRepository for hotel details and reports, through
 * getHotelDetailsOperation, only whether any rooms came back. Any error in the chain becomes an
 * error Resource through ErrorHandler, and each request posts exactly one Resource to the
 * SingleLiveEvent.
 */
package com.dalnedor.presentation;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dalnedor.android.core.Mapper;
import com.dalnedor.domain.BookingRepository;
import com.dalnedor.presentation.flow.Resource;
import com.dalnedor.presentation.flow.error.ErrorHandler;
import com.dalnedor.util.RxUtils;
import com.dalnedor.util.parsing.HotelDetailsParsingUtil;

public class BaseMLHViewModel extends BaseViewModel {
    public SingleLiveEvent<Resource<Boolean>> getHotelDetailsOperation = new SingleLiveEvent<>();
    private final BookingRepository bookingRepository;
    private final ErrorHandler errorHandler;

    public BaseMLHViewModel(@NonNull Application application) {
        super(application);
        bookingRepository = new BookingRepository();
        errorHandler = ErrorHandler.getErrorHandler();
    }

    /**
     * Resource.mapResource reduces the repository's HotelDataWrapper Resource to a Boolean. Null
     * rooms give false, an empty list gives false, and two rooms give true. Threads come from
     * RxUtils.applySchedulersSingle, and the subscription is handed to addDisposable. postValue
     * allows the result to arrive off the main thread.
     */
    public void requestHotelDetails(int hotelId, int dealTagId, int clientId, String languageCode,
                                    int mealPlanType, int adultCount, int childCount, boolean checkAvailability, boolean checkParity){
        addDisposable(bookingRepository.requestHotelDetails(hotelId, dealTagId, clientId, languageCode,
                mealPlanType, adultCount, childCount, checkAvailability, checkParity)

                .map(hotelDataWrapperResource -> {
                             return Resource.mapResource(hotelDataWrapperResource, new Mapper<HotelDetailsParsingUtil.HotelDataWrapper, Boolean>() {
                                         @Override
                                         public Boolean map(HotelDetailsParsingUtil.HotelDataWrapper value) {
                                             return value.getRooms() != null && !value.getRooms().isEmpty();
                                         }
                                     });

                         })
                .onErrorReturn(throwable -> Resource.error(errorHandler.handleError(throwable)))
                .compose(RxUtils.applySchedulersSingle())
                .subscribe(updatedSearchDataResource -> getHotelDetailsOperation.postValue(updatedSearchDataResource))
        );
    }
}
