package com.dalnedor.presentation;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.dao.CreditCardsDao;
import com.dalnedor.db.entity.CreditCardEntity;

/**
 * Loads one card by customerPaymentObjectId. Unlike the other view models, it queries the database
 * directly without waiting on isDatabaseCreated.
 */
public class GetCreditCardViewModel extends AndroidViewModel {
    public LiveData<CreditCardEntity> cardLiveData;

    public GetCreditCardViewModel(Application application, int siteEdition, int isFrom, Integer customerPaymentObjectId) {
        super(application);
        // The LiveData is chosen once here and never replaced, so later data changes cannot switch
        // which query is used.
        cardLiveData = getCard(siteEdition, isFrom, customerPaymentObjectId);


    }
    /**
     * isFrom picks the lookup: 0 is voucher, 1 is saved hotel card then payable hotel card, 2 and
     * any other value is getCard.
     */
    private LiveData<CreditCardEntity> getCard(int siteEdition, int isFrom, Integer customerPaymentObjectId) {
        DalnedorDatabase dalnedorDatabase = DalnedorDatabase.getInstance(getApplication());
        CreditCardsDao avaiableCardsDao = dalnedorDatabase.creditCardsDao();
        switch (isFrom) {
            case 0:
                return avaiableCardsDao.getCardVoucher(siteEdition, customerPaymentObjectId);
            case 1:
                LiveData<CreditCardEntity> cardEntity = avaiableCardsDao.getSavedCardHotel(siteEdition, customerPaymentObjectId);
                // getValue reads only what the LiveData holds right now. If it holds null at this
                // moment, the payable-card query is returned instead.
                if (cardEntity != null && cardEntity.getValue() != null) {
                    return cardEntity;
                } else {
                    LiveData<CreditCardEntity> pyabaleCardLiveData = avaiableCardsDao.getCardHotel(siteEdition, customerPaymentObjectId);
                    if (pyabaleCardLiveData != null && pyabaleCardLiveData.getValue() != null) {
                        // Only the value present now is marked. A value the LiveData delivers
                        // later is not flagged here.
                        pyabaleCardLiveData.getValue().isNotRetrievable = true;
                    }
                    return pyabaleCardLiveData;
                }
            case 2:
                return avaiableCardsDao.getCard(siteEdition, customerPaymentObjectId);

            default:
                return avaiableCardsDao.getCard(siteEdition, customerPaymentObjectId);

        }
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Application mApplication;
        private final int siteEdition;
        private final int isFrom;
        private Integer customerPaymentObjectId;


        public Factory(Application application, int siteEdition, int isFrom, Integer customerPaymentObjectId) {
            mApplication = application;
            this.siteEdition = siteEdition;
            this.isFrom = isFrom;
            this.customerPaymentObjectId = customerPaymentObjectId;
        }

        /**
         * Always returns GetCreditCardViewModel with the stored arguments, whatever modelClass is
         * passed.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new GetCreditCardViewModel(mApplication, siteEdition, isFrom, customerPaymentObjectId);
        }
    }

}
