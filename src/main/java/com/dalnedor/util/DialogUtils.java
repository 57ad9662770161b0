/*
 * Switches between a large progress overlay and the content it covers. Showing progress makes the
 * overlay and its spinner visible and hides the container; hiding it does the reverse. The status
 * label shows only while progress is on and the first optional status string is non-empty.
 */
package com.dalnedor.util;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnedor.android.R;

/**
 * Container of useful methods for different application utilities
 */
public class DialogUtils {



    public static void showLargeProgress(ViewGroup pb, View container,
                                         boolean showProgress, String... status) {
        if (pb != null) {
            // pb must contain views with these ids; otherwise findViewById returns null and
            // setText below throws.
            TextView tvStatus = (TextView) pb
                    .findViewById(R.id.txtLargeProgressStatus);

            ProgressBar progress = (ProgressBar) pb
                    .findViewById(R.id.pbLargeProgress);

            pb.setVisibility(showProgress ? View.VISIBLE : View.GONE);
            tvStatus.setText(status.length > 0 && !TextUtils.isEmpty(status[0]) ? status[0] : "");
            tvStatus.setVisibility(showProgress && status.length > 0 && !TextUtils.isEmpty(status[0]) ? View.VISIBLE : View.GONE);
            progress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        }

        if (container != null) {
            container.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        }
    }
}
