/*
 * Runs one screen for both signing in and signing up. It checks the email or phone, password and
 * postcode fields, then does the server work through LoaderManager loaders that all share one
 * callbacks object. A form tap, a Facebook profile response, a WeChat code left in
 * WXEntryActivity.token, or a linked account each rebuilds the user field and starts the login
 * loader. Registration starts the register loader, and a successful registration then calls
 * loginUser(true). onLoadFinished branches on the loader id and on the base-class fields
 * mUserStatus and errorMessage to store credentials and finish, show maintenance or error dialogs,
 * open mobile verification or open the link-member dialog. The progress dialog is shown before
 * each login or register loader starts, and the callbacks dismiss it.
 */
package com.dalnedor.android.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.actionbar.CenteredTitleToolbar;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LinkMemberDialog;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.android.wxapi.WXEntryActivity;
import com.dalnedor.db.entity.PostcodeOptionsEntity;
import com.dalnedor.model.User;
import com.dalnedor.presentation.PostcodeViewModel;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FaceBookUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.crypto.SimpleCrypto;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.Loaders;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An activity that allows user to Sign in or Sign up.
 * <p/>
 * It uses Facebook and regular email/phone number to register new user.
 * Users can be signed in by regular credentials or facebook.
 */

public class LoginNewActivity extends LoginBaseActivity implements ErrorDialogFragment.OnErrorDialogListener, MaintenanceDialogFragment.OnMaintenanceDialogListener, LinkMemberDialog.LinkMemberCallback {
    /**
     * Progress dialog shown while a login or register request runs. Each new attempt replaces it,
     * and it is dismissed in onLoadFinished, onLoaderReset and onDestroy.
     */
    private ProgressDialog dialog;
    /**
     * Key in the ASYNC_LOGIN loader arguments. True means the login follows a successful
     * registration, so the result intent carries the sign-up extra instead of the sign-in one.
     */
    public final static String EXTRA_IS_LOGIN_FROM_SIGN_UP = "com.dalnedor.android.ui.LoginActivity.EXTRA_IS_LOGIN_FROM_SIGN_UP";
    /**
     * Intent extra naming the caller. "MLH", ignoring case, sets isHotel; any non-null value makes
     * the tracking prefix "Checkout"; "LocalDeals" or "MLH" picks the funnel analytics category in
     * trackTunelLogin.
     */
    public static final String EXTRA_CALLER_URL = "com.dalnedor.android.ui.LoginActivity.CALLER_URL";
    /**
     * Credentials or social token for the current attempt. It is rebuilt by each sign-in, sign-up,
     * Facebook, WeChat or link flow, and the loaders read it when they are created, not when the
     * request is sent.
     */
    private User user = null;

