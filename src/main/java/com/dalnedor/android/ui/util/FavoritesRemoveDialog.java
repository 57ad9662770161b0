/*
 * Asks the user to confirm removing one deal from favorites, runs the removal on a loader, and
 * reports success to a parent that implements RefreshVouchers. The deal id and type are read from
 * the argument bundle in onCreate, so the arguments must be set before the dialog is created. The
 * Yes button shows a progress dialog and restarts the loader, which is built from those fields.
 * When the load finishes, the progress dialog is closed and the result picks one of three paths:
 * refresh and dismiss on success, a maintenance dialog with retry, or an error dialog whose retry
 * reruns the same loader.
 */
package com.dalnedor.android.ui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.R;
import com.dalnedor.android.ui.DialogBaseFragment;
import com.dalnedor.util.FragmentUtils;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.Loaders;

/**
 * Confirmation dialog that removes deal dealId of the given type from favorites through loader
 * ASYNC_LOADER_REMOVE_FAVORITES.
 */
public class FavoritesRemoveDialog extends DialogBaseFragment {
    /**
     * Argument keys read in onCreate. Both values default to 0 when the key is absent.
     */
    public static final String EXTRA_DEAL_TYPE = "extra_deal_type";
    public static final String EXTRA_DEAL_ID = "extra_deal_id";
    /**
     * onLoadFinished looks the confirmation up by this tag. If it was shown under any other tag, a
     * successful removal neither calls the refresh callback nor closes the confirmation.
     */
    public static final String FRAGMENT_TAG = "CONFIRM_REMOVE_FAVORITES_TAG";
    /**
     * Both fields stay 0 when no arguments are given, and the loader is then built with 0.
     */
    private int dealId = 0;
    private int type = 0;
    /**
     * Tag of the progress dialog shown while the removal runs, so onLoadFinished can find and
     * close it.
     */
    public static final String TAG_REMOVE_FAVORITES_DIALOG = "REMOVE_FAVORITES_DIALOG";
    /**
     * Assigned in onAttach only while still null, so a value set earlier is kept. Callers
     * null-check it before use.
     */
    RefreshVouchers callback;

    public static DialogFragment newInstance() {
        FavoritesRemoveDialog fragment = new FavoritesRemoveDialog();
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (callback == null) {
            try {
                // The parent lookup is delegated to FragmentUtils.getParent. A ClassCastException
                // from it is rethrown with the activity's description in the message.
                callback = FragmentUtils.getParent(this, RefreshVouchers.class);
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement OnCategoryClickListener");
            }
        }
    }

    /**
     * Implemented by the parent so it can reload its list. It is called once per successful
     * removal, and only when the confirmation fragment is found.
     */
    public interface RefreshVouchers {
        public void requestVouchersRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();
        // A null bundle leaves both type and dealId at 0.
        if (b != null) {
            this.type = b.getInt(EXTRA_DEAL_TYPE, 0);
            this.dealId = b.getInt(EXTRA_DEAL_ID, 0);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.favorites_remove_dialog, container, false);
        initUI(v);
        return v;
    }

