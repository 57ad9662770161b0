/*
 * Turns saved payment methods from a server response into CreditCardEntity rows and replaces the
 * stored rows for one country id with them. Both public entry points build entities from Cspm
 * objects, then pass the same list to insertOtherPaymentMethods, which may append PayPal, Alipay
 * and WeChat Pay entries, and finally to insertCreditCardsData. The synthetic entries take their
 * provider and site edition payment method ids from the static paymentMethodsEntities list. That
 * list is filled from the database by getSiteEditionPaymentMethods, and it must be loaded before
 * the Alipay and WeChat Pay builders can return anything.
 */
package com.dalnedor.util.parsing;

import com.google.gson.Gson;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.entity.CreditCardEntity;
import com.dalnedor.db.entity.PaymentMethodsEntity;
import com.dalnedor.model.paymentmethod.Cspm;
import com.dalnedor.model.paymentmethod.CustomerSavedPaymentMethods;
import com.dalnedor.model.paymentmethod.SaveCustomerCard;
import com.dalnedor.presentation.di.beans.NetworkModule;
import com.dalnedor.util.CountryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from one static field, so every method is static and callers share the cached
 * payment method list.
 */
public class CreditCardsParsingUtil {
    /**
     * Payment methods last read for a country id; stays null until a read succeeds and keeps the
     * last country's rows until the next read.
     */
    private static List<PaymentMethodsEntity> paymentMethodsEntities;

    /**
     * Stores one card for a guest user; because insertCreditCardsData first deletes every row for
     * countryId, the table ends up holding only this card plus any synthetic entries.
     */
    public static void addCreditCardtoDBforGuestUser(SaveCustomerCard customerCard, Gson gson, int countryId) {
        // A null card or a card without Cspm writes nothing and leaves existing rows alone.
        if (customerCard != null && customerCard.getCspm() != null) {
            Cspm creditCard = customerCard.getCspm();
            // A list is used even for one card so the shared insert path, which appends extra
            // entries, can be reused.
            List<CreditCardEntity> creditCardEntities = new ArrayList<>();
            CreditCardEntity cardEntity = new CreditCardEntity();
            cardEntity.customerPaymentObjectId = creditCard.getCustomerPaymentObjectId();
            cardEntity.last4Digits = creditCard.getLast4Digits();
            // siteEdition comes from countryId, not from the card, so it matches the key used by
            // the later delete.
            cardEntity.siteEdition = countryId;
            cardEntity.isCardEditable = creditCard.getIsCardEditable();
            cardEntity.cardHolder = creditCard.getCardHolder();
            cardEntity.expirationMonth = creditCard.getExpirationMonth();
            cardEntity.expirationYear = creditCard.getExpirationYear();
            if (creditCard.getBillingAddress() != null) {
                cardEntity.holderFirstName = creditCard.getBillingAddress().getFirstName();
                cardEntity.holderLastName = creditCard.getBillingAddress().getLastName();
                cardEntity.city = creditCard.getBillingAddress().getCity();
                cardEntity.country = creditCard.getBillingAddress().getCountry();
                cardEntity.state = creditCard.getBillingAddress().getState();
                cardEntity.postalCode = creditCard.getBillingAddress().getPostalCode();
                cardEntity.address = creditCard.getBillingAddress().getLine1();
                // The whole address is also kept as JSON next to the flattened columns.
                cardEntity.billingAddress = gson.toJson(creditCard.getBillingAddress());
            }

            if (creditCard.getPaymentMethod() != null) {
                cardEntity.creditCardName = creditCard.getPaymentMethod().getNam();
                cardEntity.paymentMethodId = creditCard.getPaymentMethod().getId();
                cardEntity.siteEditionPaymentMethodId = creditCard.getPaymentMethod().getSpi();
                cardEntity.paymentProviderId = creditCard.getPaymentMethod().getPpi();
            }
            // The full Cspm is serialized, so fields without their own column are still stored.
            cardEntity.paymentMethod = gson.toJson(creditCard);
            creditCardEntities.add(cardEntity);
            // Must run before the insert so the appended entries are written in the same
            // transaction.
            CreditCardsParsingUtil.insertOtherPaymentMethods(creditCardEntities, countryId);
            CreditCardsParsingUtil.insertCreditCardsData(creditCardEntities, countryId);
        }

    }

