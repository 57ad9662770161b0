/*
 * Runs the sign-up step that checks the SMS code, collects a zip code, registers the member and
 * then logs them in. onCreate reads the intent extras, and initUI shows either the SMS-code
 * section or the zip section. A successful verify result switches to the zip section. The Done
 * button starts registration, and a non-zero returned id starts login. A successful login stores
 * the credentials in the default preferences and finishes with RESULT_OK. For China and Hong Kong
 * the zip comes from a spinner filled by PostcodeViewModel; elsewhere it comes from a text field.
 * All loaders share loaderCallbacks, which build each request from the current field values and
 * dismiss the shared progress dialog.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LinkMemberDialog;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.db.entity.PostcodeOptionsEntity;
import com.dalnedor.model.ConfirmSMSVerificationCode;
import com.dalnedor.model.User;
import com.dalnedor.presentation.PostcodeViewModel;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FaceBookUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.crypto.SimpleCrypto;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.Loaders;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateUserZipCodeActivity extends BaseActivity implements ErrorDialogFragment.OnErrorDialogListener,
        MaintenanceDialogFragment.OnMaintenanceDialogListener {
    /**
     * Keys for extras read in onCreate; EXTRA_USER_RESEND_CODE is instead sent to
     * CreateUserActivity by the resend button.
     */
    public static final String EXTRA_SMS_VERIFICATION_CODE = "com.dalnedor.android.ui.CreateUserActivity.SMSVerificationCode";
    public static final String EXTRA_USER_PASSWORD = "com.dalnedor.android.ui.CreateUserActivity.userPassword";

    public static final String EXTRA_USER_PHONE_NUMBER = "com.dalnedor.android.ui.CreateUserActivity.userPhoneNumber";

    public static final String EXTRA_USER_UNIQUEID = "com.dalnedor.android.ui.CreateUserActivity.userUniqueId";
    public static final String EXTRA_USER_RESEND_CODE = "com.dalnedor.android.ui.CreateUserActivity.userResendCode";
    public static final String EXTRA_USER_PHONE_NUMBER_COUNTRY_CODE = "com.dalnedor.android.ui.CreateUserActivity.userPhoneNumberCountryCode";
    /**
     * Progress dialog shown before the verify and register requests and dismissed in
     * onLoadFinished; a successful register leaves it open so the login result dismisses it.
     */
    private ProgressDialog dialog;

    private String userUniqueId;
    /**
     * Starts as the intent's code, is replaced by a non-empty typed code on verify, and is passed
     * to both the verify and register loaders.
     */
    private String SMSVerificationCode;
    private String userPass;
    private String userPhoneNumber;
    private String userPhoneNumberCountryCode;
    private Spinner spnChinaPostcode;
    /**
     * Set from the spinner selection (China/Hong Kong) or from the zip text field on Done; read
     * when the register loader is created.
     */
    private String selectedZipCode;
    private TextView tvCountries;

    /**
     * Stays null until the verify or Done button builds it; the login loader and the login result
     * handling read it, so login runs only after one of those buttons.
     */
    private User user = null;
    private String emailForRegistration = "";

    public static final String EXTRA_EMAIL_FOR_REGISTRATION = "com.dalnedor.android.extraEmailForRegistration";
    /**
     * Member id returned by the register loader; zero is handled as a failed registration.
     */
    int userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_user_zip_code_activity);
        // The callback records the back tap, then disables itself and re-dispatches so the next
        // enabled callback or the default back handling runs; left enabled, the re-dispatch would
        // call this same callback again.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedGA();
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
        // getStringExtra returns null for an absent key, so emailForRegistration can become null
        // despite its "" start; with no extras at all every field stays null and initUI shows the
        // zip section.
        if (getIntent().getExtras() != null) {
            emailForRegistration = getIntent().getStringExtra(EXTRA_EMAIL_FOR_REGISTRATION);
            userPhoneNumber =  getIntent().getStringExtra(EXTRA_USER_PHONE_NUMBER);
            userPhoneNumberCountryCode =  getIntent().getStringExtra(EXTRA_USER_PHONE_NUMBER_COUNTRY_CODE);
            userUniqueId = getIntent().getStringExtra(EXTRA_USER_UNIQUEID);
            SMSVerificationCode = getIntent().getStringExtra(EXTRA_SMS_VERIFICATION_CODE);
            userPass = getIntent().getStringExtra(EXTRA_USER_PASSWORD);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        initUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up button is tracked like a back press and then handled by the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressedGA();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseEventsUtil.firebaseEventScreenView("/sign up with email/zip and country/");
    }

    public void requestChinaZipCodes() {
        PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("country", 1);
        // The view model is created through a factory that takes the country id. While the
        // activity is active, an empty postcode list restarts the sign-up countries loader; a
        // non-empty list fills the spinner.
        PostcodeViewModel postcodeViewModel = ViewModelProviders.of(this, new PostcodeViewModel.Factory(getApplication(), getCountryId())).get(PostcodeViewModel.class);
        postcodeViewModel.getmObservable().observe(getActivity(), postcodeOptions -> {
            if(postcodeOptions.size() < 1){
                LoaderManager.getInstance(getActivity()).restartLoader(LoaderIds.ASYNC_LOADER_SIGN_UP_COUNTRIES, null, loaderCallbacks);
            }else {
                initUIChinaZip(postcodeOptions);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @Override
        public Loader<LoaderPayload> onCreateLoader(final int id, Bundle args) {
            switch (id) {
                case LoaderIds.ASYNC_LOGIN:
                    return new Loaders.AsyncLogin(getContext(), user);
                case LoaderIds.ASYNC_MOBILE_VERIFY_CODE:
                    return new Loaders.AsyncMobileVerifyCode(getContext(), SMSVerificationCode, userUniqueId, userPhoneNumber);
                case LoaderIds.ASYNC_REGISTER_MEMBER:
                    return new Loaders.AsyncRegisterMember(getContext(), SMSVerificationCode, userUniqueId, userPhoneNumber, userPhoneNumberCountryCode, userPass, selectedZipCode,user);
                case LoaderIds.ASYNC_LOADER_SIGN_UP_COUNTRIES:
                    return new Loaders.AsyncLoaderSignUpCountries(getContext());
                default:
                    return null;
            }
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload result) {
            // Each branch uses the loader id to tell which of the three requests (login, verify or
            // register) has finished.
            int mLoaderType = loader.getId();
            switch (mLoaderType) {
                case LoaderIds.ASYNC_LOGIN:
                    // Login fails when an error message is present or LoginActivity.mUserStatus is
                    // not 1. Status 4 shows an alert whose OK only closes it; status 11 offers
                    // linking with the user's email and tokens; any other status resets the member
                    // id to 0 and toasts LoginActivity.errorMessage.
                    dialog.dismiss();
                    if (result.getErrorMessage() != null || LoginActivity.mUserStatus != 1) {
                            if (LoginActivity.mUserStatus == 4) {
                                new AlertDialog.Builder(CreateUserZipCodeActivity.this)
                                        .setTitle(R.string.facebook_link_sign_error_title)
                                        .setMessage(R.string.facebook_link_sign_error_message_not_password)
                                        .setPositiveButton(R.string.facebook_link_ok_button, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .show();
                            } else if(LoginActivity.mUserStatus == 11){
                                // Fragment transactions can't run inside onLoadFinished, so the
                                // dialog is shown from a message posted to the main thread.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        FragmentManager fm = getSupportFragmentManager();
                                        DialogFragment linkMemberDialogFragment;
                                        linkMemberDialogFragment = LinkMemberDialog.newInstance();
                                        Bundle arguments = new Bundle();
                                        arguments.putString("email", user.getEmail());
                                        arguments.putString("token", user.getTokenResponsive());
                                        arguments.putString("tokenType", user.getTokenType());
                                        linkMemberDialogFragment.setArguments(arguments);
                                        linkMemberDialogFragment.show(fm, "linkMemberDialogFragment");
                                    }
                                });
                            } else {
                                UserUtils.setMemberId(0);
                                Toast.makeText(getApplication(), LoginActivity.errorMessage, Toast.LENGTH_LONG).show();
                            }
                    } else {
                        // The success path only saves data when status is 0 and reason is
                        // non-zero. A status of 0 with reason 0 does nothing further. Status 2
                        // shows the maintenance dialog. Any other status falls to the reason
                        // checks: for example, status 1 with reason 0 shows "dialog_error", and
                        // reason -100 shows "dialog_error_timeout".
                        int reason = result.getReason();
                        if(result.getStatus() == 0) {
                            if(reason != 0) {
                                SharedPreferences prefs =
                                        PreferenceManager.getDefaultSharedPreferences(getApplication());
                                SharedPreferences.Editor editor = prefs.edit();
                                // Only one identifier is kept: a phone login stores the phone
                                // number and blanks the email, and other logins do the reverse.
                                if(user.isLoggedWithPhone()) {
                                    editor.putString("userEmail", "");
                                    editor.putString("phoneNumber", user.getPhoneNumber());
                                }else{
                                    editor.putString("userEmail", user.getEmail());
                                    editor.putString("phoneNumber", "");
                                }
                                // A non-empty password is encrypted before it is stored; if
                                // encryption throws, the trace is printed and no password is
                                // saved. An empty password is treated as a Facebook registration
                                // and logs that event instead.
                                if(!TextUtils.isEmpty(user.getPassword())) {
                                    try {
                                        editor.putString("userPass", SimpleCrypto.encrypt(getContext(), user.getPassword()));
                                    } catch (Exception e) {
                                        ConfigurationUtils.printStackTrace(e);
                                    }
                                } else {
                                    FaceBookUtils.faceBookLoggerUtil(getApplicationContext(), "fb_registration_method", "facebook", "fb_mobile_complete_registration");
                                }
                                // apply() writes in the background, so the preferences are
                                // committed in memory before redirectSignUp finishes the activity.
                                editor.apply();
                                redirectSignUp();
                            }
                        } else if(result.getStatus() == 2){
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    MaintenanceDialogFragment maintenanceDialog = MaintenanceDialogFragment.getInstance();
                                    maintenanceDialog.setLoader(LoaderIds.ASYNC_LOGIN);
                                    // getInstance returns a shared dialog, so the visibility check
                                    // keeps it from being shown twice. The loader id tells it
                                    // which request to retry.
                                    if (!maintenanceDialog.isVisible()) {
                                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                                        maintenanceDialog.show(supportFragmentManager, "maintenance_error_timeout");
                                    }
                                }
                            });
                        } else if (reason == 0) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // The error code depends on connectivity at display time: -90
                                    // when online, 0 when offline.
                                    new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0)
                                            .show(getSupportFragmentManager(), "dialog_error");
                                }
                            });
                        } else if (reason == -100) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0)
                                            .show(getSupportFragmentManager(), "dialog_error_timeout");
                                }
                            });
                        }
                    }
                    break;
                case LoaderIds.ASYNC_MOBILE_VERIFY_CODE:{
                    dialog.dismiss();
                    // Verification counts as passed only for status 0, ConfirmSMSVerificationCode
                    // data and a null getErr(). The zip section then replaces the code entry; a
                    // non-null error shows its message as a toast.
                    if(result.getStatus() == 0 && result.getData()  instanceof ConfirmSMSVerificationCode){
                        ConfirmSMSVerificationCode confirmVerification = (ConfirmSMSVerificationCode) result.getData();
                        if(confirmVerification.getErr() == null ) {
                            showZipOrMobile(true);
                        }else{
                            Toast.makeText(getApplication(), confirmVerification.getErr().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } else if(result.getStatus() == 2){
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                MaintenanceDialogFragment maintenanceDialog = MaintenanceDialogFragment.getInstance();
                                maintenanceDialog.setLoader(LoaderIds.ASYNC_MOBILE_VERIFY_CODE);
                                if (!maintenanceDialog.isVisible()) {
                                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                                    maintenanceDialog.show(supportFragmentManager, "maintenance_error_timeout");
                                }
                            }
                        });
                    } else {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0)
                                        .show(getSupportFragmentManager(), "dialog_error_timeout");
                            }
                        });
                    }
                    break;
                }
                case LoaderIds.ASYNC_REGISTER_MEMBER: {
                    // An error message takes priority over status. Status 0 with Integer data
                    // gives the member id; for example, data 0 shows the timeout error dialog,
                    // while data 42 starts login with the progress dialog still open.
                    if( result.getErrorMessage() != null) {
                        dialog.dismiss();
                        Toast.makeText(getApplication(), result.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    } else if(result.getStatus() == 0 && result.getData()  instanceof Integer) {
                        // Casting Object to int unboxes the Integer; the instanceof check above
                        // ensures the cast can't fail.
                        userId = (int) result.getData();
                        if (userId != 0) {
                            loginUser();
                        } else {
                            dialog.dismiss();
                            new Handler().post(() -> new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0)
                                    .show(getSupportFragmentManager(), "dialog_error_timeout"));
                        }
                    } else if(result.getStatus() == 2){
                        dialog.dismiss();
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                MaintenanceDialogFragment maintenanceDialog = MaintenanceDialogFragment.getInstance();
                                maintenanceDialog.setLoader(LoaderIds.ASYNC_REGISTER_MEMBER);
                                if (!maintenanceDialog.isVisible()) {
                                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                                    maintenanceDialog.show(supportFragmentManager, "maintenance_error_timeout");
                                }
                            }
                        });
                    } else {
                        dialog.dismiss();
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0)
                                        .show(getSupportFragmentManager(), "dialog_error_timeout");
                            }
                        });
                    }
                    break;
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {

        }
    };
    private void loginUser() {
        // initLoader creates the login loader on the first run; later runs restart it so a fresh
        // loader is built from the current user instead of reusing the previous result.
        LoaderManager lm = LoaderManager.getInstance(getActivity());
        Loader loader = lm.getLoader(LoaderIds.ASYNC_LOGIN);
        if(loader == null) {
            lm.initLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
        } else {
            lm.restartLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
        }
    }

    /**
     * true shows the zip entry and hides the SMS-code entry; false does the opposite.
     */
    public void showZipOrMobile(boolean mVal) {

        LinearLayout llMobileCodeHolder = (LinearLayout) findViewById(R.id.llMobileCodeHolder);
        LinearLayout llZipHolder = (LinearLayout) findViewById(R.id.llZipCodeHolder);
        if (mVal) {
            llMobileCodeHolder.setVisibility(View.GONE);
            llZipHolder.setVisibility(View.VISIBLE);
        } else {
            llMobileCodeHolder.setVisibility(View.VISIBLE);
            llZipHolder.setVisibility(View.GONE);
        }
    }

    private void initUI() {
        setupFooter();
        // With no unique id there is no SMS step, so the zip section is shown at once.
        boolean mVal = TextUtils.isEmpty(userUniqueId);
        showZipOrMobile(mVal);
        final TextView txtMobileNumber = (TextView) findViewById(R.id.txtMobileNumber);
        if(!TextUtils.isEmpty(userPhoneNumber)) {
            txtMobileNumber.setText(PhoneNumberUtils.formatNumber(userPhoneNumber));
        }

        // The code field is pre-filled from the intent so the user can verify without typing it.
        final EditText edtMobileCode = (EditText) findViewById(R.id.edtMobileCode);
        if(!TextUtils.isEmpty(SMSVerificationCode)){
            edtMobileCode.setText(SMSVerificationCode);
        }

        final Button btnVerifyCode = (Button) findViewById(R.id.btnVerifyCode);
        // Each verify tap builds a new User from the intent's password, phone and country code, so
        // the Done button reuses that user rather than building one from the email.
        btnVerifyCode.setOnClickListener(v -> {
            user = new User();
            user.setPassword(userPass);
            user.setPhoneNumber(userPhoneNumber);
            user.setPhoneNumberCountryCode(userPhoneNumberCountryCode);
            if(!TextUtils.isEmpty(edtMobileCode.getText().toString())){
                SMSVerificationCode = edtMobileCode.getText().toString();
            }
            dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
            // Same pattern as loginUser: initLoader on the first tap and restartLoader afterwards,
            // so each tap sends the code currently stored.
            LoaderManager lm = LoaderManager.getInstance(getActivity());
            Loader loader = lm.getLoader(LoaderIds.ASYNC_MOBILE_VERIFY_CODE);
            if (loader == null) {
                lm.initLoader(LoaderIds.ASYNC_MOBILE_VERIFY_CODE, null, loaderCallbacks);
            } else {
                lm.restartLoader(LoaderIds.ASYNC_MOBILE_VERIFY_CODE, null, loaderCallbacks);
            }
        });

        final Button btnResend = (Button) findViewById(R.id.btnResendCode);
        btnResend.setOnClickListener(v -> {
            // Resending opens CreateUserActivity with the resend flag set to true; this activity
            // is not finished here.
            Intent createUserIntent = new Intent(getApplication(), CreateUserActivity.class);
            createUserIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            createUserIntent.putExtra(EXTRA_USER_RESEND_CODE, true);
            startActivity(createUserIntent);
        });

        // Only China and Hong Kong fetch postcode options; other countries use the free-text zip
        // field read on Done.
        if (CountryUtils.isChina() || CountryUtils.isHongkong()) {
            requestChinaZipCodes();
        }

        setupFooter();
        final String currentCountry = CountryUtils.getCurrentCountryName("-");
        tvCountries = (TextView) findViewById(R.id.tvCountries);
        tvCountries.setText(currentCountry);
        final Button btnDone = (Button) findViewById(R.id.btnDone);
        // The tap is tracked first. Outside China/Hong Kong the zip is read from the text field at
        // tap time; inside, selectedZipCode already holds the spinner's value. A user is built
        // from the email and password only if verify hasn't built one.
        btnDone.setOnClickListener(v -> {
            AnalyticsUtils.trackTapEvent(LoginActivity.trackingPrefix
                    + "SignUpZipDone", "");
            if (!CountryUtils.isChina() && !CountryUtils.isHongkong()){
                    EditText edtZip = (EditText) findViewById(R.id.edtZipCode);
                    if (edtZip != null) {
                        selectedZipCode = edtZip.getText().toString();
                    }
                }

                if(user == null){
                    user = new User(emailForRegistration, userPass);
                }
                String errorMsg = null;
                // An empty zip or the dashed entry (compared ignoring case) counts as missing; the
                // toast is shown and no request starts.
                if (TextUtils.isEmpty(selectedZipCode) || selectedZipCode.equalsIgnoreCase("-------")) {
                    errorMsg = getString(R.string.error_missing_zip_code);
                }
                if (TextUtils.isEmpty(errorMsg)) {
                    // The progress dialog is assigned before the loader starts because the
                    // register result dismisses it.
                    dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
                    LoaderManager lm = LoaderManager.getInstance(getActivity());
                    Loader loader = lm.getLoader(LoaderIds.ASYNC_REGISTER_MEMBER);
                    if (loader == null) {
                        lm.initLoader(LoaderIds.ASYNC_REGISTER_MEMBER, null, loaderCallbacks);
                    } else {
                        lm.restartLoader(LoaderIds.ASYNC_REGISTER_MEMBER, null, loaderCallbacks);
                    }
                } else {
                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_LONG).show();
                }
            });
    }

    /**
     * The spinner shows each entity's postcode_name in list order, so an adapter position maps
     * straight to the entity at the same index.
     */
    private void initUIChinaZip(List<PostcodeOptionsEntity> countriesListEntities) {
        spnChinaPostcode = (Spinner) findViewById(R.id.spnChinaPostcode);
        EditText edtZipCode = (EditText) findViewById(R.id.edtZipCode);
        spnChinaPostcode.setVisibility(View.VISIBLE);
        edtZipCode.setVisibility(View.GONE);

        List<String> categories = new ArrayList<String>();

        for (PostcodeOptionsEntity value :
                countriesListEntities) {
            categories.add(value.postcode_name);
        }


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_sign_up_countries, categories);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_item_sign_up_countries);
        // attaching data adapter to spinner
        spnChinaPostcode.setAdapter(dataAdapter);

        // Spinner fires onItemSelected for the initial item once the adapter is set, so
        // selectedZipCode takes the first entity's postcode without a user tap; the stored value
        // is the postcode, not the displayed name.
        spnChinaPostcode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // On selecting a spinner item
                selectedZipCode = countriesListEntities.get(position).postcode;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
 
    /**
     * Returns RESULT_OK to the caller with the extras built by putSignUpDialogExtra, then closes
     * this step.
     */
    public void redirectSignUp() {
        setResult(Activity.RESULT_OK, putSignUpDialogExtra(null));
        finish();
    }

    @Override
    public void onRetryClick() {
    }

    @Override
    public void onCancelClick(){
    }

    /**
     * The error dialog's settings choice opens the system settings screen, using request code 200.
     */
    @Override
    public void onSettingsClick() {
        startActivityForResult(new Intent("android.settings.SETTINGS"), 200);
    }

    @Override
    public void onRetryMaintenance(int loaderId) {
    }

    /**
     * The analytics tag combines LoginActivity.trackingPrefix with the back action name, so it is
     * shared by the Up button and the back callback.
     */
    public void onBackPressedGA(){
        AnalyticsUtils.trackTapEvent(LoginActivity.trackingPrefix
                + "SignUpZipBack", "");
    }

    /**
     * Both footer links open TermsCondsActivity with the same action and differ only in the CALLER
     * value ("PRIVACY" or "TERMS"). The null checks let the layout leave out either view.
     */
    private void setupFooter() {
        TextView mTextView = (TextView) findViewById(R.id.privacyPolicy);
        if (mTextView != null) {
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String caller = "PRIVACY";
                    Intent termsConditions = new Intent(getApplication(), TermsCondsActivity.class);
                    termsConditions.putExtra("com.dalnedor.android.ui.TermsCondsActivity.CALLER", caller);
                    termsConditions.setAction("app.activity.action.BACK");
                    startActivity(termsConditions);
                }
            });
        }

        TextView mTextTerms = (TextView) findViewById(R.id.termsOfMembership);
        if (mTextTerms != null) {
            mTextTerms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String caller = "TERMS";
                    Intent termsConditions = new Intent(getApplication(), TermsCondsActivity.class);
                    termsConditions.putExtra("com.dalnedor.android.ui.TermsCondsActivity.CALLER", caller);
                    termsConditions.setAction("app.activity.action.BACK");
                    startActivity(termsConditions);
                }
            });
        }
    }
}
