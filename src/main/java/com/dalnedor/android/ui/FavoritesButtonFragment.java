/*
 * Shows a favorites toggle for one deal and keeps its icon in step with the saved state the server
 * reports. The host calls setData once with a deal id and type, which starts an
 * ASYNC_FAVORITES_CHECK_STATUS loader whose result sets favorites_id and the on/off icon. A tap by
 * a signed-in user removes the deal, opens the add dialog, or adds at once, each through its own
 * loader id routed by the shared loaderCallbacks; other users are sent to a login screen and the
 * status is checked again on return. A result of status 2 opens a maintenance dialog and other
 * failures open an error dialog, each with a retry that restarts the same loader.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.core.MaintenanceException;
import com.dalnedor.android.core.ServiceManager;
import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.android.ui.util.FavoritesInfoFragmentDialog;
import com.dalnedor.android.ui.util.FavoritesSetFragmentDialog;
import com.dalnedor.android.ui.util.MaintenanceDialogFragment;
import com.dalnedor.android.ui.util.ProgressDialogFragment;
import com.dalnedor.model.User;
import com.dalnedor.model.responsive.SetFavoriteStatus;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.CountryUtils;
import com.dalnedor.util.Keys;
import com.dalnedor.util.UserUtils;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.Loaders;
import com.dalnedor.util.tracking.AnalyticsUtils;

public class FavoritesButtonFragment extends Fragment {
    /**
     * Positive means the deal is shown as saved; 0 means not saved. A status check stores 1 or 0
     * here, an add stores whatever its loader returns, and setChecked(false) resets it to 0.
     */
    protected int favorites_id = 0;
    /**
     * -1 marks that setData has not run yet, so only the first setData call takes effect. Every
     * server action is skipped unless this is above 0.
     */
    private int mDealId = -1;
    /**
     * 1 and 2 pick the travel-deal or local-deal analytics labels; any value is still passed
     * unchanged to the loaders and to the add dialog.
     */
    private int type = 1; // suppose travel deal
    /**
     * Each progress dialog has its own tag, so an add result and a remove result each dismiss only
     * their own dialog.
     */
    private final String TAG_ADD_FAVORITES_DIALOG = "add_favorites_dialog";
    private final String TAG_REMOVE_FAVORITES_DIALOG = "remove_favorites_dialog";
    /**
     * Argument keys for the bundle handed to FavoritesSetFragmentDialog, carrying mDealId and
     * type.
     */
    public static final String EXTRA_ID = "com.dalnedor.android.ui.FavoritesButtonFragment.ID";
    public static final String EXTRA_TYPE = "com.dalnedor.android.ui.FavoritesButtonFragment.VIEW_TYPE";

    /**
     * Static, so it is shared by every instance. It holds the root view of whichever fragment ran
     * initUI() or showed a popup last, and showPopupWindow() anchors the popup to that view's parent.
     */
    private static View baseView;
    /**
     * Set before opening a login screen so that the next onResume reruns the status check once and
     * then clears the flag.
     */
    public boolean isForceRefresh = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned root becomes getView(), which
        // initUI, setChecked and the popup anchor all depend on.
        View bookmark = inflater.inflate(R.layout.favorit_button, container, false);
        return bookmark;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        // Listeners are attached here because getView() is non-null only after onCreateView has
        // returned.
        initUI();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Routes taps on both the cb_favorites child and the whole root view to handleOnClick, and
     * makes this fragment's root the popup anchor. It runs again after each successful status
     * check; setOnClickListener replaces the earlier listener, so repeated calls do not stack
     * handlers.
     */
    public void initUI() {
        if (getView() != null) {
            baseView = getView();
            View but = getView().findViewById(R.id.cb_favorites);
            if (but != null) {
                but.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleOnClick();
                    }
                });
            }
            if (getView() != null) {
                getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleOnClick();
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reached after returning from the login screen started in handleOnClick, so the icon
        // reflects the account that just signed in.
        if (isForceRefresh) {
            getStatus();
            isForceRefresh = false;
        }
        // A temporary user is shown no saved deal: a positive favorites_id is cleared and the icon
        // switched off.
        User user = UserUtils.hasLoginCredentials();
        if (user != null && user.isTempUser()) {
            if (isFavorites()) {
                setChecked(false);
            }
        }
    }

    /**
     * True only for a positive id; 0 and negative values both count as not saved.
     */
    public boolean isFavorites() {
        return favorites_id > 0;
    }

    /**
     * Order for an auth user: remove if saved; otherwise show the add dialog while
     * SHOW_FAVORITE_DIALOG is still true (its default); otherwise add at once. A successful add
     * sets that preference to false, so later taps skip the dialog and add directly.
     */
    public void handleOnClick() {
        User user = UserUtils.hasLoginCredentials();
        if (user != null && user.isAuthUser()) {
            if (isFavorites()) {
                removeFavorites();
            } else if (showFavoriteDialog()) {
                showFavoritesAddDialog();
            } else {
                addToFavorits();
            }
        } else {
            // Anyone who is not an auth user, including when no user is found, is sent to a login
            // screen instead.
            Intent intent = null;
            isForceRefresh = true;
            // China is checked before paid membership; LoginNewActivity is used when neither
            // applies.
            if (CountryUtils.isChina()) {
                intent = new Intent(getActivity(), LoginActivity.class);
            } else if (CountryUtils.isPaidMembershipAvailable()) {
                intent = new Intent(getActivity(), SignInPMActivity.class);
            } else {
                intent = new Intent(getActivity(), LoginNewActivity.class);
            }
            intent.setAction("app.activity.action.BACK");
            intent.putExtra(LoginActivity.EXTRA_CALLER_URL, "LocalDeals");

            // The extra is true when a non-empty userEmail is already stored in default
            // preferences and false otherwise.
            if (CountryUtils.isPaidMembershipAvailable()) {
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                intent.putExtra("com.dalnedor.android.ui.LoginActivity.EXTRA_SHOW_LOGIN", !TextUtils.isEmpty(sharedPref.getString("userEmail", "")));
            }
            // Request code 1 is the only one onActivityResult acts on.
            startActivityForResult(intent, 1);
        }
    }


    /**
     * Swaps the icon between on and off. Turning it off also zeroes favorites_id; when the view is
     * gone the method returns before either step, so favorites_id keeps its old value.
     */
    private void setChecked(Boolean enabeled) {
        if (getView() == null) {
            return;
        }
        if (!enabeled) {
            favorites_id = 0;
        }
        // The layout is expected to contain btn_save_img; the cast relies on it being an
        // ImageView.
        ImageView image = (ImageView) getView().findViewById(R.id.btn_save_img);
        if (enabeled)
            image.setImageResource(R.drawable.dd_icon_fave_on);
        else
            image.setImageResource(R.drawable.dd_icon_fave_off);
    }

    /**
     * Does nothing for users who are not auth users, or before setData has supplied a positive
     * deal id.
     */
    public void getStatus() {
        User user = UserUtils.hasLoginCredentials();
        if (user != null && user.isAuthUser()) {
            // restartLoader discards any earlier ASYNC_FAVORITES_CHECK_STATUS result and runs a new check.
            if (mDealId > 0) {
                (LoaderManager.getInstance(this)).restartLoader(LoaderIds.ASYNC_FAVORITES_CHECK_STATUS, null, loaderCallbacks);
            }
        }
    }

    /**
     * Shows a progress dialog and restarts the add loader; the result handler dismisses the
     * dialog, records the returned id and shows the saved popup.
     */
    public void addToFavorits() {
        if (mDealId > 0) {
            // Values of type other than 1 or 2 send no analytics event but still reach the loader.
            if (type == 1) {
                AnalyticsUtils.trackTapEvent("Travel Deal", "save_TD");
            } else if (type == 2) {
                AnalyticsUtils.trackTapEvent("Local Deal", "save_LD");
            }
            // The tag lets the ASYNC_FAVORITES_ADD_DEAL result find this dialog and dismiss it.
            ProgressDialogFragment f = ProgressDialogFragment.newInstance(null, getResources().getString(R.string.loading));
            f.show(getFragmentManager(), TAG_ADD_FAVORITES_DIALOG);
            (LoaderManager.getInstance(this)).restartLoader(LoaderIds.ASYNC_FAVORITES_ADD_DEAL, null, loaderCallbacks);
        }
    }

    /**
     * Mirror of the add path: progress dialog, then the remove loader, whose result dismisses the
     * dialog and clears the icon on success.
     */
    public void removeFavorites() {
        if (mDealId > 0) {
            if (type == 1) {
                AnalyticsUtils.trackTapEvent("Travel Deal", "save_TD_remove");
            } else if (type == 2) {
                AnalyticsUtils.trackTapEvent("Local Deal", "save_LD_remove");
            }
            ProgressDialogFragment f = ProgressDialogFragment.newInstance(null, getResources().getString(R.string.loading));
            f.show(getFragmentManager(), TAG_REMOVE_FAVORITES_DIALOG);
            (LoaderManager.getInstance(this)).restartLoader(LoaderIds.ASYNC_FAVORITES_REMOVE_DEAL, null, loaderCallbacks);
        }
    }

    /**
     * Counts each successful add in the long preference favorit_count and shows
     * FavoritesInfoFragmentDialog only while the incremented count is below 3. Example: the first
     * add stores 1 and the second stores 2, both showing the dialog; the third stores 3 and no
     * later add shows it. The show is posted so it runs after the current loader callback returns.
     */
    public void showFavoritInfo() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        long value = preferences.getLong("favorit_count", 0);
        value++;
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putLong("favorit_count", value);
        preferencesEditor.apply();
        if (value < 3) {
            new Handler().post(() -> {
                FragmentManager fm = getFragmentManager();
                DialogFragment favoritesInfo = FavoritesInfoFragmentDialog.newInstance();
                favoritesInfo.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogFavorites);
                favoritesInfo.show(fm, "favoritesInfo");
            });
        }
    }

    /**
     * Reads SHOW_FAVORITE_DIALOG from default preferences, returning true when it was never
     * written.
     */
    public static boolean showFavoriteDialog() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        return sharedPref.getBoolean(Keys.SHOW_FAVORITE_DIALOG, true);
    }

    /**
     * Called after a successful add, so the add dialog appears only until the first add succeeds.
     */
    public static void disableFavoriteDialog() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        SharedPreferences.Editor spe = sharedPref.edit();
        spe.putBoolean(Keys.SHOW_FAVORITE_DIALOG, false);
        spe.apply();
    }

    /**
     * Hands mDealId and type to FavoritesSetFragmentDialog through its arguments under EXTRA_ID
     * and EXTRA_TYPE; no loader is started by this method. Nothing happens without a positive deal
     * id.
     */
    protected void showFavoritesAddDialog() {
        if (mDealId > 0) {
            if (type == 1) {
                AnalyticsUtils.trackTapEvent("Travel Deal", "save_TD_initiate");
            } else if (type == 2) {
                AnalyticsUtils.trackTapEvent("Local Deal", "save_LD_initiate");
            }
            FragmentManager fm = getFragmentManager();
            DialogFragment favoritesAdd = FavoritesSetFragmentDialog.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_ID, mDealId);
            bundle.putInt(EXTRA_TYPE, type);
            favoritesAdd.setArguments(bundle);
            favoritesAdd.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogFavorites);
            favoritesAdd.show(fm, "favoritesAdd");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // baseView is static and may by now belong to another instance; it is cleared only while
        // it still points at this fragment's view.
        if (baseView == getView()) {
            baseView = null;
        }
        super.onDestroyView();
    }

    /**
     * Only the first call is kept because mDealId leaves -1. Example: setData(42, 2) stores 42 and
     * type 2 and starts a status check; a following setData(7, 1) changes nothing. A first call
     * with 0 also locks the values, and every later action stays off because each needs an id
     * above 0.
     */
    public void setData(int itemId, int typeTravel) {
        if (mDealId == -1) {
            mDealId = itemId;
            type = typeTravel;
            getStatus();
        }
    }

    /**
     * A null value leaves favorites_id and the icon untouched. Any value of 0 or below shows the
     * deal as not saved. The "saved" popup that follows an add anchors to this fragment's view.
     */
    public void saveStatus(Integer value) {
        // Assigned before the null check, so even a null value moves the anchor to this view.
        baseView = getView();
        if (value != null) {
            favorites_id = value;
            // Example: a status result of 1 turns the icon on; a result of 0 turns it off and
            // leaves favorites_id at 0.
            if (isFavorites()) {
                setChecked(true);
            } else {
                setChecked(false);
            }
        }
    }

    /**
     * Loader ids are ASYNC_FAVORITES_ADD_DEAL for add, ASYNC_FAVORITES_CHECK_STATUS for the status
     * check and ASYNC_FAVORITES_REMOVE_DEAL for remove. onCreateLoader, onLoadFinished and every
     * retry must use the same numbers.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks =
            new LoaderManager.LoaderCallbacks<LoaderPayload>() {

                // Reached through restartLoader from getStatus, addToFavorits, removeFavorites and
                // the retry listeners; each new loader copies the current mDealId and type when it
                // is built.
                @Override
                public Loader<LoaderPayload> onCreateLoader(int loaderId, Bundle args) {
                    Loader<LoaderPayload> loader = null;

                    switch (loaderId) {
                        case LoaderIds.ASYNC_FAVORITES_CHECK_STATUS:
                            loader = new AsyncFavoritesCheckStatus(getContext(), mDealId, type);
                            break;

                        case LoaderIds.ASYNC_FAVORITES_ADD_DEAL:
                            loader = new Loaders.AsyncFavoritesAddDeal(getContext(), mDealId, type);
                            break;

                        case LoaderIds.ASYNC_FAVORITES_REMOVE_DEAL:
                            loader = new Loaders.AsyncFavoritesRemoveDeal(getContext(), mDealId, type);
                            break;
                    }

                    // An id outside ASYNC_FAVORITES_ADD_DEAL, ASYNC_FAVORITES_CHECK_STATUS and
                    // ASYNC_FAVORITES_REMOVE_DEAL returns null.
                    return loader;
                }

                @Override
                public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload loaderPayload) {
                    // Status 0 means success and 2 means maintenance; anything else is handled as
                    // an error. The status loader in this class returns 1 for connection errors.
                    switch (loader.getId()) {
                        case LoaderIds.ASYNC_FAVORITES_CHECK_STATUS: {
                            // The check loader in this class returns data 1 when saved and 0
                            // otherwise.
                            if (loaderPayload.getStatus() == 0) {
                                int data = (int) loaderPayload.getData();
                                saveStatus(data);
                                // Reapplies the click listeners once the status is known.
                                initUI();
                            } else if (loaderPayload.getStatus() == 2) {
                                // Dialog work is posted as a later main-thread message so the
                                // fragment transaction happens after this callback has returned.
                                new android.os.Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        MaintenanceDialogFragment dialog = MaintenanceDialogFragment.getInstance();
                                        dialog.setLoader(LoaderIds.ASYNC_FAVORITES_CHECK_STATUS);
                                        dialog.setListener(new MaintenanceDialogFragment.OnMaintenanceDialogListener() {
                                            @Override
                                            public void onRetryMaintenance(int loaderId) {
                                                // Reload data
                                                (LoaderManager.getInstance(getFragment())).restartLoader(LoaderIds.ASYNC_FAVORITES_CHECK_STATUS, null, loaderCallbacks);
                                            }
                                        });
                                        // The dialog is shown only while isVisible() reports
                                        // false, and its retry restarts the check loader.
                                        if (!dialog.isVisible()) {
                                            dialog.show(getFragmentManager(), "maintenance_error_timeout");
                                        }
                                    }
                                });
                            } else {
                                android.os.Handler handler = new android.os.Handler();
                                // Reason -100 comes from a connection failure with status code 150
                                // in the check loader; it picks the variant built with -90 and
                                // tagged dialog_error_timeout, while every other reason gets the
                                // plain error dialog.
                                if (loaderPayload.getReason() != -100) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogFragment dialog = new ErrorDialogFragment(new ErrorDialogFragment.OnErrorDialogListener() {
                                                @Override
                                                public void onRetryClick() {
                                                    (LoaderManager.getInstance(getFragment())).restartLoader(LoaderIds.ASYNC_FAVORITES_CHECK_STATUS, null, loaderCallbacks);
                                                }

                                                @Override
                                                public void onCancelClick() {
                                                    // Cancel finishes the whole host activity, not only
                                                    // the dialog.
                                                    getActivity().finish();
                                                }

                                                @Override
                                                public void onSettingsClick() {
                                                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                    // Request code 200 gets no handling in
                                                    // onActivityResult, which acts only on code 1.
                                                    startActivityForResult(intent, 200);
                                                }
                                            });
                                            dialog.show(getFragmentManager(), "dialog_error");
                                        }
                                    });
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // This variant opens settings with plain
                                            // startActivity, without a request code.
                                            DialogFragment dialog = new ErrorDialogFragment(-90, new ErrorDialogFragment.OnErrorDialogListener() {
                                                @Override
                                                public void onRetryClick() {
                                                    (LoaderManager.getInstance(getFragment())).restartLoader(LoaderIds.ASYNC_FAVORITES_CHECK_STATUS, null, loaderCallbacks);
                                                }

                                                @Override
                                                public void onCancelClick() {
                                                    getActivity().finish();
                                                }

                                                @Override
                                                public void onSettingsClick() {
                                                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                    startActivity(intent);
                                                }
                                            });
                                            dialog.show(getFragmentManager(), "dialog_error_timeout");
                                        }
                                    });
                                }
                            }
                            break;
                        }
                        // The progress dialog is looked up and dismissed from a posted message;
                        // dismissAllowingStateLoss lets the dismissal go ahead even after the
                        // fragment state has been saved.
                        case LoaderIds.ASYNC_FAVORITES_ADD_DEAL:
                            new android.os.Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    DialogFragment favoritesAdd = (DialogFragment) getFragmentManager().findFragmentByTag(TAG_ADD_FAVORITES_DIALOG);
                                    if (favoritesAdd != null) {
                                        favoritesAdd.dismissAllowingStateLoss();
                                    }
                                }
                            });
                            // On success: count the add for the info dialog, stop offering the add
                            // dialog on later taps, store the returned id and show the saved
                            // popup.
                            if (loaderPayload.getStatus() == 0) {
                                showFavoritInfo();
                                if (showFavoriteDialog()) {
                                    disableFavoriteDialog();
                                }
                                // A null result leaves favorites_id and the icon unchanged through
                                // saveStatus, yet the saved popup still appears.
                                Integer data = (Integer) loaderPayload.getData();
                                saveStatus(data);
                                // saveStatus has just pointed baseView at this fragment's view,
                                // which showPopupWindow uses as its anchor.
                                showPopupWindow(getContext(), true);
                            } else if (loaderPayload.getStatus() == 2) {
                                new android.os.Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        MaintenanceDialogFragment dialog = MaintenanceDialogFragment.getInstance();
                                        // The retry restarts the add loader, which builds a fresh
                                        // add for the same mDealId and type.
                                        dialog.setLoader(LoaderIds.ASYNC_FAVORITES_ADD_DEAL);
                                        dialog.setListener(new MaintenanceDialogFragment.OnMaintenanceDialogListener() {
                                            @Override
                                            public void onRetryMaintenance(int loaderId) {
                                                // Reload data
                                                (LoaderManager.getInstance(getFragment())).restartLoader(LoaderIds.ASYNC_FAVORITES_ADD_DEAL, null, loaderCallbacks);
                                            }
                                        });
                                        if (!dialog.isVisible()) {
                                            dialog.show(getFragmentManager(), "maintenance_error_timeout");
                                        }
                                    }
                                });
                            } else {
                                android.os.Handler handler = new android.os.Handler();
                                // Same error split as the status check, but both retries rerun the
                                // add loader.
                                if (loaderPayload.getReason() != -100) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogFragment dialog = new ErrorDialogFragment(new ErrorDialogFragment.OnErrorDialogListener() {
                                                @Override
                                                public void onRetryClick() {
                                                    (LoaderManager.getInstance(getFragment())).restartLoader(LoaderIds.ASYNC_FAVORITES_ADD_DEAL, null, loaderCallbacks);
                                                }

                                                @Override
                                                public void onCancelClick() {
                                                    getActivity().finish();
                                                }

                                                @Override
                                                public void onSettingsClick() {
                                                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                    startActivityForResult(intent, 200);
                                                }
                                            });
                                            dialog.show(getFragmentManager(), "dialog_error");
                                        }
                                    });
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogFragment dialog = new ErrorDialogFragment(-90, new ErrorDialogFragment.OnErrorDialogListener() {
                                                @Override
                                                public void onRetryClick() {
                                                    (LoaderManager.getInstance(getFragment())).restartLoader(LoaderIds.ASYNC_FAVORITES_ADD_DEAL, null, loaderCallbacks);
                                                }

                                                @Override
                                                public void onCancelClick() {
                                                    getActivity().finish();
                                                }

                                                @Override
                                                public void onSettingsClick() {
                                                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                    startActivity(intent);
                                                }
                                            });
                                            dialog.show(getFragmentManager(), "dialog_error_timeout");
                                        }
                                    });
                                }
                            }
                            break;

                        case LoaderIds.ASYNC_FAVORITES_REMOVE_DEAL:
                            // Hide the dialog
                            DialogFragment alertDialog = (DialogFragment) getFragmentManager().findFragmentByTag(TAG_REMOVE_FAVORITES_DIALOG);
                            // Dismissed directly inside this callback, unlike the add branch,
                            // which posts its dismissal.
                            if (alertDialog != null) {
                                alertDialog.dismissAllowingStateLoss();
                            }
                            // Only status 0 with reason 1 updates the UI: the removed popup is
                            // shown and setChecked(false) zeroes favorites_id. Status 0 with any
                            // other reason changes nothing.
                            if (loaderPayload.getStatus() == 0) {
                                if (loaderPayload.getReason() == 1) {
                                    // The anchor has to be set before showPopupWindow reads it.
                                    baseView = getView();
                                    showPopupWindow(getContext(), false);
                                    setChecked(false);
                                }
                            } else if (loaderPayload.getStatus() == 2) {
                                new android.os.Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        MaintenanceDialogFragment dialog = MaintenanceDialogFragment.getInstance();
                                        // The retry reruns the remove loader for the same deal.
                                        dialog.setLoader(LoaderIds.ASYNC_FAVORITES_REMOVE_DEAL);
                                        dialog.setListener(new MaintenanceDialogFragment.OnMaintenanceDialogListener() {
                                            @Override
                                            public void onRetryMaintenance(int loaderId) {
                                                // Reload data
                                                (LoaderManager.getInstance(getFragment())).restartLoader(LoaderIds.ASYNC_FAVORITES_REMOVE_DEAL, null, loaderCallbacks);
                                            }
                                        });
                                        if (!dialog.isVisible()) {
                                            dialog.show(getFragmentManager(), "maintenance_error_timeout");
                                        }
                                    }
                                });
                            } else {
                                android.os.Handler handler = new android.os.Handler();
                                // Same split as the other branches; both retries rerun the remove
                                // loader.
                                if (loaderPayload.getReason() != -100) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogFragment dialog = new ErrorDialogFragment(new ErrorDialogFragment.OnErrorDialogListener() {
                                                @Override
                                                public void onRetryClick() {
                                                    (LoaderManager.getInstance(getFragment())).restartLoader(LoaderIds.ASYNC_FAVORITES_REMOVE_DEAL, null, loaderCallbacks);
                                                }

                                                @Override
                                                public void onCancelClick() {
                                                    getActivity().finish();
                                                }

                                                @Override
                                                public void onSettingsClick() {
                                                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                    startActivityForResult(intent, 200);
                                                }
                                            });
                                            dialog.show(getFragmentManager(), "dialog_error");
                                        }
                                    });
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogFragment dialog = new ErrorDialogFragment(-90, new ErrorDialogFragment.OnErrorDialogListener() {
                                                @Override
                                                public void onRetryClick() {
                                                    (LoaderManager.getInstance(getFragment())).restartLoader(LoaderIds.ASYNC_FAVORITES_REMOVE_DEAL, null, loaderCallbacks);
                                                }

                                                @Override
                                                public void onCancelClick() {
                                                    getActivity().finish();
                                                }

                                                @Override
                                                public void onSettingsClick() {
                                                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                                    startActivity(intent);
                                                }
                                            });
                                            dialog.show(getFragmentManager(), "dialog_error_timeout");
                                        }
                                    });
                                }
                            }
                            break;
                    }
                }

                // Nothing from an earlier payload is kept, so a reset needs no cleanup.
                @Override
                public void onLoaderReset(Loader<LoaderPayload> loader) {
                }
            };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login request started in handleOnClick goes on to the
        // host's sign dialog check; the status refresh itself happens in onResume through
        // isForceRefresh.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            checkIfneededSignDialog(data);
        }
    }

    public void checkIfneededSignDialog(Intent intent) {
        // A host that is not a BaseActivity gets no sign dialog check.
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).checkIfneededSignDialog(intent);
    }

    /**
     * Static, so it anchors to the static baseView rather than to an instance. Mode true shows the
     * saved text with the check icon; false shows the removed text with the close icon. The popup
     * is 120 by 120 dp, focusable, and centred on baseView's parent.
     */
    public static void showPopupWindow(Context contextLocal, boolean mode) {

        LayoutInflater layoutInflater = (LayoutInflater) contextLocal.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup layout = (ViewGroup) layoutInflater.inflate(R.layout.favorites_info, null);

        TextView titleText = (TextView) layout.findViewById(R.id.textViewInfo);
        ImageView imageroot = (ImageView) layout.findViewById(R.id.imageViewImage);
        if (mode) {
            titleText.setText(contextLocal.getResources().getString(R.string.favorites_title_saved));
            imageroot.setImageDrawable(contextLocal.getResources().getDrawable(R.drawable.check_favorites));
        } else {
            titleText.setText(contextLocal.getResources().getString(R.string.favorites_removed));
            imageroot.setImageDrawable(contextLocal.getResources().getDrawable(R.drawable.mlh_icn_close_white));
        }
        final PopupWindow popup = new PopupWindow(layout, (int) ConfigurationUtils.convertDpToPixel(120),
                (int) ConfigurationUtils.convertDpToPixel(120), true);
        // baseView must already be set by the caller. Otherwise the parent lookup has no view to
        // work from.
        popup.showAtLocation((View) baseView.getParent(), Gravity.CENTER, 0, 0);


        // Only onFinish matters: the popup closes after 2500 ms, and the 1000 ms ticks do nothing.
        new CountDownTimer(2500, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                popup.dismiss();
            }
        }.start();
    }

    /**
     * Lets the anonymous listeners reach this fragment, since this inside them refers to the
     * listener object.
     */
    public Fragment getFragment() {
        return this;
    }

    /**
     * Background loader for the status check. It keeps its own copies of the deal id and type, so
     * it never reads the fragment's fields while it runs.
     */
    public static class AsyncFavoritesCheckStatus extends AsyncLoader<LoaderPayload> {
        int mDealId;
        int type;

        public AsyncFavoritesCheckStatus(Context context, int _mDealId, int _type) {
            super(context);
            mDealId = _mDealId;
            type = _type;
        }

        @Override
        public LoaderPayload loadInBackground() {

            ServiceManager sm = ServiceManager.getInstance();
            try {

                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                // country falls back to 1 and userID to 0 when they were never stored.
                int country = sharedPref.getInt("country", 1);
                int user_id = sharedPref.getInt("userID", 0);

                User user = UserUtils.hasLoginCredentials();

                // The saved flag comes from the response's aux data, cast to SetFavoriteStatus.
                Object data = sm.getFavoriteStatus(country, mDealId, user_id, true, user.getTokenResponsive(), type).getAuxData();
                SetFavoriteStatus result = (SetFavoriteStatus) data;
                // if null return false, it is need to show the bookmark as default
                int boolData = (result != null) ? (result.getStat() ? 1 : 0) : 0;

                // Payload is status 0, reason 0 and data 1 or 0; onLoadFinished passes the data to
                // saveStatus.
                return new LoaderPayload(0, 0, boolData);
            } catch (ConnectionException e) {
                int reason = 0;
                // Status code 150 becomes reason -100, which onLoadFinished turns into the timeout
                // error dialog; any other code gives reason 0 and the plain error dialog.
                if (e.getStatusCode() == 150) {
                    reason = -100;
                }
                return new LoaderPayload(1, reason);
            } catch (MaintenanceException e) {
                // Status 2 with reason 1; onLoadFinished opens the maintenance dialog for status 2
                // whatever the reason.
                return new LoaderPayload(2, 1);
            }
        }
    }


}
