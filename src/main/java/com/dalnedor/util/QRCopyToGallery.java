/*
 * Copies a QR code image packaged in the app's assets into the public Downloads folder, asks the
 * media scanner to index it and shows a success toast. Without write permission it only requests
 * it, and with storage not mounted it only logs, so nothing is copied and the caller must call
 * again.
 */
package com.dalnedor.util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.dalnedor.android.R;
import com.dalnedor.util.LocationNew.PermissionControl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class QRCopyToGallery {
    public static void qrCopyToGallery(Activity activity) {
        AssetManager am = activity.getAssets();
        OutputStream os = null;
        InputStream is = null;
        if(PermissionControl.checkWriteExternalStoragePermission(activity)) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    is = am.open("images/qrcode_for_cn_wechat_official_account.png");
                    // The target name is fixed and FileOutputStream truncates an existing file, so
                    // a second call overwrites the earlier copy.
                    File file = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                            "qrcode_for_cn_wechat_official_account.png");
                    os = new FileOutputStream(file);
                    copyFile(is, os);
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    Toast.makeText(activity, R.string.file_saved_successfully, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    // A failed open or copy is only logged; the toast is skipped, so the user sees
                    // nothing.
                    ConfigurationUtils.printLog("tag", "Failed to copy asset file: qrcode_for_cn_wechat_official_account.png " + e);
                } finally {
                    // Each stream closes in its own try, so an error closing one still lets the
                    // other close.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                ConfigurationUtils.printLog("QRCopy - ", "media not mounted!");
            }
        } else {
            PermissionControl.requestWritePermission(activity);
        }
    }

    /**
     * Copies in 1024-byte chunks, writing only the count read because the last chunk can be short:
     * a 2500-byte file goes as 1024, 1024 and 452. Neither stream is closed here; the caller owns
     * both.
     */
    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
