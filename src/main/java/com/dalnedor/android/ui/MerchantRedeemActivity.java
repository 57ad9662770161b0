/*
 * Redeems a voucher code typed by a merchant. Tapping the button checks the text field, shows a
 * blocking progress dialog and starts a background loader. The loader calls
 * ServiceManager.redeemCode with the code, the barcode extra, the stored country and language ids
 * and the user, then turns the outcome into a LoaderPayload. onLoadFinished picks a dialog from
 * that payload and from the static errorMessage/errorCode pair, which the loader clears before
 * each call. A success stores the "Redeemed Voucher" flag, and onResume finishes with RESULT_OK
 * whenever that flag is set. Retry, maintenance-retry and settings callbacks all lead back to
 * redeemCode.
 */
package com.dalnedor.android.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.model.User;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

/**
 * Serves as the listener for the error, maintenance and location fragments. Only the retry and
 * settings callbacks do any work here.
 */
public class MerchantRedeemActivity
        extends BaseActivityNoActionBar
        implements ErrorDialogFragment.OnErrorDialogListener,
                   MaintenanceDialogFragment.OnMaintenanceDialogListener,
                   GetLocationFragment.OnLocationFoundListener {
    public static final String EXTRA_ID = "com.dalnedor.android.ui.MerchantRedeemActivity.ID";
    /**
     * Read from the launching intent inside the loader and sent along with the typed code.
     * getStringExtra yields null when the extra is absent.
     */
    public static final String EXTRA_BARCODE = "com.dalnedor.android.ui.MerchantRedeemActivity.BARCODE";
    /**
     * Passed to initLoader and restartLoader, matched in both loader callbacks, and handed to
     * MaintenanceDialogFragment.setLoader.
     */
    private static final int LOADER_MERCHANT = 270;
    /**
     * Static, so every instance of this screen shares it. The loader resets it to null before each
     * request. onLoadFinished lets any non-null value override the payload status and shows it as
     * the dialog text.
     */
    public static String errorMessage = null;
    /**
     * Only read when errorMessage is non-null. A value of -1 is handled like a success (result OK
     * and the redeemed flag set); any other value offers Cancel and Try again.
     */
    public static int errorCode = 0;
    /**
     * Captured on the main thread when the button is tapped and read by the background loader. It
     * must therefore be set before the loader starts or restarts, as redeemCode does.
     */
    private String mCode;
    /**
     * A new dialog is built for each attempt. Only onLoadFinished dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_redeem);
        initUI();
    }

    /**
     * Runs each time the screen becomes visible. It sends a screen view whose name starts with the
     * current country code, then records a Flurry page view.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Get tracker.
        MyApp application = (MyApp) getApplication();
        Tracker v3EasyTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);

        // Set screen name.
        v3EasyTracker.setScreenName(AnalyticsUtils.getCurrentCountryCode() + " /merchantRedeem");

        // Send a screen view.
        v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // 20000 ms means a return to the app within 20 seconds continues the same Flurry session.
        FlurryAgent.setContinueSessionMillis(20000);
        FlurryAgent.onPageView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag lives in default preferences and this class only ever writes 1 to it. Once one
        // redemption succeeds, every later resume of this screen finishes at once with RESULT_OK.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());
        if (prefs.getInt("Redeemed Voucher", 0) == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Sets the header text and wires the redeem button.
     */
    private void initUI() {
        // Page header
        TextView header = (TextView) findViewById(R.id.page_header);
        header.setText(getString(R.string.redeem_voucher_now));
        Button merchant_button = (Button) findViewById(R.id.merchant_code_button);
        merchant_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs before the analytics calls, and the tap event is logged even when the
                // empty-field check stops the request.
                redeemCode();
                // Get tracker.
                MyApp application = (MyApp) getApplication();
                Tracker easyTracker = application.getTracker(MyApp.TrackerName.APP_TRACKER);

                easyTracker.send(AnalyticsUtils.createEvent(
                        "Merchant Redeem", "TAP", "Redeem Voucher", null));
                FlurryAgent.logEvent("Merchant Redeem - Redeem Voucher");

            }
        });
    }

    private void redeemCode() {
        EditText code = (EditText) findViewById(R.id.merchant_code);
        boolean hasErrors = false;
        // Only the length is checked, so a field holding just spaces passes and is sent as typed.
        if (code.getText().toString().length() == 0) {
            hasErrors = true;
            code.setError(getText(R.string.discount_code_hint));
        }
        if (!hasErrors) {
            mCode = code.getText().toString();
            LoaderManager lm = getSupportLoaderManager();
            // Non-cancelable so a second request cannot start while one is running.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getText(R.string.loading));
            progressDialog.setTitle("");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
            // On the first tap no loader exists, so initLoader creates one. Later taps call
            // restartLoader, because initLoader would redeliver the previous result instead of
            // sending the new mCode.
            Loader<LoaderPayload> l = lm.getLoader(LOADER_MERCHANT);
            if (l == null) {
                lm.initLoader(LOADER_MERCHANT, null, loaderCallbacks);
            } else {
                lm.restartLoader(LOADER_MERCHANT, null, loaderCallbacks);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 200 is the request code onSettingsClick uses. Coming back from the system settings
        // screen retries the redemption whatever resultCode is.
        if (requestCode == 200) {
            redeemCode();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks
            = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            AsyncLoader<LoaderPayload> loader = null;
            switch (id) {
                case LOADER_MERCHANT:
                    loader = new AsyncLoader<LoaderPayload>(MerchantRedeemActivity.this) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload;
                            int reason = 0;
                            try {
                                SharedPreferences prefs =
                                        PreferenceManager.getDefaultSharedPreferences(MerchantRedeemActivity.this.getApplication());
                                // Both ids fall back to 0 when they were never stored.
                                int countryId = prefs.getInt("country", 0);
                                int messageId = prefs.getInt("language", 0);
                                // Cleared before the call so a message left by an earlier attempt
                                // cannot decide this result.
                                MerchantRedeemActivity.errorMessage = null;
                                MerchantRedeemActivity.errorCode = 0;
                                String voucerBarcode = MerchantRedeemActivity.this.getIntent().getStringExtra(EXTRA_BARCODE);
                                User user = UserUtils.hasLoginCredentials();
                                srvManager.redeemCode(mCode, voucerBarcode, countryId, messageId, user);
                                // Reached only when redeemCode returns without throwing.
                                payload = new LoaderPayload(LoaderPayload.STATUS_OK, reason);
                            } catch (ConnectionException ex) {
                                // 150: request timed out
                                if (ex.getStatusCode() == 150) {
                                    // -100 marks a timeout for onLoadFinished. For example, status
                                    // 150 gives STATUS_ERROR with reason -100; any other status
                                    // gives STATUS_ERROR with reason 0.
                                    reason = -100;
                                }
                                payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, reason);
                            } catch (MaintenanceException e) {
                                // Maintenance gets its own status, which onLoadFinished sends to
                                // the maintenance dialog.
                                reason = 1;
                                payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, reason);

                            }

                            return payload;
                        }
                    };
                    break;
            }

            // Null for any id other than LOADER_MERCHANT.
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {
            switch(loader.getId()) {
                case LOADER_MERCHANT:
                    // Dismissed first so whichever dialog follows is not covered by the spinner.
                    progressDialog.dismiss();
                    // A non-null errorMessage wins over the payload status, so even STATUS_OK
                    // falls through to the message dialog.
                    if (errorMessage == null) {
                        if (data.getStatus() == LoaderPayload.STATUS_OK) {
                            setResult(RESULT_OK);

                            // apply() writes asynchronously. The flag is what makes onResume close
                            // this screen later.
                            final SharedPreferences prefs =
                                    PreferenceManager.getDefaultSharedPreferences(getApplication());
                            final SharedPreferences.Editor edit = prefs.edit();
                            edit.putInt("Redeemed Voucher", 1);
                            edit.apply();


                            // A Handler built without a looper uses the current (main) thread's
                            // looper. The dialog is shown after onLoadFinished returns.
                            Handler h = new Handler();


                            h.post(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(
                                            MerchantRedeemActivity.this);
                                    // Not cancelable, so the only way out is Ok, which finishes
                                    // with the RESULT_OK already set.
                                    builder.setMessage(
                                            MerchantRedeemActivity.this.getText(
                                                    R.string.customer_redeemed_success)
                                    ).setTitle("").setCancelable(false)
                                            .setPositiveButton("Ok",
                                                    new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog, int id) {
                                                    finish();
                                                }
                                            });
                                    androidx.appcompat.app.AlertDialog alert = builder.create();

                                    alert.show();
                                }
                            });
                        } else if (data.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                            Handler h = new Handler();
                            // Posting defers show() until after the loader callback returns, so
                            // the fragment transaction is not committed from inside
                            // onLoadFinished.
                            h.post(new Runnable() {
                                @Override
                                public void run() {
                                    final MaintenanceDialogFragment edf =
                                            MaintenanceDialogFragment.getInstance();
                                    edf.setLoader(LOADER_MERCHANT);
                                    // Skips show when the returned fragment is already on screen,
                                    // so repeated maintenance results do not stack dialogs.
                                    if (!edf.isVisible()) {
                                        edf.show(MerchantRedeemActivity.this.getSupportFragmentManager(),
                                                "maintenance_error_timeout");
                                    }
                                }
                            });
                        } else {
                            // -100 comes only from the timeout branch in loadInBackground.
                            if (data.getReason() == -100) {
                                Handler h = new Handler();
                                h.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Both error branches build the same fragment; the
                                        // argument depends on IntroActivity.isOnline(). Only the
                                        // fragment tag differs between the timeout case and the
                                        // other errors.
                                        final ErrorDialogFragment edf = new
                                                ErrorDialogFragment(IntroActivity.isOnline() ?
                                                -90 :
                                                0);
                                        edf.show(MerchantRedeemActivity.this.getSupportFragmentManager(),
                                                "dialog_error_timeout");
                                    }
                                });

                            } else {
                                Handler h = new Handler();
                                h.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        final ErrorDialogFragment edf = new
                                                ErrorDialogFragment(IntroActivity.isOnline() ?
                                                -90 :
                                                0);
                                        edf.show(MerchantRedeemActivity.this.getSupportFragmentManager(),
                                                "dialog_error");
                                    }
                                });
                            }
                        }
                    } else {
                        // In this branch the dialog is shown directly rather than posted, because
                        // it is a plain AlertDialog and not a fragment.
                        Utils.printLogInfo("MERCHANT",errorCode);
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                MerchantRedeemActivity.this);
                        // errorCode -1 still counts as redeemed: the result and the preference
                        // flag are set exactly as in the success path.
                        if (errorCode == -1) {
                            setResult(RESULT_OK);

                            final SharedPreferences prefs =
                                    PreferenceManager.getDefaultSharedPreferences(getApplication());
                            final SharedPreferences.Editor edit = prefs.edit();
                            edit.putInt("Redeemed Voucher", 1);
                            edit.apply();
                            builder.setMessage(
                                    MerchantRedeemActivity.errorMessage
                            ).setTitle("").setCancelable(false)
                                    .setPositiveButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });

                        } else {
                            // For any other code, Cancel only closes the dialog. Try again clears
                            // the field and closes the dialog but sends nothing; the user has to
                            // tap the button again.
                            builder.setMessage(
                                    MerchantRedeemActivity.errorMessage
                            ).setTitle("").setCancelable(false)
                                    .setPositiveButton(getText(R.string.cancel),
                                            new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog, int id) {

                                            dialog.dismiss();

                                        }
                                    });
                            builder.setNegativeButton(
                                    getText(R.string.try_again),
                                    new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // The null check keeps the handler from failing if the view
                                    // lookup returns nothing.
                                    EditText code = (EditText) findViewById(R.id.merchant_code);
                                    if (code != null) {
                                        code.setText("");
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }
                        androidx.appcompat.app.AlertDialog alert = builder.create();
                        alert.show();
                    }
                    break;

            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
            // currently don't use this
        }
    };

    @Override
    public void onRetryClick() {
        // Re-reads the field, so the retry uses whatever text is there now.
        redeemCode();
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onRetryMaintenance(int loaderId) {
        // The loaderId argument is ignored; this always re-runs the redemption.
        redeemCode();
    }

    @Override
    public void onSettingsClick() {
        // Opened for result with code 200, so onActivityResult retries the redemption when the
        // user comes back.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivityForResult(intent, 200);
    }

    @Override
    public void onLocationFound() {
    }

    @Override
    public void onLocationNotFound() {

    }

}
