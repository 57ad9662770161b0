/*
 * Shows a sign-in dialog that checks the entered email and password, signs the user in on a
 * background loader and then acts on the result. loginUser stores the credentials in the user
 * field and opens a progress dialog before starting the login loader. The loader reads that field
 * off the main thread, and onLoadFinished later dismisses the same dialog. Progress is tracked
 * through the static LoginActivityOld.errorMessage and the "userID" preference. A successful login
 * saves the credentials, reports analytics and starts a second loader that refreshes push
 * registration. Every outcome except an error message closes the hosting activity.
 */
package com.dalnedor.android.ui.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.analytics.Tracker;
import com.kahuna.sdk.KahunaAnalytics;
import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.ForgotPasswordActivity;
import com.dalnedor.android.ui.IntroActivity;
import com.dalnedor.android.ui.LoginActivityOld;
import com.dalnedor.model.User;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.ServerUtilities;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.crypto.SimpleCrypto;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Must be hosted by LoginActivityOld, because onLoadFinished casts getActivity() to that class.
 */
public class SignInDialog extends DialogFragment
{
	// UI
	private ProgressDialog dialog;
	/**
	 * Argument key; when its value is "LocalDeals", the success path calls closeCurrentActivity
	 * instead of closeActivity.
	 */
	public static final String EXTRA_CALLER = "com.dalnedor.android.ui.SignInDialog.CALLER";

	// Data
	private User user = null;


