/*
 * Exposes one of four purchase lists as LiveData. The list is chosen by a tag string given at
 * construction, and the query starts only after DatabaseCreator reports that the database was
 * created. While the flag is false, observers see the shared ABSENT LiveData, which holds null.
 * Once it is true, the switchMap function picks the DAO query that matches the tag. The Factory
 * passes the Application and the tag into the constructor.
 */
package com.dalnedor.presentation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.dao.PurchasesDao;
import com.dalnedor.db.entity.PurchasesEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class PurchasesViewModel extends AndroidViewModel {
    /**
     * These four strings are the tags the switch below recognises. The value passed as mTag
     * selects which DAO query backs mObservableDeal.
     */
    public static final String PURCHASES_ACTIVE = "purchases_active";
    public static final String PURCHASES_EXPIRED = "purchases_expired";
    public static final String PURCHASES_REDEEMED = "purchases_redeemed";
    public static final String PURCHASES_ALL = "purchases_all";

    /**
     * ABSENT is static and shared across all instances, and each constructor call resets it to
     * null.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();
    private final LiveData<List<PurchasesEntity>> mObservableDeal;

    public PurchasesViewModel(Application application, final String mTag) {
        super(application);

        ABSENT.setValue(null);

        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());

        mObservableDeal = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<PurchasesEntity>>>() {
                    @Override
                    public LiveData<List<PurchasesEntity>> invoke(@Nullable Boolean isDbCreated) {
                        // The Boolean is unboxed here, so the creation LiveData must not emit
                        // null.
                        if (!isDbCreated) {
                            //noinspection unchecked
                            return ABSENT;
                        } else {
                            PurchasesDao dao = databaseCreator.getDatabase().purchasesDao();
                            // A switch on a String calls hashCode on it, so mTag must be non-null
                            // when the flag turns true.
                            switch (mTag) {
                                case PURCHASES_ALL:
                                    return dao.getAllPurchases();

                                case PURCHASES_ACTIVE:
                                    return dao.getActiveVouchers();

                                case PURCHASES_EXPIRED:
                                    return dao.getExpiredVouchers();

                                case PURCHASES_REDEEMED:
                                    return dao.getRedeemedVouchers();

                                // An unrecognised tag, such as "purchases_pending", falls back to
                                // the same full list that PURCHASES_ALL gives.
                                default:
                                    return dao.getAllPurchases();
                            }
                        }
                    }
                });
    }

    public LiveData<List<PurchasesEntity>> getObservableDeal() {
        return mObservableDeal;
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;
        /**
         * The tag is stored per factory, so each tab or filter needs its own Factory and
         * ViewModel.
         */
        private final String mTag;

        public Factory(@NonNull Application application, String mTag) {
            mApplication = application;
            this.mTag = mTag;
        }

        /**
         * modelClass is ignored, and every call builds a new PurchasesViewModel with the stored
         * tag.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new PurchasesViewModel(mApplication, mTag);
        }
    }
}
