/*
 * Checks and requests Android runtime permissions for location and external storage through
 * ActivityCompat. The check methods only read the current grant state. The request methods open
 * the system dialog, and the answer reaches the given Activity's permission-result callback tagged
 * with REQUEST_ONLY_LOCATION or REQUEST_ONLY_WRITE_EXTERNAL, so that handler must tell the two
 * codes apart.
 */
package com.dalnedor.util.LocationNew;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.dalnedor.util.ConfigurationUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionControl {
    public static final int REQUEST_ONLY_LOCATION = 1;
    public static final int REQUEST_ONLY_WRITE_EXTERNAL = 2;

    public static boolean checkLocationPermission(Context context) {
        // Either a fine or a coarse grant is enough for true, so callers cannot tell from this
        // result which accuracy they hold.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkWriteExternalStoragePermission(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestWritePermission(final Activity context) {
        ActivityCompat.requestPermissions(context,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                REQUEST_ONLY_WRITE_EXTERNAL);
    }

    public static void requestLocationPermission(final Activity context) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and the adds
        // below would throw on it.
        ArrayList<String> permissionsList = new ArrayList<>(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION));
        // Storage permissions are added to the same dialog only when ON_SDCARD is set and write
        // access is not yet granted.
        if (ConfigurationUtils.ON_SDCARD) {
            if (!checkWriteExternalStoragePermission(context)) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        // The rationale flag for fine location decides whether SYSTEM_ALERT_WINDOW is appended;
        // both branches send request code REQUEST_ONLY_LOCATION.
        if (ActivityCompat.shouldShowRequestPermissionRationale(context,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(context,
                    permissionsList.toArray(new String[permissionsList.size()]),
                    REQUEST_ONLY_LOCATION);

        } else {
            permissionsList.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
            ActivityCompat.requestPermissions(context,
                    permissionsList.toArray(new String[permissionsList.size()]),
                    REQUEST_ONLY_LOCATION);
        }
    }
}
