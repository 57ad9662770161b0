/*
 * Supplies a LiveData list of credit cards for one site edition, with the DAO query chosen by the
 * isFrom code given at construction. The constructor maps the database-created flag through
 * switchMap, yielding null from the shared ABSENT holder until the database exists and the chosen
 * DAO LiveData after that. The nested Factory stores the Application, siteEdition and isFrom so
 * ViewModelProvider can pass them to the three-argument constructor.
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
import com.dalnedor.db.entity.CreditCardEntity;

import java.util.List;

public class CreditCardsViewModel extends AndroidViewModel {

    private final LiveData<List<CreditCardEntity>> mObservableGetCards;
    /**
     * One static null holder is shared by all instances. The instance block resets it on every
     * construction via setValue, which must run on the main thread.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();
    {
        //noinspection unchecked
        ABSENT.setValue(null);
    }

    public CreditCardsViewModel(@NonNull Application application, final int siteEdition, final int isFrom) {
        super(application);

        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());

        mObservableGetCards = Transformations.switchMap(databaseCreator.isDatabaseCreated(), // fetch all from database
                new Function1<Boolean, LiveData<List<CreditCardEntity>>>() {
                    @Override
                    public LiveData<List<CreditCardEntity>> invoke(Boolean isDbCreated) {
                        if (!isDbCreated) {
                            return ABSENT;
                        } else {
                            // isFrom selects the query: 0 gives getAvailableCardsVouchers, 1 gives
                            // getAvailableCardsHotels, and 2 or any other value, for example 5 or
                            // -1, falls back to getAvailableCards. siteEdition is passed to each.
                            switch (isFrom)
                            {
                                case 0:
                                    return databaseCreator.getDatabase().creditCardsDao().getAvailableCardsVouchers(siteEdition);
                                case 1:
                                    return databaseCreator.getDatabase().creditCardsDao().getAvailableCardsHotels(siteEdition);
                                case 2:
                                    return databaseCreator.getDatabase().creditCardsDao().getAvailableCards(siteEdition);
                                default:
                                    return databaseCreator.getDatabase().creditCardsDao().getAvailableCards(siteEdition);
                            }
                        }
                    }
                });
    }

    public LiveData<List<CreditCardEntity>> getmObservableCreditCards() {
        return mObservableGetCards;
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        @NonNull
        private final int siteEdition;

        @NonNull
        private final int isFrom;

        private Double customerPaymentObjectId;

        public Factory(@NonNull Application application,int siteEdition,int isFrom) {
            mApplication = application;
            this.siteEdition = siteEdition;
            this.isFrom = isFrom;
        }

        public Factory(@NonNull Application application, int siteEdition, int isFrom, Double customerPaymentObjectId) {
            mApplication = application;
            this.siteEdition = siteEdition;
            this.isFrom = isFrom;
            this.customerPaymentObjectId = customerPaymentObjectId;
        }

        /**
         * Ignores modelClass and always builds a CreditCardsViewModel from the stored application,
         * siteEdition and isFrom, so a provider should request only this class from it.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new CreditCardsViewModel(mApplication, siteEdition, isFrom);
        }
    }
}
