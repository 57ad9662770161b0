/*
 * Shows the user's vouchers in two tabs, active and past, or a sign-in prompt when no login
 * credentials are stored. onCreateView builds both views and shows exactly one of them. Each
 * onResume shows the right one again and restarts a background loader. That loader fetches the
 * user's vouchers through ServiceManager, and also fetches maintenance info while the static
 * LoaderUtils flags from an earlier run say the server is down. onLoadFinished reads the payload
 * status: on success it clears those flags and refreshes whichever tab fragments exist, and on
 * failure it sets a flag or shows a single retryable error dialog.
 */
package com.dalnedor.android.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.Functions;
import com.dalnedor.android.ui.util.LoaderIds;
import com.dalnedor.android.ui.util.LoaderPayload;
import com.dalnedor.model.User;
import com.dalnedor.util.LoaderUtils;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.Utils;

public class VouchersFragmentTabs extends Fragment {

    /**
     * These fields are static, so a value stored here is shared by every instance of this fragment
     * and outlives its view.
     */
    public static String mFilePath = null;
    public static String mVoucherId = null;
    public static String mVoucherBarcode = null;
    public static int mVoucherRedeemed = 0;
    public static int mVoucherExpired = 0;

    public static int mVoucherRedeemable = 0;

    public static boolean fromHome = false;

    private FragmentTabHost mTabHost;

    private LinearLayout tvEmpty;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        // Only calls the superclass; all view setup happens in onCreateView.
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    @SuppressLint("NewApi")
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        View root;

        root = inflater.inflate(R.layout.basic_vouchers, container, false);

