/*
 * Empty Fragment subclass holding only a static, process-wide location flag.
 */
package com.dalnedor.android.ui;

import androidx.fragment.app.Fragment;

public class BackgroundFragment extends Fragment {

	public static boolean hasFoundLocation=false;
}
