/*
 * Sends a password-reset request for an email address or mobile number entered on the screen.
 * forgotPassword validates the input, stores it in username, shows a progress dialog and starts or
 * restarts the ASYNC_FORGOT_PASSWORD loader. AsyncForgotPassword calls
 * ServiceManager.forgotPassword on a background thread with the stored country and language and
 * packs the outcome into a LoaderPayload. onLoadFinished dismisses the progress dialog and shows a
 * confirmation toast, the service's message, a maintenance dialog or a connectivity error dialog,
 * whose retry callbacks call forgotPassword again.
 */
package com.dalnedor.android.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.tracking.AnalyticsUtils;

public class ForgotPasswordActivity extends LoginBaseActivity implements ErrorDialogFragment.OnErrorDialogListener,
		MaintenanceDialogFragment.OnMaintenanceDialogListener {

	public static String errorMessage;
	/**
	 * Created in forgotPassword before the loader starts; onLoadFinished and onDestroy dismiss it.
	 */
	private ProgressDialog dialog;
	/**
	 * Input captured by forgotPassword and handed to the loader when onCreateLoader builds it.
	 */
	private String username;

	/**
	 * Loader id ASYNC_FORGOT_PASSWORD is the only one handled. Any other id gets no loader, and its results are
	 * ignored in onLoadFinished.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
			switch (id) {
			case LoaderIds.ASYNC_FORGOT_PASSWORD:
				return new AsyncForgotPassword(getContext(), username);
			default:
				return null;
			}
		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
			// default empty implementation
		}

		@Override
		public void onLoadFinished(final Loader<LoaderPayload> loader, final LoaderPayload data) {

			if (loader.getId() != LoaderIds.ASYNC_FORGOT_PASSWORD)
				return;
			dialog.dismiss();
			// A non-null message from the service takes precedence over every status check and is
			// only shown as a toast.
			if (data.getErrorMessage() == null) {
				if (data.getStatus() == 0) {
					setResult(RESULT_OK, getIntent());
					// Status 0 with no message counts as success; the toast wording depends on
					// whether mobile-number mode is active.
					if (!isMobile) {
						Toast.makeText(getApplication(), getString(R.string.confirmation_email),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplication(), getString(R.string.reset_mobile_number),
								Toast.LENGTH_SHORT).show();

					}

					return;
				}
				if (data.getStatus() == 2) {

					// The fragment dialogs are posted to a Handler rather than shown directly,
					// because the loader framework does not allow fragment transactions to be
					// committed from inside onLoadFinished.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							MaintenanceDialogFragment dialog = MaintenanceDialogFragment.getInstance();
							dialog.setLoader(LoaderIds.ASYNC_FORGOT_PASSWORD);
							if (!dialog.isVisible()) {
								dialog.show(getSupportFragmentManager(), "maintenance_error_timeout");
							}
						}
					});

					return;
				}

				// Both branches build the same error dialog; only the fragment tag differs, and
				// reason -100 is shown under the timeout tag.
				if (data.getReason() != -100) {

					new Handler().post(new Runnable() {
						@Override
						public void run() {
							ErrorDialogFragment dialog = new ErrorDialogFragment(
									ConnectivityUtil.isOnline()
											? -90
											: 0);
							dialog.show(getSupportFragmentManager(), "dialog_error");
						}
					});

				} else {

					new Handler().post(new Runnable() {
						@Override
						public void run() {
							ErrorDialogFragment dialog = new ErrorDialogFragment(
									ConnectivityUtil.isOnline()
											? -90
											: 0);
							dialog.show(getSupportFragmentManager(), "dialog_error_timeout");
						}
					});

				}

			} else {
				Toast.makeText(getApplication(), data.getErrorMessage(), Toast.LENGTH_SHORT)
						.show();

			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.reset_password_button);
		setContentView(R.layout.forgot_password);
		initUI();
	}

	// Toggles between email and mobile number input, updating fields and boolean helpers
	@Override
	public void switchType() {
		Button switchButton = findViewById(R.id.switch_login_button);
		LinearLayout mobileContainer = findViewById(R.id.mobileNumberContainer);
		EditText email = findViewById(R.id.email);
		EditText mobileNumber = findViewById(R.id.mobileNumber);

		// Every view lookup must succeed; if any is missing, the mode stays as it is.
		if (switchButton != null && mobileContainer != null && email != null && mobileNumber!= null) {
			// checkTypeIsEmail being true means the email field is active, so the toggle moves to
			// mobile input and the button then offers a way back to email.
			if (checkTypeIsEmail()) {
				switchButton.setText(R.string.login_use_email);
				mobileContainer.setVisibility(View.VISIBLE);
				((View)email.getParent()).setVisibility(View.GONE);
				isMobile = true;
				isMobileSignIn = true;
				mobileNumber.requestFocus();
				mobileNumber.setError(null);
			} else {
				switchButton.setText(R.string.login_use_mobile);
				mobileContainer.setVisibility(View.GONE);
				((View)email.getParent()).setVisibility(View.VISIBLE);
				isMobile = false;
				isMobileSignIn = false;
				email.requestFocus();
				email.setError(null);
			}
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onResume() {
		super.onResume();
		FirebaseEventsUtil.firebaseEventScreenView("/forgot password/");
	}

	private void initUI() {

		initEmailField();
		Button butForgotPassword = findViewById(R.id.forgot_password_button);
		if (butForgotPassword != null) {
			butForgotPassword.setOnClickListener((view -> {
				forgotPassword();
				AnalyticsUtils.trackTapEvent("Forgot Password", "Reset Password");
			}));
		}
	}
	@Override
	protected void onDestroy() { 
		// Dismissed here so that a progress dialog still showing does not outlive the activity's
		// window.
		if (dialog != null) {
		dialog.dismiss();
		}
		super.onDestroy();
	}
	private void forgotPassword() {

		// getUserName supplies the value that is sent, while the emptiness check uses
		// getUserNameShort; an empty result shows the email or phone error toast and nothing is
		// sent.
		username = getUserName();

				if (TextUtils.isEmpty(getUserNameShort())) {
					if (!isMobile) {
						Toast.makeText(this, getString(R.string.email_error_create), Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(this,getString(R.string.phone_error_create), Toast.LENGTH_SHORT)
								.show();
					}
					return;
				}


		final LoaderManager manager = LoaderManager.getInstance(getActivity());
		dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
		// initLoader on an id that already has a loader would reuse it and redeliver its old
		// result, so an existing loader is restarted to build a new one that carries the current
		// username.
		Loader<LoaderPayload> loader = manager.getLoader(LoaderIds.ASYNC_FORGOT_PASSWORD);
		if (loader == null) {
			manager.initLoader(LoaderIds.ASYNC_FORGOT_PASSWORD, null, loaderCallbacks);
		} else {
			manager.restartLoader(LoaderIds.ASYNC_FORGOT_PASSWORD, null, loaderCallbacks);
		}
	}

	@Override
	public void onRetryClick() {
		forgotPassword();
	}

	@Override
	public void onCancelClick() {
		// nothing to do here
	}

	@Override
	public void onRetryMaintenance(int currentLoader) {
		forgotPassword();
	}

	public static class AsyncForgotPassword extends AsyncLoader<LoaderPayload> {

		String username;

		public AsyncForgotPassword(Context context, String username) {
			super(context);
			this.username = username;
		}

		@Override
		public LoaderPayload loadInBackground() {
			// A ConnectionException with status code 150 is stored as reason -100, which
			// onLoadFinished shows under the timeout tag; a MaintenanceException yields status 2,
			// which brings up the maintenance dialog.
			ServiceManager service = ServiceManager.getInstance();
			try {
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
				int country = preferences.getInt("country", 1);
				int langauge = preferences.getInt("language",0);
				CollectedData cd = service.forgotPassword(username, country, langauge );
				String errorMessage = null;
				if (cd != null){
					errorMessage = cd.getUserFriendlyMessage();
				}
				return new LoaderPayload(0, 0, cd, errorMessage);
			} catch (ConnectionException e) {
				return new LoaderPayload(1, e.getStatusCode() == 150 ? -100 : 0);
			} catch (MaintenanceException e) {
				return new LoaderPayload(2, 1);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 200 comes from onSettingsClick, so returning from system settings retries
		// the request whatever the result code.
		if (requestCode == 200) {
			forgotPassword();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSettingsClick() {

		startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 200);
	}
}