    private void initUI(View root) {

        Button cancelButton = root.findViewById(R.id.cancel_button_dialog);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without starting any loader.
                FavoritesRemoveDialog.this.dismiss();
            }
        });

        Button yesButton = root.findViewById(R.id.yes_button_dialog);
        yesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startAsyncRemoveFavorites();
            }
        });
    }

    private void startAsyncRemoveFavorites() {
        // The progress dialog is shown before the loader starts, under the tag that onLoadFinished
        // later uses to close it.
        ProgressDialogFragment.newInstance(null, getResources().getString(R.string.loading)).show(getFragmentManager(), TAG_REMOVE_FAVORITES_DIALOG);
        // restartLoader drops any earlier loader with this id, so each tap runs a fresh removal
        // instead of returning a cached result. Args are null because the loader reads dealId and
        // type directly.
        LoaderManager.getInstance(this).restartLoader(LoaderIds.ASYNC_LOADER_REMOVE_FAVORITES, null, asyncLoaderCallbacks);
    }

    /**
     * One callbacks object serves the first run and every retry, so each restart with this id ends
     * in the same result handling below.
     */
    public final LoaderManager.LoaderCallbacks<LoaderPayload> asyncLoaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

        @NonNull
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {

            Loader loader = null;

            // Only the remove-favorites id gets a loader. Any other id returns null.
            switch (id) {
                case LoaderIds.ASYNC_LOADER_REMOVE_FAVORITES:
                    // dealId and type are read when the loader is created. Because retries call
                    // restartLoader, each retry builds a new loader from the current field values.
                    loader = new Loaders.AsyncFavoritesRemoveDeal(getContext(), dealId, type);
                    break;
                default:
                    break;
            }
            return loader;
        }

        @Override
        public void onLoadFinished(@NonNull Loader<LoaderPayload> loader, LoaderPayload payload) {
            switch (loader.getId()) {
                case LoaderIds.ASYNC_LOADER_REMOVE_FAVORITES:
                    // Both dialogs are looked up before anything is dismissed. The progress dialog
                    // is then closed whatever the status.
                    DialogFragment dialogFrag = (DialogFragment) getFragmentManager().findFragmentByTag(TAG_REMOVE_FAVORITES_DIALOG);
                    DialogFragment confFrag = (DialogFragment) getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
                    if (dialogFrag != null) {
                        dialogFrag.dismissAllowingStateLoss();
                    }
                    if (payload.getStatus() == LoaderPayload.STATUS_OK) {
                        if (confFrag != null) {
                            if (callback != null) {
                                callback.requestVouchersRefresh();
                            }
                            // On success the parent refresh happens before the confirmation
                            // closes. If the confirmation isn't found under FRAGMENT_TAG, neither
                            // step happens.
                            confFrag.dismissAllowingStateLoss();
                        }
                    } else {
                        if (payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {

                            // Posting to a Handler defers showing the dialog until after
                            // onLoadFinished has returned, so the fragment transaction runs
                            // outside the loader callback.
                            Handler h = new Handler();
                            h.post(new Runnable() {

                                @Override
                                public void run() {
                                    MaintenanceDialogFragment f = MaintenanceDialogFragment.getInstance();
                                    f.setLoader(LoaderIds.ASYNC_LOADER_REMOVE_FAVORITES);
                                    f.setListener(new MaintenanceDialogFragment.OnMaintenanceDialogListener() {

                                        @Override
                                        public void onRetryMaintenance(int loaderId) {
                                            // Retry restarts the same loader id with the same
                                            // callbacks. The progress dialog is not shown again.
                                            LoaderManager.getInstance(getFragment()).restartLoader(LoaderIds.ASYNC_LOADER_REMOVE_FAVORITES, null, asyncLoaderCallbacks);
                                        }
                                    });

                                    // Skips show() when the maintenance instance returned is
                                    // already visible, so repeated failures don't show it twice.
                                    if (!f.isVisible()) {
                                        f.show(getFragmentManager(), "maintenance_error_timeout");
                                    }
                                }

                            });
                        } else {
                            Handler h = new Handler();
                            // Any reason other than -100 gets the default error dialog tagged
                            // dialog_error. A reason of -100 gets the variant built with -90 and
                            // tagged dialog_error_timeout.
                            if (payload.getReason() != -100) {
                                h.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        ErrorDialogFragment f = new ErrorDialogFragment(new ErrorDialogFragment.OnErrorDialogListener() {

                                            @Override
                                            public void onSettingsClick() {
                                                Intent myIntent = new Intent(Settings.ACTION_SETTINGS);
                                                // Opens the system settings screen with request code
                                                // 200, so the result comes back to this fragment's
                                                // onActivityResult.
                                                startActivityForResult(myIntent, 200);
                                            }

                                            @Override
                                            public void onRetryClick() {
                                                LoaderManager.getInstance(getFragment()).restartLoader(LoaderIds.ASYNC_LOADER_REMOVE_FAVORITES, null, asyncLoaderCallbacks);

                                            }

                                            @Override
                                            public void onCancelClick() {
                                                // Cancel finishes the whole host activity, not just
                                                // this dialog.
                                                FavoritesRemoveDialog.this.getActivity().finish();
                                            }
                                        });
                                        f.show(getFragmentManager(), "dialog_error");
                                    }
                                });
                            } else {
                                h.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        ErrorDialogFragment f = new ErrorDialogFragment(-90, new ErrorDialogFragment.OnErrorDialogListener() {

                                            @Override
                                            public void onSettingsClick() {
                                                Intent myIntent = new Intent(Settings.ACTION_SETTINGS);
                                                // Unlike the default variant, this one opens
                                                // settings with startActivity, so no result is
                                                // returned.
                                                startActivity(myIntent);
                                            }

                                            @Override
                                            public void onRetryClick() {
                                                LoaderManager.getInstance(getFragment()).restartLoader(LoaderIds.ASYNC_LOADER_REMOVE_FAVORITES, null, asyncLoaderCallbacks);
                                            }

                                            @Override
                                            public void onCancelClick() {
                                                FavoritesRemoveDialog.this.getActivity().finish();
                                            }
                                        });

                                        f.show(getFragmentManager(), "dialog_error_timeout");
                                    }
                                });
                            }
                        }
                    }
                    break;
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<LoaderPayload> loader) {
            // Not used
        }

    };
}
