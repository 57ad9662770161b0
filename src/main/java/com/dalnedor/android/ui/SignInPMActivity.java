/*
 * Drives a two-step sign-in screen. The first tap runs the ASYNC_SIGNIN loader with only the
 * email. Its result either reveals the password field and rebinds the button to logInUser, or
 * shows an inline error, a dialog or a toast. The second step runs the ASYNC_LOGIN loader with
 * email and password, a Facebook token or a linked account. On success it stores the email or
 * phone number and the encrypted password in default preferences, then finishes with RESULT_OK.
 * The user and dialog fields are set before each loader starts; the shared loaderCallbacks reads
 * them, along with errorMessage and mUserStatus.
 */
package com.dalnedor.android.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.actionbar.CenteredTitleToolbar;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LinkMemberDialog;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.android.wxapi.WXEntryActivity;
import com.dalnedor.model.User;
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

import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInPMActivity extends LoginBaseActivity implements
        ErrorDialogFragment.OnErrorDialogListener, MaintenanceDialogFragment.OnMaintenanceDialogListener,
        LinkMemberDialog.LinkMemberCallback {
    private static final String TAG = "LoginActivity";

    /**
     * Read only by trackTunelLogin, where the values "LocalDeals" and "MLH" are compared ignoring
     * case to pick an analytics category.
     */
    public static final String EXTRA_CALLER_URL = "com.dalnedor.android.ui.PMSignInActivity.CALLER_URL";

    /**
     * When true, showSignIn skips the lookup step: it prefills the stored "userEmail", reveals the
     * password field and binds the button straight to logInUser.
     */
    public final static String EXTRA_SHOW_LOGIN = "com.dalnedor.android.ui.LoginActivity.EXTRA_SHOW_LOGIN";

    /**
     * Created in onCreate and registered with LoginManager; onActivityResult forwards every result
     * here so the Facebook login outcome reaches the registered FacebookCallback.
     */
    CallbackManager callbackManager;

    Button signInButton;

    /**
     * Public and static, so other code can set it; the sign-in branch of onLoadFinished compares
     * it with 39 to choose the inline unknown-user text over a toast.
     */
    public static int errorCode = -1;
    CenteredTitleToolbar mToolbar;
    TextView tvResetPassword;
    TextView tvErrorMessage;
    /**
     * Progress dialog shown just before each loader starts and dismissed in onLoadFinished and
     * onDestroy; each new show overwrites this reference.
     */
    private ProgressDialog dialog;
    /**
     * Set by signInUser, logInUser, didFinishLoginWithFacebook or didFinishLinkAccounts right
     * before a loader starts; onCreateLoader hands it to the loader, and the login branch later
     * reads its password, email and tokens, so it must be assigned before any loader is started.
     */
    private User user = null;
    private TextInputEditText email, password;
    private Button btnBecomeMember;
    private TextInputLayout flEmail, flPassword;

    /**
     * Prefix joined to tap event names, e.g. "StartUp" + "SignIn" gives the event "StartUpSignIn".
     */
    public static String trackingPrefix = "StartUp";

    /**
     * One callback object serves both loader ids, so every branch first checks the id; the sign-in
     * branch handles the email lookup and the login branch handles credential, Facebook and
     * linked-account logins.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            // errorMessage and mUserStatus are not declared in this class; clearing errorMessage
            // here keeps a message from an earlier attempt from being shown for this one.
            if (id == LoaderIds.ASYNC_SIGNIN) {
                errorMessage = null;
                // Only the email is set on user when signInUser builds it, so this loader works
                // from the email alone.
                return new Loaders.AsyncSignIn(getContext(), user, CountryUtils.getLocale(), true);
            } else if (id == LoaderIds.ASYNC_LOGIN) {
                errorMessage = null;
                return new Loaders.AsyncLogin(getContext(), false, user);
            }

            // Any other id yields no loader.
            return null;
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload result) {
            // Lookup result: the progress dialog is dismissed first so it closes on every outcome,
            // including errors.
            if (loader.getId() == LoaderIds.ASYNC_SIGNIN) {
                dialog.dismiss();

                // These defaults stay in place unless the payload is OK, holds a Bundle and
                // contains "userID"; id 0 then means no account was returned.
                int id = 0;
                String email = "";
                boolean isPasswordMandatory = false;
                int userStatus = 0;

                if (result.getStatus() == LoaderPayload.STATUS_OK && result.getData() != null
                        && result.getData() instanceof Bundle) {
                    Bundle bundledData = (Bundle) result.getData();

                    if (bundledData.containsKey("userID")) {
                        id = bundledData.getInt("userID", 0);
                        email = bundledData.getString("userEmail", "");
                        isPasswordMandatory = bundledData.getBoolean("userHasPassword", false);
                        userStatus = bundledData.getInt("userStatus", 0);
                    }
                }

                // The account branches run only when no error message was produced and mUserStatus
                // is 1; any other case falls to the error handling below.
                if (errorMessage == null && mUserStatus == 1) {
                    if (result.getStatus() == LoaderPayload.STATUS_OK && id != 0) {
                        // For a viewer account where paid membership is available, an inline
                        // message is shown and no login follows; the country name is left empty
                        // when CountryUtils.isDE() is true.
                        if (CountryUtils.isPaidMembershipAvailable() && UserUtils.isViewerUser(userStatus)) {
                            tvErrorMessage.setText(getString(R.string.error_free_member_signin_to_paid_edition,
                                    CountryUtils.isDE() ? "" : CountryUtils.getCurrentCountryName()));
                            tvErrorMessage.setVisibility(View.VISIBLE);
                        } else if (isPasswordMandatory) {
                            flPassword.setVisibility(View.VISIBLE);
                            tvResetPassword.setVisibility(View.VISIBLE);
                            tvResetPassword.setOnClickListener(v -> resetPassword());
                            signInButton.setOnClickListener(v -> logInUser());
                        } else {
                            // Account without a password: the email is saved, the registration
                            // event is logged for new users, and a dialog whose OK button signs
                            // the user out is shown along with the reset link.
                            SharedPreferences pref = PreferenceManager
                                    .getDefaultSharedPreferences(getApplication());
                            SharedPreferences.Editor editor = pref.edit();
                            if (!TextUtils.isEmpty(email)) {
                                editor.putString("userEmail", email);
                            }
                            editor.apply();

                            boolean isNewUser = pref.getBoolean("isNewUser", false);
                            if (isNewUser) {
                                FaceBookUtils.faceBookLoggerUtil(getApplicationContext(),
                                        "fb_registration_method", "facebook",
                                        "fb_mobile_complete_registration");
                            }

                            new AlertDialog.Builder(SignInPMActivity.this)
                                    .setMessage(R.string.facebook_link_sign_error_message_not_password)
                                    .setPositiveButton(R.string.facebook_link_ok_button,
                                            (dialog, which) -> UserUtils.signOutUser())
                                    .show();

                            showForgotPasswordLink();
                        }
                    } else {
                        // Posted to a Handler so the fragment is shown after this callback
                        // returns. setLoader records ASYNC_SIGNIN, so onRetryMaintenance later
                        // re-runs signInUser.
                        if (result.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                            new Handler().post(() -> {
                                MaintenanceDialogFragment fragment = MaintenanceDialogFragment.getInstance();
                                fragment.setLoader(LoaderIds.ASYNC_SIGNIN);
                                if (!fragment.isVisible()) {
                                    fragment.show(
                                            getSupportFragmentManager(),
                                            "maintenance_error_timeout");
                                }
                            });
                        } else {
                            // check if we are online or offline
                            if (id == 0) {
                                // Posting defers the fragment transaction until after
                                // onLoadFinished, since LoaderManager callbacks must not commit
                                // fragment transactions directly; the code passed depends on
                                // ConnectivityUtil.isOnline().
                                new Handler().post(
                                        () -> new ErrorDialogFragment(
                                                ConnectivityUtil.isOnline() ? -90 : 0)
                                                .show(getSupportFragmentManager(),
                                                        "dialog_error"));
                            } else if (id == -100) {
                                // Timeout error on this screen
                                new Handler().post(
                                        () -> new ErrorDialogFragment(
                                                ConnectivityUtil.isOnline() ? -90 : 0)
                                                .show(getSupportFragmentManager(),
                                                        "dialog_error_timeout"));
                            }
                        }
                    }
                } else {
                    // Failure path: the member id is reset to 0, then either the inline
                    // unknown-user text or a long toast with errorMessage is shown, or nothing
                    // when errorMessage is null.
                    UserUtils.setMemberId(0);
                    if (errorCode == 39) {
                        tvErrorMessage.setText(R.string.error_unknown_user);
                        tvErrorMessage.setVisibility(View.VISIBLE);
                    } else {
                        if (errorMessage != null) {
                            // Display error message
                            Toast.makeText(getApplication(), errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } else if (loader.getId() == LoaderIds.ASYNC_LOGIN) {
                // Login result: the progress dialog is closed first, whatever the outcome.
                dialog.dismiss();

                Bundle resultBundle = new Bundle();

                int id = 0;
                String email = "";
                String phoneNumber = "";

                if (result.getStatus() == LoaderPayload.STATUS_OK && result.getData() != null
                        && result.getData() instanceof Bundle) {
                    Bundle bundledData = (Bundle) result.getData();

                    // Unlike the sign-in branch, this payload may carry a phone number instead of
                    // an email.
                    if (bundledData.containsKey("userID")) {
                        id = bundledData.getInt("userID", 0);
                        email = bundledData.getString("userEmail", "");
                        phoneNumber = bundledData.getString("phoneNumber", "");
                    }
                }

                if (errorMessage == null && mUserStatus == 1) {
                    if (result.getStatus() == LoaderPayload.STATUS_OK) {
                        // If the payload is OK but carries no userID, nothing follows beyond
                        // closing the progress dialog.
                        if (id != 0) {
                            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplication());
                            SharedPreferences.Editor editor = pref.edit();

                            // Email and phone are kept mutually exclusive in preferences: saving
                            // one blanks the other, and when both are empty neither key is
                            // touched.
                            if (!TextUtils.isEmpty(email)) {
                                editor.putString("userEmail", email);
                                editor.putString("phoneNumber", "");
                            } else if (!TextUtils.isEmpty(phoneNumber)) {
                                editor.putString("userEmail", "");
                                editor.putString("phoneNumber", phoneNumber);
                            }

                            // A typed password is stored encrypted by SimpleCrypto; if encryption
                            // throws, the trace is printed, no password is saved and the login
                            // still completes. Without a password, as for Facebook or linked
                            // users, the registration event is logged for new users instead.
                            if (!TextUtils.isEmpty(user.getPassword()))
                                try {
                                    editor.putString("userPass",
                                            SimpleCrypto.encrypt(getContext(), user.getPassword()));
                                } catch (Exception e) {
                                    ConfigurationUtils.printStackTrace(e);
                                }
                            else {
                                boolean isNewUser = pref.getBoolean("isNewUser", false);
                                if (isNewUser) {
                                    FaceBookUtils.faceBookLoggerUtil(
                                            getApplicationContext(),
                                            "fb_registration_method",
                                            "facebook",
                                            "fb_mobile_complete_registration"
                                    );
                                }
                            }

                            // isNewUser picks which helper builds the result Intent, so the caller
                            // receives either the sign-up or the sign-in extra along with
                            // RESULT_OK.
                            boolean isNewUser = pref.getBoolean("isNewUser", false);
                            editor.apply();

                            setResult(RESULT_OK, isNewUser ? putSignUpDialogExtra(null) : putSignInDialogExtra(null));
                            finish();
                        }
                    } else {
                        if (result.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                            // Same deferred maintenance dialog as in the sign-in branch, but
                            // tagged with ASYNC_LOGIN so a retry calls logInUser, which rebuilds
                            // user from the text fields.
                            new Handler().post(() -> {
                                MaintenanceDialogFragment fragment = MaintenanceDialogFragment.getInstance();
                                fragment.setLoader(LoaderIds.ASYNC_LOGIN);
                                if (!fragment.isVisible()) {
                                    fragment.show(
                                            getSupportFragmentManager(),
                                            "maintenance_error_timeout");
                                }
                            });
                        } else {
                            // check if we are online or offline
                            if (id == 0) {
                                // Same connectivity-dependent error dialog as the sign-in branch,
                                // posted for the same fragment-transaction reason.
                                new Handler().post(
                                        () -> new ErrorDialogFragment(
                                                ConnectivityUtil.isOnline() ? -90 : 0)
                                                .show(getSupportFragmentManager(),
                                                        "dialog_error"));
                            } else if (id == -100) {
                                // Timeout error on this screen
                                new Handler().post(
                                        () -> new ErrorDialogFragment(
                                                ConnectivityUtil.isOnline() ? -90 : 0)
                                                .show(getSupportFragmentManager(),
                                                        "dialog_error_timeout"));
                            }
                        }
                    }
                } else if (mUserStatus == 2) {
                    // For mUserStatus 2, the profile held in WXEntryActivity.wxUser is packed into
                    // a JSON string and passed on to mobile verification.
                    if (result.getStatus() == LoaderPayload.STATUS_OK) {
                        if (WXEntryActivity.wxUser != null) {
                            JSONObject accessTokenObject = new JSONObject();
                            try {
                                // "access_code" is always written as an empty string; only the
                                // profile fields come from wxUser.
                                accessTokenObject.put("access_code", "");
                                accessTokenObject.put("open_id", WXEntryActivity.wxUser.getOpenID());
                                accessTokenObject.put("unique_id", WXEntryActivity.wxUser.getUniqueID());
                                accessTokenObject.put("gender", WXEntryActivity.wxUser.getGender());
                                accessTokenObject.put("name", WXEntryActivity.wxUser.getName());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            String accessToken = "";

                            // The token stays empty only if the object has no keys, i.e. when the
                            // first put threw; in that case no activity is started.
                            if (accessTokenObject.length() > 0) {
                                accessToken = accessTokenObject.toString();
                            }

                            if (!TextUtils.isEmpty(accessToken)) {
                                // Mobile verification is started without finishing this activity,
                                // so the user returns here afterwards.
                                Intent signInWithWechatIntent = new Intent(getApplicationContext(),
                                        LoginMobileVerificationActivity.class);
                                signInWithWechatIntent.putExtra("com.dalnedor.android.extra_wechat_open_id", WXEntryActivity.wxUser.getOpenID());
                                signInWithWechatIntent.putExtra("com.dalnedor.android.extra_wechat_unique_id", WXEntryActivity.wxUser.getUniqueID());
                                signInWithWechatIntent.putExtra("com.dalnedor.android.extra_wechat_name", WXEntryActivity.wxUser.getName());
                                signInWithWechatIntent.putExtra("com.dalnedor.android.extra_wechat_gender", WXEntryActivity.wxUser.getGender());
                                signInWithWechatIntent.putExtra("com.dalnedor.android.extra_wechat_token", accessToken);
                                signInWithWechatIntent.setAction("app.activity.action.BACK");
                                startActivity(signInWithWechatIntent);
                            }
                        } else if (errorMessage != null) {
                            // Display error message
                            UserUtils.setMemberId(0);
                            Toast.makeText(getApplication(), errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (mUserStatus == 4) {
                    // For mUserStatus 4, a titled dialog is shown whose OK button signs the user
                    // out.
                    new AlertDialog.Builder(SignInPMActivity.this)
                            .setTitle(R.string.facebook_link_sign_error_title)
                            .setMessage(R.string.facebook_link_sign_error_message_not_password)
                            .setPositiveButton(R.string.facebook_link_ok_button, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UserUtils.signOutUser();
                                }
                            })
                            .show();
                } else if (mUserStatus == 6) {
                    // For mUserStatus 6, the unknown-user text is shown inline rather than as a
                    // toast.
                    tvErrorMessage.setText(R.string.error_unknown_user);
                    tvErrorMessage.setVisibility(View.VISIBLE);
                } else if (mUserStatus == 10) {
                    // Copied into effectively final locals so the posted lambda can capture them.
                    String finalPhoneNumber = phoneNumber;
                    String finalEmail = email;

                    // For mUserStatus 10, LinkMemberDialog is shown after this callback returns.
                    // The typed email wins over the payload email, and the token and token type
                    // come from user. The dialog reports back through didFinishLinkAccounts, which
                    // runs the login loader again.
                    new Handler().post(() -> {
                        FragmentManager fm = getSupportFragmentManager();
                        DialogFragment linkMemberDialogFragment = LinkMemberDialog.newInstance();
                        Bundle args = new Bundle();
                        if (TextUtils.isEmpty(user.getEmail())) {
                            args.putString("email", finalEmail);
                        } else {
                            args.putString("email", user.getEmail());
                        }
                        args.putString("phoneNumber", finalPhoneNumber);
                        args.putString("token", user.getTokenResponsive());
                        args.putString("tokenType", user.getTokenType());
                        linkMemberDialogFragment.setArguments(args);
                        linkMemberDialogFragment.show(fm, "linkMemberDialogFragment");
                    });
                } else {
                    // The fallback reads the static errorMessage of LoginNewActivity, not the
                    // field cleared in onCreateLoader, and shows it as a toast when set.
                    UserUtils.setMemberId(0);
                    if (LoginNewActivity.errorMessage != null) {
                        // Display error message
                        Toast.makeText(getApplication(), LoginNewActivity.errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
            // Closes the progress dialog when the sign-in loader is reset.
            if (loader.getId() == LoaderIds.ASYNC_SIGNIN) {
                dialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_pm);
        try {
            if (getSupportActionBar() != null) {
                mToolbar = findViewById(R.id.toolbar);
                boolean displayHomeAsUpEnabled = !isFromIntro();
                getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);
                getSupportActionBar().setHomeButtonEnabled(displayHomeAsUpEnabled);
                getSupportActionBar().setDisplayShowTitleEnabled(displayHomeAsUpEnabled);
            }

            this.callbackManager = CallbackManager.Factory.create();

            LoginManager.getInstance().registerCallback(this.callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            // A successful Facebook login continues with a Graph request for the
                            // email; the progress dialog appears only once that request answers.
                            AccessToken accessToken = loginResult.getAccessToken();
                            getUserDataFromFacebook(accessToken);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onError(FacebookException exception) {
                        }
                    });

            initUI();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        FirebaseEventsUtil.firebaseEventScreenView("/sign in with email/");

        showSignIn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRetryMaintenance(int loaderId) {
        if (loaderId == LoaderIds.ASYNC_SIGNIN) {
            signInUser();
        } else if (loaderId == LoaderIds.ASYNC_LOGIN) {
            logInUser();
        }
    }

    @Override
    public void onSettingsClick() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivityForResult(intent, 200);
    }

    /**
     * Looks up the views, resets both fields to empty with no errors, binds the button to the
     * email lookup, and applies the options that depend on the intent extras and the country. It
     * is called from initUI during onCreate and again on every onResume.
     */
    public void showSignIn() {
        flEmail = findViewById(R.id.flEmail);
        flPassword = findViewById(R.id.flPass);

        // The hint colours of both layouts are forced to white for the focused and unfocused
        // states.
        ColorStateList whiteColorStateList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white));

        flEmail.setHintTextColor(whiteColorStateList);
        flEmail.setDefaultHintTextColor(whiteColorStateList);

        flPassword.setHintTextColor(whiteColorStateList);
        flPassword.setDefaultHintTextColor(whiteColorStateList);

        email = findViewById(R.id.email);
        email.setText("");
        email.setError(null);
        password = findViewById(R.id.edtPass);
        password.setText("");
        password.setError(null);
        signInButton = findViewById(R.id.signin_button);
        btnBecomeMember = findViewById(R.id.btnBecomeMember);
        tvResetPassword = findViewById(R.id.reset_password);

        tvErrorMessage = findViewById(R.id.tvErrorMessage);

        signInButton.setText(R.string.sign_in);
        if (signInButton != null) {
            signInButton.setVisibility(View.VISIBLE);
            signInButton.setOnClickListener(v -> signInUser());
        }

        tvResetPassword = findViewById(R.id.reset_password);

        tvErrorMessage = findViewById(R.id.tvErrorMessage);
        tvErrorMessage.setVisibility(View.GONE);

        // Shortcut into step two: the email saved by an earlier successful login is restored, and
        // the password field and reset link appear at once.
        if (getIntent().getBooleanExtra(EXTRA_SHOW_LOGIN, false)) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplication());
            email.setText(pref.getString("userEmail", ""));
            flPassword.setVisibility(View.VISIBLE);
            tvResetPassword.setVisibility(View.VISIBLE);
            tvResetPassword.setOnClickListener(v -> resetPassword());
            signInButton.setOnClickListener(v -> logInUser());
        }

        ((Button) findViewById(R.id.facebook_button)).setText(R.string.facebook_button);

        // Sets the button's look for the current text, then again on every edit through the
        // watcher below.
        updateButtonState(email, password, signInButton);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonState(email, password, signInButton);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        email.addTextChangedListener(textWatcher);
        password.addTextChangedListener(textWatcher);


        // The sign-up button needs a US country and a caller that is not the web; the subtitle
        // needs only the US check.
        boolean shouldShowSignUp = !isFromWeb() && CountryUtils.isUs();

        if (CountryUtils.isUs()) {
            findViewById(R.id.travelEnthusiastsSubtitle).setVisibility(View.VISIBLE);
        }

        if (shouldShowSignUp) {
            btnBecomeMember = findViewById(R.id.btnBecomeMember);
            btnBecomeMember.setVisibility(View.VISIBLE);
            btnBecomeMember.setOnClickListener(v -> handleBecomeMember());

            findViewById(R.id.tvJoinTheClubTitle).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the reset-password link and binds it to resetPassword; used after an account without a
     * password is found.
     */
    private void showForgotPasswordLink() {
        tvResetPassword = findViewById(R.id.reset_password);
        tvResetPassword.setVisibility(View.VISIBLE);
        tvResetPassword.setOnClickListener(v -> resetPassword());
    }

    private void updateButtonState(TextInputEditText email, TextInputEditText password, Button buttonSignIn) {
        String emailInput = Objects.requireNonNull(email.getText()).toString().trim();
        String passwordInput = Objects.requireNonNull(password.getText()).toString().trim();

        if (!emailInput.isEmpty() && !passwordInput.isEmpty()) {
            buttonSignIn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.btn_blue_color_default)));
            buttonSignIn.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            buttonSignIn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
            buttonSignIn.setTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    /**
     * initEmailField runs before showSignIn, so showSignIn works on a field that is already set
     * up. The Facebook button records a tap event and a funnel event before it starts the login.
     */
    private void initUI() {
        initEmailField();
        showSignIn();

        View viewButton = findViewById(R.id.facebook_button);

        if (viewButton != null) {
            viewButton.setVisibility(View.VISIBLE);
            viewButton.setOnClickListener(v -> {
                AnalyticsUtils.trackTapEvent(trackingPrefix + "SignInFacebook", "");
                trackTunelLogin("Facebook");
                handleFacebookLogin();
            });
        }
    }

    /**
     * Step one of the sign-in. An empty getUserNameShort() sets a field error and starts nothing.
     * Otherwise user gets only the email, Crashlytics keys are set and the lookup loader starts
     * behind a progress dialog. The Country key is written even when validation fails.
     */
    private void signInUser() {
        AnalyticsUtils.trackTapEvent(trackingPrefix + "SignIn", "");
        if (tvErrorMessage != null) {
            tvErrorMessage.setVisibility(View.GONE);
        }

        String userName = getUserName();
        String userNameShort = getUserNameShort();

        TextInputEditText email = findViewById(R.id.email);

        if (userNameShort.length() == 0) {
            if (email != null) {
                email.setError(getText(R.string.email_error_create));
            }
        } else {
            final Context context = MyApp.getContext();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

            user = new User();
            user.setEmail(userName);

            trackTunelLogin("Email");

            // The key name includes a trailing space, and the value is the "userID" stored earlier
            // in preferences, or 0 if none.
            FirebaseCrashlytics.getInstance().setCustomKey(
                    "User Id ",
                    String.valueOf(pref.getInt("userID", 0)
                    ));
            // The email goes to Crashlytics only when this configuration flag is set.
            if (ConfigurationUtils.CRASHLYTICS_EXTTRA_LOGGING) {
                FirebaseCrashlytics.getInstance().setCustomKey(
                        "User Email",
                        user != null ? user.getEmail() : "-"
                );
            }
            dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);

            startSignInLoader();
        }

        String currentCountryName = CountryUtils.getCurrentCountryName("-");
        FirebaseCrashlytics.getInstance().setCustomKey("Country ", currentCountryName);
    }

    /**
     * initLoader runs on the first attempt; later attempts call restartLoader, because initLoader
     * on an existing loader would hand back the earlier result instead of sending a new request.
     */
    private void startSignInLoader() {
        LoaderManager loaderManager = LoaderManager.getInstance(getActivity());

        Loader<LoaderPayload> loader = loaderManager.getLoader(LoaderIds.ASYNC_SIGNIN);
        if (loader == null) {
            loaderManager.initLoader(LoaderIds.ASYNC_SIGNIN, null, loaderCallbacks);
        } else {
            loaderManager.restartLoader(LoaderIds.ASYNC_SIGNIN, null, loaderCallbacks);
        }
    }

    /**
     * Opens the in-app redirect screen with the sign-up URL built by ServiceManager for
     * "appsignup".
     */
    private void handleBecomeMember() {
        Intent intent = new Intent(getContext(), RedirectToWebsite.class);
        intent.putExtra("com.dalnedor.android.ui.RedirectToWebsite.REDIRECT_URL", ServiceManager.getAppSignupUrl("appsignup"));
        startActivity(intent);
    }

    /**
     * Step two of the sign-in. hasErrors collects the problems so the email and password errors
     * can both show at once. Only when both pass is user rebuilt with email and password and the
     * login loader started behind a progress dialog.
     */
    private void logInUser() {
        AnalyticsUtils.trackTapEvent(trackingPrefix + "SignIn", "");

        boolean hasErrors = false;

        String userName = getUserName();
        String userNameShort = getUserNameShort();

        TextInputEditText email = findViewById(R.id.email);

        if (userNameShort.length() == 0) {
            if (email != null) {
                email.setError(getText(R.string.email_error_create));
            }
            hasErrors = true;
        }
        TextInputEditText password = findViewById(R.id.edtPass);

        if (password != null) {
            String passTxt = Objects.requireNonNull(password.getText()).toString();
            if (passTxt.isEmpty()) {
                password.setError(getText(R.string.password_error_create));
                hasErrors = true;
            }
        }

        if (!hasErrors) {
            final Context context = MyApp.getContext();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

            user = new User();
            user.setEmail(userName);

            trackTunelLogin("Email");

            if (password != null) {
                // The password is stored as typed, untrimmed; the success branch of onLoadFinished
                // encrypts and saves it.
                user.setPassword(password.getText().toString());
            }

            FirebaseCrashlytics.getInstance().setCustomKey(
                    "User Id ",
                    String.valueOf(pref.getInt("userID", 0)
                    ));
            if (ConfigurationUtils.CRASHLYTICS_EXTTRA_LOGGING) {
                FirebaseCrashlytics.getInstance().setCustomKey(
                        "User Email",
                        user != null ? user.getEmail() : "-"
                );
            }
            dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);

            startLogInLoader();
        }

        String currentCountryName = CountryUtils.getCurrentCountryName("-");
        FirebaseCrashlytics.getInstance().setCustomKey("Country ", currentCountryName);
    }

    /**
     * Same init-or-restart rule as startSignInLoader, so Facebook, linked-account and credential
     * logins all get a fresh request.
     */
    private void startLogInLoader() {
        LoaderManager loaderManager = LoaderManager.getInstance(getActivity());

        Loader<LoaderPayload> loader = loaderManager.getLoader(LoaderIds.ASYNC_LOGIN);
        if (loader == null) {
            loaderManager.initLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
        } else {
            loaderManager.restartLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
        }
    }

    /**
     * putSaveData adds this screen's data to the intent before ForgotPasswordActivity opens, with
     * the same back action used elsewhere in this class.
     */
    private void resetPassword() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        intent.setAction("app.activity.action.BACK");
        putSaveData(intent);
        startActivity(intent);
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onRetryClick() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.callbackManager != null) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
        }
        if (requestCode == 200) {
            signInUser();
        }
    }

    /**
     * A stored token that has not expired and is not empty is reused without prompting. Otherwise
     * a web-only login asks for public_profile and email, and its result arrives through
     * onActivityResult and the callback registered in onCreate.
     */
    protected void handleFacebookLogin() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired() && !TextUtils.isEmpty(accessToken.getToken())) {
            getUserDataFromFacebook(accessToken);
        } else {
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        }
    }

    /**
     * Asks the Graph API for only the email field, asynchronously. If the response has no email,
     * the JSONException is printed and an empty email is passed on. A null jsonObject ends the
     * flow silently.
     */
    private void getUserDataFromFacebook(AccessToken mAccessToken) {
        final String accessToken = mAccessToken.getToken();
        GraphRequest request = GraphRequest.newMeRequest(mAccessToken,
                (jsonObject, response) -> {
                    if (jsonObject != null) {
                        String email = "";
                        try {
                            email = jsonObject.getString("email");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        didFinishLoginWithFacebook(accessToken, "facebook", email);
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Bails out when the activity is finishing, since the Graph response can arrive after the user
     * has left. Otherwise user is built from the email and token, tagged "facebook", and the login
     * loader starts behind a progress dialog.
     */
    protected void didFinishLoginWithFacebook(String accessToken, String tokenType,
                                              String email) {
        if (this.isFinishing()) {
            return;
        }
        user = new User(email, null, accessToken);
        user.setTokenType(tokenType);
        dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
        startLogInLoader();
    }

    @Override
    public void didFinishLinkAccounts(User userToLink) {
        this.user = userToLink;
        dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
        startLogInLoader();
    }

    /**
     * Sends a funnel event only when EXTRA_CALLER_URL matches one of two callers; any other caller
     * sends nothing. Example: caller "localdeals" with type "Email" sends ("Android Voucher
     * Purchase", "Voucher Sign in", "Email").
     */
    public void trackTunelLogin (String sType) {
        String sCategory = null;
        String sAction = null;

        if (getIntent().getStringExtra(EXTRA_CALLER_URL)!=null) {
            if (getIntent().getStringExtra(EXTRA_CALLER_URL).equalsIgnoreCase("LocalDeals")) {
                sCategory = "Android Voucher Purchase";
                sAction = "Voucher Sign in";
            }

            if (getIntent().getStringExtra(EXTRA_CALLER_URL).equalsIgnoreCase("MLH")) {
                sCategory = "Android Hotel Purchase";
                sAction = "Hotel Sign in";
            }
        }

        if(sCategory != null) {
            AnalyticsUtils.trackSendEvent(sCategory, sAction, sType, null);
        }
    }
}
