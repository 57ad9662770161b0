/*
 * Exposes one filtered view of the stored purchases as LiveData. A tag string given at
 * construction chooses active, redeemed, expired or all purchases. Until the database reports that
 * it is created, the LiveData holds null from a shared placeholder. Transformations.switchMap then
 * swaps in the chosen DAO query, and it re-runs the choice on every emission of the creation flag.
 * The Factory carries the Application and the tag into the constructor.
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
import com.dalnedor.db.dao.PurchasesDao;
import com.dalnedor.db.entity.PurchasesEntity;

import java.util.List;

public class PurchasesViewModel extends AndroidViewModel {
    /**
     * Static placeholder shared by all instances of this class. The only value it is ever set to
     * is null.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();
    /**
     * Callers pass one of these tag values to the Factory, and the switch below maps each one to a
     * DAO query.
     */
    public static final String PURCHASES_ACTIVE = "purchases_active";
    public static final String PURCHASES_REDEEMED = "purchases_redeemed";
    public static final String PURCHASES_EXPIRED = "purchases_expired";
    public static final String PURCHASES_ALL = "purchases_all";

    private final LiveData<List<PurchasesEntity>> mObservableDeal;

    public PurchasesViewModel(@NonNull Application application, final String mTag) {
        super(application);

        // setValue requires the main thread, so this constructor must be called there.
        ABSENT.setValue(null);
        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());
        mObservableDeal = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                                                    new Function1<Boolean, LiveData<List<PurchasesEntity>>>() {
                                                        @Override
                                                        public LiveData<List<PurchasesEntity>> invoke(Boolean isDbCreated) {
                                                            // Observers get null while the flag is false, so
                                                            // their code must accept a null list.
                                                            if (!isDbCreated) {
                                                                return ABSENT;
                                                            } else {
                                                                PurchasesDao purchasesDao=databaseCreator.getDatabase().purchasesDao();
                                                                // A switch on a String throws NullPointerException
                                                                // for a null tag, so mTag must not be null. For
                                                                // example, "purchases_redeemed" selects
                                                                // getRedeemedVouchers.
                                                                switch (mTag){
                                                                    case PURCHASES_ACTIVE:
                                                                        return purchasesDao.getActiveVouchers();
                                                                    case PURCHASES_REDEEMED:
                                                                        return purchasesDao.getRedeemedVouchers();
                                                                    case PURCHASES_EXPIRED:
                                                                        return purchasesDao.getExpiredVouchers();
                                                                    case PURCHASES_ALL:
                                                                        return purchasesDao.getAllPurchases();
                                                                    // Any unrecognized tag falls back to all purchases,
                                                                    // the same result as PURCHASES_ALL.
                                                                    default:
                                                                        return purchasesDao.getAllPurchases();
                                                                }

                                                            }
                                                        }
                                                    });
    }

    public LiveData<List<PurchasesEntity>> getObservableDeal() {
        return mObservableDeal;
    }

    /**
     * Needed because ViewModelProvider's default factory cannot pass the tag.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final Application mApplication;
        @NonNull
        private final String mTag;

        public Factory(@NonNull Application application, String mTag) {
            mApplication = application;
            this.mTag = mTag;
        }

        /**
         * modelClass is ignored, so callers must request PurchasesViewModel for the unchecked cast
         * to be valid.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new PurchasesViewModel(mApplication, mTag);
        }
    }
}
