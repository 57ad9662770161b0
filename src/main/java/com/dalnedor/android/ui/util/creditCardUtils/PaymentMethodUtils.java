/*
 * Holds numeric payment method IDs and fixed customer payment object IDs for PayPal, PayEase,
 * Alipay and WeChat Pay, and deletes one stored card for a site edition from the local database.
 */
package com.dalnedor.android.ui.util.creditCardUtils;

import com.dalnedor.android.MyApp;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.DalnedorDatabase;

public class PaymentMethodUtils {

    public static final int PayPal = 0;
    public static final int Visa = 1;
    public static final int MasterCard = 2;
    public static final int AmericanExpress = 3;
    public static final int Discover = 4;
    public static final int DinerClub = 5;
    public static final int JCB = 29;
    public static final int Maestro = 30;
    public static final int Alipay = 31;
    public static final int Internal = 34;
    public static final int ELVLastschrift = 34;
    public static final int ApplePay = 38;
    public static final int Wechat = 40;

    public static final int PayPalObjectId = 9999;
    public static final int PayEaseObjectId = 7777;
    public static final int AlipayObjectId = 8888;
    public static final int WeChatPayObjectId = 6666;

    /**
     * Runs synchronously on the calling thread and deletes only the row that matches both
     * siteEditionId and customerPaymentObjectId. If the database is null, nothing happens. The
     * transaction commits only when deleteCard returns without throwing.
     */
    public static void deleteUserCard(int siteEditionId, Integer customerPaymentObjectId) {
        final DalnedorDatabase db = DatabaseCreator.getInstance(MyApp.getContext()).getDatabase();
        if (db != null) {
            db.beginTransaction();
            try {
                db.creditCardsDao().deleteCard(siteEditionId, customerPaymentObjectId);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

}
