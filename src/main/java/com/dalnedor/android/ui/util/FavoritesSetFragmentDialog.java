/*
 * Confirms adding one deal to favorites and runs the add through a loader built from the deal id
 * and view type in the arguments. The add button acts only when the id is positive. It then logs
 * an analytics tap for type 1 or 2, shows a progress dialog and restarts the loader. A successful
 * result bumps a stored add counter that shows an info dialog for the first two adds, passes the
 * returned favorite id to the favorites button fragment, and closes this dialog. Failures open
 * either a maintenance dialog or an error dialog, and both can rerun the loader.
 */
package com.dalnedor.android.ui.util;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.ui.FavoritesButtonFragment;
import com.dalnedor.android.ui.FragmentDialogWithTitleClose;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;
import com.dalnedor.util.loader.Loaders;
import com.dalnedor.util.tracking.AnalyticsUtils;

/**
 * Confirmation dialog that adds a deal to favorites through the add-deal loader and then updates the
 * favorites button.
 */
public class FavoritesSetFragmentDialog extends FragmentDialogWithTitleClose {

    /**
     * Tag of the progress dialog, used by onLoadFinished to find and close it.
     */
    private final String TAG_ADD_FAVORITES_DIALOG = "add_favorites_dialog";
    /**
     * The id is 0 before onCreate and -1 when the bundle lacks the key. In both cases
     * addToFavorits does nothing, because it requires a value above 0.
     */
    private int mDealId = 0;
    /**
     * Only types 1 and 2 get an analytics event. Any other value still reaches the loader, just
     * untracked.
     */
    private int type = 1;
    /**
     * Key of a long in the default shared preferences that counts successful adds across app
     * launches.
     */
    public static final String PREF_FAVORIT_ADD_CLICK_COUNT = "favorit_count";

    public static DialogFragment newInstance() {
        FavoritesSetFragmentDialog fragment = new FavoritesSetFragmentDialog();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            // The keys are string literals, so the caller must store the values under exactly
            // these names.
            this.mDealId = b.getInt("com.dalnedor.android.ui.FavoritesButtonFragment.ID", -1);
            this.type = b.getInt("com.dalnedor.android.ui.FavoritesButtonFragment.VIEW_TYPE", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.favorites_add_dialog, container, false);
        initUI(v);
        return v;
    }

    private void initUI(View root) {
        init(root, getString(R.string.favorites_title_confirm));
        Button addButton = root.findViewById(R.id.add_to_favorit_button);
        addButton.setOnClickListener(v -> addToFavorits());
    }

    public void addToFavorits() {
        // A non-positive id ignores the tap silently: no tracking, no progress dialog, no loader.
        if (mDealId > 0) {
            if (type==1) {
                AnalyticsUtils.trackTapEvent("Travel Deal", "save_TD");
            }
            else if (type==2) {
                AnalyticsUtils.trackTapEvent("Local Deal", "save_LD");
            }
            ProgressDialogFragment.newInstance(null, getResources().getString(R.string.loading)).show(
                    getFragmentManager(), TAG_ADD_FAVORITES_DIALOG);
            // restartLoader discards any earlier result, so every tap performs a new add.
            LoaderManager.getInstance(this).restartLoader(LoaderIds.ASYNC_FAVORITES_ADD_DEAL, null, loaderCallbacks);
        }
    }

    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {

        @NonNull
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            Loader loader = null;
            // Only the add-deal id gets a loader; any other id returns null.
            switch (id) {
                case LoaderIds.ASYNC_FAVORITES_ADD_DEAL:
                    // mDealId and type are read when the loader is built, so a retry through
                    // restartLoader picks up their current values.
                    loader = new Loaders.AsyncFavoritesAddDeal(getContext(), mDealId, type);
                    break;
            }
            return loader;
        }