    /**
     * customerSavedPaymentMethods must be non-null; a null Cspm list still clears the country's
     * rows and leaves only the synthetic entries.
     */
    public static void getCreditCards(CustomerSavedPaymentMethods customerSavedPaymentMethods, int countryId) {
        Gson gson = NetworkModule.getGsonInstance();
        List<Cspm> creditCardEntityList = customerSavedPaymentMethods.getCspm();
        List<CreditCardEntity> creditCardEntities = new ArrayList<>();
        if (creditCardEntityList != null) {
            for (Cspm creditCard : creditCardEntityList) {
                CreditCardEntity cardEntity = new CreditCardEntity();
                // When the id is null, the entity keeps whatever CreditCardEntity initializes the
                // field to.
                if (creditCard.getCustomerPaymentObjectId() != null) {
                    cardEntity.customerPaymentObjectId = creditCard.getCustomerPaymentObjectId();
                }
                cardEntity.last4Digits = creditCard.getLast4Digits();
                cardEntity.siteEdition = countryId;
                cardEntity.isCardEditable = creditCard.getIsCardEditable();
                cardEntity.cardHolder = creditCard.getCardHolder();
                // Unlike the guest path, null expiry values are skipped and the entity defaults
                // are left in place.
                if (creditCard.getExpirationMonth() != null) {
                    cardEntity.expirationMonth = creditCard.getExpirationMonth();
                }

                if (creditCard.getExpirationYear() != null) {
                    cardEntity.expirationYear = creditCard.getExpirationYear();
                }

                if (creditCard.getBillingAddress() != null) {
                    cardEntity.holderFirstName = creditCard.getBillingAddress().getFirstName();
                    cardEntity.holderLastName = creditCard.getBillingAddress().getLastName();
                    cardEntity.city = creditCard.getBillingAddress().getCity();
                    cardEntity.country = creditCard.getBillingAddress().getCountry();
                    cardEntity.state = creditCard.getBillingAddress().getState();
                    cardEntity.postalCode = creditCard.getBillingAddress().getPostalCode();
                    cardEntity.address = creditCard.getBillingAddress().getLine1();
                    cardEntity.billingAddress = gson.toJson(creditCard.getBillingAddress());
                }

                if (creditCard.getPaymentMethod() != null) {
                    cardEntity.creditCardName = creditCard.getPaymentMethod().getNam();
                    cardEntity.paymentMethodId = creditCard.getPaymentMethod().getId();
                    cardEntity.siteEditionPaymentMethodId = creditCard.getPaymentMethod().getSpi();
                    cardEntity.paymentProviderId = creditCard.getPaymentMethod().getPpi();
                }
                // Each saved card keeps its own JSON copy, so the list order matches the server
                // response.
                cardEntity.paymentMethod = gson.toJson(creditCard);
                creditCardEntities.add(cardEntity);
            }
        }

        // With two saved cards, no saved PayPal, PayPal active and a China country id, five
        // entries reach the insert: two cards plus PayPal, Alipay and WeChat Pay.
        CreditCardsParsingUtil.insertOtherPaymentMethods(creditCardEntities, countryId);
        CreditCardsParsingUtil.insertCreditCardsData(creditCardEntities, countryId);
    }

    // Adds PayPal (if not saved yet and active) and, for China, Alipay and WeChat Pay entries.
    private static void insertOtherPaymentMethods(List<CreditCardEntity> creditCardEntities, int countryId) {
        // Set when a saved card already carries the PayPal name, so a second PayPal entry is not
        // added.
        boolean isPaymentAdded = false;
        for (CreditCardEntity cardEntity : creditCardEntities) {
            // Compares against the localized resource string ignoring case; a null card name never
            // matches.
            if (MyApp.getContext().getResources().getString(R.string.paypal).equalsIgnoreCase(cardEntity.creditCardName)) {
                isPaymentAdded = true;
                break;
            }
        }
        CreditCardEntity creditCardEntity;
        // Reloads the cache for this country every time, so the builders below use current ids and
        // not another country's.
        getSiteEditionPaymentMethods(countryId);
        // Each builder returns null when the cache could not be loaded, and a null result is
        // simply not added.
        if (!isPaymentAdded && CountryUtils.isPaypalActiveCountry(countryId)) {
            creditCardEntity = createPayPalCard(countryId);
            if (creditCardEntity != null) {
                creditCardEntities.add(creditCardEntity);
            }
        }
        // Both China entries are added without checking saved cards, unlike PayPal.
        if (CountryUtils.isChina(countryId)) {
            creditCardEntity = createAlipayCard(countryId);
            if (creditCardEntity != null) {
                creditCardEntities.add(creditCardEntity);
            }
            creditCardEntity = createWeChatPayCard(countryId);
            if (creditCardEntity != null) {
                creditCardEntities.add(creditCardEntity);
            }
        }
    }

    /**
     * Replaces all rows for the country atomically: delete then insert inside one transaction.
     */
    public static void insertCreditCardsData(final List<CreditCardEntity> creditCardEntities,
                                             final int countryId) {
        // If no database is available, the method returns without writing.
        DalnedorDatabase db = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        if (db != null) {
            db.beginTransaction();
            try {
                // Deleting first means a card missing from the new list disappears from storage.
                db.creditCardsDao().deleteBySiteEdition(countryId);
                db.creditCardsDao().insert(creditCardEntities);
                db.setTransactionSuccessful();
            } finally {
                // Without setTransactionSuccessful being reached, for example when the insert
                // throws, ending the transaction rolls back the delete too, so old rows stay.
                db.endTransaction();
            }
        }

    }

