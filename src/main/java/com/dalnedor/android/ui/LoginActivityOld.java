/*
 * Runs a sign-in screen that offers email/password sign-in, account creation and Facebook login.
 * Each credential route stores a User in the user field, shows a progress dialog, and then starts
 * or restarts the ASYNC_LOGIN loader. The loader signs in on a background thread and packs the
 * outcome into a LoaderPayload. onLoadFinished then reads that payload together with the shared
 * static values LoginActivity.mUserStatus and errorMessage. On success it persists the email and
 * encrypted password, reports analytics and finishes with RESULT_OK; otherwise it shows a
 * maintenance, error, link or alert dialog, or a toast.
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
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
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.model.User;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FaceBookUtils;
import com.dalnedor.util.crypto.SimpleCrypto;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;
import com.dalnedor.util.loader.LoaderIds;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivityOld extends BaseActivity implements ErrorDialogFragment.OnErrorDialogListener, MaintenanceDialogFragment.OnMaintenanceDialogListener, LinkMemberDialog.LinkMemberCallback {
	/**
	 * Each start of the login loader assigns a new progress dialog here. onLoadFinished and
	 * onLoaderReset dismiss it without a null check, so a login load must only be started after
	 * this field is assigned.
	 */
	private ProgressDialog dialog;
	
	/**
	 * The background load resets this to null before signing in. If it is non-null when the load
	 * finishes, onLoadFinished takes the failure branch, whose final case shows it in a toast.
	 */
	public static String errorMessage = null;

	/**
	 * Created only when Facebook is set up in onCreate; it stays null in China or under a
	 * Chinese-language locale, so onActivityResult null-checks it.
	 */
	CallbackManager callbackManager;

	/**
	 * Credentials for the next load. loginUser, didFinishLoginWithFacebook and
	 * didFinishLinkAccounts set it before starting the loader, because loadInBackground reads it
	 * and may replace its token.
	 */
	private User user = null;

	/**
	 * Handles only LoaderIds.ASYNC_LOGIN; for any other id onCreateLoader returns null and the
	 * finish and reset callbacks do nothing.
	 */
	private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
		@Override
		public Loader<LoaderPayload> onCreateLoader(int id, Bundle data) {
			AsyncLoader<LoaderPayload> loader = null;
			switch(id) {
			case LoaderIds.ASYNC_LOGIN:
				loader = new AsyncLoader<LoaderPayload>(LoginActivityOld.this) {
					@Override
					public LoaderPayload loadInBackground() {
						ServiceManager srvManager = ServiceManager.getInstance();
						LoaderPayload payload;
						// Starts at 0 so that if signIn throws before the preference is read, the
						// error payload carries 0, which onLoadFinished shows as the generic error
						// dialog.
						int userId = 0;
						try {
              Utils.printLogInfo("INLOGIN", "IN login user");
							LoginActivityOld.errorMessage = null;
							SharedPreferences prefs = PreferenceManager
									.getDefaultSharedPreferences(LoginActivityOld.this.getApplication());
							// The country id defaults to 0 when no country has been stored and is
							// passed to both signIn and getUserCards.
							int countryId = prefs.getInt("country", 0);
							int messageId = prefs.getInt("language", 1);
							
							// Log in to the Dalnedor service
							srvManager.signIn(LoginActivityOld.this.user, countryId);
							// The user id is read from preferences only after signIn returns. A
							// value of 0 means the success path in onLoadFinished does nothing
							// beyond dismissing the dialog.
							userId = prefs.getInt("userID", 0);
							String userToken = prefs.getString("AuthToken", "");
							// When the status is 1 and a stored AuthToken exists, the user's token
							// is replaced with it and the token type is cleared before cards are
							// fetched. Because the type becomes null, the Facebook registration
							// event in onLoadFinished is skipped whenever this branch runs.
							if ( LoginActivity.mUserStatus == 1 && !TextUtils.isEmpty(userToken)) {
								LoginActivityOld.this.user.setToken(userToken);
								LoginActivityOld.this.user.setTokenType(null);
								srvManager.getUserCards(LoginActivityOld.this.user, countryId, false);
							}
							payload = new LoaderPayload(LoaderPayload.STATUS_OK, userId);
						} catch (ConnectionException e) {
							// Status code 150 maps to -100, which onLoadFinished shows as the
							// timeout error dialog. Other codes keep userId: 0 if signIn itself
							// threw, otherwise the stored id. For example, a 150 failure yields a
							// reason of -100 and the tag "dialog_error_timeout".
							int reason = (e.getStatusCode() == 150) ? -100 : userId;
							payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, reason);
						} catch (MaintenanceException e) {
							// The reason value 1 is not read by the maintenance branch of
							// onLoadFinished.
							payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
						}
						return payload;
					}
				};
				break;
			default:
				break;
			}
			return loader;
		}
		
		@Override
		public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload payload) {
			switch (loader.getId()) {
			case LoaderIds.ASYNC_LOGIN:
				// The dialog is dismissed first, so every branch below runs without the spinner.
				dialog.dismiss();
				// Success requires both no error message and status 1. Every other status,
				// including a STATUS_OK payload under another status, falls to the outer else
				// branch.
				if (LoginActivityOld.errorMessage == null && LoginActivity.mUserStatus == 1) {
					int userId = payload.getReason();
					if (payload.getStatus() == LoaderPayload.STATUS_OK) {
						if (userId != 0) {
							SharedPreferences prefs = PreferenceManager
									.getDefaultSharedPreferences(LoginActivityOld.this.getApplication());
							
							SharedPreferences.Editor editor = prefs.edit();
							
							// Kahuna integration
							editor.putString("userEmail", LoginActivityOld.this.user.getEmail());
							editor.putString("phoneNumber", "");
							
							// If the Kahuna credentials are rejected as empty, the exception is
							// ignored so the login still completes.
							try {
								IKahunaUserCredentials newCreds = Kahuna.getInstance().createUserCredentials();
								newCreds.add("email", LoginActivityOld.this.user.getEmail());
								Kahuna.getInstance().login(newCreds);
							} catch (EmptyCredentialsException e) {
							}
							//end of Kahuna integration
							
							if (!TextUtils.isEmpty(LoginActivityOld.this.user.getPassword())) {
								try {
									editor.putString("userPass",
											SimpleCrypto.encrypt(getApplication(), LoginActivityOld.this.user.getPassword()));
								} catch (Exception exc) {
									Utils.printStackTrace(exc);
								}
							}
							
							// apply writes the preferences asynchronously, so the activity can
							// finish immediately after.
							editor.apply();
							
		          
		          // The Facebook registration event fires only for a Facebook token user whose
		          // preferences carry isNewUser set to true.
		          if (  LoginActivityOld.this.user != null &&
		                !TextUtils.isEmpty(LoginActivityOld.this.user.getToken()) &&
		                "facebook".equalsIgnoreCase(LoginActivityOld.this.user.getTokenType())) {
		            boolean isNewUser = prefs.getBoolean("isNewUser", false);
		            if (isNewUser)
		            {
		              FaceBookUtils.faceBookLoggerUtil(LoginActivityOld.this.getApplicationContext(),
		                  "fb_registration_method",
		                  "facebook",
		                  "fb_mobile_complete_registration");            
		            }
		          }	
							
							// Custom dimension 1 is sent with the value "full" for every
							// successful login.
							Tracker t = ((MyApp)LoginActivityOld.this.getApplication()).getTracker(MyApp.TrackerName.APP_TRACKER);
							// Send a screen view.
							t.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(1, "full").build());		

              // Every caller value finishes with RESULT_OK. LocalDeals returns no data, while
              // Vouchers, Bookings, MLH, any other value and a missing extra all return the
              // launching intent as data.
              if (LoginActivityOld.this.getIntent().getStringExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL") != null &&
                  LoginActivityOld.this.getIntent().getStringExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL").equals("LocalDeals")) {
                LoginActivityOld.this.setResult(Activity.RESULT_OK);
                LoginActivityOld.this.finish();
              } else if (LoginActivityOld.this.getIntent().getStringExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL") != null &&
                  LoginActivityOld.this.getIntent().getStringExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL").equals("Vouchers")){
                LoginActivityOld.this.setResult(Activity.RESULT_OK, LoginActivityOld.this.getIntent());
                LoginActivityOld.this.finish();
              }else if (LoginActivityOld.this.getIntent().getStringExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL") != null &&
                  LoginActivityOld.this.getIntent().getStringExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL").equals("Bookings")){
                LoginActivityOld.this.setResult(Activity.RESULT_OK, LoginActivityOld.this.getIntent());
                LoginActivityOld.this.finish();
              }else if (LoginActivityOld.this.getIntent().getStringExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL") != null &&
                  LoginActivityOld.this.getIntent().getStringExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL").equals("MLH")){
                LoginActivityOld.this.setResult(Activity.RESULT_OK, LoginActivityOld.this.getIntent());
                LoginActivityOld.this.finish();
              } else{
                LoginActivityOld.this.setResult(Activity.RESULT_OK, LoginActivityOld.this.getIntent());
                LoginActivityOld.this.finish();
              }
						}
					} else if (payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
						// Posting defers showing the fragment until after onLoadFinished returns
						// instead of committing a fragment transaction inside the loader callback.
						Handler h = new Handler();
						h.post(new Runnable() {
							public void run() {
								// A shared instance is used, and the isVisible check keeps the
								// dialog from being shown twice. A retry comes back through
								// onRetryMaintenance, which reruns loginUser whatever the loader
								// id.
								MaintenanceDialogFragment edf = MaintenanceDialogFragment.getInstance();
							    edf.setLoader(LoaderIds.ASYNC_LOGIN);
								if (!edf.isVisible())
									edf.show(getSupportFragmentManager(), "maintenance_error_timeout");
							}
						});
					} else if (userId == 0) {
						Handler h = new Handler();
						h.post(new Runnable() {
							public void run() {
								ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity.isOnline() ? 
										-90 : 0);
								edf.show(getSupportFragmentManager(), "dialog_error");
							}
						});
					} else if (userId == -100) {
						Handler h = new Handler();
						h.post(new Runnable() {
							public void run() {
								ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity.isOnline() ? 
										-90 : 0);
								edf.show(getSupportFragmentManager(), "dialog_error_timeout");
							}
						});
					}
          
				} else {
          // Status 4 shows a plain alert whose OK button only closes it. Status 11 opens
          // LinkMemberDialog carrying the email, token and token type. This activity implements
          // LinkMemberCallback, whose didFinishLinkAccounts restarts the login.
          if (LoginActivity.mUserStatus == 4) {
            new AlertDialog.Builder(LoginActivityOld.this)
              .setTitle(R.string.facebook_link_sign_error_title)
              .setMessage(R.string.facebook_link_sign_error_message_not_password)
              .setPositiveButton(R.string.facebook_link_ok_button,
                  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                  }
                  ).show();
          } else if (LoginActivity.mUserStatus == 11) {
            Handler h = new Handler();
            h.post(new Runnable() {

              @Override
              public void run() {
                
                FragmentManager fm = getSupportFragmentManager();
                DialogFragment newFragment = LinkMemberDialog.newInstance();
                Bundle b = new Bundle();
                b.putString("email", LoginActivityOld.this.user.getEmail());
                b.putString("token", LoginActivityOld.this.user.getToken());
                b.putString("tokenType", LoginActivityOld.this.user.getTokenType());
                newFragment.setArguments(b);
                
                newFragment.show(fm, "linkMemberDialogFragment");                                                  
              }
            });            
          } else {
            // For any other failure the stored userID is reset to 0 and errorMessage is shown as a
            // long toast.
            SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(MyApp.getContext());
              SharedPreferences.Editor editor = prefs.edit();
              editor.putInt("userID", 0);
              editor.apply();
              Toast.makeText(LoginActivityOld.this.getApplication(), errorMessage, Toast.LENGTH_LONG).show();
          }
					
				}
				break;
			}
		}

		@Override
		public void onLoaderReset(Loader<LoaderPayload> loader) {
			// A reset can arrive while the load is still running, so the dialog is dismissed here
			// as well.
			switch (loader.getId()) {
			case LoaderIds.ASYNC_LOGIN:
				dialog.dismiss();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_old);

		// In China the logo is swapped and Facebook is never initialised. Elsewhere, Facebook is
		// skipped when the locale language starts with that of Locale.CHINA ("zh").
		if (CountryUtils.isChina()) {
			ImageView logoImage = (ImageView) findViewById(R.id.tz_logo_image);
			logoImage.setImageDrawable(getResources().getDrawable(R.drawable.dalnedor_logo_china));
		} else {
			Locale current = getResources().getConfiguration().locale;
			if (!current.getLanguage().startsWith(Locale.CHINA.getLanguage())) {
			    FacebookSdk.sdkInitialize(getApplicationContext());
				callbackManager = CallbackManager.Factory.create();
				// On success the profile is fetched to begin the login. Cancel and error do
				// nothing, leaving the user on this screen.
				LoginManager.getInstance().registerCallback(callbackManager,
						new FacebookCallback<LoginResult>() {
							@Override
							public void onSuccess(LoginResult loginResult) {
								AccessToken mAccessToken = loginResult.getAccessToken();
								getUserDataFromFacebook(mAccessToken);
							}

							@Override
							public void onCancel() {
							}

							@Override
							public void onError(FacebookException exception) {
							
							}
						});
			}
		}
		initUI();
	}
	
	@Override
	protected void onResume() {
		// Any stored login credentials close this screen as soon as it resumes.
		if(UserUtils.hasLoginCredentials() != null){
			finish();
		}

		
		super.onResume();
	}

	@Override
	protected void onStart() {		
		super.onStart();
		// Get tracker.
		MyApp app = ((MyApp)getApplication());
		Tracker v3EasyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
		// Set screen name.
		v3EasyTracker.setScreenName(AnalyticsUtils.getCurrentCountryCode() + " /signIn");
		// Send a screen view.
		v3EasyTracker.send(new HitBuilders.ScreenViewBuilder().build());
		//flurry flush
		FlurryAgent.setContinueSessionMillis(20000l);
		FlurryAgent.onPageView();
		
	}

	
	private void initUI() {
		
	       Button loginButton = (Button) findViewById(R.id.login_button);
	        loginButton.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
		         	// The request code forwarded to SignInActivity comes from EXTRA_REQUEST_CODE,
		         	// defaulting to 0. Its result returns through onActivityResult, where
		         	// RESULT_OK closes this screen.
		         	int requestCode = getIntent().getIntExtra("EXTRA_REQUEST_CODE", 0);
	              Intent i = new Intent(LoginActivityOld.this, SignInActivity.class);
	              i.setAction("app.activity.action.BACK");
	              if (getIntent().getStringExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL") != null &&
      	  	getIntent().getStringExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL").equals("LocalDeals")) {
	            	  i.putExtra("com.dalnedor.android.ui.SignInActivity.CALLER", "LocalDeals");
	              }
		          startActivityForResult(i,  requestCode);
		          FlurryAgent.logEvent("Sign In - Sign In ");
	            }
	        });
		
		 Button createAccountButton = (Button) findViewById(R.id.create_account_button_login);
	        createAccountButton.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
		        	MyApp app = ((MyApp)getApplication());
		    		Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
		    		easyTracker.send(AnalyticsUtils.createEvent("Sign In", "TAP", "Create Account", null));
		    		
		    		FlurryAgent.logEvent("Sign In-Create Account");
		    		
		    		// Kahuna track event for tapping the "Create Account" button
                    Kahuna.getInstance().trackEvent("start_to_join");
                    
              // LocalDeals and MLH callers start account creation for result with code 2 and
              // forward the caller. Any other caller uses plain startActivity, so no result comes
              // back here.
              if (getIntent().getStringExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL") != null &&
            		  getIntent().getStringExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL").equals("LocalDeals")) {
                Intent iCreateUser = new Intent(getApplication(), CreateUserActivityOld.class);
                iCreateUser.setAction("app.activity.action.BACK");
                iCreateUser.putExtra("com.dalnedor.android.ui.CreateUserActivity.CALLER_URL", "LocalDeals");
                startActivityForResult(iCreateUser, 2);
              } else if (getIntent().getStringExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL") != null &&
                      getIntent().getStringExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL").equals("MLH")) {
                        Intent iCreateUser = new Intent(getApplication(), CreateUserActivityOld.class);
                        iCreateUser.setAction("app.activity.action.BACK");
                        iCreateUser.putExtra("com.dalnedor.android.ui.CreateUserActivity.CALLER_URL", "MLH");
                        startActivityForResult(iCreateUser, 2);

              } else{
                        Intent iCreateUser = new Intent(getApplication(), CreateUserActivityOld.class);
                        iCreateUser.setAction("app.activity.action.BACK");
                        startActivity(iCreateUser);
                        
              }
              
	            }
	        });

	        Button rlFacebook = (Button) findViewById(R.id.facebook_button);
	        
	        Locale current = getResources().getConfiguration().locale;
	        
	        // This is the same condition that skipped Facebook setup in onCreate, so the click
	        // handler is only installed when callbackManager exists.
	        if (CountryUtils.isChina() || current.getLanguage().startsWith(Locale.CHINA.getLanguage())) {
	        	rlFacebook.setVisibility(View.GONE);
	        } else {
	        	rlFacebook.setVisibility(View.VISIBLE);
	        	
	        	rlFacebook.setOnClickListener(new View.OnClickListener() {
	        		public void onClick(View v) {
	        			handleFacebookLogin();
	        		}
	        	});
	        }
	    
	}

	public void closeActivity() {
		setResult(Activity.RESULT_OK);
		finish();
	}

	/**
	 * Finishes without setting a result, so the caller receives whatever result was last set, or
	 * RESULT_CANCELED if none was.
	 */
	public void closeCurrentActivity() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Facebook login results are consumed first and stop further handling.
		if (callbackManager != null &&
			callbackManager.onActivityResult(requestCode, resultCode, data))
			return;
		
		// The checks are not exclusive, and finish() does not return early. For example,
		// requestCode 200 with RESULT_OK reruns loginUser and then also finishes. Code 101 reopens
		// account creation under the same request code.
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
		if(requestCode == 200){
			//try to login current user again
			loginUser();
		}
		if (Activity.RESULT_OK == resultCode) {
			setResult(Activity.RESULT_OK);
			finish();
		}
		if (resultCode == 101) {
			startActivityForResult(new Intent(this, CreateUserActivityOld.class).setAction("app.activity.action.BACK"), requestCode);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Dismissing here keeps the progress dialog from outliving its activity window.
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
	
	private void loginUser() {
		EditText email = (EditText) findViewById(R.id.email);
		EditText password = (EditText) findViewById(R.id.password);
		
		boolean hasErrors = false;
		
		// Only zero-length input is rejected, so whitespace counts as filled. Any error marks the
		// field and skips the load entirely.
		if (email.getText().toString().length() == 0) {
			hasErrors = true;
			email.setError(getText(R.string.email_error_create));
		}
		
		if (password.getText().toString().length() == 0) {
			hasErrors = true;
			password.setError(getText(R.string.password_error_create));
		}
		
		if (!hasErrors) {
			LoaderManager lm = getSupportLoaderManager();
        	SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
	        
			// The user must be built before the loader starts, since loadInBackground reads it.
			user = new User(email.getText().toString(), password.getText().toString());
			
			 Crashlytics.getInstance().core.setString("User Id ", "" + sharedPref.getInt("userID", 0));
			 if (Utils.CRASHLYTICS_EXTTRA_LOGGING) {
				 Crashlytics.getInstance().core.setString("User Email", (user != null )? user.getEmail() : "-");
			 }
			 
			dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
			// initLoader is used the first time. After that restartLoader is needed, because
			// initLoader on an existing loader would only redeliver its last result instead of
			// signing in again.
			if (lm.getLoader(LoaderIds.ASYNC_LOGIN) == null) {
				lm.initLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
			} else {
				lm.restartLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
			}
		}

		// The country tag is recorded even when validation fails.
		String localeCountry = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext()).getString("countryName", "-");
		Crashlytics.getInstance().core.setString("Country ", localeCountry);
	}

	@Override
	public void onRetryClick() {
		loginUser();
	}

	@Override
	public void onCancelClick() {
	}
	
	@Override
	public void onRetryMaintenance(int loaderId) {
		loginUser();
	}

	@Override
	public void onSettingsClick() {
		// Returning from settings arrives with request code 200, which makes onActivityResult
		// retry loginUser.
		Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		startActivityForResult(intent, 200); 
	}
	
	private void getUserDataFromFacebook(final AccessToken mAccessToken) {
		
	    // The token string is captured now for use in the asynchronous callback.
	    final String token = mAccessToken.getToken();
	    
		GraphRequest request = GraphRequest.newMeRequest(
			mAccessToken,
			new GraphRequest.GraphJSONObjectCallback() {
			@Override
				public void onCompleted(JSONObject user, GraphResponse response) {
				// A null profile ends the flow with no dialog shown. A missing email is caught,
				// leaving "" as the email for the login.
				if(user != null) {
				   String email = "";
				   String tokenType = "facebook";
							
				   try {
				       email = user.getString("email");
				   } catch (JSONException e) {
				       e.printStackTrace();
				   }
				     
				   didFinishLoginWithFacebook(token, tokenType, email);
				}
			}
		});
		Bundle parameters = new Bundle();
		// Only the email field is requested from the profile.
		parameters.putString("fields", "email");
		request.setParameters(parameters);
		request.executeAsync();
	}
    
	protected void didFinishLoginWithFacebook(String token, String tokenType, String email) {
		// The password is null, so the encrypted-password step is skipped after a Facebook login.
		user = new User(email, null, token);
		user.setTokenType(tokenType);
		
		dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
		LoaderManager lm = getSupportLoaderManager();
		if (lm.getLoader(LoaderIds.ASYNC_LOGIN) == null) {
			lm.initLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
		} else {
			lm.restartLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
		}
		
	}
	
	protected void handleFacebookLogin() {
	            
	    //if there is no valid access token, start the auth process
		AccessToken mAccessToken = AccessToken.getCurrentAccessToken();
		
	    // A missing, expired or empty token starts Facebook login. Its result returns through
	    // onActivityResult to callbackManager and then to onSuccess, which fetches the profile.
	    if (null == mAccessToken || mAccessToken.isExpired() || TextUtils.isEmpty(mAccessToken.getToken()))
	        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
	    else {
	        //else use the current access token
	        getUserDataFromFacebook(mAccessToken);
	    }
    }
	
  public void didFinishLinkAccounts(User user){
    
    // The linked user replaces the current one before the loader restarts, because the background
    // load reads this field.
    this.user = user;
    
    dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
    LoaderManager lm = getSupportLoaderManager();
    if (lm.getLoader(LoaderIds.ASYNC_LOGIN) == null){
      lm.initLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
    } else {
      lm.restartLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
    }
  }
}
