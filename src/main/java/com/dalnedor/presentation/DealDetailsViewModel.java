/*
 * View model for one deal's detail screen. It exposes seven LiveData streams: deal, reviews,
 * amenities, policies, rooms, address and vacation packages. Each stream switches onto a DAO query
 * for the deal id once DatabaseCreator reports the database created. getHotelDetailsOperation is a
 * one-shot result: it fetches hotel details, records a hotel click and posts a DealDetailsInfo
 * summary. Factory exists because the constructor needs the deal id besides the application.
 */
package com.dalnedor.presentation;

import android.app.Application;

import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalnedor.android.core.Mapper;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.entity.AmenitiesEntity;
import com.dalnedor.db.entity.DealAddressEntity;
import com.dalnedor.db.entity.DealDetailsEntity;
import com.dalnedor.db.entity.PoliciesEntity;
import com.dalnedor.db.entity.ReviewsEntity;
import com.dalnedor.db.entity.RoomsEntity;
import com.dalnedor.db.entity.VacationPackageEntity;
import com.dalnedor.domain.BookingRepository;
import com.dalnedor.presentation.flow.Resource;
import com.dalnedor.presentation.flow.error.ErrorHandler;
import com.dalnedor.util.AndroidDevicesUtils;
import com.dalnedor.util.RxUtils;
import com.dalnedor.util.parsing.HotelDetailsParsingUtil;

import io.reactivex.Single;

import java.util.List;

public class DealDetailsViewModel extends BaseViewModel {

    /**
     * Receives one Resource, success or error, per requestHotelDetailsAndTrack call.
     */
    public SingleLiveEvent<Resource<DealDetailsInfo>> getHotelDetailsOperation = new SingleLiveEvent<>();
    private final BookingRepository bookingRepository;
    private final ErrorHandler errorHandler;

    private final LiveData<DealDetailsEntity> mObservableDeal;

    private final LiveData<List<ReviewsEntity>> mObservableReviews;
    private final LiveData<List<AmenitiesEntity>> mObservableAmenities;
    private final LiveData<List<PoliciesEntity>> mObservablePolicies;
    private final LiveData<List<RoomsEntity>> mObservableRooms;
    private final LiveData<List<DealAddressEntity>> mObservableDealAddress;
    private final LiveData<List<VacationPackageEntity>> mObservableVacationPackages;

    private final int mDealId;

    /**
     * Placeholder holding null, returned by every switchMap while the database is not created yet,
     * so observers see null until real data arrives. The initializer runs on each construction,
     * and because LiveData.setValue must run on the main thread, the view model has to be built
     * there.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();
    {
        ABSENT.setValue(null);
    }

    /**
     * An inner, non-static class, so each instance keeps a reference to its DealDetailsViewModel.
     * It carries the deal tag id and client id from the fetched hotel data, plus whether any rooms
     * came back.
     */
    public class DealDetailsInfo {
        private int dealTagId;
        private int clientId;
        private boolean hasRooms;

        public DealDetailsInfo(int dealTagId, int clientId, boolean hasRooms) {
            this.dealTagId = dealTagId;
            this.clientId = clientId;
            this.hasRooms = hasRooms;
        }

        public int getDealTagId() {
            return dealTagId;
        }

        public int getClientId() {
            return clientId;
        }

        public boolean isHasRooms() {
            return hasRooms;
        }
    }


    /**
     * All seven streams are wired here, each capturing dealId, so one instance serves exactly one
     * deal.
     */
    public DealDetailsViewModel(Application application, int dealId) {
        super(application);
        bookingRepository = new BookingRepository();
        errorHandler = ErrorHandler.getErrorHandler();

        mDealId = dealId;

        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());