        // Inflated without a parent, so the layout parameters of its XML root are not applied; it
        // gets default ones when added to root below.
        tvEmpty = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.login_item, null);

        Button signIn = (Button) tvEmpty.findViewById(R.id.login_required_button);

        signIn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the login screen with request code 1 and the caller extra "Vouchers". When
                // this fragment resumes afterwards, onResume checks the credentials again and
                // swaps the prompt for the tabs.
                Intent iLogin = new Intent(getActivity(), LoginActivityOld.class);
                iLogin.putExtra("com.dalnedor.android.ui.LoginActivity.CALLER_URL",
                        "Vouchers");
                iLogin.setAction("app.activity.action.BACK");
                startActivityForResult(iLogin, 1);
            }
        });

        // hasLoginCredentials returns a User or null, and null means signed out, so the prompt is
        // visible only when no user is stored.
        tvEmpty.setVisibility(UserUtils.hasLoginCredentials() == null ? View.VISIBLE : View.GONE);

        // Create the tab host
        mTabHost = new FragmentTabHost(getActivity());
        // Uses the child fragment manager, so the tab fragments belong to this fragment and
        // onLoadFinished can find them by tag. setup must run before any addTab call.
        mTabHost.setup(getActivity(), getChildFragmentManager(), R.id.content_frame);

        // Set custom tabs
        View activeIndicator = inflater.inflate(R.layout.tab_indicator_deal, mTabHost.getTabWidget(), false);
        TextView activeTitle = (TextView) activeIndicator.findViewById(R.id.tab_title);
        // Clears any drawables that come from the shared indicator layout, so each tab shows only
        // its text.
        activeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        activeTitle.setText(R.string.vouchers_active);

        View inactiveIndicator = inflater.inflate(R.layout.tab_indicator_deal, mTabHost.getTabWidget(), false);
        TextView inactiveTitle = (TextView) inactiveIndicator.findViewById(R.id.tab_title);
        inactiveTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        inactiveTitle.setText(R.string.vouchers_past);

        // Set overall tabs settings
        mTabHost.getTabWidget().setDividerDrawable(R.drawable.tab_div);
        mTabHost.getTabWidget().setBackgroundResource(R.drawable.tab_unselected);
        Functions.showTabDividerHC(mTabHost.getTabWidget());
        Functions.setTabDividerPaddingICS(mTabHost.getTabWidget());

        // Add the active and past voucher tabs
        mTabHost.addTab(mTabHost.newTabSpec("activeVouchers").setIndicator(activeIndicator), VouchersActiveFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("inactiveVouchers").setIndicator(inactiveIndicator), VouchersInactiveFragment.class, null);

        // The inverse of the prompt's visibility, so exactly one of the two views is shown.
        mTabHost.setVisibility(UserUtils.hasLoginCredentials() == null ? View.GONE : View.VISIBLE);

        ((LinearLayout) root).addView(tvEmpty);

        ((LinearLayout) root).addView(mTabHost);

        // root is cast to LinearLayout above, so the root of basic_vouchers must be a
        // LinearLayout. The prompt is added first, so it sits above the tab host.
        return root;
    }

    @Override
    public void onResume() {
        // Login state can change while the fragment is away, for example after the login screen
        // returns, so both visibilities are set again on each resume.
        tvEmpty.setVisibility(UserUtils.hasLoginCredentials() == null ? View.VISIBLE : View.GONE);
        mTabHost.setVisibility(UserUtils.hasLoginCredentials() == null ? View.GONE : View.VISIBLE);
        final LoaderManager lm = getLoaderManager();
        // restartLoader drops any earlier loader with this id and starts a new one, so every
        // resume fetches the vouchers again, even when signed out.
        lm.restartLoader(LoaderIds.ASYNC_VOUCHERS, null, loaderCallbacks);
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Drops the tab host along with the destroyed view. onCreateView builds a new one before
        // onResume runs again.
        mTabHost = null;

        super.onDestroyView();
    }


    /**
     * Shared by onResume, the retry buttons in the error dialogs and refreshVouchors, so every
     * reload goes through the same callbacks.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks =
            new LoaderManager.LoaderCallbacks<LoaderPayload>() {

                @Override
                public void onLoaderReset(final Loader<LoaderPayload> loader) {
                }

                @Override
                public Loader<LoaderPayload> onCreateLoader(final int id, final Bundle args) {
                    AsyncLoader asyncLoader;

                    // Only ASYNC_VOUCHERS is handled; any other id returns a null loader.
                    switch (id) {
                        case LoaderIds.ASYNC_VOUCHERS:
                            asyncLoader = new AsyncLoader<LoaderPayload>(getActivity()) {

                                @Override
                                public LoaderPayload loadInBackground() {
                                    LoaderPayload payload;
                                    User user = UserUtils.hasLoginCredentials();
                                    ServiceManager srvManager = ServiceManager.getInstance();
                                    try {
                                        Utils.printLogInfo("VOUCHERFRAGMENTUSER", user != null);

                                        SharedPreferences prefs = PreferenceManager
                                                .getDefaultSharedPreferences(MyApp.getContext());
                                        // Falls back to country 0 and language 1 when these
                                        // preferences were never saved.
                                        int countryId = prefs.getInt("country", 0);
                                        int messageId = prefs.getInt("language", 1);

                                        // A signed-out user skips the voucher call but still
                                        // reaches the maintenance check, and the run still ends
                                        // with an OK payload.
                                        if (user != null) {
                                            srvManager.userGetVouchers(user);
                                        }

                                        Utils.printLogInfo("SERVERDOWN", LoaderUtils.maintenanceModeVouchers);
                                        Utils.printLogInfo("SERVERDOWN", LoaderUtils.serverDownVouchers);

                                        // Fetch maintenance info while the server is known to be down
                                        if (LoaderUtils.maintenanceModeVouchers || LoaderUtils.serverDownVouchers) {
                                            srvManager.getCardCountriesMaintenance(countryId, messageId);
                                        }

                                        // Reached only when neither service call threw.
                                        payload = new LoaderPayload(LoaderPayload.STATUS_OK, 1);

                                    } catch (ConnectionException e) {
                                        // The reason code decides what onLoadFinished shows. A
                                        // status code of 200 or 400 gives reason 1; any other
                                        // code, such as 503, gives -100, which leads to the
                                        // timeout dialog.
                                        if (e.getStatusCode() == 200 || e.getStatusCode() == 400) {
                                            payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, 1);
                                        } else {
                                            payload = new LoaderPayload(LoaderPayload.STATUS_ERROR, -100);
                                        }
                                    } catch (MaintenanceException e) {
                                        // Exceptions other than these two are not caught and leave
                                        // this method.
                                        payload = new LoaderPayload(LoaderPayload.STATUS_MAINTENANCE, 1);
                                    }
                                    return payload;
                                }
                            };

                            break;

                        default:
                            asyncLoader = null;
                            break;
                    }

                    return asyncLoader;
                }

                @Override
                public void onLoadFinished(final Loader<LoaderPayload> loader, final LoaderPayload payload) {

                    switch (loader.getId()) {
                        case LoaderIds.ASYNC_VOUCHERS: {
                            // The status is compared with the literals 0 and 2; any other value
                            // counts as an error.
                            int status = payload.getStatus();
                            if (status == 0) {
                                // Clearing both flags stops the next run from fetching maintenance
                                // info.
                                LoaderUtils.serverDownVouchers = false;
                                LoaderUtils.maintenanceModeVouchers = false;
                                // A tab's fragment exists only once the tab host has created it,
                                // so the null check skips tabs that have not been built yet.
                                if (getChildFragmentManager().findFragmentByTag("activeVouchers") != null) {
                                    ((VouchersActiveFragment) getChildFragmentManager().findFragmentByTag("activeVouchers")).refreshVouchers();
                                }
                                Utils.printLogInfo("INACTIVETAB", getChildFragmentManager().findFragmentByTag("inactiveVouchers") + " test");
                                if (getChildFragmentManager().findFragmentByTag("inactiveVouchers") != null) {
                                    ((VouchersInactiveFragment) getChildFragmentManager().findFragmentByTag("inactiveVouchers")).refreshVouchers();
                                }

                            } else if (status == 2) {
                                LoaderUtils.maintenanceModeVouchers = true;
                                // Returns instead of breaking, which ends the callback the same
                                // way; no dialog is shown in maintenance mode.
                                return;
                            } else {
                                Utils.printLogInfo("SERVERDOWN", LoaderUtils.serverDownVouchers);

                                // Once the server-down flag is set, later errors show nothing
                                // until a successful load clears it.
                                if (!LoaderUtils.serverDownVouchers) {
                                    // A reason other than 1 means the service failed with a status
                                    // code other than 200 or 400.
                                    if (payload.getReason() != 1) {
                                        // new Handler() binds to the looper of the thread running
                                        // this callback, so the dialog work runs on a later pass
                                        // of that thread's message loop instead of inside
                                        // onLoadFinished.
                                        Handler h = new Handler();
                                        h.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The new dialog's Retry restarts the voucher
                                                // loader, Settings opens the system settings screen
                                                // with request code 200, and Cancel does nothing.
                                                final ErrorDialogFragment edf = ErrorDialogFragment.getInstance(new ErrorDialogFragment.OnErrorDialogListener() {

                                                    @Override
                                                    public void onRetryClick() {
                                                        Utils.printLogInfo("VOUCHER_ERROR", "On retry ");
                                                        final LoaderManager lm = getLoaderManager();
                                                        lm.restartLoader(LoaderIds.ASYNC_VOUCHERS, null, loaderCallbacks);
                                                    }

                                                    @Override
                                                    public void onCancelClick() {
                                                    }

                                                    @Override
                                                    public void onSettingsClick() {
                                                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                        startActivityForResult(intent, 200);
                                                    }
                                                });

                                                // Re-attach the listener to an error dialog that is already shown
                                                if (getFragmentManager( ) != null) {
                                                    // A dialog tagged "dialog_error_timeout" may already
                                                    // be added. Its listener is replaced so that its
                                                    // buttons act on this fragment's loader manager.
                                                    if (getFragmentManager().findFragmentByTag("dialog_error_timeout") != null) {
                                                        if (getFragmentManager().findFragmentByTag("dialog_error_timeout").isAdded()) {
                                                            ((ErrorDialogFragment)(getFragmentManager().findFragmentByTag("dialog_error_timeout"))).setListener(new ErrorDialogFragment.OnErrorDialogListener() {
                                                                @Override
                                                                public void onRetryClick() {
                                                                    Utils.printLogInfo("VOUCHER_ERROR", "On retry ");
                                                                    final LoaderManager lm = getLoaderManager();
                                                                    lm.restartLoader(LoaderIds.ASYNC_VOUCHERS, null, loaderCallbacks);
                                                                }

                                                                @Override
                                                                public void onCancelClick() {
                                                                }

                                                                @Override
                                                                public void onSettingsClick() {
                                                                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                                    startActivityForResult(intent, 200);
                                                                }
                                                            });
                                                        }
                                                    }
                                                }

                                                // The new dialog is shown only when no fragment
                                                // carries the tag, so repeated failures never stack
                                                // dialogs; otherwise edf is simply dropped.
                                                if (getFragmentManager() != null
                                                        && getFragmentManager().findFragmentByTag("dialog_error_timeout") == null && !edf.isVisible()) {
                                                    edf.show(getFragmentManager(), "dialog_error_timeout");
                                                }
                                            }
                                        });

                                    } else {
                                        // Reason 1 while the device is online counts as the server
                                        // being down. The flag is set silently, and the next load
                                        // fetches maintenance info.
                                        if (IntroActivity.isOnline()) {
                                            if (!LoaderUtils.serverDownVouchers) {
                                                LoaderUtils.serverDownVouchers = true;
                                            }
                                        } else {
                                            // Offline, the same timeout dialog is offered. No
                                            // existing dialog gets a new listener in this branch.
                                            Handler h = new Handler();
                                            h.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    final ErrorDialogFragment edf = ErrorDialogFragment.getInstance(new ErrorDialogFragment.OnErrorDialogListener() {
                                                        @Override
                                                        public void onRetryClick() {
                                                            final LoaderManager lm = getLoaderManager();
                                                            lm.restartLoader(LoaderIds.ASYNC_VOUCHERS, null, loaderCallbacks);
                                                        }

                                                        @Override
                                                        public void onCancelClick() {
                                                        }

                                                        @Override
                                                        public void onSettingsClick() {
                                                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                            startActivityForResult(intent, 200);
                                                        }
                                                    });

                                                    if (getFragmentManager() != null
                                                            && getFragmentManager().findFragmentByTag("dialog_error_timeout") == null && !edf.isVisible()) {
                                                        edf.show(getFragmentManager(), "dialog_error_timeout");
                                                    }
                                                }
                                            });

                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                }

            };

    /**
     * Lets other classes force a reload with the same callbacks. Unlike onResume, it does not
     * update which view is visible.
     */
    public void refreshVouchors() {
        final LoaderManager lm = getLoaderManager();
        lm.restartLoader(LoaderIds.ASYNC_VOUCHERS, null, loaderCallbacks);
    }
}
