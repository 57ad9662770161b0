/*
 * Gathers everything a deal detail screen reads from the local database for one deal id: the deal
 * itself plus its reviews, amenities, policies, rooms, addresses and vacation packages. The
 * constructor builds seven independent switchMap chains over the same database-created flag. Each
 * chain returns null from the shared ABSENT holder until the database exists, then the matching
 * DAO LiveData for dealId. Each getter hands out one of these fixed LiveData objects, and the
 * nested Factory passes the Application and deal id to the constructor.
 */
package com.dalnedor.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.entity.AmenitiesEntity;
import com.dalnedor.db.entity.DealAddressEntity;
import com.dalnedor.db.entity.DealDetailsEntity;
import com.dalnedor.db.entity.PoliciesEntity;
import com.dalnedor.db.entity.ReviewsEntity;
import com.dalnedor.db.entity.RoomsEntity;
import com.dalnedor.db.entity.VacationPackageEntity;

import java.util.List;

public class DealDetailsViewModel extends AndroidViewModel {

    private final LiveData<DealDetailsEntity> mObservableDeal;
    private final LiveData<List<ReviewsEntity>> mObservableReviews;
    private final LiveData<List<AmenitiesEntity>> mObservableAmenities;
    private final LiveData<List<PoliciesEntity>> mObservablePolicies;
    private final LiveData<List<RoomsEntity>> mObservableRooms;
    private final LiveData<List<DealAddressEntity>> mObservableDealAddress;
    private final LiveData<List<VacationPackageEntity>> mObservableVacationPackages;


    private final int mDealId;

    /**
     * Shared static holder used as the placeholder in all seven chains; because its only value is
     * null it fits both the single-entity type and the list types. The instance block resets it on
     * each construction with setValue, so construction has to happen on the main thread.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();
    {
        //noinspection unchecked
        ABSENT.setValue(null);
    }

    public DealDetailsViewModel(@NonNull Application application, final int dealId) {
        super(application);

        mDealId = dealId;

        // All chains read the same singleton's isDatabaseCreated LiveData, so one change of the
        // flag re-runs the mapping function of every chain that currently has an active observer.
        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());

        // Yields a single DealDetailsEntity rather than a list. Observers must handle null, which
        // arrives at least while the flag is false.
        mObservableDeal = Transformations.switchMap(databaseCreator.isDatabaseCreated(), new Function1<Boolean, LiveData<DealDetailsEntity>>() {
            @Override
            public LiveData<DealDetailsEntity> invoke(Boolean isDbCreated) {
                if (!isDbCreated) {

                    return ABSENT;
                } else {
                    //noinspection ConstantConditions

                    return databaseCreator.getDatabase().dealDetailsDao().findDealById(dealId);
                }
            }
        });

        // The list chains below follow the same pattern: a false flag switches back to ABSENT and
        // drops the DAO source, and a true flag subscribes to a fresh DAO LiveData for dealId.
        mObservableReviews = Transformations.switchMap(databaseCreator.isDatabaseCreated(), new Function1<Boolean, LiveData<List<ReviewsEntity>>>() {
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

        mObservableAmenities = Transformations.switchMap(databaseCreator.isDatabaseCreated(), new Function1<Boolean, LiveData<List<AmenitiesEntity>>>() {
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

        mObservablePolicies = Transformations.switchMap(databaseCreator.isDatabaseCreated(), new Function1<Boolean, LiveData<List<PoliciesEntity>>>() {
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

        mObservableRooms = Transformations.switchMap(databaseCreator.isDatabaseCreated(), new Function1<Boolean, LiveData<List<RoomsEntity>>>() {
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

        // Addresses arrive as a list even though they belong to one deal, because loadAddress is
        // typed to return List<DealAddressEntity>.
        mObservableDealAddress = Transformations.switchMap(databaseCreator.isDatabaseCreated(), new Function1<Boolean, LiveData<List<DealAddressEntity>>>() {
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

        mObservableVacationPackages = Transformations.switchMap(databaseCreator.isDatabaseCreated(), new Function1<Boolean, LiveData<List<VacationPackageEntity>>>() {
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
     * The getters return the same LiveData on every call, so observers that re-attach to this
     * retained view model reconnect to the existing chains instead of building new queries.
     */
    public LiveData<DealDetailsEntity> getObservableDeal() {
        return mObservableDeal;
    }

    public LiveData<List<ReviewsEntity>> getObservableReviews() {
        return mObservableReviews;
    }

    public LiveData<List<AmenitiesEntity>> getObservableAmenities() {
        return mObservableAmenities;
    }

    public LiveData<List<PoliciesEntity>> getObservablePolicies() {
        return mObservablePolicies;
    }

    public LiveData<List<RoomsEntity>> getObservableRooms() {
        return mObservableRooms;
    }

    public LiveData<List<DealAddressEntity>> getmObservableAddress() { return mObservableDealAddress; }

    public LiveData<List<VacationPackageEntity>> getmObservableVacationPackages() { return mObservableVacationPackages; }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        private final int mDealId;

        public Factory(@NonNull Application application, int dealId) {
            mApplication = application;
            mDealId = dealId;
        }

        /**
         * modelClass is ignored: the factory always builds a DealDetailsViewModel for its stored
         * deal id, so a provider must request only that class from it.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new DealDetailsViewModel(mApplication, mDealId);
        }
    }
}
