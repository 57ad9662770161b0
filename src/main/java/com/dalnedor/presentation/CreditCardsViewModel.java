/*
 * Gives the UI the cards available for one site edition, and isFrom picks the DAO query. An isFrom
 * of 0 gives voucher cards, 1 gives hotel cards, and 2 or any other value gives the general
 * getAvailableCards list. The query is wrapped in the same database-created switchMap as the other
 * list view models. Until the flag is true, observers receive the shared ABSENT holder, which
 * holds null.
 */
package com.dalnedor.presentation;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.dao.CreditCardsDao;
import com.dalnedor.db.entity.CreditCardEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class CreditCardsViewModel extends AndroidViewModel {

    private final LiveData<List<CreditCardEntity>> mObservableGetCards;
    private static final MutableLiveData ABSENT = new MutableLiveData();

    /**
     * siteEdition and isFrom are captured as finals. The query is picked again each time the
     * creation flag emits, but always from these same two values.
     */
    public CreditCardsViewModel(Application application, final int siteEdition, final int isFrom) {
        super(application);

        ABSENT.setValue(null);

        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());

        mObservableGetCards = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<List<CreditCardEntity>>>() {
                    @Override
                    public LiveData<List<CreditCardEntity>> invoke(Boolean isDbCreated) {
                        if (!isDbCreated) {
                            //noinspection unchecked
                            return ABSENT;
                        } else {
                            //Otherwise, we will observe the available cards from the database and return them.
                            CreditCardsDao creditCardsDao = databaseCreator.getDatabase().creditCardsDao();
                            // The branch is chosen when the flag emits, not per observer. For
                            // example, isFrom 1 with edition 5 calls getAvailableCardsHotels(5),
                            // while isFrom 7 falls to default and calls getAvailableCards(5), the
                            // same as 2.
                            switch (isFrom) {
                                case 0:
                                    return creditCardsDao.getAvailableCardsVouchers(siteEdition);
                                case 1:
                                    return creditCardsDao.getAvailableCardsHotels(siteEdition);
                                case 2:
                                    return creditCardsDao.getAvailableCards(siteEdition);
                                default:
                                    return creditCardsDao.getAvailableCards(siteEdition);
                            }

                        }
                    }
        });
    }
    /**
     * Expose the LiveData credit card list query so the UI can observe it.
     */
    public LiveData<List<CreditCardEntity>> getmObservableCreditCards() {return mObservableGetCards;
    }


    /**
     * A creator is used to inject the site edition and source into the ViewModel
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Application mApplication;
        private final int siteEdition;
        private final int isFrom;
        private Double customerPaymentObjectId;


        public Factory(Application application, int siteEdition, int isFrom) {
            mApplication = application;
            this.siteEdition = siteEdition;
            this.isFrom = isFrom;
        }

        public Factory(Application application, int siteEdition, int isFrom, Double customerPaymentObjectId) {
            mApplication = application;
            this.siteEdition = siteEdition;
            this.isFrom = isFrom;
            this.customerPaymentObjectId = customerPaymentObjectId;
        }

        /**
         * modelClass is ignored, and a CreditCardsViewModel is always built from the Application,
         * siteEdition and isFrom.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new CreditCardsViewModel(mApplication, siteEdition, isFrom);
        }
    }

}
