/*
 * Shows one voucher's HTML body, expiry date and actions, taking its data from the launching
 * Intent's extras. The detailed-view button opens a cached PDF when a file under a week old
 * exists. Otherwise it restarts the voucher-info loader, whose callback opens the file at
 * mFilePath. The redeem button asks for confirmation, shows a blocking progress dialog and runs
 * the redeem loader; the response sets the "Redeemed Voucher" preference flag and shows a closing
 * dialog, and on success the stored purchase status is also updated on a background thread.
 * onResume reads that same flag, so once it is 1 this screen finishes itself with RESULT_OK
 * whenever it resumes.
 */
package com.dalnedor.android.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.android.ui.util.StartIntentHelper;
import com.dalnedor.db.DatabaseCreator;
import com.dalnedor.db.DalnedorDatabase;
import com.dalnedor.model.RedeemVoucher;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.DialogUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.ImageByteUtils;
import com.dalnedor.util.TimeUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.Loaders;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * The error-dialog listener callbacks are empty, so retry, cancel and settings taps in an
 * ErrorDialogFragment shown here only close that dialog.
 */
public class VoucherDetailsDetailedViewActivity extends BaseActivity implements ErrorDialogFragment.OnErrorDialogListener {
    /**
     * Intent extra keys read in onCreate and initUI; a missing numeric extra falls back to 0 and a
     * missing string extra to null.
     */
    protected static final String EXTRA_HTML = "com.dalnedor.android.ui.VoucherDetailsActivity.HTML";
    public static final String EXTRA_PATH = "com.dalnedor.android.ui.VoucherDetailsActivity.PATH";
    public static final String EXTRA_BARCODE = "com.dalnedor.android.ui.VoucherDetailsActivity.BARCODE";
    public static final String EXTRA_EXPIRY_DATE = "com.dalnedor.android.ui.VoucherDetailsActivity.EXPIRY_DAT";
    public static final String EXTRA_ID = "com.dalnedor.android.ui.VoucherDetailsActivity.ID";
    protected static final String EXTRA_DEALID = "com.dalnedor.android.ui.VoucherDetailsActivity.DEALID";
    protected static final String EXTRA_VOUCHER_LOCALE = "com.dalnedor.android.ui.VoucherDetailsActivity.voucherLocale";
    protected static final String EXTRA_VOUCHER_STATUS = "com.dalnedor.android.ui.VoucherDetailsActivity.voucherStatus";
    protected static final String EXTRA_PURCHASE_STATUS = "com.dalnedor.android.ui.VoucherDetailsActivity.purchaseStatus";
    /**
     * Used as the Bundle key for saving hideMerchant across recreation, not as an Intent extra.
     */
    public static final String EXTRA_HIDE_MERCHANT = "com.dalnedor.android.ui.VoucherDetailsActivity.HIDE_MERCHANT";
    public String mVoucherId = null;
    public String mVoucherBarcode = null;
    /**
     * Expiry time handed to TimeUtils.getFormattedDate in initUI; 0 when the extra is absent.
     */
    public long mVoucherExpiryDate = 0;
    public int mDealId = 0;
    public int mVoucherLocale = 0;
    /**
     * Statuses 2, 3 and 6 hide the bottom action bar in initUI; a successful redeem writes status
     * 3 to the database.
     */
    public int mPurchaseStatus = 0;
    /**
     * Static, so it is shared by every instance and overwritten by whichever instance ran onCreate
     * last; the voucher-info callback opens the PDF at this path.
     */
    public static String mFilePath;
    /**
     * Set by a RESULT_OK return for request code 1 and carried through onSaveInstanceState so it
     * survives recreation.
     */
    private boolean hideMerchant = false;
    /**
     * Static; cleared each time a redeem loader is created and logged on the error-message path.
     */
    public static int errorCode;
    /**
     * Created by the redeem confirmation's positive button just before the redeem loader starts,
     * and dismissed when that loader delivers.
     */
    ProgressDialog progressDialog = null;
    /**
     * One callback object serves both loader ids; each switch picks the branch by the id passed to
     * the loader manager.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

        @Override
        public Loader<LoaderPayload> onCreateLoader(final int id, final Bundle data) {
            Loader<LoaderPayload> loader = null;

            switch (id) {
                case LoaderIds.ASYNC_VOUCHER_INFO:

                    // Without stored credentials no loader is built: the login screen is launched
                    // and null is returned.
                    if (UserUtils.hasLoginCredentials() != null) {
                        loader = new Loaders.AsyncVoucherInfo(getContext(), mVoucherId, getCountryId());
                    } else {

                        // China opens LoginActivity; otherwise, if paid membership is available,
                        // SignInPMActivity; otherwise LoginNewActivity.
                        Intent intent = new Intent(VoucherDetailsDetailedViewActivity.this, CountryUtils.isChina() ? LoginActivity.class : (CountryUtils.isPaidMembershipAvailable()) ? SignInPMActivity.class : LoginNewActivity.class);
                        intent.setAction("app.activity.action.BACK");

                        if (CountryUtils.isPaidMembershipAvailable()) {
                            String oldUserEmail = PreferenceManager.getDefaultSharedPreferences(VoucherDetailsDetailedViewActivity.this.getActivity()).getString("userEmail", "");

                            // A non-empty saved "userEmail" asks the sign-in screen to show login;
                            // an empty or missing one sends false.
                            boolean showLogin = (!TextUtils.isEmpty(oldUserEmail));
                            intent.putExtra("com.dalnedor.android.ui.LoginActivity.EXTRA_SHOW_LOGIN", showLogin);
                        }
                        startActivity(intent);

                    }

                    break;

                case LoaderIds.ASYNC_REDEEM_VOUCHER:
                    // Reset before every redeem request.
                    errorCode = 0;
                    loader = new Loaders.AsyncReedemVoucher(getContext(), mVoucherId, "");
                    break;
            }
            // Null when the user has no credentials or the id matches no case.
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, final LoaderPayload payload) {

            switch (loader.getId()) {
                case LoaderIds.ASYNC_VOUCHER_INFO:
                    // The progress overlay is hidden for every voucher-info outcome, including
                    // statuses other than OK and maintenance, which show nothing further.
                    showProgres(false);

                    if (payload.getStatus() == LoaderPayload.STATUS_OK) {
                        ConfigurationUtils.printLogInfo("VOUCHERS", mFilePath);
                        // The PDF opens only when mFilePath names an existing file; an OK status
                        // with no file leaves the screen as it was.
                        if (mFilePath != null && new File(mFilePath).exists()) {
                            StartIntentHelper.openPdf(getContext(), mFilePath);

                        }
                    } else if (payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                        (new Handler()).post(new Runnable() {

                            @Override
                            public void run() {
                                // Posted to a Handler so the dialog is shown after onLoadFinished
                                // returns, since fragment transactions are not allowed inside
                                // loader callbacks.
                                MaintenanceDialogFragment dialog = MaintenanceDialogFragment.getInstance();
                                dialog.setLoader(LoaderIds.ASYNC_VOUCHER_INFO);
                                dialog.setListener(new MaintenanceDialogFragment.OnMaintenanceDialogListener() {

                                    @Override
                                    public void onRetryMaintenance(int loader) {
                                        // Retry shows the overlay again and restarts the same
                                        // loader, which leads back into this callback.
                                        showProgres(true);
                                        LoaderManager.getInstance(getActivity()).restartLoader(LoaderIds.ASYNC_VOUCHER_INFO, null, loaderCallbacks);
                                    }
                                });
                                // Skips show when this dialog instance is already visible.
                                if (!dialog.isVisible()) {
                                    dialog.show(getSupportFragmentManager(), "maintenance_error_timeout");
                                }
                            }
                        });
                    }

                    break;

                case LoaderIds.ASYNC_REDEEM_VOUCHER:

                    final RedeemVoucher redeemVoucher;
                    // Payload data is used only when it is a RedeemVoucher; any other type becomes
                    // null.
                    if (payload.getData() instanceof RedeemVoucher) {
                        redeemVoucher = ((RedeemVoucher) payload.getData());
                    } else {
                        redeemVoucher = null;
                    }

                    // Dismissed before the outcome is examined.
                    progressDialog.dismiss();
                    // A null error message leads to the status checks; a non-null one leads to a
                    // dialog with the server's error text.
                    if (payload.getErrorMessage() == null) {
                        if (payload.getStatus() == LoaderPayload.STATUS_OK) {

                            // Success marks the result OK, sets the redeemed flag, shows the
                            // server message, hides the redeem button and stores status 3.
                            VoucherDetailsDetailedViewActivity.this.setResult(RESULT_OK);
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // onResume reads this flag; once it is 1, every later resume of this
                            // screen finishes it, and nothing in this class sets it back to 0.
                            editor.putInt("Redeemed Voucher", 1);
                            editor.apply();
                            (new Handler()).post(new Runnable() {
                                public void run() {

                                    AlertDialog.Builder builder2 = new AlertDialog.Builder(VoucherDetailsDetailedViewActivity.this);

                                    builder2.setMessage(redeemVoucher.getRm())
                                            .setTitle("")
                                            .setCancelable(false)
                                            .setPositiveButton("Ok",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            // Confirming the message closes the voucher screen.
                                                            finish();

                                                        }
                                                    });
                                    AlertDialog alert2 = builder2.create();
                                    alert2.show();


                                }
                            });

                            Button redeemButton = findViewById(R.id.btn_redeem_voucher);
                            redeemButton.setVisibility(View.GONE);
                            // Runs on a background thread; status 3 is one of the values that hide
                            // the bottom bar in initUI.
                            updatePurchases(getContext(), mVoucherId, 3);
                        } else if (payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                            (new Handler()).post(new Runnable() {
                                public void run() {
                                    MaintenanceDialogFragment dialogFragment = MaintenanceDialogFragment.getInstance();
                                    dialogFragment.setLoader(LoaderIds.ASYNC_REDEEM_VOUCHER);
                                    if (!dialogFragment.isVisible()) {
                                        // Unlike the voucher-info branch, no retry listener is
                                        // attached here.
                                        dialogFragment.show(getSupportFragmentManager(), "maintenance_error_timeout");
                                    }
                                }
                            });
                        } else if (payload.getReason() != -100) {
                            (new Handler()).post(new Runnable() {
                                public void run() {
                                    ErrorDialogFragment dialog = new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0);
                                    dialog.show(getSupportFragmentManager(), "dialog_error");
                                }
                            });
                        } else {
                            (new Handler()).post(new Runnable() {
                                public void run() {
                                    ErrorDialogFragment dialog = new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0);
                                    dialog.show(getSupportFragmentManager(), "dialog_error_timeout");
                                }
                            });
                        }
                    } else {
                        // Error-message path: shown immediately rather than posted to a Handler.
                        ConfigurationUtils.printLogInfo("MERCHANT", errorCode );
                        AlertDialog.Builder builder = new AlertDialog.Builder(VoucherDetailsDetailedViewActivity.this);
                        if (payload.getErrorMessage() != null) {
                            // The error path also sets RESULT_OK and the redeemed flag, so this
                            // screen finishes on its next resume just as on success.
                            VoucherDetailsDetailedViewActivity.this.setResult(RESULT_OK);
                            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("Redeemed Voucher", 1);
                            editor.apply();
                            // The text shown comes from the RedeemVoucher's own error object, not
                            // from the payload's error message.
                            builder.setMessage(redeemVoucher.getErr().getMsg())
                                    .setTitle("")
                                    .setCancelable(false)
                                    .setPositiveButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    finish();

                                                }
                                            });
                        }
                        AlertDialog alert = builder.create();
                        alert.show();

                    }

                    break;

                default:
                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initUI looks up its views.
        setContentView(R.layout.voucher_details_detailed_view);
        setTitle(R.string.voucher);

        // The voucher fields are read from the Intent on every creation, so they need no saved
        // state.
        mVoucherId = getIntent().getStringExtra(VoucherDetailsDetailedViewActivity.EXTRA_ID);
        mFilePath = getIntent().getStringExtra(VoucherDetailsDetailedViewActivity.EXTRA_PATH);
        mVoucherBarcode = getIntent().getStringExtra(VoucherDetailsDetailedViewActivity.EXTRA_BARCODE);
        mVoucherExpiryDate = getIntent().getLongExtra(VoucherDetailsDetailedViewActivity.EXTRA_EXPIRY_DATE, 0);
        mDealId = getIntent().getIntExtra(VoucherDetailsDetailedViewActivity.EXTRA_DEALID, 0);
        mVoucherLocale = getIntent().getIntExtra(VoucherDetailsDetailedViewActivity.EXTRA_VOUCHER_LOCALE, 0);
        mPurchaseStatus = getIntent().getIntExtra(VoucherDetailsDetailedViewActivity.EXTRA_PURCHASE_STATUS, 0);

        // Only hideMerchant comes from saved state.
        if (savedInstanceState != null) {
            hideMerchant = savedInstanceState.getBoolean(EXTRA_HIDE_MERCHANT);
        }

        // Runs after all fields are set, because initUI reads the expiry date, purchase status and
        // voucher id.
        initUI();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_HIDE_MERCHANT, hideMerchant);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        WebView mWebView = (WebView) findViewById(R.id.voucher_details_detailedView);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen view each time the screen comes to the front.
        FirebaseEventsUtil.firebaseEventScreenView("/account/my vouchers/voucher");

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
        // Set to 1 by either redeem outcome; when found, the screen returns RESULT_OK and closes,
        // for example on return from another screen after redeeming.
        int could = sharedPreferences.getInt("Redeemed Voucher", 0);
        if (could == 1) {
            setResult(RESULT_OK);
            finish();

        }

    }

    @Override
    public void onCancelClick() {
    }


    @Override
    public void onRetryClick() {
    }

    @Override
    public void onSettingsClick() {

    }
    public void showProgres(boolean status){
        // Shows or hides the large progress view in llLargeProgress over voucher_details_ll, with
        // an empty message.
        DialogUtils.showLargeProgress((ViewGroup) findViewById(R.id.llLargeProgress), findViewById(R.id.voucher_details_ll), status, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; other codes are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    hideMerchant = true;
                }
                break;
        }
    }

    /**
     * Fills the views from the fields set in onCreate and wires the button listeners; it must run
     * after setContentView.
     */
    private void initUI() {

        String expiryPrefixStr = getString(R.string.voucher_expire);
        // The pattern "MMM d',' yyyy" yields an abbreviated month, the day, a literal comma and a
        // four-digit year after the localized prefix.
        String expiryDateStr = expiryPrefixStr + TimeUtils.getFormattedDate(mVoucherExpiryDate, "MMM d',' yyyy");

        TextView expityTextView = (TextView) this.findViewById(R.id.expirytextView);
        expityTextView.setText(expiryDateStr);

        ConfigurationUtils.printLogInfo("IMAGEPATH", getIntent().getStringExtra(VoucherDetailsDetailedViewActivity.EXTRA_PATH));
        String htmlString = getIntent().getStringExtra(VoucherDetailsDetailedViewActivity.EXTRA_HTML);
        try {
            // When "<script " appears after position 0, everything from it up to the first
            // "<table" is removed. For example, "<p><script a></script><table>" becomes
            // "<p><table>".
            if (htmlString.indexOf("<script ") > 0) {
                String rem1 = htmlString.substring(htmlString.indexOf("<script "), htmlString.indexOf("<table"));
                htmlString = htmlString.replace(rem1, "");
            }
            // Text between the end of the 9-character marker and the next "</td>" is cut. For
            // example, `x909090;">Ref 12</td>` becomes `x909090;"></td>`. replace drops every copy
            // of that text, not just this one.
            if (htmlString.indexOf("909090;\">") >= 0) {
                String rem2 = htmlString.substring(htmlString.indexOf("909090;\">") + 9, htmlString.indexOf("</td>", htmlString.indexOf("909090;\">")));
                htmlString = htmlString.replace(rem2, "");
            }

        } catch (Exception e) {

        }
        WebView mWebView = (WebView) findViewById(R.id.voucher_details_detailedView);

        WebSettings setting = mWebView.getSettings();
        // Pinch zoom is on while the on-screen zoom buttons stay hidden.
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);

