/*
 * Keeps the user's China payment choice in the default SharedPreferences under
 * "latestSelectedPayment" and shows simple alert dialogs. ALIPAY is the only choice the code
 * recognises. getPaymentChinaName can write that key, while isAlipay only reads it.
 */
package com.dalnedor.paymentchina;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.dalnedor.android.R;

public class PaymentChinaUtil {
    // payment = 201
    public static final int ALIPAY = 201;

    /**
     * Returns the Alipay label for every stored value. An unset value (read as 0) or an unknown
     * value is first overwritten with ALIPAY, so later isAlipay calls return true. A null context
     * returns null and writes nothing.
     */
    public static String getPaymentChinaName(Context context) {
        if (context != null) {
            SharedPreferences myPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            int paymentChina = myPreferences.getInt("latestSelectedPayment", 0);
            switch (paymentChina) {
                case ALIPAY:
                    return context.getString(R.string.china_payment_alipay);
                default:
                    SharedPreferences.Editor editor = myPreferences.edit();
                    editor.putInt("latestSelectedPayment", ALIPAY);
                    editor.apply();
                    return context.getString(R.string.china_payment_alipay);
            }
        }
        return null;
    }

    /**
     * Before anything has been stored, the default of 0 makes this return false.
     */
    public static boolean isAlipay(Context context) {
        if (context != null) {
            SharedPreferences myPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            int paymentChina = myPreferences.getInt("latestSelectedPayment", 0);
            if (paymentChina == ALIPAY) {
                return true;
            }
        }
        return false;
    }

    public static void showDialog(Activity context, String strTitle, String strText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(strTitle);
        builder.setMessage(strText);
        // The button has a null listener, so pressing it only dismisses the dialog.
        builder.setPositiveButton(R.string.Ensure, null);
        builder.show();
    }
}
