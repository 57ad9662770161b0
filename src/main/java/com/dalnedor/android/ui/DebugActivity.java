/*
 * Shows a text block of diagnostic values: member ID, package name and version, notification
 * state, the last notification and its date, device ID and push token. getLogs builds the text
 * from default shared preferences and helper classes, and onCreate bolds the Yes/No value after
 * the notifications label before showing it.
 */
package com.dalnedor.android.ui;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.dalnedor.android.MyApp;
import com.dalnedor.android.R;
import com.dalnedor.android.push.fcm.FcmGsUtils;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.FirebaseEventsUtil;

public class DebugActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        setTitle(R.string.activity_debug_title);

        String logs = getLogs();
        SpannableString styled = new SpannableString(logs);
        String label = "Is Notifications Enabled: ";
        // Appending the fromHtml result to a StringBuilder keeps only its characters, so the bold
        // is applied again here; the label is 26 characters long, so for "Is Notifications
        // Enabled: Yes" followed by a newline the span covers the 3 characters of "Yes".
        int start = logs.indexOf(label) + label.length();
        int end = logs.indexOf("\n", start);
        styled.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_debug)).setText(styled);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseEventsUtil.firebaseEventScreenView("/debug screen");
    }

    public String getLogs() {
        SharedPreferences jtzPreferences = PreferenceManager.getDefaultSharedPreferences(MyApp.getContext());
        StringBuilder logs = new StringBuilder();
        // 0 is both the default and the not-logged-in case; only positive IDs are shown.
        int id = jtzPreferences.getInt("userID", 0);
        logs.append("Member ID: ").append(id > 0 ? Integer.toString(id) : "Not logged").append("\n");
        logs.append("Bundle ID: ").append(getPackageName()).append("\n");
        logs.append("Bundle #: ").append(getBundleVersion()).append("\n");
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // Reports Yes only when the system allows notifications for the app and FcmGsUtils also
        // reports them enabled.
        logs.append("Is Notifications Enabled: ").append(Html.fromHtml("<b>" +(notificationManagerCompat.areNotificationsEnabled() && FcmGsUtils.isEnabledNotificationApp() ? "Yes" : "No" )+ "</b>")).append("\n");
        logs.append("Last Notification: ").append(jtzPreferences.getString("last_notification", "N/A")).append("\n");
        logs.append("Date of Last Notification: ").append(jtzPreferences.getString("last_notification_date", "N/A")).append("\n");
        logs.append("Device Vendor ID: ").append(ConfigurationUtils.getDeviceID()).append("\n");
        logs.append("Push Token: ").append(FcmGsUtils.getSavedTokenFCM()).append("\n");
        return logs.toString();
    }

    private String getBundleVersion() {
        // Stays an empty string if the package lookup fails, leaving the line blank after its
        // label.
        String version = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
             version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
