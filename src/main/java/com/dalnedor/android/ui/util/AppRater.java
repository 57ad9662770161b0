package com.dalnedor.android.ui.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.dalnedor.android.R;

/**
 * Asks the user to rate the app in the store. Once the user rated it or said no, checkIsRate
 * returns true and callers stop asking; "later" asks again next time.
 */
public class AppRater {

    private static final String PREFS_NAME = "apprater";
    private static final String KEY_DONT_SHOW_AGAIN = "dontshowagain";

    /**
     * True when the user has rated the app or declined for good.
     */
    public static boolean checkIsRate(Context context) {
        return prefs(context).getBoolean(KEY_DONT_SHOW_AGAIN, false);
    }

    public static void showRateDialog(Context context) {
        showRateDialog(context, null);
    }

    /**
     * The dismiss listener runs whichever button closed the dialog.
     */
    public static void showRateDialog(final Context context, DialogInterface.OnDismissListener onDismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.rate_this_app);
        builder.setMessage(R.string.if_you_enjoy_the_app_please_rate_it);
        builder.setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dontShowAgain(context);
                openStore(context);
            }
        });
        builder.setNeutralButton(R.string.remind_me_later, null);
        builder.setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dontShowAgain(context);
            }
        });
        if (onDismissListener != null) {
            builder.setOnDismissListener(onDismissListener);
        }
        builder.show();
    }

    private static void openStore(Context context) {
        String packageName = context.getPackageName();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(market);
        } catch (ActivityNotFoundException e) {
            // Without a store app the store's web page opens.
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException ignored) {
                // nothing can show the store
            }
        }
    }

    private static void dontShowAgain(Context context) {
        prefs(context).edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
