/*
 * Shows a notifications switch that mirrors the app's stored notification flag and lets the user
 * turn server-side device registration on or off. initUI runs on each onResume, so coming back
 * from system settings re-reads whether the system allows notifications; when it does not, the
 * switch is disabled and a shortcut to the app's settings page appears. Toggling the switch
 * restarts a register or unregister loader; on success onLoadFinished stores the new flag through
 * FcmGsUtils, and on failure restorePrevValue sets the switch back to the stored flag.
 */
package com.dalnedor.android.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.core.ConnectionException;
import com.dalnedor.android.push.fcm.FcmGsUtils;
import com.dalnedor.util.FirebaseEventsUtil;
import com.dalnedor.util.ServerUtilities;
import com.dalnedor.android.ui.util.AsyncLoader;
import com.dalnedor.util.loader.LoaderIds;
import com.dalnedor.util.loader.LoaderPayload;

public class NotificationActivity extends BaseActivity
{
    /**
     * Shared by both loader ids, it turns each finished request into either a saved flag or a
     * reverted switch.
     */
    private final LoaderManager.LoaderCallbacks<LoaderPayload> loaderCallbacks = new LoaderManager.LoaderCallbacks<LoaderPayload>() {
        @Override
        public Loader<LoaderPayload> onCreateLoader(int id, Bundle args) {
            // Loader ids ASYNC_REGISTER and ASYNC_UNREGISTER must match those used in
            // enableDisableNotification. Any other id gets no loader.
            switch (id) {
                case LoaderIds.ASYNC_REGISTER: { // enable notifications
                    return new AsyncRegister(getContext());
                }
                case LoaderIds.ASYNC_UNREGISTER: { // disable notifications
                    return new AsyncUnregister(getContext());
                }
            }
            return null;
        }

        @Override
        public void onLoadFinished(Loader<LoaderPayload> loader, LoaderPayload data) {
            switch (loader.getId()) {
                case LoaderIds.ASYNC_REGISTER: {
                    // The flag is written only after the server call succeeds, so a failed
                    // register leaves the stored flag unchanged and restorePrevValue flips the
                    // switch back to it.
                    if (data.getStatus() == LoaderPayload.STATUS_OK) {
                        FcmGsUtils.setEnableNotificationApp(true);
                    } else {
                        restorePrevValue();
                    }
                    break;
                }
                case LoaderIds.ASYNC_UNREGISTER: {
                    if (data.getStatus() == LoaderPayload.STATUS_OK) {
                        FcmGsUtils.setEnableNotificationApp(false);
                    } else {
                        restorePrevValue();
                    }
                    break;
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<LoaderPayload> loader) {

        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications_settings);
        
        setTitle(R.string.myaccount_setting_change);
    }
    
	@Override
 	protected void onResume()
	{
		super.onResume();
		FirebaseEventsUtil.firebaseEventScreenView("/notifications options/");

		initUI();
	}
    
    private void initUI()
	{
		SwitchCompat uiItemNotification = (SwitchCompat) findViewById(R.id.switch_notification);
		View btnGoToSetting = findViewById(R.id.btn_goto_settings);
		View tvDisabledNotification = findViewById(R.id.tv_disabled_notification);

		if(uiItemNotification != null && btnGoToSetting != null && tvDisabledNotification != null) {
            // The listener is detached before setChecked so that showing the stored state does not
            // start a register or unregister request, and it is attached again at the end.
            uiItemNotification.setOnCheckedChangeListener(null);

            boolean isNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
            if (isNotificationsEnabled) {
                uiItemNotification.setEnabled(true);
                uiItemNotification.setChecked(FcmGsUtils.isEnabledNotificationApp());
                btnGoToSetting.setVisibility(View.GONE);
                tvDisabledNotification.setVisibility(View.GONE);
            } else {
                // While the system blocks notifications the switch is forced off and cannot be
                // toggled, whatever the stored flag says.
                uiItemNotification.setEnabled(false);
                uiItemNotification.setChecked(false);
                btnGoToSetting.setVisibility(View.VISIBLE);
                tvDisabledNotification.setVisibility(View.VISIBLE);

                btnGoToSetting.setOnClickListener(view -> goToSettings());
            }
            uiItemNotification.setOnCheckedChangeListener((compoundButton, isChecked) -> enableDisableNotification(isChecked));
        }
	}

    private void enableDisableNotification(Boolean isChecked) {
        // restartLoader discards any earlier loader with the same id, so each toggle makes a new
        // server call instead of getting a result already delivered.
        LoaderManager loaderManager = LoaderManager.getInstance(getActivity());
        if (isChecked) {
            loaderManager.restartLoader(LoaderIds.ASYNC_REGISTER, null, loaderCallbacks);
        } else {
            loaderManager.restartLoader(LoaderIds.ASYNC_UNREGISTER, null, loaderCallbacks);
        }
    }

    public void restorePrevValue() {
        SwitchCompat uiItemNotification = (SwitchCompat) findViewById(R.id.switch_notification);

        if(uiItemNotification != null) {
            // A no-op listener is in place during setChecked so that reverting the switch does not
            // start another loader; the real listener is put back right after.
            uiItemNotification.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            });
            uiItemNotification.setChecked(FcmGsUtils.isEnabledNotificationApp());
            uiItemNotification.setOnCheckedChangeListener((compoundButton, isChecked) -> enableDisableNotification(isChecked));
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
      }
    
    public void goToSettings() 
    {
    	try
      	{
      		//Open the specific App Info page:
      		Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      		// The package URI names this app so the app-details screen opens on its page; if no
      		// activity handles that action, the generic application list opens instead.
      		intent.setData(Uri.parse("package:" + getPackageName()));
      		startActivity(intent);
      	}
      	catch ( ActivityNotFoundException e ) 
      	{
      		//Open the generic Apps page:
      		Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
      		startActivity(intent);
      	}
	}

    /**
     * As static nested classes the loaders hold no implicit reference to the activity; their
     * results reach it only through loaderCallbacks.
     */
    public static class AsyncUnregister extends AsyncLoader<LoaderPayload> {
        public AsyncUnregister(Context context) {
            super(context);
        }

        @Override
        public LoaderPayload loadInBackground() {
            try {
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
                // The country id comes from the "country" preference, with 1 used when none is
                // stored.
                int countryId = settings.getInt("country", 1);
                ServerUtilities.unregisterDevice(countryId, false);
                return new LoaderPayload(LoaderPayload.STATUS_OK);
            } catch (ConnectionException e) {
                // A ConnectionException becomes STATUS_ERROR with a second value of -100 for
                // status code 150 and 0 otherwise; onLoadFinished reads only the status, so both
                // lead to the switch being reverted.
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 0);
            }
        }
    }

    public static class AsyncRegister extends AsyncLoader<LoaderPayload> {
        public AsyncRegister(Context context) {
            super(context);
        }

        @Override
        public LoaderPayload loadInBackground() {
            try {
                ServerUtilities.registerDevice(false, false);
                return new LoaderPayload(LoaderPayload.STATUS_OK);
            } catch (ConnectionException e) {
                // Same error mapping as AsyncUnregister; registration here passes no country id.
                return new LoaderPayload(LoaderPayload.STATUS_ERROR, e.getStatusCode() == 150 ? -100 : 0);
            }
        }
    }
}
