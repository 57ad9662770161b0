/*
 * Shows a short toast from a string resource, doing nothing for a null context and logging instead
 * of throwing if showing fails.
 */
package com.dalnedor.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class SafeToast {

	public static void show(Context context, int stringResId) {
        if (context != null) {
            try {
                Toast.makeText(context, stringResId, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Log.e("SafeToast", "Error showing toast", e);
            }
        }
    }
}
