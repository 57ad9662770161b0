/*
 * Indeterminate spinner dialog that cannot be cancelled. Its title and message come from the
 * arguments set by newInstance, so onCreateDialog can rebuild the same dialog when the fragment is
 * recreated.
 */
package com.dalnedor.android.ui.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment{
	
	private static final String EXTRA_TITLE = "EXTRA_TITLE";
	private static final String EXTRA_MESAJE = "EXTRA_MESAJE";
	
	public static ProgressDialogFragment newInstance(String title, String mesaje){
		ProgressDialogFragment dialog = new ProgressDialogFragment();
		Bundle args = new Bundle();
		args.putString(EXTRA_TITLE, title);
		args.putString(EXTRA_MESAJE, mesaje);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Back and outside taps cannot close it, so the code that showed it must dismiss it.
		setCancelable(false);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Reads the arguments set by newInstance; creating the fragment any other way leaves
		// getArguments null.
		Bundle args = getArguments();
		String title = args.getString(EXTRA_TITLE);
		String mesaje = args.getString(EXTRA_MESAJE);
		
		ProgressDialog dialog = new ProgressDialog(getActivity(), getTheme());
		dialog.setTitle(title);
		dialog.setMessage(mesaje);
		dialog.setIndeterminate(true);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		return dialog;
	}
	
}