	public interface OnCardSelectedListener
	{
		public void onCardSelected();
	}

	
	// Loaders
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>()
	{
		// ASYNC_LOGIN builds the sign-in loader and 288 builds the push re-registration loader;
		// any other id returns null.
		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle data)
		{
			AsyncLoader<LoaderPayload> loader = null;
			switch (id)
			{
			case LoaderIds.ASYNC_LOGIN:

				loader = new AsyncLoader<LoaderPayload>(getActivity())
				{
					@Override
					public LoaderPayload loadInBackground()
					{
						ServiceManager srvManager = ServiceManager.getInstance();
						int userId = 0;
						LoaderPayload payload;
						try
						{
							Utils.printLogInfo("INLOGIN", "IN login user");
							// Cleared at the start of each attempt, so a non-null message seen in
							// onLoadFinished belongs to this attempt.
							LoginActivityOld.errorMessage = null;
							SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
							// The country defaults to 1 when it has not been stored.
							int countryId = prefs.getInt("country", 1);
							int messageId = prefs.getInt("language", 1);
							srvManager.signIn(user, countryId);
							srvManager.getUserCards(user, countryId, false);
							// Read from preferences only after both service calls return, and 0 if
							// absent; onLoadFinished treats 0 with STATUS_OK as no login.
							userId = prefs.getInt("userID", 0);
							payload = new LoaderPayload(LoaderPayload.STATUS_OK, userId);
						}
						catch (ConnectionException e)
						{
							// Status 150 marks a timed-out login
							payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode()==150 ? -100:userId);
						}
						catch (MaintenanceException e)
						{
							// The reason value is never read by the maintenance branch of
							// onLoadFinished.
							payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
						}
						// Error payloads carry either -100 for status 150 or 0, because userId is
						// assigned only after both calls succeed.
						return payload;
					}
				};
				break;
			case 288:
				loader = new AsyncLoader<LoaderPayload>(getActivity())
				{
					@Override
					public LoaderPayload loadInBackground()
					{
						// Registration runs only above API level 7; older devices get STATUS_OK
						// without any network call.
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
						{
							try
							{
								// This country default is 0, unlike the default of 1 used by the
								// login loader.
								int countryId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("country", 0);
								final String regId = GCMRegistrar.getRegistrationId(MyApp.getContext());
								// Unregisters and then registers for the same country; any
								// exception from either call yields STATUS_ERROR.
								ServerUtilities.unregisterGCM(countryId);
								ServerUtilities.registerGCM(countryId);
							}
							catch (Exception ex)
							{
								Utils.printStackTrace(ex);
								return new LoaderPayload(LoaderPayload.STATUS_ERROR, 0);
							}
						}
						return new LoaderPayload(LoaderPayload.STATUS_OK, 0);
					}
				};
				break;
			default:
				break;
			}
			return loader;
		}

		// Only ASYNC_LOGIN results are handled; other ids fall to the empty default case.
		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload)
		{
			switch (loader.getId())
			{
			case LoaderIds.ASYNC_LOGIN:
				// Dismisses the progress dialog that loginUser opened before starting this loader.
				dialog.dismiss();
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
				if(LoginActivityOld.errorMessage==null)
				{
					int userId = payload.getReason();
					if (payload.getStatus() == LoaderPayload.STATUS_OK)
					{
						// STATUS_OK with userId 0 skips the success steps but still reaches the
						// activity-closing code below.
						if (userId != 0) // Login OK
						{

							KahunaAnalytics.trackEvent("log_in");
							Map<String, String> attributes = new HashMap<String, String>();
							attributes.put("first_name", prefs.getString("userName", ""));
							attributes.put("email", String.valueOf(user.getEmail()));
							attributes.put("user_id", String.valueOf(userId));
							KahunaAnalytics.setUserAttributes(attributes);
							KahunaAnalytics.setUserCredential("email", user.getEmail());
							// The email is always written, but the encrypted password only if
							// encryption does not throw; apply runs either way.
							SharedPreferences.Editor editor = prefs.edit();
							editor.putString("userEmail", user.getEmail());

							try
							{

								editor.putString("userPass", SimpleCrypto.encrypt(getActivity(), user.getPassword()));
							}
							catch (Exception e)
							{
								Utils.printStackTrace(e);
							}

							editor.apply();
							LoaderManager lm = getLoaderManager();
							// Restarting rather than initialising makes a new registration run on
							// every successful login.
							lm.restartLoader(288, null, loaderCallbacks);

						}
					}
					else if(payload.getStatus() ==LoaderPayload.STATUS_MAINTENANCE){
						// Posting defers the fragment transaction until after onLoadFinished
						// returns.
						Handler h = new Handler();
						h.post(new Runnable() {
							@Override
							public void run() {
								MaintenanceDialogFragment edf = MaintenanceDialogFragment.getInstance();
								edf.setLoader(LoaderIds.ASYNC_LOGIN);
								// The shared instance is shown only when it is not already
								// visible.
								if(!edf.isVisible()){
									edf.show(getFragmentManager(), "maintenance_error_timeout");
								}

							}
						});
					}
					else
					{
						if (userId == 0)
						{
							Handler h = new Handler();
							h.post(new Runnable()
							{
								@Override
								public void run()
								{
									// Failure with reason 0; the error code depends on
									// IntroActivity.isOnline().
									ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity.isOnline() ? -90 : 0);
									edf.show(getFragmentManager(), "dialog_error");
								}
							});
						}
						else if (userId == -100)
						{
							Handler h = new Handler();
							h.post(new Runnable()
							{
								@Override
								public void run()
								{
									ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity.isOnline() ? -90 : 0);
									// Same error dialog as the reason-0 case, shown under a
									// separate timeout tag.
									edf.show(getFragmentManager(), "dialog_error_timeout");
								}
							});
						}
					}
					// Reached for success, maintenance and failure alike; dialogs posted above run
					// after the activity is asked to close.
					String extraCaller = null;
					if(getArguments() != null){
						extraCaller = getArguments().getString(EXTRA_CALLER);
					}
					if(extraCaller != null && extraCaller.equals("LocalDeals")){
						((LoginActivityOld)getActivity()).closeCurrentActivity();
					}else{
						((LoginActivityOld)getActivity()).closeActivity();
					}
					getDialog().dismiss();
				} else
				{

					// A message from the attempt resets "userID" to 0 and shows it, leaving this
					// dialog open for a retry.
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("userID", 0);
					editor.apply();
					Toast.makeText(getActivity(),LoginActivityOld.errorMessage, Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}

		}

		// Dismisses the progress dialog if the login loader is discarded before finishing.
		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader)
		{
			switch (loader.getId())
			{
			case LoaderIds.ASYNC_LOGIN:
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Sets no arguments, so EXTRA_CALLER stays absent and closeActivity is used unless the caller
	 * adds arguments.
	 */
	public static DialogFragment newInstance()
	{
		SignInDialog fr = new SignInDialog();
		return fr;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		try{
			// Extends the session continuation window to 20000 ms (20 s); any exception from this
			// block is caught and ignored.
			FlurryAgent.setContinueSessionMillis(20000L);
			FlurryAgent.onStartSession(getActivity(), Utils.FLURRY_ANALYTICS);
			FlurryAgent.onPageView();
		}catch(Exception e){

		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		try{
			FlurryAgent.onEndSession(getActivity());
		}catch(Exception e){

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflates the login layout, titles the dialog and wires the form before returning the
		// view.
		View v = inflater.inflate(R.layout.login_dialog, container, false);
		getDialog().setTitle(getString(R.string.login_button));
		initUI(v);
		return v;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	/**
	 * Suggests every device account name that contains "@", each listed once, in the email field's
	 * dropdown.
	 */
	private void initUI(View view)
	{
		AccountManager am = AccountManager.get(getActivity());
		Account[] as = am.getAccounts();

		ArrayList<String> emailAccounts = new ArrayList<String>();
		for (int i = 0; i < as.length; i++)
		{
			if (as[i].name.contains("@") && !emailAccounts.contains(as[i].name))
			{

				emailAccounts.add(as[i].name);
			}
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, emailAccounts);


		// Set autocomplete address e-mail
		AutoCompleteTextView email = (AutoCompleteTextView) view.findViewById(R.id.email);
		// Prefills the field with the stored user's email, so the dropdown only helps when
		// editing.
		email.setText(UserUtils.getUserInfo().getEmail());
		email.setAdapter(adapter);

		// Set onClick
		Button cancelButton = (Button) view.findViewById(R.id.login_button_dialog);

		final View parentView = view;
		// Clicking this button, whatever its variable name, starts the sign-in through loginUser.
		cancelButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				loginUser(parentView);
			}
		});
		Button forgetPassButton = (Button) view.findViewById(R.id.browse_as_guest_buttton_login);
		// Set onClick
		forgetPassButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent iForgotPassword = new Intent(getActivity(),ForgotPasswordActivity.class);
				startActivity(iForgotPassword);
				MyApp app = (MyApp) getActivity().getApplication();
				Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
				easyTracker.send(AnalyticsUtils.createEvent("Sign In", "TAP", "Reset Password",null));
				FlurryAgent.logEvent("Sign In-Reset Password");
			}
		});


	}

	/**
	 * Starts a sign-in only when both fields are non-empty; otherwise it just marks the empty
	 * fields.
	 */
	private void loginUser(View pv)
	{
		EditText email = (EditText) pv.findViewById(R.id.email);
		EditText password = (EditText) pv.findViewById(R.id.password);

		boolean hasErrors = false;
		// Both fields are checked before returning, so both errors can be shown at once.
		if (email.getText().toString().length() == 0)
		{
			hasErrors = true;
			email.setError(getText(R.string.email_error_create));
		}
		if (password.getText().toString().length() == 0)
		{
			hasErrors = true;
			password.setError(getText(R.string.password_error_create));
		}
		if (!hasErrors)
		{
			MyApp app = (MyApp) getActivity().getApplication();
			Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
			easyTracker.send(AnalyticsUtils.createEventWithCustomDimension("Sign In", "TAP", "Sign In ",null,1,"full"));
			LoaderManager lm = getLoaderManager();
			// Must be set before the loader starts, because loadInBackground reads this field.
			user = new User(email.getText().toString(), password.getText().toString());
			// Stored in the field so onLoadFinished and onLoaderReset can dismiss it.
			dialog = ProgressDialog.show(getActivity(), "", getText(R.string.loading), true);
			// initLoader on an existing loader would redeliver its old result, so restartLoader
			// forces a new sign-in on repeat attempts.
			Loader<LoaderPayload> loader = lm.getLoader(LoaderIds.ASYNC_LOGIN);
			if (loader == null)
			{
				lm.initLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
			}
			else
			{
				lm.restartLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
			}

		}
	}

	/**
	 * RESULT_OK for request 8 dismisses this dialog through a posted runnable; request 200
	 * restarts loader 141 whatever the resultCode.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == Activity.RESULT_OK && requestCode == 8)
		{
			// Dismiss dialog
			Handler h = new Handler();
			h.post(new Runnable()
			{
				@Override
				public void run()
				{
					dismiss();
				}
			});
		}
		if (requestCode == 200)
		{
			LoaderManager lm = getLoaderManager();
			lm.restartLoader(141, null, loaderCallbacks);
		}
	}

}
