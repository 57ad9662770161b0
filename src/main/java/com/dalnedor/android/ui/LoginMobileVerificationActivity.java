/*
 * Runs a sign-in step that collects a phone number or email, optionally fetches and verifies an
 * SMS code, and then signs in with a WeChat token. The WeChat values arrive as intent extras and
 * are packed into a JSON token on the `User` sent to the login loader. Three loaders share one
 * callbacks object and the fields `user`, `response`, `username`, `dialog` and the static
 * `errorMessage`, which each loader reads when it is created. `getSmsCode` must succeed before
 * `runSMSCode` can verify anything, and every finished request closes the progress dialog before
 * showing a toast, a dialog or continuing to sign-in. On success the identifiers are saved to
 * default shared preferences and the screen finishes.
 */
package com.dalnedor.android.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LinkMemberDialog;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.model.ConfirmSMSVerificationCode;
import com.dalnedor.model.SignupNewMemberMobile;
import com.dalnedor.model.User;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.FaceBookUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.crypto.SimpleCrypto;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.Loaders;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the listener for the error, maintenance and link-member dialogs it opens, so
 * their button results come back to the override methods at the end of this class.
 */
public class LoginMobileVerificationActivity extends LoginBaseActivity implements ErrorDialogFragment.OnErrorDialogListener, MaintenanceDialogFragment.OnMaintenanceDialogListener, LinkMemberDialog.LinkMemberCallback {
    /**
     * Intent extra keys read once in `onCreate`. Any key that is absent leaves the matching field
     * at "", and that empty string still goes into the token JSON.
     */
    public final static String EXTRA_WE_CHAT_TOKEN = "com.dalnedor.android.extra_wechat_token";
    public final static String EXTRA_WE_CHAT_GENDER = "com.dalnedor.android.extra_wechat_gender";
    public final static String EXTRA_WE_CHAT_NAME = "com.dalnedor.android.extra_wechat_name";
    public final static String EXTRA_WE_CHAT_OPEN_ID = "com.dalnedor.android.extra_wechat_open_id";
    public final static String EXTRA_WE_CHAT_UNIQUE_ID = "com.dalnedor.android.extra_wechat_unique_id";

    /**
     * This field is static, so its value is shared by every instance of this activity. Each
     * `onCreateLoader` case resets it to null. Response errors then set it, and a non-null value
     * sends `onLoadFinished` down its error branches.
     */
    public static String errorMessage;
    /**
     * Result of the SMS-code request. `runSMSCode` refuses to start verification while this is
     * null, and the verify loader reads its code and queue id.
     */
    private SignupNewMemberMobile response;
    /**
     * Keeps the last verification result. A later payload of another type does not overwrite it,
     * so the earlier value is reused.
     */
    private ConfirmSMSVerificationCode confirmationResponse;
    /**
     * Captured from the input field when a request starts. It is used as the phone number or email
     * and as the username sent for verification.
     */
    private String username;
    /**
     * Every request start replaces this with a new spinner. The callbacks dismiss it, and
     * `onDestroy` dismisses whichever one is current.
     */
    private ProgressDialog dialog;
    /**
     * Built in `getSmsCode`, completed in `doSignInWithWeChat`, or replaced in
     * `didFinishLinkAccounts`. The login and account loaders read it when they are created, so it
     * must be set before they start.
     */
    private User user;

    /**
     * Default to "" so that when extras are missing, the token JSON gets empty strings instead of
     * nulls.
     */
    private String weChatToken = "";
    private String weChatGender = "";
    private String weChatName = "";
    private String weChatOpenId = "";
    private String weChatUniqueId = "";