        // The HTML is loaded as UTF-8 text with the given base URL; the empty last argument is the
        // history URL.
        mWebView.loadDataWithBaseURL("fake://not/needed", htmlString, "text/html", "utf-8", "");

        Locale locale = getResources().getConfiguration().locale;
        LinearLayout viewMoreJa = (LinearLayout) this.findViewById(R.id.see_detailedView_ja_ll);
        LinearLayout viewMore = (LinearLayout) this.findViewById(R.id.see_detailedView_ll);

        // Japanese locales use a Button inside see_detailedView_ja_ll, and other locales a
        // TextView inside see_detailedView_ll. Both get the same listener, and only one container
        // is visible.
        if (locale.getLanguage().startsWith(Locale.JAPANESE.getLanguage())) {
            Button voucherSeePdfBtn = (Button) this.findViewById(R.id.voucherSeePDF_ja_Btn);
            voucherSeePdfBtn.setText(SpannableString.valueOf(getString(R.string.detailed_view)));
            voucherSeePdfBtn.setOnClickListener(seeDetailBtnOnclickListener);

            viewMoreJa.setVisibility(View.VISIBLE);
            viewMore.setVisibility(View.GONE);
        } else {
            TextView voucherSeePdfBtn = (TextView) this.findViewById(R.id.voucherSeePDFBtn);
            voucherSeePdfBtn.setText(SpannableString.valueOf(getString(R.string.detailed_view)));
            voucherSeePdfBtn.setOnClickListener(seeDetailBtnOnclickListener);

            viewMoreJa.setVisibility(View.GONE);
            viewMore.setVisibility(View.VISIBLE);
        }