        // switchMap runs this function each time isDatabaseCreated emits. false yields ABSENT and
        // true switches to the DAO query for dealId, dropping the previous source. A
        // MediatorLiveData only subscribes to its source while it has an active observer, so no
        // query runs until the UI observes.
        mObservableDeal = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<DealDetailsEntity>>() {
                    @Override
                    public LiveData<DealDetailsEntity> invoke(Boolean isDbCreated) {
                        if (!isDbCreated) {
                            //noinspection unchecked
                            return ABSENT;
                        } else {
                            //noinspection ConstantConditions
                            return databaseCreator.getDatabase().dealDetailsDao()
                                    .findDealById(dealId);
                        }
                    }
                });

        // Same pattern as mObservableDeal, using reviewsDao; the five streams below repeat it with
        // their own DAO.
        mObservableReviews = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<ReviewsEntity>>>() {
                    @Override
                    public LiveData<List<ReviewsEntity>> invoke(Boolean isDbCreated) {
                        if (!isDbCreated) {
                            return ABSENT;
                        } else {
                            //noinspection ConstantConditions
                            return databaseCreator.getDatabase().reviewsDao().loadReviews(dealId);
                        }
                    }
                });


        // Amenities for the deal, again ABSENT until the database exists.
        mObservableAmenities = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<AmenitiesEntity>>>() {
                    @Override
                    public LiveData<List<AmenitiesEntity>> invoke(Boolean isDbCreated) {
                        if (!isDbCreated) {
                            return ABSENT;
                        } else {
                            //noinspection ConstantConditions
                            return databaseCreator.getDatabase().amenitiesDao().loadAmenities(dealId);
                        }
                    }
                });

        // Policies for the deal through policiesDao, following the same switch.
        mObservablePolicies = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<PoliciesEntity>>>() {
                    @Override
                    public LiveData<List<PoliciesEntity>> invoke(Boolean isDbCreated) {
                        if (!isDbCreated) {
                            return ABSENT;
                        } else {
                            //noinspection ConstantConditions
                            return databaseCreator.getDatabase().policiesDao().loadPolicies(dealId);
                        }
                    }
                });

        // Rooms for the deal through roomsDao; this is the local table, separate from the rooms
        // counted in requestHotelDetailsAndTrack.
        mObservableRooms = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<RoomsEntity>>>() {
                    @Override
                    public LiveData<List<RoomsEntity>> invoke(Boolean isDbCreated) {
                        if (!isDbCreated) {
                            return ABSENT;
                        } else {
                            //noinspection ConstantConditions
                            return databaseCreator.getDatabase().roomsDao().loadRooms(dealId);
                        }
                    }
                });

        // Address rows for the deal, exposed through getmObservableAddress.
        mObservableDealAddress = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<DealAddressEntity>>>() {
                    @Override
                    public LiveData<List<DealAddressEntity>> invoke(Boolean isDbCreated) {
                        if (!isDbCreated) {
                            return ABSENT;
                        } else {
                            //noinspection ConstantConditions
                            return databaseCreator.getDatabase().addressDao().loadAddress(dealId);
                        }
                    }
                });

        // All seven streams watch the same isDatabaseCreated LiveData, so each moves from ABSENT
        // to its query when that source reports true.
        mObservableVacationPackages = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<VacationPackageEntity>>>() {
                    @Override
                    public LiveData<List<VacationPackageEntity>> invoke(Boolean isDbCreated) {
                        if (!isDbCreated) {
                            return ABSENT;
                        } else {
                            //noinspection ConstantConditions
                            return databaseCreator.getDatabase().vacationPackageDao().loadVacationPackages(dealId);
                        }
                    }
                });
    }

    /**
     * Requests details with checkParity fixed to true. In flatMap it calls trackHotelClick with
     * the hotel's trackingInfo, a true flag, childCount and the device's unique user id. The
     * details Resource is mapped to DealDetailsInfo only after that Completable finishes, so a
     * tracking failure replaces the details with a posted error Resource.
     */
    public void requestHotelDetailsAndTrack(int hotelId, int dealTagId, int clientId, String languageCode,
                                            int mealPlanType, int adultCount, int childCount, boolean checkAvailability){
        addDisposable(bookingRepository.requestHotelDetails(hotelId, dealTagId, clientId,languageCode,
                mealPlanType,adultCount, childCount, checkAvailability, true)

                .flatMap(hotelDataWrapperResource -> {
                     // The tracking call needs the hotel's trackingInfo, so the data is read from
                     // the Resource before the mapping step.
                     HotelDetailsParsingUtil.HotelDataWrapper hotel = hotelDataWrapperResource.getData();

                     return bookingRepository.trackHotelClick(hotelId, clientId,
                             hotel.getHotel().trackingInfo, true, childCount,
                             AndroidDevicesUtils.uniquerUserId(getApplication()))
                             .andThen(Single.fromCallable(() -> Resource.mapResource(hotelDataWrapperResource, new Mapper<HotelDetailsParsingUtil.HotelDataWrapper, DealDetailsInfo>() {
                                         @Override
                                         public DealDetailsInfo map(HotelDetailsParsingUtil.HotelDataWrapper value) {
                                             // Same rule as BaseMLHViewModel: null or empty rooms
                                             // give false, and one or more rooms give true.
                                             boolean hasRooms = value.getRooms() != null && !value.getRooms().isEmpty();
                                             return new DealDetailsInfo(value.getDealTagId(), value.getClientId(), hasRooms);
                                         }
                                     })));

                         })

                .onErrorReturn(throwable -> Resource.error(errorHandler.handleError(throwable)))
                .compose(RxUtils.applySchedulersSingle())
                .subscribe(updatedSearchDataResource -> getHotelDetailsOperation.postValue(updatedSearchDataResource))
        );
    }

    /**
     * Expose the LiveData Deal query so the UI can observe it.
     */
    public LiveData<DealDetailsEntity> getObservableDeal() {
        return mObservableDeal;
    }

    public LiveData<List<ReviewsEntity>> getObservableReviews(){
        return mObservableReviews;
    }

    public LiveData<List<AmenitiesEntity>> getObservableAmenities(){
        return mObservableAmenities;
    }

    public LiveData<List<PoliciesEntity>> getObservablePolicies(){
        return mObservablePolicies;
    }

    public LiveData<List<RoomsEntity>> getObservableRooms(){
        return mObservableRooms;
    }

    public LiveData<List<DealAddressEntity>> getmObservableAddress(){
        return mObservableDealAddress;
    }

    public LiveData<List<VacationPackageEntity>> getmObservableVacationPackages(){
        return mObservableVacationPackages;
    }

    /**
     * Creates the ViewModel for the given deal id.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        private final int mDealId;

        /**
         * Keeps the application and deal id until the provider asks for an instance.
         */
        public Factory(@NonNull Application application, int dealId) {
            mApplication = application;
            mDealId = dealId;
        }

        /**
         * create returns a new DealDetailsViewModel for the stored application and deal id
         * whatever modelClass is, so the unchecked cast holds only when callers request this
         * class.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new DealDetailsViewModel(mApplication, mDealId);
        }
    }


}
