/*
 * Presents an email and password sign-in form, runs the sign-in on a background loader and, on
 * success, saves the credentials, re-registers for push messages and finishes with a result.
 * initUi fills the email field and wires the three taps. loginUser validates the fields, stores
 * the User in the user field, shows the progress dialog and starts the ASYNC_LOGIN loader. The
 * shared loaderCallbacks build both loaders. Their onLoadFinished reads the payload together with
 * the static LoginActivityOld.errorMessage to choose between saving the session, showing a
 * maintenance or error dialog, or showing the message as a toast.
 */
package com.dalnedor.android.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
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
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.model.User;
import com.dalnedor.util.AnalyticsUtils;
import com.dalnedor.util.ServerUtilities;
import com.dalnedor.util.crypto.SimpleCrypto;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SignInActivity extends BaseActivity {

    /**
     * Intent extra read in onLoadFinished after a successful sign-in. The value "LocalDeals"
     * finishes without setting a result; any other value, or no extra at all, sets RESULT_OK
     * first.
     */
    public static final String EXTRA_CALLER = "com.dalnedor.android.ui.SignInActivity.CALLER";
    /**
     * Created in loginUser and dismissed when the ASYNC_LOGIN loader finishes or is reset, so it
     * is null until the first sign-in attempt.
     */
    private ProgressDialog dialog;
    /**
     * Credentials of the current attempt. They are read on the loader's background thread for the
     * server calls and again in onLoadFinished to save the email and password.
     */
    private User user = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in_activity);
        initUi();
    }

    /**
     * The two checks are independent. RESULT_OK for request code 8 finishes this activity, and
     * request code 200 restarts loader 141 whatever the result code. The finish is posted to a
     * Handler on the current thread, so it runs after this callback has returned.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK && requestCode == 8) {
            Handler h = new Handler();
            h.post(new Runnable() {
                @Override
                public void run() {
                    SignInActivity.this.finish();
                }
            });
        }

        if(requestCode == 200) {
            LoaderManager lm = getSupportLoaderManager();
            // restartLoader drops any loader running under this id and asks onCreateLoader for a
            // new one, which builds loaders only for ASYNC_LOGIN and ASYNC_LOGIN_NOTIFS.
            lm.restartLoader(141, null, loaderCallbacks);
        }
    }

    /**
     * Offers the device's account names as email suggestions and prefills the field with the saved
     * email. It also wires the sign-in, forgot-password and no-password taps.
     */
    public void initUi() {
        // Set up the login form.
        AccountManager am = AccountManager.get(this);
        Account[] accounts = am.getAccounts();
        ArrayList<String> emailAccounts = new ArrayList<String>();
        for (int i=0; i< accounts.length; i++){
            // Keeps only names containing '@', and keeps each name once. For example, one address
            // registered under two account types appears as a single suggestion.
            if (accounts[i].name.contains("@") && !emailAccounts.contains(accounts[i].name)){
                emailAccounts.add(accounts[i].name);
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, emailAccounts);
        AutoCompleteTextView email = (AutoCompleteTextView) findViewById(R.id.email);
        // The saved email replaces whatever text the field held, and the adapter then supplies
        // suggestions as the user types.
        email.setText(UserUtils.getUserInfo().getEmail());
        //set adapter for the autoComleteTextView
        email.setAdapter(adapter);

        Button loginButton = (Button) findViewById(R.id.create_account_button_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginUser();
            }
        });

        TextView forgetPassButton = (TextView)findViewById(R.id.forgot_password_button);
        forgetPassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reset screen on top of this one, which stays in the back stack, and
                // then records the tap with both analytics trackers.
                Intent iForgotPassword = new Intent(SignInActivity.this, ForgotPasswordActivity.class);
                iForgotPassword.setAction("app.activity.action.BACK");
                startActivity(iForgotPassword);

                MyApp app = (MyApp) getApplication();
                Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
                easyTracker.send(AnalyticsUtils.createEvent("Sign In", "TAP", "Reset Password", null));
                FlurryAgent.logEvent("Sign In-Reset Password");
            }
        });

        TextView dontHaveAPassButton = (TextView)findViewById(R.id.txtNoPassword);
        dontHaveAPassButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for confirmation before leaving. Confirming returns result code 101 to
                    // the caller, and the empty cancel listener lets the dialog simply close.
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignInActivity.this,R.style.Theme_AppCompat_Light_Dialog_Alert);
                    builder.setMessage(getString(R.string.sgin_in_no_password_description));
                    builder.setPositiveButton(getString(R.string.Ensure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(101);
                            SignInActivity.this.finish();
                        }
                    });

                    builder.setNegativeButton(getString(R.string.cancel),new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }
                    );
                    builder.show();
                }
            }
        );
    }

    /**
     * Both fields are checked separately, so both error messages can show at once. Only emptiness
     * is tested: a value made only of spaces passes and goes to the server.
     */
    public void loginUser() {
        boolean hasErrors = false;
        EditText email = (EditText)findViewById(R.id.email);
        EditText password = (EditText)findViewById(R.id.password);
        if (email.getText().toString().length() == 0) {
            hasErrors = true;
            email.setError(getText(R.string.email_error_create));
        }
        if (password.getText().toString().length() == 0) {
            hasErrors = true;
            password.setError(getText(R.string.password_error_create));
        }
        if (! hasErrors) {
            MyApp app = (MyApp) getApplication();
            Tracker easyTracker = app.getTracker(MyApp.TrackerName.APP_TRACKER);
            easyTracker.send(AnalyticsUtils.createEventWithCustomDimension("Sign In", "TAP","Sign In ", null, 1, "full"));

            LoaderManager lm = getSupportLoaderManager();
            // The User must be assigned before the loader starts, because loadInBackground reads
            // this field from the background thread.
            user = new User(email.getText().toString(), password.getText().toString());
            // The indeterminate progress dialog from this overload cannot be cancelled with back,
            // so it stays until onLoadFinished or onLoaderReset dismisses it.
            dialog = ProgressDialog.show(this, "", getText(R.string.loading), true);
            // initLoader on an id that already has a loader reuses it and can redeliver the
            // earlier result. restartLoader forces a new sign-in with the new credentials.
            if (lm.getLoader(LoaderIds.ASYNC_LOGIN) == null) {
                lm.initLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
            } else {
                lm.restartLoader(LoaderIds.ASYNC_LOGIN, null, loaderCallbacks);
            }
        }
    }

    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks =
        new LoaderManager.LoaderCallbacks<LoaderPayload>() {

        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            // Ids other than the two handled cases leave this null, so no loader is created for
            // them.
            AsyncLoader loader = null;
            switch(id) {
                case LoaderIds.ASYNC_LOGIN:
                    loader = new AsyncLoader<LoaderPayload>(SignInActivity.this) {
                        @Override
                        public LoaderPayload loadInBackground() {
                            // Signs in and fetches the user's cards for the stored country
                            // (default 1), then reads userID back from preferences (default 0). On
                            // success that id travels as the payload's reason. A status of OK with
                            // an id of 0 still reaches the finish path in onLoadFinished, but it
                            // skips saving the credentials and registering for push messages.
                            ServiceManager srvManager = ServiceManager.getInstance();
                            LoaderPayload payload;
                            int userId = 0;
                            try {
                                Utils.printLogInfo("INLOGIN", "IN login user");
                                // Cleared before the server calls because onLoadFinished treats
                                // any non-null message as a failure. A message left over from an
                                // earlier attempt would otherwise override this one.
                                LoginActivityOld.errorMessage = null;
                                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                int countryId = prefs.getInt("country", 1);
                                int messageId = prefs.getInt("language", 1);
                                srvManager.signIn(user, countryId);
                                srvManager.getUserCards(user, countryId, false);
                                userId = prefs.getInt("userID", 0);
                                payload = new LoaderPayload(LoaderPayload.STATUS_OK, userId);
                            } catch (ConnectionException e) {
                                // userId is assigned only after both calls succeed, so here it is
                                // still 0. A status code of 150 gives a reason of -100; any other
                                // code gives 0. onLoadFinished uses these two values to pick the
                                // error dialog's tag.
                                payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : userId);
                            } catch (MaintenanceException e) {
                                // Maintenance is reported with a reason of 1, and onLoadFinished
                                // branches on the status before it looks at the reason.
                                payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
                            }
                            return payload;
                        }
                    };
                    break;

                case LoaderIds.ASYNC_LOGIN_NOTIFS:
                    loader = new AsyncLoader<LoaderPayload>(SignInActivity.this) {
                        @Override
                        public LoaderPayload loadInBackground() {

                            // Push registration runs only on SDK versions above ECLAIR_MR1. The
                            // country here defaults to 0, not 1 as in the login loader. Any
                            // exception becomes STATUS_ERROR, but onLoadFinished takes the default
                            // branch for this id and ignores the result.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                                try {
                                    int countryId;
                                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                    countryId = prefs.getInt("country", 0);
                                    String regId = GCMRegistrar.getRegistrationId(MyApp.getContext());

                                    // Unregisters before registering, so the device ends up
                                    // registered only for the country that is currently stored.
                                    ServerUtilities.unregisterGCM(countryId);
                                    ServerUtilities.registerGCM(countryId);
                                } catch (Exception ex) {
                                    Utils.printStackTrace(ex);
                                    return new LoaderPayload(LoaderPayload.STATUS_ERROR, 0);
                                }
                            }
                            return new LoaderPayload(LoaderPayload.STATUS_OK,0);
                        }
                    };
                    break;
            }

            return loader;
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
            switch(loader.getId()) {
                case LoaderIds.ASYNC_LOGIN:
                    // Closes the progress dialog if the login loader is discarded before
                    // delivering, so it does not stay on screen.
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader,
                                   LoaderPayload payload) {
            switch(loader.getId()) {
                case LoaderIds.ASYNC_LOGIN:
                    // Dismissed first because the error and maintenance dialogs below are posted
                    // to show only after this one has closed.
                    dialog.dismiss();

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                    // A non-null shared error message overrides the payload status. The else
                    // branch resets the stored userID to 0 and shows the message as a toast,
                    // leaving the form open.
                    if(LoginActivityOld.errorMessage == null){
                        int userId = payload.getReason();
                        if(payload.getStatus() == LoaderPayload.STATUS_OK) {
                            // Only a non-zero id counts as a real session. The id, email and
                            // stored first name are sent as user attributes before the credentials
                            // are saved.
                            if(userId != 0) {
                                KahunaAnalytics.trackEvent("log_in");
                                Map<String, String> attributes = new HashMap<String, String>();
                                attributes.put("first_name",prefs.getString("userName", ""));
                                attributes.put("email", String.valueOf(user.getEmail()));
                                attributes.put("user_id", String.valueOf(userId));

                                KahunaAnalytics.setUserAttributes(attributes);
                                KahunaAnalytics.setUserCredential("email",user.getEmail());

                                // The email is always saved. If encryption throws, userPass is
                                // left unchanged while the email is still written. apply writes
                                // asynchronously, so the activity can finish without waiting for
                                // the write.
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("userEmail", user.getEmail());
                                String scrambledPass = null;
                                try {
                                    scrambledPass = SimpleCrypto.encrypt(getApplication(), user.getPassword());
                                    editor.putString("userPass", scrambledPass);
                                } catch (Exception e) {
                                    Utils.printStackTrace(e);
                                }
                                editor.apply();

                                // Login Successful -> Register user for GCM messages
                                LoaderManager lm = getSupportLoaderManager();
                                // Restarted rather than initialised, so a second successful
                                // sign-in in this activity registers again instead of reusing the
                                // first result.
                                lm.restartLoader(LoaderIds.ASYNC_LOGIN_NOTIFS, null, loaderCallbacks);
                            }
                        } else if(payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                            Handler h = new Handler();  // We need to wait while the other Dialog closes before we show this one
                            h.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Uses the fragment's shared instance. The visibility check
                                    // keeps a repeated maintenance result from showing the dialog
                                    // twice.
                                    MaintenanceDialogFragment edf = MaintenanceDialogFragment.getInstance();
                                    edf.setLoader(LoaderIds.ASYNC_LOGIN);
                                    if (!edf.isVisible()) {
                                        edf.show(getSupportFragmentManager(), "maintenance_error_timeout");
                                    }
                                }
                            });
                        } else {
                            // A reason of 0 shows "dialog_error" and -100 shows
                            // "dialog_error_timeout". Both pass -90 when IntroActivity reports the
                            // device online and 0 otherwise. Any other reason shows no dialog.
                            if(userId == 0) {
                                Handler h = new Handler();  // We need to wait while the other Dialog closes before we show this one
                                h.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity.isOnline() ? -90 : 0);
                                        edf.show(getSupportFragmentManager(), "dialog_error");
                                    }
                                });
                            } else if(userId == -100) {
                                Handler h = new Handler();  // We need to wait while the other Dialog closes before we show this one
                                h.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ErrorDialogFragment edf = new ErrorDialogFragment(IntroActivity.isOnline() ? -90 : 0);
                                        edf.show(getSupportFragmentManager(), "dialog_error_timeout");
                                    }
                                });
                            }
                        }

                        // Every non-OK result stops here, so the form stays open for another try.
                        // Only STATUS_OK reaches the code that finishes the activity.
                        if (payload.getStatus() != LoaderPayload.STATUS_OK) {
                            break;
                        }
                        String extraCaller = null;
                        // The extras are checked first so that an intent with no extras leaves
                        // extraCaller null and takes the RESULT_OK path.
                        if(getIntent().getExtras() != null){
                            extraCaller = getIntent().getStringExtra(SignInActivity.EXTRA_CALLER);
                        }
                        if(null != extraCaller) {
                            if (extraCaller.equals("LocalDeals")) {
                                SignInActivity.this.finish();
                            } else {
                                SignInActivity.this.setResult(RESULT_OK);
                                SignInActivity.this.finish();
                            }
                        }else {
                            SignInActivity.this.setResult(RESULT_OK);
                            SignInActivity.this.finish();
                        }
                    }else{

                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("userID", 0);
                            editor.apply();
                            Toast.makeText(SignInActivity.this, LoginActivityOld.errorMessage, Toast.LENGTH_LONG).show();
                    }

                    break;

                default:
                    break;
            }

        }
    };

}
