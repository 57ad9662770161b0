/*
 * Runs the sign-in screen, which accepts an email or phone number with a password, a Facebook
 * login, or a WeChat authorization, and turns each into a User handed to the ASYNC_LOGIN loader.
 * Each entry point sets the shared user field and a progress dialog before it starts or restarts
 * that loader, because onCreateLoader reads the field when the loader is created. onLoadFinished
 * branches on the inherited static mUserStatus and errorMessage: it saves credentials and
 * finishes, shows maintenance or error dialogs, opens mobile verification, asks to link accounts,
 * or shows a toast. WeChat results arrive through static fields on WXEntryActivity, which onResume
 * and the result handler read.
 */
package com.dalnedor.android.ui;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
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
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.Loaders;
import com.dalnedor.util.tracking.AnalyticsUtils;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three listener interfaces let the error, maintenance and link-member dialogs call back into
 * this activity to retry, open system settings, or resume login with a linked user.
 */
public class LoginActivity extends LoginBaseActivity implements ErrorDialogFragment.OnErrorDialogListener,
		MaintenanceDialogFragment.OnMaintenanceDialogListener, LinkMemberDialog.LinkMemberCallback {
	/**
	 * Created just before each ASYNC_LOGIN start and dismissed when that loader finishes or
	 * resets, or when the activity is destroyed; the guest-card loader runs without it.
	 */
	private ProgressDialog dialog;
	/**
	 * Static and set at the end of onCreate; click listeners read it at tap time, so it is already
	 * set when they run.
	 */
	public static String trackingPrefix;

	public static final String EXTRA_CALLER_URL = "com.dalnedor.android.ui.LoginActivity.CALLER_URL";
	public static final int CREATE_USER_REQUEST_CODE = 2;
	public static final int SETTINGS_REQUEST_CODE = 200;

	CallbackManager callbackManager;
	/**
	 * Read by onCreateLoader when a loader is created, so each entry point must assign it before
	 * calling initLoader or restartLoader.
	 */
	private User user = null;

	/**
	 * True only when the caller URL extra equals "MLH", ignoring case; passed to the login and
	 * guest-card loaders.
	 */
	boolean isHotel = false;

	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
		// Maps each loader id to its loader and captures the current user at creation. The
		// ASYNC_LOGIN and guest branches clear the shared errorMessage first so a message left by
		// an earlier attempt does not steer the new result; any other id gets null.
		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
			switch (id) {
				case LoaderIds.ASYNC_LOGIN:
					errorMessage = null;
					return new Loaders.AsyncLogin(getContext(), isHotel, user);
				case LoaderIds.ASYNC_LOGIN_WECHAT:
					return new AsyncLoginWechat(getContext(), user);
				case LoaderIds.ASYNC_UPDATE_USER_CARDS_FOR_GUEST:
					errorMessage = null;
					return new Loaders.AsyncRefreshUserCardsForGuestUser(getContext(), user,
							getCountryId(), isHotel);
			}
			return null;
		}

		// Dispatches on the loader id; the ASYNC_LOGIN branch then uses the inherited mUserStatus
		// and errorMessage to pick what happens next.
		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {
			int userID;
			String userEmail, phoneNumber;
			switch (loader.getId()) {
				case LoaderIds.ASYNC_LOGIN:
					dialog.dismiss();
					// These defaults stay unless the payload is STATUS_OK and carries a Bundle
					// with a "userID" key, so for example any error or maintenance payload leaves
					// userID at 0.
					userID = 0;
					userEmail = "";
					phoneNumber = "";
					Bundle bundle = new Bundle();
					if(data.getStatus() == LoaderPayload.STATUS_OK && data.getData()!= null && data.getData() instanceof Bundle) {
						bundle = (Bundle) data.getData();
						if (bundle.containsKey("userID")) {
							userID = bundle.getInt("userID", 0);
							userEmail = bundle.getString("userEmail", "");
							phoneNumber = bundle.getString("phoneNumber", "");
						}
					}
					// Status 1 with no error message is the ordinary sign-in path; STATUS_OK with
					// userID 0 does nothing further here beyond the dismissed dialog.
					if (errorMessage == null && mUserStatus == 1) {
						if (data.getStatus() == LoaderPayload.STATUS_OK) {
							if (userID != 0) { // success
								SharedPreferences prefSettings = PreferenceManager
										.getDefaultSharedPreferences(getApplication());
								SharedPreferences.Editor editor = prefSettings.edit();
								// Email and phone number are stored so that only one is kept:
								// saving an email clears the stored phone number and the other way
								// round.
								if (!TextUtils.isEmpty(userEmail)) {// email saving - mobile
									editor.putString("userEmail", userEmail);
									editor.putString("phoneNumber", ""); // reset number
								} else if (!TextUtils.isEmpty(phoneNumber)) {
									editor.putString("userEmail", ""); // reset email
									editor.putString("phoneNumber", phoneNumber);
								}

								// Only password logins store an encrypted password; if encryption
								// throws, the trace is printed, no password is stored, and sign-in
								// still completes.
								if (!TextUtils.isEmpty(user.getPassword())) {
									try {
										editor.putString("userPass", SimpleCrypto.encrypt(getContext(),
												user.getPassword()));
									} catch (Exception e) {
										ConfigurationUtils.printStackTrace(e);
									}
									// The full-account event is sent only when the token type is
									// null or matches this literal, ignoring case, so Facebook or
									// WeChat token types skip it.
									if (user != null && (user.getTokenType() == null || (user.getTokenType() != null && user.getTokenType().equalsIgnoreCase("dalnedor")))) {
										AnalyticsUtils.sendNewCustomDimension(AnalyticsUtils.CustomDimension.FULL);
										AnalyticsUtils.trackSendEvent("MemberSignIn", "FullAccount", "", null);
									}
								} else if(prefSettings.getBoolean("isNewUser", false)){
									FaceBookUtils.faceBookLoggerUtil(getApplicationContext(), "fb_registration_method", "facebook", "fb_mobile_complete_registration");
								}
								// apply writes the preferences asynchronously, so finish can
								// follow without waiting for the disk write.
								editor.apply();
								// Returns RESULT_OK to the caller before this screen closes.
								setResult(RESULT_OK, putSignInDialogExtra(null));
								finish();
							}
						} else if (data.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
							// Showing a dialog fragment is posted to a Handler so the fragment
							// transaction runs after onLoadFinished returns, since fragment
							// transactions are not allowed inside that callback; the isVisible
							// check keeps the shared maintenance instance from being shown twice.
							new Handler().post(new Runnable() {
								public void run() {
									MaintenanceDialogFragment md = MaintenanceDialogFragment.getInstance();
									md.setLoader(LoaderIds.ASYNC_LOGIN);
									if (!md.isVisible())
										md.show(getSupportFragmentManager(), "maintenance_error_timeout");
								}
							});
						} else if (userID == 0) {
							// The error code given to the dialog depends on whether the device is
							// online when the posted task runs.
							new Handler().post(new Runnable() {
								public void run() {
									new ErrorDialogFragment(ConnectivityUtil
											.isOnline(getApplicationContext()) ? -90 : 0)
											.show(getSupportFragmentManager(), "dialog_error");
								}
							});
						} else if (userID == -100) {
							new Handler().post(new Runnable() {
								public void run() {
									new ErrorDialogFragment(ConnectivityUtil
											.isOnline(getApplicationContext()) ? -90 : 0)
											.show(getSupportFragmentManager(), "dialog_error_timeout");
								}
							});
						}
					} else if (LoginBaseActivity.mUserStatus == 2) {
						// open wechat activity for mobile sms verification
						if (data.getStatus() == LoaderPayload.STATUS_OK) {
							// Builds a JSON token from the WeChat profile held in
							// WXEntryActivity.wxUser and passes it with the profile fields to the
							// mobile verification screen; the token is non-empty whenever the puts
							// succeed, since the object then has five keys.
							if (WXEntryActivity.wxUser != null) {
								JSONObject userExtraJSONData = new JSONObject();
								try {
									userExtraJSONData.put("access_code", "");
									userExtraJSONData.put("open_id", WXEntryActivity.wxUser.getOpenID());
									userExtraJSONData.put("unique_id", WXEntryActivity.wxUser.getUniqueID());
									userExtraJSONData.put("gender", WXEntryActivity.wxUser.getGender());
									userExtraJSONData.put("name", WXEntryActivity.wxUser.getName());
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
								String token = (userExtraJSONData.length() > 0) ? userExtraJSONData.toString() : "";

								if (!TextUtils.isEmpty(token)) {
									Intent authenticationWeChatIntent = new Intent(getApplicationContext(), LoginMobileVerificationActivity.class);
									authenticationWeChatIntent.putExtra("com.dalnedor.android.extra_wechat_open_id", WXEntryActivity.wxUser.getOpenID());
									authenticationWeChatIntent.putExtra("com.dalnedor.android.extra_wechat_unique_id", WXEntryActivity.wxUser.getUniqueID());
									authenticationWeChatIntent.putExtra("com.dalnedor.android.extra_wechat_name", WXEntryActivity.wxUser.getName());
									authenticationWeChatIntent.putExtra("com.dalnedor.android.extra_wechat_gender", WXEntryActivity.wxUser.getGender());
									authenticationWeChatIntent.putExtra("com.dalnedor.android.extra_wechat_token", token);
									authenticationWeChatIntent.setAction("app.activity.action.BACK");
									startActivity(authenticationWeChatIntent);
								}
							} else if (errorMessage != null) {
								// Without WeChat profile data but with an error message, the
								// member id is reset to 0 and the message is shown.
								UserUtils.setMemberId(0);
								Toast.makeText(getApplication(), errorMessage, Toast.LENGTH_LONG).show();
							}
						}
					} else if (LoginBaseActivity.mUserStatus == 4) {
						// Pressing OK signs the user out; the dialog offers no other action.
						new AlertDialog.Builder(LoginActivity.this)
								.setTitle(R.string.facebook_link_sign_error_title)
								.setMessage(R.string.facebook_link_sign_error_message_not_password)
								.setPositiveButton(R.string.facebook_link_ok_button, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										UserUtils.signOutUser();
									}
								}).show();
					} else if (LoginBaseActivity.mUserStatus == 11) {
						// userEmail and phoneNumber are assigned more than once above, so they are
						// copied to single-assignment locals that the anonymous Runnable can
						// capture.
						String userEmailTemp = userEmail;
						String userPhoneTemp = phoneNumber;
						new Handler().post(new Runnable() {
							public void run() {
								FragmentManager fm = getSupportFragmentManager();
								DialogFragment fragment = LinkMemberDialog.newInstance();
								Bundle args = new Bundle();
								// The email typed or returned by Facebook takes priority; the
								// email from the login payload is used only when the user has
								// none.
								if (TextUtils.isEmpty(user.getEmail())) {
									args.putString("email", userEmailTemp);
								} else {
									args.putString("email", user.getEmail());
								}
								args.putString("phoneNumber", userPhoneTemp);
								args.putString("token", user.getTokenResponsive());
								args.putString("tokenType", user.getTokenType());
								fragment.setArguments(args);
								fragment.show(fm, "linkMemberDialogFragment");
							}
						});
					} else {
						// Any other status resets the member id to 0 and shows the current error
						// message as a toast.
						UserUtils.setMemberId(0);
						Toast.makeText(getApplication(), errorMessage, Toast.LENGTH_LONG).show();
					}
					break;
				// On STATUS_OK, replaces the user's token with a JSON object built from the WeChat
				// profile when one is present, then runs the normal ASYNC_LOGIN with that user;
				// other statuses do nothing here.
				case LoaderIds.ASYNC_LOGIN_WECHAT:
					if (data.getStatus() == LoaderPayload.STATUS_OK) {
						if (WXEntryActivity.wxUser != null) {
							JSONObject userExtraJSONData = new JSONObject();
							try {
								userExtraJSONData.put("access_code", "");
								userExtraJSONData.put("open_id", WXEntryActivity.wxUser.getOpenID());
								userExtraJSONData.put("unique_id", WXEntryActivity.wxUser.getUniqueID());
								userExtraJSONData.put("gender", WXEntryActivity.wxUser.getGender());
								userExtraJSONData.put("name", WXEntryActivity.wxUser.getName());
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							if(userExtraJSONData.length() > 0) {
								user.setTokenResponsive(String.valueOf(userExtraJSONData));
							}
						}
						// restartLoader is needed when the loader already exists, because
						// initLoader would reuse the old loader and its last result instead of
						// signing in again with the new user.
						LoaderManager lm = LoaderManager.getInstance(getActivity());
						if (lm.getLoader(LoaderIds.ASYNC_LOGIN) == null) {
							lm.initLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
						} else {
							lm.restartLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
						}
					}
					break;
			}
		}

		// Only ASYNC_LOGIN has a progress dialog to dismiss when its loader is reset.
		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
			switch (loader.getId()) {
				case LoaderIds.ASYNC_LOGIN:
					dialog.dismiss();
					break;
			}
		}
	};

	/**
	 * Sets up the action bar, which shows back navigation and title only when the screen was not
	 * opened from the intro, and registers the Facebook callback outside China. It then reads the
	 * hotel flag and builds the UI before computing the tracking prefix.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(!isFromIntro());
			actionBar.setHomeButtonEnabled(!isFromIntro());
			actionBar.setDisplayShowTitleEnabled(!isFromIntro());
			getActionBarHelper().showDalnedorLogo(false,!isFromIntro());
		}

		// callbackManager stays null in China, which is why onActivityResult checks it before
		// forwarding results.
		if (!CountryUtils.isChina()) {
			callbackManager = CallbackManager.Factory.create();
			LoginManager.getInstance().registerCallback(callbackManager,
					new FacebookCallback<LoginResult>() {
						// A successful Facebook login continues with a Graph request for the
						// email; cancel and error are ignored, so no dialog is shown.
						@Override
						public void onSuccess(LoginResult loginResult) {
							AccessToken accessToken = loginResult.getAccessToken();
							getUserDataFromFacebook(accessToken);
						}

						@Override
						public void onCancel() {
						}

						@Override
						public void onError(FacebookException error) {
						}
					});
		}
		// isHotel changes only when the intent has extras: for example a caller URL of "mlh" gives
		// true, any other URL or none gives false.
		if (getIntent().getExtras() != null){
			if (getIntent().getStringExtra(EXTRA_CALLER_URL) != null) {
				isHotel = getIntent().getStringExtra(EXTRA_CALLER_URL).equalsIgnoreCase("MLH");
			} else
				isHotel = false;
		}

		initUI();
		trackingPrefix = getTrackingPrefix();
	}

	/**
	 * WXEntryActivity stores the WeChat auth token in a static field; it is consumed here once and
	 * cleared so a later resume does not sign in a second time with the same token.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		FirebaseEventsUtil.firebaseEventScreenView("/sign in with email/");
		if(null != WXEntryActivity.token && !WXEntryActivity.token.isEmpty()) {
			weChatLoginDone(WXEntryActivity.token);
			WXEntryActivity.token = null;
		}
	}

	/**
	 * Prefixes tap-event names: "StartUp" when opened from the intro, "Checkout" when any caller
	 * URL extra is present, otherwise "Member", giving for example "CheckoutSignIn".
	 */
	public String getTrackingPrefix(){
		if(isFromIntro()) {
			return "StartUp";
		} else {
			String callerUrl = getIntent().getStringExtra(EXTRA_CALLER_URL);
			if(callerUrl != null) {
				return "Checkout";
			} else {
				return "Member";
			}
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
	}



	/**
	 * Wires the buttons and sets which of them are visible for the current country: WeChat only in
	 * China, Facebook only outside it, and the overflow create-account button in the markets that
	 * isDEOrFr checks.
	 */
	private void initUI(){
		initEmailField();

		View llMiscControls = findViewById(R.id.llMiscControls);
		View llMiscControls2 = findViewById(R.id.llMiscControls2);
		if (isPopupStyle()){
			llMiscControls.setVisibility(View.VISIBLE);
			llMiscControls2.setVisibility(View.GONE);
		} else {
			llMiscControls.setVisibility(View.VISIBLE);
			llMiscControls2.setVisibility(View.GONE);
		}

		// Buttons
		// Log in
		Button loginButton = (Button) findViewById(R.id.login_button);
		if (loginButton != null) {
			loginButton.setVisibility(View.VISIBLE);
			loginButton.setOnClickListener(v -> {
				AnalyticsUtils.trackTapEvent(trackingPrefix + "SignIn", "");
				loginUser();
			});
		}

		// Browse as a guest
		View guestButton = findViewById(R.id.browse_as_guest_buttton_login);
		// The guest button starts the guest-card loader and finishes straight away, without a
		// progress dialog or a result.
		guestButton.setOnClickListener(v -> {
			LoaderManager lm = LoaderManager.getInstance(getActivity());
			if (lm.getLoader(LoaderIds.ASYNC_UPDATE_USER_CARDS_FOR_GUEST) == null) {
				lm.initLoader(LoaderIds.ASYNC_UPDATE_USER_CARDS_FOR_GUEST, null, loaderCallbacks);
			} else {
				lm.restartLoader(LoaderIds.ASYNC_UPDATE_USER_CARDS_FOR_GUEST, null, loaderCallbacks);
			}
			finish();
			trackTunelLogin("Guest");
		});

		TextView createAccBtn;
		// Exactly one of the two create-account buttons is shown; the other is hidden.
		if (CountryUtils.isDEOrFr()) {
			createAccBtn = (TextView) findViewById(R.id.create_account_button_login_overflow);
			findViewById(R.id.create_account_button_login).setVisibility(View.GONE);
		} else {
			createAccBtn = (TextView) findViewById(R.id.create_account_button_login);
			findViewById(R.id.create_account_button_login_overflow).setVisibility(View.GONE);
		}
		createAccBtn.setVisibility(View.VISIBLE);

		TextView createAccBtn2 = (TextView) findViewById(R.id.create_account_button_login2);
		

		// Shared by both create-account buttons and passes on the caller URL extra, which may be
		// null.
		View.OnClickListener oclLauncher = v -> {
			AnalyticsUtils.trackTapEvent(trackingPrefix + "SignInJoinForFree", "");
			CreateUserActivity.startUserCreation(getActivity(), getIntent().getStringExtra(EXTRA_CALLER_URL));
		};
		if(null != createAccBtn)
			createAccBtn.setOnClickListener(oclLauncher);
		if(null != createAccBtn2)
			createAccBtn2.setOnClickListener(oclLauncher);

		View resetPasswordButton = findViewById(R.id.reset_password);
		if (resetPasswordButton != null) {
			// The form data is copied into the intent by putSaveData before the forgot-password
			// screen opens.
			resetPasswordButton.setOnClickListener(v -> {
				Intent intent = new Intent(this, ForgotPasswordActivity.class);
				intent.setAction("app.activity.action.BACK");
				putSaveData(intent);
				startActivity(intent);
			});
		}

		final View weChatButton = findViewById(R.id.rlWeChatButton);
		final View orSeparator = findViewById(R.id.or_separator);
		Locale currentLocale = getResources().getConfiguration().locale;
		// Outside China the WeChat button is hidden; inside China the separator is shown only when
		// the WeChat button exists.
		if (CountryUtils.isChina()) {
			if (weChatButton != null) {
				weChatButton.setVisibility(View.VISIBLE);
				orSeparator.setVisibility(View.VISIBLE);
				weChatButton.setOnClickListener(v -> {
					handleWeChatLogin();
					trackTunelLogin("wechat");
				});
			}
		} else
			weChatButton.setVisibility(View.GONE);

		// Facebook log in
		View loginFacebook = findViewById(R.id.facebook_button);
		// Requires both views to exist; in China the Facebook button is hidden.
		if (loginFacebook != null && orSeparator!= null) {
			if (!CountryUtils.isChina()) {
				loginFacebook.setVisibility(View.VISIBLE);
				orSeparator.setVisibility(View.VISIBLE);
				loginFacebook.setOnClickListener(v -> {
					AnalyticsUtils.trackTapEvent(trackingPrefix + "SignInFacebook", "");
					trackTunelLogin("Facebook");
					handleFacebookLogin();

				});
			} else
				loginFacebook.setVisibility(View.GONE);
		}
	}

	/**
	 * Check the input data and send a network request if everything is valid
	 */
	private void loginUser() {
		// Check the input data
		String userNameFinal = getUserName();
		// The short user name decides whether the field counts as empty, while the full name is
		// what the User is given.
		String userName = getUserNameShort();
		boolean error = false;
		EditText passwordEditTxt = (EditText) findViewById(R.id.edtPass);
		EditText emailEditTxt = (EditText) findViewById(R.id.email);
		EditText phoneNumberEditTxt = (EditText) findViewById(R.id.mobileNumber);

		// isMobile selects whether the empty-name error goes on the email field or on the phone
		// field.
		if (userName.length() == 0) {
			if (!isMobile) {
				if (emailEditTxt != null)
					emailEditTxt.setError(getText(R.string.email_error_create));
			} else {
				if (phoneNumberEditTxt != null)
					phoneNumberEditTxt.setError(getText(R.string.phone_error_create));
			}
			error = true;
		}

		// Both checks run before returning, so both fields can show errors at once.
		if (passwordEditTxt != null && passwordEditTxt.getText().toString().length() == 0) {
			passwordEditTxt.setError(getText(R.string.password_error_create));
			error = true;
		}
		if (!error) {
			LoaderManager lm = LoaderManager.getInstance(getActivity());

			final SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(MyApp.getContext());

			// A fresh User is built on each attempt, so no token or token type from an earlier
			// social login carries over.
			user = new User();
			if (!isMobile) {
				user.setEmail(userNameFinal);
				trackTunelLogin("Email");
			} else {
				user.setPhoneNumber(userNameFinal);
				trackTunelLogin("Phone");
			}

			if (passwordEditTxt != null)
				user.setPassword(passwordEditTxt.getText().toString());
			
			// Crash reports get the stored user id, 0 if none; the email key is added only when
			// extra logging is enabled.
			FirebaseCrashlytics.getInstance().setCustomKey("User Id ", sp.getInt("userID", 0)+"");
			if (ConfigurationUtils.CRASHLYTICS_EXTTRA_LOGGING) {
				FirebaseCrashlytics.getInstance().setCustomKey("User Email", user != null ? user.getEmail() : "-");
			}
			// Must be created before the loader starts, because onLoadFinished dismisses it.
			dialog = ProgressDialog.show(this, "", getText(R.string.loading),
					true);

			// restartLoader forces a new login with the new user when ASYNC_LOGIN already exists;
			// initLoader would only reuse it.
			if (lm.getLoader(LoaderIds.ASYNC_LOGIN) == null) {
				lm.initLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
			} else {
				lm.restartLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
			}
		}
		// Runs even when validation fails, so the country key is set on every tap.
		String countryName = CountryUtils.getCurrentCountryName("-");
		FirebaseCrashlytics.getInstance().setCustomKey("Country ", countryName);
	}

	/**
	 * Forwards results to the Facebook SDK, passes a successful account-creation result straight
	 * to the caller, and retries login after the user returns from system settings.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (callbackManager != null)
		callbackManager.onActivityResult(requestCode, resultCode, data);

		if (requestCode == CREATE_USER_REQUEST_CODE && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
		// The retry after system settings runs whatever the result code and re-reads the current
		// form fields.
		switch (requestCode) {
			case SETTINGS_REQUEST_CODE:
				loginUser();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		if (dialog != null)
			dialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Only ASYNC_LOGIN is retried, by running the form-based login again with the current fields.
	 */
	@Override
	public void onRetryMaintenance(int requestCode) {
		switch (requestCode) {
			case LoaderIds.ASYNC_LOGIN:
				loginUser();
				break;
		}
	}

	@Override
	public void onCancelClick() {
		// do nothing
	}

	/**
	 * The result comes back with SETTINGS_REQUEST_CODE, which makes onActivityResult retry the
	 * login.
	 */
	@Override
	public void onSettingsClick() {
		// Start the settings activity
		startActivityForResult(new Intent(Settings.ACTION_SETTINGS),
				SETTINGS_REQUEST_CODE);
	}

	@Override
	public void onRetryClick() {
		// do nothing
	}

	/**
	 * Uses the current Facebook token when it is unexpired and non-empty; otherwise it asks the
	 * SDK to log in for profile and email, and the result reaches the callback registered in
	 * onCreate.
	 */
	protected void handleFacebookLogin() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		if (accessToken != null && !accessToken.isExpired() && !TextUtils.isEmpty(accessToken.getToken())) {
			getUserDataFromFacebook(accessToken);
		} else {
			LoginManager.getInstance()
					.logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "email"));
		}
	}

	protected void handleWeChatLogin()
	{
		// Sends an authorization request when WeChat is installed; its token later arrives through
		// WXEntryActivity and is picked up in onResume.
		if (MyApp.api.isWXAppInstalled()) {
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "Dalnedor";
			MyApp.api.sendReq(req);
		} else {
			// Launch play store to install Wechat app from there
			Intent goToMarket = new Intent(Intent.ACTION_VIEW)
					.setData(Uri.parse("market://details?id=com.tencent.mm"));
			// NO_HISTORY keeps the store page out of the back stack once the user leaves it, and
			// NEW_DOCUMENT opens it as its own entry in recents.
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			startActivity(goToMarket);
		}
	}

	/**
	 * Asks the Graph "me" endpoint for the email field only and, on completion, continues to
	 * didFinishLoginWithFacebook with the original access token.
	 */
	private void getUserDataFromFacebook(AccessToken mAccessToken) {
		final String token = mAccessToken.getToken();
		GraphRequest request = GraphRequest.newMeRequest(mAccessToken,
				new GraphRequest.GraphJSONObjectCallback() {
					@Override
					public void onCompleted(
							JSONObject object, GraphResponse response){
						// If the Graph call returns no object, login stops here and no dialog
						// appears.
						if (object != null) {
							String userEmail = "";
							// getString throws when the email field is missing, so the login
							// continues with an empty email.
							try {
								userEmail = object.getString("email");
							}catch (JSONException e){
								e.printStackTrace();
							}
							didFinishLoginWithFacebook(token, "facebook", userEmail);
						}
					}
				});
		Bundle parameters = new Bundle();
		parameters.putString("fields", "email");
		request.setParameters(parameters);
		request.executeAsync();
	}

	/**
	 * The Graph callback runs asynchronously, so the activity may already be finishing; then no
	 * User is built and no loader starts.
	 */
	protected void didFinishLoginWithFacebook(String token, String tokenType, String email) {
		if (!isFinishing()) {
			user = new User(email, null, token);
			user.setTokenType(tokenType);
			dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
			LoaderManager lm = LoaderManager.getInstance(getActivity());
			if (lm.getLoader(LoaderIds.ASYNC_LOGIN) == null) {
				lm.initLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
			} else {
				lm.restartLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
			}
		}
	}

	/**
	 * Wraps the raw WeChat token in a JSON object under "access_code", with empty profile fields,
	 * before starting ASYNC_LOGIN.
	 */
	protected void weChatLoginDone(String token) {
		user = new User();
		user.setTokenResponsive(token);
		user.setTokenType("Wechat");

		JSONObject userExtraJSONData = new JSONObject();

		try {
			userExtraJSONData.put("access_code", user.getTokenResponsive()); // token
			userExtraJSONData.put("open_id", "");
			userExtraJSONData.put("unique_id", "");
			userExtraJSONData.put("gender", "");
			userExtraJSONData.put("name", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// After the five puts succeed, the object always has five keys, so the token is replaced
		// with its JSON text.
		if(userExtraJSONData.length() > 0) {
			user.setTokenResponsive(String.valueOf(userExtraJSONData));
		}

		dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);

		LoaderManager lm = LoaderManager.getInstance(getActivity());
		if (lm.getLoader(LoaderIds.ASYNC_LOGIN) == null) {
			lm.initLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
		} else {
			lm.restartLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
		}
	}

	/**
	 * Called by the link-member dialog with the user to sign in as; it runs ASYNC_LOGIN again with
	 * that user.
	 */
	@Override
	public void didFinishLinkAccounts(User mUser) {
		this.user = mUser;
		dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
		LoaderManager lm = LoaderManager.getInstance(getActivity());
		if (lm.getLoader(LoaderIds.ASYNC_LOGIN) == null) {
			lm.initLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
		} else {
			lm.restartLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
		}
	}

	/**
	 * Sends a funnel event only when the caller URL is "LocalDeals" or "MLH", ignoring case; any
	 * other caller, or none, sends nothing.
	 */
	public void trackTunelLogin(String method){
		String category = null;
		String action = null;
		if (getIntent().getStringExtra(LoginActivity.EXTRA_CALLER_URL) != null) {
			if (getIntent().getStringExtra(LoginActivity.EXTRA_CALLER_URL)
					.equalsIgnoreCase("LocalDeals")) {
				category = "Android Voucher Purchase";
				action = "Voucher Sign in";

			}
			if (getIntent().getStringExtra(LoginActivity.EXTRA_CALLER_URL)
					.equalsIgnoreCase("MLH")) {
				category = "Android Hotel Purchase";
				action = "Hotel Sign in";
			}
		}
		if (category != null)
			AnalyticsUtils.trackSendEvent(category, action, method, null);
	}

	/**
	 * Loads in the background a WeChat sign-in for the given user and reports STATUS_OK,
	 * STATUS_ERROR or STATUS_MAINTENANCE in a LoaderPayload.
	 */
	public static class AsyncLoginWechat extends AsyncLoader<LoaderPayload> {
		User user;
		public AsyncLoginWechat(Context context, User user) {
			super(context);
			this.user = user;
		}

		/**
		 * Mutates the passed User by replacing its token with a JSON wrapper, calls the service,
		 * then reads "userID" back from the default preferences.
		 */
		@Override
		public LoaderPayload loadInBackground() {
			ServiceManager sm = ServiceManager.getInstance();
			int userID = 0;
			try {
				ConfigurationUtils.printLogInfo("INLOGIN", "IN login user");
				LoginBaseActivity.errorMessage = null;
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
				// Country and language default to 1 when the preferences hold no value.
				int countryID = prefs.getInt("country", 1);
				int languageID = prefs.getInt("language", 1);

				JSONObject userExtraJSONData = new JSONObject();
				try {
					userExtraJSONData.put("access_code", user.getTokenResponsive()); // token
					userExtraJSONData.put("open_id", "");
					userExtraJSONData.put("unique_id", "");
					userExtraJSONData.put("gender", "");
					userExtraJSONData.put("name", "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(userExtraJSONData.length() > 0) {
					user.setTokenResponsive(String.valueOf(userExtraJSONData));
				}

				// The user id is read only after this call, so if it throws, userID is still 0.
				sm.signInWeChat(user, countryID, languageID);
				userID = prefs.getInt("userID", 0);

				return new LoaderPayload(LoaderPayload.STATUS_OK, userID);
			} catch (ConnectionException ex) {
				int returnCode = userID;
				// For example, status code 150 returns -100, while any other connection failure
				// returns 0 with STATUS_ERROR.
				if (ex.getStatusCode() == 150) {
					returnCode = -100;
				}
				return new LoaderPayload(LoaderPayload.STATUS_ERROR, returnCode);
			} catch (MaintenanceException ex) {
				// Maintenance returns 1 as the payload data.
				return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
			}
		}
	}
}
