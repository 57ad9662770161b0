/*
 * Asks an existing member for a password so an external login token, passed in the fragment
 * arguments, can be linked to that account. initUI builds a User from the arguments and wires the
 * buttons. OK stores the password and calls linkAccounts, which shows a progress dialog and starts
 * the LINK_ACCOUNTS loader. AsyncLinkAccounts calls ServiceManager.linkAccounts off the main
 * thread and returns a LoaderPayload, and onLoadFinished turns it into a maintenance dialog, an
 * error dialog, a sign-in alert or a callback to the host activity. The user field is shared by
 * the click handler, the loader factory and the result handler.
 */
package com.dalnedor.android.ui.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.model.User;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.UserUtils;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderPayload;

/**
 * Dialog asking an existing member for the password
 * so the accounts can be linked.
  */
public class LinkMemberDialog extends DialogFragment {


    /**
     * Extra name: user
     */
    public static final String EXTRA_USER = "com.dalnedor.android.ui.LinkMemberDialog.USER";
    /**
     * Opened by linkAccounts; dismissed on every outcome in onLoadFinished and when the loader is
     * reset.
     */
    private ProgressDialog dialog;
    /**
     * Built in initUI from the arguments and completed with the password by the OK button; on
     * success its token fields are replaced before it goes to the callback.
     */
    private User user = null;

    //Loaders
    private static final int LINK_ACCOUNTS = 417;

    /**
     * Static, so all instances share it; onLoadFinished reports success to the callback only when
     * it equals 1, and with the initial -1 a successful call ends in the sign-in error alert.
     */
    public static int userStatus = -1;

    /**
     * Sets no arguments; the email, phoneNumber, token and tokenType keys that initUI reads must
     * be added with setArguments before the dialog is shown.
     */
    public static DialogFragment newInstance(){
        DialogFragment dialog = new LinkMemberDialog();
        return dialog;
    }

    public LinkMemberDialog() {
    }


    /**
     * Implemented by the host activity to receive the user after linking succeeds.
     */
    public interface LinkMemberCallback{
        public void didFinishLinkAccounts(User user);
    }

