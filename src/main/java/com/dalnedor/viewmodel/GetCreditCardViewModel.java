/*
 * Looks up one stored credit card, by site edition and customer payment object id, as LiveData.
 * The constructor maps the database-created flag through switchMap. It gives null from the shared
 * ABSENT holder until the database exists, then the single-card DAO query chosen by the isFrom
 * code. The nested Factory carries all four constructor arguments so ViewModelProvider can build
 * the view model.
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

public class GetCreditCardViewModel extends AndroidViewModel {
    private LiveData<CreditCardEntity> mObservableGetCard;

    /**
     * Static and shared by all instances. Each construction resets it to null through setValue,
     * which LiveData permits only on the main thread.
     */
    private static final MutableLiveData ABSENT = new MutableLiveData();
    {
        //noinspection unchecked
        ABSENT.setValue(null);
    }

    public GetCreditCardViewModel(@NonNull Application application, final int siteEdition, final int isFrom, final Integer customerPaymentObjectId) {
        super(application);

        final DatabaseCreator databaseCreator = DatabaseCreator.getInstance(this.getApplication());

        mObservableGetCard = Transformations.switchMap(databaseCreator.isDatabaseCreated(),
                new Function1<Boolean, LiveData<CreditCardEntity>>() {
                    @Override
                    public LiveData<CreditCardEntity> invoke(Boolean isDbCreated) {
                        if (!isDbCreated) {
                            return ABSENT;
                        } else {
                            //noinspection ConstantConditions
                            switch (isFrom)
                            {
                                case 0:
                                    return databaseCreator.getDatabase().creditCardsDao().getCardVoucher(siteEdition, customerPaymentObjectId);
                                case 1:
                                    return databaseCreator.getDatabase().creditCardsDao().getCardHotel(siteEdition, customerPaymentObjectId);
                                case 2:
                                    return databaseCreator.getDatabase().creditCardsDao().getCard(siteEdition, customerPaymentObjectId);
                                default:
                                    return databaseCreator.getDatabase().creditCardsDao().getCard(siteEdition, customerPaymentObjectId);
                            }

                        }
                    }
                });
    }

    public LiveData<CreditCardEntity> getmObservableGetCard() {return mObservableGetCard; }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;

        @NonNull
        private final int siteEdition;

        @NonNull
        private final int isFrom;

        /**
         * Passed unchanged to the constructor on every create call.
         */
        private Integer customerPaymentObjectId;

        public Factory(@NonNull Application application, int siteEdition, int isFrom, Integer customerPaymentObjectId) {
            mApplication = application;
            this.siteEdition = siteEdition;
            this.isFrom = isFrom;
            this.customerPaymentObjectId = customerPaymentObjectId;
        }

        /**
         * modelClass is ignored; each call returns a new GetCreditCardViewModel built from the
         * four stored arguments.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new GetCreditCardViewModel(mApplication, siteEdition, isFrom, customerPaymentObjectId);
        }
    }
}