        @Override
        public void onLoadFinished(@NonNull Loader<LoaderPayload> loader, LoaderPayload payload) {
            if (loader.getId() == LoaderIds.ASYNC_FAVORITES_ADD_DEAL) {
                // The progress dialog's dismissal is posted, so it runs after this callback
                // returns, whatever the status.
                Handler h = new Handler();
                h.post(() -> {
                    DialogFragment dialogFrag = (DialogFragment) getFragmentManager().findFragmentByTag(TAG_ADD_FAVORITES_DIALOG);
                    if (dialogFrag != null) {
                        dialogFrag.dismissAllowingStateLoss();
                    }
                });
                if (payload.getStatus() == LoaderPayload.STATUS_OK) {
                    // The counter bump and the possible info dialog come before the button
                    // fragment is updated and before this dialog closes.
                    showFavoritInfo();
                    if (FavoritesButtonFragment.showFavoriteDialog()) {
                        FavoritesButtonFragment.disableFavoriteDialog();
                    }
                    // The payload data must be an Integer holding the new favorite's id. Any other
                    // type makes this cast throw ClassCastException.
                    Integer favoriteId = (Integer) payload.getData();
                    saveStatus(favoriteId);
                    FavoritesButtonFragment.showPopupWindow(getContext(), true);
                    // Closes the confirmation only after the button fragment has received the new
                    // id and the popup was requested.
                    FavoritesSetFragmentDialog.this.dismissAllowingStateLoss();
                } else {
                    if (payload.getStatus() == LoaderPayload.STATUS_MAINTENANCE) {

                        h = new Handler();
                        h.post(() -> {
                            MaintenanceDialogFragment f = MaintenanceDialogFragment.getInstance();
                            f.setLoader(LoaderIds.ASYNC_FAVORITES_ADD_DEAL);
                            // Retry reruns the add-deal loader with the same callbacks.
                            f.setListener(loaderId -> LoaderManager.getInstance(getFragment()).restartLoader(LoaderIds.ASYNC_FAVORITES_ADD_DEAL, null, loaderCallbacks));

                            // Skips show() when the maintenance instance returned is already
                            // visible, so it is not shown twice.
                            if (!f.isVisible()) {
                                f.show(getFragmentManager(), "maintenance_error_timeout");
                            }
                        });
                    } else {
                        h = new Handler();
                        // Any reason other than -100 gets the default error dialog. A reason of
                        // -100 gets the variant built with -90 and tagged dialog_error_timeout.
                        if (payload.getReason() != -100) {
                            h.post(() -> {
                                ErrorDialogFragment f = new ErrorDialogFragment(new ErrorDialogFragment.OnErrorDialogListener() {
                                    @Override
                                    public void onSettingsClick() {
                                        Intent myIntent = new Intent(Settings.ACTION_SETTINGS);
                                        // Request code 200 routes the settings result back to this
                                        // fragment's onActivityResult.
                                        startActivityForResult(myIntent, 200);
                                    }

                                    @Override
                                    public void onRetryClick() {
                                        // Retry reruns the add with the same callbacks. The
                                        // progress dialog is not shown again.
                                        LoaderManager.getInstance(getFragment()).restartLoader(LoaderIds.ASYNC_FAVORITES_ADD_DEAL, null, loaderCallbacks);
                                    }

                                    @Override
                                    public void onCancelClick() {
                                        // Cancel finishes the whole host activity.
                                        FavoritesSetFragmentDialog.this.getActivity().finish();
                                    }
                                });

                                f.show(getFragmentManager(), "dialog_error");
                            });
                        } else {
                                h.post(() -> {
                                    ErrorDialogFragment f = new ErrorDialogFragment(-90, new ErrorDialogFragment.OnErrorDialogListener() {
                                        @Override
                                        public void onSettingsClick() {
                                            Intent myIntent = new Intent(Settings.ACTION_SETTINGS);
                                            // This variant opens settings without asking for a
                                            // result.
                                            startActivity(myIntent);
                                        }

                                        @Override
                                        public void onRetryClick() {
                                            LoaderManager.getInstance(getFragment()).restartLoader(LoaderIds.ASYNC_FAVORITES_ADD_DEAL, null, loaderCallbacks);
                                        }

                                        @Override
                                        public void onCancelClick() {
                                            FavoritesSetFragmentDialog.this.getActivity().finish();
                                        }
                                    });

                                    f.show(getFragmentManager(), "dialog_error_timeout");
                                });
                        }
                    }
                }
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<LoaderPayload> loader) {
            // Not used
        }

    };

    public void showFavoritInfo() {
        // Runs on every successful add. The counter is incremented and saved with apply(), which
        // writes asynchronously, before the threshold check. Starting from 0, the first add stores
        // 1 and the second stores 2, and both show the info dialog. The third stores 3 and shows
        // nothing from then on.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        long favoritCount = pref.getLong(PREF_FAVORIT_ADD_CLICK_COUNT, 0);
        favoritCount = favoritCount + 1;
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(PREF_FAVORIT_ADD_CLICK_COUNT, favoritCount);
        editor.apply();

        if (favoritCount < 3) {
            Handler h = new Handler();
            // Posted so the info dialog is shown outside the loader callback that invoked this
            // method.
            h.post(() -> {
                FragmentManager manager = getFragmentManager();
                DialogFragment myFragment = FavoritesInfoFragmentDialog.newInstance();
                // The style must be set before show(), because it applies when the dialog is
                // created.
                myFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogFavorites);

                myFragment.show(manager, "favoritesInfo");
            });
        }
    }

    /** This dialog, for the retry listeners in the lambdas above. */
    public Fragment getFragment() {
        return this;
    }

    protected void saveStatus(Integer favoriteId) {
        // The id is forwarded only if the fragment under R.id.btnFavorite is a
        // FavoritesButtonFragment. A null result or another fragment type saves nothing.
        Fragment fragment =
                getFragmentManager().findFragmentById(R.id.btnFavorite);
        if (fragment instanceof FavoritesButtonFragment) {
            ((FavoritesButtonFragment) fragment).saveStatus(favoriteId);
        }
    }

}