    /**
     * Set in onAttach only if the activity implements the interface; while it is null, a
     * successful link is not reported to anyone.
     */
    LinkMemberCallback mLinkMemberCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof LinkMemberCallback) {
            mLinkMemberCallback = (LinkMemberCallback) activity;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.link_member_dialog, container,false);
        getDialog().setTitle(R.string.facebook_link_member_title_dialog);

        initUI(view);
        return view;
    }

    private void initUI(View view) {
        TextView mMessage = view.findViewById(R.id.tv_link_member);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Email takes precedence over phoneNumber, and if both are empty neither is set; token
            // and tokenType are copied as given.
            user = new User();
            if (!TextUtils.isEmpty(bundle.getString("email"))) {
                user.setEmail(bundle.getString("email"));
            } else if (!TextUtils.isEmpty(bundle.getString("phoneNumber"))) {
                user.setPhoneNumber(bundle.getString("phoneNumber"));
            }
            user.setTokenResponsive(bundle.getString("token"));
            user.setTokenType(bundle.getString("tokenType"));

            // For a tokenType of "Wechat", in any letter case, the message switches to the
            // WeChat-specific text; any other type keeps the layout's text.
            if (user.getTokenType().equalsIgnoreCase("Wechat")) {
                mMessage.setText(getContext().getResources().getString(R.string.error_already_subscribed_wechat));
            }
        }

        final Button button = (Button) view.findViewById(R.id.link_member_ok_button);
        final EditText mEditText = view.findViewById(R.id.password);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String pass = mEditText.getText().toString();
                // An empty password only marks the field with an error and sends no request.
                if (!TextUtils.isEmpty(pass)) {
                    user.setPassword(pass);
                    linkAccounts();
                } else {
                    mEditText.setError(getText(R.string.password_error_create));
                }
            }
        });
        final Button buttonCancel = (Button) view.findViewById(R.id.link_member_cancel_button);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancelling abandons the link by signing out first; dismissAllowingStateLoss
                // still closes the dialog if the fragment state was already saved.
                UserUtils.signOutUser();
                dismissAllowingStateLoss();

            }
        });

    }

    private void linkAccounts() {
        dialog = ProgressDialog.show(getActivity(), "", getText(R.string.loading), true);

        //Initializing Async Task Loader
        final LoaderManager lm = LoaderManager.getInstance(this);
        // If a loader with this id already exists, it is restarted so a repeated OK press sends
        // the new password; initLoader on an existing loader would only redeliver its old result.
        Loader<LoaderPayload> p = lm.getLoader(LINK_ACCOUNTS);
        if (p == null) {
            lm.initLoader(LINK_ACCOUNTS, null, loaderCallbacks);
        } else {
            lm.restartLoader(LINK_ACCOUNTS, null, loaderCallbacks);
        }
    }

    /**
     * Callbacks of the loader that links the accounts
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            switch (id) {
                case LINK_ACCOUNTS:
                    // The loader gets the user object as it stands at this point, password
                    // included.
                    return new AsyncLinkAccounts(getContext(),user);
                default:
                    return null;
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {
            switch (loader.getId()) {
                case LINK_ACCOUNTS:
                    dialog.dismiss();
                    break;
            }
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, final LoaderPayload data) {
            switch (loader.getId()) {
                case LINK_ACCOUNTS:

                    // Every non-OK status closes the progress dialog first, then picks the dialog
                    // to show from the status.
                    if (data.getStatus() != LoaderPayload.STATUS_OK) {
                        dialog.dismiss();
                        if (data.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                            // The post moves the fragment transaction out of onLoadFinished, where
                            // the loader framework does not allow committing one. The shared
                            // maintenance dialog is given this loader id and is shown only if it
                            // is not already visible.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    final MaintenanceDialogFragment mdf = MaintenanceDialogFragment.getInstance();
                                    mdf.setLoader(LINK_ACCOUNTS);
                                    if (!mdf.isVisible())
                                        mdf.show(getFragmentManager(), "maintenance_error_timeout");
                                }
                            });

                        }else{
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // ErrorDialogFragment receives -90 when the device is online
                                    // and 0 when it is offline.
                                    int errorVal = 0;
                                    if (ConnectivityUtil.isOnline()) {
                                        errorVal = -90;
                                    }
                                    (new ErrorDialogFragment(errorVal)).show(getFragmentManager(), "dialog_error_timeout");
                                }
                            });
                        }
                    }else {
                        dialog.dismiss();
                        if (userStatus == 1) {
                            // Replaces the external token with the stored authResponsiveToken, or
                            // an empty string if none is stored, and marks the type as
                            // FormsAuthentication before handing the user to the host activity.
                            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                            String authResponsiveToken = sharedPrefs.getString("authResponsiveToken", "");
                            user.setTokenResponsive(authResponsiveToken);
                            user.setTokenType("FormsAuthentication");
                            if (mLinkMemberCallback != null) {
                                mLinkMemberCallback.didFinishLinkAccounts(user);
                            }
                        } else {
                            // The server accepted the call, but userStatus is not 1, so the member
                            // is told sign-in failed; the close button only dismisses the alert.
                            new AlertDialog.Builder(getActivity()).setTitle(R.string.facebook_link_sign_error_title)
                                    .setMessage(R.string.facebook_link_sign_error_message)
                                    .setPositiveButton(R.string.close_button, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .show();
                        }
                    }
                    break;


            }
        }
    };

    /**
     * Static nested class, so it keeps no reference to the fragment, only the context and the user
     * it was built with.
     */
    public static class AsyncLinkAccounts extends AsyncLoader<LoaderPayload> {
        User user ;
        public AsyncLinkAccounts(Context context, User u) {
            super(context);
            user = u;
        }

        @Override
        public LoaderPayload loadInBackground() {

            ServiceManager serviceManager = ServiceManager.getInstance();
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
            // The "country" preference, defaulting to 1, is sent as the language argument.
            int language = sharedPref.getInt("country", 1);
            try {
                serviceManager.linkAccounts(user, language);

                return new LoaderPayload(LoaderPayload.STATUS_OK);

            } catch (ConnectionException ce) {

                // A connection failure with status code 150 becomes error code -100; any other
                // code becomes 0. onLoadFinished checks only the status, not this code.
                int err = ce.getStatusCode() == 150 ? -100 : 0;
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, err);
            } catch (MaintenanceException me) {
                // A maintenance failure becomes STATUS_MAINTENANCE, which onLoadFinished turns
                // into the maintenance dialog.
                return new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
            }
        }
    }
}
