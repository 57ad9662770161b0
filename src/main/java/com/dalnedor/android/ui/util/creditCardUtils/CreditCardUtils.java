/*
 * Converts saved cards between the database entity, the CreditCard model and the JSON payment
 * payload, and keeps the user's selected card in default shared preferences. Stored rows become
 * CreditCard through getCreditCard, and form input becomes CreditCard through createNewCard.
 * createPaymentMethodDetails turns a CreditCard into a Cspm JSON string, using
 * getPaymentIdForCardType to choose the provider ID. Selection state is keyed per site edition,
 * and deleteCards clears the card table off the calling thread.
 */
package com.dalnedor.android.ui.util.creditCardUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.db.entity.CreditCardEntity;
import com.dalnedor.model.CreditCard;
import com.dalnedor.model.paymentmethod.BillingAddress;
import com.dalnedor.model.paymentmethod.Cspm;
import com.dalnedor.util.CountryUtils;

public class CreditCardUtils {

    /**
     * Payment provider IDs. getPaymentIdForCardType returns literals that match Cybersource (1)
     * for card brands and Paypal (2).
     */
    public static final int Cybersource = 1;
    public static final int Paypal = 2;
    public static final int PayEaseChinaInternational = 3;
    public static final int PayEaseChinaLocal = 4;
    public static final int AliPayprovider = 5;
    public static final int ELVCybersource = 6;
    public static final int InternalProvider = 7;
    public static final int Agentta = 8;
    public static final int NTT = 9;
    public static final int WechatProvider = 11;

    /**
     * Returns null for a null entity. The stored billing address JSON is used only to supply the
     * phone number when the entity's own phoneNumber is null or empty.
     */
    public static CreditCard getCreditCard(CreditCardEntity creditCardEntity) {
        if (creditCardEntity != null) {
            CreditCard card = new CreditCard();

            GsonBuilder gsonBuilder = new GsonBuilder();
            // Only BillingAddress fields marked with Gson's @Expose are read from the stored JSON.
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            Gson gson = gsonBuilder.create();
            BillingAddress billingAddress = gson.fromJson(creditCardEntity.billingAddress, BillingAddress.class);

            // The numeric object ID and month become strings, so expirationMonth 7 gives "7" with
            // no leading zero.
            card.setCardId(String.valueOf(creditCardEntity.customerPaymentObjectId));
            card.setHolder(creditCardEntity.cardHolder);
            card.setMonth(String.valueOf(creditCardEntity.expirationMonth));
            card.setYear(creditCardEntity.expirationYear);
            card.setAddress(creditCardEntity.address);
            card.setCity(creditCardEntity.city);
            card.setCountry(creditCardEntity.country);
            card.setHolderFirstName(creditCardEntity.holderFirstName);
            card.setHolderLastName(creditCardEntity.holderLastName);
            if (!TextUtils.isEmpty(creditCardEntity.phoneNumber)) {
                card.setPhoneNumber(creditCardEntity.phoneNumber);
            } else {
                card.setPhoneNumber(billingAddress.getPhoneNumber());
            }
            card.setState(creditCardEntity.state);
            card.setZip(creditCardEntity.postalCode);
            card.setLastDigits(creditCardEntity.last4Digits);
            card.setType(creditCardEntity.creditCardName);
            return card;
        }
        return null;
    }

    /**
     * Builds the JSON body for a payment request, or returns null for a null card. The provider ID
     * and the site-edition payment method ID both take the same value from the card type: "Visa"
     * gives "1", "PayPal" gives "2" and an unknown type gives "-1".
     */
    public static String createPaymentMethodDetails(CreditCard card, int siteEditionId) {
        Gson gson = new GsonBuilder().create();
        if (card != null) {
            // For a Hong Kong site edition, state and zip are passed as null. Gson's default
            // settings leave null fields out, so they do not appear in the JSON.
            BillingAddress billingAddress = new BillingAddress(
                    card.getHolderFirstName(), card.getHolderLastName(), card.getPhoneNumber(), null,
                    card.getAddress(), card.getAddress2(),
                    card.getCity(), !CountryUtils.isHongkong(siteEditionId) ? card.getState() : null, card.getCountry(), !CountryUtils.isHongkong(siteEditionId) ? card.getZip() : null);
            String p = getPaymentIdForCardType(card.getType()) + "";
            Cspm savedCard = new Cspm();
            savedCard.setPaymentProviderId(p);
            savedCard.setSiteEditionPaymentMethodId(p);
            // Month must be a numeric string here, or Integer.valueOf throws
            // NumberFormatException. The "-1" placeholder from createNewCard parses.
            savedCard.setExpirationMonth(Integer.valueOf(card.getMonth()));
            savedCard.setCardNumber(card.getNumber());
            // The card holds a two-digit year, so 25 becomes 2025.
            savedCard.setExpirationYear(card.getYear() + 2000);
            savedCard.setCardHolder(card.getHolder());
            // A missing CVV is sent as an empty string instead of being left out.
            savedCard.setSecurityCode(!TextUtils.isEmpty(card.getCvv()) ? card.getCvv() : "");
            savedCard.setBillingAddress(billingAddress);

            return gson.toJson(savedCard);
        }

        return null;
    }

