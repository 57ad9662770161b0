/*
 * Lets the signed-in user change their password. The button validates three input fields, then
 * runs a background loader that sends the old, new and confirmation passwords to ServiceManager,
 * along with country, language and email read from default shared preferences. The loader turns
 * the outcome into a LoaderPayload status: 0 for success, 1 for a connection failure, 2 for
 * maintenance. onLoadFinished then either stores the encrypted new password and finishes with
 * RESULT_OK, or shows an error or maintenance dialog. Retry, maintenance retry and return from
 * system settings all rerun the same validation and request.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;

import com.flurry.android.FlurryAgent;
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
import com.dalnedor.util.crypto.SimpleCrypto;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;
import com.dalnedor.util.loader.LoaderIds;

public class ChangePasswordActivity extends BaseActivity implements ErrorDialogFragment.OnErrorDialogListener,
		MaintenanceDialogFragment.OnMaintenanceDialogListener {

	/**
	 * Public and static, so it is shared by every instance; it is cleared at the start of each
	 * background request, and when it is non-null at finish a toast of it replaces all status
	 * handling.
	 */
	public static String errorMessage = null;

	/**
	 * Captured on the main thread in changePassword and read later by the background loader, so
	 * they must be set before the loader starts.
	 */
	private String oldPasswordText = null;
	private String newPasswordText = null;
	private String newConfPasswordText = null;

	private ProgressDialog dialog;

	/**
	 * Holds the new password from the last valid submission; only its password is read, to be
	 * stored after success.
	 */
	private User user = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		initUI();
	}

	/**
	 * Each Flurry session here is paired with the one ended in onStop, and a restart within 20000
	 * ms (20 s) continues the same session.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// configure Flurry
		FlurryAgent.setContinueSessionMillis(20000L);
		// start Flurry
		FlurryAgent.onStartSession(this, Utils.FLURRY_ANALYTICS);
		// report activity start
		FlurryAgent.onPageView();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	private void initUI() {
		// Keeps the keyboard hidden when the screen opens, so the first layout has the secure bar
		// visible.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		final View activityRootView = findViewById(R.id.change_password_root);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// The root view's parent height minus its own height grows when the soft
						// keyboard shrinks the window; a difference above 100 pixels is taken as
						// the keyboard being open.
						TextView secureBar = (TextView) findViewById(R.id.secure_bar);
						// hide the secure bar while the soft keyboard takes up the screen
						int heightDiff = activityRootView.getRootView()
								.getHeight() - activityRootView.getHeight();
						// Only a change of state is applied: setHeight asks for a new layout,
						// which would call this listener again without end.
						if (heightDiff > 100 && secureBar.getVisibility() == View.VISIBLE) {
							secureBar.setHeight(0);
							secureBar.setVisibility(View.GONE);
						} else if (heightDiff <= 100 && secureBar.getVisibility() != View.VISIBLE) {
							secureBar.setHeight(24);
							secureBar.setVisibility(View.VISIBLE);
						}
					}
				});
		Button createAccount = (Button) findViewById(R.id.change_password_button);
		createAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Validation and the request run first, but the Flurry and Google Analytics tap
				// events below are sent on every tap, even when validation fails.
				changePassword();
				FlurryAgent.logEvent("Change Password-Change Password");
				MyApp application = (MyApp) getApplication();
				Tracker easyTracker = application
						.getTracker(MyApp.TrackerName.APP_TRACKER);
				Map<String, String> event = AnalyticsUtils.createEvent("Change Password",
						"TAP", "Change Password", null);
				easyTracker.send(event);

			}
		});
	}

	private void changePassword() {
		EditText oldPassword = (EditText) findViewById(R.id.old_password);
		EditText password = (EditText) findViewById(R.id.password);
		EditText cpassword = (EditText) findViewById(R.id.cpassword);

		oldPasswordText = oldPassword.getText().toString();
		newPasswordText = password.getText().toString();
		newConfPasswordText = cpassword.getText().toString();
		boolean hasErrors = false;
		// Every check runs, so several fields can be marked at once; a later setError on the same
		// field replaces the earlier message.
		if (oldPasswordText.length() == 0) {
			hasErrors = true;
			oldPassword.setError(getText(R.string.password_error_create));
		}

		if (newPasswordText.length() == 0) {
			hasErrors = true;
			password.setError(getText(R.string.password_error_create));
		}
		// An empty new password also fails this test, so its required-field error is replaced by
		// the short-password error; "" and "abc" (length 3) both end with the short message, while
		// "abcdef" passes.
		if (newPasswordText.length() < 6) {
			hasErrors = true;
			password.setError(getText(R.string.short_password_error_create));
		}
		// Exact, case-sensitive comparison; an empty confirmation against a non-empty new password
		// fails.
		if (!newPasswordText.equals(newConfPasswordText)) {
			hasErrors = true;
			cpassword.setError(getText(R.string.match_password_error_create));
		}

		if (!hasErrors) {
			dialog = ProgressDialog.show(this, "",
					getText(R.string.loading), true);
			user = new User("", password.getText().toString());

			LoaderManager lm = getSupportLoaderManager();
			Loader<LoaderPayload> loader = lm.getLoader(LoaderIds.ASYNC_CHANGE_PASS);
			// initLoader on first use; later taps restart the loader so the request runs again
			// instead of redelivering the previous result.
			if (loader == null) {
				lm.initLoader(LoaderIds.ASYNC_CHANGE_PASS, null, loaderCallbacks);
			} else {
				lm.restartLoader(LoaderIds.ASYNC_CHANGE_PASS, null, loaderCallbacks);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissed here so the progress dialog does not outlive the activity window, for example
		// after a rotation mid-request.
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle arg1) {
			// Returns null for any id other than ASYNC_CHANGE_PASS.
			AsyncLoader<LoaderPayload> asyncLoader = null;
			switch (id) {
			case LoaderIds.ASYNC_CHANGE_PASS:
				asyncLoader = new AsyncLoader<LoaderPayload>(
						ChangePasswordActivity.this) {

					@Override
					public LoaderPayload loadInBackground() {
						ServiceManager srvManager = ServiceManager
								.getInstance();
						LoaderPayload payload;
						try {
							// Country and language fall back to 1 when unset.
							SharedPreferences preferences = PreferenceManager
									.getDefaultSharedPreferences(getApplication());
							int countryId = preferences.getInt(
									"country", 1);
							int messageId = preferences.getInt(
									"language", 1);
							String userEmail = preferences.getString(
									"userEmail", "");
							errorMessage = null;
							srvManager.changeUserPassword(userEmail,
									oldPasswordText, newPasswordText,
									newConfPasswordText, countryId, messageId);
							payload = new LoaderPayload(0, 0);
						} catch (ConnectionException e) {
							// Status code 150 gets reason -100, which later picks the
							// "dialog_error_timeout" tag; every other connection failure gets
							// reason 0.
							int reason = (e.getStatusCode() == 150) ? -100 : 0;
							payload = new LoaderPayload(1, reason);
						} catch (MaintenanceException e) {
							payload = new LoaderPayload(2, 0);
						}
						
						return payload;
					}

				};
				break;
			}
			return asyncLoader;
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader,
				final LoaderPayload payload) {
			switch (loader.getId()) {
			case LoaderIds.ASYNC_CHANGE_PASS:
				// The progress dialog exists here because this loader is only started by
				// changePassword, which shows the dialog first.
				dialog.dismiss();
				if (errorMessage == null) {
					// password changed: store the new one
					if (payload.getStatus() == 0) {
						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(getApplication());
						SharedPreferences.Editor editor = prefs.edit();
						// If encryption throws, the stack trace is printed and the stored password
						// stays unchanged, yet the activity still finishes with RESULT_OK.
						try {
							editor.putString("userPass",
									SimpleCrypto.encrypt(getApplication(),
											user.getPassword()));
						} catch (Exception e) {
							Utils.printStackTrace(e);
						}
						editor.apply();
						setResult(Activity.RESULT_OK, getIntent());
						finish();
					} else if (payload.getStatus() == 2) {
						// Dialogs are posted to run after this callback returns, because fragment
						// transactions are not allowed from inside onLoadFinished.
						Handler h = new Handler();
						h.post(new Runnable() {

							@Override
							public void run() {
								MaintenanceDialogFragment edf = MaintenanceDialogFragment.getInstance();
								edf.setLoader(LoaderIds.ASYNC_CHANGE_PASS);
								// The shared maintenance fragment is shown only when not already
								// on screen, so repeated failures do not stack dialogs.
								if (!edf.isVisible()) {
									edf.show(getSupportFragmentManager(), "maintenance_error_timeout");
								}
								
							}
						});

					} else {
						Handler h = new Handler();						
						
						// Both branches build the same dialog and differ only in the fragment tag.
						if (payload.getReason() != 0){
							h.post(new Runnable() {
									
									@Override
									public void run() {
										ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity.isOnline() ? -90 : 0);
										edf.show(getSupportFragmentManager(), "dialog_error_timeout");
									}
								});
						}else{
						h.post(new Runnable() {
							
							@Override
							public void run() {
								ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity.isOnline() ? -90 : 0);
								edf.show(getSupportFragmentManager(), "dialog_error");
							}
						});
						}
					}

				} else {
					Toast.makeText(getApplication(), errorMessage,
							Toast.LENGTH_SHORT).show();
				}
			}

		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
		}
	};

	@Override
	public void onRetryClick() {
		// Reruns validation against the current field values, not those of the failed attempt.
		changePassword();
	}

	@Override
	public void onCancelClick() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		// Request 200 is the settings screen opened by onSettingsClick; on return the request is
		// retried whatever the result code.
		case 200:
			changePassword();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRetryMaintenance(int loaderId) {
		// Only the change-password loader id triggers a retry; other ids are ignored.
		switch (loaderId){
		case LoaderIds.ASYNC_CHANGE_PASS:
			changePassword();
			break;
		}		
	}

	@Override
	public void onSettingsClick() {
		Intent intent = new Intent(
				android.provider.Settings.ACTION_SETTINGS);
		startActivityForResult(intent, 200);
		
	}
}