        final View mllBottom = findViewById(R.id.ll_bottom);

        // The bottom bar is hidden for purchase statuses 3, 2 and 6, or for a temporary user.
        if (mPurchaseStatus == 3
                || mPurchaseStatus == 2
                || mPurchaseStatus == 6
                || (UserUtils.hasLoginCredentials() != null && UserUtils.hasLoginCredentials().isTempUser())) {
            mllBottom.setVisibility(View.GONE);

        } else {
            mllBottom.setVisibility(View.VISIBLE);
        }

        Button btnUseLater = findViewById(R.id.btn_use_later);
        btnUseLater.setOnClickListener(btnUseLatterOnClickListener);
        Button btnRedeemVoucher = findViewById(R.id.btn_redeem_voucher);

        // Only an authenticated user sees the redeem button, and only then is its listener
        // attached.
        if (UserUtils.hasLoginCredentials() != null && UserUtils.hasLoginCredentials().isAuthUser()){
            btnRedeemVoucher.setOnClickListener(btnredeemVoucherClickListener);
            btnRedeemVoucher.setVisibility(View.VISIBLE);
        }else btnRedeemVoucher.setVisibility(View.GONE);

    }

    private View.OnClickListener seeDetailBtnOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Asks ImageByteUtils for this voucher's cached file path with type 2; a null path
            // goes straight to a download.
            String currentPathStr = ImageByteUtils
                    .getFilePath(mVoucherId, 2);
            File currentFile;
            if (currentPathStr != null) {
                currentFile = new File(currentPathStr);
                Date currentDate = new Date();
                ConfigurationUtils.printLogInfo("VOUCHERTIME", currentDate.getTime());
                ConfigurationUtils.printLogInfo("VOUCHERTIMEMODIFY", new Date(currentFile.lastModified()).getTime());

                // a cached PDF younger than a week is opened directly
                if (currentFile.exists()) {
                    // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which fits in an int. A file
                    // modified within that window opens directly; an older or missing file
                    // triggers the voucher-info loader.
                    if ((currentDate.getTime() - currentFile
                            .lastModified()) < 7 * 24 * 60 * 60 * 1000) {
                        StartIntentHelper.openPdf(getContext(), currentPathStr);
                    } else {
                        showProgres(true);
                        LoaderManager.getInstance(getActivity()).restartLoader(LoaderIds.ASYNC_VOUCHER_INFO, null, loaderCallbacks);
                    }
                } else {
                    showProgres(true);
                    LoaderManager.getInstance(getActivity()).restartLoader(LoaderIds.ASYNC_VOUCHER_INFO, null, loaderCallbacks);
                }

            } else {
                showProgres(true);
                LoaderManager.getInstance(getActivity()).restartLoader(LoaderIds.ASYNC_VOUCHER_INFO, null, loaderCallbacks);
            }
            // Tracked on every tap, whichever path was taken.
            AnalyticsUtils.trackTapEvent("Vouchers", "Voucher " );
        }
    };

    private View.OnClickListener btnUseLatterOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            AnalyticsUtils.trackTapEvent("Voucher", "Use later Voucher");
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Stores the "Use Latter" flag as 1; this class never reads it back.
            editor.putInt("Use Latter", 1);
            editor.apply();
            VoucherDetailsDetailedViewActivity.this.setResult(RESULT_OK);
            // Closing with RESULT_OK lets the caller react to the choice.
            VoucherDetailsDetailedViewActivity.this.finish();
        }
    };

    private View.OnClickListener btnredeemVoucherClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            AnalyticsUtils.trackTapEvent("Vouchers", "Merchant Redeem");
            // The request is sent only after the user confirms in this dialog; cancel just
            // dismisses it.
            AlertDialog.Builder builder = new AlertDialog.Builder(VoucherDetailsDetailedViewActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.setMessage(VoucherDetailsDetailedViewActivity.this.getApplication().getString(R.string.redeem_voucher_title));

            builder.setCancelable(true);
            builder.setPositiveButton(VoucherDetailsDetailedViewActivity.this.getApplication().getString(R.string.redeem_voucher_ok),
                            (di,i)->{
                                // The dialog cannot be cancelled, so it stays until the redeem
                                // callback dismisses it.
                                progressDialog = new ProgressDialog(VoucherDetailsDetailedViewActivity.this);
                                progressDialog.setMessage(getText(R.string.loading));
                                progressDialog.setTitle("");
                                progressDialog.setCancelable(false);
                                progressDialog.setIndeterminate(true);
                                progressDialog.show();
                                LoaderManager loaderManager = LoaderManager.getInstance(getActivity());
                                Loader<?> loader = loaderManager.getLoader(LoaderIds.ASYNC_REDEEM_VOUCHER);
                                // initLoader is used when no loader exists. Otherwise
                                // restartLoader is used, because initLoader on an existing loader
                                // would resend its old result instead of making a new request.
                                if (loader == null) {
                                    loaderManager.initLoader(LoaderIds.ASYNC_REDEEM_VOUCHER, null, loaderCallbacks);
                                } else {
                                    loaderManager.restartLoader(LoaderIds.ASYNC_REDEEM_VOUCHER, null, loaderCallbacks);
                                }
                                di.dismiss();
                            });
            builder.setNegativeButton(VoucherDetailsDetailedViewActivity.this.getApplication().getString(R.string.redeem_voucher_cancel),
                            (di,i)->{
                                di.dismiss();
                            });
            builder.show();
        }
    };

    /**
     * Static, so it can be called from any context: it sets the voucher's status in the purchases
     * table on AsyncTask's background executor. It does nothing when the database is null.
     */
    public static void updatePurchases(final Context context, final String voucherId, final int voucherStatus) {
        AsyncTask.execute(new Runnable() {

            @Override
            public void run() {
                DalnedorDatabase db = DatabaseCreator.getInstance(context).getDatabase();
                if (db != null) {
                    // Without setTransactionSuccessful, endTransaction in the finally block rolls
                    // back, so an update that throws leaves the stored status unchanged.
                    db.beginTransaction();
                    try {
                        db.purchasesDao().update(voucherId, voucherStatus);
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                }
            }
        });

    }
}
