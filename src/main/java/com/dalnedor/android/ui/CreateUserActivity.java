/*
 * Runs the account sign-up screen and branches on isMobile, inherited from LoginBaseActivity. In
 * mobile sign-up, createMobileUser builds a User and runs the ASYNC_CREATE_MOBILE_ACCOUNT loader.
 * The loader callback either toasts an error or opens CreateUserZipCodeActivity with the password,
 * phone data, SMS code and queue id. In email sign-up, the next screen opens directly with the
 * email and password. Every onward screen uses request code 2, and a RESULT_OK on that code is
 * passed back to this activity's own caller before it finishes.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.model.SignupNewMemberMobile;
import com.dalnedor.model.User;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.Loaders;
import com.dalnedor.util.tracking.AnalyticsUtils;

public class CreateUserActivity extends LoginBaseActivity implements ErrorDialogFragment.OnErrorDialogListener,
        MaintenanceDialogFragment.OnMaintenanceDialogListener {

    /**
     * Queue id from the sign-up response, forwarded to the zip code screen.
     */
    private String userUniqueId;
    /**
     * Static, so it outlives any single instance. It is cleared in onCreateLoader and set from the
     * response. A null value after loading is the only signal that the next screen should open.
     */
    public static String errorMessage = null;
    private ProgressDialog dialog;
    public static final String EXTRA_CALLER_URL = "com.dalnedor.android.ui.CreateUserActivity.CALLER_URL";

    /**
     * Verification code taken from the sign-up response and forwarded to the zip code screen.
     */
    private String SMSVerificationCode;
    /**
     * Built by createMobileUser and read by onCreateLoader, so it must be set before the loader is
     * created. The resend path in onNewIntent reuses whatever User is stored here.
     */
    private User user = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_user);
        setTitle(R.string.create_account_acitivity);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        initUI();
    }

    /**
     * Request code 2 matches the check in onActivityResult, so a completed sign-up chain comes
     * back to the source as RESULT_OK.
     */
    public static void startUserCreation(Activity source, String caller) {
        Intent i = new Intent(source, CreateUserActivity.class);
        i.setAction("app.activity.action.BACK");
        i.putExtra(EXTRA_CALLER_URL, caller);
        source.startActivityForResult(i, 2);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseEventsUtil.firebaseEventScreenView("/sign up with email/");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only a new intent with the userResendCode extra set to true reruns account creation,
        // reusing the stored user. A missing extra or false does nothing.
        if (intent.getExtras() != null && intent.getExtras().getBoolean("com.dalnedor.android.ui.CreateUserActivity.userResendCode", false)) {
            dialog = ProgressDialog.show(CreateUserActivity.this, "", getText(R.string.loading), true);

            LoaderManager lm = LoaderManager.getInstance(getActivity());
            Loader<?> loader = lm.getLoader(LoaderIds.ASYNC_CREATE_MOBILE_ACCOUNT);
            // initLoader when no loader exists yet; otherwise restartLoader, because initLoader
            // would return the existing loader and its old result instead of sending a new
            // request.
            if (loader == null) {
                lm.initLoader(LoaderIds.ASYNC_CREATE_MOBILE_ACCOUNT, null, loaderCallbacks);
            } else {
                lm.restartLoader(LoaderIds.ASYNC_CREATE_MOBILE_ACCOUNT, null, loaderCallbacks);
            }
        }

    }

    private String getPasswordForSignUp(){
        EditText passET = findViewById(R.id.edtPass);

        // On an empty password, this marks the field and returns "". The email branch treats an
        // empty result as failure and shows a toast.
        if (passET.getText().toString().length()==0){
            passET.setError(getText(R.string.password_error_create));
            return "";
        }
        return passET.getText().toString();
    }

    /**
     * Validates the password, then builds the User from the phone number, the password and the
     * selected country option's code (left unset if there is no option). It then shows the
     * blocking progress dialog and starts or restarts the loader.
     */
    public void createMobileUser(String phoneNumber) {
        EditText passET = findViewById(R.id.edtPass);

        if (passET.getText().toString().length()==0){
            passET.setError(getText(R.string.password_error_create));
            return;
        }

        LoaderManager lm = LoaderManager.getInstance(getActivity());
        user = new User();
        user.setPhoneNumber(phoneNumber);
        user.setPassword(passET.getText().toString());
        if (getCountryOption() != null) {
            user.setPhoneNumberCountryCode(getCountryOption().code);
        }
        dialog = ProgressDialog.show(CreateUserActivity.this, "", getText(R.string.loading), true);
        Loader<?> loader = lm.getLoader(LoaderIds.ASYNC_CREATE_MOBILE_ACCOUNT);
        if (loader == null) {
            lm.initLoader(LoaderIds.ASYNC_CREATE_MOBILE_ACCOUNT, null, loaderCallbacks);
        } else {
            lm.restartLoader(LoaderIds.ASYNC_CREATE_MOBILE_ACCOUNT, null, loaderCallbacks);
        }

    }

    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks =
            new LoaderManager.LoaderCallbacks<LoaderPayload>() {

                @Override
                public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
                    switch (id) {
                        case LoaderIds.ASYNC_CREATE_MOBILE_ACCOUNT:
                            // Cleared here because onCreateLoader runs for both initLoader and
                            // restartLoader, so every new request starts with no error.
                            errorMessage = null;
                            return new Loaders.AsyncCreateMobileAccount(getContext(), user);
                    }
                    return null;
                }

                @Override
                public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {
                    switch (loader.getId()) {
                        case LoaderIds.ASYNC_CREATE_MOBILE_ACCOUNT:
                            // Only a SignupNewMemberMobile payload can set errorMessage. Any other
                            // payload leaves it as cleared in onCreateLoader.
                            if (data.getData() instanceof SignupNewMemberMobile) {
                                SignupNewMemberMobile sm = (SignupNewMemberMobile) data.getData();
                                if (sm.getErr() != null) {
                                    errorMessage = sm.getErr().getMsg();
                                } else {
                                    userUniqueId = sm.getQueueUniqueId();
                                    SMSVerificationCode = sm.getSMSVerificationCode();
                                    // A server error message comes first. Otherwise, a non-empty
                                    // text from UserUtils.signUpStatus for this status and mode
                                    // becomes the error, and an empty text means success.
                                    if (!TextUtils.isEmpty(UserUtils.signUpStatus(getContext(),
                                            sm.getStatus(), isMobile))) {
                                        errorMessage = UserUtils.signUpStatus(getContext(),
                                                sm.getStatus(), isMobile);
                                    }
                                }

                            }

                            // The dialog was shown just before the loader started, in
                            // createMobileUser or onNewIntent.
                            dialog.dismiss();

                            if (errorMessage == null) {
                                Intent i = new Intent(CreateUserActivity.this, CreateUserZipCodeActivity.class);
                                i.setAction("app.activity.action.BACK");
                                i.putExtra("com.dalnedor.android.ui.CreateUserActivity.userPassword", user.getPassword());
                                i.putExtra("com.dalnedor.android.ui.CreateUserActivity.SMSVerificationCode", SMSVerificationCode);
                                i.putExtra("com.dalnedor.android.ui.CreateUserActivity.userPhoneNumber", user.getPhoneNumber());
                                i.putExtra("com.dalnedor.android.ui.CreateUserActivity.userPhoneNumberCountryCode", user.getPhoneNumberCountryCode());
                                i.putExtra("com.dalnedor.android.ui.CreateUserActivity.userUniqueId", userUniqueId);
                                // Request code 2 lets onActivityResult pass the final result back
                                // up the chain.
                                CreateUserActivity.this.startActivityForResult(i, 2);
                            } else {
                                Toast.makeText(getApplication(), errorMessage, Toast.LENGTH_LONG).show();

                            }

                    }
                }

                @Override
                public void onLoaderReset(Loader<LoaderPayload> loader) {
                    // Dismisses the progress dialog when the login or create-account loader is
                    // reset; a null check covers the case where no dialog was ever shown.
                    switch (loader.getId()) {
                        case LoaderIds.ASYNC_LOGIN:
                        case LoaderIds.ASYNC_CREATE_MOBILE_ACCOUNT:
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            break;

                    }
                }
            };

    private void initUI() {
        initEmailField();
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        TextView tvSignIn = findViewById(R.id.btnSingIn);
        tvSignIn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The China edition goes to LoginActivity and all others to LoginNewActivity.
                // CLEAR_TOP removes the activities above an existing instance of that screen in
                // the task.
                boolean isChinaEdition = CountryUtils.isChina();
                Intent i = new Intent(getApplicationContext(), isChinaEdition ? LoginActivity.class : LoginNewActivity.class);
                i.setAction("app.activity.action.BACK");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        Button btnNext = findViewById(R.id.create_account_button);
        if (btnNext != null) {
            btnNext.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    String userNameUser = getUserName();
                    // Nothing happens unless the short user name is non-empty; the full user name
                    // is what gets passed on.
                    if (!TextUtils.isEmpty(getUserNameShort())) {
                        if (isMobile) {
                            createMobileUser(userNameUser);
                        } else {
                            AnalyticsUtils.trackTapEvent(LoginActivity.trackingPrefix + "SignUp", "");
                            String userPassword = getPasswordForSignUp();

                            if (!TextUtils.isEmpty(userPassword)) {
                                Intent i = new Intent(CreateUserActivity.this, CreateUserZipCodeActivity.class);
                                i.setAction("app.activity.action.BACK");
                                i.putExtra("com.dalnedor.android.extraEmailForRegistration", userNameUser);
                                i.putExtra("com.dalnedor.android.ui.CreateUserActivity.userPassword", userPassword);

                                // The caller URL received by this screen is handed on so the zip
                                // code screen gets it too. It may be null if the extra was absent.
                                String callerUrl = getIntent().getStringExtra(EXTRA_CALLER_URL);
                                i.putExtra(EXTRA_CALLER_URL, callerUrl);

                                CreateUserActivity.this.startActivityForResult(i, 2);
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.password_error_create), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }
            });
        }
        TextView privacyPolicy = findViewById(R.id.privacyPolicy);
        if (privacyPolicy != null) {
            privacyPolicy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CALLER extra tells TermsCondsActivity which document to show: "PRIVACY"
                    // here, "TERMS" below.
                    Intent i = new Intent(CreateUserActivity.this.getApplication(), TermsCondsActivity.class);
                    i.putExtra("com.dalnedor.android.ui.TermsCondsActivity.CALLER", "PRIVACY");
                    i.setAction("app.activity.action.BACK");
                    startActivity(i);

                }
            });

        }
        TextView termsOfMembershipe = (TextView) findViewById(R.id.termsOfMembership);
        if (termsOfMembershipe != null) {
            termsOfMembershipe.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(CreateUserActivity.this.getApplication(), TermsCondsActivity.class);
                    i.putExtra("com.dalnedor.android.ui.TermsCondsActivity.CALLER", "TERMS");
                    i.setAction("app.activity.action.BACK");
                    startActivity(i);
                }
            });

        }

    }

    @Override
    public void onRetryClick() {

    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onRetryMaintenance(int idDialog) {

    }

    @Override
    public void onSettingsClick() {
        // Opens the system settings. onActivityResult acts only on request code 2, so a result
        // from code 200 reaches only the super call.
        startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS),
                200);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both onward sign-up screens are started with request code 2. On RESULT_OK, this forwards
        // their data intent as this activity's own result and closes, so the whole chain ends at
        // once.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK, data);
            finish();

        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
