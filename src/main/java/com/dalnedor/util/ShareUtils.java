package com.dalnedor.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * The apps that can share a text, and the intent that shares a deal with one of them.
 */
public class ShareUtils {

    /**
     * Every activity that takes a plain text to send, or null when none does.
     */
    public static List<ResolveInfo> showAllShareApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(textShareIntent(), 0);
        return activities == null || activities.isEmpty() ? null : activities;
    }

    /**
     * A send intent aimed at the chosen app, with the title as subject and "title url" as text.
     */
    public static Intent share(Context context, ResolveInfo resolveInfo, String url, String title) {
        Intent intent = textShareIntent();
        intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, (title == null ? "" : title + " ") + (url == null ? "" : url));
        return intent;
    }

    private static Intent textShareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        return intent;
    }
}
