/*
 * Holds an ImageView and a TextView together in one object.
 */
package com.dalnedor.util;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView ivLogo;
    TextView tvAppName;
}
