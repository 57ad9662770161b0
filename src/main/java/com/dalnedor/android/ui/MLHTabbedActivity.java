/*
 * Abstract base for tabbed activities that re-reads bundle values on create and on restore, and
 * routes a shared bottom-button listener to a subclass hook. onAsyncDataLoaded turns a loader
 * result into one of these outcomes: a toast for an API error with a message, a local data load on
 * success, or an error dialog when offline. The dialog's retry repeats requestAsyncData for the
 * same loader, cancel falls back to loadLocalData, and settings opens the system settings with
 * request code 200. Returning from settings comes back through onActivityResult, which requests
 * the data again. requestAsyncData and loadLocalData are empty hooks meant for subclasses.
 */
package com.dalnedor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dalnedor.android.ui.util.ErrorDialogFragment;
import com.dalnedor.util.ConnectivityUtil;
import com.dalnedor.util.loader.LoaderPayload;

/**
 * Base class for mlh activities
 */
public abstract class MLHTabbedActivity extends MLHActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the activity is initialised before subclasses read the
        // intent or saved state.
        getBundleValues(savedInstanceState);

    }

    /**
     * Implement this method to obtain the values from savedInstanceState or getIntent()
     *
     * @param savedInstanceState
     */
    @Override
    protected void getBundleValues(Bundle savedInstanceState) {
        super.getBundleValues(savedInstanceState);

    }

    /**
     * Android activity lifecycle methods. Implement common functionality, using abstract methods implemented in the sub classes
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Called again with the restored bundle so subclasses can re-read state saved before
        // recreation.
        getBundleValues(savedInstanceState);
    }


    /**
     * A single shared listener that subclasses attach to their bottom button; the click is
     * forwarded to the abstract hook.
     */
    protected View.OnClickListener clBottomButton = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBottomButtonClick();
        }
    };

    /**
     * Abstract methods
     */
    protected abstract void onBottomButtonClick();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 200 matches the request code used when opening system settings from the error dialog;
        // the load is repeated whatever the resultCode, using loader id 0 when no data comes back.
        if (requestCode == 200) {
            int loaderId = data != null ? data.getIntExtra("loaderId", 0) : 0;
            requestAsyncData(loaderId);
        } else if (requestCode == REQUEST_CODE_MLH_ACTIVITY && resultCode == Activity.RESULT_OK) {
            returnActivityResult();
            finish();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void requestAsyncData(int loaderId) {

    }

    protected void loadLocalData() {
    }

    /**
     * Checks run in order, and an API error with an empty message falls through to the later
     * checks; when online and the status is not OK, nothing is shown.
     */
    protected void onAsyncDataLoaded(final int loaderId, LoaderPayload payload) {
        if (payload.getStatus() == LoaderPayload.STATUS_API_ERROR && !TextUtils.isEmpty(payload.getErrorMessage())) {
            Toast.makeText(this, payload.getErrorMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (payload.getStatus() == LoaderPayload.STATUS_OK) {
            loadLocalData();
            return;
        }
        if (!ConnectivityUtil.isOnline()) {
            //show error message
            if (payload.getReason() != 0) {
                // Posting to a Handler on the current looper defers showing the dialog until the
                // current callback has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Connectivity is checked again when the runnable runs, so the dialog gets
                        // -90 if the device came back online in between and 0 otherwise.
                        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0, new ErrorDialogFragment.OnErrorDialogListener() {

                            @Override
                            public void onRetryClick() {
                                requestAsyncData(loaderId);
                            }

                            @Override
                            public void onCancelClick() {
                                loadLocalData();
                            }

                            @Override
                            public void onSettingsClick() {
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                intent.putExtra("loaderId", loaderId);
                                startActivityForResult(intent, 200);

                            }
                        });

                        errorDialogFragment.show(getSupportFragmentManager(), "dialog_error_timeout");
                    }
                });
            } else {

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment(ConnectivityUtil.isOnline() ? -90 : 0, new ErrorDialogFragment.OnErrorDialogListener() {
                            @Override
                            public void onRetryClick() {
                                requestAsyncData(loaderId);
                            }

                            @Override
                            public void onCancelClick() {
                                loadLocalData();
                            }

                            @Override
                            public void onSettingsClick() {
                                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                intent.putExtra("loaderId", loaderId);
                                startActivityForResult(intent, 200);

                            }
                        });

                        errorDialogFragment.show(getSupportFragmentManager(), "dialog_error");

                    }
                });
            }
        }
    }
}
