/*
 * Exposes the payment methods for one site edition as LiveData, and queries only once
 * DatabaseCreator's creation flag is true. The edition id is fixed at construction and captured by
 * the switchMap function, which passes it to the DAO query. Until the flag turns true, observers
 * see the shared ABSENT LiveData, which holds null. Factory carries the Application and the
 * edition id so that a ViewModelProvider can call the two-argument constructor.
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
import com.dalnedor.db.entity.PaymentMethodsEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class PaymentMethodsViewModel extends AndroidViewModel {

    /**
     * ABSENT is static and shared by all instances of this class, and each constructor resets it
     * to null.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();
    private final LiveData<List<PaymentMethodsEntity>> mObservablePaymentMethods;

    public PaymentMethodsViewModel(Application application, final int siteEdition) {
        super(application);

        ABSENT.setValue(null);

        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());

        mObservablePaymentMethods = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<PaymentMethodsEntity>>>() {
                    @Override
                    public LiveData<List<PaymentMethodsEntity>> invoke(@Nullable Boolean isDbCreated) {
                        // The Boolean is unboxed here, so the creation flag must never be emitted
                        // as null.
                        if (!isDbCreated) {
                            //noinspection unchecked
                            return ABSENT;
                        } else {
                            // On each true emission a fresh query LiveData is requested for the
                            // same siteEdition, and it replaces the previous source.
                            return databaseCreator.getDatabase().paymentMethodsDao()
                                    .getPaymentMethodsBySiteEdition(siteEdition);
                        }
                    }
                });
    }

    /**
     * Expose the LiveData payment methods query so the UI can observe it.
     */
    public LiveData<List<PaymentMethodsEntity>> getmObservablePaymentMethods() {
        return mObservablePaymentMethods;
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;
        /**
         * The edition is stored here, so every ViewModel this factory creates queries the same
         * edition.
         */
        private final int siteEdition;

        public Factory(@NonNull Application application, int siteEdition) {
            mApplication = application;
            this.siteEdition = siteEdition;
        }

        /**
         * modelClass is ignored, and the result is always a PaymentMethodsViewModel built from the
         * stored values.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new PaymentMethodsViewModel(mApplication, siteEdition);
        }
    }
}