    /**
     * Same as the overload below, then attaches the CVV, which that overload does not set.
     */
    public static CreditCard createNewCard(final String creditCardId, final String holder, final String expDate,
                                           final String selectedCardLastNumbers, final String selectedCardType, final String address1,
                                           final String city, final String country, final String holderFirstName, final String holderLastName, final String phoneNumber,
                                           final String state, final String zip, final String cvv) {
        CreditCard newCard = createNewCard(
                creditCardId, holder, expDate, selectedCardLastNumbers, selectedCardType, address1, city, country,
                holderFirstName, holderLastName, phoneNumber, state, zip);

        newCard.setCvv(cvv);
        return newCard;
    }

    public static CreditCard createNewCard(final String creditCardId, final String holder, final String expDate, final String selectedCardLastNumbers,
                                           final String selectedCardType, final String address1, final String city, final String country, final String holderFirstName,
                                           final String holderLastName, final String phoneNumber, final String state, final String zip) {
        final CreditCard newCard = new CreditCard();

        newCard.setCardId(creditCardId);
        newCard.setHolder(holder);

        // Defaults that mark an unparsed date. Month "-1" and year -1 remain when expDate is empty
        // or does not split into exactly two parts.
        String[] month_year = null;
        int year = -1;
        String month = "-1";
        if (!TextUtils.isEmpty(expDate)) {
            // Expects "MM-YY": "07-25" gives month "07" and year 25, while "07/25" yields one part
            // and keeps the defaults. A non-numeric year part makes Integer.valueOf throw.
            month_year = expDate.split("-");
            if (month_year.length == 2) {
                month = month_year[0];
                year = Integer.valueOf(month_year[1]);
            }
        }

        newCard.setMonth(month);
        newCard.setYear(year);
        newCard.setAddress(address1);
        newCard.setCity(city);
        newCard.setCountry(country);
        newCard.setHolderFirstName(holderFirstName);
        newCard.setHolderLastName(holderLastName);
        newCard.setPhoneNumber(phoneNumber);
        newCard.setState(state);
        newCard.setZip(zip);
        newCard.setLastDigits(selectedCardLastNumbers);
        newCard.setType(selectedCardType);

        return newCard;
    }

    /**
     * Maps a brand name to a provider ID, ignoring case. Visa, MasterCard, American Express,
     * Diners Club, Discover and VisaCheckoutCard give 1, PayPal gives 2, and null or any other
     * name gives -1.
     */
    public static int getPaymentIdForCardType(final String creditCardType) {

        if (creditCardType != null) {

            if (creditCardType.equalsIgnoreCase("Visa")) {
                return 1;
            } else {
                if (creditCardType.equalsIgnoreCase("MasterCard")) {
                    return 1;
                } else {
                    if (creditCardType.equalsIgnoreCase("American Express")) {
                        return 1;
                    } else {
                        if (creditCardType.equalsIgnoreCase("Diners Club")) {
                            return 1;
                        } else {
                            if (creditCardType.equalsIgnoreCase("Discover")) {
                                return 1;
                            } else {
                                if (creditCardType.equalsIgnoreCase("PayPal")) {
                                    return 2;
                                } else {
                                    if (creditCardType.equalsIgnoreCase("VisaCheckoutCard")) {
                                        return 1;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Stores the chosen card's payment ID and last digits under keys suffixed with the site
     * edition. For example, siteEditionId 3 writes "selectedCardNew3" and "lastDigits3".
     */
    public static void saveSelectedCard(Context context,
                                        int siteEditionId, int userPaymentId, String lastDigits, String type) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor e = prefs.edit();
        e.remove("selectedCardNew" + siteEditionId);
        e.remove("lastDigits" + siteEditionId);

        e.putInt("selectedCardNew" + siteEditionId, userPaymentId);
        e.putString("lastDigits" + siteEditionId, lastDigits);

        // apply updates the in-memory preferences immediately and writes to disk asynchronously,
        // so no write failure reaches the caller.
        e.apply();
    }

    /**
     * Writes 0 and an empty string instead of removing the keys, so after this call both keys
     * still exist with those values.
     */
    public static void removeSelectedCard(Context context, int siteEditionId) {
        saveSelectedCard(context, siteEditionId, 0, "", "");
    }

    /**
     * Deletes every stored card on a background thread through AsyncTask.execute and returns at
     * once, so the caller cannot wait for the deletion to finish. Nothing is deleted if the
     * database is not available.
     */
    public static void deleteCards(final Context context) {
        AsyncTask.execute(() -> {
            final DalnedorDatabase db = DatabaseCreator.getInstance(context).getDatabase();
            if (db != null) {
                // endTransaction in finally rolls back unless setTransactionSuccessful was
                // reached, so a failing deleteAll leaves the table unchanged.
                db.beginTransaction();
                try {
                    db.creditCardsDao().deleteAll();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        });
    }
}
