/*
 * Exposes the payment methods for one site edition as LiveData that holds null until the database
 * reports it has been created. After that it follows the DAO query filtered by that edition.
 * switchMap replaces the source each time the creation flag emits. The Factory passes the
 * Application and the edition into the constructor, which ViewModelProvider cannot do by itself.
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
import com.dalnedor.db.entity.PaymentMethodsEntity;

import java.util.List;

public class PaymentMethodsViewModel extends AndroidViewModel {
    /**
     * One placeholder shared by all instances of this class. The only value it is ever set to is
     * null.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();
    private final LiveData<List<PaymentMethodsEntity>> mObservablePaymentMethods;

    public PaymentMethodsViewModel(@NonNull Application application, final int siteEdition) {
        super(application);

        // setValue must run on the main thread, so this constructor has to be called there.
        ABSENT.setValue(null);
        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());
        // siteEdition is captured by the switch function, so the filter is fixed for this
        // instance. A different edition needs a new ViewModel.
        mObservablePaymentMethods = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                                                              new Function1<Boolean, LiveData<List<PaymentMethodsEntity>>>() {
                                                                  @Override
                                                                  public LiveData<List<PaymentMethodsEntity>> invoke(Boolean isDbCreated) {
                                                                      // Until the flag is true, observers receive null
                                                                      // from ABSENT, so they must handle a null list.
                                                                      if (!isDbCreated) {
                                                                          return ABSENT;
                                                                      } else {
                                                                          return databaseCreator.getDatabase()
                                                                                                .paymentMethodsDao()
                                                                                                .getPaymentMethodsBySiteEdition(siteEdition);
                                                                      }
                                                                  }
                                                              });
    }

    public LiveData<List<PaymentMethodsEntity>> getmObservablePaymentMethods() {
        return mObservablePaymentMethods;
    }

    /**
     * Holds the arguments that the default no-argument NewInstanceFactory cannot supply.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final Application mApplication;
        @NonNull
        private final int siteEdition;

        public Factory(@NonNull Application application, int siteEdition) {
            mApplication = application;
            this.siteEdition = siteEdition;
        }

        /**
         * modelClass is ignored, so the caller must ask for PaymentMethodsViewModel for the
         * unchecked cast to hold.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new PaymentMethodsViewModel(mApplication, siteEdition);
        }
    }
}
