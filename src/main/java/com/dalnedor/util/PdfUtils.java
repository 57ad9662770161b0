/*
 * Writes voucher PDF bytes to a per-deal file in the app's cache folder on external storage and
 * returns its path. Returns null when storage is not mounted or the write fails.
 */
package com.dalnedor.util;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PdfUtils {
	private static final String TAG = "PDF.UTILS";

    public static String SavePdf(String dealId, byte[] data)
	{

		if ( Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED ) )
		{
			File extDir = Environment.getExternalStorageDirectory();
			// Uri.encode escapes characters such as slashes in the deal id, so the id cannot add
			// extra path segments.
			String dirPath = extDir.getAbsolutePath() + "/Android/data/com.dalnedor.android/cache/"
					+ Uri.encode("voucher_" + dealId + ".pdf");
			File directory = new File( dirPath );
			directory.getParentFile().mkdirs();
			// An existing file is returned unchanged, so new data for the same deal id is never
			// written.
			if (directory.exists()){
				return directory.getPath();
			}
			else{
				FileOutputStream fos = null;
				try
				{
					fos = new FileOutputStream( directory );
					fos.write( data );
					fos.close();
					return directory.getPath();
				}
				catch ( FileNotFoundException e )
				{
					Utils.printLogInfo(TAG, "File not found: " + e.toString() );
				}
				catch ( IOException e )
				{
					Utils.printLogInfo( TAG,
							"An I/O exception: " + e.toString() );
				}
				finally
				{
					if ( fos != null )
					{
						try
						{
							fos.close();
						}
						catch ( IOException e )
						{
							Utils.printLogInfo( TAG,
									"An I/O exception: " + e.toString() );
						}
					}
				}
			}
		}

		// Reached when storage is not mounted or a caught I/O exception was logged.
		return null;

	}
}
