/*
 * Loads one card for a site edition and a customer payment object id, and isFrom picks the DAO
 * query. An isFrom of 0 reads a voucher card and 1 reads a hotel card with a fallback, while 2 and
 * any other value use getCard. Unlike the list view models, it gets the database straight from
 * DalnedorDatabase.getInstance, with no creation flag. Factory passes all four values to the
 * constructor.
 */
package com.dalnedor.presentation;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.dao.CreditCardsDao;
import com.dalnedor.db.entity.CreditCardEntity;

public class GetCreditCardViewModel extends AndroidViewModel {
    /**
     * Observers read this field directly; there is no getter.
     */
    public LiveData<CreditCardEntity> cardLiveData;

    public GetCreditCardViewModel(Application application, int siteEdition, int isFrom, Integer customerPaymentObjectId) {
        super(application);
        // The LiveData is chosen once here and never replaced.
        cardLiveData = getCard(siteEdition, isFrom, customerPaymentObjectId);


    }
    /**
     * customerPaymentObjectId is boxed and passed to the DAO as given. For example, isFrom 3 falls
     * to default and behaves the same as 2.
     */
    private LiveData<CreditCardEntity> getCard(int siteEdition, int isFrom, Integer customerPaymentObjectId) {
        DalnedorDatabase dalnedorDatabase = DalnedorDatabase.getInstance(getApplication());
        CreditCardsDao avaiableCardsDao = dalnedorDatabase.creditCardsDao();
        switch (isFrom) {
            case 0:
                return avaiableCardsDao.getCardVoucher(siteEdition, customerPaymentObjectId);
            case 1:
                LiveData<CreditCardEntity> cardEntity = avaiableCardsDao.getSavedCardHotel(siteEdition, customerPaymentObjectId);
                // The saved card is used once its query delivers a value. If that value is null,
                // the payable-card query is used instead.
                return Transformations.switchMap(cardEntity, savedCard -> {
                    // Each new saved-card value rebuilds the inner source. A non-null card is
                    // wrapped in a fresh MutableLiveData holding only that value, so later changes
                    // reach observers only through a new value from cardEntity.
                    if (savedCard != null) {
                        MutableLiveData<CreditCardEntity> savedCardLiveData = new MutableLiveData<>();
                        savedCardLiveData.setValue(savedCard);
                        return savedCardLiveData;
                    }
                    // switchMap stops observing this query as soon as the saved-card query
                    // delivers a non-null card.
                    LiveData<CreditCardEntity> pyabaleCardLiveData = avaiableCardsDao.getCardHotel(siteEdition, customerPaymentObjectId);
                    return Transformations.map(pyabaleCardLiveData, payableCard -> {
                        if (payableCard != null) {
                            // Every value the payable-card query delivers is marked.
                            payableCard.isNotRetrievable = true;
                        }
                        return payableCard;
                    });
                });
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
         * modelClass is ignored, and a GetCreditCardViewModel is always built from the four stored
         * values.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new GetCreditCardViewModel(mApplication, siteEdition, isFrom, customerPaymentObjectId);
        }
    }

}