    /**
     * Fills the shared cache; when the database is null the field is left as it was.
     */
    private static void getSiteEditionPaymentMethods(final int countryId) {
        DalnedorDatabase db = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        if (db != null) {
            db.beginTransaction();
            try {
                // A synchronous DAO read, so this must run off the main thread wherever Room
                // forbids main-thread queries.
                paymentMethodsEntities = db.paymentMethodsDao().getPaymentMethodsBySiteEditionSync(countryId);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

    }

    /**
     * Builds the PayPal entry with payment method id 0 and fixed object id 9999, loading the cache
     * first only when it is still null.
     */
    public static CreditCardEntity createPayPalCard(int countryId) {
        CreditCardEntity creditCardEntity = null;
        // Lets this builder work on its own, while the Alipay and WeChat Pay builders rely on an
        // earlier load.
        if (paymentMethodsEntities == null) {
            getSiteEditionPaymentMethods(countryId);
        }
        if (paymentMethodsEntities != null) {
            creditCardEntity = new CreditCardEntity();
            creditCardEntity.customerPaymentObjectId = 9999;
            creditCardEntity.creditCardName = MyApp.getContext().getResources().getString(R.string.paypal);
            creditCardEntity.siteEdition = countryId;
            creditCardEntity.paymentMethodId = 0;
            // Looks up id 0 in the cache; with no matching row both derived ids become 0.
            creditCardEntity.paymentProviderId = CreditCardsParsingUtil.getPaymentProviderId(0);
            creditCardEntity.siteEditionPaymentMethodId = CreditCardsParsingUtil
                    .getSiteEditionPaymentMethodId(0);
        }
        return creditCardEntity;
    }

    /**
     * Same shape as the PayPal builder with fixed object id 8888 and payment method id 31.
     */
    public static CreditCardEntity createAlipayCard(int countryId) {
        CreditCardEntity creditCardEntity = null;
        // No load is attempted here, so a null cache yields null.
        if (paymentMethodsEntities != null) {
            creditCardEntity = new CreditCardEntity();
            creditCardEntity.customerPaymentObjectId = 8888;
            creditCardEntity.creditCardName = MyApp.getContext().getResources().getString(R.string.china_payment_alipay);
            creditCardEntity.siteEdition = countryId;
            creditCardEntity.paymentMethodId = 31;
            creditCardEntity.paymentProviderId = CreditCardsParsingUtil.getPaymentProviderId(31);
            creditCardEntity.siteEditionPaymentMethodId = CreditCardsParsingUtil.getSiteEditionPaymentMethodId(31);
        }
        return creditCardEntity;
    }

    /**
     * Same shape again with fixed object id 6666 and payment method id 40; also returns null on an
     * empty cache.
     */
    public static CreditCardEntity createWeChatPayCard(int countryId) {
        CreditCardEntity creditCardEntity = null;
        if (paymentMethodsEntities != null) {
            creditCardEntity = new CreditCardEntity();
            creditCardEntity.customerPaymentObjectId = 6666;
            creditCardEntity.creditCardName = MyApp.getContext().getResources().getString(R.string.china_payment_wechat);
            creditCardEntity.siteEdition = countryId;
            creditCardEntity.paymentMethodId = 40;
            creditCardEntity.paymentProviderId = CreditCardsParsingUtil.getPaymentProviderId(40);
            creditCardEntity.siteEditionPaymentMethodId = CreditCardsParsingUtil.getSiteEditionPaymentMethodId(40);
        }
        return creditCardEntity;
    }

    /**
     * Linear search of the cache; the caller must ensure the cache is non-null, and the first
     * matching row wins.
     */
    private static int getPaymentProviderId(Integer paymentMethodId) {
        for (PaymentMethodsEntity paymentMethod : paymentMethodsEntities) {
            if (paymentMethod.paymentMethodId == paymentMethodId) {
                return paymentMethod.paymentProviderId;
            }
        }
        // 0 signals that no cached payment method has this id.
        return 0;
    }

    /**
     * Mirrors getPaymentProviderId but returns the site edition payment method id, also 0 when
     * nothing matches.
     */
    private static int getSiteEditionPaymentMethodId(Integer paymentMethodId) {
        for (PaymentMethodsEntity paymentMethod : paymentMethodsEntities) {
            if (paymentMethod.paymentMethodId == paymentMethodId) {
                return paymentMethod.siteEditionPaymentMethodId;
            }
        }
        return 0;
    }

}
