/*
 * Collects a first and last name, rejects blank ones, then runs a background loader that sends
 * them to ServiceManager as a profile update and refreshes the member info. A progress dialog
 * covers the load. When the result has status 0 the names go into default shared preferences and
 * the screen finishes; any other status shows an error dialog whose retry runs the same submission
 * again. The static name fields carry the input from the UI thread to the loader's background
 * thread. errorMessage is reset at the start of each load.
 */
package com.dalnedor.android.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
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

import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.easytracker.EasyTracker;
import com.dalnedor.model.ProfileData;
import com.dalnedor.model.User;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.ApiLevel9;
import com.dalnedor.util.UserUtils;

public class UserDetailsActivity extends BaseActivityNoActionBar implements ErrorDialogFragment.OnErrorDialogListener{

	/**
	 * Dialog id shared by showDialog, onCreateDialog and removeDialog, so all three act on the
	 * same progress dialog.
	 */
	private static final int USER_DETAILS_LOADING_DIALOG=1;
	/**
	 * Static so the anonymous loader can read the values; setUserDetails assigns them before the
	 * loader starts.
	 */
	private static String mFirstName;
	private static String mLastName;
	/**
	 * Cleared at the start of every background load; if it is not null when the load ends,
	 * onLoadFinished shows a toast and skips the status handling.
	 */
	public static String errorMessage=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tracker's context is set here so the onStart and onStop tracking calls have it.
		EasyTracker.getTracker().setContext(this);
		setContentView(R.layout.user_details);
		initUI();
	}

	@Override
	protected void onStart() {
	  super.onStart();
	  EasyTracker.getTracker().trackActivityStart(this);
	  // The page path is the current country code followed by "/userDetails".
	  EasyTracker.getTracker().trackPageView(AnalyticsUtils.getCurrentCountryCode()+"/userDetails");
	}

	@Override
	protected void onStop() {
	  super.onStop();
	  EasyTracker.getTracker().trackActivityStop(this);
	}

	private void initUI() {

		final View activityRootView = findViewById(R.id.user_details_root);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				TextView secureBar = (TextView) findViewById(R.id.secure_bar);
				// This is the gap between the window's root view and this layout, e.g. a root of
				// 1920 and a layout of 1200 gives 720, which hides the bar.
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
		// Keeps the soft keyboard closed when the screen first appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// page header
		final TextView header = (TextView) findViewById(R.id.page_header);
		header.setText(getString(R.string.set_details_header));

		// send user data button
		final Button setDetailsButton = (Button) findViewById(R.id.set_details_button);
		setDetailsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setUserDetails();
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch(id) {
		case USER_DETAILS_LOADING_DIALOG:
			// Indeterminate progress dialog with an empty title.
			dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
			break;
		default:
			break;
		}
		return dialog;
	}

	/**
	 * Both fields are checked, so both errors can show at once. The loader dialog and request
	 * start only when neither field is blank after trimming.
	 */
	private void setUserDetails(){
		boolean hasErrors=false;
		final EditText firstname = (EditText) findViewById(R.id.firstname);
		final EditText lastname = (EditText) findViewById(R.id.lastname);

		if (firstname.getText().toString().trim().length() == 0){
			hasErrors=true;
			firstname.setError(getText(R.string.firstname_error_create));
			// Clearing the field removes whitespace-only input such as "   ".
			firstname.setText("");
		}
		if (lastname.getText().toString().trim().length() == 0){
			hasErrors=true;
			lastname.setError(getText(R.string.lastname_error_create));
			lastname.setText("");
		}

		if(!hasErrors){
			final LoaderManager lm = getSupportLoaderManager();
			showDialog(USER_DETAILS_LOADING_DIALOG);
			// The names are stored untrimmed, as typed.
			mFirstName=firstname.getText().toString();
			mLastName=lastname.getText().toString();
			// The first submission creates the loader; later ones, such as a retry, restart it so
			// it runs again with the current names instead of redelivering the old result.
			if (lm.getLoader(LoaderIds.ASYNC_USER_DETAILS) == null) {
				lm.initLoader(LoaderIds.ASYNC_USER_DETAILS, null, loaderCallbacks);
			} else {
				lm.restartLoader(LoaderIds.ASYNC_USER_DETAILS, null, loaderCallbacks);
			}				
		}
	}

	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
			AsyncLoader<LoaderPayload> loader = null;
			switch (id) {
			case LoaderIds.ASYNC_USER_DETAILS:
				loader = new AsyncLoader<LoaderPayload>(UserDetailsActivity.this) {
					@Override
					public LoaderPayload loadInBackground() {
						LoaderPayload loaderPayload = null;
						ServiceManager srvManager = ServiceManager.getInstance();
						// Stays 0 if an exception is thrown before the preference read, so a plain
						// connection error then reports 0.
						int userId = 0;
						try {
							errorMessage=null;
							SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
							int countryId = sharedPreferences.getInt("country", 0);
							int messageId = sharedPreferences.getInt("language", 1);
							User user = UserUtils.getUserInfo();
							user.setFirstname(mFirstName);
							user.setLastname(mLastName);
							ProfileData profileData = new ProfileData();
							profileData.setFirstName(mFirstName);
							profileData.setLastName(mLastName);
							// The profile update runs before getMemberInfo, and the user id is
							// read from preferences only after both calls succeed.
							srvManager.updateProfileData(user, countryId, profileData);
							srvManager.getMemberInfo(user, countryId);
							userId = sharedPreferences.getInt("userID", 0);
							loaderPayload = new LoaderPayload(LoaderPayload.STATUS_OK, userId);
						} catch (ConnectionException e) {
							// Status code 150 becomes reason -100, which later selects the timeout
							// dialog; other connection errors carry userId.
							if (e.getStatusCode() == 150 ) {
								loaderPayload = new LoaderPayload(LoaderPayload.STATUS_ERROR, -100);
							} else{
								loaderPayload = new LoaderPayload(LoaderPayload.STATUS_ERROR, userId);
							}
						} catch (MaintenanceException e) {
							loaderPayload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
						}
						return loaderPayload;
					}
				};
				break;
			default:
				break;
			};
			return loader;
		}

		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {
			switch (loader.getId()) {
			case LoaderIds.ASYNC_USER_DETAILS:
				// On success the reason holds the user id read from preferences; on failure it
				// holds the error marker from the catch blocks.
				final int userId = data.getReason();
				// The progress dialog is removed before any outcome is shown, so it never stays on
				// top of the toast or error dialog.
				removeDialog(USER_DETAILS_LOADING_DIALOG);
				
				if(errorMessage!=null){
					Toast.makeText(getApplication(), CreateUserActivity.errorMessage, Toast.LENGTH_SHORT).show();
				}else{
					switch (data.getStatus()) {
					case 0:
						// The names are saved and RESULT_OK is set only for a nonzero user id;
						// with id 0 the activity still finishes but sets no result.
						if (userId != 0) {
							final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplication());
							SharedPreferences.Editor editor = sp.edit();
							editor.putString("userName", mFirstName);
							editor.putString("userLastname", mLastName);
							ApiLevel9.commitEdits(editor);
							setResult(RESULT_OK);
							finish();
						}
						finish();
						break;
					default:
						// A reason of -100 shows the dialog built with -90 under the timeout tag;
						// any other reason shows the default error dialog. Both are posted to a
						// Handler so the fragment transaction runs after onLoadFinished returns,
						// not inside the loader callback.
						if (data.getReason() != -100) {
							final Handler h = new Handler();
							h.post(new Runnable() {

								@Override
								public void run() {
									ErrorDialogFragment edf = new ErrorDialogFragment();
									edf.show(getSupportFragmentManager(), "dialog_error");
								}
							});
						} else {
							final Handler h = new Handler();
							h.post(new Runnable() {

								@Override
								public void run() {
									ErrorDialogFragment edf = new ErrorDialogFragment(-90);
									edf.show(getSupportFragmentManager(), "dialog_error_timeout");
								}
							});
						}
						break;
					}
				}				
				break;
			default:
				break;
			}
		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
		}
	};

	@Override
	public void onRetryClick() {
		setUserDetails();
	}

	@Override
	public void onCancelClick() {
		// not required.
	}
}