    // Loader ids: 20 = sign in, 701 = create mobile account, 702 = verify SMS code
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            // Every case clears the static message first, so an error from an earlier request
            // cannot divert the new result.
            switch (id) {
                case LoaderIds.ASYNC_LOGIN: {
                    errorMessage = null;
                    return new Loaders.AsyncLogin(getContext(), user);
                }
                case LoaderIds.ASYNC_GET_SMS_CODE:
                    errorMessage = null;
                    return new Loaders.AsyncCreateMobileAccount(getContext(), user);
                case LoaderIds.ASYNC_RUN_SMS_CODE:
                    PreferenceManager.getDefaultSharedPreferences(getApplication());
                    errorMessage = null;
                    // `runSMSCode` starts this loader only when `response` is non-null, which
                    // keeps this dereference valid on that path.
                    return new Loaders.AsyncMobileVerifyCode(getContext(), response.getSMSVerificationCode(), response.getQueueUniqueId(), username);
                default:
                    return null;
            }
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {
            // Routes each finished loader by its id. Every case dismisses the spinner before
            // giving feedback.
            switch (loader.getId()) {
                case LoaderIds.ASYNC_GET_SMS_CODE:
                    // The error message is taken from the response before anything else runs. If
                    // the data is not a `SignupNewMemberMobile`, `response` keeps its previous
                    // value.
                    if (payload.getData() instanceof SignupNewMemberMobile) {
                        response = (SignupNewMemberMobile) payload.getData();
                        if (response.getErr() != null) {
                            errorMessage = response.getErr().getMsg();
                        }
                    }
                    dialog.dismiss();
                    if (errorMessage == null) {
                        if (payload.getStatus() == LoaderPayload.STATUS_OK) {
                            if ((payload.getData() != null) && (payload.getData() instanceof SignupNewMemberMobile))
                                response = (SignupNewMemberMobile) payload.getData();
                            // In email mode only a confirmation toast appears. In mobile mode, a
                            // code returned by the server is written into the code field. For
                            // example, a response code "4821" fills `edtSMSCode` so the user only
                            // has to press verify.
                            if (!isMobile) {
                                Toast.makeText(getApplication(), getString(R.string.confirmation_email), Toast.LENGTH_SHORT).show();
                            } else {
                                if (response != null) {
                                    if (!TextUtils.isEmpty(response.getSMSVerificationCode())) {
                                        EditText editText = findViewById(R.id.edtSMSCode);
                                        if (editText != null) {
                                            editText.setText(response.getSMSVerificationCode());
                                        }
                                    }
                                }
                                Toast.makeText(getApplication(), getString(R.string.wechat_sms_code_sent), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                                // Posting to a `Handler` delays showing the fragment until after
                                // this callback returns. The same pattern is used for every dialog
                                // opened below.
                                new Handler().post(new Runnable() {

                                    @Override
                                    public void run() {
                                        // The maintenance dialog records which loader it belongs
                                        // to. It is not shown again while the instance is already
                                        // visible.
                                        MaintenanceDialogFragment alertMaintance = MaintenanceDialogFragment.getInstance();
                                        alertMaintance.setLoader(LoaderIds.ASYNC_GET_SMS_CODE);
                                        if (!alertMaintance.isVisible()) {
                                            alertMaintance.show(getSupportFragmentManager(), "maintenance_error_timeout");
                                        }
                                    }
                                });
                            } else {
                                // A reason of -100 selects the dialog tagged
                                // "dialog_error_timeout", and any other reason selects
                                // "dialog_error". In both cases the error code is -90 when online
                                // and 0 when offline.
                                if (payload.getReason() != -100) {
                                    new Handler().post(new Runnable() {

                                        @Override
                                        public void run() {
                                            new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0).show(getSupportFragmentManager(), "dialog_error");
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
                            }
                        }
                    } else {
                        // Even when the server sent an error message, sign-in continues unless
                        // `getCod()` is -1. For example, `cod` 0 with a message goes on to
                        // `doSignInWithWeChat`, while `cod` -1 only toasts the message.
                        if (response.getCod() != -1) {
                            doSignInWithWeChat();
                        } else {
                            Toast.makeText(getApplication(), errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
                case LoaderIds.ASYNC_LOGIN:
                    dialog.dismiss();
                    // These keep their defaults of 0 and "" unless the status is OK and the data
                    // is a `Bundle` that contains "userID".
                    int customerMemberReference = 0;
                    String emailUser = "";
                    String phoneNumber = "";
                    if (payload.getStatus() == LoaderPayload.STATUS_OK) {
                        Bundle dataBundle = new Bundle();
                        if ((payload.getData() != null) && (payload.getData() instanceof Bundle)) {
                            dataBundle = (Bundle) payload.getData();

                            if (dataBundle.containsKey("userID")) {
                                customerMemberReference = dataBundle.getInt("userID", 0);
                                emailUser = dataBundle.getString("userEmail", "");
                                phoneNumber = dataBundle.getString("phoneNumber", "");
                            }
                        }
                    }
                    // The success path needs no error message and a base-class `mUserStatus` of
                    // exactly 1. Status 4, status 11 and every other value are handled in the else
                    // branch further down.
                    if ((errorMessage == null) && (mUserStatus == 1)) {
                        if (payload.getStatus() == LoaderPayload.STATUS_OK) {
                            // When the status is OK but no member id came back, nothing is saved
                            // and the screen stays open.
                            if (customerMemberReference != 0) {

                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
                                SharedPreferences.Editor editor = preferences.edit();
                                // Email takes priority over phone. The other key is blanked so
                                // that only one stored identifier remains. If both are empty,
                                // neither key is changed.
                                if (!TextUtils.isEmpty(emailUser)) {
                                    editor.putString("userEmail", emailUser);
                                    editor.putString("phoneNumber", "");
                                } else if (!TextUtils.isEmpty(phoneNumber)) {
                                    editor.putString("userEmail", "");
                                    editor.putString("phoneNumber", phoneNumber);
                                }
                                // A non-empty password is encrypted before it is stored. If
                                // encryption fails, the error is logged and "userPass" is not
                                // written, but the other edits are still applied.
                                // `doSignInWithWeChat` sets the password to "", so sign-ins from
                                // that path take the else branch, which only logs a registration
                                // event for users flagged "isNewUser".
                                if (!TextUtils.isEmpty((user.getPassword()))) {
                                    try {
                                        String encrypted = SimpleCrypto.encrypt(getContext(), user.getPassword());
                                        editor.putString("userPass", encrypted);
                                    } catch (Exception e) {
                                        ConfigurationUtils.printStackTrace(e);
                                    }
                                } else {
                                    if (preferences.getBoolean("isNewUser", false)) {
                                        FaceBookUtils.faceBookLoggerUtil(getApplicationContext(), "fb_registration_method", "facebook", "fb_mobile_complete_registration");
                                    }
                                }

                                // `apply` commits the edits to memory right away and writes them
                                // to disk in the background, so the values are readable before the
                                // activity finishes.
                                editor.apply();
                                // When this screen was reached from the intro, `MainActivity`
                                // starts as a fresh task that clears the back stack. It carries
                                // this intent's data URI and a refresh flag. In every case this
                                // screen then finishes.
                                if (isFromIntro()) {
                                    Uri uri = getIntent().getData();
                                    Intent intent = new Intent(getApplication(), MainActivity.class);
                                    intent.putExtra("com.dalnedor.android.ui.EXTRA_REFRESH_TRAVEL_DEALS", true);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    putSignInDialogExtra(intent);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                                finish();
                            }

                        } else if (payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                            new Handler().post(new Runnable() {

                                @Override
                                public void run() {
                                    MaintenanceDialogFragment alertMaintance = MaintenanceDialogFragment.getInstance();
                                    alertMaintance.setLoader(LoaderIds.ASYNC_LOGIN);
                                    if (!alertMaintance.isVisible()) {
                                        alertMaintance.show(getSupportFragmentManager(), "maintenance_error_timeout");
                                    }
                                }
                            });
                        } else {
                            // The status here is neither OK nor maintenance, so
                            // `customerMemberReference` still holds its default of 0 and the
                            // dialog tagged "dialog_error" is posted.
                            if (customerMemberReference == 0) {
                                new Handler().post(new Runnable() {

                                    @Override
                                    public void run() {
                                        new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0).show(getSupportFragmentManager(), "dialog_error");
                                    }
                                });
                            } else {
                                if (customerMemberReference == -100) {
                                    new Handler().post(new Runnable() {

                                        @Override
                                        public void run() {
                                            new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0).show(getSupportFragmentManager(), "dialog_error_timeout");
                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        // Status 4 shows an alert whose OK button signs the user out.
                        if (mUserStatus == 4) {
                            new AlertDialog.Builder(LoginMobileVerificationActivity.this).setTitle(R.string.facebook_link_sign_error_title).setMessage(R.string.facebook_link_sign_error_message_not_password).setPositiveButton(R.string.facebook_link_ok_button, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    UserUtils.signOutUser();
                                }
                            }).show();
                        } else {
                            // Status 11 opens the link-member dialog. It completes through
                            // `didFinishLinkAccounts`, which runs the login loader again. Any
                            // other status resets the member id to 0 and toasts `LoginActivity`'s
                            // static `errorMessage`, not this class's field.
                            if (mUserStatus == 11) {
                                new Handler().post(new Runnable() {

                                    @Override
                                    public void run() {
                                        FragmentManager fragmentManager = getSupportFragmentManager();
                                        DialogFragment linkMemberDialogFragment = LinkMemberDialog.newInstance();
                                        Bundle args = new Bundle();
                                        // Email is preferred, and the phone number is passed only
                                        // when the email is empty, so the arguments carry exactly
                                        // one of the two keys.
                                        if (TextUtils.isEmpty(user.getEmail())) {
                                            args.putString("phoneNumber", user.getPhoneNumber());
                                        } else {
                                            args.putString("email", user.getEmail());
                                        }
                                        args.putString("token", user.getTokenResponsive());
                                        args.putString("tokenType", user.getTokenType());
                                        linkMemberDialogFragment.setArguments(args);
                                        linkMemberDialogFragment.show(fragmentManager, "linkMemberDialogFragment");
                                    }
                                });
                            } else {
                                UserUtils.setMemberId(0);
                                Toast.makeText(getApplication(), LoginActivity.errorMessage, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    break;
                case LoaderIds.ASYNC_RUN_SMS_CODE:
                    dialog.dismiss();
                    if (errorMessage == null) {
                        if (payload.getStatus() == LoaderPayload.STATUS_OK) {
                            // `confirmationResponse` is replaced only when the payload holds that
                            // type. Otherwise the earlier result is examined again.
                            if ((payload.getData() != null) && (payload.getData() instanceof ConfirmSMSVerificationCode))
                                confirmationResponse = (ConfirmSMSVerificationCode) payload.getData();
                            if (confirmationResponse != null) {
                                // The message is recorded in the static field. The next
                                // `onCreateLoader` clears it again.
                                if (confirmationResponse.getErr() != null) {
                                    errorMessage = confirmationResponse.getErr().getMsg();
                                }
                            }
                            if (confirmationResponse != null) {
                                // When the confirmation reports `STATUS_ERROR`, sign-in proceeds.
                                // For any other status, the server's error text is toasted, or the
                                // generic error text when the server sent none.
                                if (confirmationResponse.getStatus() == LoaderPayload.STATUS_ERROR) {
                                    doSignInWithWeChat();
                                } else {
                                    if (confirmationResponse.getErr() != null) {
                                        if (!TextUtils.isEmpty(confirmationResponse.getErr().getMsg())) {
                                            Toast.makeText(LoginMobileVerificationActivity.this, confirmationResponse.getErr().getMsg(), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(LoginMobileVerificationActivity.this, getString(R.string.error_error_occurred), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(LoginMobileVerificationActivity.this, getString(R.string.error_error_occurred), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                Toast.makeText(LoginMobileVerificationActivity.this, getString(R.string.error_error_occurred), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                                new Handler().post(new Runnable() {

                                    @Override
                                    public void run() {
                                        MaintenanceDialogFragment alertMaintance = MaintenanceDialogFragment.getInstance();
                                        // Tags the maintenance dialog with the verify loader's id,
                                        // unlike the SMS-request and login cases, which pass their
                                        // own ids.
                                        alertMaintance.setLoader(LoaderIds.ASYNC_RUN_SMS_CODE);
                                        if (!alertMaintance.isVisible()) {
                                            alertMaintance.show(getSupportFragmentManager(), "maintenance_error_timeout");
                                        }
                                    }
                                });
                            } else {
                                if (payload.getReason() != -100) {
                                    new Handler().post(new Runnable() {

                                        @Override
                                        public void run() {
                                            new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0).show(getSupportFragmentManager(), "dialog_error");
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
                            }
                        }
                    } else {
                        // A message set before this point is shown as-is, and none of the error
                        // dialogs is opened.
                        Toast.makeText(getApplication(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
            // On reset, only the two SMS loaders dismiss the spinner. A reset of the login loader
            // leaves the current dialog alone.
            switch (loader.getId()) {
                case LoaderIds.ASYNC_GET_SMS_CODE:
                    dialog.dismiss();
                    break;
                case LoaderIds.ASYNC_LOGIN:
                    break;
                case LoaderIds.ASYNC_RUN_SMS_CODE:
                    dialog.dismiss();
                    break;
                default:
                    return;

            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_mobile_number_verification);

        // Without extras, all five WeChat fields stay "".
        if (getIntent().getExtras() != null) {
            weChatToken = getIntent().getExtras().getString(EXTRA_WE_CHAT_TOKEN, "");
            weChatGender = getIntent().getExtras().getString(EXTRA_WE_CHAT_GENDER, "");
            weChatOpenId = getIntent().getExtras().getString(EXTRA_WE_CHAT_OPEN_ID, "");
            weChatUniqueId = getIntent().getExtras().getString(EXTRA_WE_CHAT_UNIQUE_ID, "");
            weChatName = getIntent().getExtras().getString(EXTRA_WE_CHAT_NAME, "");
        }

        initUI();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen-view analytics event under a fixed screen name on every resume.
        FirebaseEventsUtil.firebaseEventScreenView("/forgot password/");
    }


    /**
     * Sets up the email field and the country data, then wires the two buttons. In mobile mode,
     * the verify button checks the typed code. In email mode it skips the SMS step and signs in
     * directly once the input is non-empty.
     */
    private void initUI() {
        initEmailField();

        Button btnSendSMSCode = findViewById(R.id.btnSendSMSCode);
        if (btnSendSMSCode != null) {
            btnSendSMSCode.setOnClickListener(new Button.OnClickListener() {

                @Override
                public void onClick(View view) {
                    getSmsCode();
                }

            });
        }

        Button btnRunSMSCode = findViewById(R.id.btnRunSMSCode);
        if (btnRunSMSCode != null) {
            btnRunSMSCode.setOnClickListener(new Button.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (isMobile) {
                        EditText editText = findViewById(R.id.edtSMSCode);
                        if (editText != null) {
                            // An empty code shows the phone error toast and starts no request.
                            String code = editText.getText().toString();
                            if (TextUtils.isEmpty(code)) {
                                Toast.makeText(LoginMobileVerificationActivity.this, getString(R.string.phone_error_create), Toast.LENGTH_SHORT).show();
                            } else {
                                runSMSCode(code);
                            }
                        }
                    } else {
                        // In this branch `isMobile` is false, so an empty entry shows the email
                        // error. A non-empty one goes straight to sign-in without any SMS code.
                        username = getUserName();
                        String mob = getUserNameShort();
                        if (TextUtils.isEmpty(mob)) {
                            if (!isMobile) {
                                Toast.makeText(LoginMobileVerificationActivity.this, getString(R.string.email_error_create), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(LoginMobileVerificationActivity.this, getString(R.string.phone_error_create), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            doSignInWithWeChat();
                        }
                    }

                }

            });
        }
    }


    /**
     * Validates the input, builds a new `User` for the account-creation request, and starts that
     * loader. The `User` is rebuilt even when validation fails, replacing any earlier one, but in
     * that case no loader starts.
     */
    public void getSmsCode() {

        boolean cancel = false;
        // Store values at the time of the login attempt.
        username = getUserName();
        String mob = getUserNameShort();
        // Check for an empty user name.
        if (TextUtils.isEmpty(mob)) {
            if (!isMobile) {
                Toast.makeText(LoginMobileVerificationActivity.this, getString(R.string.email_error_create), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(LoginMobileVerificationActivity.this, getString(R.string.phone_error_create), Toast.LENGTH_SHORT).show();
            }
            cancel = true;
        }

        user = new User();
        user.setPassword("_test");
        user.setPhoneNumber(username);
        // The country code comes from whichever country option is currently selected in the base
        // activity.
        user.setPhoneNumberCountryCode(getCountryOption().code);

        if (!cancel) {
            // Show a progress spinner, and kick off a background task to
            // request the SMS code.
            LoaderManager loaderManager = LoaderManager.getInstance(getActivity());
            // The spinner is created before the loader starts so that every callback branch has a
            // dialog to dismiss. `initLoader` would reuse an existing loader's old result, so
            // `restartLoader` is used once a loader exists, which forces a new request with the
            // current `user`.
            dialog = ProgressDialog.show(this, "", LoginMobileVerificationActivity.this.getText(R.string.loading), true);
            Loader<LoaderPayload> loader = loaderManager.getLoader(LoaderIds.ASYNC_GET_SMS_CODE);
            if (loader == null) {
                loaderManager.initLoader(LoaderIds.ASYNC_GET_SMS_CODE, null, loaderCallbacks);
            } else {
                loaderManager.restartLoader(LoaderIds.ASYNC_GET_SMS_CODE, null, loaderCallbacks);
            }
        }
    }

    /**
     * The code returned by the server takes precedence, and the typed code is used only when the
     * response carries none. For example, a response code "4821" with "1111" typed still sends
     * "4821". Verification then starts through the same init-or-restart pattern used in
     * `getSmsCode`.
     */
    public void runSMSCode(String smsCode) {
        if (response != null) {
            if (TextUtils.isEmpty(response.getSMSVerificationCode())) {
                if (!TextUtils.isEmpty(smsCode)) {
                    response.setSMSVerificationCode(smsCode);
                }
            }
            LoaderManager loaderManager = LoaderManager.getInstance(getActivity());

            dialog = ProgressDialog.show(this, "", LoginMobileVerificationActivity.this.getText(R.string.loading), true);
            Loader<LoaderPayload> loader = loaderManager.getLoader(LoaderIds.ASYNC_RUN_SMS_CODE);
            if (loader == null) {
                loaderManager.initLoader(LoaderIds.ASYNC_RUN_SMS_CODE, null, loaderCallbacks);
            } else {
                loaderManager.restartLoader(LoaderIds.ASYNC_RUN_SMS_CODE, null, loaderCallbacks);
            }
        } else {
            // Without an earlier SMS response there is nothing to verify, so no request starts and
            // the code field is cleared.
            Toast.makeText(LoginMobileVerificationActivity.this, getString(R.string.error_error_occurred), Toast.LENGTH_SHORT).show();
            EditText editText = findViewById(R.id.edtSMSCode);
            if (editText != null) {
                editText.setText("");
            }
        }

    }


    /**
     * Completes `user` for a WeChat login and starts the login loader. Its result is handled in
     * the `ASYNC_LOGIN` case of `onLoadFinished`.
     */
    public void doSignInWithWeChat() {

        // An existing `user` is reused, so an identifier set earlier, such as a phone number from
        // `getSmsCode`, remains next to a newly set email.
        if (user == null) {
            user = new User();
        }
        user.setPassword("");
        if (isMobile) {
            user.setPhoneNumber(username);
        } else {
            user.setEmail(username);
        }
        user.setTokenType("Wechat");

        JSONObject tokenObj = new JSONObject();
        try {
            // When an open id is present, "access_code" is sent as "". The token is used only when
            // there is no open id. When both are empty, the key is omitted. For example, openId
            // "o1" and uniqueId "u1" give
            // {"access_code":"","open_id":"o1","unique_id":"u1","gender":"","name":""}.
            if (!TextUtils.isEmpty(weChatOpenId)) {
                tokenObj.put("access_code", "");
            } else {
                if (!TextUtils.isEmpty(weChatToken)) {
                    tokenObj.put("access_code", weChatToken);
                }
            }

            tokenObj.put("open_id", weChatOpenId);
            tokenObj.put("unique_id", weChatUniqueId);
            tokenObj.put("gender", weChatGender);
            tokenObj.put("name", weChatName);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The token string is attached only when the JSON object holds at least one key.
        if (tokenObj.length() > 0) {
            user.setTokenResponsive(tokenObj.toString());
        }

        // Uses the same init-or-restart pattern as the other request starts, so a repeated sign-in
        // sends the current `user`.
        LoaderManager loaderManager = LoaderManager.getInstance(getActivity());
        dialog = ProgressDialog.show(this, "", LoginMobileVerificationActivity.this.getText(R.string.loading), true);
        Loader<LoaderPayload> loader = loaderManager.getLoader(LoaderIds.ASYNC_LOGIN);
        if (loader == null) {
            loaderManager.initLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
        } else {
            loaderManager.restartLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
        }


    }


    /**
     * Toggles between phone and email entry. The current mode is read from the switch button's
     * label through `checkTypeIsEmail`, so the label itself records the mode.
     */
    @Override
    public void switchType() {
        Button switchLoginButton = findViewById(R.id.switch_login_button);
        LinearLayout mobileNumberContainer = findViewById(R.id.mobileNumberContainer);
        LinearLayout llmobileCodeLayout = findViewById(R.id.llMobileCode);
        EditText mEmailView = findViewById(R.id.email);
        EditText mobileNumber = findViewById(R.id.mobileNumber);

        // If any of the four views it checks is missing, the method returns without changing the
        // mode.
        if ((switchLoginButton == null) || (mobileNumberContainer == null) || (mEmailView == null) || (mobileNumber == null)) {
            return;
        }

        if (checkTypeIsEmail()) {
            switchLoginButton.setText(getString(R.string.login_wechat_switch_to_email));
            mobileNumberContainer.setVisibility(View.VISIBLE);
            mEmailView.setVisibility(View.GONE);
            llmobileCodeLayout.setVisibility(View.VISIBLE);
            // `isMobile` and `isMobileSignIn` are always set together, so the base class sees the
            // same mode.
            isMobile = true;
            isMobileSignIn = isMobile;
            mobileNumber.requestFocus();
            mobileNumber.setError(null);
        } else {
            switchLoginButton.setText(R.string.login_wechat_switch_to_phone);
            mobileNumberContainer.setVisibility(View.GONE);
            mEmailView.setVisibility(View.VISIBLE);
            llmobileCodeLayout.setVisibility(View.GONE);
            isMobile = false;
            isMobileSignIn = isMobile;
            mEmailView.requestFocus();
            mEmailView.setError(null);
        }

    }


    @Override
    public boolean checkTypeIsEmail() {

        boolean bCheckTypeIsEmail = false;
        Button switchLoginButton = findViewById(R.id.switch_login_button);
        if ((switchLoginButton == null) || !TextUtils.equals(switchLoginButton.getText(), getString(R.string.login_wechat_switch_to_email))) {
            bCheckTypeIsEmail = true;
        }
        return bCheckTypeIsEmail;
    }

    @Override
    public void initEmailField() {
        // Loads the country data before the fields that depend on it are set up.
        loadCountriesDate();
        // Populate autocomplete field with e-mails
        Account[] accounts = AccountManager.get(LoginMobileVerificationActivity.this).getAccounts();
        ArrayList<String> emails = new ArrayList<String>();
        for (Account account : accounts) {
            // We are only interested in accounts that look like e-mail addresses
            if (account.name.contains("@")) {
                // Only names containing "@" are kept, and duplicates are skipped, so each address
                // is suggested once.
                if (!emails.contains(account.name))
                    emails.add(account.name);
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(LoginMobileVerificationActivity.this, android.R.layout.simple_dropdown_item_1line, emails);
        AutoCompleteTextView mEmailView = (AutoCompleteTextView) findViewById(R.id.email);
        if (mEmailView != null) {
            // Prefills the field with the stored user's email, or clears it when there is none.
            mEmailView.setText(!TextUtils.isEmpty(UserUtils.getUserInfo().getEmail()) ? UserUtils.getUserInfo().getEmail() : "");
            mEmailView.setAdapter(adapter);
        }

        Button switchLoginButton = findViewById(R.id.switch_login_button);
        if (switchLoginButton != null) {
            switchLoginButton.setOnClickListener(new Button.OnClickListener() {

                @Override
                public void onClick(View v) {
                    switchType();
                }

            });

        }


    }

    @Override
    protected void onDestroy() {
        // Dismisses the last spinner so that it does not outlive the activity's window.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Hides the secure bar while the root view is more than 100 pixels shorter than the window,
     * and otherwise gives it a height of 24 pixels and shows it again. For example, a 1920-pixel
     * window with an 1100-pixel root gives a difference of 820, so the bar is hidden. The listener
     * runs on every layout pass.
     */
    private void hideSecureBar() {

        final View activityRootView = findViewById(R.id.forgot_password_root);
        if (activityRootView != null) {
            activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    TextView secureBar = findViewById(R.id.secure_bar);
                    int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                    if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
                        secureBar.setHeight(0);
                        secureBar.setVisibility(View.GONE);
                    } else {
                        secureBar.setHeight(24);
                        secureBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        // Asks the window to keep the soft keyboard hidden when the screen gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onSettingsClick() {
        // Opens the system settings screen with request code 200, from the error dialog's settings
        // button.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivityForResult(intent, 200);
    }


    @Override
    public void onRetryClick() {
    }

    @Override
    public void onRetryMaintenance(int loaderId) {
    }

    @Override
    public void onCancelClick() {
    }

    /**
     * Receives the `User` produced by the link-member dialog and runs the login loader again with
     * it. The result goes through the `ASYNC_LOGIN` handling above, with a new spinner created
     * first so that the callback has one to dismiss.
     */
    @Override
    public void didFinishLinkAccounts(User user) {
        this.user = user;
        dialog = ProgressDialog.show(this, "", LoginMobileVerificationActivity.this.getText(R.string.loading), true);
        LoaderManager loaderManager = LoaderManager.getInstance(getActivity());
        Loader<LoaderPayload> loader = loaderManager.getLoader(LoaderIds.ASYNC_LOGIN);
        if (loader == null) {
            loaderManager.initLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
        } else {
            loaderManager.restartLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
        }
    }

}
