/*
 * Writes voucher bytes to a file in the app's folder on shared external storage, and builds that
 * file's path with an extension chosen from an item-type code. SaveImage takes its path from
 * getFilePath, so both always agree on location and naming. Both return null unless external
 * storage is mounted, and SaveImage also returns null, after logging, when opening or writing the
 * file fails.
 */
package com.dalnedor.util;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Utils to store and retrieve images
 */

public class ImageByteUtils {
    private static final String TAG = "IMAGE.BYTE.UTILS";

    public static String SaveImage(String filename, byte[] data, int itemType) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            String path = getFilePath(filename, itemType);
            File file = new File(path);
            // Creates any missing parent directories; the result is ignored, so a failure only
            // shows up as FileNotFoundException when the stream is opened.
            file.getParentFile().mkdirs();

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                fos.write(data);
                fos.close();
                // The saved path is returned only after the write and close succeed; each catch
                // branch falls through to the null return.
                return file.getPath();
            } catch (FileNotFoundException e) {
                ConfigurationUtils.printLogInfo(TAG, "File not found: " + e.toString());

            } catch (IOException e) {
                ConfigurationUtils.printLogInfo(TAG, "An I/O exception: " + e.toString());
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        ConfigurationUtils.printLogInfo(TAG, "An I/O exception: " + e.toString());
                    }
                }
            }
        }
        return null;
    }

    public static String getFilePath(String filename, int itemType) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            File baseDir = Environment.getExternalStorageDirectory();

            StringBuilder sb = new StringBuilder(baseDir.getAbsolutePath());
            sb.append("/Android/data/com.dalnedor.android/cache/");

            // File extension depends on the item type
            if (itemType == 2) {
                // Type 2 gives .pdf, type 1 .png, and any other type .jpg; Uri.encode escapes the
                // name, so "A 1" with type 1 becomes "voucher_A%201.png", and a '/' in the name
                // cannot add a subfolder.
                sb.append(Uri.encode("voucher_" + filename + ".pdf"));
            } else if (itemType == 1) {
                sb.append(Uri.encode("voucher_" + filename + ".png"));
            } else {
                sb.append(Uri.encode("voucher_" + filename + ".jpg"));
            }
            return sb.toString();
        }
        return null;
    }

}