    CenteredTitleToolbar mToolbar;
    /**
     * Created only outside China. onActivityResult forwards results to it only when it is
     * non-null, so in China Facebook results are never handled.
     */
    CallbackManager callbackManager;
    boolean isHotel = false; // to check if this login is called by Hotel (MLH)
    /**
     * Static, so every instance sees the value set in the last onCreate. It is prepended to tap
     * event names such as "SignIn" and "SignInFacebook".
     */
    public static String trackingPrefix;
    /**
     * Postcode sent with registration. registerUser sets it from the text field outside China and
     * Hongkong, and the spinner listener sets it from the selected entry. It stays null until one
     * of these runs.
     */
    private String selectedZipCode;
    /**
     * True while the sign-up form shows. It starts true so that the first showSignInOrOut(false)
     * from initUI finds no mode change and clears nothing.
     */
    boolean isSignUp = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_new);

        // Toolbar set-up runs only when the theme provides an action bar.
        if (getSupportActionBar() != null) {
            // Opened from the intro, the screen has no home button, no title and no close cross.
            // Otherwise the up indicator is replaced by the cancel cross.
            boolean showCross = !isFromIntro();
            boolean showHomeButton = showCross;
            mToolbar = findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
            mToolbar.showLogo();
            getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeButton);
            getSupportActionBar().setHomeButtonEnabled(showHomeButton);
            getSupportActionBar().setDisplayShowTitleEnabled(showHomeButton);

            if (getSupportActionBar() != null && showCross) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_search_cancelx);
            }
        }

        //dont show facebook sdk for China
        if (!CountryUtils.isChina()) {
            // Facebook login results arrive through this manager after onActivityResult forwards
            // them. A success fetches the profile email with the token, which then starts the
            // login loader. Cancel and error leave the screen as it is.
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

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
        }

        // isHotel stays false unless extras exist and the caller URL equals "MLH" ignoring case.
        // The value is passed to the login and guest-card loaders.
        if (getIntent().getExtras() != null) {
            if (getIntent().getStringExtra(EXTRA_CALLER_URL) != null) {
                isHotel = getIntent().getStringExtra(EXTRA_CALLER_URL).equalsIgnoreCase("MLH") ? true : false;
            } else {
                isHotel = false;
            }
        }

        initUI();
        // Stored in the static field so the click listeners and loginUser can prefix their event
        // names with it.
        trackingPrefix = getTrackingPrefix();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseEventsUtil.firebaseEventScreenView("/sign in with email/");
        // The WeChat callback screen leaves its code in a static field. It is used once: the login
        // starts, and the field is cleared so a later resume does not log in again.
        if (WXEntryActivity.token != null && !WXEntryActivity.token.isEmpty()) {
            String code = WXEntryActivity.token;
            weChatLoginDone(code);
            WXEntryActivity.token = null;
        }
        // Re-applies the current mode. showSignIn here equals !isSignUp, so the clearing check in
        // showSignInOrOut fails and typed text is kept; only colours, texts and visibility are
        // refreshed.
        showSignInOrOut(!isSignUp);
    }

    /**
     * Returns "StartUp" when opened from the intro. Otherwise it returns "Checkout" if any caller
     * URL extra exists, else "Member". For example, a caller URL of "LocalDeals" outside the intro
     * gives "Checkout".
     */
    public String getTrackingPrefix() {
        String trackingPrefix = "";
        if (isFromIntro()) {
            trackingPrefix = "StartUp";
        } else {
            if ((getIntent().getStringExtra(EXTRA_CALLER_URL)) != null) {
                trackingPrefix = "Checkout";
            } else {
                trackingPrefix = "Member";
            }
        }
        return trackingPrefix;
    }

    /**
     * This method is used to switch between sign in and sign up windows.
     */
    public void showSignInOrOut(boolean showSignIn) {
        AutoCompleteTextView emailEditText = (AutoCompleteTextView) findViewById(R.id.email);
        EditText zipEditText = (EditText) findViewById(R.id.edtZipCode);
        EditText passEditText = (EditText) findViewById(R.id.edtPass);

        // Fields are cleared only when the mode really changes. isSignUp equal to showSignIn means
        // the other form was showing; for example, isSignUp true with showSignIn true is a switch
        // from sign-up to sign-in, so all three fields and their errors are reset.
        if (isSignUp == showSignIn) {
            //clean edit texts and reset errors
            emailEditText.setText("");
            zipEditText.setText("");
            passEditText.setText("");
            emailEditText.setError(null);
            zipEditText.setError(null);
            passEditText.setError(null);
        }

        // Every later check in this method and in the login button handler reads this flag.
        isSignUp = !showSignIn;

        AppCompatButton btnSwitchToSignIn = (AppCompatButton) findViewById(R.id.login_sign_in_switch);
        AppCompatButton btnSwitchToSignUp = (AppCompatButton) findViewById(R.id.login_sign_up_switch);

        // The selected tab gets blue text and the selected tint, and the other tab gets white text
        // and the unselected tint.
        btnSwitchToSignIn.setTextColor(ContextCompat.getColor(getContext(), !isSignUp ? R.color.text_blue : R.color.text_white));
        btnSwitchToSignUp.setTextColor(ContextCompat.getColor(getContext(), !isSignUp ? R.color.text_white : R.color.text_blue));

        ViewCompat.setBackgroundTintList(btnSwitchToSignIn, ContextCompat.getColorStateList(getContext(), !isSignUp ? R.color.selected_login_type : R.color.unselected_login_type));
        ViewCompat.setBackgroundTintList(btnSwitchToSignUp, ContextCompat.getColorStateList(getContext(), !isSignUp ? R.color.unselected_login_type : R.color.selected_login_type));

        View forgotPasswordButton = findViewById(R.id.reset_password);
        View browseAsGuestButton = findViewById(R.id.browse_as_guest_buttton_login);
        View zipCodeView = findViewById(R.id.flZipCode);
        View zipCodeViewChina = findViewById(R.id.flSpnChinaPostcode);
        Button signInButton = (Button) findViewById(R.id.login_button);
        // One button serves both modes. Its click handler in initUI reads isSignUp to choose
        // between registerUser and loginExistingUser.
        signInButton.setText(showSignIn ? R.string.sign_in : R.string.sign_up);

        Button facebookButton = (Button) findViewById(R.id.facebook_button);
        facebookButton.setText(showSignIn ? R.string.facebook_button : R.string.sign_up_with_facebook);
        // The guest button shows only in popup style and is re-evaluated on every mode switch.
        if (isPopupStyle())
            browseAsGuestButton.setVisibility(View.VISIBLE);
        else
            browseAsGuestButton.setVisibility(View.GONE);

        // Sign-in shows forgot password and hides both postcode inputs. Sign-up hides forgot
        // password and shows either the Hongkong spinner or the free-text field.
        if (!isSignUp) {
            forgotPasswordButton.setVisibility(View.VISIBLE);
            zipCodeView.setVisibility(View.GONE);
            zipCodeViewChina.setVisibility(View.GONE);
        } else {
            forgotPasswordButton.setVisibility(View.GONE);
            //Hongkong picks the postcode from a dropdown
            if (CountryUtils.isHongkong()) {
                zipCodeView.setVisibility(View.GONE);
                zipCodeViewChina.setVisibility(View.VISIBLE);
                // Runs every time sign-up mode is applied in Hongkong, including the call from
                // onResume.
                requestChinaZipCodes();
            } else {
                zipCodeView.setVisibility(View.VISIBLE);
                zipCodeViewChina.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This method use to init sign in or sign up window.
     */
    private void initUI() {
        // The email field is set up before showSignInOrOut first looks up and styles the form
        // views.
        initEmailField();
        // The screen opens in sign-up mode.
        showSignInOrOut(false);

        final Button tabSignInView = (Button) findViewById(R.id.login_sign_in_switch);
        final Button tabSignUpView = (Button) findViewById(R.id.login_sign_up_switch);

        tabSignInView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSignInOrOut(true);
            }
        });

        tabSignUpView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSignInOrOut(false);
            }
        });

        Button signInButton = (Button) findViewById(R.id.login_button);
        // The main button is wired only if the layout has it.
        if (signInButton != null) {
            signInButton.setVisibility(View.VISIBLE);
            signInButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isSignUp) {
                        registerUser();
                    } else {
                        loginExistingUser();
                    }
                }
            });
        }

        View browseAsGuestButton = findViewById(R.id.browse_as_guest_buttton_login);
        browseAsGuestButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guest browsing starts or restarts the guest card refresh loader with the current
                // user, country id and isHotel. It then closes the screen at once without waiting
                // for the loader result, and tracks "Guest" as the funnel method.
                LoaderManager loaderManager = LoaderManager.getInstance(getActivity());
                if (loaderManager.<LoaderPayload>getLoader(LoaderIds.ASYNC_UPDATE_USER_CARDS_FOR_GUEST) == null) {
                    loaderManager.initLoader(LoaderIds.ASYNC_UPDATE_USER_CARDS_FOR_GUEST, null, loaderCallbacks);
                } else {
                    loaderManager.restartLoader(LoaderIds.ASYNC_UPDATE_USER_CARDS_FOR_GUEST, null, loaderCallbacks);
                }
                finish();
                trackTunelLogin("Guest");
            }

        });

        View forgotPasswordButton = findViewById(R.id.reset_password);
        if (forgotPasswordButton != null) {
            forgotPasswordButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The intent is given the BACK action and passed through putSaveData before
                    // the forgot-password screen starts.
                    Intent i = new Intent(LoginNewActivity.this, ForgotPasswordActivity.class);
                    i.setAction("app.activity.action.BACK");

                    putSaveData(i);

                    startActivity(i);
                }

            });
        }

        View facebookSignInButton = findViewById(R.id.facebook_button);
        if (facebookSignInButton != null) {
            //dont show facebook sdk for China
            if (!CountryUtils.isChina()) {
                facebookSignInButton.setVisibility(View.VISIBLE);
                facebookSignInButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The tap and funnel method are tracked before the login flow starts, so
                        // they are sent even if the Facebook login is later cancelled.
                        AnalyticsUtils.trackTapEvent(trackingPrefix + "SignInFacebook", "");
                        trackTunelLogin("Facebook");
                        handleFacebookLogin();
                    }

                });
            } else
                facebookSignInButton.setVisibility(View.GONE);
        }

    }

    /**
     * This method is used for user login
     */
    private void loginUser(boolean isFromSignUp) {
        // The sign-in tap is tracked on every call, even when validation then stops the request.
        AnalyticsUtils.trackTapEvent(trackingPrefix + "SignIn", "");

        // Store values at the time of the login attempt.
        String userName = getUserName();
        // Emptiness is checked on getUserNameShort, but the value stored on the user comes from
        // getUserName.
        String userNameShort = getUserNameShort();
        EditText passwordText = (EditText) findViewById(R.id.edtPass);

        EditText userNameText = (EditText) findViewById(R.id.email);
        // Check if the user entered a user name and a password.
        boolean cancel = false;

        // Both checks always run, so both field errors can show together, and any failure skips
        // the request.
        if (userNameShort.length() == 0) {
            if (userNameText != null)
                userNameText.setError(getText(R.string.email_error_create));
            cancel = true;
        }

        if (passwordText != null && passwordText.getText().toString().length() == 0) {
            passwordText.setError(getText(R.string.password_error_create));
            cancel = true;
        }

        if (!cancel) {
            //get shared preferences
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
            // A fresh user replaces any earlier one, including a social token from a previous
            // attempt.
            user = new User();

            // isMobile, from the base class, decides whether the name is stored as email or phone
            // number and which funnel method is tracked.
            if (!isMobile) {
                user.setEmail(userName);
                trackTunelLogin("Email");
            } else {
                user.setPhoneNumber(userName);
                trackTunelLogin("Phone");
            }
            if (passwordText != null)
                user.setPassword(passwordText.getText().toString());

            // Crashlytics gets the stored userID pref, 0 if absent, and gets the email only when
            // extra logging is enabled.
            FirebaseCrashlytics.getInstance().setCustomKey("User Id ", "" + prefs.getInt("userID", 0));
            if (ConfigurationUtils.CRASHLYTICS_EXTTRA_LOGGING)
                FirebaseCrashlytics.getInstance().setCustomKey("User Email", user != null ? user.getEmail() : "-");
            // The dialog must exist before the loader starts, because the ASYNC_LOGIN result
            // dismisses it.
            dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
            // isFromSignUp travels in the loader arguments and later decides whether the result
            // intent carries the sign-up or sign-in extra.
            startLoginLoader(isFromSignUp);
        }

        // The country key is set on every call, whether or not validation passed, with "-" as the
        // fallback name.
        String crashlyticsCountry = CountryUtils.getCurrentCountryName("-");
        FirebaseCrashlytics.getInstance().setCustomKey("Country ", crashlyticsCountry);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Handles Facebook login results, sign up results and the return from the settings screen.
     *
     * @param requestCode request_code
     * @param resultCode  result code
     * @param data        result data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Facebook results go to the callback manager first, which calls the FacebookCallback
        // registered in onCreate.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        // Request code 2 with RESULT_OK passes its data back to this screen's caller and closes
        // this screen.
        if (requestCode == 2
            && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }

        // Request 200 is the settings screen opened by onSettingsClick. Any result, including
        // cancel, retries login with the fields as they stand.
        if (requestCode == 200) {
            //re-login after returning from the settings screen
            loginExistingUser();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still showing so its window is not leaked when the activity goes
        // away.
        if (dialog != null)
            dialog.dismiss();

        super.onDestroy();
    }

    private void loginExistingUser() {
        // Attempt login
        loginUser(false);
    }

    private void startLoginLoader(boolean isFromSignUp) {
        // The sign-up flag is put in the arguments, and onCreateLoader copies it into
        // isLoginFromSignUp.
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_LOGIN_FROM_SIGN_UP, isFromSignUp);
        startLoader(LoaderIds.ASYNC_LOGIN, bundle);
    }

    private void startLoginLoader() {
        // Used by the Facebook, WeChat and link flows. Their logins are never treated as following
        // a registration.
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_LOGIN_FROM_SIGN_UP, false);
        startLoader(LoaderIds.ASYNC_LOGIN, bundle);
    }

    private void startLoader(int id, Bundle args) {
        LoaderManager loaderManager = LoaderManager.getInstance(getActivity());
        // initLoader is used the first time and restartLoader afterwards. A second attempt
        // therefore runs a new load with the new arguments and current user, rather than getting
        // the finished loader's old result again.
        if (loaderManager.getLoader(id) == null) {
            loaderManager.initLoader(id, args, loaderCallbacks);
        } else {
            loaderManager.restartLoader(id, args, loaderCallbacks);
        }
    }

    /**
     * Registers new user with provided email/phone number and zip code.<br>
     * Does multiple validation of the following inputs:<br>
     * 1. emailAddress/phone number<br>
     * 2. password<br>
     * 3. Zip code<br>
     */
    private void registerUser() {
        // Store values at the time of the login attempt.
        String userName = getUserName();
        // The same fields as sign-in are read, with an empty short name or empty password marked
        // as field errors.
        String userNameShort = getUserNameShort();
        EditText userNameText = (EditText) findViewById(R.id.email);
        EditText passwordText = (EditText) findViewById(R.id.edtPass);

        // Check if the user entered a user name and a password.
        boolean cancel = false;

        // Both checks run so both errors can show at once.
        if (userNameShort.length() == 0) {
            if (userNameText != null)
                userNameText.setError(getText(R.string.email_error_create));
            cancel = true;
        }

        if (passwordText != null && passwordText.getText().toString().length() == 0) {
            passwordText.setError(getText(R.string.password_error_create));
            cancel = true;
        }

        String errorMsg = null;

        //read the typed zip code outside China and Hongkong
        if (!CountryUtils.isChina() && !CountryUtils.isHongkong()) {
            EditText zipCodeText = (EditText) findViewById(R.id.edtZipCode);
            if (zipCodeText != null && (selectedZipCode = zipCodeText.getText().toString()).length() == 0) {
                zipCodeText.setError(getText(R.string.error_missing_zip_code));
                cancel = true;
            }
        }
        if (!cancel) {
            // Analytics runs only once the field checks pass.
            AnalyticsUtils.sendNewCustomDimension(AnalyticsUtils.CustomDimension.EMPTY);

            // The event prefix comes from LoginActivity's static trackingPrefix, not from this
            // class's field.
            AnalyticsUtils.trackTapEvent(LoginActivity.trackingPrefix + "SignUpZipDone", "");
            //prepare params for signUp credentials
            user = new User();
            if (!isMobile) {
                user.setEmail(userName);
                trackTunelLogin("Email");
            } else {
                user.setPhoneNumber(userName);
                trackTunelLogin("Phone");
            }
            if (passwordText != null)
                user.setPassword(passwordText.getText().toString());
            // A missing postcode or the "-------" entry shows a toast instead of sending the
            // request. For example, a spinner left on "-------" stops here even though the field
            // checks passed.
            if (TextUtils.isEmpty(selectedZipCode) || selectedZipCode.equalsIgnoreCase("-------")) {
                errorMsg = getString(R.string.error_missing_zip_code);
            } else {
                errorMsg = null;
            }

            if (!TextUtils.isEmpty(errorMsg)) {
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_LONG).show();
            } else {
                // The register loader gets no arguments. It reads user, its password and
                // selectedZipCode when onCreateLoader runs.
                dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
                LoaderManager loaderManager = LoaderManager.getInstance(getActivity());
                if (loaderManager.getLoader(LoaderIds.ASYNC_REGISTER_MEMBER) == null) {
                    loaderManager.initLoader(LoaderIds.ASYNC_REGISTER_MEMBER, null, loaderCallbacks);
                } else {
                    loaderManager.restartLoader(LoaderIds.ASYNC_REGISTER_MEMBER, null, loaderCallbacks);
                }
            }
        }
    }

    /**
     * One callbacks object is used for every loader this screen starts, so each result is routed
     * by its loader id.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        // Set when the ASYNC_LOGIN loader is created and read when its result arrives, to decide
        // whether the user counts as new.
        private boolean isLoginFromSignUp = false;

        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            switch (id) {
                case LoaderIds.ASYNC_LOGIN:
                    // ASYNC_LOGIN needs a non-null arguments bundle here; startLoginLoader always
                    // supplies one.
                    isLoginFromSignUp = args.getBoolean(EXTRA_IS_LOGIN_FROM_SIGN_UP, false);
                    // Clears the shared base-class errorMessage so a message from an earlier
                    // attempt is not read again when this result arrives.
                    errorMessage = null;

                    return new Loaders.AsyncLogin(getContext(), isHotel, user);
                case LoaderIds.ASYNC_REGISTER_MEMBER:
                    // Registration passes four empty strings, then the password, the chosen
                    // postcode and the user itself.
                    return new Loaders.AsyncRegisterMember(getContext(), "", "", "", "", user.getPassword(), selectedZipCode, user);
                case LoaderIds.ASYNC_LOADER_SIGN_UP_COUNTRIES:
                    return new Loaders.AsyncLoaderSignUpCountries(getContext());
                case LoaderIds.ASYNC_UPDATE_USER_CARDS_FOR_GUEST:
                    errorMessage = null;
                    // The guest refresh also clears the shared error message before running.
                    return new Loaders.AsyncRefreshUserCardsForGuestUser(getContext(), user, getCountryId(), isHotel);
                case LoaderIds.ASYNC_LOGIN_WECHAT:
                    return new AsyncLoginWechat(getContext(), user);
                default:
                    // Ids this screen does not know get no loader.
                    return null;
            }

        }

        // Loader calls this method once it finished loading
        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload loaderPayload) {
            // The switch below handles login, registration and WeChat results. The sign-up
            // countries loader and guest refresh loader have no handling here.
            int id = loader.getId();
            switch (id) {
                case LoaderIds.ASYNC_LOGIN:
                    dialog.dismiss();
                    // userId 0 means no usable id. It stays 0 unless the payload is OK and holds a
                    // Bundle with a userID key.
                    int userId = 0;//error
                    String userEmail = "";
                    String userPhoneNumber = "";
                    Bundle bundle = new Bundle();
                    if (loaderPayload.getStatus() == LoaderPayload.STATUS_OK && loaderPayload.getData() != null && loaderPayload.getData() instanceof Bundle) {
                        bundle = (Bundle) loaderPayload.getData();
                        if (bundle.containsKey("userID")) {
                            userId = bundle.getInt("userID", 0);
                            userEmail = bundle.getString("userEmail", "");
                            userPhoneNumber = bundle.getString("phoneNumber", "");
                        }
                    }

                    // The outcome depends on mUserStatus and errorMessage, which are set outside
                    // these callbacks. Status 1 with no error handles a normal result, 2 handles a
                    // WeChat user, 4 shows the no-password dialog, 11 opens the link dialog, and
                    // anything else shows errorMessage. For example, status 1 with an error
                    // message falls through to the final toast branch.
                    if (LoginBaseActivity.errorMessage == null && mUserStatus == 1) {
                        if (loaderPayload.getStatus() == LoaderPayload.STATUS_OK) {
                            // Only a non-zero id saves credentials and finishes. An OK payload
                            // without an id does nothing more here.
                            if (userId != 0) {
                                //update preferences about the current member user details in SharedPreferences
                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());
                                SharedPreferences.Editor editor = prefs.edit();
                                // One of email or phone is stored and the other is cleared. When
                                // both are empty, neither key is written.
                                if (!TextUtils.isEmpty(userEmail)) {
                                    editor.putString("userEmail", userEmail);//user enter email
                                    editor.putString("phoneNumber", "");
                                } else if (!TextUtils.isEmpty(userPhoneNumber)) {
                                    editor.putString("userEmail", "");//user enter phone
                                    editor.putString("phoneNumber", userPhoneNumber);
                                }

                                // A password means a credential login, so it is stored encrypted;
                                // an encryption failure is only logged and the login still
                                // completes. Without a password, as in a token login, the Facebook
                                // registration event fires when the isNewUser pref is set.
                                if (!TextUtils.isEmpty(user.getPassword())) {
                                    try {
                                        editor.putString("userPass", SimpleCrypto.encrypt(getContext(), user.getPassword()));
                                    } catch (Exception e) {
                                        ConfigurationUtils.printStackTrace(e);
                                    }
                                } else {
                                    if (prefs.getBoolean("isNewUser", false)) {
                                        FaceBookUtils.faceBookLoggerUtil(getApplicationContext(), "fb_registration_method", "facebook", "fb_mobile_complete_registration");
                                    }
                                }

                                // The user counts as new if the pref says so or this login
                                // followed registration. That choice selects the sign-up or
                                // sign-in extra on the result intent.
                                boolean isNewUser = prefs.getBoolean("isNewUser", false) || isLoginFromSignUp;

                                // Pref edits are applied before finishing, so the in-memory values
                                // are in place when the caller resumes.
                                editor.apply();
                                Intent intent = isNewUser ? putSignUpDialogExtra(null) : putSignInDialogExtra(null);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else if (loaderPayload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                            //Show maintenance dialog
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    MaintenanceDialogFragment maintenanceError = MaintenanceDialogFragment.getInstance();
                                    // Records which loader to retry. onRetryMaintenance restarts
                                    // login only for ASYNC_LOGIN.
                                    maintenanceError.setLoader(id);

                                    // Skips showing when the shared maintenance dialog is already
                                    // on screen.
                                    if (!maintenanceError.isVisible()) {
                                        maintenanceError.show(getSupportFragmentManager(), "maintenance_error_timeout");
                                    }
                                }
                            });
                        } else if (userId == 0) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0).show(getSupportFragmentManager(), "dialog_error");
                                }
                            });
                        } else if (userId == -100) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0).show(getSupportFragmentManager(), "dialog_error_timeout");
                                }
                            });
                        }

                    } else if (mUserStatus == 2) {
                        if (loaderPayload.getStatus() == LoaderPayload.STATUS_OK) {
                            //check if contains wechat login details
                            if (WXEntryActivity.wxUser != null) {
                                //third party users wechat details added to token responsive
                                JSONObject jsonObjectWC = new JSONObject();
                                try {
                                    jsonObjectWC.put("access_code", "");
                                    jsonObjectWC.put("open_id", WXEntryActivity.wxUser.getOpenID());//open id
                                    jsonObjectWC.put("unique_id", WXEntryActivity.wxUser.getUniqueID());//unique id
                                    jsonObjectWC.put("gender", WXEntryActivity.wxUser.getGender());//gender
                                    jsonObjectWC.put("name", WXEntryActivity.wxUser.getName());//name
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String tokenResponsivePart = "";
                                if (jsonObjectWC.length() > 0) {
                                    tokenResponsivePart = jsonObjectWC.toString();
                                }
                                //third party wechat user continues with mobile verification
                                if (!TextUtils.isEmpty(tokenResponsivePart)) {
                                    Intent intent = new Intent(getApplicationContext(), LoginMobileVerificationActivity.class);
                                    intent.putExtra("com.dalnedor.android.extra_wechat_open_id", WXEntryActivity.wxUser.getOpenID());//open id
                                    intent.putExtra("com.dalnedor.android.extra_wechat_unique_id", WXEntryActivity.wxUser.getUniqueID());//unique id
                                    intent.putExtra("com.dalnedor.android.extra_wechat_name", WXEntryActivity.wxUser.getName());//name
                                    intent.putExtra("com.dalnedor.android.extra_wechat_gender", WXEntryActivity.wxUser.getGender());//gender
                                    intent.putExtra("com.dalnedor.android.extra_wechat_token", tokenResponsivePart);
                                    intent.setAction("app.activity.action.BACK");
                                    startActivity(intent);
                                }
                            } else {
                                // Without a WeChat user, a stored error message resets the member
                                // id to 0 and is shown as a toast.
                                if (LoginBaseActivity.errorMessage != null) {
                                    UserUtils.setMemberId(0);
                                    Toast.makeText(getApplication(), LoginBaseActivity.errorMessage, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    } else if (mUserStatus == 4) {
                        //show dialog without password login
                        new AlertDialog.Builder(LoginNewActivity.this)
                            .setTitle(R.string.facebook_link_sign_error_title)
                            .setMessage(R.string.facebook_link_sign_error_message_not_password)
                            .setPositiveButton(R.string.facebook_link_ok_button, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming signs the user out; this screen stays open for
                                    // another attempt.
                                    UserUtils.signOutUser();
                                }
                            })
                            .show();
                    } else if (mUserStatus == 11) {
                        //link existing user
                        final String userEmailTemp = userEmail;
                        // Captured as finals for the posted Runnable. The dialog's email prefers
                        // the email on the user and falls back to the one in the result bundle.
                        final String userPhoneTemp = userPhoneNumber;
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                FragmentManager fm = getSupportFragmentManager();
                                // This activity implements LinkMemberDialog.LinkMemberCallback,
                                // and its didFinishLinkAccounts restarts login with the user it
                                // receives.
                                DialogFragment editNameDialog = LinkMemberDialog.newInstance();
                                //creates bundle and set it as the dialog's arg
                                Bundle bundleArgs = new Bundle();
                                if (TextUtils.isEmpty(user.getEmail()))
                                    bundleArgs.putString("email", userEmailTemp);
                                else
                                    bundleArgs.putString("email", user.getEmail());
                                bundleArgs.putString("phoneNumber", userPhoneTemp);
                                // The dialog gets the social token and its type from the current
                                // user, so linking can reuse the same login.
                                bundleArgs.putString("token", user.getTokenResponsive());
                                bundleArgs.putString("tokenType", user.getTokenType());
                                editNameDialog.setArguments(bundleArgs);
                                editNameDialog.show(fm, "linkMemberDialogFragment");
                            }
                        });
                    } else {
                        // Any other status ends the attempt: the member id is reset, and the
                        // shared message is shown if one exists.
                        UserUtils.setMemberId(0);
                        if (errorMessage != null)
                            Toast.makeText(getApplication(), errorMessage, Toast.LENGTH_LONG).show();
                    }

                    break;
                case LoaderIds.ASYNC_REGISTER_MEMBER:

                    dialog.dismiss();
                    // An error message in the payload takes priority over the status and is shown
                    // as a short toast.
                    if (loaderPayload.getErrorMessage() != null) {
                        dialog.dismiss();
                        Toast.makeText(getApplication(), loaderPayload.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    } else if (loaderPayload.getStatus() != LoaderPayload.STATUS_OK || !(loaderPayload.getData() instanceof Integer)) {
                        dialog.dismiss();
                        if (loaderPayload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                            //Show maintenance dialog
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    MaintenanceDialogFragment maintenanceError = MaintenanceDialogFragment.getInstance();
                                    maintenanceError.setLoader(LoaderIds.ASYNC_REGISTER_MEMBER);

                                    if (!maintenanceError.isVisible()) {
                                        maintenanceError.show(getSupportFragmentManager(), "maintenance_error_timeout");
                                    }
                                }
                            });
                        } else {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0).show(getSupportFragmentManager(), "dialog_error_timeout");
                                }
                            });
                        }
                    } else if (((Integer) loaderPayload.getData()) != 0) {
                        //user is successfully registered, sign in now
                        loginUser(true);
                    }
                    break;
                case LoaderIds.ASYNC_LOGIN_WECHAT:
                    // A successful WeChat load writes the WeChat user's profile JSON into the
                    // user's token when one exists, then starts or restarts ASYNC_LOGIN.
                    if (loaderPayload.getStatus() == LoaderPayload.STATUS_OK) {
                        //check if contains wechat login details
                        if (WXEntryActivity.wxUser != null) {
                            //third party users wechat details added to token responsive
                            JSONObject jsonObjectWC = new JSONObject();
                            try {
                                jsonObjectWC.put("access_code", "");
                                jsonObjectWC.put("open_id", WXEntryActivity.wxUser.getOpenID());//open id
                                jsonObjectWC.put("unique_id", WXEntryActivity.wxUser.getUniqueID());//unique id
                                jsonObjectWC.put("gender", WXEntryActivity.wxUser.getGender());//gender
                                jsonObjectWC.put("name", WXEntryActivity.wxUser.getName());//name
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (jsonObjectWC.length() > 0) {
                                String tokenResponsivePart = jsonObjectWC.toString();
                                user.setTokenResponsive(tokenResponsivePart);
                            }
                        }
                        // The login loader is reused if it exists and restarted otherwise, as in
                        // startLoader.
                        LoaderManager loaderManager = LoaderManager.getInstance(getActivity());
                        if (loaderManager.<LoaderPayload>getLoader(LoaderIds.ASYNC_LOGIN) == null) {
                            loaderManager.initLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
                        } else {
                            loaderManager.restartLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // Removes all data from the loader
        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
            // Only a reset of the login loader dismisses the progress dialog.
            int id = loader.getId();
            switch (id) {
                case LoaderIds.ASYNC_LOGIN:
                    dialog.dismiss();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onRetryClick() {

    }

    @Override
    public void onRetryMaintenance(int loaderId) {

        // Only login is retried; a maintenance retry for any other loader id does nothing.
        switch (loaderId) {
            case LoaderIds.ASYNC_LOGIN:
                loginExistingUser();
                break;
            default:
                break;
        }
    }

    /**
     * Navigates user to settings screen
     */
    @Override
    public void onSettingsClick() {
        // Request code 200 makes onActivityResult retry the login when the user returns from
        // settings.
        startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 200);
    }

    protected void handleFacebookLogin() {
        // A current token that is unexpired and non-empty is reused for the profile request
        // without a new login. Otherwise the web-only Facebook login asks for public_profile and
        // email, and its result comes back through onActivityResult and the callback manager.
        AccessToken accessToken =  AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired() && !TextUtils.isEmpty(accessToken.getToken())) {
            getUserDataFromFacebook(accessToken);

        } else {
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        }
    }

    private void getUserDataFromFacebook(AccessToken mAccessToken) {
        // The token is captured for the callback, which runs later when the request completes.
        final String token = mAccessToken.getToken();

        GraphRequest request = GraphRequest.newMeRequest(
            mAccessToken,
            new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    // A null object ends the flow with no message. A missing email key is caught,
                    // and login goes on with an empty email.
                    if (object != null) {
                        String fbEmail = "";
                        try {
                            fbEmail = object.getString("email");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        didFinishLoginWithFacebook(token, "facebook", fbEmail);

                    }
                }
            });
        Bundle parameters = new Bundle();
        // Only the email field is requested from the profile.
        parameters.putString("fields", "email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * After finished logging with Facebook.
     *
     * @param token     Facebook access token
     * @param tokenType token type
     * @param email     Facebook email
     */
    protected void didFinishLoginWithFacebook(String token, String tokenType, String email) {
        // Stops a callback that arrives after the screen started closing, when showing the
        // progress dialog would fail.
        if (isFinishing()) {
            return;
        }

        // The user holds the email and token with no password. On success, no password is stored
        // and the registration event check runs instead.
        user = new User(email, null, token);
        user.setTokenType(tokenType);
        dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
        startLoginLoader();
    }

    /**
     * After finished logging with WeChat.
     *
     * @param token WeChat access code
     */
    protected void weChatLoginDone(String token) {
        // The raw WeChat code is first set as the token, then wrapped as access_code in a JSON
        // object with empty profile fields, and that JSON replaces the token.
        user = new User();
        user.setTokenResponsive(token);
        user.setTokenType("Wechat");

        String tokenResponsivePart = "";
        JSONObject jsonObjectWC = new JSONObject();
        try {
            jsonObjectWC.put("access_code", user.getTokenResponsive());
            jsonObjectWC.put("open_id", "");//open id
            jsonObjectWC.put("unique_id", "");//unique id
            jsonObjectWC.put("gender", "");//gender
            jsonObjectWC.put("name", "");//name
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObjectWC.length() > 0) {
            tokenResponsivePart = jsonObjectWC.toString();
            user.setTokenResponsive(tokenResponsivePart);
        }
        // The progress dialog is shown before the login loader starts, as the ASYNC_LOGIN result
        // dismisses it.
        dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
        startLoginLoader();
    }

    @Override
    public void didFinishLinkAccounts(User newUser) {
        // The linked user replaces the current one, and login starts again with it.
        user = newUser;
        dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
        startLoginLoader();
    }


    /**
     * Background loader that sends the WeChat code to the service and reports the userID pref that
     * the sign-in leaves behind.
     */
    public static class AsyncLoginWechat extends AsyncLoader<LoaderPayload> {
        //in param
        User user;

        public AsyncLoginWechat(Context context, User userParam) {
            super(context);
            user = userParam;
        }

        @Override
        public LoaderPayload loadInBackground() {
            ServiceManager serviceManager = ServiceManager.getInstance();

            try {
                ConfigurationUtils.printLogInfo("INLOGIN", "IN login user");
                // Clears the shared static error message before the service call.
                errorMessage = null;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                // Country and language default to 1 when not stored.
                int userCountry = prefs.getInt("country", 1);
                int languageCurrency = prefs.getInt("language", 1);

                //send only the access code and leave the other details empty
                String tokenResponsivePart = "";
                // Whatever the token holds at this point becomes access_code, so a token already
                // wrapped as JSON ends up nested as a string inside the new object.
                JSONObject jsonObjectWC = new JSONObject();
                try {
                    jsonObjectWC.put("access_code", user.getTokenResponsive());//get access code
                    jsonObjectWC.put("open_id", "");//open id
                    jsonObjectWC.put("unique_id", "");//unique id
                    jsonObjectWC.put("gender", "");//gender
                    jsonObjectWC.put("name", "");//name
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (jsonObjectWC.length() > 0) {
                    tokenResponsivePart = jsonObjectWC.toString();
                    user.setTokenResponsive(tokenResponsivePart);
                }

                serviceManager.signInWeChat(user, userCountry, languageCurrency);
                // The id is read from prefs after signInWeChat returns, and is 0 if not stored.
                int userId = prefs.getInt("userID", 0);
                return new LoaderPayload(LoaderPayload.STATUS_OK, userId);

            } catch (ConnectionException e) {
                // Status code 150 gives data -100, and any other connection failure gives 0.
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 0);
            } catch (MaintenanceException e) {
                // Maintenance is reported with data 1, and onLoadFinished checks the status for
                // it.
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }
    }

    /**
     * Sends a funnel event only for callers "LocalDeals" or "MLH", ignoring case; any other or
     * missing caller sends nothing. For example, caller "mlh" with method "Email" sends the hotel
     * category and action with "Email" as the third value.
     */
    public void trackTunelLogin(String chosenMethod) {
        String eventCategory = null;
        String eventAction = null;
        if ((getIntent().getStringExtra(EXTRA_CALLER_URL)) != null) {
            if (getIntent().getStringExtra(EXTRA_CALLER_URL).equalsIgnoreCase("LocalDeals")) {
                eventCategory = "Android Voucher Purchase";
                eventAction = "Voucher Sign in";
            }

            if (getIntent().getStringExtra(EXTRA_CALLER_URL).equalsIgnoreCase("MLH")) {
                eventCategory = "Android Hotel Purchase";
                eventAction = "Hotel Sign in";
            }
        }

        if (eventCategory != null)
            AnalyticsUtils.trackSendEvent(eventCategory, eventAction, chosenMethod, null);
    }


    public void requestChinaZipCodes() {
        final int countryId = getCountryId();

        // The view model is scoped to this activity and built for the current country id. Its
        // observer passes cached postcodes to the spinner or, when there are none, restarts the
        // sign-up countries loader.
        ViewModelProviders.of(this, new PostcodeViewModel.Factory(getApplication(), countryId)).get(PostcodeViewModel.class)
            .getmObservable().observe(getActivity(), countriesListEntities -> {
            if (countriesListEntities != null && !countriesListEntities.isEmpty()) {
                initUIChinaZip(countriesListEntities);
            } else {
                //no cached postcodes, load them
                LoaderManager.getInstance(getActivity()).restartLoader(LoaderIds.ASYNC_LOADER_SIGN_UP_COUNTRIES, null, loaderCallbacks);
            }
        });

    }


    private void initUIChinaZip(final List<PostcodeOptionsEntity> countriesListEntities) {
        Spinner spnPostcode = (Spinner) findViewById(R.id.spnChinaPostcode);
        ArrayList<String> postcodesList = new ArrayList<String>();

        for (PostcodeOptionsEntity country : countriesListEntities) {
            // The spinner shows postcode_name, and the listener takes postcode from the same
            // position, so both lists keep the entity order.
            postcodesList.add(country.postcode_name);
        }

        // Separate layouts are used for the closed spinner and its drop-down rows.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_sign_up_countries2, postcodesList);
        adapter.setDropDownViewResource(R.layout.spinner_item_sign_up_countries);
        spnPostcode.setAdapter(adapter);

        spnPostcode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner calls this for its first automatic selection after the adapter is
                // set, so selectedZipCode gets the first entry before the user picks one.
                selectedZipCode = countriesListEntities.get(position).postcode;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

}
