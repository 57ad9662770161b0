/*
 * Hosts the purchases screen: four tabs, each a MyPurchasesListFragment tagged active, redeemed,
 * expired or all. A sign-in panel replaces the tabs while the user has no authenticated login.
 * Purchases are fetched through a LoaderManager loader started in onCreate. The loader is
 * restarted after a successful login, or when a list tab's swipe refresh calls onRefresh. The
 * loader callbacks turn maintenance and failure results into dialogs posted through a Handler.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.R;
import com.dalnedor.android.core.CollectedData;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.UserUtils;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.Loaders;

public class MyPurchasesTabsFragment extends BaseTabbedFragment implements MyPurchasesListFragment.Callback{
    /**
     * Shared by handleSignIn and onActivityResult; only results carrying this code are treated as
     * login results.
     */
    public static final int REQUEST_LOGIN = 656;

    public static MyPurchasesTabsFragment newInstance() {
        MyPurchasesTabsFragment fragment = new MyPurchasesTabsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetching starts here, before the view is inflated.
        requestData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_purchase, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.myaccount_mypurchases);
        // Tabs are added before the login check, so they exist even while hidden behind the
        // sign-in panel.
        InitUI();
        showPurchaseLoggedIn();
        Button btnSignIn = view.findViewById(R.id.btn_signin);
        if(btnSignIn!=null) {
            // Both the label and the target screen in handleSignIn depend on
            // CountryUtils.isPaidMembershipAvailable.
            btnSignIn.setText(CountryUtils.isPaidMembershipAvailable()?R.string.sign_in:R.string.sign_in_up);
            btnSignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleSignIn();
                }
            });
        }
    }


    public void InitUI(){
        // These tag strings are the values MyPurchasesListFragment switches on when reading its
        // Tag argument, so the two must stay in step.
        addTab(getResources().getString(R.string.purchases_active), "purchases_active",MyPurchasesListFragment.class);
        addTab(getResources().getString(R.string.purchases_redeemed),"purchases_redeemed", MyPurchasesListFragment.class);
        addTab(getResources().getString(R.string.purchases_expired), "purchases_expired", MyPurchasesListFragment.class);
        addTab(getResources().getString(R.string.purchases_all), "purchases_all", MyPurchasesListFragment.class);
    }

    public void showProgress(boolean progress) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showPurchaseLoggedIn() {
        // getView() and both panels are dereferenced directly, so this must run only while the
        // view exists and the layout contains both ids.
        View view = getView();
        View main_content = view.findViewById(R.id.main_content);
        View cl_is_not_logged = view.findViewById(R.id.cl_is_not_logged);
        // After this call exactly one of the two panels is visible.
        if (UserUtils.hasLoginCredentials().isAuthUser()) {
            main_content.setVisibility(View.VISIBLE);
            cl_is_not_logged.setVisibility(View.GONE);
        } else {
            main_content.setVisibility(View.GONE);
            cl_is_not_logged.setVisibility(View.VISIBLE);
        }
    }
    public void requestData() {
        // restartLoader discards any earlier load for this id and starts a new one, so repeated
        // calls reload instead of returning the previous result.
        LoaderManager.getInstance(this).restartLoader(LoaderIds.ASYNC_GET_PURCHASES, null, loaderCallbacks);
        showProgress(true);
    }

    private void handleSignIn() {
        // China goes to LoginActivity first. Elsewhere, paid-membership countries go to
        // SignInPMActivity and the rest go to LoginNewActivity.
        Intent intent = new Intent(getContext(), CountryUtils.isChina()?LoginActivity.class:CountryUtils.isPaidMembershipAvailable()? SignInPMActivity.class:LoginNewActivity.class);
        intent.setAction("app.activity.action.BACK");
        intent.putExtra("EXTRA_REQUEST_CODE", 1);
        // True when a non-empty userEmail is stored in default shared preferences. The
        // empty-string default makes a missing key count as false.
        if(CountryUtils.isPaidMembershipAvailable())
            intent.putExtra("com.dalnedor.android.ui.LoginActivity.EXTRA_SHOW_LOGIN", !TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("userEmail","")));
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed login leaves the screen as it was.
        if(requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            showPurchaseLoggedIn();
            requestData();
        }
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    /**
     * Initialized at construction, so the callbacks exist before onCreate calls requestData.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle bundle) {
            switch (id) {
                case LoaderIds.ASYNC_GET_PURCHASES:
                    return new Loaders.AsynGetPurchasses(getContext());
                default:
                    // Any other id returns null; this class requests only ASYNC_GET_PURCHASES.
                    return null;
            }
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload loaderPayload) {
            // Results from other loaders are ignored.
            if (loader.getId() != LoaderIds.ASYNC_GET_PURCHASES) {
                return;
            }

            if (loaderPayload.getStatus() == LoaderPayload.STATUS_OK) {
                showProgress(false);
                if (loaderPayload.getData() instanceof CollectedData) {
                }
            } else if (loaderPayload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {
                // Posted through a Handler so the dialog is shown after this callback returns, not
                // during it.
                new Handler().post(new Runnable() {
                    public void run() {
                        MaintenanceDialogFragment maintenanceDialogFragment = MaintenanceDialogFragment.getInstance();
                        maintenanceDialogFragment.setLoader(LoaderIds.ASYNC_GET_PURCHASES);
                        // Skipped if the instance from getInstance is already visible.
                        if (!maintenanceDialogFragment.isVisible())
                            maintenanceDialogFragment.show(getFragmentManager(), "maintenance_error_timeout");
                    }
                });
            } else {
                // Both failure paths show the same ErrorDialogFragment, with -90 when online and 0
                // when offline. A non-zero reason only changes the fragment tag to
                // dialog_error_timeout.
                if (loaderPayload.getReason() != 0) {
                    new Handler().post(new Runnable() {
                        public void run() {
                            new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0).show(getFragmentManager(), "dialog_error_timeout");
                        }
                    });
                } else
                    new Handler().post(new Runnable() {
                        public void run() {
                            new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0).show(getFragmentManager(), "dialog_error");
                        }
                    });


            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view on every resume, including returns from the sign-in and detail
        // screens.
        FirebaseEventsUtil.firebaseEventScreenView("/tab/my purchases/list");
    }
}
