/*
 * Runs a sign-up screen that either creates an email account from a form or signs in with a
 * Facebook token. The network work happens in loaders, and the results are handled back on the
 * main thread. createAccount validates the form, builds the shared user and starts
 * ASYNC_CREATE_ACCOUNT. The Facebook path goes from the login callback through a Graph request for
 * the email into didFinishLoginWithFacebook, which starts ASYNC_LOGIN. onLoadFinished reads each
 * LoaderPayload's status and reason to save preferences, send tracking and finish, or to show an
 * error, maintenance or link dialog whose retry callbacks re-enter these same paths.
 */
package com.dalnedor.android.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.kahuna.sdk.EmptyCredentialsException;
import com.kahuna.sdk.IKahunaUserCredentials;
import com.kahuna.sdk.Kahuna;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LinkMemberDialog;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.android.ui.util.ProgressDialogFragment;
import com.dalnedor.model.ProfileData;
import com.dalnedor.model.User;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FaceBookUtils;
import com.dalnedor.util.ServerUtilities;
import com.dalnedor.util.crypto.SimpleCrypto;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;
import com.dalnedor.util.ConfigurationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateUserActivityOld extends BaseActivity implements ErrorDialogFragment.OnErrorDialogListener, MaintenanceDialogFragment.OnMaintenanceDialogListener,
		LinkMemberDialog.LinkMemberCallback {
	/**
	 * Intent extra compared in onLoadFinished against LocalDeals, Vouchers, Bookings and MLH;
	 * those callers get a result and this screen finishes, while any other value or no extra opens
	 * MyAccountActivity instead.
	 */
	public static final String EXTRA_CALLER_URL = "com.dalnedor.android.ui.CreateUserActivity.CALLER_URL";

	/**
	 * Reset to null at the start of the login and create-account loaders; onLoadFinished takes its
	 * success and failure branches only while it is still null. Being static, it is shared by
	 * every instance of this activity.
	 */
	public static String errorMessage = null;
	/**
	 * Blocking progress dialog for the ASYNC_LOGIN path; it is shown before that loader starts and
	 * dismissed first thing in its onLoadFinished branch, so that loader needs it assigned
	 * beforehand.
	 */
	private ProgressDialog dialog;
	private static final String ACCOUNT_LOADING_DIALOG = "ACCOUNT_LOADING_DIALOG";
	/**
	 * Credentials being submitted, read by the background loaders, so every path assigns it before
	 * starting a loader. A null or empty password marks a token sign-in, which the retry handlers
	 * use to choose the route.
	 */
	private User user = null;
	/**
	 * Created only when Facebook is set up in onCreate and null otherwise, which onActivityResult
	 * checks before forwarding.
	 */
	CallbackManager callbackManager;

	/**
	 * Creates the three background loaders by id and handles their results; ASYNC_LOGIN_NOTIFS has
	 * no branch in onLoadFinished, so its result is ignored.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(final int id, final Bundle args) {
			AsyncLoader loader = null;

			switch (id) {
			case LoaderIds.ASYNC_LOGIN:
				loader = new AsyncLoader<LoaderPayload>(CreateUserActivityOld.this) {
					@Override
					public LoaderPayload loadInBackground() {
						LoaderPayload payload;
						final ServiceManager srvManager = ServiceManager.getInstance();
						int userId = 0;
						try {
							Utils.printLogInfo("INLOGIN", "IN login user");

							errorMessage = null;
							final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());

							final int countryId = prefs.getInt("country", 0);
							final int messageId = prefs.getInt("language", 1);

							// The user id is read from preferences after signIn rather than from a
							// return value; if nothing was stored, the default 0 makes
							// onLoadFinished skip the success steps.
							srvManager.signIn(user, countryId);
							userId = prefs.getInt("userID", 0);

							final String userToken = prefs.getString("AuthToken", "");
							// With login status 1 and a stored token, the user switches to that
							// token with no token type before the card fetch.
							if (LoginActivity.mUserStatus == 1 && !TextUtils.isEmpty(userToken)) {
								user.setToken(userToken);
								user.setTokenType(null);
								srvManager.getUserCards(user, countryId, false);
							}
							payload = new LoaderPayload(0, userId);
						} catch (final ConnectionException e) {
							// Service status code 150 becomes reason -100 so onLoadFinished picks
							// the timeout dialog tag; otherwise the reason is the id read so far,
							// which stays 0 when signIn itself threw.
							payload = new LoaderPayload(1, e.getStatusCode() == 150 ? -100 : userId);
						} catch (MaintenanceException e) {
							// Status 2 routes to the maintenance dialog; the reason is not read
							// for this status.
							payload = new LoaderPayload(2, 1);
						}
						return payload;
					}
				};
				break;

			case LoaderIds.ASYNC_CREATE_ACCOUNT:
				loader = new AsyncLoader<LoaderPayload>(CreateUserActivityOld.this) {
					@Override
					public LoaderPayload loadInBackground() {
						LoaderPayload payload;
						final ServiceManager srvManager = ServiceManager.getInstance();
						int userId = 0;
						try {
							errorMessage = null;
							final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());
							final int countryId = prefs.getInt("country", 0);
							final int messageId = prefs.getInt("language", 1);
							// Account creation and the profile update run only with a password; a
							// token user goes straight to signIn.
							if (!TextUtils.isEmpty(user.getPassword())) {
								srvManager.createAccount(user, countryId, countryId, null, "", null);
								// First and last name are sent in a separate profile update after
								// the account exists.
								ProfileData profileData = new ProfileData();
								profileData.setFirstName(user.getFirstname());
								profileData.setLastName(user.getLastname());
								srvManager.updateProfileData(user, countryId, profileData);
							}
							// Signing in after creation is what stores the userID that the payload
							// carries back.
							srvManager.signIn(user, countryId);
							userId = prefs.getInt("userID", 0);
							payload = new LoaderPayload(0, userId);
						} catch (final ConnectionException e) {
							payload = new LoaderPayload(1, e.getStatusCode() == 150 ? -100 : userId);
						} catch (MaintenanceException e) {
							payload = new LoaderPayload(2, 1);
						}
						return payload;
					}
				};
				break;

			case LoaderIds.ASYNC_LOGIN_NOTIFS:
				loader = new AsyncLoader<LoaderPayload>(CreateUserActivityOld.this) {
					@Override
					public LoaderPayload loadInBackground() {
						// Re-registers push messaging for the current country by unregistering and
						// then registering; any exception becomes status 1.
						try {
							final int countryId = PreferenceManager.getDefaultSharedPreferences(getApplication()).getInt("country", 0);
							ServerUtilities.unregisterGCM(countryId);
							ServerUtilities.registerGCM(countryId);
						} catch (Exception e) {
							Utils.printStackTrace(e);
							return new LoaderPayload(1, 0);
						}
						return new LoaderPayload(0, 0);
					}
				};
				break;
			}
			return loader;
		}

		@Override
		public void onLoadFinished(final Loader<LoaderPayload> loader, final LoaderPayload payload) {
			DialogFragment fd;
			Handler h;
			switch (loader.getId()) {
			case LoaderIds.ASYNC_LOGIN:
				// Dismissed on every outcome of this loader, errors included.
				dialog.dismiss();
				// Result handling needs no error message and login status 1; any other login
				// status falls to the branch below for statuses 4, 11 and the rest.
				if (errorMessage == null && LoginActivity.mUserStatus == 1) {
					int mUserId = payload.getReason();
					if (payload.getStatus() == 0) {
						// A status-0 payload with user id 0 does nothing here, leaving the screen
						// open without the progress dialog.
						if (mUserId != 0) {

							final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());
							final SharedPreferences.Editor editor = prefs.edit();
							// All preference writes below go into one editor and are applied
							// together after the password step.
							editor.putString("userEmail", user.getEmail());
							try {
								// An EmptyCredentialsException from the Kahuna login is ignored so
								// the remaining tracking still runs.
								final IKahunaUserCredentials newCreds = Kahuna.getInstance().createUserCredentials();
								newCreds.add("email", user.getEmail());
								Kahuna.getInstance().login(newCreds);
							} catch (EmptyCredentialsException e) {
							}
							Kahuna.getInstance().trackEvent("log_in");
							final Map<String, String> attributes = new HashMap<String, String>();
							attributes.put("first_name", prefs.getString("userName", ""));
							attributes.put("email", String.valueOf(user.getEmail()));
							attributes.put("user_id", String.valueOf(mUserId));
							Kahuna.getInstance().setUserAttributes(attributes);

							final Tracker t = ((MyApp) getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
							t.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(1, "full").build());

							// With a password, the encrypted password is stored; a token sign-in
							// logs the Facebook registration event instead. An encryption failure
							// only skips storing the password.
							if (!TextUtils.isEmpty(user.getPassword())) {
								try {
									editor.putString("userPass", SimpleCrypto.encrypt(getApplication(), user.getPassword()));
								} catch (Exception e) {
									Utils.printStackTrace(e);
								}
							} else {
								FaceBookUtils.faceBookLoggerUtil(getApplicationContext(), "fb_registration_method", "facebook",
										"fb_mobile_complete_registration");
							}
							editor.apply();

							final LoaderManager lm = getSupportLoaderManager();
							// Push registration restarts in the background and is not awaited
							// before the activity finishes.
							lm.restartLoader(LoaderIds.ASYNC_LOGIN_NOTIFS, null, loaderCallbacks);
							// LocalDeals gets RESULT_OK with no data and the other three named
							// callers get their intent back; any other caller also gets the intent
							// but first opens MyAccountActivity with the BACK action.
							if (getIntent().getStringExtra(EXTRA_CALLER_URL) != null
									&& getIntent().getStringExtra(EXTRA_CALLER_URL).equals("LocalDeals")) {
								setResult(RESULT_OK);
								finish();
							} else if (getIntent().getStringExtra(EXTRA_CALLER_URL) != null
									&& getIntent().getStringExtra(EXTRA_CALLER_URL).equals("Vouchers")) {
								setResult(RESULT_OK, getIntent());
								finish();
							} else if (getIntent().getStringExtra(EXTRA_CALLER_URL) != null
									&& getIntent().getStringExtra(EXTRA_CALLER_URL).equals("Bookings")) {
								setResult(RESULT_OK, getIntent());
								finish();
							} else if (getIntent().getStringExtra(EXTRA_CALLER_URL) != null
									&& getIntent().getStringExtra(EXTRA_CALLER_URL).equals("MLH")) {
								setResult(RESULT_OK, getIntent());
								finish();
							} else {
								setResult(RESULT_OK, getIntent());
								final Intent iSettings = new Intent(getApplication(), MyAccountActivity.class);
								iSettings.setAction("app.activity.action.BACK");
								startActivity(iSettings);
								finish();
							}
						}
					} else if (payload.getStatus() == 2) {
						// Posting defers showing the dialog until after onLoadFinished returns;
						// the maintenance dialog keeps ASYNC_LOGIN so onRetryMaintenance reruns
						// the login, and the visibility check avoids showing the shared instance
						// twice.
						h = new Handler();
						h.post(new Runnable() {
							@Override
							public void run() {
								final MaintenanceDialogFragment edf = MaintenanceDialogFragment.getInstance();
								edf.setLoader(LoaderIds.ASYNC_LOGIN);
								if (!edf.isVisible()) {
									edf.show(getSupportFragmentManager(), "maintenance_error_timeout");
								}
							}
						});
					} else {
						// Reason 0 uses the plain error tag and -100 the timeout tag; both pass
						// -90 when IntroActivity reports online and 0 otherwise, and any other
						// non-zero reason shows nothing.
						if (mUserId == 0) {
							h = new Handler();
							h.post(new Runnable() {
								@Override
								public void run() {
									final ErrorDialogFragment edf = new ErrorDialogFragment(
											IntroActivity.isOnline() ? -90 : 0);
									edf.show(getSupportFragmentManager(), "dialog_error");
								}
							});
						} else if (mUserId == -100) {
							h = new Handler();
							h.post(new Runnable() {
								@Override
								public void run() {
									final ErrorDialogFragment edf = new ErrorDialogFragment(
											IntroActivity.isOnline() ? -90 : 0);
									edf.show(getSupportFragmentManager(), "dialog_error_timeout");
								}
							});
						}
					}

				} else {
					// Status 4 shows an alert whose OK button only closes it.
					if (LoginActivity.mUserStatus == 4) {
						new AlertDialog.Builder(CreateUserActivityOld.this)
								.setTitle(R.string.facebook_link_sign_error_title)
								.setMessage(R.string.facebook_link_sign_error_message_not_password)
								.setPositiveButton(R.string.facebook_link_ok_button, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
									}
								}).show();

					} else
					// open dialog with user message
					if (LoginActivity.mUserStatus == 11) {
						// Status 11 opens the link-member dialog with the email, token and token
						// type; its completion returns through didFinishLinkAccounts.
						h = new Handler();
						h.post(new Runnable() {
							@Override
							public void run() {
								final FragmentManager fm = getSupportFragmentManager();
								final DialogFragment newFragment = LinkMemberDialog.newInstance();
								final Bundle b = new Bundle();
								b.putString("email", user.getEmail());
								b.putString("token", user.getToken());
								b.putString("tokenType", user.getTokenType());
								newFragment.setArguments(b);
								newFragment.show(fm, "linkMemberDialogFragment");
							}
						});
					} else {
						// Any other status clears the stored user id and toasts LoginActivity's
						// message, not this class's errorMessage.
						final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("userID", 0);
						editor.apply();
						Toast.makeText(getApplication(), LoginActivity.errorMessage, Toast.LENGTH_LONG).show();
					}
				}

				break;
			case LoaderIds.ASYNC_CREATE_ACCOUNT:

				// The reason carries the user id on success, or 0 or -100 on connection failure.
				int userId = payload.getReason();

				// The progress fragment is found by tag, since the instance shown by createAccount
				// may have been recreated; dismissAllowingStateLoss still works after state has
				// been saved.
				fd = (DialogFragment) getSupportFragmentManager().findFragmentByTag(ACCOUNT_LOADING_DIALOG);
				if (fd != null) {
					fd.dismissAllowingStateLoss();
				}

				if (errorMessage == null) {
					if (payload.getStatus() == 0) {
						if (userId != 0) {

							final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
							final SharedPreferences.Editor editor = prefs.edit();
							editor.putString("userEmail", user.getEmail());
							// The phone number is reset to empty for the new account.
							editor.putString("phoneNumber", "");
							try {
								final IKahunaUserCredentials newCreds = Kahuna.getInstance().createUserCredentials();
								newCreds.add("email", user.getEmail());
								Kahuna.getInstance().login(newCreds);
							} catch (EmptyCredentialsException e) {
							}

							// An email sign-up logs method email and a token user logs facebook.
							if (!TextUtils.isEmpty(user.getPassword())) {
								FaceBookUtils.faceBookLoggerUtil(getApplicationContext(), "fb_registration_method", "email", "fb_mobile_complete_registration");
							} else {
								FaceBookUtils.faceBookLoggerUtil(getApplicationContext(), "fb_registration_method", "facebook", "fb_mobile_complete_registration");
							}

							// An encryption failure is only logged, and the other preferences are
							// still applied.
							try {
								editor.putString("userPass", SimpleCrypto.encrypt(getApplication(), user.getPassword()));
							} catch (Exception e) {
								Utils.printStackTrace(e);
							}
							editor.apply();
							// LocalDeals and MLH get RESULT_OK without data; any other caller
							// opens MyAccountActivity with CLEAR_TOP, so an existing instance in
							// the task is reused and activities above it are closed.
							if (getIntent().getStringExtra(EXTRA_CALLER_URL) != null
									&& getIntent().getStringExtra(EXTRA_CALLER_URL).equals("LocalDeals")) {
								setResult(RESULT_OK);
								finish();
							} else if (getIntent().getStringExtra(EXTRA_CALLER_URL) != null
									&& getIntent().getStringExtra(EXTRA_CALLER_URL).equals("MLH")) {
								setResult(RESULT_OK);
								finish();
							} else {
								final Intent iSettings = new Intent(getApplication(), MyAccountActivity.class);
								iSettings.setAction("app.activity.action.BACK");
								iSettings.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(iSettings);
							}
						}
						// Runs for every status-0 result, so this screen also closes when the
						// returned user id is 0.
						finish();

					} else if (payload.getStatus() == 2) {

						h = new Handler();
						h.post(new Runnable() {
							@Override
							public void run() {
								// Skipped when the activity is already finishing by the time the
								// post runs.
								if (!isFinishing()) {
									final MaintenanceDialogFragment edf = MaintenanceDialogFragment.getInstance();
									edf.setLoader(LoaderIds.ASYNC_CREATE_ACCOUNT);
									if (!edf.isVisible()) {
										edf.show(getSupportFragmentManager(), "maintenance_error_timeout");
									}
								}
							}
						});
					} else {
						// Reason 0 shows the default error dialog; any other reason, including
						// -100, shows the -90 variant without checking connectivity.
						if (userId == 0) {

							h = new Handler();
							h.post(new Runnable() {
								@Override
								public void run() {
									final ErrorDialogFragment edf = new ErrorDialogFragment();
									edf.show(getSupportFragmentManager(), "dialog_error");
								}
							});

						} else {

							h = new Handler();
							h.post(new Runnable() {
								@Override
								public void run() {
									final ErrorDialogFragment edf = new ErrorDialogFragment(-90);
									edf.show(getSupportFragmentManager(), "dialog_error_timeout");
								}
							});

						}
					}
				} else {
					// A non-null errorMessage is shown as a short toast instead of any dialog.
					Toast.makeText(getApplication(), errorMessage, Toast.LENGTH_SHORT).show();
				}

				break;
			default:
				break;
			}
		}

		@Override
		public void onLoaderReset(final Loader<LoaderPayload> loader) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.create_user_old);

		// China builds only swap the logo; Facebook is never set up there.
		if (CountryUtils.isChina()) {
			final ImageView tzLogo = (ImageView) findViewById(R.id.tz_logo_image);
			tzLogo.setImageDrawable(getResources().getDrawable(R.drawable.dalnedor_logo_china));
		} else {
			// Facebook login is not set up for a Chinese locale or without Play services.
			final Locale current = this.getResources().getConfiguration().locale;
			// Facebook login is not set up for a Chinese locale or without Play services
			if (current.getLanguage().startsWith(Locale.CHINA.getLanguage()) || ConfigurationUtils.IS_GOOGLE_PLAY_SERVICE_NONACTIVE) {

			} else {
				// On success, the token goes to a Graph request for the email; cancel and error
				// are ignored, leaving the form usable.
				FacebookSdk.sdkInitialize(getApplicationContext());
				callbackManager = CallbackManager.Factory.create();

				LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
						AccessToken mAccessToken = loginResult.getAccessToken();
						getUserDataFromFacebook(mAccessToken);
					}

					@Override
					public void onCancel() {
					}

					@Override
					public void onError(FacebookException e) {
					}
				});

			}
		}
		// Runs after the Facebook setup so initUI's button wiring matches whether callbackManager
		// exists.
		initUI();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each start records a Flurry page view and an analytics screen view named with the
		// current country code followed by /createAccount.
		FlurryAgent.setContinueSessionMillis(20000);
		FlurryAgent.onPageView();
		final MyApp app = ((MyApp) getApplication());
		final Tracker v3EasyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
		v3EasyTracker.setScreenName(AnalyticsUtils.getCurrentCountryCode() + " /createAccount");
		v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	private void initUI() {
		final AccountManager am = AccountManager.get(this);
		final Account[] accounts = am.getAccounts();
		final ArrayList<String> emailAccounts = new ArrayList<String>();
		for (int i = 0; i < accounts.length; i++) {
			if (accounts[i].name.contains("@")) {
				if (!emailAccounts.contains(accounts[i].name)) {
					emailAccounts.add(accounts[i].name);
				}
			}
		}

		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, emailAccounts);
		final AutoCompleteTextView email = (AutoCompleteTextView) findViewById(R.id.email);
		// The field is prefilled with the stored user email, and the suggestions appear as the
		// user types.
		email.setText(UserUtils.getUserInfo().getEmail());
		email.setAdapter(adapter);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		final Button createAccount = (Button) findViewById(R.id.create_account_button);
		createAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					// A Flurry failure is only logged and does not block account creation.
					FlurryAgent.logEvent("Sign Up-Create Account");
				} catch (Exception e) {
					Utils.printLogInfo("FLURRY", "An error occured");
				}
				createAccount();

			}
		});

		final Button rlFacebook = (Button) findViewById(R.id.facebook_button);
		final Locale current = this.getResources().getConfiguration().locale;
		// Uses the same checks as onCreate, so the button shows only when the Facebook callback
		// was registered.
		if (CountryUtils.isChina() || current.getLanguage().startsWith(Locale.CHINA.getLanguage()) || ConfigurationUtils.IS_GOOGLE_PLAY_SERVICE_NONACTIVE) {
			rlFacebook.setVisibility(View.GONE);
			findViewById(R.id.or_separator).setVisibility(View.GONE);
		} else {
			findViewById(R.id.or_separator).setVisibility(View.VISIBLE);
			rlFacebook.setVisibility(View.VISIBLE);
			rlFacebook.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handleFacebookLogin();
				}
			});
		}

	}

	/**
	 * Method that creates new user and attaches returned details to share preferences
	 */
	private void createAccount() {

		final EditText email = (EditText) findViewById(R.id.email);
		final EditText password = (EditText) findViewById(R.id.password);
		final EditText firstname = (EditText) findViewById(R.id.firstname);
		final EditText lastname = (EditText) findViewById(R.id.lastname);

		// Every empty field gets an error, but focus goes only to the first empty one in form
		// order; an empty email and last name set both errors and focus the email.
		boolean hasErrors = false;

		if (email.getText().toString().length() == 0) {
			hasErrors = true;
			email.setError(getText(R.string.email_error_create));
			email.requestFocus();
		}

		if (password.getText().toString().length() == 0) {
			password.setError(getText(R.string.password_error_create));
			if (!hasErrors) {
				password.requestFocus();
			}

			hasErrors = true;
		}
		if (firstname.getText().toString().length() == 0) {
			firstname.setError(getText(R.string.firstname_error_create));
			if (!hasErrors) {
				firstname.requestFocus();
			}

			hasErrors = true;
		}
		if (lastname.getText().toString().length() == 0) {
			lastname.setError(getText(R.string.lastname_error_create));
			if (!hasErrors) {
				lastname.requestFocus();
			}
			hasErrors = true;
		}

		// Only a fully filled form sends the tracking event, shows the progress fragment and
		// starts the loader.
		if (!hasErrors) {
			final MyApp app = (MyApp) getApplication();
			final Tracker v3EasyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
			v3EasyTracker.send(AnalyticsUtils.createEventWithCustomDimension("Sign Up", "TAP", "Create Account", null, 1, "full"));

			final LoaderManager lm = getSupportLoaderManager();

			final ProgressDialogFragment fragment = ProgressDialogFragment.newInstance(null, getResources().getString(R.string.loading));
			fragment.show(getSupportFragmentManager(), ACCOUNT_LOADING_DIALOG);

			// Assigned before the loader starts because the loader reads this field in the
			// background.
			user = new User(email.getText().toString(), password.getText().toString(), firstname.getText().toString(), lastname.getText().toString(), false, null);

			// A crash-report setup failure is logged instead of stopping sign-up; the email is
			// attached only when extra logging is on.
			try {
				final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
				Crashlytics.getInstance().core.setUserIdentifier(user.getId() + "");
				Crashlytics.getInstance().core.setString("User Id ", prefs.getInt("userID", 0) + "");
				if (Utils.CRASHLYTICS_EXTTRA_LOGGING) {
					Crashlytics.getInstance().core.setString("User Email", user != null ? user.getEmail() : "-");
				}
			} catch (Exception e) {
				Crashlytics.getInstance().core.logException(e);
			}

			// initLoader on an existing loader would redeliver its old result, so an existing
			// loader is restarted to run again with the new user.
			if (lm.getLoader(LoaderIds.ASYNC_CREATE_ACCOUNT) == null) {
				lm.initLoader(LoaderIds.ASYNC_CREATE_ACCOUNT, null, loaderCallbacks);
			} else {
				lm.restartLoader(LoaderIds.ASYNC_CREATE_ACCOUNT, null, loaderCallbacks);
			}

		}
		// The country tag is set on every call, even when validation fails.
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());

		final String localeCountry = prefs.getString("countryName", "-");
		Crashlytics.getInstance().core.setString("Country ", localeCountry);
	}

	@Override
	public void onRetryClick() {
		// A user without a password came from the token path, so retry reruns the login;
		// otherwise, including when no user exists yet, the form is validated and submitted again.
		if (user != null && TextUtils.isEmpty(user.getPassword())) {
			didFinishLinkAccounts(user);
		} else {
			createAccount();
		}

	}

	@Override
	public void onCancelClick() {
	}

	@Override
	public void onRetryMaintenance(int loaderId) {
		// The maintenance dialog returns the loader id it was given; ASYNC_LOGIN with a user
		// reruns the login, and anything else resubmits the form.
		if (loaderId == LoaderIds.ASYNC_LOGIN && user != null) {
			didFinishLinkAccounts(user);
		} else {
			createAccount();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarded to the Facebook callback manager so LoginManager results reach the callback
		// registered in onCreate.
		if (callbackManager != null) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
		// Request code 200 is the return from system settings opened by onSettingsClick, and it
		// resubmits the form.
		if (requestCode == 200) {
			createAccount();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSettingsClick() {
		final Intent intent = new Intent("android.settings.SETTINGS");
		startActivityForResult(intent, 200);
	}

	protected void didFinishLoginWithFacebook(String token, String tokenType, String email) {
		// Builds a password-less user from the token and email, shows the progress dialog that
		// onLoadFinished dismisses, and restarts ASYNC_LOGIN if it exists so a fresh sign-in runs.
		user = new User(email, null, token);
		user.setTokenType(tokenType);
		dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
		final LoaderManager lm = getSupportLoaderManager();

		if (lm.getLoader(LoaderIds.ASYNC_LOGIN) == null) {
			lm.initLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
		} else {
			lm.restartLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
		}
	}

	private void getUserDataFromFacebook(AccessToken mAccessToken) {
		final String token = mAccessToken.getToken();

		// Runs asynchronously and calls didFinishLoginWithFacebook only when the response has a
		// JSON object; a missing email field leaves the email empty instead of stopping the login.
		GraphRequest request = GraphRequest.newMeRequest(mAccessToken, new GraphRequest.GraphJSONObjectCallback() {

			@Override
			public void onCompleted(JSONObject user, GraphResponse response) {
				if (user != null) {
					String email = "";
					String tokenType = "facebook";
					try {
						email = user.getString("email");

					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					didFinishLoginWithFacebook(token, tokenType, email);
				}
			}
		});
		Bundle parameters = new Bundle();
		// Only the email field is requested.
		parameters.putString("fields", "email");
		request.setParameters(parameters);
		request.executeAsync();

	}

	protected void handleFacebookLogin() {

		AccessToken mAccessToken = AccessToken.getCurrentAccessToken();
		// A current, unexpired, non-empty token skips the login dialog; otherwise the login asks
		// for public_profile and email, and its result comes back through onActivityResult.
		if (mAccessToken != null && !mAccessToken.isExpired() && !TextUtils.isEmpty(mAccessToken.getToken())) {
			getUserDataFromFacebook(mAccessToken);
		} else {
			LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));

		}
	}

	@Override
	public void didFinishLinkAccounts(User user) {
		this.user = user;
		dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
		final LoaderManager lm = getSupportLoaderManager();
		if (lm.getLoader(LoaderIds.ASYNC_LOGIN) == null) {
			lm.initLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
		} else {
			lm.restartLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
		}

	}
}
